/*
 * Shows a dark translucent rounded box with an indeterminate spinner above white text, built in
 * code without a layout file. The text comes from setTitleText or setTitle. The system title bar
 * is removed, so both methods fill only the box's own text line.
 */
package com.example.hb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog: a spinner above a line of text (setTitleText or setTitle).
 */
public class SweetAlertDialog extends Dialog {
    private final TextView titleText;

    public SweetAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding is 20dp in pixels, and the corner radius is half of it.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setPadding(0, pad / 2, 0, 0);
        root.addView(titleText);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps do not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    @Override
    public void setTitle(CharSequence title) {
        // super.setTitle still sets the window title though no title bar is shown; the visible
        // text is titleText.
        super.setTitle(title);
        titleText.setText(title);
    }
}
