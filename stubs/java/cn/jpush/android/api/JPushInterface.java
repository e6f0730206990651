// Stand-in for the JPush push-service client (cn.jpush.android.api.JPushInterface). init registers this install: it makes
// a registration id once and keeps it with the app's data (its SharedPreferences), so the id stays the same across starts;
// getRegistrationID answers it ("" before init). Alias requests succeed (code 0) once registered and fail (code 6002)
// before, reported on the main thread. Starting/stopping the local push service is kept as state.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final int ERROR_NOT_REGISTERED = 6002;
    private static final String PREFS = "cn.jpush.android", REGISTRATION_ID = "registration_id";
    private static boolean running;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        running = true;
        if (getRegistrationID(context).isEmpty()) {
            prefs(context).edit().putString(REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "").substring(0, 19)).commit();
        }
    }

    public static boolean isPushStopped(Context context) {
        return !running;
    }

    public static void resumePush(Context context) {
        running = true;
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(REGISTRATION_ID, "");
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        final int code = getRegistrationID(context).isEmpty() ? ERROR_NOT_REGISTERED : 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, (Set<String>) null);
            }
        });
    }
}
