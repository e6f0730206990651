/*
 * Drives a purchase screen: after a login check it fetches the user's package list from the server
 * on a worker thread and posts the outcome to handler_1, which caches the raw response and fills
 * glist, the amount field and the remaining-time text. Tapping pay validates the amount through
 * CollectionData, then PeyMethoud asks the server for an order, and handler_1 hands that order
 * either to the WeChat SDK or to an Alipay PayTask whose result reaches mHandler. Worker threads
 * and handlers share state through network (content, errInfo, endDate), glist, groupId, payType
 * and payMoney, so each result is read only after its message arrives. A successful Alipay payment
 * starts a fresh package fetch to update the screen.
 */
package com.example.tuituivr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.tuituivr.alipay.PayResult;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.CacheUtils;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.Utils;
import com.example.tuituivr.config.config_oftenFunction;
import com.example.tuituivr.config.config_stringarray;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class vr_pay_activity extends Activity implements View.OnClickListener {

    private LinearLayout left_ll, right_ll;
    private TextView center_text, leftbtn, rightbtn, tv_hasdays;
    private RadioGroup pano_btnGroup;
    private RadioButton pano_list_left, pano_list_right;
    private ImageView leftimg, rightimg;
    private LinearLayout ll_tobuy, ll_radio;

    private EditText et_paymoney;
    private TextView tv_name, tv_phonenumber;

    private RadioGroup paytype_radioGroup;// 选择支付类型
    private RadioButton paytype_radio0, paytype_radio1;

    private RefreshLayout refreshScrollView;// 刷新
    private String paytypeStr = "alipay";// 支付宝支付
    private RadioGroup changeComboRadioGroup;
    private RadioButton Radiobtn0, Radiobtn1, Radiobtn2;
    private TextView tv_btn_pay;

    private MyApplication myApp;
    private ServiceCheck network;
    private SqlInterface dbHelper;
    private LoadingDialog m_pDialog;
    private IWXAPI api;
    private String[] ManagerArr = null;
    private String[] paygroup = null;
    /**
     * Package entries parsed from the server's Data array; each map is read for its Name, Money
     * and SuitMounth keys, and the index of an entry matches the index of its radio button in
     * fufeifanshi0.
     */
    private List<Map<String, Object>> glist = new ArrayList<Map<String, Object>>();
    /**
     * Request parameters built up by setdata, the package radio listener and CollectionData, then
     * read by the worker thread in PeyMethoud.
     */
    private String groupId = "", groupName = "", payMoney = "0", payType = "0", mangerName = "", managerPhone = "";

    /**
     * Equal to SDK_PAY_FLAG, so the Alipay result posted under this code is handled by the
     * SDK_PAY_FLAG case in mHandler.
     */
    private static final int RQF_PAY = 1;
    private static final int RQF_LOGIN = 2;

    // 付费方式
    private RadioGroup fufeifanshi0;
    private RadioButton jifu0, bannian0, nian0;

    private RadioButton type0, type1;

    private RadioGroup fufeifanshi1;
    private RadioButton jifu1, bannian1, nian1;

    private RadioGroup fufeifanshi2;
    private RadioButton jifu2, bannian2, nian2;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still showing, so its window does not stay attached
        // after the activity is gone.
        if (m_pDialog != null && m_pDialog.isShowing()) {
            m_pDialog.dismiss();
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_pay_view);
        MobclickAgent.onEvent(this, "panoramicViewPurchase_page");
        // 全屏并使用透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        api = WXAPIFactory.createWXAPI(vr_pay_activity.this,
                "YOUR_WECHAT_APP_ID", false);

        // network has to be assigned before initView, which reads network.city, and before the UID
        // check below.
        myApp = MyApplication.getInstance();
        dbHelper = new SqlInterface(vr_pay_activity.this);
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(vr_pay_activity.this);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the screen density on the application object so that other screens can convert
        // sizes.
        myApp.SetDisplayDensity(dm.density);

        // Views are looked up first because onclicklistener attaches listeners to the fields that
        // getTopView and initView fill.
        getTopView();
        initView();
        onclicklistener();
        // A UID of 0 means no signed-in user, so the login screen is opened and this one is
        // closed.
        if (network.UID == 0) {
            Intent intent = new Intent(
                    vr_pay_activity.this,
                    vr_login_activity.class);
            startActivity(intent);
            finish();
        }
        // The dialog opened here is closed by handler_1 whether the fetch succeeds (message 1) or
        // fails (message 2).
        if (ServiceCheck.detect(vr_pay_activity.this)) {
            m_pDialog = new LoadingDialog(vr_pay_activity.this);
            m_pDialog.setMessage("数据加载中");
            m_pDialog.show();
            gettaocans();
        } else {
            config_oftenFunction.ToastFunction(getApplicationContext(), "请检查网络！");
        }

    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel; for example, with density 2.0, 10 dp
     * gives 10 * 2.0 + 0.5 = 20.5, which is cast to 20.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Runs the blocking GetPayGroup call off the main thread; a result of 1 means success, with
     * the body left in network.content, and any other result means failure, with the reason in
     * network.errInfo. Either way the UI work happens on the main thread in handler_1.
     */
    private void gettaocans() {
        new Thread(new Runnable() {
            public void run() {
                if (network.GetPayGroup() == 1) {
                    handler_1.sendEmptyMessage(1);
                } else {
                    handler_1.sendEmptyMessage(2);
                }
            }
        }).start();
    }


    /**
     * Side outputs of dateDiff: setdata reads hour when dateDiff returns 0 and shows it as the
     * remaining hours.
     */
    private long hour = 0, min = 0;


    /**
     * 计算两个时间差：满一天返回天数，不足一天但有剩余小时返回0，否则返回-1
     *
     * @param startTime 开始时间 2016-05-13 09:23:10
     * @param endTime   结束时间 2016-05-13 12:23:10
     * @param olddate   时间格式，如"yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public long dateDiff(String startTime, String endTime, String olddate) {
        SimpleDateFormat sd = new SimpleDateFormat(olddate);
        try {
            // Both strings must match the given pattern; if either fails to parse, the catch below
            // leads to a return of 0.
            long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();// 这样得到的差值是毫秒级别

            // Integer division truncates toward zero, so a negative gap shorter than a day still
            // gives 0 days, and the hour check below then returns -1.
            long days = diff / (1000 * 60 * 60 * 24);

            hour = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            min = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
            long ss = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;

            System.out.println("时间相差：" + days + "天" + hour + "小时" + min
                    + "分钟" + ss + "秒。");
            // Worked cases: a 26 h gap gives days 1 and returns 1; a 2 h 30 min gap gives days 0
            // and hour 2 and returns 0; a 30 min gap or any negative gap returns -1.
            if (days >= 1) {
                return days;
            }
            if (days == 0) {
                if (hour > 0) {
                    return 0;
                }
            }
            return -1;

        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Reflects the latest package response on screen; it expects glist, lock and network.endDate
     * to have been set by handler_1 first.
     */
    private void setdata() {

        if (glist.size() != 0) {
            ll_radio.setVisibility(View.VISIBLE);
            int t = 0;
            // Shows one radio button per entry that has a non-empty name and counts the entries
            // whose name is empty in t.
            for (int i = 0; i < glist.size(); i++) {
                try {
                    if (!glist.get(i).get("Name").toString().equals("")) {
                        ((RadioButton) fufeifanshi0.getChildAt(i)).setVisibility(View.VISIBLE);
                        ((RadioButton) fufeifanshi0.getChildAt(i)).setText(glist.get(i).get("Name").toString());

                    } else {
                        t += 1;
                    }
                } catch (Exception e) {
                    // If there are more entries than radio children, getChildAt yields null, the
                    // cast call throws, and the loop stops with the extra entries ignored.
                    break;
                }
            }
            // When every entry has an empty name there is nothing to choose, so the chooser is
            // hidden and the amount becomes editable.
            if (t == glist.size()) {
                ll_radio.setVisibility(View.GONE);
                isReadOnlyData(et_paymoney, false);
                groupId = "0";
            }

            // The first entry is the default selection, which matches the jifu0 branch of the
            // radio listener.
            et_paymoney.setText(glist.get(0).get("Money").toString());
            groupId = glist.get(0).get("SuitMounth").toString();
            // A lock of 1 keeps the amount read-only and a lock of 0 makes it editable; any other
            // value leaves the field as it was.
            if (lock == 1) {
                isReadOnlyData(et_paymoney, true);
            } else {
                if (lock == 0) {
                    isReadOnlyData(et_paymoney, false);
                }
            }
        } else {
            // With no packages the user types the amount freely, and groupId is set to 0.
            ll_radio.setVisibility(View.GONE);
            isReadOnlyData(et_paymoney, false);
            et_paymoney.setText("");
            groupId = "0";
        }

        tv_phonenumber.setText(network.mobile);
        tv_name.setText(network.Name);

        if (!Utils.isEmpty(network.endDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strDate = sdf.format(new Date());
            // The end date is compared with the current time using the same pattern, so positive
            // results show days, 0 shows the hours left (from the hour field), and -1 shows the
            // expired text.
            long hasdays = dateDiff(strDate, network.endDate, "yyyy-MM-dd HH:mm:ss");
            String s;
            if (hasdays > 0) {
                s = String.valueOf(hasdays) + "天";
            } else {
                if (hasdays == 0) {
                    s = String.valueOf(hour) + "小时";
                } else {
                    s = "已到期";

                }
            }

            tv_hasdays.setText(s);
        }

    }

    /**
     * Receives the outcomes of the worker threads on the main thread. Codes 1 and 2 are the
     * success and failure of a package fetch or order request, 3 is a WeChat order ready to send,
     * and 4 is an Alipay order string ready to pay.
     */
    private Handler handler_1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    glist.clear();
                    // Stores the raw response in the local cache under the name GetPayGroup,
                    // together with the time it was saved.
                    Map<String, String> xvalue = new HashMap<String, String>();
                    xvalue.put("condition", "User");
                    xvalue.put("cacheName", "GetPayGroup");
                    xvalue.put("content", network.content);
                    xvalue.put("date", System.currentTimeMillis() + "");
                    CacheUtils.saveLocaldata(vr_pay_activity.this, network, dbHelper, xvalue);

                    // The response must hold the Data, Lock and endDate keys; reading them assumes
                    // they are present.
                    Map xmlmap = JsonUtil.parseJsonObjectStrToMapObject(network.content);
                    glist = JsonUtil.parseJsonArrayStrToListForMaps(xmlmap.get("Data").toString());
                    lock = Integer.parseInt(xmlmap.get("Lock").toString());
                    network.endDate = xmlmap.get("endDate").toString();
                    setdata();
                    if (m_pDialog != null && m_pDialog.isShowing()) {
                        m_pDialog.dismiss();
                    }
                    // Ends any pull-to-refresh started in initView, since that refresh calls
                    // gettaocans as well.
                    refreshScrollView.finishRefresh(2000);
                    break;
                case 2:
                    if (m_pDialog != null && m_pDialog.isShowing()) {
                        m_pDialog.dismiss();
                    }
                    refreshScrollView.finishRefresh(2000);

                    // Connection failures get a generic network message, other non-empty server
                    // errors are shown as they are, and the screen then closes.
                    if (network.errInfo.contains("No address")
                            || network.errInfo.contains("timed out")) {
                        config_oftenFunction.ToastFunction(
                                getApplicationContext(), "网络异常...");
                    } else {

                        if (!TextUtils.isEmpty(network.errInfo)) {
                            config_oftenFunction.ToastFunction(
                                    getApplicationContext(), network.errInfo);
                        }
                    }
                    finish();
                    break;
                case 3:
                    if (m_pDialog != null && m_pDialog.isShowing()) {
                        m_pDialog.dismiss();
                    }
                    try {
                        config_oftenFunction.ToastFunction(getApplicationContext(), "订单生成中");
                        // network.content holds the WeChat order fields produced by
                        // GetGeneratePay; each one is copied into a PayReq and sent to the WeChat
                        // app through api.
                        JSONObject jsonObject = new JSONObject(
                                network.content);
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.prepayId = jsonObject.getString("prepayid");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.timeStamp = jsonObject.getString("timestamp");
                        request.packageValue = jsonObject
                                .getString("package");
                        request.sign = jsonObject.getString("sign");
                        api.sendReq(request);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    if (m_pDialog != null && m_pDialog.isShowing()) {
                        m_pDialog.dismiss();
                    }
                    // For Alipay, PeyMethoud has already replaced network.content with the order
                    // string taken from its con field.
                    if (network.content != null) {
                        // The order is kept in a field so the runnable below can read it.
                        orderInfo = network.content;
                        Runnable payRunnable = new Runnable() {
                            public void run() {
                                PayTask alipay = new PayTask(vr_pay_activity.this);
                                // payV2 blocks until the Alipay flow returns, so it runs on its
                                // own thread, and its result map is passed back to mHandler on the
                                // main thread.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = RQF_PAY;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        config_oftenFunction.ToastFunction(getApplicationContext(),
                                "订单生成异常...");
                    }
                    break;
            }

        }
    };
    private String orderInfo = "";


    private void onclicklistener() {

        tv_btn_pay.setOnClickListener(this);
        // The watcher's callbacks are all empty, so typing in the amount field triggers no extra
        // work.
        et_paymoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        paytype_radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // paytypeStr decides both which SDK is used in onClick and which payType
                        // code CollectionData sends.
                        if (checkedId == R.id.paytype_radio0) {
                            paytypeStr = "alipay";
                        } else if (checkedId == R.id.paytype_radio1) {
                            paytypeStr = "wechatpay";
                        }

                    }
                });
        // 选择付费方式
        fufeifanshi0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing the first, second or third option loads the price and SuitMounth from
                // entry 0, 1 or 2, so each option relies on glist having that many entries.
                if (checkedId == R.id.jifu0) {
                    et_paymoney.setText(glist.get(0).get("Money").toString());
                    groupId = glist.get(0).get("SuitMounth").toString();
                } else if (checkedId == R.id.bannian0) {
                    et_paymoney.setText(glist.get(1).get("Money").toString());
                    groupId = glist.get(1).get("SuitMounth").toString();
                } else if (checkedId == R.id.nian0) {
                    et_paymoney.setText(glist.get(2).get("Money").toString());
                    groupId = glist.get(2).get("SuitMounth").toString();
                }
            }
        });

    }

    private void getTopView() {
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        center_text = (TextView) findViewById(R.id.center_text);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        rightimg = (ImageButton) findViewById(R.id.rightimg);

        pano_btnGroup = (RadioGroup) findViewById(R.id.pano_btnGroup);
        pano_list_left = (RadioButton) findViewById(R.id.pano_list_left);
        pano_list_right = (RadioButton) findViewById(R.id.pano_list_right);

        // The shared title bar is reused here, showing only a centred title and hiding the tab
        // group and right button.
        pano_btnGroup.setVisibility(View.GONE);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("支付");
        rightbtn.setVisibility(View.GONE);
    }

    /**
     * Back action for the title bar, closing the screen.
     */
    public void leftmethod(View v) {
        finish();
    }

    public void rightmethod(View v) {

    }

    private void initView() {
        refreshScrollView = (RefreshLayout) findViewById(R.id.refresh_view);
        // With no signed-in user the refresh spinner just stops; otherwise, after a 300 ms delay,
        // it reloads the packages if the network is available, and handler_1 then ends the
        // refresh.
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                if (network.UID < 1) {
                    refreshlayout.finishRefresh(2000);
                } else {
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (ServiceCheck.detect(vr_pay_activity.this)) {
                                gettaocans();
                            } else {
                                refreshlayout.finishRefresh(2000);
                            }
                        }
                    }.sendEmptyMessageDelayed(0, 300);
                }
            }
        });
        refreshScrollView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is nothing more to load, so load-more ends at once.
                refreshLayout.finishLoadMore(2000);
            }
        });
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_hasdays = (TextView) findViewById(R.id.tv_hasdays);

        et_paymoney = (EditText) findViewById(R.id.et_paymoney);

        paytype_radioGroup = (RadioGroup) findViewById(R.id.paytype_radioGroup);
        paytype_radio0 = (RadioButton) findViewById(R.id.paytype_radio0);
        paytype_radio1 = (RadioButton) findViewById(R.id.paytype_radio1);
        changeComboRadioGroup = (RadioGroup) findViewById(R.id.changeComboRadioGroup);
        Radiobtn0 = (RadioButton) findViewById(R.id.Radiobtn0);
        Radiobtn1 = (RadioButton) findViewById(R.id.Radiobtn1);
        Radiobtn2 = (RadioButton) findViewById(R.id.Radiobtn2);
        tv_btn_pay = (TextView) findViewById(R.id.tv_btn_pay);
        fufeifanshi0 = (RadioGroup) findViewById(R.id.fufeifanshi0);
        jifu0 = (RadioButton) findViewById(R.id.jifu0);
        bannian0 = (RadioButton) findViewById(R.id.bannian0);
        nian0 = (RadioButton) findViewById(R.id.nian0);
        type0 = (RadioButton) findViewById(R.id.more_type0);
        type1 = (RadioButton) findViewById(R.id.more_type1);

        fufeifanshi1 = (RadioGroup) findViewById(R.id.fufeifanshi1);
        jifu1 = (RadioButton) findViewById(R.id.jifu1);
        bannian1 = (RadioButton) findViewById(R.id.bannian1);
        nian1 = (RadioButton) findViewById(R.id.nian1);

        fufeifanshi2 = (RadioGroup) findViewById(R.id.fufeifanshi2);
        jifu2 = (RadioButton) findViewById(R.id.jifu2);
        bannian2 = (RadioButton) findViewById(R.id.bannian2);
        nian2 = (RadioButton) findViewById(R.id.nian2);

        ll_radio = (LinearLayout) findViewById(R.id.radio_content);
        // 只读，不弹出软键盘
        isReadOnlyData(et_paymoney, true);

        ll_tobuy = (LinearLayout) findViewById(R.id.ll_tobuy);

        // Users whose city appears in config_stringarray.notPay never see the purchase section.
        if (Arrays.asList(config_stringarray.notPay).contains(network.city)) {
            ll_tobuy.setVisibility(View.GONE);
        } else {
            ll_tobuy.setVisibility(View.VISIBLE);
        }
    }


    /**
     * EditText是否能够被编辑
     *
     * @param ed
     * @param isTrue true 为只读，不获取焦点，不弹出软键盘
     */
    private void isReadOnlyData(View ed, boolean isTrue) {
        // True turns off click and focus so that no soft keyboard opens; false turns them back on.
        if (isTrue) {
            // 只读，不弹出软键盘
            ed.setClickable(false);
            ed.setFocusable(false);
            ed.setFocusableInTouchMode(false);
        } else {
            ed.setClickable(true);
            ed.setFocusable(true);
            ed.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == tv_btn_pay) {
            if (ServiceCheck.detect(this)) {
                // WeChat payment goes ahead only when the installed WeChat reports an API level at
                // or above the required value; Alipay needs no such check.
                if (paytypeStr.contains("wechatpay")) {
                    // 微信支付所需的最低 SDK 版本
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                    if (isPaySupported) {
                        PeyMethoud();
                    } else {
                        config_oftenFunction.ToastFunction(getApplicationContext(), "没有安装微信或微信的版本过低！");
                    }
                }

                // paytypeStr holds exactly one of the two values, so only one of these branches
                // runs per tap.
                if (paytypeStr.contains("alipay")) {
                    PeyMethoud();
                }
            } else {
                config_oftenFunction.ToastFunction(getApplicationContext(), "请检查网络！");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Returns true if any character is a letter, and false for an empty string.
     */
    public boolean isLetter(String str) {
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i)))
                isLetter = true;
        }


        return isLetter;
    }

    /**
     * Returns an error message, or an empty string when the amount is acceptable; only in that
     * empty-string case does it store payMoney, network.payMoney and payType (0 for Alipay, 1 for
     * WeChat).
     */
    public String CollectionData() {
        if (TextUtils.isEmpty(et_paymoney.getText())) {
            return "付款金额不能为空！";

        } else if ((int) Double.parseDouble(et_paymoney.getText().toString()) < 10) {
            return "付款金额少于套餐价格！";
        }

        payMoney = et_paymoney.getText().toString();
        network.payMoney = payMoney;
        if (paytypeStr.contains("wechatpay")) {
            payType = "1";
        } else {
            payType = "0";
        }
        return "";
    }

    /**
     * Starts at 1 so the amount stays read-only until the server's Lock value says otherwise.
     */
    private int lock = 1;

    private void PeyMethoud() {
        // CollectionData is called a second time only to get the message for the toast; on the
        // error path it changes nothing, so both calls return the same text.
        if (!TextUtils.isEmpty(CollectionData())) {
            config_oftenFunction.ToastFunction(getApplicationContext(),
                    CollectionData());
        } else {
            m_pDialog = new LoadingDialog(vr_pay_activity.this);
            m_pDialog.setMessage("数据加载中");
            m_pDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The order request uses the groupId chosen from the packages plus the amount
                    // and payType set by CollectionData; a result other than 1 goes to message 2,
                    // which shows the error and closes the screen.
                    if (network.GetGeneratePay(groupId, payType, payMoney, network.Name, network.mobile) == 1) {
                        if (payType.equals("0")) {
                            try {
                                JSONObject jsonObject = new JSONObject(
                                        network.content);
                                // The Alipay order string is taken from the con field; if the body
                                // is not JSON, content stays as it was and is used as is.
                                network.content = jsonObject.optString("con");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler_1.sendEmptyMessage(4);
                        } else {
                            handler_1.sendEmptyMessage(3);
                        }

                    } else {
                        handler_1.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(vr_pay_activity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // m_pDialog already exists here, because PeyMethoud created it before the
                        // order request; the fetch that follows updates the remaining time after
                        // payment.
                        m_pDialog.setMessage("数据加载中");
                        m_pDialog.show();
                        gettaocans();
                    } else {
                        String errInfo = resultInfo;
                        // When the result text is empty, the full result string is shown instead.
                        if (TextUtils.isEmpty(resultInfo)) {
                            errInfo = payResult.getResultStr();
                        }
                        Toast.makeText(vr_pay_activity.this, errInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
