/*
 * Hosts the main tabbed screen: five fragments share one container, and a RadioGroup chooses which
 * one is visible while a left drawer slides in with a scaling animation of the content. On create
 * it registers with EventBus and restores fragment references from saved state or creates them. It
 * also wires a floating button that opens the Sobot customer-service chat, or the login screen
 * when no user ID is set. On every resume it posts the saved login ID to fetch network.OAID; a
 * non-empty value shows the message tab and triggers a second request that fills the to-do badge.
 * The shared ServiceCheck instance carries the user data these steps read.
 */
package com.example.tuitui99.neweditionActivity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.crm;
import com.example.tuitui99.newedition.newHouseFragment;
import com.example.tuitui99.newedition.newcontactFragment;
import com.example.tuitui99.newedition.newcrmFragment;
import com.example.tuitui99.newedition.newmyFragment;
import com.example.tuitui99.newedition.newvipFragment;
import com.example.tuitui99.utils.DragFloatActionButton;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Edition_New_House_Activity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these annotated fields, so they are null before that
     * call.
     */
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
    /**
     * Only the first-time add in getFragment uses this field; each tab switch builds its own local
     * transaction.
     */
    private FragmentTransaction transaction;

    /**
     * One instance is reused for every chat launch, and sobotChatAction overwrites its fields each
     * time.
     */
    private Information info;

    // Fragment Tag
    private static final String HOUSE_FRAGMENT_KEY = "houseFragment";
    /**
     * These keys are used both to put fragments into the saved-state bundle and to read them back
     * in onCreate, so both sides must use the same strings.
     */
    private static final String CONTACT_FRAGMENT_KEY = "contactFragment";
    private static final String VIP_FRAGMENT_KEY = "vipFragment";
    private static final String CRM_FRAGMENT_KEY = "crmFragment";
    private static final String MY_FRAGMENT_KEY = "MyFragment";
    private newHouseFragment houseFragment;
    private newcontactFragment newcontactFragment;

    private newvipFragment newvipFragment;
    private newcrmFragment crmFragment;
    private newmyFragment myFragment;
    /**
     * Holds the last to-do count string returned by getDaibanNum.
     */
    private String todo;

    private MyAppData myApp;
    /**
     * This is the app-wide ServiceCheck, or a fresh one if the application has none. UID, OAID,
     * city and the profile fields used below are all read from it, and UID 0 is treated as not
     * logged in.
     */
    private ServiceCheck network;

    /**
     * Request code passed to startActivityForResult when setoaid opens the login screen.
     */
    public final int LOGIN_SUCCESS = 1;
    @BindView(R.id.home_tab)
    RadioButton homeTab;

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume means that returning from login refreshes the message tab and
        // the badge.
        getoaid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_house_edition_activity);
        ButterKnife.bind(this);
        // Writes isFirst = "1" into shared preferences on every creation.
        SharedPreferencesUtils.setParam(this, "isFirst", "1");
        myApp = (MyAppData) getApplication();
        // 将当前activity登记到MyAppData中
        MyAppData.getInstance().addActivity(this);
        // This registration is paired with the unregister in onDestroy; without it studentEventBus
        // never receives events.
        EventBus.getDefault().register(this);
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }
        info = new Information();
        // Asks Bugly's Beta module to check for an app upgrade.
        Beta.checkUpgrade();
        setDrawable();
        // After recreation the FragmentManager has already re-added the fragments. Reading them
        // back by key points the fields at those live instances, so getFragment sees a non-null
        // houseFragment and does not add duplicates.
        if (savedInstanceState != null) {
            houseFragment = (newHouseFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    HOUSE_FRAGMENT_KEY);
            newcontactFragment = (newcontactFragment) getSupportFragmentManager().getFragment(savedInstanceState,
                    CONTACT_FRAGMENT_KEY);
            newvipFragment = (newvipFragment) getSupportFragmentManager().getFragment(savedInstanceState, VIP_FRAGMENT_KEY);
            crmFragment = (newcrmFragment) getSupportFragmentManager().getFragment(savedInstanceState, CRM_FRAGMENT_KEY);
            myFragment = (newmyFragment) getSupportFragmentManager().getFragment(savedInstanceState, MY_FRAGMENT_KEY);

        }
        // Must run after the restore block, because it only creates fragments when houseFragment
        // is still null.
        getFragment();
        kfDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (network.UID == 0) {
                    startActivity(new Intent(Edition_New_House_Activity.this, LoginActivity.class));
                    return;
                } else {
                    sobotChatAction();
                }

            }
        });

    }

    /**
     * Reads LoginId from preferences, defaulting to 0, and posts it. The JSON reply is parsed into
     * a map and its "data" entry is stored in network.OAID. Only onSuccess is handled, so a failed
     * request leaves OAID and the tab as they were.
     */
    private void getoaid() {
        new SharedPreferencesUtils();
        int uid = (int) SharedPreferencesUtils.getParam(this, "LoginId", 0);
        PostRequest<String> stringPostRequest = OkGo
                .<String>post("http://oa.company.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId")
                .params("uid", uid);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Map<String, Object> retmap = JsonUtil.parseJsonObjectStrToMap(response.body());
                // For example, {"data":123} gives OAID "123", while a missing or null "data" gives
                // "".
                network.OAID = retmap.get("data") == null ? "" : retmap.get("data").toString();
                if (network.OAID != null && !network.OAID.equals("")) {
                    getDaibanNum();
                    findViewById(R.id.message_tab).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.message_tab).setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 唤起智齿界面
     */
    private void sobotChatAction() {
        MobclickAgent.onEvent(this, "onlineCustomerService_page");
        //用于开发者自己定义需要传给智齿的内容
        Map<String, String> customInfo = new HashMap<>();
        // With company1 "A" and company2 "B" the field becomes "A-B"; an empty company2 gives just
        // "A".
        customInfo.put("customField2", network.company1 + (network.company2.isEmpty() ? "" : "-" + network.company2));
        //把数据放到智齿内
        info.setCustomerFields(customInfo);
        info.setUseRobotVoice(false);
        info.setTel(network.mobile);
        String name;
        // Name N with CityName C gives "N-C"; a city name of zero or one character leaves just N.
        if (network.CityName.length() > 1) {
            name = network.Name + "-" + network.CityName;
        } else {
            name = network.Name;
        }
        info.setRealname(name);
        info.setEmail(network.email);
        info.setUname(network.userName);
        info.setConsultingContent(null);
        info.setUid(String.valueOf(network.UID));// 标记当前用户的账户，用于区分用户
        info.setTranReceptionistFlag(0);
        info.setArtificialIntelligence(false);
        info.setUseVoice(true);
        info.setShowSatisfaction(true);
        ApplicationInfo appInfo = null;
        try {
            // The SobotAppKey value comes from this package's manifest meta-data, which is only
            // included when GET_META_DATA is requested.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), getPackageManager().GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appKey = appInfo.metaData.getString("SobotAppKey");
        // The chat starts only with a non-empty key; otherwise the user sees a toast and nothing
        // else happens.
        if (!TextUtils.isEmpty(appKey)) {
            info.setAppkey(appKey);
            // Sets a fixed chat title ("online customer service") and notification icons, and
            // closes the chat after an evaluation is completed.
            SobotApi.setChatTitleDisplayMode(getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服");
            SobotApi.setNotificationFlag(getApplicationContext(), true, R.drawable.logo, R.drawable.logo);
            SobotApi.setEvaluationCompletedExit(getApplicationContext(), true);
            SobotApi.startSobotChat(this, info);
        } else {
            ToastUtil.showToast(this, "AppKey 不能为空 ！！！");
        }
    }
    //实现抽屉左右滑动点击

    private void setDrawable() {
        drawerLayout = findViewById(R.id.drawer_layout);
        //禁止遮层变色
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // This local copy is captured by the listener below to change the corner radius on open
        // and close.
        final CardView cardView = findViewById(R.id.card_view);
        openDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开滑动抽屉
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int i) {
            }

            @Override
            public void onDrawerSlide(View view, float slideOffset) {
                View mContent = drawerLayout.getChildAt(0);
                // slideOffset runs from 0 (closed) to 1 (open). At 0.5 the content scales to 0.9
                // and moves right by half the drawer width, while the drawer is at 0.75 alpha and
                // scale. At 1 the content is at 0.8 and the drawer is fully opaque at full size.
                float scale = 1 - slideOffset;

                float leftScale = scale * 0.2f + 0.8f;
                float rightScale = slideOffset * 0.5f + 0.5f;

                view.setAlpha(rightScale);
                view.setScaleX(rightScale);
                view.setScaleY(rightScale);

                // A pivot at the left edge's middle keeps the shrinking content anchored on the
                // left while the translation pushes it to the right.
                mContent.setPivotX(0);
                mContent.setPivotY(mContent.getHeight() * 1 / 2);
                mContent.setScaleX(leftScale);
                mContent.setScaleY(leftScale);
                mContent.setTranslationX(view.getWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(View view) {
                // Corners are rounded only while the drawer is fully open and squared again once
                // it is closed.
                cardView.setRadius(50);
            }

            @Override
            public void onDrawerClosed(View view) {
                cardView.setRadius(0);
            }
        });
    }

    /**
     * All five fragments are created only when houseFragment is null, meaning a fresh start or a
     * failed restore. They all go into the same container, with every one except the house
     * fragment hidden, so switching tabs only toggles visibility and each fragment keeps its
     * state. The tab listener is registered on every call.
     */
    private void getFragment() {
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (houseFragment == null) {
            transaction = supportFragmentManager.beginTransaction();
            houseFragment = new newHouseFragment();
            newcontactFragment = new newcontactFragment();
            newvipFragment = new newvipFragment();
            crmFragment = new newcrmFragment();
            myFragment = new newmyFragment();
            transaction.add(R.id.main_fragment, houseFragment);
            transaction.add(R.id.main_fragment, newcontactFragment);
            transaction.add(R.id.main_fragment, newvipFragment);
            transaction.add(R.id.main_fragment, crmFragment);
            transaction.add(R.id.main_fragment, myFragment);
            transaction.show(houseFragment).hide(newcontactFragment).hide(newvipFragment).hide(crmFragment).hide(myFragment).commitAllowingStateLoss();
        }
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A new transaction is made for each check change and committed at the end, even
                // for cases that change nothing.
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                switch (i) {
                    case R.id.home_tab:

                        fragmentTransaction.show(houseFragment).hide(crmFragment).hide(newcontactFragment).hide(newvipFragment).hide(myFragment);
                        break;
                    case R.id.crm_tab:
                        // The CRM tab never shows a fragment. It sets userindex, launches the CRM
                        // screen or login through setoaid, then re-checks the home tab. That
                        // re-check fires this listener again with home_tab, which shows the house
                        // fragment.
                        myApp.userindex = "file:///android_asset/qxcrm/index.html#!/mod/MainView";
                        setoaid();
                        homeTab.setChecked(true);
                        break;

                    case R.id.message_tab:
                        // Opening the message tab hides both badge views.
                        phoneNum.setVisibility(View.GONE);
                        todoNum.setVisibility(View.GONE);
                        fragmentTransaction.show(newcontactFragment).hide(houseFragment).hide(newvipFragment).hide(crmFragment).hide(myFragment);
                        break;
                    case R.id.my_tab:
                        fragmentTransaction.show(myFragment).hide(crmFragment).hide(newcontactFragment).hide(newvipFragment).hide(houseFragment);
                        break;
                    case R.id.vip_tab:
                        fragmentTransaction.show(newvipFragment).hide(crmFragment).hide(newcontactFragment).hide(houseFragment).hide(myFragment);
                        break;
                    default:
                        break;

                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Needs a positive UID and a non-empty city. The UID is sent twice, as "UID" and "OAUID", and
     * every extra is sent as a string. Otherwise a login-prompt toast appears and login opens for
     * a result.
     */
    private void setoaid() {
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, crm.class);
            intent.putExtra("UID", network.UID + "");
            intent.putExtra("City", network.city + "");
            intent.putExtra("OAUID", network.UID + "");
            startActivity(intent);
        } else {
            com.sobot.chat.utils.ToastUtil.showToast(this, "请登录微店帐号");
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_SUCCESS);
        }
    }

    /**
     * Runs on the main thread. Only the string "1" has an effect: it refreshes the to-do badge and
     * hides phoneNum, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(String data) {
        if (data.equals("1")) {
            getDaibanNum();
            phoneNum.setVisibility(View.GONE);
        }

    }

    private void getDaibanNum() {
        PostRequest<String> stringPostRequest = OkGo
                .<String>post("http://oa.company.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getTipNum")
                .params("uid", network.OAID);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                tuituiBean okGoBean = gson.fromJson(response.body(), tuituiBean.class);
                todo = okGoBean.getData().getTodo();
                if (!todo.equals("0")) {
                    todoNum.setVisibility(View.VISIBLE);
                    todoNum.setText(todo + "");

                } else {
                    todoNum.setVisibility(View.GONE);

                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Activity销毁时保存Fragment的引用
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Each non-null fragment is saved under the same key that onCreate reads back.
        if (houseFragment != null) {
            getSupportFragmentManager().putFragment(outState, HOUSE_FRAGMENT_KEY, houseFragment);
        }
        if (newvipFragment != null) {
            getSupportFragmentManager().putFragment(outState, VIP_FRAGMENT_KEY, newvipFragment);
        }
        if (newcontactFragment != null) {
            getSupportFragmentManager().putFragment(outState, CONTACT_FRAGMENT_KEY, newcontactFragment);
        }
        if (crmFragment != null) {
            getSupportFragmentManager().putFragment(outState, CRM_FRAGMENT_KEY, crmFragment);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, MY_FRAGMENT_KEY, myFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 means the
     * first press always shows the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // If a press at time t shows the toast and sets firstTime = t, a second press at
            // t+1500 ms finishes the activity and calls myApp.exit(null). A press at t+2500 ms
            // toasts again instead. Returning true keeps the default back handling from running.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(Edition_New_House_Activity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                myApp.exit(null);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
