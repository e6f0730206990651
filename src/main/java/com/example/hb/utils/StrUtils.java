/*
 * Static helpers that check, parse and format listing fields. Text made only of spaces counts as
 * empty. The formatters split semicolon-separated values, read room digits by position and turn
 * metres into m or km, falling back to empty text or 0 when parts are missing.
 */
package com.example.hb.utils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class StrUtils {
    /**
     * The order sets which digit of a room code each key reads: shi is index 0 and yang is index
     * 4.
     */
    private static final String[] ROOM_PARTS = {"shi", "ting", "chu", "wei", "yang"};

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isObjEmpty(Object obj) {
        return obj == null || isEmpty(obj.toString());
    }

    /** null and "null" become "". */
    public static String parseEmpty(String str) {
        // Only lowercase "null" after trimming is cleared; any other text comes back trimmed.
        return isEmpty(str) || str.trim().equals("null") ? "" : str.trim();
    }

    public static boolean isNumber(String str) {
        // Digits only, with no sign or point; "" and "-5" are false.
        return str != null && str.matches("\\d+");
    }

    public static boolean isDecimal(String str) {
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }

    public static boolean isMobileNo(String str) {
        // Eleven digits, the first of them 1.
        return str != null && str.matches("1\\d{10}");
    }

    public static boolean isImgPath(String str) {
        // Matches the extension at the end, ignoring case, and needs a character before the dot;
        // "a.JPG" is true, while "jpg" and ".jpg" are false.
        return str != null && str.toLowerCase().matches(".+\\.(jpg|jpeg|png|gif|bmp|webp)$");
    }

    /** 0 when the text is not a whole number. */
    public static int strToInteger(String str) {
        try {
            // null, blank text, decimals and values outside the int range all give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Index of value in arr, -1 when absent. */
    public static int SwitchList(String[] arr, String value) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(value)) return i;
        }
        return -1;
    }

    /** Index of the first map whose key holds value, -1 when none. */
    public static int binarySearch(List<Map<String, Object>> list, String key, String value) {
        // A linear scan that compares by toString, so the list need not be sorted.
        for (int i = 0; i < list.size(); i++) {
            Object v = list.get(i).get(key);
            if (v != null && v.toString().equals(value)) return i;
        }
        return -1;
    }

    /** One digit of a room code "室厅厨卫阳", such as "32010"; a missing digit reads "0". */
    public static String getRoom(Object room, String part) {
        String s = room == null ? "" : room.toString();
        for (int i = 0; i < ROOM_PARTS.length; i++) {
            // "32010" with "ting" gives "2"; the short code "3" gives "0" for ting, and an unknown
            // part gives "".
            if (ROOM_PARTS[i].equals(part)) return i < s.length() ? s.substring(i, i + 1) : "0";
        }
        return "";
    }

    /** "building;door;room" as 3号楼2单元1201室; "" for an empty value. */
    public static String getDoorNO(String doorNo) {
        if (isEmpty(doorNo)) return "";
        // Appending ";;" and keeping empty fields guarantees at least three fields; "3;2" gives
        // 3号楼2单元0室.
        String[] p = (doorNo + ";;").split(";", -1);
        String[] units = {"号楼", "单元", "室"};
        StringBuilder sb = new StringBuilder();
        // Fields after the third are ignored, and an empty field reads 0.
        for (int i = 0; i < 3; i++) sb.append(isEmpty(p[i]) ? "0" : p[i].trim()).append(units[i]);
        return sb.toString();
    }

    /** "floor;total" as 5/18层, 5层 or 共18层. */
    public static String getDFloorName(String floor) {
        if (isEmpty(floor)) return "";
        // The extra ";" guarantees a second field; "5" gives 5层 and ";18" gives 共18层.
        String[] p = (floor + ";").split(";", -1);
        String d = p[0].trim(), g = p[1].trim();
        if (d.isEmpty() && g.isEmpty()) return "";
        if (g.isEmpty()) return d + "层";
        if (d.isEmpty()) return "共" + g + "层";
        return d + "/" + g + "层";
    }

    public static String getRentPrice(Object total) {
        // Appends 元/月 to the trimmed value, so 2500 becomes 2500元/月.
        return isObjEmpty(total) ? "" : total.toString().trim() + "元/月";
    }

    /** A distance in metres as 850m or 1.2km. */
    public static String getdistance(String distance) {
        try {
            double m = Double.parseDouble(distance);
            // 1234 gives 1.2km; the unit is chosen before rounding, so 999.6 gives 1000m.
            return m < 1000 ? Math.round(m) + "m" : roundDouble(m / 1000, 1) + "km";
        } catch (NumberFormatException | NullPointerException e) {
            // Unparsable input comes back through parseEmpty, so null becomes "".
            return parseEmpty(distance);
        }
    }

    public static double roundDouble(double value, int scale) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.25 rounds half up to
        // 2.3 at scale 1.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
