// Stand-in for the THETA sample code's live-view display (com.theta360.sample.v2.view.MJpegView): a plain View that,
// while playing, reads frames from its source on a background thread and draws the latest one fitted to the view.
package com.theta360.sample.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class MJpegView extends View {
    private volatile MJpegInputStream source;
    private volatile boolean playing;
    private volatile Bitmap frame;
    private Thread reader;

    public MJpegView(Context context) {
        super(context);
    }

    public MJpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(MJpegInputStream source) {
        this.source = source;
        if (playing) {
            startReader();
        }
    }

    public void play() {
        playing = true;
        if (source != null) {
            startReader();
        }
    }

    public void stopPlay() {
        playing = false;
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
    }

    private void startReader() {
        if (reader != null) {
            return;
        }
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap next;
                    while (playing && source != null && (next = source.readMJpegFrame()) != null) {
                        frame = next;
                        postInvalidate();
                        Thread.sleep(100);
                    }
                } catch (IOException | InterruptedException ignored) {
                }
            }
        }, "MJpegView");
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap b = frame;
        if (b != null) {
            canvas.drawBitmap(b, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
