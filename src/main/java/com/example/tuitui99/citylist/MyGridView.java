package com.example.tuitui99.citylist;

import android.content.Context;
import android.util.AttributeSet;

/** The city picker's grid of recent cities: the hb part's full-height grid. */
public class MyGridView extends com.example.hb.citylist.MyGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
