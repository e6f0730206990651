/*
 * Holds recording settings: a CaptureQuality preset for video, plus audio sample rate, channel
 * count and bitrate, and two encoder switches. Defaults are the lowest portrait preset and 44100
 * Hz mono audio at 64000 bps, with hardware encoding and high profile off. The four-argument
 * constructor sets everything except the two switches.
 */
package com.kwai.opensdk.kwaishare.record;

/**
 * 录制选项配置类
 */
public class CaptureOption {

    /**
     * Holds a shared enum constant, so calling a setter on the returned CaptureQuality changes
     * that preset for every holder.
     */
    CaptureQuality captureQuality = CaptureQuality.PORTRAIT_NORMAL;

    /**
     * 采样率
     */
    int audioSampleRate = 44100;

    /**
     * 采用的声道的数量
     */
    int audioChannelNums = 1;

    /**
     * 比特率
     */
    int audioBitrateBps = 64 * 1000;

    /**
     * 硬编
     */
    boolean supportHardEncode = false;

    /**
     * 使用 High Profile 编码
     */
    boolean useHighProfile = false;

    public CaptureOption() {
    }

    /**
     * Values are stored as given with no range check, and a null quality is kept.
     */
    public CaptureOption(CaptureQuality captureQuality, int audioSampleRate, int audioChannelNums, int audioBitrateBps) {
        this.captureQuality = captureQuality;
        this.audioSampleRate = audioSampleRate;
        this.audioChannelNums = audioChannelNums;
        this.audioBitrateBps = audioBitrateBps;
    }

    /**
     * 录制清晰度
     */
    public CaptureQuality getCaptureQuality() {
        return captureQuality;
    }

    public void setCaptureQuality(CaptureQuality captureQuality) {
        this.captureQuality = captureQuality;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioChannelNums() {
        return audioChannelNums;
    }

    public void setAudioChannelNums(int audioChannelNums) {
        this.audioChannelNums = audioChannelNums;
    }

    public int getAudioBitrateBps() {
        return audioBitrateBps;
    }

    public void setAudioBitrateBps(int audioBitrateBps) {
        this.audioBitrateBps = audioBitrateBps;
    }

    public boolean isSupportHardEncode() {
        return supportHardEncode;
    }

    public void setSupportHardEncode(boolean supportHardEncode) {
        this.supportHardEncode = supportHardEncode;
    }

    public boolean isUseHighProfile() {
        return useHighProfile;
    }
    public void setUseHighProfile(boolean useHighProfile) {
        this.useHighProfile = useHighProfile;
    }
}
