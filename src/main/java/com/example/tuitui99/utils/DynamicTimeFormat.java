/*
 * A SimpleDateFormat whose format(Date, ...) picks a label by its calendar distance from now and
 * substitutes it into mFormat with String.format.
 */
package com.example.tuitui99.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Formats a refresh time as "今天 HH:mm", "昨天 HH:mm", "M-d HH:mm" or "yyyy-M-d HH:mm", put into the given pattern's %s. */
public class DynamicTimeFormat extends SimpleDateFormat {

	private final String mFormat;

	public DynamicTimeFormat(String format) {
		super("HH:mm");
		mFormat = format;
	}

	@Override
	public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String time = new SimpleDateFormat("HH:mm").format(date);
		String text;
		// A different calendar year always gets the full form. For example, Dec 31 seen on Jan 1
		// shows yyyy-M-d, not 昨天.
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			text = new SimpleDateFormat("yyyy-M-d ").format(date) + time;
		} else {
			// A difference of 0 gives 今天 and 1 gives 昨天. Any other value, including negative ones
			// for later dates, gives M-d.
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			text = days == 0 ? "今天 " + time : days == 1 ? "昨天 " + time
					: new SimpleDateFormat("M-d ").format(date) + time;
		}
		// mFormat must contain a %s, and the HH:mm pattern given to super is not used here.
		return toAppendTo.append(String.format(mFormat, text));
	}
}
