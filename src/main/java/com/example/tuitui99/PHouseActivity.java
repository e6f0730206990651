/*
 * Shows owner property listings in two modes. The subscription feed (isDing true) is fetched
 * through the PHouse/GetNPHouse2 service call. The full browse (isDing false) is fetched page by
 * page from a web path built from the request type. netRequest packs the shared filter fields
 * (requestType, street, zone, HType, mores, page) into a map and runs MyAsyncTask, which
 * downloads, caches rows in the local ff_phouse table, falls back to that table when offline, and
 * turns the JSON into HouseInfo rows for PHouseAdapter. Every filter control changes those fields,
 * resets page and calls netRequest again. While resumed, a one-second Timer counts down a stored
 * interval and reloads the feed; new rows may start an automatic phone call, and a chain of
 * NetRequestTask and NewDateTask runs shows red markers on the type tabs.
 */
package com.example.tuitui99;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.adapter.PHouseAdapter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.UpdateManager;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.customView.RadioGroupUtils;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.dialog.PhouseMoreDialogActivity;
import com.example.tuitui99.entity.HouseInfo;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.PHSearchDialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.CustomUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, pull-to-refresh and checked-change listener, so each callback
 * switches on the view id to tell its sources apart.
 */
public class PHouseActivity extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, CompoundButton.OnCheckedChangeListener {
    private TextView moreText, rentHouse, houseText, orderText;
    private View actions;
    private ImageView hong1, hong2, hong3;
    private SqlInterface dbHelper;
    private ServiceCheck network;
    private RadioGroup ordered;
    private ListView listView;
    private PopupWindow pWindow;
    private List<HouseInfo> infos;
    private PullToRefreshListView refreshlistview;
    private PHouseAdapter pHouseAdapter;
    private RadioButton radiobtn1, radiobtn2, radiobtn3, radiobtn4;
    private MyAppData myApp;
    private UpdateManager manager;
    private LoadingDialog dialog;
    private LinearLayout time_ll,flush_ll;
    private TextView sx_btn, timesbtn;
    /**
     * Server type code, also stored as the RequestType column of cached rows: 3 rent out, 6 sell,
     * 4 want to rent, 5 want to buy; 6 is the default in both modes.
     */
    private int requestType = 6; // 请求type : 出租、出售、求租、求购
    /**
     * Street id sent as Street or sid and used as the RequestStreet key when rows are cached and
     * read back; it starts as "0".
     */
    private String street = "0";               // 请求街道
    /**
     * Chooses the request path and also the JSON key read back: "data" in subscription mode,
     * "list" in full-browse mode.
     */
    private boolean isDing = true;				//是否是订阅页面
    /**
     * refreshType 0 makes the next result replace infos and 1 makes it append. HType is the
     * property-type filter. Sort 8 makes rows show their Updated time instead of Date.
     */
    private int refreshType = 0, HType = 0, Sort = 9;
    private MyAsyncTask asyncTask;
    /**
     * Row order here is the order choose() maps back to codes: row 0 gives type 3, row 1 gives 6,
     * row 2 gives 4, row 3 gives 5.
     */
    String[] RentType = {"出租", "出售", "求租", "求购"};
    String[] HouseType = {"全部", "住宅", "别墅", "商铺", "写字楼", "厂房"};
    String[] OrderType = {"发布时间", "刷新时间"};
    /**
     * Cached rows for the current street and type, loaded before fresh rows are written; IDs found
     * here mark a listing as already seen. Clearing it makes the next task reload it.
     */
    private List<Map<String, Object>> localdatas = new ArrayList<Map<String, Object>>();
    /**
     * Tells the shared item listener in choose() which array is on screen; onClick sets 1 for rent
     * type and 2 for house type before calling choose().
     */
    private int chooseType = 0;
    /**
     * Zone id picked in the zone/street popup; only full-browse requests send it, as zid.
     */
    private String zone = "0";
    /**
     * 1-based page for full-browse mode; every filter change resets it to 1 and onPullUpToRefresh
     * increments it.
     */
    private int page = 1;
    /**
     * mTimer and mTimerTask exist only while the activity is resumed: onResume builds them and
     * onPause cancels both and sets them to null.
     */
    private Timer mTimer;
    /**
     * Interval chosen in the refresh dialog but not yet confirmed; OK copies it to preferences and
     * to setData_flushtime.
     */
    private int temtime;
    /**
     * Seconds left before the next automatic reload; each timer tick lowers it by one.
     */
    private int setData_flushtime;
    private TimerTask mTimerTask;  //定时执行的方法
    /**
     * Set when an automatic call starts and cleared in onResume; while true the countdown ticks do
     * nothing.
     */
    private boolean iscalling;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE=111;
    /**
     * Number kept across a permission request so onRequestPermissionsResult can still dial it.
     */
    private String phoneNuber ;

    @Override
    public void onResume() {
        super.onResume();
        //屏幕常亮
        Object always_display = SharedPreferencesUtils.getParam(PHouseActivity.this, "setData_alwaysdisplay", 0);
        if (always_display != null)
            if (always_display.equals(1)) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

        // Static, so other classes can check whether this list is on screen; onPause sets it back
        // to false.
        isForeground = true;
        iscalling = false;
        //初始化timer监听
        if (mTimer == null) {
            mTimer = new Timer();
        }
        //初始化TimerTask任务
        if (mTimerTask == null) {
            startFlushData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping both the timer and the task here keeps the countdown from firing a reload while
        // the list is hidden.
        isForeground = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_activity);
        manager = new UpdateManager(this);
        // Shown before the first request; MyAsyncTask.onPostExecute dismisses it when the result
        // arrives.
        dialog = new LoadingDialog(PHouseActivity.this);
        dialog.setMessage("数据加载中");
        dialog.show();
        MyAppData.getInstance().addActivity(this);
        // 获取网络连接对象
        myApp = (MyAppData) this.getApplication();
        // Reuses the application's ServiceCheck when it has one, so login state such as
        // network.UID is shared with the rest of the app.
        if ((network = myApp.getServiceCheck()) == null)
            network = new ServiceCheck(PHouseActivity.this);
        infos = new ArrayList<HouseInfo>();
        dbHelper = new SqlInterface(this);
        // getTopView only registers listeners that read ordered and actions later. initViews must
        // run before initListeners and setAdapters, which use the radio buttons and listView it
        // looks up.
        getTopView();
        initViews();
        initListeners();
        setAdapters();
        // First load: subscription mode, sale listings, start of the feed, with street still "0".
        netRequest(6, "-110-", "down", street);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // @param type 3为出租，6为出售，4为求租，5为求购
    // @param update 为上一页最后一条数据的时间，"-110-"表示从头获取
    // @param mode 为down，则为获取最新数据，为up，则为获取更多历史数据，
    // @param Street 为要获取数据的街道，
    private void netRequest(int type, String update, String mode, String Street) {
        Map<String, Object> mapY = new HashMap<String, Object>();
        // Subscription requests pass type unchanged, so 4 and 5 reach the server as they are, and
        // always send Sort 1 whatever the Sort field holds.
        if (isDing) {
            mapY.put("Type", type);
            mapY.put("Update", update);
            mapY.put("Mode", mode);
            mapY.put("Street", Street);
            mapY.put("code", AppInfo.getVersionCode(this));
            mapY.put("HType", HType);
            mapY.put("Sort", 1);
            // A mode other than "down" or "up" leaves refreshType at its previous value.
            if (mode.equals("down")) {
                refreshType = 0;
            } else if (mode.equals("up")) {
                refreshType = 1;
            }
        } else {
            // Full-browse mode derives replace-or-append from the page instead: page 1 replaces
            // the list, and any later page appends to it.
            if (page <= 1) {
                refreshType = 0;
            } else if (page > 1) {
                refreshType = 1;
            }
            // The want types are folded onto their offer types here (4 to 3, 5 to 6). MyAsyncTask
            // tells them apart again by using the owner2 path.
            if (type == 4) {
                type = 3;
            } else if (type == 5) {
                type = 6;
            }
            mapY.put("tp", type);
            mapY.put("zid", zone);
            mapY.put("sid", Street);
            mapY.put("prop", HType);
            mapY.put("cid", "0");
            // mores holds keyword, rooms, area range, price range and order. Each range must be
            // "low-high": "50-120" sends price0 "50" and price2 "120", and a range without a
            // hyphen makes the [1] index throw.
            mapY.put("room", mores[1]);
            mapY.put("order", mores[4]);
            mapY.put("price0", mores[3].split("-")[0]);
            mapY.put("price2", mores[3].split("-")[1]);
            mapY.put("suqare0", mores[2].split("-")[0]);
            mapY.put("square2", mores[2].split("-")[1]);
            mapY.put("key", mores[0]);
            mapY.put("page", page);
        }
        // An AsyncTask runs only once, so every request builds a new task; the map travels as the
        // task parameter.
        asyncTask = new MyAsyncTask();
        asyncTask.execute(mapY);
    }
    private void initViews() {
        refreshlistview = (PullToRefreshListView) findViewById(R.id.house_content);
        refreshlistview.setPullLoadEnabled(false);
        refreshlistview.setScrollLoadEnabled(true);
        refreshlistview.setOnRefreshListener(this);
        listView = refreshlistview.getRefreshableView();
        // Scrolling and fast-scroll are turned off on the inner ListView that the pull-to-refresh
        // wrapper holds.
        listView.setVerticalScrollBarEnabled(false); // 去掉滚动条
        listView.setFastScrollEnabled(false);
        refreshlistview.onRefreshComplete();
        actions = findViewById(R.id.action_content);
        flush_ll = (LinearLayout) findViewById(R.id.flush_ll);
        time_ll = (LinearLayout) findViewById(R.id.time_ll);
        sx_btn = (TextView) findViewById(R.id.sx_btn);
        timesbtn = (TextView) findViewById(R.id.timesbtn);
        ordered = (RadioGroup) findViewById(R.id.order_btn_content);
        orderText = (TextView) findViewById(R.id.house_order);
        rentHouse = (TextView) findViewById(R.id.house_rent);
        houseText = (TextView) findViewById(R.id.house_house);
        moreText = (TextView) findViewById(R.id.house_more);
        radiobtn1 = (RadioButton) findViewById(R.id.radiobtn1);
        radiobtn2 = (RadioButton) findViewById(R.id.radiobtn2);
        radiobtn3 = (RadioButton) findViewById(R.id.radiobtn3);
        radiobtn4 = (RadioButton) findViewById(R.id.radiobtn4);

        hong1 = (ImageView) findViewById(R.id.hong1);
        hong2 = (ImageView) findViewById(R.id.hong2);
        hong3 = (ImageView) findViewById(R.id.hong3);
    }

    private void setAdapters() {
        // onPostExecute changes infos and then calls notifyDataSetChanged on this adapter to
        // redraw the rows.
        pHouseAdapter = new PHouseAdapter(PHouseActivity.this, infos, dbHelper, network);
        listView.setAdapter(pHouseAdapter);
        refreshlistview.setOnRefreshListener(this);// 设置下拉列表加载接口
    }

    private void initListeners() {
        findViewById(R.id.house_house_content).setOnClickListener(this);
        findViewById(R.id.house_rent_content).setOnClickListener(this);
        findViewById(R.id.house_order_content).setOnClickListener(this);
        findViewById(R.id.house_more_content).setOnClickListener(this);
        new RadioGroupUtils(ordered).supportNest();
        // All four type buttons report to onCheckedChanged, which keeps only one of them checked
        // by hand.
        radiobtn1.setOnCheckedChangeListener(this);
        radiobtn2.setOnCheckedChangeListener(this);
        radiobtn3.setOnCheckedChangeListener(this);
        radiobtn4.setOnCheckedChangeListener(this);
    }

    public void rightmethod(View v) {

    }

    /**
     * Sets up the top bar. The Subscribe/All radio pair switches between the two modes and reloads
     * from page 1 with a loading dialog.
     */
    private void getTopView() {
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.rightbtn).setOnClickListener(this);
        findViewById(R.id.searchbtn).setOnClickListener(this);
        ((TextView) findViewById(R.id.rightbtn)).setText("设置");
        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("业主房源");
        center_text.setVisibility(View.GONE);
        RadioGroup rg = (RadioGroup) findViewById(R.id.house_btnGroup);
        rg.setVisibility(View.VISIBLE);
        RadioButton rb_left = (RadioButton) findViewById(R.id.check_left);
        RadioButton rb_right = (RadioButton) findViewById(R.id.check_right);
        rb_left.setText("订阅");
        rb_right.setText("全部");
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Shown before the mode change; the request below dismisses it when it finishes.
                dialog.show();
                if (checkedId == R.id.check_left) {
                    // 订阅
                    ordered.setVisibility(View.VISIBLE);
                    actions.setVisibility(View.GONE);
                    isDing = true;
                    requestType = 6; // 默认为出售、订阅、全部地区
                    HType = 0;
                    Sort = 0;
                    // If radiobtn1 was not checked, setChecked fires onCheckedChanged, which
                    // issues its own request before the one at the end of this method.
                    if (!radiobtn1.isChecked())
                        radiobtn1.setChecked(true);
                    // Clearing the cache list makes the next task reload seen IDs for the new
                    // mode's type and street.
                    localdatas.clear();
                } else if (checkedId == R.id.check_right) {
                    // 全部
                    ordered.setVisibility(View.GONE);
                    actions.setVisibility(View.VISIBLE);
                    isDing = false;
                    requestType = 6; // 默认出售、不订阅
                    rentHouse.setText("出售");
                    houseText.setText("全部");
                    localdatas.clear();
                }
                // Both branches restart at page 1 and the start of the feed.
                page = 1;
                netRequest(requestType, "-110-", "down", street);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.rightbtn:
                // 获取系统参数设置
                if (ServiceCheck.detect(this)) {
                    // A UID of 0 sends the user to LoginActivity; otherwise the settings are
                    // fetched first and then PHouseSettingsActivity opens.
                    if (network.UID == 0) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        new GetSetPHouseData().execute();
                    }
                } else {
                    config_oftenFunction.ToastFunction(this, "请检查网络");
                }
                break;
            case R.id.searchbtn:
                // Opens the zone/street dialog with request code 2; onActivityResult takes its
                // "fid" as the new street.
                Intent intent_3 = new Intent(this, DialogActivity.class);
                Bundle bundle_3 = new Bundle();
                DialogBeen dialogBeen = new DialogBeen();
                dialogBeen.setListnumber(2);
                dialogBeen.setTitle("区域街道");
                dialogBeen.setLeftkey("fup");
                dialogBeen.setLeftmodle("Zonename");
                dialogBeen.setRightkey("fid");
                dialogBeen.setRightmodle("Streetname");
                bundle_3.putSerializable("dialogInfo", dialogBeen);
                bundle_3.putBoolean("fromPHouse", true);
                intent_3.putExtras(bundle_3);
                startActivityForResult(intent_3, 2);
                break;
            case R.id.house_rent_content:
                // chooseType must be set before choose() because the popup's item listener reads
                // it when a row is tapped.
                chooseType = 1;
                choose(RentType);
                break;
            case R.id.house_house_content:
                chooseType = 2;
                choose(HouseType);
                break;
            case R.id.house_order_content:
                // The zone list is fetched off the UI thread; its return code becomes msg.what,
                // and the handler builds the popup only for 1, so any other result shows nothing.
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int isSuccess=network.UpWebPublicData("my/getzone/getzone",null,null);
                        handler.sendEmptyMessage(isSuccess);
                    }
                });
                thread.start();
                break;
            case R.id.house_more_content:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                PHSearchDialogBeen aSearchDialogBeen = new PHSearchDialogBeen();
                // The more-filters dialog starts from the current mores and type; request code 5
                // brings back a new mores array.
                aSearchDialogBeen.setDatas(mores);
                aSearchDialogBeen.setSort(requestType);
                bundle.putSerializable("dialogInfo", aSearchDialogBeen);
                intent.setClass(PHouseActivity.this, PhouseMoreDialogActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 5);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新间隔选择对话框
     */
    private void showFlushDialog() {
       // Stored interval with default 0; it is compared below with each option's hint text read as
       // an Integer.
       Object obj = SharedPreferencesUtils.getParam(PHouseActivity.this, "setData_flushtime", 0);
        final ViewHolder viewHolder = new ViewHolder(R.layout.auto_call);
        final DialogPlus coydialog = DialogPlus.newDialog(PHouseActivity.this)
                .setContentHolder(viewHolder).setGravity(Gravity.CENTER).setContentBackgroundResource(R.drawable.flush_dialog_bg).create();
        coydialog.show();
        final ArrayList<TextView> arr = new ArrayList<>();
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.noflush));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_5));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_10));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_20));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_30));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_60));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_120));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_180));
        arr.add((TextView) viewHolder.getInflatedView().findViewById(R.id.flush_300));
        final TextView flushok = (TextView) viewHolder.getInflatedView().findViewById(R.id.flushok);
        // Only OK saves: it stores temtime and also restarts the running countdown from it at
        // once.
        flushok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtils.setParam(PHouseActivity.this, "setData_flushtime", temtime);
                setData_flushtime = temtime;
                coydialog.dismiss();
            }
        });


        // Each option's hint holds its interval in seconds. The option equal to the stored value
        // is highlighted and becomes temtime; if none matches, temtime keeps whatever it held
        // before.
        for (final TextView tv:arr){
            if (obj.equals(Integer.valueOf(tv.getHint().toString()))){
                temtime = (Integer) obj;
                tv.setBackgroundColor(Color.LTGRAY);
            }else {
                tv.setBackgroundColor(Color.WHITE);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping only moves the highlight and sets temtime; nothing is stored until
                    // OK is pressed.
                    temtime = Integer.valueOf( tv.getHint().toString());
                    for (TextView t :arr){
                        if (t.getId()==tv.getId()){
                            t.setBackgroundColor(Color.LTGRAY);
                        }else {
                            t.setBackgroundColor(Color.WHITE);
                        }
                    }
                }
            });
        }

    }

    /**
     * Builds the countdown task that reloads the subscription feed every N seconds, where N is the
     * stored interval. It is scheduled to run immediately and then every 1000 ms.
     */
    private void startFlushData() {
        // Going through toString lets the stored value parse whether it was saved as an int or as
        // a String.
        setData_flushtime =  Integer.parseInt(SharedPreferencesUtils.getParam(PHouseActivity.this, "setData_flushtime", 0).toString());
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own thread, so the body is posted to the UI
                // thread, where the views, the fields and netRequest are touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While a call is active or in full-browse mode the tick does nothing, and
                        // the countdown holds its value.
                        if (iscalling) {
                            return;
                        }
                        if (!isDing) {
                            return;
                        }
                        // An interval of 0 hides the countdown and shows the no-refresh label on
                        // every tick, with no reload.
                        if (Integer.parseInt(SharedPreferencesUtils.getParam(PHouseActivity.this, "setData_flushtime", 0).toString()) == 0) {
                            time_ll.setVisibility(View.GONE);
                            sx_btn.setText("不刷新");
                            return;
                        }
                        time_ll.setVisibility(View.VISIBLE);
                        timesbtn.setText(String.valueOf(setData_flushtime));
                        // With an interval of 5, ticks show 5, 4, 3, 2, 1 and then 0. On that
                        // sixth tick, about five seconds after the first, the counter is reset to
                        // 5 and the feed reloads.
                        if (setData_flushtime > 0) {
                            sx_btn.setText("刷新");
                            setData_flushtime--;
                        } else {
                            setData_flushtime = Integer.parseInt(SharedPreferencesUtils.getParam(PHouseActivity.this, "setData_flushtime", 0).toString());
                            time_ll.setVisibility(View.GONE);
                            sx_btn.setText("刷新中");
                            //刷新数据
                            dialog.show();
                            // Reload from the start: the cache list and page are reset so seen IDs
                            // and replace-mode apply.
                            localdatas.clear();
                            page = 1;
                            netRequest(requestType, "-110-", "down", street);
                        }

                    }
                });
            }
        };
        // onResume builds mTimer before calling this method, so the check fails only if the task
        // is built while paused.
        if (mTimer != null) {
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * 处理区域列表返回数据，弹出区域街道选择框
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                List<Map<String,Object>> zoneList = new ArrayList<>();
                ////解析网络数据
                try {
                    // network.content is expected to be a JSON array of objects with "fud" and
                    // "zone". A JSONException keeps the rows parsed so far, and the popup is still
                    // shown.
                    String zones =network.content;
                    JSONArray zoneArr = new JSONArray(zones);
                    for (int i = 0;i<zoneArr.length();i++){
                        JSONObject jo = zoneArr.getJSONObject(i);
                        Map map = new HashMap<String,Object>();
                        map.put("fud",jo.getString("fud"));
                        map.put("Zonename",jo.getString("zone"));
                        zoneList.add(map);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ////网络获取数据成功
                // 创建一个PopuWidow对象
                PopupWindow doubleWindow = new PopupWindow(PHouseActivity.this);
                View doubleListview = LayoutInflater.from(PHouseActivity.this).inflate(R.layout.dialog_double_listview, null);
                doubleWindow.setContentView(doubleListview);
                final ListView zoneListView = (ListView) doubleListview.findViewById(R.id.zone);
                // The street list, its data and its adapter are fields because GetDataAsync fills
                // them after this popup is already shown.
                rightListView = (ListView) doubleListview.findViewById(R.id.street);
                leftmodlelist = new ArrayList<String>();
                rightmodlelist = new ArrayList<String>();
                rightdatalist = new ArrayList<Map<String, Object>>();
                // Repeated zone names appear only once in the left list; leftfudlist keeps the
                // zone id of each shown row at the same index.
                final List<Object> leftfudlist = new ArrayList<Object>();
                for (int i = 0; i < zoneList.size(); i++) {
                    if (!leftmodlelist.contains(zoneList.get(i).get("Zonename"))) {
                        leftmodlelist.add(zoneList.get(i).get("Zonename").toString());
                        leftfudlist.add(zoneList.get(i).get("fud"));
                    }
                }
                //获取默认街道
                if (zoneList.size() > 0) {
                    // Loads the streets of the first zone so the right list is not empty when the
                    // popup opens.
                    new GetDataAsync().execute(zoneList.get(0).get("fud"), network);
                }
                leftadapter = new MyDialogAdapter(PHouseActivity.this, leftmodlelist);
                zoneListView.setAdapter(leftadapter);
                // Selection -2 matches no row and is not the -1 default, so no street starts out
                // highlighted.
                rightadapter = new MyDialogAdapter(PHouseActivity.this, rightmodlelist, -2);
                rightListView.setAdapter(rightadapter);
                zoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // 区域-> 街道
                        new GetDataAsync().execute(leftfudlist.get(arg2), network);
                        leftadapter.setSeletedItem(arg2);
                        leftadapter.notifyDataSetChanged();
                    }
                });
                rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        // street and zone are changed before the connectivity check, so they stay
                        // set even when the reload is skipped offline.
                        street = rightdatalist.get(arg2).get("fid")
                                .toString();
                        zone = rightdatalist.get(arg2).get("fup")
                                .toString();
                        if (ServiceCheck.detect(PHouseActivity.this)) {
                            dialog.show();
                            orderText.setText(rightdatalist.get(arg2)
                                    .get("Streetname").toString());
                            page = 1;
                            netRequest(requestType, "-110-", "down", street);
                        } else {
                            config_oftenFunction.ToastFunction(PHouseActivity.this,
                                    "请先连接网络");
                        }
                        // The popup closes whether or not a reload was started.
                        doubleWindow.dismiss();
                    }
                });
                // 设置Popuwidow的一些属性
                doubleWindow.setOutsideTouchable(true);
                doubleWindow.setBackgroundDrawable(new BitmapDrawable());
                doubleWindow.setFocusable(true);
                // The popup takes half the display height and the full width, and drops below the
                // filter bar.
                doubleWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 2);
                doubleWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // 将pop添加到指定的区域
                doubleWindow.showAsDropDown(actions);
            }
        }
    };
    /**
     * These fields are shared between the popup built in the handler and GetDataAsync, which
     * refills the street lists in place.
     */
    private MyDialogAdapter leftadapter;
    private MyDialogAdapter rightadapter;
    private List<Map<String, Object>> rightdatalist;
    private ListView rightListView;
    private List<String> leftmodlelist;
    private List<String> rightmodlelist;

    // 订阅房源和全部房源各种房源类型切换
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returning on unchecked events stops the setChecked(false) calls below from re-entering
        // this method and sending more requests.
        if (!isChecked)
            return;
        dialog.show();
        switch (buttonView.getId()) {
            case R.id.radiobtn1:
                radiobtn1.setChecked(true);
                radiobtn2.setChecked(false);
                radiobtn3.setChecked(false);
                radiobtn4.setChecked(false);
                requestType = 6; // 出售
                break;
            case R.id.radiobtn2:
                radiobtn1.setChecked(false);
                radiobtn3.setChecked(false);
                radiobtn4.setChecked(false);
                // Opening a type tab hides its red marker. NewDateTask shows hong1 for type 3,
                // hong2 for type 5 and hong3 for type 4.
                requestType = 3; // 出租
                hong1.setVisibility(View.GONE);
                break;
            case R.id.radiobtn3:
                radiobtn1.setChecked(false);
                radiobtn2.setChecked(false);
                radiobtn4.setChecked(false);
                requestType = 5; // 求购
                hong2.setVisibility(View.GONE);
                break;
            case R.id.radiobtn4:
                radiobtn1.setChecked(false);
                radiobtn2.setChecked(false);
                radiobtn3.setChecked(false);
                requestType = 4; // 求租
                hong3.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The page is not reset here; the cache list is cleared so seen IDs are reloaded for the
        // new type, and the list scrolls back to the top.
        localdatas.clear();
        netRequest(requestType, "-110-", "down", street);
        listView.setSelection(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK the result Intent must carry "resultInfo"; code 2 comes from the street
        // dialog and code 5 from the more-filters dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // 获取街道信息
                ResultDalogBeen resultDalogBeen = (ResultDalogBeen) data
                        .getSerializableExtra("resultInfo");
                Map<String, Object> map = resultDalogBeen.getReusltData();
                // Only the street changes here; zone keeps the value it had before.
                street = map.get("fid").toString();
                if (ServiceCheck.detect(PHouseActivity.this)) {
                    dialog.show();
                    page = 1;
                    netRequest(requestType, "-110-", "down", street);
                } else {
                    config_oftenFunction.ToastFunction(PHouseActivity.this,
                            "请先连接网络");
                }

            }
            if (requestCode == 5) {
                // 获取更多搜索设置项
                PHSearchDialogBeen aSearchDialogBeen = (PHSearchDialogBeen) data
                        .getSerializableExtra("resultInfo");
                // The returned array replaces every extra filter at once, and netRequest reads it
                // from index 0 to 4.
                mores = aSearchDialogBeen.getDatas();
                if (ServiceCheck.detect(PHouseActivity.this)) {
                    dialog.show();
                    page = 1;
                    netRequest(requestType, "-110-", "down", street);
                } else {
                    config_oftenFunction.ToastFunction(PHouseActivity.this,
                            "请先连接网络");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open choose() popup and consumes the key; the repeat-count check
        // ignores auto-repeat while the key is held.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (pWindow != null && pWindow.isShowing()) {
                pWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出选择列表
     *
     * @param mStrings 列表项
     * @return
     */
    private int choose(String[] mStrings) {
        new ListView(PHouseActivity.this);
        final ListView listView = new ListView(PHouseActivity.this);
        listView.setDivider(getResources().getDrawable(R.color.lightgray));
        listView.setDividerHeight(1);
        listView.setBackgroundResource(R.drawable.prop_whitecorners_bg);
        listView.getBackground().setAlpha(255);
        // Full width and only as tall as its rows, anchored under actions by showAsDropDown below.
        pWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView.setBackgroundResource(R.color.white);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setFocusable(true);
        pWindow.showAsDropDown(actions);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                PHouseActivity.this, R.layout.prop_tem, R.id.itemtext, mStrings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Case 1 turns the row into a server code: tapping row 2 sets requestType 4. Case
                // 2 stores the row index 0 to 5 directly as HType. Case 3 stores Sort 9 or 8 into
                // mores[4], which is sent as "order".
                switch (chooseType) {
                    case 0:
                        break;
                    case 1:
                        rentHouse.setText(RentType[arg2]);
                        switch (arg2) {
                            case 0: // 出租
                                requestType = 3;
                                break;
                            case 1: // 出售
                                requestType = 6;
                                break;
                            case 2: // 求租
                                requestType = 4;
                                break;
                            case 3: // 求购
                                requestType = 5;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        houseText.setText(HouseType[arg2]);
                        HType = arg2;
                        break;
                    case 3:
                        moreText.setText(OrderType[arg2]);
                        if (arg2 == 0) {
                            Sort = 9;
                        } else if (arg2 == 1) {
                            Sort = 8;
                        }
                        mores[4] = String.valueOf(Sort);
                        break;
                    default:
                        break;
                }
                // A new choice reloads from page 1 only when online; the local listView shadows
                // the field, hence PHouseActivity.this.listView.
                if (ServiceCheck.detect(PHouseActivity.this)) {
                    dialog.show();
                    page = 1;
                    netRequest(requestType, "-110-", "down", street);
                    PHouseActivity.this.listView.setSelection(0);
                } else {
                    config_oftenFunction.ToastFunction(PHouseActivity.this,
                            "请先连接网络");
                }
                // The popup closes after every pick, whether or not a request was sent.
                pWindow.dismiss();
            }
        });
        return -1;

    }

    /**
     * 初始化搜索数据
     *
     * @param aStrings
     */
    private void initdata(String aStrings) {
        Map<String, Object> dataMap = JsonUtil.parseJsonObjectStrToMap(aStrings);
        requestType = Integer.parseInt(dataMap.get("Type").toString());
        String mode = dataMap.get("Mode").toString();
        if (mode.equals("down")) {
            refreshType = 0;
        } else if (mode.equals("up")) {
            refreshType = 1;
        }
        street = dataMap.get("Street").toString();
        HType = Integer.parseInt(dataMap.get("HType").toString());
        Sort = Integer.parseInt(dataMap.get("Sort").toString());
        orderText.setText(OrderType[Sort]);
        initHouseText();
        initRentHouse();
    }

    /**
     * Maps server HType codes to HouseType labels: 0 to index 0, 1 to 1, 4 to 2, 11 to 3 and 12 to
     * 4; every other code shows index 5.
     */
    private void initHouseText() {
        int type = 0;
        switch (HType) {
            case 0:
                // 全部
                type = 0;
                break;
            case 1:
                // 住宅
                type = 1;
                break;
            case 4:
                // 别墅
                type = 2;
                break;
            case 11:
                // 商铺
                type = 3;
                break;
            case 12:
                // 写字楼
                type = 4;
                break;
            default:
                // 厂房
                type = 5;
                break;
        }
        houseText.setText(HouseType[type]);
    }

    /**
     * Reverse of the code mapping in choose(): 3, 6 and 4 pick rows 0, 1 and 2, and any other
     * value shows row 3.
     */
    private void initRentHouse() {
        if (requestType == 3) {
            rentHouse.setText(RentType[0]);
        } else if (requestType == 6) {
            rentHouse.setText(RentType[1]);
        } else if (requestType == 4) {
            rentHouse.setText(RentType[2]);
        } else {
            rentHouse.setText(RentType[3]);
        }
    }


    /**
     * Compares two "yyyy-MM-dd HH:mm:ss" strings. It returns 1 when time1 is later, 0 when they
     * are equal and -1 when time1 is earlier; a parse failure also gives -1.
     */
    private int timeCompare(String time1, String time2) {
        // 判断时间
        int ret = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1;
        try {
            dt1 = sdf.parse(time1);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt2 = sdf.parse(time2);
            if (dt1.after(dt2)) {
                ret = 1;
            } else if (dt1.equals(dt2)) {
                ret = 0;
            } else if (dt1.before(dt2)) {
                ret = -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns 1 when the parsed time1 is after dt1, 0 when equal, and -1 when earlier or
     * unparseable, so a bad date counts as old.
     */
    private int timeCompare(String time1, Date dt1) {
        // 判断时间
        int ret = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt2;
        try {
            dt2 = sdf.parse(time1);
            if (dt2.after(dt1)) {
                ret = 1;
            } else if (dt1.equals(dt2)) {
                ret = 0;
            } else if (dt1.before(dt2)) {
                ret = -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Runs one list request: it fetches, caches and falls back offline in the background, then
     * builds HouseInfo rows on the UI thread. It reads requestType, isDing and street when it
     * runs, not when netRequest was called.
     */
    private class MyAsyncTask extends AsyncTask<Map<String, Object>, Void, Integer> {
        /**
         * Filter state in JSON form; onPostExecute calls initdata only when it holds more than two
         * characters.
         */
        String Condition = "";
        boolean localdata = false;

        @Override
        protected Integer doInBackground(Map<String, Object>... params) {
            int isSucess = 1;
            if (ServiceCheck.detect(PHouseActivity.this)) {
                localdata = false;
                Map<String, Object> map = params[0];
                int type = requestType;
                // Full-browse path: "my/owner/<type>" for offers and "my/owner2/<type>" for wants,
                // with 4 folded to 3 and 5 to 6. For example, requestType 5 requests
                // "my/owner2/6".
                String directiron="owner";
                if (requestType == 4||requestType == 5){
                    directiron = "owner2";
                }
                if (requestType == 4) {
                    type = 3;
                } else if (requestType == 5) {
                    type = 6;
                }
                if (isDing) {
                    isSucess = network.UpPublicData("PHouse",
                            "GetNPHouse2", map);
                }else {
                    isSucess = network.UpWebPublicData("my/"+directiron+"/"+type,null,map);
                }
                // The cache list is read before this response is written to the table, so it holds
                // only rows stored earlier, which is what the "new" check in onPostExecute needs.
                if (isSucess == 1) {
                    // 获取数据
                    if (localdatas == null || localdatas.size() == 0)
                        localdatas = dbHelper
                                .selectListMapDataObj("select * from ff_phouse where RequestStreet="
                                + DatabaseUtils.sqlEscapeString(street)
                                + " and RequestType="
                                + requestType
                                + " order by _id DESC");
                    // Content of five characters or fewer is treated as having no rows, so nothing
                    // is cached.
                    if (network.content.length() > 5) {
                        String string = network.content;
                        Map<String, Object> map2 = JsonUtil
                                .parseJsonObjectStrToMap(string);
                        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                        if (map2 != null) {
                            if (isDing) {
                                if (map2.get("data") != null)
                                    list = config_oftenFunction.jsonArrToList(map2
                                            .get("data").toString());
                            }else {
                                if (map2.get("list") !=null)
                                    list = config_oftenFunction.jsonArrToList(map2
                                            .get("list").toString());
                            }
                            // Each row is tagged with the street and type it was requested under,
                            // so the cache query by RequestStreet and RequestType finds it later.
                            for (Map<String, String> data : list) {
                                data.put("RequestStreet", street);
                                data.put("RequestType", requestType + "");
                                data.put("isRead", "1");
                            }
                            // Only these keys are written to ff_phouse; JsonCommList turns each
                            // row into [column, value] pairs, as the loop below reads them.
                            String Columns = "UID,ID,Type4Info,NotAgent,Type4Property,Type,CID,Topic,Pics,Date,Contact,Company,City,Zone,Street,Total,Price,Square,Room,Floor,Towards,Decorate,MagnitudeTotal,MagnitudePrice,MagnitudeSquare,Updated,SourceURL,Source,Community,PhoneCity,StreetN,ZoneN,ContactMobile,RequestStreet,RequestType";
                            String jsonstring = config_oftenFunction
                                    .listmap2JsonString(list);
                            // 存入数据库
                            for (String[][] saveData : config_oftenFunction.JsonCommList(Columns,
                                    jsonstring)) {

                                // An insert result of -1 is treated as an existing row, and that
                                // row is then updated in place by its UID and ID.
                                if (dbHelper.insertAideData("ff_phouse",
                                        saveData) == -1) {
                                    // 本地库已经存在则更新
                                    String UID = "0";
                                    String ID = "0";
                                    // UID and ID are pulled from the column pairs; a missing one
                                    // stays "0" in the where clause.
                                    for (int i = 0; i < saveData.length; i++) {
                                        if (saveData[i][0].equals("UID")) {
                                            UID = saveData[i][1];
                                        }
                                        if (saveData[i][0].equals("ID")) {
                                            ID = saveData[i][1];
                                        }
                                    }
                                    long updata = dbHelper
                                            .update("ff_phouse", "UID = ? and ID = ?",
                                                    new String[]{UID, ID},
                                                    saveData);
                                    // When the first update reports 0 rows changed, the same
                                    // update is sent once more.
                                    if (updata == 0) {
                                        // 更新失败
                                        dbHelper.update("ff_phouse",
                                                "UID = ? and ID = ?",
                                                new String[]{UID, ID},
                                                saveData);
                                    }
                                }
                            }
                        }

                    }
                }
            } else {
                // 获取数据
                if (localdatas == null || localdatas.size() == 0)
                    localdatas = dbHelper
                            .selectListMapDataObj("select * from ff_phouse where RequestStreet="
                            + DatabaseUtils.sqlEscapeString(street)
                            + " and RequestType="
                            + requestType
                            + " order by _id DESC");
                List<Map<String, Object>> lists = dbHelper.selectListMapDataObj("select * from ff_phouse where RequestStreet="
                        + DatabaseUtils.sqlEscapeString(street)
                        + " and RequestType="
                        + requestType
                        + " order by _id DESC");
                // The rows are wrapped under the same key the online reply uses, data or list, so
                // onPostExecute parses both paths the same way.
                if (lists != null) {
                    if (isDing) {
                        network.content = "{data:" + config_oftenFunction.listmap_to_json_string(lists) + "}";
                    } else {
                        network.content = "{list:" + config_oftenFunction.listmap_to_json_string(lists) + "}";
                    }
                } else {
                    // 本地数据库没有数据
                    network.errInfo = "请连接网络";
                    // -1 makes onPostExecute show errInfo as a toast; any other non-1 code only
                    // ends the refresh.
                    isSucess = -1;
                }
            }
            return isSucess;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The countdown bar belongs to the subscription feed and is hidden in full-browse
            // mode.
            if (isDing){
                flush_ll.setVisibility(View.VISIBLE);
            }else {
                flush_ll.setVisibility(View.GONE);
            }

            if (dialog != null)
                if (dialog.isShowing())
                    dialog.dismiss();
            if (result == 1) {
                // Read before the check below reuses network.
                Map<String, Object> map = JsonUtil
                        .parseJsonObjectStrToMap(network.content);
                // The first successful load per activity instance starts the marker chain for
                // types 3, 4 and 5; isRequested stops it from running again.
                if (!isRequested) {
                    // 未获取最新去到的数据源时间
                    new NetRequestTask(3).execute();
                    isRequested = true;
                }
                if (Condition.length() > 2)
                    initdata(Condition);
                List<HouseInfo> mlist = new ArrayList<HouseInfo>();
                if (map!=null) {
                    try {
                        JSONArray jsonArray;
                        // A reply without the expected key makes toString throw
                        // NullPointerException; it is caught below, and mlist keeps whatever was
                        // parsed before.
                        if (isDing) {
                            jsonArray = new JSONArray(map.get("data").toString());
                        }else {
                            jsonArray = new JSONArray(map.get("list").toString());
                        }
                        for (int i = 0;i<jsonArray.length();i++){
                            HouseInfo houseInfo = new HouseInfo();
                            JSONObject jo = jsonArray.getJSONObject(i);
                            houseInfo.setCommunity(jo.optString("Community"));
                            houseInfo.setContact(jo.optString("Contact"));
                            // Phone number source: subscription rows use ContactMobile.
                            // Full-browse rows use ContactMobile for want types 4 and 5 and Mobile
                            // otherwise.
                            houseInfo.setContactMobile(isDing?jo.optString("ContactMobile"):
                                    (requestType==4||requestType==5)?jo.optString("ContactMobile"):jo.optString("Mobile"));
                            houseInfo.setZone(jo.optString("Zone"));
                            houseInfo.setStreet(jo.optString("Street"));
                            // This time is shown on the row, used for the 24-hour check, and sent
                            // by onPullUpToRefresh as the next Update cursor.
                            houseInfo.setData(isDing||Sort==8 ? jo.optString("Updated") : jo.optString("Date"));
                            houseInfo.setFloor(jo.optInt("Floor"));

                            String iconText=null;
                            // Rents are priced in yuan and sales in ten-thousand yuan: Total 120
                            // with type 6 becomes "120万元".
                            if (requestType == 3) {
                                // 出租
                                houseInfo.setRentOrSell("出租");
                                iconText="元 ";
                            } else if (requestType == 4) {
                                // 求租
                                houseInfo.setRentOrSell("求租");
                                iconText="元 ";
                            } else if (requestType == 6) {
                                // 出售
                                houseInfo.setRentOrSell("出售");
                                iconText="万元";
                            } else if (requestType == 5) {
                                // 求购
                                houseInfo.setRentOrSell("求售");
                                iconText="万元";
                            }
                            houseInfo.setRentType(jo.optString("Type4Property"));
                            houseInfo.setPrice(jo.optInt("Total")+iconText);
                            houseInfo.setRoom(jo.optString("Room"));
                            houseInfo.setSourceURL(jo.optString("SourceURL"));
                            houseInfo.setSquare(jo.optInt("Square"));
                            houseInfo.setTopic(jo.optString("Topic"));
                            houseInfo.setZoneN(isDing ? jo.optString("ZoneN") : jo.optString("Zone"));
                            houseInfo.setStreetN(isDing ? jo.optString("StreetN") : jo.optString("Street"));
                            houseInfo.setDecorate(jo.optInt("Decorate"));
                            houseInfo.setTowards(jo.optInt("Towards"));

                            // Full-browse rows are never marked new. A subscription row older than
                            // 24 hours, or with an unparseable time, is not new; a recent row
                            // whose ID is already cached is not new; any other keeps HouseInfo's
                            // default.
                            if (!isDing) {
                                houseInfo.setNew(false);
                            } else {
                                // 判断是否是24小时内发布
                                Date date = new Date(System.currentTimeMillis() - 24 * 3600 * 1000);
                                if (timeCompare(houseInfo.getData(), date) < 0) {
                                    // 消息过时
                                    houseInfo.setNew(false);
                                } else {
                                    // 判断是否已经读取
                                    for (int j = 0; j < localdatas.size(); j++) {
                                        if (jo.getString("ID").equals(localdatas.get(j).get("ID")))
                                            houseInfo.setNew(false);
                                    }
                                }
                            }
                            mlist.add(houseInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                    }
                }else {
                    Toast.makeText(PHouseActivity.this, "暂无更多房源信息", Toast.LENGTH_SHORT).show();
                }
                if (localdata) {
                    infos.clear(); //清除数据
                }
                // refreshType 0 replaces the list and 1 appends to it; an empty result in replace
                // mode clears the list and shows the no-more toast.
                if (mlist.size() > 0) {
                    if (refreshType == 0)
                        infos.clear();
                    infos.addAll(mlist);
                } else {
                    if (refreshType == 0)
                        infos.clear();
                    Toast.makeText(PHouseActivity.this, "暂无更多房源信息", Toast.LENGTH_SHORT).show();
                }
                // The auto-call check sees only this batch, before mlist is cleared.
                callNewPhone(mlist);
                mlist.clear();
                // Ends the pull indicator and redraws the list from infos.
                refreshlistview.onRefreshComplete();
                pHouseAdapter.notifyDataSetChanged();

            } else if (result == -1) {
                if (!network.errInfo.equals(""))
                    Toast.makeText(PHouseActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
            }
            // Any non-1 result also ends the pull indicator, so it does not keep spinning after a
            // failure.
            if (result != 1)
                refreshlistview.onRefreshComplete();

        }
    }

    /**
     * Defaults: no keyword, rooms 0, area "0-0", price "0-0" and order 9. Both ranges must keep
     * the "low-high" form that netRequest splits.
     */
    private String[] mores = new String[]{"", "0", "0-0", "0-0", "9"}; //备注、居室、面积、价格（万/元）排序

    /**
     * When auto-call is on, dials the first listing in the batch that is new and has a usable
     * number, then returns, so a batch places at most one call.
     */
    private void callNewPhone(List<HouseInfo> newHouseInfoList) {
        Object obj = SharedPreferencesUtils.getParam(PHouseActivity.this, "setData_autocall", 0);
        // Only a stored value of 1 turns on auto-calling; the default 0 leaves the method at once.
        if (Integer.valueOf(obj.toString()) != 1) return;
        for (HouseInfo houseInfo : newHouseInfoList) {
            //根据判断是否最新标志判断
            if (!houseInfo.isNew())
                continue;
            //校验对方是否是正确的手机号
            if (houseInfo.getContactMobile().contains("1**********") || houseInfo.getContactMobile().contains("18888888888") || houseInfo.getContactMobile().trim().equals(""))
                continue;
            // Set before the quota and permission checks, so the countdown stays paused until the
            // next onResume even when no call is placed.
            iscalling = true;
            int freeCallTime = Integer.parseInt(SharedPreferencesUtils.getParam(PHouseActivity.this, "freeCallTimes", 0).toString());
            int timeed = Integer.parseInt(SharedPreferencesUtils.getParam(PHouseActivity.this, "autocall_endDate", 0).toString());
            Date date = new Date();
            // The daily quota blocks only while the paid end time has passed. The end date is in
            // seconds and compared with now in seconds, so a stored 0 leaves canCall alone to
            // decide.
            if (!CustomUtils.canCall(this,freeCallTime)&&timeed<date.getTime()/1000) {
                Toast.makeText(PHouseActivity.this, "您的套餐每天只能发起呼叫" + freeCallTime + "次!", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intenttel = new Intent(Intent.ACTION_CALL);
            intenttel.setData(Uri.parse("tel:" + houseInfo.getContactMobile()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without CALL_PHONE the permissions are requested and the method returns; the
                // granted and denied callbacks are empty, so this batch places no call.
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
                            .onGranted(permissions -> {
                            })
                            .onDenied(permissions -> {
                            })
                            .start();
                    return;
                }
            }
            startActivity(intenttel);
            return;

        }
    }

        /**
         * Pull-down restarts at page 1 and the start of the feed. Offline, it only ends the
         * indicator.
         */
        @Override
    public void onPullDownToRefresh(
            com.example.pulltorefreshscrollview.refresh.PullToRefreshBase<ListView> refreshView) {
        if (ServiceCheck.detect(this)) {// 网络已经连接
            page = 1;
            netRequest(requestType, "-110-", "down", street);
        } else { // 网络未连接
            config_oftenFunction.ToastFunction(this, "请先连接网络");
            refreshlistview.onRefreshComplete();
        }
    }

    /**
     * Pull-up sends both cursors, the next page for full-browse and the last row's time for
     * subscription, and netRequest uses the one that fits the mode. With an empty list it only
     * ends the indicator.
     */
    @Override
    public void onPullUpToRefresh(
            com.example.pulltorefreshscrollview.refresh.PullToRefreshBase<ListView> refreshView) {
        if(this.infos.size() > 0){
            if (ServiceCheck.detect(this)) {
               // The page is advanced only when online, so a failed pull-up offline does not skip
               // a page.
               page++;
                netRequest(requestType, infos.get(infos.size() - 1).getData(), "up", street);
            } else {
                config_oftenFunction.ToastFunction(this, "请先连接网络");
                refreshlistview.onRefreshComplete();
            }
        }
        else
            refreshlistview.onRefreshComplete();
    }

    /**
     * Makes sure the tab-marker chain starts only once per activity instance.
     */
    private boolean isRequested = false;

    // 获取最新数据源时间
    private class NetRequestTask extends AsyncTask<Void, Void, Integer> {
        int typeReq = 0;

        public NetRequestTask(int i) {
            typeReq = i;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int isSuccess = 0;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Type", typeReq);
            map.put("Update", "-110-");
            map.put("Mode", "down");
            map.put("Street", 0);
            map.put("HType", HType);
            map.put("Sort", 1);
            isSuccess = network.UpPublicData("PHouse", "GetNPHouse2", map);
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // The next task in the chain is started before the result is checked, so a failed step
            // does not stop the chain.
            if (typeReq == 3)
                new NetRequestTask(4).execute();
            if (typeReq == 4)
                new NetRequestTask(5).execute();
            if (result == 1) {
                Map<String, Object> map2 = JsonUtil
                        .parseJsonObjectStrToMap(network.content);
                if (map2 != null && map2.get("data") != null)
                    try {
                        JSONArray jsonArray = new JSONArray(map2.get("data")
                                .toString());
                        if (jsonArray.length() > 0) {
                            JSONObject jn = (JSONObject) jsonArray.get(0);
                            String temTime = jn.optString("Updated");
                            // Keeps the latest Updated value in the array; entries that do not
                            // parse compare as earlier and never replace it.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (timeCompare(temTime, ((JSONObject) jsonArray
                                        .get(i)).optString("Updated")) < 0) {
                                    temTime = ((JSONObject) jsonArray.get(i))
                                            .optString("Updated");
                                }
                            }
                            new NewDateTask(typeReq, temTime).execute();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Compares the server's newest time for one type with the newest cached time and shows that
     * tab's red marker when the server is ahead. All the work runs in onPostExecute on the UI
     * thread, since doInBackground just returns 1.
     */
    private class NewDateTask extends AsyncTask<Void, Void, Integer> {
        int type = 0;
        String time = "";

        public NewDateTask(int type, String time) {
            this.type = type;
            this.time = time;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                // Reads only rows cached under street 0 and keeps the latest Updated per
                // RequestType; each type starts from the same fixed early time.
                List<Map<String, Object>> listMaps = dbHelper
                        .selectListMapDataObj("select * from ff_phouse where RequestStreet=0 order by _id DESC");
                String pTime = "1971-01-01 00:00:00";
                String sTime = "1971-01-01 00:00:00";
                String qTime = "1971-01-01 00:00:00";
                String gTime = "1971-01-01 00:00:00";
                for (int i = 0; i < listMaps.size(); i++) {
                    switch ((String) listMaps.get(i).get("RequestType")) {
                        case "3":
                            if (timeCompare(pTime, (String) listMaps.get(i)
                                    .get("Updated")) < 0) {
                                pTime = (String) listMaps.get(i).get("Updated");
                            }
                            break;
                        case "4":
                            if (timeCompare(qTime, (String) listMaps.get(i)
                                    .get("Updated")) < 0) {
                                qTime = (String) listMaps.get(i).get("Updated");
                            }
                            break;
                        case "5":
                            if (timeCompare(gTime, (String) listMaps.get(i)
                                    .get("Updated")) < 0) {
                                gTime = (String) listMaps.get(i).get("Updated");
                            }
                            break;
                        case "6":
                            if (timeCompare(sTime, (String) listMaps.get(i)
                                    .get("Updated")) < 0) {
                                sTime = (String) listMaps.get(i).get("Updated");
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The markers follow the tab buttons: type 3 to hong1, type 4 to hong3 and type 5
                // to hong2. Those are the same markers that onCheckedChanged hides for radiobtn2,
                // radiobtn4 and radiobtn3.
                switch (type) {
                    case 3:
                        if (timeCompare(time, pTime) > 0) {
                            hong1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (timeCompare(time, qTime) > 0) {
                            hong3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (timeCompare(time, gTime) > 0) {
                            hong2.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

//MyDialogAdapter
    class MyDialogAdapter extends BaseAdapter {
        private List<String> data;
        private LayoutInflater mInflater;
        private Context context;
        private int seletedItem = -1;

        public MyDialogAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
            mInflater = LayoutInflater.from(context);
        }

        public MyDialogAdapter(Context context, List<String> data, int second) {
            this.context = context;
            this.data = data;
            mInflater = LayoutInflater.from(context);
            setSeletedItem(second);
        }

        public void setSeletedItem(int seletedItem) {
            this.seletedItem = seletedItem;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and recycled, and the holder keeps the TextView so
            // findViewById runs only for new rows.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.prop_tem, null);
                holder = new ViewHolder();
                holder.itemtext = (TextView) convertView
                        .findViewById(R.id.itemtext);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row's colour is set on each bind, so a recycled row never keeps the orange of
            // a row it showed before.
            if (seletedItem == position) {

                holder.itemtext.setTextColor(context.getResources().getColor(
                        R.color.orange));
            } else {
                if (seletedItem == -1 && position == 0) {
                    holder.itemtext.setTextColor(context.getResources()
                            .getColor(R.color.orange));
                } else {
                    holder.itemtext.setTextColor(context.getResources()
                            .getColor(R.color.addhouse_txt));
                }
            }
            holder.itemtext.setText(data.get(position));
            return convertView;
        }

        /**
         * Inside MyDialogAdapter this nested class hides the imported DialogPlus ViewHolder, so
         * getView uses this one.
         */
        class ViewHolder {
            TextView itemtext;
        }
    }
    /**
     * Fetches the streets of one zone. params[0] is the zone id as a String and params[1] is the
     * ServiceCheck to send through; the streets then refill the popup's right-hand list.
     */
    class GetDataAsync extends AsyncTask<Object, Void, Integer> {

        private ServiceCheck check;

        @Override
        protected Integer doInBackground(Object... params) {
            int isSuccess = 0;
            String fid = "";
            ////根据区域，遍历街道信息
            fid = (String) params[0];
            check = (ServiceCheck) params[1];
            isSuccess = check.UpWebPublicData("my/getzone/getzonestreet/",new String[]{fid},null);

            return isSuccess;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) {
                // The lists are cleared and refilled in place, so the adapter already holding
                // rightmodlelist sees the new rows after notifyDataSetChanged.
                rightdatalist.clear();
                rightmodlelist.clear();
                ///解析网络数据
                try {
                    String zones = check.content;
                    JSONArray zoneArr = new JSONArray(zones);
                    for (int i = 0; i < zoneArr.length(); i++) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        JSONObject jo = zoneArr.getJSONObject(i);
                        // Each street row keeps fid and fup, which the popup's item listener
                        // copies into street and zone, and Streetname, which becomes the order
                        // label.
                        map.put("fid", jo.get("fid"));
                        map.put("Zonename", jo.get("fupname"));
                        map.put("fup", jo.get("fup"));
                        map.put("Streetname", jo.get("name"));
                        rightdatalist.add(map);
                        rightmodlelist.add(jo.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (rightadapter == null) {
                    rightadapter = new MyDialogAdapter(PHouseActivity.this, rightmodlelist, -2);
                    rightListView.setAdapter(rightadapter);
                } else
                    rightadapter.notifyDataSetChanged();
            } else {
                Toast.makeText(PHouseActivity.this, check.errInfo,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the owner-listing settings and opens PHouseSettingsActivity with them. On failure the
     * screen still opens, with an empty SetData string.
     */
    private class GetSetPHouseData extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request; it is dismissed after the result and also
            // if the task is cancelled.
            dialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int isSuccess = 0;
            Map<String, Object> map = new HashMap<String, Object>();
            isSuccess = network.UpPublicData("PHouse", "GetPHSet", map);
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (dialog != null)
                if (dialog.isShowing())
                    dialog.dismiss();
            if (result == 1) {
                Intent datas = new Intent(PHouseActivity.this, PHouseSettingsActivity.class);
                datas.putExtra("SetData", network.content);
                startActivity(datas);
            } else {
                Intent datas = new Intent(PHouseActivity.this, PHouseSettingsActivity.class);
                datas.putExtra("SetData", "");
                startActivity(datas);

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (dialog != null)
                if (dialog.isShowing())
                    dialog.dismiss();
        }
    }



    /**拨打电话，未授权时申请权限*/
    protected void startCallPhone(String num){
        // The number is stored first because a permission request returns later through
        // onRequestPermissionsResult, which dials this saved value.
        phoneNuber = num;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请CALL_PHONE权限
            int hasPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }else {
                callPhone(num);
            }
        }else {
            //判断是否授权
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When the rationale check is true, the user is sent to this app's details page in
                // system settings instead of seeing the prompt again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CALL_PHONE)) {
                    Toast.makeText(PHouseActivity.this,"请授权",Toast.LENGTH_SHORT).show();
                    //打开应用的权限
                    Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(mIntent);
                }else {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            } else {//有权限直接拨号
                callPhone(num);
            }
        }
    }
    /**
     * Dials at once with ACTION_CALL, so the CALL_PHONE permission must already be granted when
     * this runs.
     */
    private void callPhone(String num) {
        Intent callPhone = new Intent();
        callPhone.setAction(Intent.ACTION_CALL);
        callPhone.setData(Uri.parse("tel:" + num));
        startActivity(callPhone);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this activity's call request code is handled, and the saved number is dialled only
        // when the first result is granted.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phoneNuber);
            } else {
                Toast.makeText(PHouseActivity.this,"请授权",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
