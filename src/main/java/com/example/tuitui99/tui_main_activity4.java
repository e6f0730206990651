/*
 * Home screen of the app. It shows a profile header and two draggable grids of feature tiles, and
 * sends each tile click to login, to profile editing or to the target screen. onCreate restores
 * the shared ServiceCheck session from the Application and the local database, rebuilds any saved
 * tile order, starts MyService, registers two receivers and requests runtime permissions. Each
 * onResume calls initdata, which fetches the profile on a worker thread and reports back through
 * handler1. upDeviceInfoData, initdata and the push-ID task lock netLock around their calls on the
 * shared network object, because its content field holds the latest server response.
 */
package com.example.tuitui99;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.hb.MainActivity;
import com.example.hb.dialog.CommonDialog;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.UpdateManager;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_networkTools;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.mainfloatwindow.ScreenUtils;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.SharePageUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuituivr.vr_main_activity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ToastUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class tui_main_activity4 extends Activity {

    /**
     * Upper grid of feature tiles, backed by cdataSourceList; the drag listener in onDraglisteners
     * saves the order per account.
     */
    private DragGridView center_draggridview;
    /**
     * Shows the remaining auto-call days, or is hidden once the period is over, as decided by
     * getAutoCallData.
     */
    private TextView autocalldays;
    private TextView autocalldays_bo;
    /**
     * Lower grid backed by bdataSourceList; getButtomListData builds its default six tiles.
     */
    private DragGridView buttom_draggridview;
    /**
     * Pull-to-refresh container; handler1 closes its animation when an initdata fetch reports
     * back.
     */
    private RefreshLayout refreshScrollView;
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.tiptext)
    TextView tiptext;
    @BindView(R.id.tipnum)
    TextView tipnum;

    /**
     * Local database helper that PublicBeen uses to load ServiceCheck state in onCreate and save
     * it after a fetch or a push-ID upload.
     */
    private SqlInterface dbHelper;
    private TextView username;
    private LoadingDialog mLoadingDialog;

    /**
     * Session shared with MyAppData: UID, Name, Group, city, msn and the last server response in
     * content; almost every click handler reads UID and Name from it to choose between login,
     * profile editing and the target screen.
     */
    private ServiceCheck network;
    /**
     * Worker threads hold this while they call the shared network object, so one request cannot
     * replace network.content before another has parsed it.
     */
    private final Object netLock = new Object();
    private MyAppData myApp;
    private Button btn_debug;

    /**
     * Each map holds item_image (a drawable id) and item_text (the label); clicks are dispatched
     * on the label, so the order can change freely.
     */
    private List<Map<String, Object>> cdataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> bdataSourceList = new ArrayList<Map<String, Object>>();
    private SimpleAdapter cSimpleAdapter; //数据源的适配器
    private SimpleAdapter bSimpleAdapter;
    /**
     * Static, so the intent used to start MyService is still available when onDestroy passes it to
     * MyAppData.exit.
     */
    public static Intent serviceintent;    //后台服务intent
    private ImageView photo;
    private TextView pushNum;
    private TextView groupname;
    private TextView testtime;
    private UpdateManager manager;
    /**
     * Read from the guide_info preferences in onCreate; false opens the guide screen via
     * initIntroduceView.
     */
    private boolean haverun;
    /**
     * Purchase banner: hidden in getTopView, then shown or hidden by setMianDatas according to
     * msn, and shown after a successful login.
     */
    private LinearLayout ll_buy_group;

    private PopupWindow mPopupWindow;
    /**
     * Kept so that onActivityResult can dismiss the install-permission dialog when the settings
     * screen returns with request code 10086.
     */
    private AlertDialog appInPerdialog;

    /**
     * Shows a non-cancelable update prompt with the given title: the confirm button runs
     * manager.checkUpdate, and the cancel button ends the process with System.exit(0), so the user
     * cannot go on with the old version.
     */
    public void showtishiDialog(String title) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCancelable(false);
        // The dialog window only exists after show(), so the custom cash_alert layout has to be
        // set after this call and not before.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,cash_alert.xml文件中定义view内容
        window.setContentView(R.layout.cash_alert);
        //确认按钮执行升级，取消按钮退出应用
        Button ok = (Button) window.findViewById(R.id.bt_ok);
        Button cancel = (Button) window.findViewById(R.id.bt_cancel);
        TextView titleText_contet = (TextView) window.findViewById(R.id.titleText1);
        titleText_contet.setText(title);
        ok.setText("升级");
        cancel.setText("取消");
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
                manager.checkUpdate();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
                System.exit(0);
            }
        });
    }

    /**
     * Action of the in-app push broadcast; broadcastReceiver reacts to it by opening the customer
     * manager.
     */
    public final static String PUSHNOTIFY = "com.example.tuitui99.pushontify";
    public final static String PUSHUSERID = "com.tuitui99.sharefloatwindow";
    private Information info;
    /**
     * Created and registered in regReceiver, and unregistered in onDestroy.
     */
    private MysobotReceiver receiver;
    /**
     * Request code for every LoginActivity launch; onActivityResult reloads the session when a
     * result comes back with RESULT_OK.
     */
    public final int LOGIN_SUCCESS = 1;
    private long lastClick = 0;
    /**
     * Minimum version code required by the server, set by checkUpdata from manager.rank; while it
     * stays 0, no installed version code is below it, so no prompt appears.
     */
    private int rank = 0;
    /**
     * Runs on the main thread; msg.what carries initdata's result (1 success, -1 failure) or 2
     * from checkUpdata when this build is too old.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Closes the pull-to-refresh animation after a 2000 ms delay, whether the fetch
                // was started by the pull or by onResume.
                refreshScrollView.finishRefresh(2000);
                Log.e("ddddd", "onRefresh:6 ");
                setMianDatas();
                // Saves the freshly parsed profile locally, then publishes the same object to the
                // Application so other screens read the updated values.
                PublicBeen.saveBaseData(network, dbHelper); //保存基础数据
                myApp.setServiceCheck(network);
                // Each successful fetch for an account without a name opens the profile editor
                // again, so the editor keeps appearing until a name is saved.
                if(Utils.isEmpty(network.Name)){
                    config_oftenFunction.ToastFunction(tui_main_activity4.this, "请先完善资料，填写姓名和身份证");
                    startActivity(new Intent(tui_main_activity4.this, tui_editpersonal_activity.class));
                }
            }
            if (msg.what == -1) {
                refreshScrollView.finishRefresh(2000);
                // Shows the server's error text only when there is some; an empty errInfo closes
                // the refresh without a toast.
                if(!Utils.isEmpty(network.errInfo))Toast.makeText(tui_main_activity4.this, network.errInfo, Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 2) {
                showtishiDialog("当前易房微店版本太低，请先更新版本！");
            }
        }
    };
    //接收pushid
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SharedPreferencesUtils.setParam(getApplicationContext(), "PushID", JPushInterface.getRegistrationID(getApplicationContext()));
                PublicBeen.saveBaseData(network, dbHelper); //保存基础数据
            }
        }
    };
    //接收推送通知和登录失效广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //推送
            if(PUSHNOTIFY.equals(intent.getAction())){
                // In the foreground the customer manager opens directly; otherwise this activity
                // is first brought up in a new task and the customer manager is then started on
                // top of it.
                if (isAppOnForeground(context))  startActivity(new Intent(tui_main_activity4.this, CustomerManagerActivity.class));
                else{
                    Intent intent1 = new Intent(context, tui_main_activity4.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                    context.startActivities(new Intent[]{intent1});
                    startActivity(new Intent(tui_main_activity4.this, CustomerManagerActivity.class));
                }
            }else  if (intent.getAction().equals("LOGIN_FAIL")) {
                //重新登录
                Intent loginIntent = new Intent(tui_main_activity4.this, LoginActivity.class);
                // REORDER_TO_FRONT brings an existing login screen to the front of the task
                // instead of stacking a second one; its result returns through onActivityResult
                // under LOGIN_SUCCESS.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(loginIntent, LOGIN_SUCCESS);
            }
        }
    };

    /**
     * Runs after onCreate and on every return to this screen, so the profile fetch, the device
     * upload and the push-ID save repeat each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initdata();
        initpush();
        saveSetData();
    }

    /**
     * From API 26 the right to install unknown apps is granted per app; without it, a downloaded
     * update cannot be installed, so the user is offered the settings page under request code
     * 10086.
     */
    public void checkPermission() {
        // 1. 安卓系统版本需为8.0以上  2. 安卓系统需要有安装权限
        if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
            // 弹出对话框询问用户是否允许此应用安装
            appInPerdialog = new AlertDialog.Builder(this).setTitle("温馨提示！").setMessage("请开启安装应用权限，以便接收新的版本！")
                    .setIcon(R.drawable.logo).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 此方法用于跳转至当前应用的系统权限设置界面
                    Uri packageUri = Uri.parse("package:"+getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, 10086);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).create();
            appInPerdialog.show();
        }
    }

    /**
     * Called on each resume. With a registration ID it uploads device info every time, without the
     * PushID comparison that onCreate makes; with none yet, it starts push registration so a later
     * resume finds an ID.
     */
    private void initpush(){
        String pushid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!pushid.isEmpty()) {
            network.userId = pushid;
            upDeviceInfoData();//更新设备数据到服务器
        } else {
            //初始化JPushInterface
            JPushInterface.init(this);
        }
    }

    /**
     * Order matters here: network must be restored before findviews and setAdapters run, because
     * both read network.UID (for the debug button and for the per-account tile order keys).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_main_activity);
        MobclickAgent.onEvent(this,"microShop_homepage");//统计微店首页访问
        ButterKnife.bind(this);
        ScreenUtils.initScreen(this);
        dbHelper = new SqlInterface(this);
        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);
        // Reuses the session held by the Application, and creates a fresh ServiceCheck only when
        // none has been stored yet.
        network = myApp.getServiceCheck();
        if (network == null)  network = new ServiceCheck(tui_main_activity4.this);
        manager = new UpdateManager(this);
        Beta.checkUpgrade();

        // The guide_info file also holds the saved tile orders, keyed by UID plus CenterDataStr or
        // ButtomDataStr.
        SharedPreferences sharedPreferences = tui_main_activity4.this.getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        haverun = sharedPreferences.getBoolean("haverun", false);
        //初始化数据
        network = PublicBeen.saveSecviceCheckData(myApp ,network, dbHelper);

        getTopView(); //顶部付费提示
        findviews();//绑定控件
        setAdapters(); //加载适配器
        onDraglisteners();//添加监听器
        onClicklisteners();//添加监听器
        initIntroduceView();//初始化引导页

        // With a registration ID, push is resumed if it was stopped, and device info is uploaded
        // only when the ID differs from the stored PushID; handler saves the new ID after a
        // successful upload.
        String pushid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!pushid.isEmpty()) {
            network.userId = pushid;
            if (JPushInterface.isPushStopped(this)) JPushInterface.resumePush(this); //恢复极光推送
            //判断是否已经生成pushid
            if (!pushid.equals(SharedPreferencesUtils.getParam(getApplicationContext(), "PushID", "").toString())) {
                upDeviceInfoData();
            }
        } else {
            //初始化JPushInterface
            JPushInterface.init(this);
        }

        // Started here and not in onResume, so the service is started once for each creation of
        // this activity.
        startServices();
        // Chat session data that sobotChatAction fills again from network before each chat is
        // opened.
        info = new Information();
        // Turns off debug logging in the chat library's log utility.
        LogUtils.isDebug = false;
        //注册监听未读消息广播
        this.regReceiver();
        IntentFilter localIntentFilter = new IntentFilter(PUSHUSERID);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOGIN_FAIL");
        intentFilter.addAction(PUSHNOTIFY);
        // ContextCompat marks the receiver as not exported, so only broadcasts from this app are
        // delivered to it.
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        //为兼容android6.0申请权限
        AndPermission.with(this)
                .runtime()
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.READ_CONTACTS
                )
                .onGranted(permissions -> {
                    // Storage permission are allowed.
                }).onDenied(permissions -> {
            // Storage permission are not allowed.
        }).start();
        // Both prompts run after the permission request has started: the notification dialog only
        // when notifications are off, and the install dialog only on API 26 and later without
        // install permission.
        initNotifition();
        checkPermission();
    }

    /**
     *  上传设备信息
     */
    private void upDeviceInfoData() {
        // Builds the device payload on the calling thread, then uploads it on a worker thread, and
        // only when ServiceCheck.detect reports a usable network; offline, nothing is sent and
        // PushID stays unchanged.
        final String DataStr = PublicBeen.getDevices(this, network);
        if (ServiceCheck.detect(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int re = UpDevice(DataStr);
                    // Only a positive server result counts as saved; zero or a negative value
                    // leaves PushID as it was, so the upload is tried again next time.
                    if (re > 0) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
         }
    }

    /**
     * Turns the JSON payload into a map and posts it as Realtor/Devices while holding netLock,
     * then returns the server's result code unchanged.
     */
    private int UpDevice(String dataStr) {
        Map<String, Object> map = new HashMap<String, Object>();  ////存储上传数据
        map = JsonUtil.parseJsonObjectStrToMap(dataStr);
        int re;
        synchronized (netLock) {
            re = network.UpPublicData("Realtor", "Devices", map);
        }
        return re;
    }

    /**
     * Asks UpdateManager for the server version on a worker thread, when a network is available.
     * If getVesions succeeds and this build's version code is below manager.rank, message 2 makes
     * handler1 show the forced-update dialog; for example, version code 40 against rank 42
     * prompts, while rank 40 does not.
     */
    private void checkUpdata(){
        //判断是否更新
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (config_networkTools.checkNetworkAvailable(tui_main_activity4.this)) {
                    if (manager.getVesions()) { rank = manager.rank; }
                    if(AppInfo.getVersionCode(tui_main_activity4.this) < rank){
                        handler1.sendEmptyMessage(2);
                    }
                }
            }
        }).start();
    }
    //初始化引导
    private void initIntroduceView() {
        // haverun is only read here; the guide screen opens on every creation of this activity
        // until something else stores haverun as true.
        if (!haverun) {
            startActivity(new Intent(this, tui_guide_activity.class));
        }
    }

    /**
     * Starts hidden, so the banner does not flash before setMianDatas knows the account's msn.
     */
    private void getTopView() {
        ll_buy_group = (LinearLayout) findViewById(R.id.ll_buy_group);
        ll_buy_group.setVisibility(View.GONE);
    }

    /**
     * Click handler for the debug button. Item 0 stores onoff 1 (label v5), item 1 stores onoff 0
     * (label v5t), and the cancel item at index 2 changes nothing.
     */
    public void Met_DeBug(View v) {
        final String[] areas = new String[]{"v5", "v5t", "取消"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle("")
                .setCancelable(true)
                .setItems(areas, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        switch (which) {
                            case 0:
                                SharedPreferencesUtils.setParam(tui_main_activity4.this, "onoff", 1);
                                btn_debug.setText(areas[which]);
                                break;
                            case 1:
                                SharedPreferencesUtils.setParam(tui_main_activity4.this, "onoff", 0);
                                btn_debug.setText(areas[which]);
                                break;
                            case 3:
                                dialog.dismiss();
                                break;
                        }
                        // Runs for every choice, so the dialog also closes when the cancel item is
                        // picked.
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Click handler for the purchase banner: an account without a name is sent to the profile
     * editor first, otherwise the payment screen opens.
     */
    public void MetBuyGroupChange(View v){
        if(Utils.isEmpty(network.Name)){
            startActivity(new Intent(this, tui_editpersonal_activity.class));
        }else{
            Intent intent = new Intent();
            intent.setClass(this, tui_pay_activity.class);
            startActivity(intent);
        }
    }

    /**
     * 启动服务监听
     */
    private void startServices() {
        //启动服务监听
        serviceintent = new Intent();
        serviceintent.setClass(this, MyService.class);
        // The same intent is kept in serviceintent so that onDestroy can hand it to
        // MyAppData.exit.
        startService(serviceintent);

    }

    /**
     * Unregisters both receivers that onCreate registered; each must still be registered at this
     * point, because unregistering an unknown receiver throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止服务
        MyAppData.getInstance().exit(serviceintent);
        //注销广播
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 设置首页数据
     */
    private void setMianDatas() {
        // Only views whose source field is non-empty are overwritten, so values from an earlier
        // fetch stay on screen when the server sends a blank field.
        if(network.UID > 0){
            // 判断是否开通
            if (network.msn.equals("2001") ) {
                ll_buy_group.setVisibility(View.GONE);
            } else  ll_buy_group.setVisibility(View.VISIBLE);
        }
        // Logged-in accounts get a placeholder first; the next line replaces it whenever a name
        // exists.
        if (network.UID > 0) username.setText("未填写");
        if (!Utils.isEmpty(network.Name)) username.setText(network.Name);
        if (!Utils.isEmpty(network.GroupName)) groupname.setText(network.GroupName);
        if (!Utils.isEmpty(network.PushRestNum)) pushNum.setText(network.PushRestNum + "套");
        if (!Utils.isEmpty(network.TestTime)) testtime.setText(network.TestTime + "天");
        // Only stored paths that contain tuitui99/ are loaded; otherwise the photo view keeps what
        // it shows now, and R.drawable.photo is the fallback that ImageUtil receives.
        if (!Utils.isEmpty(network.Photo) && network.Photo.contains("tuitui99/")) {
            ImageUtil.setImages(null, photo, network.Photo, R.drawable.photo);
        }
    }

    /**
     * 初始化首页数据
     */
    private void initdata() {
        //数据初始化
        if (network.UID > 0 || SharedPreferencesUtils.getParam(getApplicationContext(), "Cookie", "").toString().length() > 2) {
            // Runs when a UID is known or a stored Cookie longer than 2 characters exists. Cached
            // values are shown at once, and the server fetch follows when a network is available;
            // offline, nothing is sent to handler1.
            setMianDatas();
            if (ServiceCheck.detect(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> data = new HashMap<String, Object>();
                        int result;
                        // The lock covers the request, the parsing and getAutoCallData, so both
                        // responses are read from network.content before any other locked call can
                        // replace it.
                        synchronized (netLock) {
                        result = network.UpWebPublicData("my", null, null);
                        if (result == 1){
                            Log.e("0000","run: " + network.content);
                            Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(network.content);
                            if (map != null) {
                                // An empty or missing Group becomes -1 before parseInt, so ""
                                // gives -1 and "5" gives 5 instead of a NumberFormatException.
                                network.Group = Integer.parseInt(map.get("Group") != null && map.get("Group").toString().length() > 0 ? map.get("Group").toString() : "-1");
                                network.UID = Integer.parseInt(map.get("UID").toString());
                                network.city = map.get("City").toString();
                                network.Name = map.get("Name").toString();
                                network.mobile = map.get("Mobile").toString();
                                network.company1 = map.get("Company1").toString();
                                network.TestTime = map.get("RestDays").toString(); //体验时间
                                network.GroupName = map.get("GroupCN").toString();
                                network.MaxPushNum = map.get("MaxPushNum").toString();
                                network.PushRestNum = map.get("PushRestNum").toString();
                                network.imgURL = map.get("pathurl").toString();

                                // Asks PublicBeen to download the photo URL as type Photo, and
                                // stores the returned local path, which setMianDatas then loads
                                // into the photo view.
                                DownPicBeen downPicBeen = new DownPicBeen();
                                downPicBeen.setType("Photo");
                                downPicBeen.setUrl(map.get("Photo").toString()); //下载图片
                                downPicBeen.setUpdateImg(true);
                                network.Photo = PublicBeen.toDownPic(downPicBeen, network).getPaths();
                                // The key joins city and UID, so each account and city keep their
                                // own cached list; for example, city "12" with UID 345 gives
                                // "12345Consultant".
                                SharedPreferencesUtils.setParam(getApplicationContext(), network.city + network.UID + "Consultant", map.get("MostSalesList").toString());
                                // cityRound is stored only when it is longer than 6 characters;
                                // shorter or missing values are stored as an empty string.
                                SharedPreferencesUtils.setParam(getApplicationContext(), network.city + "item", map.get("cityRound") != null && map.get("cityRound").toString().length() > 6 ? map.get("cityRound").toString() :"");
                                // Group has just changed, so the tile set may differ; updataUi
                                // applies it on the UI thread.
                                updataUi();
                                // Runs on this worker thread while netLock is still held, because
                                // it makes its own direct request on network.
                                getAutoCallData();
                                saveSetData();
                            }
                        }
                        }
                        // Sent after the lock is released. handler1 only handles 1 and -1, so any
                        // other result code changes nothing on screen.
                        handler1.sendEmptyMessage(result);
                    }
                }).start();
            }
        }
    }

    public void updataUi(){
        // The adapter's list may only be changed on the UI thread. Group, just loaded, decides
        // which nine tiles getCenterListData builds, because Group 60 or 61 gets a different set.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An order the user dragged and saved stays, as setAdapters restored it.
                if (getSharedPreferences("guide_info", Context.MODE_PRIVATE).getString(network.UID + "CenterDataStr", "").length() <= 2) getCenterListData();
                cSimpleAdapter.notifyDataSetChanged();
            }});
    }

    /**
     * 页面Adapter跳转
     *
     * @param needdlogin 是否需要登录
     * @param temp 目标页面
     * @param group 为1时检查套餐权限
     */
    public void toAction(boolean needdlogin, Class temp, int group){

        // With group 1 and Group below 2 only a toast appears; the login, profile and navigation
        // checks below still run as usual.
        if(group == 1)if (network.Group < 2) config_oftenFunction.ToastFunction(this, "你还没有该权限，请更换套餐");

        // Checks run in a fixed order: logged out goes to login (only when needdlogin is true), a
        // missing name goes to the profile editor, and only then does the target open. Example:
        // UID 0 with needdlogin false skips login and is stopped at the name check.
        if (needdlogin && network.UID < 1) {
            startActivityForResult(new Intent(tui_main_activity4.this, LoginActivity.class), LOGIN_SUCCESS);
        }else if(Utils.isEmpty(network.Name)){
                config_oftenFunction.ToastFunction(this, "请先完善资料，填写姓名和身份证");
                startActivity(new Intent(tui_main_activity4.this, tui_editpersonal_activity.class));
        }else{
            Intent intent = new Intent();
            intent.setClass(tui_main_activity4.this, temp);
            startActivity(intent);
        }
    }

    /**
     * 页面布局监听
     */

    private void onClicklisteners() {
        //9宫格事件监听
        center_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Dispatch uses the tile's label text and not its position, so a click follows the
                // tile wherever it has been dragged; each matching branch returns, so at most one
                // action runs.
                String txt = ((TextView)view.findViewById(R.id.item_text)).getText().toString();
                // 业主房源
                if(txt.contains("业主房源")){
                    MobclickAgent.onEvent(tui_main_activity4.this,"homeownersMarket_page");//统计业主房源页面访问
                    // Web screens read their address from myApp.userindex, so it must be set
                    // before toAction starts the web view; it is built from CityNameJX and v5.
                    myApp.userindex = "http://" + network.CityNameJX + ".brokersite.example/" + network.v5 + "/?wx/owner/subscribe/6.html";
                    toAction(true, PhouseWebView.class, 0);
                    return;
                }
                if(txt.contains("客源管理")){
                    MobclickAgent.onEvent(tui_main_activity4.this,"sourceManagement_page");//统计客源管理页面访问
                    toAction(true, CustomerManagerActivity.class, 0);
                    return;
                }if(txt.contains("费用计算")){
                    MobclickAgent.onEvent(tui_main_activity4.this,"Costing_page");//统计费用计算页面访问
                    toAction(true, tui_calculator_activity.class, 0);
                    return;
                }

                // 云传图
                if(txt.contains("云传图")) {
                    // This branch checks UID == 0 instead of toAction's UID < 1, and goes through
                    // CheckUpPicDate because the upload screen needs the server's response as
                    // input.
                    if (network.UID == 0) {
                        Intent intent = new Intent(tui_main_activity4.this, LoginActivity.class);
                        startActivityForResult(intent, LOGIN_SUCCESS);   //*********页面跳转
                    } else  if (Utils.isEmpty(network.Name)) {
                        config_oftenFunction.ToastFunction(tui_main_activity4.this, "请先完善资料，填写姓名和身份证");
                        startActivity(new Intent(tui_main_activity4.this, tui_editpersonal_activity.class));
                    } else {
                        if (ServiceCheck.detect(tui_main_activity4.this)) {
                            // The request runs in the background behind a loading dialog; offline,
                            // only a toast is shown.
                            new CheckUpPicDate().execute();
                        } else {
                            config_oftenFunction.ToastFunction(tui_main_activity4.this, "请检查网络");
                        }
                    }
                    return;
                }
                // 管理出售
                if(txt.contains("管理出售")){
                    MobclickAgent.onEvent(tui_main_activity4.this,"managementSale_page");//统计管理出售页面访问
                    myApp.userindex = "http://" + network.CityNameJX + ".brokersite.example/" + network.v5 + "/?wx/data/house/6.html";
                    toAction(true, TXWebView.class, 0);
                    return;
                }
                // 管理出租
                if(txt.contains("管理出租")){
                    MobclickAgent.onEvent(tui_main_activity4.this,"managementRental");//统计管理出租页面访问
                    myApp.userindex = "http://" + network.CityNameJX + ".brokersite.example/" + network.v5 + "/?wx/data/house/3.html";
                    toAction(true, TXWebView.class, 0);
                    return;
                }

                //在线客服
                if(txt.contains("在线客服")) {
                    sobotChatAction();
                    return;
                }

                //系统设置模块
                if(txt.contains("系统设置")){
                    // Settings goes through toAction, so a logged-out user reaches login and an
                    // unnamed account reaches the profile editor first.
                    toAction(true, SettingActivity.class, 0);
                    return;
                //高级功能
                }if(txt.contains("高级功能")){
                    MobclickAgent.onEvent(tui_main_activity4.this,"advancedFunction_page");//统计高级功能页面访问
                    myApp.userindex = "http://"+network.CityNameJX+".brokersite.example/"+network.v5+"/?wx/userindex.html";
                    toAction(true, TXWebView.class, 0);
                    return;
                //房源搬家
                }if(txt.contains("房源搬家")){
                    myApp.userindex = "http://"+network.CityNameJX+".brokersite.example/"+network.v5+"/?my/else/move.html" ;
                    toAction(true, TXWebView.class, 0);
                    return;
                }
            }

        });
        //底部宫格事件监听
        buttom_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same label-based dispatch as the upper grid, but the tile set here comes from
                // the lower grid's own list.
                String txt = ((TextView)view.findViewById(R.id.item_text)).getText().toString();
                //联系我们
                if(txt.contains("联系我们")){
                    // Contact us also needs login and a name, because of toAction's checks.
                    toAction(true, ConnectUsActivity.class, 0);
                    return;
                }

                // 云传图
                if(txt.contains("云传图")) {
                    // Same flow as the upper grid's upload tile, so both grids behave alike.
                    if (network.UID == 0) {
                        Intent intent = new Intent(tui_main_activity4.this, LoginActivity.class);
                        startActivityForResult(intent, LOGIN_SUCCESS);   //*********页面跳转
                    } else  if (Utils.isEmpty(network.Name)) {
                        config_oftenFunction.ToastFunction(tui_main_activity4.this, "请先完善资料，填写姓名和身份证");
                        startActivity(new Intent(tui_main_activity4.this, tui_editpersonal_activity.class));
                    } else {
                        if (ServiceCheck.detect(tui_main_activity4.this)) {
                            new CheckUpPicDate().execute();
                        } else {
                            config_oftenFunction.ToastFunction(tui_main_activity4.this, "请检查网络");
                        }
                    }
                    return;
                }
                //通知消息
                if(txt.contains("通知消息")){
                    toAction(true, NoticeActivity.class, 0);
                    return;
                }

                if(txt.contains("系统设置")){
                    toAction(true, SettingActivity.class, 0);
                    return;
                }
                //高级功能
                if(txt.contains("高级功能")){
                    // Unlike toAction, this branch also needs a stored Cookie longer than 3
                    // characters, and it skips the name check before opening the web view.
                    String cookie = (String) SharedPreferencesUtils.getParam(tui_main_activity4.this, "Cookie", "");
                    if(network.UID == 0   || cookie.length() <= 3){
                        Intent intent = new Intent(tui_main_activity4.this, LoginActivity.class);
                        startActivityForResult(intent, LOGIN_SUCCESS);   //*********页面跳转
                    }else{
                        myApp.userindex = "http://"+network.CityNameJX+".brokersite.example/"+network.v5+"/?wx/userindex.html";
                        Intent intent = new Intent();
                        intent.setClass(tui_main_activity4.this, TXWebView.class);
                        startActivity(intent);
                    }
                    return;
                }

                //在线客服
                if(txt.contains("在线客服")) sobotChatAction();
            }
        });
        // 点击图片
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-zero UID opens the profile editor; UID 0 goes to login and returns
                // through onActivityResult.
                if (network.UID != 0) {
                    Intent intent = new Intent(tui_main_activity4.this, tui_editpersonal_activity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(tui_main_activity4.this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_SUCCESS);   //*********页面跳转
                }
            }
        });
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logged-in users always reach the profile editor; when the name is empty, a
                // reminder toast is added.
                if (network.UID < 1) {
                    Intent intent = new Intent(tui_main_activity4.this, LoginActivity.class);
                    startActivityForResult(intent, LOGIN_SUCCESS);   //*********页面跳转
                } else{
                    if (Utils.isEmpty(network.Name)) config_oftenFunction.ToastFunction(tui_main_activity4.this, "请先完善资料，填写姓名和身份证");
                    startActivity(new Intent(tui_main_activity4.this, tui_editpersonal_activity.class));
                }
            }
        });
    }

    //页面跳转返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are acted on; a cancelled login or settings screen leaves
        // everything as it was.
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK){
            if(requestCode == LOGIN_SUCCESS) {
                // Reloads the session the login screen saved, then fetches fresh profile data.
                network = PublicBeen.saveSecviceCheckData(myApp ,network, dbHelper);
                initdata();
                // Runs after initdata's immediate setMianDatas call, so the banner shows until the
                // fetched profile reaches handler1 and setMianDatas decides again from msn.
                ll_buy_group.setVisibility(View.VISIBLE);
            }
            if(requestCode == 10086) if(appInPerdialog!=null)appInPerdialog.dismiss();
        }
    }

    private void findviews() {
        autocalldays = (TextView) findViewById(R.id.autocalldays);
        autocalldays_bo = (TextView) findViewById(R.id.autocalldays_bo);

        //==============================*******ptr刷新器控件初始化*******================
        refreshScrollView = (RefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        refreshScrollView.setEnableLoadMore(false);
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                Log.e("ddddd", "onRefresh:1 ");
                // Logged-out users get the animation closed without any request.
                if (network.UID < 1) {
                    Log.e("ddddd", "onRefresh:2 ");
                    refreshlayout.finishRefresh(2000);  //结束刷新
                } else {
                    Log.e("ddddd", "onRefresh:3 ");
                    // Waits 300 ms on the main thread and then checks connectivity; online,
                    // initdata's result in handler1 closes the animation, and offline it is closed
                    // here.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if(ServiceCheck.detect(tui_main_activity4.this)){
                                Log.e("ddddd", "onRefresh:5 ");
                                initdata();
                            }else{
                                Log.e("ddddd", "onRefresh:4 ");
                                refreshlayout.finishRefresh(2000);  //结束刷新
                            }
                        }
                    }.sendEmptyMessageDelayed(0, 300);
                }
            }
        });
        //==============================*******ptr刷新器控件初始化*******================

        center_draggridview = (DragGridView) findViewById(R.id.center_draggridview);
        // Only the upper grid gets this drag response setting; the lower grid keeps DragGridView's
        // default.
        center_draggridview.setDragResponseMS(1000);
        buttom_draggridview =  (DragGridView) findViewById(R.id.buttom_draggridview);

        username = (TextView) findViewById(R.id.username);
        groupname = (TextView) findViewById(R.id.groupname);
        pushNum = (TextView) findViewById(R.id.pushNum);
        testtime = (TextView) findViewById(R.id.testtime);
        photo = (ImageView) findViewById(R.id.photo);

        btn_debug = (Button) findViewById(R.id.btn_debug);
        // onoff defaults to 1, so the label reads v5 unless item 1 was chosen in Met_DeBug.
        btn_debug.setText((int)SharedPreferencesUtils.getParam(this, "onoff", 1) == 1 ? "v5" : "v5t");
        btn_debug.setVisibility(View.GONE);
        // DeBugUID defaults to -2, which matches neither 0 nor any positive UID, so the button
        // shows only for a stored debug UID; for every other account onoff is reset to 1.
        if(((int) SharedPreferencesUtils.getParam(this, "DeBugUID", -2)) == network.UID){
            btn_debug.setVisibility(View.VISIBLE);
        }else SharedPreferencesUtils.setParam(this, "onoff", 1);
    }
    /**
     * 设置适配器
     */
    private void setAdapters() {
        //初始化数据
        SharedPreferences sharedPreferences = tui_main_activity4.this.getSharedPreferences("guide_info", Context.MODE_PRIVATE);  //私有数据
        // A saved order counts only for logged-in accounts and only when its text is longer than 2
        // characters (so "[]" counts as none); a saved list of more than 9 tiles is replaced by
        // the default set.
        String str = sharedPreferences.getString(network.UID + "CenterDataStr", "");
        if (network.UID > 0 && str.length() > 2) {
            cdataSourceList.clear();
            // Replacing the list object is fine here only because the adapters are created below;
            // replacing it after that would leave cSimpleAdapter bound to the old list.
            cdataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(str);
            if (cdataSourceList.size() > 9) {
                getCenterListData();
            }
        } else {
            getCenterListData();
        }
        //初始化数据
        String bottomDataStr = sharedPreferences.getString(network.UID + "ButtomDataStr", "");
        // Same rule for the lower grid, with a limit of 6 tiles instead of 9.
        if (network.UID > 0 &&  bottomDataStr.length() > 2) {
            bdataSourceList.clear();
            bdataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(bottomDataStr);
            if(bdataSourceList.size() > 6)  {
                getButtomListData();
            }
        } else {
            getButtomListData();
        }
        // Maps each tile's item_image and item_text values onto the two views of grid_item.
        cSimpleAdapter = new SimpleAdapter(this, cdataSourceList, R.layout.grid_item,
                new String[] {"item_image","item_text"}, new int[] {R.id.item_image,R.id.item_text});

        bSimpleAdapter = new SimpleAdapter(this, bdataSourceList, R.layout.grid_item,
                new String[] {"item_image","item_text"}, new int[] {R.id.item_image,R.id.item_text});


        //配置适配器
        center_draggridview.setAdapter(cSimpleAdapter);
        buttom_draggridview.setAdapter(bSimpleAdapter);
    }

    /**
     * 页面拖拽监听
     */
    private void onDraglisteners() {

        //配置拖动监听器
        center_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                // Moves one tile from position from to position to by adjacent swaps, shifting the
                // tiles in between by one; for example, from 1 to 3 on [A,B,C,D] gives [A,C,D,B],
                // and from == to changes nothing.
                Map<String, Object> temp = cdataSourceList.get(from);
                //直接交换item
                if(from < to){
                    for(int i=from; i<to; i++){
                        Collections.swap(cdataSourceList, i, i + 1);
                    }
                }else if(from > to){
                    for(int i=from; i>to; i--){
                        Collections.swap(cdataSourceList, i, i-1);
                    }
                }
                cdataSourceList.set(to, temp);
                SharedPreferences sharedPreferences = tui_main_activity4.this.getSharedPreferences("guide_info", Context.MODE_PRIVATE);  //私有数据
                // The new order is saved only for logged-in accounts, under UID plus
                // CenterDataStr; commit writes it to disk at once, so setAdapters finds it on the
                // next launch.
                if(network.UID > 0){
                    String str = JsonUtil.parseListForMapsToJsonArrayStr(cdataSourceList);
                    sharedPreferences.edit().remove(network.UID + "CenterDataStr");//清除
                    sharedPreferences.edit().putString(network.UID + "CenterDataStr", str).commit();
                }
                cSimpleAdapter .notifyDataSetChanged();
            }
        });
        buttom_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int from, int to) {
                // Same move-and-save steps for the lower grid, saved under UID plus ButtomDataStr.
                Map<String, Object> temp = bdataSourceList.get(from);
                //直接交换item
                if(from < to){
                    for(int i=from; i<to; i++){
                        Collections.swap(bdataSourceList, i, i + 1);
                    }
                }else if(from > to){
                    for(int i=from; i>to; i--){
                        Collections.swap(bdataSourceList, i, i-1);
                    }
                }
                bdataSourceList.set(to, temp);
                SharedPreferences sharedPreferences = tui_main_activity4.this.getSharedPreferences("guide_info", Context.MODE_PRIVATE);  //私有数据
                if(network.UID > 0){
                    String str = JsonUtil.parseListForMapsToJsonArrayStr(bdataSourceList);
                    sharedPreferences.edit().remove(network.UID + "ButtomDataStr");//清除
                    sharedPreferences.edit().putString(network.UID + "ButtomDataStr", str).commit();
                }
                bSimpleAdapter .notifyDataSetChanged();
            }
        });
    }
    /**
     * 返回键回到桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 捕捉返回事件按钮
        // Back sends the user to the launcher instead of finishing this activity, so the home
        // screen and its state remain when the app is reopened.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 拦截返回事件
            // 查找桌面应用并跳转
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // Finds the default home activity first, then starts it explicitly by package and
            // class name.
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            startActivitySafely(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startActivitySafely(Intent intent) {
        // NEW_TASK is needed because the launcher belongs to another app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try  {
            startActivity(intent);
        }  catch  (ActivityNotFoundException e) {
            Toast.makeText(this , "null" , Toast.LENGTH_SHORT).show();
        }  catch  (SecurityException e) {
            Toast.makeText(this , "null" , Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 程序是否在前台运行
     *
     * @return 顶层任务是否属于本应用
     */
    public boolean isAppOnForeground(Context context) {
        // 取最顶层的运行任务

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the package of the top task's top activity with this app's package; an empty
        // task list counts as background.
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        return appProcesses.size() > 0 && packageName.equals(appProcesses.get(0).topActivity.getPackageName());
    }


    //固定首页9个功能
    private void getCenterListData() {
        // Clears and refills the same list object, so the adapter built over it in setAdapters
        // sees the new tiles after notifyDataSetChanged.
        cdataSourceList.clear();
        Object[][] menu_name_array = {
                {R.drawable.index03wx, "管理出售"},
                {R.drawable.index04wx, "管理出租"},
                {R.drawable.indexbtn5, "业主房源"},
                {R.drawable.indexbtn3, "客源管理"},
                {R.drawable.indexbtn6, "费用计算"},
                {R.drawable.indexbtn10, "云传图"},
                {R.drawable.online_service, "在线客服"},
                {R.drawable.proico, "高级功能"},
                {R.drawable.indexbtn11, "系统设置"}
        };

        // For Group 60 or 61, the eighth tile becomes 房源搬家 instead of 高级功能; the other eight tiles
        // are the same.
        if(network.Group == 60 || network.Group == 61){
            menu_name_array = new Object[][]{
                    {R.drawable.index03wx, "管理出售"},
                    {R.drawable.index04wx, "管理出租"},
                    {R.drawable.indexbtn5, "业主房源"},
                    {R.drawable.indexbtn3, "客源管理"},
                    {R.drawable.indexbtn6, "费用计算"},
                    {R.drawable.indexbtn10, "云传图"},
                    {R.drawable.online_service, "在线客服"},
                    {R.drawable.index19, "房源搬家"},
                    {R.drawable.indexbtn11, "系统设置"}
            };
        }
        // Each row becomes one map, with the drawable id under item_image and the label under
        // item_text, keys that the adapter and the click handlers read.
        for(Object[] temp: menu_name_array)  {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", temp[0]);
            map.put("item_text", temp[1]);
            cdataSourceList.add(map);
        }
    }
    private void getButtomListData() {
        // Fixed default set of six tiles for the lower grid, matching the limit of 6 that
        // setAdapters checks.
        bdataSourceList.clear();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", R.drawable.indexbtn13);
            map.put("item_text", "高级功能");
            bdataSourceList.add(map);

            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("item_image", R.drawable.indexbtn10);
            map1.put("item_text", "云传图");
            bdataSourceList.add(map1);

            Map<String, Object> map2 = new HashMap<String, Object>();
            map2.put("item_image", R.drawable.indexbtn11);
            map2.put("item_text", "系统设置");
            bdataSourceList.add(map2);

            Map<String, Object> map3 = new HashMap<String, Object>();
            map3.put("item_image", R.drawable.indexbtn12);
            map3.put("item_text", "联系我们");
            bdataSourceList.add(map3);

            Map<String, Object> map4 = new HashMap<String, Object>();
            map4.put("item_image", R.drawable.indexbtn8);
            map4.put("item_text", "通知消息");
            bdataSourceList.add(map4);

            Map<String, Object> map5 = new HashMap<String, Object>();
            map5.put("item_image", R.drawable.online_service);
            map5.put("item_text", "在线客服");
            bdataSourceList.add(map5);
    }




    private void showShareWindow() {
        // Builds three share targets (each with desc, img and a numeric tag), plus title, text,
        // url and filePath, then lets SharePageUtils show the share window anchored to
        // scrollView1.
        List<Map<String, Object>> shareTypes = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        map = new HashMap<String, Object>();
        map.put("desc", "朋友圈");
        map.put("img", R.drawable.ssdk_oks_classic_wechatmoments);
        map.put("tag", 23);
        shareTypes.add(map);
        map = new HashMap<String, Object>();
        map.put("desc", "微信好友");
        map.put("img", R.drawable.ssdk_oks_classic_wechat);
        map.put("tag", 22);
        shareTypes.add(map);
        map = new HashMap<String, Object>();
        map.put("desc", "QQ空间");
        map.put("img", R.drawable.ssdk_oks_classic_qzone);
        map.put("tag", 6);
        shareTypes.add(map);
        String tempFile = "";
        String Urlstr = "";

        // A photo path longer than 5 characters is mapped to a file of the same name in the app's
        // tuitui99/Photo folder; for example, a/b/x.jpg gives .../Photo/x.jpg. Otherwise filePath
        // stays empty.
        if (network.Photo.length() > 5) {
            tempFile =  "/data/data/com.example.tuitui99/files/tuitui99/" + "Photo/";
            tempFile = tempFile + network.Photo.substring(network.Photo.lastIndexOf("/") + 1);
        }
        // The shared page address depends on msn: one form when it equals "2001", another built
        // from CityNameJX; both end with the UID.
        if (network.msn.equals("2001") ) {
            Urlstr = "http://www.partner-estate.example/Broker-" + network.UID + ".html";
        } else {
            Urlstr = "http://m.brokersite.example/" + network.CityNameJX + "/broker/" + network.UID + ".html";
        }
        HashMap<String, String> shareContent = new HashMap<String, String>();  //分享内容，使用hashmap或者arraylist
        shareContent.put("title", "微店-经纪人店铺");
        shareContent.put("text", network.mobile + network.Name + "等级服务：");
        shareContent.put("url", Urlstr);
        shareContent.put("titleUrl", Urlstr);
        shareContent.put("filePath", tempFile);


        SharePageUtils.setShareTypes(shareTypes);
        SharePageUtils.setShareContent(shareContent);
        SharePageUtils.shareWindow(this, findViewById(R.id.scrollView1), "分享到");
    }

    /**
     * Fills info again from network on every call, so the chat always carries the current
     * account's phone, name, email and UID.
     */
    private void sobotChatAction(){
        MobclickAgent.onEvent(tui_main_activity4.this,"onlineCustomerService_page");//统计在线客服页面访问
        Map<String, String> customerFields = new HashMap<>();
        // Joins the companies with a dash only when company2 is non-empty; for example, "A" and
        // "B" give "A-B", and "A" with "" gives "A".
        customerFields.put("customField2", network.company1 + (network.company2.isEmpty() ? "": "-" + network.company2));
        info.setCustomerFields(customerFields);

        info.setUseRobotVoice(false);//默认不打开机器人语音

        info.setTel(network.mobile);
        // Appends the city to the name only when CityName is longer than 1 character.
        info.setRealname(network.CityName.length() > 1 ? network.Name + "-" + network.CityName : network.Name);
        info.setEmail(network.email);
        info.setUname(network.userName); //发起人昵称
        info.setConsultingContent(null);  //支持传入咨询内容
        info.setUid(String.valueOf(network.UID));//用户id(必传项)
        info.setTranReceptionistFlag(0);//传0 表示转人工关闭 其余数值是打开转人工(可选)
        info.setArtificialIntelligence(false);
        info.setUseVoice(true);
        info.setShowSatisfaction(true);//留言完成之后是否弹出评价满意度页面（如果传true，用户留言后会弹出满意度评价页面，评价后才返回当前界面。传false，用户留言后，不会弹出满意度评价页面，会直接返回之前界面  默认传true）
        ApplicationInfo appInfo = null;

        try {
            // GET_META_DATA is needed to read the app key that the manifest's meta-data declares.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //从manifest里取出您的app key
        String appkey = appInfo.metaData.getString("SobotAppKey");
        // Without a key, the chat is not started and a toast is shown instead.
        if (TextUtils.isEmpty(appkey)) {
            ToastUtil.showToast(tui_main_activity4.this, "AppKey 不能为空 ！！！");
            return;
        }
        info.setAppkey(appkey);

        SobotApi.setChatTitleDisplayMode(getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服");

        SobotApi.setNotificationFlag(getApplicationContext(), true, R.drawable.logo, R.drawable.logo);

        SobotApi.setEvaluationCompletedExit(getApplicationContext(), true);//评价完是否自动关闭页面，true自动关闭 ，false不自动关闭  不设置的话默认是false

        SobotApi.startSobotChat(tui_main_activity4.this, info);
    }

    /**
     * Reuses an existing receiver instance, so the field that onDestroy unregisters is the one
     * registered here.
     */
    private void regReceiver() {
        if (receiver == null) {
            receiver = new MysobotReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_unreadCountBrocast");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * ButterKnife click handler: it needs a UID above 0 and a non-empty city, otherwise it shows a
     * toast and opens login.
     */
    @OnClick(R.id.wyx)
    public void toWyx() {
        if(network.UID>0&&network.city != null && network.city.length() > 0){
            myApp.userindex = "http://" + network.CityNameJX + ".brokersite.example/" + network.v5 + "/?wx/marketing/usercenter.html=&key=marketing_marketing";
            toAction(true, TXWebView.class, 0);
        }else{
            ToastUtil.showToast(this, "请登录微店帐号");
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_SUCCESS);
        }
    }

    @OnClick(R.id.tuituivr)
    public void toTuituiVR(){
        MobclickAgent.onEvent(this,"panoramaProduction_page");//统计全景制作页面访问
        // Passes UID and city as extras, so the panorama screen gets the account without reading
        // shared state.
        if(network.UID>0 &&(network.city != null && network.city.length() > 0)){
            Intent intent = new Intent();
            intent.setClass(this, vr_main_activity.class);
            intent.putExtra("UID", network.UID);
            intent.putExtra("cityId", network.city);
            startActivity(intent);
        }else{
            ToastUtil.showToast(this, "请登录微店帐号");
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_SUCCESS);
        }
    }

    @OnClick(R.id.tx_impser)
    public void toHouseBaby(){
        MobclickAgent.onEvent(this,"homepage");//统计首页页面访问
        // Logged-out users go to login; Group below 2, or exactly 8, only gets a toast; any other
        // Group opens the screen.
        if (network.UID < 1) {   startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_SUCCESS);
        }else if(network.Group < 2 || network.Group == 8){
            config_oftenFunction.ToastFunction(this, "抱歉，开通易房套餐后才能使用");
        }else{
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.pp_message)
    public void toMessage(){
        MobclickAgent.onEvent(this,"messageNotification_page");//统计消息通知页面访问
        // Message notices need login and a name, through toAction.
        toAction(true, NoticeActivity.class, 0);
    }


    /**
     * Listens for the chat library's unread-count broadcast; it reads noReadCount (0 when absent)
     * and logs the message content, but shows nothing.
     */
    class MysobotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int noReadCount = intent.getIntExtra("noReadCount", 0);
            LogUtils.i("新消息内容:" + intent.getStringExtra("content"));
        }
    }



    // 检查自动呼信息
    private void getAutoCallData()
    {
        // Makes a direct network call, so it must run off the main thread; initdata calls it on
        // its worker thread under netLock, and screen changes go through runOnUiThread.
        Map<String, Object> data = new HashMap<String, Object>();
        int result = network.UpPublicData("User", "AutoCallData", data);
        if (result == 1)
        {
            Log.e("-------", "getAutoCallData: " + network.content);
            Map<String, Object> jsonMap = com.example.tuituivr.config.JsonUtil.parseJsonObjectStrToMapObject(network.content);
            if (jsonMap != null)
            {
                // Stored as an Integer, so readers of freeCallTimes must expect an int.
                SharedPreferencesUtils.setParam(this, "freeCallTimes", Integer.valueOf(jsonMap.get("freeCallTimes").toString()));

                // 判断到期时间
                String endDateStr = jsonMap.get("endDate").toString();
                if (endDateStr.length() > 0)
                {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // Rounds the current UTC time down to a whole day and subtracts the zone's raw
                    // offset, which gives local midnight of the UTC date; in UTC+8 at 10:00 local
                    // time this is midnight of the same day, but before 08:00 local it is the
                    // previous day's midnight.
                    long currDate = System.currentTimeMillis() / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24) - TimeZone.getDefault().getRawOffset();
                    long days = com.example.tuituivr.config.Utils.dateDiff(sf.format(new Date(currDate)), endDateStr, "yyyy-MM-dd HH:mm:ss");
                    // The difference from dateDiff is raised by 1 before it is shown; a result of
                    // 0 or more is shown as a day count, and a negative one as expired.
                    days += 1;

                    // A one-element array, so the runnable below can fill the label text it
                    // writes.
                    final String[] hasdayStr = {""};
                    final long finalDays = days;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the update if the views are gone by the time the runnable runs
                            // on the UI thread.
                            if (autocalldays == null || autocalldays_bo == null) return;
                            if (finalDays >= 0) {
                                hasdayStr[0] = "(" + String.valueOf(finalDays) + "天)";
                                autocalldays.setVisibility(View.VISIBLE);
                                autocalldays_bo.setVisibility(View.VISIBLE);
                            } else {
                                autocalldays.setVisibility(View.GONE);
                                autocalldays_bo.setVisibility(View.GONE);
                                hasdayStr[0] = "(已到期)";
                            }
                            autocalldays.setText(hasdayStr[0]);
                        }
                    });

                    try
                    {
                        Date d = sf.parse(endDateStr);
                        if (d != null)
                        {
                            // The end time is stored in whole seconds as an int; a parse failure
                            // stores 0, the same value as an empty endDate.
                            SharedPreferencesUtils.setParam(this, "autocall_endDate", (int) (d.getTime() / 1000));
                        }
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                        SharedPreferencesUtils.setParam(this, "autocall_endDate", 0);  //到期为0
                    }
                }
                else
                {
                    SharedPreferencesUtils.setParam(this, "autocall_endDate", 0);
                }
            }
        }
    }


    /**
     * Shows a loading dialog, asks the server for the upload data, and then opens the image upload
     * screen with network.content as the data extra, whatever the result code.
     */
    private class CheckUpPicDate extends AsyncTask<Void, String, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the field so onPostExecute and onCancelled can both dismiss it.
            mLoadingDialog = new LoadingDialog(tui_main_activity4.this);
            mLoadingDialog.setMessage("正在请求数据");
            mLoadingDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... mapJobject) {

            Map<String, Object> data = new HashMap<String, Object>();  ////存储上传数据
            return network.UpPublicData("User", "CheckUpPicDate", data);
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Dismisses the dialog before the next screen starts, so it does not stay above it.
            if (mLoadingDialog != null)  mLoadingDialog.dismiss();

            Intent intent = new Intent();
            intent.putExtra("data",  network.content);
            intent.setClass(tui_main_activity4.this, tui_addhouse_image_activity.class);
            startActivity(intent);
            MobclickAgent.onEvent(tui_main_activity4.this,"cloudAtlas_page");//统计云图页面访问
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task only closes the dialog and does not open the upload screen.
            if (mLoadingDialog != null) mLoadingDialog.dismiss();
        }
    }


    /**
     * 发送推送ID到服务器
     */
    private void saveSetData() {
        // Does nothing until there is both a registration ID and a logged-in UID; offline, nothing
        // is sent, and the next resume tries again.
        String pushid = JPushInterface.getRegistrationID(tui_main_activity4.this.getApplicationContext());
       if (pushid.isEmpty() || network.UID < 1) return;
        Map<String, Object> map = new HashMap<String, Object>();  ////存储上传数据
        // The server gets the registration ID together with the fixed type "JG".
        map.put("UserPushID", pushid);
        map.put("UserType", "JG");
        if (ServiceCheck.detect(tui_main_activity4.this)) {
            new SavePHouseSetDataTask().execute(map);
        }
    }
    /**
     * 上传推送ID 只判断是否提交保存成功
     */
    private class SavePHouseSetDataTask extends AsyncTask<Map<String, Object>, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Map<String, Object>... map) {
            // Sends the first map passed to execute while holding netLock, returning the server's
            // result code; nothing in the class acts on that code.
            synchronized (netLock) {
                return network.UpPublicData("PHouse", "SavePushID", map[0]);
            }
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

    //推送通知开启提示
    public void initNotifition(){
        // The prompt appears on every creation of this activity while notifications stay off,
        // because no refusal is remembered.
        if(!isNotificationEnabled(this)){
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitle("开启消息推送通知")
                    .setMessage("开启之后，您分享的房源被人查看，才能立即收到通知")
                    .setMaxEms(14)
                    .setPositive("通知我")
                    .setNegtive("狠心拒绝")
                    .setSingle(false)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // Closes the dialog before leaving for the settings screen, so it is
                            // gone when the user returns.
                            dialog.dismiss();
                            gotoSet();
                        }
                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
    /**
     * 判断是否打开通知
     * */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            // If the check throws, notifications count as disabled and the prompt is shown.
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }
    /**
     * 去设置页面
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // API 26 and later open this app's notification settings through the official package
        // extra; API 21 to 25 use the app_package and app_uid extras; older versions fall back to
        // the app details page.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK lets the settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
