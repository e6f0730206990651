/*
 * Builds the home screen: it restores the shared ServiceCheck session object, registers the push
 * ID, starts a background service, registers two broadcast receivers, asks for runtime and
 * notification permissions, and then builds three grid menus and a banner. The network path
 * segment (`v5`), chosen by voluation or the debug dialog, is embedded in every page URL, so
 * voluation must run before URLs are built. networkevent sends three asynchronous POSTs:
 * getInitUser fills `network` with the account fields, and the other two callbacks fill the banner
 * and the grids. Tile clicks store a page URL in myApp.userindex and open an activity through
 * toAction, which first checks login (UID) and that a name is set.
 */
package com.example.tuitui99.newedition;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.bean.tuituiBean;
import com.example.hb.dialog.CommonDialog;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.CodeScanningRoomActivity;
import com.example.tuitui99.CustomerManagerActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.NoticeActivity;
import com.example.tuitui99.PhouseWebView;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.newadapter.newEsAdapter;
import com.example.tuitui99.newadapter.newQbAdapter;
import com.example.tuitui99.newadapter.newSyAdapter;
import com.example.tuitui99.neweditionActivity.Edition_New_House_Activity;
import com.example.tuitui99.neweditionActivity.Tui_jiuActivity;
import com.example.tuitui99.oa;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.tui_guide_activity;
import com.example.tuitui99.tui_main_activity;
import com.example.tuitui99.utils.DynamicTimeFormat;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.ServiceCheckConfig;
import com.example.tuituivr.vr_main_activity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.recker.flybanner.FlyBanner;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class newHomeFragment extends Fragment {
    /**
     * Labels for the debug dialog: index 0 selects "v5", index 1 selects "v5t", and index 2 is the
     * cancel entry. It is assigned in onCreateView before findviews reads areas[0].
     */
    private String[] areas = null;
    private RefreshLayout refreshScrollView;
    private ClassicsHeader mClassicsHeader;
    private FlyBanner banner;
    private Button btn_debug;
    private SqlInterface dbHelper;
    /**
     * Static so that the same intent that started MyService in startServices can be handed to
     * MyAppData.exit in onDestroy.
     */
    public static Intent serviceintent;
    /**
     * Set to the host activity in onCreateView; the static saveFileRunnable reads it as the Glide
     * context.
     */
    public static Context context;
    /**
     * Shared session state (UID, city, Group, Name, svcList, v5, CityNameJX). getInitUser,
     * voluation and the debug dialog write it, and every URL builder and login check reads it.
     */
    private ServiceCheck network;
    private String TAG = "MainActivity: ";
    private MyAppData myApp;
    private MysobotReceiver receiver;//注册一个广播，用于接收新消息的未读数
    /**
     * Tiles currently shown in the tuijiu grid. setEsAdapter rebuilds it, and the click listener
     * reads it by position and sends it as JSON to Tui_jiuActivity.
     */
    private List<Map<String, Object>> allList;
    private ServiceCheckConfig serviceCheckConfig;
    /**
     * Built once in onCreateView from the stored Cookie, so a cookie saved later only takes effect
     * when the view is created again.
     */
    private String cookie;
    private tuituiBean tuituiBean;
    private Gson gson;
    private String appPackageName = "com.wuba";
    private String wu_url = "wbmain://jump/house/detail?params=";
    private LinearLayout go_new_edit, app_notice, app_course;
    private RecyclerView siyu_rcy, qingbao_rcy, tuijiu_rcy;
    private TextView qinbao_tx;
    /**
     * Read from the "guide_info" preferences. When it is false, initIntroduceView opens the guide
     * screen.
     */
    private boolean haverun;

    @Override
    public void onResume() {
        // On first display this runs right after onCreateView, so the push check and all the home
        // requests run a second time here.
        super.onResume();
        initpush();
        networkevent();
    }

    /**
     * 初始化推送
     */
    private void initpush() {
        // The registration ID is an empty string until push registration completes. In that case
        // init is called so that a later resume can pick up the ID. Unlike onCreateView, this path
        // uploads the device info on every resume without comparing against the saved PushID.
        String regId = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        if (!regId.isEmpty()) {
            network.userId = regId;
            upDeviceInfoData();
        } else {
            JPushInterface.init(getActivity());
        }
    }

    /**
     * Broadcast action handled by broadcastReceiver to open the customer manager screen.
     */
    public static final String PUSHNOTIFY = "com.example.tuitui99.pushontify";
    public static final String PUSHUSERID = "com.tuitui99.sharefloatwindow";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.newhomefragment, null, false);
        MobclickAgent.onEvent(getActivity(), "microShop_homepage");
        context = getActivity();
        dbHelper = new SqlInterface(getActivity());
        myApp = (MyAppData) getActivity().getApplication();
        MyAppData.getInstance().addActivity(getActivity());
        // 初始化控制类并且保存到应用全局
        network = myApp.getServiceCheck();
        // Falls back to a fresh ServiceCheck when the application holds none yet.
        if (network == null) {
            network = new ServiceCheck(getActivity());
        }
        serviceCheckConfig = new ServiceCheckConfig();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        haverun = sharedPreferences.getBoolean("haverun", false);
        // The returned instance replaces `network`, so every later read and write goes through
        // this object.
        network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
        areas = new String[]{"v5", "v5t", "取消"};
        // IsTemplate=1 is appended to every request that uses this cookie. networkevent builds a
        // longer variant for the index list.
        cookie = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "") + ";IsTemplate=1";
        gson = new Gson();
        //关闭日志输出
        LogUtils.isDebug = false;
        String regId = JPushInterface.getRegistrationID(getActivity().getApplicationContext());

        // A device upload happens here only when the current registration ID differs from the
        // stored "PushID". The handler writes "PushID" after a successful upload, so the same ID
        // is not uploaded again on the next creation.
        if (!regId.isEmpty()) {
            network.userId = regId;
            // Push may have been stopped earlier; resuming it keeps notifications arriving for
            // this ID.
            if (JPushInterface.isPushStopped(getActivity())) {
                JPushInterface.resumePush(getActivity());
            }
            if (!regId.equals(SharedPreferencesUtils.getParam(getActivity().getApplicationContext(), "PushID", ""
            ).toString())) {
                upDeviceInfoData();
            }
        } else {
            JPushInterface.init(getActivity());
        }

        // Both receivers registered below stay registered until onDestroy unregisters them, so
        // these calls must stay paired with that method.
        startServices();
        regReceiver();

        initIntroduceView();
        //初始化广播接收
        IntentFilter filter = new IntentFilter();
        // LOGIN_FAIL sends the user to the login screen, and PUSHNOTIFY opens the customer manager
        // (see broadcastReceiver).
        filter.addAction("LOGIN_FAIL");
        filter.addAction(PUSHNOTIFY);
        getActivity().registerReceiver(broadcastReceiver, filter);

        // The granted and denied callbacks are empty, so the outcome of this request does not
        // change anything that follows.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CALL_PHONE",
                        "android.permission.READ_CALL_LOG",
                        "android.permission.READ_CONTACTS")
                .onGranted(permissions -> {

                })
                .onDenied(permissions -> {

                })
                .start();

        //////////////////////////////此处用来添加通知栏权限//////////////////////////////////
        initNotifition();
        //////////////////////////////////////////////////////////////////////////////////////
        findviews(view);
        // Must run after findviews, because it touches btn_debug and siyu_rcy, and before
        // networkevent, because it sets network.v5, which every URL in networkevent embeds.
        voluation();
        networkevent();
        onclick();
        return view;
    }

    private void findviews(View view) {
        refreshScrollView = view.findViewById(R.id.refresh_view);
        // Only pull-to-refresh is used; the home content has no paging.
        refreshScrollView.setEnableLoadMore(false);
        Random random = new Random();
        // One week in milliseconds, 7 × 24 × 60 × 60 × 1000 = 604,800,000, which still fits in an
        // int. The header's "last updated" time is set to a random moment within the past week.
        int time = 1000 * 60 * 60 * 24 * 7;
        int r = random.nextInt(time);
        mClassicsHeader = (ClassicsHeader) refreshScrollView.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - r));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second setTimeFormat replaces the one on the line above, so the dynamic format is
        // the one in effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        banner = view.findViewById(R.id.banner);
        btn_debug = view.findViewById(R.id.btn_debug);
        // A placeholder label; voluation replaces it with the segment actually in use.
        btn_debug.setText(areas[0]);
        go_new_edit = view.findViewById(R.id.go_new_edit);
        app_course = view.findViewById(R.id.app_course);
        app_notice = view.findViewById(R.id.app_notice);
        siyu_rcy = view.findViewById(R.id.siyu_rcy);
        qingbao_rcy = view.findViewById(R.id.qingbao_rcy);
        tuijiu_rcy = view.findViewById(R.id.tuijiu_rcy);
        qinbao_tx = view.findViewById(R.id.qinbao_tx);
    }

    //////////////////////////////以下是网络相关类////////////////////////////////////////
    private void networkevent() {
        // Starts with attempt "1". getInitUser retries once with "2" when the response has no ret
        // value.
        getInitUser("1");
        // Notice endpoint for the current city subdomain and path segment. For example, CityNameJX
        // "abc" and v5 "v5t" give a URL on the abc host under /v5t/.
        String pp_url = "https://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?my/notice/1.html";
        OkGo.<String>post(pp_url).headers("Cookie", cookie).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(response.body());
                    // A missing or non-numeric ret, or an unparseable body, throws into the outer
                    // catch, which shows the raw body in a toast.
                    int ret = Integer.parseInt(map.get("ret").toString());
                    // Only ret 9 carries banner data. ret 6 and every other code leave the banner
                    // unchanged.
                    switch (ret) {
                        case 6:
                            break;
                        case 9:
                            Map<String, Object> bannerlist = JsonUtil.parseJsonObjectStrToMap(String.valueOf(map.get("con")));
                            try {
                                // con.bannerList is an array of objects, and the APPPath of each
                                // one is collected as an image URL.
                                List<Map<String, Object>> bannerList2 = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(bannerlist.get("bannerList")));
                                List<String> banneList3 = new ArrayList<>();
                                for (int i = 0; i < bannerList2.size(); i++) {
                                    String bannerUrl = String.valueOf(bannerList2.get(i).get("APPPath"));
                                    banneList3.add(bannerUrl);
                                }
                                // The banner is replaced only when at least one URL was found, so
                                // an empty list keeps the images already shown.
                                if (banneList3.size() > 0) {
                                    banner.setImagesUrl(banneList3);
                                }
                            } catch (ArithmeticException e) {
                                Log.e("bannerList2: ", e.getMessage());
                            }
                            break;
                    }
                } catch (Exception e) {
                    Toast.makeText(myApp, "数据异常:" + response.body(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The UID is read now, not in a callback. The getInitUser response may not have arrived
        // yet, so this request carries whatever UID network already held.
        String cookieNew = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "")
                + ";IsTemplate=1;wdapp=1;wdcode=1;wxuid=" + network.UID;
        OkGo.<String>post(serviceCheckConfig.getWebPub(network.CityNameJX, true) + "wx/userindex/list.html").headers("Cookie", cookieNew).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(response.body());
                // An unparseable body is shown as a toast and nothing is rebuilt.
                if (map == null) {
                    Toast.makeText(myApp, response.body(), Toast.LENGTH_SHORT).show();
                    return;
                }
                String ret = map.get("ret").toString();
                switch (ret) {
                    // ret "110" means the session is not valid; the login screen is opened.
                    case "110":
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        break;
                    default:
                        Map<String, Object> mMap = JsonUtil.parseJsonObjectStrToMap(String.valueOf(map.get("con")));
                        // tui9 holds the tiles for the main grid, allnode the full function list
                        // passed on to Tui_jiuActivity, and dashuju the entries for the second
                        // grid.
                        List<Map<String, Object>> mMap1 = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(mMap.get("tui9")));
                        List<Map<String, Object>> allnone = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(mMap.get("allnode")));
                        List<Map<String, Object>> dashuju = JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(mMap.get("dashuju")));
                        setEsAdapter(mMap, mMap1, allnone);
                        qb_adapter(dashuju);
                        // This listener is attached on each successful response; each new listener
                        // replaces the previous one.
                        go_new_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), Edition_New_House_Activity.class));
                            }
                        });
                        break;
                }
            }
        });
    }

    private void setEsAdapter(Map<String, Object> map, List<Map<String, Object>> maps, List<Map<String, Object>> allnone) {
        // The tile order saved in "sortData_cs3" under "sort_all_data" takes priority over the
        // server's tui9 list.
        SharedPreferences s_sp = getActivity().getSharedPreferences("sortData_cs3", Context.MODE_PRIVATE);
        String sortStr = s_sp.getString("sort_all_data", "");
        List<Map<String, Object>> dsad = JsonUtil.parseJsonArrayStrToListForMaps(sortStr);
        allList = new ArrayList<>();
        allList.clear();
        Map<String, Object> map2 = new HashMap<>();
        map2.put("mtitle", "全部功能");
        map2.put("url", "");
        map2.put("imageurl", "");
        // With a saved order, that list is shown as stored, and no "all functions" tile is added
        // here. Otherwise the server tiles are shown and the "all functions" tile is inserted at
        // index maps.size(), which is the end. For example, 4 server tiles occupy positions 0–3
        // and "all functions" takes position 4.
        if (sortStr != null && !sortStr.equals("")) {
            allList.addAll(dsad);
        } else {
            allList.addAll(maps);
            if (maps.size() >= 0) {
                allList.add(maps.size(), map2);
            }
        }
        // A five-column grid with vertical scrolling disabled, so the outer refresh layout does
        // the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        tuijiu_rcy.setLayoutManager(layoutManager);
        newEsAdapter adapter = new newEsAdapter(R.layout.newhome_item, allList);
        tuijiu_rcy.setAdapter(adapter);
        // Click routing needs allnone and the freshly built allList, so it is wired only after the
        // adapter has been created.
        tuijiuClick(map, adapter, allnone);
    }

    private void tuijiuClick(Map<String, Object> map, newEsAdapter adapter, List<Map<String, Object>> allnone) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target is chosen by the tile's visible label, using contains, not by
                // position. The checks run in order: scan, all functions, owner listings, and then
                // any other tile.
                TextView texts = view.findViewById(R.id.item_text);
                String text = texts.getText().toString();
                if (text.contains("扫码录房")) {
                    startActivity(new Intent(getActivity(), CodeScanningRoomActivity.class));
                } else if (text.contains("全部功能")) {
                    Intent intent = new Intent(getActivity(), Tui_jiuActivity.class);
                    // allnode is sent as the list's toString form, while the current tiles are
                    // serialized to JSON with Gson.
                    intent.putExtra("allnone", allnone.toString());
                    intent.putExtra("tui9", gson.toJson(allList));
                    startActivity(intent);
                } else if (text.contains("业主房源")) {
                    // The owner-listings page opens in PhouseWebView. Like the other pages, its
                    // URL is stored in myApp.userindex before toAction opens the activity.
                    myApp.userindex = "http://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?wx/owner/subscribe/6.html";
                    toAction(true, PhouseWebView.class, 0);
                } else {
                    myApp.userindex = "http://" + network.CityNameJX + ".propertyhub.example/" +
                            network.v5 + "/" + allList.get(position).get("url").toString();
                    toAction(true, TXWebView.class, 0);
                }
            }
        });
    }

    private void qb_adapter(List<Map<String, Object>> dashuju) {
        // The section title is shown only when dashuju has at least one entry.
        if (dashuju == null || dashuju.equals("") || dashuju.size() <= 0) {
            qinbao_tx.setVisibility(View.GONE);
        } else {
            qinbao_tx.setVisibility(View.VISIBLE);
        }
        List<Map<String, Object>> qingbao_list = new ArrayList<>();
        // Each row holds a drawable, a label and a URL, in that order, and is copied into the
        // item_image, item_text and item_url keys. The loop bound of 5 matches the row count.
        Object[][] mObjects = {{R.drawable.xiaoqu, "小区透视", "https://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?wx/perspective.html="},
                {R.drawable.duankou, "端口订阅", "https://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?my/subscription.html="},
                {R.drawable.zerenpan, "责任盘配置", "https://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?wx/videopushhouse.html"},
                {R.drawable.fangchan, "房产评估", "https://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?my/else/assess.html="},
                {R.drawable.my_tuandui, "我的团队", "https://" + network.CityNameJX + ".propertyhub.example/" + network.v5 + "/?wx/team.html="}};
        for (int i = 0; i < 5; i++) {
            Object[] objects = mObjects[i];
            Map<String, Object> qingbao_map = new HashMap<>();
            qingbao_map.put("item_image", objects[0]);
            qingbao_map.put("item_text", objects[1]);
            qingbao_map.put("item_url", objects[2]);
            qingbao_list.add(qingbao_map);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        qingbao_rcy.setLayoutManager(layoutManager);
        // The grid shows the server's dashuju entries. Clicks read "url" from that same list by
        // position.
        newQbAdapter adapter = new newQbAdapter(R.layout.newhome_item, dashuju);
        qingbao_rcy.setAdapter(adapter);
        qingbaoClick(dashuju, adapter);
    }

    private void qingbaoClick(List<Map<String, Object>> dashuju, newQbAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the URL in the same form as the tuijiu tiles: host from CityNameJX, then
                // the v5 segment, then the entry's relative url.
                myApp.userindex = "http://" + network.CityNameJX + ".propertyhub.example/" +
                        network.v5 + "/" + dashuju.get(position).get("url").toString();
                toAction(true, TXWebView.class, 0);
            }
        });
    }

    /**
     * Request code used when launching the login screen for a result from toHouseBaby, toTuituiVR
     * and toAction.
     */
    public final int LOGIN_SUCCESS = 1;

    private void getInitUser(final String type) {
        OkGo.<String>post(serviceCheckConfig.getWebPub(network.CityNameJX, true) + "my/newapp.html")
                .headers("Cookie", cookie)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null map, a missing ret or an empty ret all count as failure. On
                        // attempt "1" the request is sent again as "2"; on attempt "2" a long
                        // toast shows the body. This gives at most two requests per networkevent
                        // call.
                        Map<String, Object> mMap = JsonUtil.parseJsonObjectStrToMap(response.body());

                        if (mMap == null || mMap.get("ret") == null || mMap.get("ret").toString().equals("")) {
                            if (type.equals("1")) {
                                getInitUser("2");
                            } else {
                                Toast.makeText(myApp, "请求失败:" + response.body(), Toast.LENGTH_LONG).show();
                            }
                        } else if (mMap.get("ret").toString().equals("110")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (mMap.get("con") != null) {
                            // con is parsed twice: once with Gson for svcList, and once into a map
                            // for the individual fields copied into network.
                            tuituiBean = gson.fromJson(mMap.get("con").toString(), tuituiBean.class);
                            // toHouseBaby reads the Group of the first entry of svcList to decide
                            // access.
                            network.svcList = tuituiBean.getSvcList();
                            Map<String, Object> dataMap = JsonUtil.parseJsonObjectStrToMap(mMap.get("con").toString());
                            if (dataMap != null) {
                                try {
                                    // A missing or empty Group is stored as -1, which fails every
                                    // `Group < 2` check in toAction.
                                    network.Group = Integer.parseInt(dataMap.get("Group") != null && dataMap.get("Group").toString().length() > 0 ? dataMap.get("Group").toString() : "-1");
                                    // Fields are copied one after another. If a key from UID
                                    // onward is missing, a NullPointerException ends the copy,
                                    // leaving the earlier fields updated and skipping saveSetData
                                    // and the crash-report user ID.
                                    network.UID = Integer.parseInt(dataMap.get("UID").toString());
                                    network.city = dataMap.get("City").toString();
                                    network.Name = dataMap.get("Name").toString();
                                    network.mobile = dataMap.get("Mobile").toString();
                                    network.company1 = dataMap.get("Company1").toString();
                                    network.TestTime = dataMap.get("RestDays").toString();
                                    network.PushRestNum = dataMap.get("PushRestNum").toString();
                                    network.imgURL = dataMap.get("pathurl").toString();
                                    DownPicBeen pic = new DownPicBeen();
                                    pic.setType("Photo");
                                    pic.setUrl(dataMap.get("Photo").toString());
                                    pic.setUpdateImg(true);
                                    network.Photo = dataMap.get("Photo").toString();
                                    PublicBeen.toDownPic(pic, network).getPaths();
                                    // The key joins city, UID and a suffix. For example, city "12"
                                    // and UID 345 give "12345Consultant".
                                    SharedPreferencesUtils.setParam(getActivity().getApplicationContext(), network.city + network.UID + "Consultant",
                                            dataMap.get("MostSalesList").toString());
                                    // cityRound is stored only when it is longer than 6
                                    // characters; otherwise an empty string is saved under city +
                                    // "item".
                                    SharedPreferencesUtils.setParam(getActivity().getApplicationContext(), network.city + "item",
                                            dataMap.get("cityRound") != null && dataMap.get("cityRound").toString().length() > 6
                                                    ? dataMap.get("cityRound").toString() : "");
                                    // Placed after UID is set, because saveSetData uploads only
                                    // when UID is at least 1.
                                    saveSetData();//保存推送设置
                                    // Tags crash reports as "City-UID", for example "12-345".
                                    CrashReport.setUserId(dataMap.get("City").toString() + "-" + dataMap.get("UID").toString());
                                } catch (NullPointerException e) {
                                    Log.d("UID", "UID" + e);
                                }
                            }
                        }
                    }
                });
    }

    //////////////////////////////////////////////////////////////////////////////////
    private void voluation() {
        // onoff defaults to 1, which selects "v5"; any other stored value selects "v5t". The value
        // is written back unchanged.
        int onoff = (int) SharedPreferencesUtils.getParam(getActivity(), "onoff", 1);
        String pathSegment = "v5";
        if (onoff != 1) {
            pathSegment = "v5t";
        }
        btn_debug.setText(pathSegment);
        network.v5 = pathSegment;
        SharedPreferencesUtils.setParam(getActivity(), "onoff", onoff);
        btn_debug.setVisibility(View.GONE);
        // The debug button is shown only when the stored DeBugUID equals the current UID. For any
        // other user, onoff is reset to 1, but v5 has already been set for this pass. For example,
        // onoff 0 with a DeBugUID that does not match gives "v5t" now and "v5" on the next
        // refresh.
        int dal = (int) SharedPreferencesUtils.getParam(getActivity(), "DeBugUID", -2);
        if (dal == network.UID) {
            btn_debug.setVisibility(View.VISIBLE);
        } else {
            SharedPreferencesUtils.setParam(getActivity(), "onoff", 1);
        }
        // The grid is rebuilt here because its video URL embeds the v5 value just chosen.
        sy_adapter();
    }

    private void sy_adapter() {
        // Only the video tile carries a URL. The other two tiles are handled by toHouseBaby and
        // toTuituiVR, which need no URL.
        Object[][] mObjects = {{R.drawable.yingxiao, "微营销", ""},
                {R.drawable.sp, "视频推广", "http://" + network.CityNameJX + ".propertyhub.example/"
                        + network.v5 + "/?wx/videopushhouse.html"},
                {R.drawable.quanjing, "全景制作", ""}};
        List<Map<String, Object>> sy_list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Object[] objects = mObjects[i];
            Map<String, Object> sy_map = new HashMap<>();
            sy_map.put("item_image", objects[0]);
            sy_map.put("item_text", objects[1]);
            sy_map.put("item_url", objects[2]);
            sy_list.add(sy_map);
        }
        // Five columns with three tiles leaves the row partly empty. Vertical scrolling is
        // disabled so the outer layout scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        siyu_rcy.setLayoutManager(layoutManager);
        newSyAdapter adapter = new newSyAdapter(R.layout.newhome_item, sy_list);
        siyu_rcy.setAdapter(adapter);
        all_adaper_onclick(sy_list, adapter);
    }

    private void all_adaper_onclick(List<Map<String, Object>> sy_list, newSyAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As with the other grids, dispatch uses the tile label rather than its position.
                TextView texts = view.findViewById(R.id.item_text);
                String text = texts.getText().toString();
                if (text.contains("微营销")) {
                    toHouseBaby();
                } else if (text.contains("全景制作")) {
                    toTuituiVR();
                } else if (text.contains("视频推广")) {
                    // The video page opens in oa through toAction, using the URL stored in the
                    // tile's item_url.
                    myApp.userindex = sy_list.get(position).get("item_url").toString();
                    toAction(true, oa.class, 0);
                } else if (text.contains("小区透视") || text.contains("我的团队") || text.contains("端口订阅")
                        || text.contains("责任盘配置") || text.contains("房产评估")) {
                    myApp.userindex = sy_list.get(position).get("item_url").toString();
                    toAction(true, TXWebView.class, 0);
                }
            }
        });
    }

    public void toHouseBaby() {
        // Route: no UID opens login; no svcList triggers a fresh user fetch, so the user must tap
        // again; otherwise the first service Group decides access.
        MobclickAgent.onEvent(getActivity(), "homepage");
        if (network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        } else {
            if (network.svcList == null) {
                getInitUser("1");
            } else {
                int Group = Integer.parseInt(network.svcList.get(0).getGroup());
                // Groups below 2, and group 8, are refused. For example, "8" or "1" shows the
                // package message, while "3" continues to the authorization request.
                if (Group < 2 || Group == 8) {
                    config_oftenFunction.ToastFunction(getActivity(), "抱歉，开通推推套餐后才能使用");
                } else {
                    MyApplication.isnew = "1";
                    if (!MyApplication.wxApi.isWXAppInstalled()) {
                        Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends an authorization request to the WeChat client with scope
                    // snsapi_userinfo and a fixed state. The result arrives outside this fragment.
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    MyApplication.wxApi.sendReq(req);
                }
            }
        }
    }

    public void toTuituiVR() {
        MobclickAgent.onEvent(getActivity(), "panoramaProduction_page");

        // Needs both a positive UID and a non-empty city. Both are passed to the panorama screen
        // as the extras "UID" and "cityId".
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), vr_main_activity.class);
            intent.putExtra("UID", network.UID);
            intent.putExtra("cityId", network.city);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), "请登录微店帐号");
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        }
    }

    private void onclick() {
        refreshScrollView.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no logged-in user, the spinner is only stopped after a 1000 ms delay.
                // Otherwise voluation runs first, so that networkevent uses the current segment.
                // The finish delay does not wait for the requests to complete.
                if (network.UID < 1) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    voluation();
                    networkevent();
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        btn_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the segment picker. Choosing an item ends with autoRefresh, which runs the
                // refresh listener above.
                Met_DeBug(areas);
            }
        });

        app_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tutorial page's URL follows the same host and v5 pattern and opens in
                // TXWebView through toAction.
                myApp.userindex = "http://" + network.CityNameJX + ".propertyhub.example/" + network.v5 +
                        "/?wx/userindex/notice.html=&key=userindex_notice";
                toAction(true, TXWebView.class, 0);
            }
        });
        app_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toMessage();
            }
        });
    }

    public void toMessage() {
        MobclickAgent.onEvent(getActivity(), "messageNotification_page");
        toAction(true, NoticeActivity.class, 0);
    }

    public void toAction(boolean checkLogin, Class cls, int tag) {
        // The permission toast does not return, so navigation still continues below. Every call in
        // this class passes tag 0.
        if (tag == 1 && network.Group < 2) {
            config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
        }
        // With checkLogin set and no UID, the login screen opens for a result instead of cls.
        if (checkLogin && network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_SUCCESS);
        } else {
            // An empty Name sends the user to the profile editor instead of cls, even when logged
            // in.
            if (Utils.isEmpty(network.Name)) {
                config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
                startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), cls);
                startActivity(intent);
            }
        }
    }

    public void Met_DeBug(String[] areas) {
        new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setCancelable(true)
                .setItems(areas, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 stores onoff 1 and index 1 stores onoff 0. These match what
                        // voluation re-reads during the refresh that autoRefresh starts. The
                        // third, cancel, item matches no case and only reaches the dismiss below.
                        switch (i) {
                            case 0:
                                SharedPreferencesUtils.setParam(getActivity(), "onoff", 1);
                                btn_debug.setText(areas[i]);
                                network.v5 = "v5";
                                refreshScrollView.autoRefresh();
                                break;
                            case 1:
                                SharedPreferencesUtils.setParam(getActivity(), "onoff", 0);
                                btn_debug.setText(areas[i]);
                                network.v5 = "v5t";
                                refreshScrollView.autoRefresh();
                                break;
                            case 3:
                                dialogInterface.dismiss();
                                break;
                        }
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    public void initNotifition() {
        boolean isEnable;
        // The prompt is shown only when notifications are currently off, so it reappears on each
        // creation until they are turned on.
        isEnable = isNotificationEnabled(getActivity());
        if (!isEnable) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setTitle("开启消息推送通知")
                    .setMessage("开启之后，您分享的房源被人查看，才能立即收到通知")
                    .setMaxEms(14)
                    .setPositive("通知我")
                    .setNegtive("狠心拒绝")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                    // Declining only closes the dialog; accepting opens the system notification
                    // settings.
                    gotoSet();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void gotoSet() {
        Intent intent = new Intent();
        // API 26 and later take the package under the android.provider.extra.APP_PACKAGE key. API
        // 21–25 use the app_package and app_uid extras. Older versions fall back to the app
        // details screen.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        }
        // NEW_TASK is set so the settings screen is launched as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //判断通知是否已经打开
    private boolean isNotificationEnabled(Context context) {
        boolean areNotificationsEnabled = false;
        try {
            // Any exception leaves the result false, which makes initNotifition show the prompt.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    private void regReceiver() {
        // The receiver instance is reused, but each call registers it again; onCreateView calls
        // this method once.
        if (receiver == null) {
            receiver = new MysobotReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sobot_unreadCountBrocast");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    class MysobotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The unread count is read but not kept. The content is logged through LogUtils, whose
            // output onCreateView turns off.
            intent.getIntExtra("noReadCount", 0);
            String contentStr = intent.getStringExtra("content");
            LogUtils.i("新消息内容:" + contentStr);
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the app is in the foreground, the customer manager opens directly. If not, the
            // main activity is started in a new task first, and the customer manager is then
            // opened on top of it.
            if (PUSHNOTIFY.equals(intent.getAction())) {
                if (isAppOnForeground(context)) {
                    startActivity(new Intent(getActivity(), CustomerManagerActivity.class));
                } else {
                    Intent launchIntent = new Intent(context, tui_main_activity.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivities(new Intent[]{launchIntent});
                    startActivity(new Intent(getActivity(), CustomerManagerActivity.class));
                }
            } else if (intent.getAction().equals("LOGIN_FAIL")) {
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Launched with request code 1, the same value as LOGIN_SUCCESS. REORDER_TO_FRONT
                // brings an existing login screen forward instead of stacking a new one.
                startActivityForResult(intent1, 1);
            }
        }
    };

    /**
     * 判断是否在前台运行
     */
    public boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        // Only the top task is checked, by comparing its package with this app's package. Since
        // Android 5.0 this call returns only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(1);
        if (appProcesses.size() > 0 && packageName.equals(appProcesses.get(0).topActivity.getPackageName())) {
            return true;
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    private void startServices() {
        serviceintent = new Intent();
        serviceintent.setClass(myApp, MyService.class);
        // MyAppData.exit in onDestroy receives this same static intent.
        getActivity().startService(serviceintent);
    }

    ////////////////////////////////////////////////////////////////////////////////////////

    private void upDeviceInfoData() {
        // The device data is built on the calling thread. The upload runs on a new thread only
        // when ServiceCheck.detect returns true.
        final String date = PublicBeen.getDevices(getActivity(), network);
        if (ServiceCheck.detect(getActivity())) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    int is = UpDevice(date);
                    // A positive result counts as success. The handler then saves the push ID on
                    // the thread that created it.
                    if (is > 0) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    // 1、更新用户客户端信息数据
    private int UpDevice(String strData) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The parsed map replaces the empty one created on the line above and is sent as the
        // Realtor/Devices record.
        map = JsonUtil.parseJsonObjectStrToMap(strData);
        return network.UpPublicData("Realtor", "Devices", map);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment,
     * and messages from the upload thread run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Stores the ID that was just uploaded as "PushID", which is what lets
                    // onCreateView skip the next upload when the ID has not changed.
                    SharedPreferencesUtils.setParam(getActivity().getApplicationContext(), "PushID", JPushInterface.getRegistrationID(getActivity().getApplicationContext()));
                    //此处更新基础数据
                    PublicBeen.saveBaseData(network, dbHelper);
                    break;
                default:
                    break;
            }
        }
    };

    private void initIntroduceView() {
        // This class only reads haverun and never sets it, so the guide opens on every creation
        // until some other code stores true.
        if (!haverun) {
            startActivity(new Intent(getActivity(), tui_guide_activity.class));
        }
    }

    private static Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1605009796719&di=320ef6622da16c0225cb8a91a028852c&imgtype=0&src=http%3A%2F%2Fimgsrc.baidu.com%2Fforum%2Fw%3D580%2Fsign%3Dc6ede028c9ea15ce41eee00186013a25%2Fbc71f2deb48f8c5451384b823a292df5e1fe7f50.jpg";
                if (!TextUtils.isEmpty(url)) {
                    // Loads a fixed remote image as a bitmap through Glide and only logs it when
                    // ready. It depends on the static context having been set by onCreateView.
                    Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Log.d("initView_zzz", resource + "===" + resource);
                                }
                            });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void saveSetData() {
        String regId = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        // Skipped when the push ID is still empty or no user is logged in. The upload also needs
        // ServiceCheck.detect to return true.
        if (!regId.isEmpty() && network.UID >= 1) {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("UserPushID", regId);// 推送ID
            mMap.put("UserType", "JG");
            if (ServiceCheck.detect(getActivity())) {
                new SavePHouseSetDataTask().execute(mMap);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////
    private class SavePHouseSetDataTask extends AsyncTask<Map<String, Object>, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Map<String, Object>... maps) {
            // Only the first map is used; saveSetData always passes exactly one.
            return network.UpPublicData("PHouse", "SavePushID", maps[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreateView are unregistered here, after MyAppData.exit
        // has received the service intent.
        MyAppData.getInstance().exit(serviceintent);
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(receiver);//注销广播
    }
}
