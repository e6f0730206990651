// Stand-in for the SlideAndDragListView library (com.yydcdut.sdlv, not served): the buttons of a
// row's slide menu. A click handler returns ITEM_SCROLL_BACK to close the row, ITEM_NOTHING to
// leave it open. The constructor's look options are accepted; every row gets the same menu.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    public static final int ITEM_NOTHING = 0;
    public static final int ITEM_SCROLL_BACK = 1;
    final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean wannaTransparentWhileDragging, boolean wannaOver, int viewType) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    List<MenuItem> items(int direction) {
        List<MenuItem> list = new ArrayList<>();
        for (MenuItem item : items) if (item.direction == direction) list.add(item);
        return list;
    }

    int width(int direction) {
        int w = 0;
        for (MenuItem item : items(direction)) w += item.width;
        return w;
    }
}
