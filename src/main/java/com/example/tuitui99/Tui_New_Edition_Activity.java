/*
 * Runs the app's main tabbed screen: five fragments share one container and a RadioGroup switches
 * which one is visible, a side drawer slides the content with a scale animation, and a floating
 * button opens the online customer-service chat. At creation it reads the stored cookie and posts
 * it to the server, and the reply fills the UID, city and service list on the shared ServiceCheck
 * object. The click handlers read that same object, so until the asynchronous reply arrives UID is
 * still 0 and they send the user to the login page. Fragments are either rebuilt from saved state
 * or created fresh, and only then is the tab listener attached. The CRM tab opens a separate
 * activity instead of a fragment and then re-selects the home tab.
 */
package com.example.tuitui99;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.hb.bean.tuituiBean;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.newedition.newHomeFragment;
import com.example.tuitui99.newedition.newcrmFragment;
import com.example.tuitui99.newedition.newmyFragment;
import com.example.tuitui99.newedition.newsFragment;
import com.example.tuitui99.newedition.newvipFragment;
import com.example.tuitui99.utils.DragFloatActionButton;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.ServiceCheckConfig;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.ToastUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Tui_New_Edition_Activity extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult when getoaid sends an unlogged user to the
     * login page.
     */
    public final int LOGIN_SUCCESS = 1;
    /**
     * Bundle keys: onSaveInstanceState stores each fragment under these and onCreate reads them
     * back, so both sides must use the same strings.
     */
    private static final String HOME_FRAGMENT_KEY = "homeFragment";

    private static final String MY_FRAGMENT_KEY = "MyFragment";
    private static final String NEWS_FRAGMENT_KEY = "newsFragment";

    private static final String VIP_FRAGMENT_KEY = "vipFragment";
    private static final String CRM_FRAGMENT_KEY = "crmFragment";
    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    @BindView(R.id.open_drawer)
    TextView openDrawer;
    @BindView(R.id.kf_drag)
    DragFloatActionButton kfDrag;
    @BindView(R.id.todo_num)
    TextView todoNum;
    @BindView(R.id.phone_num)
    View phoneNum;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.home_tab)
    RadioButton homeTab;

    /**
     * Filled from the "con" object of the init reply; its service list is copied onto network.
     */
    private tuituiBean tuituiBean;
    private Information info;
    private ServiceCheckConfig serviceCheckConfig;
    /**
     * Session state (UID, city, user details) read by the click handlers; taken from the
     * application when it has one so other screens see the same login.
     */
    private ServiceCheck network;
    private MyAppData myApp;
    private String todo;
    private String cookie;
    // 首页
    private  newHomeFragment homeFragment;
    // crm
    private  newcrmFragment crmFragment;
    //会员
    private  newvipFragment newvipFragment;
    //消息
    private  newsFragment newsFragment;
    //我的
    private  newmyFragment myFragment;

    private FragmentTransaction transaction;
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tui__new__edition_activity);


        ButterKnife.bind(this);

        SharedPreferencesUtils.setParam(this, "isFirst", "0");

        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);

        // Reuse the application's ServiceCheck; a new local one is only made when the application
        // holds none.
        this.network = myApp.getServiceCheck();
        if (this.network == null) {
            this.network = new ServiceCheck(this);
        }
        this.info = new Information();
        this.serviceCheckConfig = new ServiceCheckConfig();

        // bugly更新
        Beta.checkUpgrade();

        setDrawable();
        // The stored cookie gets an IsTemplate flag appended, e.g. "sid=x" becomes
        // "sid=x;IsTemplate=1"; getInitUser sends this as its Cookie header, so it must be set
        // before that call.
        cookie = SharedPreferencesUtils.getParam(Tui_New_Edition_Activity.this, "Cookie", "") + ";IsTemplate=1";
        // Asynchronous; the reply may arrive after the fragments are shown and after the user
        // starts tapping.
        getInitUser("1");
        //横竖屏切换会调用;
        if (savedInstanceState != null){
            // 恢复 Fragment
            homeFragment = (newHomeFragment) getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            newsFragment = (newsFragment) getSupportFragmentManager().getFragment(savedInstanceState, NEWS_FRAGMENT_KEY);
            newvipFragment = (com.example.tuitui99.newedition.newvipFragment) getSupportFragmentManager().getFragment(savedInstanceState, VIP_FRAGMENT_KEY);
            crmFragment = (newcrmFragment) getSupportFragmentManager().getFragment(savedInstanceState, CRM_FRAGMENT_KEY);
            myFragment = (newmyFragment) getSupportFragmentManager().getFragment(savedInstanceState, MY_FRAGMENT_KEY);
            // Restored fragments are already attached with their shown/hidden state kept by the
            // FragmentManager, so only the tab listener is re-attached; adding them again would
            // stack duplicates in the container.
            setTabListener();
        }else {
            // First launch: create, add and show the home fragment.
            getFragment();
        }


        // Checks UID at click time, so a tap before getInitUser's reply (UID still 0) also leads
        // to the login page.
        this.kfDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未登录 跳转 登录页面
                if (network.UID == 0) {
                    Intent intent1 = new Intent(Tui_New_Edition_Activity.this, LoginActivity.class);
                    startActivity(intent1);
                } else {
                    sobotChatAction();
                }
            }
        });

    }

    // 初始化 获取程序数据
    private void getInitUser(final String type) {
        // Base address comes from the city-specific web root, followed by the init endpoint path.
        String url = serviceCheckConfig.getWebPub(network.CityNameJX, true) + "my/newapp.html";
        OkGo.<String>post(url).headers("Cookie", cookie).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> JsonMap = JsonUtil.parseJsonObjectStrToMap(response.body());
                // A reply with no parseable map or an empty "ret" counts as failure: the first
                // call (type "1") retries once as type "2", and only the retry's failure shows the
                // raw body in a toast.
                if (JsonMap == null || JsonMap.get("ret") == null || JsonMap.get("ret").toString().equals("")) {
                    if (type.equals("1")) {
                        getInitUser("2");
                    } else {
                        Toast.makeText(myApp, "请求失败:" + response.body(), Toast.LENGTH_LONG).show();
                    }
                } else if (JsonMap.get("ret").toString().equals("110")) {
                    Intent intent = new Intent(Tui_New_Edition_Activity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (JsonMap.get("con") != null) {
                    // "con" is parsed twice: into the bean for the service list, and into a map
                    // for UID and City.
                    tuituiBean = new Gson().fromJson(JsonMap.get("con").toString(), tuituiBean.class);
                    network.svcList=tuituiBean.getSvcList();
                    Map<String, Object> conMap = JsonUtil.parseJsonObjectStrToMap(JsonMap.get("con").toString());
                    if (conMap != null) {
                        try {
                            // UID is assigned before City, so if City is missing the catch leaves
                            // a new UID with the old city.
                            network.UID = Integer.parseInt(conMap.get("UID").toString());
                            network.city = conMap.get("City").toString();
                        } catch (NullPointerException e) {
                            Log.d("UID", "UID" + e);
                        }
                    }
                }
            }
        });
    }

    // 在线客服
    private void sobotChatAction() {
        // Records an analytics event each time the chat is opened.
        MobclickAgent.onEvent(this, "onlineCustomerService_page");

        Map<String,String> customFields = new HashMap<>();

        // Company text joins the two parts with a dash only when company2 has text, e.g. "A" and
        // "B" give "A-B".
        customFields.put("customField2",network.company1+(network.company2.isEmpty() ? "" : "-" + network.company2));
        info.setCustomerFields(customFields);


        info.setUseRobotVoice(false);
        info.setTel(network.mobile);
        // City is appended only when CityName is longer than one character, e.g. Name "agent" with
        // CityName "Wuhan" gives "agent-Wuhan".
        info.setRealname((network.CityName.length() > 1 ? network.Name + "-" + network.CityName : network.Name));
        info.setEmail(network.email);
        info.setUname(network.userName);
        info.setConsultingContent(null);
        info.setUid(String.valueOf(network.UID));
        info.setTranReceptionistFlag(0);
        info.setArtificialIntelligence(false);
        info.setUseVoice(true);
        info.setShowSatisfaction(true);
        // 使用AppKey 方式调用 智齿云客服
        ApplicationInfo appInfo = null;
        // The chat app key is read from the manifest meta-data "SobotAppKey"; the chat starts only
        // when it is non-empty, otherwise a toast is shown.
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appKey = appInfo.metaData.getString("SobotAppKey");
        if (!TextUtils.isEmpty(appKey)) {
            info.setAppkey(appKey);
            // Title, notification icons and exit-after-rating are set on the SDK before
            // startSobotChat so they apply to this session.
            SobotApi.setChatTitleDisplayMode(getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服"); //控制 转人工聊天页面标题的展示
            SobotApi.setNotificationFlag(getApplicationContext(), true, R.drawable.logo, R.drawable.logo);
            SobotApi.setEvaluationCompletedExit(getApplicationContext(), true); //评价按钮，点击提交评价后页面显示  true-退出对话  false-留在当前页仍可对话
            SobotApi.startSobotChat(this, info);
        } else {
            ToastUtil.showToast(this, "AppKey 不能为空 ！！！");
        }
    }

    // 菜单 抽屉 侧滑
    private void setDrawable() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the scaled content fully visible beside the open drawer.
        drawerLayout.setScrimColor(Color.TRANSPARENT);//去掉阴影的遮盖
        final CardView cardView = (CardView) findViewById(R.id.card_view);
        openDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            public void onDrawerSlide(View drawer, float slideOffset) {
                // slideOffset runs from 0 (closed) to 1 (open). Content shrinks from 1 to 0.8 and
                // shifts right by offset times drawer width; the drawer grows from 0.5 to 1 and
                // fades in from 0.5 to 1. At offset 0.5: content 0.9, drawer 0.75, alpha 0.75,
                // content moved half the drawer width.
                View content = drawerLayout.getChildAt(0);
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;
                float leftScale = 1 - 0.5f * scale;
                drawer.setScaleX(leftScale);
                drawer.setScaleY(leftScale);
                drawer.setAlpha(0.5f + 0.5f * (1 - scale));
                content.setTranslationX(drawer.getWidth() * (1 - scale));
                // Pivot at the left edge, vertical centre, so the content shrinks toward its left
                // middle while it slides.
                content.setPivotX(0);
                content.setPivotY(content.getHeight() * 1 / 2);
                content.setScaleX(rightScale);
                content.setScaleY(rightScale);
            }
            public void onDrawerOpened(View drawer) {
                // Rounded corners only while fully open; closing returns the card to square.
                cardView.setRadius(50);
            }
            public void onDrawerClosed(View drawer) {
                cardView.setRadius(0);
            }
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private  void  getFragment(){
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
         homeFragment =new newHomeFragment();
        newsFragment = new newsFragment();
        newvipFragment =new newvipFragment();
        crmFragment =new newcrmFragment();

        myFragment = new newmyFragment();
        // All five are added up front and kept alive, so tab switches only toggle visibility and
        // each fragment keeps its state.
        transaction.add(R.id.main_fragment,homeFragment);
        transaction.add(R.id.main_fragment,newsFragment);
        transaction.add(R.id.main_fragment,newvipFragment);
        transaction.add(R.id.main_fragment,crmFragment);
        transaction.add(R.id.main_fragment,myFragment);
        transaction.show(homeFragment).hide(newsFragment).
                hide(newvipFragment).hide(crmFragment).
                hide(myFragment).commitAllowingStateLoss();
        setTabListener();
    }

    private void setTabListener() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each tab change uses a new transaction that shows one fragment and hides the
                // other four.
                final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                switch (i){
                    case  R.id.home_tab:
                        fragmentTransaction.show(homeFragment).hide(crmFragment).hide(newsFragment).hide(newvipFragment).hide(myFragment);
                        break;
                    case  R.id.news_tab:
                        //清掉 代办数目 和 手机号标志
                        phoneNum.setVisibility(View.GONE);
                        todoNum.setVisibility(View.GONE);
                        fragmentTransaction.show(newsFragment).hide(homeFragment).hide(newvipFragment).hide(crmFragment).hide(myFragment);
                        break;
                    case  R.id.vip_tab:
                        fragmentTransaction.show(newvipFragment).hide(crmFragment).hide(newsFragment).hide(homeFragment).hide(myFragment);
                        break;
                    case R.id.crm_tab:
                        // The CRM tab never shows crmFragment: it sets the start page to a bundled
                        // asset, launches the CRM activity or login, then checks the home tab,
                        // which fires this listener again and shows home.
                        myApp.userindex="file:///android_asset/qxcrm/index.html#!/mod/MainView";
                        getoaid();
                        // 选中状态切回首页 tab
                        homeTab.setChecked(true);
                        break;
                    case R.id.my_tab:
                        fragmentTransaction.show(myFragment).hide(crmFragment).hide(newsFragment).hide(newvipFragment).hide(homeFragment);
                        break;
                }
                // In the CRM case this transaction holds no operations; the nested home_tab call
                // commits its own.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

    }


    // 已登录则打开 crm，否则跳转登录
    private void getoaid() {
        // Needs both a positive UID and a non-empty city; UID is passed twice, as "UID" and
        // "OAUID", with everything as strings.
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, crm.class);
            intent.putExtra("UID", network.UID+"");
            intent.putExtra("City", network.city+"");
            intent.putExtra("OAUID", network.UID+"");
            startActivity(intent);

        } else {
            ToastUtil.showToast(Tui_New_Edition_Activity.this, "请登录微店帐号");
            Intent intent = new Intent(Tui_New_Edition_Activity.this,LoginActivity.class);
            startActivityForResult(intent,LOGIN_SUCCESS);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the live fragment instances lets onCreate restore them instead of creating
        // duplicates; null checks skip any not yet made.
        if(homeFragment!=null){
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        }
        if(newvipFragment!=null){
            getSupportFragmentManager().putFragment(outState, VIP_FRAGMENT_KEY, newvipFragment);
        }
        if(newsFragment!=null){
            getSupportFragmentManager().putFragment(outState, NEWS_FRAGMENT_KEY, newsFragment);
        }
        if(crmFragment!=null){
            getSupportFragmentManager().putFragment(outState, CRM_FRAGMENT_KEY, crmFragment);
        }

        if(myFragment!=null){
            getSupportFragmentManager().putFragment(outState, MY_FRAGMENT_KEY, myFragment);
        }

        super.onSaveInstanceState(outState);
    }

    //记录第一次点击的时间
    private long firstTime = 0;
    // Trigger after pressing the phone back key
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit: a press more than 2000 ms after firstTime asks the messages fragment
        // first; only if it returns true is a toast shown and the time stored. A second press
        // within 2000 ms ends the process. E.g. first press at 10,000 ms, second at 11,500 exits,
        // at 12,500 counts as a new first press. The back key is always consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - firstTime)> 2000) {
                boolean isRead = newsFragment.onKeyDownChild(keyCode, event);
                if (isRead) {
                    // If the child returns false firstTime is left unchanged, so the next press
                    // asks the child again.
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();                firstTime = System.currentTimeMillis();
                }
            } else {
                finish();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
