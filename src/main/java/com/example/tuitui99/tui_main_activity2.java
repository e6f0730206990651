/*
 * Acts as the signed-in agent's home screen: it reads cached login state into the shared
 * ServiceCheck held by the application, shows a header, and shows six draggable grids of shortcut
 * tiles. onCreate must assign the views in findviews before setAdapters, onDraglisteners and
 * onClicklisteners use them. initdata draws the cached data first, then fetches the "my" profile
 * on a worker thread, writes it into network and posts the result code to handler1, which
 * refreshes the header on the main thread. Tile taps are routed by label text through toAction,
 * which checks login and profile completeness. Each user's tile order is saved in the "guide_info"
 * preferences.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.hb.MainActivity;
import com.example.hb.dialog.CommonDialog;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.api.UpdateManager;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.DownPicBeen;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_networkTools;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.customView.DragGridView;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.mainfloatwindow.ScreenUtils;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.SharePageUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.MyService;
import com.example.tuitui99.webservice.PublicBeen;
import com.example.tuitui99.webservice.ServiceCheck;
import com.example.tuituivr.vr_main_activity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ToastUtil;
import com.tencent.bugly.beta.Beta;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every network call from a worker thread locks the shared network object, so the content read
 * straight after a call belongs to that call.
 */
public class tui_main_activity2 extends Activity {

	/**
	 * Filled by setMianDatas from network.PushRestNum and network.TestTime, with a unit suffix
	 * added, for example "12" becomes "12套".
	 */
	private TextView pushNum, testtime;
	private ImageView photo;
	private Button btn_debug;
	/**
	 * Used twice: checkUpdata reads its rank, and the upgrade dialog calls checkUpdate on it.
	 */
	private UpdateManager manager;
	private LinearLayout ll_buy_group;
	private TextView groupname;
	/**
	 * Shown or hidden on the main thread by getAutoCallData, according to the sign of the
	 * remaining days.
	 */
	private TextView autocalldays,autocalldays_bo;
	/**
	 * ButterKnife.bind in onCreate fills these annotated fields, which is why they are not
	 * private.
	 */
	@BindView(R.id.tiptext)
	TextView tiptext;
	@BindView(R.id.tipnum)
	TextView tipnum;
	/**
	 * Shows "未填写" for a logged-in user with no name and the real name once one is known; tapping
	 * it opens login or profile editing.
	 */
	private TextView username; // 用户名
	/**
	 * Holds no popup in the code of this class.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * Each grid is paired with the list and adapter that share its prefix: kj, more, kj2, nh, rw
	 * or bg.
	 */
	private DragGridView kuaijie_draggridview, newhouse_draggridview,
			renwu_draggridview, bangong_draggridview, kuaijie2_draggridview,more_draggridview;
	private RefreshLayout refreshScrollView;
	/**
	 * Each entry maps "item_image" to a drawable id and "item_text" to a label, the two keys the
	 * SimpleAdapters bind. setAdapters can replace these list objects with parsed ones, so the
	 * adapters are created only after that step.
	 */
	private List<Map<String, Object>> kjdataSourceList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> moredataSourceList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> kj2dataSourceList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> nhdataSourceList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> rwdataSourceList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> bgdataSourceList = new ArrayList<Map<String, Object>>();

	/**
	 * Each adapter wraps its list object as it stood inside setAdapters; the drag handlers reorder
	 * that same object in place and then call notifyDataSetChanged.
	 */
	private SimpleAdapter kjSimpleAdapter, nhSimpleAdapter, rwSimpleAdapter,
			bgSimpleAdapter, moreSimpleAdapter,kj2SimpleAdapter;

	private SqlInterface dbHelper;

	/**
	 * The application object; it supplies and stores the shared ServiceCheck and receives the
	 * userindex URL before a web-view screen is launched.
	 */
	private MyAppData myApp;

	/**
	 * Holds the session (UID, Name, Group, city and others) and the body of the last response in
	 * content. Both the main thread and worker threads read and write it.
	 */
	private ServiceCheck network;
	private LoadingDialog mLoadingDialog;
	/**
	 * Read from the "guide_info" preferences in onCreate; when it is false, initIntroduceView
	 * opens the guide screen.
	 */
	private boolean haverun;

	public static final String PUSHUSERID = "com.tuitui99.sharefloatwindow";
    /**
     * Broadcast action handled by broadcastReceiver, which opens the customer manager screen.
     */
    public static final String PUSHNOTIFY = "com.example.tuitui99.pushontify";
	/**
	 * Equals the result code 1 that initdata passes on from UpWebPublicData.
	 */
	public final int LOGIN_SUCCESS = 1;
	private long lastClick = 0;
	/**
	 * Server version rank written by checkUpdata; it stays 0 until getVesions succeeds.
	 */
	private int rank = 0;
    /**
     * Static so onDestroy can pass the same service intent created in startServices to
     * MyAppData.exit.
     */
    public static Intent serviceintent;
	/**
	 * Created on the main thread, so its messages run there. what 1 means the profile has loaded,
	 * -1 means it failed, and 2 means the installed version is too low. initdata posts its raw
	 * result code, so any other code matches no branch here.
	 */
	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == LOGIN_SUCCESS) {
				// Closes the pull-to-refresh indicator after a 2000 ms delay.
				refreshScrollView.finishRefresh(2000);
				setMianDatas();
				// Persists the freshly loaded fields, then stores this network object in the
				// application so other screens share the same session.
				PublicBeen.saveBaseData(network, dbHelper);
				myApp.setServiceCheck(network);
				// A logged-in user without a name is sent to profile editing each time a refresh
				// succeeds.
				if (Utils.isEmpty(network.Name)) {
					config_oftenFunction.ToastFunction(tui_main_activity2.this,
							"请先完善资料，填写姓名和身份证");
					startActivity(new Intent(tui_main_activity2.this,
							tui_editpersonal_activity.class));
				}
			}
			// Shows the server's error text only when errInfo is non-empty.
			if (msg.what == -1) {
				refreshScrollView.finishRefresh(2000);
				if (!Utils.isEmpty(network.errInfo))
					Toast.makeText(tui_main_activity2.this, network.errInfo,
							Toast.LENGTH_SHORT).show();
			}
			if(msg.what ==2){
				showtishiDialog("当前推推微店版本太低，请先更新版本！");
			}
		};
	};

	/**
	 * Receives what 1 from upDeviceInfoData after a successful device upload. Storing the push
	 * registration id under "PushID" lets onCreate skip the upload next time while the id is
	 * unchanged.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// 保存推送ID
				SharedPreferencesUtils.setParam(getApplicationContext(),
						"PushID",
						JPushInterface.getRegistrationID(getApplicationContext()));
				PublicBeen.saveBaseData(network, dbHelper);
			}
		};
	};

	/**
	 * Shows a modal upgrade prompt. Upgrade calls manager.checkUpdate, and Cancel ends the whole
	 * process with System.exit(0), so the app cannot go on at the old version from here.
	 */
	public void showtishiDialog(String content) {
		final AlertDialog dlg = new AlertDialog.Builder(tui_main_activity2.this).create();
		dlg.setCancelable(false);
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown and would overwrite a layout set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.cash_alert);
		Button ok = (Button) window.findViewById(R.id.bt_ok);
		Button cancel = (Button) window.findViewById(R.id.bt_cancel);
		TextView titletext = (TextView) window.findViewById(R.id.titleText1);
		titletext.setText(content);
		ok.setText("升级");
		cancel.setText("取消");
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dlg.cancel();
				manager.checkUpdate();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				System.exit(0);
			}
		});
	}

	/**
	 * Runs on every return to the screen: it uploads device info again if a push id exists, then
	 * sends the push id to the PHouse endpoint.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initpush();
       saveSetData();
	}

	/**
	 * An empty registration id means push registration has not finished, so JPush is initialised
	 * instead. Unlike onCreate, this path does not compare the id with the stored "PushID", so
	 * device info is uploaded on each resume.
	 */
	private void initpush() {
		// Push 注册
		String rid = JPushInterface.getRegistrationID(getApplicationContext());
		if (!rid.isEmpty()) {
			network.userId = rid;
			upDeviceInfoData();
		} else {
			JPushInterface.init(this);
		}
	}

	/**
	 * The order of steps matters. network must be loaded before findviews, because findviews
	 * compares network.UID with the debug UID. setAdapters keys the cached tile order by UID. info
	 * must exist before any tile can start a chat. The receivers registered here are unregistered
	 * in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_main_activity2);
		ButterKnife.bind(this);
		ScreenUtils.initScreen(this);
		dbHelper = new SqlInterface(this);
		myApp = (MyAppData) getApplication();
		MyAppData.getInstance().addActivity(this);
		// The application may not yet hold a session, so a new ServiceCheck is created as a
		// fallback.
		network = myApp.getServiceCheck();
		if (network == null)
			network = new ServiceCheck(this);
		manager = new UpdateManager(this);
		// Asks the upgrade library to run its own upgrade check.
		Beta.checkUpgrade();
		// 判断是否运行过
		SharedPreferences preferences = getSharedPreferences("guide_info",
				Context.MODE_PRIVATE);
		haverun = preferences.getBoolean("haverun", false);
		// Reassigned because saveSecviceCheckData returns the object to use from now on, filled
		// from saved data.
		network = PublicBeen.saveSecviceCheckData(myApp, network, dbHelper);
		// These four calls depend on order: findviews assigns the grid fields that the next three
		// calls dereference.
		getTopView();
		findviews();
		setAdapters();
		onDraglisteners();
		onClicklisteners();
		// 没有运行过则显示引导界面
		initIntroduceView();
        //极光推送
		// Push 注册
		String rid = JPushInterface.getRegistrationID(getApplicationContext());
		if (!rid.isEmpty()) {
			network.userId = rid;
			if (JPushInterface.isPushStopped(this)) {
				JPushInterface.resumePush(this);
			}
			// Device info is uploaded only when the current id differs from the "PushID" that
			// handler stored after the last successful upload.
			if (!rid.equals(SharedPreferencesUtils.getParam(
					getApplicationContext(), "PushID", "").toString())) {
				upDeviceInfoData();
			}
		} else {
			JPushInterface.init(this);
		}
		initdata();
		startServices();
		//sobot
		info = new Information();
		LogUtils.isDebug = false;
		regReceiver();
        //注册广播接收器
		IntentFilter filter = new IntentFilter("com.tuitui99.sharefloatwindow");
		filter = new IntentFilter();
		filter.addAction("LOGIN_FAIL");  //要接收的广播
		filter.addAction(PUSHNOTIFY);
		registerReceiver(broadcastReceiver, filter);

		// 权限申请
		AndPermission.with(this)
				.runtime()
				.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
						"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
						"android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE",
						"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS")
				.onGranted(permissions -> {
				})
				.onDenied(permissions -> {
				})
				.start();
        // Runs last, so the notification prompt appears after the rest of the screen is set up.
        initNotifition();
	}

	/**
	 * The device payload is built on the main thread, and the upload runs on a worker thread only
	 * when ServiceCheck.detect returns true. A result above 0 posts message 1, which stores the
	 * push id.
	 */
	private void upDeviceInfoData() {
		final String param = PublicBeen.getDevices(tui_main_activity2.this,network);
		if (ServiceCheck.detect(tui_main_activity2.this)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					int Result = UpDevice(param);
					if (Result > 0) {
						handler.sendEmptyMessage(1);
					}
				}
			}).start();
		}
	}

	/**
	 * Turns the JSON device string into a map and uploads it to the Realtor/Devices endpoint while
	 * holding the lock on network, then returns that call's result code.
	 */
	private int UpDevice(String param) {
		Map<String, Object> map = new HashMap<String, Object>();
		map = JsonUtil.parseJsonObjectStrToMap(param);
		synchronized (network) {
			return network.UpPublicData("Realtor", "Devices", map);
		}
	}

	/**
	 * Checks the version off the main thread. If getVesions succeeds, rank is taken from the
	 * manager; a version code below rank posts message 2. For example, code 40 against rank 42
	 * shows the upgrade dialog. If getVesions fails, rank keeps its earlier value.
	 */
	private void checkUpdata() {
		// 检测新版本
		new Thread(new Runnable() {
			public void run() {
				// 这里来检测版本是否需要更新
				if (config_networkTools.checkNetworkAvailable(tui_main_activity2.this)) {
					if (manager.getVesions()) {
						rank = manager.rank;
					}
					if (AppInfo.getVersionCode(tui_main_activity2.this) < rank) {
						handler1.sendEmptyMessage(2);
					}

				}
			}
		}).start();
	}

	/**
	 * haverun is only read here; this class never writes it back.
	 */
	private void initIntroduceView() {

		if (!haverun) {
			Intent intent = new Intent(tui_main_activity2.this,
					tui_guide_activity.class);
			startActivity(intent);
		}
	}

	/**
	 * The buy-group bar starts hidden. setMianDatas and a successful login result make it visible
	 * again.
	 */
	private void getTopView() {
		ll_buy_group = (LinearLayout) findViewById(R.id.ll_buy_group);
		ll_buy_group.setVisibility(View.GONE);
	}

	/*
	 * 调试用
	 */
	public void Met_DeBug(View v) {
		// Called from the layout's click handler (the public method taking a View). Index 0 stores
		// onoff=1 and index 1 stores onoff=0, and the button label shows the choice.
		final String[] str = new String[] { "v5", "v5t", "取消" };
		new AlertDialog.Builder(tui_main_activity2.this).setTitle("")
				.setCancelable(true).setItems(str, // 设置要显示的列表
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								switch (which) {
								case 0:
									SharedPreferencesUtils.setParam(
											tui_main_activity2.this, "onoff", 1);
									btn_debug.setText(str[which]);
									break;
								case 1:
									SharedPreferencesUtils.setParam(
											tui_main_activity2.this, "onoff", 0);
									btn_debug.setText(str[which]);
									break;
								case 3:
									dialog.dismiss();
									break;
								}
								// Runs for every choice, including the third entry, which no case
								// matches.
								dialog.dismiss();
							}

						}).show();
	}

	/*
	 * 购买团队
	 */
	public void MetBuyGroupChange(View v) {

		// Buying a group needs a filled-in name: without one, the user goes to profile editing
		// instead of the payment screen.
		if (Utils.isEmpty(network.Name)) {
			startActivity(new Intent(tui_main_activity2.this,
					tui_editpersonal_activity.class));
		} else {
			Intent intent = new Intent();
			intent.setClass(tui_main_activity2.this, tui_pay_activity.class);
			startActivity(intent);
		}
	}

	/**
	 * The intent is kept in the static serviceintent so that onDestroy can hand it to the
	 * application's exit routine.
	 */
	private void startServices() {
		serviceintent = new Intent();
		serviceintent.setClass(tui_main_activity2.this, MyService.class);
		startService(serviceintent);
	}

	/**
	 * Both receivers were registered in onCreate. Unregistering a receiver that is not registered
	 * throws IllegalArgumentException, so these calls must stay paired with the registrations.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyAppData.getInstance().exit(serviceintent);
        unregisterReceiver(broadcastReceiver);
		unregisterReceiver(receiver);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reads only from network and touches views, so it must run on the main thread. For a
	 * logged-in user the buy bar is hidden when msn is "2001" and shown otherwise. Each text field
	 * changes only when its source value is non-empty, so the previous text stays otherwise.
	 */
	private void setMianDatas() {
		if (network.UID > 0) {
			if (network.msn.equals("2001")) {
				ll_buy_group.setVisibility(View.GONE);
			} else
				ll_buy_group.setVisibility(View.VISIBLE);
		}
		if (network.UID > 0) {
			// Placeholder name for a logged-in user; the next check replaces it when a real Name
			// exists.
			username.setText("未填写");
		}
		if (!Utils.isEmpty(network.Name))
			username.setText(network.Name);
		if (!Utils.isEmpty(network.GroupName))
			groupname.setText(network.GroupName);
		if (!Utils.isEmpty(network.PushRestNum))
			pushNum.setText(network.PushRestNum + "套");
		if (!Utils.isEmpty(network.TestTime))
			testtime.setText(network.TestTime + "天");
		// The photo is loaded only when its path contains "tuitui99/"; otherwise the current image
		// stays.
		if (!Utils.isEmpty(network.Photo) && network.Photo.contains("tuitui99/"))
			ImageUtil.setImages(null, photo, network.Photo, R.drawable.photo);
	}

	/**
	 * 加载并刷新用户信息
	 */
	private void initdata() {
		// Runs only for a logged-in UID or a stored Cookie longer than 2 characters. Cached values
		// are drawn at once, and the worker thread then fetches fresh ones. The thread always ends
		// by posting its result to handler1.
		if (network.UID > 0
				|| SharedPreferencesUtils
						.getParam(getApplicationContext(), "Cookie", "")
						.toString().length() > 2) {
			setMianDatas();

			if (ServiceCheck.detect(this)) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						int rusult = 0;
						HashMap<String, Object> map = new HashMap<String, Object>();
						String content;
						// The lock spans the call and the read of content, so a call from another
						// thread cannot replace content in between.
						synchronized (network) {
							rusult = network.UpWebPublicData("my", null, null);
							content = network.content;
						}
						if (rusult == 1) {
							Map<String, Object> MyInfoMap = new HashMap<String, Object>();
							MyInfoMap = JsonUtil
									.parseJsonObjectStrToMap(content);
							if (MyInfoMap != null) {
								// A missing or empty "Group" becomes -1. For example "" gives -1,
								// and "3" gives 3.
								network.Group = Integer.parseInt(MyInfoMap
										.get("Group") == null ? "-1" : MyInfoMap
										.get("Group").toString().length() <= 0 ? "-1"
										: MyInfoMap.get("Group").toString());
								// These keys are read with toString and no null check, so the
								// response must carry each of them.
								network.UID = Integer.parseInt(MyInfoMap.get(
										"UID").toString());
								network.city = MyInfoMap.get("City").toString();
								network.Name = MyInfoMap.get("Name").toString();
								network.mobile = MyInfoMap.get("Mobile")
										.toString();
								network.company1 = MyInfoMap.get("Company1")
										.toString();
								network.TestTime = MyInfoMap.get("RestDays")
										.toString();
								network.GroupName = MyInfoMap.get("GroupCN")
										.toString();
								network.MaxPushNum = MyInfoMap.get("MaxPushNum")
										.toString();
								network.PushRestNum = MyInfoMap
										.get("PushRestNum").toString();
								network.imgURL = MyInfoMap.get("pathurl")
										.toString();
								DownPicBeen bean = new DownPicBeen();
								bean.setType("Photo");
								bean.setUrl(MyInfoMap.get("Photo").toString());
								bean.setUpdateImg(true);
								network.Photo = PublicBeen.toDownPic(bean,
										network).getPaths();
								// The key joins city, UID and a suffix. For example, city "12" and
								// UID 345 give "12345Consultant".
								SharedPreferencesUtils.setParam(
										getApplicationContext(), network.city
												+ network.UID + "Consultant",
										MyInfoMap.get("MostSalesList")
												.toString());
								// cityRound is stored only when it is longer than 6 characters; a
								// missing or shorter value stores "".
								SharedPreferencesUtils
										.setParam(
												getApplicationContext(),
												network.city + "item",
												MyInfoMap.get("cityRound") == null ? ""
														: MyInfoMap.get(
																"cityRound")
																.toString()
																.length() <= 6 ? ""
																: MyInfoMap.get(
																		"cityRound")
																		.toString());
								// getAutoCallData makes its own call and then reads content, so it
								// also runs under the lock.
								synchronized (network) {
									getAutoCallData();
								}
								saveSetData();
							}
						}
						// 1 takes the success branch and -1 the error branch in handler1; any
						// other code only reaches handler1 and matches none of its branches.
						handler1.sendEmptyMessage(rusult);
					}
				}).start();
			}
		}
	}



	/**
	 * 
	 * @param isLogin
	 *            是否需要登录
	 * @param cls
	 *            跳转的Activity
	 * @param group
	 *            权限判断
	 */
	public void toAction(boolean isLogin, Class<?> cls, int group) {
		// When group is 1 and network.Group is below 2, a toast is shown, but the method goes on
		// to the checks below. Login is required only when isLogin is set. An empty Name always
		// leads to profile editing, whatever isLogin is.
		if (group == 1) {
			if (network.Group < 2)
				config_oftenFunction.ToastFunction(tui_main_activity2.this,
						"你还没有该权限，请更换套餐");
		}
		if (isLogin && network.UID < 1)
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
		else if (Utils.isEmpty(network.Name)) {
			config_oftenFunction.ToastFunction(tui_main_activity2.this,
					"请先完善资料，填写姓名和身份证");
			startActivity(new Intent(tui_main_activity2.this,
					tui_editpersonal_activity.class));
		} else {
			Intent intent = new Intent();
			intent.setClass(this, cls);
			startActivity(intent);
		}
	}

	/**
	 * GRID点击事件
	 */
	private void onClicklisteners() {
		// Each listener routes a tap by the tapped tile's label, using contains, not by its
		// position. This keeps routing correct after a drag has reordered the grid.
		kuaijie_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.item_text);
				String tvstr = tv.getText().toString();
				if (tvstr.contains("业主房源")) {
					// The web-view URL is built from the city code and network.v5 and stored on
					// the application before the web screen starts.
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/owner/subscribe/6.html";
					toAction(true, PhouseWebView.class, 0);
				} else if (tvstr.contains("客源管理")) {
					toAction(true, CustomerManagerActivity.class, 0);
				} else if (tvstr.contains("费用计算")) {
					toAction(true, tui_calculator_activity.class, 0);
				} else if (tvstr.contains("云传图")) {
					// This path needs UID not equal to 0, a name, and a positive
					// ServiceCheck.detect result before it starts the image-date request.
					if (network.UID == 0) {
						Intent intent = new Intent(tui_main_activity2.this,
								LoginActivity.class);
						startActivityForResult(intent, 1);
					} else if (Utils.isEmpty(network.Name)) {
						config_oftenFunction.ToastFunction(tui_main_activity2.this,
								"请先完善资料，填写姓名和身份证");
						startActivity(new Intent(tui_main_activity2.this,
								tui_editpersonal_activity.class));
					} else {
						if (ServiceCheck.detect(tui_main_activity2.this)) {
							new CheckUpPicDate()
									.execute(new Void[0]);
						} else
							config_oftenFunction.ToastFunction(tui_main_activity2.this,
									"请检查网络");
					}
				} else if (tvstr.contains("管理出售")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/data/house/6.html";
					toAction(true, TXWebView.class, 0);
				} else if (tvstr.contains("管理出租")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/data/house/3.html";
					toAction(true, TXWebView.class, 0);
				}else if (tvstr.contains("在线客服")) {
					// Opens the chat screen directly, with no login check.
					sobotChatAction();
				}else if (tvstr.contains("系统设置")) {
					toAction(true, SettingActivity.class, 0);
				}
				else if (tvstr.contains("高级功能")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/userindex.html";
					toAction(true, TXWebView.class, 0);
				}
			}
		});



		// Only three labels are handled here; any other tile shows a prompt to use the matching
		// module.
		more_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.item_text);
				String tvstr = tv.getText().toString();
				if (tvstr.contains("思域营销")) {
					toHouseBaby();
				} else if (tvstr.contains("全景制作")) {
					toTuituiVR();
				} else if(tvstr.contains("房小文"))
				{
					ToastUtil.showToast(tui_main_activity2.this,"正在开发中");
				}else{
					ToastUtil.showToast(tui_main_activity2.this,"请点击更多相应模块");
				}
			}
		});


		// Same label routing as the first grid.
		kuaijie2_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.item_text);
				String tvstr = tv.getText().toString();
				if (tvstr.contains("业主房源")) {
					myApp.userindex = "http://" + network.CityNameJX
						+ ".agentshop.example/" + network.v5
						+ "/?wx/owner/subscribe/6.html";
					toAction(true, PhouseWebView.class, 0);
				} else if (tvstr.contains("客源管理")) {
					toAction(true, CustomerManagerActivity.class, 0);
				} else if (tvstr.contains("费用计算")) {
					toAction(true, tui_calculator_activity.class, 0);
				} else if (tvstr.contains("云传图")) {
					if (network.UID == 0) {
						Intent intent = new Intent(tui_main_activity2.this,
							LoginActivity.class);
						startActivityForResult(intent, 1);
					} else if (Utils.isEmpty(network.Name)) {
						config_oftenFunction.ToastFunction(tui_main_activity2.this,
							"请先完善资料，填写姓名和身份证");
						startActivity(new Intent(tui_main_activity2.this,
							tui_editpersonal_activity.class));
					} else {
						if (ServiceCheck.detect(tui_main_activity2.this)) {
							new CheckUpPicDate()
								.execute(new Void[0]);
						} else
							config_oftenFunction.ToastFunction(tui_main_activity2.this,
								"请检查网络");
					}
				} else if (tvstr.contains("管理出售")) {
					myApp.userindex = "http://" + network.CityNameJX
						+ ".agentshop.example/" + network.v5
						+ "/?wx/data/house/6.html";
					toAction(true, TXWebView.class, 0);
				} else if (tvstr.contains("管理出租")) {
					myApp.userindex = "http://" + network.CityNameJX
						+ ".agentshop.example/" + network.v5
						+ "/?wx/data/house/3.html";
					toAction(true, TXWebView.class, 0);
				}else if (tvstr.contains("在线客服")) {
					sobotChatAction();
				}else if (tvstr.contains("系统设置")) {
					toAction(true, SettingActivity.class, 0);
				}
				else if (tvstr.contains("高级功能")) {
					myApp.userindex = "http://" + network.CityNameJX
						+ ".agentshop.example/" + network.v5
						+ "/?wx/userindex.html";
					toAction(true, TXWebView.class, 0);
				}

			}
		});
		// Same label routing as the first grid.
		newhouse_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.item_text);
				String tvstr = tv.getText().toString();
				if (tvstr.contains("业主房源")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/owner/subscribe/6.html";
					toAction(true, PhouseWebView.class, 0);
				} else if (tvstr.contains("客源管理")) {
					toAction(true, CustomerManagerActivity.class, 0);
				} else if (tvstr.contains("费用计算")) {
					toAction(true, tui_calculator_activity.class, 0);
				} else if (tvstr.contains("云传图")) {
					if (network.UID == 0) {
						Intent intent = new Intent(tui_main_activity2.this,
								LoginActivity.class);
						startActivityForResult(intent, 1);
					} else if (Utils.isEmpty(network.Name)) {
						config_oftenFunction.ToastFunction(tui_main_activity2.this,
								"请先完善资料，填写姓名和身份证");
						startActivity(new Intent(tui_main_activity2.this,
								tui_editpersonal_activity.class));
					} else {
						if (ServiceCheck.detect(tui_main_activity2.this)) {
							new CheckUpPicDate()
									.execute(new Void[0]);
						} else
							config_oftenFunction.ToastFunction(tui_main_activity2.this,
									"请检查网络");
					}
				} else if (tvstr.contains("管理出售")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/data/house/6.html";
					toAction(true, TXWebView.class, 0);
				} else if (tvstr.contains("管理出租")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/data/house/3.html";
					toAction(true, TXWebView.class, 0);
				}else if (tvstr.contains("在线客服")) {
					sobotChatAction();
				}else if (tvstr.contains("系统设置")) {
					toAction(true, SettingActivity.class, 0);
				}
				else if (tvstr.contains("高级功能")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/userindex.html";
					toAction(true, TXWebView.class, 0);
				}

			}
		});
		// Same label routing as the first grid.
		renwu_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.item_text);
				String tvstr = tv.getText().toString();
				if (tvstr.contains("业主房源")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/owner/subscribe/6.html";
					toAction(true, PhouseWebView.class, 0);
				} else if (tvstr.contains("客源管理")) {
					toAction(true, CustomerManagerActivity.class, 0);
				} else if (tvstr.contains("费用计算")) {
					toAction(true, tui_calculator_activity.class, 0);
				} else if (tvstr.contains("云传图")) {
					if (network.UID == 0) {
						Intent intent = new Intent(tui_main_activity2.this,
								LoginActivity.class);
						startActivityForResult(intent, 1);
					} else if (Utils.isEmpty(network.Name)) {
						config_oftenFunction.ToastFunction(tui_main_activity2.this,
								"请先完善资料，填写姓名和身份证");
						startActivity(new Intent(tui_main_activity2.this,
								tui_editpersonal_activity.class));
					} else {
						if (ServiceCheck.detect(tui_main_activity2.this)) {
							new CheckUpPicDate()
									.execute(new Void[0]);
						} else
							config_oftenFunction.ToastFunction(tui_main_activity2.this,
									"请检查网络");
					}
				} else if (tvstr.contains("管理出售")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/data/house/6.html";
					toAction(true, TXWebView.class, 0);
				} else if (tvstr.contains("管理出租")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/data/house/3.html";
					toAction(true, TXWebView.class, 0);
				}else if (tvstr.contains("在线客服")) {
					sobotChatAction();
				}else if (tvstr.contains("系统设置")) {
					toAction(true, SettingActivity.class, 0);
				}
				else if (tvstr.contains("高级功能")) {
					myApp.userindex = "http://" + network.CityNameJX
							+ ".agentshop.example/" + network.v5
							+ "/?wx/userindex.html";
					toAction(true, TXWebView.class, 0);
				}

			}
		});
		// Routes its own set of labels. "高级功能" here also needs a stored Cookie longer than 3
		// characters, and it opens TXWebView without setting userindex.
		bangong_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view.findViewById(R.id.item_text);
				String tvstr = tv.getText().toString();
				if (tvstr.contains("联系我们")) {
					toAction(true, ConnectUsActivity.class, 0);
				} else if (tvstr.contains("云传图")) {
					if (network.UID == 0) {
						Intent intent = new Intent(tui_main_activity2.this,
								LoginActivity.class);
						startActivityForResult(intent, 1);
					} else if (Utils.isEmpty(network.Name)) {
						config_oftenFunction.ToastFunction(tui_main_activity2.this,
								"请先完善资料，填写姓名和身份证");
						startActivity(new Intent(tui_main_activity2.this,
								tui_editpersonal_activity.class));
					} else {
						if (ServiceCheck.detect(tui_main_activity2.this)) {
							new CheckUpPicDate()
									.execute(new Void[0]);
						} else
							config_oftenFunction.ToastFunction(tui_main_activity2.this,
									"请检查网络");
					}
				} else if (tvstr.contains("通知消息")) {
					toAction(true, NoticeActivity.class, 0);
				} else if (tvstr.contains("系统设置")) {
					toAction(true, SettingActivity.class, 0);
				} else if (tvstr.contains("高级功能")) {
					String cookie = (String) SharedPreferencesUtils.getParam(
							tui_main_activity2.this, "Cookie", "");
					if (network.UID == 0 || cookie.length() <= 3) {
						Intent intent = new Intent(tui_main_activity2.this,
								LoginActivity.class);
						startActivityForResult(intent, 1);
					} else {
						Intent intent = new Intent();
						intent.setClass(tui_main_activity2.this,
								TXWebView.class);
						startActivity(intent);
					}
				}else if (tvstr.contains("在线客服")) {
					sobotChatAction();
				}

			}
		});
		// A UID other than 0 opens profile editing; UID 0 opens login with request code 1.
		photo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (network.UID != 0) {
					Intent intent = new Intent(tui_main_activity2.this,
							tui_editpersonal_activity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(tui_main_activity2.this,
							LoginActivity.class);
					startActivityForResult(intent, 1);
				}
			}
		});
		// UID below 1 opens login; otherwise the user is sent to finish the profile.
		username.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (network.UID < 1) {
					Intent intent = new Intent(tui_main_activity2.this,
							LoginActivity.class);
					startActivityForResult(intent, 1);
				} else {
					config_oftenFunction.ToastFunction(tui_main_activity2.this,
							"请先完善资料，填写姓名和身份证");
					startActivity(new Intent(tui_main_activity2.this,
							tui_editpersonal_activity.class));
				}
			}
		});
	}

	// 登录返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only request code 1 with RESULT_OK is handled. It reloads the session from saved data,
		// refreshes the screen and shows the buy bar.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				network = PublicBeen.saveSecviceCheckData(myApp, network,
						dbHelper);
				initdata();
				ll_buy_group.setVisibility(View.VISIBLE);
				break;
			}

		}

	}

	/**
	 * Besides finding the views, this sets up pull-to-refresh. A user who is not logged in gets
	 * only the indicator closed after 2000 ms; a logged-in user gets initdata after 300 ms if
	 * ServiceCheck.detect passes.
	 */
	private void findviews() {
		autocalldays = (TextView) findViewById(R.id.autocalldays);
		autocalldays_bo = (TextView) findViewById(R.id.autocalldays_bo);
		refreshScrollView = (RefreshLayout) findViewById(R.id.refresh_view);
		refreshScrollView.setEnableLoadMore(false);
        refreshScrollView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				if (network.UID < 1) {
					refreshlayout.finishRefresh(2000);
				} else {
					// Created on the main thread, so the delayed message runs there and initdata's
					// setMianDatas can touch views.
					Handler handler = new Handler() {
						public void handleMessage(Message msg) {
							if (ServiceCheck.detect(tui_main_activity2.this))
								initdata();
							else
								refreshlayout.finishRefresh(2000);
						}
					};
					handler.sendEmptyMessageDelayed(0, 300);
				}
			}
		});
		kuaijie_draggridview = (DragGridView) findViewById(R.id.kuaijie_draggridview);
		more_draggridview = (DragGridView) findViewById(R.id.more_draggridview);
		kuaijie2_draggridview = (DragGridView) findViewById(R.id.kuaijie2_draggridview);
		newhouse_draggridview = (DragGridView) findViewById(R.id.newhouse_draggridview);
		renwu_draggridview = (DragGridView) findViewById(R.id.renwu_draggridview);
		bangong_draggridview = (DragGridView) findViewById(R.id.bangong_draggridview);
		username = (TextView) findViewById(R.id.username);
		groupname = (TextView) findViewById(R.id.groupname);
		pushNum = (TextView) findViewById(R.id.pushNum);
		testtime = (TextView) findViewById(R.id.testtime);
		photo = (ImageView) findViewById(R.id.photo);

		btn_debug = (Button) findViewById(R.id.btn_debug);
		// onoff defaults to 1, which labels the button "v5"; 0 labels it "v5t".
		int con = (Integer) SharedPreferencesUtils.getParam(tui_main_activity2.this,
				"onoff", 1);
		btn_debug.setText(con == 1 ? "v5" : "v5t");
		btn_debug.setVisibility(View.GONE);
		// The debug button appears only when the stored "DeBugUID" (default -2) equals the current
		// UID. Otherwise onoff is reset to 1.
		if (((Integer) SharedPreferencesUtils.getParam(tui_main_activity2.this,
				"DeBugUID", -2)).intValue() == network.UID) {
			btn_debug.setVisibility(View.VISIBLE);
		} else {
			SharedPreferencesUtils.setParam(tui_main_activity2.this, "onoff", 1);
		}

	}

	/**
	 * 设置GRID.VIEW的适配器并且绑定数据
	 */
	private void setAdapters() {
		// For each grid, the saved order is read under UID plus a suffix, for example UID 345
		// gives "345KjDataStr". It is used only when UID is above 0 and the string is longer than
		// 2 characters, so an empty array "[]" falls back to the defaults. A parsed list with more
		// than 9 entries is rebuilt from the defaults.
		SharedPreferences preferences = getSharedPreferences("guide_info",
				Context.MODE_PRIVATE);

		String kjDataStr =preferences.getString(network.UID+"KjDataStr", "");
		if(network.UID > 0&&kjDataStr.length()>2){
			kjdataSourceList.clear();
			// Replaces the field with the parsed list object. The default builder then clears and
			// refills that same object, which is why adapters are created only after this block.
			kjdataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(kjDataStr);
			if (kjdataSourceList.size() > 9) {
				getKjListData();
			}
		}else{
			getKjListData();
		}
		
		String moreDataStr =preferences.getString(network.UID+"MoreDataStr", "");
		if(network.UID > 0&&moreDataStr.length()>2){
			moredataSourceList.clear();
			moredataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(moreDataStr);
			if (moredataSourceList.size() > 9) {
				getMoreListData();
			}
		}else{
			getMoreListData();
		}
		
		String kj2DataStr =preferences.getString(network.UID+"Kj2DataStr", "");
		if(network.UID > 0&& kj2DataStr.length()>2){
			kj2dataSourceList.clear();
			kj2dataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(kj2DataStr);
			if (kj2dataSourceList.size() > 9) {
				getKj2ListData();
			}
		}else{
			getKj2ListData();
		}

		String nhDataStr =preferences.getString(network.UID+"NhDataStr", "");
		if(network.UID > 0&&nhDataStr.length()>2){
			nhdataSourceList.clear();
			nhdataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(nhDataStr);
			if (nhdataSourceList.size() > 9) {
				getNhListData();
			}
		}else{
			getNhListData();
		}

		String rwDataStr =preferences.getString(network.UID+"RwDataStr", "");
		if(network.UID > 0&&rwDataStr.length()>2){
			rwdataSourceList.clear();
			rwdataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(rwDataStr);
			if (rwdataSourceList.size() > 9) {
				getRwListData();
			}
		}else{
			getRwListData();
		}

		String bgDataStr =preferences.getString(network.UID+"BgDataStr", "");
		if(network.UID > 0&&bgDataStr.length()>2){
			bgdataSourceList.clear();
			bgdataSourceList = JsonUtil.parseJsonArrayStrToListForMaps(bgDataStr);
			if (bgdataSourceList.size() > 9) {
				getBgListData();
			}
		}else{
			getBgListData();
		}

		// Created after all lists are settled, so each adapter wraps the list object that the drag
		// handlers later change.
		kjSimpleAdapter = new SimpleAdapter(this, kjdataSourceList,
				R.layout.grid_item2, new String[] { "item_image", "item_text" },
				new int[] { R.id.item_image, R.id.item_text });

		moreSimpleAdapter= new SimpleAdapter(this, moredataSourceList,
				R.layout.grid_item2, new String[] { "item_image", "item_text" },
				new int[] { R.id.item_image, R.id.item_text });
		kj2SimpleAdapter = new SimpleAdapter(this, kj2dataSourceList,
			R.layout.grid_item2, new String[] { "item_image", "item_text" },
			new int[] { R.id.item_image, R.id.item_text });
		nhSimpleAdapter = new SimpleAdapter(this, nhdataSourceList,
				R.layout.grid_item2, new String[] { "item_image", "item_text" },
				new int[] { R.id.item_image, R.id.item_text });
		rwSimpleAdapter = new SimpleAdapter(this, rwdataSourceList,
				R.layout.grid_item2, new String[] { "item_image", "item_text" },
				new int[] { R.id.item_image, R.id.item_text });
		bgSimpleAdapter = new SimpleAdapter(this, bgdataSourceList,
				R.layout.grid_item2, new String[] { "item_image", "item_text" },
				new int[] { R.id.item_image, R.id.item_text });

		kuaijie_draggridview.setAdapter(kjSimpleAdapter);

		more_draggridview.setAdapter(moreSimpleAdapter);

		kuaijie2_draggridview.setAdapter(kj2SimpleAdapter);

		newhouse_draggridview.setAdapter(nhSimpleAdapter);
		renwu_draggridview.setAdapter(rwSimpleAdapter);
		bangong_draggridview.setAdapter(bgSimpleAdapter);

	}

	/**
	 * 初始化拖动的监听事件
	 */
	private void onDraglisteners() {
		// Each handler moves one item from "from" to "to" by swapping neighbours. For example,
		// moving from 1 to 3 on [A,B,C,D] gives [A,C,D,B]. Setting temp at "to" then leaves B
		// there. The new order is saved as JSON under the user's key only for UID above 0, and
		// then the grid is redrawn.
		kuaijie_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {

			public void onChange(int from, int to) {
				Map<String, Object> temp = kjdataSourceList
						.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(kjdataSourceList, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(kjdataSourceList, i, i - 1);
					}
				}
				kjdataSourceList.set(to, temp);
				SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
				if(network.UID > 0){
					String DataStr = JsonUtil.parseListForMapsToJsonArrayStr(kjdataSourceList);
					settings.edit().remove(network.UID+"KjDataStr");
					// commit writes synchronously on the main thread, so the order is stored
					// before the next drag.
					settings.edit().putString(network.UID+"KjDataStr", DataStr)
							.commit();
				}
				kjSimpleAdapter.notifyDataSetChanged();
			}
		});

		// Same move-and-save steps for the "more" grid, keyed "MoreDataStr".
		more_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {

			public void onChange(int from, int to) {
				Map<String, Object> temp = moredataSourceList
						.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(moredataSourceList, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(moredataSourceList, i, i - 1);
					}
				}
				moredataSourceList.set(to, temp);
				SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
				if(network.UID > 0){
					String DataStr = JsonUtil.parseListForMapsToJsonArrayStr(moredataSourceList);
					settings.edit().remove(network.UID+"MoreDataStr");
					settings.edit().putString(network.UID+"MoreDataStr", DataStr)
							.commit();
				}
				moreSimpleAdapter.notifyDataSetChanged();
			}
		});
		// Same move-and-save steps, keyed "Kj2DataStr".
		kuaijie2_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {

			public void onChange(int from, int to) {
				Map<String, Object> temp = kj2dataSourceList
					.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(kj2dataSourceList, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(kj2dataSourceList, i, i - 1);
					}
				}
				kj2dataSourceList.set(to, temp);
				SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
				if(network.UID > 0){
					String DataStr = JsonUtil.parseListForMapsToJsonArrayStr(kj2dataSourceList);
					settings.edit().remove(network.UID+"Kj2DataStr");
					settings.edit().putString(network.UID+"Kj2DataStr", DataStr)
						.commit();
				}
				kj2SimpleAdapter.notifyDataSetChanged();
			}
		});
		// Same move-and-save steps, keyed "NhDataStr".
		newhouse_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {

			public void onChange(int from, int to) {
				Map<String, Object> temp = nhdataSourceList
						.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(nhdataSourceList, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(nhdataSourceList, i, i - 1);
					}
				}
				nhdataSourceList.set(to, temp);
				SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
				if(network.UID > 0){
					String DataStr = JsonUtil.parseListForMapsToJsonArrayStr(nhdataSourceList);
					settings.edit().remove(network.UID+"NhDataStr");
					settings.edit().putString(network.UID+"NhDataStr", DataStr)
							.commit();
				}
				nhSimpleAdapter.notifyDataSetChanged();
			}
		});
		// Same move-and-save steps, keyed "RwDataStr".
		renwu_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {

			public void onChange(int from, int to) {
				Map<String, Object> temp = rwdataSourceList
						.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(rwdataSourceList, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(rwdataSourceList, i, i - 1);
					}
				}
				rwdataSourceList.set(to, temp);
				SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
				if(network.UID > 0){
					String DataStr = JsonUtil.parseListForMapsToJsonArrayStr(rwdataSourceList);
					settings.edit().remove(network.UID+"RwDataStr");
					settings.edit().putString(network.UID+"RwDataStr", DataStr)
							.commit();
				}
				rwSimpleAdapter.notifyDataSetChanged();
			}
		});
		// Same move-and-save steps, keyed "BgDataStr".
		bangong_draggridview.setOnChangeListener(new DragGridView.OnChanageListener() {

			public void onChange(int from, int to) {
				Map<String, Object> temp = bgdataSourceList
						.get(from);
				if (from < to) {
					for (int i = from; i < to; i++) {
						Collections.swap(bgdataSourceList, i, i + 1);
					}
				} else if (from > to) {
					for (int i = from; i > to; i--) {
						Collections.swap(bgdataSourceList, i, i - 1);
					}
				}
				bgdataSourceList.set(to, temp);
				SharedPreferences settings = getSharedPreferences("guide_info", MODE_PRIVATE);
				if(network.UID > 0){
					String DataStr = JsonUtil.parseListForMapsToJsonArrayStr(bgdataSourceList);
					settings.edit().remove(network.UID+"BgDataStr");
					settings.edit().putString(network.UID+"BgDataStr", DataStr)
							.commit();
				}
				bgSimpleAdapter.notifyDataSetChanged();
			}
		});
	}
    //返回键响应：回到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity: it resolves the default home activity and starts it.
        // The method returns true to consume the key, so this screen stays alive in the
        // background.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PackageManager mPackageManager=getPackageManager();
            //获取默认系统分配的桌面的包名和类
            ResolveInfo resolveInfo=mPackageManager.resolveActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME),0);
            ActivityInfo info=resolveInfo.activityInfo;
            //设置启动app的intent
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(info.packageName,info.name));
            startActivitySafely(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    //这里封装了一个安全的启动activity的方法
    private void startActivitySafely(Intent intent) {
        // Launches in a new task. Failure to resolve or to get permission is caught and shown as a
        // toast instead of crashing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PUSHNOTIFY opens the customer manager screen. When the app is not in the foreground, this
     * activity is first relaunched in a new task. "LOGIN_FAIL" opens login with CLEAR_TOP and
     * request code 1, so a successful login reloads the session.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PUSHNOTIFY.equals(intent.getAction())){
                if(isAppOnForeground(context)){
                    startActivity(new Intent(tui_main_activity2.this,
							CustomerManagerActivity.class));
                }else {
                    Intent launchIntent = new Intent(context, tui_main_activity2.class);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivities(new Intent[]{launchIntent});
					startActivity(new Intent(tui_main_activity2.this,
							CustomerManagerActivity.class));
                }
            }else{
                if (intent.getAction().equals("LOGIN_FAIL")){
                    //登录失效，重新跳转到登陆界面
                    Intent loginIntent = new Intent(tui_main_activity2.this,LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(loginIntent, 1);
                }
            }
        }
    };
    /**
     * getRunningTasks(1) returns at most the top task. Since Android 5.0 that list is limited to
     * the caller's own tasks. An empty list gives false; otherwise the top activity's package is
     * compared with this app's package.
     */
    public boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(1);
        if (appProcesses.size() <= 0) {
            return false;
        }
        final ComponentName component = appProcesses.get(0).topActivity;

        if (packageName.equals(component.getPackageName())) {
            return true;
        }
        return false;

    }

    /**
     * Default tile lists hold 5, 3, 7, 2, 3 and 3 entries, all within the limit of 9 that
     * setAdapters uses to discard a saved order.
     */
    private void getKjListData() {
		kjdataSourceList.clear();
		Object[][] objects = { { R.drawable.kaoqin, "考勤打卡"},
				{ R.drawable.daiban, "代办流程"}, { R.drawable.proico, "高级功能"},
				{ R.drawable.kehubaobei, "客户报备" },
				{ R.drawable.dianhuarenwu, "电话任务" } };
		for (int i = 0; i < objects.length; i++) {
			Object[] obj = objects[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_image", obj[0]);
			item.put("item_text", obj[1]);
			kjdataSourceList.add(item);
		}
	}
    private void getMoreListData() {
		moredataSourceList.clear();
		Object[][] objects = { { R.drawable.yingxiao, "思域营销"},
				{ R.drawable.quanjing, "全景制作" },{ R.drawable.fangxiaowen, "房小文" }};
		for (int i = 0; i < objects.length; i++) {
			Object[] obj = objects[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_image", obj[0]);
			item.put("item_text", obj[1]);
			moredataSourceList.add(item);
		}
	}
	private void getKj2ListData() {
		kj2dataSourceList.clear();
		Object[][] objects = { { R.drawable.index03wx, "管理出售"},
		{ R.drawable.index04wx, "管理出租"}, { R.drawable.indexbtn5, "业主房源"},
			{ R.drawable.proico, "高级功能" },
			{ R.drawable.indexbtn3, "客源管理" },{ R.drawable.indexbtn6, "费用计算" }, { R.drawable.indexbtn10, "云传图" } };
		for (int i = 0; i < objects.length; i++) {
			Object[] obj = objects[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_image", obj[0]);
			item.put("item_text", obj[1]);
			kj2dataSourceList.add(item);
		}
	}
	private void getNhListData() {
		nhdataSourceList.clear();
		Object[][] objects = { { R.drawable.daiban, "新房代办"},
				{ R.drawable.kehubaobei, "客户报备" } };
		for (int i = 0; i < objects.length; i++) {
			Object[] obj = objects[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_image", obj[0]);
			item.put("item_text", obj[1]);
			nhdataSourceList.add(item);
		}
	}

	private void getRwListData() {
		rwdataSourceList.clear();
		Object[][] objects = { { R.drawable.dianhuarenwu, "电话任务"},
				{ R.drawable.jilu, "电话记录" } ,{ R.drawable.indexbtn3, "客户管理" }};
		for (int i = 0; i < objects.length; i++) {
			Object[] obj = objects[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_image", obj[0]);
			item.put("item_text", obj[1]);
			rwdataSourceList.add(item);
		}
	}

	private void getBgListData() {
		bgdataSourceList.clear();
		Object[][] objects = { { R.drawable.renshi, "人事管理" },
				{ R.drawable.liucheng, "流程管理" },
				{ R.drawable.hetong, "合同管理" }, };
		for (int i = 0; i < objects.length; i++) {
			Object[] obj = objects[i];
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("item_image", obj[0]);
			item.put("item_text", obj[1]);
			bgdataSourceList.add(item);
		}
	}


	/**
	 * Builds three share targets, each with a label, icon and numeric tag, then hands them to
	 * SharePageUtils. The file path uses the last path segment of network.Photo when it is longer
	 * than 5 characters, for example "a/b/c123.jpg" gives "c123.jpg". The shop URL depends on
	 * whether msn is "2001".
	 */
	private void showShareWindow() {
		// 分享消息
		List<Map<String, Object>> shareTypes = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("desc", "朋友圈");
		map.put("img", R.drawable.ssdk_oks_classic_wechatmoments);
		map.put("tag", 23);
		shareTypes.add(map);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("desc", "微信好友");
		map2.put("img", R.drawable.ssdk_oks_classic_wechat);
		map2.put("tag", 22);
		shareTypes.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("desc", "QQ空间");
		map3.put("img", R.drawable.ssdk_oks_classic_qzone);
		map3.put("tag", 6);
		shareTypes.add(map3);

		String shareFilePath = "";
		if (network.Photo.length() > 5) {
			shareFilePath = "/data/data/com.example.tuitui99/files/tuitui99/Photo/"
					+ network.Photo.substring(network.Photo.lastIndexOf("/") + 1);
		}
		String shareUrl = "";
		if(network.msn.equals("2001")){
			shareUrl += "http://www.partner-broker.example/Broker-" + network.UID
				+ ".html";
		}else{
			shareUrl += "http://m.agentshop.example/" + network.CityNameJX
				+ "/broker/" + network.UID
				+ ".html";
		}
		Map<String, String> shareContent = new HashMap<String, String>();
		shareContent.put("title", "微店-经纪人店铺");
		shareContent.put("text", network.mobile + network.Name + "等级服务：");
		shareContent.put("url", shareUrl);
		shareContent.put("titleUrl", shareUrl);
		shareContent.put("filePath", shareFilePath);
		SharePageUtils.setShareTypes(shareTypes);
		SharePageUtils.setShareContent(shareContent);
		SharePageUtils.shareWindow(this, findViewById(R.id.scrollView1),
				"分享到");
	}

	/**
	 * Created once in onCreate and refilled by each chat request.
	 */
	private Information info;

	/**
	 * Fills the chat visitor info from network. customField2 joins company1 and company2 with "-"
	 * when company2 is non-empty, for example "A" and "B" give "A-B". The real name adds
	 * "-CityName" when the city name is longer than 1 character. The app key comes from the
	 * manifest meta-data "SobotAppKey"; an empty key shows a toast instead of opening chat.
	 */
	private void sobotChatAction() {
		Map<String, String> customerFields = new HashMap<>();
		customerFields.put(
				"customField2",
				network.company1
						+ (network.company2.isEmpty() ? "" : "-"
								+ network.company2));
		info.setCustomerFields(customerFields);
		info.setUseRobotVoice(false);
		info.setTel(network.mobile);
		info.setRealname(network.CityName.length() > 1 ? network.Name + "-"
				+ network.CityName : network.Name);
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
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String key = appInfo.metaData.getString("SobotAppKey");
		if (!TextUtils.isEmpty(key)) {
			info.setAppkey(key);
			SobotApi.setChatTitleDisplayMode(
					getApplicationContext(),
					SobotChatTitleDisplayMode.ShowFixedText,
					"在线客服");
			SobotApi.setNotificationFlag(getApplicationContext(), true,
					R.drawable.logo, R.drawable.logo);
			SobotApi.setEvaluationCompletedExit(getApplicationContext(), true);
			SobotApi.startSobotChat(tui_main_activity2.this, info);
		} else {
			ToastUtil.showToast(tui_main_activity2.this, "AppKey 不能为空 ！！！");
		}
	}

	/**
	 * The receiver is created only once, so the same instance is the one onDestroy unregisters.
	 */
	private void regReceiver() {
		if (receiver == null) {
			receiver = new MysobotReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("sobot_unreadCountBrocast");
		registerReceiver(receiver, filter);
	}

	/**
	 * Receives the unread-count broadcast and logs the message content; unreadCount is read but
	 * not shown.
	 */
	class MysobotReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			int unreadCount = intent.getIntExtra("noReadCount", 0);
			LogUtils.i("新消息内容:" + intent.getStringExtra("content"));

		}
	}

	private MysobotReceiver receiver;

	/**
	 * Needs UID above 0 and a non-empty city, which are passed on as "UID" and "cityId". Otherwise
	 * the user is sent to login with request code 1.
	 */
	public void toTuituiVR() {
		if (network.UID > 0 && network.city != null && network.city.length() > 0) {
			Intent intent = new Intent();
			intent.setClass(tui_main_activity2.this,
					vr_main_activity.class);
			intent.putExtra("UID", network.UID);
			intent.putExtra("cityId", network.city);
			startActivity(intent);
		} else {
			ToastUtil.showToast(tui_main_activity2.this,"请登录微店帐号");
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
		}
	}
	/**
	 * Logged-in users whose Group is below 2 or equal to 8 get a refusal toast; any other Group
	 * opens the marketing screen.
	 */
	public void toHouseBaby() {
		if (network.UID < 1)
			startActivityForResult(new Intent(this, LoginActivity.class), 1);
		else {
			if (network.Group < 2 || network.Group == 8)
				config_oftenFunction.ToastFunction(tui_main_activity2.this,
						"抱歉，开通推推套餐后才能使用");
			else {
				Intent intent = new Intent();
				intent.setClass(tui_main_activity2.this,
						MainActivity.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * ButterKnife binds this to the tip text click during ButterKnife.bind in onCreate.
	 */
	@OnClick(R.id.tiptext)
	public void toMessage() {
		toAction(true, NoticeActivity.class, 0);
	}

	/**
	 * Shows a loading dialog, calls the User/CheckUpPicDate endpoint in the background, then opens
	 * the image upload screen with network.content as the "data" extra. The screen opens whatever
	 * the result code is. Cancelling only closes the dialog.
	 */
	private class CheckUpPicDate extends AsyncTask<Void, String, Integer> {
		public CheckUpPicDate() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_main_activity2.this);
			mLoadingDialog.setMessage("正在请求数据");
			mLoadingDialog.show();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			return network.UpPublicData("User", "CheckUpPicDate", map);
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
			Intent intent = new Intent();
			intent.putExtra("data", network.content);
			intent.setClass(tui_main_activity2.this, tui_addhouse_image_activity.class);
			startActivity(intent);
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
	 * Called from initdata's worker thread while it holds the network lock. It stores
	 * freeCallTimes. A non-negative day count from dateDiff shows "(N天)" and both views; a
	 * negative one hides them and sets expired text. View changes go through runOnUiThread because
	 * the caller is off the main thread.
	 */
	private void getAutoCallData(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		if(network.UpPublicData("User", "AutoCallData",map) == 1){
			Log.e("-------", "getAutoCallData: "+network.content);
			Map<String,Object> datas = com.example.tuituivr.config.JsonUtil.parseJsonObjectStrToMapObject(network.content);
			if(datas!=null)
			{
				int freeCallTimes = Integer.valueOf(datas.get("freeCallTimes").toString());
				SharedPreferencesUtils.setParam(tui_main_activity2.this, "freeCallTimes",freeCallTimes);
				String enddate=datas.get("endDate").toString();
				if(enddate.length()>0)
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
					String x =formatter.format(new Date());
					long days = com.example.tuituivr.config.Utils.dateDiff(x,enddate,"yyyy-MM-dd HH:mm:ss");
					// A one-element array, because the anonymous Runnable can only capture
					// effectively final locals and still needs to assign the text.
					final String[] hasdayStr = {""};
					final  long finalDays = days;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(autocalldays!=null&&autocalldays_bo!=null) {
								if (finalDays >= 0L) {
									hasdayStr[0] = "(" + String.valueOf(finalDays) + "天)";
									autocalldays.setVisibility(View.VISIBLE);
									autocalldays_bo.setVisibility(View.VISIBLE);
								} else {
									autocalldays.setVisibility(View.GONE);
									autocalldays_bo.setVisibility(View.GONE);
									hasdayStr[0] = "(已到期)";
								}
								autocalldays.setText(hasdayStr[0]);
							}
						}
					});
					try {
						Date enddateD = formatter.parse(enddate);
						if(enddateD!=null){
							// Stored as whole seconds in an int, for example 1,700,000,000,000 ms
							// becomes 1,700,000,000. An unparsable or empty end date stores 0.
							SharedPreferencesUtils.setParam(tui_main_activity2.this,"autocall_endDate",(int) (enddateD.getTime() / 1000L));
						}
					} catch (ParseException e1) {
						e1.printStackTrace();
						SharedPreferencesUtils.setParam(tui_main_activity2.this,"autocall_endDate",0);
					}
				}else{
					SharedPreferencesUtils.setParam(tui_main_activity2.this,"autocall_endDate",0);
				}

			}
		}
	}
    /**
     * Sends the push id to the PHouse/SavePushID endpoint under the network lock. The result is
     * returned but not acted on.
     */
    private class SavePHouseSetDataTask extends AsyncTask<Map<String, Object>,Void,Integer>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Map<String, Object>... params) {
			Map<String, Object> map=params[0];
			int result;
			synchronized (network) {
				result = network.UpPublicData("PHouse", "SavePushID",map);
			}
            return result;
        }
        @Override
        protected void onPostExecute(Integer s) {
            super.onPostExecute(s);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
    /**
     * Runs only with a non-empty push id, UID of at least 1 and a positive ServiceCheck.detect
     * result. The map carries the id and the push type "JG".
     */
    private void saveSetData(){
        Map<String, Object> map=new HashMap<>();
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        if (!rid.isEmpty() && network.UID >= 1) {
            map.put("UserPushID",rid);
            map.put("UserType","JG");
            if (ServiceCheck.detect(this)){
                new SavePHouseSetDataTask().execute(map);
            }
        }

    }

	/**
	 * Prompts only when notifications are off. The positive button opens the system notification
	 * settings, and the negative one just closes the dialog.
	 */
	public void initNotifition() {
		if (!isNotificationEnabled(this)) {
			final CommonDialog dialog = new CommonDialog(this);
			dialog.setTitle("开启消息推送通知")
					.setMessage("开启之后，您分享的房源被人查看，才能立即收到通知")
					.setMaxEms(14)
					.setPositive("通知我")
					.setNegtive("狠心拒绝")
					.setSingle(false)
					.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
						@Override
						public void onPositiveClick() {
							dialog.dismiss();
							gotoSet();
						}

						@Override
						public void onNegtiveClick() {
							dialog.dismiss();
						}
					})
					.show();
		}
	}

	/**
	 * 判断是否开启消息通知
	 *
	 * @param context
	 */
	private boolean isNotificationEnabled(Context context) {
		// Any exception from the check is logged and treated as notifications being off.
		boolean isOpened = false;
		try {
			isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOpened;
	}

	/**
	 * 打开权限设置界面
	 */
	private void gotoSet() {
		// Android 8.0 and above opens the app notification settings with the standard package
		// extra. Versions 5.0 to 7.1 pass "app_package" and "app_uid". Older versions open the app
		// details page. NEW_TASK is added to the intent before launch.
		Intent intent = new Intent();
		if (Build.VERSION.SDK_INT >= 26) {
			// android 8.0引导
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
		} else if (Build.VERSION.SDK_INT >= 21) {
			// android 5.0-7.0
			intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
			intent.putExtra("app_package", getPackageName());
			intent.putExtra("app_uid", getApplicationInfo().uid);
		} else {
			// 其他
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", getPackageName(), null));
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

}
