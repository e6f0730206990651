/*
 * A PopupWindow that takes focus and closes when touched outside.
 */
package com.example.tuitui99.configs;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * 页面用的弹出窗口
 */
public class PopupWindowUtil extends PopupWindow {

	public PopupWindowUtil(Activity activity) {
		super(activity);
		setFocusable(true);
		setOutsideTouchable(true);
	}
}
