// Stand-in for the Douyin open SDK factory (com.bytedance.sdk.open.douyin.DouYinOpenApiFactory). Sharing and sign-in
// go through the Douyin app; isAppInstalled asks the package manager. The stand-in hands nothing to the app, so a share
// is refused (false) as on a phone without it, and an entry intent carries no response: it is reported as an error intent.
package com.bytedance.sdk.open.douyin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    public static DouYinOpenApi create(final Context context) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppInstalled() {
                try {
                    return context.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean share(Share.Request request) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (handler != null) {
                    handler.onErrorIntent(intent);
                }
                return false;
            }
        };
    }
}
