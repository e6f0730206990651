/*
 * Builds a single-line TextView for each label. Its border, fill and text colours depend on
 * whether the label equals v. setV changes which label is marked, and getV returns the current
 * value, so the adapter also stores the chosen option.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid of option labels; the label equal to the chosen value (setV) is marked orange.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final String[] values;
    private String v;

    public MyGridViewAdapter(Context context, String[] values, String v) {
        this.context = context;
        this.values = values;
        this.v = v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getV() {
        return v;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) convertView;
        float d = context.getResources().getDisplayMetrics().density;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setSingleLine(true);
            tv.setPadding(0, (int) (6 * d), 0, (int) (6 * d));
        }
        // A null v matches no label, so nothing is marked.
        boolean checked = values[position].equals(v);
        // A new drawable is built on each call because the marked state can differ each time a
        // recycled view is rebound.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(3 * d);
        // The stroke is at least 1px. At density 0.75, (int) d is 0, so 1 is used.
        bg.setStroke(Math.max(1, (int) d), checked ? 0xffff8c00 : 0xffdddddd);
        bg.setColor(checked ? 0xfffff3e6 : 0xffffffff);
        tv.setBackground(bg);
        tv.setText(values[position]);
        tv.setTextColor(checked ? 0xffff8c00 : 0xff666666);
        return tv;
    }
}
