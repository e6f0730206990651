package com.example.hb.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getTodayDateTime2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" (or its date part) to milliseconds as text; "" when unreadable. */
    public static String dateToStamp(Object date) {
        String s = date == null ? "" : date.toString().trim();
        for (String p : new String[]{PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return String.valueOf(new SimpleDateFormat(p, Locale.CHINA).parse(s).getTime());
            } catch (ParseException ignored) {
            }
        }
        return "";
    }

    /**
     * A millisecond stamp as time passed: 刚刚, N分钟前, N小时前, N天前; "ago" from 30 days on or
     * when the stamp is unreadable, so callers show the date instead.
     */
    public static String getTimeFormatText(String stamp) {
        long time;
        try {
            time = Long.parseLong(stamp);
        } catch (NumberFormatException e) {
            return "ago";
        }
        long diff = Math.max(0, System.currentTimeMillis() - time) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        if (diff < 30 * 86400L) return diff / 86400 + "天前";
        return "ago";
    }

    /** A stay in seconds as 停留N秒 / N分M秒 / N小时M分. */
    public static String getSecondFormatText(long seconds) {
        if (seconds < 60) return "停留" + seconds + "秒";
        if (seconds < 3600) return "停留" + seconds / 60 + "分" + seconds % 60 + "秒";
        return "停留" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分";
    }
}
