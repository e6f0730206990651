/*
 * Gives each grid cell left and right insets from its column, so the insets of neighbouring cells
 * always add up to one full gap.
 */
package com.example.tuitui99.Channelmanagement;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps of space px between the cells of a grid with spanCount columns. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            // The span index is preferred because position modulo spanCount no longer matches the
            // column once items span several cells.
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Example with spanCount 3 and space 30: columns 0, 1 and 2 get left and right insets of 0
        // and 20, 10 and 10, and 20 and 0, so every inner gap is 30 and the outer edges get none.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
