/*
 * Plays voice clips through one static MediaPlayer that is created on first use, reset before each
 * new clip and kept until release. Both play methods get the player from player(), set the source,
 * prepare synchronously and start it. pause and resume share the isPause flag, so resume restarts
 * only a clip that pause stopped. After release, the next play builds a fresh player.
 */
package com.example.hb.chatutils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * One shared MediaPlayer for chat voice clips.
 */
public class MediaPlayManager {
    private static MediaPlayer mPlayer;
    private static boolean isPause;

    private static MediaPlayer player(MediaPlayer.OnCompletionListener listener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // On a playback error the player is reset; returning false also lets MediaPlayer call
            // the completion listener.
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // Reset returns a reused player to the idle state, which setDataSource needs.
            mPlayer.reset();
        }
        mPlayer.setOnCompletionListener(listener);
        return mPlayer;
    }

    /** Plays a file path or URL. */
    public static void playSound(String source, MediaPlayer.OnCompletionListener listener) {
        try {
            MediaPlayer p = player(listener);
            p.setDataSource(source);
            p.prepare();
            p.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                // A failed start still reports completion so the caller can restore its UI;
                // playSound2 only logs.
                listener.onCompletion(mPlayer);
            }
        }
    }

    public static void playSound2(AssetFileDescriptor fd, MediaPlayer.OnCompletionListener listener) {
        try {
            MediaPlayer p = player(listener);
            p.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            p.prepare();
            p.start();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // isPause is set only by pause and cleared by each play, so resume does nothing after a
        // new clip starts.
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
