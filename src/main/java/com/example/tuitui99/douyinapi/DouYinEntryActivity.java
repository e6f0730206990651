/*
 * Receives the Douyin open SDK's callbacks after a share or an authorization. onCreate passes the
 * launching intent to handleIntent, which calls back onResp, onReq or onErrorIntent. A failed
 * share shows a toast. A successful authorization posts the auth code with the saved cookie to an
 * account-adding endpoint through OkGo, then shows the server's msg and finishes. A failed
 * authorization shows a toast and finishes.
 */
package com.example.tuitui99.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vincent.filepicker.ToastUtil;

import java.util.Map;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;
    private ServiceCheck network;
    private MyAppData myApp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from Douyin are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 4: share response, 2: authorization response
        if (resp.getType() == 4) {
            Share.Response response = (Share.Response) resp;
            // Only a failed share is reported. A successful share shows nothing and does not
            // finish the activity.
            if (!response.isSuccess()) {
                Toast.makeText(this, "分享失败,errorCode: " + response.errorCode + "subcode" + response.subErrorCode + " Error Msg : " + response.errorMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (resp.getType() == 2) {
            Authorization.Response response = (Authorization.Response) resp;
            if (resp.isSuccess()) {
                // Appends an IsTemplate=1 pair to the cookie string saved under "Cookie" in shared
                // preferences.
                String Str_Cookie = SharedPreferencesUtils.getParam(this, "Cookie", "")+";IsTemplate=1";
                myApp = (MyAppData) getApplication();
                network = myApp.getServiceCheck();
                // Falls back to a new ServiceCheck when the application holds none, because its
                // CityNameJX and v5 fields are needed to build the request URL.
                if (network== null) {
                    network = new ServiceCheck(DouYinEntryActivity.this);
                }

                // The authorization code returned by the SDK is the only form parameter sent to
                // the server.
                String auth_code = response.authCode;


                // The host prefix comes from network.CityNameJX and the path segment from
                // network.v5.
                String url_add_dy_acounts = "https://" + network.CityNameJX + ".housing-portal.example/" + network.v5 + "/?wx/videopushhouse/addAcount.html";
                OkGo.<String>post(url_add_dy_acounts)
                        .headers("Cookie", Str_Cookie)
                        .params("authCode", auth_code)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String str_result = response.body();
                                Log.d("set_ok", str_result);
                                // Parses the response body into a map and reads code and msg from
                                // it. Both branches show msg as text, and String.valueOf prints
                                // "null" when msg is missing.
                                Map<String, Object> mapTypes = JsonUtil.parseJsonObjectStrToMap(str_result);
                                Object code = mapTypes.get("code");
                                Object msg = mapTypes.get("msg");
                                if (code.equals("200")) {
                                    ToastUtil.getInstance(DouYinEntryActivity.this).showToast(String.valueOf(msg));
                                } else
                                    ToastUtil.getInstance(DouYinEntryActivity.this).showToast(String.valueOf(msg));
                              // Runs after either branch, so a response from the server always
                              // closes the activity.
                              finish();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // A network or HTTP failure shows a fixed message and also
                                // finishes, so the activity closes on every outcome of the
                                // request.
                                ToastUtil.getInstance(DouYinEntryActivity.this).showToast("添加抖音账号失败！");
                                finish();
                            }
                        });
            }else
            {
                ToastUtil.getInstance(this).showToast("抖音授权失败！");
                finish();
            }
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        // Called by the SDK when it cannot handle the intent. It only shows a toast and leaves the
        // activity open.
        Toast.makeText(this, "Intent出错" , Toast.LENGTH_LONG).show();
    }
}
