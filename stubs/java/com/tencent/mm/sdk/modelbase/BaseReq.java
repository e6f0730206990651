// Stand-in for the old WeChat SDK request base (com.tencent.mm.sdk.modelbase.BaseReq); requests are handed on to the served opensdk.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
