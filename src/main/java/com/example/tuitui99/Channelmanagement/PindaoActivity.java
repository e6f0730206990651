/*
 * Lets the user choose shortcut functions from tabbed sections and open each function's screen;
 * adding stops at fourteen chosen items. onCreate reads the section lists from the intent and asks
 * the OA server whether the account has an OA id. The answer goes through the handler to
 * getAllList, which builds the sections and then calls init. init sets up a five-column grid of
 * chosen items above a grid of all items, plus a tab bar. The tab bar and the lower grid follow
 * each other both ways: checking a tab scrolls the grid, and dragging the grid checks the matching
 * tab. In edit mode taps add items to the chosen set; outside it they open screens, often after
 * setting myApp.userindex, and the second press of the edit button saves both lists to preferences
 * and closes the page.
 */
package com.example.tuitui99.Channelmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.hb.MainActivity;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.CodeScanningRoomActivity;
import com.example.tuitui99.CustomerManagerActivity;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.NewHouseActivity;
import com.example.tuitui99.PhouseWebView;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.bean.allListBean;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.crm;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.oa;
import com.example.tuitui99.tui_addhouse_image_activity;
import com.example.tuitui99.tui_calculator_activity;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuituivr.vr_main_activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
*@Description:频道
*/
public class PindaoActivity extends AppCompatActivity {
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.back_left)
    LinearLayout backLeft;
    @BindView(R.id.recyclerViewExist)
    RecyclerView recyclerViewExist;
    private List<FunctionItem> thisAllData;
    @BindView(R.id.recyclerViewAll)
    RecyclerView recyclerViewAll;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.horizonLScrollView)
    HorizontalScrollView horizonLScrollView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.titletext)
    TextView titletext;
    @BindView(R.id.addList_icon)
    LinearLayout addListIcon;
    /**
     * Cap on the chosen set, checked by the add listener before each add; once fourteen items are
     * chosen, further adds are refused with a toast.
     */
    private static final int MAX_COUNT = 14;//最大的数量
    private Gson gson;
    private FunctionAdapter functionAdapter;
    private FunctionBlockAdapter blockAdapter;
    private GridLayoutManager gridManager;
    /**
     * Every item in the lower grid, section titles included; its order gives the adapter positions
     * that tab tags and moveToPosition use, and each item's isSelect marks whether it was added to
     * the upper grid.
     */
    private List<FunctionItem> allData;
    /**
     * Items in the upper grid, shared with blockAdapter; its size sets the upper grid's height and
     * decides saveType on save.
     */
    private List<FunctionItem> selData;
    private MyAppData myApp;
    /**
     * Editor and store for the ceshi preferences; both are set in getAllList, so they stay null
     * until the OA check has answered.
     */
    private SharedPreferences.Editor sp;
    private SharedPreferences spa;
    private SFUtils sfUtils;
    private LoadingDialog mLoadingDialog;
    /**
     * One fifth of the screen width in pixels, used as the row height of the upper grid.
     */
    private int itemWidth = 0;
    /**
     * Row count last applied to the upper grid; it starts at 0 and a computed count is at least 1,
     * so the first resetEditHeight call always sets a height.
     */
    private int lastRow = 0;
    /**
     * Name of the section whose tab is checked; written by both the tab listener and the scroll
     * listener, and compared with a tab's text to skip moves to the tab already shown.
     */
    private String currentTab;//当前tab
    /**
     * Title names in tab order, so a name's index is also the child index of its radio button in
     * rgTab.
     */
    private List<String> scrollTab = new ArrayList<>();//tabs
    /**
     * Set when a tab starts a smooth scroll to a position at or below the last visible item; the
     * scroll listener clears it once scrolling stops and then aligns the title.
     */
    private boolean isMove = false;
    /**
     * Adapter position the pending smooth scroll is aiming at, read when that scroll stops.
     */
    private int scrollPosition = 0;
    /**
     * True only while the finger drags the lower grid, so onScrolled can tell user drags from
     * scrolls started by code.
     */
    private boolean isDrag = false;
    /**
     * Cached average tab width in pixels; 0 means not measured yet.
     */
    private int tabWidth = 0;
    private Information info;
    private ServiceCheck network;//接口
    private allListBean allList;
    private String json;
    /**
     * Empty when the account has no OA id, otherwise a non-empty marker; getAllList uses it to
     * decide whether the 新房 and 办公 sections are added.
     */
    private String oaid;
    /**
     * Request code for the login screen, which several actions start when the user is not logged
     * in.
     */
    public final int LOGIN_SUCCESS = 1;
    private SharedPreferences oasp;
    private SharedPreferences setsp;
    /**
     * Created on the main thread, so getAllList, and init after it, run there once seleOaid has
     * the answer: what 2 means no OA id, what 3 means one exists.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // With no OA id the new-house and office lists are emptied before the sections
                    // are built, and getAllList also leaves their tabs out.
                    oaid = "";
                    if (oaid.equals("")) {
                        allList.newHouseBeanList.clear();
                        allList.offBeanList.clear();
                    }
                    getAllList(gson);
                    break;
                case 3:
                    // Any non-empty value works here; only emptiness of oaid is tested later.
                    oaid = "have";
                    getAllList(gson);
                    break;
            }
        }
    };

    {
        // Created in an instance initializer, so gson exists before getAllList and init use it.
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pindao);
        ButterKnife.bind(this);
        Intent in = getIntent();
        // The intent must carry the section lists as JSON under allListBean; the extra is
        // dereferenced at once.
        allList = new Gson().fromJson(in.getStringExtra("allListBean").toString(), allListBean.class);
        myApp = ((MyAppData) this.getApplication());
        MyAppData.getInstance().addActivity(this);
        // Falls back to a new ServiceCheck when the application holds none; the user id, city and
        // names used throughout come from this object.
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(this);
        }
        info = new Information();
        getSupportActionBar().hide();
        // Until seleOaid answers only the back button works, because the grids and tabs are set up
        // from the handler.
        seleOaid();
        getOnclick();
    }

    /**
     * 判断当前账号是否有oaid
     */
    private void seleOaid() {
        // The answer is passed on through handler. If the body does not parse to a map, no message
        // is sent and the page is never built. A missing or empty data field means no OA id.
        OkGo.<String>post("http://oa.estate-app.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId")
                .params("uid", network.UID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Map map = JsonUtil.parseJsonObjectStrToMap(response.body());
                        if (map != null) {
                            network.OAID = map.get("data") == null ? "" : map.get("data").toString();
                            if (network.OAID.equals("")) {
                                Message message = new Message();
                                message.what = 2;
                                handler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = 3;
                                handler.sendMessage(message);

                            }
                        }
                    }
                });
    }

    /**
     * Leaving by the back button saves nothing; only the finishing branch of the submit button
     * writes the lists.
     */
    private void getOnclick() {
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Turns the lists in allList into tab sections, each a TabItem named after its tab, and
     * serialises them to json for init. It changes allList.esBeanList in place by inserting four
     * fixed entries.
     */
    private void getAllList(Gson gson) {
        List<TabItem> tabItems = new ArrayList<>();
        // 初始化分区
        ArrayList<FunctionItem> items0 = new ArrayList<>();
        // Four fixed second-hand entries: 业主房源 carries a city-specific address, while the other
        // three carry only an item_image of 1.
        allListBean.esBean esBean = new allListBean.esBean();
        esBean.setItem_text("业主房源");
        esBean.setItem_url("http://" +
                network.CityNameJX + ".estate-app.example/" + network.v5
                + "/?wx/owner/subscribe/6.html");
        allListBean.esBean esBean1 = new allListBean.esBean();
        esBean1.setItem_text("客源管理");
        esBean1.setItem_image("1");
        allListBean.esBean esBean2 = new allListBean.esBean();
        esBean2.setItem_text("费用计算");
        esBean2.setItem_image("1");
        allListBean.esBean esBean3 = new allListBean.esBean();
        esBean3.setItem_text("云传图");
        esBean3.setItem_image("1");
        // Insert order puts 业主房源 first, 费用计算 last, 云传图 before it and 客源管理 before that. Traced with
        // server items a and b: [业主房源,a,b], then [业主房源,a,b,费用计算], then [业主房源,a,b,云传图,费用计算], then
        // [业主房源,a,b,客源管理,云传图,费用计算]. An empty server list gives the same order without a and b.
        allList.esBeanList.add(0, esBean);
        allList.esBeanList.add(allList.esBeanList.size(), esBean2);
        allList.esBeanList.add(allList.esBeanList.size() - 1, esBean3);
        allList.esBeanList.add(allList.esBeanList.size() - 2, esBean1);
        for (int i = 0; i < allList.esBeanList.size(); i++) {
            items0.add(new FunctionItem(
                    allList.esBeanList.get(i).getItem_text(), false, allList.esBeanList.get(i).getItem_image(),
                    allList.esBeanList.get(i).getItem_url()));
        }
        tabItems.add(new TabItem("二手房", items0));

        ArrayList<FunctionItem> items1 = new ArrayList<>();
        for (int i = 0; i < allList.moreBeanList.size(); i++) {
            items1.add(new FunctionItem(
                    allList.moreBeanList.get(i).getItem_text(),
                    false, allList.moreBeanList.get(i).getItem_image(),
                    allList.moreBeanList.get(i).getItem_url()));

        }
        tabItems.add(new TabItem("更多平台", items1));
        ArrayList<FunctionItem> items2 = new ArrayList<>();
        for (int i = 0; i < allList.newHouseBeanList.size(); i++) {
            items2.add(new FunctionItem(
                    allList.newHouseBeanList.get(i).getItem_text(),
                    false, allList.newHouseBeanList.get(i).getItem_image(),
                    allList.newHouseBeanList.get(i).getItem_url()));

        }
        // items2 is always built, but the 新房 section joins the tabs only when the account has an
        // OA id; on the no-id path its list was already emptied.
        if (!oaid.equals("")) {
            tabItems.add(new TabItem("新房", items2));
        }
        ArrayList<FunctionItem> items3 = new ArrayList<>();
        for (int i = 0; i < allList.renwuBeanList.size(); i++) {
            items3.add(new FunctionItem(
                    allList.renwuBeanList.get(i).getItem_text(),
                    false, allList.renwuBeanList.get(i).getItem_image(),
                    allList.renwuBeanList.get(i).getItem_url()));

        }
        tabItems.add(new TabItem("任务", items3));
        ArrayList<FunctionItem> items4 = new ArrayList<>();
        for (int i = 0; i < allList.offBeanList.size(); i++) {
            items4.add(new FunctionItem(
                    allList.offBeanList.get(i).getItem_text(),
                    false, allList.offBeanList.get(i).getItem_image(),
                    allList.offBeanList.get(i).getItem_url()));

        }
        // Same rule as 新房: the 办公 section needs an OA id.
        if (!oaid.equals("")) {
            tabItems.add(new TabItem("办公", items4));
        }
        // Section order in json is 二手房, 更多平台, 新房 if present, 任务, 办公 if present, so it holds three
        // or five sections.
        json = gson.toJson(tabItems);
        // The store and editor must exist before init, which reads and writes them.
        spa = getSharedPreferences("ceshi", Context.MODE_PRIVATE);
        sp = spa.edit();
        init();
    }


    /**
     * Chooses where allData comes from, builds both grids and the tab bar, then wires the
     * listeners; it needs spa, sp and json from getAllList.
     */
    private void init() {
        sfUtils = new SFUtils(PindaoActivity.this);
        // A saved layout wins over the server sections; submit writes saveType true only when the
        // chosen set was not empty. Otherwise the fresh json is written under allData before
        // SFUtils supplies the list.
        if (spa.getString("saveType", "").equals("true")) {
            String functionItems = spa.getString("saveData", "");
            Type type = new TypeToken<List<FunctionItem>>() {
            }.getType();
            allData = gson.fromJson(functionItems, type);
            Log.d("PindaoActivity", "functionItems:" + functionItems);
        } else {
            sp.putString("allData", json).apply();
            allData = sfUtils.getAllFunctionWithState();
        }
        // selData always comes from SFUtils, even when allData was restored from saveData.
        selData = sfUtils.getSelectFunctionItem();
        selSHData();
        blockAdapter = new FunctionBlockAdapter(PindaoActivity.this, selData);
        blockAdapter.gettubian(false);
        // The upper grid does not scroll; resetEditHeight makes it tall enough for all its rows.
        recyclerViewExist.setLayoutManager(new GridLayoutManager(PindaoActivity.this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewExist.setAdapter(blockAdapter);
        recyclerViewExist.addItemDecoration(new SpaceItemDecoration(5,
                dip2px(PindaoActivity.this, 10.0F)));

        // Drag handling for the upper grid works on blockAdapter through DefaultItemCallback.
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerViewExist);
        gridManager = new GridLayoutManager(PindaoActivity.this, 5);
        // Title items take all five spans, so each section heading sits on its own row and its
        // items start on the row below.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (allData.get(position).isTitle) {
                    return 5;
                }
                return 1;
            }
        });
        functionAdapter = new FunctionAdapter(PindaoActivity.this, allData);
        functionAdapter.gettubian(false);
        recyclerViewAll.setLayoutManager(gridManager);
        recyclerViewAll.setAdapter(functionAdapter);
        recyclerViewAll.addItemDecoration(new SpaceItemDecoration(5,
                dip2px(PindaoActivity.this, 10.0F)));
        // Five cells across the screen width: a 1080-pixel-wide screen gives 216 pixels per row.
        itemWidth = getAtyWidth(PindaoActivity.this) / 5;
        resetEditHeight(selData.size());
        // initTab and addListener come last because they use gridManager, allData and both
        // adapters set up above.
        initTab(); addListener();
    }

    /**
     * Shows the add icon instead of the upper grid when nothing is chosen; the add and remove
     * listeners call it again so the swap follows the set.
     */
    private void selSHData() {
        if (selData != null && selData.size() > 0 && !selData.equals("")) {
            addListIcon.setVisibility(View.GONE);
            recyclerViewExist.setVisibility(View.VISIBLE);
        } else {
            addListIcon.setVisibility(View.VISIBLE);
            recyclerViewExist.setVisibility(View.GONE);
        }
    }

    public void addListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is the mode flag: 编辑 means viewing, any other label means
                // editing, and a press then saves. Both adapters are switched and redrawn together
                // so both grids show the same mode.
                if (submit.getText().toString().equals("编辑")) {
                    functionAdapter.gettubian(true);
                    blockAdapter.gettubian(true);
                    functionAdapter.notifyDataSetChanged();
                    blockAdapter.notifyDataSetChanged();
                    submit.setText("完成");
                } else {
                    // allData is saved together with each item's isSelect flag, which is what init
                    // reads back when saveType is true.
                    String json = gson.toJson(allData);
                    sp.putString("saveData", json).apply();

                    // An empty chosen set stores saveType false, so the next visit rebuilds
                    // allData from the server sections.
                    if (selData.size() > 0) {
                        sp.putString("saveType", "true").apply();
                    } else {
                        sp.putString("saveType", "false").apply();
                    }
                    sfUtils.saveSelectFunctionItem(selData);
                    sfUtils.saveAllFunctionWithState(allData);
                    finish();
                }
            }
        });
        // The add icon is visible only while the set is empty; it enters edit mode without saving
        // anything.
        addListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                functionAdapter.gettubian(true);
                blockAdapter.gettubian(true);
                functionAdapter.notifyDataSetChanged();
                blockAdapter.notifyDataSetChanged();
                submit.setText("完成");
            }
        });

//点击上方title的功能添加到下面
        functionAdapter.setOnItemAddListener(new FunctionAdapter.OnItemAddListener() {
            // Returns true only when the item was added to selData; a full set, an exception or a
            // tap outside edit mode returns false.
            @Override
            public boolean add(FunctionItem item, boolean isEditing,
                               String text, int position) {
                if (isEditing) {


                    // Adds go through while fewer than fourteen are chosen: with 13 the add makes
                    // 14, and with 14 the toast is shown. A null selData also ends in the toast.
                    if (selData != null && selData.size() < MAX_COUNT) {
                        try {
                            selData.add(item);
                            resetEditHeight(selData.size());
                            // isSelect is the flag the remove listener clears again and the flag
                            // submit saves with allData.
                            item.isSelect = true;
                            selSHData();
                            blockAdapter.notifyDataSetChanged();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(PindaoActivity.this, "选中的模块不能超过14个", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Outside edit mode the tapped text picks the destination by substring, tried
                    // from top to bottom. The first match wins, so a text containing two keys goes
                    // to the earlier branch.
                    if (text.contains("OA系统")) {
                        myApp.userindex = "https://oa.estate-app.example/?m=index&d=we";
                        toAction(true, oa.class, 0);
                    }
                    else if (text.contains("电话任务")) {
                        // The three CRM entries differ only in the page put in userindex; getoaid
                        // then opens crm or asks for login.
                        myApp.userindex = "file:///android_asset/qxcrm/index.html#!/mod/MainView";
                        getoaid();
                    }else if (text.contains("电话记录")) {
                        myApp.userindex = "file:///android_asset/qxcrm/index.html#!/mod/telView";
                        getoaid();
                    }else if (text.contains("客户管理")) {
                        myApp.userindex = "file:///android_asset/qxcrm/index.html#!/mod/custView";
                        getoaid();
                    }
                    else if (text.contains("客户报备")) {
                        myApp.userindex = "https://oa.estate-app.example/?a=lum&m=input&d=flow&num=report&show=we";
                        toAction(true, oa.class, 0);
                    }
                    else if (text.contains("新房代理")) {
                        myApp.userindex = "http://bj.estate-app.example/" + network.v5
                                + "/?wx/distribute.html";
                        toAction(true, NewHouseActivity.class, 0);
                    }
                    else if (text.contains("私域营销")) {
                        toHouseBaby();
                    }
                    else if (text.contains("全景制作")) {
                        toTuituiVR();
                    }
                    else if (text.contains("微营销")) {
                        toWyx();
                    }
                    else if (text.contains("高级功能")) {
                        MobclickAgent.onEvent(PindaoActivity.this, "advancedFunction_page");
                        myApp.userindex = "http://" +
                                network.CityNameJX + ".estate-app.example/" + network.v5
                                + "/?wx/userindex.html";
                        toAction(true, TXWebView.class, 0);
                    }
                    else if (text.contains("考勤打卡")) {
                        myApp.userindex = "https://oa.estate-app.example/?d=we&m=ying&a=daka";
                        toAction(true, oa.class, 0);
                    }
                    else if (text.contains("待办流程")) {
                        myApp.userindex = "https://oa.estate-app.example/?m=ying&d=we&num=daiban";
                        toAction(true, oa.class, 0);
                    }

                    else if (text.contains("添加频道")) {
                        // Opens another copy of this page on top of this one, with the same
                        // section JSON as input.
                        Intent intent = new Intent(PindaoActivity.this, PindaoActivity.class);
                        intent.putExtra("allListBean", getIntent().getStringExtra("allListBean"));
                        startActivity(intent);
                    }

                    else if (text.contains("业主房源")) {
                        myApp.userindex = "http://" +
                                network.CityNameJX + ".estate-app.example/" + network.v5
                                + "/?wx/owner/subscribe/6.html";
                        toAction(true, PhouseWebView.class, 0);
                    }
                    else if (text.contains("再次约看")) {
                        myApp.userindex = "https://oa.estate-app.example/?a=lum&m=input&d=flow&num=report_again&show=we";
                        toAction(true, oa.class, 0);
                    }
                    else if (text.contains("流程申请")) {
                        myApp.userindex = "https://oa.estate-app.example/?m=ying&d=we&num=flow";
                        toAction(true, oa.class, 0);
                    }
                    else if (text.contains("通知公告")) {
                        myApp.userindex = "https://oa.estate-app.example/?m=ying&d=we&num=gong";
                        toAction(true, oa.class, 0);
                    }
                    else if (text.contains("客源管理")) {
                        MobclickAgent.onEvent(PindaoActivity.this, "sourceManagement_page");
                        toAction(true, CustomerManagerActivity.class, 0);
                    } else if (text.contains("费用计算")) {
                        MobclickAgent.onEvent(PindaoActivity.this, "Costing_page");
                        toAction(true, tui_calculator_activity.class, 0);
                    } else if (text.contains("扫码录房")) {
                        startActivity(new Intent(PindaoActivity.this, CodeScanningRoomActivity.class));
                    } else if (text.contains("云传图")) {
                        // Cloud images need a logged-in user, a filled-in name and a network
                        // connection, checked in that order; each failure leads to login, the
                        // profile screen or a toast.
                        if (network.UID == 0) {
                            Intent in = new Intent(PindaoActivity.this, LoginActivity.class);
                            startActivityForResult(in, LOGIN_SUCCESS);
                        } else if (Utils.isEmpty(network.Name)) {
                            config_oftenFunction.ToastFunction(PindaoActivity.this, "请先完善资料，填写姓名和身份证");
                            startActivity(new Intent(PindaoActivity.this, tui_editpersonal_activity.class));
                        } else if (ServiceCheck.detect(PindaoActivity.this)) {
                            new CheckUpPicDate().execute();
                        } else {
                            config_oftenFunction.ToastFunction(PindaoActivity.this, "请检查网络");
                        }
                    } else if (text.contains("在线客服")) {
                        sobotChatAction();
                    } else if (text.contains("视频推房")) {
                        myApp.userindex = "https://"
                                + network.CityNameJX + ".estate-app.example/" + network.v5 + "/?wx/videopushhouse.html";
                        toAction(true, oa.class, 0);
                    }
                    else {
                        // The tapped item carries its own page address, whatever its tab.
                        myApp.userindex = "http://" +
                                network.CityNameJX + ".estate-app.example/" + network.v5
                                + item.Url;
                        // For any other text the address is the city host plus v5 plus the item's
                        // Url, opened in TXWebView.
                        toAction(true, TXWebView.class, 0);
                    }

                }
                // Navigation taps also end here, so only a successful add reports true to the
                // adapter.
                return false;
            }
        });


        // Called with an item removed from the upper grid; it clears isSelect on the first allData
        // entry with the same name, so the lower grid shows it as available again. Entries are
        // matched by name because allData and selData may hold separate objects for the same
        // function. selData itself is not changed here.
        blockAdapter.setOnItemRemoveListener(new FunctionBlockAdapter.OnItemRemoveListener() {
            @Override
            public void remove(FunctionItem item) {
                try {
                    if (item != null && item.name != null) {
                        for (int i = 0; i < allData.size(); i++) {
                            FunctionItem listed = allData.get(i);
                            if (listed != null && listed.name != null) {
                                if (item.name.equals(listed.name)) {
                                    listed.isSelect = false;
                                    break;
                                }
                            }
                        }
                        selSHData();
                        functionAdapter.notifyDataSetChanged();
                    }
                    // The height is recomputed even when the item or its name is null, using
                    // selData's current size.
                    resetEditHeight(selData.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps the tab bar in step while the user drags the lower grid.
        recyclerViewAll.addOnScrollListener(onScrollListener);

    }

    /**
     * Fills the shared Information object with the user's details and starts the chat, but only
     * when the app manifest's meta-data holds a non-empty SobotAppKey.
     */
    private void sobotChatAction() {
        MobclickAgent.onEvent(PindaoActivity.this, "onlineCustomerService_page");

        //用户扩展字段
        Map<String, String> customerFields = new HashMap<String, String>();
        // For example, company1 A with company2 B gives A-B, and an empty company2 gives just A.
        customerFields.put("customField2",
                network.company1 + (network.company2.isEmpty() ? "" : ("-" + network.company2)));

        info.setCustomerFields(customerFields);

        info.setUseRobotVoice(false);

        info.setTel(network.mobile);
        // The city is appended only when its name is longer than one character; for example, a
        // name with city 北京 becomes name-北京.
        info.setRealname(network.CityName.length() > 1 ? network.Name + "-" + network.CityName : network.Name);
        // 邮件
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
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String key = appInfo.metaData.getString("SobotAppKey");
        if (!TextUtils.isEmpty(key)) {
            info.setAppkey(key);
            SobotApi.setChatTitleDisplayMode(getApplicationContext(),
                    SobotChatTitleDisplayMode.ShowFixedText, "在线客服");

            SobotApi.setNotificationFlag(getApplicationContext(), true,
                    R.drawable.logo, R.drawable.logo);
            SobotApi.setEvaluationCompletedExit(getApplicationContext(), true);
            SobotApi.startSobotChat(PindaoActivity.this, info);
        } else {
            ToastUtil.showToast(this, "AppKey 不能为空 ！！！");
        }
    }

    /**
     * Checks the named tab and scrolls the tab bar by the index difference times the tab width.
     * From index 1 to 3 with 200-pixel tabs it scrolls 400 pixels right, and from 3 to 1 it
     * scrolls 400 pixels left. A name not in scrollTab changes currentTab and leaves the screen as
     * it is.
     */
    private void scrollTab(String tag) {
        try {
            int oldIndex = scrollTab.indexOf(currentTab);
            int newIndex = scrollTab.indexOf(tag);
            currentTab = tag;
            if (newIndex != -1) {//tag存在
                int scroll = (newIndex - oldIndex) * getTabWidth();
                RadioButton rb = (RadioButton) rgTab.getChildAt(newIndex);
                // The listener is detached around setChecked so this check does not call
                // moveToPosition and scroll the grid the user is dragging.
                rb.setOnCheckedChangeListener(null);
                rb.setChecked(true);
                rb.setOnCheckedChangeListener(onCheckedChangeListener);
                horizonLScrollView.scrollBy(scroll, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Measured once as the group's width divided by its buttons, so 1000 pixels over 5 tabs gives
     * 200; while the group is unmeasured the result is 0 and the next call tries again.
     */
    private int getTabWidth() {
        if (tabWidth == 0) {
            if (rgTab != null) {
                if (rgTab.getChildCount() != 0) {
                    tabWidth = rgTab.getWidth() / rgTab.getChildCount();
                }
            }
        }
        return tabWidth;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {
                // When a smooth scroll toward a title stops, the title can lie below the top, so
                // the grid is scrolled by the view's top to bring it up; a null view means the
                // target is not laid out and nothing is done.
                if (isMove && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isMove = false;
                    View view = gridManager.findViewByPosition(scrollPosition);
                    if (view != null) {
                        int scroll = view.getTop();
                        recyclerView.scrollBy(0, scroll);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//手指拖动
                    isDrag = true;
                } else {

                    isDrag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only finger drags move the tabs; scrolls started by a tab are ignored here.
            if (isDrag) {
                int findFirstVisibleItemPosition = gridManager
                        .findFirstVisibleItemPosition();
                // Scans from the start up to the first visible item and keeps the last title
                // found, which heads the section at the top; at position 0 the tab stays
                // unchanged.
                if (findFirstVisibleItemPosition > 0) {
                    //向下滚动
                    for (int i = 0; i < findFirstVisibleItemPosition + 1; i++) {
                        if (allData.get(i).isTitle) {
                            currentTab = allData.get(i).name;
                        }
                    }
                    scrollTab(currentTab);
                }
            }
        }
    };

    /**
     * Adds one radio button per title item from SFUtils.getTabNames. A button's tag holds the
     * title's subItemCount, which the check listener uses as the adapter position to scroll to.
     */
    private void initTab() {
        try {
            List<FunctionItem> items = sfUtils.getTabNames();
            if (items != null && items.size() > 0) {
                // currentTab starts as the first item's name, so when that item is a title,
                // checking the first button below finds the names equal and does not scroll.
                currentTab = items.get(0).name;
                int padding = dip2px(this, 10);
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    FunctionItem item = items.get(i);
                    if (item.isTitle) {
                        scrollTab.add(item.name);
                    } else {
                        continue;
                    }
                    RadioButton rb = new RadioButton(this);
                    rb.setPadding(padding, 0, padding, 0);
                    rb.setButtonDrawable(null);
                    rb.setGravity(Gravity.CENTER);
                    rb.setText(item.name);
                    rb.setTag(item.subItemCount);
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    try {
                        rb.setTextColor(getResources().getColorStateList(R.color.bg_block_text));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rb.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            null, getResources().getDrawable(R.drawable.bg_block_tab));
                    rb.setOnCheckedChangeListener(onCheckedChangeListener);
                    rgTab.addView(rb);
                }
                // Checks the first button so a tab is highlighted from the start; nothing happens
                // if no title item was found.
                RadioButton rb = (RadioButton) rgTab.getChildAt(0);
                rb.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            try {
                // The tag is read as the target position; a button without an Integer tag throws
                // here and the exception is caught.
                int position = (Integer) compoundButton.getTag();
                String tag = compoundButton.getText().toString();
                // Only a button becoming checked with a name other than currentTab scrolls the
                // grid; unchecks and re-checks of the current tab do nothing.
                if (!currentTab.equals(tag)) {
                    if (isChecked) {
                        currentTab = tag;
                        moveToPosition(position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Three cases, by where the target lies. At or above the first visible item it jumps there
     * directly. At or below the last visible item it smooth-scrolls and sets isMove, so the scroll
     * listener aligns the title when scrolling stops. In between, the view is on screen and the
     * grid scrolls by its top. With items 10 to 30 visible: target 5 jumps, target 40
     * smooth-scrolls, and target 20 scrolls by the top of item 20.
     */
    private void moveToPosition(int position) {
        int firstItem = gridManager.findFirstVisibleItemPosition();
        int lastItem = gridManager.findLastVisibleItemPosition();
        // -1 means no item is laid out yet, so there is nothing to measure against.
        if (firstItem == -1 || lastItem == -1) {
            return;
        }
        if (position <= firstItem) {
            gridManager.scrollToPosition(position);
        } else if (position >= lastItem) {
            isMove = true;
            scrollPosition = position;
            gridManager.smoothScrollToPosition(recyclerViewAll, null, position);
        } else {
            int movePosition = position - gridManager.findFirstVisibleItemPosition();
            if (movePosition > 0 && movePosition < allData.size()) {
                View view = gridManager.findViewByPosition(position);
                int top = view.getTop();
                recyclerViewAll.scrollBy(0, top);
            }
        }
    }

    /**
     * Sizes the upper grid to whole rows of five, at least one row. 0 to 5 items give 1 row, 6
     * give 2, and 14 give 3; with 216-pixel rows, 6 items set 432 pixels. The layout is changed
     * only when the row count changes.
     */
    private void resetEditHeight(int size) {

        if (size == 0) {
            size = 1;
        }
        try {
            int row = (size / 5) + (size % 5 > 0 ? 1 : 0);
            if (row > 0) {
            } else {
                row = 1;
            }
            if (lastRow != row) {
                lastRow = row;
                ViewGroup.LayoutParams lp = recyclerViewExist.getLayoutParams();
                lp.height = itemWidth * row;
                recyclerViewExist.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen width in pixels from the activity's default display; returns 0 if the context is not
     * an Activity or the lookup throws, which makes itemWidth and the upper grid height 0.
     */
    public int getAtyWidth(Context conext) {
        try {
            DisplayMetrics metric = new DisplayMetrics();
            ((Activity) conext).getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            return metric.widthPixels; // 屏幕宽度（像素）
        } catch (Exception e) {

        }
        return 0;

    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 3.0 gives 30.5, which becomes 30; at density
     * 2.625 it gives 26.75, which becomes 26.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Starts cls with an intent that carries no extras; callers that need an address set
     * myApp.userindex before calling.
     */
    public void toAction(boolean finish, Class<?> cls, int type) {
        Intent intent = new Intent();
        intent.setClass(PindaoActivity.this, cls);
        startActivity(intent);
    }

    /**
     * Opens crm when the user is logged in and has a city, passing the user id as both UID and
     * OAUID, all as strings; otherwise shows a toast and starts login.
     */
    private void getoaid() {
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(PindaoActivity.this, crm.class);
            intent.putExtra("UID", "" + network.UID);
            intent.putExtra("City", "" + network.city);
            intent.putExtra("OAUID", "" + network.UID);
            startActivity(intent);
        } else {
            ToastUtil.showToast(PindaoActivity.this, "请登录微店帐号");
            Intent in = new Intent(PindaoActivity.this, LoginActivity.class);
            startActivityForResult(in, LOGIN_SUCCESS);
        }
    }

    /**
     * Needs a login and a service group read from the first entry of network.svcList, and that
     * group string must parse as an int. Groups of 2 and above, except 8, open MainActivity: 2 or
     * 9 open it, while 1 or 8 get the package toast.
     */
    public void toHouseBaby() {
        MobclickAgent.onEvent(this, "homepage");
        if (network.UID < 1) {
            Intent in = new Intent(this, LoginActivity.class);
            startActivityForResult(in, LOGIN_SUCCESS); //登录
        } else {
            int svcgroup = Integer.parseInt(network.svcList.get(0).getGroup());
            if (svcgroup >= 2 && svcgroup != 8) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
            } else {
                config_oftenFunction.ToastFunction(PindaoActivity.this, "抱歉，开通推推套餐后才能使用");
            }
        }
    }

    /**
     * Here UID goes as an int extra, unlike the string in getoaid, together with the city as
     * cityId.
     */
    public void toTuituiVR() {
        MobclickAgent.onEvent(this, "panoramaProduction_page");
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            Intent intent = new Intent();
            intent.setClass(PindaoActivity.this, vr_main_activity.class);
            intent.putExtra("UID", network.UID);
            intent.putExtra("cityId", network.city);
            startActivity(intent);
        } else {
            ToastUtil.showToast(PindaoActivity.this, "请登录微店帐号");
            Intent in = new Intent(PindaoActivity.this, LoginActivity.class);
            startActivityForResult(in, LOGIN_SUCCESS);
        }
    }

    /**
     * Same login and city check as getoaid, then opens the marketing user centre address in
     * TXWebView.
     */
    public void toWyx() {
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {

            myApp.userindex = "http://" +
                    network.CityNameJX + ".estate-app.example/" + network.v5
                    + "/?wx/marketing/usercenter.html=&key=marketing_marketing";
            toAction(true, TXWebView.class, 0);


        } else {
            ToastUtil.showToast(PindaoActivity.this, "请登录微店帐号");
            Intent in = new Intent(PindaoActivity.this, LoginActivity.class);
            startActivityForResult(in, LOGIN_SUCCESS);
        }
    }

    //检查图片资源
    private class CheckUpPicDate extends AsyncTask<Void, String, Integer> {

        /**
         * Shows the loading dialog on the main thread before the request starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new LoadingDialog(PindaoActivity.this);
            mLoadingDialog.setMessage("正在请求数据");
            mLoadingDialog.show();
        }

        /**
         * Runs the CheckUpPicDate request with an empty parameter map on a background thread.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            HashMap<String, Object> hsp = new HashMap<>();
            Integer result = network.UpPublicData("User", "CheckUpPicDate", hsp);

            return result;
        }

        /**
         * Closes the dialog and opens the image upload screen with network.content; the returned
         * Integer is not looked at, so the screen opens whatever the call returned.
         */
        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            Intent intent = new Intent();
            intent.putExtra("data", network.content);
            intent.setClass(PindaoActivity.this, tui_addhouse_image_activity.class);
            startActivity(intent);
            MobclickAgent.onEvent(PindaoActivity.this, "cloudAtlas_page");

        }

        /**
         * On cancel only the dialog is closed, and the upload screen is not opened.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

}
