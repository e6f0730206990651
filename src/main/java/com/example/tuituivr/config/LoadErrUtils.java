/*
 * Replaces a screen's content with a generated error panel and routes taps on that panel to a
 * callback supplied by the caller. showErrView builds a full-size vertical layout with an image
 * and two text lines, adds it to rootView and hides mainUI. The callback travels through the
 * static onErrClickClass field: OnErrClick copies it when constructed, and the field is then
 * cleared, so the field only holds the callback during one showErrView call.
 */
package com.example.tuituivr.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tuituivr.R;

public class LoadErrUtils {

	/**
	 * Holds the callback only while showErrView runs; OnErrClick reads it in its field
	 * initializer.
	 */
	static OnErrClickClass onErrClickClass;
	public interface OnErrClickClass{
		void OnErrClick(View clickedView,View rootView,View showErrView);
		
	}
	
	/**
	 * rootView must be a ViewGroup because it is cast to one before the panel is added. Each call
	 * creates a new panel, so calling again without removing the previous panel adds a second one.
	 */
	public void showErrView(Context context,View rootView,View mainUI,OnErrClickClass onErrClickClass1){
		this.onErrClickClass = onErrClickClass1;
		//创建错误视图
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams linearLayout_lp = new LinearLayout.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(linearLayout_lp);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundResource(R.color.transparent_p2);
		
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.fail);
		
		TextView textView = new TextView(context);
		ViewGroup.LayoutParams textView_lp = new ViewGroup.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textView_lp);
		textView.setGravity(Gravity.CENTER);
		textView.setText("网络开了小差");
		int textColor = R.color.addhouse_txt;
		textView.setTextColor(context.getResources().getColor(textColor));
		float textSize = 16;
		textView.setTextSize(textSize);
		
		
		TextView textView1 = new TextView(context);
		ViewGroup.LayoutParams textView_lp1 = new ViewGroup.LayoutParams
				(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textView1.setLayoutParams(textView_lp1);
		textView1.setGravity(Gravity.CENTER);
		textView1.setText("请点击页面刷新");
		int textColor1 = R.color.addhouse_btn;
		textView1.setTextColor(context.getResources().getColor(textColor1));
		float textSize1 = 12;
		textView1.setTextSize(textSize1);
		
		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		linearLayout.addView(textView1);
		//添加错误视图到界面
		ViewGroup parent2 = (ViewGroup) rootView;
		parent2.removeView(linearLayout);
		parent2.addView(linearLayout);
		
		
		mainUI.setVisibility(View.GONE);
		linearLayout.setOnClickListener(new OnErrClick(rootView,linearLayout));
		// Clearing happens after the listener is constructed because OnErrClick copies the
		// callback at construction; if it were cleared earlier, the listener would hold null and
		// taps would do nothing.
		onErrClickClass = null;
	}

	class OnErrClick implements OnClickListener{

		View showErrView;
		View rootView;
		/**
		 * Captured from the static field when the listener is created, so later changes to that
		 * field do not affect this listener.
		 */
		OnErrClickClass errClickClass = onErrClickClass;
		public OnErrClick(View rootView,View showErrView) {
			this.showErrView = showErrView;
			this.rootView = rootView;
		}
		@Override
		public void onClick(View arg0) {
			// Gives the callback the tapped view, the root view and the panel; with no callback a
			// tap does nothing.
			if (errClickClass != null) {
				errClickClass.OnErrClick(arg0, rootView, showErrView);
			}
		}

	}

}
