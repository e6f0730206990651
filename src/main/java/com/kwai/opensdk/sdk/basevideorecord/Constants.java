/*
 * Holds one public static final integer constant, a negative code.
 */
package com.kwai.opensdk.sdk.basevideorecord;

public class Constants {
    public static final int CODE_APP_NEED_UPGREAD = -1006;
}
