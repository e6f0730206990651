/*
 * Plays a bundled notification sound and can vibrate, keeping one shared static player and
 * vibrator. Every call to playBeepSoundAndVibrate first runs init, which builds and prepares a
 * fresh player from the raw resource noti. The player releases itself and clears the shared
 * reference when playback completes or fails. A load failure leaves the reference null, so
 * playback is skipped.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

public class BeepManager {
    private static final float BEEP_VOLUME = 1.0F;
    /**
     * Vibration length in milliseconds: 6000 gives six seconds for each call.
     */
    private static final long VIBRATE_DURATION = 6000L;
    private static AssetFileDescriptor file;
    private static MediaPlayer mediaPlayer;
    private static Vibrator vibrator;

    public BeepManager() {
    }

    public static void playBeepSoundAndVibrate(Activity activity, boolean playBeep, boolean vibrate) {
        init(activity);
        // When no beep is wanted, the player that init just prepared is released at once. A null
        // player (a failed load or an earlier release) skips both branches.
        if (mediaPlayer != null && playBeep) {
            mediaPlayer.start();
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (vibrate) {
            vibrator.vibrate(VIBRATE_DURATION);
        }

    }

    public static void init(Activity activity) {
        vibrator = (Vibrator)activity.getSystemService("vibrator");
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                player.release();
                BeepManager.mediaPlayer = null;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer player, int what, int extra) {
                player.release();
                BeepManager.mediaPlayer = null;
                return true;
            }
        });
        file = activity.getResources().openRawResourceFd(R.raw.noti);

        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // The descriptor can be closed once the player has its data source, because the player
            // keeps its own reference.
            file.close();
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // Nulling the shared player on a load failure makes playBeepSoundAndVibrate skip start
            // and release.
            mediaPlayer = null;
        }

    }
}
