package com.example.pulltorefreshscrollview.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class Utils {

	private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern DIGITS = Pattern.compile("^\\d+$");

	/** True for null, blank text and the text "null". */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		String s = obj.toString().trim();
		return s.length() == 0 || "null".equalsIgnoreCase(s);
	}

	public static boolean isMail(String s) {
		return s != null && MAIL.matcher(s.trim()).matches();
	}

	/** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
	public static boolean isMobileNO(String s) {
		return s != null && MOBILE.matcher(s.trim()).matches();
	}

	/** True when the text is digits only (a QQ number may exceed the int range). */
	public static boolean StrtoInt(String s) {
		return s != null && DIGITS.matcher(s.trim()).matches();
	}

	/** The int value of the text, or 0 when it is not an int. */
	public static int StrToInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** True when Integer.parseInt accepts the text. */
	public static boolean isInteger1(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** True when Double.parseDouble accepts the text. */
	public static boolean isDouble1(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The number in the value's text, or 0 when it is not a number. */
	public static double isDouble(Object obj) {
		try {
			return Double.parseDouble(obj.toString().trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Rounded half-up to 2 decimals. */
	public static double parseDecimalDouble2(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			return d;
		}
		return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** The text's number (0 when it is not one) rounded to 2 decimals. */
	public static double parseDecimalDouble2(String s) {
		return parseDecimalDouble2(isDouble(s));
	}

	public static double formatDoubleReturnDouble(double d) {
		return parseDecimalDouble2(d);
	}
}
