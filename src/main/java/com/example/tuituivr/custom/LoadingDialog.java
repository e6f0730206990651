/*
 * A loading dialog with one text line that builds its layout in the constructor, so tv and
 * setMessage work before show. Each show lets a touch outside the dialog cancel it.
 */
package com.example.tuituivr.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.tuituivr.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
        init();
    }

    public TextView tv;

    private void init() {
        setContentView(R.layout.tuituivr_dialog_loading);
        tv = (TextView) findViewById(R.id.tv);
        // The initial text reads "uploading"; setMessage replaces it.
        tv.setText("正在上传.....");
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void show() {
        setCanceledOnTouchOutside(true);
        super.show();
    }

    @Override public void dismiss() {
        super.dismiss();
    }

    public void setMessage(String tvLoading) {
        // A null or empty argument shows the default "loading" text instead.
        if((TextUtils.isEmpty(tvLoading))){
            tv.setText("正在加载");
        }else {
            tv.setText(tvLoading);
        }
    }
}
