/*
 * Callbacks that drag-and-drop handling calls on an adapter: a move between two positions, the end
 * of a drag, and a holder becoming selected or cleared.
 */
package com.example.tuitui99.Channelmanagement;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    //在Item互相拖动的时候回调
    void onItemMove(RecyclerView.ViewHolder srcHolder,int from,int to);
    //在Item拖动停止后回调
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);

    void onItemSelect(RecyclerView.ViewHolder srcHolder);

    void onItemClear(RecyclerView.ViewHolder srcHolder);
}
