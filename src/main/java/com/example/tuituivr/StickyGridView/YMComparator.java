package com.example.tuituivr.StickyGridView;

import java.util.Comparator;

/**
 * Newest first by the items' time text ("yyyy年MM月dd日-…").
 */
public class YMComparator implements Comparator<GridItem> {

    @Override
    public int compare(GridItem o1, GridItem o2) {
        return o2.getTime().compareTo(o1.getTime());
    }
}
