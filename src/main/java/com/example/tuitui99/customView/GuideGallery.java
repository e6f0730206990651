/*
 * Turns every fling into one left or right D-pad key press, so Gallery advances one picture
 * instead of scrolling by velocity. When attached to a HouseManagerDetailActivity, it also flips
 * that activity's timer task's timeCondition while a finger is down.
 */
package com.example.tuitui99.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.example.tuitui99.HouseManagerDetailActivity;

/** A picture gallery that moves one picture per fling and holds the activity's auto-play while touched. */
public class GuideGallery extends Gallery {

	private Activity imageActivity;

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageActivity(Activity activity) {
		imageActivity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A finger moving right shows the previous picture; missing events default to the next
		// one.
		boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
		onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (imageActivity instanceof HouseManagerDetailActivity) {
			HouseManagerDetailActivity.ImageTimerTask task = ((HouseManagerDetailActivity) imageActivity).timeTaks;
			if (task != null) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN) {
					// Cleared on press. On release or cancel it is set again and notifyAll is
					// called under the task's monitor, so a thread waiting on the task can resume.
					task.timeCondition = false;
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					synchronized (task) {
						task.timeCondition = true;
						task.notifyAll();
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
