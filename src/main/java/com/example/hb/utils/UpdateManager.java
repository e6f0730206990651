package com.example.hb.utils;

import android.app.Activity;

/**
 * Update helper of the hb part: showDownloadDialog downloads the package ("url", "name") and
 * hands it to the installer (same as the main app's).
 */
public class UpdateManager extends com.example.tuitui99.api.UpdateManager {

    public UpdateManager(Activity activity) {
        super(activity);
    }
}
