/*
 * ItemTouchHelper subclass that adds no behaviour and passes the given Callback straight to the
 * superclass.
 */
package com.example.tuitui99.Channelmanagement;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * RecyclerView 条目拖拽
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {
    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }
}
