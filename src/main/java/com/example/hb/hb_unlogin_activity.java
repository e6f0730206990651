/*
 * Login screen for a signed-out user. Two buttons start a WeChat authorization request, and they
 * differ only in the flag they leave in MyApplication.isnew. Tapping the face view five or more
 * times opens a phone-and-password dialog, whose submit goes through toLogin to the server. A
 * successful password login saves the server's "con" object and its openid in shared preferences,
 * connects the application socket and moves to MainActivity. onResume closes the screen whenever
 * an openid is already saved, and requests are tagged with the activity so onDestroy can cancel
 * any that are still in flight.
 */
package com.example.hb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.dialog.SweetAlertDialog;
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
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

/**
 * 未登录
 */
public class hb_unlogin_activity extends Activity {
    private LinearLayout left_ll, right_ll;
    private TextView leftbtn, rightbtn;
    private View mDecorView;
    private TextView center_text;
    private TextView center_title;
    /**
     * Counts taps on the face view and is never reset, so every tap from the fifth onward opens a
     * new login dialog.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_unlogin);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        mDecorView = getWindow().getDecorView();

        MyApplication.addActivity(this);
        // getTopView looks up the top bar inside the content view, so it must run after
        // setContentView.
        getTopView();

    }

    public void rightmethod(View view) {

    }

    public void newUserLogin(View view) {
        // Records "1" here and "0" in oldUserLogin in the shared MyApplication.isnew before the
        // request goes out; otherwise the two methods are identical. Without the WeChat client
        // only a toast is shown and no request is sent.
        MyApplication.isnew = "1";
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            T.showAnimToast(this, "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApplication.wxApi.sendReq(req);
        }
    }

    public void oldUserLogin(View view) {
        MyApplication.isnew = "0";
        if (!MyApplication.wxApi.isWXAppInstalled()) {
            T.showAnimToast(this, "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            MyApplication.wxApi.sendReq(req);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any non-empty saved openid, such as the one toLogin stores on success, means a user is
        // signed in, so coming back to this screen closes it at once.
        String uesrInfo = SharedPreferencesUtils.getParam(this, "openid", "").toString();
        if (uesrInfo.length() > 0) {
            finish();
        }


    }

    @OnClick(R.id.face)
    public void faceClick() {
        clickCount++;
        if (clickCount >= 5) {
            ViewHolder holder = new ViewHolder(R.layout.kflogin);
            //设置弹出样式
            DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(holder)
                    .setGravity(Gravity.CENTER) //位置（底部，还是中间）
                    .setPadding(0, 0, 0, 0) //内边距
                    .setMargin(0, 0, 0, 0) //外边距
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)//宽
                    .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)  //高
                    .create();
            dialog.show();
            // The phone, pass and button views are looked up in the holder's inflated dialog
            // layout, not in the activity's own views.
            EditText phone = (EditText) holder.getInflatedView().findViewById(R.id.phone);
            EditText pass = (EditText) holder.getInflatedView().findViewById(R.id.pass);
            Button loginBtn = (Button) holder.getInflatedView().findViewById(R.id.loginBtn);
            Button cancel = (Button) holder.getInflatedView().findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phones = phone.getText().toString();
                    String pass1 = pass.getText().toString();
                    // Only emptiness is checked: any non-empty phone and password, even one
                    // character each, are passed on to toLogin.
                    if (phone.length() < 1 || pass.length() < 1) {
                        Toast.makeText(hb_unlogin_activity.this, "请输入正确的手机号和密码", Toast.LENGTH_LONG).show();
                        return;
                    }
                    toLogin(phones, pass1);
                }
            });
        }
    }

    /*获取顶栏视图*/
    private void getTopView() {
        // Shows the left back area, hides the right area and sets the centre title; rightbtn and
        // center_title are looked up or declared but given no text here.
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        leftbtn.setText("返回");
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        right_ll.setVisibility(View.GONE);
        center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("登录");
    }

    public void leftmethod(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels every OkGo request tagged with this activity, so a login request started by
        // toLogin does not keep running after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    // 退到桌面
    private void exit() {
        // Resolves which activity handles the home intent and then launches that component
        // directly by its package and class name.
        final ActivityInfo ai = getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0).activityInfo;
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(ai.packageName, ai.name));
        startActivitySafely(intent);
    }

    // 退到桌面
    private void startActivitySafely(Intent intent) {
        // NEW_TASK lets the target start in its own task; a missing or forbidden target is caught
        // and only reported with a toast.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            T.showAnimToast(this, "null");
        }
    }

    private void toLogin(String phone, String pass) {
        // The loading dialog is shown before the network check, so the offline path has to cancel
        // it before returning.
        SweetAlertDialog dialog = new SweetAlertDialog(hb_unlogin_activity.this);
        dialog.setTitleText("加载中");
        dialog.show();

        if (!NetworkUtils.isAvailable(hb_unlogin_activity.this)) {
            dialog.cancel();
            T.showAnimToast(hb_unlogin_activity.this, "请先连接网络");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("phone", phone, new boolean[0]);
        params.put("pass", pass, new boolean[0]);
        // Besides the credentials, the request carries the JPush registration id, a fixed
        // "lookHouse" type and a device UUID, and the User-Agent header is set to "android".
        params.put("registrationId", JPushInterface.getRegistrationID(this), new boolean[0]);
        params.put("type", "lookHouse", new boolean[0]);
        params.put("IMEI", DeviceInfo.getUUID(this), new boolean[0]);
        OkGo.<String>post(URL_PATH.getUserLogin()).tag(this).params(params).headers("User-Agent","android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String data = response.body();//这个就是返回来的结果
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // The null check guards the unboxing cast, so a reply without a "success" key goes
                // to the else branch instead of throwing.
                if (map.get("success") != null && (Boolean) map.get("success")) {
                    // Stores the whole "con" object under "uesrInfo" and its "openid" field
                    // separately; the openid is then read back, so a "con" without an openid
                    // counts as a failed login.
                    SharedPreferencesUtils.setParam(hb_unlogin_activity.this, "uesrInfo", map.get("con").toString());
                    SharedPreferencesUtils.setParam(hb_unlogin_activity.this, "openid", JsonUtil.parseJsonObjectStrToMapString(map.get("con").toString()).get("openid"));
                    if (StrUtils.isEmpty(SharedPreferencesUtils.getParam(hb_unlogin_activity.this, "openid", "").toString())) {
                        T.showAnimErrorToast(hb_unlogin_activity.this, "登录失败");
                    } else {
                        T.showAnimSuccessToast(hb_unlogin_activity.this, "登录成功");
                        // The socket connects and MainActivity starts with from="WXEntryActivity"
                        // only after the openid has been saved; finish then removes this screen
                        // from the back stack.
                        MyApplication.getInstance().getSocket().connect();
                        Intent intent = new Intent();
                        intent.putExtra("from", "WXEntryActivity");
                        intent.setClass(hb_unlogin_activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Shows the server's "msg" when there is one, otherwise the raw reply body.
                    T.showToast(hb_unlogin_activity.this, (map.get("msg") != null ? map.get("msg").toString() : data));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The dialog is closed and the user is told that login failed.
                dialog.cancel();
                T.showAnimErrorToast(hb_unlogin_activity.this, "登录失败");
            }
        });
    }
}
