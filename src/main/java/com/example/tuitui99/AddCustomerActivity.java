/*
 * Shows a form for a property customer, either blank or prefilled from a clientinfo passed in the
 * intent, and saves it to local SQLite tables. Pickers for follow-up type, intention, rooms, house
 * type, community and contacts run as child activities with distinct request codes.
 * onActivityResult writes each choice back into its view, or into searchObject, which carries the
 * chosen area and community ids until saving. On save, onClick checks name and phone, builds a
 * customer JSON and a follow-up JSON, and addCustomerDatas flattens them into string maps, updates
 * or inserts rows, then starts MyService for the saved record.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.CnToSpell;
import com.example.tuitui99.configs.PopupWindowUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.GetZoneTask;
import com.example.tuitui99.dialog.SearchDialogActivity;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.info.clientinfo;
import com.example.tuitui99.utils.CloudBackUtils;
import com.example.tuitui99.utils.CustomUtils;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerActivity extends Activity implements View.OnClickListener {

    /**
     * Picker-backed fields hold the chosen label text, not a code; the save step reads these texts
     * directly into the customer and follow JSON.
     */
    private TextView followDate, followTime, genjin, community, domin, intention, rooms, house;
    private EditText name, QQ, phone,remarks;
    private Button save;
    private EditText minPrice, maxPrice, minSquare, maxSquare;
    /**
     * Sex flag sent as "Sex" on save: 1 (the default) highlights the man label, 0 highlights the
     * woman label and checks the toggle.
     */
    private int flag = 1;
    private ToggleButton sex;
    private SqlInterface dbHelper;
    private ServiceCheck network;
    private MyAppData myApp;
    private PopupWindowUtil mPopupWindow;
    private TextView man, woman;
    /**
     * Each row is {code, label}; dialogs list and match column 1 only, so the label, not the code,
     * is what ends up in the view and the saved data.
     */
    private String[][] roomTypes = new String[][]{
            {"2", "1居"},{"3", "2居"},{"4", "3居"},{"5", "4居"},{"6", "5居"},
            { "7","6居"},{ "8","7居"},{ "9","8居"},{ "10",">8居"}};
    private String[][] IntentionType = new String[][]{
            {"1", "出售"},{"2", "出租"},{"3", "求租"},{"4", "求售"}};
    private String[][] HouseType = new String[][]{
            {"1", "住宅"},{"2", "别墅"},{"3", "商铺"},{"4", "写字楼"},{"5", "厂房"}};
    private String[][] GenJinType = new String[][]{
            {"1", "待跟进"},{"2", "不跟进"},{"3", "结束"}};
    private clientinfo info;
    /**
     * Value 1 means an existing record is being edited: initdata hides a section, the save keeps
     * the record's _id so addCustomerDatas updates instead of inserting, and Times is not reset.
     */
    private int intentFlag;
    /**
     * Collects fup, fid and City from the area result (1000) and Community_ID from the community
     * result (2003); an empty "fup" is the signal that the user has not picked a new area.
     */
    private JSONObject searchObject;
    /**
     * Request code for the contacts picker; it sits apart from the 1000 to 2005 codes used by the
     * other pickers.
     */
    private final int CONTACT=0xFFF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_customer_activity);
        MyAppData.getInstance().addActivity(this);
        // network and dbHelper must be set before initViews, because initViews queries
        // ff_flollowtime with network.UID through dbHelper.
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        info =  getIntent().getParcelableExtra("customerInfo");
        intentFlag = getIntent().getIntExtra("flag", 0);
        // Falls back to a fresh ServiceCheck when the application has none cached, so later reads
        // of UID and city have an object to use.
        if (network == null)
            network = new ServiceCheck(this);
        dbHelper = new SqlInterface(this);
        mPopupWindow = new PopupWindowUtil(this);
        searchObject=new JSONObject();
        initViews();
        initListeners();
        // With no customerInfo extra the form stays blank for a new customer; otherwise initdata
        // overwrites the defaults that initViews set.
        if (info != null)
            initdata();
    }

    /**
     * Fills the form from info; the follow-up date, time and type keep the defaults from initViews
     * because info is not read for them.
     */
    private void initdata() {
        String zoneStr="";
        String streetStr="";
        // A blank street skips the lookup, so the area field then shows just "-".
        if(!info.getStreet().trim().equals("")){
            try {
                // Looks up the zone and street names for the stored street id in the current city;
                // the id is escaped with sqlEscapeString before it goes into the where clause, and
                // only the first matching row is read.
                JSONArray jsonArray=PublicBeen.getJsonZoneStreetStr(AddCustomerActivity.this, "where City="+network.city+" and fid="+DatabaseUtils.sqlEscapeString(info.getStreet().trim()));
                zoneStr=jsonArray.getJSONObject(0).optString("Zonename");
                streetStr=jsonArray.getJSONObject(0).optString("Streetname");
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (SQLiteException e) {
            }
        }
        domin.setText(zoneStr+"-"+streetStr);
        intention.setText(info.getIntentionType());
        name.setText(info.getName());
        phone.setText(info.getPhone());
        QQ.setText(info.getQQ());
        // An empty or missing house type falls back to the "住宅" label, the first HouseType entry.
        if (info.getHouseType() != null&&!info.getHouseType().equals(""))
            house.setText(info.getHouseType());
            else
            house.setText("住宅");
        // Adds the unit suffix back, so a stored "3" shows as "3居"; the save step strips it again.
        rooms.setText(info.getRoomS() + "居");
        minPrice.setText(info.getPriceMin());
        maxPrice.setText(info.getPriceMax());
        minSquare.setText(info.getSquareMin());
        maxSquare.setText(info.getSquareMax());
        community.setText(info.getCommunity());
        // Only "0" switches to female; any other value keeps flag at 1 with the male styling.
        if (info.getSex().equals("0")) {
            flag = 0;
            sex.setChecked(true);
            woman.setTextColor(0xff84ccc9);
            man.setTextColor(0xff000000);
        }
        // When editing (flag 1) the section with id add_customer_hidden is removed from the
        // layout.
        if (intentFlag == 1)
            findViewById(R.id.add_customer_hidden).setVisibility(View.GONE);
    }

    private void initViews() {
        followDate = (TextView) findViewById(R.id.add_customer_date);
        followTime = (TextView) findViewById(R.id.add_customer_time);
        genjin = (TextView) findViewById(R.id.add_customer_genjintype);
        community = (TextView) findViewById(R.id.add_customer_community);
        domin = (TextView) findViewById(R.id.add_customer_domin);
        intention = (TextView) findViewById(R.id.add_customer_intention);
        rooms = (TextView) findViewById(R.id.add_customer_rooms);
        house = (TextView) findViewById(R.id.add_customer_housetype);
        name = (EditText) findViewById(R.id.add_customer_name);
        QQ = (EditText) findViewById(R.id.add_customer_QQnumber);
        phone = (EditText) findViewById(R.id.add_customer_phone);
        save = (Button) findViewById(R.id.add_customer_save);
        minPrice = (EditText) findViewById(R.id.low_price);
        maxPrice = (EditText) findViewById(R.id.high_price);
        minSquare = (EditText) findViewById(R.id.low_square);
        maxSquare = (EditText) findViewById(R.id.high_square);
        sex = (ToggleButton) findViewById(R.id.add_customer_sex);
        remarks = (EditText) findViewById(R.id.add_customer_remarks);
        man = (TextView) findViewById(R.id.customer_nan);
        woman = (TextView) findViewById(R.id.customer_nv);

        // The follow-up date starts as today in yyyy-MM-dd; the save step parses it back together
        // with the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = sdf.format(new Date());
        followDate.setText(todayStr);
        // The user's saved reminder time is column 2 of the first matching row, cut to HH:mm; for
        // example "09:30:00" becomes "09:30". With no row the default is "10:00".
        List customerData = dbHelper.selectListDataC("select * from ff_flollowtime where UID="+network.UID);
        if (customerData.size()>0){
            followTime.setText(((String[]) customerData.get(0))[2].substring(0,5));
        }else {
            followTime.setText("10:00");
        }
        // One arrow drawable is shared by every picker field; setCompoundDrawables draws only with
        // explicit bounds, so they are set to 13 dp square first.
        Drawable drawable = getResources().getDrawable(
                R.drawable.arrowdown);
        drawable.setBounds(0, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()));// 设置边界
        genjin.setCompoundDrawables(null, null, drawable, null);
        community.setCompoundDrawables(null, null, drawable, null);
        domin.setCompoundDrawables(null, null, drawable, null);
        intention.setCompoundDrawables(null, null, drawable, null);
        rooms.setCompoundDrawables(null, null, drawable, null);
        house.setCompoundDrawables(null, null, drawable, null);
        followDate.setCompoundDrawables(null, null, drawable, null);
        followTime.setCompoundDrawables(null, null, drawable, null);
        findViewById(R.id.house_btnGroup).setVisibility(View.GONE);
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        TextView tv=(TextView)findViewById(R.id.center_text);
        tv.setVisibility(View.VISIBLE);
        tv.setText("添加客源");
    }

    /**
     * Every picker and button routes to onClick, which tells them apart by view id.
     */
    private void initListeners() {
        followDate.setOnClickListener(this);
        followTime.setOnClickListener(this);
        genjin.setOnClickListener(this);
        community.setOnClickListener(this);
        domin.setOnClickListener(this);
        intention.setOnClickListener(this);
        rooms.setOnClickListener(this);
        house.setOnClickListener(this);
        sex.setOnClickListener(this);
        save.setOnClickListener(this);
        findViewById(R.id.phone_book).setOnClickListener(this);
    }

    /**
     * Returns the zone and street rows for the current city, with no street filter.
     */
    private JSONArray getZoneAndStreet() {
        return PublicBeen.getJsonZoneStreetStr(this, "where city = " + network.city);
    }

    @Override
    public void onClick(View v) {
        // Both pickers open at the current date and time, not at the value already shown in the
        // field.
        final Calendar c = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.add_customer_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; parts are not zero-padded, so a
                        // day can read like "3-5", which the lenient yyyy-MM-dd parser on save
                        // still accepts.
                        followDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.add_customer_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Pads hour and minute to two digits, e.g. 9 and 5 give "09:05", to match
                        // the HH:mm format used on save.
                        final String time=(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
                        // Exactly 10:00 is set without asking; any other time needs confirmation,
                        // because accepting it rewrites the stored reminder time for this user
                        // through CustomUtils.
                        if (hourOfDay==10&&minute==0)
                            followTime.setText(time);
                        else
                            new AlertDialog.Builder(AddCustomerActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage("如果修改提醒时间，所有的客源提醒时间都会更改为" + hourOfDay + ":" + (minute < 10 ? "0" + minute : minute) + "立即更改？")
                                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Stores the time with ":00" seconds added, e.g.
                                            // "09:05:00", the form initViews cuts back to five
                                            // characters.
                                            CustomUtils.UpDataFollowTime(dbHelper,String.valueOf(network.UID),time + ":00");
                                            followTime.setText(time);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
                break;
            case R.id.add_customer_genjintype:
                Intent intent2 = new Intent();
                Bundle data2 = new Bundle();
                DialogBeen beandata2 = new DialogBeen();
                beandata2.setListnumber(1);
                beandata2.setTitle("跟进类型");
                // Preselects the dialog row whose label matches the current text; the chosen label
                // returns through request code 2005.
                beandata2.setSingleindex(config_oftenFunction.findArrays(GenJinType,genjin.getText().toString(),1));
                beandata2.setSingledatas(config_oftenFunction.StringsToListStr(GenJinType, 1));
                data2.putSerializable("dialogInfo",beandata2);
                intent2.setClass(this, DialogActivity.class);
                intent2.putExtras(data2);
                startActivityForResult(intent2, 2005);
                break;
            case R.id.add_customer_community:
                // Choosing a community needs an area first, unless editing a record that already
                // has one.
                if (searchObject.optString("fid").equals("")&&info==null) {
                    Toast.makeText(this, "请先选择区域", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent();
                try {
                    // An empty "fup" means the area was not changed, so the record's own zone,
                    // street and city (or network.city when blank) scope the search; otherwise the
                    // ids from the area result are used.
                    if (searchObject.optString("fup").equals("")&&info!=null){
                        intent.putExtra("zone", info.getZone());
                        intent.putExtra("street", info.getStreet());
                        intent.putExtra("city", (info.getCity()==null||info.getCity().equals("")) ? network.city : info.getCity());
                    }
                    else{
                        intent.putExtra("zone",searchObject.get("fup").toString());
                        intent.putExtra("street",searchObject.get("fid").toString());
                        intent.putExtra("city",searchObject.getString("City"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.setClass(this, SearchDialogActivity.class);
                startActivityForResult(intent, 2003);
                break;
            case R.id.add_customer_domin:
                // Area selection runs in GetZoneTask; the 1000 branch of onActivityResult is the
                // one that reads fup, fid and the zone and street names into searchObject.
                new GetZoneTask(network,this,null).execute();
                break;
            case R.id.add_customer_intention:
                Intent intent1 = new Intent();
                Bundle data1 = new Bundle();
                DialogBeen beandata = new DialogBeen();
                beandata.setListnumber(1);
                beandata.setTitle("意向类型");
                beandata.setSingleindex(config_oftenFunction.findArrays(IntentionType,intention.getText().toString(),1));
                beandata.setSingledatas(config_oftenFunction.StringsToListStr(IntentionType, 1));
                data1.putSerializable("dialogInfo",beandata);
                intent1.setClass(this, DialogActivity.class);
                intent1.putExtras(data1);
                startActivityForResult(intent1, 2001);
                break;
            case R.id.add_customer_rooms:
                Intent intent3 = new Intent();
                Bundle data3 = new Bundle();
                DialogBeen beandata3 = new DialogBeen();
                beandata3.setListnumber(1);
                beandata3.setTitle("居室户型");
                beandata3.setSingleindex(config_oftenFunction.findArrays(roomTypes,rooms.getText().toString(),1));
                beandata3.setSingledatas(config_oftenFunction.StringsToListStr(roomTypes, 1));
                data3.putSerializable("dialogInfo",beandata3);
                intent3.setClass(this, DialogActivity.class);
                intent3.putExtras(data3);
                startActivityForResult(intent3, 2000);
                break;
            case R.id.add_customer_housetype:
                Intent intent4 = new Intent();
                Bundle data4 = new Bundle();
                DialogBeen beandata4 = new DialogBeen();
                beandata4.setListnumber(1);
                beandata4.setTitle("物业类型");
                beandata4.setSingleindex(config_oftenFunction.findArrays(HouseType,house.getText().toString(),1));
                beandata4.setSingledatas(config_oftenFunction.StringsToListStr(HouseType, 1));
                data4.putSerializable("dialogInfo",beandata4);
                intent4.setClass(this, DialogActivity.class);
                intent4.putExtras(data4);
                startActivityForResult(intent4, 2002);
                break;
            case R.id.add_customer_sex:
                // Toggles between flag 1 (male label highlighted) and flag 0 (female label
                // highlighted), keeping the toggle's checked state in step with the flag.
                if (flag == 1) {
                    flag = 0;
                    sex.setChecked(true);
                    woman.setTextColor(0xff84ccc9);
                    man.setTextColor(0xff000000);
                } else {
                    flag = 1;
                    sex.setChecked(false);
                    man.setTextColor(0xff84ccc9);
                    woman.setTextColor(0xff000000);
                }
                break;
            case R.id.add_customer_save:
                if (name.getText() == null || name.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "客户姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.getText() == null || phone.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "客户电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                    // Accepts exactly 11 digits starting with 1 and then 3, 4, 5, 7 or 8;
                    // "13812345678" passes, while "12812345678" or a number containing spaces
                    // fails.
                    if (!Pattern.compile("^1(3|4|5|7|8)\\d{9}$").matcher(phone.getText()).find()) {
                        Toast.makeText(this, "电话格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    // Joins the two fields, e.g. "yyyy-M-d" plus "09:05", into the next follow-up
                    // time stored as NextFlollowTime.
                    date = formatter.parse(followDate.getText() + " " + followTime.getText());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                JSONObject saveJson=new JSONObject();
                JSONObject customerjson=new JSONObject();
                JSONObject followjson=new JSONObject();
                try {
                    // Editable values are put as objects; they turn into plain strings when
                    // saveJson is serialised, and getMapForJson reads them back as strings.
                    customerjson.put("Name",name.getText());
                    customerjson.put("Phone",phone.getText());
                    customerjson.put("Sex",this.flag);
                    customerjson.put("QQ",QQ.getText());
                    customerjson.put("PriceMin",minPrice.getText());
                    customerjson.put("PriceMax",maxPrice.getText());
                    customerjson.put("SquareMin",minSquare.getText());
                    customerjson.put("SquareMax", maxSquare.getText());
                    customerjson.put("RemarksContent",remarks.getText());
                    customerjson.put("IntentionType",intention.getText());
                    customerjson.put("HouseType",house.getText());
                    // Strips the "居" suffix: "3居" (length 2) gives "3" and ">8居" (length 3) gives
                    // ">8"; shorter text leaves RoomS null.
                    String s=(String)rooms.getText();
                    String roomsStr=null;
                    if (s.length() > 2)
                        roomsStr=s.substring(0, 2);
                    else if (s.length() == 2)
                        roomsStr=s.substring(0, 1);
                    // Only an edit carries _id; addCustomerDatas uses its presence to choose
                    // update over insert.
                    if (info != null && intentFlag == 1)
                        customerjson.put("_id", info.getKID());
                    // 如果用户没有更改区域
                    if (searchObject.optString("fup").equals("")&&info!=null){
                        customerjson.put("Zone", info.getZone());
                        customerjson.put("Street", info.getStreet());
                        customerjson.put("Community_ID",info.getCommunity_ID());
                    }
                    else{
                        customerjson.put("Zone", searchObject.optString("fup"));
                        customerjson.put("Street", searchObject.optString("fid") );
                        customerjson.put("Community_ID",searchObject.optString("Community_ID"));
                    }

                    customerjson.put("RoomS", roomsStr);
                    customerjson.put("Community", community.getText() );

                    customerjson.put("UID", network.UID);
                    // Times gets the current time only for a new customer, so an edit keeps the
                    // creation time. UpDatas always gets the current time.
                    if (info == null || intentFlag != 1)
                        customerjson.put("Times", System.currentTimeMillis());
                    customerjson.put("UpDatas", System.currentTimeMillis());
                    // Stores pinyin forms of the name alongside it, derived by CnToSpell from the
                    // name text.
                    customerjson.put("PinYin", CnToSpell.getFirstPinYin(name.getText().toString())  );
                    customerjson.put("ShouZiMu", CnToSpell.getHeadChar(name.getText().toString()));
                    saveJson.put("customer",customerjson);
                    followjson.put("FlollowContent", remarks.getText());
                    List<String> strList = new ArrayList<String>();
                    Collections.addAll(strList, config_stringarray.GenJinType);
                    // Saves the position of the follow-up label in config_stringarray.GenJinType,
                    // or -1 when the text is not found there.
                    followjson.put("FlollowStatus",strList.indexOf(genjin.getText()));
                    followjson.put("Name", name.getText()  );
                    followjson.put("NowFlollowTime", System.currentTimeMillis());
                    followjson.put("NextFlollowTime", date.getTime());
                    followjson.put("UID",network.UID);
                    saveJson.put("follow", followjson);
                    // The toast shows whatever addCustomerDatas returns: a success message, a
                    // duplicate or data error, or an empty string.
                    Toast.makeText(this, addCustomerDatas(saveJson.toString())  , Toast.LENGTH_SHORT).show();
                    // 推送客户端。
                    CloudBackUtils cbu = new CloudBackUtils(dbHelper,network,this);
                    // After the local save, customer data from PublicBeen.getCustomerDatas is
                    // pushed only when CloudBackUtils reports the feature open.
                    if (cbu.isOpen())
                        cbu.pushTourist(PublicBeen.getCustomerDatas(network,dbHelper, ""));
                    // The activity closes with RESULT_OK whichever message addCustomerDatas
                    // returned.
                    setResult(Activity.RESULT_OK);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.phone_book:
                Intent intent5 = new Intent(this, ContactsRecordsActivity.class);
                startActivityForResult(intent5, CONTACT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; the bean is read before the switch, but the contacts
        // branch never uses it.
        if (resultCode == RESULT_OK) {
            ResultDalogBeen bean = (ResultDalogBeen) data.getSerializableExtra("resultInfo");
            String modle;
            switch (requestCode) {
                case 2000:
                    modle = bean.getModle();
                    rooms.setText(modle);
                    break;
                case 2001:
                    modle = bean.getModle();
                    intention.setText(modle);
                    break;
                case 2002:
                    modle = bean.getModle();
                    house.setText(modle);
                    break;
                case 2003:
                    String communityStr = bean.getReusltData().get("Community").toString();
                    String Community_ID = bean.getReusltData().get("Community_ID").toString();
                    // Address is read but not used; only the name and Community_ID are kept.
                    bean.getReusltData().get("Address").toString();
                    // 这里获取返回值，并往社区那一栏进行赋值
                    community.setText(communityStr);
                    try {
                        // Only Community_ID is added, so fup and fid still decide on save whether
                        // the area counts as changed.
                        searchObject.put("Community_ID", Community_ID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1000:
                    String fup = bean.getReusltData().get("fup").toString();
                    String Zonename = bean.getReusltData().get("Zonename").toString();
                    String fid = bean.getReusltData().get("fid").toString();
                    String Streetname = bean.getReusltData().get("Streetname").toString();
                    domin.setText(Zonename + "-" + Streetname);
                    try {
                        searchObject.put("fid", fid);
                        searchObject.put("fup", fup);
                        // fid and fup are stored together, so a non-empty fid implies a non-empty
                        // fup; City records the city in force at pick time for the community
                        // search.
                        searchObject.put("City",network.city);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2005:
                    modle = bean.getModle();
                    // The index returned here is discarded; only the label text is kept.
                    config_oftenFunction.findArrays(GenJinType, modle,1);
                    genjin.setText(modle);
                    break;
                case CONTACT:
                    name.setText(data.getStringExtra("Name"));
                    // Removes spaces so a contact like "138 1234 5678" becomes "13812345678" and
                    // can pass the phone check on save.
                    phone.setText(data.getStringExtra("Phone").replaceAll(" ", ""));
                    break;
                default:
                    return;
            }

        }
    }
    /**
     * Takes the serialised {customer, follow} JSON and saves it; returns the text to show the
     * user, which is empty when nothing was saved or the JSON failed.
     */
    private String  addCustomerDatas(String DataStr){
        JSONObject  intentObject = null;
        try {
            intentObject = new JSONObject(DataStr);
            // Flattens each section into a map of strings, so numbers like Sex 0 or Times become
            // text such as "0".
            Map<String, String> customerData = getMapForJson(intentObject.getJSONObject("customer").toString());
            Map<String, String> followData = getMapForJson(intentObject.getJSONObject("follow").toString());
                if (customerData == null || customerData.size() <= 0) {
                    return "数据异常";
                }
                String kid = customerData.get("_id");
                // Takes _id out of the column map so it is not written as a column; remove on an
                // absent key does nothing, so the repeated call is harmless.
                if (customerData.remove("_id") != null)
                    customerData.remove("_id");
                // Drops follow-up keys from the customer map so only client table columns are
                // written.
                if (customerData.remove("NextFlollowTime") != null)
                    customerData.remove("NextFlollowTime");
                if (customerData.remove("FlollowContent") != null)
                    customerData.remove("FlollowContent");
                if (customerData.remove("NowFlollowTime") != null)
                    customerData.remove("NowFlollowTime");
                long id=-1;
                // Editing updates the row by _id and no follow-up row is added; id then holds the
                // result of update, which the check below treats as success when positive.
                if (kid != null) {
                    id = dbHelper.update(
                            "ff_clientmanage", "_id=?", new String[]
                                    {kid}, PublicBeen.mapToStrings(customerData));

                } else {
                    String mobile = customerData.get("Phone");
                    String UID = customerData.get("UID");
                    String IntentionType = customerData.get("IntentionType");
                    // Rejects a new customer when this user already has a row with the same phone
                    // and intention type; all three values are escaped before being placed in the
                    // query.
                    List results = dbHelper.selectListData("select _id from ff_clientmanage where UID=" + DatabaseUtils.sqlEscapeString(UID) + "  and Phone=" + DatabaseUtils.sqlEscapeString(mobile) + " and IntentionType=" + DatabaseUtils.sqlEscapeString(IntentionType));
                    if (results.size() > 0) {
                        return "此手机号码已经存入了相同的意向类型！";
                    }
                    id = dbHelper.insertData("ff_clientmanage", PublicBeen.mapToStrings(customerData));
                    // The new row id becomes the customer key, and the follow-up row links to it
                    // through KID.
                    kid=String.valueOf(id);
                    if (id > 0){
                        followData.put("KID", kid);
                        // id is overwritten with the follow-up insert result, so success requires
                        // both inserts to return positive ids.
                        id = dbHelper.insertData("ff_followrecord",PublicBeen.mapToStrings(followData));
                    }
                }
                if (id > 0) {
                    Intent i = new Intent();
                    // Starts MyService for the saved customer key with ActionType "2" and UpID
                    // "1"; this runs only after a positive id.
                    i.putExtra("ActionType", "2");
                    i.putExtra("UpID", "1");
                    i.putExtra("KID", kid);
                    i.setClass(this, MyService.class);
                    startService(i);
                    return "保存成功";
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns each top-level key of a JSON object into a string entry, nested values included as
     * their JSON text; any parse error gives null, which addCustomerDatas treats as bad data.
     */
    public static Map<String, String> getMapForJson(String jsonStr)
    {
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(jsonStr);
            Iterator keyIter = jsonObject.keys();
            String key;
            String value;
            Map valueMap = new HashMap();
            while (keyIter.hasNext())
            {
                key = (String) keyIter.next();
                // Keys come from the object itself, so each one is present; a JSON null value
                // becomes the text "null" rather than the "0" fallback.
                value = jsonObject.optString(key,"0").toString();
                valueMap.put(key, value);
            }

            return valueMap;
        } catch (Exception e)
        {

            e.printStackTrace();
        }
        return null;
    }
    /**
     * Closes without saving or calling setResult, so the caller receives RESULT_CANCELED.
     */
    public void leftmethod(View view){
        finish();
    }
    /**
     * Opens the contacts picker with the same request code as the phone_book button, so its result
     * fills name and phone the same way.
     */
    public void rightmethod(View view){
        Intent intent5 = new Intent(this, ContactsRecordsActivity.class);
        startActivityForResult(intent5, CONTACT);
    }
}
