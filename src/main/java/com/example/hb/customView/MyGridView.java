package com.example.hb.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GridView that shows all its rows (see citylist.MyGridView).
 */
public class MyGridView extends com.example.hb.citylist.MyGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
