/*
 * Shows an error message as a centered long-duration Toast with a custom layout. Its root view
 * animates in with modal_in and animates out with modal_out after one second.
 */
package com.example.hb.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hb.R;
import com.example.hb.dialog.OptAnimationLoader;

public class TPromptError extends Toast {

	private Context mContext;
	private Handler handler = new Handler();
	private AnimationSet mModalInAnim;
	private AnimationSet mModalOutAnim;
	private TextView chapterNameTV;
	private RelativeLayout rl_root;//this view for animaiton
	public TPromptError(Context context) {
		super(context);
		this.mContext = context;
		// The casts require both anim resources to define animation sets.
		mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(context, R.anim.modal_in);
		mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(mContext, R.anim.modal_out);
		initView();
	}

	protected void initView() {
		View rootView = LayoutInflater.from( mContext).inflate(R.layout.book_reading_toast_error, null);
		rl_root = (RelativeLayout) rootView.findViewById(R.id.rl_root);
		chapterNameTV = (TextView) rootView.findViewById(R.id.chapterName);
		setGravity(Gravity.CENTER, 0, 0);
		setDuration(Toast.LENGTH_LONG);
		setView(rootView);
	}
	
	public void showToast(String chapterName){
		// Does nothing if the layout lacks the chapterName view.
		if(chapterNameTV != null){
			chapterNameTV.setText(chapterName);
			// Each call sets the entry animation to 250 ms.
			mModalInAnim.setDuration(250);//set animaiton duration
			rl_root.setVisibility(View.VISIBLE);
			rl_root.startAnimation(mModalInAnim);
			show();
			// After 1000 ms the content is hidden and plays its exit animation, while the toast
			// window itself lasts for Toast.LENGTH_LONG.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					rl_root.setVisibility(View.INVISIBLE);
					rl_root.startAnimation(mModalOutAnim);
				}
			}, 1000);
		}
	}
	
}
