/*
 * Runs an in-app package purchase screen. After confirming a logged-in user and a reachable
 * network, it fetches the available packages on a worker thread and builds a selectable package
 * list. The user then picks a billing period, a payment channel, optional coupons and, for one
 * package, a sales consultant. It asks the server to create an order and hands that order to the
 * Alipay or WeChat SDK. Worker threads report back to handler_1 by message code: 1 packages
 * loaded, 2 failure, 3 WeChat order ready, 4 Alipay order ready, 9 trimmed amount text. mHandler
 * turns the Alipay result into a result screen, and the shared ServiceCheck object carries each
 * request's reply in its content and errInfo fields.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.tuitui99.alipay.PayResult;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.Utility;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_networkTools;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.SafeProgressDialog;
import com.example.tuitui99.info.CouponInfo;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class tui_pay_activity extends Activity implements View.OnClickListener {

    private static final int RQF_PAY = 1;
    private static final int RQF_LOGIN = 2;

    private TextView tv_btn_pay;
    private EditText et_paymoney;
    private RadioGroup paytype_radioGroup,house_btnGroup;
    private RadioButton paytype_radio0, paytype_radio1,read_xieyi;
    private ListView g_listview,m_listview;

    private ProgressDialog m_pDialog;
    private ServiceCheck network;
    private MyAppData myApp;
    private SqlInterface dbHelper;
    private LinearLayout ll_no_pay,tj_xieyi;
    private ScrollView scrollview1;
    private LinearLayout ll_pay;
    private TextView tv_phonenumber;
    private EditText salerName;
    private LinearLayout l_coupon;
    private TextView tv_coupon;

    private LinearLayout left_ll,right_ll;
    private TextView center_text,leftbtn,rightbtn;
    private ImageView leftimg,rightimg;
    private String payType = "0";//0：支付宝  1：微信
    private String mangerName = "";
    private String managerPhone = "";
    private IWXAPI api;
    /**
     * Channel chosen in the payment radio group, always either "alipay" or "wechatpay";
     * CollectionData turns it into payType "1" for WeChat and "0" otherwise just before the order
     * request.
     */
    private String paytypeStr = "alipay";
    private String[] ManagerArr = null;
    private String[] paygroup = null;
    private List<Map<String, Object>> salers;
    private MyListAdapter listAdapter;
    private RadioAdapter radioAdapter;
    private List<Map<String, Object>> consultantList = new ArrayList<Map<String, Object>>();
    private List<Map<String, String>> grouplist=new ArrayList<Map<String, String>>();
    private List<Map<String, String>> ykgrouplist=new ArrayList<Map<String, String>>();
    private List<Map<String, Object>> glist = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> yklist = new ArrayList<Map<String, Object>>();
    /**
     * Coupon selections handed back by the coupon screen; its keys go into couponIDs, and it is
     * emptied whenever the typed amount drops below the applied coupon value.
     */
    private Map<String, Object> CouponCheck = new HashMap<>();
    private String groupId = "";
    private String groupName = "";
    /**
     * Amount string sent with the order: setChangeGroupData sets it to the package price, and
     * CollectionData later replaces it with the final price shown after coupons.
     */
    private String payMoney = "0";
    private String orderInfo = "";
    /**
     * couponData holds the raw coupon entry "c" from the package response and is passed on to the
     * coupon screen; couponIDs is the comma-joined id list sent with the order.
     */
    private String couponData = "",couponIDs = "";
    /**
     * Count of ids to take from the coupon screen's id list when collectCouponIds builds
     * couponIDs.
     */
    private long couponMoney2Num = 0;
    private TextView tv_y_price,tv_yh_price,tv_sf_price;
    /**
     * Value of "lock" from the package response, 0 when absent; setdata makes the amount field
     * read-only when it is 1.
     */
    private int lock = 0;
    private int fff0 = 1,fff1 = 1,fff2 = 1;
    private TextView web_xy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_pay_activity_view);
        MobclickAgent.onEvent(this, "purchasePackage_page");
        // Hides the status bar and lets the layout draw beneath a translucent status area.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);
        dbHelper = new SqlInterface(this);
        // 因为他是要进行网络连接的
        network = myApp.getServiceCheck();
        // With no ServiceCheck on the application object yet, network settings are reloaded from
        // the local database, a new ServiceCheck is built for this screen and the screen density
        // is stored on the application object.
        if (network == null) {
            myApp.UpGetNetwork(dbHelper);
            network = new ServiceCheck(this);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float d = dm.density;
            myApp.SetDisplayDensity(d);
        }
        // A UID of 0 is treated as not logged in: the login screen opens, this screen closes, and
        // the early return keeps the views from being set up.
        if( network.UID==0){
            Intent i = new Intent(this, LoginActivity.class);
            this.startActivity(i);
            finish();
            return;
        }
        // Views are bound before the package request starts because handler_1 fills them in when
        // the response arrives.
        getTopView();
        initView();
        // The package list is only requested when a network is available; otherwise the screen
        // shows a toast and closes without loading anything.
        if(config_networkTools.checkNetworkAvailable(this)){
            gettaocans();
        }else {
            config_oftenFunction.ToastFunction(getApplicationContext(), "请检查网络！");
            this.finish();
        }

    }
        private void getData(){
        // Fallback panel for users who cannot buy: hides the purchase area and lists consultants
        // cached in shared preferences under a key of city + UID + "Consultant". initView runs it
        // at startup, so this panel shows until a package load succeeds. Handler case 2 and the
        // showTjSaler failure path run it again when the server error contains "暂不支持". With
        // nothing cached, it toasts an error and closes the screen.
        isHasPay(false);
        String cdata = (String) SharedPreferencesUtils.getParam(getApplicationContext(), network.city+network.UID+"Consultant", "");
        if (cdata.length()>0){
            consultantList.clear();
            consultantList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(cdata));
            listAdapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(m_listview);
        }else {
            config_oftenFunction.ToastFunction(getApplicationContext(), "数据异常，请稍后再试");
            finish();
        }
    }
//    网络查询
    private void gettaocans() {
        // A non-cancelable spinner covers the screen while the package list loads; both handler
        // cases that follow (1 on success, 2 otherwise) dismiss it.
        m_pDialog = new SafeProgressDialog(this);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setMessage("正在获取信息...");
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(false);
        m_pDialog.setMax(100);
        m_pDialog.show();
        new Thread(new Runnable() {
            public void run() {
                // GetPayGroup returning 1 means the package JSON is now in network.content; any
                // other result leaves the reason in network.errInfo for case 2.
                if (network.GetPayGroup() == 1) {
                    handler_1.sendEmptyMessage(1);
                } else {
                    handler_1.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    private void setdata() {
        // Applies a freshly loaded package response to the screen, reading the coupon JSON kept in
        // couponData.
        Map map = JsonUtil.parseJsonObjectStrToMap(couponData);

        // The coupon row appears only when NotUsed, Used or Overdue has a string form of at least
        // three characters, so a two-character value such as "[]" keeps it hidden.
        if (
                (map.get("NotUsed") !=null ? map.get("NotUsed").toString():"").length() >= 3
                || (map.get("Used") !=null ? map.get("Used").toString():"").length() >= 3
                || (map.get("Overdue") != null ? map.get("Overdue").toString() : "").length() >= 3
        ){

            l_coupon.setVisibility(View.VISIBLE);
        }else {
            l_coupon.setVisibility(View.GONE);
        }
        tv_phonenumber.setText(network.mobile);
        // Preselects the first package with period key "3", the key the adapter ties to its jf
        // button, so prices show before the list draws. grouplist must hold at least one package
        // here, or get(0) throws.
        setChangeGroupData("3",grouplist.get(0));
        // The adapter keeps a reference to grouplist itself, so a later clear-and-refill in case 1
        // changes what it shows.
        radioAdapter = new RadioAdapter(getApplicationContext(), grouplist);
        g_listview.setAdapter(radioAdapter);

        // A lock of 1 stops the user from editing the amount, so the amount stays at the package
        // price set by setChangeGroupData.
        if(lock == 1){
            et_paymoney.setClickable(false);
            et_paymoney.setFocusable(false);
            et_paymoney.setFocusableInTouchMode(false);
        }else {
            et_paymoney.setClickable(true);
            et_paymoney.setFocusable(true);
            et_paymoney.setFocusableInTouchMode(true);
        }
    }
    private void onclicklistener() {
        // handler_1 case 1 attaches these listeners only after package data is loaded, so the pay
        // button, coupon row and amount field do nothing before then.
        tv_btn_pay.setOnClickListener(this);
        l_coupon.setOnClickListener(this);
        et_paymoney.addTextChangedListener(textWatcher);
        paytype_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.paytype_radio0:

                        paytypeStr = "alipay";

                        break;
                    case R.id.paytype_radio1:

                        paytypeStr = "wechatpay";

                        break;

                    default:
                        break;
                }
            }
        });
    }
    /**
     * Keeps the typed amount to at most two decimals and keeps the original, discount and final
     * price views in step with it.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = s.toString();

            int posDot = temp.indexOf(".");

            // Text without a dot never needs trimming.
            if (posDot <= -1) {
                return;
            } else {
                // More than two digits after the dot: the text is cut to two decimals and posted
                // as message 9 instead of being set here, so the current edit completes before the
                // text is replaced. Example: "12.345" has its dot at 2 and length 6, 6-1-2 = 3 >
                // 2, so "12.34" is posted.
                if (temp.length() - 1 - posDot > 2) {// 小数点后两位
                    Message msg = new Message();
                    msg.what = 9;
                    msg.obj = temp.substring(0, posDot + 1 + 2);

                    handler_1.sendMessage(msg);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String money = et_paymoney.getText().toString();
            // A leading dot becomes "0." followed by the rest; this setText runs the watcher again
            // on the corrected text before the lines below read it.
            if(money.startsWith(".")){
                et_paymoney.setText("0" + money);
            }
                // Empty coupon or amount text is read as 0 so an empty field still produces a
                // summary.
                double couponMoney = Double.parseDouble(tv_coupon.getText().toString().length()>0?tv_coupon.getText().toString() : "0");
                double paymoney = Double.parseDouble(et_paymoney.getText().toString().length()>0?et_paymoney.getText().toString():"0");
            // If the amount falls below the applied coupon value, every coupon choice is dropped
            // and the coupon shows 0. Example: a coupon of 20 with the amount changed to 15 gives
            // coupon 0.0 and a final price of 15.0.
            if ( paymoney< couponMoney) {
                CouponCheck.clear();
                couponIDs = "";
                couponMoney = 0;
                couponMoney2Num = 0;
                tv_coupon.setText(String.valueOf(couponMoney));
            }

            // Summary rows: original amount, coupon text as the discount, and amount minus coupon
            // as the final price. Example: 100 with coupon 20 shows "100.0", "20" and "80.0".
            tv_y_price.setText(paymoney + "");
            tv_yh_price.setText(tv_coupon.getText().toString());
            tv_sf_price.setText(paymoney - couponMoney + "");
        }
    };
    private void getTopView() {

        // Sets up the shared title bar for this screen: a centred title, with the right-hand area
        // and the group switcher hidden.
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        center_text = (TextView) findViewById(R.id.center_text);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        leftimg = (ImageView) findViewById(R.id.leftimg);
        rightimg = (ImageView) findViewById(R.id.rightimg);
        house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);

        center_text.setVisibility(View.VISIBLE);
        center_text.setText("在线支付");
        right_ll.setVisibility(View.GONE);
        house_btnGroup.setVisibility(View.GONE);
    }

    public void leftmethod(View v) {
        // Back action: closes the screen.
        finish();
    }

    private void isHasPay(boolean isHas) {
        // Switches between the purchase area (scroll view plus pay bar) and the no-pay consultant
        // panel; exactly one of the two is visible.
        scrollview1.setVisibility(isHas ? View.VISIBLE : View.GONE);
        ll_pay.setVisibility(isHas ? View.VISIBLE : View.GONE);
        ll_no_pay.setVisibility(isHas ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        // Binds all views, wires the consultant list and the consultant and agreement clicks, then
        // ends in getData so the fallback panel shows first.
        salerName = (EditText) findViewById(R.id.salerName1);
        scrollview1 = (ScrollView) findViewById(R.id.scrollview1);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        ll_no_pay = (LinearLayout) findViewById(R.id.ll_no_pay);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        et_paymoney = (EditText) findViewById(R.id.et_paymoney);
        paytype_radioGroup = (RadioGroup) findViewById(R.id.paytype_radioGroup);
        paytype_radio0 = (RadioButton) findViewById(R.id.paytype_radio0);
        paytype_radio1 = (RadioButton) findViewById(R.id.paytype_radio1);

        g_listview = (ListView) findViewById(R.id.g_listview);

        tv_btn_pay = (TextView) findViewById(R.id.tv_btn_pay);
        l_coupon = (LinearLayout) findViewById(R.id.l_coupon);
        // The coupon row stays hidden until setdata decides from the loaded coupon data.
        l_coupon.setVisibility(View.GONE);
        tv_y_price = (TextView) findViewById(R.id.tv_y_price);
        tv_yh_price = (TextView) findViewById(R.id.tv_yh_price);
        tv_sf_price = (TextView) findViewById(R.id.tv_sf_price);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);

        m_listview = (ListView) findViewById(R.id.m_listview);
        tj_xieyi = (LinearLayout) findViewById(R.id.tj_xieyi);
        read_xieyi = (RadioButton) findViewById(R.id.read_xieyi);
        web_xy = (TextView) findViewById(R.id.web_xy);

        //列表
        listAdapter = new MyListAdapter(getApplicationContext(),consultantList);
        m_listview.setAdapter(listAdapter);
        Utility.setListViewHeightBasedOnChildren(m_listview);
        // Tapping a consultant opens the dialer filled with that row's Mobile value; ACTION_DIAL
        // only prefills the number, so no call is placed without the user.
        m_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+consultantList.get(i).get("Mobile")));
                startActivity(intent);
            }
        });
        salerName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For the package whose id equals tjId, consultants come from the server through
                // showTjSaler; every other package uses the locally cached list in showSaler.
                if(groupId.equals(tjId)){
                    showTjSaler();
                }else {
                    showSaler();
                }
            }
        });
        web_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the agreement page address on the application object, then opens the
                // TXWebView screen.
                myApp.userindex = "http://portal.example/mobileV2/yunke/agree.html";
                startActivity(new Intent( tui_pay_activity.this, TXWebView.class));
            }
        });
        // The surrounding saler view opens the same consultant chooser as the text field, using
        // the same tjId rule.
        findViewById(R.id.saler).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(groupId.equals(tjId)){
                    showTjSaler();
                }else {
                    showSaler();
                }
            }
        });
        getData();
    }

    /**
     * 在线支付点击事件
     */
    @Override
    public void onClick(View v) {
        // Pay: a network check comes first. For the tjId package a chosen consultant and a checked
        // agreement box are also required, in that order, each failing with its own toast. Once
        // those pass, the same channel checks run for every package.
        switch (v.getId()) {
            case R.id.tv_btn_pay:
                if (config_networkTools.checkNetworkAvailable(this)) {
                    if(groupId.equals(tjId)){
                        if(!salerName.getText().toString().equals("")){
                            if(read_xieyi.isChecked()){
                                // WeChat payment is only attempted when the installed WeChat
                                // reports a support API level at or above the SDK threshold used
                                // here; otherwise a toast explains why nothing happens.
                                if (paytypeStr.contains("wechatpay")) {
                                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                                    if (isPaySupported) {
                                        PeyMethoud();
                                    } else {
                                        config_oftenFunction.ToastFunction(getApplicationContext(), "没有安装微信或微信的版本过低！");
                                    }
                                }
                                // paytypeStr is only ever "alipay" or "wechatpay", and "wechatpay"
                                // does not contain "alipay", so at most one of these two branches
                                // calls PeyMethoud per tap.
                                if (paytypeStr.contains("alipay")) {
                                    PeyMethoud();
                                }
                            }else {
                                config_oftenFunction.ToastFunction(getApplicationContext(), "请阅读并同意推9云客推广协议！");
                            }
                        }else {
                            config_oftenFunction.ToastFunction(getApplicationContext(), "请选择销售顾问！");
                        }
                    }else {
                        if (paytypeStr.contains("wechatpay")) {
                            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                            if (isPaySupported) {
                                PeyMethoud();
                            } else {
                                config_oftenFunction.ToastFunction(getApplicationContext(), "没有安装微信或微信的版本过低！");
                            }
                        }
                        if (paytypeStr.contains("alipay")) {
                            PeyMethoud();
                        }
                    }
                }else {
                    config_oftenFunction.ToastFunction(getApplicationContext(), "请检查网络！");
                }
                break;
            case R.id.l_coupon:
                // Coupon row: packs the coupon data, current selections, id count and the current
                // amount into a serializable CouponInfo. It then starts the coupon screen with
                // request code 9, whose answer arrives in onActivityResult.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                CouponInfo bean = new CouponInfo();
                bean.setCouponData(couponData);
                bean.setCouponCheck(CouponCheck);
                bean.setMoney2Num(couponMoney2Num);
                bean.setTotal(et_paymoney.getText().toString());

                // 将bean对象存储在Bundle对象中
                bundle.putSerializable("CouponBeen", bean);

                // 将Bundle对象给Intent
                intent.putExtras(bundle);
                intent.setClass(getApplicationContext(), tui_coupon_activity.class);
                startActivityForResult(intent, 9);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes anything; backing out of the coupon screen keeps the earlier
        // coupon choices.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                    //规则返回值处理
                    CouponInfo resultInfo = (CouponInfo) data.getSerializableExtra("ResultBeen");
                    // Replaces the coupon selections and id count with the coupon screen's answer,
                    // then rebuilds the id string from both.
                    CouponCheck = resultInfo.getCouponCheck();
                    couponMoney2Num = resultInfo.getMoney2Num();
                    couponIDs = collectCouponIds(resultInfo.getMoney2IDList());

                    // A null coupon total from the coupon screen is shown as "0".
                    String cMoney = resultInfo.getCouponMoney() != null ? resultInfo.getCouponMoney() : "0";
                    tv_coupon.setText(cMoney);
                    // Recomputes the summary from the returned coupon total. Example: amount "100"
                    // and coupon "15" give "100", "15" and "85.0". Setting tv_coupon does not
                    // trigger the amount watcher, so the summary is written here directly.
                    double couponMoney = Double.parseDouble(tv_coupon.getText().toString());
                    double paymoney = Double.parseDouble(et_paymoney.getText().toString());
                    tv_y_price.setText(et_paymoney.getText().toString());
                    tv_yh_price.setText(tv_coupon.getText().toString());
                    tv_sf_price.setText(paymoney - couponMoney + "");
                    break;
                default:
                    break;
            }
        }
    }
    private String collectCouponIds(List<String> idList) {
        // Builds the comma-separated coupon id string sent with the order. It takes the keys of
        // CouponCheck first, then the first couponMoney2Num entries of idList. Example: key "a",
        // list [x, y, z] and a count of 2 give "a,x,y".
        String couponIDs = "";
        if (CouponCheck != null) {
            for (String key : CouponCheck.keySet()) {
                if (!CouponCheck.keySet().equals("2")) {
                    couponIDs += key + ",";
                }
            }
        }
        // The id list is used only when it holds at least couponMoney2Num entries, so the loop
        // below never indexes past its end; a count of 0 adds nothing.
        if (idList != null && (idList.size() > couponMoney2Num || idList.size() == couponMoney2Num)) {
            for (int i = 0; i < couponMoney2Num; i++) {
                couponIDs += idList.get(i) + ",";
            }
        }
        // Drops the single trailing comma left by the loops; an empty result stays empty.
        if(couponIDs.endsWith(",")){
            couponIDs = couponIDs.substring(0,couponIDs.length() -1);
        }
        return couponIDs;
    }

    /**
     * 验证金额输入状态
     */

    public boolean isLetter(String txt) {
        // Returns true as soon as any character passes Character.isLetter, which counts letters of
        // every script and not only Latin ones; empty text gives false.
        boolean flag = false;
        for (int i = 0; i < txt.length(); i++) {
            if (Character.isLetter(txt.charAt(i))) {
                flag = true;
            }
        }
        return flag;
    }
//    收集入参及判断
    public String CollectionData() {
        // Returns an error message, or an empty string when the order may proceed. Checks run in
        // order: missing price or package name or any letter in the amount, then an empty amount,
        // then an amount under 10. Only on success does it set payMoney, network.payMoney and
        // payType, so the error path changes no state.
        String reString = "";

        if(TextUtils.isEmpty(payMoney) || TextUtils.isEmpty(groupName) || isLetter(et_paymoney.getText().toString())){
            reString = "数据异常！";
        }else if(TextUtils.isEmpty(et_paymoney.getText())){
            reString = "付款金额不能为空！";
        }else if((int)Double.parseDouble(et_paymoney.getText().toString()) < 10){
            reString = "付款金额少于套餐价格！";
        }else {
            // From here the amount sent is the final price after coupons, not the package price or
            // the raw typed amount.
            payMoney = tv_sf_price.getText().toString();
            network.payMoney = payMoney;
            if(paytypeStr.contains("wechatpay")){
                payType = "1";
            }else {
                payType = "0";
            }
        }
        return reString;
    }
    //    网络查询
    private void PeyMethoud() {
        // CollectionData has no side effects on the error path, so calling it a second time for
        // the toast text returns the same message.
        if (!TextUtils.isEmpty(CollectionData())) {
            config_oftenFunction.ToastFunction(getApplicationContext(), CollectionData());
        } else {
            m_pDialog = new SafeProgressDialog(this);
            m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            m_pDialog.setMessage("正在获取数据...");
            m_pDialog.setIndeterminate(false);
            m_pDialog.setCancelable(false);
            m_pDialog.setMax(100);
            m_pDialog.show();
            // The order request runs off the main thread with the package, amount, channel,
            // consultant name and phone, the user's name and mobile, and the coupon ids. The
            // result comes back to handler_1 as message 3, 4 or 2.
            new Thread(new Runnable() {
                public void run() {
                    if (network.GetGeneratePay(groupId, groupName, payMoney, payType, mangerName, managerPhone, network.Name,
                            network.mobile,couponIDs) == 1) {
                        // For Alipay the reply JSON's "con" field holds the order string, which
                        // replaces network.content before message 4. If parsing fails, content is
                        // left as it was and message 4 is still sent. WeChat replies are passed on
                        // whole as message 3.
                        if (payType.equals("0")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(network.content);
                                network.content = jsonObject.optString("con");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            handler_1.sendEmptyMessage(4);
                        } else {
                            handler_1.sendEmptyMessage(3);
                        }
                    } else {
                        // An order failure reuses case 2, so depending on errInfo it may only
                        // toast, switch to the consultant panel, or close the screen.
                        handler_1.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so it runs on the main looper
     * and every case may touch views.
     */
    private Handler handler_1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9:
                    // Case 9 carries the amount trimmed to two decimals by the text watcher;
                    // setting it runs the watcher again, which now finds nothing to trim.
                    String money = (String) msg.obj;

                    et_paymoney.setText(money);

                    break;

                case 1:
                    // Case 1: the package response has "t", an array of packages, plus optional
                    // "c" coupon data and "lock". Each package keeps its name, text and id. The
                    // tjId package also keeps its "Ext" tiers as groupExt, while others keep
                    // "feeMax" as groupMoney. A package with id "7" is left out of the list.
                    grouplist.clear();
                    glist.clear();
                    isHasPay(true);
                    Map map = JsonUtil.parseJsonObjectStrToMap(network.content);
                    glist = JsonUtil.parseJsonArrayStrToListForMaps(map.get("t").toString());
                    couponData = map.get("c") != null ? map.get("c").toString():"";
                    lock = Integer.parseInt(map.get("lock") != null ? map.get("lock").toString(): "0");
                    for (int i = 0; i < glist.size(); i++) {
                        //集团套xinxi
                        Map<String, String> map_g = new HashMap<String, String>();
                        map_g.put("groupName", glist.get(i).get("name").toString());
                        map_g.put("groupDescr", glist.get(i).get("text").toString());
                        map_g.put("groupNumber", glist.get(i).get("id").toString());
                        if(map_g.get("groupNumber").equals(tjId)){
                            map_g.put("groupExt", glist.get(i).get("Ext").toString());
                        }else {
                            map_g.put("groupMoney", glist.get(i).get("feeMax").toString());
                        }
                        if(!map_g.get("groupNumber").equals("7")){
                            grouplist.add(map_g);
                        }
                    }
                    setdata();
                    onclicklistener();
                    // The spinner is dismissed only after the list and listeners are in place, so
                    // nothing can be tapped halfway through setup.
                    m_pDialog.dismiss();
                    break;
                case 2:
                    // Case 2: errors containing "No address" or "timed out" get a generic network
                    // toast and the screen stays open. An error containing "暂不支持" falls back to
                    // the consultant panel, and any other non-empty error is shown before the
                    // screen closes. An empty error only dismisses the spinner.
                    m_pDialog.dismiss();
                    if (!network.errInfo.contains("No address") && !network.errInfo.contains("timed out")) {
                        if(!TextUtils.isEmpty(network.errInfo)){
                            if(network.errInfo.contains("暂不支持")){
                                getData();
                            }else {
                                config_oftenFunction.ToastFunction(getApplicationContext(), network.errInfo);
                                finish();
                            }
                        }
                    } else {
                        config_oftenFunction.ToastFunction(getApplicationContext(), "网络异常...");
                    }
                    break;
                case 3:
                    // Case 3: copies the signed fields from the server's JSON into a PayReq and
                    // sends it to the WeChat app. If any field is missing, getString throws
                    // JSONException, the error is only logged, and no request is sent.
                    m_pDialog.dismiss();
                    try {
                        config_oftenFunction.ToastFunction(getApplicationContext(), "订单生成中");
                        JSONObject json = new JSONObject(network.content);
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");
                        api.sendReq(req);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 4:
                    // Case 4: Alipay's payV2 blocks until the user finishes, so it runs on its own
                    // thread and posts the result map to mHandler as message 1. A null content
                    // shows an order error toast instead.
                    m_pDialog.dismiss();
                    if (network.content != null) {
                        // The order string is copied to a field so the runnable reads this value
                        // on its worker thread.
                        orderInfo = network.content;
                        Runnable aplRun = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask aplPay = new PayTask(tui_pay_activity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = aplPay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        new Thread(aplRun).start();
                    }else {
                        config_oftenFunction.ToastFunction(getApplicationContext(), "订单生成异常...");
                    }
                    break;
                default:
                    break;

            }
        }
    };
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads the Alipay result by its memo text alone. A memo containing "取消" only toasts.
            // A memo containing "成功" opens tui_pay_reasult_activity with a success type, and any
            // other memo opens it with a failure type. The existing note above asks that the
            // server's asynchronous notice be relied on for the final state.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String memo = payResult.getMemo();//所有状态码都会有备注信息的返回
                    String resultStatus = payResult.getResultStatus();//返回状态码，代表着支付宝接口的状态码，不单单是支付成功的状态码。
                    Log.e("-------", "handleMessage: "+payResult.toString());
                    if (memo.contains("取消")) {
                        config_oftenFunction.ToastFunction(getApplicationContext(), "操作已经取消！");
                    } else if (memo.contains("成功")) {
                        Intent intent = new Intent();
                        intent.setClass(tui_pay_activity.this, tui_pay_reasult_activity.class);
                        intent.putExtra("type", "支付宝支付成功");
                        tui_pay_activity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(tui_pay_activity.this, tui_pay_reasult_activity.class);
                        intent.putExtra("type", "支付宝支付失败");
                        tui_pay_activity.this.startActivity(intent);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Package id that switches the screen to the consultant-and-agreement flow, with tiered prices
     * from groupExt instead of feeMax.
     */
    private String tjId = "118";
    @Override
    public void onPause() {
        super.onPause();

    }

    public void showSaler(){

        // Offers the consultants cached under the same city + UID + "Consultant" key used by
        // getData, as "Name - Mobile" entries. Choosing one puts the name in salerName and
        // mangerName. With an empty cache no dialog appears.
        String cdata = (String) SharedPreferencesUtils.getParam(getApplicationContext(), network.city+network.UID+"Consultant", "");
        if (cdata.length()>0){
            salers = JsonUtil.parseJsonArrayStrToListForMaps(cdata);
            AlertDialog.Builder builder = new AlertDialog.Builder( this);
            ArrayList arrayList =new ArrayList<>();
            for(int i=0;i<salers.size();i++){
                arrayList.add(salers.get(i).get("Name").toString()+" - "+salers.get(i).get("Mobile").toString());
            }
            final String[] items = (String[]) arrayList.toArray(new String[arrayList.size()]);
            builder.setTitle("选择销售顾问");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    salerName.setText(salers.get(item).get("Name").toString());
                    mangerName = salers.get(item).get("Name").toString();
                }
            });
           builder.create().show();
        }
    }
    private void showTjSaler() {
        // Loads the tjId package's consultants from the server on a worker thread and shows the
        // same kind of chooser on the main thread.
        new Thread(new Runnable() {
            public void run() {
                if (network.GetTjSalerGroup() == 1) {
                    // The reply is copied into a final local before switching threads, so the
                    // dialog is built from this response even if network.content changes
                    // meanwhile; empty content shows no dialog.
                    final String salertj=network.content;
                    Log.d("salertj",salertj);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (salertj.length()>0){
                                salers = JsonUtil.parseJsonArrayStrToListForMaps(salertj);
                                AlertDialog.Builder builder = new AlertDialog.Builder( tui_pay_activity.this);
                                ArrayList arrayList =new ArrayList<>();
                                for(int i=0;i<salers.size();i++){
                                    arrayList.add(salers.get(i).get("Name").toString()+" - "+salers.get(i).get("Mobile").toString());
                                }
                                final String[] items = (String[]) arrayList.toArray(new String[arrayList.size()]);
                                builder.setTitle("选择销售顾问");
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int item) {
                                        salerName.setText(salers.get(item).get("Name").toString());
                                        mangerName = salers.get(item).get("Name").toString();
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    });

                } else {
                    // 界面操作须在主线程执行
                    runOnUiThread(new Runnable() {
                        public void run() {
                            m_pDialog.dismiss();
                            if (!network.errInfo.contains("No address") && !network.errInfo.contains("timed out")) {
                                if(!TextUtils.isEmpty(network.errInfo)){
                                    if(network.errInfo.contains("暂不支持")){
                                        getData();
                                    }else {
                                        config_oftenFunction.ToastFunction(getApplicationContext(), network.errInfo);
                                        finish();
                                    }
                                }
                            } else {
                                config_oftenFunction.ToastFunction(getApplicationContext(), "网络异常...");
                            }
                        }
                    });
                }
            }
        }).start();
    }
//    套餐列表
    public class RadioAdapter extends BaseAdapter {
        /**
         * Package list adapter: each row has a select button and a three-option period group.
         * index is the selected row, type the current period key, and checkedID the last period
         * option id checked.
         */
        private Context c;
        private  int index = 0;
        private String type = "3";
        private viewHolder holder;
        private List<Map<String, String>> authors;
        private LayoutInflater inflater;

        public RadioAdapter(Context context, List<Map<String, String>> lists) {
            this.c = context;
            this.authors = lists;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return authors.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        int checkedID = 0;
        //  获取列表的View
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new holder is made on every call but is replaced by the stored tag when a row view
            // is reused.
            holder = new viewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.html_pay_list_item, null);
                holder.selectBtn = (RadioButton) convertView
                        .findViewById(R.id.Radiobtn);
                holder.fffs = (RadioGroup) convertView.findViewById(R.id.fffs);
                holder.jf = (RadioButton) convertView.findViewById(R.id.jf);
                holder.bnf = (RadioButton) convertView.findViewById(R.id.bnf);
                holder.nf = (RadioButton) convertView.findViewById(R.id.nf);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            //集团
            if(authors.get(position).get("groupNumber").equals(tjId)){
                yklist = JsonUtil.parseJsonArrayStrToListForMaps(authors.get(position).get("groupExt"));
                holder.jf.setText("获客量" +yklist.get(0).get("count").toString());
                holder.bnf.setText("获客量" +yklist.get(1).get("count").toString());
                if (yklist.size() == 2){
                    holder.nf.setVisibility(View.INVISIBLE);
                }else {
                    holder.nf.setText("获客量" +yklist.get(2).get("count").toString());
                    holder.nf.setVisibility(View.VISIBLE);
                }

            }else {
                // Other rows use fixed period labels; the third option is made visible again
                // because a reused row may have hidden it.
                holder.jf.setText("季付");
                holder.bnf.setText("半年付");
                holder.nf.setText("年付");
                holder.nf.setVisibility(View.VISIBLE);
            }

            holder.selectBtn.setText(authors.get(position).get("groupName") + authors.get(position).get("groupDescr"));
            // Listeners are set again on every bind because a recycled row may still carry a
            // listener for an older position. Checking a different row resets the period to "3",
            // reprices for that package and redraws so only one row appears selected.
            holder.selectBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        if(position != index){
                            type = "3";
                            setChangeGroupData(type , authors.get(position));
                            notifyDataSetChanged();
                        }

                        index = position;
                    }
                }
            });

            holder.fffs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the options jf, bnf and nf to period keys "3", "6" and "12". It then
                    // reprices for this row's package and redraws when either the option or the
                    // row changed. Example: choosing bnf in row 2 while row 0 is selected gives
                    // type "6", prices row 2 and sets index to 2.
                    switch (checkedId) {
                        case R.id.jf:
                            type = "3";
                            break;
                        case R.id.bnf:
                            type = "6";
                            break;
                        case R.id.nf:
                            type = "12";
                            break;

                        default:
                            break;
                    }
                    setChangeGroupData(type,authors.get(position));
                    if (checkedID != checkedId) {
                        notifyDataSetChanged();
                    }

                    checkedID = checkedId;
                    if (index != position) {
                        notifyDataSetChanged();
                    }

                    index = position;
                }
            });
            // The selected row checks its select button and, for period "3", its jf option. When
            // setChecked fires the listener just attached, position already equals index, so no
            // reprice happens.
            if (index == position) {
                if(type.equals("3")){
                    holder.jf.setChecked(true);
                }

                holder.selectBtn.setChecked(true);
            } else {
                holder.selectBtn.setChecked(false);
            }
            return convertView;
        }

        public class viewHolder {
            public RadioButton selectBtn;

            public TextView nameTxt;

            private RadioGroup fffs;

            public RadioButton jf,bnf,nf;
        }

    }
//    集团套餐选择处理
    private void setChangeGroupData(String type,Map<String, String> map){
        // Makes the given package current by storing its name and id and writing the amount field
        // and price summary. A null map changes nothing. groupName and groupId set here feed the
        // order request and the tjId checks.
        if(map != null){
            groupName = map.get("groupName");
            groupId = map.get("groupNumber");
            if(!groupId.equals(tjId)){

                tj_xieyi.setVisibility(View.GONE);
                // groupMoney is a JSON object keyed by period. Example: key "6" priced 300 with a
                // coupon of 20 gives amount "300.0" and final "280.0".
                Map stringObjectMap = JsonUtil.parseJsonObjectStrToMap(map.get("groupMoney").toString());
                double money = Double.parseDouble(stringObjectMap.get(type).toString());
                double couponMoney = Double.parseDouble(tv_coupon.getText().toString());
                et_paymoney.setText(money+"");
                tv_y_price.setText(et_paymoney.getText().toString());
                tv_yh_price.setText(tv_coupon.getText().toString());
                tv_sf_price.setText(money - couponMoney + "");
                payMoney = money+"";
            }else {
                tj_xieyi.setVisibility(View.VISIBLE);
                yklist = JsonUtil.parseJsonArrayStrToListForMaps(map.get("groupExt"));
                // Tiers 0, 1 and 2 of groupExt match periods "3", "6" and "12", so a two-tier
                // package has no "12" price.
                switch (type) {
                    case "3":
                        // This setText runs the amount watcher, whose summary lines are then
                        // overwritten, so for these tiers the final price shown equals the tier
                        // money.
                        et_paymoney.setText(yklist.get(0).get("money").toString());
                        tv_y_price.setText(yklist.get(0).get("money").toString());
                        tv_sf_price.setText(yklist.get(0).get("money").toString());
                        payMoney = yklist.get(0).get("money").toString();
                        break;
                    case "6":
                        et_paymoney.setText(yklist.get(1).get("money").toString());
                        tv_y_price.setText(yklist.get(1).get("money").toString());
                        tv_sf_price.setText(yklist.get(1).get("money").toString());
                        payMoney = yklist.get(1).get("money").toString();
                        break;
                    case "12":
                        et_paymoney.setText(yklist.get(2).get("money").toString());
                        tv_y_price.setText(yklist.get(2).get("money").toString());
                        tv_sf_price.setText(yklist.get(2).get("money").toString());
                        payMoney = yklist.get(2).get("money").toString();
                        break;
                    default:
                        break;
                }
            }

        }
    }
    /**
     * Consultant list adapter: each row shows the Name followed by a colon and the Mobile value,
     * with row views reused through the ViewHolder tag.
     */
    class MyListAdapter extends BaseAdapter {
        private List<Map<String, Object>> data;
        private LayoutInflater mInflater;
        private Context context;
        public MyListAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(tui_pay_activity.this, R.layout.connect_us_item2, null);
                holder = new ViewHolder();
                holder.itemtext = (TextView) convertView.findViewById(R.id.tv1);
                holder.itemphone = (TextView) convertView.findViewById(R.id.tv2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.itemtext.setText(data.get(position).get("Name")+":");
            // Mobile is read with toString, so every consultant entry needs a non-null Mobile
            // value.
            holder.itemphone.setText(data.get(position).get("Mobile").toString());
            return convertView;
        }
        class ViewHolder {
            TextView itemtext;
            TextView itemphone;
        }

    }
}
