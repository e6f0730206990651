/*
 * A modal loading dialog built on the "dialog" style, with a layout holding one line of text. It
 * is fully set up in the constructor, so it can be shown at once. show() turns off closing by an
 * outside touch, and setMessage falls back to a fixed default text on null or empty input.
 */
package com.example.tuitui99.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tuitui99.R;

public class LoadingDialog extends Dialog{

	public LoadingDialog(Context context) {
		super(context,R.style.dialog);
		init();
	}
	
	/**
	 * Runs from the constructor, so tv is set before setMessage can be called.
	 */
	private void init(){
		setContentView(R.layout.wd_dialog_loading);
		tv = (TextView) findViewById(R.id.tv);
		tv.setText("正在上传.....");
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.LinearLayout);
		Drawable background = linearLayout.getBackground();
		// 210 out of 255 leaves the background slightly see-through.
		background.setAlpha(210);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void show() {
		// Set on every show, so outside touches never close the dialog even if this was changed in
		// between.
		this.setCanceledOnTouchOutside(false);
		super.show();
	}
	
	public void setMessage(String message){
		if(TextUtils.isEmpty(message)){
			tv.setText("正在加载");
		}else{
			tv.setText(message);
		}
	}
	private TextView tv;
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
}
