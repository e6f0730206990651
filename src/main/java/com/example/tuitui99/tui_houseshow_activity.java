/*
 * Shows a pull-to-refresh list of house listings fetched from a server, switched between sale
 * (sort "6") and rent (sort "3") by a radio group and filtered by community, house type and room
 * count through a dropdown popup. onCreate wires the views, seeds the filters from the first
 * entries of typeList and roomList, then calls getData. getData either starts GetDataTask when a
 * network is detected or registers a retry listener. GetDataTask sends sort, TabArr and the page
 * number book to the server, then merges the reply into houseList and commList before setadapter
 * refreshes MyAdapter. Each row's thumbnail is resolved by AsyncViewTask, which uses a local cache
 * directory and otherwise downloads the image.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshListView;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuitui99.webservice.WebServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：二手房源list展示，区分出租和出售展示，并加入筛选功能
 */

public class tui_houseshow_activity extends Activity implements PullToRefreshBase.OnRefreshListener<ListView>{
	private SharedPreferences guideInfo;
	private SqlInterface dbHelper;
	private MyAppData myApp;
	private ServiceCheck network;
	private String ServiceID = "";
	private String localID = "";// 房源的本地ID
	public static final int RESULT_EXE_REFUSH_OK = -16776957;// 刷新回调标识
	private MyAdapter mAdapter;
	private PullToRefreshListView records;
	private ListView listView;
	/**
	 * The same list instance is handed to MyAdapter in findviews, so it must only be changed in
	 * place with clear and add; reassigning it would leave the adapter showing the old rows.
	 */
	private List<Map<String, Object>> houseList = new ArrayList<Map<String, Object>>();
	private String lasttime = "";
	private String Mode = "down";
	private TextView Community;
	private TextView houseType;
	private TextView tv_room;
	/**
	 * Besides choosing the listing kind sent to the server, sort picks the price unit in each row
	 * and prefixes the built thumbnail path.
	 */
	private String sort = "6";// 6二手房源，3出租房源
	private String tableStr = "ff_second_sale";//个人房源存放表
	private String Tags = "";// 标签
	// 筛选条件，0 小区id，1房型，2几室
	private String[] TabArr = { "", "", "", "", "", "","" };
	private ListView lv_list = null;
	private PopupWindow popwindow;
	/**
	 * Filled only from the server's "comms" array, always preceded by a synthetic "全部小区" entry
	 * whose Community_ID is "0".
	 */
	private List<Map<String, Object>> commList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> roomList = new ArrayList<Map<String, Object>>();
	private Map<String, Object> exeHouseMap = new HashMap<String, Object>();
	private Map<String, Object> CheckHIDMap = new HashMap<String, Object>();
	/**
	 * Read by both MyPopupAdapter.getView and OnItemClick, so it has to be set before
	 * showpropupwindow builds the list.
	 */
	private int type = 0;// 1小区 2房型 3几室
	private String Housetype = "";
	private Handler handler = new Handler();
	private String erro = "";
	private LoadingDialog mLoadingDialog;
	private LinearLayout ll_topchange, ll_community, ll_housetype,ll_managebuttom, ll_listview,ll_isexehouse;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	private LinearLayout left_ll, right_ll;
	private TextView leftbtn, rightbtn, center_text;
	private ImageView leftimg, rightimg;
	private RadioGroup house_btnGroup;
	private RadioButton check_left, check_right;
	/**
	 * Page number sent to the server; on page 1 a non-empty reply replaces houseList, and on
	 * higher pages it is appended.
	 */
	private int book = 1;
	
	@Override
	public void onResume() {
		super.onResume();
		
	};

	@Override
	public void onPause() {
		super.onPause();
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);// 1如果在setContentView(R.layout.main);之前使用
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_houseshow_activity);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态条
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		guideInfo = getSharedPreferences("guide_info", Context.MODE_PRIVATE);
		myApp = (MyAppData) this.getApplication();
		//入栈
		MyAppData.getInstance().addActivity(this);
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		network.clickCount = 0;
		dbHelper = new SqlInterface(this);
		Intent intent = getIntent();
		// The extra must be numeric, since getTopView parses sort with Integer.parseInt and would
		// throw otherwise.
		if (intent != null && intent.getStringExtra("SortStr") != null) {
			sort = intent.getStringExtra("SortStr");
		}
		// getTopView needs sort already set, and its setChecked calls run before the change
		// listener is attached, so they trigger no fetch while typeList is still empty.
		getTopView();
		findviews();
		houseList.clear();
		imageinitcache();
		initTopChangeDatas();
		// Default filters are the first entry of each config list, so both lists must be non-empty
		// or get(0) throws.
		TabArr[1] = typeList.get(0).get("value").toString();
		TabArr[2] = roomList.get(0).get("value").toString();
		houseType.setText(typeList.get(0).get("name").toString());
		getData();
	}
	
	/** 获取网络中的房源列表信息 */
	private boolean reStartGetTag = false;
	private void getData() {
		if(ServiceCheck.detect(tui_houseshow_activity.this)){
			if (!reStartGetTag)
			{
				// 加载等待框，重启不提示加载等待；
				mLoadingDialog = new LoadingDialog(this);
				mLoadingDialog.setMessage("数据加载中");
				mLoadingDialog.show();
			}
			new GetDataTask().execute();
		}else{
			// Offline: the listener reruns getData with reStartGetTag set. checkCommunityData gets
			// 0 here, while a successful fetch passes 1.
			network.setListener(new WebServiceCheck.LoadErrorListener() {
				@Override
				public void onLoadError() {
					reStartGetTag = true;
					getData();
				}
			});
			network.checkCommunityData(tui_houseshow_activity.this, 0);
		}
	}
	
	/**小区、房型、房厅下拉框数据初始化*/
	private void initTopChangeDatas() {
		typeList = config_oftenFunction.stringArrToList(config_stringarray.HouseType3);// 房型
		roomList = config_oftenFunction.stringArrToList(config_stringarray.SeveralRoom);// 几室
	}
	
	private void imageinitcache() {
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default2)
				.showImageOnFail(R.drawable.default2).resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
				.build();
	}
	
	  /**适配器*/
	private void setadapter() {
		// 关闭等待框
		if (mLoadingDialog!=null&&mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			reStartGetTag = false;
		}
		records.onRefreshComplete();
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * @param content 请求到的房源信息数组
	 * */
	private void collectHouseList(String content) {
		// An empty array changes nothing even on page 1, so a refresh that returns no rows keeps
		// the previous rows on screen.
		if(content != null){
			try {
				JSONArray jArray = new JSONArray(content);
				if(jArray.length() > 0){
					if(book == 1){
						houseList.clear();
					}
					for(int i = 0;i < jArray.length();i++){
						JSONObject jo = jArray.getJSONObject(i);
						// optString returns "" rather than null for a missing key, so every item
						// gets a "Feature" entry, which MyAdapter.getView calls toString on.
						if(jo.optString("tag") != null){
							jo.put("Feature", jo.optString("tag"));
						}
						houseList.add(JsonUtil.parseJsonObjectStrToMap(jo.toString()));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 顶部控件注册 */
	private void findviews() {
		ll_topchange = (LinearLayout) findViewById(R.id.ll_topchange);
		ll_community = (LinearLayout) findViewById(R.id.ll_community);
		ll_listview = (LinearLayout) findViewById(R.id.ll_listview);
		Community = (TextView) findViewById(R.id.Community);
		ll_housetype = (LinearLayout) findViewById(R.id.ll_housetype);
		houseType = (TextView) findViewById(R.id.houseType);
		ll_isexehouse = (LinearLayout) findViewById(R.id.ll_isexehouse);
		ll_managebuttom = (LinearLayout) findViewById(R.id.ll_managebuttom);
		tv_room = (TextView) findViewById(R.id.tv_room);
		records = (PullToRefreshListView) findViewById(R.id.listView);
		records.setPullLoadEnabled(true);
		records.setPullRefreshEnabled(true);
		// Scroll loading is off, so further pages load only through the pull-up gesture.
		records.setScrollLoadEnabled(false);
		records.setOnRefreshListener(this);
		listView = records.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setFastScrollEnabled(false);
		mAdapter = new MyAdapter(getApplication(), houseList);
		listView.setAdapter(mAdapter);
	}
	
	/** 获取topview */
	private void getTopView(){
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		leftimg = (ImageView) findViewById(R.id.leftimg);
		rightimg = (ImageView) findViewById(R.id.rightimg);
		house_btnGroup = (RadioGroup) findViewById(R.id.house_btnGroup);
		check_left = (RadioButton) findViewById(R.id.check_left);
		check_right = (RadioButton) findViewById(R.id.check_right);
		
		
		house_btnGroup.setVisibility(View.VISIBLE);
		center_text.setText("房源展示");
		right_ll.setVisibility(View.GONE);
		
		// rentsale maps any value other than 3 to sale, so an unexpected SortStr ends up as "6".
		rentsale(Integer.parseInt(sort));
		if(Integer.parseInt(sort) == 3){
			check_left.setChecked(false);
			check_right.setChecked(true);
		}else{
			check_left.setChecked(true);
			check_right.setChecked(false);
		}
		
		// Switching between sale and rent resets every filter to its default, returns to page 1
		// and clears both lists before refetching.
		house_btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == check_left.getId()){
					rentsale(6);
				}
				if(checkedId == check_right.getId()){
					rentsale(3);
				}
				TabArr[1] = typeList.get(0).get("value").toString();
				houseType.setText(typeList.get(0).get("name").toString());
				lasttime = "";
				TabArr[0] = "";// 小区名称
				TabArr[2] = roomList.get(0).get("value").toString();// 房厅
				Community.setText("所有小区");
				tv_room.setText(roomList.get(0).get("name").toString());
				book = 1;
				houseList.clear();
				mAdapter.notifyDataSetChanged();
				commList.clear();
				getData();
			}
		});
	}
	
	/** 出租出售切换
	 * 
	 * @param status 6二手房源，3出租房源
	 * */
	private void rentsale(int status)
	{
		// Any status other than 3 selects sale.
		sort = "6";
		tableStr = "ff_second_sale";//个人房源存放表
		if (status == 3)
		{
			sort = "3";
			tableStr = "ff_rent";//个人房源存放表
		} 
	}
	
	/** 返回键 */
	public void leftmethod(View v) {
		// Opens the main activity explicitly instead of returning through the back stack, then
		// finishes this one; onKeyDown does the same for the back key.
		Intent intent = new Intent();
		intent.setClass(tui_houseshow_activity.this, tui_main_activity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent();
			intent.setClass(tui_houseshow_activity.this, tui_main_activity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}
		return false;
	}
	

	/** 小区选择弹框 */
	public void changeCoummity(View v) {
		type = 1;
		// commList stays empty until a successful fetch returns "comms", so the popup can be empty
		// before then.
		showpropupwindow(commList);
	}
	
	/** 房型选择弹框 */
	public void changeHouse(View v) {
		type = 2;
		showpropupwindow(typeList);
	}
	
	/** 房厅选择弹框 */
	public void changeExe(View v) {
		type = 3;
		showpropupwindow(roomList);
	}
	
	private void initListview(List<Map<String, Object>> mlist) {
		lv_list = new ListView(this);
		lv_list.setDivider(tui_houseshow_activity.this.getResources().getDrawable(R.color.lightgray));
		lv_list.setDividerHeight(1);
		lv_list.setBackgroundResource(R.drawable.prop_whitecorners_bg);
		lv_list.getBackground().setAlpha(255);
		lv_list.setOnItemClickListener(new OnItemClick());
		lv_list.setAdapter(new MyPopupAdapter(this, mlist));
	}
	
	class OnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Community names longer than 5 characters are cut to their first 4 plus "...", so a
			// 6-character name shows as 4 characters and "...".
			if (type == 1) {
				String Carea = commList.get(position).get("Community").toString();
				if (Carea.length() > 5) {
					Carea = Carea.subSequence(0, 4) + "...";
				}
				Community.setText(Carea);
				TabArr[0] = commList.get(position).get("Community_ID").toString();
			}
			// Choosing a house type also resets the community and room filters to their defaults.
			if (type == 2) {
				String type_value = typeList.get(position).get("name").toString();
				houseType.setText(type_value);
				TabArr[1] = typeList.get(position).get("value").toString();
				
				TabArr[0] = "";// 小区名称
				TabArr[2] = roomList.get(0).get("value").toString();// 房厅
				Community.setText("所有小区");
				tv_room.setText(roomList.get(0).get("name").toString());
			} 
			if(type == 3) {
				String type_value = roomList.get(position).get("name").toString();
				tv_room.setText(type_value);
				TabArr[2] = roomList.get(position).get("value").toString();
			}
			// Every selection dismisses the popup, returns to page 1 and refetches with the
			// updated TabArr.
			popwindow.dismiss();
			book = 1;
			houseList.clear();
			mAdapter.notifyDataSetChanged();
			commList.clear();
			getData();
		}
	}
	
	class MyPopupAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		private List<Map<String, Object>> data;

		public MyPopupAdapter(Context context, List<Map<String, Object>> mlist) {
			this.context = context;
			this.data = mlist;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(tui_houseshow_activity.this, R.layout.prop_tem, null);
				holder = new ViewHolder();
				holder.itemtext = (TextView) convertView.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Community rows show the name with the count from Nums in parentheses, except names
			// containing "全部", such as the synthetic first entry whose Nums is empty.
			if (type == 1) {
				holder.itemtext.setText(data.get(position).get("Community").toString() + "("
						+ data.get(position).get("Nums").toString() + ")");
				if (data.get(position).get("Community").toString().contains("全部")) {
					holder.itemtext.setText(data.get(position).get("Community").toString());
				}
			} else {
				holder.itemtext.setText(data.get(position).get("name").toString());
			}
			return convertView;
		}

		class ViewHolder {
			TextView itemtext;
		}
	}
	
	/**弹框列表数据填写并弹出*/
	public void showpropupwindow(List<Map<String, Object>> mlist) {
		initListview(mlist);
		// A new ListView and PopupWindow are built on each call; the background drawable combined
		// with outside-touchable lets a tap outside dismiss the popup.
		popwindow = new PopupWindow(lv_list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popwindow.setOutsideTouchable(true);
      	popwindow.setBackgroundDrawable(new BitmapDrawable());
      	popwindow.setFocusable(true);
		popwindow.showAsDropDown(ll_topchange, 2, -1);
	}
	
	/** 上传房源，并把返回的服务器ID写回本地表 */
	private int updatahouse(String[][] houseData, long rowId, int status) {
		// A negative rowId returns 0 without uploading.
		if (rowId > -1) {
			String table;
			String kind;
			if (status == 3) {
				table = "ff_rent";
				kind = "rent";
			} else {
				table = "ff_second_sale";
				kind = "sale";
			}
			// Uploads as "rent" for status 3 and as "sale" otherwise; a positive server ID is
			// written into the ServiceID column of row _id = rowId.
			int serviceId = network.upData(houseData, kind, dbHelper, network.CityNameJX);
			if (serviceId > 0) {
				String[][] values = { { "ServiceID", String.valueOf(serviceId) } };
				String[] whereArgs = { String.valueOf(rowId) };
				// The ID is returned only if the update changed at least one row; every other
				// outcome returns 0.
				if (dbHelper.update(table, "_id = ?", whereArgs, values) > 0) {
					return serviceId;
				}
			}
		}
		return 0;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Mode = "down";
		// With fewer than 10 rows loaded, pulling down loads the next page and appends it, so 7
		// rows on book 1 moves to book 2; with 10 or more rows it reloads page 1.
		if(houseList.size() < 10){
			Mode = "up";
			book = book + 1;
		}else{
			book = 1;
		}
		new GetDataTask().execute();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Mode = "up";
		// book advances even when the previous page came back empty, so repeated pulls keep asking
		// for later pages.
		book = book + 1;
		new GetDataTask().execute();
	}

	public void rightmethod(View v) {
	}

	
	/**按筛选条件获取房源列表和小区列表*/
	private class GetDataTask extends
			AsyncTask<Void, String, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int i = 0;
			// An empty community filter is sent as "0", the same ID as the synthetic "全部小区" entry.
			String Carea = TabArr[0].isEmpty() || TabArr[0].length() <= 0 ? "0" : TabArr[0];
			if(TabArr[1].contains("&")){
				// Runs off the UI thread but reads TabArr, sort and book as they are when it
				// starts. The order is type value, sort, "0", "1", room value, community, "",
				// page.
				Object[] array = new Object[] {TabArr[1].split("&")[1], sort,"0","1",TabArr[2],Carea,"",book};
				i = network.UpWebPublicData("my/data/", array,new HashMap<String, Object>());
			}
			return i;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Only a return of 1 counts as success; the reply body is read from network.content,
			// set during UpWebPublicData.
			if(result == 1){
				network.checkCommunityData(tui_houseshow_activity.this, 1);
				Map<String, Object> map = null;
				map = JsonUtil.parseJsonObjectStrToMap(network.content);
				if (map!=null&&map.get("list") != null) {
					collectHouseList(map.get("list").toString());
				}
				if(map!=null&&map.get("comms") != null){
					commList.clear();
					Map<String, Object> set_commList_A = new HashMap<String, Object>();
					set_commList_A.put("Community_ID", "0");
					set_commList_A.put("Nums", "");
					set_commList_A.put("Community", "全部小区");
					commList.add(set_commList_A);
					commList.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get("comms").toString()));
				}
			}
			// Called on both success and failure, so the loading dialog closes and the pull
			// gesture ends either way.
			setadapter();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if(mLoadingDialog!=null){
				mLoadingDialog.dismiss();
			}
			records.onRefreshComplete();
		}
	}
	
	public class MyAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		private List<Map<String, Object>> mDataA;
		private Context mContext;
		
		public MyAdapter(Context context, List<Map<String, Object>> propdatas)
		{
			this.mInflater = LayoutInflater.from(context);
			this.mContext = context;
			this.mDataA = propdatas;
		}

		@Override
		public int getCount()
		{
			return mDataA.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if(convertView == null) {  
				holder = new ViewHolder(); 
				convertView = mInflater.inflate(R.layout.html_houseshow_activity_item, null);  
				holder.TitleString = (TextView) convertView.findViewById(R.id.TitleString);
				holder.RoomSquare = (TextView) convertView.findViewById(R.id.RoomSquare);
				holder.communityName = (TextView) convertView.findViewById(R.id.communityName);
				holder.Totalvalue = (TextView) convertView.findViewById(R.id.Totalvalue);
				holder.TotalString = (TextView) convertView.findViewById(R.id.TotalString);
				holder.singleprice = (TextView) convertView.findViewById(R.id.singleprice);
				holder.isExe = (TextView) convertView.findViewById(R.id.isExe);
				
				holder.tv_mark1 = (TextView) convertView.findViewById(R.id.tv_mark1);
				holder.tv_mark2 = (TextView) convertView.findViewById(R.id.tv_mark2);
				holder.tv_mark3 = (TextView) convertView.findViewById(R.id.tv_mark3);
				holder.tv_mark4 = (TextView) convertView.findViewById(R.id.tv_mark4);
				
				holder.Thumbnail = (ImageView) convertView.findViewById(R.id.Thumbnail);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			// The isExe label is always hidden in this list.
			holder.isExe.setVisibility(View.GONE);

			String Title = (String) mDataA.get(position).get("Topic");
			// Titles longer than 15 characters are cut to 15 plus "……".
			if (Title.length()>15)
			{
				Title = Title.subSequence(0,  15) + "……";
			} 
			
			holder.TitleString.setText(Title);
			holder.TitleString.setSelected(true);
			holder.communityName.setText((String) mDataA.get(position).get("Community"));
			String room = mDataA.get(position).get("Room").toString();
			room = config_oftenFunction.getRoom(room, "shi") + "室" + config_oftenFunction.getRoom(room, "ting") + "厅  " + mDataA.get(position).get("Square").toString() + "㎡";
			holder.RoomSquare.setText(room);
			holder.Totalvalue.setText((String) mDataA.get(position).get("Total"));
			// Sale totals are shown in 万元 and rent totals in 元.
			String s = sort.equals("6") ? "万元" :"元";
			holder.TotalString.setText(s);
			// Rows are recycled, so the placeholder is set first to avoid briefly showing another
			// house's image.
			holder.Thumbnail.setImageResource(R.drawable.default2);
			String thumbnailurl = "";
			
			String houseId = mDataA.get(position).get("ID").toString();
			String date = mDataA.get(position).get("Date").toString();
			// 服务器静态路径
			if (!Utils.isEmpty(houseId) && Utils.isEmpty(mDataA.get(position).get("Thumbnail").toString()))
			{
				if (date.length() > 4)
				{
					String realDateStr = date.split(" ")[0];
					String houseDate = realDateStr.substring(2, realDateStr.length()).replaceAll("-", "/");
					thumbnailurl = sort + "/" + houseDate + "/" + houseId + ".jpg";
				}
			} else {
				// 数据中给出的缩略图路径
				thumbnailurl = mDataA.get(position).get("Thumbnail").toString();
			}
			// The tag records which image this view currently expects; AsyncViewTask compares it
			// to discard results that arrive after the row was reused.
			holder.Thumbnail.setTag(thumbnailurl);
			new AsyncViewTask(mContext, null).execute(holder.Thumbnail);
			
			holder.singleprice.setVisibility(View.INVISIBLE);
			
			if (sort.equals("6"))
			{
				holder.singleprice.setVisibility(View.VISIBLE);
				String totalS = mDataA.get(position).get("Total").toString();
				String squareS = mDataA.get(position).get("Square").toString();
				// Total is in 万元, so it is multiplied by 10000 before dividing by Square. Total
				// 150 and Square 100 give 1500000 / 100 = 15000 元/㎡. An empty or zero Square hides
				// the unit price.
				double Total = Double.parseDouble(Utils.isEmpty(totalS) ? "0" : totalS);
				double Square = Double.parseDouble(Utils.isEmpty(squareS) ? "0" : squareS);
				Total = Total * 10000;//转换成元
				if (Square > 0) {
					double single = (Utils.parseDecimalDouble2(Total/Square));
					holder.singleprice.setText(single + "元/㎡");
				} else {
					holder.singleprice.setVisibility(View.INVISIBLE);
				}
			}
			
			// Up to four feature tags are shown. Space-separated text without commas becomes
			// comma-separated, so "A B" becomes "A,B" and fills two marks. Text with neither fills
			// mark1 alone.
			String proFeatures = mDataA.get(position).get("Feature").toString();
			holder.tv_mark1.setVisibility(View.GONE);
			holder.tv_mark2.setVisibility(View.GONE);
			holder.tv_mark3.setVisibility(View.GONE);
			holder.tv_mark4.setVisibility(View.GONE);
			if (!Utils.isEmpty(proFeatures))
			{
				if (!proFeatures.contains(",") && proFeatures.contains(" "))
				{
					proFeatures = proFeatures.trim().replaceAll(" ", ",");
				}
				if (proFeatures.contains(","))
				{
					if (proFeatures.split(",").length == 1)
					{
						holder.tv_mark1.setText(proFeatures.split(",")[0]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.GONE);
						holder.tv_mark3.setVisibility(View.GONE);
						holder.tv_mark4.setVisibility(View.GONE);
					} 
					if (proFeatures.split(",").length == 2)
					{
						holder.tv_mark1.setText(proFeatures.split(",")[0]);
						holder.tv_mark2.setText(proFeatures.split(",")[1]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.VISIBLE);
						holder.tv_mark3.setVisibility(View.GONE);
						holder.tv_mark4.setVisibility(View.GONE);
					} 
					if (proFeatures.split(",").length == 3)
					{
						holder.tv_mark1.setText(proFeatures.split(",")[0]);
						holder.tv_mark2.setText(proFeatures.split(",")[1]);
						holder.tv_mark3.setText(proFeatures.split(",")[2]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.VISIBLE);
						holder.tv_mark3.setVisibility(View.VISIBLE);
						holder.tv_mark4.setVisibility(View.GONE);
					} 
					if (proFeatures.split(",").length >= 4)
					{
						holder.tv_mark1.setText(proFeatures.split(",")[0]);
						holder.tv_mark2.setText(proFeatures.split(",")[1]);
						holder.tv_mark3.setText(proFeatures.split(",")[2]);
						holder.tv_mark4.setText(proFeatures.split(",")[3]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.VISIBLE);
						holder.tv_mark3.setVisibility(View.VISIBLE);
						holder.tv_mark4.setVisibility(View.VISIBLE);
					} 
				} else {
					holder.tv_mark1.setText(proFeatures);
					holder.tv_mark1.setVisibility(View.VISIBLE);
					holder.tv_mark2.setVisibility(View.GONE);
					holder.tv_mark3.setVisibility(View.GONE);
					holder.tv_mark4.setVisibility(View.GONE);
				}
				
			}
			

			View.OnClickListener buttonclick = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(tui_houseshow_activity.this,HouseManagerDetailActivity.class);
					// Reads houseList by position, the same list the adapter renders, so the
					// detail screen gets this row's ID as ServiceID together with the current
					// sort.
					intent.putExtra("ServiceID",houseList.get(position).get("ID").toString());
					intent.putExtra("sort", sort);
					startActivity(intent);
				}
			};
			convertView.setOnClickListener(buttonclick);
			holder.Thumbnail.setOnClickListener(buttonclick);
			return convertView;
		}
		
		public final class ViewHolder
		{
			public TextView TitleString;
			public TextView communityName;
			public TextView RoomSquare;
			public TextView Totalvalue;
			public TextView TotalString;
			public TextView singleprice;
			public TextView isExe;
			public TextView menban;
			public TextView tv_mark1;
			public TextView tv_mark2;
			public TextView tv_mark3;
			public TextView tv_mark4;
			public ImageView isduotu;
			public ImageView Thumbnail;
			public ImageView share_wx_img;
		}
	}

	public class AsyncViewTask extends AsyncTask<ImageView, Integer, String> {
		int progress = -1;
		private ImageView mView;
		private String mUrl;
		private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

		public AsyncViewTask(Context context, String imgUrl) {
		}

		@Override
		protected String doInBackground(ImageView... params) {

			mView = params[0];
			String path = null;
			if (mView.getTag() != null) {
				String thumbnailurl = mView.getTag().toString();
				mUrl = thumbnailurl;
				if (thumbnailurl != null) {
					try {
						// A tag containing "/tuitui99" is treated as a local file path already.
						// Otherwise the file name after the last "/" is looked up in the cache
						// directory and downloaded only if missing.
						if (thumbnailurl.contains("/tuitui99")) {
							path = thumbnailurl;
						} else {
							// 缩略图缓存目录
							path = network.privateFilePath + "/tuitui99/Thumbnail/";
							String shizituname = thumbnailurl.substring(thumbnailurl.lastIndexOf("/") + 1);
							boolean isexit = new File(path + shizituname).exists();
							if (isexit) {
								path = path + shizituname;
							} else {
								path = network.downPic(path, thumbnailurl);
							}
						}
					} catch (Exception ex) {
						path = null;
					}
				}
			}
			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			Object tag = mView.getTag();
			// If the view's tag changed while loading, the row now shows another house, so this
			// result is dropped.
			if (tag != null && !tag.toString().equals(mUrl)) {
				mView = null;
				return;
			}
			// Results of 5 characters or fewer count as failure. A result without "/tuitui99" is
			// passed to ImageUtil together with the cache directory.
			if (result != null && result.length() > 5) {
				if (result.contains("/tuitui99")) {
					ImageUtil.setImages(result, mView, R.drawable.default2);
				} else {
					ImageUtil.setImages(network.privateFilePath + "/tuitui99/Thumbnail/", mView, result,
							R.drawable.default2);
				}
			} else {
				mView.setImageResource(R.drawable.default2);
			}
			mView = null;
			super.onPostExecute(result);
		}
	}
}
