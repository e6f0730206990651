/*
 * Shows each string in items as a centred TextView built in code. The row at selectItem gets the
 * highlight colours and every other row the plain ones. setSelectItem only stores the index, so
 * the caller must refresh the list to see the change.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Category column of the filter window; the selected category is white with orange text.
 */
public class LeftAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectItem is called.
     */
    private int selectItem;

    public LeftAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // 14dp in pixels. At density 2 it gives 28px of vertical padding and 14px of
            // horizontal.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad / 2, pad, pad / 2, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
        }
        tv.setText(items[position]);
        tv.setTextColor(position == selectItem ? 0xffff8c00 : 0xff333333);
        tv.setBackgroundColor(position == selectItem ? 0xffffffff : 0xfff5f5f5);
        return tv;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
