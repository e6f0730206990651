/*
 * Receives WeChat SDK callbacks for login authorization and sharing, and turns a granted login
 * into an app session. onCreate passes the launching intent to the shared wxApi, which calls back
 * onResp. A granted login code goes to gettoken, which exchanges it with WeChat for access_token,
 * openid and unionid, and then to toLogin, which posts them to the app server. A confirmed server
 * login stores the user info and openid in shared preferences, connects the application socket and
 * opens MainActivity, while failed, denied or cancelled paths show a toast and finish this
 * activity.
 */
package com.example.tuitui99.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.example.hb.MainActivity;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.info.DeviceInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Map;

/**
 * 微信登录与分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 返回类型：登录与分享
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * Both values are compared with baseResp.getType(): 1 marks a login authorization response and
     * 2 a share response.
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏透明
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Dispatching the intent here is what triggers onResp or onReq. The activity sets no
        // layout of its own, so it only lives until a callback path finishes it.
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    /**
     * onResp函数是微信终端程序给第三方应用程序发送消息的回应
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消

                // Denial and cancellation share one branch, and only the response type picks the
                // message, so any type other than share, including login, reports a login failure.
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    T.showAnimErrorToast(WXEntryActivity.this, "分享失败");
                } else {
                    T.showAnimErrorToast(WXEntryActivity.this, "登录失败");
                }

                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 成功
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The cast holds because type 1 responses answer a SendAuth request. The
                        // code is a one-time authorization code, and the activity stays open until
                        // gettoken's exchange ends.
                        String code = ((SendAuth.Resp) baseResp).code;
                        Log.e("code : ", code + "");
                        gettoken(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        T.showToastLong(WXEntryActivity.this, "分享成功");

                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void onReq(BaseReq arg0) {
    }

    /**
     * Exchanges the authorization code for WeChat tokens with an OkGo GET tagged with this
     * activity, parses the JSON reply into a map and hands the identifiers to toLogin.
     */
    private void gettoken(String code) {
        String getCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET"
                + "&code=" + code + "&grant_type=authorization_code";
        GetRequest<String> sl = OkGo.<String>get(getCodeRequest).tag(this);
        sl.headers("User-Agent", "android");
        sl.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("", "onSuccess: " + response.body());
                Map<String, Object> body = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                String access_token = null;
                String openid = null;
                String unionid = null;
                // Only access_token is checked before openid and unionid are read with toString,
                // so the reply is expected to carry all three together.
                if (body != null && body.get("access_token") != null) {
                    access_token = body.get("access_token").toString();
                    openid = body.get("openid").toString();
                    unionid = body.get("unionid").toString();
                    toLogin(access_token, openid, unionid);
                } else {
                    T.showAnimToast(WXEntryActivity.this, "微信授权失败");
                    WXEntryActivity.this.finish();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or HTTP error ends the same way as an unparseable or token-less body.
                T.showAnimToast(WXEntryActivity.this, "微信授权失败");
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * Posts the WeChat identifiers to the app's login endpoint, together with the push
     * registration id, the device UUID, the application-wide isnew flag and a fixed type value.
     */
    private void toLogin(String accessToken, String openId, String unionId) {
        if (!NetworkUtils.isAvailable(WXEntryActivity.this)) {
            T.showAnimToast(WXEntryActivity.this, "请先连接网络");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        params.put("unionid", unionId);
        params.put("isnew", MyApplication.isnew);
        params.put("registrationId", JPushInterface.getRegistrationID(WXEntryActivity.this));
        params.put("type", "lookHouse");
        params.put("IMEI", DeviceInfo.getUUID(WXEntryActivity.this));

        PostRequest<String> l = OkGo.<String>post(URL_PATH.getNewUserLogin()).tag(this);
        l.params(params);
        l.headers("User-Agent", "android");
        l.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());

                // Failure covers an unparseable body, a missing success key or a success value of
                // false, and the cast expects the parser to yield a Boolean. For example, a body
                // of {"success":false,"msg":"x"} shows x, while a non-JSON body is shown as raw
                // text.
                if (map == null || map.get("success") == null || !(boolean) map.get("success")) {
                    String message = map != null && map.get("msg") != null ? map.get("msg").toString() : body;

                    T.showToast(WXEntryActivity.this, message);

                    WXEntryActivity.this.finish();
                    return;
                }

                // The con value holds the user record as a JSON string. It is saved whole under
                // uesrInfo and then parsed again to pull out openid.
                SharedPreferencesUtils.setParam(WXEntryActivity.this, "uesrInfo", map.get("con").toString());
                SharedPreferencesUtils.setParam(WXEntryActivity.this, "openid", (JsonUtil.parseJsonObjectStrToMapString(map.get("con").toString())).get("openid"));

                // Reading openid back from preferences confirms that the stored record carried
                // one. An empty value aborts before the socket is connected.
                if (StrUtils.isEmpty(SharedPreferencesUtils.getParam(WXEntryActivity.this, "openid", "").toString())) {
                    T.showAnimErrorToast(WXEntryActivity.this, "登录失败");
                    WXEntryActivity.this.finish();
                    return;
                }

                T.showAnimSuccessToast(WXEntryActivity.this, "登录成功");

                MyApplication.getInstance().getSocket().connect();

                Intent intent = new Intent();
                // The from extra marks this activity as the origin of the MainActivity launch.
                intent.putExtra("from", "WXEntryActivity");
                intent.setClass(WXEntryActivity.this, MainActivity.class);
                WXEntryActivity.this.startActivity(intent);
                WXEntryActivity.this.finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A server error closes the activity without a toast.
                WXEntryActivity.this.finish();
            }
        });
    }

}
