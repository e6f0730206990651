/*
 * Shows and edits the signed-in user's profile on one screen. On start it loads the user record
 * from the server, or from the cached "uesrInfo" preference when offline. It then makes sure the
 * city list and the zone list for the user's city are cached in shared preferences, fetching
 * whichever is missing and re-entering initdata until both exist, before it fills the views. The
 * zone is picked through two chained screens, a city list and then a two-level list, whose results
 * set cityid and zoneid. Saving checks the mobile number and zone, posts every field, then fetches
 * the user record again to refresh the cache before closing.
 */
package com.example.hb;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.hb.application.MyApplication;
import com.example.hb.citylist.City;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.imageloader.GlideRoundTransform;
import com.example.hb.info.DeviceInfo;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class hb_person_info_activity extends AppCompatActivity {
    private ImageView img_photo;
    private EditText et_nick;
    private EditText et_name;
    private TextView tv_sex;
    private EditText et_mobile;
    private EditText et_company;
    private EditText et_store;
    private EditText et_team;
    private EditText et_content;
    private TextView tv_sizes;
    private TextView tv_city;
    private TextView tv_zone;
    private TextView tv_indata;
    private SweetAlertDialog dialog;
    /**
     * Request code for the two-level zone screen started from onActivityResult; its result carries
     * cid, zid, cname and zname. It must differ from 111, the city list request code, because both
     * results arrive in onActivityResult.
     */
    private static int CITY_ZONE_SUCCESS = 3;//传递二级列表
    /**
     * Drives both the right button label chosen in getTopView and the clickable and focusable
     * flags that setViewState applies; changing it has no effect on the views until setViewState
     * runs.
     */
    private boolean readonly = false; //默认为可编辑状态

    //头部元素
    private LinearLayout left_ll;
    private TextView leftbtn;
    private LinearLayout right_ll;
    private TextView rightbtn;
    private TextView center_text;
    private TextView center_title;

    /**
     * Time of the last accepted tap on the entry date field, in milliseconds, used to drop taps
     * that come within one second of it.
     */
    public long lasttime=0;

    /**
     * Root view that ViewFindUtils searches; onCreate sets it before initview, which depends on
     * it.
     */
    private View mDecorView;
    /**
     * City id sent as "city" on save and used to build the zone cache key; it stays "0" until
     * initdata reads the user record.
     */
    private String cityid="0";
    /**
     * Zone id sent as "zone" on save; it is empty until the user record or the zone picker sets
     * it, and updateData refuses to save while it is empty.
     */
    private String zoneid="";

    /**
     * Parsed city cache; citynames holds the "name" of each entry at the same index, so a dialog
     * pick by index maps straight back to its map here.
     */
    private List<Map<String,Object>> citysArr=new ArrayList<Map<String, Object>>();
    private String[] citynames=null;

    /**
     * Parsed zone cache for the current cityid, with zonenames kept index-aligned in the same way.
     */
    private List<Map<String,Object>> zonesArr=new ArrayList<>();
    private String[] zonenames=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the decor view must be captured before initview looks views up, and the
        // loading dialog must exist before getData or initdata can show it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_person_info);
        MobclickAgent.onEvent(this,"editProfile_page");
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        //activity栈
        MyApplication.addActivity(this);
        //头部栏元素处理
        getTopView();
        //页面布局
        initview();
        dialog =new SweetAlertDialog(this);
        // Online, the server record is fetched and cached; offline, the last cached record is
        // used, and initdata closes the screen with a toast when the parser yields no map.
        if(NetworkUtils.isAvailable(this)){
            getData();
        }else {
            String cons=SharedPreferencesUtils.getParam(this,"uesrInfo","").toString();
            initdata(cons);
        }
    }

    //页面布局
    private void initview(){
        img_photo=ViewFindUtils.find(mDecorView,R.id.img_photo);
        et_name=ViewFindUtils.find(mDecorView,R.id.et_name);
        et_nick=ViewFindUtils.find(mDecorView,R.id.et_nick);
        tv_sex=ViewFindUtils.find(mDecorView,R.id.tv_sex);
        et_mobile=ViewFindUtils.find(mDecorView,R.id.et_mobile);
        tv_city = ViewFindUtils.find(mDecorView,R.id.tv_city);
        // Hidden from the start; city and zone are chosen together through tv_zone, whose text
        // shows both names.
        tv_city.setVisibility(View.GONE);
        tv_zone = ViewFindUtils.find(mDecorView,R.id.tv_zone);
        tv_indata=ViewFindUtils.find(mDecorView,R.id.tv_indata);
        et_company=ViewFindUtils.find(mDecorView,R.id.et_company);
        et_store=ViewFindUtils.find(mDecorView,R.id.et_store);
        et_team=ViewFindUtils.find(mDecorView,R.id.et_team);
        et_content=ViewFindUtils.find(mDecorView,R.id.et_content);

        tv_sizes=ViewFindUtils.find(mDecorView,R.id.tv_num);
        // Keeps the counter under the remarks field in step with every edit.
        et_content.addTextChangedListener(new TextWatcher_Enum());

        // 入职日期选择
        tv_indata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curtime = System.currentTimeMillis();
                // Debounce: taps at 5000 ms and 5600 ms are 600 ms apart, which is not over 1000,
                // so only the first one opens a picker. The picker starts on today's date.
                if(curtime-lasttime>1000){
                    //单击事件大于1秒钟才有效,有效范围外不进行任何操作
                    lasttime=curtime;
                    final Calendar ca = Calendar.getInstance();
                    showDatePickerDialog(hb_person_info_activity.this, 3, tv_indata, ca);
                }
            }
        });

        // 性别选择
        tv_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder =new AlertDialog.Builder(hb_person_info_activity.this);
                // Choosing an item writes its text straight into tv_sex, and that text is what
                // updateData sends as "sex".
                final String[] sexs = new String[]{"男","女"};
                builder.setItems(sexs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_sex.setText(sexs[which]);
                    }
                });
                builder.show();
            }
        });

        // 城市选择
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityChange();
            }
        });
        // 地区选择
        tv_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
        //初始时设置显示样式
        setViewState();
    }
    /**
     * Opens a date picker on the given calendar's day and writes the pick into tv as
     * year-month-day. DatePicker months are zero-based, hence the +1: month index 2 with day 5
     * gives "-3-5" after the year, with no zero padding.
     */
    public static  void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            // 绑定监听器(How the parent is notified that the date is set.)
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        },
                // 设置初始日期
                calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }
    //为页面元素设置显示样式/编辑状态
    private void setViewState(){
        // Re-applies the readonly flag to each listed view; call it after every change to
        // readonly.
        isReadOnlyData(et_nick);
        isReadOnlyData(et_name);
        isReadOnlyData(tv_sex);
        isReadOnlyData(et_mobile);
        isReadOnlyData(tv_city);
        isReadOnlyData(tv_indata);
        isReadOnlyData(et_company);
        isReadOnlyData(et_store);
        isReadOnlyData(et_team);
    }

    //数据初始化
    private void initdata(String cons){
        // Parses the cached user JSON; a null map means the record cannot be used, so the screen
        // closes.
        Map<String,String> uesrInfo=JsonUtil.parseJsonObjectStrToMapString(cons);
        if(uesrInfo==null){
            T.showToast(this,"数据异常错误");
            finish();
            return;
        }
        // Ids are read before the caches are checked because the zone cache key and
        // collectZoneList both depend on cityid.
        cityid=uesrInfo.get("city").toString();
        zoneid=uesrInfo.get("zone").toString();

        // Each missing cache triggers a fetch whose success handler stores the list and calls
        // initdata again with the cached user. The views are filled only on the pass where both
        // lists are already cached; for example, cityid "12" looks up the key "zone-12Str".
        String citysStr= SharedPreferencesUtils.getParam(this,"citysStr","").toString();
        if(StrUtils.isEmpty(citysStr)){
            getCityData();
        }else{
            collectCityList();
            String zonestr=SharedPreferencesUtils.getParam(this,"zone-"+cityid+"Str","").toString();
            if(StrUtils.isEmpty(zonestr)){
                getZoneData();
            }else{
                collectZoneList();
                initViewShowData(uesrInfo);
            }
        }
    }

    /**
     * Finds the names for the user's city and zone ids by linear search over the cached lists,
     * comparing ids as strings. An id with no match leaves its name empty, so tv_zone can read
     * just "-".
     */
    private void initViewShowData(Map<String,String > uesrInfo){
        tv_city.setText("请选择");
        String cityname="";
        String zonename="";
        for(int i=0;i<citysArr.size();i++){
            if(citysArr.get(i).get("id").toString().equals(uesrInfo.get("city").toString())){
                cityname=StrUtils.parseEmpty(citysArr.get(i).get("name").toString());
                break;
            }
        }
        for(int j=0;j<zonesArr.size();j++){
            if(zonesArr.get(j).get("id").toString().equals(uesrInfo.get("zone").toString())){
                zonename=StrUtils.parseEmpty(zonesArr.get(j).get("name").toString());
                break;
            }
        }
        tv_zone.setText(getZoneStr(cityname,zonename));

        // Loads the avatar at 200x200 with a rounded transform, falling back to R.mipmap.news7
        // when loading fails.
        Glide.with(this).load(uesrInfo.get("photo").toString()).
                error(R.mipmap.news7).override(200,200).transform(new GlideRoundTransform(this,45)).into(img_photo);
        et_nick.setText(StrUtils.parseEmpty(uesrInfo.get("nickName").toString()));
        et_name.setText(StrUtils.parseEmpty(uesrInfo.get("name").toString()));
        tv_sex.setText(StrUtils.parseEmpty(uesrInfo.get("sex").toString()));
        et_mobile.setText(StrUtils.parseEmpty(uesrInfo.get("mobile").toString()));
        tv_indata.setText(StrUtils.parseEmpty(uesrInfo.get("inDated").toString()));
        et_company.setText(StrUtils.parseEmpty(uesrInfo.get("company").toString()));
        et_store.setText(StrUtils.parseEmpty(uesrInfo.get("store").toString()));
        et_team.setText(StrUtils.parseEmpty(uesrInfo.get("team").toString()));
        et_content.setText(StrUtils.parseEmpty(uesrInfo.get("mark").toString()));
        // Counter text is the remark length over 20, so 7 characters give "7/20".
        tv_sizes.setText(String.valueOf(et_content.getText().length())+"/20");
    }

    /**
     * Joins the two names with a hyphen, so "A" and "B" give "A-B".
     */
    private String getZoneStr(String cityname,String zonename){
        StrUtils.isEmpty(cityname);
        StrUtils.isEmpty(zonename);
        return cityname+"-"+zonename;
    }

    //顶部标题栏设置
    private void getTopView(){
        //获取view的id
        left_ll=findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        leftbtn=findViewById(R.id.leftbtn);
        leftbtn.setText("返回");

        right_ll=findViewById(R.id.right_ll);
        rightbtn=findViewById(R.id.rightbtn);
        center_text=findViewById(R.id.center_text);
        center_text.setText("个人资料");
        // readonly is false on first run, so the button starts as "保存".
        String btext=readonly?"编辑":"保存";
        rightbtn.setText(btext);
    }

    /**
     * A button showing "保存" saves; otherwise the readonly flag flips and the label follows it.
     * setViewState runs after either branch, so the field states match readonly when this returns.
     */
    public void rightmethod(View view){
        if(rightbtn.getText().equals("保存")){
            updateData();
        }else {
            if(readonly){
                readonly=false;
                rightbtn.setText("保存");
            }else{
                readonly=true;
                rightbtn.setText("编辑");
            }
        }
        setViewState();
    }

    public void leftmethod(View view){
        finish();
    }


    /**
     * 改变为查询或者可编辑模式
     */
    private void isReadOnlyData(View editText) {
        // All three flags change together; an EditText that kept focusableInTouchMode could still
        // take focus and the keyboard on tap.
        if (readonly) {
            editText.setClickable(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            editText.setClickable(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
    }


    private void collectCityList(){
        String citysStr= SharedPreferencesUtils.getParam(this,"citysStr","").toString();
        // Rebuilds both city arrays from the cache on each call, replacing their earlier contents.
        citysArr=JsonUtil.parseJsonArrayStrToListForMaps(citysStr);
        citynames=new String[citysArr.size()];
        for(int i=0;i<citysArr.size();i++){
            citynames[i]=citysArr.get(i).get("name").toString();
        }
    }

    private void collectZoneList(){
        // The key depends on the current cityid, so call this only after cityid holds the city
        // whose zones are wanted.
        String zoneStr=SharedPreferencesUtils.getParam(this,"zone-"+cityid+"Str","").toString();
        zonesArr=JsonUtil.parseJsonArrayStrToListForMaps(zoneStr);
        zonenames=new String[zonesArr.size()];
        for(int i=0;i<zonesArr.size();i++){
            zonenames[i]=zonesArr.get(i).get("name").toString();
        }
    }

    /**
     * 城市显示名称
     */
    private void showCityChange(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        // The picked index selects the same entry in citysArr, which gives the name shown and the
        // new cityid; zoneid is left as it was.
        builder.setItems(citynames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_city.setText(citysArr.get(which).get("name").toString());
                cityid=citysArr.get(which).get("id").toString();
            }
        });
        builder.show();
    }
    /**
     * 触发选择二级城市列表
     */
    private void selectCity(){
        // Refreshes the cached city list in the background and, without waiting for that reply,
        // opens the city list screen under request code 111; onActivityResult then chains on to
        // the zone screen.
        HttpParams params =config_info.getHttpParams(this);

        PostRequest postRequest= OkGo.post(config_info.getPath(this, URL_PATH.getGetCityList())).tag(this);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String,Object> con= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // A missing or false "success" goes to ErrUtils; a success without "con" leaves
                // the cache untouched.
                if(con.get("success")!=null&&(Boolean)con.get("success")){
                    if(con.get("con")!=null){
                        SharedPreferencesUtils.setParam(hb_person_info_activity.this,"citysStr",con.get("con").toString());
                    }
                }else {
                    ErrUtils.errAction(hb_person_info_activity.this,con);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the server's error body when there is one, otherwise a fixed network
                // message.
                String con=response.body() != null ? response.body() : "网络异常";
                T.showAnimToast(hb_person_info_activity.this,con);
            }
        });

        Intent intent = new Intent();
        intent.setClass(hb_person_info_activity.this, hb_cityListActivity.class);
        startActivityForResult(intent, 111);
    }

    //只有zone地区数据为空时进行加载
    private void getZoneData(){
        // Without a network the zone list is not fetched and initdata is not re-entered, so the
        // views stay unfilled.
        if(!NetworkUtils.isAvailable(this)){
            T.showAnimToast(this,"请先连接网络");
            return;
        }
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params =config_info.getHttpParams(this);
        // cid selects whose zones come back; the reply is cached under the key built from the same
        // cityid.
        params.put("cid",cityid,new boolean[0]);
        PostRequest postRequest= OkGo.post(config_info.getPath(this, URL_PATH.getGetZoneList())).tag(this);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String,Object> con= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                dialog.cancel();
                if(con.get("success")!=null&&(Boolean)con.get("success")){
                    if(con.get("con")!=null){
                        SharedPreferencesUtils.setParam(hb_person_info_activity.this,"zone-"+cityid+"Str",con.get("con").toString());
                        // initdata is re-entered with the cached user so the cache checks run
                        // again and, with both lists present, the views get filled.
                        collectZoneList();
                        initdata(SharedPreferencesUtils.getParam(hb_person_info_activity.this,"uesrInfo","").toString());
                    }
                }else {
                    ErrUtils.errAction(hb_person_info_activity.this,con);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                String con=response.body() != null ? response.body() : "网络异常";
                T.showAnimToast(hb_person_info_activity.this,con);
            }
        });
    }
    //城市列表数据
    private void getCityData(){
        // Same offline guard as getZoneData: the city list is not fetched and the views stay
        // unfilled.
        if(!NetworkUtils.isAvailable(this)){
            T.showAnimToast(this,"请先连接网络");
            return;
        }
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params =config_info.getHttpParams(this);
        PostRequest postRequest= OkGo.post(config_info.getPath(this, URL_PATH.getGetCityList())).tag(this);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Map<String,Object> con= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                dialog.cancel();
                if(con.get("success")!=null&&(Boolean)con.get("success")){
                    if(con.get("con")!=null){
                        SharedPreferencesUtils.setParam(hb_person_info_activity.this,"citysStr",con.get("con").toString());
                        // initdata then runs again; if the zone list for cityid is still missing
                        // it fetches that next, so a cold cache needs up to two round trips before
                        // the views fill.
                        collectCityList();
                        initdata(SharedPreferencesUtils.getParam(hb_person_info_activity.this,"uesrInfo","").toString());
                    }
                }else {
                    ErrUtils.errAction(hb_person_info_activity.this,con);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                String con=response.body() != null ? response.body() : "网络异常";
                T.showAnimToast(hb_person_info_activity.this,con);
            }
        });
    }

    /**
     * 获取用户数据
     */
    public  void getData(){
        dialog.setTitleText("加载中");
        dialog.show();
        HttpParams params =config_info.getHttpParams(this);
        params.put("type","lookHouse",new boolean[0]);
        String openid= SharedPreferencesUtils.getParam(this,"openid","").toString();
        params.put("openid",openid,new boolean[0]);
        PostRequest postRequest= OkGo.post(URL_PATH.getUserGet()).tag(this);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.cancel();
                String con=response.body();
                Map<String,Object> user= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                if(user.get("success")!=null&&(Boolean)user.get("success")){
                    // Caches the raw record as "uesrInfo" along with its openid, so later offline
                    // starts and the list fetches can rebuild the screen from it.
                    SharedPreferencesUtils.setParam(hb_person_info_activity.this,"uesrInfo",user.get("con").toString());
                    SharedPreferencesUtils.setParam(hb_person_info_activity.this,"openid",JsonUtil.parseJsonObjectStrToMapString(user.get("con").toString()).get("openid"));
                    initdata(user.get("con").toString());
                }else {
                    ErrUtils.errAction(hb_person_info_activity.this,user);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
                T.showAnimToast(hb_person_info_activity.this,"加载失败");
                // On failure the cached record, if it is not empty, still fills the screen; with
                // no cache the fields stay blank.
                String cons=SharedPreferencesUtils.getParam(hb_person_info_activity.this,"uesrInfo","").toString();
                if(!StrUtils.isEmpty(cons)){
                    initdata(cons);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both chained requests report here; any result other than RESULT_OK, such as backing out,
        // changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == CITY_ZONE_SUCCESS) {
                Bundle bundle = data.getExtras();
                 // cityid and zoneid are replaced here by the second step's result, and updateData
                 // submits them later. A cancelled second step leaves both cityid and zoneid as
                 // they were.
                 cityid = bundle.getString("cid");
                 zoneid = bundle.getString("zid");
                String cityname=bundle.getString("cname");
                String zonename=bundle.getString("zname");
                tv_zone.setText(getZoneStr(cityname,zonename));
            }
            if(requestCode==111){
                // A city pick shows its name in the hidden city field and opens the zone screen
                // for that city, passing cid and cname; a null city ends the flow with cityid and
                // zoneid unchanged.
                City city=(City)data.getSerializableExtra("resultCityInfo");
                if(city!=null){
                    tv_city.setText(city.getName());
                    Intent intent = new Intent();
                    intent.setClass(hb_person_info_activity.this, DoubleListActivity.class);
                    intent.putExtra("cid", city.getCityid());
                    intent.putExtra("cname", city.getName());
                    startActivityForResult(intent, CITY_ZONE_SUCCESS);
                }
            }

        }
    }

    /**
     * 更新数据
     */
    public void updateData(){

        // Checks run in order: mobile present, mobile all digits and 11 long (a 10-digit entry is
        // rejected), then a zone chosen. Each failure shows a toast and sends nothing.
        if(StrUtils.isEmpty(et_mobile.getText().toString())){
            T.showAnimToast(this,"手机号不能为空");
            return;
        }
        if(!(StrUtils.isNumber(et_mobile.getText().toString())&&et_mobile.getText().toString().length()==11)){
            T.showAnimToast(this,"手机号格式不正确");
            return;
        }



        String openid=SharedPreferencesUtils.getParam(this,"openid","").toString();

        if(StrUtils.isEmpty(zoneid)){
            T.showAnimToast(this,"区域不能为空");
            return;
        }

        //修改用户资料
        dialog.setTitleText("操作中");
        dialog.show();
        // Every field is sent on each save, not only the changed ones; city and zone come from
        // cityid and zoneid, not from the view text.
        HttpParams params =config_info.getHttpParams(this);
        params.put("type","lookHouse",new boolean[0]);
        params.put("IMEI", DeviceInfo.getUUID(this),new boolean[0]);
        params.put("openid",openid,new boolean[0]);

        params.put("nickName",et_nick.getText().toString(),new boolean[0]);
        params.put("name",et_name.getText().toString(),new boolean[0]);
        params.put("sex",tv_sex.getText().toString(),new boolean[0]);
        params.put("city",cityid,new boolean[0]);
        params.put("zone",zoneid,new boolean[0]);
        params.put("mobile",et_mobile.getText().toString(),new boolean[0]);
        params.put("inDated",tv_indata.getText().toString(),new boolean[0]);
        params.put("company",et_company.getText().toString(),new boolean[0]);
        params.put("store",et_store.getText().toString(),new boolean[0]);
        params.put("team",et_team.getText().toString(),new boolean[0]);
        params.put("mark",et_content.getText().toString(),new boolean[0]);

        PostRequest postRequest= OkGo.post(URL_PATH.getUserUpdate()).tag(this);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String con=response.body();
                Map<String,Object> user= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                // After a successful update the record is fetched again so the "uesrInfo" cache
                // matches the server before the screen closes; the loading dialog stays up until
                // that second reply arrives.
                if(user.get("success")!=null&&(Boolean)user.get("success")){
                    String openid= SharedPreferencesUtils.getParam(hb_person_info_activity.this,"openid","").toString();
                    HttpParams params =config_info.getHttpParams(hb_person_info_activity.this);
                    params.put("type","lookHouse",new boolean[0]);
                    params.put("openid",openid,new boolean[0]);
                    PostRequest postRequest= OkGo.post(URL_PATH.getUserGet()).tag(this);
                    postRequest.params(params);
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dialog.cancel();
                            String con=response.body();
                            Map<String,Object> user= JsonUtil.parseJsonObjectStrToMapObject(response.body());
                            if(user.get("success")!=null&&(Boolean)user.get("success")){
                                SharedPreferencesUtils.setParam(hb_person_info_activity.this,"uesrInfo",user.get("con").toString());
                                SharedPreferencesUtils.setParam(hb_person_info_activity.this,"openid",JsonUtil.parseJsonObjectStrToMapString(user.get("con").toString()).get("openid"));
                                T.showToast(hb_person_info_activity.this,"操作成功");
                                // The screen closes only after both the update and the refresh
                                // succeed.
                                finish();
                            }else {
                                dialog.cancel();
                                ErrUtils.errAction(hb_person_info_activity.this,user);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A failed refresh closes the dialog but keeps the screen open, even
                            // though the update itself went through.
                            super.onError(response);
                            dialog.cancel();
                        }
                    });
                }else {
                    dialog.cancel();
                    ErrUtils.errAction(hb_person_info_activity.this,user);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.cancel();
            }
        });
    }
    /**
     * Only afterTextChanged does any work, redrawing the counter with the new length over 20.
     */
    class TextWatcher_Enum implements TextWatcher {
        //        文本变化之前执行
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        //文本变化时执行
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        //文本编辑完成时更新字数显示
        @Override
        public void afterTextChanged(Editable s) {
            tv_sizes.setText(String.valueOf(et_content.getText().length())+"/20");
        }
    }
}
