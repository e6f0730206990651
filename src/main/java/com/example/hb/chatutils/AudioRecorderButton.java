/*
 * ACTION_DOWN starts an AMR recording in a new file under the cache's "voice" folder. While the
 * finger moves, cancel tracks whether it has left the button, and the text changes to match. UP or
 * CANCEL stops the recorder. The file is deleted if the recording was cancelled, failed or lasted
 * under a second; otherwise it is handed to the listener.
 */
package com.example.hb.chatutils;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.util.UUID;

/**
 * Hold to record a voice message, release to send it, slide up off the button to cancel.
 * Recordings shorter than one second are dropped.
 */
public class AudioRecorderButton extends Button {
    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private static final String TEXT_CANCEL = "松开手指，取消发送";
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private boolean cancel;
    private AudioFinishRecorderListener listener;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Cancels when the finger is more than half the button's height above its top
                    // or past either side edge. For a height of 100, y below -50 cancels.
                    cancel = event.getY() < -getHeight() / 2f || event.getX() < 0 || event.getX() > getWidth();
                    setText(cancel ? TEXT_CANCEL : TEXT_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish(event.getAction() == MotionEvent.ACTION_CANCEL || cancel);
                break;
        }
        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }

    private void start() {
        // Falls back to the internal cache when external storage is unavailable.
        File dir = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir(), "voice");
        dir.mkdirs();
        filePath = new File(dir, UUID.randomUUID() + ".amr").getAbsolutePath();
        cancel = false;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // The start time is taken only once recording has begun, so the measured length
            // excludes setup.
            startTime = System.currentTimeMillis();
            setText(TEXT_RECORDING);
        } catch (Exception e) {
            e.printStackTrace();
            release();
            Toast.makeText(getContext(), "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void finish(boolean cancelled) {
        setText(TEXT_NORMAL);
        // recorder is null if start() failed, so there is nothing to stop.
        if (recorder == null) return;
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        if (cancelled || !stopped || seconds < 1f) {
            new File(filePath).delete();
            // The short-recording toast appears only when the user did not cancel.
            if (!cancelled) Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        } else if (listener != null) {
            listener.onFinish(seconds, filePath);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
