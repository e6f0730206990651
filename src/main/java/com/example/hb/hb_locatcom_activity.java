/*
 * Lets the user pick a residential community, either near the device's current position or by
 * keyword within a chosen city, and passes the chosen one on to another screen. Startup first
 * makes sure a city list is cached in shared preferences, downloading it when absent. It then
 * starts a single location fix. The location listener matches the located city against that list,
 * centers the map and loads nearby communities. Keyword edits, the search key, the search button
 * and a city picked on a separate screen all go through getCommlist, which refills the shared
 * commlist in place and refreshes its adapter. The orientation sensor redraws the location
 * marker's heading from the last fix kept in fields.
 */
package com.example.hb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.example.hb.adapter.LocCommAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.citylist.City;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.info.CommInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import static com.example.hb.utils.ViewFindUtils.find;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own orientation-sensor listener, so the heading shown on the map can change between
 * location fixes without a new fix.
 */
public class hb_locatcom_activity extends AppCompatActivity implements SensorEventListener {
    private LinearLayout left_ll, right_ll,addCommBtn;
    private TextView leftbtn, center_text, rightbtn,commText;
    private View mDecorView;
    // 获取地图控件引用
    private MapView mMapView;
    // 定位相关
    LocationClient mLocClient;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private MyLocationListener myListener = new MyLocationListener();
    private BaiduMap mBaiduMap;

    /**
     * The latest fix is kept here so onSensorChanged can rebuild the marker data with a new
     * heading but the same position and accuracy; before the first fix these stay 0.0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private MyLocationData locData;

    // 方向传感器
    private SensorManager mSensorManager;
    /**
     * Heading in whole degrees, as used by the marker; lastX holds the previous raw sensor
     * reading, which the change threshold in onSensorChanged compares against.
     */
    private int mCurrentDirection = 0;
    private Double lastX = 0.0;

    private SweetAlertDialog dialog;

    /**
     * The adapter is built on this same list object, so results must be written into it with clear
     * and addAll rather than by assigning a new list.
     */
    private List<Map<String, Object>> commlist = new ArrayList<>();
    private  ListView commlist_view;
    private LocCommAdapter commAdapter;

    /**
     * Static and created lazily on the first hideInput call, then reused for every later call.
     */
    private static InputMethodManager manager;
    private EditText et_search;
    private ImageView img_cancel;
    private TextView tv_cancel_search;
    /**
     * Coordinates that initCommList centers on and sends. cityid starts at "2", the same id the
     * listener assigns when it labels the city as 北京.
     */
    private double lng = 0.0, lat = 0.0;
    private String cityid = "2";

    /**
     * Both are filled by collectCityList from the cached JSON. citysArr is what the location
     * listener searches by city name.
     */
    private List<Map<String, Object>> citysArr = new ArrayList<>();
    private String[] citynames = null;

    private LinearLayout noCommView;

    /**
     * Replaced in onCreate by the launching intent's extra, which may be null. getCommlist sends
     * it only when non-null and non-empty.
     */
    private String housetype = "0";

    private TextView tv_btn_city;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_locat_com);
        getSupportActionBar().hide();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        dialog = new SweetAlertDialog(this);
        housetype = getIntent().getStringExtra("housetype");
        getTopView();
        initView();
        // An empty cache means the city list is downloaded first, and getCityData starts location
        // only after that succeeds. Otherwise the cached list is parsed straight away and location
        // begins.
        if (StrUtils.isEmpty(SharedPreferencesUtils.getParam(hb_locatcom_activity.this,"citysStr","").toString())) {//如果存储地址库为空，就调用更新地址库方法
            getCityData();
        } else {//否则调用定位方法
            collectCityList();
            initLoc();
        }

    }

    /**
     * Shows the progress dialog, which the listener cancels once a fix arrives, then starts a
     * fresh location client. It is called at startup and again whenever the search is cleared.
     */
    private void initLoc(){
        dialog.setTitleText("定位中...");
        dialog.show();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
        // A scan span of 0 asks for a single fix, so each start produces one callback rather than
        // a stream of updates.
        option.setScanSpan(0);// 只定位一次
        option.setOpenGps(true);// 使用gps
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setLocationNotify(false);// 设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);// WiFi缓存超时时间，5分钟
        option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果
        mLocClient.setLocOption(option);
        mLocClient.start();

    }


    /**
     * Looks up the views and wires every listener. It must run before initLoc, because initLoc and
     * the listener use mBaiduMap and tv_btn_city.
     */
    private void initView(){
        mMapView=find(mDecorView,R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        commlist_view=find(mDecorView,R.id.commlist_view);
        commAdapter=new LocCommAdapter(this,commlist);
        commlist_view.setAdapter(commAdapter);
        // The footer adds one extra row after the data rows. Clicks on it arrive with a position
        // equal to commlist.size(), which onItemClick has to skip.
        View outerView = LayoutInflater.from(this).inflate(R.layout.no_comm, null);
        commlist_view.addFooterView(outerView);
        noCommView = find(mDecorView, R.id.noCommView);
        addCommBtn = find(mDecorView, R.id.addCommBtn);
        commText = find(mDecorView,R.id.commText);
        tv_btn_city=find(mDecorView,R.id.tv_btn_city);

        et_search=find(mDecorView,R.id.et_search);
        img_cancel=find(mDecorView,R.id.img_cancel);
        tv_cancel_search=find(mDecorView,R.id.tv_cancel_search);
        tv_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty keyword hides the map and searches within the current city. The
                // keyboard is hidden whether or not a search ran.
                if(et_search.getText().toString().length()>0){
                    mMapView.setVisibility(View.GONE);
                    CommInfo commInfo = new CommInfo();
                    commInfo.setKw(et_search.getText().toString());
                    commInfo.setCid(cityid);
                    getCommlist(commInfo);
                }
                hideInput(hb_locatcom_activity.this);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search IME action triggers a query. Returning false leaves the event to
                // the default editor handling.
                switch (id){
                    case EditorInfo.IME_ACTION_SEARCH:
                        if(et_search.getText().toString().length()>0){
                            mMapView.setVisibility(View.GONE);
                            CommInfo commInfo = new CommInfo();
                            commInfo.setKw(et_search.getText().toString());
                            commInfo.setCid(cityid);
                            getCommlist(commInfo);
                        }
                        hideInput(hb_locatcom_activity.this);
                        break;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The cancel controls appear on any edit. A request goes out for every change that
                // leaves text behind. Deleting down to empty sends nothing and does not bring the
                // map back; only img_cancel does that.
                tv_cancel_search.setVisibility(View.VISIBLE);
                img_cancel.setVisibility(View.VISIBLE);
                if(charSequence.length()>0){
                    mMapView.setVisibility(View.GONE);
                    CommInfo commInfo = new CommInfo();
                    commInfo.setKw(et_search.getText().toString());
                    commInfo.setCid(cityid);
                    getCommlist(commInfo);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with length 0, so no search is sent. The
                // map is then shown again and a new fix reloads the nearby communities.
                et_search.setText("");
                mMapView.setVisibility(View.VISIBLE);
                tv_cancel_search.setVisibility(View.GONE);
                img_cancel.setVisibility(View.GONE);
                initLoc();
            }
        });
        commlist_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Guards against a tap on the footer row, whose position is one past the last data
                // item.
                if (i >= commlist.size()) {
                    return;
                }
                Intent intent=new Intent();
                CommInfo commInfo = new CommInfo();
                // Each item map is expected to carry all of these keys with non-null values, since
                // toString is called on every one of them.
                commInfo.setID(commlist.get(i).get("id").toString());
                commInfo.setCid(commlist.get(i).get("cid").toString());
                commInfo.setCity(commlist.get(i).get("city").toString());
                commInfo.setZid(commlist.get(i).get("zid").toString());
                commInfo.setZone(commlist.get(i).get("zone").toString());
                commInfo.setSid(commlist.get(i).get("sid").toString());
                commInfo.setStreet(commlist.get(i).get("street").toString());
                commInfo.setName(commlist.get(i).get("name").toString());
                commInfo.setAddress(commlist.get(i).get("address").toString());
                commInfo.setBuildTime(commlist.get(i).get("buildTime").toString());
                Bundle bundle=new Bundle();
                // The selection travels as a serializable CommInfo under the key CommInfo,
                // together with the housetype extra this screen received.
                bundle.putSerializable("CommInfo",commInfo);
                bundle.putString("housetype",housetype);
                intent.putExtras(bundle);
                intent.setClass(hb_locatcom_activity.this,hb_addhouse_activity.class);
                startActivity(intent);
            }
        });

        tv_btn_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hb_locatcom_activity.this.showCityChange();
            }
        });
        // 添加小区：拨打客服电话
        addCommBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);

                // On API 23 and later, a missing CALL_PHONE grant triggers a runtime request. Its
                // callbacks do nothing, and the dialer is started right away whatever the user
                // answers.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = hb_locatcom_activity.this.checkSelfPermission(Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                        AndPermission.with(hb_locatcom_activity.this)
                                .runtime()
                                .permission(Manifest.permission.CALL_PHONE,Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS)
                                .onGranted(permissions -> {
                                    })
                                .onDenied(permissions -> {
                                    }).start();
                    }
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Only forwards to selectCity, whose result comes back in onActivityResult.
     */
    private void showCityChange(){
        selectCity();
    }

    //收缩软键盘
    private void hideInput(Context mActivity) {
        // The service is fetched from the context passed in on the first call only, then reused.
        if (manager == null) {
            manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Expects the activity to have a focused view, because the window token comes from
        // getCurrentFocus.
        manager.hideSoftInputFromWindow(((Activity) mActivity).getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Rebuilds citysArr and citynames from the cached JSON array string. Every entry needs a name
     * key, and an empty array leaves both empty.
     */
    private void collectCityList(){
        citysArr= JsonUtil.parseJsonArrayStrToListForMaps(SharedPreferencesUtils.getParam(hb_locatcom_activity.this,"citysStr","").toString());
        citynames = new String[citysArr.size()];
        for (int i = 0; i< citysArr.size(); i++){
            citynames[i] = citysArr.get(i).get("name").toString();
        }
    }

    private void getCityData(){
        // Without a network the method returns after a toast. The dialog is not shown and location
        // is never started in this run.
        if(!NetworkUtils.isAvailable(this)){
            T.showAnimToast(hb_locatcom_activity.this,"请先连接网络");
            return;
        }
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params= config_info.getHttpParams(this);

                OkGo.<String>post(config_info.getPath(this,URL_PATH.getGetCityList()))
                .tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String,Object> objectMap=JsonUtil.parseJsonObjectStrToMapObject(response.body());
                dialog.cancel();
                // A true success flag together with a non-null con is what caches the list and
                // starts location. A success without con closes the dialog and does nothing else.
                if (objectMap.get("success") != null && (boolean) objectMap.get("success")) {
                    if(objectMap.get("con")!=null){
                        // Once stored, the next launch takes the cached branch in onCreate and
                        // skips this download.
                        SharedPreferencesUtils.setParam(hb_locatcom_activity.this,"citysStr",objectMap.get("con").toString());
                        collectCityList();
                        initLoc();
                    }
                } else {
                    ErrUtils.errAction(hb_locatcom_activity.this,objectMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                // The raw response body, or 网络异常 when there is none, is shown as the toast text.
                String err = response.body() != null ? response.body() : "网络异常";
                T.showAnimToast(hb_locatcom_activity.this,err);
            }
        });
    }

    /**
     * Sets up the shared title bar: back is visible, the next button is hidden, and the title is
     * set for this screen.
     */
    private void getTopView(){
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);

        leftbtn = (TextView) findViewById(R.id.leftbtn);
        leftbtn.setText("返回");

        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        rightbtn.setText("下一步");
        right_ll.setVisibility(View.GONE);

        center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("选择小区");
    }

    /**
     * Closes this screen and returns to the one that opened it.
     */
    public void leftmethod(View view) {
        finish();
    }

    public void rightmethod(View view) {

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            String coorType = location.getCoorType();
            // 获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int errorCode = location.getLocType();

            // mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Stored in fields so that sensor updates can reuse the position and accuracy of this
            // fix.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            String cityStr=location.getCity();
            // The trailing 市 is removed so the name can match the cached list, for example 北京市
            // becomes 北京.
            if(cityStr != null && cityStr.endsWith("市")){
                cityStr = cityStr.split("市")[0];
            }
            // The dialog that initLoc opened is closed on every fix, matched or not.
            dialog.cancel();
            // No city in the fix falls back to label 北京 and id "2", and the search still uses the
            // fix's coordinates.
            if(StrUtils.isEmpty(cityStr)){
                T.showAnimToast(hb_locatcom_activity.this,"定位失败，默认为北京");
                tv_btn_city.setText("北京");
                cityid="2";
                lng = location.getLongitude();
                lat = location.getLatitude();
                initCommList();
            }else {
                // Looks up the cleaned city name under the name key of citysArr. An index above -1
                // is a match, and that entry supplies the label and the id that is sent.
                int index = StrUtils.binarySearch(citysArr,"name",cityStr);
                if(index>-1){
                    tv_btn_city.setText(citysArr.get(index).get("name").toString());
                    cityid=citysArr.get(index).get("id").toString();
                    lng = location.getLongitude();
                    lat = location.getLatitude();
                    initCommList();
                }else{
                    T.showAnimToast(hb_locatcom_activity.this,"暂不支持该城市，默认为北京");
                }
            }
        }

    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        // The map is paused before the activity itself, in line with the map view lifecycle.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels every pending request tagged with this activity, so no callback runs against
        // views after they are destroyed.
        OkGo.getInstance().cancelTag(this);
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Clearing the field makes the location listener ignore any fix that arrives after
        // destruction.
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, index DATA_X holds the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];

        // Redraws only when the reading moves more than one degree from the previous event. For
        // example, from 10.0 a reading of 10.6 is ignored, while 11.5 redraws with heading 11.
        // lastX is updated on every event, moved or not.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Sends only the CommInfo fields that are non-null, plus housetype when non-empty, and always
     * asks for page 1 with a limit of 10.
     */
    private void getCommlist(CommInfo commInfo){
        HttpParams params=config_info.getHttpParams(this);
        if(commInfo.getCid()!=null){
            params.put("cid",commInfo.getCid());
        }
        if(commInfo.getZid()!=null){
            params.put("zid",commInfo.getZid());
        }
        if(commInfo.getSid()!=null){
            params.put("sid",commInfo.getSid());
        }
        if(commInfo.getKw()!=null){
            params.put("kw",commInfo.getKw());
        }
        if(commInfo.getLnglat()!=null){
            params.put("lnglat",commInfo.getLnglat());
        }
        if(housetype!=null && !housetype.isEmpty()){
            params.put("housetype",housetype);
        }

        params.put("page","1");
        params.put("limit","10");

        OkGo.<String>post(URL_PATH.getGetCommList())
                .tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body=response.body();
                // The dialog is cancelled on every response, including searches that ran while it
                // was not showing.
                dialog.cancel();
                Map<String,Object> objectMap = JsonUtil.parseJsonObjectStrToMapObject(body);
                if (objectMap.get("success") != null && (boolean) objectMap.get("success")) {
                    // Replacing the contents in place keeps the adapter's reference valid, and
                    // notifyDataSetChanged then redraws the rows. An empty con just empties the
                    // list.
                    commlist.clear();
                    commlist.addAll(JsonUtil.parseJsonArrayStrToListForMaps(objectMap.get("con").toString()));
                    commText.setText("没有找到对应小区？请联系客服添加该小区");
                    commAdapter.notifyDataSetChanged();
                } else {
                    ErrUtils.errAction(hb_locatcom_activity.this,objectMap);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                T.showAnimToast(hb_locatcom_activity.this,"加载失败，请稍后重试");
            }
        });
    }

    /**
     * Centers the map at zoom 18 on lat and lng, then asks for communities around that point in
     * cityid. The point is sent as longitude first, for example lng 116.4 and lat 39.9 become
     * "116.4,39.9".
     */
    private void initCommList(){
        // 定义坐标点
        LatLng point = new LatLng(lat, lng);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        CommInfo commInfo = new CommInfo();
        commInfo.setLnglat(lng+","+lat);
        commInfo.setCid(cityid);
        getCommlist(commInfo);
    }

    /**
     * Request code 111 is the value onActivityResult checks to recognise the city picker's reply.
     */
    private  void selectCity() {
        Intent intent = new Intent();
        intent.setClass(this, hb_cityListActivity.class);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // The picker returns a serializable City under resultCityInfo. A null result leaves
            // the current city unchanged.
            City city = (City) data.getSerializableExtra("resultCityInfo");
            if (city!= null) {
                tv_btn_city.setText(city.getName());
                cityid = city.getCityid();
                CommInfo commInfo = new CommInfo();
                // The keyword is kept across the city change. An empty field still sends kw as an
                // empty string, because getText().toString() is never null.
                commInfo.setKw(et_search.getText().toString());
                commInfo.setCid(cityid);
                getCommlist(commInfo);
            }
        }
    }
}
