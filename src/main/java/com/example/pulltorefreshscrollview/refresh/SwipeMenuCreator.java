package com.example.pulltorefreshscrollview.refresh;

/** Fills the swipe menu of a row; menu.getViewType() tells the row's adapter view type. */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
