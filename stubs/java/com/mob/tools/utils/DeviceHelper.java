// Stand-in for the MobTech tools device helper (com.mob.tools.utils.DeviceHelper): only the running Application.
package com.mob.tools.utils;

import android.app.Application;

public class DeviceHelper {
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
