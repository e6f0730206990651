/*
 * Shows a fixed instructions screen without a title or status bar; getTopView sets its title bar
 * and leftmethod closes it.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文件描述：VR说明界面
 */

public class vr_intro_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vr_activity_intro);

		//取消状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		getTopView();
	}

	/**
	 * Sets the title text and hides the right text button, so the label set on that button never
	 * shows.
	 */
	private void getTopView() {
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.left_ll);
		LinearLayout rightLayout = (LinearLayout) findViewById(R.id.right_ll);
		TextView centerText = (TextView) findViewById(R.id.center_text);
		TextView leftTextBtn = (TextView) findViewById(R.id.leftbtn);
		TextView rightTextBtn = (TextView) findViewById(R.id.rightbtn);
		ImageButton rightImgBtn = (ImageButton) findViewById(R.id.rightimg);
		centerText.setText("操作说明");
		rightTextBtn.setText("确定");
		rightTextBtn.setVisibility(View.GONE);
	}

	public  void leftmethod(View v){
		finish();
	}
}
