/*
 * Wraps a focusable PopupWindow around an inflated layout and runs the subclass hooks from the
 * constructor in a fixed order: initView, initEvent, then initWindow. The hooks run inside the
 * base constructor, so subclass field initialisers have not run yet when they execute.
 */
package com.example.hb.customView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow over a layout: subclasses find their views in initView, attach listeners in
 * initEvent and may adjust the window in initWindow.
 */
public abstract class CommonPopupWindow {
    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context c, int layoutRes, int w, int h) {
        context = c;
        contentView = LayoutInflater.from(c).inflate(layoutRes, null, false);
        mInstance = new PopupWindow(contentView, w, h, true);
        // contentView and mInstance are set before any hook, so each hook may use both.
        initView();
        initEvent();
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected void initWindow() {
        // A transparent background together with outside touch lets a tap outside dismiss the
        // popup.
        mInstance.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mInstance.showAtLocation(parent, gravity, x, y);
    }
}
