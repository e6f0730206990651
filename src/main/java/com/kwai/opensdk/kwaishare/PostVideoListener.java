/*
 * Single-method callback interface that receives one boolean outcome through onResult.
 */
package com.kwai.opensdk.kwaishare;

/**
 * 发布视频回调：是否成功调起快手发布页
 */
public interface PostVideoListener {
    void onResult(boolean result);
}
