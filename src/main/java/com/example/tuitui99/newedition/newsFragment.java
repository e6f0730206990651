/*
 * Shows a news page in a Tencent X5 web view, gated on the user's login state. onCreateView
 * inflates the layout, takes the shared ServiceCheck from the application (or builds one) and
 * wires the web view clients with the login controls hidden. Each onResume then either shows the
 * login controls when UID is below 1, or applies settings, copies saved cookies for the start
 * page's host and loads the start page. The web view client routes tel: and sms: links to other
 * apps and reloads all other urls in place with cookies. When a finished page differs from the
 * start url, its url goes into the app data and toAction opens a login, profile or TXWebView
 * screen.
 */
package com.example.tuitui99.newedition;

import android.Manifest;
import android.annotation.TargetApi;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.LoginActivity;
import com.example.tuitui99.R;
import com.example.tuitui99.TXWebView;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.dialog.LoadingDialog;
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

public class newsFragment extends Fragment {
    /**
     * Request code passed to startActivityForResult when toAction has to send a logged-out user to
     * LoginActivity.
     */
    public final int LOGIN_SUCCESS = 1;
    private WebView swebview;
    private Button login_btn;
    private LinearLayout lin_login;
    private View view,inflate;
    private MyAppData myApp;
    /**
     * regurl is the start page: its host decides where cookies are written, and any other finished
     * url is handed off. thisUrl holds the most recently finished url.
     */
    private String userindex = "", regurl = "http://news.example/weidian/new.html",thisUrl;
    private ServiceCheck network;
    private LoadingDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        // The ServiceCheck is fetched again on every resume so that a login made in another screen
        // changes which branch runs below.
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(getActivity());
        }
        if (network.UID < 1) {
            login_btn.setVisibility(View.VISIBLE);
            lin_login.setVisibility(View.VISIBLE);
        } else {
            login_btn.setVisibility(View.GONE);
            lin_login.setVisibility(View.GONE);
            // Settings and cookies are applied before loadUrl so the first request for the start
            // page already carries the login cookies.
            initWebViewSettings(swebview);
            setCookieData(regurl);
            swebview.loadUrl(regurl);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the fragment manager attaches the
        // returned view itself.
        inflate = inflater.inflate(R.layout.speakfragment, null, false);
        myApp = (MyAppData) getActivity().getApplication();
        userindex = myApp.userindex;
        network = myApp.getServiceCheck();
        if (network == null) {
            network = new ServiceCheck(getActivity());
        }
        dialog = new LoadingDialog(getActivity());
        // initViews must run here because onResume and the web view callbacks use the views and
        // the dialog it relies on.
        initViews(inflate, network);
        return inflate;
    }

    public void toAction(boolean logincheck, Class targetClass, int adminCheck) {
        // The toast does not end the method, so the navigation below still runs for a user whose
        // Group is below 2.
        if (adminCheck == 1 && network.Group < 2) {
            config_oftenFunction.ToastFunction(getActivity(), "你还没有该权限，请更换套餐");
        }
        // Three outcomes, tested in order: a logged-out user with logincheck set goes to login for
        // a result; an empty Name sends the user to profile editing; otherwise targetClass starts.
        // The Name check applies even when logincheck is false.
        if (logincheck && network.UID < 1) {
            Intent u = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(u, LOGIN_SUCCESS);
        } else if (Utils.isEmpty(network.Name)) {//姓名空，跳转到个人信息设置视图里面去
            config_oftenFunction.ToastFunction(getActivity(), "请先完善资料，填写姓名和身份证");
            Intent u = new Intent(getActivity(), tui_editpersonal_activity.class);
            startActivity(u);
        } else {
            Intent u = new Intent();
            u.setClass(getActivity(), targetClass);
            startActivity(u);
        }
    }

    private void initViews(View inflateView, ServiceCheck aNetwork) {
        TextView titleTxv = inflateView.findViewById(R.id.center_text);
        titleTxv.setText("资讯");
        // The shared layout's header and user widgets are hidden so that only the title, login
        // controls and web view remain.
        inflateView.findViewById(R.id.ll_buy_group).setVisibility(View.GONE);
        inflateView.findViewById(R.id.textView1).setVisibility(View.GONE);
        inflateView.findViewById(R.id.imageView2).setVisibility(View.GONE);
        inflateView.findViewById(R.id.imageView1).setVisibility(View.GONE);
        inflateView.findViewById(R.id.new_user_name).setVisibility(View.GONE);
        inflateView.findViewById(R.id.new_user_photo).setVisibility(View.GONE);
        login_btn = inflateView.findViewById(R.id.login_button);
        lin_login = inflateView.findViewById(R.id.lin_login);
        swebview = (WebView) inflateView.findViewById(R.id.speakwebview);

        // Both stay hidden until onResume has checked the login state.
        login_btn.setVisibility(View.GONE);
        lin_login.setVisibility(View.GONE);
        initWebView(inflateView);
    }

    private void initWebView(View inflateView) {
        initWebViewSettings(swebview);
        // Remote debugging of the web view is switched on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        swebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                CookieManager cookieManager = CookieManager.getInstance();
                if (url.startsWith("tel:")) {
                    final Intent phone = new Intent("android.intent.action.CALL");
                    Uri uri = Uri.parse(url);
                    phone.setData(uri);
                    // On API 23 and up without CALL_PHONE, three permissions are requested; on
                    // older versions, or with the permission already held, the call starts at
                    // once.
                    if (Build.VERSION.SDK_INT >= 23 && getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        AndPermission.with(getActivity()).runtime().permission(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS).onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                startActivity(phone);
                            }
                        }).onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // data lists the denied permissions, so the call still starts when
                                // only READ_CALL_LOG or READ_CONTACTS was refused.
                                if (!data.contains(Manifest.permission.CALL_PHONE))
                                    startActivity(phone);
                            }
                        }).start();
                    } else {
                        startActivity(phone);
                    }
                } else if (url.startsWith("sms:")) {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(smsIntent);
                } else {
                    // setCookieData writes cookies only when the url's host matches the start
                    // page's host.
                    setCookieData(url);
                    webView.loadUrl(url);
                }
                // Returning true in every branch keeps the web view from loading the url by
                // itself; the in-place load above is the only load for ordinary links.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= 23) {
                    // from API 23 on the request-based overload below handles the error
                    return;
                }
                // The error view is looked up in the activity's layout, not in this fragment's
                // view.
                getActivity().findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dialog.dismiss();
                getActivity().findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                dialog.dismiss();
                webView.setVisibility(View.VISIBLE);
                thisUrl = url;
                // Example: the start page finishes with thisUrl equal to regurl, so nothing
                // happens; tapping an article finishes a different url, which is stored in
                // myApp.userindex, and toAction then opens TXWebView (or login or profile editing
                // first).
                if (!thisUrl.equals(regurl)) {
                    // any page other than the start page opens in its own web view
                    myApp.userindex = thisUrl;
                    toAction(true, TXWebView.class, 0);
                }
            }
        });

        swebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                // origin is copied into a final local so the button listeners can pass it back to
                // the callback.
                final String pos_url = origin;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？").setCancelable(true).setPositiveButton("允许", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Grants location to this origin, and the second true asks the web
                                // view to remember the choice.
                                callback.invoke(pos_url, true, true);
                            }
                        }).setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callback.invoke(pos_url, false, false);
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
                Boolean showStyle = false;
                try {
                    JSONObject json = new JSONObject(message);
                    String type = json.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (showStyle) {
                    jsResult.confirm();
                    return true;
                } else {
                    // The dialog cannot be cancelled, so it closes only through OK, which confirms
                    // the JavaScript alert and lets the page's script continue.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("温馨提示");
                    builder.setMessage(message);
                    builder.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    jsResult.confirm();
                                }
                            });
                    builder.setCancelable(false);
                    builder.create().show();
                    return true;
                }
            }

        });
    }

    private void setCookieData(String url) {
        // copy the saved login cookies into the web view's cookie store for this url,
        // provided it is served from the same host as the start page
        if (!isStartPageHost(url)) {
            return;
        }
        // The saved cookie string is read under the key "Cookie" and defaults to empty, which
        // splits into one empty entry and matches no name.
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils();
        String cookies = (String) sharedPreferencesUtils.getParam(getActivity(), "Cookie", "");
        String[] cooks = cookies.split(";");
        for (int a = 0; a < cooks.length; a++) {
            // Example: "oioD=abc; oioCity=5" splits into "oioD=abc" and " oioCity=5"; the second
            // gives [" oioCity", "5"], and contains() still matches despite the leading space, so
            // "oioCity=5" is set.
            String[] cookie = cooks[a].split("=", -1);
            if (cookie[0].contains("oioD")) {
                CookieManager.getInstance().setCookie(url, "oioD=" + cookie[1]);
            }
            if (cookie[0].contains("oioCity")) {
                CookieManager.getInstance().setCookie(url, "oioCity=" + cookie[1]);
            }
            if (cookie[0].contains("oioRnd")) {
                CookieManager.getInstance().setCookie(url, "oioRnd=" + cookie[1]);
            }

        }
        // The user id and an app marker are always written for a matching host, even when no saved
        // cookie matched; flush persists the store.
        CookieManager.getInstance().setCookie(url, "wxuid=" + network.UID);
        CookieManager.getInstance().setCookie(url, "wdapp=1");
        CookieManager.getInstance().flush();
    }

    private boolean isStartPageHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String startHost = Uri.parse(regurl).getHost();
        return host != null && startHost != null && host.equalsIgnoreCase(startHost);
    }

    private void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        // With LOAD_NO_CACHE every page is fetched from the network, even though the app cache is
        // switched on above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // getDir creates the "database" folder in the app's private storage if absent; its path
        // backs the web view's geolocation database.
        String dir = getActivity().getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http resources that strict mode
            // would block.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Lets the host activity route the back key here: when the web view has history it steps back
     * and returns false; otherwise it returns true and does nothing.
     */
    public boolean onKeyDownChild(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && swebview.canGoBack()) {
            swebview.goBack();
            return false;
        }
        return true;
    }
}
