/*
 * Runs the login screen. It checks the typed credentials, RSA-encrypts the password and calls
 * ServiceCheck.LoginData on a background thread. On a success response it saves the session,
 * uploads device info and posts the uid to an OA endpoint. The OAID returned there decides,
 * through the handler, which screen opens before this activity finishes. One ServiceCheck held by
 * MyAppData carries the shared state (UID, city fields, msn, content, errInfo) between these
 * steps. City choice runs GetCityTask to fetch and cache the list, then opens a dialog whose
 * result rewrites the city fields that the next login reads.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.citylist.City;
import com.example.tuitui99.configs.RSAUtils;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.CityListDialogActivity;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.neweditionActivity.Edition_New_House_Activity;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles every click on this screen itself, so onClick switches on the view id to tell the
 * buttons apart.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    private MyAppData myApp;
    private ServiceCheck network;
    /**
     * Request code for the register screen; the city dialog uses the literal 4, and
     * onActivityResult tells the two apart by these values.
     */
    private static int REGISTER_SUCCESS = 3;
    private EditText userName;
    private EditText password;
    private TextView lg_city;
    /**
     * mLoadingDialog is created anew on each GetCityTask run, while dialog is built once in
     * onCreate and shared by the login flow and the handler.
     */
    private LoadingDialog mLoadingDialog, dialog;
    private SqlInterface dbHelper;
    /**
     * Written by both getoaid callbacks and read by handler case 1 to pick the next screen.
     */
    private String OAID = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(LoginActivity.this);
        // Reuses the app-wide ServiceCheck so session fields survive across screens; when none
        // exists yet, one is created and registered back on the application.
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
            myApp.setServiceCheck(network);
        }
        dbHelper = new SqlInterface(this);
        dialog = new LoadingDialog(this);
        dialog.setMessage("登录中，请稍后");
        findViews();
    }

    private void findViews() {
        userName = (EditText) findViewById(R.id.user_name);
        password = (EditText) findViewById(R.id.password);
        lg_city = (TextView) findViewById(R.id.lg_city);

        findViewById(R.id.commit).setOnClickListener(this);
        TextView register = (TextView) findViewById(R.id.register);
        TextView service = (TextView) findViewById(R.id.service);
        lg_city.setOnClickListener(this);
        service.setOnClickListener(this);
        register.setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);

        // setCompoundDrawables draws nothing without bounds, so the arrow is given a 13dp by 13dp
        // box converted to pixels; the one Drawable instance is shared by three views.
        Drawable rightD1 = getResources().getDrawable(R.drawable.arrow1);
        rightD1.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources()
                        .getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources()
                        .getDisplayMetrics()));
        service.setCompoundDrawables(null, null, rightD1, null);
        register.setCompoundDrawables(null, null, rightD1, null);
        lg_city.setCompoundDrawables(null, null, rightD1, null);

        TextView title_tv = (TextView) findViewById(R.id.center_text);
        LinearLayout left_ll = (LinearLayout) findViewById(R.id.left_ll);
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        title_tv.setText("登录");
        title_tv.setVisibility(View.VISIBLE);
        // A non-empty CityNameQP means an earlier session filled the shared object, so its name,
        // key and city are prefilled; otherwise the city defaults to beijing.
        if (!network.CityNameQP.equals("")) {
            userName.setText(network.userName);
            password.setText(network.userKey);
            lg_city.setText(network.CityName);
        } else {
            network.CityNameQP = "beijing";
        }

        // The back area is shown only when a positive UID is already known, i.e. a login happened
        // before.
        if (network.UID < 1) {
            left_ll.setVisibility(View.GONE);
        } else {
            left_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回到app精简房源界面
     *
     * @param view
     */
    public void leftmethod(View view) {
        // isFirst is stored as a string: null, empty or "0" leads to Tui_New_Edition_Activity, and
        // any other value, e.g. "1", to Edition_New_House_Activity.
        String isFirst = (String) SharedPreferencesUtils.getParam(this, "isFirst", "");

        if (isFirst != null && !isFirst.equals("") && !isFirst.equals("0")) {
            startActivity(new Intent(this, Edition_New_House_Activity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            startActivity(new Intent(this, Tui_New_Edition_Activity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Both the success and error callbacks end by sending message 1, so the handler always
     * navigates away once login has reached this step.
     */
    private void getoaid(int uid) {
        new SharedPreferencesUtils();
        ((Integer) SharedPreferencesUtils.getParam(LoginActivity.this, "LoginId", 0)).intValue();
        String openKey = "YOUR_OPEN_KEY";
        String url = "http://oa.agency.example/api.php?m=openholographic&openkey=" + openKey + "&a=getOaId";
        OkGo.<String>post(url)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(result);
                        // A response that does not parse, or has no "data" key, leaves OAID empty,
                        // which routes to Tui_New_Edition_Activity.
                        network.OAID = map == null || map.get("data") == null ? "" : map.get("data").toString();
                        OAID = network.OAID;
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        network.OAID = "";
                        OAID = network.OAID;
                        handler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Created as a field while the activity is built on the main thread, so messages posted from
     * the login thread or OkGo callbacks are handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    // An empty OAID opens Tui_New_Edition_Activity, otherwise
                    // Edition_New_House_Activity; finish removes the login screen from the back
                    // stack.
                    if (null == OAID || OAID.equals("")) {
                        startActivity(new Intent(LoginActivity.this, Tui_New_Edition_Activity.class));
                    } else {
                        startActivity(new Intent(LoginActivity.this, Edition_New_House_Activity.class));
                    }
                    finish();
                    break;
                // LoginData results other than 1 arrive here as msg.what; -1 shows the error text
                // that ServiceCheck left in errInfo.
                case -1:
                    Toast.makeText(LoginActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Stores the uid from the login response and saves it as LoginId. A name ending in "*#*#*#" is
     * saved without those six characters and records DeBugUID as the uid, e.g. "alice*#*#*#" gives
     * "alice"; any other name records DeBugUID -2.
     */
    private void saveReData(String json) {
        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(json);
        if (map.get("uid") != null && map.get("uid").toString().length() > 0) {
            network.UID = Integer.parseInt(map.get("uid").toString());
            SharedPreferencesUtils.setParam(this, "LoginId", network.UID);
        }
        if (userName.getText().toString().trim().endsWith("*#*#*#")) {
            network.userName = userName.getText().toString().substring(0, userName.getText().toString().length() - 6);
            SharedPreferencesUtils.setParam(this, "DeBugUID", network.UID);
        } else {
            network.userName = userName.getText().toString();
            SharedPreferencesUtils.setParam(this, "DeBugUID", -2);
        }
        network.userKey = password.getText().toString();
        // Writes the session to the local database first, then republishes the same object on the
        // application.
        PublicBeen.saveBaseData(network, dbHelper);
        myApp.setServiceCheck(network);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Checks run in order: empty name, then empty password, then trimmed password
                // length outside 6 to 32, e.g. "abc" gives the length toast; login receives the
                // untrimmed text.
                if (userName.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().trim().length() < 6 || password.getText().toString().trim().length() > 32) {
                    Toast.makeText(this, "密码最少6个字符，最多32个字符", Toast.LENGTH_SHORT).show();
                } else {
                    login(userName.getText().toString(), password.getText().toString());
                }
                break;
            case R.id.lg_city:
                // The city list is fetched only when ServiceCheck.detect reports a connection.
                if (ServiceCheck.detect(this)) {
                    new GetCityTask().execute();
                } else {
                    config_oftenFunction.ToastFunction(this, "请先连接网络");
                }
                break;
            case R.id.register://注册
                Intent intent = new Intent(this, RegisterActivity.class);
                // Started for a result so that a successful registration can log in automatically
                // in onActivityResult.
                startActivityForResult(intent, REGISTER_SUCCESS);
                break;
            case R.id.service:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    /**
     * 登陆
     *
     * @param userNameStr
     * @param passwordStr
     */
    private void login(String userNameStr, String passwordStr) {
        dialog.show();
        // Clears the service list so that data from an earlier session is not reused after this
        // login.
        network.svcList = null;
        final Map<String, Object> params = new HashMap<String, Object>();
        // Strips the same six-character suffix that saveReData handles, so the server receives the
        // plain name.
        if (userNameStr.endsWith("*#*#*#")) {
            userNameStr = userNameStr.substring(0, userNameStr.length() - 6);
        }
        params.put("username", userNameStr);
        // Only the RSA-encrypted form of the password goes into the request parameters.
        String rsaPasswordStr = RSAUtils.encryptPublicWeb(this, passwordStr);
        params.put("password", rsaPasswordStr);
        // LoginData blocks on the network, so it runs off the main thread; UI feedback goes
        // through the handler or runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                int result = 0;
                // msn equal to "2001" (set from the city id in onActivityResult) uses the passport
                // method with the extra argument "login"; any other value uses denglu with no
                // arguments.
                if (network.msn.equals("2001")) {
                    Object t[] = new Object[1];
                    t[0] = "login";
                    result = network.LoginData("passport", t, params);
                } else {
                    result = network.LoginData("denglu", null, params);
                }

                // Only a result of 1 continues here; any other code is forwarded unchanged as the
                // handler message.
                if (result == 1) {
                    if (network.CityNameJX.equals("")) {
                        // Falls back to the bj abbreviation when no city abbreviation was chosen.
                        network.CityNameJX = "bj";
                    }
                    Map<String, Object> map = new HashMap<String, Object>();
                    String mobileinfo = PublicBeen.getDeviceInfo(LoginActivity.this);
                    Map<String, Object> mob = JsonUtil.parseJsonObjectStrToMap(mobileinfo);
                    String content = new String();
                    map = new HashMap<String, Object>();
                    content = network.content.toString();
                    map = JsonUtil.parseJsonObjectStrToMap(content);
                    if (map != null && !map.equals("")) {
                        // A reply without a "ret" key counts as success; one with "ret" opens
                        // ForgetActivity with the raw reply and a login_fail flag.
                        if (map.get("ret") == null) {
                            saveReData(network.content);
                            // Reassigns UID from the parsed reply, using 0 when the key is absent.
                            network.UID = map.get("uid") != null ? (int) map.get("uid") : 0;
                            if (mob != null) {
                                network.UpPublicData("PHouse", "mobileinfo", mob);
                            }
                            // Drops openid and uesrInfo stored through another preferences helper,
                            // so values tied to a previous account are not kept.
                            com.example.hb.utils.SharedPreferencesUtils.removeParam(LoginActivity.this, "openid");
                            com.example.hb.utils.SharedPreferencesUtils.removeParam(LoginActivity.this, "uesrInfo");
                            // The loading dialog stays visible; the OA callback and the handler
                            // dismiss it and navigate.
                            getoaid(network.UID);
                        } else {
                            Intent forgetIntent = new Intent(LoginActivity.this, ForgetActivity.class);
                            forgetIntent.putExtra("login_fail", "true");
                            forgetIntent.putExtra("content", network.content);
                            startActivity(forgetIntent);
                            dialog.dismiss();
                        }
                    } else {
                        // Copied into a final local so the runnable can show the reply text on the
                        // UI thread.
                        final String text = content;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(LoginActivity.this, text, Toast.LENGTH_LONG).show();
                            }
                        });
                        dialog.dismiss();
                    }
                } else {
                    handler.sendEmptyMessage(result);
                }
            }
        }).start();
    }

    private void selectCity() {
        Intent intent = new Intent();
        intent.setClass(this, CityListDialogActivity.class);
        // Request code 4 is matched in onActivityResult to read the chosen City.
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled dialog, leave the fields untouched.
        if (resultCode == RESULT_OK) {
            //注册页面注册成功后 自动登陆
            if (requestCode == REGISTER_SUCCESS) {
                // Expects a bundle extra named "bundle" with userName and password; it fills the
                // fields and logs in with those values.
                Bundle bundle = data.getBundleExtra("bundle");
                userName.setText(bundle.getString("userName"));
                password.setText(bundle.getString("password"));
                login(bundle.getString("userName"), bundle.getString("password"));
            }
            if (requestCode == 4) {
                City cityInfo = (City) data.getSerializableExtra("resultCityInfo");
                if (cityInfo != null) {
                    network.CityName = cityInfo.getName();
                    network.city = cityInfo.getCityid();
                    // City id "2001" forces the gz and guangzhou forms whatever the dialog
                    // returned; other cities use their own abbreviation and pinyin.
                    network.CityNameJX = network.city.equals("2001") ? "gz" : cityInfo.getJianpin();
                    network.CityNameQP = network.city.equals("2001") ? "guangzhou" : cityInfo.getPinyi();
                    network.CityHTTP = cityInfo.getCityurl().split("//")[0];
                    // msn mirrors the city id so that the next login picks the passport call for
                    // city 2001.
                    network.msn = network.city;
                    lg_city.setText(cityInfo.getName());
                }
            }
        }
    }

    /**
     * Shows a loading dialog, calls getCityList in the background, and on a result of 1 refreshes
     * the cached list before opening the city dialog.
     */
    private class GetCityTask extends AsyncTask<Void, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(LoginActivity.this);
            mLoadingDialog.setMessage("数据加载中");
            mLoadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Map<String, String> fyMap = new HashMap<String, String>();
            return network.getCityList();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (result == 1) {
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(network.content);
                int flage = (int) SharedPreferencesUtils.getParam(LoginActivity.this, "flage", -1);
                // The cache is rewritten when the stored GetCitys2 text is shorter than 5
                // characters or the server flag differs from the saved "flage" (default -1); e.g.
                // saved 3 and server 4 saves the list and stores 4.
                if (CacheUtils.getLocaldata(network, dbHelper, "GetCitys2").length() < 5 || Integer.parseInt(map.get("flag").toString()) != flage) {
                    SharedPreferencesUtils.setParam(LoginActivity.this, "flage", Integer.parseInt(map.get("flag").toString()));
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("condition", "Realtor");
                    params.put("cacheName", "GetCitys2");
                    params.put("content", network.content);
                    params.put("date", System.currentTimeMillis() + "");
                    CacheUtils.saveLocaldata(network, dbHelper, params);
                }
                // The city dialog opens after the cache step, whether or not the cache was
                // rewritten.
                selectCity();
            } else {
                config_oftenFunction.ToastFunction(LoginActivity.this, network.errInfo);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
