/*
 * Arms a delayed runnable on each press over an item. If the finger stays within the touch slop
 * until it fires, the item is snapshotted to a bitmap and hidden, and the bitmap is drawn under
 * the finger on top of the grid. dispatchTouchEvent owns the timer, onTouchEvent takes over moves
 * once isDrag is set, and layoutChildren keeps the hidden slot matched to dragPosition as the
 * adapter reorders. On release endDrag shows every child again.
 */
package com.example.tuitui99.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * A GridView whose items can be reordered: holding an item for the drag response time picks it up,
 * it follows the finger, and each time it passes over another item the listener is told to move it
 * there (onChange(from, to)), so the adapter's data can be reordered.
 */
public class DragGridView extends GridView {

	public interface OnChanageListener {
		void onChange(int from, int to);
	}

	private long dragResponseMS = 1000;
	private OnChanageListener onChanageListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private boolean isDrag;
	/**
	 * Adapter position of the dragged item. After each onChange it follows the finger, not the
	 * slot where the drag began.
	 */
	private int dragPosition = INVALID_POSITION;
	private float downX, downY, moveX, moveY, offsetX, offsetY;
	private Bitmap dragBitmap;

	private final Runnable longClickRunnable = new Runnable() {
		@Override
		public void run() {
			// Adapter position minus first visible position gives the child index. The child is
			// null when the item has scrolled out of view, and then no drag starts.
			View item = getChildAt(dragPosition - getFirstVisiblePosition());
			if (item == null || item.getWidth() <= 0 || item.getHeight() <= 0) {
				return;
			}
			isDrag = true;
			dragBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
			item.draw(new Canvas(dragBitmap));
			// Keeps the grab point under the finger: the bitmap is drawn at the move point minus
			// this offset, so it does not jump to put its corner at the finger.
			offsetX = downX - item.getLeft();
			offsetY = downY - item.getTop();
			item.setVisibility(INVISIBLE);
			// Stops a scrolling parent from taking the rest of the gesture as a scroll.
			getParent().requestDisallowInterceptTouchEvent(true);
			invalidate();
		}
	};

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMS = dragResponseMS;
	}

	public void setOnChangeListener(OnChanageListener listener) {
		onChanageListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = moveX = ev.getX();
			downY = moveY = ev.getY();
			dragPosition = pointToPosition((int) downX, (int) downY);
			if (dragPosition != INVALID_POSITION) {
				handler.postDelayed(longClickRunnable, dragResponseMS);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving past the slop before the timer fires cancels the pick-up, so ordinary scrolls
			// and taps are left to GridView.
			if (!isDrag && (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)) {
				handler.removeCallbacks(longClickRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacks(longClickRunnable);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isDrag) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			moveX = ev.getX();
			moveY = ev.getY();
			int position = pointToPosition((int) moveX, (int) moveY);
			// Example: dragging item 2 over 3 and on to 4 reports onChange(2,3) and then
			// onChange(3,4). The listener is expected to move the data so the dragged entry sits
			// at the new position.
			if (position != INVALID_POSITION && position != dragPosition) {
				int from = dragPosition;
				dragPosition = position;
				if (onChanageListener != null) {
					onChanageListener.onChange(from, position);
				}
				// The relayout reruns layoutChildren, which hides the child now at dragPosition.
				requestLayout();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			// GridView saw the down but not the drag, so a synthetic cancel clears its pressed
			// state instead of letting the release count as an item click.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			break;
		}
		return true;
	}

	private void endDrag() {
		isDrag = false;
		dragBitmap = null;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(VISIBLE);
		}
		invalidate();
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		for (int i = 0; i < getChildCount(); i++) {
			// Children are recycled views, so visibility is recomputed on every layout rather than
			// left on the view hidden at pick-up.
			getChildAt(i).setVisibility(isDrag && i == dragPosition - getFirstVisiblePosition() ? INVISIBLE : VISIBLE);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isDrag && dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, moveX - offsetX, moveY - offsetY, null);
		}
	}
}
