// Stand-in for the Douyin open SDK response base (com.bytedance.sdk.open.aweme.common.model.BaseResp).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
