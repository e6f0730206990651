/*
 * Enum with a single constant, so only one share channel can be chosen.
 */
package com.kwai.opensdk.kwaishare;

/**
 * 分享渠道
 */
public enum SharePlatform {
    KWAI
}
