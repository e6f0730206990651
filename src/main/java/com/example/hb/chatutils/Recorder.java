package com.example.hb.chatutils;

/**
 * A finished voice recording: its length in seconds and its file.
 */
public class Recorder {
    private final float time;
    private final String filePath;

    public Recorder(float time, String filePath) {
        this.time = time;
        this.filePath = filePath;
    }

    public float getTime() {
        return time;
    }

    public String getFilePath() {
        return filePath;
    }
}
