package com.example.tuitui99.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/** Formats a millisecond timestamp given as text; non-numeric text is returned as it is. */
	public static String getDateTimeByMillisecond(String millis, String pattern) {
		try {
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis.trim())));
		} catch (NumberFormatException e) {
			return millis;
		}
	}
}
