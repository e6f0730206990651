/*
 * Lets one finger drag and two fingers pinch the picture by editing an image matrix. Each gesture
 * saves the matrix at its start, and every move rebuilds the matrix from that copy plus the whole
 * offset or scale so far. limit() then centres or clamps it against the screen size before it is
 * applied. The screen size comes from the setters or setmActivity, or else from the view's own
 * size.
 */
package com.example.tuitui99.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片，拖动范围限制在屏幕内
 */
public class DragImageView extends ImageView {

	private int screen_W, screen_H;
	private final Matrix matrix = new Matrix();
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float oldDist;
	private int mode;// 0 无，1 拖动，2 缩放

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 未设置屏幕尺寸时取所在页面的屏幕尺寸
	public void setmActivity(Activity mActivity) {
		if (screen_W == 0)
			screen_W = mActivity.getResources().getDisplayMetrics().widthPixels;
		if (screen_H == 0)
			screen_H = mActivity.getResources().getDisplayMetrics().heightPixels;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null)
			return super.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The fitted matrix of the current scale type is captured before switching to MATRIX,
			// so the picture keeps its place on the first touch.
			if (getScaleType() != ScaleType.MATRIX) {
				matrix.set(getImageMatrix());
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
			}
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers less than 10 px apart are ignored, which keeps oldDist, the divisor below,
			// away from zero.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = 2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == 2 && event.getPointerCount() > 1) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Example: fingers 100 px apart at the second touch and 150 px apart now give
					// scale 1.5, applied around the midpoint saved at that touch.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			limit();
			setImageMatrix(matrix);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = 0;
			break;
		}
		return true;
	}

	private float spacing(MotionEvent event) {
		if (event.getPointerCount() < 2)
			return 0;
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	// 图片比屏幕小时居中，比屏幕大时不留空边
	private void limit() {
		int w = screen_W > 0 ? screen_W : getWidth();
		int h = screen_H > 0 ? screen_H : getHeight();
		RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		// Example: with width 1080, an image 540 px wide at left 100 gives dx = 270 - 100 = 170,
		// which centres it. A wider image is only shifted to close a gap at either edge.
		if (rect.width() <= w)
			dx = (w - rect.width()) / 2 - rect.left;
		else if (rect.left > 0)
			dx = -rect.left;
		else if (rect.right < w)
			dx = w - rect.right;
		if (rect.height() <= h)
			dy = (h - rect.height()) / 2 - rect.top;
		else if (rect.top > 0)
			dy = -rect.top;
		else if (rect.bottom < h)
			dy = h - rect.bottom;
		matrix.postTranslate(dx, dy);
	}
}
