/*
 * Shows the user's history of pushed housing listings in a pull-to-refresh list, where the user
 * can filter, page through, refresh or delete records. Filter state lives in activity fields:
 * record mode, house type, community and site ids, and page. netRequest2 turns that state into a
 * MyAsyncTask. The task calls the ServiceCheck web API in the background, or reads a cached copy
 * when offline. Its onPostExecute parses the JSON into HouseDataInfo items in the shared
 * houseDataInfos list that MyAdapter draws. Picker dialogs return through onActivityResult,
 * tapping a summary row narrows the list, and checked records are sent by ID for refresh or
 * delete.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.DialogActivity;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.info.DialogBeen;
import com.example.tuitui99.info.HouseDataInfo;
import com.example.tuitui99.info.PushDataInfo;
import com.example.tuitui99.info.ResultDalogBeen;
import com.example.tuitui99.utils.CacheUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushRecordsActivity extends Activity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
	private PullToRefreshListView records;
	private View foot;
	private ListView listView;
	private Button delete, refresh, selectAll;
	private TextView houseType, recordType;
	private List<HouseDataInfo> houseDataInfos,houseDataInfosTemp;
	private MyAdapter adapter;
	/**
	 * sortID is the house-type filter (0 all, 3 rent, 6 sale), compared with each parsed item's
	 * Type. modleType picks the list mode and row layout: 0 single records, 1 rows with a count
	 * and a PID, 2 rows per site SID. page is the page last requested. changeID holds the sortID
	 * the shown list was last built for.
	 */
	private int sortID = 0, modleType = 0, maxID = 0, ID = 0, communityID = 0,webID=0, page = 1,changeID=6;
	private MyAsyncTask task;
	private MyAppData myApp;
	private ServiceCheck network;
	private LoadingDialog dialog;
	private SqlInterface dbHelper;
	private boolean isSelectAll = false;
	/**
	 * Taken from every successful list response and sent back as the fourth list parameter and as
	 * "f" on refresh and delete; starts at "1" until the first response.
	 */
	private String day4all="1";
	/**
	 * Each pair is a code and a label. The dialogs show column 1, and
	 * config_oftenFunction.findArrays maps the label currently on screen back to an index.
	 */
	public String[][] HType2 = {{"0", "全部"}, {"1", "出租房源"},
			{"2", "出售房源"}};
	public String[][] RecordsType = {{"1", "全部记录"}, {"2", "全部房源"},
			{"3", "全部网站"}};
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before setContentView, and setFeatureInt
		// only works after it, so these three calls keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_list_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		MyAppData.getInstance().addActivity(this);
		myApp = (MyAppData) this.getApplication();
		network = myApp.getServiceCheck();// 用来验证网络检查类
		// Falls back to a ServiceCheck of its own when the application object holds none.
		if (network == null) {
			network = new ServiceCheck(this);
		}
		network.clickCount = 0;
		dbHelper = new SqlInterface(this);
		dialog = new LoadingDialog(this);
		dialog.setMessage("数据加载中");
		initViews();
		// The adapter keeps this same list object, so every change to houseDataInfos followed by
		// notifyDataSetChanged shows up on screen.
		houseDataInfos = new ArrayList<HouseDataInfo>();
		adapter = new MyAdapter(this, houseDataInfos);
		listView.setAdapter(adapter);

		// Online, page 1 of the current mode loads at once with the loading dialog. Offline, a
		// retry callback is registered that reissues the same request when the ServiceCheck calls
		// onLoadError.
		if (ServiceCheck.detect(this)) {
			netRequest2(modleType, communityID,webID,0,page,true);
		} else {
			network.setListener(new WebServiceCheck.LoadErrorListener() {
				@Override
				public void onLoadError() {
					netRequest2(modleType, communityID,webID,0,page,true);
				}
			});
			network.checkCommunityData(this, 0);
		}
	}
	/**
	 * Packs the list filters into the five positional strings the "GetRes" request sends: mode,
	 * community id, site id, day4all, page. The task itself is built from the modleType and page
	 * fields, so callers set those fields before calling. The loading dialog appears only when
	 * firstOpen is true; pull gestures pass false because the list shows its own progress.
	 */
	private void netRequest2(int modlType,int communityID,int webID,int SourceType,int page,boolean firstOpen) {
		if (dialog != null && !dialog.isShowing() && firstOpen) {
			dialog.show();
		}
		String[] paras = new String[5];
		paras[0] = "" + modlType;
		paras[1] = "" + communityID;
		paras[2] = ""+webID;
		paras[3] = day4all;
		paras[4] = "" + page;
		task = new MyAsyncTask(network, modleType, page);
		task.execute(new HashMap<String, Object>(), "GetRes", paras);
	}
	/**
	 * Collects the IDs of every checked record and asks the server to refresh them. For example,
	 * checked IDs 12 and 15 build "12,15,", are trimmed to "12,15" and are sent as the array
	 * ["12","15"]. With nothing checked, only a toast appears and no request or dialog starts.
	 */
	private void refrushChecked(){
		Map<String, Object> parameters = new HashMap<String, Object>();
		String HID="";
		int deleteNum=0;
		for (HouseDataInfo houseDataInfo : houseDataInfos) {
			if(houseDataInfo.isChecked()){
				HID+=houseDataInfo.getID()+",";
				deleteNum++;
			}
		}
		if(deleteNum==0){
			Toast.makeText(this, "请先选择推送记录", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.show();
		if(HID.endsWith(",")){
			HID=HID.substring(0, HID.length()-1);
		}
		// Splitting the joined string turns it back into a String array, which is what the
		// "HIDs[]" key carries.
		parameters.put("HIDs[]", HID.split(","));
		parameters.put("f", day4all);
		task = new MyAsyncTask(network, modleType, page);
		task.execute(parameters, "RefreshData");
	}
	/**
	 * Builds the same ID array as refrushChecked but sends it as "DelPushData". The rows
	 * themselves are removed in onPostExecute, only after the server reports success.
	 */
	private void delChecked(){
		Map<String, Object> parameters = new HashMap<String, Object>();
		String HID="";
		int deleteNum=0;
		for (HouseDataInfo houseDataInfo : houseDataInfos) {
			if(houseDataInfo.isChecked()){
				HID+=houseDataInfo.getID()+",";
				deleteNum++;
			}
		}
		if(deleteNum==0){
			Toast.makeText(this, "请先选择推送记录", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.show();
		if(HID.endsWith(",")){
			HID=HID.substring(0, HID.length()-1);
		}
		parameters.put("HIDs[]", HID.split(","));
		parameters.put("f", day4all);
		task = new MyAsyncTask(network, modleType, page);
		task.execute(parameters, "DelPushData");
	}
	private void initViews(){
		records = (PullToRefreshListView) findViewById(R.id.push_records);
		// Pull-down reloads page 1. Loading more is driven by scrolling to the end instead of
		// pulling, and both paths arrive in the onPullDown/onPullUpToRefresh callbacks.
		records.setPullLoadEnabled(false);
		records.setPullRefreshEnabled(true);
		records.setScrollLoadEnabled(true);
		records.setOnRefreshListener(this);
		listView = records.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setFastScrollEnabled(false);
		records.onRefreshComplete();
		foot = findViewById(R.id.push_foot);
		delete = (Button) findViewById(R.id.push_delete);
		refresh = (Button) findViewById(R.id.push_refresh);
		selectAll = (Button) findViewById(R.id.push_selectall);
		houseType = (TextView) findViewById(R.id.push_house_type);
		recordType = (TextView) findViewById(R.id.push_records_type);
		houseType.setOnClickListener(this);
		recordType.setOnClickListener(this);
		delete.setOnClickListener(this);
		refresh.setOnClickListener(this);
		selectAll.setOnClickListener(this);		
		// setCompoundDrawables draws a drawable at the bounds it already has, so the arrow gets
		// explicit 15dp bounds here.
		Drawable drawable = getResources().getDrawable(R.drawable.arrowdown);
		drawable.setBounds(0, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()), 
				(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
		houseType.setCompoundDrawables(null, null, drawable, null);
		recordType.setCompoundDrawables(null, null, drawable, null);
		findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
		TextView center_text = (TextView) findViewById(R.id.center_text);
		center_text.setText("推送记录");
		center_text.setVisibility(View.VISIBLE);	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes straight into houseDataInfos, the list the adapter shows.
				HouseDataInfo houseDataInfo=houseDataInfos.get(position);
				// the row id set in getView tells which kind of row was clicked
				switch (view.getId()) {
				// A mode-1 row, whose view id was set in getView, narrows to all single records
				// for that row's PID. A PID that does not parse becomes 0, the same value the
				// record-type dialog resets it to. webID is left as it is, so both filters can
				// apply together.
				case -0xfffffe:				
					try {
						communityID=Integer.parseInt(houseDataInfo.getPID());
					} catch (NumberFormatException e) {
						communityID=0;	
					}
					modleType=0;
					recordType.setText("全部记录");
					foot.setVisibility(View.VISIBLE);
					page=1;
					netRequest2(modleType, communityID,webID,0, page, true);
					break;
				// A site row does the same for its SID, keeping any community filter already
				// chosen.
				case -0xfffffd:				
					try {
						webID=Integer.parseInt(houseDataInfo.getSID());
					} catch (NumberFormatException e) {
						webID=0;	
					}
					modleType=0;
					recordType.setText("全部记录");
					foot.setVisibility(View.VISIBLE);
					page=1;
					netRequest2(modleType, communityID,webID,0, page, true);
					break;
				// Mode-0 record rows fall through here, so tapping one does nothing; they are
				// selected through their check boxes.
				default:
					break;
				}
			}
		});
	}
	public void leftmethod(View v) {
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.push_house_type:
			Intent intent1 = new Intent();
			Bundle bundle1 = new Bundle();
			DialogBeen dialogBeen1=new DialogBeen();			
			dialogBeen1.setListnumber(1);
			dialogBeen1.setTitle("房源类型");			
			// The picker opens with the entry matching the label now shown already selected.
			dialogBeen1.setSingleindex(config_oftenFunction.findArrays(HType2, houseType.getText().toString(), 1));
			dialogBeen1.setSingledatas(config_oftenFunction.StringsToListStr(HType2,1));
			bundle1.putSerializable("dialogInfo", dialogBeen1);
			intent1.setClass(this, DialogActivity.class);
			intent1.putExtras(bundle1);
			// Request code 4001 marks the house-type picker and 4000 the record-type picker in
			// onActivityResult.
			startActivityForResult(intent1, 4001);
			break;
		case R.id.push_records_type:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			DialogBeen dialogBeen=new DialogBeen();			
			dialogBeen.setListnumber(1);
			dialogBeen.setTitle("记录类型");	
			dialogBeen.setSingleindex(config_oftenFunction.findArrays(RecordsType, recordType.getText().toString(), 1));
			dialogBeen.setSingledatas(config_oftenFunction.StringsToListStr(RecordsType,1));
			bundle.putSerializable("dialogInfo", dialogBeen);
			intent.setClass(this, DialogActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 4000);
			break;
		case R.id.push_delete:
			delChecked();
			break;
		case R.id.push_refresh:
			refrushChecked();
			break;
		case R.id.push_selectall:
			// Toggles the check state of every loaded item, including those added by later pages,
			// and flips the button label to match.
			if(isSelectAll){
				for (HouseDataInfo houseDataInfo : houseDataInfos) {
					houseDataInfo.setChecked(false);
				}
				isSelectAll=false;
				selectAll.setText("全选");
			}else{
				for (HouseDataInfo houseDataInfo : houseDataInfos) {
					houseDataInfo.setChecked(true);
				}
				isSelectAll=true;
				selectAll.setText("全不选");
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled picker leaves every filter unchanged.
		switch (resultCode) {
		case RESULT_OK:
			ResultDalogBeen modle = (ResultDalogBeen) data.getSerializableExtra("resultInfo");
			switch (requestCode) {
			// Choosing a record type resets the house type, both id filters and the page, then
			// reloads page 1 in the new mode.
			case 4000:
				String recordsContent=modle.getModle();
				recordType.setText(recordsContent);
				houseType.setText("全部");
				sortID=0;
				modleType=config_oftenFunction.findArrays(RecordsType, recordsContent, 1);
				communityID=0;
				webID=0;
				page=1;
				netRequest2(modleType, communityID,webID,0, page, true);	
				// The footer is shown only in mode 0, whose rows carry check boxes.
				foot.setVisibility(View.GONE);
				if(modleType==0){
					foot.setVisibility(View.VISIBLE);
				}				
				break; 
			case 4001:
				if(houseDataInfosTemp==null){
					houseDataInfosTemp=houseDataInfos;
				}
				String content=modle.getModle();
				houseType.setText(content);	
				// Maps the picked label to the Type code the parsing step filters on: rent 3, sale
				// 6, anything else 0 (no filter). Page 1 is then reloaded rather than filtering
				// the rows already shown.
				if(content.contains("出租房源")){
					sortID=3;
				}else if(content.contains("出售房源")){
					sortID=6;
				}else{
					sortID=0;
				}
				if (ServiceCheck.detect(this)) {
					page=1;
					netRequest2(modleType, communityID,webID,0,1,true);
				} else {
					Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Restores filter fields from the condition JSON stored with cached content. The Type value
	 * indexes RecordsType one-based; for example, Type 1 reads RecordsType[0] and shows "全部记录".
	 */
	private void initdata(String Condition){
		Map map=JsonUtil.parseJsonObjectStrToMap(Condition);
		sortID=Integer.parseInt(map.get("sortID").toString());
		modleType=Integer.parseInt(map.get("Type").toString());
		maxID=Integer.parseInt(map.get("MaxID").toString());
		ID=Integer.parseInt(map.get("ID").toString());
		if(sortID==3){
			houseType.setText("出租房源");
		}else{
			houseType.setText("出租房源");
		}
		recordType.setText(RecordsType[modleType-1][1]);
	}
	/**
	 * Runs one web request: params[0] is the body map, params[1] the request name, and for
	 * "GetRes" params[2] the string array of list filters. type fixes which parse branch runs and
	 * mode records the page this request was for.
	 */
	private class MyAsyncTask extends AsyncTask<Object, Void, Integer> {
		private int type = 0;
		private boolean localdata = false;
		private String requestName = "";
		private int mode = 0;
		private String Condition="";
		private ServiceCheck network1;
		public MyAsyncTask(ServiceCheck network, int type, int mode) {
			this.network1 = network;
			this.type = type;
			this.mode = mode;
		}

		@Override
		protected Integer doInBackground(Object... params) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) params[0];
			requestName = (String) params[1];
			// Only a code of 1 counts as success; -1 stays when no branch sets it.
			int networkcode = -1;
			if (requestName.equals("GetRes")) {
			}
			if (ServiceCheck.detect(PushRecordsActivity.this)) {
				localdata = false;
				if (requestName.equals("GetRes")) {
					networkcode = network1.UpWebPublicData("my/pushist/list", (String[]) params[2], map);
				}else
				if (requestName.equals("RefreshData")) {
					networkcode = network1.UpWebPublicData("my/push/hist2f5", null, map);
				}else
				if (requestName.equals("DelPushData")) {
					networkcode = network1.UpWebPublicData("my/push/hist2del", null, map);
				}
				// After a successful list request, the response is stored with its parameters and
				// a timestamp under the cache name "GetRes", the same name the offline branch
				// reads.
				if (networkcode == 1) {
					if (requestName.equals("GetRes")) {
						if (network1.content.length() > 5) {
							Condition="";
						}
						Map<String, String> maps = new HashMap<String, String>();
						maps.put("condition",
								JsonUtil.parseMapToJsonObjectStr(map));
						maps.put("cacheName", "GetRes");
						maps.put("content", network1.content);
						maps.put("date", System.currentTimeMillis() + "");
						CacheUtils.saveLocaldata(network1, dbHelper, maps);
					}					
				}
			} else {
				// Offline, cached content is placed in network1.content so onPostExecute parses it
				// like a live response. Only "GetRes" is treated as a success here; refresh and
				// delete keep -1 and end in the failure path.
				localdata = true;
				Map<String, String> maps = CacheUtils.getAlldata(network1, dbHelper, "GetRes");
				if (maps != null) {
					network1.content = maps.get("Content");
					Condition=maps.get("Condition");
					if (requestName.equals("GetRes")) {
						networkcode = 1;
					}
				} else {
					// With no cache, this message is what the failure path shows in its toast.
					network1.errInfo = "请连接网络";
				}
			}
			return networkcode;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (result == 1) {
				network1.checkCommunityData(PushRecordsActivity.this, 1);
				try {
					// A successful delete drops the checked rows from the local list instead of
					// reloading, then clears the select-all state; the server's reply text is
					// shown as the toast.
					if(requestName.equals("DelPushData")){
						Toast.makeText(PushRecordsActivity.this, network1.content, Toast.LENGTH_SHORT).show();
						List<HouseDataInfo> tempElement=new ArrayList<HouseDataInfo>();
						for (HouseDataInfo houseDataInfo : houseDataInfos) {
							if(houseDataInfo.isChecked()){
								tempElement.add(houseDataInfo);
							}
						}
						houseDataInfos.removeAll(tempElement);
						adapter.notifyDataSetChanged();
						selectAll.setText("全选");
						isSelectAll=false;
					}else
					if(requestName.equals("RefreshData")){
						Toast.makeText(PushRecordsActivity.this, network1.content, Toast.LENGTH_SHORT).show();
						for (HouseDataInfo houseDataInfo : houseDataInfos) {
							houseDataInfo.setChecked(false);
						}
						adapter.notifyDataSetChanged();
						isSelectAll=false;
						selectAll.setText("全选");
					}else
					if (requestName.equals("GetRes")) {
						// Condition is only filled when the content came from the cache, so the
						// stored filters are restored before parsing.
						if(Condition.length()>2){
							initdata(Condition);
						}
						JSONObject object = new JSONObject(network1.content);
						day4all=object.optString("day4all", "1");
						List<HouseDataInfo> houseDataInfos1 = new ArrayList<HouseDataInfo>();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

						switch (type) {
						case 0:
							JSONArray jsonarray=object.getJSONArray("list");
							for(int i=0;i<jsonarray.length();i++){
								JSONObject jsonobj=jsonarray.getJSONObject(i);
								HouseDataInfo data=new HouseDataInfo();
								data.setChecked(false);
								data.setID(jsonobj.optString("ID"));
								data.setType(jsonobj.optString("Type"));
								data.setPID(jsonobj.optString("PID"));
								data.setSID(jsonobj.optString("SID"));
								try {									
									// Time arrives in seconds and Date needs milliseconds. For
									// example, "1500000000" becomes 1500000000000 ms before
									// formatting. A record whose Time does not parse is skipped
									// entirely.
									data.setTime(sdf.format(new Date(Long.parseLong(jsonobj.optString("Time"))*1000)));
								} catch (Exception e) {
									continue;
								}
								data.setRemoteHref(jsonobj.optString("RemoteHref"));
								data.setTotal(jsonobj.optString("Total"));
								data.setRoom(jsonobj.optString("Room"));
								data.setFloor(jsonobj.optString("Floor"));
								data.setSquare(jsonobj.optString("Square"));
								data.setModleType(type);
								data.setTopic(jsonobj.optString("Topic"));
								// Keeps a record when its Type equals the house-type filter, or
								// always when the filter is 0.
								if(data.getType().equals(""+sortID)||sortID==0){
									houseDataInfos1.add(data);
								}
							}
							break;
						case 1:							
							JSONArray jsonarray1=object.getJSONArray("list");
							for(int i=0;i<jsonarray1.length();i++){
								JSONObject jsonobj=jsonarray1.getJSONObject(i);
								HouseDataInfo data=new HouseDataInfo();
								data.setChecked(false);
								data.setID(jsonobj.optString("ID"));
								data.setType(jsonobj.optString("Type"));
								data.setPID(jsonobj.optString("PID"));
								data.setSID(jsonobj.optString("SID"));
								data.setTime(jsonobj.optString("Time"));
								data.setTotal(jsonobj.optString("Total"));
								data.setRoom(jsonobj.optString("Room"));
								data.setFloor(jsonobj.optString("Floor"));
								data.setSquare(jsonobj.optString("Square"));
								data.setModleType(type);
								data.setTopic(jsonobj.optString("Topic"));
								data.setNum(jsonobj.optInt("Nums"));
								if(data.getType().equals(""+sortID)||sortID==0){
									houseDataInfos1.add(data);
								}
							}
							break;
						// Site rows carry a name, count and url and are not filtered by house
						// type.
						case 2:
							JSONArray jsonarray2=object.getJSONArray("list");
							for(int i=0;i<jsonarray2.length();i++){
								HouseDataInfo data=new HouseDataInfo();
								JSONObject jsonobj=jsonarray2.getJSONObject(i);
								data.setSID(jsonobj.optString("SID"));
								data.setSIDname(jsonobj.optString("Name"));
								data.setNum(jsonobj.optInt("Sum"));
								data.setUrl(jsonobj.optString("url"));
								data.setModleType(type);
								houseDataInfos1.add(data);
							}
							break;
						default:
							break;
						}
						// Page 1 (and any cached load) replaces the list, while later pages
						// append. For example, mode 3 keeps the rows already shown and adds the
						// new ones.
						if (localdata) {
							houseDataInfos.clear();
						}
						if (mode <= 1) {
							houseDataInfos.clear();
						}
						houseDataInfos.addAll(houseDataInfos1);
						houseDataInfos1.clear();
						adapter.notifyDataSetChanged();
						// Records which house-type filter the shown rows match, so the failure
						// path can tell when they are stale.
						changeID=sortID;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A failed later page gives its page number back so the next pull-up asks for it again.
				if (requestName.equals("GetRes") && mode > 1 && page == mode) {
					page--;
				}
				// A first-page failure right after the house type changed empties the list, so
				// rows from the previous filter do not remain under the new label.
				if (!network1.errInfo.equals("")) {
					Toast.makeText(PushRecordsActivity.this, network1.errInfo, Toast.LENGTH_SHORT).show();
					if(mode<=1){
						if(changeID!=sortID){
							houseDataInfos.clear();
							adapter.notifyDataSetChanged();	
							changeID=sortID;
						}						
					}
				}
			}
			// Runs after success and failure alike, so the loading dialog and the pull indicator
			// never stay open.
			dialog.dismiss();
			records.onRefreshComplete();
		}
		/**
		 * Builds one push record per array entry, then looks up the house object keyed by that
		 * record's PID in jsonObject1 and merges both into a HouseDataInfo. The house fields come
		 * from the looked-up object, and the push fields, with the push ID in PushID, come from
		 * the record. getJSONObject throws JSONException when a PID key is absent.
		 */
		@SuppressWarnings("unused")
		@Deprecated
		private List<HouseDataInfo> json2List(JSONObject jsonObject1,
				JSONArray jsonArray) throws JSONException {
			List<PushDataInfo> objects = new ArrayList<PushDataInfo>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				PushDataInfo data = new PushDataInfo();
				data.setID(object.optString("ID"));
				data.setSID(object.optString("SID"));
				data.setWID(object.optString("WID"));
				data.setPID(object.optString("PID"));
				data.setStatus(object.optString("Status"));
				data.setRemoteHref(object.optString("RemoteHref"));
				data.setRemoteID(object.optString("RemoteID"));
				data.setTime(object.optString("Time"));
				data.setType(object.optString("Type"));
				data.setNum(object.optInt("num"));
				data.setSIDname(object.optString("SIDname"));
				data.setUrl(object.optString("url"));
				objects.add(data);
			}
			List<HouseDataInfo> houseDataInfos1 = new ArrayList<HouseDataInfo>();
			for (PushDataInfo houseDataInfo : objects) {
				JSONObject object = jsonObject1.getJSONObject(houseDataInfo.getPID());
				HouseDataInfo houseDataInfo1 = new HouseDataInfo();
				houseDataInfo1.setID(object.optString("ID"));
				houseDataInfo1.setID2(object.optString("ID2"));
				houseDataInfo1.setUID(object.optString("UID"));
				houseDataInfo1.setTopic(object.optString("Topic"));
				houseDataInfo1.setDate(object.optString("Date"));
				houseDataInfo1.setTotal(object.optString("Total"));
				houseDataInfo1.setSquare(object.optString("Square"));
				houseDataInfo1.setFloor(object.optString("Floor"));
				houseDataInfo1.setRoom(object.optString("Room"));
				houseDataInfo1.setPushed(object.optString("Pushed"));
				houseDataInfo1.setThumbnail(object.optString("Thumbnail"));
				houseDataInfo1.setPushdate(object.optString("Pushdate"));
				houseDataInfo1.setUpdated(object.optString("Updated"));
				houseDataInfo1.setModleType(type);
				houseDataInfo1.setChecked(false);
				houseDataInfo1.setPushID(houseDataInfo.getID());
				houseDataInfo1.setSID(houseDataInfo.getSID());
				houseDataInfo1.setWID(houseDataInfo.getWID());
				houseDataInfo1.setPID(houseDataInfo.getPID());
				houseDataInfo1.setStatus(houseDataInfo.getStatus());
				houseDataInfo1.setRemoteHref(houseDataInfo.getRemoteHref());
				houseDataInfo1.setRemoteID(houseDataInfo.getRemoteID());
				houseDataInfo1.setTime(houseDataInfo.getTime());
				houseDataInfo1.setType(houseDataInfo.getType());
				houseDataInfo1.setNum(houseDataInfo.getNum());
				houseDataInfo1.setSIDname(houseDataInfo.getSIDname());
				houseDataInfo1.setUrl(houseDataInfo.getUrl());
				houseDataInfos1.add(houseDataInfo1);
			}
			return houseDataInfos1;
		}
	}
	/**
	 * The row layout follows each item's modleType (0 to 2). getViewTypeCount returns 3 so the
	 * list only hands back recycled views of the same type, which keeps the holder cast in getView
	 * valid.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<HouseDataInfo> infos;
		public MyAdapter(Context context, List<HouseDataInfo> infos) {
			this.mContext = context;
			this.infos = infos;
			imageinitcache();
		}
		@Override
		public int getCount() {
			return infos.size();
		}
		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public int getViewTypeCount() {
			return 3;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			ViewHolder1 holder1 = null;
			ViewHolder2 holder2 = null;
			if (convertView != null) {
				switch (getItemViewType(position)) {
				case 0:
					holder = (ViewHolder) convertView.getTag();
					break;
				case 1:
					holder1 = (ViewHolder1) convertView.getTag();
					break;
				case 2:
					holder2 = (ViewHolder2) convertView.getTag();
					break;
				default:
					break;
				}
			} else {
				switch (getItemViewType(position)) {
				case 0:
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_push_all_layout, null);
					holder = new ViewHolder();
					holder.topic = (TextView) convertView.findViewById(R.id.all_topic);
					holder.content = (TextView) convertView.findViewById(R.id.all_content);
					holder.checked = (CheckBox) convertView.findViewById(R.id.all_check);
					// These ids are what onItemClick switches on to tell row kinds apart.
					convertView.setId(-0xffffff);
					convertView.setTag(holder);
					break;
				case 1:
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_push_house_layout, null);
					holder1 = new ViewHolder1();
					holder1.content = (TextView) convertView.findViewById(R.id.house_content);
					holder1.topic = (TextView) convertView.findViewById(R.id.house_topic);
					holder1.items = (TextView) convertView.findViewById(R.id.house_items);
					convertView.setId(-0xfffffe);
					convertView.setTag(holder1);
					break;
				case 2:
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.item_push_site_layout, null);
					holder2 = new ViewHolder2();
					holder2.items = (TextView) convertView.findViewById(R.id.site_items);
					holder2.pic = (ImageView) convertView.findViewById(R.id.site_image);
					convertView.setId(-0xfffffd);
					convertView.setTag(holder2);
					break;
				default:
					break;
				}
			}
			final HouseDataInfo info = infos.get(position);
			String unit = "万 ";
			switch (getItemViewType(position)) {
			case 0:
				// Type "3", the same code the house-type filter uses for rent, is priced in 元;
				// everything else in 万.
				if(info.getType().equals("3"))unit="元 ";
				holder.topic.setText(info.getTopic());
				// Floor packs two numbers: for example, Floor "1805" shows as "5/18层" (1805 % 100
				// and 1805 / 100). Only the first character of Room is shown before "居".
				holder.content.setText(info.getSquare()
						+ "平米 " + info.getTotal() 
						+ unit
						+ info.getRoom().substring(0, 1) + "居 "
						+ Integer.parseInt(info.getFloor())%100+"/"
						+Integer.parseInt(info.getFloor())/100
						+ "层 "+info.getTime());
				// The listener is replaced before setChecked, so a recycled check box's old
				// listener cannot write its state into the item it showed before.
				holder.checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						info.setChecked(isChecked);
					}
				});
				holder.checked.setChecked(info.isChecked());
				break;
			case 1:
				if(info.getType().equals("3"))unit="元 ";
				holder1.topic.setText(info.getTopic());
				holder1.content.setText(info.getSquare()
						+ "平米 " + info.getTotal() 
						+ unit
						+ info.getRoom().substring(0, 1) + "居 "
						+ Integer.parseInt(info.getFloor())%100+"/"
						+Integer.parseInt(info.getFloor())/100
						+"层 "+info.getTime());
				holder1.items.setText(info.getNum()+"条");
				break;
			case 2:
				holder2.items.setText(info.getNum()+"条");
				// The site icon path is built from network.v5 and the row's SID; an empty or
				// failed load shows default2.
				imageLoader.displayImage("http://bj.housepush.example/"+network.v5+"/img/site/"+info.getSID()+".png",holder2.pic, options);
				break;
			default:
				break;
			}
			return convertView;
		}
		@Override
		public int getItemViewType(int position) {
			HouseDataInfo houseDataInfo=infos.get(position);
			return houseDataInfo.getModleType();
		}
		private Context mContext;
		private ImageLoader imageLoader;
		private DisplayImageOptions options;
		/**
		 * Sets up shared loader options: a disc cache, exact scaling, RGB_565 bitmaps (two bytes
		 * per pixel) and a 300 ms fade-in.
		 */
		private void imageinitcache() {
			imageLoader = ImageLoader.getInstance();
			options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default2)
			.showImageOnFail(R.drawable.default2).resetViewBeforeLoading(true)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)).build();
		}
		private class ViewHolder {
			private TextView topic, content;
			private CheckBox checked;
		}
		private class ViewHolder1 {
			private TextView topic, content, items;
		}
		private class ViewHolder2 {
			private TextView items;
			private ImageView pic;
		}
	}

	@Override
	public void onPullDownToRefresh(
			com.example.pulltorefreshscrollview.refresh.PullToRefreshBase<ListView> refreshView) {
		// Pull-down always restarts at page 1 without the loading dialog; offline, it only shows a
		// toast and closes the indicator.
		if (ServiceCheck.detect(PushRecordsActivity.this)) {
			page = 1;
			netRequest2(modleType, communityID,webID,0,1,false);
		} else {
			config_oftenFunction.ToastFunction(this, "请检查网络");
			records.onRefreshComplete();
		}
	}
	@Override
	public void onPullUpToRefresh(
			com.example.pulltorefreshscrollview.refresh.PullToRefreshBase<ListView> refreshView) {
		// Only mode 0 is paged. page is advanced before the request, and a failed load gives it
		// back; for example, page 2 goes to 3, the request fails, and it returns to 2. Other modes
		// just close the indicator.
		if (ServiceCheck.detect(this)) {
			if(modleType==0){
				page++;
				netRequest2(modleType, communityID,webID,0, page, false);
			}else{
				records.onRefreshComplete();
			}			
		} else {
			config_oftenFunction.ToastFunction(this, "请检查网络");
			records.onRefreshComplete();
		}
	}
}
