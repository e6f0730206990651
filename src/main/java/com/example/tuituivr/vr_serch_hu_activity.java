/*
 * Lets the user choose a residential community and a room count, then browse floor-plan pages in a
 * WebView and return the chosen images to the caller. Typing in the AutoCompleteTextView triggers
 * a filter that queries the server on a worker thread and waits for the reply. The choices are
 * held in PostDate until searchHuImg copies them into commID and Room. getdatas then builds the
 * page path from these values, the tab range and the type. The confirm button calls a page script
 * whose alert message is captured in onJsAlert, split into image entries and returned as a
 * String[] extra through upPHandler.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.LoadErrUtils;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class vr_serch_hu_activity extends Activity {
	private LoadingDialog m_pDialog;
	private ProgressBar progressbar_1;
	private LinearLayout left_ll, right_ll;
	private TextView center_text;
	private TextView leftbtn;
	private TextView rightbtn;
	private ImageButton right_img;
	private WebView webView1;
	/**
	 * Shared suggestion list read by the adapter, the filter and the item-click listener; the
	 * filter replaces the whole list rather than editing it.
	 */
	List<Map<String, Object>> commlist;
	private MyPopupAdapter mpAdapter;
	private PopupWindow popwindow;
	private AutoCompleteTextView editText1;
	private ListView lv_list = null;
	private MyApplication myApp;
	private RadioGroup pano_btnGroup, huimg_btnGroup;
	private SqlInterface dbHelper;
	private ServiceCheck network;
	/**
	 * Pending selection keyed by Room, Community_ID and Community. It only takes effect when
	 * searchHuImg copies it into commID and Room.
	 */
	private Map<String, Object> PostDate = new HashMap<String, Object>();
	private String HtmlData = "";
	private Handler upPHandler;
	private String requsturl = "";
	private TextView tv_community;// 小区名称
	private TextView tv_room_name; // 几居室
	/**
	 * Set to 0 or 2 by the two tab buttons and placed in the page path.
	 */
	private int range = 0;
	private LinearLayout ll_change_hupic; // 修改小区包含信息；
	private LinearLayout ll_baseview;
	private TextView tv_room;// 选择居室信息选择；
	private LinearLayout ll_check_room_comm; // 选择小区名称和选择几居室信息；
	private int type = 0;// 户型图集合的类型；
	private String commID = "";// 小区ID，
	private String Room = ""; // 居室信息
	/**
	 * Collects the image entries taken from the page's alert message and sent back to the caller.
	 */
	private List<String> myimage;
	private String url = "http://bj.house-vr.example/mobile/vr/?housepic/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_hu_online);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp = MyApplication.getInstance();
		dbHelper = new SqlInterface(this);
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(this);
		}
		commlist = new ArrayList<Map<String, Object>>();
		myimage = new ArrayList<String>();
		initPostData();
		findviews();
		getTopView();
		setListener();
		// Code 9 packs myimage into a String[] extra named "myimage", sets RESULT_OK and finishes.
		// Code 0 opens login when the error asks for it and otherwise shows the error as a toast.
		upPHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					if (network.errInfo.contains("重新登录")) {
						Intent intent = new Intent();
						intent.setClass(vr_serch_hu_activity.this,
								vr_login_activity.class);
						startActivity(intent);
					} else {
						Toast.makeText(getApplicationContext(),
								network.errInfo, Toast.LENGTH_SHORT).show();
					}
					break;
				case 9:
					Intent intent = new Intent();
					String[] s = new String[myimage.size()];
					myimage.toArray(s);
					intent.putExtra("myimage", s);
					setResult(RESULT_OK, intent);
					finish();
					break;
				}
			}
		};
	}

	// 初始化参数；
	public void initPostData() {
		// Puts an empty string under every key so the toString calls in searchHuImg never see a
		// missing entry.
		PostDate.clear();
		PostDate.put("Room", "");
		PostDate.put("Community_ID", "");
		PostDate.put("Community", "");
	}

	private void findviews() {
		ll_change_hupic = (LinearLayout) findViewById(R.id.ll_change_hupic);
		tv_community = (TextView) findViewById(R.id.tv_community);// 选择小区信息
		tv_room_name = (TextView) findViewById(R.id.tv_room_name);// 居室信息
		huimg_btnGroup = (RadioGroup) findViewById(R.id.huimg_btnGroup);// 户型图切换按钮
		ll_check_room_comm = (LinearLayout) findViewById(R.id.ll_check_room_comm); // 小区选择，居室选择
		ll_baseview = (LinearLayout) findViewById(R.id.ll_baseview);
		editText1 = (AutoCompleteTextView) findViewById(R.id.editText1);// 小区名称

		tv_room = (TextView) findViewById(R.id.tv_room);// 选择居室信息
		// The screen starts with 2 rooms selected, so the room check in searchHuImg passes unless
		// a different choice is made.
		tv_room.setText("2居室");
		PostDate.put("Room", "2");
		mpAdapter = new MyPopupAdapter(vr_serch_hu_activity.this, commlist);
		editText1.setAdapter(mpAdapter);
		editText1.setOnItemClickListener(new OnItemClick());

		webView1 = (WebView) findViewById(R.id.webView1);
		progressbar_1 = (ProgressBar) findViewById(R.id.progressbar);
		webView1.setWebChromeClient(new MyWebChromeClient());
		// Setting any WebViewClient keeps link navigation inside this WebView instead of handing
		// it to a browser.
		webView1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
	}

	private void setListener() {
		WebSettings webSetting = webView1.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setBuiltInZoomControls(false);
		webSetting.setSupportZoom(false);
		webSetting.setDisplayZoomControls(false);
		webView1.loadUrl(requsturl);
		huimg_btnGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Switching tabs reloads the page with the new range, keeping the current
						// community, room count and type.
						switch (checkedId) {
						case R.id.huimg_list_left:
							range = 0;
							getdatas();
							break;
						case R.id.huimg_list_right:
							range = 2;
							getdatas();
							break;

						default:
							break;
						}
					}
				});
	}

	private void getTopView() {
		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		center_text = (TextView) findViewById(R.id.center_text);
		leftbtn = (TextView) findViewById(R.id.leftbtn);
		rightbtn = (TextView) findViewById(R.id.rightbtn);
		right_img = (ImageButton) findViewById(R.id.rightimg);

		pano_btnGroup = (RadioGroup) findViewById(R.id.pano_btnGroup);
		pano_btnGroup.setVisibility(View.GONE);

		center_text.setVisibility(View.VISIBLE);
		center_text.setText("房型图");
		rightbtn.setText("确定");
		rightbtn.setVisibility(View.GONE);
	}

	public void leftmethod(View view) {
		finish();
	}

	public void rightmethod(View view) {
		// Asks the loaded page to run its alerts() function. The answer comes back as a JavaScript
		// alert handled in onJsAlert.
		webView1.loadUrl("javascript:alerts()");
	}

	// 选择居室
	public void checkRoom(View view) {
		showdialog(tv_room);
	}

	// 重新显示小区/居室选择
	public void updateCommAndRoom(View view) {
		ll_check_room_comm.setVisibility(View.VISIBLE);
		ll_change_hupic.setVisibility(View.GONE);
		rightbtn.setVisibility(View.GONE);
	}

	// 点击择房间后，加载当前类型的户型图；
	public void searchHuImg(View view) {
		// The community is checked before the room count, and only a suggestion picked from the
		// list sets Community_ID; typing a name alone leaves it empty.
		if (PostDate.get("Community_ID").toString().length() < 1) {
			Toast.makeText(this, "请先填写有效小区", Toast.LENGTH_SHORT).show();
			return;
		} else if (StrUtils.isEmpty(PostDate.get("Room").toString())) {
			Toast.makeText(this, "请先选择居室", Toast.LENGTH_SHORT).show();
			return;
		}
		hideKeyBoard();
		ll_check_room_comm.setVisibility(View.GONE);
		ll_change_hupic.setVisibility(View.VISIBLE);
		rightbtn.setVisibility(View.VISIBLE);
		// Takes a snapshot of the selection, so later picks don't affect the page until the user
		// searches again.
		commID = PostDate.get("Community_ID").toString();
		Room = PostDate.get("Room").toString();
		tv_community.setText(PostDate.get("Community").toString());// 小区名称
		tv_room_name.setText(Room + "居室");
		getdatas();
	}

	public void getdatas() {
		// Path order is city/UID/commID/type/range/Room/1.html. For example, city "bj", UID "42",
		// commID "77", type 0, range 2 and Room "3" give "bj/42/77/0/2/3/1.html" after the base
		// url.
		if (ServiceCheck.detect(this)) {// 网络
			String url1 = url + network.city + "/" + network.UID + "/"
					+ commID + "/" + type + "/" + range + "/" + Room + "/1.html";
			requsturl = url1;
			webView1.loadUrl(requsturl);
		} else {
			// When offline, an error view is shown instead. Its click callback removes that view,
			// shows the WebView again and calls getdatas once more, which checks the network
			// again.
			new LoadErrUtils().showErrView(this, ll_baseview, webView1,
					new LoadErrUtils.OnErrClickClass() {

						@Override
						public void OnErrClick(View errBt, View baseview,
								View errView) {
							((ViewGroup) baseview).removeView(errView);
							webView1.setVisibility(View.VISIBLE);
							getdatas();
						}
					});
		}
	}

	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The bar is hidden only at 100; any lower value shows it and updates its position.
			if (newProgress == 100) {
				progressbar_1.setVisibility(View.GONE);
			} else {
				progressbar_1.setVisibility(View.VISIBLE);
			}

			progressbar_1.setProgress(newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			super.onJsAlert(view, url, message, result);

			// Stores the latest alert text. A null message is consumed without cancelling the
			// result.
			HtmlData = message;

			if (message == null) {
				return true;
			}
			// Messages containing "超" are shown as a toast and the screen stays open. Any other
			// message is treated as the image selection.
			if (message.contains("超")) {
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
			} else {
				renturnBack(message);
			}
			// Cancelling completes the page's alert so its script can go on, and returning true
			// stops WebView from showing its own dialog.
			result.cancel();
			return true;
		}
	}

	private void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void renturnBack(String getdata) {
		// An empty message means nothing was picked, so only a toast is shown and the screen stays
		// open.
		if (getdata.length() < 1) {
			Toast.makeText(this, "请先选择图片", Toast.LENGTH_SHORT).show();
			return;
		}
		// The first "|"-separated field is skipped. "x|a.jpg|b.jpg" adds "a.jpg" and "b.jpg", and
		// a message with no "|" adds nothing but still returns.
		String[] s = getdata.split("\\|");
		for (int i = 1; i < s.length; i++) {
			String a = s[i];
			myimage.add(a);
		}
		Message msg = new Message();
		msg.what = 9;
		upPHandler.sendMessage(msg);
	}

	private void showdialog(final TextView item) {
		String[] items = { "1居室", "2居室", "3居室", "4居室", "5居室", "6居室", "7居室",
				"8居室", "8居室以上", "取消" };

		new AlertDialog.Builder(this)
				.setTitle("")
				.setCancelable(true)
				.setItems(items,
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Index 9 is "取消" and only closes the dialog. Otherwise the stored
								// room count is the index plus one: "3居室" at index 2 stores 3, and
								// "8居室以上" at index 8 stores 9.
								if (which != 9) {
									item.setText(items[which]);
									PostDate.put("Room", which + 1);
								}
								dialog.dismiss();
							}
						}).show();
	}

	class MyPopupAdapter extends BaseAdapter implements Filterable {
		private List<Map<String, Object>> data;
		private LayoutInflater mInflater;
		private Context context;
		private ArrayFilter mFilter;

		public MyPopupAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			// The count and rows come from the activity's commlist rather than the data field, so
			// they follow each list the filter puts in place.
			return commlist.size();
		}

		class ViewHolder {
			TextView itemtext;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View
						.inflate(vr_serch_hu_activity.this, R.layout.prop_tem,
								null);
				holder = new ViewHolder();
				holder.itemtext = (TextView) convertView
						.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.itemtext.setText(commlist.get(position).get("Community")
					.toString());
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			// Returns the community name, which is what the text field shows for the picked row.
			return commlist.get(position).get("Community");
		}

		@Override
		public Filter getFilter() {
			if (mFilter == null) {
				mFilter = new ArrayFilter();
			}
			return mFilter;
		}

		private class ArrayFilter extends Filter {
			volatile boolean hasdata = false;
			String str = "";
			/**
			 * Created with the filter, so it runs on that thread's looper. On success it swaps in
			 * the parsed list and sets hasdata, which ends the wait loop in performFiltering.
			 */
			Handler handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (msg.what == 1) {
						commlist = JsonUtil
								.parseJsonArrayStrToListForMaps(network.content);
						hasdata = true;
						MyPopupAdapter.this.notifyDataSetChanged();
					} else {
						if (network.errInfo.contains("重新登录")) {
							Intent intent = new Intent(
									vr_serch_hu_activity.this,
									vr_login_activity.class);
							startActivity(intent);
							finish();
						}
					}
				}
			};

			@Override
			protected FilterResults performFiltering(CharSequence prefix) {
				FilterResults results = new FilterResults();
				if (commlist == null) {
					commlist = new ArrayList<Map<String, Object>>();
				}
				if (prefix == null || prefix.length() == 0) {
					results.values = commlist;
					results.count = commlist.size();
				} else {
					str = prefix.toString();
					hasdata = false;
					new Thread(new Runnable() {
						public void run() {
							Map<String, Object> requestDic = new HashMap<String, Object>();
							requestDic.put("comm", str);
							int a = network.UpPublicData("House", "Querycomm",
									requestDic);
							if (a == 1) {
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(0);
							}
						}
					}).start();

					// wait up to 15 seconds for the query result
					for (int i = 0; i < 300 && !hasdata; i++) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					results.values = commlist;
					results.count = commlist.size();

				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence prefix,
					FilterResults results) {
				// Runs on the UI thread and replaces commlist. An empty result invalidates the
				// adapter, which closes the drop-down.
				commlist = (List<Map<String, Object>>) results.values;
				if (results.count > 0) {
					MyPopupAdapter.this.notifyDataSetChanged();
				} else {
					MyPopupAdapter.this.notifyDataSetInvalidated();
				}
			}
		}

	}

	class OnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Saves both the name and the ID of the clicked suggestion. searchHuImg needs the ID
			// to accept the community.
			String commName = commlist.get(position).get("Community").toString();
			editText1.setText(commName);
			PostDate.put("Community_ID", commlist.get(position).get("Community_ID")
					.toString());
			PostDate.put("Community", commName);
		}
	}

}
