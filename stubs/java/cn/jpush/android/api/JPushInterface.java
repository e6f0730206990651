// Stand-in for the JPush push-service client (cn.jpush.android.api.JPushInterface). The push server can't be reached,
// so the device never gets a registration id: getRegistrationID answers "" and alias requests fail (code 6002,
// reported on the main thread). Starting/stopping the local push service is kept as state.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static final int ERROR_NOT_REGISTERED = 6002;
    private static boolean running;

    public static void init(Context context) {
        running = true;
    }

    public static boolean isPushStopped(Context context) {
        return !running;
    }

    public static void resumePush(Context context) {
        running = true;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NOT_REGISTERED, alias, (Set<String>) null);
            }
        });
    }
}
