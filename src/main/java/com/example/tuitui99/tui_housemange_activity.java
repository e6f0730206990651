/*
 * Shows the signed-in user's own property listings for either sale or rent, fetched page by page
 * from the web service, and lets the user filter, edit, delete and multi-select them. onCreate
 * wires the title tabs, the pull-to-refresh swipe list and the filter data, then getData starts
 * GetDataTask. GetDataTask posts the filters to "my/data/", saveHouseList turns the returned JSON
 * into maps in allhouseList, and getHouseData splits those by PushToday and copies the chosen
 * subset into houseList, which MyAdapter renders. The shared state is TabArr (filters), book
 * (page), sort/tableStr (sale or rent), ServiceID (row targeted by the swipe menu) and CheckHIDMap
 * (selected IDs). The swipe menu's edit action caches the full record in the local database before
 * opening the editor, and delete reloads the list from the server.
 */
package com.example.tuitui99;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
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
import android.widget.Toast;

import com.example.pulltorefreshscrollview.refresh.PullToRefreshBase;
import com.example.pulltorefreshscrollview.refresh.PullToRefreshMenuView;
import com.example.pulltorefreshscrollview.refresh.SwipeMenu;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuCreator;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuItem;
import com.example.pulltorefreshscrollview.refresh.SwipeMenuListView;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.webservice.PublicBeen;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own pull-to-refresh listener, so pulling either way on the list calls
 * onPullDownToRefresh or onPullUpToRefresh, and both start a GetDataTask.
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ViewHolder", "ShowToast" })
public class tui_housemange_activity extends Activity implements PullToRefreshBase.OnRefreshListener<SwipeMenuListView> {

	private LinearLayout right_ll, left_ll, ll_topchange, ll_community,
			ll_listview, ll_housetype, ll_isexehouse, ll_managebuttom;
	private TextView center_text, leftbtn, rightbtn,
			Community, houseType, isexehouse;
	private ImageView leftimg, rightimg;
	private RadioGroup house_btnGroup;
	private RadioButton check_left, check_right;
	private PopupWindow popwindow;

	private MyAppData myApp;
	private ServiceCheck network;
	private SharedPreferences guideInfo;
	private SqlInterface dbHelper;

	private MyAdapter mAdapter;
	// MyAdapter keeps this exact list object as its data, so getHouseData clears and refills it in
	// place. Reassigning the field would leave the adapter showing the old list.
	private List<Map<String, Object>> houseList = new ArrayList<Map<String, Object>>();
	// Holds every row loaded so far across pages. saveHouseList clears it only when book is 1, so
	// later pages are appended.
	private List<Map<String, Object>> allhouseList = new ArrayList<Map<String, Object>>();// 全部房源
	// exehouseList and unexehouseList are rebuilt from allhouseList on each getHouseData call:
	// rows with PushToday above 0 go to the first, all others to the second.
	private List<Map<String, Object>> exehouseList = new ArrayList<Map<String, Object>>();// 已推荐
	private List<Map<String, Object>> unexehouseList = new ArrayList<Map<String, Object>>();// 未推荐
	// Filled from the response's "comms" array, with a synthetic first entry whose Community_ID is
	// "0" and whose Nums is empty.
	private List<Map<String, Object>> commList = new ArrayList<Map<String, Object>>();
	// Both typeList and exeList hold maps with "name" (shown text) and "value" (stored filter)
	// keys, built from config string arrays in initTopChangeDatas.
	private List<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> exeList = new ArrayList<Map<String, Object>>();
	// Used as a set of selected row IDs, with key and value both the ID string. Nothing in this
	// class clears it, so selections survive filter changes and reloads.
	private Map<String, Object> CheckHIDMap = new HashMap<String, Object>();
	// Dialog
	private LoadingDialog mLoadingDialog;
	private PullToRefreshMenuView refreshlistview;
	private SwipeMenuListView swipeMenuListView;
	private String lasttime = "";
	private String Mode = "down";
	// "3" selects rent and table ff_rent. Every other value is normalised by rentsale to "6",
	// which selects sale and ff_second_sale. It also decides the price unit and whether a unit
	// price is shown.
	private String sort = "6";
	private String tableStr = "ff_second_sale";
	private String Tags = "";
	// Index 0 is the community ID ("" means none). Index 1 is the house type value in the form
	// "a&b": the part after "&" is sent as the first request parameter and the part before it as
	// HType. Index 2 is the push filter ("1", "2" or anything else).
	private String[] TabArr = { "", "", "", "", "", "", "" };// 0:小区 1:房源类型 2:推送情况

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ListView lv_list = null;
	private int type = 0;
	private String Housetype = "";
	// Request code used when the refresh screen is started from MetRefushData.
	public final static int RESULT_EXE_REFUSH_OK = -16776957;
	// ID of the row whose swipe menu was used last. GetDetailDataTask and DelHouseTask read it on
	// their background threads.
	private String ServiceID = "";
	private String localID = "";
	private Handler handler = new Handler();
	private String erro = "";
	// Page number sent with each list request. A value of 1 makes saveHouseList replace
	// allhouseList instead of appending to it.
	private int book = 1;
	private WebServiceCheck wNetwork;
	// Set when getData is re-entered from the network error listener, so no second loading dialog
	// is created. setadapter clears it once the dialog is dismissed.
	private boolean reStartGetTag = false;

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
		// The custom title feature must be requested before the content view is set. setFeatureInt
		// further down can only run after setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_housemanage_activity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		guideInfo = getSharedPreferences("guide_info", Context.MODE_PRIVATE);
		myApp = (MyAppData) this.getApplication();
		// Registers this activity in the application-wide activity list held by MyAppData.
		MyAppData.getInstance().addActivity(this);
		network = myApp.getServiceCheck();
		// Falls back to a fresh ServiceCheck when the application has none cached.
		if (network == null) {
			network = new ServiceCheck(tui_housemange_activity.this);
		}
		dbHelper = new SqlInterface(tui_housemange_activity.this);
		Intent intent = this.getIntent();
		// A SortStr extra overrides the default "6". It must be numeric, because getTopView passes
		// sort to Integer.parseInt.
		if (intent != null) {
			if (intent.getStringExtra("SortStr") != null) {
				sort = intent.getStringExtra("SortStr");
			}
		}

		// The order matters here. getTopView needs sort already set. findviews creates
		// swipeMenuListView and mAdapter, which setlistViewMenu uses. initTopChangeDatas must fill
		// typeList before it is read just below.
		getTopView();
		findviews();
		houseList.clear();
		exehouseList.clear();
		unexehouseList.clear();
		allhouseList.clear();

		imageinitcache();
		setlistViewMenu();
		initTopChangeDatas();
		// The first type entry is the default filter. TabArr[1] must be set before any GetDataTask
		// runs, because that task only sends a request when the value contains "&".
		TabArr[1] = typeList.get(0).get("value").toString();
		houseType.setText(typeList.get(0).get("name").toString());
		// 获取数据
		getData();

	}

	// When a connection is detected, shows a loading dialog (skipped on a retry) and runs
	// GetDataTask. Otherwise it registers a listener that marks the call as a retry and calls
	// getData again, then calls checkCommunityData with mode 0.
	private void getData() {
		// 检测网络可用性
		boolean netFlag = ServiceCheck.detect(this);
		if (netFlag) {
			// 请求数据
			if (!reStartGetTag) {
				// Replaces mLoadingDialog. setadapter later dismisses whichever dialog is stored
				// here.
				mLoadingDialog = new LoadingDialog(tui_housemange_activity.this);
				mLoadingDialog.setMessage("数据加载中");
				mLoadingDialog.show();
			}
			new GetDataTask().execute();
		} else {
			network.setListener(new WebServiceCheck.LoadErrorListener() {
				@Override
				public void onLoadError() {
					reStartGetTag = true;
					getData();
				}
			});
			network.checkCommunityData(tui_housemange_activity.this, 0);
		}

	}

	private void initTopChangeDatas() {
		typeList = config_oftenFunction
				.stringArrToList(config_stringarray.HouseType3);
		exeList = config_oftenFunction
				.stringArrToList(config_stringarray.ExeSituation);

	}

	// Image loader options: default2 is used for empty or failed URIs, disc caching is on, RGB_565
	// uses 2 bytes per pixel, and the fade-in takes 300 ms.
	private void imageinitcache() {
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default2)
				.showImageOnFail(R.drawable.default2).resetViewBeforeLoading(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	// Builds the two swipe actions in a fixed order. Edit gets menu index 0 and delete gets index
	// 1, which is what the switch in listenerClickEvent relies on.
	private void setlistViewMenu() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem editItem = new SwipeMenuItem(
						getApplicationContext());
				editItem.setBackground(new ColorDrawable(Color.rgb(
						0x84, 0xCC, 0xC9)));
				// Converts the width to pixels for the current screen. For example, at a density
				// of 2.0, 60 dp becomes 120 px.
				editItem.setWidth(dp2px(60));
				editItem.setTitle("编辑");
				editItem.setTitleSize(18);
				editItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(editItem);

				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color
						.rgb(0xf6, 0xb3, 0x7f)));
				deleteItem.setWidth(dp2px(60));
				deleteItem.setTitle("删除");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};
		swipeMenuListView.setMenuCreator(creator);
		listenerClickEvent();
	}

	private void listenerClickEvent() {
		swipeMenuListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
												   int index) {
						// position indexes houseList, because the list adapter is backed by it.
						ServiceID = houseList.get(position).get("ID")
								.toString();
						switch (index) {
							// 编辑
							case 0:
								// 编辑之前，先更新数据到本地数据库做个缓存；
								if (ServiceID.length() > 0) {
									// Edit first downloads the full record and stores it locally.
									// GetDetailDataTask then opens the editor with the local row
									// ID.
									new GetDetailDataTask().execute();
								}
								break;
							// 删除
							case 1:
								AlertDialog.Builder builder = new AlertDialog.Builder(
										tui_housemange_activity.this);
								builder.setTitle("");
								builder.setMessage("确认要删除该房源？");
								// The negative button carries the delete action and the positive
								// button only closes the dialog.
								builder.setNegativeButton("删除",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
															int which) {
												dialog.dismiss();
												deleteHouse();
											}
										});
								builder.setPositiveButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog,
															int which) {
												dialog.dismiss();
											}
										});
								builder.create().show();
								break;
						}
						return false;
					}
				});
		// 监听左滑事件
		swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
				// While a row is being swiped sideways, pull-to-refresh is turned off and parent
				// interception is blocked, so the gesture stays with the swipe menu. onSwipeEnd
				// restores both.
				refreshlistview.setPullRefreshEnabled(false);
				swipeMenuListView.requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onSwipeEnd(int position) {
				refreshlistview.setPullRefreshEnabled(true);
				swipeMenuListView.requestDisallowInterceptTouchEvent(false);
			}
		});
	}

	// 删除房源信息
	private void deleteHouse() {
		// With a server ID, the page is reset to 1 before deleting, so the reload after a
		// successful delete replaces the whole list. Without one, the current data is only
		// re-filtered.
		if (ServiceID.length() > 0) {
			book = 1;
			new DelHouseTask().execute();
		} else {
			getHouseData();
		}

	}

	// Ends a load cycle. The retry flag is cleared only when a dialog was actually showing, then
	// the refresh indicator is stopped and the list redrawn.
	private void setadapter() {
		if (mLoadingDialog != null) {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
				reStartGetTag = false;
			}
		}
		refreshlistview.onRefreshComplete();
		mAdapter.notifyDataSetChanged();
	}

	// Re-partitions allhouseList and applies the push filter, with no network call. An empty
	// PushToday counts as 0, so "" goes to the unpushed list and "3" to the pushed one. A
	// non-numeric value throws NumberFormatException, and every row needs a PushToday key.
	private void getHouseData() {
		houseList.clear();
		exehouseList.clear();
		unexehouseList.clear();
		for (int i = 0; i < allhouseList.size(); i++) {
			String pushToday = allhouseList.get(i).get("PushToday").toString();
			if (Integer.parseInt(pushToday.length() > 0 ? pushToday : "0") > 0) {
				exehouseList.add(allhouseList.get(i));
			} else {
				unexehouseList.add(allhouseList.get(i));
			}
		}
		// 推送情况
		if (TabArr[2].equals("1")) {
			houseList.addAll(exehouseList);
		} else {
			if (TabArr[2].equals("2")) {
				houseList.addAll(unexehouseList);
			} else {
				houseList.addAll(allhouseList);
			}
		}
		setadapter();
	}

	// Parses one page of rows into allhouseList. An empty array leaves the list unchanged, even on
	// page 1. Each row gets ServiceID copied from ID ("-1" if absent), the current UID, and
	// Feature copied from tag. optString returns "" for a missing tag, so Feature is always
	// written.
	private void saveHouseList(String listStr) {
		if (listStr != null) {
			JSONArray lists;
			try {
				lists = new JSONArray(listStr);
				if (lists.length() > 0) {
					if (book == 1) {
						allhouseList.clear();
					}
					for (int i = 0; i < lists.length(); i++) {
						JSONObject data = lists.getJSONObject(i);
						data.put("ServiceID", data.optString("ID", "-1"));
						data.put("UID", network.UID);
						if (data.optString("tag") != null) {
							data.put("Feature", data.optString("tag"));
						}
						Map<String, Object> Md = JsonUtil
								.parseJsonObjectStrToMap(data.toString());
						allhouseList.add(Md);
					}
				}
			} catch (JSONException e) {
				// A malformed element stops the loop, so rows parsed before it stay in
				// allhouseList.
				e.printStackTrace();
			}
		}
	}

	// Looks up the filter bar views and sets up the refresh list. Pull-up loading is on, loading
	// on scroll is off, and the adapter is bound to houseList.
	private void findviews() {
		ll_topchange = (LinearLayout) findViewById(R.id.ll_topchange);
		ll_community = (LinearLayout) findViewById(R.id.ll_community);
		ll_listview = (LinearLayout) findViewById(R.id.ll_listview);
		Community = (TextView) findViewById(R.id.Community);
		ll_housetype = (LinearLayout) findViewById(R.id.ll_housetype);
		houseType = (TextView) findViewById(R.id.houseType);
		ll_isexehouse = (LinearLayout) findViewById(R.id.ll_isexehouse);
		ll_managebuttom = (LinearLayout) findViewById(R.id.ll_managebuttom);
		isexehouse = (TextView) findViewById(R.id.isexehouse);

		refreshlistview = (PullToRefreshMenuView) findViewById(R.id.listView);
		// 设置是否可以上拉加载
		refreshlistview.setPullLoadEnabled(true);
		// 设置是否滚动到底部自动加载
		refreshlistview.setScrollLoadEnabled(false);
		refreshlistview.setOnRefreshListener(this);
		swipeMenuListView = refreshlistview.getRefreshableView();
		swipeMenuListView.setMoveTouchEnable(true);
		swipeMenuListView.setVerticalScrollBarEnabled(false);
		swipeMenuListView.setFastScrollEnabled(false);
		mAdapter = new MyAdapter(getApplication(), houseList);
		swipeMenuListView.setAdapter(mAdapter);
		refreshlistview.onRefreshComplete();
	}

	// Replaces the plain title with the sale/rent radio group. The initial check follows sort (3
	// checks the right button), and a tab change resets every filter and reloads from page 1.
	private void getTopView() {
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
		center_text.setVisibility(View.GONE);
		right_ll.setVisibility(View.GONE);
		center_text.setText("我的房源");
		rightbtn.setText("展示");
		rentsale(Integer.parseInt(sort));
		if (Integer.parseInt(sort) == 3) {
			check_left.setChecked(false);
			check_right.setChecked(true);
		} else {
			check_left.setChecked(true);
			check_right.setChecked(false);
		}

		// On a tab change: switch sale/rent, restore the first house type, clear the community and
		// push filters, return to page 1, empty the cached rows and communities, and fetch again.
		house_btnGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == check_left.getId()) {
							rentsale(6);
						}
						if (checkedId == check_right.getId()) {
							rentsale(3);
						}
						TabArr[1] = typeList.get(0).get("value")
								.toString();
						houseType
								.setText(typeList.get(0).get("name").toString());
						lasttime = "";
						TabArr[0] = "";// 社区
						TabArr[2] = "";
						Community.setText("所有小区");
						isexehouse.setText("推送情况");// 默认
						book = 1;
						allhouseList.clear();
						commList.clear();
						getData();
					}
				});
	}

	// Only 3 selects rent. Any other argument falls back to sale and ff_second_sale.
	private void rentsale(int sort1) {
		sort = "6";
		tableStr = "ff_second_sale";
		if (sort1 == 3) {
			sort = "3";
			tableStr = "ff_rent";
		}
	}

	// Public with a single View parameter, the signature Android uses for handlers named in a
	// layout's android:onClick. It returns to tui_main_activity with a slide animation and
	// finishes this screen.
	public void leftmethod(View v) {
		Intent intent = new Intent();
		intent.setClass(this, tui_main_activity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	// Back opens tui_main_activity and finishes this activity. The method returns false for every
	// key.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(this, tui_main_activity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			finish();
		}
		return false;
	}

	// type tells MyPopupAdapter and OnItemClick which list is shown: 1 communities, 2 house types,
	// 3 push states.
	public void changeCoummity(View v) {
		type = 1;
		showpropupwindow(commList);
	}

	public void changeHouse(View v) {
		type = 2;
		showpropupwindow(typeList);
	}

	public void changeExe(View v) {
		type = 3;
		showpropupwindow(exeList);
	}

	// Requires at least one selected row. The IDs are joined with commas, e.g. selections "12" and
	// "7" give "12,7" in HashMap iteration order, not selection order. HType is the part of
	// TabArr[1] before "&" ("2&5" gives "2") and defaults to "1".
	public void MetRefushData(View v) {
		// 刷新
		if (CheckHIDMap.size() < 1) {
			Toast.makeText(getApplicationContext(), "请先选择房源", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		int HsizeS = CheckHIDMap.size();
		String HIDs = "";
		if (HsizeS > 0) {
			Iterator<String> Hit = CheckHIDMap.keySet().iterator();
			for (; Hit.hasNext();) {
				HIDs += Hit.next() + ",";
			}
			HIDs = HIDs.substring(0, HIDs.length() - 1);
		}
		String htype = "1";
		if (TabArr[1].contains("&")) {
			htype = TabArr[1].split("&")[0];
		}
		Intent intent = new Intent();
		intent.putExtra("HID", HIDs);
		intent.putExtra("TYPE", "refush");
		intent.putExtra("sort", sort);
		intent.putExtra("HType", htype);
		intent.setClass(this, tui_exe_refush_activity.class);
		startActivityForResult(intent, RESULT_EXE_REFUSH_OK);
	}

	// Does the same as MetRefushData, but passes TYPE "exe" and starts the screen without asking
	// for a result.
	public void MetExeHoueData(View v) {
		if (CheckHIDMap.size() < 1) {
			Toast.makeText(getApplicationContext(), "请先选择房源", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		int HsizeS = CheckHIDMap.size();
		String HIDs = "";
		if (HsizeS > 0) {
			Iterator<String> Hit = CheckHIDMap.keySet().iterator();
			for (; Hit.hasNext();) {
				HIDs += Hit.next() + ",";
			}
			HIDs = HIDs.substring(0, HIDs.length() - 1);
		}
		String htype = "1";
		if (TabArr[1].contains("&")) {
			htype = TabArr[1].split("&")[0];
		}
		Intent intent = new Intent();
		intent.putExtra("HID", HIDs);
		intent.putExtra("TYPE", "exe");
		intent.putExtra("sort", sort);
		intent.putExtra("HType", htype);
		intent.setClass(this, tui_exe_refush_activity.class);
		startActivity(intent);
	}

	// Builds a new ListView on each call, backed by MyPopupAdapter over the given list, with
	// OnItemClick handling taps.
	private void initListview(List<Map<String, Object>> data) {
		lv_list = new ListView(this);
		lv_list.setDivider(getResources().getDrawable(R.color.lightgray));
		lv_list.setDividerHeight(1);
		lv_list.setBackgroundResource(R.drawable.prop_whitecorners_bg);
		lv_list.getBackground().setAlpha(255);
		lv_list.setOnItemClickListener(new OnItemClick());
		lv_list.setAdapter(new MyPopupAdapter(this, data));
	}

	// Creates a new popup each time it is shown. The non-null background together with
	// outside-touchable lets a tap outside dismiss it. It drops down under ll_topchange, offset 2
	// px right and 1 px up.
	public void showpropupwindow(List<Map<String, Object>> data) {
		initListview(data);
		popwindow = new PopupWindow(lv_list,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置空的背景图片可点击回收
		popwindow.setOutsideTouchable(true);
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(ll_topchange, 2,
				-1);
	}

	// Caches one full record in the local table and returns its local row ID, or -1 when content
	// is null or not valid JSON. Keys starting with "ext" lose that prefix ("extFloor" becomes
	// "Floor"), while "ext" on its own is kept. ServiceID, Feature (from Tag2) and the three photo
	// fields (from path0 to path2) are then added.
	private int saveHouse(String content) {
		int localID = -1;
		if (content != null) {
			JSONObject Data;
			try {
				Data = new JSONObject(content);
				JSONObject jsonObject = new JSONObject();
				Iterator<String> tmpIt = Data.keys();
				for (; tmpIt.hasNext();) {
					String key;
					key = tmpIt.next();
					String value = Data.getString(key);
					// If both "extX" and "X" exist, the one iterated later overwrites the other.
					if (key.startsWith("ext") && key.length() >3) {
						jsonObject.put(key.substring(3), value);
					} else {
						jsonObject.put(key, value);
					}
				}
				jsonObject.put("ServiceID", Data.optString("ID", "-1"));
				jsonObject.put("Feature", Data.optString("Tag2", ""));
				jsonObject.put("Floorplans", Data.optString("path0", ""));
				jsonObject.put("PhotoInterior", Data.optString("path1", ""));
				jsonObject.put("PhotoOutdoor", Data.optString("path2", ""));
				Map<String, Object> Md = JsonUtil
						.parseJsonObjectStrToMap(jsonObject.toString());
				// downHousePic works on the map version of the record, and its JSON result is what
				// gets stored.
				JSONObject houseData = PublicBeen.downHousePic(network, dbHelper, Md);
				String[][] sql = dbHelper.GetTableKey(tableStr, houseData);
				// Looks for an existing row for this user and server ID. ServiceID is quoted with
				// sqlEscapeString.
				String cxSql = "select _id from " + tableStr + " where UID ="
						+ network.UID + " and ServiceID = "
						+ DatabaseUtils.sqlEscapeString(houseData.optString("ServiceID", "-1"))
						+ " limit 1";
				List<String[]> rsl = dbHelper.selectListData(cxSql);
				if (rsl.size() > 0) {
					String rowID = rsl.get(0)[0];
					String[] sqlParames1 = { houseData.optString("ServiceID", "") };
					dbHelper.update(tableStr, "ServiceID = ?", sqlParames1, sql);
					// On update, the existing _id is returned, not the update count, so the caller
					// always gets a row ID.
					return Integer.parseInt(rowID);
				} else {
					return (int) dbHelper.insertData(tableStr, sql);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return localID;
	}

	public void rightmethod(View v) {
	}

	// Converts dp to whole pixels for the current display density, with the fraction truncated by
	// the int cast.
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	// With fewer than 10 rows showing, a pull-down fetches the next page instead of reloading. For
	// example, 7 rows at book 1 request book 2. Otherwise book is reset to 1 and the list is
	// replaced.
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {
		Mode = "down";
		if (houseList.size() < 10) {
			Mode = "up";
			book += 1;
		} else {
			book = 1;
		}
		new GetDataTask().execute();
	}

	// Raises the page number, so saveHouseList appends the next page to allhouseList.
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<SwipeMenuListView> refreshView) {
		Mode = "up";
		book += 1;
		new GetDataTask().execute();
	}

	// 获取详细录入信息
	private class GetDetailDataTask extends AsyncTask<Void, String, Integer> {
		String err = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_housemange_activity.this);
			mLoadingDialog.setMessage("正在同步数据");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int flag = 0;
			Object[] Parames = { sort, 0, ServiceID, 0 };
			flag = network.UpWebPublicData(
					"my/post/", Parames, null);
			if (flag == 1) {
				flag = saveHouse(network.content);
			} else {
				flag = -1;
				err = network.errInfo;
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			// On success, opens tui_addhouse_activity with sort and the local row ID. A result of
			// -1 shows the server message if it is longer than one character, otherwise a default
			// text.
			if (result > -1) {
				Intent intent = new Intent();
				Bundle bd = new Bundle();
				bd.putString("sort", sort);
				bd.putString("localID", String.valueOf(result));
				intent.putExtras(bd);
				intent.setClass(tui_housemange_activity.this, tui_addhouse_activity.class);
				startActivity(intent);
			} else {
				config_oftenFunction.ToastFunction(
						tui_housemange_activity.this, err.length()>1 ? err : "房源同步失敗");
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		}

	}

	/**
	 * 获取筛选信息
	 *
	 */
	private class GetDataTask extends AsyncTask<Void, String, Integer> {
		private String content = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... arg0) {
			int flag = 0;
			String CID = "0";
			// With no community selected, "0" is sent.
			if (!TabArr[0].isEmpty() && TabArr[0].length() > 0) {
				CID = TabArr[0];
			}
			if (TabArr[1].contains("&")) {
				// Sends the part of the type value after "&", sort, three fixed values, the
				// community ID, an empty string and the page number.
				Object[] Parames = { TabArr[1].split("&")[1],sort, "0", "1", "0", CID,
						"", book };
				flag = network.UpWebPublicData(
						"my/data/", Parames, new HashMap<String, Object>());
			}

			if (flag == 1) {
				content = network.content;
			}
			return flag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Only a result of 1 touches the stored data. An empty response body on page 1 empties
			// allhouseList.
			if (result == 1) {
				Map<String, Object> parseMap = JsonUtil
						.parseJsonObjectStrToMap(content);
				if (parseMap != null && parseMap.get("list") != null) {
					saveHouseList(parseMap.get("list").toString());
				}
				if (content != null) {
					if (content.equals("")) {
						if (book == 1) {
							allhouseList.clear();
						}
					}
				}
				// Rebuilds the community list with the synthetic first entry of ID "0". Choosing
				// it sets TabArr[0] to "0", which sends the same CID as no selection.
				if (parseMap != null && parseMap.get("comms") != null) {
					commList.clear();
					Map<String, Object> allcomm_item = new HashMap<>();
					allcomm_item.put("Community_ID", "0");
					allcomm_item.put("Nums", "");
					allcomm_item.put("Community", "全部小区");
					commList.add(allcomm_item);
					commList.addAll(JsonUtil
							.parseJsonArrayStrToListForMaps(parseMap.get(
									"comms").toString()));
				}
				network.checkCommunityData(tui_housemange_activity.this, 1);
			}
			// Runs for every result, so the dialog and refresh indicator are closed even after a
			// failed request.
			getHouseData();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			refreshlistview.onRefreshComplete();
		}
	}

	// 删除房源信息
	private class DelHouseTask extends AsyncTask<Void, String, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_housemange_activity.this);
			mLoadingDialog.setMessage("正在同步数据");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int flag = 0;
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("DIDs", ServiceID);
			data.put("rentsale", sort);
			flag = network.UpWebPublicData(
					"my/data/del", null, data);
			return flag;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			if (result == 1) {
				new GetDataTask().execute();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

	// Renders houseList rows. mDataA is the same object as houseList, so notifyDataSetChanged is
	// enough after getHouseData refills it.
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<Map<String, Object>> mDataA = new ArrayList<Map<String, Object>>();
		private Context mContext = null;

		public MyAdapter(Context context, List<Map<String, Object>> data) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			mDataA = data;
		}

		public int getCount() {
			return mDataA.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public final class ViewHolder {
			public TextView TitleString;
			public TextView RoomSquare;
			public TextView communityName;
			public TextView Totalvalue;
			public TextView TotalString;
			public TextView menban;
			public TextView singleprice;
			public ImageView share_wx_img;
			public TextView tv_mark1;
			public TextView tv_mark2;
			public TextView tv_mark3; // 标签
			public TextView tv_mark4;
			public ImageView Thumbnail; // 图片等
			public ImageView isduotu;
			public TextView isExe; // 是否已经推送
			public ImageView img_check; // 选择框
		}

		/**
		 * Recycled rows keep their old state, so visibility, the thumbnail and the check image are
		 * reset before each row is bound.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			// ViewHolder是一个内部类，定义了每一条数据中都应该包含的视图
			ViewHolder holder = null;
			String Detail = "";
			final String Id;
			String TitleStr = "";
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.html_housemanage_activity_item,
						null);
				holder.TitleString = (TextView) convertView
						.findViewById(R.id.TitleString);
				holder.RoomSquare = (TextView) convertView
						.findViewById(R.id.RoomSquare);
				holder.communityName = (TextView) convertView
						.findViewById(R.id.communityName);
				holder.Totalvalue = (TextView) convertView
						.findViewById(R.id.Totalvalue);
				holder.TotalString = (TextView) convertView
						.findViewById(R.id.TotalString);
				holder.singleprice = (TextView) convertView
						.findViewById(R.id.singleprice);
				holder.isExe = (TextView) convertView.findViewById(R.id.isExe);
				holder.img_check = (ImageView) convertView
						.findViewById(R.id.img_check);
				holder.tv_mark1 = (TextView) convertView
						.findViewById(R.id.tv_mark1);
				holder.tv_mark2 = (TextView) convertView
						.findViewById(R.id.tv_mark2);
				holder.tv_mark3 = (TextView) convertView
						.findViewById(R.id.tv_mark3);
				holder.tv_mark4 = (TextView) convertView
						.findViewById(R.id.tv_mark4);
				holder.Thumbnail = (ImageView) convertView
						.findViewById(R.id.Thumbnail);

					convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.isExe.setVisibility(View.GONE);
			holder.img_check.setVisibility(View.GONE);

			// Topic must be a String. Titles over 15 characters are cut, so a 20-character topic
			// shows its first 15 plus an ellipsis.
			TitleStr = (String) mDataA.get(position).get("Topic");
			if (TitleStr.length() > 15) {
				TitleStr = TitleStr.subSequence(0, 15) + "……";
			}
			holder.TitleString.setText(TitleStr); // 房屋标题
			holder.TitleString.setSelected(true);
			holder.communityName.setText((String) mDataA.get(position).get(
					"Community")); // 小区名字
			// Combines the two getRoom values read from Room with Square and the ㎡ unit.
			Detail = mDataA.get(position).get("Room").toString();
			Detail = config_oftenFunction.getRoom(Detail, "shi") + "室"
					+ config_oftenFunction.getRoom(Detail, "ting") + "厅  "
					+ mDataA.get(position).get("Square").toString() + "㎡";

			holder.RoomSquare.setText(Detail); // 房屋信息
			holder.Totalvalue.setText((String) mDataA.get(position).get("Total")); // 总价

			// Sale prices are labelled in 万元 and rent prices in 元.
			holder.TotalString.setText(sort.equals("6") ? "万元" :"元");
			holder.Thumbnail.setImageResource(R.drawable.default2);

			// With an ID but no Thumbnail, the path is built from Date. "YYYY-MM-DD hh:mm" splits
			// to "YYYY-MM-DD", substring(2) gives "YY-MM-DD", and the dashes become slashes, so
			// sort 6 and ID 123 give "6/YY/MM/DD/123.jpg".
			Id = mDataA.get(position).get("ID").toString();
			String imgpath = mDataA.get(position).get("Date").toString();
			Detail = "";
			if (!Utils.isEmpty(Id)
					&& Utils.isEmpty(mDataA.get(position).get("Thumbnail")
					.toString())) {
				// A Date of four characters or fewer yields an empty path, which AsyncViewTask
				// shows as the default image.
				if (imgpath.length() > 4) {
					imgpath = (imgpath.split(" "))[0];
					imgpath = imgpath.substring(2, imgpath.length())
							.replaceAll("-", "/");
					imgpath = sort + "/" + imgpath + "/" + Id + ".jpg";
				} else {
					imgpath = "";
				}
				Detail = imgpath;
			} else {
				Detail = mDataA.get(position).get("Thumbnail").toString();
			}
			// The path is stored as the view tag. AsyncViewTask compares it on completion to drop
			// results for a row that has since been recycled.
			holder.Thumbnail.setTag(Detail);
			new AsyncViewTask(mContext, null)
					.execute(new ImageView[] { holder.Thumbnail });

			// The unit price is shown only for sales with an area above 0. For example, Total 120
			// (万元) over Square 80 gives 120 × 10000 / 80 = 15000 元/㎡. A blank Total or Square
			// counts as "0".
			holder.singleprice.setVisibility(View.INVISIBLE);
			if (sort.equals("6")) {
				String Total = mDataA.get(position).get("Total").toString();
				String square = mDataA.get(position).get("Square").toString();
				Total = Utils.isEmpty(Total) ? "0" : Total;
				square = Utils.isEmpty(square) ? "0" : square;
				holder.singleprice.setVisibility(Double.parseDouble(square) > 0 ? View.VISIBLE : View.INVISIBLE);
				double singleprice = Double
						.parseDouble(Total)
						* 10000
						/ Double.parseDouble(square);
				singleprice = Utils.parseDecimalDouble2(singleprice);
				holder.singleprice.setText(singleprice + "元/㎡");
			}

			// Feature is split into up to four tag labels. A space-separated value without commas
			// is converted first, so "a b c" becomes "a,b,c" and shows three labels. Five or more
			// parts match no branch, so every label stays hidden.
			String Feature = mDataA.get(position).get("Feature").toString();
			holder.tv_mark1.setVisibility(View.GONE);
			holder.tv_mark2.setVisibility(View.GONE);
			holder.tv_mark3.setVisibility(View.GONE);
			holder.tv_mark4.setVisibility(View.GONE);
			if (!Utils.isEmpty(Feature)) {
				if (!Feature.contains(",") && Feature.contains(" ")) {
					Feature = Feature.trim().replaceAll(" ", ",");
				}
				if (Feature.contains(",")) {
					if (Feature.split(",").length == 1) {
						holder.tv_mark1
								.setText(Feature.split(",")[0]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.GONE);
						holder.tv_mark3.setVisibility(View.GONE);
						holder.tv_mark4.setVisibility(View.GONE);
					}
					if (Feature.split(",").length == 2) {
						holder.tv_mark1
								.setText(Feature.split(",")[0]);
						holder.tv_mark2
								.setText(Feature.split(",")[1]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.VISIBLE);
						holder.tv_mark3.setVisibility(View.GONE);
						holder.tv_mark4.setVisibility(View.GONE);
					}
					if (Feature.split(",").length == 3) {
						holder.tv_mark1
								.setText(Feature.split(",")[0]);
						holder.tv_mark2
								.setText(Feature.split(",")[1]);
						holder.tv_mark3
								.setText(Feature.split(",")[2]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.VISIBLE);
						holder.tv_mark3.setVisibility(View.VISIBLE);
						holder.tv_mark4.setVisibility(View.GONE);
					}
					if (Feature.split(",").length == 4) {
						holder.tv_mark1
								.setText(Feature.split(",")[0]);
						holder.tv_mark2
								.setText(Feature.split(",")[1]);
						holder.tv_mark3
								.setText(Feature.split(",")[2]);
						holder.tv_mark4
								.setText(Feature.split(",")[3]);
						holder.tv_mark1.setVisibility(View.VISIBLE);
						holder.tv_mark2.setVisibility(View.VISIBLE);
						holder.tv_mark3.setVisibility(View.VISIBLE);
						holder.tv_mark4.setVisibility(View.VISIBLE);
					}
				} else {
					holder.tv_mark1.setText(Feature);
					holder.tv_mark1.setVisibility(View.VISIBLE);
					holder.tv_mark2.setVisibility(View.GONE);
					holder.tv_mark3.setVisibility(View.GONE);
					holder.tv_mark4.setVisibility(View.GONE);
				}
			}
			// 判断是否推送
			int baiduEX = 0;
			String exetag = mDataA.get(position).get("PushToday").toString();
			if (exetag.length() > 0) {
				baiduEX = Integer
						.parseInt(mDataA.get(position).get("PushToday").toString());
			}
			if (baiduEX > 0) {
				holder.isExe.setVisibility(View.VISIBLE);
			}
			// The check image is taken from CheckHIDMap on every bind, so recycled rows show the
			// correct selection.
			holder.img_check.setVisibility(View.VISIBLE);
			holder.img_check.setImageResource(R.drawable.check_active_bj_off);
			if (CheckHIDMap.get(mDataA.get(position).get("ID").toString()) != null) {
				holder.img_check.setImageResource(R.drawable.check_active_bj_on);
			}

			final ViewHolder finalHolder = holder;
			// Tapping the row or its thumbnail toggles the row's ID in CheckHIDMap and swaps the
			// check image. finalHolder and position are captured for this bound row.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (CheckHIDMap.get(mDataA.get(position).get("ID").toString()) == null) {
						if (mDataA.get(position).get("ID") == null) {
							Toast.makeText(tui_housemange_activity.this, "房源异常，请刷新重试", Toast.LENGTH_SHORT).show();
							return;
						}
						finalHolder.img_check.setImageResource(R.drawable.check_active_bj_on);
						CheckHIDMap.put(mDataA.get(position).get("ID").toString(), mDataA.get(position).get("ID").toString());
					} else {
						finalHolder.img_check.setImageResource(R.drawable.check_active_bj_off);
						CheckHIDMap.remove(mDataA.get(position).get("ID").toString());
					}
				}
			};
			convertView.setOnClickListener(listener);
			finalHolder.Thumbnail.setOnClickListener(listener);
			return convertView;
		}
	}

	// Resolves a thumbnail off the UI thread and sets it on the view. The constructor arguments
	// are ignored.
	public class AsyncViewTask extends AsyncTask<ImageView, Integer, String> {
		private ImageView mView;
		private Object mTag;
		int progress = -1;
		private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

		public AsyncViewTask(Context mContext, String imgUrl) {
		}

		@Override
		protected String doInBackground(ImageView... imageViews) {
			// A tag containing "/tuitui99" is treated as a local path and returned unchanged.
			// Otherwise the file name after the last "/" is looked up in the thumbnail directory
			// and downloaded through network.downPic when missing. Any exception yields null.
			mView = imageViews[0];
			mTag = mView.getTag();
			if (mView.getTag() != null) {
				String urlStr = mView.getTag().toString();
				if (urlStr != null) {
					try {
						String filePath = "";
						if (urlStr.contains("/tuitui99")) {
							return urlStr;
						}
						filePath = "/data/data/com.example.tuitui99/files" + "/tuitui99/Thumbnail/";
						String fileName = urlStr.substring(urlStr
								.lastIndexOf("/") + 1);
						File file = new File(filePath + fileName);
						if (file.exists()) {
							return filePath + fileName;
						} else {
							filePath = network.downPic(filePath, urlStr);
						}
						return filePath;
					} catch (Exception e) {
						return null;
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			Object tag = mView.getTag();
			// Null-safe check that the tag still matches the value read when the task began. If it
			// differs, the view now shows another row and the result is dropped.
			if (tag == null ? mTag != null : !tag.equals(mTag)) {
				mView = null;
				super.onPostExecute(result);
				return;
			}
			// Results of five characters or fewer show the default image. A path containing
			// "/tuitui99" is loaded directly, and any other result is passed as a name relative to
			// the thumbnail directory.
			if (result != null && result.length() > 5) {
				if (result.contains("/tuitui99")) {// 如果没有更新图片，则本地有存放；
					ImageUtil.setImages(result, mView, R.drawable.default2);
				} else {
					ImageUtil.setImages(
							"/data/data/com.example.tuitui99/files" + "/tuitui99/Thumbnail/", mView,
							result, R.drawable.default2);
				}
			} else {
				mView.setImageResource(R.drawable.default2); // 没有下载到就加载默认地址
			}
			mView = null;
			super.onPostExecute(result);
		}

	}

	// Applies the choice from the open popup according to type. Communities longer than 5
	// characters are shortened to 4 plus "...", so "ABCDEFG" shows "ABCD...". Community and type
	// changes reload from page 1. A push-state change only re-filters the data already loaded.
	class OnItemClick implements AdapterView.OnItemClickListener { // 点击监听器
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (type == 1) {
				String CommName = commList.get(position).get("Community")
						.toString();
				if (CommName.length() > 5) {
					CommName = CommName.subSequence(0, 4) + "...";
				}
				Community.setText(CommName);
				TabArr[0] = commList.get(position).get("Community_ID").toString();
				book = 1;
				allhouseList.clear();
				// The selected entry is read before commList is cleared. The next response's
				// "comms" array refills it.
				commList.clear();
				getData();

			}
			if (type == 2) {
				String name = typeList.get(position).get("name").toString();
				houseType.setText(name);
				TabArr[1] = typeList.get(position).get("value").toString();
				TabArr[0] = "";// 社区
				TabArr[2] = "";// 推送情况
				Community.setText("所有小区");
				isexehouse.setText("推送情况");
				book = 1;
				allhouseList.clear();
				commList.clear();
				getData();
			}
			if (type == 3) {
				String name = exeList.get(position).get("name").toString();
				isexehouse.setText(name);
				TabArr[2] = exeList.get(position).get("value").toString();
				getHouseData();
			}
			// Closes the popup after every tap, including taps that start a reload.
			popwindow.dismiss();
		}
	}

	// Binds popup rows from whichever list is shown. For communities, the text is
	// "Community(Nums)", except for names containing 全部, which show the name alone because the
	// synthetic entry has an empty Nums.
	class MyPopupAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;
		private List<Map<String, Object>> data;

		public MyPopupAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			mInflater = LayoutInflater.from(this.context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(tui_housemange_activity.this,
						R.layout.prop_tem, null);
				holder = new ViewHolder();
				holder.itemtext = (TextView) convertView
						.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 填入显示内容
			if (type == 1) {
				holder.itemtext.setText(data.get(position).get("Community")
						.toString()
						+ "("
						+ data.get(position).get("Nums").toString() + ")");
				if (data.get(position).get("Community").toString().contains("全部")) {
					holder.itemtext.setText(data.get(position).get("Community")
							.toString());
				}
			} else {
				holder.itemtext.setText(data.get(position).get("name")
						.toString());
			}
			return convertView;
		}

		class ViewHolder {
			TextView itemtext;
		}
	}

}
