/*
 * Drives the home tab: on creation and on each resume it checks the session, asks the web backend
 * for the profile, the OA id, the notices and the listing shortcuts, and fills several icon grids,
 * a banner and a scrolling notice ticker from the replies. The shared ServiceCheck object
 * `network` holds login state, city, version path and service list; the callbacks write to it, and
 * the click handlers read it to build page addresses or to choose between the login screen, the
 * profile editor and the requested page. Replies arrive as OkGo callbacks that chain: oaidgetUI
 * leads to threeSHList, getDaibanNum, setAdapters and getTwoHouseList, while getInitUser fills the
 * profile. Grid taps dispatch on the tapped cell's label text. The fragment also registers push,
 * login-failure and chat broadcast receivers, which onDestroy unregisters, and it uploads the
 * JPush registration id.
 */
package com.example.tuitui99.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hb.MainActivity;
import com.example.hb.bean.tuituiBean;
import com.example.hb.dialog.CommonDialog;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.Channelmanagement.FunctionItem;
import com.example.tuitui99.Channelmanagement.PindaoActivity;
import com.example.tuitui99.Channelmanagement.SFUtils;
import com.example.tuitui99.CodeScanningRoomActivity;
import com.example.tuitui99.CustomerManagerActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.NewHouseActivity;
import com.example.tuitui99.NoticeActivity;
import com.example.tuitui99.PhouseWebView;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.adapter.BaseAdapter;
import com.example.tuitui99.adapter.BgAdapter;
import com.example.tuitui99.adapter.KjSi2mpleAdapter;
import com.example.tuitui99.adapter.KjSimpleAdapter;
import com.example.tuitui99.adapter.RwAdapter;
import com.example.tuitui99.adapter.SelAdapter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.bean.allListBean;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.crm;
import com.example.tuitui99.crm_action;
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.oa;
import com.example.tuitui99.tui_SetMealActivity;
import com.example.tuitui99.tui_addhouse_image_activity;
import com.example.tuitui99.tui_calculator_activity;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.tui_guide_activity;
import com.example.tuitui99.tui_main_activity;
import com.example.tuitui99.tui_pay_activity;
import com.example.tuitui99.utils.DynamicTimeFormat;
import com.example.tuitui99.utils.ScrollTextView;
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
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ToastUtil;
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

/**
 * Keeps the view references found in findviews, the list and bean buffers each grid is rebuilt
 * from, and the badge counts fetched from the OA service, all of which are mutated in place by the
 * network callbacks below.
 */
public class homeFragment extends Fragment {

    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.today_tab)
    RadioButton todayTab;
    @BindView(R.id.contact_tab)
    RadioButton contactTab;
    @BindView(R.id.record_tab)
    RadioButton recordTab;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    /**启动服务*/
    public static Intent serviceintent;

    /**
     * Chat visitor profile, created once in onCreateView and refilled from network on each
     * sobotChatAction call.
     */
    private Information info;
    /**
     * RecyclerView grids bound to BaseQuickAdapter subclasses; kuaijie2 shows the listing
     * shortcuts built by getTwoHouseList and is re-bound on every expand or collapse.
     */
    private RecyclerView kuaijie_draggridview,renwu_draggridview,kuaijie2_draggridview,bangong_draggridview;
    /**
     * Plain grids bound to SimpleAdapter; their taps come through the AdapterView listeners set in
     * onClicklisteners.
     */
    private DragGridView more_draggridview,newhouse_draggridview;
    private  SimpleAdapter moreSimpleAdapter,nhSimpleAdapter,bgSimpleAdapter;
    private  SimpleAdapter rwSimpleAdapter;
    private TextView username, new_user_name,groupname,pushNum,testtime;
    private ImageView photo,new_user_photo,imageView2;
    private FlyBanner banner;
    private LinearLayout all_mes,tiptext3,tiptext4,tiptext5,tiptext6;
    private ScrollTextView tiptext;
    private TextView tipnum,center_text;
    /**刷新控件*/
    private RefreshLayout refreshScrollView;
    private ClassicsHeader mClassicsHeader;
    private  ImageView mH5NoNetView;
    private LinearLayout dataShow,ll_buy_group;
    private FrameLayout networkOk;
    private RecyclerView scv_list;
    /**
     * 业务实体
     */
    private MyAppData myApp;
    /**
     * Shared session state (UID, city, name, version path, OA id, service list); replaced in
     * onCreateView and onActivityResult, and read by almost every method here.
     */
    private ServiceCheck network;
    private ServiceCheckConfig serviceCheckConfig;
    private Gson gson;
    /**
     * To-do count from getDaibanNum; stays null until that reply arrives and is passed to each
     * adapter's getnum to draw badges.
     */
    private String daiban;
    /**
     * Notice count from the same getDaibanNum reply, passed to SelAdapter and BgAdapter.
     */
    private String gonggao;
    private TextView autocalldays,autocalldays_bo;
    private LoadingDialog mLoadingDialog;
    private SqlInterface dbHelper;
    private AlertDialog appInPerdialog;
    /**
     * Default quick-grid entries as maps with item_image, item_text and item_url keys, rebuilt by
     * getKjListData.
     */
    private List<Map<String, Object>> kjdataSourceList = new ArrayList<Map<String, Object>>();
    /**
     * The user's chosen shortcuts from SFUtils; when non-empty they replace the default quick
     * grid, and threeSHList hides the other sections.
     */
    private List<FunctionItem> selData;
    private List<Map<String, Object>> moredataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> kj2dataSourceList = new ArrayList<Map<String, Object>>();
    /**
     * Copy of the listing cells currently shown, rebuilt by getKj2ListData in display order; the
     * click fallback indexes it by tap position.
     */
    private List<Map<String, Object>> SourcedataList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> nhdataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> rwdataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> bgdataSourceList = new ArrayList<Map<String, Object>>();
    /**
     * First nine listing cells plus a 更多 (more) cell, shown while collapsed.
     */
    private List<Map<String, Object>> hideBean = new ArrayList<Map<String, Object>>();
    /**
     * Every listing cell plus a 收起 (collapse) cell, shown while expanded.
     */
    private List<Map<String, Object>> showBean = new ArrayList<Map<String, Object>>();
    /**
     * Full listing cell list (server items plus the four fixed cells), filled only when there are
     * ten or more cells.
     */
    private List<Map<String, Object>> showhideBean = new ArrayList<Map<String, Object>>();
    /**
     * Server listing items alone, without the fixed cells; esBeans are built from it.
     */
    private List<Map<String, Object>> esGokjBean = new ArrayList<Map<String, Object>>();
    /**
     * Collects the bean list of every grid; toAction with type 3 serializes it with Gson for the
     * channel screen.
     */
    private allListBean allListBean;
    private List<allListBean.kjBean> kjBeans = new ArrayList<allListBean.kjBean>();
    private List<allListBean.moreBean> moreBeans = new ArrayList<allListBean.moreBean>();
    private List<allListBean.esBean> esBeans = new ArrayList<allListBean.esBean>();
    private List<allListBean.newHouseBean> newHouseBeans = new ArrayList<allListBean.newHouseBean>();
    private List<allListBean.renwuBean> renwuBeans = new ArrayList<allListBean.renwuBean>();
    private List<allListBean.offBean> offBeans = new ArrayList<allListBean.offBean>();
    private tuituiBean tuituiBean;
    private  SelAdapter selAdapter;
    private  KjSimpleAdapter kjSimpleAdapter;
    private RwAdapter rwAdapter;
    private BgAdapter bgAdapter;
    private  KjSi2mpleAdapter kjSi2mpleAdapter;
    private  BaseAdapter adapter;
    private  Button btn_debug;
    /**
     * Stored login cookie plus IsTemplate=1, set in getInitUser and reused by the notice request
     * in threeSHList.
     */
    private  String cookie;
    private boolean frast_tag = false;
    private boolean es_tag =  false;
    private boolean isorno = false;
    /**
     * Layout manager made by setEsadapter and reused when the listing grid is re-bound on expand
     * or collapse.
     */
    private GridLayoutManager gridLayoutManager;


    private SharedPreferences ceshi;

    //请求安装未知来源应用的权限
    public void checkPermission() {
        // Only API 26 and later have a per-app permission to install unknown apps, so earlier
        // versions skip the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                appInPerdialog = new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示！")
                        .setMessage("请开启安装应用权限，以便接收新的版本！")
                        .setIcon(R.drawable.logo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the install-sources settings page for this package; the
                                // result returns to onActivityResult with request code 10086,
                                // which dismisses this dialog on RESULT_OK.
                                Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageUri);
                                startActivityForResult(intent,10086);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // The negative button adds no action of its own; the dialog closes by
                            // the standard button behaviour.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                appInPerdialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ceshi=getActivity().getSharedPreferences("ceshi", Context.MODE_PRIVATE);
        // Runs each time the tab becomes visible: re-check push registration, reload the home
        // data, send the push id, reload the chosen shortcuts and ask about phone tasks. OkGo
        // delivers replies on the main thread after this method returns, so the selData reloaded
        // by getnewkjList below is what the reply handlers read.
        initpush();
        initdata();
        saveSetData();
        getnewkjList();
        haveNewTask();
    }

    //判断网络是否可用
    private boolean netIsAvailable()
    {
        // True only when an active network exists and reports itself available; a null active
        // network counts as offline.
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable();
    }

    //判断是否有电话任务
    private boolean phone_have = false;
    private void haveNewTask(){
        // Stores the reported flag in phone_have; adapters read it through getnum when they are
        // next built, so a grid built before this reply shows the previous value.
        crm_action.haveNewCallTask(network, new crm_action.haveNewCallTask() {
            @Override
            public void success(boolean hasTask) {
                if(hasTask){
                    phone_have = hasTask;
                }else{
                    phone_have = hasTask;
                }
            }
        });
    }

    private void initpush() {
        String rid = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        // An empty registration id means JPush has not registered yet, so it is initialised and
        // nothing is uploaded this time; otherwise the id becomes network.userId and the device
        // info is uploaded on every resume.
        if (!rid.isEmpty()) {
            network.userId = rid;
            upDeviceInfoData();
        } else {
            JPushInterface.init(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,   ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.homefragment, null, false);
        /** 统计友盟 */
        MobclickAgent.onEvent(getActivity(), "microShop_homepage");

        dbHelper = new SqlInterface(getActivity());
        // The Application object is cast to MyAppData, which supplies the shared ServiceCheck
        // below.
        myApp = ((MyAppData) getActivity().getApplication());
        MyAppData.getInstance().addActivity(getActivity());

        // Reuses the app-wide ServiceCheck when one exists, so screens share the same session
        // fields; saveSecviceCheckData then refreshes it through dbHelper.
        network = myApp.getServiceCheck();
        if (network == null)
            network = new ServiceCheck(getActivity());

        SharedPreferences guide = getActivity().getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        // haverun must be read before initIntroduceView runs below, which opens the guide when it
        // is false.
        haverun = guide.getBoolean("haverun", false);

        network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
        serviceCheckConfig = new ServiceCheckConfig();
        gson = new Gson();
        allListBean = new allListBean();
        /**
         * 启动权限设置
         * */
        checkPermission();

        // findviews must run before onClicklisteners and any data load, because both use the views
        // it looks up.
        findviews(root);
        onClicklisteners();
        getnewkjList();
        initIntroduceView();

        info = new Information();
        LogUtils.isDebug = false;
        // Unlike initpush, this path resumes a stopped push service and uploads device info only
        // when the id differs from the PushID saved by handler after an earlier successful upload;
        // with no id yet, JPush is initialised instead.
        String rid = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        if(!rid.isEmpty()) {
            network.userId= rid;
            if (JPushInterface.isPushStopped(getActivity())){
                JPushInterface.resumePush(getActivity());
            }
            if(!rid.equals(SharedPreferencesUtils.getParam(getActivity().getApplicationContext(), "PushID", "").toString())){
                upDeviceInfoData();
            }
        } else {
            JPushInterface.init(getActivity());
        }

        // Starts MyService; the intent is kept in the static serviceintent so onDestroy can pass
        // it to MyAppData.exit.
        startServices();

        regReceiver();
//获取广播消息
        IntentFilter myIntentFilter = new IntentFilter();
        // LOGIN_FAIL and PUSHNOTIFY both go to broadcastReceiver; the receiver is registered as
        // not exported, so only broadcasts from this app reach it.
        myIntentFilter.addAction("LOGIN_FAIL");
        myIntentFilter.addAction(PUSHNOTIFY);
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Requests the runtime permissions as the fragment is created; both result callbacks are
        // empty, so the outcome is not acted on here.
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS)
                .onGranted(permissions -> {
                    // 权限申请成功
                })
                .onDenied(permissions -> {
                    // 权限申请失败
                })
                .start();
        // Prompts to enable notifications when they are off.
        initNotifition();

        // A user with no name goes to the profile editor first; anyone else goes to the payment
        // screen.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isEmpty(network.Name)) {
                    startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), tui_pay_activity.class);
                    startActivity(intent);
                }
            }
        });
        return root;
    }

    private void findviews(View root) {
        autocalldays = (TextView) root.findViewById(R.id.autocalldays);
        autocalldays_bo = (TextView) root.findViewById(R.id.autocalldays_bo);
        autocalldays_bo = (TextView) root.findViewById(R.id.autocalldays_bo);
        refreshScrollView = (RefreshLayout) root.findViewById(R.id.refresh_view);
        // The refresh layout is pull-to-refresh only; load-more is turned off.
        refreshScrollView.setEnableLoadMore(false);
        Random r = new Random(); //7天的毫秒数
        // Picks a random offset below 7 days in milliseconds, 7*24*60*60*1000 = 604,800,000, which
        // fits in an int, and shows the header's last update time that far in the past.
        int millisInDay = r.nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader = (ClassicsHeader) refreshScrollView.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - millisInDay));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second setTimeFormat replaces the SimpleDateFormat set on the line above, so the
        // DynamicTimeFormat is the one in effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Logged-out users (UID below 1) only see the spinner close after 1000 ms; no data
                // is loaded.
                if (network.UID < 1) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    initdata();
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        mH5NoNetView = root.findViewById(R.id.nonetview);
        dataShow = root.findViewById(R.id.data_show);
        networkOk = root.findViewById(R.id.network_ok);
        kuaijie_draggridview = (RecyclerView) root.findViewById(R.id.kuaijie_draggridview);
        more_draggridview = (DragGridView) root.findViewById(R.id.more_draggridview);
        kuaijie2_draggridview = (RecyclerView) root.findViewById(R.id.kuaijie2_draggridview);
        newhouse_draggridview = (DragGridView) root.findViewById(R.id.newhouse_draggridview);
        renwu_draggridview = (RecyclerView) root.findViewById(R.id.renwu_draggridview);
        bangong_draggridview = (RecyclerView) root.findViewById(R.id.bangong_draggridview);
        username = (TextView) root.findViewById(R.id.username);
        new_user_name = (TextView) root.findViewById(R.id.new_user_name);
        groupname = (TextView) root.findViewById(R.id.groupname);
        pushNum = (TextView) root.findViewById(R.id.pushNum);
        testtime = (TextView) root.findViewById(R.id.testtime);
        photo = (ImageView) root.findViewById(R.id.photo);
        new_user_photo = (ImageView) root.findViewById(R.id.new_user_photo);
        all_mes = (LinearLayout) root.findViewById(R.id.all_mes);
        tiptext = (ScrollTextView) root.findViewById(R.id.tiptext);
        tipnum = (TextView) root.findViewById(R.id.tipnum);
        tiptext3 = (LinearLayout) root.findViewById(R.id.tiptext3);
        tiptext4 = (LinearLayout) root.findViewById(R.id.tiptext4);
        tiptext5 = (LinearLayout) root.findViewById(R.id.tiptext5);
        tiptext6 = (LinearLayout) root.findViewById(R.id.tiptext6);
        scv_list = (RecyclerView) root.findViewById(R.id.scv_list);
        ll_buy_group= (LinearLayout) root.findViewById(R.id.ll_buy_group);
        imageView2= root.findViewById(R.id.imageView2);
        center_text=root.findViewById(R.id.center_text);
        banner = root.findViewById(R.id.banner);

        // The buy group stays hidden until setMianDatas or a successful login result shows it.
        ll_buy_group.setVisibility(View.GONE);
        root.findViewById(R.id.imageView1).setVisibility(View.GONE);
        btn_debug= root.findViewById(R.id.btn_debug);
        // Stored onoff 1 (the default) labels the switch v5; any other value labels it v5t.
        btn_debug.setText((int)SharedPreferencesUtils.getParam(getActivity(),"onoff",1)==1? "v5":"v5t");
        btn_debug.setVisibility(View.GONE);
        // The debug switch is shown only when the stored DeBugUID (default -2) equals the current
        // UID; for everyone else onoff is reset to 1 so the stored choice reverts to v5.
        int  UID=(int)SharedPreferencesUtils.getParam(getActivity(),"DeBugUID",-2);
        if(UID==network.UID)
        {
            btn_debug.setVisibility(View.VISIBLE);

        }else{

            SharedPreferencesUtils.setParam(getActivity(),"onoff",1);
        }

        getonClick();
    }

    /**
     *
     * 业务请求方法
     */
    private void getnewkjList() {
        // Reloads the chosen shortcuts; threeSHList, getKjListData, setKjadapter and the shortcut
        // click fallback all read the resulting selData.
        SFUtils sf = new SFUtils(getActivity());
        selData = sf.getSelectFunctionItem();
    }

    private void initdata() {

        /** 取首页数据 */
        oaidgetUI();
        // oaidgetUI's request goes out first, but getInitUser sets cookie synchronously before its
        // own request, so the notice request started later from oaidgetUI's reply already carries
        // it.
        getInitUser("1");
    }

    /**
     * 取首页数据，第一次失败时重试一次
     * @param type 请求次数标记
     */
    private String url;
    private  void getInitUser(String type) {

        // Offline, the no-network image and panel replace the data area and a toast asks the user
        // to check the connection; no request is sent.
        if (netIsAvailable()){
            mH5NoNetView.setVisibility(View.GONE);
            networkOk.setVisibility(View.GONE);
            dataShow.setVisibility(View.VISIBLE);
        // The stored login cookie gets IsTemplate=1 appended; threeSHList reuses the same value.
        cookie = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "") + ";IsTemplate=1";
        OkGo.<String> post(serviceCheckConfig.getWebPub(network.CityNameJX,true) + "my/newapp.html")
                .headers("Cookie", cookie).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                final Map<String, Object> data = JsonUtil.parseJsonObjectStrToMap(response.body());
                    // A missing or empty ret counts as failure: the first attempt ("1") retries
                    // once as "2", and a second failure shows the raw body in a toast. Only
                    // onSuccess is overridden, so transport errors reach no code here.
                    if (data==null || data.get("ret")==null || data.get("ret").toString().equals("")  ){
                        if(type.equals("1")){
                            getInitUser("2");
                        }else {
                            Toast.makeText(myApp, "请求失败:"+response.body() , Toast.LENGTH_LONG).show();
                        }

                    }else{
                        // ret 110 sends the user to the login screen without touching any stored
                        // field.
                        if (data.get("ret").toString().equals("110")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (data.get("con") != null) {
                            // The service list from con replaces network.svcList; the first
                            // entry's GroupCN labels the header, and toHouseBaby and the header
                            // click read the same list.
                            tuituiBean =   gson.fromJson(data.get("con").toString(),tuituiBean.class);
                            network.svcList=tuituiBean.getSvcList();
                            center_text.setText(""+network.svcList.get(0).getGroupCN());
                            getAutoCallData();

                            // The same con payload is parsed again as a map to read the profile
                            // fields one by one.
                            final Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(data.get("con").toString());
                            if (map != null) {
                                try {
                                    // A missing or empty Group becomes -1; for example Group ""
                                    // gives -1 and "3" gives 3. The fields after it are read
                                    // without null checks in this order, so a missing one throws
                                    // and stops the block there: fields already set keep their new
                                    // values, while later ones, the photo download and the saved
                                    // lists keep their old ones.
                                    network.Group =  Integer.parseInt(map.get("Group") != null && map.get("Group").toString().length() > 0 ? map.get("Group").toString() : "-1");
                                    network.UID =  Integer.parseInt(map.get("UID").toString());
                                    network.city = map.get("City").toString ();
                                    network.Name = map.get("Name").toString ();
                                    network.mobile = map.get("Mobile").toString ();
                                    network.company1 = map.get("Company1").toString ();
                                    network.TestTime = map.get("RestDays").toString ();
                                    network.PushRestNum = map.get("PushRestNum").toString ();
                                    network.imgURL = map.get("pathurl").toString ();

                                    /** 同时下载个人头像 */
                                    DownPicBeen photoDown = new DownPicBeen();
                                    // The photo download is marked as an update so the local copy
                                    // is replaced; the same address is stored in network.Photo for
                                    // setMianDatas.
                                    photoDown.setType("Photo");
                                    photoDown.setUrl(map.get("Photo").toString());
                                    photoDown.setUpdateImg(true);
                                    network.Photo = map.get("Photo").toString();
                                    PublicBeen.toDownPic(photoDown, network).getPaths();

                                    String item = map.get("MostSalesList").toString();
                                    // The sales list is saved per city and user; for example city
                                    // "12" and UID 345 give the key "12345Consultant".
                                    SharedPreferencesUtils.setParam(getActivity().getApplicationContext(), network.city+""+network.UID +"Consultant",item );

                                    // cityRound is kept only when longer than six characters;
                                    // otherwise an empty string is saved under the city plus
                                    // "item".
                                    String cityRound = map.get("cityRound")!=null && map.get("cityRound").toString().length()>6?map.get("cityRound").toString():"";
                                    SharedPreferencesUtils.setParam(getActivity().getApplicationContext(), network.city+"item",cityRound );
                                    // saveSetData now sees the UID just stored, so the push id can
                                    // be sent on the very first load.
                                    saveSetData();
                                } catch (NullPointerException e) {
                                    Log.d("UID", "UID" + e);
                                }
                            }
                            // setMianDatas runs even when the try block stopped early, showing
                            // whatever network holds.
                            setMianDatas();
                        }
                    }
            }

        });
        } else {
            mH5NoNetView.setVisibility(View.VISIBLE);
            networkOk.setVisibility(View.VISIBLE);
            dataShow.setVisibility(View.GONE);
            ToastUtil.showToast(getActivity(), "请检查您的网络！");
        }
    }

    private  void oaidgetUI() {

        // Asks the OA service for the OA id linked to network.UID; a null body or missing data
        // returns early, so none of the grids are built from this reply.
        OkGo.<String> post("https://oa.agentsite.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId")
                .params("uid",network.UID).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final Map<String, Object> data = JsonUtil.parseJsonObjectStrToMap(response.body());
                if (data == null || data.get("data") == null) {
                    return;
                }
                network.OAID=data.get("data").toString();
                // threeSHList runs before any grid is built; it sets section visibility from
                // selData and the OA id and loads the notices.
                threeSHList(network.OAID);
                // An empty OA id builds the grids at once with whatever counts are held; a
                // non-empty one first fetches the to-do and notice counts, and that reply calls
                // setAdapters.
                if (data.get("data").toString()!=null && data.get("data").toString().equals("")){
                    setAdapters(network.OAID);
                }else {
                    getDaibanNum();
                }
                // The listing shortcuts are loaded in both cases, independent of the OA id.
                getTwoHouseList();
            }


        });
    }


    private void threeSHList(String oaid) {

        // With no chosen shortcuts the default sections show, and the new-house and office
        // sections with their titles appear only when there is an OA id; with chosen shortcuts
        // those sections and the listing grid are all hidden, since the quick grid shows the
        // chosen items instead.
        if (selData ==null || selData.size()<1){
            tiptext3.setVisibility(View.VISIBLE);
            kuaijie2_draggridview.setVisibility(View.VISIBLE);
            if (oaid==null || oaid.equals("")){
                newhouse_draggridview.setVisibility(View.GONE);
                bangong_draggridview.setVisibility(View.GONE);
                tiptext4.setVisibility(View.GONE);
                tiptext6.setVisibility(View.GONE);
            }else{
                newhouse_draggridview.setVisibility(View.VISIBLE);
                bangong_draggridview.setVisibility(View.VISIBLE);
                tiptext4.setVisibility(View.VISIBLE);
                tiptext6.setVisibility(View.VISIBLE);
            }
        }else{
            kuaijie2_draggridview.setVisibility(View.GONE);
            newhouse_draggridview.setVisibility(View.GONE);
            bangong_draggridview.setVisibility(View.GONE);
            tiptext3.setVisibility(View.GONE);
            tiptext4.setVisibility(View.GONE);
            tiptext6.setVisibility(View.GONE);

        }

        // The notice request is sent to the city site under the current version path with the
        // cookie set in getInitUser.
        OkGo.<String> post("https://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?my/notice/1.html")
                .headers("Cookie", cookie).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final Map<String, Object> data = JsonUtil.parseJsonObjectStrToMap(response.body());
                if (data == null) {
                    return;
                }
                // ret 9 is the only code handled; any other value leaves the banner and ticker as
                // they were.
                int  code=Integer.parseInt(data.get("ret").toString());
                if (code==9){
                    Map<String,Object> map1=JsonUtil.parseJsonObjectStrToMap(String.valueOf(data.get("con")));
                    List<Map<String,Object>> list=JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(map1.get("list")));

                    // Each banner entry contributes its APPPath value as an image address, in
                    // server order.
                    try { List<Map<String,Object>> list2=JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(map1.get("bannerList")));
                        List<String> allurl = new ArrayList<>();
                        for (int j = 0; j < list2.size(); j++) {
                            allurl.add(String.valueOf(list2.get(j).get("APPPath")));


                        }
                        // The banner keeps its old images when the server sends none.
                        if(allurl.size()>0){
                            banner.setImagesUrl(allurl);
                        }
                    }catch (ArithmeticException ae){
                        Log.e("bannerList2: ",ae.getMessage() );
                    }

                    try {

                        // The ticker shows the topics of at most the first three notices.
                        List<String> topics = new ArrayList<>();
                        // For example five notices give three ticker topics, and one notice gives
                        // one.
                        for (int i = 0; i < 3 && i < list.size(); i++) {
                            topics.add(String.valueOf(list.get(i).get("Topic")));
                        }
                        tiptext.setList(topics);
                        tiptext.startScroll();
                        // messageId reads list.get(0), so with no notices the
                        // IndexOutOfBoundsException is caught below and only logged, leaving the
                        // read marker unchanged.
                        messageId(list);
                    }catch (NullPointerException | IndexOutOfBoundsException ne){
                        Log.e("onSuccess: ",String.valueOf(ne.getMessage()) );
                    }

                }

            }

        });
    }


    /**
     * Rebuilds all five icon grids; has_oaid selects the OA variants of the quick and task grids.
     * Badges use whatever daiban, gonggao and phone_have hold at this moment.
     */
    private void setAdapters(String oaid) {

        getKjListData(oaid);
        getMoreListData();
        getNhListData();
        getRwListData(oaid);
        getBgListData();

    }

    private  void  getTwoHouseList(){

        // Both buffers are emptied before the request so a failed or login reply leaves no stale
        // cells behind.
        showhideBean.clear();
        esGokjBean.clear();
        // The extra wdapp flag and wxuid carrying the UID are appended only for this listing
        // request.
        String cookie2 = SharedPreferencesUtils.getParam(getActivity(), "Cookie", "")  + ";IsTemplate=1;wdapp=1;wxuid="+network.UID;
        OkGo.<String> post(serviceCheckConfig.getWebPub(network.CityNameJX,true) + "wx/userindex/list.html")
                .headers("Cookie", cookie2).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final Map<String, Object> data = JsonUtil.parseJsonObjectStrToMap(response.body());
                // ret 110 sends the user to the login screen, as in getInitUser.
                if (data.get("ret").toString().equals("110")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    List<Map<String, Object>>  addlist=JsonUtil.parseJsonArrayStrToListForMaps(String.valueOf(data.get("con")));
                    Log.e("0000","二手房列表"+addlist.toString());
                    // esGokjBean copies the server items before the fixed cells are added, so
                    // esBeans built from it contain only server items.
                    esGokjBean.addAll(addlist);
                    Map<String,Object> anotherMap2=new HashMap<String, Object>();
                    anotherMap2.put("mtitle","业主房源");
                    String esurl="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/owner/subscribe/6.html";
                    anotherMap2.put("url",esurl);
                    anotherMap2.put("imageurl","");
                    Map<String,Object> anotherMap3=new HashMap<String, Object>();
                    anotherMap3.put("mtitle","客源管理");
                    anotherMap3.put("url","");
                    anotherMap3.put("imageurl","");
                    Map<String,Object> anotherMap4=new HashMap<String, Object>();
                    anotherMap4.put("mtitle","费用计算");
                    anotherMap4.put("url","");
                    anotherMap4.put("imageurl","");
                    Map<String,Object> anotherMap5=new HashMap<String, Object>();
                    anotherMap5.put("mtitle","云传图");
                    anotherMap5.put("url","");
                    anotherMap5.put("imageurl","");

                    // Owner listings go first and customer management, fee calculation and cloud
                    // upload go last, so for example 7 server items become 11 cells.
                    addlist.add(0,anotherMap2);
                    addlist.add(anotherMap3);
                    addlist.add(anotherMap4);
                    addlist.add(anotherMap5);
                    // Ten or more cells collapse: 11 cells show the first nine plus a 更多 cell, 10
                    // in all, while 9 or fewer cells show in full with no toggle. This gate also
                    // guarantees the nine items that ShowHidevoid copies.
                    if(addlist.size()>=10 ){
                        showhideBean.addAll(addlist);
                        getShowHide(es_tag,true);

                    }else{
                        getKj2ListData(addlist);
                    }
                }

            }

        });
    }

    /**
     * Both branches call ShowHidevoid with the same tag, so isStart does not change the output.
     */
    private void getShowHide(boolean tag, boolean isStart) {

        if(isStart){
            ShowHidevoid(tag);
        }else{
            ShowHidevoid(tag);
        }

    }

    private void  ShowHidevoid(boolean tag){
        // tag true fills showBean with every collected cell plus a 收起 cell; false fills hideBean
        // with the first nine plus a 更多 cell. Each call rebuilds its list from showhideBean, and
        // getKj2ListData then re-binds the grid.
        if(tag){
            showBean.clear();
            Map<String,Object> anotherMap7=new HashMap<String, Object>();
            anotherMap7.put("mtitle","收起");
            anotherMap7.put("url","");
            anotherMap7.put("imageurl","");
            for (int a=0;a<showhideBean.size();a++){
                showBean.add(showhideBean.get(a));
            }
            showBean.add(anotherMap7);
            getKj2ListData(showBean);
        }else{
            hideBean.clear();
            Map<String,Object> anotherMap6=new HashMap<String, Object>();
            anotherMap6.put("mtitle","更多");
            anotherMap6.put("url","");
            anotherMap6.put("imageurl","");
            for (int a=0;a<9;a++){
                hideBean.add(showhideBean.get(a));
            }
            hideBean.add(anotherMap6);
            getKj2ListData(hideBean);
        }
    }


    /**
     * Dispatches on the tapped cell's label using contains, so the first matching branch wins and
     * a label containing an earlier keyword goes to that branch. Anything unmatched is treated as
     * a server item: its url from allList at the same position is joined to the city site and
     * version path and opened in TXWebView. allList is SourcedataList, which getKj2ListData
     * refills in display order, so positions line up with the visible cells.
     */
    private void getKj2ListDataClick(final List<Map<String, Object>> allList) {
        kjSi2mpleAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();
                            if(s.contains("业主房源")){
                                MobclickAgent.onEvent(getActivity(), "homeownersMarket_page");
                                myApp.userindex="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/owner/subscribe/6.html";
                                toAction(true, PhouseWebView.class, 0);
                            } else if(s.contains("客源管理")){
                                MobclickAgent.onEvent(getActivity(), "sourceManagement_page");
                                toAction(true, CustomerManagerActivity.class, 0);

                            } else if(s.contains("费用计算")){
                                MobclickAgent.onEvent(getActivity(), "Costing_page");
                                toAction(true, tui_calculator_activity.class, 0);

                            } else if(s.contains("云传图")){
                                // Cloud upload: UID 0 opens login with request 1, an empty name
                                // opens the profile editor, and otherwise CheckUpPicDate runs only
                                // when a connection is detected.
                                if (network.UID == 0) {
                                    Context ctx = getActivity();
                                    Intent intent = new Intent(ctx,
                                            LoginActivity.class);
                                    startActivityForResult(intent, 1);
                                } else {
                                    if (Utils.isEmpty(network.Name) ) {
                                        config_oftenFunction.ToastFunction(getActivity(),"请先完善资料，填写姓名和身份证");
                                        startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
                                    } else if(ServiceCheck.detect(getActivity())){
                                        new CheckUpPicDate().execute();
                                    } else {
                                        config_oftenFunction.ToastFunction(getActivity(),"请检查网络");
                                    }
                                }

                            } else if(s.contains("在线客服")){
                                sobotChatAction();
                            }else if(s.contains("更多")){
                                 // Expanding sets es_tag and rebuilds showBean through
                                 // getShowHide, which already binds a grid through setEsadapter; a
                                 // new adapter over showBean is then bound on the saved layout
                                 // manager, and this listener is attached again because a new
                                 // adapter starts without one.
                                 es_tag = true;
                                getShowHide(es_tag,false);
                                kuaijie2_draggridview.setLayoutManager(gridLayoutManager);
                                kjSi2mpleAdapter = new KjSi2mpleAdapter(R.layout.grid_item2, showBean);
                                kuaijie2_draggridview.setAdapter(kjSi2mpleAdapter);
                                getKj2ListDataClick(allList);
                                kjSi2mpleAdapter.notifyDataSetChanged();
                            }else if(s.contains("收起")){
                                 // Collapsing mirrors the expand branch with hideBean and es_tag
                                 // false.
                                 es_tag = false;
                                getShowHide(es_tag,false);
                                kuaijie2_draggridview.setLayoutManager(gridLayoutManager);
                                kjSi2mpleAdapter = new KjSi2mpleAdapter(R.layout.grid_item2, hideBean);
                                kuaijie2_draggridview.setAdapter(kjSi2mpleAdapter);

                                getKj2ListDataClick(allList);
                                kjSi2mpleAdapter.notifyDataSetChanged();
                            }else if(s.contains("扫码录房")){

                                startActivity(new Intent(getActivity(), CodeScanningRoomActivity .class));

                            }
							else{
                                // The tap position indexes allList, so the cell's relative url is
                                // appended after the city host and the version path.
                                String url = "http://" +network.CityNameJX +".agentsite.example/"+network.v5+"/"+allList.get(position).get("url");
                                myApp.userindex=url;
                                toAction(true, TXWebView.class, 0);
                            }

                    }

                });
    }


    //获取代办数量
    private  void getDaibanNum(){



        // Fetches to-do and notice counts for network.OAID; they are stored before setAdapters
        // runs, so the grids built from this reply show badges.
        OkGo.<String> post("https://oa.agentsite.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getTipNum"  )
                .params("uid",network.OAID).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // This local tuituiBean is separate from the field of the same name and is used
                // only to read the two counts.
                tuituiBean tuituiBean = gson.fromJson(response.body(),tuituiBean.class);
                daiban = tuituiBean.getData().getDaiban();
                gonggao = tuituiBean.getData().getGonggao();
                setAdapters(network.OAID);
            }

        });
    }

    private boolean dilog_tag = true;
    /**
     * Compares the newest notice ID with the one stored under messageId to choose the badge:
     * news_a when they match or when nothing was stored (the ID is then stored), news_b when they
     * differ. For example stored "41" and newest "42" gives news_b until all_mes is tapped, which
     * opens the notice screen and stores "42".
     */
    private void messageId(final List<Map<String, Object>> list) {
        SharedPreferencesUtils shared = new SharedPreferencesUtils();
        String s =(String) shared.getParam(getActivity(),"messageId","");
        if (s!=null && !s.equals("")){
            if (list.get(0).get("ID").equals(s)){
                tipnum.setBackgroundResource(R.drawable.news_a);
                shared.setParam(getActivity(),"messageId",list.get(0).get("ID"));
            }else{
                tipnum.setBackgroundResource(R.drawable.news_b);
            }
        }else{
            shared.setParam(getActivity(),"messageId",list.get(0).get("ID"));
            tipnum.setBackgroundResource(R.drawable.news_a);
        }

        all_mes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessage();
                tipnum.setBackgroundResource(R.drawable.news_a);
                shared.setParam(getActivity(),"messageId",list.get(0).get("ID"));
            }
        });

    }

    private void getonClick() {

        // Tapping the no-network image retries the whole home load.
        mH5NoNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initdata();
            }
        });

        // Labels for the debug chooser; the stored onoff picks index 0 (value 1) or 1 (anything
        // else) for the button text.
        final String[] areas = new String[]{"v5", "v5t", "取消"};
        btn_debug.setText(areas[(int)SharedPreferencesUtils.getParam(getActivity(),"onoff",1)==1? 0:1]);
        btn_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Met_DeBug(areas);
            }
        });
    }
    /**
     * Choosing v5 or v5t stores onoff as 1 or 0, switches network.v5, which the page addresses
     * embed, and starts an automatic refresh whose listener reloads the data for a logged-in user.
     * Choosing 取消 only closes the dialog.
     */
    public void Met_DeBug( final String[] ary) {
        new  AlertDialog.Builder(getActivity()).setTitle("")
                .setCancelable(true)
                .setItems(ary, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent data = new Intent();
                        switch (which) {
                            case 0:
                                SharedPreferencesUtils.setParam(getActivity(), "onoff", 1);
                                btn_debug.setText(ary[which]);
                                network.v5="v5";
                              refreshScrollView.autoRefresh();
                                break;
                            case 1:
                                SharedPreferencesUtils.setParam(getActivity(), "onoff", 0);
                                btn_debug.setText(ary[which]);
                                network.v5="v5t";
                                refreshScrollView.autoRefresh();
                                break;
                            case 2:

                                break;

                            case 3:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                        // Every choice ends by closing the dialog, including the cancel entry.
                        dialog.dismiss();
                    }
                })
                .show();
    }




    /**
     * Read in onCreateView from guide_info; false means the guide has not been shown and
     * initIntroduceView opens it.
     */
    private  boolean  haverun=false;

    public void initNotifition(){

        // The dialog appears only when notifications are off; the positive button closes it and
        // opens the system notification settings.
        if(!isNotificationEnabled(getActivity())){
            final CommonDialog  dialog = new CommonDialog(getActivity());
            dialog.setTitle("开启消息推送通知").setMessage("开启之后，您分享的房源被人查看，才能立即收到通知").setMaxEms(14)
                    .setPositive("通知我").setNegtive("狠心拒绝").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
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
        Intent localIntent = new Intent();
        //直接跳转到应用通知设置的代码：
        int apiVersion= Build.VERSION.SDK_INT;
        // API 26 and later take the package through EXTRA_APP_PACKAGE.
        if (apiVersion >= Build.VERSION_CODES.O) {//8.0
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE,  getActivity().getPackageName());
        } else if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {//5.0
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package",  getActivity().getPackageName());
            localIntent.putExtra("app_uid",  getActivity().getApplicationInfo().uid);
        } else {
            // Older versions fall back to this app's details page, addressed by a package URI.
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package",  getActivity().getPackageName(), null));
        }
        // NEW_TASK lets the settings screen open in its own task.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    private boolean isNotificationEnabled(Context context) {

        boolean isOpened = false;
        try {
            // Any exception from the check leaves isOpened false, so the prompt then shows.
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    private MysobotReceiver receiver;
    private void regReceiver() {

        // The receiver is created once and reused; onDestroy unregisters it.
        if (receiver == null) {
            receiver = new MysobotReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_unreadCountBrocast");
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }



    /**
     * Receives the chat library's unread-count broadcast and logs the message content; the view is
     * not updated.
     */
    class MysobotReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //noReadCount 就是未读消息数
            int noReadCount = intent.getIntExtra("noReadCount", 0);
            LogUtils.i("新消息内容:" + intent.getStringExtra("content"));
        }

    }


    /**
     * Runs the CheckUpPicDate server call off the main thread behind a loading dialog, then opens
     * the image upload screen.
     */
    private class CheckUpPicDate extends AsyncTask<Void, String, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(getActivity());
            mLoadingDialog.setMessage("正在请求数据");
            mLoadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... t) {

            Map<String, Object> KValuePair = new HashMap<String, Object>();
            // UpPublicData runs on the background thread, so the dialog shown in onPreExecute
            // stays up until onPostExecute.
            int code = network.UpPublicData("User", "CheckUpPicDate", KValuePair);

            return code;
        }

        @Override
        protected void onPostExecute(Integer x) {
            super.onPostExecute(x);

            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
            Intent intent = new Intent();
            // The upload screen receives network.content as its data extra; the returned code is
            // not checked before opening it.
            intent.putExtra("data", network.content);
            intent.setClass(getActivity(), tui_addhouse_image_activity.class);
            startActivity(intent);
            /** 统计友盟 云传图*/
            MobclickAgent.onEvent(getActivity(), "cloudAtlas_page");
        }

        @Override
        protected void onCancelled() {
            // Cancelling also dismisses the loading dialog so it does not stay on screen.
            super.onCancelled();
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
        }
    }

    private void startServices() {
        serviceintent = new Intent();
        serviceintent.setClass(myApp, MyService.class);
        getActivity().startService(serviceintent);
    }

    private void upDeviceInfoData() {
        // The device data is built on the calling thread; the upload then runs on a new thread
        // only when a connection is detected.
        final String data = PublicBeen.getDevices(getActivity(), network);
        if (ServiceCheck.detect(getActivity())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A positive code posts message 1, so handler records the PushID and saves the
                    // base data on the thread that created the fragment.
                    if(UpDevice(data)>0){
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }

    private int UpDevice(String datas) {

        Map<String, Object> KValuePair = new HashMap<String, Object>();
        // The device JSON string is parsed into the key-value map that UpPublicData sends.
        KValuePair = JsonUtil.parseJsonObjectStrToMap(datas);

        int code = network.UpPublicData("Realtor", "Devices", KValuePair);
        return code;
    }

    private  void initIntroduceView(){
        // The guide opens only when haverun, read in onCreateView, is false.
        if (!haverun) {
            startActivity(new Intent(getActivity(), tui_guide_activity.class));
        }
    }

    private void setMianDatas() {

        if (network.UID > 0) {
          // For logged-in users, msn "2001" hides the buy group and any other value shows it.
          if(network.msn.equals("2001")){
              ll_buy_group.setVisibility(View.GONE);
          }else{
              ll_buy_group.setVisibility(View.VISIBLE);
          }
        }
        if (network.UID > 0) {
            // 未填写 (not filled in) is the placeholder until a real name replaces it below.
            username.setText("未填写");
        }
        new_user_name.setText("未填写");
        /** 设置真实姓名 */
        if (!Utils.isEmpty(network.Name)) {
            username.setText(network.Name);
            new_user_name.setText(network.Name);
        }

        /** 下载或加载头像 */
        if (!Utils.isEmpty(network.Photo)&&!network.Photo.contains("agentsite/")) {
            ImageUtil.setImages(null, photo, network.Photo, R.drawable.photo);
        }
        Glide.with(getActivity()).load(network.Photo).asBitmap().placeholder(R.drawable.photo).into(new_user_photo);
    }
    /**
     * 保存推送设置
     */
    private void saveSetData() {
        // Sends the push id only when a registration id exists and the UID is 1 or more; the
        // upload runs in SavePHouseSetDataTask and only when a connection is detected.
        String rid = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        if (!rid.isEmpty() && network.UID>=1) {
            Map<String, Object> KValuePair = new HashMap<String, Object>();
            KValuePair.put("UserPushID", rid);
            KValuePair.put("UserType", "JG");
            if (ServiceCheck.detect(getActivity()))
                new SavePHouseSetDataTask().execute(KValuePair);
        }
    }

    private Handler handler = new Handler() {
        // Message 1 arrives after a successful device upload: the current registration id is saved
        // as PushID, which onCreateView compares against, and network is written to the database.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    SharedPreferencesUtils.setParam(getActivity().getApplicationContext(), "PushID", JPushInterface.getRegistrationID(getActivity().getApplicationContext()));
                    PublicBeen.saveBaseData(network, dbHelper);
                    break;
            }
        }
    };

    /**
     * Sends the push id map with UserType JG through UpPublicData on a background thread;
     * onPostExecute only calls super.
     */
    private class SavePHouseSetDataTask extends  AsyncTask<Map<String, Object>, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Map<String, Object>... t) {
            return network.UpPublicData("PHouse", "SavePushID", t[0]);
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }
    }




    private void getAutoCallData() {

        Drawable drawable= getResources().getDrawable(R.drawable.sj);
        // Bounds are set by hand because setCompoundDrawables uses them as given; the top offset
        // of 2 shifts the icon down slightly beside the text.
        drawable.setBounds(0, 2, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        center_text.setCompoundDrawables(null, null, drawable, null);
        center_text.setGravity(Gravity.CENTER);
        center_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a name the header opens the profile editor; otherwise it opens the plan
                // screen with network.svcList passed as a string.
                if (Utils.isEmpty(network.Name)) {
                    startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("svcList", network.svcList.toString());
                    intent.setClass(getActivity(), tui_SetMealActivity.class);
                    startActivity(intent);
                }
            }
        });
    }




    private void kjonClicklistener() {
        // Handles taps on the default quick grid built from kjdataSourceList, matching labels with
        // contains.
        kjSimpleAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();
                        if(s.contains("高级功能")){
                            MobclickAgent.onEvent(getActivity(), "advancedFunction_page");
                            myApp.userindex="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/userindex.html";
                            toAction(true, TXWebView.class, 0);
                        } else if(s.contains("考勤打卡")){
                            // Attendance, to-do and report entries all open fixed OA pages inside
                            // the oa screen.
                            myApp.userindex="https://oa.agentsite.example/?d=we&m=ying&a=daka";
                            toAction(true, oa.class, 0);
                        } else if(s.contains("待办流程")){
                            myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=daiban";
                            toAction(true, oa.class, 0);
                        } else if(s.contains("客户报备")){
                            myApp.userindex="https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report&show=we";
                            toAction(true, oa.class, 0);
                        }else if(s.contains("添加频道")){
                            // type 3 makes toAction pass the serialized allListBean to the channel
                            // screen.
                            toAction(true, PindaoActivity.class, 3);
                        }else if(s.contains("业主房源")){
                            myApp.userindex="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/owner/subscribe/6.html";
                            toAction(true, PhouseWebView.class, 0);
                        }
                    }
                });

    }


    private void kjonClicklisteners() {
        // Handles taps on the chosen-shortcut grid; branches are checked in order with contains,
        // so the first matching label wins.
        selAdapter
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();
                        if(s.contains("OA系统")){
                            myApp.userindex="https://oa.agentsite.example/?m=index&d=we";
                            toAction(true, oa.class, 0);
                        } else if(s.contains("电话任务")){
                            myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/MainView";
                            // Marks the phone task as read before opening the CRM screen; the
                            // other CRM entries only set the start page.
                            crm_action.setReadPhoneTask();
                            getoaid();
                        } else if(s.contains("电话记录")){
                            myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/telView";
                            getoaid();
                        } else if(s.contains("客户管理")){
                            myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/custView";
                            getoaid();
                        } else if(s.contains("客户报备")){
                            myApp.userindex="https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report&show=we";
                            toAction(true, oa.class, 0);
                        }else if(s.contains("新房代理")){
                            myApp.userindex="http://bj.agentsite.example/"+network.v5+"/?wx/distribute.html";
                            toAction(true, NewHouseActivity.class, 0);
                        }else if(s.contains("私域营销")){
                            toHouseBaby();
                        }else if(s.contains("全景制作")){
                            toTuituiVR();
                        }else if(s.contains("微营销")){
                            toWyx();
                        } else if(s.contains("高级功能")){
                            MobclickAgent.onEvent(getActivity(), "advancedFunction_page");
                            myApp.userindex="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/userindex.html";
                            toAction(true, TXWebView.class, 0);
                        } else if(s.contains("考勤打卡")){
                            myApp.userindex="https://oa.agentsite.example/?d=we&m=ying&a=daka";
                            toAction(true, oa.class, 0);
                        } else if(s.contains("待办流程")){
                            myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=daiban";
                            toAction(true, oa.class, 0);
                        }else if(s.contains("添加频道")){
                            toAction(true, PindaoActivity.class, 3);
                        }else if(s.contains("业主房源")){
                            myApp.userindex="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/owner/subscribe/6.html";
                            toAction(true, PhouseWebView.class, 0);
                        }else if(s.contains("再次约看")){
                            myApp.userindex="https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report_again&show=we";
                            toAction(true, oa.class, 0);
                        }else if(s.contains("流程申请")){
                            myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=flow";
                            toAction(true, oa.class, 0);
                        }else if(s.contains("通知公告")){
                            myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=gong";
                            toAction(true, oa.class, 0);
                        } else if(s.contains("客源管理")){
                            MobclickAgent.onEvent(getActivity(), "sourceManagement_page");
                            toAction(true, CustomerManagerActivity.class, 0);

                        } else if(s.contains("费用计算")){
                            MobclickAgent.onEvent(getActivity(), "Costing_page");
                            toAction(true, tui_calculator_activity.class, 0);

                        } else if(s.contains("云传图")){
                            if (network.UID == 0) {
                                Context ctx = getActivity();
                                Intent intent = new Intent(ctx,
                                        LoginActivity.class);
                                startActivityForResult(intent, 1);
                            } else {
                                if (Utils.isEmpty(network.Name)) {
                                    config_oftenFunction.ToastFunction(getActivity(),"请先完善资料，填写姓名和身份证");
                                    startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
                                } else if(ServiceCheck.detect(getActivity())){
                                    new CheckUpPicDate().execute();
                                } else {
                                    config_oftenFunction.ToastFunction(getActivity(),"请检查网络");
                                }
                            }

                        } else if(s.contains("在线客服")){
                            sobotChatAction();
                        }else if(s.equals("扫码录房")){

                            startActivity(new Intent(getActivity(), CodeScanningRoomActivity .class));

                        }
							else{
                                // Unmatched labels open the chosen item's own Url under the city
                                // site and version path; the position indexes selData, which
                                // shares the grid's order.
                                myApp.userindex="http://" +network.CityNameJX +".agentsite.example/"+network.v5+ selData.get(position).Url;
                                toAction(true, TXWebView.class, 0);

                            }

                    }
                });

    }

    private void getKjListData(String has_oaid) {
        kjdataSourceList.clear();
        kjBeans.clear();
        // An OA id gives to-do plus add-channel; no OA id gives owner listings plus add-channel.
        if(has_oaid!=null && !has_oaid.equals("")){
            Object[][] funList = {
                    {R.drawable.daiban,"待办流程","https://oa.agentsite.example/?m=ying&d=we&num=daiban"},
                    {R.drawable.zhankai,"添加频道",""},
                    };
            for (int i = 0; i <funList.length ; i++) {
                Object []  objects = funList[i];
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("item_image",    objects[0]);
                map.put("item_text",     objects[1]);   map.put("item_url",      objects[2] );
                kjdataSourceList.add(map);
            }
        }else{
            Object[][] funList = {
                    {R.drawable.indexbtn5, "业主房源",  "http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/owner/subscribe/6.html"},
                    {R.drawable.zhankai,"添加频道",""},
            };

            for (int i = 0; i < funList.length; i++) {
                Object[] objects= funList[i];
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("item_image", objects[0]);
                map.put("item_text", objects[1]);
                map.put("item_url", objects[2]);
                kjdataSourceList.add(map);
            }

        }
        // The beans stored in allListBean come from the defaults when nothing is chosen and from
        // selData otherwise, so the channel screen sees what the quick grid shows.
        if (selData ==null || selData.size()==0 ){
            for (int i = 0; i < kjdataSourceList.size(); i++) {
                allListBean.kjBean kjBean = new allListBean.kjBean();
                // The drawable id stored as an Object is turned back into an int through toString
                // and parseInt.
                kjBean.setItem_image(Integer.parseInt(kjdataSourceList.get(i).get("item_image").toString()));
                kjBean.setItem_text(kjdataSourceList.get(i).get("item_text").toString());
                kjBean.setItem_url(kjdataSourceList.get(i).get("item_url").toString());
                kjBeans.add(i, kjBean);
            }
            allListBean.setKjBeanList(kjBeans);
        }else{
            for (int i = 0; i < selData.size(); i++) {
                allListBean.kjBean kjBean = new allListBean.kjBean();
                kjBean.setItem_image(selData.get(i).imgUrl);
                kjBean.setItem_text(selData.get(i).name);
                kjBean.setItem_url(selData.get(i).Url);
                kjBeans.add(i, kjBean);
            }
            allListBean.setKjBeanList(kjBeans);
        }
        setKjadapter();
    }


    private void setKjadapter() {
        // Five columns with vertical scrolling turned off, so the grid lays out every row and
        // scrolls with the page.
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(getActivity(), 5, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        kuaijie_draggridview .setLayoutManager(gridLayoutManager4);
        // No chosen shortcuts means KjSimpleAdapter over the defaults with to-do and phone-task
        // badges.
        if (selData ==null || selData.size()==0){
             kjSimpleAdapter = new KjSimpleAdapter(R.layout.grid_item3, kjdataSourceList);
            kuaijie_draggridview.setAdapter(kjSimpleAdapter);
            kjSimpleAdapter.getnum(daiban, phone_have);
            kjonClicklistener();
        }else {
            // An add-channel entry is appended and a new SelAdapter bound only when the chosen
            // list does not already end with one.
            if (selData.get(selData.size()-1).name.equals("添加频道")){

            }else{
                FunctionItem item = new FunctionItem("添加频道", false, R.drawable.zhankai, "");
                selData.add(selData.size(),item);
                selAdapter = new SelAdapter(R.layout.grid_item3, selData);
                kuaijie_draggridview.setAdapter(selAdapter);
                selAdapter.getnum(daiban,phone_have,gonggao);
            }
            // The shortcut listener is attached to selAdapter in both branches.
            kjonClicklisteners();
        }

    }

    /**
     * 更多功能
     */
    private void getMoreListData() {

        moredataSourceList.clear();
            // item_url holds action names, not addresses; taps are dispatched by label in
            // onClicklisteners.
            Object[][] funList = {
                    {R.drawable.yingxiao, "私域营销", "toHouseBaby"},
                    {R.drawable.quanjing, "全景制作", "toTuituiVR"},
                    {R.drawable.fangxiaowen, "微营销", "toWyx"},
                    {R.drawable.sp, "视频推房", "sptf"},
            };
            for (int i = 0; i < funList.length; i++) {
                Object[] objects = funList[i];
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("item_image", objects[0]);
                map.put("item_text", objects[1]);
                map.put("item_url", objects[2]);
                moredataSourceList.add(map);
            }
        // The bean list is rebuilt from the maps so allListBean matches the grid.
        moreBeans.clear();
        for (int i = 0; i < moredataSourceList.size(); i++) {
            allListBean.moreBean moreBean = new allListBean.moreBean();
            moreBean.setItem_image(Integer.parseInt(moredataSourceList.get(i).get("item_image").toString()));
            moreBean.setItem_text(moredataSourceList.get(i).get("item_text").toString());
            moreBean.setItem_url(moredataSourceList.get(i).get("item_url").toString());
            moreBeans.add(i, moreBean);
        }
        allListBean.setMoreBeanList(moreBeans);
        setMoreadapter();
    }

    private void setMoreadapter() {
        // SimpleAdapter maps item_image and item_text onto the two views of grid_item2.
        moreSimpleAdapter = new SimpleAdapter(getActivity(),
                moredataSourceList, R.layout.grid_item2, new String[]{
                "item_image", "item_text"}, new int[]{
                R.id.item_image, R.id.item_text});
        more_draggridview.setAdapter(moreSimpleAdapter);
    }

    /**
     * 新房代理
     */
    private void getNhListData() {

        nhdataSourceList.clear();
        // The single entry's address is built with the current version path at the time this runs.
        Object [][] funList = {
              {R.drawable.daili,"新房代理","http://bj.agentsite.example/"+network.v5+"/?wx/distribute.html"},
        };


        for (int i = 0; i < funList.length; i++) {
            Object [] objects= funList[i];
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("item_image",    objects[0]);
            map.put("item_text",     objects[1]);
            map.put("item_url",   objects[2]);
            nhdataSourceList.add(map);
        }

        newHouseBeans.clear();
        for (int i = 0; i < nhdataSourceList.size(); i++) {
            allListBean.newHouseBean newHouseBean = new allListBean.newHouseBean();
            newHouseBean.setItem_image(Integer.parseInt(nhdataSourceList.get(i).get("item_image").toString()));
            newHouseBean.setItem_text(nhdataSourceList.get(i).get("item_text").toString());
            newHouseBean.setItem_url(nhdataSourceList.get(i).get("item_url").toString());
            newHouseBeans.add(i, newHouseBean);
        }
        allListBean.setNewHouseBeanList(newHouseBeans);
        setNhouseadapter();
    }

    private void setNhouseadapter() {
        nhSimpleAdapter = new SimpleAdapter(getActivity(),
                nhdataSourceList, R.layout.grid_item2, new String[]{
                "item_image", "item_text"}, new int[]{
                R.id.item_image, R.id.item_text});
        newhouse_draggridview.setAdapter(nhSimpleAdapter);
    }
    /**
     * 任务
     */
    private void getRwListData(String has_oaid) {

        rwdataSourceList.clear();
        // With an OA id the task grid adds a fourth 再次约看 entry; without one it shows the three CRM
        // entries.
        if(has_oaid!=null && !has_oaid.equals("")){
            Object [][] funList = {
                    {R.drawable.dianhuarenwu,"电话任务","file:///android_asset/qxcrm/index.html#!/mod/MainView"},
                    {R.drawable.jilu,"电话记录","file:///android_asset/qxcrm/index.html#!/mod/telView"},
                    {R.drawable.kehuguanli,"客户管理","file:///android_asset/qxcrm/index.html#!/mod/custView"},
                    {R.drawable.oa_yuekan,"再次约看","https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report_again&show=we"},
            };

            for (int i = 0; i < funList.length; i++) {
                Object [] objects= funList[i];
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("item_image",    objects[0]);
                map.put("item_text",     objects[1]);
                map.put("item_url",   objects[2]);
                rwdataSourceList.add(map);
            }
        }else{
            Object [][] funList = {
                    {R.drawable.dianhuarenwu,"电话任务","file:///android_asset/qxcrm/index.html#!/mod/MainView"},
                    {R.drawable.jilu,"电话记录","file:///android_asset/qxcrm/index.html#!/mod/telView"},
                    {R.drawable.kehuguanli,"客户管理","file:///android_asset/qxcrm/index.html#!/mod/custView"},

            };

            for (int i = 0; i < funList.length; i++) {
                Object [] objects= funList[i];
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("item_image",    objects[0]);
                map.put("item_text",     objects[1]);
                map.put("item_url",   objects[2]);
                rwdataSourceList.add(map);
            }

        }


        renwuBeans.clear();
        for (int i = 0; i < rwdataSourceList.size(); i++) {
            allListBean.renwuBean renwuBean = new allListBean.renwuBean();
            renwuBean.setItem_image(Integer.parseInt(rwdataSourceList.get(i).get("item_image").toString()));
            renwuBean.setItem_text(rwdataSourceList.get(i).get("item_text").toString());
            renwuBean.setItem_url(rwdataSourceList.get(i).get("item_url").toString());
            renwuBeans.add(i, renwuBean);
        }
        allListBean.setRenwuBeanList(renwuBeans);
        setRwadapter();
    }



    private void setRwadapter() {
        // Same five-column, non-scrolling layout as the quick grid.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 5,OrientationHelper.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        renwu_draggridview .setLayoutManager(gridLayoutManager2);
        rwAdapter = new RwAdapter(R.layout.grid_item_rw, rwdataSourceList);
        renwu_draggridview.setAdapter(rwAdapter);
        // Badges use the to-do count and phone-task flag held when the grid is built.
        rwAdapter.getnum(daiban, phone_have);
        setRenWuClick();

    }

    private void setRenWuClick() {
        rwAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();

                // The three CRM entries set the asset start page and open the CRM screen through
                // getoaid, which requires login and a city.
                if(s.contains("电话任务")){
                    crm_action.setReadPhoneTask();
                    myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/MainView";
                    getoaid();
                } else if(s.contains("电话记录")){
                    myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/telView";
                    getoaid();
                } else if(s.contains("客户管理")){
                    myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/custView";
                    getoaid();
                } else if(s.contains("再次约看")){
                    myApp.userindex="https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report_again&show=we";
                    toAction(true, oa.class, 0);
                }
            }
        });

    }



    /**
     * 办公中心
     */
    private void getBgListData() {

        bgdataSourceList.clear();
            // The office grid always has the same three entries; it is shown only when there is an
            // OA id and no chosen shortcuts.
            Object [][] funList = {
                    {R.drawable.daiban,"待办流程","https://oa.agentsite.example/?m=ying&d=we&num=daiban"},
                    {R.drawable.oa_liucheng,"流程申请","https://oa.agentsite.example/?m=ying&d=we&num=flow"},
                    {R.drawable.oa_tongzhi,"通知公告","https://oa.agentsite.example/?m=ying&d=we&num=gong"},
            };

            for (int i = 0; i < funList.length; i++) {
                Object [] objects= funList[i];
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("item_image",    objects[0]);
                map.put("item_text",     objects[1]);
                map.put("item_url",   objects[2]);
                bgdataSourceList.add(map);
            }

        offBeans.clear();
        for (int i = 0; i < bgdataSourceList.size(); i++) {
            allListBean.offBean offBean = new allListBean.offBean();
            offBean.setItem_image(Integer.parseInt(bgdataSourceList.get(i).get("item_image").toString()));
            offBean.setItem_text(bgdataSourceList.get(i).get("item_text").toString());
            offBean.setItem_url(bgdataSourceList.get(i).get("item_url").toString());
            offBeans.add(i, offBean);
        }
        allListBean.setOffBeanList(offBeans);
        setoffadapter();
    }

    private void setoffadapter() {
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getActivity(), 5, OrientationHelper.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bangong_draggridview .setLayoutManager(gridLayoutManager3);
        bgAdapter = new BgAdapter(R.layout.grid_item_bg, bgdataSourceList);
        bangong_draggridview.setAdapter(bgAdapter);
        // BgAdapter also receives the notice count for its badge.
        bgAdapter.getnum(daiban, phone_have, gonggao);
        setBgadapter();
    }

    private void setBgadapter() {
        bgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();

                // Each office entry opens its fixed OA page in the oa screen through toAction,
                // which checks login and name first.
                if(s.contains("流程申请")){
                    myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=flow";
                    toAction(true, oa.class, 0);
                } else if(s.contains("待办流程")){
                    myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=daiban";
                    toAction(true, oa.class, 0);
                } else if(s.contains("通知公告")){
                    myApp.userindex="https://oa.agentsite.example/?m=ying&d=we&num=gong";
                    toAction(true, oa.class, 0);
                }
            }
        });
    }





    private void getKj2ListData( List<Map<String, Object>> addlist) {

        esBeans .clear();
        SourcedataList.clear();

        // Each cell is copied into a new map with only mtitle, imageurl and url, in display order.
        for (int b = 0; b < addlist.size(); b++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("mtitle",    addlist.get(b).get("mtitle"));
            map.put("imageurl",    addlist.get(b).get("imageurl"));
            map.put("url",   addlist.get(b).get("url"));
            SourcedataList.add(map);

        }
        // esBeans come from esGokjBean, the server items only, with each image path prefixed by
        // the city site and version path.
        for (int i = 0; i < esGokjBean.size(); i++) {
            allListBean.esBean esBean = new allListBean.esBean();
            esBean.setItem_image("http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/"+esGokjBean.get(i).get("imageurl").toString());
            esBean.setItem_text(esGokjBean.get(i).get("mtitle").toString());
            esBean.setItem_url(esGokjBean.get(i).get("url").toString());
            esBeans.add(i, esBean);
        }
        allListBean.setEsBeanList(esBeans);
        setEsadapter(SourcedataList);

    }

    private void setEsadapter(final List<Map<String, Object>> sourcedataList) {

        // runOnUiThread runs the block at once when already on the main thread, otherwise it posts
        // it there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new layout manager is kept in the field so expand and collapse can reuse it.
                gridLayoutManager = new GridLayoutManager(getActivity(), 5, OrientationHelper.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                kuaijie2_draggridview.setLayoutManager(gridLayoutManager);
                kjSi2mpleAdapter = new KjSi2mpleAdapter(R.layout.grid_item2, sourcedataList);
                kuaijie2_draggridview.setAdapter(kjSi2mpleAdapter);
                // The click listener is given the same list the adapter shows, so the fallback's
                // position lookup matches.
                getKj2ListDataClick(sourcedataList);
            }
        });
    }

    /**
     * logincheck true requires a login: UID below 1 opens the login screen with request 1. An empty name
     * opens the profile editor next. type 3 passes allListBean as JSON. The Group check for type 1
     * only shows a toast, and the checks below still decide where to go.
     */
    public void toAction(boolean logincheck,Class cls , int type){

        // For example type 1 with Group 1 shows the plan toast, then still goes on to open cls
        // when logged in with a name.
        if(type==1){

            if(network.Group < 2){

                config_oftenFunction.ToastFunction(getActivity(),"你还没有该权限，请更换套餐");
            }
        }


        if (logincheck && network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        } else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(getActivity(),"请先完善资料，填写姓名和身份证");
            startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
        } else if (type==3) {
            Intent intent = new Intent(getActivity(), cls);
            intent.putExtra("allListBean", gson.toJson(allListBean));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), cls);
            startActivity(intent);
        }

    }

    private void  onClicklisteners(){

        // The more grid opens the marketing, panorama and campaign screens through their own
        // methods; video push opens its page inside the oa screen.
        more_draggridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0,
                                            View view, int position, long id) {
                        String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();

                        if(s.contains("私域营销")){
                            toHouseBaby();
                        } else if(s.contains("全景制作")){
                            toTuituiVR();
                        } else if(s.contains("微营销")){
                            toWyx();
                        }else if(s.contains("视频推房")){
                            myApp.userindex="https://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/videopushhouse.html";
                            toAction(true, oa.class, 0);
                         }
                    }
                });

        // Taps on the new-house grid open the distribution page in NewHouseActivity, checked
        // through toAction.
        newhouse_draggridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0,
                                            View view, int position, long id) {
                        String s = ((TextView) view.findViewById(R.id.item_text)).getText().toString();

                        if(s.contains("客户报备")){
                            myApp.userindex="https://oa.agentsite.example/?a=lum&m=input&d=flow&num=report&show=we";
                            toAction(true, oa.class, 0);
                        }else if(s.contains("新房代理")){

                            myApp.userindex="http://bj.agentsite.example/"+network.v5+"/?wx/distribute.html";
                            toAction(true, NewHouseActivity.class, 0);

                        }
                    }
                });
    }

    public void toHouseBaby() {

        MobclickAgent.onEvent(getActivity(), "homepage");
        // Logged out opens login; with no service list yet, the home data is reloaded and this tap
        // opens nothing.
        if (network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }
        else if(network.svcList==null){
            initdata();
        }else{
            // The first service's Group decides access: for example "1" or "8" shows the plan
            // toast, while "3" opens MainActivity.
            int swiping=  Integer.parseInt(network.svcList.get(0).getGroup());

            if((swiping<2 || swiping==8)){
                config_oftenFunction.ToastFunction(getActivity(),"抱歉，开通推推套餐后才能使用");
            }else {

                Intent intent = new Intent();
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        }
    }

    public void toTuituiVR() {
        /** 统计友盟 */
        MobclickAgent.onEvent(getActivity(), "panoramaProduction_page");
        // Needs a UID above 0 and a non-empty city; both are passed to the panorama screen.
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), vr_main_activity.class);
            intent.putExtra("UID", network.UID);
            intent.putExtra("cityId", network.city);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), "请登录微店帐号");
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }

    }

    public void toWyx() {
        // Uses the same login-and-city condition as toTuituiVR before building the marketing
        // address.
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            myApp.userindex="http://"+network.CityNameJX+".agentsite.example/"+network.v5+"/?wx/marketing/usercenter.html"+"=&key=marketing_marketing";
            toAction(true, TXWebView.class, 0);
        } else {
            ToastUtil.showToast(getActivity(), "请登录微店帐号");
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }
    }

    public void toMessage() {

        MobclickAgent.onEvent(getActivity(),  "messageNotification_page");
        // The notice screen opens through toAction, so login and a filled-in name are required.
        toAction(true, NoticeActivity.class, 0);
    }

    public void toEditPersonal() {
        // Logged in users are always sent to the profile editor with the fill-in toast.
        if (network.UID < 1) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        } else {
            config_oftenFunction.ToastFunction(getActivity(),"请先完善资料，填写姓名和身份证");
            startActivity(new Intent(getActivity(), tui_editpersonal_activity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode, data);

        Context ctx = getActivity();
        if(resultCode == Activity.RESULT_OK) {

            // Request 1 covers every login started here, including the LOGIN_FAIL broadcast, since
            // LOGIN_SUCCESS is also 1; a successful login reloads network from the database,
            // reloads the page and shows the buy group.
            if (requestCode==1){
                network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
                initdata();

                ll_buy_group.setVisibility(View.VISIBLE);

            }
            if (requestCode == 10086){
                    if (appInPerdialog!=null){
                        appInPerdialog.dismiss();
                    }
            }
        }

    }

    private  void sobotChatAction(){
        /** 统计友盟 */
        MobclickAgent.onEvent(getActivity(), "onlineCustomerService_page");
        Map<String,String> customMap=new HashMap<>();
        // customField2 joins the companies, for example company1 "A" and company2 "B" give "A-B",
        // and an empty company2 gives "A".
        customMap.put("customField2",network.company1+(network.company2.isEmpty()?"":"-"+network.company2));
        info.setCustomerFields(customMap);
        info.setUseRobotVoice(false);

        info.setTel(network.mobile);
        // The city name is appended to the real name only when it is longer than one character.
        info.setRealname(network.CityName.length()>1?network.Name+"-"+network.CityName:network.Name);
        info.setEmail(network.email);
        info.setUname(network.userName);
        info.setConsultingContent(null);
        info.setUid(String.valueOf(network.UID));
        info.setTranReceptionistFlag(0);
        info.setArtificialIntelligence(false);
        info.setUseVoice(true);
        info.setShowSatisfaction(true);
        ApplicationInfo appInfo = null;
        try {
            appInfo = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The chat app key comes from the manifest meta-data SobotAppKey; an empty key shows a
        // toast and the chat is not opened.
        String key = appInfo.metaData.getString("SobotAppKey");
        if (!TextUtils.isEmpty(key)) {
            info.setAppkey(key);
            SobotApi.setChatTitleDisplayMode(getActivity().getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服");
            SobotApi.setNotificationFlag(getActivity().getApplicationContext(), true, R.drawable.logo, R.drawable.logo);
            SobotApi.setEvaluationCompletedExit(getActivity().getApplicationContext(), true);
            SobotApi.startSobotChat(getActivity(), info);
        } else {
            ToastUtil.showToast(getActivity(), "AppKey 不能为空 ！！！");
        }

    }

    public static final String PUSHUSERID = "com.tuitui99.sharefloatwindow";
    public static final String PUSHNOTIFY = "com.example.tuitui99.pushontify";
    /**
     * PUSHNOTIFY opens customer management directly when the app is in front, otherwise it first
     * launches the main activity in a new task; LOGIN_FAIL brings the login screen forward with
     * request code LOGIN_SUCCESS.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PUSHNOTIFY.equals(intent.getAction())) {
                //收到推送通知，打开客源管理
                if (isAppOnForeground(context)) {
                    startActivity(new Intent(getActivity(), CustomerManagerActivity.class));
                } else {
                    Intent launchIntent = new Intent(context,tui_main_activity.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivities(new Intent[]{launchIntent});
                    startActivity(new Intent(getActivity(), CustomerManagerActivity.class));
                }
            }
            else if(intent.getAction().equals("LOGIN_FAIL")){
                Intent i = new Intent(getActivity(), LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(i, LOGIN_SUCCESS);
            }
        }
    };
    /**
     * Equal to the request code 1 that onActivityResult handles for login.
     */
    public final int LOGIN_SUCCESS = 1;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreateView are unregistered here and the ticker is
        // stopped; MyAppData.exit receives the service intent started in startServices.
        MyAppData.getInstance().exit(serviceintent);
        getActivity().unregisterReceiver(broadcastReceiver);
        getActivity().unregisterReceiver(receiver);
        tiptext.stopScroll();
    }
    /**
     * 判断app是否处于前台
     */
    public  boolean isAppOnForeground(Context context) {
        // Compares the package of the top activity in the most recent task with this app's
        // package; an empty task list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        /**
         * 获取当前最上层的任务
         */
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(1);
        if (appProcesses.size() > 0 && packageName.equals(appProcesses.get(0).topActivity.getPackageName())) {
            return true;
        }
        return false;
    }

    private void getoaid() {
        // Opens the CRM screen only with a UID above 0 and a non-empty city; the UID is passed as
        // both UID and OAUID, and otherwise login opens with request 1.
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), crm.class);
            intent.putExtra("UID", ""+network.UID);
            intent.putExtra("City", ""+network.city);
            intent.putExtra("OAUID", ""+network.UID);
            startActivity(intent);
        }else {
            ToastUtil.showToast(getActivity(), "请登录微店帐号");
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }
    }

}
