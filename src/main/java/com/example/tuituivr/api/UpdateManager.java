package com.example.tuituivr.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Update check of the VR part (same as the main app's), plus the installed version code.
 */
public class UpdateManager extends com.example.tuitui99.api.UpdateManager {

    public UpdateManager(Context context) {
        super(context);
    }

    public int getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
