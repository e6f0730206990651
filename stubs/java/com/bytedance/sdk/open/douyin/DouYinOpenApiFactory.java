// Stand-in for the Douyin open SDK factory (com.bytedance.sdk.open.douyin.DouYinOpenApiFactory). Sharing and sign-in
// go through the Douyin app; isAppInstalled asks the package manager. The stand-in hands nothing to the app, so a share
// is refused (false) as on a phone without it. The Douyin app answers the entry activity with an intent whose extras
// hold the response: "douyin.type" (2 authorization, 4 share), "douyin.errorCode", "douyin.errorMsg", and
// "douyin.authCode" (authorization) or "douyin.subErrorCode" (share); handleIntent reads them into the response and
// calls onResp. An intent without a response is reported as an error intent.
package com.bytedance.sdk.open.douyin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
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
                Bundle extras = intent != null ? intent.getExtras() : null;
                int type = extras != null ? extras.getInt("douyin.type") : 0;
                BaseResp resp = type == 2 ? new Authorization.Response() : type == 4 ? new Share.Response() : null;
                if (resp == null) {
                    if (handler != null) {
                        handler.onErrorIntent(intent);
                    }
                    return false;
                }
                resp.errorCode = extras.getInt("douyin.errorCode");
                resp.errorMsg = extras.getString("douyin.errorMsg");
                if (resp instanceof Authorization.Response) {
                    ((Authorization.Response) resp).authCode = extras.getString("douyin.authCode");
                } else {
                    ((Share.Response) resp).subErrorCode = extras.getInt("douyin.subErrorCode");
                }
                if (handler != null) {
                    handler.onResp(resp);
                }
                return true;
            }
        };
    }
}
