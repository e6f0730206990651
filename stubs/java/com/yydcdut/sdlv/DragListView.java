// Stand-in for the SlideAndDragListView library (com.yydcdut.sdlv, not served): a ListView whose
// rows can be dragged to a new place after startDrag(position); the move is made in the given
// data list and shown through the adapter.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public class DragListView<T> extends ListView {
    private OnDragListener dragListener;
    private List<T> data;
    private int dragPosition = INVALID_POSITION;

    public interface OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener, List<T> dataList) {
        dragListener = listener;
        data = dataList;
    }

    public void startDrag(int position) {
        if (data == null || position < 0 || position >= data.size()) return;
        dragPosition = position;
        if (dragListener != null) dragListener.onDragViewStart(position);
    }

    protected boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int target = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (target != INVALID_POSITION && target < data.size() && target != dragPosition) {
                // Rows swap in place under the finger with no floating copy, where the library
                // drags a shadow of the row.
                data.add(target, data.remove(dragPosition));
                dragPosition = target;
                ListAdapter adapter = getAdapter();
                if (adapter instanceof BaseAdapter) ((BaseAdapter) adapter).notifyDataSetChanged();
                if (dragListener != null) dragListener.onDragViewMoving(target);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int at = dragPosition;
            dragPosition = INVALID_POSITION;
            if (dragListener != null) dragListener.onDragViewDown(at);
        }
        return true;
    }
}
