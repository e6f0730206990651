/*
 * Shows a VIP membership screen: it loads the user's profile and service status, lists the service
 * groups that can be bought with their prices per period, and takes payment through Alipay or
 * WeChat Pay. Blocking ServiceCheck calls run on plain worker threads and report back to handler_1
 * by message code: 1 groups loaded, 2 error, 3 WeChat order ready, 4 Alipay order ready, 9 trimmed
 * amount. The profile request goes through an OkGo callback instead. The ServiceCheck object from
 * the application is shared state: requests write its UID, city, content, errInfo and svcList
 * fields, and UI code reads them later. Picking a group and a period sets groupId, groupName and
 * payMoney, the amount field and chosen coupons drive the shown prices, and the pay button
 * validates all of this before an order is created.
 */
package com.example.tuitui99.newedition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.hb.bean.tuituiBean;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.alipay.PayResult;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.Utility;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_networkTools;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.customView.RoundImageView;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.CouponInfo;
import com.example.tuitui99.neweditionActivity.Vip_DetailActivity;
import com.example.tuitui99.tui_coupon_activity;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.tui_pay_reasult_activity;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.ServiceCheckConfig;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.api.apiUtils.SobotApp;
import com.sobot.chat.core.http.OkHttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class newvipFragment extends Fragment implements View.OnClickListener {
    private MyAppData myApp;        //全局变量
    /**
     * Copied from the application object in onCreateView; nothing else in this fragment reads it.
     */
    private String userindex = "";
    /**
     * mHandler matches this code for Alipay results; the pay runnable in handler_1 sends the
     * literal 1, which equals it.
     */
    private static final int RQF_PAY = 1;
    private static final int RQF_LOGIN = 2;
    public final int LOGIN_SUCCESS = 1;
    private IWXAPI api;
    private ServiceCheck network;
    private TextView tv_yh_price, tv_coupon, tv_sf_price, tv_y_price, vip_num, vip_day, vip_name, vip_phone, vip_ban, vip_more, ji_tv, ji_pay, near_tv, near_pay, bannear_tv, bannear_pay, et_paymoney;
    private Button saler;
    private RefreshLayout refreshScrollView;
    private RoundImageView vip_img;
    private TextView tv_btn_pay;
    private MyListAdapter listAdapter;
    /**
     * Backs MyListAdapter; getData refills this same list in place, because the adapter holds a
     * reference to it and would not see a replaced list.
     */
    private List<Map<String, Object>> consultantList = new ArrayList<>();
    /**
     * One map per purchasable group, with keys groupName, groupDescr, groupNumber and isCheck,
     * plus groupExt for the tjId group or groupMoney for every other group; RadioAdapter renders
     * it.
     */
    private List<Map<String, String>> grouplist = new ArrayList<>();
    /**
     * Raw group maps parsed from the "t" array of the group response, before they are converted
     * into grouplist entries.
     */
    private List<Map<String, Object>> glist = new ArrayList<>();
    /**
     * Period entries of the tjId group; indexes 0, 1 and 2 are read for periods "3", "6" and "12".
     */
    private List<Map<String, Object>> yklist = new ArrayList<>();
    private ListView m_listview;
    private LinearLayout ll_pay, ll_no_pay, l_coupon, vip_tui, vip_year, tj_xieyi;
    private ScrollView scrollview1;
    private RecyclerView g_listview;
    private RadioGroup paytype_radioGroup, tj_rg;
    /**
     * Built once in onCreateView and sent as the Cookie header of the profile request.
     */
    private String cookie;
    private RadioAdapter radioAdapter;
    private RadioButton tj_right, tj_left, read_xieyi;
    private ServiceCheckConfig serviceCheckConfig;
    /**
     * The consultant list last shown in a picker dialog; the dialog's click index is looked up
     * here.
     */
    private List<Map<String, Object>> salers;
    private EditText salerName;
    private LoadingDialog dialog;
    private tuituiBean tuituiBean;
    private View inflate;
    /**
     * Set from the "lock" field of the group response; 1 makes the amount field read-only in
     * setdata.
     */
    private int lock = 0;

    /**
     * Id of the selected group; comparing it with tjId decides where consultants come from and
     * whether the agreement box must be checked.
     */
    private String groupId = "";
    private String groupName = "";
    /**
     * Set to the full group price when a group or period is chosen, then replaced in
     * CollectionData by the post-coupon amount just before the order is created.
     */
    private String payMoney = "0";
    /**
     * "0" selects the Alipay branch after ordering, "1" the WeChat branch.
     */
    private String payType = "0";
    /**
     * Name of the consultant picked in a dialog; it is sent with the order.
     */
    private String mangerName = "";
    private String managerPhone = "";
    private String orderInfo = "";
    /**
     * Raw "c" JSON from the group response; setdata uses it to show or hide the coupon row, and
     * the coupon screen receives it.
     */
    private String couponData = "";
    /**
     * Id of the one group priced by volume entries in an Ext list instead of a feeMax period map.
     */
    private String tjId = "118";
    /**
     * Comma-separated coupon ids sent with the order; rebuilt in onActivityResult and emptied when
     * the amount drops below the coupon value.
     */
    private String couponIDs = "";
    /**
     * How many ids from the coupon screen's second id list are added to couponIDs.
     */
    private long couponMoney2Num = 0;
    /**
     * Chosen coupons keyed by id; only its keys go into couponIDs.
     */
    private Map<String, Object> CouponCheck = new HashMap<>();
    /**
     * Only ever "alipay" or "wechatpay", set by the pay-type radio group.
     */
    private String paytypeStr = "alipay";

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 matches the coupon screen started from the coupon row in onClick.
        if (requestCode == 9 && resultCode == android.app.Activity.RESULT_OK) {
            CouponInfo resultInfo = (CouponInfo) data.getSerializableExtra("ResultBeen");
            CouponCheck = resultInfo.getCouponCheck();
            couponMoney2Num = resultInfo.getMoney2Num();
            couponIDs = "";
            // Keys are added in the map's iteration order, each followed by a comma; for example
            // keys a and b give "a,b,".
            if (CouponCheck != null) for (String key : CouponCheck.keySet()) couponIDs += key + ",";
            List<String> idList = resultInfo.getMoney2IDList();
            // IDs from the second list are added only when it holds at least couponMoney2Num
            // entries; with money2Num 2 and list x,y,z the result above becomes "a,b,x,y,".
            for (int i = 0; idList != null && idList.size() >= couponMoney2Num && i < couponMoney2Num; i++) couponIDs += idList.get(i) + ",";
            // Drops the single trailing comma, so "a,b,x,y," becomes "a,b,x,y"; an empty string
            // stays empty.
            if (couponIDs.endsWith(",")) couponIDs = couponIDs.substring(0, couponIDs.length() - 1);
            tv_coupon.setText(resultInfo.getCouponMoney() != null ? resultInfo.getCouponMoney() : "0");
            // A missing coupon amount was replaced by "0" above, so this parse sees a number
            // whenever the coupon screen returns one.
            double couponMoney = Double.parseDouble(tv_coupon.getText().toString());
            double paymoney = Double.parseDouble(et_paymoney.getText().toString().length() > 0 ? et_paymoney.getText().toString() : "0");
            tv_y_price.setText(et_paymoney.getText().toString());
            tv_yh_price.setText(tv_coupon.getText().toString());
            // Example: amount 300 and coupon 50 show original "300", discount "50" and actual
            // "250.0", because a double is concatenated to a string.
            tv_sf_price.setText(paymoney - couponMoney + "");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible again triggers autoRefresh, which runs the refresh listener set in
        // allonClick and reloads data for a logged-in user.
        if (hidden) {
            return;
        } else {
            refreshScrollView.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.newvipfragment, null, false);
        // This API object is used later for the WeChat version check and for sending the payment
        // request.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        myApp = (MyAppData) getActivity().getApplication();//全局对象
        userindex = myApp.userindex;
        // Falls back to a fresh ServiceCheck when the application holds none, so every later
        // network.* access has an object.
        network = myApp.getServiceCheck();//初始化对象
        if (network == null) {
            network = new ServiceCheck(getActivity());
        }
        // The saved cookie gets a fixed template flag appended before it is sent.
        cookie = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "") + ";IsTemplate=1";
        serviceCheckConfig = new ServiceCheckConfig();
        initViews(inflate, network);
        // "1" marks the first attempt; getInitUser retries once with "2" on an empty reply.
        getInitUser("1");

        return inflate;
    }

    private void getInitUser(String init) {
        // Posts to a per-city base address from the config with the stored cookie; the reply is
        // handled on OkGo's callback.
        PostRequest<String> stringPostRequest = OkGo.<String>post(serviceCheckConfig.getWebPub(network.CityNameJX, true) + "my/newapp.html").headers("Cookie", cookie);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (getActivity() == null) return; // the screen was closed or rebuilt meanwhile
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(response.body());
                // A missing or empty ret counts as failure: the first attempt retries once, and
                // the second shows the raw body in a toast.
                if (map == null || map.get("ret") == null || map.get("ret").toString().equals("")) {
                    if (init.equals("1")) {
                        getInitUser("2");
                    } else {
                        Toast.makeText(myApp, "请求失败:" + response.body(), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                // ret "110" sends the user to the login screen and leaves the display unchanged.
                if (map.get("ret").toString().equals("110")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (map.get("con") != null) {
                    Map<String, Object> conMap = JsonUtil.parseJsonObjectStrToMap(map.get("con").toString());
                    // The same "con" JSON is parsed twice: as a map for single fields, and with
                    // Gson into a bean for the service list.
                    tuituiBean = new Gson().fromJson(map.get("con").toString(), com.example.hb.bean.tuituiBean.class);
                    // Stored on the shared ServiceCheck so setSvc, and anything else holding that
                    // object, reads the new list.
                    network.svcList = tuituiBean.getSvcList();
                    setSvc();
                    if (conMap != null) {
                        // UID and City are set before the cache key below is built from them.
                        network.UID = Integer.parseInt(conMap.get("UID").toString());
                        network.city = conMap.get("City").toString();
                        // The consultant list is cached under city + UID + "Consultant" (city "X"
                        // and UID 42 give "X42Consultant"); getData and showSaler read the same
                        // key, so they find data only after this has run.
                        SharedPreferencesUtils.setParam(getActivity(), network.city + network.UID + "Consultant", conMap.get("MostSalesList").toString());
                        setMianDatas(conMap.get("Name").toString(), conMap.get("Mobile").toString(), conMap.get("Photo").toString());
                    }

                }

            }
        });

    }

    private void setSvc() {
        // Reads only the first service entry; each field updates its view only when it is not
        // empty.
        if (!Utils.isEmpty(network.svcList.get(0).getGroupCN())) {
            vip_ban.setText(network.svcList.get(0).getGroupCN());
        }
        if (!Utils.isEmpty(network.svcList.get(0).getGroup())) {
            // A group of "--" shows the bare count, and any other group gets a unit suffix
            // appended.
            if (network.svcList.get(0).getGroup().equals("--")) {
                vip_num.setText(network.svcList.get(0).getMaxPushNum() + "");
            } else {
                vip_num.setText(network.svcList.get(0).getMaxPushNum() + "套");
            }
        }
        if (!Utils.isEmpty(network.svcList.get(0).getTestTime())) {
            //获取服务到期时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long today = System.currentTimeMillis();
            // Integer division floors to whole UTC days, then the zone's raw offset is subtracted;
            // for example 1,000,000,000 ms floors to 950,400,000, and a +8h offset (28,800,000)
            // gives 921,600,000.
            today = today / 86400000 * 86400000 - TimeZone.getDefault().getRawOffset();  //今天的日期
            String today_str = simpleDateFormat.format(new Date(today));
            String endTime = network.svcList.get(0).getTestTime();
            // TestTime holds seconds since the epoch, so it is multiplied by 1000 before being
            // formatted like today's value.
            endTime = simpleDateFormat.format(new Date(Long.parseLong(endTime) * 1000));
            // One is added to the day difference between the two formatted times; a result below
            // zero shows the expired text instead of a day count.
            long day = com.example.tuituivr.config.Utils.dateDiff(today_str, endTime, "yyyy-MM-dd HH:mm:ss") + 1;
            final String[] dateStr = {""};
            if (day >= 0) {
                dateStr[0] = String.valueOf(day) + "天";
            } else {
                dateStr[0] = "已到期";
            }
            vip_day.setText(dateStr[0]);
        }
    }

    private void setMianDatas(String tName, String tMobile, String photo) {
        // The placeholder appears only when both values are empty; if just one is empty, that view
        // is set to the empty value.
        if (Utils.isEmpty(tName) && Utils.isEmpty(tMobile)) {
            vip_name.setText("未填写");
            vip_phone.setText("未填写");
        } else {
            vip_name.setText(tName);
            vip_phone.setText(tMobile);
        }
        // The photo loads only when it is non-empty and does not contain that path fragment;
        // otherwise the view keeps its current image.
        if (!Utils.isEmpty(photo) && !photo.contains("tuitui99/")) {
            Glide.with(getActivity())
                    .load(photo)
                    .asBitmap()
                    .into(vip_img);
        }
    }

    /**
     * 普通页面需要登录操作跳转
     *
     * @param isLogin     需不需要登录
     * @param myactivity  去哪个界面
     * @param group
     */
    public void toAction(boolean isLogin, Class myactivity, int group) {
        Intent intent = null;
        if (group == 1) {
            // For group 1 with a ServiceCheck Group below 2, only a toast appears; execution goes
            // on to the navigation below.
            if (network.Group < 2) {
                config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
            }
        }
        // A login-required target with no UID opens login with request code 1 instead of the
        // target.
        if(isLogin && network.UID<1){
            intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent,1);
        }else {
            // A logged-in user with no name is sent to the profile editor rather than to the
            // requested screen.
            if ((Utils.isEmpty(network.Name))) {
                config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
                startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
            } else {
                intent = new Intent();
                intent.setClass(getActivity(), myactivity);
                startActivity(intent);
            }
        }
    }


    private void initViews(View view, ServiceCheck network) {
        TextView center_text = view.findViewById(R.id.center_text);
        refreshScrollView = view.findViewById(R.id.refresh_view);
        // Only pull-to-refresh is used; load-more is turned off.
        refreshScrollView.setEnableLoadMore(false);
        refreshScrollView.autoRefresh();
        LinearLayout right_ll = view.findViewById(R.id.right_ll);
        LinearLayout left_ll = view.findViewById(R.id.left_ll);
        right_ll.setVisibility(View.GONE);
        left_ll.setVisibility(View.GONE);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("VIP会员");
        vip_img = view.findViewById(R.id.vip_img);
        vip_name = view.findViewById(R.id.vip_name);
        vip_phone = view.findViewById(R.id.vip_phone);
        vip_day = view.findViewById(R.id.vip_day);
        vip_num = view.findViewById(R.id.vip_num);
        vip_ban = view.findViewById(R.id.vip_ban);
        vip_more = view.findViewById(R.id.vip_more);
        tv_y_price = view.findViewById(R.id.tv_y_price);
        tv_yh_price = view.findViewById(R.id.tv_yh_price);
        tv_sf_price = view.findViewById(R.id.tv_sf_price);
        tv_coupon = view.findViewById(R.id.tv_coupon);
        tv_btn_pay = view.findViewById(R.id.tv_btn_pay);
        et_paymoney = view.findViewById(R.id.et_paymoney);
        ji_pay = view.findViewById(R.id.ji_pay);
        ji_tv = view.findViewById(R.id.ji_tv);
        bannear_pay = view.findViewById(R.id.bannear_pay);
        bannear_tv = view.findViewById(R.id.bannear_tv);
        near_pay = view.findViewById(R.id.near_pay);
        near_tv = view.findViewById(R.id.near_tv);
        scrollview1 = view.findViewById(R.id.scrollview1);
        ll_pay = view.findViewById(R.id.ll_pay);
        ll_no_pay = view.findViewById(R.id.ll_no_pay);
        l_coupon = view.findViewById(R.id.l_coupon);
        g_listview = view.findViewById(R.id.g_listview);
        m_listview = view.findViewById(R.id.m_listview);
        tj_xieyi = view.findViewById(R.id.tj_xieyi);
        vip_tui = view.findViewById(R.id.vip_tui);
        vip_year = view.findViewById(R.id.vip_year);
        paytype_radioGroup = (RadioGroup) view.findViewById(R.id.paytype_radioGroup);
        tj_rg = view.findViewById(R.id.tj_rg);
        tj_left = view.findViewById(R.id.tj_left);
        tj_right = view.findViewById(R.id.tj_right);
        salerName = view.findViewById(R.id.salerName1);
        saler = view.findViewById(R.id.saler);
        read_xieyi = view.findViewById(R.id.read_xieyi);
        // The adapter wraps consultantList itself, so refilling that list and calling
        // notifyDataSetChanged updates the rows.
        listAdapter = new MyListAdapter(SobotApp.getApplicationContext(), consultantList);
        m_listview.setAdapter(listAdapter);
        m_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_DIAL opens the dialer with the consultant's number filled in; the user
                // still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + consultantList.get(position).get("Mobile"));
                intent.setData(data);
                startActivity(intent);
            }
        });
        // The volume-option views stay hidden until a group with the volume marker is tapped in
        // the grid.
        vip_tui.setVisibility(View.GONE);
        tj_left.setVisibility(View.GONE);
        tj_right.setVisibility(View.GONE);
        // Starts loading the groups; message 1 later fills grouplist, builds the grid and wires
        // the pay controls.
        vip_detail();
        allonClick(network, refreshScrollView);
    }

    private void allonClick(ServiceCheck network, RefreshLayout refreshScrollView) {
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no logged-in user the refresh only ends its animation after 1000 ms, and
                // nothing is reloaded.
                if (network.UID < 1) {
                    refreshlayout.finishRefresh(1000);
                } else {
                    // Reloads both the group prices and the profile; each request updates its own
                    // part of the screen when it returns.
                    vip_detail();
                    getInitUser("1");
                    refreshlayout.finishRefresh(1000);
                }
            }
        });
        salerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The volume group fetches consultants from the server, and every other group uses
                // the cached list stored by getInitUser.
                if (groupId.equals(tjId)) {
                    showTjSaler();
                } else {
                    showSaler();
                }
            }
        });
        saler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupId.equals(tjId)) {
                    showTjSaler();
                } else {
                    showSaler();
                }
            }
        });
        // Period "3": this button is highlighted and the other two are reset; the two listeners
        // below do the same for periods "6" and "12".
        ji_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ji_pay.setTextColor(Color.rgb(19, 181, 177));
                ji_pay.setTextSize(16);
                bannear_pay.setTextColor(Color.rgb(0, 0, 0));
                bannear_pay.setTextSize(14);
                near_pay.setTextColor(Color.rgb(0, 0, 0));
                near_pay.setTextSize(14);

                // money_data stays null until a grid item is tapped, so group 0 is used, which
                // matches the default chosen in setdata.
                if (money_data == null || money_data.equals("")) {
                    setChangeGroupData("3", grouplist.get(0));
                } else {
                    // money_data holds the tapped grid position as a string, so it indexes
                    // grouplist directly.
                    setChangeGroupData("3", grouplist.get(Integer.parseInt(money_data)));
                }


            }
        });
        bannear_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannear_pay.setTextColor(Color.rgb(19, 181, 177));
                bannear_pay.setTextSize(16);
                ji_pay.setTextColor(Color.rgb(0, 0, 0));
                ji_pay.setTextSize(14);
                near_pay.setTextColor(Color.rgb(0, 0, 0));
                near_pay.setTextSize(14);
                if (money_data == null || money_data.equals("")) {
                    setChangeGroupData("6", grouplist.get(0));
                } else {
                    setChangeGroupData("6", grouplist.get(Integer.parseInt(money_data)));
                }
            }
        });
        near_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                near_pay.setTextColor(Color.rgb(19, 181, 177));
                near_pay.setTextSize(16);
                bannear_pay.setTextColor(Color.rgb(0, 0, 0));
                bannear_pay.setTextSize(14);
                ji_pay.setTextColor(Color.rgb(0, 0, 0));
                ji_pay.setTextSize(14);
                if (money_data == null || money_data.equals("")) {
                    setChangeGroupData("12", grouplist.get(0));
                } else {
                    setChangeGroupData("12", grouplist.get(Integer.parseInt(money_data)));
                }
            }
        });
        vip_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_Fee = new Intent(getActivity(), Vip_DetailActivity.class);
                // The service list travels to the detail screen as JSON; tuituiBean is set only by
                // a successful getInitUser.
                intent_Fee.putExtra("vipdetail", new Gson().toJson(tuituiBean.getSvcList()));
                startActivity(intent_Fee);
            }
        });
    }

    /**
     * 判断 字符串里是否含有字母
     *
     * @param str
     * @return
     */
    public boolean isLetter(String str) {
        // Returns true if any character is a letter; Character.isLetter also counts non-Latin
        // letters, so "12a" gives true and "12.5" gives false.
        boolean isLetter = false;
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }
        return isLetter;
    }

    public String CollectionData() {
        // Returns "" when everything passes, otherwise the message to show; a missing selection or
        // letters in the amount are reported first.
        if (TextUtils.isEmpty(payMoney) || TextUtils.isEmpty(groupName) || isLetter(et_paymoney.getText().toString())) {

            return "数据异常！";
        }
        if (TextUtils.isEmpty(et_paymoney.getText())) {
            return "付款金额不能为空！";
        }

        // The amount is truncated before the minimum check, so "9.99" becomes 9 and is rejected
        // while "10.5" becomes 10 and passes; the minimum is a fixed 10, whatever the group price.
        int pay = (int) Double.parseDouble(et_paymoney.getText().toString());
        if (pay < 10) {
            return "付款金额少于套餐价格！";
        }


        // The amount to order is the post-coupon actual-pay text, not the full price set on
        // selection; it is also copied to the shared ServiceCheck.
        payMoney = tv_sf_price.getText().toString();
        network.payMoney = payMoney;
        if (paytypeStr.contains("wechatpay")) {
            payType = "1";
        } else {
            payType = "0";
        }
        return "";
    }

    private void onclicklistener() {
        tv_btn_pay.setOnClickListener(this);
        l_coupon.setOnClickListener(this);
        // Runs after every successful group load, so the watcher is removed before it is added,
        // which keeps at most one watcher on the field.
        et_paymoney.removeTextChangedListener(textWatcher);
        et_paymoney.addTextChangedListener(textWatcher);//输入金额监听
        //实现微信支付、支付宝支付的切换
        paytype_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the two radio ids to the only two pay-type strings used elsewhere.
                switch (checkedId) {
                    case R.id.paytype_radio0:
                        paytypeStr = "alipay";
                        break;
                    case R.id.paytype_radio1:
                        paytypeStr = "wechatpay";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // CouponInfo carries the current coupon selection and amount so the coupon screen can
            // show them; its result comes back through onActivityResult with request 9.
            case R.id.l_coupon://优惠券
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                CouponInfo couponInfo = new CouponInfo();
                couponInfo.setCouponData(couponData);
                couponInfo.setCouponCheck(CouponCheck);
                couponInfo.setMoney2Num(couponMoney2Num);
                couponInfo.setTotal(et_paymoney.getText().toString());
                bundle.putSerializable("CouponBeen", couponInfo);//序列化传值
                intent.putExtras(bundle);
                intent.setClass(SobotApp.getApplicationContext(), tui_coupon_activity.class);
                startActivityForResult(intent, 9);

                break;
            case R.id.tv_btn_pay://立即支付
                //先进行网络验证
                boolean networkCheck = config_networkTools.checkNetworkAvailable(getActivity());
                if (networkCheck) {
                    // The volume group also needs a chosen consultant and the agreement box; other
                    // groups go straight to the pay-type checks.
                    if (groupId.equals(tjId)) {
                        if (salerName.getText().toString().equals("")) {
                            config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "请选择销售顾问！");
                        } else {
                            if (read_xieyi.isChecked()) {
                                if (paytypeStr.contains("wechatpay")) {
                                    // WeChat payment proceeds only when the installed app's
                                    // supported API level reaches the fixed minimum; otherwise a
                                    // toast is shown.
                                    int wxSdkVersion = api.getWXAppSupportAPI();
                                    boolean result = wxSdkVersion >= 570425345;
                                    if (result) {
                                        PeyMethoud();
                                    } else {
                                        config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "没有安装微信或微信的版本过低！");
                                    }
                                }
                                // paytypeStr holds exactly one of the two values, so at most one
                                // PeyMethoud call happens per tap.
                                if (paytypeStr.contains("alipay")) {
                                    PeyMethoud();
                                }
                            } else {
                                config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "请阅读并同意推9云客推广协议！");
                            }
                        }
                    } else {
                        if (paytypeStr.contains("wechatpay")) {
                            int wxSdkVersion = api.getWXAppSupportAPI();
                            boolean result = wxSdkVersion >= 570425345;
                            if (result) {
                                PeyMethoud();
                            } else {
                                config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "没有安装微信或微信的版本过低！");
                            }
                        }
                        if (paytypeStr.contains("alipay")) {
                            PeyMethoud();
                        }
                    }
                } else {
                    config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "请检查网络！");
                }

                break;
        }
    }

    private void PeyMethoud() {
        // Validation runs first; a non-empty message is shown as a toast and no order is
        // requested.
        String strCollectionData = CollectionData();
        if (!TextUtils.isEmpty(strCollectionData)) {
            config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), CollectionData());
            return;
        }
        // The order request is a blocking ServiceCheck call, so it runs on a worker thread and
        // reports back through handler_1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends the selected group, post-coupon amount, pay type, consultant, the user's
                // name and mobile, and the coupon ids.
                int isGetPay = network.GetGeneratePay(groupId, groupName, payMoney, payType, mangerName, managerPhone, network.Name, network.mobile, couponIDs);
                if (isGetPay == 1) {
                    // For Alipay the response is unwrapped to its "con" field to get the order
                    // string; if parsing fails, content is left as it was.
                    if (payType.equals("0")) {
                        try {
                            JSONObject js = new JSONObject(network.content);
                            network.content = js.optString("con");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Message 4 starts Alipay, 3 starts WeChat, and 2 reports errInfo.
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

    /**
     * money is a period key, "3", "6" or "12"; a null group map changes nothing.
     */
    private void setChangeGroupData(String money, Map<String, String> groupMap) {
        if (groupMap != null) {
            groupName = groupMap.get("groupName");
            groupId = (groupMap.get("groupNumber").toString());
            // For the volume group the price comes from the Ext list and the actual-pay view is
            // set to the full price, so no coupon is subtracted.
            if (groupId.equals(tjId)) {
                tj_xieyi.setVisibility(View.VISIBLE);
                yklist = JsonUtil.parseJsonArrayStrToListForMaps(groupMap.get("groupExt"));
                // A period other than the three listed matches no case and leaves the prices as
                // they were.
                switch (money) {
                    case "3":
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
                }
            } else {
                tj_xieyi.setVisibility(View.GONE);
                // groupMoney is a JSON object keyed by period; for example {"3":300} with coupon
                // "50" shows amount "300.0", original "300.0", discount "50", actual "250.0", and
                // sets payMoney to "300.0".
                Map<String, Object> mapPrice1 = JsonUtil.parseJsonObjectStrToMap(groupMap.get("groupMoney").toString());
                double groupPrice = Double.parseDouble(mapPrice1.get(money).toString());
                double couponMoney = Double.parseDouble(tv_coupon.getText().toString());
                // Once the watcher is attached, this setText also fires afterTextChanged, which
                // works out the same three prices from the amount.
                et_paymoney.setText(String.valueOf(groupPrice));
                tv_y_price.setText(et_paymoney.getText().toString());
                tv_yh_price.setText(tv_coupon.getText().toString());
                tv_sf_price.setText(String.valueOf(groupPrice - couponMoney));
                payMoney = String.valueOf(groupPrice);
            }

        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so worker
     * threads post results here and the views are updated on that thread.
     */
    private Handler handler_1 = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Both lists are cleared first, so a refresh rebuilds the groups instead of
                    // appending duplicates.
                    glist.clear();
                    grouplist.clear();
                    isHasPay(true);
                    if (network.content == null) {
                        Toast.makeText(myApp, "数据异常，请稍后再试", Toast.LENGTH_SHORT).show();
                    } else {
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(network.content);
                        if (map == null) {
                            Log.d("newvipFragment", network.content);
                        } else {
                            // "t" holds the array of groups; if it is empty, only the map is
                            // logged and glist stays empty.
                            if (map.get("t").toString() == null || map.get("t").toString().equals("")) {
                                Log.d("newvipFragment", map.toString());
                            } else {
                                glist = JsonUtil.parseJsonArrayStrToListForMaps(map.get("t").toString());
                            }
                            // The coupon JSON defaults to "" and the lock flag to 0 when missing.
                            couponData = map.get("c") == null ? "" : map.get("c").toString();
                            lock = Integer.parseInt(map.get("lock") == null ? "0" : map.get("lock").toString());
                            for (int i = 0; i < glist.size(); i++) {
                                Map<String, String> mapGroup = new HashMap<>();
                                mapGroup.put("groupName", glist.get(i).get("name").toString());
                                mapGroup.put("groupDescr", glist.get(i).get("text").toString());
                                mapGroup.put("groupNumber", glist.get(i).get("id").toString());
                                // The volume group keeps its Ext list, and every other group keeps
                                // its feeMax period map.
                                if (mapGroup.get("groupNumber").equals(tjId)) {
                                    mapGroup.put("groupExt", glist.get(i).get("Ext").toString());
                                } else {
                                    mapGroup.put("groupMoney", glist.get(i).get("feeMax").toString());
                                }

                                // Group id "7" is left out; each kept entry starts unchecked, and
                                // index 0 is marked checked again after every add, so the first
                                // kept group starts selected.
                                if (!mapGroup.get("groupNumber").equals("7")) {
                                    mapGroup.put("isCheck", "0");
                                    grouplist.add(mapGroup);
                                    grouplist.get(0).put("isCheck", "1");
                                }
                            }
                            // On the first load setdata runs before onclicklistener attaches the
                            // watcher, so its initial price setText does not trigger the watcher.
                            setdata();
                        }
                    }
                    onclicklistener();
                    break;
                case 2:
                    // Connection failures get a generic toast; a "not supported" marker in the
                    // text switches to the consultant list; any other non-empty text is shown;
                    // empty text does nothing.
                    if (network.errInfo.contains("No address") || network.errInfo.contains("timed out")) {
                        config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "网络异常...");
                    } else if (!TextUtils.isEmpty(network.errInfo)) {
                        if (network.errInfo.contains("暂不支持")) {
                            getData();
                        } else {
                            config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), network.errInfo);
                        }
                    }
                    break;
                case 3:
                    try {
                        config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "订单生成中");
                        // Every field is read with getString, so a missing field throws before
                        // sendReq and no request reaches WeChat.
                        JSONObject json = new JSONObject(network.content);
                        PayReq request = new PayReq();
                        request.appId = json.getString("appid");
                        request.partnerId = json.getString("partnerid");
                        request.prepayId = json.getString("prepayid");
                        request.nonceStr = json.getString("noncestr");
                        request.timeStamp = json.getString("timestamp");
                        request.packageValue = json.getString("package");
                        request.sign = json.getString("sign");
                        api.sendReq(request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    if (network.content != null) {
                        // Kept in a field because the pay runnable below reads it on another
                        // thread.
                        orderInfo = network.content;
                    } else {
                        config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "订单生成异常...");
                        return;
                    }
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, so it runs on its own
                            // thread and its result map is passed on as the message object.
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            // what 1 equals RQF_PAY, the only case mHandler handles.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case 9:
                    // Case 9 comes from the text watcher and writes back an amount trimmed to two
                    // decimals.
                    String vString = (String) message.obj;
                    et_paymoney.setText(vString);
                    break;
            }
        }
    };

    private void getData() {
        // Hides the payment layout and shows the consultant contact list instead, read from the
        // cache that getInitUser fills.
        isHasPay(false);
        String new_Str_col = (String) SharedPreferencesUtils.getParam(SobotApp.getApplicationContext(), network.city + network.UID + "Consultant", "");
        if (new_Str_col.length() > 0) {
            consultantList.clear();
            consultantList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(new_Str_col));
            listAdapter.notifyDataSetChanged();
            Utility.setListViewHeightBasedOnChildren(m_listview);
        } else {
            config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "数据异常，请稍后再试");
        }
    }

    private void isHasPay(boolean isPay) {
        // Exactly one of the two layouts is visible after each call.
        ll_pay.setVisibility(isPay ? View.VISIBLE : View.GONE);
        ll_no_pay.setVisibility(isPay ? View.GONE : View.VISIBLE);
    }

    private void vip_detail() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A result of 1 means the group data is now in network.content, which message 1
                // parses.
                int isGetPay = network.GetPayGroup();
                if (isGetPay == 1) {
                    handler_1.sendEmptyMessage(1);
                } else {
                    handler_1.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    public void showSaler() {
        // Uses the cached consultants; when none are cached, no dialog appears.
        String new_Str_col = (String) SharedPreferencesUtils.getParam(SobotApp.getApplicationContext(), network.city + network.UID + "Consultant", "");
        if (new_Str_col.length() > 0) {
            salers = JsonUtil.parseJsonArrayStrToListForMaps(new_Str_col);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < salers.size(); i++) {
                // Labels read "Name - Mobile", and the dialog's click index maps straight back to
                // salers.
                strings.add(salers.get(i).get("Name").toString() + " - " + salers.get(i).get("Mobile").toString());
            }
            String[] animals = strings.toArray(new String[strings.size()]);
            alertDialog.setTitle("选择销售顾问");
            alertDialog.setItems(animals, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen name goes both into the visible field and into mangerName, which
                    // is sent with the order.
                    salerName.setText(salers.get(which).get("Name").toString());
                    mangerName = salers.get(which).get("Name").toString();
                }
            });
            alertDialog.create().show();
        }

    }

    private void showTjSaler() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The server list is fetched on a worker thread; content is copied into salertj
                // there, so the UI runnable uses that value even if network.content changes later.
                if (network.GetTjSalerGroup() == 1) {
                    String salertj = network.content;
                    Log.d("salertj", salertj);
                    // Dialogs and views must be touched on the main thread, so the result is
                    // posted there.
                    OkHttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (salertj.length() > 0) {
                                salers = JsonUtil.parseJsonArrayStrToListForMaps(salertj);

                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                List<String> strings = new ArrayList<>();
                                for (int i = 0; i < salers.size(); i++) {
                                    strings.add(salers.get(i).get("Name").toString() + " - " + salers.get(i).get("Mobile").toString());
                                }
                                String[] animals = strings.toArray(new String[strings.size()]);
                                alertDialog.setTitle("选择销售顾问");
                                alertDialog.setItems(animals, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        salerName.setText(salers.get(which).get("Name").toString());
                                        mangerName = salers.get(which).get("Name").toString();
                                    }
                                });
                                alertDialog.create().show();
                            }
                        }
                    });

                } else {
                    OkHttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failure handling is the same as message 2 in handler_1.
                            if (network.errInfo.contains("No address") || network.errInfo.contains("timed out")) {
                                config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "网络异常...");
                            } else if (!TextUtils.isEmpty(network.errInfo)) {
                                if (network.errInfo.contains("暂不支持")) {
                                    getData();
                                } else {
                                    config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), network.errInfo);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Receives Alipay results from the pay thread started in handler_1.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("-------", "handleMessage: " + payResult.toString());
                    // The memo text decides the outcome: cancel text is checked first, then
                    // success text, and anything else opens the result screen as failed.
                    if (resultInfo.contains("取消")) {
                        config_oftenFunction.ToastFunction(SobotApp.getApplicationContext(), "操作已经取消！");
                    } else {
                        if (resultInfo.contains("成功")) {
                            Intent intent = new Intent();
                            // The result screen is told the outcome through the "type" extra.
                            intent.setClass(getActivity(), tui_pay_reasult_activity.class);
                            intent.putExtra("type", "支付宝支付成功");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), tui_pay_reasult_activity.class);
                            intent.putExtra("type", "支付宝支付失败");
                            startActivity(intent);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // More than two digits after the point posts a trimmed copy as message 9, so the
            // setText happens after this callback returns; for example "12.345" has its point at
            // 2, and 6-1-2 = 3 > 2 gives "12.34".
            String temp = s.toString();
            int posDot = temp.indexOf(".");
            if (posDot <= -1) {
                return;
            } else {
                if (temp.length() - 1 - posDot > 2) {
                    Message msg = new Message();
                    msg.what = 9;
                    msg.obj = temp.substring(0, posDot + 3);
                    handler_1.sendMessage(msg);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String newstr = et_paymoney.getText().toString();
            // A leading point gets a zero in front, so ".5" becomes "0.5"; this setText runs the
            // watcher again with the new text.
            if (newstr.startsWith(".")) {
                newstr = "0" + newstr;
                et_paymoney.setText(newstr);
            }
            //防止崩掉
            double couponValue = Double.parseDouble((tv_coupon.getText().toString().length() > 0 ? tv_coupon.getText().toString() : "0"));
            double et_paymoneyValue = Double.parseDouble((et_paymoney.getText().toString().length() > 0 ? et_paymoney.getText().toString() : "0"));
            // An amount below the coupon value drops every chosen coupon; for example amount 30
            // with coupon 50 shows coupon 0.0 and actual 30.0.
            if (et_paymoneyValue < couponValue) {
                CouponCheck.clear();
                couponMoney2Num = 0;
                couponIDs = "";
                couponValue = 00.00;
                tv_coupon.setText(String.valueOf(couponValue));
            }
            tv_y_price.setText(et_paymoneyValue + "");
            tv_yh_price.setText(tv_coupon.getText().toString());
            // The actual-pay value is the amount minus the coupon value, both as doubles.
            tv_sf_price.setText(String.valueOf(et_paymoneyValue - couponValue));
        }
    };

    private void setdata() {
        // The coupon row is hidden when each of NotUsed, Used and Overdue is missing or shorter
        // than 3 characters, so "[]" counts as empty.
        Map<String, Object> coupon = JsonUtil.parseJsonObjectStrToMap(couponData);
        if ((coupon.get("NotUsed") == null || coupon.get("NotUsed").toString().length() < 3) && (coupon.get("Used") == null || coupon.get("Used").toString().length() < 3) && (coupon.get("Overdue") == null || coupon.get("Overdue").toString().length() < 3)) {
            l_coupon.setVisibility(View.GONE);
        } else {
            l_coupon.setVisibility(View.VISIBLE);
        }
        // The first group at period "3" sets the starting prices, matching the item marked checked
        // in message 1.
        j_n_pay(grouplist.get(0));
        // Five columns in vertical orientation, with vertical scrolling turned off so the grid
        // lays out fully inside the surrounding scroll view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, 1, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        g_listview.setLayoutManager(gridLayoutManager);
        // A new adapter over grouplist is made on each load, so its click listener is attached
        // again right after.
        radioAdapter = new RadioAdapter(R.layout.html_vip_list_item, grouplist);
        g_listview.setAdapter(radioAdapter);
        radioAdapterOncileck();
        // Lock 1 stops the user editing the amount; the prices then come only from group and
        // period choices.
        if (lock == 1) {
            et_paymoney.setClickable(false);
            et_paymoney.setFocusable(false);
            et_paymoney.setFocusableInTouchMode(false);
        } else {
            et_paymoney.setClickable(true);
            et_paymoney.setFocusable(true);
            et_paymoney.setFocusableInTouchMode(true);
        }
    }

    private void radioAdapterOncileck() {
        radioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every entry is cleared, the tapped one is marked, and the grid
                // redraws its backgrounds.
                for (int i = 0; i < grouplist.size(); i++) {
                    grouplist.get(i).put("isCheck", "0");
                }
                grouplist.get(position).put("isCheck", "1");
                radioAdapter.notifyDataSetChanged();
                TextView t_tv_name = view.findViewById(R.id.t_tv_name);
                // A name containing the volume marker switches to the volume layout, and any other
                // group shows the period layout; both save the position for the period buttons.
                if (t_tv_name.getText().toString().contains("推9云客")) {
                    money_data = String.valueOf(position);
                    vip_year.setVisibility(View.GONE);
                    vip_tui.setVisibility(View.VISIBLE);
                    tj_left.setVisibility(View.VISIBLE);
                    tj_right.setVisibility(View.VISIBLE);
                    tuijiu_pay(grouplist.get(position));
                } else {
                    money_data = String.valueOf(position);
                    vip_tui.setVisibility(View.GONE);
                    tj_left.setVisibility(View.GONE);
                    tj_right.setVisibility(View.GONE);
                    vip_year.setVisibility(View.VISIBLE);
                    j_n_pay(grouplist.get(position));
                }
            }
        });
    }

    /**
     * Grid position of the last tapped group as a string; null until the first tap.
     */
    private String money_data;

    /**
     * Resets the period highlight to "3" and applies that price for the given group.
     */
    private void j_n_pay(Map<String, String> mapGroup) {
        ji_pay.setTextColor(Color.rgb(19, 181, 177));
        ji_pay.setTextSize(16);
        bannear_pay.setTextColor(Color.rgb(0, 0, 0));
        bannear_pay.setTextSize(14);
        near_pay.setTextColor(Color.rgb(0, 0, 0));
        near_pay.setTextSize(14);
        setChangeGroupData("3", mapGroup);
    }

    private void tuijiu_pay(Map<String, String> mapGroup) {
        // The two labels come from the first two Ext entries; the general period buttons can also
        // request index 2 through setChangeGroupData.
        List<Map<String, Object>> llist = JsonUtil.parseJsonArrayStrToListForMaps(mapGroup.get("groupExt"));

        // Each label shows the fixed prefix followed by that entry's count.
        tj_left.setText("获客量" + llist.get(0).get("count"));
        tj_right.setText("获客量" + llist.get(1).get("count"));
        setChangeGroupData("3", mapGroup);
        tj_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two volume buttons are unchecked by hand: choosing one clears the other and
                // applies period "6" (right) or "3" (left).
                tj_left.setChecked(false);
                setChangeGroupData("6", mapGroup);
            }
        });
        tj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tj_right.setChecked(false);
                setChangeGroupData("3", mapGroup);
            }
        });
    }
    //=====================================自定义适配器=======================

    /**
     * 底部服务电话
     */
    class MyListAdapter extends BaseAdapter {

        private Context context;
        private List<Map<String, Object>> data;
        private LayoutInflater mInflater;

        public MyListAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // One row per consultant in the shared list.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when none is recycled; recycled rows reuse the views
            // stored in their tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.connect_us_item2, null);
                viewHolder = new ViewHolder();
                viewHolder.itemtext = convertView.findViewById(R.id.tv1);
                viewHolder.itemphone = convertView.findViewById(R.id.tv2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Shows "Name:" on the left and the mobile number on the right; the list's click
            // handler dials that same number.
            viewHolder.itemtext.setText(data.get(position).get("Name") + ":");
            viewHolder.itemphone.setText(data.get(position).get("Mobile").toString());

            return convertView;

        }

        class ViewHolder {
            TextView itemtext;
            TextView itemphone;
        }
    }

    public class RadioAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
        public RadioAdapter(int layoutResId, List<Map<String, String>> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder holder, Map<String, String> item) {
            LinearLayout ll_vip = holder.getView(R.id.ll_vip);
            // Every entry built in message 1 has isCheck set; "0" gets the orange background and
            // any other value gets green.
            if (item.get("isCheck").equals("0")) {
                ll_vip.setBackgroundResource(R.drawable.orange_yuan_bg);
            } else {
                ll_vip.setBackgroundResource(R.drawable.green_yuan_bg);
            }
            holder.setText(R.id.t_tv_name, item.get("groupName"));
            holder.setText(R.id.t_tv_num, item.get("groupDescr"));
        }
    }

}
