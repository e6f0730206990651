/*
 * Enum with a single constant, so only one page type can be chosen.
 */
package com.kwai.opensdk.kwaishare;

/**
 * 分享页面类型
 */
public enum SharePage {
    KWAI_EDITOR
}
