/*
 * Shows the sites a set of house listings can be sent to, lets the user tick sites and per-site
 * options, and then posts either a push or a refresh for the listings in the HID extra. The TYPE
 * extra picks the mode: "exe" means push, with rows keyed by "id"; any other value means refresh,
 * with rows keyed by "WID". onCreate reads the extras and starts GetDataTask, which fills sitedata
 * (and stateMap in push mode) and refreshes MyAdapter. Row taps, the select-all button and the
 * per-row dialogs all write into sitemap. MetAction turns sitemap into Site and siteExt before
 * SubDataTask sends them, and on success the user is taken to the house management screen.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.webservice.ServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新、推送
 */
public class tui_exe_refush_activity extends Activity {
	private ListView mListView;
	/**
	 * Rows fetched by GetDataTask and shown by MyAdapter, which holds this same list object. Push
	 * rows carry "id", "wid", "userName" and "free"; refresh rows carry "WID", "SID", "userName"
	 * and "free".
	 */
	private List<Map<String, Object>> sitedata = new ArrayList<Map<String, Object>>();
	/**
	 * Replaced in each task's onPreExecute, so it refers to the dialog of the task started last.
	 */
	private LoadingDialog mLoadingDialog;
	private MyAdapter adapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Button btn_SelectAll, btn_action;
	private SqlInterface dbHelper;
	private TextView center_text, leftbtn, rightbtn;
	private LinearLayout left_ll, right_ll;
	private ImageView leftimg, rightimg;
	private RadioGroup house_btnGroup;
	private RadioButton check_left, check_right;
	/**
	 * Taken from the application when it has one, else created here; its content and errInfo
	 * fields carry the outcome of the last UpWebPublicData call.
	 */
	private ServiceCheck network;
	private MyAppData myApp;
	/**
	 * Push mode only: maps a site wid to a comma-separated list of status labels taken from the
	 * response's "siteExt". A row shows its status button only when its wid has an entry here.
	 */
	private Map<String, Object> stateMap = new HashMap<String, Object>();
	/**
	 * Current selection. In push mode the key is the row "id" and the value has six fields,
	 * "state;wid;video;wechat;rental;search", e.g. "0;119;0;0;0;0" for a freshly ticked row. In
	 * refresh mode the key is "WID" and the value is the row's "SID" (from select all) or "SID;0"
	 * (from a row tap); only the keys are sent.
	 */
	Map<String, Object> sitemap = new HashMap<String, Object>();
	/**
	 * Original indexes into the wid's status list for the labels shown in the last opened status
	 * dialog, so a tapped dialog item maps back to the index stored as the state field.
	 */
	ArrayList<Integer> types = new ArrayList<>();

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * HID is a comma-separated list of listing ids from the intent; Site is rebuilt by MetAction
	 * as a comma-separated list of the selected sitemap keys.
	 */
	private String HID = "", Site = "";
	/**
	 * One row per selected site in push mode, built by MetAction in sitemap's key order and sent
	 * as "pre[][]".
	 */
	private String[][] siteExt = null;
	/**
	 * TYPE selects push ("exe") or refresh; sort and HType come from the intent and are sent with
	 * both the list request and the submit.
	 */
	private String TYPE = "", Type = "0", sort = "", HType = "1";
	/**
	 * allchacked tracks the select-all toggle. video is the response's "isVideo" flag, which
	 * together with videoWebs decides whether the status dialog offers the video checkbox.
	 */
	private boolean allchacked = false, video = false;
	/**
	 * Tested with contains() against a row's wid, so it is matched as plain text rather than as a
	 * parsed list.
	 */
	private String videoWebs = "";//视频上传版

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs before
		// super.onCreate and setContentView; the custom title layout is applied afterwards by
		// setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_exe_refush_activity);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar); // 为获得标题栏组件
		MyAppData.getInstance().addActivity(this);
		myApp = (MyAppData) this.getApplication();
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		dbHelper = new SqlInterface(this);
		// HID and TYPE are read without defaults. findviews and the adapter call TYPE.equals right
		// away, so the caller has to supply TYPE.
		HID = getIntent().getStringExtra("HID");
		TYPE = getIntent().getStringExtra("TYPE");
		// A missing "sort" extra falls back to "6" and a missing "HType" to "1".
		sort = getIntent().getStringExtra("sort") != null ? getIntent()
				.getStringExtra("sort") : "6";
		HType = getIntent().getStringExtra("HType") != null ? getIntent()
				.getStringExtra("HType") : "1";
		// getTopView and findviews must run before the adapter is attached, because findviews
		// assigns mListView and reads TYPE.
		imageinitcache();
		getTopView();
		findviews();
		adapter = new MyAdapter(this, sitedata);
		mListView.setAdapter(adapter);
		// With no network the screen closes at once with a toast instead of loading.
		if (ServiceCheck.detect(this)) {
			new GetDataTask().execute();
		} else {
			config_oftenFunction.ToastFunction(getApplicationContext(),
					"请先连接网络");
			tui_exe_refush_activity.this.finish();
		}
	}

	/*** 图片缓存 */
	private void imageinitcache() {
		// Logos show the default drawable for an empty URI or a failed load. Each view is cleared
		// before loading so a recycled row does not keep the old logo, and images are cached on
		// disk and fade in over 300 ms.
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default2)
				.showImageOnFail(R.drawable.default2).resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	/**
	 * 控件的处理
	 */
	private void findviews() {
		mListView = (ListView) findViewById(R.id.ListView);
		btn_SelectAll = (Button) findViewById(R.id.btn_SelectAll);
		btn_action = (Button) findViewById(R.id.btn_action);
		// Push mode labels the action button for pushing and any other TYPE labels it for
		// refreshing; both paths run MetAction.
		if (TYPE.equals("exe")) {
			btn_action.setText("立即推送");
		} else {
			btn_action.setText("立即刷新");
		}
		btn_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MetAction();
			}
		});

		btn_SelectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MetSelectAll();
			}
		});
	}

	/**
	 * 定义标题栏
	 */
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
		// Hides the title's radio group and right side, leaving only the centered title and the
		// left side.
		house_btnGroup.setVisibility(View.GONE);
		center_text.setVisibility(View.VISIBLE);
		center_text.setText("推送到");
		right_ll.setVisibility(View.GONE);
	}

	// 标题栏左边的方法
	public void leftmethod(View v) {
		this.finish();
	}

	/**
	 * 全选网站
	 */
	public void MetSelectAll() {
		// Each row is first written into sitemap, overwriting any state, video or edition choices
		// already made with defaults. If the toggle was on, the map is then emptied, so one call
		// either selects all or clears all. Example: push rows with ids "7" and "9" and wid "119"
		// give "7"->"0;119;0;0;0;0" and "9"->"0;119;0;0;0;0".
		for (int i = 0; i < sitedata.size(); i++) {
			if (TYPE.equals("exe")) {
				sitemap.put(sitedata.get(i).get("id").toString(),
						"0;" + sitedata.get(i).get("wid").toString() + ";0;0;0;0");// 状态类型，网站id，是否上传视频，房天下微信版，租房版，搜房版
			} else {
				sitemap.put(sitedata.get(i).get("WID").toString(), sitedata
						.get(i).get("SID").toString());
			}
		}
		// allchacked holds the state before this tap: true means everything was selected, so this
		// tap clears the selection.
		if (allchacked) {
			btn_SelectAll.setText("全选");
			sitemap.clear();
		} else {
			btn_SelectAll.setText("全不选");
		}
		allchacked = !allchacked;
		adapter.notifyDataSetChanged();
	}

	/**
	 * 推送刷新动作
	 */
	public void MetAction() {
		// Nothing is sent when the selection is empty.
		if (sitemap == null || sitemap.size() < 1) {
			Toast.makeText(getApplicationContext(), "请选择网站", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			if (TYPE.equals("exe")) {
				Site = "";
				// Each sitemap value is split and reordered so that column 0 is the wid and column
				// 1 the state index. For example, "2;119;1;2;0;1" under key "55" yields the row
				// {"119","2","1","2","0","1"} and appends "55," to Site.
				siteExt = new String[sitemap.size()][6];// 网站id，状态类型，是否上传视频，房天下微信版，租房版，搜房版
				int i = 0;
				for (String key : sitemap.keySet()) {
					final String temp[] = sitemap.get(key).toString().split(";");
						siteExt[i][0] = temp[1];
						siteExt[i][1] = temp[0];
						// Values with four or more fields copy the video and edition flags;
						// shorter values get "0" for all four columns.
						if(temp.length > 3){
							siteExt[i][2] = temp[2] == null ? "0" : temp[2];//上传视频
							siteExt[i][3] = temp[3] == null ? "0" : temp[3];//房天下微信版
							siteExt[i][4] = temp[4] == null ? "0" : temp[4];//租房版
							siteExt[i][5] = temp[5] == null ? "0" : temp[5];//搜房版
						}else{
							siteExt[i][2] = "0";//上传视频
							siteExt[i][3] = "0";//房天下微信版
							siteExt[i][4] = "0";//租房版
							siteExt[i][5] = "0";//搜房版
						}
					Site += key + ",";
					i++;
				}
				// Stops the send when any selected row with wid "119" has all three edition flags
				// at "0"; the video flag in column 2 is not considered.
				if(!binarySearch(siteExt, "119")){
					Toast.makeText(getApplicationContext(), "请选择需要同步搜房版的标签", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Drops the trailing comma. sitemap is non-empty here, so Site holds at least one
				// key followed by a comma.
				Site = Site.substring(0, Site.length() - 1);
			} else {
				// Refresh mode sends only the keys (the rows' "WID" values); the stored SID values
				// are not used.
				Site = "";
				for (String key : sitemap.keySet()) {
					Site += key + ",";
				}
				Site = Site.substring(0, Site.length() - 1);
			}
		}
		new SubDataTask().execute();
	}
	
	// 选中了网站key却未勾选任何版本时返回false
	public static boolean binarySearch(String[][] arrary,String key){
		// Scans the rows linearly and fails on the first row whose wid equals key and whose
		// columns 3, 4 and 5 are all "0". A key that matches no row, or an empty array, returns
		// true.
		for(int i=0;i<arrary.length;i++){
			if(key.equals(arrary[i][0])){
				if(arrary[i][3].equals("0")
					&& arrary[i][4].equals("0")
					&& arrary[i][5].equals("0")){
					return false;
				}
			}
		}
		return true;
	}

	// 获取可推送的网站列表
	private class GetDataTask extends AsyncTask<Void, String, Integer> {
		/**
		 * Runs on the UI thread before the request and shows a new loading dialog, which
		 * onPostExecute and onCancelled dismiss.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_exe_refush_activity.this);
			mLoadingDialog.setMessage("数据加载中");
			mLoadingDialog.show();
		}

		protected Integer doInBackground(Void... params) {
			Map<String, Object> map = new HashMap<String, Object>();
			Object temp[] = null;
			// Positional parameters for the list request: "1" in push mode or "6" otherwise, then
			// 1, HType and sort. The returned code goes to onPostExecute, where 1 counts as
			// success and the body is read from network.content.
			temp = new Object[] { TYPE.equals("exe") ? "1" : "6", 1, HType,
					sort };
			return network.UpWebPublicData("my/push/webs/", temp, map);

		}

		protected void onPostExecute(Integer msg) {
			super.onPostExecute(msg);
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			// Any other code shows network.errInfo and closes the screen.
			if (msg == 1) {
				// Push mode reads "isVideo", "videoWebs" and "list". "list" is a JSON object whose
				// values are groups, and each entry of a group's "subs" array becomes one row.
				if (TYPE.equals("exe")) {
					Map<String, Object> map = new HashMap<String, Object>();
					map = JsonUtil.parseJsonObjectStrToMap(network.content);
					if (map != null) {
						List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
						// A JSONException stops the parsing, but the rows already collected in
						// tempList are still added below.
						try {
							video = Boolean.parseBoolean(map.get("isVideo").toString());
							videoWebs = map.get("videoWebs").toString();
							JSONObject webs = new JSONObject(map.get("list").toString());
							for (final Iterator<String> it = webs.keys(); it.hasNext();) {
								JSONObject org = webs.getJSONObject(it.next());
								Map<String, Object> groupMap = new HashMap<String, Object>();
								// Copied into every sub row by putAll, so each row carries its
								// group's "free" value.
								groupMap.put("free", org.optString("free"));
								JSONArray orgArr= org.getJSONArray("subs");
								if (orgArr != null) {
							        for (int n = 0; n < orgArr.length(); n++) {
							          JSONObject poi = orgArr.getJSONObject(n);
										Map<String, Object> siteMap = new HashMap<String, Object>();
										siteMap.putAll(groupMap);
										siteMap.put("id", poi.optString("id"));
										siteMap.put("wid", poi.optString("wid"));
										siteMap.put("userName", poi.optString("userName"));
										tempList.add(siteMap);
							        }
								}else{
									groupMap.put("id", org.optString("id"));
									groupMap.put("wid", org.optString("wid"));
									groupMap.put("userName", org.optString("userName"));
									tempList.add(groupMap);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// stateMap is cleared and then refilled from "siteExt" when that key is
						// present; without it, no row shows a status button.
						stateMap.clear();
						if (map.get("siteExt") != null) {
							stateMap = JsonUtil.parseJsonObjectStrToMap(map.get("siteExt").toString());
						}
						sitedata.addAll(tempList);
					}
				} else {
					// Refresh mode renames keys: the sub's "id" becomes "WID" and its "wid"
					// becomes "SID".
					sitedata.clear();
					Map<String, Object> map = new HashMap<String, Object>();
					map = JsonUtil.parseJsonObjectStrToMap(network.content);
					if (map != null) {
						List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
						try {
							JSONObject webs = new JSONObject(map.get("list").toString());
							for (final Iterator<String> it = webs.keys(); it.hasNext();) {
								JSONObject org = webs.getJSONObject(it.next());
								Map<String, Object> groupMap = new HashMap<String, Object>();
								groupMap.put("free", org.optString("free"));
								JSONArray orgArr= org.getJSONArray("subs");
								if (orgArr != null) {
							        for (int n = 0; n < orgArr.length(); n++) {
							          JSONObject poi = orgArr.getJSONObject(n);
										Map<String, Object> siteMap = new HashMap<String, Object>();
										siteMap.putAll(groupMap);
										siteMap.put("WID", poi.optString("id"));
										siteMap.put("SID", poi.optString("wid"));
										siteMap.put("userName", poi.optString("userName"));
										// Only subs with a non-empty "wid" and "userName" are
										// listed. getString throws JSONException when a key is
										// absent, which ends the parse at that point.
										if (poi.getString("id")!=null && poi.getString("wid")!=null
												&& !poi.getString("wid").equals("")
												&& poi.getString("userName")!=null
												&& !poi.getString("userName").equals("")) {
											tempList.add(siteMap);
										}
							        }
								} else {
									groupMap.put("WID", org.optString("id"));
									groupMap.put("SID", org.optString("wid"));
									groupMap.put("userName", org.optString("userName"));
									if (org.getString("id")!=null && org.getString("wid")!=null
											&& !org.getString("wid").equals("")
											&& org.getString("userName")!=null
											&& !org.getString("userName").equals("")) {
										tempList.add(groupMap);
									}
								}
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sitedata.addAll(tempList);
					}
				}
				// Tells the ListView to redraw with the rows just added.
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(tui_exe_refush_activity.this, network.errInfo, Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		}

		/**
		 * AsyncTask calls this instead of onPostExecute after cancellation, so the dialog has to
		 * be dismissed here as well.
		 */
		protected void onCancelled() {
			super.onCancelled();
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		}
	}

	// 发送数据
	private class SubDataTask extends AsyncTask<Void, String, Integer> {
		/**
		 * Shows a new loading dialog for the submit; onPostExecute dismisses it whatever the
		 * result.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			mLoadingDialog = new LoadingDialog(tui_exe_refush_activity.this);
			mLoadingDialog.setMessage("数据操作中");
			mLoadingDialog.show();
		}

		protected Integer doInBackground(Void... params) {
			int responseCode = 0;
			Map<String, Object> map = new HashMap<String, Object>();
			// HID and Site are both split on commas into array parameters, so several listings go
			// to several sites in one request. For example, HID "12,13" and Site "55,60" give
			// DIDs[] {"12","13"} and SIDs[] {"55","60"}.
			String HIDS[] = HID.split(",");
			String Sites[] = Site.split(",");
			map.put("DIDs[]", HIDS);
			map.put("SIDs[]", Sites);
			map.put("rentsale", sort);
			map.put("type", HType);
			// ow, fpush and hitch are fixed values sent with every submit.
			map.put("ow", 1);
			map.put("fpush", "0");
			map.put("hitch", 1);
			// Push mode also sends the siteExt table as "pre[][]" to my/push/send; refresh mode
			// posts the same common fields to my/push/f5.
			if (TYPE.equals("exe")) {
				map.put("pre[][]", siteExt);//推送
				responseCode = network.UpWebPublicData(
						"my/push/send", null, map);
			} else {
				responseCode = network.UpWebPublicData("my/push/f5", null, map);
			}
			return responseCode;
		}

		protected void onPostExecute(Integer msg) {
			super.onPostExecute(msg);
			mLoadingDialog.dismiss();
			// On success the server's response text is shown, the selection is cleared, and the
			// house management screen opens with the current sort before this screen closes. On
			// failure the screen stays open with the selection kept, and a toast appears only when
			// errInfo is not empty.
			if (msg == 1) {
				Toast.makeText(getApplicationContext(), network.content, Toast.LENGTH_SHORT).show();
				sitemap.clear();
				adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("SortStr", sort);
                intent.setClass(tui_exe_refush_activity.this,tui_housemange_activity.class);
				startActivity(intent);
				finish();
			} else {
				if (!Utils.isEmpty(network.errInfo)) {
					config_oftenFunction.ToastFunction(
							getApplicationContext(), network.errInfo);
				}
			}
		}

		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Binds sitedata rows to list items and wires each in-row control to edit sitemap. getItem and
	 * getItemId return placeholders, so rows are read from mData by position.
	 */
	public class MyAdapter extends BaseAdapter {
		private List<Map<String, Object>> mData;// listview中的项
		private LayoutInflater mInflater;
		private Context mContext;
		private Button SpinnerText;
		/**
		 * Holds the split status labels; it is overwritten on every bind and every time a status
		 * dialog opens.
		 */
		private String[] ststes = null;

		public MyAdapter(Context context, List<Map<String, Object>> zfsitedata) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
			// Keeps the activity's own list, so rows added to sitedata appear after
			// notifyDataSetChanged.
			this.mData = zfsitedata;
		}
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// 自定义视图
			final ViewHolder holder;
			// Inflates a new item only when there is no view to recycle and caches its children in
			// a ViewHolder tag; recycled views reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.html_exe_refush_activity_item, null);

				holder.img_check = (ImageView) convertView
						.findViewById(R.id.img_check);
                holder.img_wx_soufunban = (ImageView) convertView
                        .findViewById(R.id.img_wx_soufunban);
                holder.img_zufunban = (ImageView) convertView
                        .findViewById(R.id.img_zufunban);
                holder.img_soufunban = (ImageView) convertView
                        .findViewById(R.id.img_soufunban);
				holder.ll_check = (LinearLayout) convertView
						.findViewById(R.id.ll_check);
                holder.ll_cb_wx_soufunban = (LinearLayout) convertView
                        .findViewById(R.id.ll_cb_wx_soufunban);
                holder.ll_cb_zufunban = (LinearLayout) convertView
                        .findViewById(R.id.ll_cb_zufunban);
                holder.ll_cb_soufunban = (LinearLayout) convertView
                        .findViewById(R.id.ll_cb_soufunban);

				holder.Spinner = (Button) convertView
						.findViewById(R.id.Spinner);
				holder.webLogo = (ImageView) convertView
						.findViewById(R.id.webLogo);
				holder.username = (TextView) convertView
						.findViewById(R.id.username);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Map<String, Object> data = mData.get(position);
			// Every optional control is hidden first, because a recycled view may still show the
			// previous row's status button or edition options.
			holder.Spinner.setVisibility(View.GONE);
            holder.ll_cb_soufunban.setVisibility(View.GONE);
            holder.ll_cb_wx_soufunban.setVisibility(View.GONE);
            holder.ll_cb_zufunban.setVisibility(View.GONE);
			if (TYPE.equals("exe")) {
				imageLoader.displayImage(network.getlogo(data.get("wid")
						.toString()), holder.webLogo, options, null);
				// The status button appears only when stateMap has labels for the row's wid.
				if (stateMap.get(data.get("wid").toString()) != null) {
					holder.Spinner.setVisibility(View.VISIBLE);
					ststes = stateMap.get(data.get("wid")).toString()
							.split(",");
					String status = sitemap.get(data.get("id").toString()) == null ? "" : sitemap.get(data.get("id").toString()).toString();
					// Shows the first label when the row is not selected, otherwise the label at
					// the state index in the first field of its value. For example, labels
					// "Pending,Live" and the value "1;119;0;0;0;0" show "Live".
					status = Utils.isEmpty(status) ? ststes[0] : ststes[Integer.parseInt(sitemap.get(data.get("id").toString()).toString().split(";", 2)[0])];
					holder.Spinner.setText(status);
				}
				//房天下搜房版、和订阅版
                if (data.get("wid").toString().equals("119")) {
                    // Only rows with wid "119" show the WeChat and search edition options.
                    holder.ll_cb_soufunban.setVisibility(View.VISIBLE);
                    holder.ll_cb_wx_soufunban.setVisibility(View.VISIBLE);
                    // The rental option is added only when sort is "3".
                    if (sort.equals("3")) {
                        holder.ll_cb_zufunban.setVisibility(View.VISIBLE);
                    }
                    // Each icon is on when its field holds the value setCheckedSoufun stores: "2"
                    // for field 3 and "1" for fields 4 and 5.
                    String soufunban = (String) sitemap.get(data.get("id").toString());
                    if (soufunban != null) {
                        String temp[] = soufunban.split(";");
                        holder.img_wx_soufunban.setImageResource((temp[3] != null && temp[3].equals("2")) ? R.drawable.check_active_bj_on
                                : R.drawable.check_active_bj_off2);
                        holder.img_zufunban.setImageResource((temp[4] != null && temp[4].equals("1")) ? R.drawable.check_active_bj_on
                                : R.drawable.check_active_bj_off2);
                        holder.img_soufunban.setImageResource((temp[5] != null && temp[5].equals("1")) ? R.drawable.check_active_bj_on
                                : R.drawable.check_active_bj_off2);
                    } else {
                        holder.img_wx_soufunban.setImageResource(R.drawable.check_active_bj_off2);
                        holder.img_zufunban.setImageResource(R.drawable.check_active_bj_off2);
                        holder.img_soufunban.setImageResource(R.drawable.check_active_bj_off2);
                    }
                }
				// The tick shows whether the row's id is a key in sitemap.
				if (sitemap != null && sitemap.get(data.get("id").toString()) != null) {
					holder.img_check.setImageResource(R.drawable.check_active_bj_on);
				} else {
					holder.img_check.setImageResource(R.drawable.check_active_bj_off2);
				}
			} else {
				// Refresh rows are keyed by "WID" and show the logo for "SID".
				if (sitemap != null && sitemap.get(data.get("WID").toString()) != null) {
					holder.img_check.setImageResource(R.drawable.check_active_bj_on);
				} else {
					holder.img_check.setImageResource(R.drawable.check_active_bj_off2);
				}
				imageLoader.displayImage(network.getlogo(data.get("SID")
						.toString()), holder.webLogo, options, null);
			}
			holder.username.setText(data.get("userName").toString());
			
			SpinnerText = holder.Spinner;
			holder.Spinner.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Rereads the wid's label list and drops blank labels, recording each kept
					// label's original index in types. For example, "Pending,,Live" shows Pending
					// and Live with types [0, 2], so picking Live stores state "2".
					ststes = stateMap.get(data.get("wid")).toString().split(",");
					ArrayList<String> list = new ArrayList<String>();
					types.clear();
					for (int i = 0; i < ststes.length; i++) {
						if (!ststes[i].equals("")) {
							list.add(ststes[i]);
							types.add(i);
						}
					}
					ststes = list.toArray(new String[list.size()]);
					// The video checkbox is built for each dialog. It is added to the dialog only
					// when the response enables video, HType is "1" or "4", and videoWebs contains
					// the row's wid.
					final CheckBox view = new CheckBox(tui_exe_refush_activity.this);
					String status = (String) sitemap.get(data.get("id").toString());
					if (status != null) {
						final String temp[] = status.split(";");
						// The box starts ticked only for a value with at least three fields whose
						// third field is "1".
						if (temp.length >= 3 && temp[2].equals("1")) {
							view.setChecked(true);
						}
					}
					view.setText("视频上传");
					view.setTextColor(Color.BLACK);
					view.setGravity(Gravity.CENTER_VERTICAL);
					view.setBackgroundColor(Color.WHITE);
					AlertDialog.Builder builder = new AlertDialog.Builder(tui_exe_refush_activity.this,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
					view.setVisibility(View.GONE);
					if (video
							&& (HType.equals("1") || HType.equals("4"))
							&& videoWebs.contains(data.get("wid").toString())) {
						view.setVisibility(View.VISIBLE);
						builder.setView(view);
					}
					// Ticking or unticking writes the video flag straight into sitemap, selecting
					// the row if needed, even before a status is picked.
					view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								setChecked("1");
							} else {
								setChecked("0");
							}
						}
						/**
						 * 视频上传
						 */
						private void setChecked(String vide) {
							// Brings the value to six fields with the video flag in field 2. A
							// two-field value gets the flag appended plus three zero edition
							// flags. A three-field value has its one-character last flag replaced,
							// e.g. "0;119;1" becomes "0;119;0;0;0;0". Longer values have field 2
							// set in place.
							String status = (String) sitemap.get(data.get("id").toString());
							if (status != null) {
								final String temp[] = status.split(";");
								if (temp.length == 2) {
									sitemap.put(data.get("id").toString(), status + ";" + vide + ";0;0;0");
								} else if (temp.length == 3) {
									sitemap.put(data.get("id").toString(), status.substring(0, status.length() -1) + vide + ";0;0;0");
								} else if(temp.length > 3){
									temp[2] = vide;
									sitemap.put(data.get("id").toString(), StringUtils.join(temp, ";").toString());
								}
							} else {
								sitemap.put(data.get("id").toString(), "0;" + data.get("wid").toString() + ";" + vide + ";0;0;0");
							}
							MyAdapter.this.notifyDataSetChanged();
						}
					});
					// Picking a label stores types[which] as the state field and closes the
					// dialog.
					builder.setTitle("").setCancelable(true).setItems(ststes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// A visible, ticked checkbox stores video "1", otherwise "0".
							// Six-field values keep their edition flags; any other value is
							// replaced by a fresh one with all edition flags at "0".
							if (view.getVisibility() == View.VISIBLE && view.isChecked()) {
								String status = (String) sitemap.get(data.get("id").toString());
								if (status != null) {
									final String temp[] = status.split(";");
									if (temp.length == 6) {
										temp[2] = "1";
										temp[0] = types.get(which).toString();
										sitemap.put(data.get("id").toString(), StringUtils.join(temp, ";").toString());
									} else {
										sitemap.put(data.get("id").toString(), types.get(which) + ";" + data.get("wid").toString() + ";1;0;0;0");
									}
								} else {
									sitemap.put(data.get("id").toString(), types.get(which) + ";" + data.get("wid").toString() + ";1;0;0;0");
								}
							} else {
								String status = (String) sitemap.get(data.get("id").toString());
								if (status != null) {
									final String temp[] = status.split(";");
									if (temp.length == 6) {
										temp[2] = "0";
										temp[0] = types.get(which).toString();
										sitemap.put(data.get("id").toString(), StringUtils.join(temp, ";").toString());
									} else {
										sitemap.put(data.get("id").toString(), types.get(which) + ";" + data.get("wid").toString() + ";0;0;0;0");
									}
								} else {
									sitemap.put(data.get("id").toString(), types.get(which) + ";" + data.get("wid").toString() + ";0;0;0;0");
								}
							}
							MyAdapter.this.notifyDataSetChanged();
							dialog.dismiss();
						}
					}).show();
				}
			});

            //房天下微信版
            holder.ll_cb_wx_soufunban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the WeChat flag in field 3, which counts as on only when it is "2",
                    // flips it, updates the icon at once and stores the new state through
                    // setCheckedSoufun.
                    String soufunban = (String) sitemap.get(data.get("id").toString());
                    boolean isChecked = false;
                    if (soufunban != null) {
                        final String temp[] = soufunban.split(";");
                        isChecked = (temp[3] != null && temp[3].equals("2")) ? true : false;
                    }
                    isChecked = !isChecked;
                    holder.img_wx_soufunban.setImageResource(isChecked ? R.drawable.check_active_bj_on : R.drawable.check_active_bj_off2);
                    setCheckedSoufun(isChecked, 3, data);
                }
            });
            //租房版
            holder.ll_cb_zufunban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle for the rental flag in field 4, which is on when it is "1".
                    String soufunban = (String) sitemap.get(data.get("id").toString());
                    boolean isChecked = false;
                    if (soufunban != null) {
                        final String temp[] = soufunban.split(";");
                        isChecked = (temp[4] != null && temp[4].equals("1")) ? true : false;
                    }
                    isChecked = !isChecked;
                    holder.img_zufunban.setImageResource(isChecked ? R.drawable.check_active_bj_on : R.drawable.check_active_bj_off2);
                    setCheckedSoufun(isChecked, 4, data);
                }
            });
            //搜房版
            holder.ll_cb_soufunban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle for the search flag in field 5, which is on when it is "1".
                    String soufunban = (String) sitemap.get(data.get("id").toString());
                    boolean isChecked = false;
                    if (soufunban != null) {
                        final String temp[] = soufunban.split(";");
                        isChecked = (temp[5] != null && temp[5].equals("1")) ? true : false;
                    }
                    isChecked = !isChecked;
                    holder.img_soufunban.setImageResource(isChecked ? R.drawable.check_active_bj_on : R.drawable.check_active_bj_off2);
                    setCheckedSoufun(isChecked, 5, data);
                }
            });
			holder.ll_check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The lookup key depends on the mode: "id" in push mode and "WID" in refresh
					// mode. A selected row is removed and an unselected one is added.
					if (sitemap != null && (TYPE.equals("exe") ? sitemap.get(data.get("id").toString()) != null 
								: sitemap.get(data.get("WID").toString()) != null)) {
							// 点击状态重置为图片没有状态时的样子，且选中map键值对删除
							if (TYPE.equals("exe")) {
								sitemap.remove(data.get("id").toString());
							} else {
								sitemap.remove(data.get("WID").toString());
							}
					} else {
							// 若就没有该键值对，则直接添加
							if (TYPE.equals("exe")) {
								// A row with an empty id cannot be selected; instead, a toast asks
								// the user to add an account first.
								if (data.get("id").toString().length() > 0) {
									sitemap.put(data.get("id").toString(), "0;" + data.get("wid").toString() + ";0;0;0;0");
								} else {
									Toast.makeText(getApplicationContext(), "请先添加账号",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								// Row taps store "SID;0", whereas select all stores the bare SID;
								// only the key is used when sending.
								if (data.get("WID").toString().length() > 0) {
									sitemap.put(data.get("WID").toString(),
											data.get("SID").toString() + ";" + "0");
								} else {
									Toast.makeText(getApplicationContext(), "请先添加账号",
											Toast.LENGTH_SHORT).show();
								}
							}
					}
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

        //设置选中
        private void setCheckedSoufun(boolean isChecked, int index, Map<String, Object> data) {
            // Sets field index of the row's push value to its on value ("2" for field 3, "1"
            // otherwise) or to "0". A row not yet selected is selected with a default six-field
            // value carrying only this flag; for example, index 5 on wid "119" gives
            // "0;119;0;0;0;1".
            String soufunban = (String) sitemap.get(data.get("id").toString());
            String vide = (index == 3) ? "2" : "1";
            if (soufunban != null) {
                final String temp[] = soufunban.split(";");
                temp[index] = (temp[index] == null || !isChecked) ? "0" : vide;
                sitemap.put(data.get("id").toString(), StringUtils.join(temp, ";"));
            } else {
                final String temp[] = new String[]{"0", data.get("wid").toString(), "0", "0", "0", "0"};
                temp[index] = vide;
                sitemap.put(data.get("id").toString(), StringUtils.join(temp, ";"));
            }
            // Rebinds the list so the row's tick and icons match the new value.
            notifyDataSetChanged();
        }

		/**
		 * Caches one item's child views so recycled rows skip findViewById; the ll_cb_* layouts
		 * are the tappable edition options and the matching img_* views are their on/off icons.
		 */
		public final class ViewHolder {
			public ImageView img_check;
            public ImageView img_wx_soufunban;
            public ImageView img_zufunban;
            public ImageView img_soufunban;//推送设置选中图标
			public LinearLayout ll_check;//推送设置选中
            public LinearLayout ll_cb_wx_soufunban;
            public LinearLayout ll_cb_zufunban;
            public LinearLayout ll_cb_soufunban;
			public ImageView webLogo;
			public Button Spinner;
			public TextView username;
		}
	}
}
