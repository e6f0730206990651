/*
 * Holds the look and width of one swipe-menu button; SwipeMenuListView reads the package-private
 * getters when it builds each row's menu views.
 */
package com.example.pulltorefreshscrollview.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a swipe menu: background, width in px, and an icon and/or a title. */
public class SwipeMenuItem {

	private final Context mContext;
	private Drawable mBackground;
	private Drawable mIcon;
	private String mTitle;
	/**
	 * Title size in sp, applied with COMPLEX_UNIT_SP.
	 */
	private int mTitleSize = 15;
	private int mTitleColor = 0xFFFFFFFF;
	/**
	 * Width in px; at the default 0 the button takes no room, and a menu whose items are all 0
	 * wide cannot be swiped open.
	 */
	private int mWidth;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public void setBackground(Drawable background) {
		mBackground = background;
	}

	public void setIcon(int resId) {
		// The drawable is resolved at once with the context's theme.
		mIcon = mContext.getResources().getDrawable(resId, mContext.getTheme());
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setTitleSize(int sp) {
		mTitleSize = sp;
	}

	public void setTitleColor(int color) {
		mTitleColor = color;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	Drawable getBackground() {
		return mBackground;
	}

	Drawable getIcon() {
		return mIcon;
	}

	String getTitle() {
		return mTitle;
	}

	int getTitleSize() {
		return mTitleSize;
	}

	int getTitleColor() {
		return mTitleColor;
	}

	int getWidth() {
		return mWidth;
	}
}
