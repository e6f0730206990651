package com.example.tuitui99;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.example.tuitui99.fragment.contactFragment;
import com.example.tuitui99.fragment.conversationFragment;
import com.example.tuitui99.fragment.homeFragment;
import com.example.tuitui99.fragment.myFragment;
import com.example.tuitui99.utils.DragFloatActionButton;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.ToastUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class tui_main_activity extends AppCompatActivity {
    //主页
    @BindView(R.id.today_tab)
    RadioButton todayTab;
    //记录
    @BindView(R.id.record_tab)
    RadioButton recordTab;


    //联系人
    @BindView(R.id.contact_tab)
    RadioButton contactTab;

    //对话
    @BindView(R.id.conversation_tab)
    RadioButton conversationTab;

    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;

    @BindView(R.id.main_fragment)
    FrameLayout mainFragment;
    @BindView(R.id.phone_num)
    View phoneNum;
    @BindView(R.id.todo_num)
    TextView todoNum;
    @BindView(R.id.kf_drag)
    DragFloatActionButton kfDrag;

    /**
     * Fragment shown by today_tab; recovered under HOME_FRAGMENT_KEY after recreation.
     */
    private homeFragment homeFragµment;

    private conversationFragment conversationFragment;

    private myFragment myFragment;

    private contactFragment contactFragment;

    /**
     * Set on both onCreate paths before setTabsListener, whose listener begins every tab
     * transaction from it.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction transaction;
    /**
     * Keys shared by onSaveInstanceState and the restore branch of onCreate; each fragment must be
     * saved and read under the same key.
     */
    private static final String HOME_FRAGMENT_KEY = "homeFragment";
    private static final String CONVERSATION_FRAGMENT_KEY = "ConversationFragment";
    private static final String MY_FRAGMENT_KEY = "MyFragment";
    /**
     * Holds only conversationFragment and is only filled by getFragment; onKeyDown forwards Back
     * to that fragment only when this list is non-empty.
     */
    private ArrayList<Object> fragmentList;

    private DrawerLayout mDrawerLayout;
    @BindView(R.id.open_drawer)
    TextView openDrawer;


    public final int LOGIN_SUCCESS = 1;


    private int loginId;
    private MyAppData myApp;
    /**
     * Session data for the logged-in user; UID 0 is read as not logged in by the service button.
     */
    private ServiceCheck network;
    private String todo;
    private Information info;
    private SharedPreferences.Editor edit;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case LOGIN_SUCCESS:


                    break;

                default:
                    break;

            }
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_main_activity4);
        // Registered here and unregistered in onDestroy, so studentEventBus receives posts only
        // while the activity exists.
        EventBus.getDefault().register(this);
        //友盟统计
        MobclickAgent.onEvent(this, "microShop_homepage");
        // Must run before setDrawable and the fragment setup, which use the bound fields
        // openDrawer, tabsRg and kfDrag.
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        setDrawable();
        myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(tui_main_activity.this);

        network = myApp.getServiceCheck();
        info = new Information();

        // When the application has no ServiceCheck, this activity keeps a new instance in network
        // for its own calls.
        if (network == null) {
            network = new ServiceCheck(tui_main_activity.this);
        }

        //检测版本更新
        Beta.checkUpgrade();

        SharedPreferences ceshi = getSharedPreferences("ceshi", MODE_PRIVATE);
        edit = ceshi.edit();

        // After recreation the FragmentManager has already re-added the fragments, so they are
        // looked up by key instead of being added again, which would put duplicates in
        // main_fragment.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            homeFragµment = (homeFragment) getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            conversationFragment = (conversationFragment) getSupportFragmentManager().getFragment(savedInstanceState, CONVERSATION_FRAGMENT_KEY);
            myFragment = (com.example.tuitui99.fragment.myFragment) getSupportFragmentManager().getFragment(savedInstanceState, MY_FRAGMENT_KEY);
            supportFragmentManager = getSupportFragmentManager();
            setTabsListener();

        } else {
            getFragment();

        }
        kfDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //在线客服
                if (network.UID == 0) {
                    Intent intent = new Intent(tui_main_activity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    sobotChatAction();
                }
            }
        });


    }

    private void setDrawable() {
        //左滑菜单
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT); // 将半透明遮罩去掉
        final CardView cardView = (CardView) findViewById(R.id.card_view);
        openDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.START); //菜单划出
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Child 0 of the drawer layout is the main content that is scaled and moved.
                View mContent = mDrawerLayout.getChildAt(0);
                //主内容区域的缩放程度，使其产生透视效果
                float scale = 1 - slideOffset;
                float rightScale = 0.8f + scale * 0.2f;

                //leftMenu透明度渐渐增加
                drawerView.setAlpha(0.5f + 0.5f * slideOffset);
                drawerView.setScaleX(0.5f + 0.5f * slideOffset);
                drawerView.setScaleY(0.5f + 0.5f * slideOffset);

                // Pivot at the left edge, half height, so the content shrinks toward its left
                // middle while the translation moves it beside the drawer.
                mContent.setPivotX(0);
                mContent.setPivotY(mContent.getHeight() * 1 / 2);
                mContent.setScaleX(rightScale);
                mContent.setScaleY(rightScale);

                //主内容区域的移动
                mContent.setTranslationX(drawerView.getWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Corners are rounded only while the drawer is fully open and reset to 0 when it
                // closes.
                cardView.setRadius(50);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                cardView.setRadius(0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    //打开客服
    private void sobotChatAction() {
        MobclickAgent.onEvent(this, "onlineCustomerService_page");
        // An empty company2 gives just company1; otherwise the two are joined with a dash, so "A"
        // and "B" give "A-B".
        String companyName = network.company1 + (network.company2.isEmpty() ? "" : "-" + network.company2); //公司名称
        String DepartmentName = network.CityName; //部门名称
        String userName = network.Name; //用户名
        String phoneNum = network.mobile; //用户电话
        String email = network.email; //用户E-mail
        Map<String, String> customerFields = new HashMap<>();
        // Only the company name goes into customerFields, under the key customField2.
        customerFields.put("customField2", companyName);  //公司名
        info.setCustomerFields(customerFields);
        info.setUseRobotVoice(false);
        info.setTel(phoneNum);
        // The department is appended only when it has more than one character, so user "U" and
        // city "City" give "U-City", while a one-letter city gives just "U".
        info.setRealname(DepartmentName.length() > 1 ? (userName + "-" + DepartmentName) : userName);
        info.setEmail(email);
        info.setUname(network.userName);
        info.setConsultingContent(null);
        // The int UID becomes the string id that identifies the user to the chat service.
        info.setUid(String.valueOf(network.UID)); //当前用户唯一标识
        info.setTranReceptionistFlag(0);
        info.setArtificialIntelligence(false);
        info.setUseVoice(true);//开启语音功能
        info.setShowSatisfaction(true);//开启评价
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed so that metaData is filled and the SobotAppKey entry from
            // the manifest can be read below.
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appkey = appInfo.metaData.getString("SobotAppKey");

        // Chat title, notification and evaluation settings are applied and the chat started only
        // with a non-empty key; otherwise the user gets a toast.
        if (!TextUtils.isEmpty(appkey)) {
            info.setAppkey(appkey);

            //需要定义title
            SobotApi.setChatTitleDisplayMode(getApplicationContext(), SobotChatTitleDisplayMode.ShowFixedText, "在线客服");
            //通知栏消息提醒
            SobotApi.setNotificationFlag(getApplicationContext(), true, R.drawable.logo, R.drawable.logo);
            //执行评价完成后是否直接退出页面 （true：直接退出）
            SobotApi.setEvaluationCompletedExit(getApplicationContext(), true);
            SobotApi.startSobotChat(tui_main_activity.this, info);
        } else {
            ToastUtil.showToast(tui_main_activity.this, "AppKey 不能为空 ！！！");
        }
    }

    /**
     * Runs on the main thread because it changes views; only String events arrive here, and any
     * value other than "1" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(String msg) {
        if (msg.equals("1")) {//表示刷新待办
            getDaibanNum();
            phoneNum.setVisibility(View.GONE);
        }
    }

    private void getDaibanNum() {
        OkGo.<String>post("http://oa.company.example/api.php?m=openholographic&openkey=OPEN_KEY_PLACEHOLDER&a=getTipNum")
                .params("uid", network.OAID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        tuituiBean bean = gson.fromJson(response.body(), tuituiBean.class);
                        todo = bean.getData().getTodo();
                        if (!todo.equals("0")) {
                            todoNum.setVisibility(View.VISIBLE);
                            todoNum.setText(todo + "");
                        } else {
                            todoNum.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //    oa登入凭证
    private void getoaid() {

        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils();
        // LoginId stored in preferences, 0 when absent; it is the uid sent to look up the OA id.
        int loginId = (int) sharedPreferencesUtils.getParam(tui_main_activity.this, "LoginId", 0);

        OkGo.<String>post("http://oa.company.example/api.php?m=openholographic&openkey=OPEN_KEY_PLACEHOLDER&a=getOaId")
                .params("uid", loginId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(response.body());
                        // A missing data entry becomes the empty string, so the check below treats
                        // it like an empty id.
                        network.OAID = map.get("data") == null ? "" : map.get("data").toString();
                        // An empty id hides the conversation tab; otherwise the to-do count is
                        // fetched and the tab shown.
                        if (network.OAID == null || network.OAID.equals("")) {
                            findViewById(R.id.conversation_tab).setVisibility(View.GONE);
                        } else {
                            getDaibanNum();
                            findViewById(R.id.conversation_tab).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so tab visibility and the badge are refreshed each time the user
        // returns to this screen.
        getoaid();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getFragment() {
        supportFragmentManager = getSupportFragmentManager();
        // One transaction adds all three fragments to main_fragment and shows only home; the
        // others stay added but hidden, so tab switches only toggle visibility.
        transaction = supportFragmentManager.beginTransaction();
        homeFragµment = new homeFragment();
        conversationFragment = new conversationFragment();
        myFragment = new com.example.tuitui99.fragment.myFragment();
        fragmentList = new ArrayList<Object>();
        fragmentList.add(conversationFragment);
        transaction.add(R.id.main_fragment, homeFragµment);
        transaction.add(R.id.main_fragment, conversationFragment);
        transaction.add(R.id.main_fragment, myFragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that the change may be lost on recreation.
        transaction.show(homeFragµment).hide(conversationFragment).hide(myFragment).commitAllowingStateLoss();
        setTabsListener();
    }

    private void setTabsListener() {
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab change uses a new transaction that shows one fragment and hides the
                // other two.
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.today_tab:
                        beginTransaction.show(homeFragµment).hide(conversationFragment).hide(myFragment);
                        break;
                    case R.id.conversation_tab:
                        // Opening the conversation tab also hides both badges.
                        phoneNum.setVisibility(View.GONE);
                        todoNum.setVisibility(View.GONE);
                        beginTransaction.show(conversationFragment).hide(homeFragµment).hide(myFragment);
                        break;
                    // contact_tab shows myFragment.
                    case R.id.contact_tab:
                        beginTransaction.show(myFragment).hide(conversationFragment).hide(homeFragµment);
                        break;
                    // Any other id, record_tab included, commits an empty transaction and the
                    // visible fragment stays.
                    default:
                        break;
                }
                beginTransaction.commitAllowingStateLoss();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Null checks skip fragments not yet created; a key absent from the bundle comes back as
        // null in onCreate.
        if (homeFragµment != null) {
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragµment);

        }
        if (conversationFragment != null) {
            getSupportFragmentManager().putFragment(outState, CONVERSATION_FRAGMENT_KEY, conversationFragment);

        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, MY_FRAGMENT_KEY, myFragment);

        }

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back down is always consumed, so it never closes this activity; it is forwarded to
        // conversationFragment.onKeyDownChild only when fragmentList is filled, which the restore
        // path does not do.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (null != fragmentList && fragmentList.size() >= 1) {//调用fragment中的回退
                conversationFragment.onKeyDownChild(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private long exitTime = 0;

}
