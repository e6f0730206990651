/*
 * A modal dialog that shows a contact record's name, mobile and company in three text views above
 * two buttons, and spans 80% of the screen width. The record and the one click listener shared by
 * both buttons come from the four-argument constructor; onCreate binds the views, fills them from
 * the record and attaches the listener when the dialog is first shown.
 */
package com.example.tuituivr.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.example.tuituivr.R;

public class SelectContentDialog extends Dialog {
    public Context context = null;
    public View.OnClickListener mClickListener;
    public Button btn_right, btn_left;

    public TextView zname, zmobile, zcom;

    /** 传入当前Activity */
    public SelectContentDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Read only in onCreate, so replacing it after the first show has no effect on the displayed
     * text.
     */
    private SelectDialogBeen been;

    /**
     * @param context  当前Activity
     * @param theme    样式
     * @param listener 按钮点击事件
     */
    public SelectContentDialog(Activity context, SelectDialogBeen been, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.context = context;
        this.mClickListener = listener;
        this.been = been;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_content_dialog);
        zname = (TextView) findViewById(R.id.zname);
        zmobile = (TextView) findViewById(R.id.zmobile);
        zcom = (TextView) findViewById(R.id.zcom);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_right = (Button) findViewById(R.id.btn_right);

        // Only the four-argument constructor sets been; without it the fields stay empty.
        if (been != null) {
            zname.setText(been.getZname());
            zmobile.setText(been.getZmobile());
            zcom.setText(been.getZcom());
        }

        Window dialogWindow = getWindow();
        // The cast holds because both constructors accept only an Activity; a 720-pixel-wide
        // display gives a 576-pixel-wide dialog.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();// 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(p);
        // If the one-argument constructor was used, mClickListener is null and the buttons do
        // nothing.
        btn_left.setOnClickListener(mClickListener);
        btn_right.setOnClickListener(mClickListener);
        // Back key and outside touches are ignored, so the listener must dismiss the dialog.
        setCancelable(false);
    }

}
