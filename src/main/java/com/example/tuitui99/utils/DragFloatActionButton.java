/*
 * An ImageView that the user can drag within its parent and that still acts as a button on a plain
 * tap. On down, onTouchEvent records the raw touch point and the view's position. Once the finger
 * moves farther than the system touch slop, it switches to dragging and moves the view by the
 * finger's offset, kept inside the parent's bounds. On up, only a touch that never became a drag
 * calls performClick. onDraw writes the content description, if any, centered in white 13sp text
 * over the image.
 */
package com.example.tuitui99.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/** A floating button that can be dragged around inside its parent; a tap without dragging still clicks. Its description is its word, drawn on it. */
public class DragFloatActionButton extends ImageView {

	private final int touchSlop;
	/**
	 * Raw screen coordinates are used because the view moves under the finger, which would shift
	 * coordinates measured relative to the view.
	 */
	private float downRawX, downRawY, startX, startY;
	private boolean dragging;
	private final Paint word = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DragFloatActionButton(Context context) {
		this(context, null);
	}

	public DragFloatActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		word.setColor(Color.WHITE);
		word.setTextAlign(Paint.Align.CENTER);
		word.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getContentDescription() != null) {
			// The baseline (height - ascent - descent)/2 centers the text vertically, with ascent
			// negative. For example, height 100, ascent -12 and descent 3 give 54.5.
			canvas.drawText(getContentDescription().toString(), getWidth() / 2f, (getHeight() - word.ascent() - word.descent()) / 2f, word);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			startX = getX();
			startY = getY();
			dragging = false;
			setPressed(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downRawX;
			float dy = event.getRawY() - downRawY;
			// Dragging starts only past the slop, so small jitter during a tap still counts as a
			// click. Once started, it stays on until the next down.
			if (!dragging && Math.hypot(dx, dy) > touchSlop) {
				dragging = true;
				setPressed(false);
			}
			if (dragging) {
				View parent = (View) getParent();
				// Without a parent there is no upper bound, only the floor of 0.
				float maxX = parent != null ? parent.getWidth() - getWidth() : Float.MAX_VALUE;
				float maxY = parent != null ? parent.getHeight() - getHeight() : Float.MAX_VALUE;
				// For example, startX 10 and dx -30 give -20, which is clamped to 0.
				setX(Math.max(0, Math.min(startX + dx, maxX)));
				setY(Math.max(0, Math.min(startY + dy, maxY)));
			}
			return true;
		case MotionEvent.ACTION_UP:
			setPressed(false);
			if (!dragging) {
				performClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			setPressed(false);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
