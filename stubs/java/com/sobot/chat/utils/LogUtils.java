// Stand-in for the Sobot chat SDK's logger (com.sobot.chat.utils.LogUtils).
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {
    public static boolean isDebug = true;

    public static void i(String msg) {
        if (isDebug) {
            Log.i("sobot", msg);
        }
    }
}
