// Stand-in for the Kuaishou open SDK result callback (com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener).
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
