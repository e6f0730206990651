/*
 * Receives WeChat payment results and routes the user to a follow-up screen. The activity builds
 * its own IWXAPI from APP_ID, passes each delivered intent to it, and in onResp acts only on type
 * 5 responses. Success and failure both open the payment result screen with a message, while a
 * cancel goes to Tui_New_Edition_Activity.
 */
package com.example.tuitui99.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.tuitui99.Tui_New_Edition_Activity;
import com.example.tuitui99.tui_pay_reasult_activity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {

        // 5: 微信支付回调
        if (resp.getType() == 5) {
            String msg;
            if (resp.errCode == 0) {
                msg = "微信支付成功";
            } else if (resp.errCode == -2) {
                Intent intent = new Intent();
                intent.setClass(WXPayEntryActivity.this, Tui_New_Edition_Activity.class);
                startActivity(intent);
                finish();

                return;
            } else {
                msg = "微信支付失败";
            }

            Intent intent = new Intent();
            // The result screen receives the message text itself under type, not a status code.
            intent.putExtra("type", msg);
            intent.setClass(WXPayEntryActivity.this, tui_pay_reasult_activity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
