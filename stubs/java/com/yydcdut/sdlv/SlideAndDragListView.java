// Stand-in for the SlideAndDragListView library (com.yydcdut.sdlv, not served): a DragListView whose
// rows slide sideways to show the Menu's buttons. Each adapter row is wrapped in a frame that holds
// the buttons behind the row; a horizontal swipe past half the menu width opens it.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

public class SlideAndDragListView<T> extends DragListView<T> {
    private final int touchSlop;
    private Menu menu = new Menu(false, false, 0);
    private OnMenuItemClickListener menuListener;
    private OnSlideListener slideListener;
    private Row touched, open;
    private float downX, downY, startX;
    private boolean sliding;

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * One menu serves every row here, and the flags and viewType passed to Menu are ignored; the
     * library also accepts a list of menus and matches each to rows by that viewType.
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    public void setOnListItemClickListener(final OnListItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onListItemClick(view, position);
            }
        });
    }

    public void setOnListItemLongClickListener(final OnListItemLongClickListener listener) {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onListItemLongClick(view, position);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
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
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                super.registerDataSetObserver(observer);
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                super.unregisterDataSetObserver(observer);
                adapter.unregisterDataSetObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Row row = convertView instanceof Row ? (Row) convertView : new Row(SlideAndDragListView.this);
                row.bind(position, adapter.getView(position, row.front, row));
                return row;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isDragging()) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            int position = pointToPosition((int) downX, (int) downY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touched = child instanceof Row ? (Row) child : null;
            if (open != null && open != touched) open.close();
            startX = touched == null ? 0 : touched.front.getTranslationX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touched != null) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) sliding = true;
        }
        return sliding || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!sliding || isDragging()) return super.onTouchEvent(ev);
        float dx = startX + ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touched.slideTo(Math.max(-menu.width(MenuItem.DIRECTION_RIGHT), Math.min(menu.width(MenuItem.DIRECTION_LEFT), dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                float x = touched.front.getTranslationX();
                int direction = x < 0 ? MenuItem.DIRECTION_RIGHT : MenuItem.DIRECTION_LEFT;
                int width = menu.width(direction);
                if (width > 0 && Math.abs(x) > width / 2f) touched.open(direction, width);
                else touched.close();
                return true;
        }
        return true;
    }

    /** One row: the menu buttons behind the adapter's view, which slides over them. */
    private static class Row extends FrameLayout {
        private final SlideAndDragListView<?> list;
        private final LinearLayout left, right;
        private View front;
        private int position, openDirection;

        Row(SlideAndDragListView<?> list) {
            super(list.getContext());
            this.list = list;
            left = buttons(MenuItem.DIRECTION_LEFT, Gravity.START);
            right = buttons(MenuItem.DIRECTION_RIGHT, Gravity.END);
        }

        private LinearLayout buttons(final int direction, int gravity) {
            LinearLayout box = new LinearLayout(getContext());
            List<MenuItem> items = list.menu.items(direction);
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                final int index = i;
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setBackground(item.background);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int r = list.menuListener == null ? Menu.ITEM_SCROLL_BACK : list.menuListener.onMenuItemClick(v, position, index, direction);
                        // Any other return value leaves the row open here; the library also has a
                        // delete code that removes the row with an animation.
                        if (r == Menu.ITEM_SCROLL_BACK) close();
                    }
                });
                box.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
            return box;
        }

        void bind(int position, View view) {
            this.position = position;
            if (view != front) {
                if (front != null) removeView(front);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                addView(front = view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            }
            if (list.open == this) close();
            else slideTo(0);
        }

        void slideTo(float x) {
            front.setTranslationX(x);
            left.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
            right.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
        }

        void open(int direction, int width) {
            // The row jumps to its open place at once, as close jumps back to zero; the library
            // scrolls it there with an animation.
            slideTo(direction == MenuItem.DIRECTION_RIGHT ? -width : width);
            openDirection = direction;
            list.open = this;
            if (list.slideListener != null) list.slideListener.onSlideOpen(this, list, position, direction);
        }

        void close() {
            slideTo(0);
            if (list.open != this) return;
            list.open = null;
            if (list.slideListener != null) list.slideListener.onSlideClose(this, list, position, openDirection);
        }
    }
}
