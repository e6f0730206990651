/*
 * Wraps a row view for RecyclerView adapters and lets the caller set a click listener on the whole
 * row.
 */
package com.example.hb.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the hb RecyclerView adapters.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnIntemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
