/*
 * Shows a messages tab. When the shared ServiceCheck reports a logged-in user (UID of 1 or more),
 * it hides the login area and loads a portal page in an embedded WebView; otherwise it shows a
 * login button that opens LoginActivity. onCreateView inflates the layout and calls initViews to
 * wire either the login button or the icon click and WebView setup. onResume repeats that check,
 * then injects stored cookies through setCookieData before loading the page. The WebView client
 * keeps navigation inside the view, hands tel and sms links to the phone, dismisses the loading
 * dialog on finish or error, and runs page scripts after loads.
 */
package com.example.tuitui99.newedition;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.oa;
import com.example.tuitui99.tui_editpersonal_activity;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class newcontactFragment extends Fragment {
	/**
	 * Root view from onCreateView. onResume and onPageFinished look views up in it, so it must
	 * exist before either runs.
	 */
	private View inflate;
	private boolean islogin;
// 未登录时显示的登录区域
private LinearLayout lin_login;
	private Button login_btn;
	private String userindex = "";
	/**
	 * Login state source: a UID below 1 means logged out, and toAction also reads its Group and
	 * Name.
	 */
	private ServiceCheck network;
	private MyAppData myApp;
	private WebView swebview;
	/**
	 * Start page loaded in onResume. Its host is also one of the two hosts isPortalUrl accepts for
	 * cookie injection.
	 */
	private String     regurl = "http://bj.agency-portal.example/v5/?oa/my.html";
	/**
	 * Request code passed to startActivityForResult when toAction sends a logged-out user to log
	 * in.
	 */
	public final int LOGIN_SUCCESS = 1;
	/**
	 * Created in onCreateView; the WebView client dismisses it on every page finish or load error.
	 */
	private LoadingDialog        dialog;
	@Override
	public void onResume() {
		super.onResume();
		// Re-read on each resume so a login finished in LoginActivity is picked up; a fresh
		// ServiceCheck is built if the app holds none.
		network = myApp.getServiceCheck();
		if(null==network) {network = new ServiceCheck(getActivity());}

		if (network.UID < 1) {
			login_btn.setVisibility(View.VISIBLE);
			lin_login.setVisibility(View.VISIBLE);
		} else {
			login_btn.setVisibility(View.GONE);
			lin_login.setVisibility(View.GONE);
			// Setup runs here too, so a user who logged in after onCreateView still gets the icon
			// listener and a configured WebView.
			getonClick(inflate);
			initWebView(inflate);
			// Cookies are set before loadUrl so the first request already carries them.
			setCookieData(regurl);// 载入Cookies
			swebview.loadUrl(regurl);
		}

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.peoplefragment, null, false);
		myApp = (MyAppData) getActivity().getApplication();
		userindex = myApp.userindex;
		network = myApp.getServiceCheck();
		if (null==network) {network = new ServiceCheck(getActivity());}
		dialog = new LoadingDialog(getActivity());
		initViews(inflate, this.network);
		return inflate;
	}
	private void initViews(View inflate, ServiceCheck sc) {
		TextView tv =  inflate.findViewById(R.id.center_text);
		tv.setText("消息");
		inflate.findViewById(R.id.ll_buy_group).setVisibility(View.GONE);
		inflate.findViewById(R.id.textView1).setVisibility(View.GONE);
		inflate.findViewById(R.id.imageView2).setVisibility(View.GONE);
		inflate.findViewById(R.id.new_user_name).setVisibility(View.GONE);
		inflate.findViewById(R.id.new_user_photo).setVisibility(View.GONE);
		inflate.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);

		login_btn = (Button) inflate.findViewById(R.id.login_button);
		lin_login = (LinearLayout) inflate.findViewById(R.id.lin_login);
		swebview = (WebView) inflate.findViewById(R.id.speakwebview);

		// Logged-out users only get the login button listener. The page itself is loaded in
		// onResume, and only once logged in.
		if (sc.UID < 1) {
			login_btn.setVisibility(View.VISIBLE);
			lin_login.setVisibility(View.VISIBLE);
			getLogin();
		} else {
			login_btn.setVisibility(View.GONE);
			lin_login.setVisibility(View.GONE);
			getonClick(inflate);
			initWebView(inflate);
		}

	}

	private void getLogin() {
		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});

	}
	/*************************** 点击事件 ********************************/
	private void getonClick(View inflate) {

		inflate.findViewById(R.id.imageView1).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Class<oa> cla = oa.class;
						//设置OA登录跳转的网址
						myApp.userindex = "https://oa.agency-portal.example/?m=index&d=we";
						// urlsign true makes toAction require login first, and myto 0 skips the
						// plan check.
						toAction(true, cla, 0);
					}
				});

    }
	/********************************* 跳转动作**********************************************/
	public void toAction(boolean urlsign, Class myclass,int myto) {
		// With myto 1 and Group below 2 this only shows a toast; control still continues to the
		// checks below.
		if (myto == 1 && network.Group < 2) {
			config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
		}
		// Checks run in order: login, then a non-empty Name, then the requested class. For
		// example, UID 5 with an empty Name opens the profile editor instead of myclass.
		if (urlsign && network.UID < 1) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivityForResult(intent, LOGIN_SUCCESS);
		} else if (Utils.isEmpty(network.Name)) {// 姓名必填
			config_oftenFunction.ToastFunction(getActivity(),"请先完善资料，填写姓名和身份证");
			Intent intent =new Intent(getActivity(), tui_editpersonal_activity.class);
			startActivity(intent);
		}
		else {
		     Intent intent = new Intent();
    		 intent.setClass(getActivity(), myclass);
		     startActivity(intent);
		}
	}
	private void initWebView(View inflate) {
		initWebViewSettings(swebview);// 设置WebView属性
		// Remote debugging of page contents follows the app's debuggable flag.
		WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		// 跳转控制
		swebview.setWebViewClient(new WebViewClient() {
		//设置WebView跳转，网页在当前WebView中跳转
        @Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			CookieManager.getInstance();
			// 打电话只用tel
			if (url.startsWith("tel:")) {
				final Intent intent = new Intent(Intent.ACTION_CALL);
				Uri data = Uri.parse(url);
				intent.setData(data);
				//动态获取打电话权限
				if (Build.VERSION.SDK_INT >= 23) {
					int checkCallPhonePermission = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
					if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
						// Requests call, call-log and contacts permissions. The method returns
						// true at once, and the call starts later from the granted or denied
						// callback.
						AndPermission.with(getActivity())
								.runtime()
								.permission(Manifest.permission.CALL_PHONE,Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS)
								.onGranted(new Action<List<String>>() {
									@Override
									public void onAction(List<String> permissions) {
										startActivity(intent);
									}
								})
								.onDenied(new Action<List<String>>() {
									@Override
									public void onAction(List<String> permissions) {
										// The call still starts when CALL_PHONE is not among the
										// denied permissions, for example when only contacts was
										// refused.
										if (!permissions.contains(Manifest.permission.CALL_PHONE))
											startActivity(intent);
									}
								}).start();
						return true;
					}
				}
				startActivity(intent);
			} else if(url.startsWith("sms:")){
				Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				startActivity(it);
			}else {
				// Cookies are re-injected only for the two portal hosts, before the page loads in
				// this same view.
				if (isPortalUrl(url)) {
					setCookieData(url);// 载入当前Cookies
				}
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// 页面加载失败处理
			dialog.dismiss();
			// On API 23 and above this older callback returns right after dismissing the dialog
			// and does not show the error view.
			if (Build.VERSION.SDK_INT >= 23) {return;}
			// The error view is looked up in the activity, not in the fragment's root view.
			View v= getActivity().findViewById(R.id.erroinfo);
			v.setVisibility(View.VISIBLE);
		}
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// 页面加载失败处理
			dialog.dismiss();
			View v= getActivity().findViewById(R.id.erroinfo);
			v.setVisibility(View.VISIBLE);
		}
        @Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			dialog.dismiss();
			// Runs a page script that switches the page to tab 2 after every load, whatever the
			// page.
			onClickCheckme();
			view.setVisibility(View.VISIBLE);
			// The title bar shows only for an exact match on the OA home address; any other URL,
			// even one with extra parameters, hides it.
			if (url.equals("https://oa.agency-portal.example/?m=index&d=we")){
				inflate.findViewById(R.id.main_titlebar).setVisibility(View.VISIBLE);
			}else{
				inflate.findViewById(R.id.main_titlebar).setVisibility(View.GONE);
			}

			 if (url.contains("https://oa.agency-portal.example/api.php?m=openlogin")){
				 String urldata = "https://oa.agency-portal.example/?m=ying&d=we&num=todo";
				 view.loadUrl(urldata);
				 return;
			 }

			// On OA owner detail pages, a jQuery call hides the element with class float_fk.
			if (url.contains("oa.agency-portal.example")&&url.contains("wx/owner/detail")) {
				String userjs = "javascript:$('.float_fk').hide()";
				view.evaluateJavascript(userjs, null);
			}

		}
		private void onClickCheckme() {
			String userjs = "javascript:im.changetab(2);";
			swebview.evaluateJavascript(userjs, null);
		}
		});

		swebview.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin,
					final GeolocationPermissionsCallback callback) {
				// Each request asks the user. Allow invokes the callback with allow and retain
				// both true; deny passes false for both.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("位置信息");
				builder.setMessage(origin + "允许获取您的地理位置信息吗？")
						.setCancelable(true).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, true);
					}
				}).setNegativeButton("不允许",new DialogInterface.OnClickListener() {
                                     @Override
									public void onClick(DialogInterface dialog, int which) {
										callback.invoke(origin, false, false);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 final JsResult jsResult) {
				Boolean betul = false;
				try {
					// A message that is not JSON only logs the exception and still reaches the
					// dialog branch below.
					JSONObject js = new JSONObject(message);
					String type = js.getString("type");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (betul) {
					jsResult.confirm();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setTitle("温馨提示");
					builder.setMessage(message);
					builder.setPositiveButton(
							android.R.string.ok,
							new DialogInterface.OnClickListener() {
                                @Override
								public void onClick(DialogInterface dialog, int which) {
									jsResult.confirm();
								}
                            });

					// Not cancelable, so the page's alert stays blocked until OK calls confirm.
					builder.setCancelable(false);
					AlertDialog dia = builder.create();
					dia.show();
				}

				// Returning true tells the WebView the alert is handled here rather than by its
				// default dialog.
				return true;
			}
		});
	}

	// 初始化WebView
	private void initWebViewSettings(WebView webview) {

		WebSettings webSetting = webview.getSettings();


		webSetting.setAppCacheEnabled(true); // 启用或禁用缓存
		// LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);

		// Geolocation permission data is kept under the app-private database directory.
		String dir = getActivity().getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSetting.setGeolocationDatabasePath(dir);
		webSetting.setGeolocationEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 兼容模式，仅允许部分混合内容
			webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	private boolean isPortalUrl(String url) {
		// Compares hosts only, ignoring case. A URL without a host, such as a javascript: URL,
		// gives false.
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		return host.equalsIgnoreCase(Uri.parse(regurl).getHost())
				|| host.equalsIgnoreCase("oa.agency-portal.example");
	}

	private void setCookieData(String url) {
		new SharedPreferencesUtils();
		// The stored value is a string of name=value pairs separated by semicolons; it defaults to
		// empty when nothing was saved.
		String cookieStr = (String) SharedPreferencesUtils.getParam(
				getActivity(), "Cookie", "");

		String[] oioCity = cookieStr.split(";");
		for (int i = 0; i < oioCity.length; i++) {
			// Limit -1 keeps empty trailing values. For " oioCity=12", index 0 is " oioCity" with
			// its leading space, which contains() still matches, and index 1 is "12".
			String[] oioCitykey = oioCity[i].split("=", -1);
			if (oioCitykey[0].contains("oioD")) {
			 	CookieManager.getInstance().setCookie(
						url, "oioD=" + oioCitykey[1]);
			}
			if (oioCitykey[0].contains("oioCity")) {
				CookieManager.getInstance().setCookie(
						url, "oioCity=" + oioCitykey[1]); //选中城市
			}
			if (oioCitykey[0].contains("oioRnd")) {
				CookieManager.getInstance().setCookie(
						url, "oioRnd="+ oioCitykey[1]);
			}

		}

		// The logged-in UID and the app flag are added after the stored pairs, then flush persists
		// all of them.
		CookieManager.getInstance().setCookie(url, "wxuid=" + network.UID);
		CookieManager.getInstance().setCookie(url, "wdapp=1");
		CookieManager.getInstance().flush();
	}
	/****************************监听返回键*****************************************/
	public void onKeyDownChild(int keyCode, KeyEvent event) {
		// Back only steps through the WebView history; when the view cannot go back, nothing
		// happens here.
		if (keyCode == KeyEvent.KEYCODE_BACK && swebview.canGoBack()) {
			swebview.goBack();
		}
	}
}
