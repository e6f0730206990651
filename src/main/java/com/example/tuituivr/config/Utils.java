/*
 * String checks plus a day and hour difference between two formatted times. dateDiff leaves its
 * hour remainder in the shared static hour field, so a caller must read hour right after the call,
 * before any other dateDiff runs.
 */
package com.example.tuituivr.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class Utils {
    /** Hours left over after the whole days of the last dateDiff call. */
    public static long hour = 0;

    /**
     * Whitespace-only text counts as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isInteger1(String str) {
        // An optional minus sign followed by digits only, with no range check, so a value too long
        // for int or long still passes.
        return str != null && str.matches("-?\\d+");
    }

    /**
     * 计算两个时间差：满一天返回天数，不足一天但有剩余小时返回0，否则返回-1
     *
     * @param startTime 开始时间 2016-05-13 09:23:10
     * @param endTime   结束时间 2016-05-13 12:23:10
     * @param olddate   时间格式，如"yyyy-MM-dd HH:mm:ss"
     */
    public static long dateDiff(String startTime, String endTime, String olddate) {
        SimpleDateFormat sd = new SimpleDateFormat(olddate);
        try {
            long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            // Example: 2016-05-13 09:23:10 to 2016-05-14 12:23:10 gives diff 97,200,000 ms, days 1
            // and hour 3, so 1 is returned. 09:23:10 to 12:23:10 on the same day gives days 0 and
            // hour 3, so 0 is returned.
            long days = diff / (1000 * 60 * 60 * 24);
            hour = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            if (days >= 1) {
                return days;
            }
            if (days == 0) {
                if (hour > 0) {
                    return 0;
                }
            }
            // Reached when the times are less than an hour apart or the end comes before the
            // start, since a negative diff gives negative days or a zero day with hour at most 0.
            return -1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable time returns 0, the same as a same-day gap with hours left, and hour keeps
        // its previous value.
        return 0;
    }
}
