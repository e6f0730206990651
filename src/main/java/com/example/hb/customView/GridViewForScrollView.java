package com.example.hb.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GridView inside a ScrollView that measures to its full height.
 */
public class GridViewForScrollView extends com.example.hb.citylist.MyGridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
