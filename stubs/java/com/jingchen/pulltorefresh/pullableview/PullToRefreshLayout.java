// Stand-in for the jingchen pull-to-refresh library (not served): a layout around one content view.
// Pulled down at the content's top past the head's height it calls onRefresh, pulled up at its end
// past the foot's height it calls onLoadMore; refreshFinish / loadmoreFinish show the result and
// put the content back.
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class PullToRefreshLayout extends ViewGroup {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final TextView head, foot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private View content;
    private OnRefreshListener listener;
    private int state = IDLE, offset;
    private float downY, lastY;
    private boolean dragging;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Builds its own text-only head and foot; the library uses the layout's first and third
        // children as head and foot, with the Pullable content between them.
        head = label("下拉刷新");
        foot = label("上拉加载更多");
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setText(text);
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != head && child != foot && (content == null || child instanceof Pullable && !(content instanceof Pullable)))
            content = child;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addEdges();
    }

    private void addEdges() {
        if (head.getParent() != null) return;
        addView(head);
        addView(foot);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        addEdges();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == content) measureChild(c, widthSpec, heightSpec);
            else c.measure(getChildMeasureSpec(widthSpec, 0, LayoutParams.MATCH_PARENT), unspecified);
        }
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightSpec));
        if (content != null)
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == content) c.layout(0, offset, w, h + offset);
            else if (c == head) c.layout(0, offset - c.getMeasuredHeight(), w, offset);
            else if (c == foot) c.layout(0, h + offset, w, h + offset + c.getMeasuredHeight());
            else c.layout(0, 0, 0, 0);
        }
    }

    private boolean canPullDown() {
        // Content that is not Pullable falls back to its scroll state; the library requires the
        // content to implement Pullable.
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && canPullDown() || dy < -touchSlop && canPullUp()) {
                dragging = true;
                lastY = ev.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) onInterceptTouchEvent(ev);
                if (dragging) {
                    // Moves by half the finger's travel at any distance; the library's resistance
                    // grows as the pull lengthens.
                    setOffset(offset + (int) ((ev.getY() - lastY) / 2));
                    lastY = ev.getY();
                    if (offset > 0) head.setText(offset >= head.getHeight() ? "释放立即刷新" : "下拉刷新");
                    if (offset < 0) foot.setText(-offset >= foot.getHeight() ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset > 0 && offset >= head.getHeight()) {
                        state = REFRESHING;
                        head.setText("正在刷新...");
                        setOffset(head.getHeight());
                        if (listener != null) listener.onRefresh(this);
                    } else if (offset < 0 && -offset >= foot.getHeight()) {
                        state = LOADING;
                        foot.setText("正在加载...");
                        setOffset(-foot.getHeight());
                        if (listener != null) listener.onLoadMore(this);
                    } else setOffset(0);
                }
                return true;
        }
        return true;
    }

    private void setOffset(int value) {
        offset = value;
        requestLayout();
    }

    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING) return;
        head.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        close();
    }

    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) return;
        foot.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        close();
    }

    private void close() {
        // Snaps back after half a second without animation; the library slides the head or foot
        // back.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                state = IDLE;
                setOffset(0);
                head.setText("下拉刷新");
                foot.setText("上拉加载更多");
            }
        }, 500);
    }
}
