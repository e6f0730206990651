/*
 * A modal text-entry dialog with two buttons that spans 80% of the screen width. The caller passes
 * one click listener for both buttons, tells them apart by the clicked view, and reads the trimmed
 * input through getVlaues. Views are bound only in onCreate, which runs when the dialog is first
 * shown.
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
import android.widget.EditText;

import com.example.tuituivr.R;

public class InputUserDialog extends Dialog {
    public Context context = null;
    public View.OnClickListener mClickListener;
    public Button btn_right, btn_left;
    public EditText editText1;

    /** 传入当前Activity */
    public InputUserDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * @param context  当前Activity
     * @param theme    样式
     * @param listener 按钮点击事件
     */
    public InputUserDialog(Activity context, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.context = context;
        this.mClickListener = listener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_user_dialog);
        editText1 = (EditText) findViewById(R.id.editText1);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_right = (Button) findViewById(R.id.btn_right);
        Window dialogWindow = getWindow();
        // The cast holds because both constructors accept only an Activity; on a 1080-pixel-wide
        // display the dialog becomes 864 pixels wide.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();// 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕宽度的80%
        dialogWindow.setAttributes(p);
        btn_left.setOnClickListener(mClickListener);
        btn_right.setOnClickListener(mClickListener);
        // Back key and outside touches no longer close it, so the shared listener must call
        // dismiss.
        setCancelable(false);
    }

    /**
     * 获得控件内容
     */
    public String getVlaues() {
        // editText1 is null until onCreate has run.
        return editText1.getText().toString().trim();
    }

}
