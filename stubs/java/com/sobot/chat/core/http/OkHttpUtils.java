// Stand-in for the Sobot chat SDK's HTTP helper (com.sobot.chat.core.http.OkHttpUtils): only its main-thread runner.
package com.sobot.chat.core.http;

import android.os.Handler;
import android.os.Looper;

public class OkHttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        MAIN.post(r);
    }
}
