/*
 * Edits the current user's push settings for owner listings: subscribed streets or communities,
 * listing and property types, a daily time window, price and area ranges, and an on/off switch.
 * onCreate builds the views; when a SetData JSON extra is present, initSetData fills the form and
 * getZoneAndCommunity fetches the subscribed streets or communities on a worker thread. handler2
 * appends those results to followDates or communityDates. Picker screens report back through
 * onActivityResult, which updates type, hType, the id buffers and the lists. Leaving by the back
 * button or back key runs saveSetData, which compares the form with initData and either posts it
 * through SavePHouseSetDataTask or just finishes.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.adapter.FollowAdapter;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.customView.ExpandListView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.GetZoneTask;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.dialog.SearchDialogActivity;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.webservice.ServiceCheck;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PHouseSettingsActivity extends Activity implements View.OnClickListener, FollowAdapter.OnDeleteListener{
	
	private RelativeLayout rl_rent_price, rl_sale_price;
	private TextView startDate, endDate, streetSetting, communitySetting;
	private EditText min_rent_p, max_rent_p, min_sale_p, max_sale_p, min_square, max_square;
	private ExpandListView follows;
	private ToggleButton toggleButton;
	/**
	 * Mirrors the toggle as 0 (closed) or 1 (open) and is sent as "Open"; it also blocks switching
	 * between street and community mode while open.
	 */
	private int isOpen = 0;
	/**
	 * 0 is street mode and 1 is community mode; it picks the adapter, the endpoint in
	 * getZoneAndCommunity and which id buffer checkHasUpdata compares.
	 */
	private int reminType = 0;
	private TextView chooseStreet, chooseCommunity, houseType, property, open, close;
	/**
	 * followDates backs simpleAdapter (streets) and communityDates backs communityAdapter;
	 * handler2, onActivityResult and onDelete all mutate these same lists on the main thread.
	 */
	private List<Map<String, String>> followDates, communityDates;
	private FollowAdapter simpleAdapter, communityAdapter;
	/**
	 * Comma-separated ids sent as Street and Community. Appends add a leading comma, so an empty
	 * buffer given id 12 becomes ",12", and deletions can leave ",,", which saveSetData collapses.
	 */
	private StringBuffer streetBuffer, communityBuffer;
	
	/**
	 * Holds City, Street and Community from the saved settings; stays null without SetData, in
	 * which case getZoneAndCommunity builds defaults.
	 */
	private JSONObject sendoObject;
	/**
	 * Filled with fid, fup and City when a street is picked in community mode, and read when the
	 * community search is opened.
	 */
	private JSONObject searchObject;
	private ServiceCheck network;

	/**
	 * Comma-separated listing type codes sent as HouseType; the codes come from the first column
	 * of house_types or house_types2.
	 */
	private String type = "3,6,4,5";
	/**
	 * Comma-separated property type codes sent as Type4Property.
	 */
	private String hType = "0";
	/**
	 * Rows of code and label; dialogs show column 1 and results are mapped back to column 0.
	 */
	private String[][] house_types = { { "3,6,4,5", "全部"},{ "3" ,"出租"}, { "6" , "出售"},
										{ "4","求租" },{ "5", "求购" } };
	/**
	 * Replaces the single rent code 3 with the codes 8 and 7 for cities listed in rent78citys.
	 */
	private String[][] house_types2 = { { "8", "整租" }, { "7", "合租" }, { "6", "出售" }, { "4" ,"求租"}, { "5", "求购" } };
	/**
	 * Matched with contains, a substring test, against network.city.
	 */
	private String rent78citys = "4,7,20,28";
	/**
	 * Saved settings parsed from SetData; stays empty without it, which makes checkHasUpdata
	 * report a change.
	 */
	private Map<String, Object> initData = new HashMap<String, Object>();
	private CheckBox filter_phone,filter_phone2;
	private MyAppData myApp;
	private SqlInterface dbHelper;// 数据库操作类
	private LoadingDialog safeProgressDialog;
	public void onResume() {
		super.onResume();

	}

	public void onPause() {
		super.onPause();
	}

	private String content="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_settings_activity);
		// The loading dialog is shown before any data work and is dismissed either in the no-data
		// branch below or at the end of a successful initSetData.
		safeProgressDialog = new LoadingDialog(this);
		safeProgressDialog.setMessage("数据加载中");
		safeProgressDialog.show();
		MyAppData.getInstance().addActivity(this); // 申请退出不要掉
		myApp = (MyAppData)getApplication();
		// Reuses the application's ServiceCheck, whose city, userId, content and errInfo fields
		// the whole screen reads, and only creates a new one if the app has none.
		network = myApp.getServiceCheck();
		if(network==null){
			network=new ServiceCheck(PHouseSettingsActivity.this);
		}
		dbHelper = new SqlInterface(this);
		searchObject = new JSONObject();
		followDates=new ArrayList<Map<String,String>>();
		communityDates=new ArrayList<Map<String,String>>();
		streetBuffer=new StringBuffer();
		communityBuffer=new StringBuffer();
		// Views and adapters must exist before listeners are attached and before initSetData
		// writes into them.
		initView();
		initListeners();
		// Without SetData the screen starts in street mode with an empty list and the community
		// row hidden.
		if(!Utils.isEmpty(getIntent().getStringExtra("SetData"))){
			content=getIntent().getStringExtra("SetData");
			initSetData(content);
		}else{
			follows.setAdapter(simpleAdapter);
			((View)chooseCommunity.getParent().getParent()).setVisibility(View.GONE);
			safeProgressDialog .dismiss();
		}
	}
	
	private void initSetData(String content){
		try {
			// Kept whole so checkHasUpdata can later compare every saved field against the form.
			initData = JsonUtil.parseJsonObjectStrToMap(content);
				JSONObject object=new JSONObject(content);
				sendoObject = new JSONObject();
				// optString yields an empty string for a missing key, so the fetch below still
				// runs with empty ids.
				sendoObject.put("City", object.optString("City"));
				sendoObject.put("Street", object.optString("Street"));
				sendoObject.put("Community", object.optString("Community"));
				// getInt throws JSONException when ReminType is missing, which jumps to the catch
				// and skips all remaining field setup.
				reminType=object.getInt("ReminType");
				if(reminType==0){
					follows.setAdapter(simpleAdapter);
					((View)chooseCommunity.getParent().getParent()).setVisibility(View.GONE);
				}else if(reminType==1){
					follows.setAdapter(communityAdapter);
					streetSetting.setBackgroundResource(R.drawable.bg);
					communitySetting.setBackgroundResource(R.drawable.on);
				}
				// The fetch runs on its own thread, so the lists fill in later through handler2
				// while the rest of the form is set here.
				getZoneAndCommunity(sendoObject);
				//租售类型
				type=object.getString("HouseType");
				// In these cities rent code 3 becomes 7,8 and the label lists every present code
				// in fixed table order; for example "3,6" becomes "7,8,6" and the labels of rows
				// 0, 1 and 2 joined by commas.
				if(rent78citys.contains(network.city)){
					if(type.contains("3")){
						type=type.replace("3", "7,8");
					}
					String houseTypeStr = "";
					if (type.contains("8"))
						houseTypeStr = house_types2[0][1];
					if (type.contains("7"))
						houseTypeStr = houseTypeStr.isEmpty() ? house_types2[1][1] : houseTypeStr + "," + house_types2[1][1];
					if (type.contains("6"))
						houseTypeStr = houseTypeStr.isEmpty() ? house_types2[2][1] : houseTypeStr + "," + house_types2[2][1];
					if (type.contains("4"))
						houseTypeStr = houseTypeStr.isEmpty() ? house_types2[3][1] : houseTypeStr + "," + house_types2[3][1];
					if (type.contains("5"))
						houseTypeStr = houseTypeStr.isEmpty() ? house_types2[4][1] : houseTypeStr + "," + house_types2[4][1];
					houseType.setText(houseTypeStr);
				}else{
					// Elsewhere the split rent codes are folded back to 3 so the single-rent table
					// applies.
					if(type.contains("7,8")){
						type=type.replace("7,8", "3");
					}
					
					if(type.contains("7")){
						type=type.replace("7,8", "3");
					}
					
					if(type.contains("8")){
						type=type.replace("7,8", "3");
					}
					// Labels are set only on an exact single code; a combination such as "6,4"
					// matches none of these tests, and the text set in the layout stays.
					if (type.equals("3")){
						houseType.setText(house_types[1][1]);
					}
					if (type.equals("6"))
						houseType.setText(house_types[2][1]);
					if (type.equals("4"))
						houseType.setText(house_types[3][1]);
					if (type.equals("5"))
						houseType.setText(house_types[4][1]);
					// "0", the full list and anything containing "3,6" all show the label of the
					// first row.
					if (type.equals("0") || type.equals("3,6,4,5") || type.contains("3,6")) {
						houseType.setText(house_types[0][1]);
					}
				}
				
				// Open may arrive as a JSON boolean, which prints as "false" or "true", or as a
				// number; anything unreadable counts as closed.
				if (object.get("Open").toString().equals("false")) {
					isOpen = 0;
				} else if (object.get("Open").toString().equals("true")) {
					isOpen = 1;
				} else {
					try {
						isOpen = object.getInt("Open");
					} catch (Exception e) {
						isOpen = 0;
					}
				}
				// Only the open state is applied here; the closed state keeps the toggle and
				// colours as they were inflated.
				if (isOpen == 1) {
					toggleButton.setChecked(true);
					close.setTextColor(getResources().getColor(R.color.addhouse_btn));
					open.setTextColor(getResources().getColor(R.color.addhoue_checked_selector));
				}
				hType = object.optString("Type4Property");
				// Codes are turned into labels in table order by contains tests; for example
				// "0,12" gives the labels of rows 0 and 3 joined by a comma.
				String hTypeStr = hType.contains("0") ? config_stringarray.Type4Property2[0][1] : "";
				hTypeStr = hTypeStr + (hType.contains("4") ? (hTypeStr.isEmpty() ? config_stringarray.Type4Property2[1][1] : "," + config_stringarray.Type4Property2[1][1]) : "");
				hTypeStr = hTypeStr + (hType.contains("11") ? (hTypeStr.isEmpty() ? config_stringarray.Type4Property2[2][1] : "," + config_stringarray.Type4Property2[2][1]) : "");
				hTypeStr = hTypeStr + (hType.contains("12") ? (hTypeStr.isEmpty() ? config_stringarray.Type4Property2[3][1] : "," + config_stringarray.Type4Property2[3][1]) : "");
				hTypeStr = hTypeStr + (hType.contains("13") ? (hTypeStr.isEmpty() ? config_stringarray.Type4Property2[4][1] : "," + config_stringarray.Type4Property2[4][1]) : "");
				property.setText(hTypeStr);
				
				// Each getString throws JSONException on a missing key, which leaves the later
				// fields unset and the loading dialog open.
				startDate.setText(object.getString("StartTime"));
				endDate.setText(object.getString("EndTime"));
				// Seeding the buffers with the saved ids lets later duplicate checks, appends and
				// deletions work on them.
				streetBuffer.append(object.getString("Street"));
				communityBuffer.append(object.getString("Community"));
				min_sale_p.setText(object.getString("price1"));
				max_sale_p.setText(object.getString("price2"));
				min_square.setText(object.getString("square1"));
				max_square.setText(object.getString("square2"));
				min_rent_p.setText(object.getString("price3"));
				max_rent_p.setText(object.getString("price4"));
				// dateEX equal to "2" checks filter_phone2; any other value unchecks it.
				if(object.get("dateEX").toString().equals("2")){//非排它性选择
					filter_phone2.setChecked(true);
				}else{
					filter_phone2.setChecked(false);
				}
				if(object.get("repeat").toString().equals("1"))//重复推送
					filter_phone.setChecked(true);
				else
					filter_phone.setChecked(false);
				safeProgressDialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs even after a parse failure: the rent row shows for codes 3, 4, 7 or 8 and the sale
		// row for 5 or 6, so "6,4" shows both rows.
		rl_rent_price.setVisibility(View.GONE);
		rl_sale_price.setVisibility(View.GONE);
		if (type.contains("3") || type.contains("4")|| type.contains("7") || type.contains("8")) {
			rl_rent_price.setVisibility(View.VISIBLE);
		}
		if (type.contains("5") || type.contains("6")) {
			rl_sale_price.setVisibility(View.VISIBLE);
		}
	}
	
	private void initView() {

		startDate = (TextView) findViewById(R.id.start_time);
		endDate = (TextView) findViewById(R.id.end_time);
		toggleButton = (ToggleButton) findViewById(R.id.toggle_button);
		follows = (ExpandListView) findViewById(R.id.follow_list);
		streetSetting = (TextView) findViewById(R.id.setting_street);
		communitySetting = (TextView) findViewById(R.id.setting_community);
		chooseStreet = (TextView) findViewById(R.id.setting_choose_street);
		houseType = (TextView) findViewById(R.id.setting_house_type);
		chooseCommunity = (TextView) findViewById(R.id.setting_choose_community);
		open = (TextView) findViewById(R.id.tv_open);
		close = (TextView) findViewById(R.id.tv_close);
		property = (TextView) findViewById(R.id.setting_HouseType);

		min_rent_p = (EditText) findViewById(R.id.min_rent_p);
		max_rent_p = (EditText) findViewById(R.id.max_rent_p);
		min_sale_p = (EditText) findViewById(R.id.min_sale_p);
		max_sale_p = (EditText) findViewById(R.id.max_sale_p);
		min_square = (EditText) findViewById(R.id.min_square);
		max_square = (EditText) findViewById(R.id.max_square);
		rl_rent_price = (RelativeLayout) findViewById(R.id.rl_rent_price);
		rl_sale_price = (RelativeLayout) findViewById(R.id.rl_sale_price);
		rl_rent_price.setVisibility(View.GONE);
		rl_sale_price.setVisibility(View.GONE);
		
		// One drawable sized 13dp square is shared by four TextViews; setBounds is needed because
		// setCompoundDrawables draws using the drawable's own bounds.
		Drawable arrowDrawableDown = getResources().getDrawable(R.drawable.arrowdown);
		arrowDrawableDown.setBounds(0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics()));
		chooseStreet.setCompoundDrawables(null, null, arrowDrawableDown, null);
		houseType.setCompoundDrawables(null, null, arrowDrawableDown, null);
		chooseCommunity.setCompoundDrawables(null, null, arrowDrawableDown, null);
		property.setCompoundDrawables(null, null, arrowDrawableDown, null);
		
		// The button group and right title action are hidden; left_ll acts as the back control and
		// saves on click.
		findViewById(R.id.house_btnGroup).setVisibility(View.GONE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
		
		// The adapters wrap the same list objects that handler2 and onActivityResult mutate, so
		// notifyDataSetChanged is enough to show changes.
		simpleAdapter = new FollowAdapter(PHouseSettingsActivity.this, followDates);
		communityAdapter = new FollowAdapter(PHouseSettingsActivity.this, communityDates);
		filter_phone = (CheckBox) findViewById(R.id.filter_phone);
		filter_phone2 = (CheckBox) findViewById(R.id.filter_phone2);
		TextView tv_center=(TextView)findViewById(R.id.center_text);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("业主房源设置");

	}

	private void initListeners() {

		toggleButton.setOnClickListener(this);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		// Both adapters report row deletions to onDelete, which branches on reminType.
		simpleAdapter.setListener(this);
		communityAdapter.setListener(this);
		streetSetting.setOnClickListener(this);
		communitySetting.setOnClickListener(this);
		chooseStreet.setOnClickListener(this);
		houseType.setOnClickListener(this);
		chooseCommunity.setOnClickListener(this);
		property.setOnClickListener(this);
	}
	
	private void getZoneAndCommunity(JSONObject setData){
		// A null argument gives defaults of the current city and empty street and community ids.
		if(setData==null){
			setData=new JSONObject();
			try {
				setData.put("City", network.city);
				setData.put("Street", "");
				setData.put("Community", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		final String streetid = setData.optString("Street", "");
		final String communityid=setData.optString("Community", "");
		setData.optString("City", "1");
		// reminType is read at call time: street mode posts the street ids to the street endpoint,
		// and community mode posts the community ids to the community endpoint.
		if(reminType==0){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("street", streetid);
					// The call blocks on this worker thread; its data and error text are left in
					// network.content and network.errInfo for handler2 to read.
					int falg = network.WebOtherURLPublicData(
							network.getWebPub(network.CityNameJX, false),
							"my/getzone/getzonestreet/0", null, params);
					Message msg=new Message();
					// obj tags the request kind (1 streets, 2 communities) and what carries the
					// result flag, where 1 means success.
					msg.obj=1;
					msg.what=falg;
					handler2.sendMessage(msg);				
				}
			}).start();
		}else if(reminType==1){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("community", communityid);
					int falg = network.WebOtherURLPublicData(
							network.getWebPub(network.CityNameJX, false),
							"my/getzone/getcommunity/0/0", null, params);
					Message msg=new Message();
					msg.obj=2;
					msg.what=falg;
					handler2.sendMessage(msg);				
				}
			}).start();
		}
		
	}

	/**
	 * type 1 edits the start time and type 2 edits the end time.
	 */
	private void selectTime(final int type) {
		TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Zero padding makes string comparison follow time order, for example "09:05"
				// sorts before "10:00".
				String dateStr = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
						+ ":"
						+ (minute < 10 ? "0" + minute : minute);
				if (type == 1) {
					// A new start must be strictly earlier than the current end; with end "18:00",
					// "08:00" is accepted and "19:00" is rejected with a toast.
					if (dateStr.compareTo(endDate.getText().toString()) < 0) {
						startDate.setText(dateStr);
					} else {
						Toast.makeText(PHouseSettingsActivity.this, "结束时间不能小于开始时间。", Toast.LENGTH_SHORT).show();
					}
				} else if (type == 2) {
					if (dateStr.compareTo(startDate.getText().toString()) > 0) {
						endDate.setText(dateStr);
					} else {
						Toast.makeText(PHouseSettingsActivity.this, "结束时间不能小于开始时间。", Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		Calendar c = Calendar.getInstance();
		// A 24-hour picker opened at the current time of day.
		TimePickerDialog d = new TimePickerDialog(this, listener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		d.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_time:
			selectTime(1);
			break;
		case R.id.end_time:
			selectTime(2);
			break;
		case R.id.toggle_button:
			// Flips isOpen and forces the toggle state and label colours to match it, rather than
			// relying on the toggle's own click state.
			if (isOpen == 1) {
				isOpen = 0;
				toggleButton.setChecked(false);
				open.setTextColor(getResources().getColor(R.color.addhouse_btn));
				close.setTextColor(getResources().getColor(R.color.addhoue_checked_selector));

			} else {
				isOpen = 1;
				toggleButton.setChecked(true);
				close.setTextColor(getResources().getColor(R.color.addhouse_btn));
				open.setTextColor(getResources().getColor(R.color.addhoue_checked_selector));
			}
			break;
		case R.id.setting_choose_street:
			// GetZoneTask is handed the shared network object and loading dialog.
			new GetZoneTask(network,PHouseSettingsActivity.this,safeProgressDialog).execute();
			break;
		case R.id.setting_choose_community:
			// This placeholder text is written when community mode is entered, so a street must be
			// picked first.
			if(chooseStreet.getText().equals("选择-关注的街道")){
				Toast.makeText(this, "请先选择街道", Toast.LENGTH_LONG).show();
				return;
			}
			try {
				Intent intent = new Intent();
				// Needs fid and fup from a street picked in community mode; if they are absent the
				// JSONException is caught and no search opens.
				intent.putExtra("zone", searchObject.get("fup").toString());
				intent.putExtra("street", searchObject.get("fid").toString());
				intent.putExtra("city", searchObject.getString("City"));
				intent.putExtra("searchType", 1);
				intent.setClass(this, SearchDialogActivity.class);
				startActivityForResult(intent, 1001);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.setting_house_type:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Cities in rent78citys get the split-rent table with changeType 1 added; others get
			// the plain table. Both results return under request 1002.
			if(rent78citys.contains(network.city)){
				DialogBeen diaogData = new DialogBeen();
				diaogData.setListnumber(1);
				diaogData.setTitle("房源类型");
				diaogData.setSingledatas(config_oftenFunction.StringsToListStr(house_types2, 1));
				bundle.putSerializable("dialogInfo", diaogData);
				intent.setClass(this, DialogActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("changeType", 1);
				startActivityForResult(intent, 1002);
			}else{
				DialogBeen diaogData = new DialogBeen();
				diaogData.setListnumber(1);
				diaogData.setTitle("房源类型");
				diaogData.setSingledatas(config_oftenFunction.StringsToListStr(house_types, 1));
				bundle.putSerializable("dialogInfo", diaogData);
				intent.setClass(this, DialogActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1002);
			}
			break;
		case R.id.left_ll:
			saveSetData();
			break;
		case R.id.setting_street:
			// Switching modes while open is refused; for example isOpen 1 in community mode
			// tapping street only shows a toast.
			if(isOpen == 1 && reminType==1){
				Toast.makeText(this, "请关闭状态之后再切换", Toast.LENGTH_SHORT).show();
				break;
			}
			((View)chooseCommunity.getParent().getParent()).setVisibility(View.GONE);
			reminType=0;
			follows.setAdapter(simpleAdapter);
			// The fetch runs only when the list is empty, so repeated switching does not append
			// the same rows twice.
			if(followDates.size()<=0){
				getZoneAndCommunity(sendoObject);
			}
			streetSetting.setBackgroundResource(R.drawable.on);
			communitySetting.setBackgroundResource(R.drawable.bg);
			break;
		case R.id.setting_community:
			if(isOpen == 1 && reminType==0){
				Toast.makeText(this, "请关闭状态之后再切换", Toast.LENGTH_SHORT).show();
				break;
			}
			// Entering community mode resets chooseStreet to the placeholder that the community
			// chooser checks.
			reminType=1;
			((View)chooseCommunity.getParent().getParent()).setVisibility(View.VISIBLE);
			follows.setAdapter(communityAdapter);
			if(communityDates.size()<=0){
				getZoneAndCommunity(sendoObject);
			}
			streetSetting.setBackgroundResource(R.drawable.bg);
			communitySetting.setBackgroundResource(R.drawable.on);
			chooseStreet.setText("选择-关注的街道");
			break;
		// Property types return under request 4000 with changeType 1.
		case R.id.setting_HouseType:
			Intent propertyIntent = new Intent();
			Bundle propertyBundle = new Bundle();
			DialogBeen propertyDiaogData = new DialogBeen();
			propertyDiaogData.setListnumber(1);
			propertyDiaogData.setTitle("房屋类型");
			propertyDiaogData.setSingledatas(config_oftenFunction.StringsToListStr(config_stringarray.Type4Property2, 1));
			propertyBundle.putSerializable("dialogInfo", propertyDiaogData);
			propertyIntent.setClass(this, DialogActivity.class);
			propertyIntent.putExtras(propertyBundle);
			propertyIntent.putExtra("changeType", 1);
			startActivityForResult(propertyIntent, 4000);
			break;
		default:
			break;
		}
	}
	
	private void saveSetData() {
		// All three ranges must be filled even when their rows are hidden; a type change zeroes
		// hidden rows so they pass.
		if(TextUtils.isEmpty(min_sale_p.getText()) || TextUtils.isEmpty(max_sale_p.getText())){
			config_oftenFunction.ToastFunction(this, "购房价格区间不能有空值");
			return ;
		}else if(TextUtils.isEmpty(min_square.getText()) || TextUtils.isEmpty(max_square.getText())){
			config_oftenFunction.ToastFunction(this, "房屋面积区间不能有空值");
			return ;
		}else if(TextUtils.isEmpty(min_rent_p.getText()) || TextUtils.isEmpty(max_rent_p.getText())){
			config_oftenFunction.ToastFunction(this, "租房价格区间不能有空值");
			return ;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// Collapses the ",," that a deletion can leave, for example ",12,,15" becomes ",12,15"; a
		// leading comma is kept.
		params.put("Street", streetBuffer.toString().replaceAll(",,", ","));
		params.put("Community", communityBuffer.toString().replaceAll(",,", ","));
		params.put("Open", isOpen);
		params.put("HouseType", type);
		params.put("ReminType", reminType);
		params.put("StartTime", startDate.getText());
		params.put("UserPushID", network.userId);
		params.put("UserType", "JG");
		params.put("EndTime", endDate.getText());
		params.put("Zone", "0");
		params.put("Type4Property", hType);
		params.put("price1", TextUtils.isEmpty(min_sale_p.getText()) ? "0" : min_sale_p.getText());
		params.put("price2", TextUtils.isEmpty(max_sale_p.getText()) ? "0" : max_sale_p.getText());
		params.put("square1", TextUtils.isEmpty(min_square.getText()) ? "0" : min_square.getText());
		params.put("square2", TextUtils.isEmpty(max_square.getText()) ? "0" : max_square.getText());
		params.put("price3", TextUtils.isEmpty(min_rent_p.getText()) ? "0" : min_rent_p.getText());
		params.put("price4", TextUtils.isEmpty(max_rent_p.getText()) ? "0" : max_rent_p.getText());
		// Posts only when checkHasUpdata reports a change and connectivity is detected; with no
		// change the screen simply closes.
		if (checkHasUpdata(params)) {
			if (ServiceCheck.detect(this)) {
				new SavePHouseSetDataTask().execute(params);
			} else {
				config_oftenFunction.ToastFunction(this, "请检查网络");
			}
		}else{
			finish();
		}
	}
	
	/**
	 * Saves the settings in the background while the shared loading dialog shows, then closes the
	 * screen.
	 */
	private class SavePHouseSetDataTask extends AsyncTask<Map<String, Object>, Void, Integer>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			safeProgressDialog.setMessage("数据保存中");
			safeProgressDialog.show();
		}

		@Override
		protected Integer doInBackground(Map<String, Object>... params) {
			// Only the first map is sent, to the PHouse SavePHSet call.
			return network.UpPublicData("PHouse", "SavePHSet", params[0]);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Any result other than 1 shows network.errInfo when it is longer than two characters;
			// the screen finishes either way.
			if (result != 1) {
				if (network.errInfo.length() > 2) {
					config_oftenFunction.ToastFunction(PHouseSettingsActivity.this, network.errInfo);
				}
			} 
			
			if (safeProgressDialog != null && safeProgressDialog.isShowing())
				safeProgressDialog.dismiss();
			
			finish();
		}

		@Override
		protected void onCancelled() {
			// Cancellation only dismisses the dialog and leaves the screen open.
			super.onCancelled();
			if (safeProgressDialog != null && safeProgressDialog.isShowing())
				safeProgressDialog.dismiss();
		}
	}
	
	/**
	 * Returns true at the first compared field that differs from initData; a missing saved key
	 * clears allSame, so the result is true. With no SetData, initData is empty and this always
	 * returns true. Only the fields below are compared.
	 */
	private boolean checkHasUpdata(Map<String, Object> params) {
		boolean allSame = true;

		if (initData.get("UserPushID") != null) {
			// A different user id counts as a change.
			if (!initData.get("UserPushID").toString().equals(network.userId)) return true;
		} else {
			allSame = false;
		}
		
		// Street and Community are compared only when the saved ReminType is an integer equal to
		// the current mode; a mode switch clears allSame instead. Community is compared only in
		// community mode.
		if (initData.get("ReminType") != null && Utils.isInteger1(initData.get("ReminType").toString()) && Integer.parseInt(initData.get("ReminType").toString()) == reminType) {
			if (initData.get("Street") != null) {
				if (!initData.get("Street").toString().equals(params.get("Street").toString())) return true;
			} else {
				allSame = false;
			}
			if (reminType == 1) {
				if (initData.get("Community") != null) {
					if (!initData.get("Community").toString().equals(params.get("Community").toString())) return true;
				} else {
					allSame = false;
				}
			}
		} else {
			allSame = false;
		}

		// The saved Open may be boolean text or 0/1, so both spellings are checked against isOpen.
		if (initData.get("Open") != null) {
			String temp = initData.get("Open").toString();
			if (isOpen == 1) {
				if (temp.equals("false")) return true;
				if (temp.equals("0")) return true;
			} else {
				if (temp.equals("true")) return true;
				if (temp.equals("1")) return true;
			}
		} else {
			allSame = false;
		}

		if (initData.get("HouseType") != null) {
			if (!initData.get("HouseType").toString().equals(type)) return true;
		} else {
			allSame = false;
		}
		
		// A saved value that is not a plain integer, such as "0,12", always counts as a change.
		if (initData.get("Type4Property") != null) {
			String type4Value=initData.get("Type4Property").toString();
			try {
				Integer.parseInt(type4Value);
			} catch (Exception e) {
				return true;
			}
			if (!initData.get("Type4Property").toString().equals(hType)) return true;
		} else {
			allSame = false;
		}

		// Times are compared as text against the form values in params.
		if (initData.get("StartTime") != null) {
			if (!initData.get("StartTime").toString().equals(params.get("StartTime").toString())) return true;
		} else {
			allSame = false;
		}
		
		if (initData.get("EndTime") != null) {
			if (!initData.get("EndTime").toString().equals(params.get("EndTime").toString())) return true;
		} else {
			allSame = false;
		}

		/**
		 * 重复推送和排它性没有添加上
		 */
		return !allSame;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are handled only on RESULT_OK, and data is then read without a null check.
		if (resultCode == RESULT_OK) {
			ResultDalogBeen reusltData = (ResultDalogBeen) data.getSerializableExtra("resultInfo");
			switch (requestCode) {
			// Street pick. In street mode the street is added to the list and buffer; in community
			// mode it is only stored in searchObject for the community search.
			case 1000:
				if (reusltData != null) {
					String fup = reusltData.getReusltData().get("fup").toString();
					String zoneName = reusltData.getReusltData().get("Zonename").toString();
					String fid = reusltData.getReusltData().get("fid").toString();
					String streetName = reusltData.getReusltData().get("Streetname").toString();
					chooseStreet.setText(zoneName + "-" + streetName);
					if(reminType==0){
						// indexOf is a substring search over the comma-joined ids.
						if(streetBuffer.indexOf(fid)!=-1){
							Toast.makeText(this, "当前街道已经存在", Toast.LENGTH_SHORT).show();
							break;
						}
						streetBuffer.append("," + fid);
						Map<String,String> values=new HashMap<String, String>();
						values.put("fid", fid);
						values.put("fup", fup);
						values.put("Streetname", streetName);
						values.put("Zonename", zoneName);
						values.put("topic", zoneName + "-" + streetName);
						// New streets go to the front of the list, while fetched streets are
						// appended at the end.
						followDates.add(0,values);
						simpleAdapter.notifyDataSetChanged();
					}else if(reminType==1){
						try {
							searchObject.put("fid", fid);
							searchObject.put("fup", fup);
							searchObject.put("City", network.city);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				break;
				case 1001:
					// Each returned community whose id is not yet in the buffer is appended to
					// both the buffer and the list, and the chooser shows the last one added.
					for (Map values : reusltData.getReusltDataList().values()) {
						String communityName=values.get("Community").toString();
						String communityid=values.get("Community_ID").toString();
						values.get("Address").toString();
						if(communityBuffer.indexOf(communityid)==-1){
							chooseCommunity.setText(communityName);
							communityBuffer.append(","+communityid);
							Map<String,String> values2=new HashMap<String, String>();
							values2.put("Community_ID", communityid);
							values2.put("Community", communityName);
							values2.put("topic", communityName);
							communityDates.add(values2);
							communityAdapter.notifyDataSetChanged();
						}
					}
					break;
			case 1002:
				// In rent78citys cities every table label found in the result adds its code in
				// table order, so labels of rows 0 and 2 give "8,6"; elsewhere the single label is
				// mapped with findArrays.
				String modle = reusltData.getModle();
				houseType.setText(modle);
				if(rent78citys.contains(network.city)){
					String modletemp = "";
					for (int i = 0; i < house_types2.length; i++) {
						if (modle.contains(house_types2[i][1])){
							modletemp = modletemp.isEmpty() ? house_types2[i][0] : modletemp + "," + house_types2[i][0];
						}
					}
					type=modletemp;
				}else{
					int arrayId = config_oftenFunction.findArrays(house_types, modle, 1);
					type = house_types[arrayId][0];
				}
				
				rl_rent_price.setVisibility(View.GONE);
				rl_sale_price.setVisibility(View.GONE);
				if (type.contains("3") || type.contains("4") || type.contains("7") || type.contains("8")) {
					rl_rent_price.setVisibility(View.VISIBLE);
				}
				if (type.contains("5") || type.contains("6")) {
					rl_sale_price.setVisibility(View.VISIBLE);
				}
				// Hidden range rows are zeroed so saveSetData's non-empty checks pass and the
				// unused range is sent as 0.
				if(rl_sale_price.getVisibility()==View.GONE){
					min_sale_p.setText("0");
					max_sale_p.setText("0");
				}
				if(rl_rent_price.getVisibility()==View.GONE){
					min_rent_p.setText("0");
					max_rent_p.setText("0");
				}
				break;
			case 4000:
				String propertyModle = reusltData.getModle();
				String hTypeStr = "";
				// Each property label found in the result adds its code in table order to the new
				// hType.
				for (int i = 0; i < config_stringarray.Type4Property2.length; i++) {
					if (propertyModle.contains(config_stringarray.Type4Property2[i][1])){
						hTypeStr = hTypeStr.isEmpty() ? config_stringarray.Type4Property2[i][0] : hTypeStr + "," + config_stringarray.Type4Property2[i][0];
					}
				}
				hType=hTypeStr;
				property.setText(propertyModle);
				break;
			}
		}
	}

	/**
	 * Created with the no-argument constructor during activity construction, so it is bound to the
	 * main thread's looper and touches views safely.
	 */
	Handler handler2=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// obj 1 carries streets and obj 2 carries communities; what 1 means network.content
			// holds a JSON array to parse, and any other value shows network.errInfo.
			if((Integer) msg.obj ==1){//街道
				if(msg.what==1){
					try {
						JSONArray arrays=new JSONArray(network.content);
						for(int i=0;i<arrays.length();i++){
							Map<String, String> values=new HashMap<String, String>();
							JSONObject temp=arrays.getJSONObject(i);
							values.put("fid", temp.getString("fid"));
							values.put("fup", temp.getString("fup"));
							values.put("Streetname", temp.getString("name"));
							values.put("Zonename", temp.getString("fupname"));
							values.put("topic", temp.getString("fupname")+"-"+temp.getString("name"));
							followDates.add(values);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(PHouseSettingsActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
				}
			}else if(((Integer) msg.obj) ==2){//小区
				if(msg.what==1){
					try {
						JSONArray arrays=new JSONArray(network.content);
						for(int i=0;i<arrays.length();i++){
							Map<String, String> values=new HashMap<String, String>();
							JSONObject temp=arrays.getJSONObject(i);
							values.put("Community_ID", temp.getString("Community_ID"));
							values.put("Community", temp.getString("Community"));
							values.put("topic", temp.getString("Community"));
							communityDates.add(values);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(PHouseSettingsActivity.this, network.errInfo, Toast.LENGTH_SHORT).show();
				}
			}
			// The chooser for the current mode shows the topic of the last list entry.
			if(reminType==1 && communityDates.size()>0){
				chooseCommunity.setText(communityDates.get(communityDates.size()-1).get("topic"));
			}else if(reminType==0 && followDates.size()>0){
				chooseStreet.setText(followDates.get(followDates.size()-1).get("topic"));
			}
			// Only the adapter of the mode current at delivery time is refreshed.
			if(reminType==0){
				simpleAdapter.notifyDataSetChanged();
			}else if(reminType==1){
				communityAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onDelete(int position) {
		// Removes the deleted id from the buffer before removing the row; the surrounding comma is
		// removed with it when present, so ",12,15" minus 15 gives ",12".
		if (reminType==0) {
			if (followDates == null || followDates.size() == 0)
				return;
			String temp = streetBuffer.toString();
			int index = streetBuffer.indexOf(followDates.get(position).get("fid"))-1;
			if (index >= 0 && streetBuffer.charAt(index) == ',') {
				// replaceAll treats its argument as a pattern and removes every match in the
				// buffer, not just the first one.
				streetBuffer = new StringBuffer(temp.replaceAll("," + followDates.get(position).get("fid"), ""));
			} else {
				streetBuffer = new StringBuffer(temp.replaceAll(followDates.get(position).get("fid"), ""));
			}
			// Removed after the buffer edit because the id is read from this row.
			followDates.remove(position);
			simpleAdapter.notifyDataSetChanged();
		} else if (reminType==1) {
			if (communityDates == null || communityDates.size() == 0)
				return;
			String temp = communityBuffer.toString();
			int index = communityBuffer.indexOf(communityDates.get(position).get("Community_ID"))-1;
			if (index >= 0 && communityBuffer.charAt(index) == ',') {
				communityBuffer = new StringBuffer(temp.replaceAll("," + communityDates.get(position).get("Community_ID"), ""));				
			} else {
				communityBuffer = new StringBuffer(temp.replaceAll(communityDates.get(position).get("Community_ID"), ""));
			}
			communityDates.remove(position);
			communityAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves first and still passes the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveSetData();
		}
		return super.onKeyDown(keyCode, event);
	}

}
