/*
 * Shows a first-run guide of three full-screen images in a ViewPager, with a row of dot views that
 * follow the current page. Dots and pages stay in step through currentIndex: page swipes reach
 * setCurDot through onPageSelected, and dot taps move the pager through setCurView. A finish
 * button appears only while the user drags left on one of the last two pages. Tapping it records
 * in shared preferences that the guide has run and opens the splash activity.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.example.tuituivr.adapter.ViewPagerAdapter;
import com.example.tuituivr.db.SqlInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 *
 */
public class vr_guide_activity extends Activity implements OnClickListener,OnPageChangeListener,OnTouchListener{

	private ViewPager viewPager;

	private ViewPagerAdapter viewPagerAdapter;

	private List<View> views;

	// 底部小点图片
	private ImageView[] dots;
	private ImageView img_btn;
	// 记录当前选中位置
	private int currentIndex;
	/**
	 * X position of the last touch-down, which onTouch uses to measure how far the finger has
	 * dragged.
	 */
	private int lastX = 0;

	private SqlInterface dbHelper;

	private static final int[] pics = {  
			R.drawable.g01, R.drawable.g02,R.drawable.g03
	};  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_guide_activity);

		Display ds = this.getWindowManager().getDefaultDisplay();
		double a = ds.getWidth();
		double b = ds.getHeight();
		double c = b/a;
		double d = 5.0/3.0;
		double e = 4.0/3.0;
		double f = 16.0/9;
		double g = Math.abs(c-d);
		double h = Math.abs(c-e);
		double i = Math.abs(c-f);
		double min = Math.min(g, h);
		double min2 = Math.min(min, i);
		
		img_btn = (ImageView)findViewById(R.id.img_btn);
		img_btn.setVisibility(View.GONE);
		img_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes the flag synchronously, before the splash starts and this activity
				// finishes.
				getSharedPreferences("guide_info", MODE_PRIVATE).edit()
				.putBoolean("haverun", true).commit();
				Intent intent = new Intent(vr_guide_activity.this,vr_splash_activity.class);
				startActivity(intent);
				finish();
			}
		});
		views = new ArrayList<View>();
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(  
				ViewPager.LayoutParams.MATCH_PARENT,  
				ViewPager.LayoutParams.MATCH_PARENT);  

		for(int temp: temppic)  
		{  
			ImageView iv = new ImageView(this);  
			iv.setLayoutParams(mParams);  
			// FIT_XY stretches each image to the pager size without keeping its aspect ratio.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);  
			Bitmap bmp = readBitMap(getApplicationContext(),temp);  
			iv.setImageBitmap(bmp);  
			views.add(iv);  
		}  

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		// 初始化adapter
		viewPagerAdapter = new ViewPagerAdapter(views);  
		viewPager.setOnTouchListener(this);  
		viewPager.setAdapter(viewPagerAdapter);  
		viewPager.setOnPageChangeListener(this);

		// 初始化底部小点
		initBottomDots(); 
	}  

	/**
	 * Decodes a raw resource as RGB_565, which uses two bytes per pixel instead of four for
	 * ARGB_8888 and so halves memory for the full-screen images. The stream is closed in finally
	 * even if decoding throws, and an error while closing is ignored.
	 */
	public static Bitmap readBitMap(Context context, int resId) {  
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.RGB_565;   
		opt.inPurgeable = true;  
		opt.inInputShareable = true;   
		// 获取资源图片  
		InputStream is = context.getResources().openRawResource(resId);  
		try {
			return BitmapFactory.decodeStream(is, null, opt);  
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}  
	/**
	 * Field initializers run when the activity object is built, so temppic already holds the three
	 * images when onCreate reads it.
	 */
	int[] temppic = pics;


	/**
	 * Takes the first temppic.length children of the dot row as the dots, so that row needs at
	 * least three image children. An enabled dot is unselected and a disabled dot is selected, so
	 * the first dot starts disabled.
	 */
	private void initBottomDots() {

		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		dots = new ImageView[temppic.length];

		// 循环取得小点图片
		for (int i = 0; i < temppic.length; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);// 都设为未选中状态
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);// 设置为选中状态
	}

	@Override  
	public void onClick(View v) {  
		// The tag set in initBottomDots holds the dot's page index.
		int position = (Integer)v.getTag();  
		// When the page changes, onPageSelected also calls setCurDot, and whichever call comes
		// second finds currentIndex already equal and returns early.
		setCurView(position);  
		setCurDot(position);  
	}  

	@Override  
	public void onPageScrollStateChanged(int arg0) {  
	}  

	@Override  
	public void onPageScrolled(int arg0, float arg1, int arg2) {  
	}  

	@Override  
	public void onPageSelected(int positon) {  
		setCurDot(positon);  
	}  

	private void setCurDot(int positon) {  
		// Out-of-range positions and the already-selected position are ignored, so a repeat call
		// leaves the dots unchanged.
		if (positon < 0 || positon > temppic.length - 1  
				|| currentIndex == positon) {  
			return;  
		}  

		dots[positon].setEnabled(false);  
		dots[currentIndex].setEnabled(true);  

		currentIndex = positon;  
	}  

	private void setCurView(int position) {  
		if (position < 0 || position >= temppic.length) {  
			return;  
		}  

		viewPager.setCurrentItem(position);  
	}  

	@Override  
	public boolean onTouch(View v, MotionEvent event) {  
		float b;

		switch (event.getAction()) {  
		//当屏幕被按下时   
		case MotionEvent.ACTION_DOWN:  
			lastX = (int) event.getX();  
			break;  
			//当滑动是时    
		case MotionEvent.ACTION_MOVE:  
			// A positive b means the finger moved left from where it went down; for example, down
			// at 600 and now at 450 gives 150. More than 100 px on either of the last two pages
			// shows the finish button, and any other move hides it.
			b = (lastX - event.getX());  
			if(b>100 && (currentIndex==views.size()-1 || currentIndex==views.size()-2)){  
				img_btn.setVisibility(View.VISIBLE);
			}else{  
				img_btn.setVisibility(View.GONE);  
			}  
			break;  
		default:  
			break;  
		}  

		// Returning false lets the ViewPager still handle the swipe itself.
		return false;  
	}  

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

}
