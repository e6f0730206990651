/*
 * Lists six video presets, three portrait and three landscape, each giving frame rate, width,
 * height and initial, minimum and maximum bitrates in kbps. Each landscape entry swaps its
 * portrait twin's width and height. Every preset runs at 25 fps, starts at its minimum bitrate and
 * caps at 8000 kbps.
 */
package com.kwai.opensdk.kwaishare.record;

public enum CaptureQuality {
    /**
     * 方向为垂直 (宽 < 高), 最低清晰度
     */
    PORTRAIT_NORMAL(25, 376, 640, 1800, 1800, 8000),

    /**
     * 方向为垂直, 高清
     */
    PORTRAIT_HIGH(25, 540, 960, 2500, 2500, 8000),

    /**
     * 方向为垂直, 超清
     */
    PORTRAIT_SUPER_HIGH(25, 720, 1280, 5000, 5000, 8000),

    /**
     * 方向为水平 (宽 > 高), 最低清晰度
     */
    LANDSCAPE_NORMAL(25, 640, 376, 1800, 1800, 8000),

    /**
     * 方向为水平, 高清
     */
    LANDSCAPE_HIGH(25, 960, 540, 2500, 2500, 8000),

    /**
     * 方向为水平, 超清
     */
    LANDSCAPE_SUPER_HIGH(25, 1280, 720, 5000, 5000, 8000);

    /** 目标帧率 */
    int videoTargetFPS;

    /** 目标宽 */
    int videoTargetWidth;

    /** 目标高 */
    int videoTargetHeight;

    /** 目标比特率，启动预估，采集过程可变 */
    int videoInitBitrateKbps;

    /** 最小比特率*/
    int videoMinBitrateKbps;

    /** 最大比特率 */
    int videoMaxBitrateKbps;


    /**
     * Arguments come in the order fps, width, height, initial, minimum, maximum, so PORTRAIT_HIGH
     * is 25 fps at 540x960, starting at 2500 kbps within 2500 to 8000.
     */
    CaptureQuality(int videoTargetFPS, int videoTargetWidth, int videoTargetHeight, int videoInitBitrateKbps, int videoMinBitrateKbps, int videoMaxBitrateKbps) {
        this.videoTargetFPS = videoTargetFPS;
        this.videoTargetWidth = videoTargetWidth;
        this.videoTargetHeight = videoTargetHeight;
        this.videoInitBitrateKbps = videoInitBitrateKbps;
        this.videoMinBitrateKbps = videoMinBitrateKbps;
        this.videoMaxBitrateKbps = videoMaxBitrateKbps;
    }

    /**
     * Setters mutate the shared constant, so a change is seen by every CaptureOption using that
     * preset for the rest of the process; the minimum and maximum bitrates have no setters.
     */
    public void setVideoTargetFPS(int videoTargetFPS) {
        this.videoTargetFPS = videoTargetFPS;
    }

    public void setVideoInitBitrateKbps(int videoInitBitrateKbps) {
        this.videoInitBitrateKbps = videoInitBitrateKbps;
    }

    public void setVideoTargetWidth(int videoTargetWidth) {
        this.videoTargetWidth = videoTargetWidth;
    }

    public void setVideoTargetHeight(int videoTargetHeight) {
        this.videoTargetHeight = videoTargetHeight;
    }

    public int getVideoTargetFPS() {
        return videoTargetFPS;
    }

    public int getVideoTargetWidth() {
        return videoTargetWidth;
    }

    public int getVideoTargetHeight() {
        return videoTargetHeight;
    }

    public int getVideoInitBitrateKbps() {
        return videoInitBitrateKbps;
    }

    public int getVideoMinBitrateKbps() {
        return videoMinBitrateKbps;
    }

    public int getVideoMaxBitrateKbps() {
        return videoMaxBitrateKbps;
    }
}
