package com.example.tuituivr.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds as text; "" when unreadable. */
    public static String dateToStamp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Whole minutes since the millisecond stamp; -1 when the stamp is unreadable. */
    public static long getMinuteAgo(String stamp) {
        try {
            return (System.currentTimeMillis() - Long.parseLong(stamp)) / 60000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
