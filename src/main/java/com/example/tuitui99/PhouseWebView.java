/*
 * Shows owner-listing web pages in an in-app WebView and ties them to a WebSocket channel that
 * pushes phone numbers for automatic dialing. onCreate settles the start address taken from
 * myApp.userindex, builds the title bar, configures the WebView and its clients, prepares the
 * socket listener, fetches the calling-plan limits on a background thread and starts watching the
 * call log. A socket message of type "callphone" runs through progressData, callphone and
 * CustomMessage, which check the plan limits and permissions before dialing. Each dialed number is
 * appended to a per-day preference that showCalled injects into the page to mark numbers already
 * called. onResume opens the socket and onPause drops it, so the channel is live only while this
 * screen is in front.
 */
package com.example.tuitui99;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.H5NoNetView;
import com.example.tuitui99.dialog.ProgressBarController;
import com.example.tuitui99.utils.CustomUtils;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

public class PhouseWebView extends AppCompatActivity implements View.OnClickListener {

    /**
     * Timer and task for hiding the progress bar once loading stops; runTimer and stopTimer always
     * replace or cancel the two together.
     */
    private Timer hideProgressBarTimer;
    private HideBarTimeTask hideBarTimeTask;
    /**
     * Static, so other code can read it without an instance; set true in onResume and false in
     * onPause.
     */
    public static boolean isForeground = false;   //是否在最前端界面
	private LinearLayout right_ll;
	private TextView rightbtn,centerText;
	private MyAppData myApp;
	private ServiceCheck network ;
	private WebView webview;
	private ProgressBar progressbar;
	private String userindex="";
	/**
	 * Tracks whether the current page is the subscribe list; rewritten on each overridden
	 * navigation and on each finished owner-listings page.
	 */
	private boolean isDing=true;
	/**
	 * Limits the pre-API-23 error handler to one automatic reload of the start page for the life
	 * of this activity.
	 */
	private boolean isErrorReloaded=false;
	/**
	 * Status banner for the auto-call channel: green text on success, red text with the reason on
	 * any failure.
	 */
	private TextView checkacll;
    private WebSocketManager mSocket;
    private SocketListener slistener;
	private H5NoNetView mH5NoNetView;
	private BeepManager beepManager;
	private SqlInterface dbHelper;

	/**
	 * Setup order matters: the notification override must land in myApp.userindex before it is
	 * copied into userindex, and that copy must happen before initWebView loads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phouseweb_view);

		ActionBar aBar=getSupportActionBar();
		aBar.hide();
		myApp = (MyAppData) getApplication();
		network = myApp.getServiceCheck();

		// No cached ServiceCheck on the application, so network state is rebuilt here and the
		// screen density is stored once for the rest of the app.
		if (network == null) {
			myApp.UpGetNetwork(dbHelper);
			network = new ServiceCheck(this);

			//获得手机屏幕信息
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			myApp.SetDisplayDensity(dm.density);
		}

		//判断是否从通知过来
		String from=	getIntent().getStringExtra("from");
		// A launch from a notification replaces the shared start address with the subscribe page
		// before it is read on the next lines.
		if(from!=null){
			if(from.equals("notifiction")){
				myApp.userindex = "http://"
						+ network.CityNameJX + ".owner-listings.example/" +  network.v5+"/?wx/owner/subscribe/6.html";
			}
		}
		userindex=myApp.userindex;
        checkacll=findViewById(R.id.checkcall);
        webview= findViewById(R.id.webview);
		progressbar= findViewById(R.id.progressBar);
		mH5NoNetView= findViewById(R.id.nonetview);
		initTopView();

		initWebView();
        // Builds slistener here; initSocket only runs later from onResume, pong callbacks or
        // checkCallV, so the listener exists before any socket registers it.
        initlistener();
		getAutoCallData();
		regCalllogsListenner();
	}


	/**
	 * Call-log provider; the observer below is registered with descendants included, so any change
	 * to the log, including a call this screen just placed, triggers showCalled.
	 */
	private Uri uri = Uri.parse("content://call_log/calls");
	private ContentObserver callLogObserver;
	private void regCalllogsListenner(){
		// The Handler is created on the main thread, so onChange runs there and showCalled can
		// touch the WebView directly.
		callLogObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				super.onChange(selfChange);
				showCalled();
			}
		};
		getContentResolver().registerContentObserver(uri, true, callLogObserver);
	}

	/**
	 * Refreshes the banner and the socket; called on every pong. When both checks fail, the
	 * auto-call message is written last and is the one shown.
	 */
	private void checkCallV(){
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			if(PackageManager.PERMISSION_GRANTED!=checkSelfPermission(Manifest.permission.CALL_PHONE)){
				checkacll.setText("未开启电话权限，请到系统设置里开启");
				checkacll.setBackgroundColor(Color.RED);
			}
		}

		// The stored value is read through toString and parsed, so auto-call counts as on only
		// when it equals 1; a missing value defaults to 0.
		if(Integer.parseInt(SharedPreferencesUtils.getParam(this, "setData_autocall", 0).toString())!=1){
			checkacll.setText("未开启自动呼叫，请到业主房源设置页面开启");
			checkacll.setBackgroundColor(Color.RED);
		}

		// An existing but disconnected manager is reconnected; in every other case initSocket
		// either builds the manager or re-registers the listener and reconnects if needed.
		if(mSocket!=null && !mSocket.isConnect()){
			mSocket.reconnect();
		}else {
			initSocket();
		}

	}

	private void initlistener(){
        // Callbacks only update the banner and log, except text messages, which go to
        // progressData, and pongs, which re-run checkCallV so each heartbeat rechecks permission,
        // the auto-call setting and the connection.
        slistener = new SocketListener() {
            @Override
            public void onConnected() {
				Log.e("-------", "onConnected:");
				checkacll.setText("自动拨打通道建立成功！");
				checkacll.setBackgroundColor(Color.parseColor("#08B560"));
            }

            @Override
            public void onConnectFailed(Throwable e) {
             	Log.e("-------", "onConnectFailed:"+e.toString());
				checkacll.setText("自动拨打通道建立失败！");
				checkacll.setBackgroundColor(Color.RED);
            }

            @Override
            public void onDisconnect() {
				Log.e("-------", "onDisconnect:");
				checkacll.setText("自动拨打失去连接！");
				checkacll.setBackgroundColor(Color.RED);
            }

            @Override
            public void onSendDataError(ErrorResponse errorResponse) {
            	Log.e("-------", "onSendDataError:"+errorResponse.toString());
            }

            @Override
            public <T> void onMessage(String message, T data) {
				Log.e("-------", "onMessage:"+message.toString());
				// Cheap substring filter before JSON parsing; text without "type" is ignored.
				if(message.contains("type")){
					progressData(message);
				}
            }

            @Override
            public <T> void onMessage(ByteBuffer bytes, T data) {
				Log.e("-------", "onMessage:"+bytes.toString());
            }

            @Override
            public void onPing(Framedata framedata) {
				Log.e("-------", "onMessage:ping");
            }

            @Override
            public void onPong(Framedata framedata) {
            	Log.e("-------", "onMessage:pong");
            	checkCallV();
            }


        };
	}

	/**
	 * 设置标题
	 */
	private void initTopView(){
	    //左边显示页面的按钮
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
			// The left button goes through backA, so it follows the same history rules as the
			// system back key.
			@Override
			public void onClick(View v) {
				backA();
			}
		});

		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		rightbtn= (TextView)findViewById(R.id.rightbtn);
		right_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// UID 0 means no logged-in user, so the login screen opens instead; otherwise the
				// settings address is handed over through the shared myApp.userindex before
				// TXWebView starts.
				if(network.UID == 0){
					Intent login = new Intent(PhouseWebView.this,
							LoginActivity.class);
					startActivity(login);
				}else {
					myApp.userindex = "http://"
							+ network.CityNameJX + ".agentsite.example/" +  network.v5+"/?wx/owner/setData.html";
					Intent intent =new Intent();
					intent.setClass(PhouseWebView.this, TXWebView.class);
					startActivity(intent);
				}
			}
		});

		rightbtn.setText("设置");
		centerText=(TextView)findViewById(R.id.center_text);
		centerText.setText("业主房源");
		centerText.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the cookie jar for url: clears every cookie, then copies only the oioD, oioCity and
	 * oioRnd pairs from the stored "Cookie" preference, which is split on ";" then "=". Example:
	 * "oioD=abc; oioCity=sh" splits into "oioD=abc" and " oioCity=sh"; contains tolerates the
	 * leading space, so oioD=abc and oioCity=sh are set. An empty preference yields one empty
	 * piece that matches nothing.
	 */
	private void setCookieData(String url){
		CookieManager.getInstance().removeAllCookie();
		String cookie=(String)SharedPreferencesUtils.getParam(this,"Cookie", "");
		String[] cAry = cookie.split(";");
		for(int i=0;i<cAry.length;i++){
			String ca = cAry[i];
			String[] cA=ca.split("=");
			if(cA[0].contains("oioD")){
				CookieManager.getInstance().setCookie(url,"oioD=" + cA[1]);
			}
			if(cA[0].contains("oioCity")){
				CookieManager.getInstance().setCookie(url,"oioCity=" + cA[1]);
			}
			if(cA[0].contains("oioRnd")){
				CookieManager.getInstance().setCookie(url,"oioRnd=" + cA[1]);
			}
		}
		// wxuid carries the logged-in user id, 0 when logged out, and wdapp=1 is always added;
		// flush writes the jar so the next load sends these.
		CookieManager.getInstance().setCookie(url,"wxuid="+network.UID);
		CookieManager.getInstance().setCookie(url,"wdapp="+1);
		CookieManager.getInstance().flush();
	}

	/**
	 * Enables JavaScript, pop-up windows, file access, DOM storage, databases and geolocation,
	 * which the injected jQuery snippets and page scripts rely on.
	 */
	private void initWebViewSettings() {
		WebSettings settings = webview.getSettings();
		settings.setAppCacheEnabled(true);
		// Although the app cache is on, LOAD_NO_CACHE makes every page load go to the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// Geolocation data lives in the app-private "database" directory.
		settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets some http resources load inside https pages on API 21 and
			// later.
			settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

	}

	/**
	 * Settings are applied before the first load; the clients below are attached only afterwards.
	 */
	private void initWebView() {
        initWebViewSettings();
		loadWebView();
        //web调试
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

		webview.setDownloadListener(new DownloadListener());
        // Retry from the no-network view: the view swaps back only when a network is active, but
        // the reload is attempted either way.
        mH5NoNetView.setRefreshListener(new H5NoNetView.HtmlReloadListener() {
            @Override
            public void triggerRefresh() {
                if(netIsAvailable()){
                    mH5NoNetView.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
                loadWebView();
            }
        });
		webview.setWebViewClient(new WebViewClient() {
			// Routes every navigation and always returns true, so the WebView never navigates by
			// itself: my.html is rewritten to the start address, post pages open in TXWebView, two
			// custom schemes are swallowed, tel: is recorded and dialed, sms: opens externally,
			// two listed external hosts open in another app, and everything else is loaded here.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Example: any link containing "my.html" is replaced by userindex, so it reopens
				// the start page and is then routed like any other URL.
				if(url.contains("my.html")) {
					url=userindex;
				}

	            if(url.contains(".owner-listings.example/v5/?wx/post/")){
	            	// The page stays put while TXWebView opens, so its loading image is hidden
	            	// first.
	            	webview.evaluateJavascript("javascript:$('#load_img').hide();",null);
					myApp.userindex = url;
					Intent txWebVi =new Intent();
					txWebVi.setClass(PhouseWebView.this, TXWebView.class);
					startActivity(txWebVi);
					return  true;
				}

				if(url.contains("openanjuke://")){
					return true;
				}
				if(url.contains("wbmain://")){
					return true;
				}
				if (url.startsWith("tel:")){
					// The number is recorded before any permission check, so it is marked as
					// dialed even if the call never starts. Example: "tel:123" stores "123".
					saveTodayCalls(PhouseWebView.this,url.replace("tel:",""));
					if (android.os.Build.VERSION.SDK_INT >= 23) {
						// Without CALL_PHONE the permissions are requested and the user is told to
						// tap again; this tap places no call.
						if (ActivityCompat.checkSelfPermission(PhouseWebView.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(PhouseWebView.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS}, 1);
							Toast.makeText(myApp, "允许后请再次点击拨打", Toast.LENGTH_LONG).show();
						} else {
							final String telUrl = url;
							// AndPermission checks all three permissions again and starts the call
							// only when every one is granted; a denial is dropped silently.
							AndPermission.with(PhouseWebView.this)
									.runtime()
									.permission(Manifest.permission.CALL_PHONE,Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS)
									.onGranted(permissions -> {
										Intent intent=new Intent(Intent.ACTION_CALL);
										intent.setData(Uri.parse(telUrl));
										startActivity(intent);
									})
									.onDenied(permissions -> {})
									.start();
						}
					} else {
						// Below API 23 permissions are granted at install time, so the call starts
						// at once.
						Intent intent=new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}
				}else if(url.startsWith("sms:")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}else{

					// Subscribe pages reveal the refresh control before loading; isDing follows
					// every routed URL.
					if(url.contains("wx/owner/subscribe")){
						webview.evaluateJavascript("javascript:$('.shuxin').show();",null);
						isDing=true;
					}else {
						isDing=false;
					}
					
					// Links to these two external hosts are handed to whatever app handles
					// ACTION_VIEW instead of loading here.
					if(url.contains("58.com") || url.contains("anjuke.com")){
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					}else {
						view.loadUrl(url);
					}
				}
				return true;
			}

			//页面开始
			@Override
			public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
				// preloading starts the controller cycle; its start callback shows the bar and
				// cancels any pending hide.
				super.onPageStarted(webView, url, bitmap);
				progressBarController.preloading();
			}

			// Legacy error callback, acted on only below API 23 and only for the start page. The
			// first failure reloads it once with fresh cookies; every failure then, after 500 ms,
			// clears history and swaps in the no-network view.
			@Override
			public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (Build.VERSION.SDK_INT >= 23) {
					//新版本系统由另一个onReceivedError处理
				 }else {
					if (!failingUrl.equalsIgnoreCase(userindex))
						return;
					if(!isErrorReloaded){
						isErrorReloaded=true;
						setCookieData(userindex);
						view.loadUrl(userindex);
					}
					//失败显示错误页面并清除历史记录
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							view.clearHistory();
							mH5NoNetView.setVisibility(View.VISIBLE);
							webview.setVisibility(View.GONE);
						}
					},500);
					findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
				}

			}
			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				// Certificate errors cancel the load rather than proceed.
				sslErrorHandler.cancel();
			}
			// API 23 and later only show the error strip; onPageFinished hides it again, which is
			// why a finished page can cover an earlier error.
			@Override
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
				super.onReceivedError(webView, webResourceRequest, webResourceError);
				findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
			}

			/**
			 * 页面加载完成后调用 ，如果和onReceiveError一块显示就覆盖了
			 */
			@Override
			public void onPageFinished(WebView webView, String url) {
				// Every finished page hides the error strip and shows the WebView; script
				// injection applies only to owner-listings pages.
				super.onPageFinished(webView, url);

				findViewById(R.id.erroinfo).setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);

				if(url.contains("owner-listings.example")){
					// Subscribe pages also get dialed numbers marked through showCalled.
					if(url.contains("wx/owner/subscribe")){
						webView.evaluateJavascript("javascript:$('.shuxin').show();",null);
						isDing=true;
						showCalled();
					}else {
						isDing=false;
					}


					// Detail pages hide the floating element and get their t58 buttons rebound to
					// the alert bridge.
					if(url.contains("wx/owner/detail")){
						webView.evaluateJavascript("javascript:$('.float_fk').hide()",null);
						to_58app();
					}

					// Exact match on the owner list page: the injected handler strips href from
					// .yunxu links so they do not navigate, and reports callparams, or the old
					// href when there is none, through alert as JSON. Example: href "x" with no
					// callparams alerts {"con":"x","type":"t58"}, which onJsAlert handles.
					if(url.equals("http://" + network.CityNameJX + ".owner-listings.example/" + network.v5+"/?wx/owner.html")){
						webView.evaluateJavascript("javascript:" +
								"$('.yunxu').click(function(){  $('.yunxu').removeAttr('href'); " +
								"var res = {};res.con =$('.yunxu').attr('callparams')?$('.yunxu').attr('callparams'):$('.yunxu').attr('href');res.type='t58';alert(JSON.stringify(res));});",null);
					}
				}
			}

		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView webView, int i) {
				super.onProgressChanged(webView, i);
				// Progress arrives as 0 to 100 and is passed to the controller, which drives the
				// bar.
				progressBarController.setCurrentValue(i);
			}

			// alert doubles as a page-to-app bridge. JSON with type "t58" opens con in the target
			// app when its package is installed, or shows the install popup when it is not.
			// Everything else, including non-JSON text, JSON without "type", type "tokefu" and a
			// failed launch, falls through to a modal dialog showing the raw message.
			@Override
			public boolean onJsAlert(final WebView webView, String url, String message, final JsResult jsResult) {
				try {
					JSONObject json = new JSONObject(message);
					String type = json.getString("type");
					if(type.equals("tokefu")){

					}else if(type.equals("t58")){
						if(isInstalledApp(PhouseWebView.this)){
							// Reads con through a map built from the same JSON; the value equals
							// json's "con".
							Map map = com.example.tuitui99.api.JsonUtil.parseJsonObjectStrToMap(json.toString());
							String relUrl = map.get("con").toString();
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(relUrl));
								// NEW_TASK starts the external app in its own task.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								jsResult.confirm();
								return true;
							} catch (ActivityNotFoundException e) {
								Toast.makeText(PhouseWebView.this,"异常错误"+e.getMessage() , Toast.LENGTH_SHORT).show();
							}
						}else {
							goToMarket(PhouseWebView.this);
							jsResult.confirm();
							return true;
						}
					}

				} catch (JSONException e) {
				}

				// The dialog cannot be cancelled, so jsResult is confirmed only by OK and the
				// page's alert stays blocked until then.
				AlertDialog.Builder builder = new AlertDialog.Builder(PhouseWebView.this);
				builder.setTitle("温馨提示");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								jsResult.confirm();
							}
						});
				builder.setCancelable(false);
				builder.create().show();
				return true;
			}

		});
	}

    /**
     * Unbinding first stops duplicate click handlers when onPageFinished runs again for the same
     * page. The new handler reports the page's callparams value when set, otherwise the sourceurl
     * attribute, through the alert bridge.
     */
    private void to_58app(){
		webview.evaluateJavascript("javascript:$('.t58').unbind()",null);
		webview.evaluateJavascript("javascript:" +
				"$('.t58').click(function(){ " +
				"var res = {};res.con =callparams?callparams:$('.t58').attr('sourceurl');res.type='t58';alert(JSON.stringify(res));});",null);
	}

	/**
	 * Package that isInstalledApp looks for before a t58 link is opened.
	 */
	private String appPackageName = "com.wuba";
	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
	 * is the whole test.
	 */
	public boolean isInstalledApp(Context ctx ) {
		PackageManager manager = ctx.getPackageManager();
		try {
			manager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Despite its name, opens no store: it shows a full-screen popup from the pop layout, dims the
	 * window to half alpha, and restores full alpha on dismiss, which user_commit triggers.
	 */
	public void goToMarket(Context ctx) {
		View  view = LayoutInflater.from(this).inflate(R.layout.pop_wuba, null);
		final PopupWindow weightpop = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		weightpop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		weightpop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		weightpop.setAnimationStyle(R.style.AnimationPopup);
		weightpop.showAtLocation(view, Gravity.CENTER, 0, 0);

		TextView commit=view.findViewById(R.id.user_commit);
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weightpop.dismiss();
			}
		});
		backgroundAlpha(0.5f);// 设置背景
		weightpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Sets the whole window's alpha: 0.5 dims it behind the popup and 1 restores it.
	 */
	public void backgroundAlpha(float alpha){
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
	}

	/*************************************************************************
	 * 进行页面的加载
	 */
	private void loadWebView(){
		if(userindex.startsWith("https://") || userindex.startsWith("http://")){
			setCookieData(userindex);
			webview.loadUrl(userindex);
		} else{
			webview.loadData(userindex, "text/html", "UTF-8");
		}
	}

	/**
	 * True only when an active network exists and reports itself available; no active network
	 * gives null and so false.
	 */
	private boolean netIsAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetAvailable = cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable();
        return isNetAvailable;
    }

    /**
     * stop schedules the hide 500 ms later, and start shows the bar and cancels any pending hide,
     * so a load that begins inside that window keeps the bar on screen.
     */
    private ProgressBarController progressBarController = new ProgressBarController(new ProgressBarController.ControllerListener() {
        @Override
        public void stop() {
            runTimer(500);
        }

        @Override
        public void setProgress(int progress) {
            progressbar.setProgress(progress);
        }

        @Override
        public void start() {
            if(progressbar.getVisibility() == View.GONE){
                progressbar.setVisibility(View.VISIBLE);
            }
            stopTimer();
        }
    });


    /**
     * Timer threads may not touch views, so HideBarTimeTask posts what 10000 here; this Handler is
     * created with the activity on the main thread and hides and resets the bar.
     */
    private Handler webviewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 10000){
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
            }
        }
    };

    /**
     * Cancels first, so at most one hide is pending; the daemon timer does not keep the process
     * alive.
     */
    private void runTimer(int millisecond){
        stopTimer();
        hideProgressBarTimer = new Timer(true);
        hideBarTimeTask= new HideBarTimeTask();
        hideProgressBarTimer.schedule(hideBarTimeTask,millisecond);
    }

    /**
     * Cancels and clears both task and timer; does nothing when neither is set.
     */
    private void stopTimer(){
        if(hideBarTimeTask != null){
            hideBarTimeTask.cancel();
            hideBarTimeTask = null;
        }
        if(hideProgressBarTimer != null){
            hideProgressBarTimer.cancel();
            hideProgressBarTimer.purge();
            hideProgressBarTimer = null;
        }
    }


    /**
     * Runs on the Timer's own thread, hence the hand-off to webviewHandler.
     */
    class HideBarTimeTask extends TimerTask{
        @Override
        public void run() {
            Message msg=new Message();
            msg.what=10000;
            webviewHandler.sendMessage(msg);
        }
    }

	/**
	 * 获取是谁拨打的过电话
	 */
	private void showCalled(){
		// Works only on subscribe pages. Today's key is "yyyyMMdd" plus "TodayCalls", holding
		// comma-prefixed numbers such as ",123,456"; it is copied to the page's localStorage, then
		// each tel: link whose text is found as ","+text gets one red marker. Example: link text
		// "456" finds ",456", and the siblings check keeps repeat calls from adding a second
		// marker.
		if(webview.getUrl().contains("wx/owner/subscribe")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date curDate = new Date(System.currentTimeMillis());
			String date = sdf.format(curDate);
			String TodayCalls = SharedPreferencesUtils.getParam(this, date + "TodayCalls", "").toString();
			String js = "javascript:window.localStorage.setItem('TodaysCalls','" + TodayCalls + "')";
			webview.evaluateJavascript(js, null);
			String dataS = "javascript:$(\"[href^='tel:']\").each(function(){" +
					"                           var phone = $(this).text();" +
					"                           var TodaysCalls =  localStorage.getItem('TodaysCalls');" +
					"                           if(TodaysCalls.indexOf(','+phone) != -1){" +
					"                              if($(this).siblings('b').length==0){ $(this).after('<b style=\"color: red;\">已拨打</b>');}" +
					"                           }" +
					"                       });";
			webview.evaluateJavascript(dataS, null);
		}
	}


		/**
		 * True while the phone is off-hook or ringing; CustomMessage uses it to refuse starting a
		 * second call.
		 */
		public boolean isTelephonyCalling() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState() || TelephonyManager.CALL_STATE_RINGING == tm.getCallState()) {
			return true;
		}
		return false;
	}

	/**
	 * The system back key shares backA's history rules with the title-bar button.
	 */
	public  void onBackPressed(){
		backA();
	}

	/**
	 * With no history the activity finishes. Otherwise cookies are reapplied for the previous
	 * entry when it belongs to the start page's site, owner pages jump back past every owner page
	 * through trunBack, a previous entry with the same URL as the current one is skipped over, and
	 * any other case steps back once.
	 */
	private void backA(){
		if(webview.canGoBack()){
			WebBackForwardList mWebBackForwardList = webview.copyBackForwardList();
			String u = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getSize() - 2).getUrl();
			Log.e("======", "backA: "+u );
			String url = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
			// Example: home "sh.owner-listings.example" gives suffix ".owner-listings.example";
			// host "bj.owner-listings.example" becomes ".bj.owner-listings.example" and matches,
			// while "xowner-listings.example" does not. A raw-HTML start address has no host, so
			// no cookies are set.
			String host = Uri.parse(url).getHost(), home = Uri.parse(userindex).getHost();
			// The login cookies go to the start page's site only: its host or a sibling host.
			if (host != null && home != null && ("." + host).toLowerCase().endsWith("." + home.substring(home.indexOf('.') + 1).toLowerCase()))
				setCookieData(url);
			// All owner pages leave together, so back does not step through the list, memorial and
			// subscribe pages one by one.
			if (webview.getUrl().contains("wx/owner.html") || webview.getUrl().contains("wx/owner/memorial.html") || webview.getUrl().contains("wx/owner/subscribe/")) {
				trunBack("wx/owner.*.html");
			}else {
				// 当前页与前一页地址相同时，回退到第一个地址不同的页面
				if(mWebBackForwardList.getCurrentItem().getUrl().equals(url)){
					// Scans from the newest entry for the first URL that differs from the current
					// one; step is its offset from the last entry. Example: size 5 with entries 3
					// and 4 equal to the current URL gives i = 2 and step -2. When every entry
					// matches, nothing happens.
					for( int i = mWebBackForwardList.getSize() - 1; i >= 0; i--){
						if(!mWebBackForwardList.getItemAtIndex(i).getUrl().equals(webview.getUrl())){
							int step = i - (mWebBackForwardList.getSize() -1);
							if(step < 0) {
								webview.goBackOrForward(step);
							}else{
								webview.goBack();
							}
							return;
						}
					}
				}else{
					webview.goBack();
				}
			}
		}else{
			finish();
		}
	}

	/**
	 * Walks back from the newest entry to the first one whose URL does not contain a match for tag
	 * and jumps there; when even index 0 matches, the activity finishes. Example: history [list,
	 * owner.html, owner/subscribe/6.html] stops at index 0 with step -2.
	 */
	private void trunBack(String tag){
		WebBackForwardList mWebBackForwardList = webview.copyBackForwardList();
		for( int i = mWebBackForwardList.getSize() - 1; i >= 0; i--){
			if(!isValid(mWebBackForwardList.getItemAtIndex(i).getUrl(),tag)){
				int step = i - (mWebBackForwardList.getSize() -1);
				if(step < 0) {
					webview.goBackOrForward(step);
				}else{
					webview.goBack();
				}
				break;
			}
			if(i==0){
				this.finish();
			}
		}
	}

	/**
	 * find succeeds on a match anywhere in the URL, not the whole string; the pattern is compiled
	 * on every call.
	 */
	private Boolean isValid(String fullUrl,String regex){
		Pattern p = Pattern.compile(regex);
		Matcher matcher = p.matcher(fullUrl);
		return matcher.find();
	}

	/**
	 * Handles left_ll by finishing and rightbtn by opening login or settings, but the settings
	 * path is taken only when ServiceCheck.detect reports a network.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.rightbtn:
				if (  ServiceCheck.detect(this)) {
					if(network.UID == 0){
						Intent login = new Intent(PhouseWebView.this,
								LoginActivity.class);
						startActivity(login);
					}else {
						myApp.userindex = "http://"
								+ network.CityNameJX + ".agentsite.example/" +  network.v5+"/?wx/owner/setData.html";
						Intent intent =new Intent();
						intent.setClass(PhouseWebView.this, TXWebView.class);
						startActivity(intent);
					}
				}else {
					config_oftenFunction.ToastFunction(this, "请检查网络");
				}
				break;
		}
	}

	/**
	 * Reconnects on every resume, because onPause disconnects. Keep-screen-on is added only when
	 * the stored object equals Integer 1.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initSocket();

		Object obj=SharedPreferencesUtils.getParam(this, "setData_alwaysdisplay", 0);
		if(obj!=null && obj.equals(1)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		isForeground = true;
	}

	/**
	 * Removes the call-log observer and this screen's listener; the socket manager is the shared
	 * default instance and is not destroyed here.
	 */
	@Override
	protected void onDestroy() {
		if(callLogObserver!=null){
			getContentResolver().unregisterContentObserver(callLogObserver);
		}
		if(mSocket!=null){
			mSocket.removeListener(slistener);
		}
		super.onDestroy();
	}

	/**
	 * Disconnecting here keeps auto-dialing from running while the screen is not in front.
	 */
	@Override
	public void onPause() {
		super.onPause();

		isForeground = false;
		if(mSocket!=null && mSocket.isConnect()){
			mSocket.disConnect();
		}
       
	}

	/**
	 * 对自定义消息进行相取操作
	 *
	 * @param context
	 * @param customMessage
	 */
	private void CustomMessage(Context context, String customMessage) {
		/*********************  自动呼叫  **********************/
		if ((Integer.parseInt(SharedPreferencesUtils.getParam(context, "setData_autocall",0).toString()) == 1)) {
			// Dial step for pushed numbers, run only with auto-call on, a non-empty number and no
			// call in progress. The plan check refuses the call only when CustomUtils.canCall says
			// no and endDate, in Unix seconds, is already past. Example: endDate 0, meaning no
			// paid plan, plus a used-up allowance shows the limit dialog with freeCallTimes.
			String phone = customMessage;
			if (phone != null && phone.length() > 0) {
				if (isTelephonyCalling()) {
					com.example.hb.toast.T.showToastLong(this,"您正在通话中，无法为您发起新的呼叫");
					return;
				}

				int freeCallTimes = Integer.parseInt(SharedPreferencesUtils.getParam(context, "freeCallTimes",0).toString());
				int endDate = Integer.parseInt(SharedPreferencesUtils.getParam(context, "autocall_endDate",0).toString());
				Date now = new Date();
				if(!CustomUtils.canCall(context,freeCallTimes) && endDate<now.getTime()/1000){
					android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
							.setTitle("温馨提示！")
							.setMessage("您的套餐每天只能发起呼叫"+freeCallTimes+"次!")
							.setNeutralButton("知道了",null)
							.setPositiveButton("开通无限自动拨打", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									intent.setClass(PhouseWebView.this, tui_pay_activity.class);
									startActivity(intent);
								}
							}).create();
					// Skips the dialog when the activity is already finishing; the neutral button
					// is recoloured only after show, once it exists.
					if(!isFinishing()){
						dialog.show();
						dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
					}
				}else{
					// Recorded before the permission check, the same as tapped tel: links, so
					// showCalled marks it either way.
					saveTodayCalls(context,phone);
					if (android.os.Build.VERSION.SDK_INT >= 23) {
						if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(PhouseWebView.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS}, 1);
							Toast.makeText(myApp, "允许后请再次点击拨打", Toast.LENGTH_LONG).show();
						} else {
							Intent intent = new Intent(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:" + phone));
							// NEW_TASK is added for these pushed calls.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					} else {
						Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + phone));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Appends ","+phone to today's key. Example: "" becomes ",123" and then ",123,456"; repeats
	 * are appended again and earlier days keep their own keys. The date uses the device's default
	 * time zone.
	 */
	private void saveTodayCalls(Context context,String phone){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
		Date curDate = new Date(System.currentTimeMillis());
		String date=sdf.format(curDate);
		String TodayCalls= SharedPreferencesUtils.getParam(context, date+"TodayCalls","").toString();
		SharedPreferencesUtils.setParam(context,date+"TodayCalls",TodayCalls+","+phone);
	}

	
	/**
	 * 建立自动拨打的WebSocket连接
	 */
	public void initSocket() {
			// Reuses the library's default manager when one exists. The first build takes its URL
			// from the "autocall.ws.url" system property or a fallback, with a 20000 connect
			// timeout, a 1 connection-lost timeout, a 40000 reconnect frequency and reconnect on
			// network change. On reuse the listener is removed before being added so it is
			// registered once.
			mSocket	=WebSocketHandler.getDefault();
			if(mSocket==null){

				WebSocketSetting mSetting=new WebSocketSetting();
				mSetting.setConnectUrl(System.getProperty("autocall.ws.url", "ws://203.0.113.10:8282"));
				mSetting.setConnectTimeout(20000);
				mSetting.setConnectionLostTimeout(1);
				mSetting.setReconnectFrequency(40000);
				mSetting.setReconnectWithNetworkChanged(true);

                mSocket=WebSocketHandler.init(mSetting);
				mSocket.addListener(slistener);
               	mSocket.start();
			}else{
				mSocket.removeListener(slistener);
				mSocket.addListener(slistener);
				if(!mSocket.isConnect()){
					mSocket.reconnect();
				}
			}
	}

	/**
	 * Dispatches on "type": "init" binds the pushed client_id, and "callphone" dials "phone", for
	 * example {"type":"callphone","phone":"123"}. Other types are ignored, and malformed JSON or a
	 * missing key only prints a stack trace.
	 */
	private void progressData(String zxmsg){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(zxmsg);
			String type=jsonObject.get("type").toString();
			switch (type) {
			case "init":	//初始化返回client_id
				String client_id=jsonObject.get("client_id").toString();
				saveSetData(client_id);
				break;
			case "callphone":
				callphone(jsonObject.get("phone").toString());
				break;
			default:
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
	/**	
	 * 语言提示
	 * @param msg
	 */
	private void callphone(final String msg){
        // Despite the javadoc, dialing starts at once through CustomMessage, while the beep and
        // vibration follow 1500 ms later, each only when its preference equals 1.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //setData_sound//setData_vibrate
                int sound= Integer.parseInt(SharedPreferencesUtils.getParam(PhouseWebView.this, "setData_sound",0).toString());
                int vibrate=Integer.parseInt(SharedPreferencesUtils.getParam(PhouseWebView.this, "setData_vibrate",0).toString());

                boolean playSound=false;
                boolean shouldVibrate=false;
                if(sound==1){
                    playSound=true;
                }
                if (vibrate==1){
                    shouldVibrate=true;
                }
                BeepManager.playBeepSoundAndVibrate(PhouseWebView.this,playSound,shouldVibrate);
            }
        },1500);

		CustomMessage(this,msg);
	}

	/*
	*把client_id和uid传给后台做绑定
	 */
	private void saveSetData(String client_id){
		// Binds the JPush registration ID and the socket client_id to the logged-in user through
		// crm_action.bindUidClient. It does nothing when the registration ID is empty or UID is
		// below 1. The callbacks use runOnUiThread so the banner changes on the main thread
		// whatever thread reports back.
		String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
		if(!registrationID.isEmpty()){
			if(network.UID<1){
				//请登陆
				return;
			}
			crm_action.bindUidClient(network, registrationID, client_id, new crm_action.bindUidCallTask()
			{
				@Override
				public void success(String msg) {
					PhouseWebView.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							checkacll.setText("自动拨打通道建立成功！");
							checkacll.setBackgroundColor(Color.parseColor("#08B560"));
						}
					});
				}

				@Override
				public void filed(String msg) {
					PhouseWebView.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							checkacll.setText("自动拨打通道建立失败，退出重进本页面");
							checkacll.setBackgroundColor(Color.RED);
						}
					});

				}
			});

		}
	}

    //获取自动拨打套餐数据
	private void getAutoCallData(){
		// Runs off the main thread because UpPublicData does network work. On a result of 1 it
		// parses network.content and stores freeCallTimes, and stores endDate as Unix seconds from
		// "yyyy-MM-dd HH:mm:ss". An empty or unparseable endDate stores 0, which CustomMessage
		// treats as expired.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String,Object> postValues=new HashMap<String,Object>();

				if(network.UpPublicData("User","AutoCallData",postValues)==1){
					Log.e("-------", "getAutoCallData: "+  network.content);
					Map<String,Object> jsonObject = com.example.tuituivr.config.JsonUtil.parseJsonObjectStrToMapObject(network.content);
					if(jsonObject != null){
						Integer freeCallTimes = Integer.valueOf(jsonObject.get("freeCallTimes").toString());
						SharedPreferencesUtils.setParam(PhouseWebView.this,"freeCallTimes",freeCallTimes);
						String endDate = jsonObject.get("endDate").toString();
						if(endDate.length() > 0){
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
							try {
								Date date = simpleDateFormat.parse(endDate);
								if(date != null){
									int endD = (int)(date.getTime()/1000);
									SharedPreferencesUtils.setParam(PhouseWebView.this,"autocall_endDate",endD);
								}
							} catch (ParseException e) {
								e.printStackTrace();
								SharedPreferencesUtils.setParam(PhouseWebView.this,"autocall_endDate",0);
							}
						} else{
							SharedPreferencesUtils.setParam(PhouseWebView.this,"autocall_endDate",0);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Implements both the platform and the Tencent download interfaces so either WebView accepts
	 * it; each download URL is handed to whatever app handles ACTION_VIEW, and the other arguments
	 * are ignored.
	 */
	private class DownloadListener implements android.webkit.DownloadListener, com.tencent.smtt.sdk.DownloadListener{
		@Override
		public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
