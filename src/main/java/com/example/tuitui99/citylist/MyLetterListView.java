/*
 * Draws 26 letters in equal bands down the view and turns a touch's Y position into a letter
 * index. Down and move events report a letter only when the index changes and is in range, and
 * that letter is highlighted; up or cancel clears the highlight. The listener gets the letter
 * itself, not its index, and may be null.
 */
package com.example.tuitui99.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The city picker's index bar: letters A-Z from top to bottom; touching or sliding over a letter reports it.
 */
public class MyLetterListView extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter; -1 means none is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // Sets a 12 sp text size, converted to pixels with the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Band height per letter; e.g. a view 520 px tall gives 20 px per letter.
        float single = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#515151"));
            // Puts the baseline three quarters of the way down each band and centres it across the
            // view, so letter i sits inside band i.
            canvas.drawText(LETTERS[i], getWidth() / 2f, single * i + single * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // e.g. y = 130 on a 520 px view gives 130/520*26 = 6.5, truncated to 6, which is "G". A y
        // less than one band above 0 truncates to 0, which is A. At or past the bottom the index
        // is 26 or more and is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
