/*
 * Hosts a WebView-based customer page for logged-in users and a login prompt for everyone else. On
 * each resume it re-reads the login state from the application's ServiceCheck, toggling the login
 * views or re-initialising the WebView and loading the asset page. Before each load, setCookieData
 * copies selected stored cookies plus the user id into the WebView's CookieManager, so the page
 * and the office site see the native session. The WebView client routes tel: and sms: links to
 * system apps and reloads office or asset links in place after refreshing cookies. The chrome
 * client turns geolocation requests and JavaScript alerts into native dialogs.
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
import android.view.View.OnClickListener;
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

public class newcrmFragment extends Fragment {

	/**
	 * Login state holder; its UID (below 1 means logged out), Group and Name drive every branch
	 * here.
	 */
	private ServiceCheck network;

	private Button login_btn;
	private LinearLayout lin_login;
	private String userindex = "";
	private LoadingDialog dialog;// 加载对话框
	private View view, inflate;
	private MyAppData myApp;

	/**
	 * Login can change while another activity is on top, so the state is fetched again; when
	 * logged in, the WebView is re-initialised and the page reloaded on every resume.
	 */
	@Override//onResume
	public void onResume() {
		super.onResume();
		network = myApp.getServiceCheck();
		if(network==null){
			network = new ServiceCheck(getActivity());
		}
		if (network.UID < 1) { //未登录时
			login_btn.setVisibility(View.VISIBLE);
			lin_login.setVisibility(View.VISIBLE);
		} else {
			login_btn.setVisibility(View.GONE);
			lin_login.setVisibility(View.GONE);
			initWebView(inflate);
			setCookieData(regurl);
			swebview.loadUrl(regurl);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the container decides placement when the view is returned.
		inflate = inflater.inflate(R.layout.speakfragment, null, false);
		myApp = (MyAppData) getActivity().getApplication();
		userindex = myApp.userindex;
		network = myApp.getServiceCheck();
		if(network==null){
			network = new ServiceCheck(getActivity());
		}
		dialog = new LoadingDialog(getActivity());
		initViews(inflate,network);
		return inflate;
	}

	/**
	 * Checks run in order: a missing permission tier only toasts and does not stop the flow; then
	 * a logged-out user is sent to login for a result; then an empty Name sends the user to the
	 * profile editor; only otherwise is cls started. For example, adminCheck 0 with UID 5 and a
	 * non-empty Name starts cls directly.
	 */
	public void toAction(boolean logincheck, Class<?> cls, int adminCheck) {
		if (adminCheck == 1)
			if (network.Group < 2) {
				{
					config_oftenFunction.ToastFunction(getActivity(),
							"你还没有该权限，请更换套餐");
				}
			}
		if (logincheck && network.UID < 1) {// 需要登录
			startActivityForResult(new Intent(getActivity(),
					LoginActivity.class), this.LOGIN_SUCCESS);
		} else if (Utils.isEmpty(network.Name)) {
			config_oftenFunction.ToastFunction(getActivity(),
					"请先完善资料，填写姓名和身份证");
			startActivity(new Intent(getActivity(),tui_editpersonal_activity.class));
		} else {
			Intent bit = new Intent();
			bit.setClass(getActivity(), cls);
			startActivity(bit);
		}

	}

	/**
	 * Request code passed to startActivityForResult when toAction sends the user to login.
	 */
	public final int LOGIN_SUCCESS = 1;

	/**
	 * Must run before onResume, since it assigns login_btn, lin_login and swebview, which onResume
	 * dereferences.
	 */
	private void initViews(View inflate, ServiceCheck networks) {
		((TextView) inflate.findViewById(R.id.center_text)).setText("消息");
		inflate.findViewById(R.id.ll_buy_group).setVisibility(View.GONE);
		inflate.findViewById(R.id.textView1).setVisibility(View.GONE);
		inflate.findViewById(R.id.imageView2).setVisibility(View.GONE);
		inflate.findViewById(R.id.new_user_name).setVisibility(View.GONE);
		inflate.findViewById(R.id.new_user_photo).setVisibility(View.GONE);
		inflate.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		login_btn = ((Button) inflate.findViewById(R.id.login_button));
		lin_login = ((LinearLayout) inflate.findViewById(R.id.lin_login));
		swebview = (WebView) inflate.findViewById(R.id.speakwebview);
		getonClick(inflate);
		if (networks.UID < 1) {
			login_btn.setVisibility(View.VISIBLE);
			lin_login.setVisibility(View.VISIBLE);
			getLogin();
		} else {
			login_btn.setVisibility(View.GONE);
			lin_login.setVisibility(View.GONE);
			initWebView(inflate);
		}
	}

	/**
	 * 登录
	 */
	private void getLogin() {
		login_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});
	}

	/**
	 * The image click is wired only when already logged in; a user who logs in later is still sent
	 * through toAction, whose login check is set to true.
	 */
	private void getonClick(View inflate) {
		if (network.UID < 1) {
			getLogin();
		} else {
			inflate.findViewById(R.id.imageView1).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							myApp.userindex = "https://office.example/?m=ying&d=we&num=todo";
							toAction(true, oa.class, 0);
						}
					});
		}
	}

	private WebView swebview;
	/**
	 * Local asset page; the part after # is a client-side route, so the file itself stays the
	 * same.
	 */
	private String regurl = "file:///android_asset/qxcrm/index.html#!/mod/custView";

	private void initWebView(View inflate) {
		initWebViewSettings(swebview);
		// Remote inspection of the page is switched on only for builds flagged debuggable.
		WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		swebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				CookieManager cookieManager = CookieManager.getInstance();

				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse(url);
					intent.setData(data);

					// 验证是否许可权限
					if (Build.VERSION.SDK_INT >= 23
							&& getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						// 申请拨号相关权限
						AndPermission
								.with(getActivity())
								.runtime()
								.permission(Manifest.permission.CALL_PHONE,
										Manifest.permission.READ_CALL_LOG,
										Manifest.permission.READ_CONTACTS)
								.onGranted(new Action<List<String>>() {
									@Override
									public void onAction(List<String> data) {
									}
								})
								.onDenied(new Action<List<String>>() {
									@Override
									public void onAction(List<String> data) {
									}
								}).start();
					}
					// The dialer is started right after the permission request is issued, and both
					// result callbacks are empty, so opening it does not depend on the outcome.
					startActivity(intent);
				}

				else if (url.startsWith("sms:")) {

					Uri uri = Uri.parse(url);

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);

				}

				else {
					// Cookies are reapplied only for the office host and bundled asset pages
					// before they load; other addresses load without them.
					if (url.startsWith("https://office.example/")
							|| url.startsWith("file:///android_asset/")) {
						setCookieData(url);
					}
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				dialog.dismiss();
				// On API 23 and above this overload only dismisses the loading dialog and returns.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					return;
				}
				getActivity().findViewById(R.id.erroinfo).setVisibility(
						View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view,
					WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				dialog.dismiss();

				getActivity().findViewById(R.id.erroinfo).setVisibility(
						View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after every finished page: hides the loading dialog, shows the WebView and
				// calls the page's reim.tabchagne(0,'') script.
				dialog.dismiss();
				view.setVisibility(View.VISIBLE);
				onClickCheckme();
				// The native title bar is shown only for this exact address; any other URL,
				// including one with extra parameters, hides it.
				if (url.equals("https://office.example/?d=reim&winobj=reim")) {
					inflate.findViewById(R.id.main_titlebar).setVisibility(
							View.VISIBLE);
				}else {
					inflate.findViewById(R.id.main_titlebar).setVisibility(
							View.GONE);
				}
				if (url.contains("https://office.example/api.php?m=openlogin")) {
					setCookieData("https://office.example/?m=ying&d=we&num=todo");
					view.loadUrl("https://office.example/?m=ying&d=we&num=todo");
				}
			}

			private void onClickCheckme() {
				swebview.evaluateJavascript("javascript:reim.tabchagne(0,'');",
						null);
			}
		});
		swebview.setWebChromeClient(new WebChromeClient() {
			public void onGeolocationPermissionsShowPrompt(final String origin,
					final GeolocationPermissionsCallback callback) {
				// instantiate the dialog AlertDialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle("位置信息");
				// Allow grants and remembers the origin; deny is not remembered, so the same
				// origin will prompt again.
				builder.setMessage(origin + "允许获取您的地理位置信息吗？")
						.setCancelable(true)
						.setPositiveButton("允许",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// origin, allow, remember
										callback.invoke(origin, true, true);
									}
								})
						.setNegativeButton("不允许",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// origin, allow, remember
										callback.invoke(origin, false, false);
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				Boolean tangram = false;
				JSONObject jsonObj = null;
				try {
					// The message is parsed as JSON only to read "type"; a non-JSON message just
					// logs the exception and still reaches the dialog below.
					jsonObj = new JSONObject(message);
					String type = jsonObj.getString("type");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (tangram) {
					result.confirm();
					return true;
				}
				final AlertDialog.Builder dialog = new AlertDialog.Builder(
						getActivity());
				dialog.setTitle("温馨提示");
				dialog.setMessage(message);
				dialog.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});

				// With cancelling disabled, OK is the only way to close the dialog, and it
				// confirms the JavaScript alert so the page resumes.
				dialog.setCancelable(false);
				dialog.create().show();
				return true;
			}
		});
	}

	/**
	 * Reads the stored "Cookie" string, splits it on ";" and each piece at the first "=" only,
	 * keeping values that contain "=". For "oioD=abc; oioRnd=x=y", the second piece has the name "
	 * oioRnd" and still matches by contains, giving "oioRnd=x=y". An empty stored value yields one
	 * empty piece that matches nothing, so only wxuid and wdapp are set.
	 */
	private void setCookieData(String url) {
		String cookie = "";
		SharedPreferencesUtils t = new SharedPreferencesUtils();
		 cookie = (String) t.getParam(
					getActivity(), "Cookie", "");
		 String[] cookies = cookie.split(";");
		   for (int i = 0; i < cookies.length; i++) {
			   String[] split = cookies[i].split("=", 2);
			   		// Names are matched by substring, so any name containing oioD, oioCity or
			   		// oioRnd is copied under the plain name.
			   		if (split[0].contains("oioD")) {
			   			CookieManager.getInstance().setCookie(url, "oioD=" + split[1]);
					}
			   		if (split[0].contains("oioCity")) {
			   			CookieManager.getInstance().setCookie(url, "oioCity=" + split[1]);
					}
			   		if (split[0].contains("oioRnd")) {
			   			CookieManager.getInstance().setCookie(url, "oioRnd=" +split[1]);
					}
		}
		CookieManager.getInstance().setCookie(url, "wxuid=" + network.UID);
		CookieManager.getInstance().setCookie(url, "wdapp=1");
        // Flushes so the cookies are persisted before the following loadUrl.
        CookieManager.getInstance().flush();
	}

	private void initWebViewSettings(WebView swebview) {
		WebSettings webSettings = swebview.getSettings();
		// 设置WebView是否开启App Cache 功能
		webSettings.setAppCacheEnabled(true);
		// Pages are always fetched fresh rather than from the HTTP cache, even though app cache is
		// on.
		webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);

		//程序是否在web页可以跳转   获取Window 
				webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置是能使用WebView 访问file，content URLs
		webSettings.setAllowFileAccess(true);
		// 开启localStorage功能
		webSettings.setDomStorageEnabled(true);

		// App-private "database" directory, reused as the storage path for geolocation
		// permissions.
		String appCacheDir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabaseEnabled(true);
		//设置定位的数据库路径
		webSettings.setGeolocationDatabasePath(appCacheDir);
		//启用地理定位
		webSettings.setGeolocationEnabled(true);
		// 从5.0开始，默认不让http和https混合使用；兼容模式，仅允许部分混合内容
		if (Build.VERSION.SDK_INT >= 21) {
			// Compatibility mode lets an https page load some http resources on API 21 and above.
			webSettings
					.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	/**
	 * 返回事件
	 * 
	 * @param keyCode
	 * @param event
	 */
	public void onKeyDownChild(int keyCode, KeyEvent event) {
		// Goes back one page in WebView history when possible; otherwise it does nothing, so the
		// caller must handle leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && swebview.canGoBack()) {
			swebview.goBack();
		}
	}
}
