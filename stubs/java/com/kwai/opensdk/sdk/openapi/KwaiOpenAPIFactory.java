// Stand-in for the Kuaishou open SDK factory (com.kwai.opensdk.sdk.openapi.KwaiOpenAPIFactory). Requests go to the
// Kuaishou app; where the phone lacks it (always here) a request fails: sendReq answers false and the listeners get an
// error response for the request's session.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.postshare.MultiMediaClip;
import com.kwai.opensdk.sdk.utils.VerifyAppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPIFactory {
    private static final int ERR_APP_NOT_INSTALLED = -1005;
    private static final int ERR_NOT_SUPPORTED = -1;

    public static IKwaiOpenAPI createKwaiOpenAPI(Context context, String appId) {
        return new IKwaiOpenAPI() {
            private final String sessionId = UUID.randomUUID().toString();
            private final List<IKwaiAPIEventListener> listeners = new ArrayList<>();

            @Override
            public void setShowDefaultLoading(boolean show) {
            }

            @Override
            public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
                if (listener != null) {
                    listeners.add(listener);
                }
            }

            @Override
            public String getOpenAPISessionId() {
                return sessionId;
            }

            @Override
            public boolean sendReq(MultiMediaClip.Req req, Activity activity) {
                BaseResp resp = VerifyAppUtil.isKwaiAppInstalled(activity)
                        ? new BaseResp(req.sessionId, ERR_NOT_SUPPORTED, "request can't be handed to the Kwai app")
                        : new BaseResp(req.sessionId, ERR_APP_NOT_INSTALLED, "Kwai app is not installed");
                for (IKwaiAPIEventListener l : new ArrayList<>(listeners)) {
                    l.onRespResult(resp);
                }
                return false;
            }
        };
    }
}
