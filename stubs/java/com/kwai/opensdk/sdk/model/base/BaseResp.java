// Stand-in for the Kuaishou open SDK response (com.kwai.opensdk.sdk.model.base.BaseResp).
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public String sessionId;
    public int errorCode;
    public String errorMsg;

    public BaseResp(String sessionId, int errorCode, String errorMsg) {
        this.sessionId = sessionId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
