// Stand-in for the Kuaishou open SDK API (com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI).
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.postshare.MultiMediaClip;

public interface IKwaiOpenAPI {
    void setShowDefaultLoading(boolean show);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    String getOpenAPISessionId();

    boolean sendReq(MultiMediaClip.Req req, Activity activity);
}
