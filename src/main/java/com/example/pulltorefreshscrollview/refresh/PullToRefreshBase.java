/*
 * Stacks a header, the scrollable content and a footer in a vertical column and turns vertical
 * drags at the content's ends into refresh or load requests. onInterceptTouchEvent decides whether
 * a drag belongs to this container; onTouchEvent then grows the header or footer at half the
 * finger distance, and a release past the threshold calls startRefreshing or startLoading.
 * mRefreshing and mLoading block a second request until onRefreshComplete clears them. Subclasses
 * supply the content view and the two edge checks, and list subclasses feed scroll-idle events in
 * through idleListener.
 */
package com.example.pulltorefreshscrollview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container around a scrollable view T. Pulling down while T is at its top shows a
 * header and, when released far enough, starts a refresh (onPullDownToRefresh); pulling up at the
 * bottom, or scrolling to the bottom with scroll-load enabled, starts a load (onPullUpToRefresh).
 * onRefreshComplete() ends either one.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Bar height is finger travel divided by this, so the header or footer trails the finger at
	 * half speed.
	 */
	private static final float FRICTION = 2.0f;
	private static final int DRAG_NONE = 0, DRAG_DOWN = 1, DRAG_UP = 2;

	private final T mRefreshableView;
	private final FrameLayout mHeader, mFooter;
	private final TextView mHeaderText, mFooterText;
	/**
	 * mThreshold is 60dp in pixels: both the release height that triggers an action and the bar
	 * height while the action runs.
	 */
	private final int mTouchSlop, mThreshold;
	private OnRefreshListener<T> mListener;
	private boolean mPullRefreshEnabled = true, mPullLoadEnabled, mScrollLoadEnabled;
	private boolean mRefreshing, mLoading;
	private int mDragMode = DRAG_NONE;
	private float mInitX, mInitY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Must be set before wrap runs, because the label views are sized to it; e.g. at density 2
		// it is 120 px, reached after 240 px of drag.
		mThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
		mHeaderText = newText(context, "下拉刷新");
		mHeader = wrap(context, mHeaderText);
		mFooterText = newText(context, "上拉加载更多");
		mFooter = wrap(context, mFooterText);
		// createRefreshableView runs inside this constructor, before a subclass's own field
		// initializers and constructor body, so implementations must not rely on their instance
		// fields.
		mRefreshableView = createRefreshableView(context);
		// Header and footer start at height 0, hidden; the content has weight 1, so it fills
		// whatever space they leave.
		addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context);

	/** True when T shows its first item at the top, so a pull-down may start. */
	protected abstract boolean isReadyForPullDown();

	/** True when T shows its last item at the bottom, so a pull-up may start. */
	protected abstract boolean isReadyForPullUp();

	private static TextView newText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	private FrameLayout wrap(Context context, TextView text) {
		FrameLayout frame = new FrameLayout(context);
		frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mThreshold, Gravity.CENTER));
		return frame;
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		mPullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		mPullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		mScrollLoadEnabled = enabled;
	}

	/** Ends a running refresh or load and hides the header and footer. */
	public void onRefreshComplete() {
		mRefreshing = false;
		mLoading = false;
		mDragMode = DRAG_NONE;
		setHeight(mHeader, 0);
		setHeight(mFooter, 0);
		mHeaderText.setText("下拉刷新");
		mFooterText.setText("上拉加载更多");
	}

	private static void setHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Only a real change calls setLayoutParams, so repeated move events with the same height
		// cause no extra layout pass.
		if (lp.height != height) {
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	private void startRefreshing() {
		mRefreshing = true;
		// The header snaps to exactly the threshold while refreshing, whatever height the drag
		// reached.
		setHeight(mHeader, mThreshold);
		mHeaderText.setText("正在刷新...");
		if (mListener != null) {
			mListener.onPullDownToRefresh(this);
		}
	}

	/** Starts a load as a pull-up or a scroll to the bottom would, when none is running. */
	protected void startLoading() {
		// Both the pull path and the scroll path go through this guard, so a running action gets
		// only one listener call.
		if (mLoading || mRefreshing) {
			return;
		}
		mLoading = true;
		setHeight(mFooter, mThreshold);
		mFooterText.setText("正在加载...");
		if (mListener != null) {
			mListener.onPullUpToRefresh(this);
		}
	}

	/** Called by list subclasses when their list stops scrolling. */
	protected void onListScrollIdle() {
		// Scroll-load needs only the list at its bottom; no drag is involved.
		if (mScrollLoadEnabled && isReadyForPullUp()) {
			startLoading();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitX = ev.getX();
			mInitY = ev.getY();
			// Each new gesture starts undecided, dropping any drag mode left from an earlier one.
			mDragMode = DRAG_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a drag is claimed, every later move is intercepted, so the content stops
			// receiving it.
			if (mDragMode != DRAG_NONE) {
				return true;
			}
			float dy = ev.getY() - mInitY;
			float dx = ev.getX() - mInitX;
			// Movement must pass the touch slop and be more vertical than horizontal, so sideways
			// swipes such as a row menu stay with the child.
			if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
				// Pull-down needs the content at its top and no action running; pull-up is allowed
				// when either pull-load or scroll-load is enabled.
				if (dy > 0 && mPullRefreshEnabled && !mRefreshing && !mLoading && isReadyForPullDown()) {
					mDragMode = DRAG_DOWN;
				} else if (dy < 0 && (mPullLoadEnabled || mScrollLoadEnabled) && !mRefreshing && !mLoading
						&& isReadyForPullUp()) {
					mDragMode = DRAG_UP;
				}
				if (mDragMode != DRAG_NONE) {
					// Resetting the origin here makes the bar grow from 0 instead of jumping by
					// the slop distance already moved.
					mInitY = ev.getY();
					return true;
				}
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a claimed drag the event is not consumed, leaving the touch to the content.
		if (mDragMode == DRAG_NONE) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (mDragMode == DRAG_DOWN) {
				// Clamped at 0, so dragging back past the start hides the header instead of giving
				// a negative height.
				int h = (int) Math.max(0, (ev.getY() - mInitY) / FRICTION);
				setHeight(mHeader, h);
				mHeaderText.setText(h >= mThreshold ? "松开刷新" : "下拉刷新");
			} else {
				int h = (int) Math.max(0, (mInitY - ev.getY()) / FRICTION);
				setHeight(mFooter, h);
				mFooterText.setText(h >= mThreshold ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only ACTION_UP can trigger an action; a cancel always collapses the bar.
			boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (mDragMode == DRAG_DOWN) {
				// Reads the height set by the last move, e.g. with a threshold of 120 a height of
				// 120 starts a refresh and 119 collapses.
				if (release && mHeader.getLayoutParams().height >= mThreshold) {
					startRefreshing();
				} else {
					setHeight(mHeader, 0);
				}
			} else {
				if (release && mFooter.getLayoutParams().height >= mThreshold) {
					startLoading();
				} else {
					setHeight(mFooter, 0);
				}
			}
			mDragMode = DRAG_NONE;
			return true;
		}
		return true;
	}

	static boolean isListAtTop(AbsListView list) {
		// An empty list, or one with no children laid out yet, counts as at the top, so an empty
		// screen can still be pulled.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// At the top means item 0 is shown first and its top edge is not above the top padding.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	static boolean isListAtBottom(AbsListView list) {
		int count = list.getCount();
		if (count == 0 || list.getChildCount() == 0) {
			return true;
		}
		int last = list.getLastVisiblePosition();
		// getChildAt counts only visible children, so the adapter position is turned into a child
		// index first.
		View lastChild = list.getChildAt(last - list.getFirstVisiblePosition());
		return last >= count - 1 && lastChild != null && lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	/**
	 * Reports only the idle state to the owner; a ListView keeps a single OnScrollListener, so a
	 * later setOnScrollListener on the list replaces this one and scroll-load stops.
	 */
	static AbsListView.OnScrollListener idleListener(final PullToRefreshBase<?> owner) {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					owner.onListScrollIdle();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}
}
