/*
 * A single-line TextView that cycles through its own copy of a list of strings. setList shows the
 * first item. startScroll schedules a main-looper Runnable that every 3 s advances the index,
 * wrapping to 0, sets the text and fades it in over 300 ms, and stopScroll cancels it.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A one-line ticker that shows the items of setList one after another, every few seconds. */
public class ScrollTextView extends TextView {

	private static final long INTERVAL_MS = 3000;

	private final List<String> list = new ArrayList<String>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int index;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (list.isEmpty()) {
				return;
			}
			// With three items the index goes 1, 2, 0, 1 and so on.
			index = (index + 1) % list.size();
			setText(list.get(index));
			AlphaAnimation fade = new AlphaAnimation(0f, 1f);
			fade.setDuration(300);
			startAnimation(fade);
			handler.postDelayed(this, INTERVAL_MS);
		}
	};

	public ScrollTextView(Context context) {
		super(context);
		setSingleLine(true);
	}

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
	}

	public void setList(List<String> items) {
		list.clear();
		if (items != null) {
			list.addAll(items);
		}
		index = 0;
		setText(list.isEmpty() ? "" : list.get(0));
	}

	public void startScroll() {
		// Cancelling first keeps repeated calls from stacking timers.
		handler.removeCallbacks(next);
		// A list of zero or one item is never scheduled.
		if (list.size() > 1) {
			handler.postDelayed(next, INTERVAL_MS);
		}
	}

	public void stopScroll() {
		handler.removeCallbacks(next);
	}
}
