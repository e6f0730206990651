/*
 * Two-method callback: one supplies a video path, the other receives the session id, error code
 * and message.
 */
package com.kwai.opensdk.kwaishare;

/**
 * 分享回调监听
 */
public interface ShareListener {
    /**
     * 尾帧视频的本地路径，不需要时返回空
     */
    String getLastFrameVideo();

    void onResult(String sessionId, int errorCode, String errorMsg);
}
