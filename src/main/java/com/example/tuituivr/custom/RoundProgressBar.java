/*
 * The setters clamp their input and call postInvalidate, which schedules onDraw on the UI thread.
 * All three are synchronized on the view, so a draw does not run while max or progress is being
 * set. onDraw derives the stroke, ring radius and text size from the view's size, draws a
 * translucent white ring, then a green arc from twelve o'clock, then the centred percentage.
 */
package com.example.tuituivr.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress and shows the percentage in its middle. The
 * setters may be called from any thread.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long max = 100;
    private long progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(long max) {
        // Zero or negative falls back to 100, which also keeps the divisions in onDraw away from
        // zero.
        this.max = max > 0 ? max : 100;
        postInvalidate();
    }

    public synchronized void setProgress(long progress) {
        // Clamped into 0..max; for example, 150 with max 100 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 120 px wide view gets a 10 px stroke; widths under 24 px get the 2 px minimum.
        float stroke = Math.max(2f, getWidth() / 12f);
        float center = getWidth() / 2f;
        // Half the stroke is subtracted so the stroke's outer edge stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x66ffffff);
        canvas.drawCircle(center, getHeight() / 2f, radius, paint);
        paint.setColor(0xff39b54a);
        oval.set(center - radius, getHeight() / 2f - radius, center + radius, getHeight() / 2f + radius);
        // -90 degrees is twelve o'clock; progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(0xffffffff);
        paint.setTextSize(radius * 0.6f);
        // Long integer division truncates, so 1 of 3 shows 33%.
        String text = (int) (100 * progress / max) + "%";
        // Centred horizontally by measuring the text. The baseline is lowered by a third of the
        // text size to sit near the vertical middle.
        canvas.drawText(text, center - paint.measureText(text) / 2f, getHeight() / 2f + paint.getTextSize() / 3f, paint);
    }
}
