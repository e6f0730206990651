/*
 * Builds a rounded white dialog in code: a title, a message and a grey second message above a
 * divider and a row of negative and positive buttons. The three text rows start hidden and appear
 * only when a setter gives them non-empty text; the buttons default to 取消 and 确定. Chained setters
 * set the content before show. Both button clicks go to the single OnClickBottomListener, and
 * nothing here dismisses the dialog on a click.
 */
package com.example.hb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog: optional title, two lines of message and one or two buttons at the bottom.
 */
public class CommonDialog extends Dialog {
    private final TextView titleTv, messageTv, message2Tv, negtiveBn, positiveBn;
    private final View buttonDivider;
    private OnClickBottomListener onClickBottomListener;

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are dp values times the screen density; 16dp is 32px at density 2.
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        titleTv = text(context, root, 18, 0xff333333, pad);
        messageTv = text(context, root, 15, 0xff333333, pad);
        message2Tv = text(context, root, 15, 0xff999999, pad);
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // The divider spans the full width and is one density pixel high, never less than 1px.
        root.addView(line, new LinearLayout.LayoutParams(-1, Math.max(1, (int) d)));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        negtiveBn = button(context, buttons, 0xff999999, pad);
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xffe5e5e5);
        // The vertical divider between the buttons is hidden together with the negative button in
        // single mode.
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(Math.max(1, (int) d), -1));
        positiveBn = button(context, buttons, 0xffff8c00, pad);
        negtiveBn.setText("取消");
        positiveBn.setText("确定");
        positiveBn.setOnClickListener(v -> {
            // A click with no listener set does nothing.
            if (onClickBottomListener != null) onClickBottomListener.onPositiveClick();
        });
        negtiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) onClickBottomListener.onNegtiveClick();
        });
        // The content is 280dp wide and wraps its height.
        setContentView(root, new LinearLayout.LayoutParams((int) (280 * d), -2));
        // A transparent window background lets the rounded corners show.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Taps outside do not cancel the dialog, but it stays cancelable by the back key.
        setCanceledOnTouchOutside(false);
    }

    private static TextView text(Context context, LinearLayout parent, int sp, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        // Rows start GONE, so a row with no text takes no space.
        tv.setVisibility(View.GONE);
        parent.addView(tv, new LinearLayout.LayoutParams(-1, -2));
        return tv;
    }

    private static TextView button(Context context, LinearLayout parent, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        // Zero width with weight 1 splits the row equally between the visible buttons; when one is
        // hidden, the other fills the row.
        parent.addView(tv, new LinearLayout.LayoutParams(0, -2, 1));
        return tv;
    }

    private static void show(TextView tv, String text) {
        tv.setText(text);
        // null or "" hides the row; text of only spaces still shows it.
        tv.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public CommonDialog setTitle(String title) {
        show(titleTv, title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        show(messageTv, message);
        return this;
    }

    public CommonDialog setMessage2(String message2) {
        show(message2Tv, message2);
        return this;
    }

    public CommonDialog setMaxEms(int maxEms) {
        messageTv.setMaxEms(maxEms);
        message2Tv.setMaxEms(maxEms);
        return this;
    }

    public CommonDialog setPositive(String text) {
        positiveBn.setText(text);
        return this;
    }

    public CommonDialog setNegtive(String text) {
        negtiveBn.setText(text);
        return this;
    }

    /** true shows only the positive button. */
    public CommonDialog setSingle(boolean single) {
        // Hiding both the negative button and the divider leaves the positive button across the
        // full row.
        negtiveBn.setVisibility(single ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        onClickBottomListener = listener;
        return this;
    }
}
