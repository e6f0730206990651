/*
 * Records microphone audio to one file whose path is fixed when the object is built. start()
 * configures, prepares and starts a fresh MediaRecorder. stop() ends and releases it.
 * getAmplitude() polls the level in between. The recorder field is the only changing state. It is
 * non-null only after a start() that did not fail and before the next stop().
 */
package com.example.tuituivr.recorder.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

/**
 * Records the microphone to <storage>/folder/fileName.mp4 (AAC in MPEG-4).
 */
public class RecorderUtil {
    private final File file;
    private MediaRecorder recorder;

    public RecorderUtil(String folder, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // Creates any missing parent folders as well; a folder that already exists is left as it
        // is.
        dir.mkdirs();
        file = new File(dir, fileName + ".mp4");
    }

    public void start() {
        try {
            // MediaRecorder needs these setters in this order before prepare(): source, then
            // format, then encoder, then output file; otherwise it throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // stop() is reused to clean up. On a recorder that never started, recorder.stop()
            // throws, so the file is deleted; the recorder is then released and the field reset to
            // null.
            stop();
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                // Throws a RuntimeException when nothing valid was recorded, for example when stop
                // follows start at once; the unusable file is deleted.
                recorder.stop();
            } catch (RuntimeException e) {
                file.delete();
            }
            recorder.release();
            // Clearing the field makes a second stop() do nothing and makes getAmplitude() return
            // 0.
            recorder = null;
        }
    }

    /** The loudest level since the last call, 0 when not recording. */
    public double getAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }
}
