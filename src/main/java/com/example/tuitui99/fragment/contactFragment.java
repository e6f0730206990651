/*
 * Shows a contacts tab that, for a logged-in user, loads a portal page inside an embedded WebView,
 * or otherwise offers a login button. onCreateView inflates the layout, obtains the shared
 * ServiceCheck and calls initViews. onResume re-checks login on every return and, when UID is at
 * least 1, wires the OA click, configures the WebView, injects cookies from shared preferences and
 * loads regurl. The WebViewClient keeps navigation inside the app, hands tel: and sms: links to
 * system intents, and adjusts the title bar per page. The host activity forwards back presses
 * through onKeyDownChild.
 */
package com.example.tuitui99.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class contactFragment extends Fragment {
	private boolean islogin;
	private String userindex="";
	
	/**
	 * Root view from onCreateView. It is reused later by onResume and by the WebView callbacks to
	 * find the title bar.
	 */
	private View inflate;//当前操作的视图

	private WebView swebview;
	
	private MyAppData myApp;
	private LoadingDialog dialog;
	private ServiceCheck network;
	
	/**
	 * Page loaded once logged in. Its host also defines the cookie domain checked by isPortalUrl.
	 */
	private String regurl="http://bj.portal.example/v5/?oa/my.html";
	/**
	 * Request code passed to startActivityForResult when toAction sends the user to log in.
	 */
	public final int LOGIN_SUCCESS = 1;
	
	private Button login_btn;
	private LinearLayout lin_login;
	
	@Override
	public void onResume() {
		super.onResume();
		// Fetched again here because login may have happened since onCreateView, for example after
		// returning from LoginActivity.
		network = myApp.getServiceCheck();
		if (network == null) {
			network = new ServiceCheck(getActivity());
		}
		
		//判断是否有权限，没有就跳登录
		if ( network.UID < 1) {
			login_btn.setVisibility(View.VISIBLE);
			lin_login.setVisibility(View.VISIBLE);
		} else {
			login_btn.setVisibility(View.GONE);
			lin_login.setVisibility(View.GONE);
			
			// 配置API的参数：开启JS支持
				getonClick(inflate);
				initWebView(inflate);
				setCookieData(regurl);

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
		if (null == network) {
			network = new ServiceCheck(getActivity());
		}
		
		// Dismissed by the WebViewClient on page finish or on error.
		dialog = new LoadingDialog(getActivity());

		initViews(inflate,network);
		return inflate;
	}

	/**
	 * 初始化该页面所有控件，设置监听事件
	 */
	private void initViews(View v,ServiceCheck network) {
		
		TextView te = (TextView)v.findViewById(R.id.center_text);
		te.setText("联系人");
		
		v.findViewById(R.id.ll_buy_group).setVisibility(View.GONE);
		v.findViewById(R.id.textView1).setVisibility(View.GONE);
		v.findViewById(R.id.imageView2).setVisibility(View.GONE);
		v.findViewById(R.id.new_user_name).setVisibility(View.GONE);
		v.findViewById(R.id.new_user_photo).setVisibility(View.GONE);
		v.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		
		login_btn = (Button) v.findViewById(R.id.login_button);
		lin_login = (LinearLayout) v.findViewById(R.id.lin_login);
		
		swebview = (WebView) v.findViewById(R.id.speakwebview);
		
		//判断是否有权限，没有就跳登录
		if ( network.UID < 1) {
			login_btn.setVisibility(View.VISIBLE);
			lin_login.setVisibility(View.VISIBLE);
			getLogin();
		} else {
			login_btn.setVisibility(View.GONE);
			lin_login.setVisibility(View.GONE);
			getonClick(v);
			initWebView(v);
		}
	}
//点击登录
	private void getLogin(){
		login_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});
	}
//点击OA
	private void getonClick(View v){
		v.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stores the target address on the shared application object before opening the oa
				// screen.
				myApp.userindex="https://oa.portal.example/?m=index&d=we";
				toAction(true,oa.class,0);
				
				
			}
		});
	}
	/** 增加跳转动作分发 */
	public void toAction(boolean check_login, Class sub_class, int checktype) {
		// The permission toast does not return, so the login and profile checks below still run.
		if (checktype == 1 && network.Group < 2) {
			config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
		}
		// 是否登录
		if (check_login && network.UID < 1) {
			startActivityForResult(new Intent(getActivity(), LoginActivity.class),
					LOGIN_SUCCESS);
		} else {
			// 判断是否完善用户信息
			if (Utils.isEmpty(network.Name)) {
				config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
				Intent intent = new Intent(getActivity(),tui_editpersonal_activity.class);
				startActivity(intent);
			} else {
				// 跳转
				Intent intent = new Intent();
				intent.setClass(getActivity(), sub_class);
				startActivity(intent);
			}
		}
	}

	  @SuppressLint("SetJavaScriptEnabled")
		private void initWebView(final View v) {
		  
		    // 配置API的参数：开启JS支持
			initWebViewSettings(swebview);
			
			   // Remote debugging of page content is enabled only when the app is built
			   // debuggable.
			   WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		        
			// 覆写这个方法让H5的点击\反馈可以在应用内跳转
			swebview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					CookieManager.getInstance();
					// url使用tel:打头的电话
					if (url.startsWith("tel:")) {
						final Intent intent = new Intent(Intent.ACTION_CALL);
						intent.setData(Uri.parse(url));
						//验证是否许可权限 
						if (Build.VERSION.SDK_INT >= 23
								&& getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != 0) {
							String[] permissions={Manifest.permission.CALL_PHONE,Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS,};
							AndPermission.with(getActivity()).runtime().permission(permissions).onGranted(new Action<List<String>>() {
								@Override
								public void onAction(List<String> permissions) {
									// 申请的权限全部允许
									startActivity(intent);
								}
							}).onDenied(new Action<List<String>>() {
								// The call is still placed when CALL_PHONE is not among the denied
								// permissions, i.e. only the log or contacts permissions were
								// refused.
								@Override
								public void onAction(List<String> permissions) {
									// 申请的权限有不被允许的
									if (!permissions.contains(Manifest.permission.CALL_PHONE))
										startActivity(intent);
								}
							}).start();
							
						} else {
							startActivity(intent);
						}
					}
					// 如果是短信，并且是SMS开头的，不是Sm打头的
else if (url.startsWith("sms:")) {
						Intent intent = new Intent(Intent.ACTION_VIEW,  
								Uri.parse(url));  
						startActivity(intent);  
					}

					else {
						// Cookies are applied only if the URL is on the portal domain, and then
						// the page loads in this same WebView.
						setCookieData(url);
						view.loadUrl(url);
					}
					// Returning true tells the WebView not to load the URL itself, since every
					// branch above has already handled it.
					return true;
				}

				@Override
				public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode,
						String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					dialog.dismiss();
					// On API 23+ this older callback only dismisses the dialog. The error view is
					// shown by the request-based overload below.
					if (Build.VERSION.SDK_INT >= 23) {
						return;
					}

					getActivity().findViewById(R.id.erroinfo).setVisibility(
							View.VISIBLE);
				}

				@Override
				public void onReceivedError(
						com.tencent.smtt.sdk.WebView webView,
						com.tencent.smtt.export.external.interfaces.WebResourceRequest request,
						com.tencent.smtt.export.external.interfaces.WebResourceError error) {
					super.onReceivedError(webView, request, error);
					dialog.dismiss();
					getActivity().findViewById(R.id.erroinfo).setVisibility(
							View.VISIBLE);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					dialog.dismiss();
					// Runs page script to switch the page to tab 2 after each load.
					onClickCheckme();
					view.setVisibility(View.VISIBLE);
					
					// The native title bar is visible only on the OA index page. Every other page
					// hides it.
					if(url.equals("https://oa.portal.example/?m=index&d=we")){
						inflate.findViewById(R.id.main_titlebar).setVisibility(View.VISIBLE);
					}else{
						inflate.findViewById(R.id.main_titlebar).setVisibility(View.GONE);
					}
					
					// Once the open-login page finishes loading, the WebView is redirected to the
					// OA index page.
					if (url.contains("https://oa.portal.example/api.php?m=openlogin")) {
						view.loadUrl("https://oa.portal.example/?m=index&d=we");
					} else {
						// On owner detail pages, page script hides elements with class float_fk.
						if (url.contains("oa.portal.example")&&url.contains("wx/owner/detail")){
							view.evaluateJavascript("javascript:$('.float_fk').hide()", null);
						}
					}
				
				}

				private void onClickCheckme() {
					swebview.evaluateJavascript("javascript:im.changetab("+2+");",
							null);

				}

			});

			swebview.setWebChromeClient(new WebChromeClient() {

				

				@Override
				public void onGeolocationPermissionsShowPrompt(
						final String origin,
						final GeolocationPermissionsCallback callback) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					builder.setTitle("位置信息");
					builder.setMessage(origin+"允许获取您的地理位置信息吗？")
							.setCancelable(true)
							.setPositiveButton("允许",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// 注意定位权限
											callback.invoke(origin, true, true);
										}
									})
							.setNegativeButton("不允许",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											callback.invoke(origin, false, false);
										}
									});
					AlertDialog alert = builder.create();
					alert.show();

				}

		        @Override
		        public boolean onJsAlert(
		                com.tencent.smtt.sdk.WebView arg0,
		                String arg1,
		                String message,
		                final com.tencent.smtt.export.external.interfaces.JsResult jsResult) {

		            // isck is never set to true here, so every alert goes through the native
		            // dialog.
		            Boolean isck=false;
		            try {
		                JSONObject jsondata=new JSONObject(message);
		                String actionType=jsondata.getString("type");//获取action 动作
		            } catch (JSONException e) {

		                e.printStackTrace();

		            }
		            //如果是js原生的 alert 则isck为false
		            if(isck){
		                jsResult.confirm();
		            }else{
		                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		                builder.setTitle("温馨提示");
		                builder.setMessage(message);
		                builder.setPositiveButton(android.R.string.ok,
		                        new AlertDialog.OnClickListener() {
		                            public void onClick(DialogInterface dialog, int which) {
		                                jsResult.confirm();
		                            }
		                        });
		                // Not cancelable, so the page's alert stays blocked until OK calls
		                // jsResult.confirm().
		                builder.setCancelable(false);
		                AlertDialog dialog = builder.create();
		                dialog.show();

		            }
					// Returning true tells the WebView the alert has been handled natively.
					return true;
		        }


			});
	  }
	
	/**
	 * 对WebView进行配置和初始化
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViewSettings(com.tencent.smtt.sdk.WebView view) {
		WebSettings mSettings = view.getSettings();
		
		mSettings.setAppCacheEnabled(true);
		// Pages are always fetched from the network, even with the app cache enabled.
		mSettings.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);
		mSettings.setJavaScriptEnabled(true);//启用js
		mSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js可以让window.open有弹出窗口
		mSettings.setAllowFileAccess(true);//设置支持文件流
		mSettings.setDomStorageEnabled(true);//开启DOM缓存
		mSettings.setDatabaseEnabled(true);//启用数据库 
		// Stores geolocation data in the app-private directory named database.
		mSettings.setGeolocationDatabasePath(getActivity()
				.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
				.getPath());// 设置定位的数据库路径
		mSettings.setGeolocationEnabled(true);// 启用地理定位
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 兼容模式，仅允许部分混合内容
		}
	}
	
	/**
	 * Copies selected stored cookies, plus user cookies, onto the given URL so portal pages see
	 * the session.
	 */
	private void setCookieData(String url){
		// 为网页设置cookie才是网页可以访问
		if (!isPortalUrl(url)) {
			return;
		}
		SharedPreferencesUtils sp=new SharedPreferencesUtils();
		String cookieString=(String)sp.getParam(getActivity(),"Cookie","");
		// The stored value is split on ; and then on = with limit -1, so a pair like a= yields
		// ["a", ""]. Keys are matched with contains, so a leading space after ; does not prevent a
		// match.
		String[] cookie_all=cookieString.split(";");
		for(int i=0;i<cookie_all.length;i++){
			String[] cookie=cookie_all[i].split("=", -1);
			if(cookie[0].contains("oioD")){
				CookieManager.getInstance().setCookie(url, "oioD="+cookie[1]);
			} 
			if(cookie[0].contains("oioCity")){
				CookieManager.getInstance().setCookie(url, "oioCity="+cookie[1]);
			}
			if(cookie[0].contains("oioRnd")){
				CookieManager.getInstance().setCookie(url, "oioRnd="+cookie[1]);
			}
		}	
		
		// wxuid carries the current UID and wdapp is always 1.
		CookieManager.getInstance().setCookie(url, "wxuid=" + network.UID);
		CookieManager.getInstance().setCookie(url, "wdapp=1");

		// Persists the cookies so they are available before the following loadUrl.
		CookieManager.getInstance().flush();
	}

	/**
	 * Accepts only the regurl host minus its first label, or a subdomain of it. For example, base
	 * x.site.example gives domain site.example, which matches site.example and a.site.example but
	 * not othersite.example. A null or host-less URL returns false.
	 */
	private boolean isPortalUrl(String url) {
		String base = Uri.parse(regurl).getHost();
		String host = url == null ? null : Uri.parse(url).getHost();
		if (base == null || host == null) {
			return false;
		}
		String domain = base.substring(base.indexOf('.') + 1).toLowerCase(Locale.ROOT);
		host = host.toLowerCase(Locale.ROOT);
		return host.equals(domain) || host.endsWith("." + domain);
	}
	
	/**
	 * Meant to be called by the host activity. It goes back only when the WebView has history and
	 * otherwise does nothing.
	 */
	public void onKeyDownChild( int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && swebview.canGoBack()) {
			swebview.goBack(); // goBack()表示返回WebView的上一页面
		}
	}
}
