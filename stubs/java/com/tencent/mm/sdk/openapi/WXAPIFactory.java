// Stand-in for the old WeChat SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory): hands every call on to the served
// WeChat opensdk (com.tencent.mm.opensdk), translating the old request and response classes.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final com.tencent.mm.opensdk.openapi.IWXAPI api =
                com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId, checkSignature);
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return api.getWXAppSupportAPI();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                com.tencent.mm.opensdk.modelbase.BaseReq r = toOpen(req);
                return r != null && api.sendReq(r);
            }

            @Override
            public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
                return api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
                    @Override
                    public void onReq(final com.tencent.mm.opensdk.modelbase.BaseReq r) {
                        BaseReq req = new BaseReq() {
                            @Override
                            public int getType() {
                                return r.getType();
                            }
                        };
                        req.transaction = r.transaction;
                        handler.onReq(req);
                    }

                    @Override
                    public void onResp(final com.tencent.mm.opensdk.modelbase.BaseResp r) {
                        BaseResp resp = new BaseResp() {
                            @Override
                            public int getType() {
                                return r.getType();
                            }
                        };
                        resp.errCode = r.errCode;
                        resp.errStr = r.errStr;
                        resp.transaction = r.transaction;
                        handler.onResp(resp);
                    }
                });
            }
        };
    }

    private static com.tencent.mm.opensdk.modelbase.BaseReq toOpen(BaseReq req) {
        if (req instanceof PayReq) {
            PayReq p = (PayReq) req;
            com.tencent.mm.opensdk.modelpay.PayReq o = new com.tencent.mm.opensdk.modelpay.PayReq();
            o.appId = p.appId;
            o.partnerId = p.partnerId;
            o.prepayId = p.prepayId;
            o.nonceStr = p.nonceStr;
            o.timeStamp = p.timeStamp;
            o.packageValue = p.packageValue;
            o.sign = p.sign;
            o.transaction = p.transaction;
            return o;
        }
        if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Req s = (SendMessageToWX.Req) req;
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage m = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
            if (s.message != null) {
                if (s.message.mediaObject instanceof WXImageObject) {
                    com.tencent.mm.opensdk.modelmsg.WXImageObject image = new com.tencent.mm.opensdk.modelmsg.WXImageObject();
                    image.imagePath = ((WXImageObject) s.message.mediaObject).imageUrl;
                    m.mediaObject = image;
                }
                m.thumbData = s.message.thumbData;
            }
            com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req o = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
            o.transaction = s.transaction;
            o.message = m;
            o.scene = s.scene;
            return o;
        }
        return null;
    }
}
