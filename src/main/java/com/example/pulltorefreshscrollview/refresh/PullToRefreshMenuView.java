/*
 * Plugs a SwipeMenuListView into the pull-to-refresh container, with the shared idle listener and
 * the base list edge checks. The list's horizontal-swipe handling asks its parent not to
 * intercept, so a row swipe does not turn into a pull.
 */
package com.example.pulltorefreshscrollview.refresh;

import android.content.Context;
import android.util.AttributeSet;

/** Pull-to-refresh around a SwipeMenuListView. */
public class PullToRefreshMenuView extends PullToRefreshBase<SwipeMenuListView> {

	public PullToRefreshMenuView(Context context) {
		super(context);
	}

	public PullToRefreshMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeMenuListView createRefreshableView(Context context) {
		SwipeMenuListView list = new SwipeMenuListView(context);
		list.setOnScrollListener(idleListener(this));
		return list;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isListAtTop(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isListAtBottom(getRefreshableView());
	}
}
