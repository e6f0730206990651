/*
 * Builds the main tab screen. onCreate starts the background service and registers the activity
 * with MyApplication. It then wires five fragments into the static tab layout and may prompt for
 * notification permission or for missing profile data. Selecting a tab reloads that tab's fragment
 * and then calls getData, which posts the stored openid to the message-list endpoint and turns the
 * returned counts into red dots on tabs 2, 3 and 4. onResume and onNewIntent can jump to tab 0 or
 * tab 2 depending on a stored or intent "from" value, and onDestroy cancels requests tagged with
 * this activity.
 */
package com.example.hb;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;

import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.CommonDialog;
import com.example.hb.entity.IAddListener;
import com.example.hb.entity.TabEntity;
import com.example.hb.fragment.Fragment1;
import com.example.hb.fragment.Fragment2;
import com.example.hb.fragment.Fragment3;
import com.example.hb.fragment.Fragment4;
import com.example.hb.fragment.Fragment5;
import com.example.hb.service.WDService;
import com.example.hb.toast.T;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hosts the five bottom tabs. Each tab position indexes mTitles, both icon arrays and mFragments
 * together, so all four must keep the same length and order.
 */
public class MainActivity extends AppCompatActivity implements IAddListener {
    private String[] mTitles = {"首页", "发现", "访客", "消息", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.note,R.mipmap.find, R.mipmap.visitor, R.mipmap.message,  R.mipmap.mine};
    private int[] mIconSelectIds = {
            R.mipmap.noteon,R.mipmap.findon, R.mipmap.visitor_on,  R.mipmap.messageon,R.mipmap.mineon,};

    /**
     * Filled once in onCreate from index i of mTitles, mIconSelectIds and mIconUnselectIds, so an
     * icon array shorter than mTitles would throw inside that loop.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The field names do not follow tab order: messageFragment is a Fragment3 at position 3 and
     * visitorFragment is a Fragment5 at position 2, as fixed by the add order in onCreate.
     */
    private Fragment1 homeFragment;
    private Fragment2 findFragment;
    private Fragment3 messageFragment;
    private Fragment4 mineFragment;
    private Fragment5 visitorFragment;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * This is static, so it holds the tab layout of the most recently created MainActivity until
     * that activity is destroyed.
     */
    public static CommonTabLayout mTabLayout_2;
    private View mDecorView;
    private TextView messageView;

    /**
     * Set true in onResume and false in onPause; public and static so it can be read without a
     * reference to the activity.
     */
    public static boolean isForeground = false;
    /**
     * Holds the intent used to start WDService; it is reassigned on every onCreate.
     */
    public static Intent serviceintent;
    BridgeWebView webView;

    private long clickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //首页统计
        MobclickAgent.onEvent(this, "homepage");
        // On recreation, every back-stack entry is popped at once (null name plus
        // POP_BACK_STACK_INCLUSIVE) before the tab fragments are set up again.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        //申请通知权限
        initNotifition();

        // Loads a bundled asset page into the bridge web view; the getGLInfo handler only logs
        // what the page sends and does not call back through function.
        webView = findViewById(R.id.webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.loadUrl("file:///android_asset/GLInfo/webgl_info.html");
        webView.registerHandler("getGLInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("DDDD", "handler = submitFromWeb, data from web = " + data);
            }
        });

        getSupportActionBar().hide();
        //服务
        startServices();

        // When opened with the extra from equal to WXEntryActivity, MyApplication.finishActivitys
        // runs before addActivity, so this instance is registered only after that call.
        String from = getIntent().getStringExtra("from");
        if (from != null && from.equals("WXEntryActivity")) {
            MyApplication.finishActivitys();
        }
        //增加入栈
        MyApplication.addActivity(this);

        // The add order fixes tab positions: 0 Fragment1, 1 Fragment2, 2 Fragment5, 3 Fragment3, 4
        // Fragment4, matching the titles 首页, 发现, 访客, 消息, 我的.
        homeFragment = new Fragment1();
        findFragment = new Fragment2();
        messageFragment = new Fragment3();
        mFragments.add(homeFragment);
        mFragments.add(findFragment);
        visitorFragment=new Fragment5();
        mFragments.add(visitorFragment);
        mFragments.add(messageFragment);
        mineFragment = new Fragment4();
        mFragments.add(mineFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mDecorView = getWindow().getDecorView();
        // Assigns the shared static layout and hands it this activity's fragment list and
        // container id, so the fragment at the selected index is shown in R.id.flcontainer.
        mTabLayout_2 = ViewFindUtils.find(mDecorView, R.id.tl_2);
        mTabLayout_2.setTabData(mTabEntities, this, R.id.flcontainer, mFragments);

        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 to 3 ask their fragment to reload, while tab 4 reloads nothing itself. On
                // tab 2 the fragment's own inner tab picks the loader: position 0 calls getData
                // and any other position calls gethzData. Every selection ends with
                // getData(position) to refresh the badges.
                mTabLayout_2.setCurrentTab(position);
                if(position==0){
                    homeFragment.getData();
                }
                if (position == 1) {
                    findFragment.getData();
                }
                if (position == 2) {
                    if(visitorFragment.mTab.getSelectedTabPosition()==0){
                        visitorFragment.getData();
                    }else{
                        visitorFragment.gethzData();
                    }
                }
                if (position == 3) {
                    messageFragment.getData();
                }
                getData(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //判断用户信息是否完善
        String openid =SharedPreferencesUtils.getParam(MainActivity.this,"openid", "").toString();
        // The prompt appears only for a logged-in user, meaning one with a non-empty stored
        // openid, whose profile saved under the key uesrInfo fails isHasPhone.
        String userInfo = SharedPreferencesUtils.getParam(MainActivity.this, "uesrInfo", "").toString();
        if(!StrUtils.isEmpty(openid)&&!isHasPhone(userInfo)){
            initDialog();
        }
    }

    //申请通知权限
    public void initNotifition(){
        // Nothing is shown while notifications are enabled; the positive button opens system
        // settings through gotoSet, and the negative one only dismisses.
        if(!isNotificationEnabled(this)){
            CommonDialog dialog = new CommonDialog(this);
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
     * 完善个人信息
     */
    public void initDialog(){
        // Only a positive label is set here; its click dismisses the dialog and continues to
        // gotoPersonInfo.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("系统检测到您的资料尚未完善")
                .setMessage2("请先完善资料")
                .setMaxEms(14)
                .setPositive("去完善资料")
                .setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                gotoPersonInfo();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    public void gotoPersonInfo(){
        Intent intent = new Intent();
        String openid =SharedPreferencesUtils.getParam(MainActivity.this,"openid", "").toString();
        // Rechecks openid at click time: if it is empty, a login-expired toast is shown and this
        // activity finishes without starting the profile screen.
        if(StrUtils.isEmpty(openid)){
            Toast.makeText(this,"登录失效，请重新登录！",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }else{
            intent.setClass(this, hb_person_info_activity.class);
        }
        startActivity(intent);
    }

    /**
     * 判断是否有手机号
     */
    public boolean isHasPhone(String userinfo) {
        // Returns true only when the parsed map has a mobile of exactly 11 characters that
        // StrUtils.isNumber accepts and a zone it also accepts. Example:
        // {"mobile":"12345678901","zone":"86"} gives true, while a 10-character mobile, a missing
        // zone or a null map gives false.
        Map<String, String> info = JsonUtil.parseJsonObjectStrToMapString(userinfo);
        if (info != null && info.get("mobile")!=null && info.get("mobile").length() == 11) {
            if(StrUtils.isNumber(info.get("mobile"))){
                if(info != null && info.get("zone")!=null ){
                    if(StrUtils.isNumber(info.get("zone"))){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void leftmethod(View v){
        finish();
    }

    private void exit() {
        // Resolves the current home-screen activity and starts it as a launcher intent aimed at
        // that exact component, which sends the user to the home screen.
        PackageManager pm = getPackageManager();
        ResolveInfo info = pm.resolveActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        ActivityInfo aInfo = info.activityInfo;
        Intent startHomeIntent = new Intent(Intent.ACTION_MAIN);
        startHomeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName(aInfo.packageName, aInfo.name);
        startHomeIntent.setComponent(cn);
        startActivitySafely(startHomeIntent);
    }

    private void startActivitySafely(Intent intent) {
        // NEW_TASK is added before starting; an ActivityNotFoundException or SecurityException is
        // caught and shown as a toast instead of propagating.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showAnimToast(this, "null");
        } catch (SecurityException e) {
            T.showAnimToast(this, "null");
        }
    }

    private void startServices() {
        serviceintent = new Intent();
        serviceintent.setClass(this, WDService.class);
        startService(serviceintent);
    }

    private void init() {
        // Initialises the push SDK with the application context rather than the activity.
        JPushInterface.init(getApplicationContext());

    }
    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // The stored from value sign is removed after tab 0 is selected, so it takes effect on
        // only one resume. An intent extra from equal to notification selects tab 2 and reloads
        // the visitor fragment the same way the tab listener does.
        Object from = SharedPreferencesUtils.getParam(this,"from","");
        if(from!=null&&from.toString().equals("sign")){
            mTabLayout_2.setCurrentTab(0);
            SharedPreferencesUtils.removeParam(this,"from");
        }
        String from1 = getIntent().getStringExtra("from");
        if(from1!=null&&from1.toString().equals("notification")){
            mTabLayout_2.setCurrentTab(2);

            if(visitorFragment.mTab.getSelectedTabPosition()==0){
                visitorFragment.getData();
            }else{
                visitorFragment.gethzData();
            }
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same notification check as onResume to an intent delivered to the running
        // activity. setIntent runs last, so later getIntent calls, including the one in onResume,
        // read this intent.
        String from1 = intent.getStringExtra("from");
        if(from1!=null&&from1.toString().equals("notification")){
            mTabLayout_2.setCurrentTab(2);
            if(visitorFragment.mTab.getSelectedTabPosition()==0){
                visitorFragment.getData();
            }else{
                visitorFragment.gethzData();
            }
        }
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkGo requests tagged with this activity, which includes those from
        // getData, and requests tagged with messageFragment.
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(messageFragment);
        // Clears the static layout only while it is still this activity's own tl_2 view, so a
        // newer MainActivity that reassigned it keeps its reference.
        if (mTabLayout_2 != null && mTabLayout_2 == findViewById(R.id.tl_2)) {
            mTabLayout_2 = null;
        }
        super.onDestroy();
    }

    @Override
    public void update(int num) {
        // IAddListener callback; the count is passed straight to the Fragment4 at tab 4.
        mineFragment.update(num);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    public void getData(int position) {
        // Does nothing without a stored openid. Otherwise it posts the common params plus openid,
        // tagged with this activity so onDestroy can cancel it.
        String openid = SharedPreferencesUtils.getParam(this,"openid", "").toString();
        if(!StrUtils.isEmpty(openid)){
            HttpParams params = config_info.getHttpParams(this);
            params.put("openid", openid);

            PostRequest request =OkGo.post(URL_PATH.getGetMsgListBroker()).tag(this);
            request.params(params);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String r = response.body();
                    Map<String, Object> resultset = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                    // Only a response whose success is true is read. Any collect or chat item with
                    // a count above zero marks tab 3. A visitor item shows tab 2's dot when its
                    // count is positive and the selected position is not 2, and hides it
                    // otherwise; a subscribe item toggles tab 4. Example: con
                    // [{type:chat,num:2},{type:visitor,num:5}] with position 2 shows tab 3's dot
                    // and hides tab 2's.
                    if (resultset.get("success") != null) {
                        if((Boolean) resultset.get("success")){
                            int isHasMsg =0;
                            List<Map<String, Object>> data1 = JsonUtil.parseJsonArrayStrToListForMaps(resultset.get("con").toString());
                            for(int i=0;i<data1.size();i++){
                                Map<String, Object> map_item = data1.get(i);
                                if (map_item != null && map_item.size() > 0) {
                                    if(map_item.get("type").toString().equals("collect")){
                                        if(StrUtils.strToInteger(map_item.get("num").toString())>0){
                                            if(isHasMsg==0){
                                                isHasMsg =1;
                                            }
                                        }
                                    }
                                    if(map_item.get("type").toString().equals("chat")){
                                        if(StrUtils.strToInteger(map_item.get("num").toString())>0){
                                            if(isHasMsg==0){
                                                isHasMsg =1;
                                            }
                                        }
                                    }
                                    if(map_item.get("type").toString().equals("visitor")){
                                        if((StrUtils.strToInteger(map_item.get("num").toString())>0)&&position!=2){
                                            mTabLayout_2.showDot(2);
                                        }else{
                                            mTabLayout_2.hideMsg(2);
                                        }
                                        // 设置访客数量
                                        SharedPreferencesUtils.setParam(MainActivity.this,"visitorNum",map_item.get("num").toString());

                                    }
                                    if(map_item.get("type").toString().equals("subscribe")){
                                        if(StrUtils.strToInteger(map_item.get("num").toString())>0){
                                            mTabLayout_2.showDot(4);
                                        }else{
                                            mTabLayout_2.hideMsg(4);
                                        }
                                        // 设置订阅数量
                                        SharedPreferencesUtils.setParam(MainActivity.this,"subscribeNum",map_item.get("num").toString());
                                    }
                                }
                            }
                            // Decided only after the loop, so tab 3's dot reflects all collect and
                            // chat items together and is hidden when none is positive.
                            if(isHasMsg !=0){
                                mTabLayout_2.showDot(3);
                            }else{
                                mTabLayout_2.hideMsg(3);
                            }
                        }

                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * 判断是否开启了消息推送
     */
    public boolean isNotificationEnabled(Context context) {
        boolean isOpened =false;
        try {
            // Any exception from the check is printed and reported as disabled, since isOpened
            // starts false.
            isOpened =  NotificationManagerCompat.from(context).areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
        }
        return  isOpened;
    }
    private void gotoSet() {
        Intent intent = new Intent();
        // Picks the settings screen by API level. API 26 and up passes the package through
        // EXTRA_APP_PACKAGE, API 21 to 25 use the app_package and app_uid extras, and older
        // versions open the app details page for a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // setFlags replaces any flags set earlier with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
