// Stand-in for the Kuaishou open SDK app check (com.kwai.opensdk.sdk.utils.VerifyAppUtil): asks the package manager.
package com.kwai.opensdk.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VerifyAppUtil {
    private static final String[] KWAI_PACKAGES = {"com.smile.gifmaker", "com.kuaishou.nebula"};

    public static boolean isKwaiAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        for (String p : KWAI_PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
