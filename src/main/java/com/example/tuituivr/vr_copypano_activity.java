/*
 * Lets the user pick a site from a server-provided list, browse it in a WebView, and send a chosen
 * panorama page to the server for copying. The list comes from the "getweb" action and fills
 * listdata. A list click stores Type, Key and loadUrl, and the copy button runs the site's Key
 * expression in the page to get the pano link and the body HTML. CopyPanoTask fetches both pages,
 * uploads them base64-encoded to "getinfo", and meanwhile a poll thread asks "checkUrl" whether
 * the copy is done. The threads share the hasRun and isOk flags, and they report to the UI thread
 * through upPHandler with message codes 0 (error), 1 (list ready) and 2 (progress text).
 */
package com.example.tuituivr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.Base64Object;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.LoadErrUtils;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.config.config_oftenFunction;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.Api;
import com.example.tuituivr.web.ApiService;
import com.example.tuituivr.web.HtmlService;
import com.example.tuituivr.web.RetrofitUtils;
import com.example.tuituivr.web.ServiceCheck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class vr_copypano_activity extends Activity {

	private LinearLayout titlebar,left_ll,right_ll;
	private TextView center_text,leftbtn,rightbtn;
	private ImageButton right_img;

	/**
	 * Replaced by showprogress and by CopyPanoTask.onPreExecute, so the handler always dismisses
	 * or updates the newest instance; cases 0 and 1 of actionmethods assume one of these has
	 * already run.
	 */
	private LoadingDialog m_pDialog;//加载圈
	private MyApplication myApp;
	private ServiceCheck network;
	private MyHandler upPHandler;
	private String postData = "";
	private WebView mWebView;
	ValueCallback<Uri> mUploadMessage;//WebView图片上传

	/**
	 * Shared by reference with SiteAdapter; getWebData clears and refills it in place so the
	 * adapter sees the new rows after notifyDataSetChanged.
	 */
	private List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
	private SiteAdapter adapter;
	/**
	 * A JavaScript expression from the chosen row, evaluated inside the loaded page by
	 * copyPanoData to produce the pano link.
	 */
	private String Key = "";
	/**
	 * The chosen row's type; the value "4" makes CopyPanoTask keep the HTML captured by JavaScript
	 * instead of fetching the page again.
	 */
	private String Type = "";
	private SqlInterface dbHelper;
	private String loadUrl = "";//要加载的网页地址
	/**
	 * Written only in shouldOverrideUrlLoading, so it stays empty until the user follows a link
	 * inside the site; doInBackground then skips both fetches and reports loadUrl instead.
	 */
	private String UrlInfo = "";//加载后的网页地址
	private ListView p_listView;
	private LinearLayout ll_baseview,ll_sence_names;
	private ProgressBar progressbar_1;
	/**
	 * hasRun means a copy is in progress and isOk means the server confirmed it. The progress
	 * thread, the poll thread and the task each stop once hasRun is false, and progress text is
	 * shown only while hasRun is true and isOk is false.
	 */
	private boolean hasRun = true,isOk = false;
	private CopyPanoTask cTask;
	private String pano_url = "";
	private String CookieStr = ""; //Cookie
	private String serviceApi = "copypano";
	private String htmlcon = "";//页面HTML
	// 定义Web缓存的文件名
	private static final String APP_CACAHE_DIRNAME = "/webcache";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView or the window feature is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_copypano);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		myApp=MyApplication.getInstance();
		network = myApp.getServiceCheck();
		dbHelper = new SqlInterface(this);
		// Built on the main thread, so every message it receives is handled on the UI thread.
		upPHandler = new MyHandler(new WeakReference<>(this));
		if (network ==null){
			network = new ServiceCheck(this);
		}
		// Views and the adapter are wired before getdatas, because its response path touches
		// p_listView and adapter.
		clearWebViewCache();
		getTopView();
		findView();
		getdatas();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Resolves the weak reference once at construction and forwards each message to actionmethods.
	 */
	class MyHandler extends Handler{
		private vr_copypano_activity activity;

		public MyHandler(WeakReference<vr_copypano_activity> weakReference) {
			this.activity = weakReference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			activity.actionmethods(msg);
		}
	}

	/**
	 * Applies results posted from the network callbacks and worker threads to the UI.
	 */
	private void actionmethods(Message msg) {
		switch (msg.what) {
		case 0:
			// 网络请求异常
			if (m_pDialog.isShowing()) {
				m_pDialog.dismiss();
			}
			// Picks the error view by the text of errInfo: the re-login phrase opens the login
			// screen, the network-failure phrase shows a retry view over the list, and any other
			// text is only shown as a toast.
			if (network.errInfo.contains("重新登录")) {
				Intent intent = new Intent();
				intent.setClass(vr_copypano_activity.this, vr_login_activity.class);
				startActivityForResult(intent, 1);
			} else if(network.errInfo.contains("网络请求异常")){
				new LoadErrUtils().showErrView(this, ll_baseview, p_listView, new LoadErrUtils.OnErrClickClass() {
					@Override
					public void OnErrClick(View v, View parent, View errView) {
						((ViewGroup) parent).removeView(errView);
						p_listView.setVisibility(View.VISIBLE);
						// The retry view re-enters getdatas, which checks the connection again
						// before requesting.
						getdatas();
					}
				});
			}else {
				Toast.makeText(getApplicationContext(), network.errInfo,Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			if (m_pDialog.isShowing()) {
				m_pDialog.dismiss();
			}
			adapter.notifyDataSetChanged();
			break;
		case 2:
			// Progress ticks can arrive after the copy has finished; this guard stops them from
			// reopening the dialog once hasRun is false or isOk is true.
			if (hasRun && !isOk) {
				if (m_pDialog != null && !m_pDialog.isShowing()){
					m_pDialog.show();
				}
				m_pDialog.setMessage(msg.obj.toString());
			}
			break;
		default:
			break;
		}
	}
	public void showprogress(String ptext) {
		m_pDialog = new LoadingDialog(this);
		m_pDialog.setMessage(ptext);
		m_pDialog.setCancelable(false);
		m_pDialog.show();
	}

	/**
	 * Posts action "getweb" of service "copypano" with an empty parameter map and turns the reply
	 * into a handler message.
	 */
	private void getWebData(){
		HashMap<String,Object> map = new HashMap<>();
		RetrofitUtils.getInstance().getApiService(ApiService.class).request(
				Api.postData("copypano", "getweb", map)).enqueue(new retrofit2.Callback<Map<String, String>>() {
			@Override
			public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
				m_pDialog.dismiss();
				Map<String, String> map = response.body();
				Message msg = new Message();
				// A missing body or a missing "ret" key is reported as a network failure, which
				// leads to the retry view.
				if (map == null || map.get("ret") == null) {
					network.errInfo = "网络请求异常";
					msg.what = 0;
					upPHandler.sendMessage(msg);
					return;
				}
				// Only "ret" equal to "9" means success, and "con" then holds a JSON array of site
				// rows.
				if (map.get("ret").toString().equals("9")) {
					listdata.clear();
					listdata.addAll(JsonUtil.parseJsonArrayStrToListForMaps(map.get("con").toString()));
					msg.what = 1;
					upPHandler.sendMessage(msg);
				} else {
					// For "ret" "2", a GET_FAIL broadcast carries the code and errInfo takes the
					// server's "toast" text, but no handler message is sent. Any other code sends
					// message 0 with errInfo left unchanged.
					if (map.get("ret").toString().equals("2")) {
						Intent intent = new Intent();
						intent.putExtra("erroCode", Integer.parseInt(map.get("ret").toString()));
						intent.setAction("GET_FAIL");
						sendBroadcast(intent);
						network.errInfo = map.get("toast").toString();
					}else {
						msg.what = 0;
						upPHandler.sendMessage(msg);
					}
				}
			}
			@Override
			public void onFailure(Call<Map<String, String>> call, Throwable t) {
				Log.e("----", "onResponse: "+t.toString() );
				network.errInfo = "网络请求异常";
				Message msg = new Message();
				msg.what = 0;
				upPHandler.sendMessage(msg);
			}
		});
	}
	/**
	 * 在SD卡指定目录下创建文件并写入内容
	 * @param fileName 文件名 如："a.txt"
	 * @param dirName 文件所在目录，如："TradeRecoder"
	 * */
	public void saveToSDCard(String fileName, String dirName) throws Exception {
		// Opens dirName/fileName under the external storage root and overwrites it with the
		// default-charset bytes of dirName. The directory is not created here, so FileOutputStream
		// throws if it is missing.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			throw new Exception("sdcard 不存在 或者不可读写！");
		}
		File parentPath = Environment.getExternalStorageDirectory();
		File dirPath = new File(parentPath, dirName);
		File file = new File(dirPath, fileName);
		FileOutputStream outStream = new FileOutputStream(file);
		outStream.write(dirName.getBytes());
		outStream.close();
	}

	public static String getPanoUrl(String content) {
		String regex="(<iframe src=\")([^\"]*)";
		String txt="<([Ii][Ff][Rr][Aa][Mm][Ee])[^>]*src=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?) </iframe>";
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(content);
		if (matcher.find()) {
			System.out.println(matcher.group(2));
			return matcher.group(2);
		}
		return "";
	}


	/**
	 * Asks ActivityManager for the single newest running task and returns the class name of its
	 * top activity.
	 */
	public static String getTopActivity(Context context){
		ActivityManager manager = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);

		ComponentName componentName = runningTaskInfo.topActivity;
		Log.d("Sam.Lee", "pkg:"+componentName.getPackageName());
		Log.d("Sam.Lee", "cls:"+componentName.getClassName());
		return componentName.getClassName();
	}


	/**从服务器获取可以加载的网站数据**/
	private void getdatas() {
		// The progress dialog is shown only when this activity is on top of the task; the request
		// is sent either way.
		if (ServiceCheck.detect(vr_copypano_activity.this)) {
			String preClassName = getTopActivity(vr_copypano_activity.this);
			String classStr = "com.example.tuituivr.vr_copypano_activity";
			if (preClassName!=null && preClassName.equals(classStr)){
				showprogress("正在加载中");
			}
			getWebData();
		} else {
			new LoadErrUtils().showErrView(this, ll_baseview, p_listView, new LoadErrUtils.OnErrClickClass() {
				@Override
				public void OnErrClick(View v, View parent, View errView) {
					((ViewGroup) parent).removeView(errView);
					p_listView.setVisibility(View.VISIBLE);
					getdatas();
				}
			});
		}
	}

	/**开始复制，并轮询服务器检查复制是否已完成*/
	private void copys() {
		hasRun = true;//正在复制中
		cTask = new CopyPanoTask();
		cTask.execute();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(60000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < 40; i++) {
					if (hasRun) {
						Map<String,Object> map = new HashMap<String,Object>();
						map.put("URL", UrlInfo);
						map.put("Type", Type);
						int flag = network.UpPublicData2(serviceApi, "checkUrl", map);
						if (flag == 1) {
							String State = JsonUtil.parseJsonObjectStrToMapString(network.content).get("State");
							// State "1" clears hasRun and sets isOk. On the next pass the else
							// branch cancels the task, and onCancelled sees isOk and takes the
							// success path.
							if (State.equals("1")) {
								hasRun = false;
								isOk =true;
							}
						}
						try {
							Thread.sleep(6000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						if (cTask != null) {
							cTask.cancel(true);
						}
						break;//跳出循环
					}
				}
			}
		}).start();
	}
	/**
	 * Uploads the page and pano content in the background while a companion thread animates the
	 * dialog text.
	 */
	class CopyPanoTask extends AsyncTask<Void, String, Boolean> {
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			// The new dialog is not shown here; the message 2 sent below makes the handler show it
			// and set its text.
			m_pDialog = new LoadingDialog(vr_copypano_activity.this);
			m_pDialog.setMessage("复制大概需要2-5分钟请勿关闭");
			m_pDialog.setCancelable(false);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = "复制大概需要2-5分钟请勿关闭";
			upPHandler.sendMessage(msg);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The percentage is the loop counter, with one step every 3 s for up to 100
					// steps. It stops and cancels the task once both hasRun and isOk are false.
					for (int i = 0; i < 100; i++) {
						if (hasRun || isOk) {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = "复制" + i + "%,大概需要2-5分钟请勿关闭";
							upPHandler.sendMessage(msg);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else {
							if (cTask != null) {
								cTask.cancel(true);
							}
							break;//跳出循环
						}
					}
				}
			}).start();
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			String con="";
			// With an empty UrlInfo nothing is fetched, so con stays "" and htmlcon keeps the HTML
			// captured by JavaScript.
			if (!StrUtils.isEmpty(UrlInfo)){
				try {
					// For types other than "4", the page HTML is fetched again with the saved
					// cookies and replaces the JavaScript capture.
					if (!Type.equals("4")){//类型不是4的要重新获取页面HTML
						htmlcon = HtmlService.getHtml(UrlInfo,CookieStr);
					}
					con = HtmlService.getHtml(pano_url,CookieStr);
				} catch (Exception e) {
					e.printStackTrace();
					network.errInfo = "网络请求异常";
					return false;
				}
			}
			String h_con = Base64Object.stringToBase64(htmlcon);
			String p_con = Base64Object.stringToBase64(con);
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("H_CON",h_con);
			map.put("P_CON",p_con);
			map.put("URL", StrUtils.isEmpty(UrlInfo)?loadUrl:UrlInfo);
			map.put("Type", Type);
			// Success is a return of 1 from UpPublicData2; isOk is set here as well so that a
			// later cancel from the poll thread still counts as success.
			if (network.UpPublicData2(serviceApi,"getinfo",map)==1){
				isOk = true;
				return true;
			}else {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Clearing hasRun lets the progress and poll threads exit on their next pass.
			hasRun = false;
			if (m_pDialog.isShowing()) {
				m_pDialog.dismiss();
			}
			if (result) {
				config_oftenFunction.ToastFunction(getApplicationContext(), "操作成功");
				Intent intent = new Intent();
				intent.setClass(vr_copypano_activity.this, vr_manage_activity.class);
				startActivity(intent);
				finish();
			} else {
				if (m_pDialog.isShowing()) {
					m_pDialog.dismiss();
				}
				String tips = network.errInfo;
				config_oftenFunction.ToastFunction(getApplicationContext(), tips);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			if (isOk) {
				config_oftenFunction.ToastFunction(getApplicationContext(), "操作成功");
				Intent intent = new Intent();
				intent.setClass(vr_copypano_activity.this, vr_manage_activity.class);
				startActivity(intent);
				finish();
			}else {
				hasRun = false;
				if (m_pDialog.isShowing()) {
					m_pDialog.dismiss();
				}
				config_oftenFunction.ToastFunction(getApplicationContext(), network.errInfo);
			}
		}
	}

	/**通过WebView执行Js方法复制全景链接*/
	private void copyPanoData() {
		if (ServiceCheck.detect(vr_copypano_activity.this)) {
			mWebView.evaluateJavascript("javascript:"+Key+"+" + "\"@@#@@\"" + "+window.encodeURIComponent(document.body.innerHTML)", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					Log.e("ww", "onReceiveValue value="+value);
					if(!StrUtils.isEmpty(value)) {
						String[] txtArr = value.split("@@#@@");
						if (txtArr.length>1){
							// When the Key expression finds nothing in the page, its text
							// "undefined" ends up in part 0 and the user is asked to open a detail
							// page.
							if (!txtArr[0].contains("undefined")){
								pano_url = txtArr[0];
								pano_url = pano_url.replace("\"","");
								// The one-argument URLDecoder.decode uses the platform default
								// charset.
								htmlcon = URLDecoder.decode(txtArr[1]);
								copys();
							}else {
								config_oftenFunction.ToastFunction(vr_copypano_activity.this, "请在详情页面打开");
							}
						}else {
							config_oftenFunction.ToastFunction(vr_copypano_activity.this, "请在详情页面打开");
						}
					}else {
						config_oftenFunction.ToastFunction(vr_copypano_activity.this, "请在详情页面打开");
					}
				}
			});
		}else {
			new LoadErrUtils().showErrView(this, ll_baseview, mWebView, new LoadErrUtils.OnErrClickClass() {
				@Override
				public void OnErrClick(View v, View parent, View errView) {
					((ViewGroup) parent).removeView(errView);
					mWebView.setVisibility(View.VISIBLE);
					copyPanoData();
				}
			});
		}
	}

	/**选中地址后执行加载网页**/
	public void getPanodatas() {
		// Cookies are synced first so that CookieStr holds the site's cookies even if the user
		// never navigates.
		if (ServiceCheck.detect(vr_copypano_activity.this)) {
			synCookies(this);//同步cookies
			mWebView.loadUrl(loadUrl);
		} else {
			new LoadErrUtils().showErrView(this, ll_baseview, mWebView, new LoadErrUtils.OnErrClickClass() {
				@Override
				public void OnErrClick(View v, View parent, View errView) {
					((ViewGroup) parent).removeView(errView);
					mWebView.setVisibility(View.VISIBLE);
					getPanodatas();
				}
			});
		}
	}


	private void getTopView() {
		titlebar = (LinearLayout)findViewById(R.id.titlebar);
		left_ll = (LinearLayout)findViewById(R.id.left_ll);
		right_ll = (LinearLayout)findViewById(R.id.right_ll);
		center_text = (TextView)findViewById(R.id.center_text);
		leftbtn = (TextView)findViewById(R.id.leftbtn);
		rightbtn = (TextView)findViewById(R.id.rightbtn);
		right_img = (ImageButton)findViewById(R.id.rightimg);
		center_text.setText("全景复制");
		rightbtn.setText("复制");
		// The copy button stays hidden until a site is chosen and isShowLisaView(false) shows it.
		right_ll.setVisibility(View.GONE);
	}
	public void leftmethod(View view) {
		// Back steps through the WebView history first and leaves the screen only when there is no
		// history left.
		if(mWebView.canGoBack()) {
			mWebView.goBack();
		}
		else{
			clearWebViewCache();
			setResult(RESULT_OK);
			this.finish();
		}
	}
	public void rightmethod(View view) {
		copyPanoData();
	}
	//网站列表和加载网站列表的流程控制
	private void isShowLisaView(boolean flag){
		// true shows only the site list, and false shows the WebView, its progress bar and the
		// copy button.
		p_listView.setVisibility(flag?View.VISIBLE:View.GONE);
		progressbar_1.setVisibility(flag?View.GONE:View.VISIBLE);
		mWebView.setVisibility(flag?View.GONE:View.VISIBLE);
		right_ll.setVisibility(flag?View.GONE:View.VISIBLE);
	}
	private void findView() {
		progressbar_1 = (ProgressBar)findViewById(R.id.progressbar_1);
		mWebView = (WebView)findViewById(R.id.vr_webview);
		ll_baseview = (LinearLayout)findViewById(R.id.ll_baseview);
		p_listView = (ListView)findViewById(R.id.p_listView);
		// The adapter is bound to listdata before the first request, so refills need only
		// notifyDataSetChanged.
		adapter = new SiteAdapter(vr_copypano_activity.this, listdata);
		p_listView.setAdapter(adapter);

		initWebView();
		isShowLisaView(true);
		//选中列表里面的网站，加载该网站，获取地址等信息
		p_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row must carry non-null "Type", "Key" and "Url" values, otherwise toString
				// throws.
				Type = listdata.get(position).get("Type").toString();
				Key = listdata.get(position).get("Key").toString();
				loadUrl = listdata.get(position).get("Url").toString();
				if(StrUtils.isEmpty(loadUrl)){
					isShowLisaView(true);
					Toast.makeText(vr_copypano_activity.this,"暂时不支持该网站",Toast.LENGTH_SHORT).show();
				}else{
					isShowLisaView(false);
				}
				getPanodatas();
			}
		});
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {//重新加载跳转的地址
				// Records each link target with its cookies and loads it in the same view;
				// returning true stops the WebView's own load so that only this loadUrl runs. The
				// initial loadUrl call does not pass through here.
				UrlInfo = url;
				CookieManager cookieManager = CookieManager.getInstance();
				CookieStr = cookieManager.getCookie(url);
				view.loadUrl(url);
				return true;
			}

			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				handler.cancel();
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);
			}

			@SuppressLint("NewApi")
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Each request is sent again through a new OkHttpClient with a fixed desktop user
				// agent plus the WebView's own headers.
				return getNewResponse(request.getUrl().toString(), request.getRequestHeaders());
			}

			private WebResourceResponse getNewResponse(String url, Map<String, String> headers) {

				WebResourceResponse response = null;
				try {
					OkHttpClient client = new OkHttpClient();
					Request.Builder builder = new Request.Builder().url(url.trim())
							.addHeader("user-agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.25 Safari/537.36 Core/1.70.3732.400 QQBrowser/10.5.3819.400");
					for (String headerKey : headers.keySet()) {
						builder.addHeader(headerKey, headers.get(headerKey));
					}
					okhttp3.Response okResponse = client.newCall(builder.build()).execute();

					// Without a Content-Type header the media type's primary type is used. A body
					// without a content type throws inside the try and yields null.
					String contentType = okResponse.header("Content-Type",
							okResponse.body().contentType().type());
					//返回编码格式要注意：获取charset
					if (contentType.toLowerCase().contains("charset=utf-8")) {
						contentType = contentType.replaceAll("(?i)charset=utf-8", "");
					}
					if (contentType.contains(";")) {
						contentType = contentType.replaceAll(";", "").trim();
					}
					// Only URLs containing this host string are answered with the OkHttp body. For
					// all others the body is closed and null is returned, so the WebView loads
					// them itself; any exception also returns null.
					if (url.contains("58.com")) {
						String encoding = okResponse.body().contentType().charset(Charset.forName("utf-8")).name();
						response = new WebResourceResponse(contentType, encoding, okResponse.body().byteStream());
					} else {
						okResponse.body().close();
					}
				} catch (Exception e) {
				}
				return response;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}
			/**加载webview的进度圈**/
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress runs from 0 to 100, and the bar hides only at 100.
				progressbar_1.setProgress(newProgress);
				if (newProgress == 100) {
					progressbar_1.setVisibility(View.GONE);
				} else {
					progressbar_1.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// Alerts are confirmed right away without a dialog; returning true tells the
				// WebView the alert was handled.
				Log.e("-----------", "onJsAlert "+message);
				result.confirm();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				Log.e("", "onJsConfirm "+message);
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
									  String defaultValue, JsPromptResult result) {
				Log.e("", "onJsPrompt "+url);
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}

			// Keeps only the first upload callback; while mUploadMessage is set, later requests
			// return without storing theirs. The other two overloads delegate here.
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
										String acceptType) {
				if (mUploadMessage != null)
					return;
				mUploadMessage = uploadMsg;
			}
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
										String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}

		});
	}


	/**初始化WebView的参数**/
	private void initWebView() {
		@SuppressWarnings("deprecation")
		WebSettings webSettings = mWebView.getSettings();

		// A desktop user agent is set so sites serve their desktop pages.
		mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/49.0.2623.87 Safari/537.36");
		// Caching is off and the cache is cleared, so each load fetches fresh content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存模式
		mWebView.clearCache(true);
		mWebView.clearFormData();
		// JavaScript must stay enabled for evaluateJavascript in copyPanoData to return a value.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);//打开页面时，自适应屏幕
		webSettings.setLoadWithOverviewMode(true);//打开页面时，适应内容大小
		webSettings.setBuiltInZoomControls(true);//显示放大缩小 controler
		webSettings.setSupportZoom(true);//可以缩放
		mWebView.requestFocusFromTouch();//支持获取手势焦点，输入用户名、密码或其他
	}

	public void synCookies(Context context) {
		// CookieSyncManager.createInstance must come before getInstance or getInstance throws.
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.getCookie(loadUrl);
		// Adds the twe=2 cookie for loadUrl, then reads the full cookie string for that URL into
		// CookieStr.
		cookieManager.setCookie(loadUrl, "twe=2");
		CookieSyncManager.getInstance().sync();
		CookieStr = cookieManager.getCookie(loadUrl);
	}

	/**
	 * 清除WebView缓存
	 */
	public void clearWebViewCache(){

		//清理Webview缓存数据库
		try {
			// deleteDatabase returns false for a database that does not exist, so the catch covers
			// only thrown errors.
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		//WebView 缓存文件
		File appCacheDir = new File(getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME);

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");

		//删除webview 缓存目录
		if(webviewCacheDir.exists()){
			deleteFile(webviewCacheDir);
		}
		//删除webview 缓存 缓存目录
		if(appCacheDir.exists()){
			deleteFile(appCacheDir);
		}
	}

	/**
	 * 递归删除 文件/文件夹
	 *
	 * @param file 要删除的文件或文件夹
	 */
	public void deleteFile(File file) {
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
					this.deleteFile(files[i]); // 把每个文件用这个方法进行迭代
				}
			}
			file.delete();
		} else {
			Log.e("webview", "delete file no exists " + file.getAbsolutePath());
		}
	}

	/**
	 * 网站的适配器
	 **/
	class SiteAdapter extends BaseAdapter {
		ImageLoader imageLoader;
		DisplayImageOptions options;
		List<Map<String, Object>> data;
		private LayoutInflater mInflater;
		private Context context;

		public SiteAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			mInflater = LayoutInflater.from(context);
			imageinitcache();
		}

		private void imageinitcache() {
			imageLoader = ImageLoader.getInstance();
			// A missing or failed logo falls back to the default drawable. RGB_565 uses two bytes
			// per pixel, half of ARGB_8888, and images fade in over 300 ms.
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.html_exehouse_housepic_default)
					.showImageOnFail(R.drawable.html_exehouse_housepic_default)
					.resetViewBeforeLoading(true).cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(300)).build();
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			// The click listener reads listdata directly, so getItem and getItemId are not needed
			// for selection.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// Rows are recycled through the view tag, so each row is inflated only once.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.vr_copypano_item,
						null);
				holder.vr_title = (TextView) convertView
						.findViewById(R.id.vr_site_name);
				holder.vr_image = (ImageView) convertView
						.findViewById(R.id.vr_site_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.vr_title.setText(data.get(position).get("name").toString());
			final String imagUrl = data.get(position).get("Logo").toString();
			ImageView img_tv = holder.vr_image;
			imageLoader.displayImage(imagUrl, img_tv, options,
					null);
			return convertView;
		}

		class ViewHolder {
			TextView vr_date, vr_ids;
			ImageView al_link, vr_image;
			TextView vr_title;
		}
	}
}
