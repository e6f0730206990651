// Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh; that API generation is not
// served): a layout around one content view. Pulling the content down past the header's height (or
// autoRefresh) calls OnRefreshListener; pulling it up at its end calls OnLoadMoreListener; the
// finish* calls put it back. A child implementing RefreshHeader is the header, else a ClassicsHeader.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub has no nested scrolling, unlike the library's layout, which implements
 * NestedScrollingParent; pulls reach it only through the touch events intercepted below.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    public static final int STATE_PULL = 0, STATE_RELEASE = 1, STATE_REFRESHING = 2, STATE_DONE = 3;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private View header, content;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, noMoreData;
    private int mode = IDLE, offset, headerState = -1;
    private float downY, lastY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The footer here is a plain TextView with fixed texts; with no footer set, the 1.x
        // library shows a BallPulseFooter.
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setText("上拉加载更多");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) header = child;
        else if (child != footer && content == null) content = child;
    }

    private View header() {
        // With no header child this stub adds a ClassicsHeader, where the 1.x library falls back
        // to a BezierRadarHeader.
        if (header == null) addView(header = new ClassicsHeader(getContext()));
        if (footer.getParent() == null) addView(footer);
        return header;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        header();
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == content) {
                measureChild(c, widthSpec, heightSpec);
                w = c.getMeasuredWidth();
                h = c.getMeasuredHeight();
            } else {
                c.measure(getChildMeasureSpec(widthSpec, 0, LayoutParams.MATCH_PARENT), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
        if (content != null && content.getMeasuredHeight() != getMeasuredHeight())
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, offset, w, offset + h);
        header.layout(0, offset - header.getMeasuredHeight(), w, offset);
        footer.layout(0, h + offset, w, h + offset + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mode == IDLE && content != null && (dy > touchSlop && !content.canScrollVertically(-1)
                        || dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && mode == IDLE) onInterceptTouchEvent(ev);
                if (dragging) {
                    // The content moves half as far as the finger, linearly and without limit,
                    // while the library damps the pull along a curve capped by a maximum drag
                    // rate.
                    int next = offset + (int) ((ev.getY() - lastY) / 2);
                    lastY = ev.getY();
                    if (next < 0 && !canLoadMore()) next = 0;
                    setOffset(next);
                    if (offset > 0) setHeaderState(offset >= header.getHeight() ? STATE_RELEASE : STATE_PULL, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Load-more starts here only after pulling up past the footer's height, while
                    // the library, with auto load-more on by default, also starts it once the list
                    // scrolls to its end.
                    if (offset > 0 && offset >= header.getHeight()) startRefresh();
                    else if (offset < 0 && -offset >= footer.getHeight()) startLoadMore();
                    else animateTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Integer) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setHeaderState(int state, boolean success) {
        if (state == headerState) return;
        headerState = state;
        ((RefreshHeader) header()).onStateChanged(state, success);
    }

    private void startRefresh() {
        mode = REFRESHING;
        setHeaderState(STATE_REFRESHING, true);
        animateTo(header().getMeasuredHeight());
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mode = LOADING;
        footer.setText("正在加载...");
        animateTo(-footer.getMeasuredHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh on the next turn of the main loop (so a listener set right after still runs). */
    @Override
    public boolean autoRefresh() {
        if (mode != IDLE) return false;
        mode = REFRESHING;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish(true, 0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(true, delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finish(true, 0, success);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish(false, 0, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(false, delayed, true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finish(false, 0, success);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finish(false, 0, true);
    }

    private RefreshLayout finish(final boolean refresh, int delayed, final boolean success) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh && mode == REFRESHING) {
                    setHeaderState(STATE_DONE, success);
                    noMoreData = false;
                } else if (!refresh && mode == LOADING) {
                    footer.setText(noMoreData ? "没有更多数据了" : success ? "上拉加载更多" : "加载失败");
                } else return;
                mode = IDLE;
                animateTo(0);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @NonNull
    @Override
    public RefreshHeader getRefreshHeader() {
        return (RefreshHeader) header();
    }
}
