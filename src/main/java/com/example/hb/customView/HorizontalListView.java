/*
 * Lays out every adapter item side by side from the left padding and scrolls sideways by drag,
 * keeping the scroll within the content width. rebuild runs when an adapter is set and on each
 * data change; it recreates all children and offers each old child to the adapter as a convertView
 * at the same position. onMeasure sizes the children, and onLayout places them and records
 * contentWidth, which scrollTo uses as its limit. A gesture is taken over only after it moves
 * sideways past the touch slop, so taps still reach the items.
 */
package com.example.hb.customView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out left to right that scrolls sideways by dragging. Every item view is built;
 * clicks inside the items reach them as usual.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private int contentWidth;
    private float lastX, downX;
    private boolean dragging;
    private final int touchSlop;
    /**
     * Any change or invalidation of the adapter data rebuilds every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(observer);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(observer);
        rebuild();
    }

    private void rebuild() {
        // Old children are saved before removal so the adapter can reuse the one at the same
        // position.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = getChildAt(i);
        removeAllViewsInLayout();
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            // Children without layout params get wrap width and match height; addViewInLayout
            // skips a layout pass per child, and one layout is requested after the loop.
            addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height left for children after the vertical padding.
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is measured exactly; any other width is unspecified, so each item
            // takes its natural width.
            int w = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Fixed heights are exact and an unspecified parent passes unspecified on; otherwise
            // match_parent is exactly the padded height and wrap_content is at most that height.
            int h = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            child.measure(w, h);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Unless the height is exact, the view wraps its tallest child plus padding; children 40
        // and 60 high with 8 and 8 padding give 76.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // contentWidth is the right edge of the last child plus the right padding.
        contentWidth = x + getPaddingRight();
        // scrollBy(0, 0) goes through scrollTo, which clamps the current scroll again after
        // contentWidth changes.
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps x to 0..contentWidth-width and pins y to 0; content 300 wide in a 400 view gives
        // a bound of -100, so 0 wins.
        super.scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves by the finger's change since the last event; a finger moving left scrolls the
            // content to the right.
            scrollBy((int) (lastX - ev.getX()), 0);
            // Keeps a parent scroller from taking the gesture while a drag is under way.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        lastX = ev.getX();
        return true;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Brings the item's left edge to the view's left, subject to the clamp; positions out of
        // range are ignored.
        if (position >= 0 && position < getChildCount()) scrollTo(getChildAt(position).getLeft(), 0);
    }
}
