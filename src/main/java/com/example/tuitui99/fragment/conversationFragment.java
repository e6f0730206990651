/*
 * Shows the messages tab. When the shared ServiceCheck reports no logged-in user (UID below 1), it
 * shows a login button; otherwise it configures the embedded WebView and loads the portal page.
 * onCreateView inflates the layout, gets the ServiceCheck from the application object and wires
 * the views. onResume checks the login state again and, for a logged-in user, sets up the WebView
 * again, copies selected stored cookies plus the UID into the WebView cookie store, and loads the
 * page. Taps inside the page are intercepted so that tel: and sms: links open system apps and
 * portal links get cookies before loading.
 */
package com.example.tuitui99.fragment;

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

/**
 * 消息fragment
 *
 */
public class conversationFragment extends Fragment {

    private String userindex = "";
    private Button login_btn;
    private LinearLayout lin_login;
    private ServiceCheck network;
    private MyAppData myApp;
    private WebView swebview;
    /**
     * Start page loaded on resume for a logged-in user; its host also counts as a portal host in
     * isPortalUrl.
     */
    private String regurl = "http://bj.portal.example/v5/?oa/my.html";
    /**
     * Request code passed to startActivityForResult when the login screen is opened from toAction.
     */
    public final int LOGIN_SUCCESS = 1; // 登录成功的返回
    private LoadingDialog dialog;
    /**
     * inflate holds the root returned from onCreateView; the page-finished callback finds the
     * title bar through it.
     */
    private View view, inflate;

    @Override
    public void onResume() {
        super.onResume();

        // 如果用户登录直接加载WebView
        if ((network = myApp.getServiceCheck()) == null)
            network = new ServiceCheck(getActivity());

        // 判断是否登录，没登录显示登录按钮和动态
        if (network.UID < 1) {
            login_btn.setVisibility(View.VISIBLE);
            lin_login.setVisibility(View.VISIBLE);
        } else {
            login_btn.setVisibility(View.GONE);
            lin_login.setVisibility(View.GONE);
            // Settings and clients are applied again on every resume, and cookies are written
            // before loadUrl so that the first request carries them.
            initWebView(inflate);
            setCookieData(regurl);
            swebview.loadUrl(regurl);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root is kept in inflate for later lookups.
        inflate = inflater.inflate(R.layout.speakfragment, null, false);

        myApp = (MyAppData) getActivity().getApplication();
        userindex = myApp.userindex;


        // The ServiceCheck must be set before initViews, which reads its UID to choose between the
        // login UI and the WebView.
        if ((network = myApp.getServiceCheck()) == null)
            network = new ServiceCheck(getActivity());

        // The dialog is dismissed from the page-finished and error callbacks of the WebView
        // client.
        dialog = new LoadingDialog(getActivity());
        initViews(inflate, network);
        return inflate;
    }


    // ///////////
    public void toAction(boolean isAuth, Class mClass, int group) {

        // 验证是否是会员使用权
        if (group == 1 && network.Group < 2)
            config_oftenFunction.ToastFunction(getActivity(),
                    "你还没有该权限，请更换套餐");

        // Checks run in order: login when isAuth is set and UID is below 1, then a non-empty Name,
        // and only then is mClass started. For example, isAuth true with UID 0 opens the login
        // screen for result with code LOGIN_SUCCESS.
        if (isAuth && network.UID < 1) { // 验证登录

            startActivityForResult(new Intent(getActivity(),
                    LoginActivity.class), LOGIN_SUCCESS);

        } else if (Utils.isEmpty(network.Name)) {
            config_oftenFunction.ToastFunction(getActivity(),
                    "请先完善资料，填写姓名和身份证");
            // 到客户编辑页面
            startActivity(new Intent(getActivity(),
                    tui_editpersonal_activity.class));

        } else {
            // Reached only when the login check passes or is skipped and Name is not empty.
            Intent intent = new Intent();
            intent.setClass(getActivity(), mClass);
            startActivity(intent);
        }
    }

    // //////////

    private void initViews(View view, ServiceCheck member) {
        ((TextView) view.findViewById(R.id.center_text)).setText("消息");
        // Hides header elements of the shared layout that this tab does not use, leaving
        // imageView1 visible.
        view.findViewById(R.id.ll_buy_group).setVisibility(View.GONE);
        view.findViewById(R.id.textView1).setVisibility(View.GONE);
        view.findViewById(R.id.imageView2).setVisibility(View.GONE);
        view.findViewById(R.id.new_user_name).setVisibility(View.GONE);
        view.findViewById(R.id.new_user_photo).setVisibility(View.GONE);
        view.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);

        // Views are kept in fields because onResume and the WebView callbacks use them later.
        login_btn = (Button) view.findViewById(R.id.login_button);
        lin_login = (LinearLayout) view.findViewById(R.id.lin_login);
        swebview = (WebView) view.findViewById(R.id.speakwebview);
        // getonClick reads the same ServiceCheck as the member parameter, so its handlers match
        // the UI chosen below.
        getonClick(view);

        // 判断是否登录，没登录显示登录按钮和动态
        if (member.UID < 1) {

            login_btn.setVisibility(View.VISIBLE);
            lin_login.setVisibility(View.VISIBLE);
            getLogin();
        } else {

            login_btn.setVisibility(View.GONE);
            lin_login.setVisibility(View.GONE);
            // Only configures the WebView; the first page load happens in onResume.
            initWebView(view);
        }
    }

    /**
     * Opens the login screen with plain startActivity, so no result code comes back to this
     * fragment.
     */
    private void getLogin() {
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));

            }
        });
    }

    private void getonClick(View view) {

        // The imageView1 handler is attached only if a user is logged in when the view is created,
        // because this runs only from initViews.
        if (network.UID < 1) {
            getLogin();
        } else {

            view.findViewById(R.id.imageView1).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Stores the target address in the application object before starting
                            // the activity through toAction, which still applies the login and
                            // Name checks.
                            myApp.userindex = "https://oa.portal.example/?m=ying&d=we&num=todo";
                            toAction(true, oa.class, 0);
                        }
                    });
        }
    }

    private void initWebView(View inflate) {

        initWebViewSettings(swebview);
        // Remote debugging of page content is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        swebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                CookieManager.getInstance();
                // tel: links place a call with ACTION_CALL. On API 23 and above without
                // CALL_PHONE, a runtime request is made first and the call is started from its
                // callbacks.
                if (url.startsWith("tel:")) {
                    final Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkCallPhonePermission = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            // 没有拨号权限时先申请，授权后再拨号
                            AndPermission.with(getActivity())
                                    .runtime()// 运行时权限申请方法
                                    .permission(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_CONTACTS)//不止可以申请一个权限哦
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            startActivity(intent);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // Starts the call when CALL_PHONE is not among the
                                            // denied permissions, for example when only
                                            // READ_CONTACTS was refused.
                                            if (!permissions.contains(Manifest.permission.CALL_PHONE))
                                                startActivity(intent);
                                        }
                                    })
                                    .start();
                            // Returns at once; the call is placed later from the permission
                            // callbacks.
                            return true;
                        }
                    }
                    startActivity(intent);
                } else if (url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Cookies are written only for portal hosts before loading, so other sites are
                    // loaded without these stored values being set for them.
                    if (isPortalUrl(url))
                        setCookieData(url);
                    view.loadUrl(url);
                }
                // Returning true means the WebView never navigates on its own: every URL goes
                // either to a system app or back through loadUrl.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dialog.dismiss();
                // On API 23 and above, this older callback only dismisses the dialog and leaves
                // the error panel to the request-based overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // erroinfo is looked up in the host activity's layout, not in this fragment's
                // root.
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
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 网页加载完成后的回调
                dialog.dismiss();
                // Every finished page runs the tab-switch script. The title bar is shown only for
                // one exact address, so that address with any extra query parameter hides it.
                view.setVisibility(View.VISIBLE);
                //执行js 切换标签
                onClickCheckme();
                //页面添加特定的控制组件
                if (url.equals("https://oa.portal.example/?d=reim&winobj=reim"))
                    inflate.findViewById(R.id.main_titlebar).setVisibility(View.VISIBLE);
                else
                    inflate.findViewById(R.id.main_titlebar).setVisibility(View.GONE);

                // 登录回调页面加载完成后跳转到待办页面
                if (url.contains("https://oa.portal.example/api.php?m=openlogin")) {
                    setCookieData("https://oa.portal.example/?m=ying&d=we&num=todo");
                    view.loadUrl("https://oa.portal.example/?m=ying&d=we&num=todo");

                }

            }

            /**
             * 执行页面js切换到第一个标签
             */
            private void onClickCheckme() {
                // Calls a function defined by the loaded page; the null callback discards any
                // result.
                swebview.evaluateJavascript("javascript:reim.tabchagne(0,'');", null);
            }


        });

        // 获取站点权限回调
        swebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(
                    final String origin,
                    final GeolocationPermissionsCallback callback) {
                // Each geolocation request shows a dialog. The choice is passed with retain equal
                // to allow, so both allow and deny are remembered for the origin.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("位置信息");
                builder.setMessage(origin + "允许获取您的地理位置信息吗？")
                        .setCancelable(true)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.invoke(origin, true, true);
                            }
                        })
                        .setNegativeButton("不允许", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.invoke(origin, false, false);
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
                // An alert whose message parses as a JSON object with a type field is confirmed
                // silently. Any other message, such as plain text that fails to parse, is shown in
                // a dialog.
                Boolean t = false;
                try {
                    JSONObject	jb=new JSONObject(message);
                    jb.getString("type");
                    t = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (t)
                {
                    jsResult.confirm();// 处理alert弹出框
                    return true;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                jsResult.confirm();// 处理alert弹出框
                            }
                        });
                // Not cancelable, so the page's alert is finished only through the OK button,
                // which confirms the JsResult.
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });


    }

    /**
     * 是否为本应用门户站点的地址
     */
    private boolean isPortalUrl(String url) {
        // Compares hosts case-insensitively with regurl's host and the OA host; a URL with no
        // host, such as a relative one, yields false.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(regurl).getHost())
                || host.equalsIgnoreCase("oa.portal.example"));
    }

    /**
     * 设置cookie
     */
    private void setCookieData(String url) {
        // Reads the stored Cookie string, splits it on ';' into name=value pairs, and copies three
        // named entries plus wxuid and wdapp into the WebView cookie store for the given URL.
        SharedPreferencesUtils mdata = new SharedPreferencesUtils();
        String cookie = (String) mdata.getParam(getActivity(), "Cookie", "");
        String[] nameValuePairs = cookie.split(";");
        for (int i = 0; i < nameValuePairs.length; i++) {
            // The -1 limit keeps trailing empty strings, so "oioRnd=" yields an empty pairs[1] as
            // the value.
            String[] pairs = nameValuePairs[i].split("=", -1);
            // contains rather than equals matches a name with the space left after splitting on
            // ';'; for example, " oioD=x" matches and is written back as "oioD=x".
            if (pairs[0].contains("oioD")) {
                String cookieName = "oioD";
                String cookieValue = pairs[1];


                String cookieString = cookieName + "=" + cookieValue;


                CookieManager.getInstance().setCookie(url, cookieString);
            }
            if (pairs[0].contains("oioCity")) {

                String cookieName = "oioCity";
                String cookieValue = pairs[1];


                String cookieString = cookieName + "=" + cookieValue;


                CookieManager.getInstance().setCookie(url, cookieString);
            }
            if (pairs[0].contains("oioRnd")) {
                String cookieName = "oioRnd";
                String cookieValue = pairs[1];


                String cookieString = cookieName + "=" + cookieValue;


                CookieManager.getInstance().setCookie(url, cookieString);
            }
        }

        String cookieName = "wxuid";
        // wxuid is written on every call from the current UID, whatever its value.
        String cookieValue = String.valueOf(network.UID);

        String cookieString = cookieName + "=" + cookieValue;

        CookieManager.getInstance().setCookie(url, cookieString);

        CookieManager.getInstance().setCookie(url, "wdapp=1");
        // flush writes the in-memory cookies to persistent storage.
        CookieManager.getInstance().flush();

    }

    private void initWebViewSettings(WebView swebview) {

        WebSettings settings = swebview.getSettings();
        // 设置WebView的缓存
        /**
         * 1、LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         *
         * 2、LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
         *                  // 默认，先取缓存，如果缓存没有命中，或者缓存已经失效，则向服务器发出请求
         *                  缓存的过期时间，利用Expires或max-age定义
         *                  有服务器端返回的http header控制
         *
         * 3、LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
         *
         * 4、LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
         */
        settings.setAppCacheEnabled(true);
        // 2 is the value of LOAD_NO_CACHE, so resources are fetched from the network rather than
        // the cache.
        settings.setCacheMode(2); // 不使用缓存
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setDomStorageEnabled(true);// 开启Dom storage API 功能
        settings.setDatabaseEnabled(true);// 开启database storage API功能
        // Geolocation permission data is kept in a private app directory named database.
        settings.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationEnabled(true);//开启地理定位
        //支持http和https混合解决部分地址混编问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content instead of blocking
            // all of it.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式，仅允许部分混合内容
        }
    }


    /**
     * Steps back in page history only for Back when there is history; it returns nothing, so the
     * caller cannot tell whether the key was used.
     */
    public void onKeyDownChild(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && swebview.canGoBack())
            swebview.goBack();
    }

}
