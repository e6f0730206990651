/*
 * Always reports one item. Its view stacks the image decoded from imagePath above a row of three
 * equal-width labels. Tapping a label passes its index (0, 1 or 2) to the DialogViewClick set by
 * setListenner. Until a listener is set, taps are ignored.
 */
package com.example.hb.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Single-row body of the invite dialog: the poster image and the choices WeChat friend (0),
 * Moments (1) and more (2).
 */
public class dialog_invite_adapter extends BaseAdapter {
    private final Context context;
    private final String imagePath;
    private DialogViewClick dialogView;

    public interface DialogViewClick {
        void Submit(int key);
    }

    public dialog_invite_adapter(Context context, String imagePath) {
        this.context = context;
        this.imagePath = imagePath;
    }

    public void setListenner(DialogViewClick dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public int getCount() {
        // There is always one item, whatever the image path.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return imagePath;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(image, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        String[] labels = {"微信好友", "朋友圈", "更多"};
        for (int i = 0; i < labels.length; i++) {
            // A final copy of the loop index is needed so each click lambda reports its own
            // label's index.
            final int key = i;
            TextView tv = new TextView(context);
            tv.setText(labels[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad / 2);
            tv.setOnClickListener(v -> {
                if (dialogView != null) dialogView.Submit(key);
            });
            // Zero width with weight 1 splits the row into three equal parts.
            buttons.addView(tv, new LinearLayout.LayoutParams(0, -2, 1));
        }
        return root;
    }
}
