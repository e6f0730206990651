/*
 * Runs the app's home screen: it shows a profile summary for the signed-in user and six grids of
 * shortcut tiles, and sends each tile tap to the login screen, the profile editor or the target
 * screen. The ServiceCheck object held in network carries the session (UID, Name, Group, city and
 * the last response body in content) and is read throughout; onCreate gets it from MyAppData, and
 * onActivityResult reloads it after a login. On every resume, initdata fetches the profile on a
 * worker thread, writes it into network, rebuilds the second tile grid and passes the result code
 * to handler1, which redraws the header and saves the data. The screen also handles JPush
 * registration, uploading the device record, prompts for notification and install permissions, and
 * opening the online customer-service chat.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.mainfloatwindow.ScreenUtils;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class tui_main_activity3 extends AppCompatActivity{
    
    /**
     * ButterKnife.bind in onCreate fills these annotated views, so they are null until that call;
     * the other views are looked up by hand in findviews and getTopView.
     */
    @BindView(R.id.tiptext)
    TextView tiptext;
    @BindView(R.id.tipnum)
    TextView tipnum;
    @BindView(R.id.today_tab)
    RadioButton todayTab;
    @BindView(R.id.contact_tab)
    RadioButton contactTab;
    @BindView(R.id.record_tab)
    RadioButton recordTab;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    
    /**
     * Database helper that is passed to PublicBeen whenever session data is reloaded or saved.
     */
    private SqlInterface dbHelper;
    /**
     * Shared session and request object. PublicBeen.saveSecviceCheckData replaces it as a whole in
     * onCreate and after a login, and initdata changes its fields from a worker thread.
     */
    private ServiceCheck network;
    private LinearLayout ll_buy_group;
    private TextView username, groupname, pushNum, testtime;
    private ImageView photo;

    /**
     * Labels that show the remaining auto-call days; getAutoCallData fills them on the UI thread
     * and hides them once the period has ended.
     */
    private TextView autocalldays, autocalldays_bo;

    /**
     * Six tile grids, each with its own SimpleAdapter and backing list below. Every item click is
     * matched by the tile's label text, not by its position in the grid.
     */
    private DragGridView kuaijie_draggridview, more_draggridview, kuaijie2_draggridview, newhouse_draggridview, renwu_draggridview, bangong_draggridview;
    private SimpleAdapter kjSimpleAdapter, moreSimpleAdapter, kj2SimpleAdapter, nhSimpleAdapter, rwSimpleAdapter, bgSimpleAdapter;
    
    /**
     * Each list holds one map per tile, with the keys item_image (a drawable id) and item_text
     * (the label). The adapters keep references to these same list objects, so the fill methods
     * clear and refill them in place instead of creating new lists.
     */
    private List<Map<String, Object>> kjdataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> moredataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> kj2dataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> nhdataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> rwdataSourceList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> bgdataSourceList = new ArrayList<Map<String, Object>>();

    /**
     * Static so that onDestroy can hand the same intent to MyAppData.exit; startServices assigns
     * it.
     */
    public static Intent serviceintent;
    /**
     * Read from the guide_info preferences; when it is false, initIntroduceView opens the guide
     * screen.
     */
    private boolean haverun;
    
    private MyAppData myApp;
    /**
     * Broadcast action that makes broadcastReceiver open the customer manager screen.
     */
    public static final String PUSHNOTIFY = "com.example.tuitui99.pushontify";
    /* 在线客服 */
    public static final String PUSHUSERID = "com.tuitui99.sharefloatwindow";
    /**
     * Created and registered in regReceiver, and unregistered in onDestroy.
     */
    private MysobotReceiver receiver;
    /**
     * The UpWebPublicData result that handler1 treats as success; the only other code it acts on
     * is -1.
     */
    public final int LOGIN_SUCCESS = 1;
    /**
     * A single Information object reused for every chat launch; sobotChatAction overwrites its
     * fields each time.
     */
    private Information info;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back: reload the profile, report the push ID, then save
        // the push ID to the server. Each of the three steps does its own login and connection
        // checks.
        initdata();
        initpush();
        saveSetData();
    }

    /**
     * From API 26 on, installing downloaded updates needs the per-app permission to install
     * unknown apps. When it is missing, a dialog offers to open that settings page.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 26) {
            boolean canInstall = this.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                appInPerdialog = new AlertDialog.Builder(this).setTitle("温馨提示！").setMessage("请开启安装应用权限，以便接收新的版本！")
                        .setIcon(R.drawable.logo).setPositiveButton("确定", (dialog, which) -> {
                            //注意这个是8.0新API
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                            // Request code 10086 lets onActivityResult find and dismiss this
                            // dialog when the settings page returns.
                            startActivityForResult(intent, 10086);
                        }).setNegativeButton("取消", (dialog, which) -> {
                        }).create();
                appInPerdialog.show();
            }
        }
    }
    /**
     * Kept as a field so that onActivityResult can dismiss it; it stays null until checkPermission
     * shows it.
     */
    private  AlertDialog appInPerdialog;

    /**
     * Unlike onCreate, this uploads the device record on every resume whenever a registration ID
     * exists, without comparing it to the saved PushID. With no ID yet, it initialises JPush so
     * that an ID can be issued later.
     */
    private void initpush() {
        String pushID = JPushInterface.getRegistrationID(getApplicationContext());
        if(!pushID.isEmpty()){
            network.userId=pushID;
            upDeviceInfoData();
        }else{
            JPushInterface.init(this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.html_main_activity2);
        MobclickAgent.onEvent(this, "microShop_homepage");
        // Must follow setContentView, because ButterKnife looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);
        ScreenUtils.initScreen(this);
        dbHelper = new SqlInterface(this);
        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);

        network = myApp.getServiceCheck();
        // Falls back to a new ServiceCheck when the application has none stored yet.
        if (network == null) network = new ServiceCheck(this);

        Beta.checkUpgrade();

        SharedPreferences sp = getSharedPreferences("guide_info", Activity.MODE_PRIVATE);
        haverun = sp.getBoolean("haverun", false);
        // network is reassigned to the object that saveSecviceCheckData returns, which receives
        // the database helper created above.
        network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
        
        // Order matters: views are looked up before adapters are attached, and adapters are
        // attached before click listeners are set. getKj2ListData inside setAdapters already reads
        // network.Group, so network has to be assigned first.
        getTopView();
        findviews();
        setAdapters();
        onClicklisteners();
        initIntroduceView();
        String pushID = JPushInterface.getRegistrationID(getApplicationContext());
        // A non-empty registration ID means push is ready. Push is resumed if it was stopped, and
        // the device record is uploaded only when the ID differs from the PushID saved after the
        // last successful upload.
        if(!pushID.isEmpty()){
            network.userId=pushID;
            if(JPushInterface.isPushStopped(this)){
                JPushInterface.resumePush(this);
            }
            String userPushID = SharedPreferencesUtils.getParam(getApplicationContext(), "PushID", "").toString();
            if(!pushID.equals(userPushID)) {
                upDeviceInfoData();
            }
        }else{
            JPushInterface.init(this);
        }
        // Starts MyService and keeps its intent in serviceintent for onDestroy.
        startServices();

        /* 在线客服 */
        info = new Information();
        LogUtils.isDebug = false;

        regReceiver();
        IntentFilter pushintentFilter = new IntentFilter(PUSHUSERID);
        // This receiver handles LOGIN_FAIL and PUSHNOTIFY. Registering it as not exported means
        // broadcasts from other apps are not delivered to it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOGIN_FAIL");
        intentFilter.addAction(PUSHNOTIFY);
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        /* 权限申请 */
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CALL_PHONE",
                        "android.permission.READ_CALL_LOG",
                        "android.permission.READ_CONTACTS")
                .onGranted(permissions -> {
                    // 权限申请成功回调。
                })
                .onDenied(permissions -> {
                    // 权限申请失败回调。
                })
                .start();

        // Both prompts run at the end of onCreate, after the runtime permission request has
        // already started.
        initNotifition();
        checkPermission();
    }

    /**
     * Builds the device JSON on the calling thread, then posts it from a worker thread, but only
     * when ServiceCheck.detect passes. A positive result is sent to handler as message 1, so the
     * saving work happens on the main thread.
     */
    private void upDeviceInfoData() {
        String infoString = PublicBeen.getDevices(this, network);
        if (ServiceCheck.detect(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (UpDevice(infoString) > 0) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }
    }
    /**
     * Converts the JSON string into a map and sends it as the Devices call of the Realtor group;
     * the int result goes straight back to the caller.
     */
    private int UpDevice(String json) {
        Map<String, Object> databody = new HashMap<String, Object>();
        databody = JsonUtil.parseJsonObjectStrToMap(json);
        return network.UpPublicData("Realtor", "Devices", databody);
    }
    /**
     * Message 1 means the device upload succeeded. The current registration ID is stored as
     * PushID, and onCreate compares against it to skip repeat uploads; base session data is saved
     * as well.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String RegId = JPushInterface.getRegistrationID(getApplicationContext());
                SharedPreferencesUtils.setParam(getApplicationContext(), "PushID", RegId);
                PublicBeen.saveBaseData(network, dbHelper);
            }
        }
    };

    private void initIntroduceView() {
        if (!haverun) {
            Intent intent = new Intent(this, tui_guide_activity.class);
            startActivity(intent);
        }
    }

    /**
     * For PUSHNOTIFY while the app is in front, the customer manager opens on top. Otherwise this
     * activity is first started in a new task and the customer manager is started above it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PUSHNOTIFY.equals(intent.getAction())){
                if(isAppOnForeground(context)){
                    startActivity(new Intent(tui_main_activity3.this,CustomerManagerActivity.class));
                } else {
                    Intent intent1 = new Intent(context, tui_main_activity3.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivities(new Intent[]{intent1});
                    startActivity(new Intent(tui_main_activity3.this,CustomerManagerActivity.class));
                }
            } else if (intent.getAction().equals("LOGIN_FAIL")) {
                Intent intent1 = new Intent(tui_main_activity3.this, LoginActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent1, 1);
            }
        }
    };

    /**
     * The buy-group row starts hidden; setMianDatas and onActivityResult decide when it appears.
     */
    private void getTopView() {
        ll_buy_group = (LinearLayout) findViewById(R.id.ll_buy_group);
        ll_buy_group.setVisibility(View.GONE);
    }
    /**
     * A user with a name goes to the payment screen; a user without one is sent to complete the
     * profile first.
     */
    public void MetBuyGroupChange(View view) {
        if (!Utils.isEmpty(network.Name)) {
            Intent intent = new Intent();
            intent.setClass(this, tui_pay_activity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, tui_editpersonal_activity.class);
            startActivity(intent);
        }
    }
    
    private void startServices() {
        serviceintent = new Intent();
        serviceintent.setClass(this, MyService.class);
        startService(serviceintent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MyAppData.exit receives the same intent that startServices used to start the service.
        MyAppData.getInstance().exit(serviceintent);
        // Both receivers registered in onCreate are unregistered here.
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
     * Fills the header from the values currently in network. Any field whose source is empty keeps
     * its previous text.
     */
    private void setMianDatas() {
        if (network.UID > 0) {
            // For a logged-in user the row is hidden when msn equals "2001" and shown for any
            // other value; with no login its visibility is left unchanged.
            if (network.msn.equals("2001")) {
                ll_buy_group.setVisibility(View.GONE);
            } else {
                ll_buy_group.setVisibility(View.VISIBLE);
            }
        }
        if (network.UID > 0) {
            // The "未填写" placeholder is written first, and the next check overwrites it when Name
            // is non-empty, so a logged-in user with an empty Name sees the placeholder.
            username.setText("未填写");
        }
        if (!Utils.isEmpty(network.Name)) {
            username.setText(network.Name);
        }
        if (!Utils.isEmpty(network.GroupName)) {
            groupname.setText(network.GroupName);
        }
        if (!Utils.isEmpty(network.PushRestNum)) {
            // Example: PushRestNum "12" is shown as "12套", and TestTime "30" below is shown as
            // "30天".
            pushNum.setText(network.PushRestNum + "套");
        }
        if (!Utils.isEmpty(network.TestTime)) {
            testtime.setText(network.TestTime + "天");
        }
        // The photo is loaded only when the path contains "tuitui99/", and the default photo
        // drawable is passed to ImageUtil.
        if (!Utils.isEmpty(network.Photo) && network.Photo.contains("tuitui99/")) {
            ImageUtil.setImages(null, photo,
                    network.Photo, R.drawable.photo);
        }
    }

    /**
     * Bound to two views by raw resource id. With no login (UID below 1) it opens the login screen
     * with request 1; otherwise it shows the reminder toast and opens the profile editor, even
     * when the profile is already complete.
     */
    @OnClick({2131298881, 2131297701})
    public void toEditPersonal() {
        if (network.UID < 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        } else {
            config_oftenFunction.ToastFunction(this, "请先完善资料，填写姓名和身份证");
            Intent intent = new Intent(this, tui_editpersonal_activity.class);
            startActivity(intent);
        }
    }
    
    // 获取服务器数据
    private void initdata() {
        // Runs only with a logged-in UID or a stored Cookie longer than two characters. The header
        // is redrawn at once from cached values, and then a worker thread requests the "my" data,
        // provided ServiceCheck.detect passes.
        if (network.UID > 0 ||
                SharedPreferencesUtils.getParam(getApplicationContext(), "Cookie", "").toString().length() > 2){
            setMianDatas();
            if (ServiceCheck.detect(this)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> databody = new HashMap<String, Object>();
                        // The response body is read from network.content. The result code is sent
                        // to handler1 whether or not parsing took place.
                        int i = network.UpWebPublicData("my", null, null);
                        if (i == 1) {
                            Log.e("0000", "run: " + network.content);
                            Map<String, Object> objectMap = JsonUtil.parseJsonObjectStrToMap(network.content);
                            if (objectMap != null) {
                                // A missing or empty Group becomes -1 instead of reaching
                                // parseInt. Example: Group "" gives -1, and Group "8" gives 8.
                                network.Group = Integer.parseInt((objectMap.get("Group")!=null
                                        && objectMap.get("Group").toString().length()>0)
                                        ? objectMap.get("Group").toString():"-1");
                                network.UID = Integer.parseInt(objectMap.get("UID").toString());
                                network.city = objectMap.get("City").toString();
                                network.Name = objectMap.get("Name").toString();
                                network.mobile = objectMap.get("Mobile").toString();
                                network.company1 = objectMap.get("Company1").toString();
                                network.TestTime = objectMap.get("RestDays").toString();
                                network.GroupName = objectMap.get("GroupCN").toString();
                                network.MaxPushNum = objectMap.get("MaxPushNum").toString();
                                network.PushRestNum = objectMap.get("PushRestNum").toString();
                                network.imgURL = objectMap.get("pathurl").toString();

                                DownPicBeen picBeen = new DownPicBeen();
                                picBeen.setType("Photo");
                                picBeen.setUrl(objectMap.get("Photo").toString());
                                picBeen.setUpdateImg(true);
                                picBeen = PublicBeen.toDownPic(picBeen, network);
                                network.Photo = picBeen.getPaths();
                                // The key joins city and UID, so city "12" and UID 345 give
                                // "12345Consultant"; the key on the next call would then be
                                // "12item".
                                SharedPreferencesUtils.setParam(getApplicationContext(), network.city + network.UID + "Consultant",
                                          objectMap.get("MostSalesList").toString());
                                // cityRound is stored only when it is longer than six characters;
                                // a shorter or missing value stores an empty string.
                                SharedPreferencesUtils.setParam(getApplicationContext(), network.city + "item",
                                        (objectMap.get("cityRound")!=null && objectMap.get("cityRound").toString().length() > 6)
                                        ? objectMap.get("cityRound").toString():"");

                                // These three run on the worker thread. updataUi posts the grid
                                // rebuild to the UI thread, getAutoCallData makes its own blocking
                                // request, and saveSetData starts an AsyncTask.
                                updataUi();
                                //触动更新数据
                                getAutoCallData();
                                saveSetData();
                            }
                        }
                        handler1.sendEmptyMessage(i);
                    }
                }).start();
            }
        }
    }
    /**
     * Rebuilds the second tile list so that a new Group value can swap the tile set, then notifies
     * its adapter. Both steps run on the UI thread because the list backs an adapter on screen.
     */
    public void updataUi(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getKj2ListData();
                kj2SimpleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the result of UpWebPublicData. On 1 it ends the pull-to-refresh animation after
     * 2000 ms, redraws the header, saves session data and stores network back on the application,
     * then sends a user without a name to the profile editor.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == LOGIN_SUCCESS) {
                refreshScrollView.finishRefresh(2000);
                Log.e("ddddd", "onRefresh:6 ");
                setMianDatas();
                PublicBeen.saveBaseData(network, dbHelper);
                myApp.setServiceCheck(network);
                if (Utils.isEmpty(network.Name)) {
                    config_oftenFunction.ToastFunction(tui_main_activity3.this, "请先完善资料，填写姓名和身份证");
                    startActivity(new Intent(tui_main_activity3.this, tui_editpersonal_activity.class));
                }
            }
            // On -1 it ends the refresh and shows errInfo when there is one; other result codes
            // are ignored here.
            if (msg.what == -1) {
                refreshScrollView.finishRefresh(2000);
                if (!Utils.isEmpty(network.errInfo)) {
                    Toast.makeText(tui_main_activity3.this, network.errInfo, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Shared gate for tile navigation. Several callers set myApp.userindex just before calling it,
     * so that value is already assigned when the target activity starts.
     */
    public void toAction(boolean isLogin, Class activity, int type) {
        // This branch only shows a toast; the checks below still run and can start the target.
        if (type == 1 && network.Group < 2) {
            config_oftenFunction.ToastFunction(this, "你还没有该权限，请更换套餐");
        }

        // A call that needs a login and has UID below 1 opens the login screen with request 1.
        // Otherwise an empty Name sends the user to the profile editor, whether or not isLogin was
        // set, and only after both checks pass is the target started.
        if (isLogin && network.UID < 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        } else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(this, "请先完善资料，填写姓名和身份证");
            Intent intent = new Intent(this, tui_editpersonal_activity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, activity);
            startActivity(intent);
        }
    }

    // 点击事件监听
    private void onClicklisteners() {
        // Every grid handler reads the tapped cell's item_text view and matches it by substring,
        // so the order of the branches decides which one wins if a label contains another label's
        // text.
        kuaijie_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                String txt = tv.getText().toString();
                
                if (txt.contains("高级功能")) {
                    MobclickAgent.onEvent(tui_main_activity3.this, "advancedFunction_page");
                    // The URL takes network.CityNameJX as the host prefix and network.v5 as the
                    // first path segment, so both come from the loaded session.
                    myApp.userindex = "http://" + network.CityNameJX + ".estate.example/"+ network.v5 +"/?wx/userindex.html";
                    toAction(true, TXWebView.class,0);
                }  else if (txt.contains("考勤打卡")) {
                    myApp.userindex = "https://oa.estate.example/?d=we&m=ying&a=daka";
                    toAction(true, oa.class,0);
                } else if(txt.contains("代办流程")) {
                    myApp.userindex =  "https://oa.estate.example/?m=ying&d=we&num=daiban";
                    toAction(true, oa.class,0);
                }
            }
        });
        
        more_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                String txt = tv.getText().toString();
                // Each of the three tiles has its own method, which applies its own login and
                // group checks.
                if (txt.contains("私域营销")){
                    toHouseBaby();
                }  else if (txt.contains("全景制作")) {
                    toTuituiVR();
                } else if (txt.contains("微营销")) {
                    toWyx();
                }
            }
        });
        
        kuaijie2_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                String txt = tv.getText().toString();
                // Records an analytics event, points userindex at the owner-listing page, and then
                // goes through the toAction checks.
                if (txt.contains("业主房源")) {
                    MobclickAgent.onEvent(tui_main_activity3.this, "homeownersMarket_page");
                        myApp.userindex = "http://" + network.CityNameJX + ".estate.example/"+ network.v5 +"/?wx/owner/subscribe/6.html";
                        toAction(true, PhouseWebView.class, 0);
                }  else if (txt.contains("云传图")) {
                    if (network.UID == 0) {
                        Intent intent = new Intent(tui_main_activity3.this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    } else if (Utils.isEmpty(network.Name)) {
                        config_oftenFunction.ToastFunction(tui_main_activity3.this, "请先完善资料，填写姓名和身份证");
                        startActivity(new Intent(tui_main_activity3.this, tui_editpersonal_activity.class));
                    } else if (ServiceCheck.detect(tui_main_activity3.this)) {
                        new CheckUpPicDate().execute();
                    } else {
                        config_oftenFunction.ToastFunction(tui_main_activity3.this, "请检查网络");
                    }
                } else if(txt.contains("系统设置")) {
                    toAction(true, SettingActivity.class, 0);
                } else if (txt.contains("高级功能")) {
                    MobclickAgent.onEvent(tui_main_activity3.this, "advancedFunction_page");
                    myApp.userindex = "http://" + network.CityNameJX + ".estate.example/"+ network.v5 +"/?wx/userindex.html";
                    toAction(true, TXWebView.class, 0);
                } else if (txt.contains("房源搬家")) {
                    myApp.userindex = "http://" + network.CityNameJX + ".estate.example/"+ network.v5 +"/?my/else/move.html";
                    toAction(true, TXWebView.class, 0);
                } else if (txt.contains("费用计算")) {
                    MobclickAgent.onEvent(tui_main_activity3.this, "Costing_page");
                    toAction(true, tui_calculator_activity.class, 0);
                } else if (txt.contains("客源管理")) {
                    MobclickAgent.onEvent(tui_main_activity3.this, "sourceManagement_page");
                    toAction(true, CustomerManagerActivity.class, 0);
                } else if (txt.contains("管理出售")) {
                        MobclickAgent.onEvent(tui_main_activity3.this, "managementSale_page");
                        myApp.userindex = "http://" + network.CityNameJX + ".estate.example/"+ network.v5 +"/?wx/data/house/6.html";
                        toAction(true, TXWebView.class,0);
                } else if (txt.contains("管理出租")) {
                        MobclickAgent.onEvent(tui_main_activity3.this, "managementRental");
                        myApp.userindex = "http://" + network.CityNameJX + ".estate.example/" + network.v5 + "/?wx/data/house/3.html";
                        toAction(true, TXWebView.class, 0);
                } else if (txt.contains("在线客服")) {
                    // Starts the customer-service chat directly, with no login or name check.
                    sobotChatAction();
                }
            }
        });
        
        newhouse_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                tv.getText().toString();
            }
        });
        
        renwu_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                tv.getText().toString();
            }
        });
        
        bangong_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_text);
                String text = tv.getText().toString();
                // All three labels set the same userindex. Any other label leaves the previous
                // userindex in place and still calls toAction.
                if (text.contains("人事管理")) {
                    myApp.userindex = "https://oa.estate.example/?m=index&d=we";
                } else if (text.contains("流程管理")) {
                    myApp.userindex = "https://oa.estate.example/?m=index&d=we";
                } else if (text.contains("合同管理")) {
                    myApp.userindex = "https://oa.estate.example/?m=index&d=we";
                }
                toAction(true, oa.class,0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Request 1 comes from every place that opens LoginActivity,
        // and 10086 comes from checkPermission.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // After a login, network is reloaded, the profile is fetched again and the
                // buy-group row is shown. setMianDatas, run by initdata and again by handler1, can
                // hide the row again depending on msn.
                network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
                initdata();
                ll_buy_group.setVisibility(View.VISIBLE);
            }
            if(requestCode ==  10086){
                if(appInPerdialog != null){
                    appInPerdialog.dismiss();
                }
            }
        }
    }
    
    /**
     * handler1 uses this to end the refresh animation, so findviews has to run before any initdata
     * result arrives.
     */
    private RefreshLayout refreshScrollView ;
    private void findviews() {
        autocalldays = (TextView) findViewById(R.id.autocalldays);
        autocalldays_bo = (TextView) findViewById(R.id.autocalldays_bo);
        refreshScrollView = (RefreshLayout) findViewById(R.id.refresh_view);
        refreshScrollView.setEnableLoadMore(false);
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With no login the spinner just stops after 2000 ms.
                if( network.UID < 1){
                    refreshlayout.finishRefresh(2000);
                }else {
                    // A one-shot Handler waits 300 ms, then checks the connection again. With a
                    // connection it calls initdata, whose handler1 message ends the refresh;
                    // without one it ends the refresh directly.
                    new Handler() {
                        public void handleMessage(android.os.Message msg) {
                            if (ServiceCheck.detect(tui_main_activity3.this)) {
                                initdata();
                            } else {
                                refreshlayout.finishRefresh(2000);
                            }
                        }
                    }.sendEmptyMessageDelayed(0, 300);
                }
            }
        });
        kuaijie_draggridview = (DragGridView) findViewById(R.id.kuaijie_draggridview);
        more_draggridview = (DragGridView) findViewById(R.id.more_draggridview);
        kuaijie2_draggridview = (DragGridView) findViewById(R.id.kuaijie2_draggridview);
        newhouse_draggridview = (DragGridView) findViewById(R.id.newhouse_draggridview);
        renwu_draggridview = (DragGridView) findViewById(R.id.renwu_draggridview);
        bangong_draggridview = (DragGridView) findViewById(R.id.bangong_draggridview);
        
        //4个姓名和图片...
        username = (TextView) findViewById(R.id.username);
        groupname = (TextView) findViewById(R.id.groupname);
        pushNum = (TextView) findViewById(R.id.pushNum);
        testtime = (TextView) findViewById(R.id.testtime);
        photo = (ImageView) findViewById(R.id.photo);
    }
    
    // 设置数据源和适配器
    private void setAdapters() {
        //设置简单的适配器
        getKjListData(); 
        getMoreListData(); 
        getKj2ListData();  
        getNhListData();  
        getRwListData(); 
        getBgListData(); 
        
        kjSimpleAdapter = new SimpleAdapter(this, kjdataSourceList, R.layout.grid_item2, new String[] {
                "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
        moreSimpleAdapter = new SimpleAdapter(this, moredataSourceList, R.layout.grid_item2, new String[] {
                "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
        kj2SimpleAdapter = new SimpleAdapter(this, kj2dataSourceList, R.layout.grid_item2, new String[] {
                "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
        nhSimpleAdapter = new SimpleAdapter(this, nhdataSourceList, R.layout.grid_item2, new String[] {
                "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
        rwSimpleAdapter = new SimpleAdapter(this, rwdataSourceList, R.layout.grid_item2, new String[] {
                "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
        bgSimpleAdapter = new SimpleAdapter(this, bgdataSourceList, R.layout.grid_item2, new String[] {
                "item_image", "item_text" }, new int[] { R.id.item_image, R.id.item_text });
        
        kuaijie_draggridview.setAdapter(kjSimpleAdapter);
        more_draggridview.setAdapter(moreSimpleAdapter);
        kuaijie2_draggridview.setAdapter(kj2SimpleAdapter);
        newhouse_draggridview.setAdapter(nhSimpleAdapter);
        renwu_draggridview.setAdapter(rwSimpleAdapter);
        bangong_draggridview.setAdapter(bgSimpleAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        // Back does not finish this activity. The default home activity is resolved and launched
        // in a new task, and returning true consumes the key, so this screen stays alive in the
        // background.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PackageManager pm = getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            startActivitySafely(launchIntent);
            
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void startActivitySafely(Intent intent) {
        
        // NEW_TASK is added because the target is the home activity resolved from the system. A
        // missing activity or a SecurityException ends in a short toast instead of an uncaught
        // exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            
            Toast.makeText(this, "null", Toast.LENGTH_SHORT)
                    .show();
        } catch (SecurityException e) {
            
            Toast.makeText(this, "null", Toast.LENGTH_SHORT)
                    .show();
        }
    }
    
    @OnClick(R.id.record_tab)
    public void toMessage(){
        // Opens the notice screen through toAction, so it needs a login and a name.
        MobclickAgent.onEvent(this, "messageNotification_page");
        toAction(true, NoticeActivity.class, 0);
    }

    /**
     * A logged-in user with Group 2 or higher opens MainActivity from the hb package, except Group
     * 8, which gets the same refusal toast as the lower groups. Example: Group 1 or 8 gets the
     * toast, and Group 2 or 60 opens the screen.
     */
    public void toHouseBaby() {
        MobclickAgent.onEvent(this, "homepage");
        if (network.UID < 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        } else if(network.Group >= 2 && network.Group != 8){
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        } else {
            config_oftenFunction.ToastFunction(this, "抱歉，开通推推套餐后才能使用");
        }
    }

    /**
     * Needs UID above 0 and a non-empty city; otherwise it shows a toast and opens login with
     * request 1. The URL adds a marketing key after the user-center page, and toAction then
     * applies its own name check.
     */
    public void toWyx() {
        if (network.UID > 0 &&
                network.city != null &&
                network.city.length() > 0
                ) {
            myApp.userindex = "http://" + network.CityNameJX
                    + ".estate.example/"+ network.v5 +"/?wx/marketing/usercenter.html="
                    + "&key=marketing_marketing";
            toAction(true, TXWebView.class,0);
        } else {
            ToastUtil.showToast(this, "请登录微店帐号");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Runs on initdata's worker thread and blocks on the AutoCallData request. On result 1 it
     * stores freeCallTimes, then turns endDate into a remaining-day count for the labels and a
     * stored end time.
     */
    private void getAutoCallData() {
        Map<String, Object> databody = new HashMap<String, Object>();
        int i = network.UpPublicData("User", "AutoCallData", databody);
        if (i == 1) {
            Log.e("-------", "getAutoCallData: " + network.content);
            Map<String, Object> objectMap = com.example.tuituivr.config.JsonUtil.parseJsonObjectStrToMapObject(network.content);
            if (objectMap != null) {
                SharedPreferencesUtils.setParam(this, "freeCallTimes", Integer.valueOf(objectMap.get("freeCallTimes").toString()));
                String endDate = objectMap.get("endDate").toString();
                if (endDate.length() > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // Rounds the current time down to a multiple of 86400000 ms, which is a UTC
                    // day boundary, then subtracts the zone's raw offset so the value formats as
                    // 00:00:00 local time on that UTC date. Example: in a zone at +8 h, the
                    // boundary minus 28800000 ms prints as that date at 00:00:00.
                    long d = System.currentTimeMillis() / 86400000 * 86400000 - TimeZone.getDefault().getRawOffset();
                    String startTime = sdf.format(new Date(d));
                    // One day is added to the dateDiff result. A total of zero or more is shown,
                    // for example "(5天)" for 5; a negative total hides both labels and sets the
                    // text to "(已到期)".
                    long day = com.example.tuituivr.config.Utils.dateDiff(startTime, endDate, "yyyy-MM-dd HH:mm:ss") + 1;
                    // A one-element array, so that the Runnable below can assign the text while
                    // the captured variable stays effectively final.
                    String[] finalDay = {""};
                    Date date ;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the label update if either view was not found.
                            if (autocalldays != null && autocalldays_bo != null) {
                                if (day >= 0) {
                                    finalDay[0] = "(" + String.valueOf(day) + "天)";
                                    autocalldays.setVisibility(View.VISIBLE);
                                    autocalldays_bo.setVisibility(View.VISIBLE);
                                } else {
                                    autocalldays.setVisibility(View.GONE);
                                    autocalldays_bo.setVisibility(View.GONE);
                                    finalDay[0] = "(已到期)";
                                }
                                autocalldays.setText(finalDay[0]);
                            }
                        }
                    });
                    try {
                        date = sdf.parse(endDate);
                        if (date != null) {
                            // Milliseconds divided by 1000 give epoch seconds, cast to int and
                            // stored under autocall_endDate.
                            SharedPreferencesUtils.setParam(this, "autocall_endDate", (int) (date.getTime() / 1000));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // An endDate that cannot be parsed stores 0, the same as an empty endDate
                        // in the branch below.
                        SharedPreferencesUtils.setParam(this, "autocall_endDate", 0);
                    }
                } else {
                    SharedPreferencesUtils.setParam(this, "autocall_endDate", 0);
                }
            }
        }
    }
    
    /**
     * Shows a loading dialog on the UI thread, runs the CheckUpPicDate request in the background,
     * then dismisses the dialog and opens the image upload screen with network.content as the data
     * extra.
     */
    private class CheckUpPicDate extends AsyncTask<Void, String, Integer>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(tui_main_activity3.this);
            mLoadingDialog.setMessage("正在请求数据");
            mLoadingDialog.show();
        }
        
        @Override
        protected Integer doInBackground(Void... params) {
            Map<String, Object> databody = new HashMap<String, Object>();
            return network.UpPublicData("User", "CheckUpPicDate", databody);
        }
        
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

            // The result code is not inspected, so the upload screen opens with whatever content
            // the last request left behind.
            Intent intent = new Intent();
            intent.putExtra("data", network.content);
            intent.setClass(tui_main_activity3.this, tui_addhouse_image_activity.class);
            startActivity(intent);
            MobclickAgent.onEvent(tui_main_activity3.this, "cloudAtlas_page");
        }
        
        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }
    
    /**
     * Sends the JPush registration ID, tagged with UserType "JG", as the PHouse SavePushID call.
     * This happens only when an ID exists, the user is logged in and ServiceCheck.detect passes;
     * it is called from onResume and again from initdata's worker thread after each profile load.
     */
    private void saveSetData() {
        String pushID = JPushInterface.getRegistrationID(getApplicationContext()) ;
        if (!pushID.isEmpty() && network.UID >= 1 ) {
            Map<String, Object> mapdata = new HashMap<String, Object>();
            mapdata.put("UserPushID",pushID);
            mapdata.put("UserType","JG");
            if (ServiceCheck.detect(this)) {
                new SavePHouseSetDataTask().execute(mapdata);
            }
        }
    }

    /**
     * Only doInBackground does work; onPostExecute receives the result and takes no action on it.
     */
    private class SavePHouseSetDataTask extends AsyncTask<Map<String, Object>, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Map<String, Object>... params) {
            Map<String, Object> databody = params[0];
            return network.UpPublicData("PHouse", "SavePushID", databody);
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

    /**
     * 是否打开通知
     */
    public void initNotifition() {
        // Checked on every onCreate. While notifications are off, a dialog offers to open the
        // settings; the positive button calls gotoSet and the negative button only closes the
        // dialog.
        if (!isNotificationEnabled(this)) {

            final CommonDialog dialog = new CommonDialog(this);

            dialog.setTitle("开启消息推送通知")
                    .setMessage("开启之后，您分享的房源被人查看，才能立即收到通知")
                    .setMaxEms(14)
                    .setPositive("通知我")
                    .setNegtive("狠心拒绝")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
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


    /**
     * 系统通知是否开启
     *
     * @return 系统通知是否开启
     */
    private boolean isNotificationEnabled(Context context) {
        // Any exception counts as disabled, so the prompt is shown instead of skipped.
        boolean isOpened;
        try {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            isOpened = notification.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            isOpened = false;
        }
        return isOpened;
    }

    private void gotoSet() {
        Intent localIntent = new Intent();
        // API 26 and later pass the package through EXTRA_APP_PACKAGE. APIs 21 to 25 pass
        // app_package and app_uid extras to the same action, and older versions open the app
        // details page.
        if (Build.VERSION.SDK_INT >= 26) { // android 8.0引导
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {// android 5.0-7.0
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }

        // NEW_TASK is set in all three branches before the settings screen is started.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(localIntent);
    }

    /**
     * Image ids and labels are parallel arrays read at the same index. The loop runs over the
     * image array, so both arrays need the same length.
     */
    private void getKjListData() {
        kjdataSourceList.clear();
        int iamgeId[] = new int[]{R.drawable.kaoqin, R.drawable.daiban,
                R.drawable.proico,
                R.drawable.kehubaobei,
                R.drawable.dianhuarenwu};
        String itemTxt[] = new String[]{"考勤打卡", "代办流程",
                "高级功能",
                "客户报备", "电话任务"};
        for (int i = 0; i < iamgeId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", iamgeId[i]);
            map.put("item_text", itemTxt[i]);
            kjdataSourceList.add(map);
        }
    }
    private void getMoreListData() {
        moredataSourceList.clear();
        int iamgeId[] = new int[]{R.drawable.yingxiao,
                R.drawable.quanjing,
                R.drawable.fangxiaowen};
        String itemTxt[] = new String[]{"私域营销",
                "全景制作", "微营销"};
        for (int i = 0; i < iamgeId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", iamgeId[i]);
            map.put("item_text", itemTxt[i]);
            moredataSourceList.add(map);
        }
    }
    /**
     * Builds eight tiles. For Group 60 or 61 the fourth tile changes from "高级功能" to "房源搬家" with
     * its own icon, and the other seven stay as they are.
     */
    private void getKj2ListData() {
        kj2dataSourceList.clear();
        int iamgeId[] = new int[]{R.drawable.index03wx, R.drawable.index04wx,
                R.drawable.indexbtn5,
                R.drawable.proico,
                R.drawable.indexbtn3,
                R.drawable.indexbtn6,
                R.drawable.indexbtn10,
                R.drawable.indexbtn11
        };
        String itemTxt[] = new String[]{"管理出售", "管理出租",
                "业主房源",
                "高级功能",
                "客源管理",
                "费用计算",
                "云传图",
                "系统设置",};
        // updataUi calls this after each profile load, so the swap follows changes to Group
        // without restarting the screen.
        if (network.Group == 60 || network.Group == 61) {
            iamgeId = new int[]{R.drawable.index03wx,
                    R.drawable.index04wx,
                    R.drawable.indexbtn5,
                    R.drawable.index19,
                    R.drawable.indexbtn3,
                    R.drawable.indexbtn6,
                    R.drawable.indexbtn10,
                    R.drawable.indexbtn11
            };
            itemTxt = new String[]{"管理出售", "管理出租",
                    "业主房源",
                    "房源搬家",
                    "客源管理",
                    "费用计算",
                    "云传图",
                    "系统设置"
            };
        }

        for (int i = 0; i < iamgeId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", iamgeId[i]);
            map.put("item_text", itemTxt[i]);
            kj2dataSourceList.add(map);
        }
    }
    /**
     * Same map layout as the other lists; these labels are not matched by any branch in
     * onClicklisteners.
     */
    private void getNhListData() {
        nhdataSourceList.clear();
        int iamgeId[] = new int[]{R.drawable.daili,
                R.drawable.kehubaobei};
        String itemTxt[] = new String[]{"新房代办",
                "客户报备"};
        for (int i = 0; i < iamgeId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", iamgeId[i]);
            map.put("item_text", itemTxt[i]);
            nhdataSourceList.add(map);
        }
    }
    private void getRwListData() {
        rwdataSourceList.clear();
        int iamgeId[] = new int[]{R.drawable.dianhuarenwu,
                R.drawable.jilu,
                R.drawable.indexbtn3};
        String itemTxt[] = new String[]{"电话任务", "电话记录", "客户管理"};
        for (int i = 0; i < iamgeId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", iamgeId[i]);
            map.put("item_text", itemTxt[i]);
            rwdataSourceList.add(map);
        }
    }
    /**
     * The labels here are the ones the bangong grid handler matches to set userindex.
     */
    private void getBgListData() {
        bgdataSourceList.clear();
        int iamgeId[] = new int[]{R.drawable.renshi,
                R.drawable.liucheng,
                R.drawable.hetong};
        String itemTxt[] = new String[]{"人事管理", "流程管理", "合同管理"};
        for (int i = 0; i < iamgeId.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_image", iamgeId[i]);
            map.put("item_text", itemTxt[i]);
            bgdataSourceList.add(map);
        }
    }


    /**
     * Copies profile fields from network into the shared Information object and then starts the
     * chat.
     */
    private void sobotChatAction() {
        MobclickAgent.onEvent(this, "onlineCustomerService_page");
        Map<String, String> map = new HashMap<>();
        // customField2 is company1, followed by "-" and company2 when company2 is non-empty.
        // Example: "A" and "B" give "A-B", while "A" and "" give "A".
        map.put("customField2", network.company1 + (network.company2.isEmpty() ? "" : "-" + network.company2));
        info.setCustomerFields(map);
        info.setUseRobotVoice(false);
        //设置该用户的手机号
        info.setTel(network.mobile);
        //设置该用户的姓名
        info.setRealname(network.CityName.length() > 1 ? network.Name + "-" + network.CityName : network.Name);
        //设置该用户的邮箱
        info.setEmail(network.email);
        //设置该用户的昵称
        info.setUname(network.userName);
        //不带咨询内容
        info.setConsultingContent(null);
        //设置该用户的帐号
        info.setUid(String.valueOf(network.UID));
        //0为不转人工
        info.setTranReceptionistFlag(0);
        info.setArtificialIntelligence(false);
        //语音开关
        info.setUseVoice(true);
        //满意度开关
        info.setShowSatisfaction(true);
        // The app key is read from the SobotAppKey entry in the manifest meta-data. With no key, a
        // toast is shown and no chat starts.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String apiKey = appInfo.metaData.getString("SobotAppKey");

        if (!TextUtils.isEmpty(apiKey)) {
            info.setAppkey(apiKey);
            //设置聊天窗口的标题
            SobotApi.setChatTitleDisplayMode(getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服");
            //开启通知并设置图标
            SobotApi.setNotificationFlag(getApplicationContext(), true, R.drawable.logo, R.drawable.logo);
            SobotApi.setEvaluationCompletedExit(getApplicationContext(), true);
            // 打开智齿窗口
            SobotApi.startSobotChat(this, info);
        } else {
            ToastUtil.showToast(this, "AppKey 不能为空 ！！！");
        }
    }

    //注册广播
    private void regReceiver() {
        // Creates the receiver only once and registers it for the unread-count broadcast;
        // onDestroy unregisters the same instance.
        if (receiver == null) {
            receiver = new MysobotReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sobot_unreadCountBrocast");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Uses the same login-and-city guard as toWyx and passes UID and the city id to the panorama
     * screen as extras.
     */
    public void toTuituiVR() {
        MobclickAgent.onEvent(this, "panoramaProduction_page");
        if (network.UID > 0 &&
                network.city != null &&
                network.city.length() > 0
               ) {

            Intent intent = new Intent();
            intent.setClass(this, vr_main_activity.class);
            intent.putExtra("UID", network.UID);
            intent.putExtra("cityId", network.city);
            startActivity(intent);
        } else {
            ToastUtil.showToast(this, "请登录微店帐号");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }
    
     /**
      * Logs the content extra of each unread-count broadcast that regReceiver registered it for.
      */
     class MysobotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int count = intent.getIntExtra("noReadCount", 0);
            LogUtils.i("新消息内容:" + intent.getStringExtra("content"));
        }
    }
    /**
     * Compares this app's package with the top activity of the most recent task; an empty task
     * list counts as not in front.
     */
    public boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningTaskInfo> runningTasks = am
                .getRunningTasks(1);
        if (runningTasks.size() > 0)
            if (packageName.equals(runningTasks.get(0).topActivity
                    .getPackageName())) {
                return true;
            }
        return false;
    }
}
