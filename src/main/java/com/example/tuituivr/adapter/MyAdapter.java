/*
 * Feeds a RecyclerView with one centred TextView per entry, each a fifth of the screen width and
 * as tall as the list. Labels are read from the first column of rows when rows is non-null,
 * otherwise from items. highlightItem records one position and rebinds every view, so that entry
 * is drawn orange at 16sp and the rest white at 13sp.
 */
package com.example.tuituivr.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal picker row: ITEM_NUM labels fill the screen width and the highlighted one (the
 * middle) is shown larger and orange. Labels come from column 0 of rows, or from items.
 */
public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int ITEM_NUM = 5;
    private final Activity context;
    private final Object[][] rows;
    private final Object[] items;
    private final int itemWidth;
    /**
     * -1 matches no position, so nothing is highlighted until highlightItem is called.
     */
    private int highlight = -1;

    public MyAdapter(Activity context, Object[][] rows, Object[] items) {
        this.context = context;
        this.rows = rows;
        this.items = items;
        // Integer division: on a 1080-pixel-wide screen each item is 216 px, and any remainder
        // pixels are dropped.
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / ITEM_NUM;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void highlightItem(int position) {
        highlight = position;
        // Rebinds all views because both the old and the new highlighted position must be
        // restyled.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        tv.setText(String.valueOf(rows != null ? rows[position][0] : items[position]));
        tv.setTextColor(position == highlight ? 0xffff8c00 : 0xffffffff);
        tv.setTextSize(position == highlight ? 16 : 13);
    }

    @Override
    public int getItemCount() {
        return rows != null ? rows.length : items.length;
    }
}
