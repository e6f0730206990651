/*
 * Registration screen: it validates the form, builds a request map, submits it on a worker thread
 * and reports the result back on the main thread. collectData fills regData in a fixed order (ID
 * number and password RSA-encrypted through RSAUtils), and the submit thread hands the integer
 * result of ServiceCheck.WebOtherURLPublicData to handler3. The verification-code button runs a
 * one-second countdown through handler and MyRunnable while a separate thread requests the SMS and
 * reports to handler1. City choice goes through GetCityTask, which downloads and caches the list
 * before opening the picker; area choice goes through GetZoneTask. onActivityResult writes the
 * picks into the shared ServiceCheck fields and into regData, and an area must be picked after the
 * last city change before commit can pass.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.DataValid;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.citylist.City;
import com.example.tuitui99.configs.RSAUtils;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.CityListDialogActivity;
import com.example.tuitui99.dialog.GetZoneTask;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>注册页</p>
 *
 */

public class RegisterActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise a city-picker result; selectCity
     * passes it to startActivityForResult.
     */
    private static int REGISTER_CITY = 2;// 选择城市的请求码
    private EditText phone, email, name, idno, company1, company2, password, confirm, checkCode;
    private ToggleButton tb_sex;//1:->男  0:->女
    private Button sendCode, commit;
    private CheckBox agree;
    private MyAppData myApp;
    private SqlInterface dbHelper;
    private ServiceCheck network;
    private TextView city, street, tv_nan, tv_nv;
    /**
     * Starts at 1 and is replaced by the parsed id of the picked city; collectData sends it as
     * "City" only after every check passes.
     */
    private int cityID = 1; // 城市ID号
    /**
     * 1 means male and 0 means female; isGenderNv keeps it, the toggle and regData's "Gender"
     * entry in step.
     */
    private int Gender = 1;//默认男
    /**
     * Filled from several places: "Gender" by isGenderNv, "Zone"/"Street" by onActivityResult, the
     * rest by collectData. Entries from an earlier failed commit stay in the map.
     */
    private Map<String, Object> regData = new HashMap<String, Object>();//注册资料
    /**
     * Loading dialog for the city-list download, created anew by each GetCityTask.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Submission dialog, created once here; only handler3 dismisses it.
     */
    private LoadingDialog dialog;

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        MyAppData.getInstance().addActivity(this);
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        // Fallback when the application has no ServiceCheck instance; city changes made later then
        // stay local to this screen.
        if (network == null) {
            network = new ServiceCheck(this);
        }
        dbHelper = new SqlInterface(this);
        dialog = new LoadingDialog(this);
        dialog.setMessage("正在注册");
        // Must run before initViews, because initViews calls isGenderNv, which puts the default
        // "Gender"; clearing afterwards would drop it.
        regData.clear();
        initViews();
        initListeners();
    }

    private void initListeners() {
        sendCode.setOnClickListener(this);
        commit.setOnClickListener(this);
        city.setOnClickListener(this);
        street.setOnClickListener(this);
    }

    private void initViews() {
        phone = (EditText) findViewById(R.id.re_phone);
        name = (EditText) findViewById(R.id.re_name);
        idno = (EditText) findViewById(R.id.re_idno);
        street = (TextView) findViewById(R.id.re_street);
        company1 = (EditText) findViewById(R.id.re_company1);
        company2 = (EditText) findViewById(R.id.re_company2);
        email = (EditText) findViewById(R.id.re_email);
        tb_sex = (ToggleButton) findViewById(R.id.tb_sex);
        tv_nan = (TextView) findViewById(R.id.tv_nan);
        tv_nv = (TextView) findViewById(R.id.tv_nv);
        password = (EditText) findViewById(R.id.re_password);
        confirm = (EditText) findViewById(R.id.re_confirm);
        checkCode = (EditText) findViewById(R.id.verification_code);
        city = (TextView) findViewById(R.id.re_citys);
        sendCode = (Button) findViewById(R.id.send_verification_code);
        commit = (Button) findViewById(R.id.re_commit);
        agree = (CheckBox) findViewById(R.id.re_agree);
        findViewById(R.id.re_service).setOnClickListener(this);
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        TextView view = (TextView) findViewById(R.id.center_text);
        view.setVisibility(View.VISIBLE);
        view.setText("注册");
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
        drawable.setBounds(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                        getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                        getResources().getDisplayMetrics()));
        city.setCompoundDrawables(null, null, drawable, null);
        street.setCompoundDrawables(null, null, drawable, null);
        // Sets the default to male before the listener is attached, so this first setChecked does
        // not call the listener.
        isGenderNv(false);
        tb_sex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isGenderNv(isChecked);
            }
        });
    }

    /**
     * Applies a gender choice: true selects female (Gender 0), false selects male (Gender 1). It
     * swaps the two label colours, records the value in regData and syncs the toggle. Calling
     * setChecked from inside the listener does not loop, since CompoundButton skips the callback
     * when the state is unchanged.
     */
    private void isGenderNv(boolean b) {
        if (b) {// true 显示女
            Gender = 0;
            tv_nan.setTextColor(getResources().getColor(R.color.addhouse_btn));
            tv_nv.setTextColor(getResources().getColor(R.color.addhoue_checked_selector));
        } else {// false 显示男
            Gender = 1;
            tv_nan.setTextColor(getResources().getColor(R.color.addhoue_checked_selector));
            tv_nv.setTextColor(getResources().getColor(R.color.addhouse_btn));
        }
        regData.put("Gender", Gender);
        tb_sex.setChecked(b);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_commit:// 提交注册
                // collectData returns "ok" on success or else the first validation message, which
                // is shown as a toast.
                String temp = collectData();
                if (!temp.equals("ok")) {
                    Toast.makeText(this, temp, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.show();
                    // The network call runs off the main thread; its result code goes to handler3,
                    // which shows the outcome and dismisses the dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int what = network.WebOtherURLPublicData(
                                    network.getWebCom(), "register", null,
                                    regData);
                            handler3.sendEmptyMessage(what);
                        }
                    }).start();
                }
                break;
            case R.id.send_verification_code:// 发送验证码
                if (phone.getText() != null
                        && !phone.getText().toString().trim().equals("")) {
                    // Only the length is checked here (exactly 11 characters), not whether they
                    // are digits.
                    if (phone.getText().toString().length() != 11) {
                        Toast.makeText(this, "电话格式不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        // Starts the countdown at 60 before the request is sent, which disables
                        // the button straight away.
                        handler.sendEmptyMessage(60);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, Object> tel = new HashMap<String, Object>();
                                tel.put("Mobile", phone.getText());
                                // The "passport" endpoint with the "sendCode" argument is asked to
                                // send the code; handler1 shows the reply.
                                int what = network.WebOtherURLPublicData(network.getWebCom(),
                                        "passport", new Object[]{"sendCode"}, tel);
                                handler1.sendEmptyMessage(what);
                            }
                        }).start();
                    }
                } else {
                    Toast.makeText(this, "注册手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.re_service:// 用户服务协议
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("path", "file:///android_asset/staticpage/protocal.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.re_citys:// 选择城市
                // The picker opens only after GetCityTask has downloaded the list successfully, so
                // connectivity is checked first.
                if (ServiceCheck.detect(this)) {
                    new GetCityTask().execute();
                } else {
                    config_oftenFunction.ToastFunction(this, "请先连接网络");
                }
                break;
            case R.id.re_street:// 选择区域
                if (ServiceCheck.detect(this)) {
                    new GetZoneTask(network, this, null).execute();
                } else {
                    config_oftenFunction.ToastFunction(this, "请先连接网络");
                }
                break;
        }
    }

    /**
     * 注册验证码 倒计时
     */
    Handler handler = new Handler() {
        // Each message carrying n posts a MyRunnable(n) one second later, which sends n-1. From
        // 60, the button shows the remaining seconds and stays unclickable on 60, 59 … 1. At 0 it
        // is re-enabled and the runnable just posted is removed, ending the chain about 60 seconds
        // after the start.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Runnable runnable = new MyRunnable(msg.what);
            // Posted before the check, so the removeCallbacks in the else branch is what keeps the
            // count from going below zero.
            handler.postDelayed(runnable, 1000);
            if (msg.what > 0) {
                sendCode.setText("还有" + msg.what + "秒钟");
                sendCode.setClickable(false);
            } else {
                sendCode.setText("获取验证码");
                sendCode.setClickable(true);
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * One countdown step: it decrements its own copy of the count and sends it back to handler.
     */
    private class MyRunnable implements Runnable {

        private int what;

        public MyRunnable(int what) {
            this.what = what;
        }

        @Override
        public void run() {
            what--;
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * 手机验证码返回信息更新显示
     */
    Handler handler1 = new Handler() {
        // Code 1 shows the server text in network.content, and -1 shows network.errInfo; other
        // codes are ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {// 获取网络数据成功
                Toast.makeText(RegisterActivity.this, network.content, Toast.LENGTH_SHORT)
                        .show();
            } else if (msg.what == -1) {
                Toast.makeText(RegisterActivity.this, network.errInfo, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    /**
     * Validates the fields in a fixed order and returns the first failure message, or "ok". For
     * example, a valid phone with an empty email returns "邮箱不能为空" after Mobile and UserName are
     * already in regData. Partial entries like these remain in the map.
     */
    private String collectData() {
        if (TextUtils.isEmpty(phone.getText()))
            return "手机号不能为空";
        // The phone number serves as both Mobile and UserName.
        if (phone.getText().toString().length() == 11) {
            regData.put("Mobile", phone.getText().toString());
            regData.put("UserName", phone.getText().toString());
        } else {
            return "不是有效手机号";
        }
        if (TextUtils.isEmpty(email.getText()))
            return "邮箱不能为空";
        if (Utils.isMail(email.getText().toString()))
            regData.put("Email", email.getText().toString());
        else
            return "不是有效邮箱";
        // The 20-character limit applies to the trimmed name, but the untrimmed text is stored.
        if (!Utils.isEmpty(name.getText().toString())) {
            if (name.getText().toString().trim().length() > 20)
                return "姓名太长";
            regData.put("Name", name.getText().toString());
        } else
            return "姓名不能为空";

        // Accepts a trimmed length of 15 or 18. The regex turns 17 digits followed by X or x into
        // just those 17 digits, so an 18-character number ending in X passes isNumeric. An X
        // anywhere else, or in a 15-character value, fails.
        if (TextUtils.isEmpty(idno.getText()))
            return "身份证号码不能为空";
        else if ((idno.getText().toString().trim().length() == 18 || idno.getText()
                .toString().trim().length() == 15)) {
            if (!DataValid.isNumeric(idno.getText().toString().trim()
                    .replaceFirst("^(\\d{17})[Xx]$", "$1")))
                return "不是有效身份证号";
            // The untrimmed text is encrypted, not the trimmed one that was validated.
            String idno2 = idno.getText().toString();
            regData.put("IDCard",
                    RSAUtils.encryptPublicWeb(this, idno2));
        } else
            return "不是有效身份证号";

        if (TextUtils.isEmpty(company1.getText()))
            return "所属公司不能为空";
        else if (company1.getText().toString().trim().length() > 20) {
            // The check is 20 characters of trimmed text.
            return "所属公司最多10个汉字";
        } else
            regData.put("Company1", company1.getText().toString());

        if (TextUtils.isEmpty(company2.getText()))
            return "所属门店不能为空";
        else if (company2.getText().toString().trim().length() > 20) {
            return "门店最多10个汉字";
        } else
            regData.put("Company2", company2.getText().toString());

        // Both fields must be 6 to 32 characters after trimming before they are compared.
        if (password.getText().toString().trim().length() < 6
                || password.getText().toString().trim().length() > 32
                || confirm.getText().toString().trim().length() < 6
                || confirm.getText().toString().trim().length() > 32) {
            return "密码最少6个字符，最多32个字符";
        }

        // The trimmed texts must match and so must the raw lengths. For example, "abc123 " and
        // "abc123" match once trimmed, but their lengths 7 and 6 differ, so they are rejected.
        if (password.getText().toString().trim().equals(confirm.getText().toString().trim())
                && password.getText().length() == confirm.getText().length()) {
            String psw = password.getText().toString();
            regData.put("Password",
                    RSAUtils.encryptPublicWeb(this, psw));
        } else {
            return "两次输入密码不一致";
        }

        if (checkCode.getText().toString().trim().equals("")
                || checkCode.getText() == null)
            return "验证码不能为空";
        else
            regData.put("Mcode", checkCode.getText().toString());

        // Both the visible area label and the stored "Street" are required; a new city clears the
        // label, so an area must be picked again.
        if (TextUtils.isEmpty(street.getText()))
            return "请选择所属区域";
        if (regData.get("Street") == null) {
            return "请选择所属区域";
        }

        if (!agree.isChecked())
            return "未接受用户协议";
        // "City" and "Group" are added only once every check has passed.
        regData.put("City", cityID);
        regData.put("Group", "1");
        return "ok";
    }

    /**
     * Handles two pickers: REGISTER_CITY for the city and 1000 for the area. Results other than
     * RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REGISTER_CITY) {// 选择城市
                City resultCityInfo = (City) data
                        .getSerializableExtra("resultCityInfo");
                if (resultCityInfo != null) {
                    // 重置城市信息
                    network.CityName = resultCityInfo.getName();
                    network.city = resultCityInfo.getCityid();
                    // City id "2001" gets fixed abbreviation and pinyin values instead of the ones
                    // carried by the City object.
                    network.CityNameJX = network.city.equals("2001") ? "gz"
                            : resultCityInfo.getJianpin();
                    network.CityNameQP = network.city.equals("2001") ? "guangzhou"
                            : resultCityInfo.getPinyi();
                    network.CityHTTP = resultCityInfo.getCityurl().split("//")[0];
                    network.msn = network.city;
                    // Throws NumberFormatException if the city id is not numeric.
                    cityID = Integer.parseInt(resultCityInfo.getCityid());
                    city.setText(resultCityInfo.getName());
                    street.setText("");
                }
            }
            if (requestCode == 1000) {// 选择区域
                ResultDalogBeen resultInfo = (ResultDalogBeen) data
                        .getSerializableExtra("resultInfo");
                if (resultInfo != null) {
                    // Expects the keys fup, Zonename, fid and Streetname; a missing key throws
                    // NullPointerException on toString.
                    String fup = resultInfo.getReusltData().get("fup")
                            .toString();
                    String name = resultInfo.getReusltData().get("Zonename")
                            .toString();
                    String id = resultInfo.getReusltData().get("fid")
                            .toString();
                    String zonename = resultInfo.getReusltData().get("Streetname")
                            .toString();
                    // The label reads "zone-street", and regData gets the zone id as "Zone" and
                    // the street id as "Street".
                    street.setText(name + "-" + zonename);
                    regData.put("Zone", fup);// 区
                    regData.put("Street", id);// 街道
                }
            }
        }
    }

    /**
     * Closes the screen without setting a result, so the caller receives RESULT_CANCELED.
     */
    public void leftmethod(View v) {
        finish();
    }

    /**
     * 跳转到选择城市页面
     */
    private void selectCity() {
        // Opens the city list for a result that onActivityResult handles under REGISTER_CITY.
        Intent mIntent = new Intent();
        mIntent.setClass(this, CityListDialogActivity.class);
        startActivityForResult(mIntent, REGISTER_CITY);
    }

    /**
     * 获取城市列表的异步任务
     */
    private class GetCityTask extends AsyncTask<Void, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(RegisterActivity.this);
            mLoadingDialog.setMessage("数据加载中");
            mLoadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Map<String, String> response = new HashMap<String, String>();
            // Returns 1 on success, with the response body in network.content; otherwise
            // network.errInfo holds the message.
            return network.getCityList();
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (result.intValue() == 1) {
                // 解析json
                Map resultMap = JsonUtil.parseJsonObjectStrToMap(network.content);
                // 刷新本地数据
                int flage = (Integer) SharedPreferencesUtils.getParam(RegisterActivity.this, "flage", -1);
                // The local cache is rewritten when the cached "GetCitys2" text is shorter than 5
                // characters or when the server's flag differs from the stored "flage" preference
                // (default -1). The new flag, content and a timestamp are then saved.
                if (CacheUtils.getLocaldata(network, dbHelper,
                        "GetCitys2").length() < 5
                        || Integer.parseInt(resultMap.get("flag").toString()) != flage) {
                    SharedPreferencesUtils.setParam(RegisterActivity.this, "flage", Integer.parseInt(resultMap.get("flag").toString()));
                    Map maps = new HashMap<String, String>();
                    maps.put("condition", "Realtor");
                    maps.put("cacheName", "GetCitys2");
                    maps.put("content", network.content);
                    maps.put("date", System.currentTimeMillis() + "");
                    CacheUtils.saveLocaldata(network, dbHelper, maps);
                }
                // Opens the picker after any successful download, whether or not the cache was
                // refreshed.
                selectCity();
            } else {
                config_oftenFunction.ToastFunction(RegisterActivity.this, network.errInfo);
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

    /** 注册提交返回信息更新显示 */
    Handler handler3 = new Handler() {
        // Success returns RESULT_OK with the phone and password to the caller and closes the
        // screen. The dialog is dismissed for every code.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {// 获取网络数据成功
                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                // 注册成功 返回账号和密码
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("userName", phone.getText().toString());
                // This is the plain entered text, not the encrypted value sent to the server.
                bundle.putString("password", password.getText().toString());
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else if (msg.what == -1) {
                Toast.makeText(RegisterActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
    };
}
