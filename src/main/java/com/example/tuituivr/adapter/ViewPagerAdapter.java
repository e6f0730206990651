package com.example.tuituivr.adapter;

import android.view.View;

import java.util.List;

/**
 * Pages of the VR guide (same as the main app's ViewPagerAdapter).
 */
public class ViewPagerAdapter extends com.example.tuitui99.adapter.ViewPagerAdapter {

    public ViewPagerAdapter(List<View> views) {
        super(views);
    }
}
