package com.example.tuitui99.customView;

import android.content.Context;
import android.util.AttributeSet;

/** The tuitui99 name of the full-height grid com.example.hb.citylist.MyGridView. */
public class MyGridView extends com.example.hb.citylist.MyGridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
