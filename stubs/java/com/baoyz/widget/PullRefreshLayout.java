// Stand-in for the baoyz PullRefreshLayout library (com.baoyz.widget, not served): a layout around
// one content view; pulling it down from its top past 64dp shows a spinner and calls onRefresh;
// setRefreshing(false) puts it back. Every refresh style draws the same spinner.
package com.baoyz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class PullRefreshLayout extends ViewGroup {
    public static final int STYLE_MATERIAL = 0;
    private final ProgressBar spinner;
    private final int touchSlop, distance;
    private View content;
    private OnRefreshListener listener;
    private boolean refreshing, dragging;
    private int offset;
    private float downY, lastY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        distance = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        addView(spinner);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != spinner && content == null) content = child;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshStyle(int type) {
    }

    public void setColor(int color) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /**
     * Jumps straight to the spinner's position or back to the top, where the library animates the
     * content there.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setOffset(refreshing ? distance : 0);
    }

    private void setOffset(int value) {
        offset = value;
        spinner.setVisibility(value > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = distance * 3 / 4;
        spinner.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        if (content != null) measureChild(content, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightSpec));
        if (content != null)
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t, s = spinner.getMeasuredWidth();
        if (content != null) content.layout(0, offset, w, h + offset);
        int top = Math.max(0, (offset - s) / 2);
        spinner.layout((w - s) / 2, top, (w + s) / 2, top + s);
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) != content && getChildAt(i) != spinner) getChildAt(i).layout(0, 0, 0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reads only the first pointer's Y; the library follows the active pointer when fingers
        // are added or lifted.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && content != null
                && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) onInterceptTouchEvent(ev);
                if (dragging) {
                    setOffset(Math.max(0, offset + (int) ((ev.getY() - lastY) / 2)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= distance) {
                        setRefreshing(true);
                        if (listener != null) listener.onRefresh();
                    } else setOffset(0);
                }
                return true;
        }
        return true;
    }
}
