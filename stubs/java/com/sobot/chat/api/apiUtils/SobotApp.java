// Stand-in for the Sobot chat SDK's application-context holder (com.sobot.chat.api.apiUtils.SobotApp).
package com.sobot.chat.api.apiUtils;

import android.content.Context;

public class SobotApp {
    private static Context context;

    public static void setApplicationContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext();
        }
    }

    /** The context handed to the SDK, or else the running application. */
    public static Context getApplicationContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }
}
