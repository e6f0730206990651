/*
 * Fills the space of a page that failed to load with one centered line of text and turns a tap
 * anywhere on the view into a reload request. The tap goes to the HtmlReloadListener given to
 * setRefreshListener, and until one is set, taps do nothing.
 */
package com.example.tuitui99.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shown in place of a page that failed to load; a tap asks the listener to reload. */
public class H5NoNetView extends LinearLayout {

	public interface HtmlReloadListener {
		void triggerRefresh();
	}

	private HtmlReloadListener refreshListener;

	public H5NoNetView(Context context) {
		this(context, null);
	}

	public H5NoNetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setText("网络不给力，点击屏幕重新加载");
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The click listener sits on the whole layout, not on the text, so a tap on the empty area
		// around the message also triggers a reload.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (refreshListener != null) {
					refreshListener.triggerRefresh();
				}
			}
		});
	}

	public void setRefreshListener(HtmlReloadListener listener) {
		refreshListener = listener;
	}
}
