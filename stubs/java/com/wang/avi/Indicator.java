// Stand-in for the AVLoadingIndicatorView library (com.wang.avi, not served): a loading animation,
// drawn for the current point of its 1-second cycle.
package com.wang.avi;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class Indicator extends Drawable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws the frame at fraction (0..1) of the cycle within getBounds(). */
    public abstract void draw(Canvas canvas, Paint paint, float fraction);

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, paint, (System.currentTimeMillis() % 1000) / 1000f);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
