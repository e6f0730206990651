/*
 * Wraps the caller's adapter so every row becomes a MenuRow: the adapter's view plus a strip of
 * menu buttons laid just past the row's right edge, both shifted left by a shared offset.
 * ACTION_DOWN records the row under the finger, a move past the touch slop locks the gesture to a
 * horizontal swipe or a vertical scroll, and release snaps the row open or closed. mOpenRow
 * remembers the one open row, so the next touch elsewhere can close it.
 */
package com.example.pulltorefreshscrollview.refresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows each carry a menu made by the SwipeMenuCreator. Swiping a row to the left
 * reveals its menu; tapping a menu item calls OnMenuItemClickListener (returning false closes the
 * menu). A tap elsewhere while a menu is open closes it.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	/**
	 * Gesture lock: undecided, horizontal swipe of mTouchRow, or vertical scroll left to the
	 * ListView for the rest of the gesture.
	 */
	private static final int STATE_NONE = 0, STATE_X = 1, STATE_Y = 2;

	private final int mTouchSlop;
	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	private boolean mMoveTouchEnable = true;
	private int mTouchState = STATE_NONE;
	/**
	 * Set when a down closed an open menu; the rest of that gesture is swallowed so it neither
	 * clicks nor scrolls.
	 */
	private boolean mEatGesture;
	/**
	 * mStartOffset is the touched row's offset at down, so swiping an already open row continues
	 * from it, e.g. open at -200 and dragged right 50 gives -150.
	 */
	private float mDownX, mDownY, mStartOffset;
	private MenuRow mTouchRow, mOpenRow;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		mMenuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	/** Whether a horizontal swipe may open a row's menu. */
	public void setMoveTouchEnable(boolean enable) {
		mMoveTouchEnable = enable;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The list only ever sees the MenuAdapter wrapper, which builds the MenuRows; null is
		// passed on as null.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	private MenuRow rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		// Null for a point outside any row, and for children that are not MenuRows, such as header
		// or footer views.
		if (position == INVALID_POSITION) {
			return null;
		}
		// pointToPosition gives an adapter position; subtracting the first visible position turns
		// it into a child index.
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof MenuRow ? (MenuRow) child : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTouchState = STATE_NONE;
			mEatGesture = false;
			mTouchRow = rowAt(mDownX, mDownY);
			// A down anywhere except inside the open row's visible menu closes that menu and
			// claims the gesture, so the tap does not also select a row.
			if (mOpenRow != null && (mTouchRow != mOpenRow || !mOpenRow.isInMenu(mDownX))) {
				mOpenRow.close(true);
				mOpenRow = null;
				mEatGesture = true;
				return true;
			}
			mStartOffset = mTouchRow != null ? mTouchRow.getOffset() : 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepting covers moves that began over a clickable child, which would otherwise
			// keep receiving the events.
			if (mTouchState == STATE_NONE && checkSwipeStart(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean checkSwipeStart(MotionEvent ev) {
		float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
		// Vertical movement is tested first, so a diagonal drag past the slop on both axes becomes
		// a scroll and cannot open a menu in this gesture.
		if (Math.abs(dy) > mTouchSlop) {
			mTouchState = STATE_Y;
		} else if (Math.abs(dx) > mTouchSlop && mMoveTouchEnable && mTouchRow != null && mTouchRow.hasMenu()) {
			mTouchState = STATE_X;
			// Stops ancestors, such as a pull-to-refresh container, from taking the gesture while
			// the row swipes.
			getParent().requestDisallowInterceptTouchEvent(true);
			if (mOnSwipeListener != null) {
				mOnSwipeListener.onSwipeStart(mTouchRow.position);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (mEatGesture) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mEatGesture = false;
			}
			return true;
		}
		// When the swipe is detected here rather than during interception, the ListView has
		// already started on the gesture; a copied ACTION_CANCEL makes it drop its press state,
		// pending click and scroll tracking.
		if (action == MotionEvent.ACTION_MOVE && mTouchState == STATE_NONE && checkSwipeStart(ev)) {
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		if (mTouchState == STATE_X && mTouchRow != null) {
			if (action == MotionEvent.ACTION_MOVE) {
				// The offset follows the finger from its start value; setOffset clamps it between
				// minus the menu width and 0.
				mTouchRow.setOffset(mStartOffset + ev.getX() - mDownX);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Opens when dragged past half the menu width, e.g. a 200 px menu opens at offset
				// -120 and closes at -80; a cancel always closes.
				if (action == MotionEvent.ACTION_UP && -mTouchRow.getOffset() > mTouchRow.menuWidth() / 2f) {
					mTouchRow.open();
					mOpenRow = mTouchRow;
				} else {
					mTouchRow.close(true);
					if (mOpenRow == mTouchRow) {
						mOpenRow = null;
					}
				}
				mTouchState = STATE_NONE;
				if (mOnSwipeListener != null) {
					// Reported after the state is reset, with the row's adapter position.
					mOnSwipeListener.onSwipeEnd(mTouchRow.position);
				}
			}
			// Consumed, so the ListView never scrolls or clicks during a swipe.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void onMenuItemClick(MenuRow row, int index) {
		// The listener returns true to keep the menu open; with no listener the menu closes.
		boolean keepOpen = mOnMenuItemClickListener != null
				&& mOnMenuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		if (!keepOpen) {
			row.close(true);
			if (mOpenRow == row) {
				mOpenRow = null;
			}
		}
	}

	/** A list row: the adapter's view with the menu laid out to its right, both moved by the swipe offset. */
	private class MenuRow extends ViewGroup {
		/**
		 * content is the wrapped adapter's view, replaced in place when the row is recycled;
		 * position is the adapter position the row currently shows.
		 */
		View content;
		final LinearLayout menuView;
		final SwipeMenu menu;
		final SwipeMenuCreator creator;
		int position;
		/**
		 * Horizontal shift of content and menu, from minus the menu width when open to 0 when
		 * closed.
		 */
		private float offset;

		MenuRow(Context context, View content, SwipeMenu menu, SwipeMenuCreator creator) {
			super(context);
			this.menu = menu;
			this.creator = creator;
			setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			menuView = new LinearLayout(context);
			menuView.setOrientation(LinearLayout.HORIZONTAL);
			// The buttons are built once from the menu filled at creation, and a recycled row
			// keeps them.
			for (int i = 0; i < menu.getMenuItems().size(); i++) {
				menuView.addView(createItemView(context, menu.getMenuItems().get(i), i));
			}
			addView(menuView);
			setContent(content);
		}

		private View createItemView(Context context, SwipeMenuItem item, final int index) {
			LinearLayout view = new LinearLayout(context);
			view.setOrientation(LinearLayout.VERTICAL);
			view.setGravity(Gravity.CENTER);
			view.setBackground(item.getBackground());
			// Button width is the item's px width; height fills the row, which onMeasure sets to
			// the content height.
			view.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			if (item.getIcon() != null) {
				ImageView icon = new ImageView(context);
				icon.setImageDrawable(item.getIcon());
				view.addView(icon);
			}
			if (item.getTitle() != null && item.getTitle().length() > 0) {
				TextView title = new TextView(context);
				title.setText(item.getTitle());
				title.setGravity(Gravity.CENTER);
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				title.setTextColor(item.getTitleColor());
				view.addView(title);
			}
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// index is the item's place in the menu, captured when the button was built.
					onMenuItemClick(MenuRow.this, index);
				}
			});
			return view;
		}

		void setContent(View view) {
			if (content == view) {
				return;
			}
			if (content != null) {
				removeView(content);
			}
			content = view;
			// Inserted at index 0 so the content stays the first child and the menu draws above
			// it.
			addView(view, 0);
		}

		boolean hasMenu() {
			return menuWidth() > 0;
		}

		int menuWidth() {
			int w = 0;
			for (SwipeMenuItem item : menu.getMenuItems()) {
				w += item.getWidth();
			}
			return w;
		}

		boolean isInMenu(float x) {
			// x is in list coordinates; the visible menu starts at the row's right edge plus the
			// negative offset, e.g. left 0, width 1080 and offset -200 give 880.
			return offset < 0 && x >= getLeft() + getWidth() + offset;
		}

		float getOffset() {
			return offset;
		}

		void setOffset(float value) {
			// Clamping keeps a drag from pushing the row right of closed or beyond the fully open
			// menu.
			offset = Math.max(-menuWidth(), Math.min(0, value));
			// Running open or close animations are cancelled so they do not fight the finger.
			content.animate().cancel();
			menuView.animate().cancel();
			content.setTranslationX(offset);
			menuView.setTranslationX(offset);
		}

		void open() {
			animateTo(-menuWidth());
		}

		void close(boolean animate) {
			if (animate) {
				animateTo(0);
			} else {
				setOffset(0);
			}
		}

		private void animateTo(float value) {
			// offset takes the target at once, so getOffset and isInMenu report the end state
			// while the 200 ms animation still runs.
			offset = value;
			content.animate().translationX(value).setDuration(200).start();
			menuView.animate().translationX(value).setDuration(200).start();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			// A positive fixed height in the content's layout params wins; otherwise the content
			// measures against the list's height spec.
			int heightSpec = lp != null && lp.height > 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : heightMeasureSpec;
			content.measure(widthMeasureSpec, heightSpec);
			int height = content.getMeasuredHeight();
			// The menu is measured to exactly its summed button widths and the content's height.
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int w = getMeasuredWidth(), h = getMeasuredHeight();
			content.layout(0, 0, w, h);
			// The menu sits just beyond the right edge and only comes into view once a negative
			// translation pulls it in.
			menuView.layout(w, 0, w + menuView.getMeasuredWidth(), h);
		}
	}

	/** Wraps the caller's adapter so each row view becomes a MenuRow. */
	private class MenuAdapter implements WrapperListAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused only if it was built with the current creator, so after
			// setMenuCreator changes, old rows are rebuilt with new menus.
			MenuRow row = convertView instanceof MenuRow && ((MenuRow) convertView).creator == mMenuCreator
					? (MenuRow) convertView : null;
			if (row == null) {
				// Each new row gets its own menu filled for its view type; ListView recycles rows
				// by the view type forwarded below, so a reused row keeps a menu of the matching
				// type.
				SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				row = new MenuRow(getContext(), adapter.getView(position, null, parent), menu, mMenuCreator);
			} else {
				// A row moved to another position is closed without animation and forgotten as the
				// open row, so an open menu does not reappear on a different item.
				if (row.position != position) {
					if (row == mOpenRow) {
						mOpenRow = null;
					}
					row.close(false);
				}
				// The old content is handed back as convertView, letting the wrapped adapter
				// recycle it.
				row.setContent(adapter.getView(position, row.content, parent));
			}
			row.position = position;
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
