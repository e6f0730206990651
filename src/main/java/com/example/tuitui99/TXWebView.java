/*
 * Hosts the agent web app in a Tencent X5 web view and connects its pages to native features.
 * onCreate takes the start page, which is a URL or raw HTML, from the application object, builds
 * the title bar, writes cookies, installs the web view clients and then loads the page. When a
 * page finishes, onPageFinished injects jQuery snippets that report user actions through
 * alert(JSON.stringify(...)). onJsAlert reads those messages and starts location lookups,
 * preference saves or share dialogs instead of showing an alert. The right title-bar button gets
 * its label from the finished URL, and rightmethod checks that same label and URL, so both tables
 * must change together.
 */
package com.example.tuitui99;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.service.LocationService;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.H5NoNetView;
import com.example.tuitui99.dialog.ProgressBarController;
import com.example.tuitui99.utils.DonwloadSaveImg;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.kwai.opensdk.kwaishare.KwaiShare;
import com.kwai.opensdk.kwaishare.ShareAction;
import com.kwai.opensdk.kwaishare.SharePage;
import com.kwai.opensdk.kwaishare.SharePlatform;
import com.kwai.opensdk.sdk.utils.VerifyAppUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class TXWebView extends AppCompatActivity {
    private WebView webview;
    private ProgressBar progressbar;
    /**
     * Request code sent with the system content chooser that openImageChooserActivity opens.
     */
    private int FILE_CHOOSER_RESULT_CODE = 10000;
    private static final int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * Request code for OtherWebView. When that activity returns RESULT_OK, its "url" extra is
     * written into the page's copy form by onActivityResult.
     */
    private static final int OtherWeb = 3000;
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * URL of the last page that finished loading. It is set in onPageFinished, and
     * onShowFileChooser reads it to decide between the video picker and the image picker.
     */
    public String thisUrl;
    private LinearLayout right_ll, right_ll_t;
    private TextView rightbtn, centerText;
    private LinearLayout titlebar;
    /**
     * The web view's pending file-chooser callback. onShowFileChooser sets it, and the
     * onActivityResultAboveL methods answer it once and then clear it, so each chooser starts
     * without an old callback.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private VideoFile videoFile;
    private H5NoNetView mH5NoNetView;
    private ServiceCheck network;
    private MyAppData myApp;
    private SqlInterface dbHelper;
    private DouYinOpenApi douYinOpenApi;
    /**
     * Start page read from the application. An http(s) value is loaded as an address with cookies,
     * and anything else is passed to loadData as HTML. shouldOverrideUrlLoading also redirects
     * some my.html links back to this value.
     */
    private String userindex = "";
    /**
     * WeChat target picked in the URL-based image share menu: 0 means a chat and 1 means moments.
     * WXshareImg reads it to choose the message scene, and saving to the album resets it to 0.
     */
    private int flag = 0;



    @Override
    protected void onResume() {
        super.onResume();

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txweb_view);
        /**隐藏actionBar*/
        getSupportActionBar().hide();



        douYinOpenApi = DouYinOpenApiFactory.create(this);

        videoFile = new VideoFile();

        // Reuses the network checker held by the application. If the application has none, a new
        // one is built here and the screen density is stored on the application for the rest of
        // the app.
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        /**未获取到网络服务时重新创建**/
        if (network == null) {
            myApp.UpGetNetwork(dbHelper);
            network = new ServiceCheck(this);
            /**获取设备分辨率**/
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            myApp.SetDisplayDensity(dm.density);
        }

        // Must be read before initWebView and loadWebView, because both use it for cookies and for
        // the first load.
        userindex = myApp.userindex;

        webview = findViewById(R.id.tx_webview);

        // The title-bar views are bound before the web view clients are installed, because those
        // clients write to the title, the right button, the error banner and the no-network view.
        initTopView();

        initWebView();

        //加载页面
        loadWebView();
    }


    /**
     * 右标题按钮事件
     *
     * @param view
     */
    public void rightmethod(View view) {
        // Branches on two things: the label that onPageFinished gave the button, and the current
        // URL. The first matching branch wins, so a URL that fits several share checks goes to the
        // earliest one.
        String url = webview.getUrl();
        // Link copying applies only to pages outside the agent site, which are external listings
        // opened in this view. On agent-site pages the request falls through to the final toast.
        if (rightbtn.getText().toString().contains("复制链接") && !url.contains("agentsite.example")) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("OcrText", url);
            cm.setPrimaryClip(mClipData);
            Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
        } else if (rightbtn.getText().toString().contains("分享") && url.contains("downLoadVideo")) {
            //宝房视频分享
            shareVideo();
        } else if (rightbtn.getText().toString().contains("分享") && (url.contains("RentInfo") || url.contains("Sale2Info") || url.contains("pano"))) {
            //宝房分享
            sharehouse();
        } else if (rightbtn.getText().toString().contains("分享") && url.contains("shownotice")) {
            //社区分享
            sharenotice();
        } else if (rightbtn.getText().toString().contains("分享") && url.contains("wx/marketing/usercenter/card.html")) {
            //分享名片
            sharecard();
        } else if (rightbtn.getText().toString().contains("分享") && (url.contains("wx/marketing/article/info") || url.contains("wx/marketing/article/myinfo"))) {
            //分享文章
            sharearticle();
        } else if (rightbtn.getText().toString().contains("分享") && url.contains("wx/post/play")) {
            //分享第三方视频
            shareOtherVideo("var res = {};res.dataUrl=  document.getElementsByTagName('video')[0].src;res.imgUrl='';res.link=window.location.href;res.title = '【经纪云】视频 : ';res.des = '';res;");
        } else if (rightbtn.getText().toString().contains("分享") && url.contains("/video/play/")) {
            //分享贝壳视频
            shareOtherVideo("var res = {};res.dataUrl=  document.getElementsByTagName('source')[0].src;res.imgUrl=document.getElementsByTagName('video')[0].poster;res.link=window.location.href;res.title = '【经纪云】视频 : ';res.des = '';res;");
        } else if (rightbtn.getText().toString().contains("保存") && url.contains("wx/owner/setData")) {
            // Clicks the page's hidden save button first so the web form submits its settings. The
            // push ID is registered a second later, on a Handler tied to the main thread.
            webview.evaluateJavascript("javascript:" + "$('.sureModifyBtn').click();", null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveSetData();
                }
            }, 1000);
        } else {
            // Reached when the label and URL pair matches no branch. This also covers a copy
            // request made on an agent-site page.
            Toast.makeText(this, "请在正确的页面复制!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the title-bar views and hides the right button until a finished page turns it on. It
     * also wires the back arrow to onBackPressed and the no-network view's retry to a reload.
     */
    private void initTopView() {

        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        right_ll = findViewById(R.id.right_ll);
        right_ll_t = findViewById(R.id.right_ll_t);
        titlebar = findViewById(R.id.titlebar);
        right_ll.setVisibility(View.GONE);
        rightbtn = findViewById(R.id.rightbtn);
        centerText = findViewById(R.id.center_text);
        centerText.setText("");
        centerText.setVisibility(View.VISIBLE);

        progressbar = findViewById(R.id.progressBar);

        //无网络提示
        mH5NoNetView = findViewById(R.id.nonetview);
        mH5NoNetView
                .setRefreshListener(new H5NoNetView.HtmlReloadListener() {

                    /**
                     * 无网络提示->点击重新刷新
                     */
                    public void triggerRefresh() {
                        // The web view is shown again only when a network is available.
                        // loadWebView runs in both cases.
                        if (netIsAvailable()) {
                            mH5NoNetView.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                        }
                        loadWebView();
                    }

                });
    }

    private void loadWebView() {
        if (userindex.startsWith("https://") || userindex.startsWith("http://")) {
            setCookieData(userindex);
            webview.loadUrl(userindex);//很尴尬，webview.loadData无法加载url，用来处理html内容
        } else {
            webview.loadData(userindex, "text/html", "UTF-8");
        }
    }

    /**
     * Returns false when the system reports no active network. Otherwise it returns whether that
     * active network is available.
     */
    private boolean netIsAvailable() {// 判断联网
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * Registers the push registration ID for the logged-in user. It does nothing when the ID is
     * empty, when the user ID is below 1, or when ServiceCheck.detect reports no connection.
     */
    private void saveSetData() {
        String UserPushID = JPushInterface.getRegistrationID(getApplicationContext());
        if (!UserPushID.isEmpty()) {
            if (network.UID >= 1) {
                Map<String, Object> postData = new HashMap<String, Object>();
                postData.put("UserPushID", UserPushID);
                postData.put("UserType", "JG");
                if (ServiceCheck.detect(this)) {
                    // The upload runs in an AsyncTask off the main thread, and nothing reads its
                    // integer result.
                    new SavePHouseSetDataTask().execute(postData);
                }
            }
        }
    }

    /**
     * 保存cookie
     */
    private void setCookieData(String URL) {

        // The cookie store is cleared first. Each call therefore replaces the cookies of every
        // site, not only those for URL.
        CookieManager.getInstance().removeAllCookie();

        // The stored value is a Cookie-header style string, for example "oioD=abc; oioCity=12". It
        // is split on ";" and then each piece is split on "=".
        String cookieString = (String) SharedPreferencesUtils.getParam(this, "Cookie", "");

        String[] multiCookies = cookieString.split(";");

        for (int i = 0; i < multiCookies.length; i++) {

            String[] data = multiCookies[i].split("=");

            // Names are matched with contains, so the space left after splitting on ";" does no
            // harm. For example, " oioCity" still matches, and the cookie is rewritten as
            // oioCity=12 on the agent site's parent domain with path /.
            if (data[0].contains("oioD")) {
                CookieManager.getInstance().setCookie(URL, "oioD" + "=" + data[1] + ";path=/;domain=.agentsite.example");
            }
            if (data[0].contains("oioCity")) {
                CookieManager.getInstance().setCookie(URL, "oioCity" + "=" + data[1] + ";path=/;domain=.agentsite.example");
            }
            if (data[0].contains("oioRnd")) {
                CookieManager.getInstance().setCookie(URL, "oioRnd" + "=" + data[1] + ";path=/;domain=.agentsite.example");
            }
        }
        // The user ID cookie and the app flag cookie are written on every call, even when no
        // stored cookie matched.
        CookieManager.getInstance().setCookie(URL, "wxuid" + "=" + network.UID + ";path=/;domain=.agentsite.example");
        CookieManager.getInstance().setCookie(URL, "wdapp" + "=" + 1);
        // Writes the updated cookie store to storage before the caller goes on to load a page.
        CookieManager.getInstance().flush();
    }


    /**
     * Sets the options the pages need. JavaScript is on for the injected snippets, DOM storage,
     * databases and file access are enabled, and the cache mode is set to bypass the HTTP cache so
     * pages are fetched again on each load.
     */
    private void initWebViewSettings() {
        com.tencent.smtt.sdk.WebSettings mWebSettings = webview.getSettings();
        //向webview注册一个监听接口
        webview.setDownloadListener(new DownloadListener());

        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);


        // Geolocation data is kept in the app's private "database" directory. Pages can request a
        // position only because geolocation is enabled on the next line.
        mWebSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());// 设置地理位置
        mWebSettings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // https 页面可加载 http 图片等资源，但不加载 http 脚本和框架
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    /**
     * Cookies for the start page are written before the clients are installed and before
     * loadWebView runs, so the first request already carries the session cookies.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //设置cookie
        setCookieData(userindex);
        //设置一些属性
        initWebViewSettings();
        // Remote debugging of page content is turned on only when the application info has the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webview.setWebViewClient(new WebViewClient() {
            // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any my.html link except the marketing article page is replaced by the start
                // page, so following it loads the home page instead.
                if (url.contains("my.html") && !url.contains("wx/marketing/article/my.html")) {
                    url = userindex;
                }

                // These app-launch schemes are swallowed. Returning true without loading keeps the
                // web view on the current page.
                if (url.contains("bytedance://")) {
                    return true;
                }

                if (url.contains("openanjuke://")) {
                    return true;
                }

                if (url.contains("jdmobile://")) {
                    return true;
                }

                if (url.contains("wbmain://")) {
                    return true;
                }

                // The payment page is never loaded in the web view. The page's tip box is hidden
                // and the native payment activity opens instead.
                if (url.contains("docs/payonline.html")) {   //支付平台
                    String s1 = "$('.saveTipBox1').hide();";
                    webview.evaluateJavascript("javascript: " + s1, null);
                    Intent intent1 = new Intent();
                    intent1.setClass(TXWebView.this, tui_pay_activity.class);
                    startActivity(intent1);
                    return true;
                }

                // tel: links open the dialer with the number filled in, and the web view stays
                // where it is.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    // Agent-site links load in place after their cookies are rebuilt. Links to
                    // other hosts open OtherWebView, and its reply comes back under the OtherWeb
                    // request code.
                    if (url.contains(".agentsite.example")) {
                        // URLs containing this one excluded host load without the cookie rewrite.
                        if (!url.contains("vip.anjuke.com")) {
                            //设置cookie
                            setCookieData(url);
                        }
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(TXWebView.this, OtherWebView.class);
                        intent.putExtra("url", url);
                        startActivityForResult(intent, OtherWeb);
                        return true;
                    }
                }
                // Every branch returns true, so the web view never follows a link on its own. Each
                // load comes from one of the explicit calls above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Restarts the progress bar. ProgressBarController reports back through the
                // listener defined further down.
                progressBarController.preloading();
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only systems below API 23 retry here, and only when the failing URL equals the
                // start page, compared ignoring case. Any other failure just returns.
                if (Build.VERSION.SDK_INT >= 23) {
                    return;
                }
                if (!failingUrl.equalsIgnoreCase(userindex)) {
                    return;
                }
                // The start page is reloaded with fresh cookies. Half a second later the history
                // is cleared and the web view is swapped for the no-network view, whose retry
                // button calls loadWebView.
                setCookieData(userindex);
                view.loadUrl(userindex);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearHistory();
                        mH5NoNetView.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                    }
                }, 500);
                // The error banner stays up until onPageFinished hides it at the end of the next
                // load.
                findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时中止加载
            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Shows the error banner for the failing request. This overload has none of the
                // retry logic of the older one.
                findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Stored for onShowFileChooser, which chooses its picker from this URL.
                thisUrl = url;
                findViewById(R.id.erroinfo).setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);

                if (url.contains("agentsite.example")) {
                    // evaluateJavascript returns results JSON-encoded, so a title arrives wrapped
                    // in quotes and a missing one arrives as the text null. Both cases are cleaned
                    // up before the title bar is updated.
                    view.evaluateJavascript("javascript:" + "$('title').text()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            String new_title = "";
                            new_title = s.replace("\"", "");
                            if (new_title.equals("null")) {
                                new_title = "";
                            }
                            centerText.setText(new_title);

                            if (new_title.contains("用户中心")) {
                                // On the user-centre page, the notice bar is squeezed to 1 pixel
                                // high and the scroll element is hidden.
                                view.evaluateJavascript("javascript:" + "$('.notice').height(1);$('#scroll').hide()", null);
                            }

                        }
                    });

                    if (url.contains("Sale2Info") || url.contains("RentInfo")) {

                        // Injected handlers report back through alert. The JSON they send, here
                        // {con: image src, type: 'LongImg'}, is caught by onJsAlert, which opens
                        // the share menu for that image instead of showing an alert.
                        String js = "javascript:" + "$('#showImg').click(function(){var res = {};res.con =$('#showImg img')[0].src;res.type='LongImg'; alert(JSON.stringify(res));} );";
                        view.evaluateJavascript(js, null);
                        // Sets controlslist to hide the browser's own download and full-screen
                        // controls on videos.
                        String js2 = "javascript:" + "$('video').attr('controlslist','nodownload nofullscreen')";
                        view.evaluateJavascript(js2, null);

                        String js3 = "javascript:" + "$('#showImgP b').text('点击图片分享或保存到相册')";
                        view.evaluateJavascript(js3, null);
                    }

                    //特殊处理宝房视频
                    if (url.contains("downLoadVideo")) {
                        String js2 = "javascript:" + "$('video').attr('controlslist','nodownload nofullscreen')";
                        view.evaluateJavascript(js2, null);
                        // Rebuilds cookies for the save endpoint, whose URL is made by replacing
                        // downLoadVideo1 with makeVideoSave in the current URL.
                        setCookieData(view.getUrl().replace("downLoadVideo1", "makeVideoSave"));
                    }

                    if (url.endsWith("assess.html")) {
                        // Fetches the location once as the page loads. The page's own locate
                        // handler is then swapped for one that asks the app through an
                        // assessGetLocation message.
                        getAssessLoction();
                        //改变定位事件
                        String js2 = "javascript:" + "$('#location').removeAttr('onclick')";
                        view.evaluateJavascript(js2, null);
                        String js3 = "javascript:" + "$('#location').click(function(){var res = {};res.con ='';res.type='assessGetLocation';alert(JSON.stringify(res));});";
                        view.evaluateJavascript(js3, null);
                    }

                    if (url.contains("wx/owner/setData")) {
                        // Hides the page's own save button. The title-bar 保存 button clicks it
                        // instead, through rightmethod.
                        String js1 = "javascript:" + "$('.sureModifyBtn').hide()";
                        view.evaluateJavascript(js1, null);
                        // Appends four native toggles: auto dial, new-listing sound, vibration and
                        // keep screen on. Each toggle starts off when its stored setData_
                        // preference equals 0, which is also the default when nothing is stored,
                        // and starts on for any other value.
                        String js2 = "javascript:" + "$($(\".setEditCon\")[0]).append('<li class=\"clearfix\" style=\"border: 1px solid #e6e6e6; padding: .2rem;margin-bottom:10px;\"><label style=\"width: auto;\">自动拨号：</label><div class=\"timeNow\"><span class=\"fright\">关</span><div id=\"autocall\" onclick=\"wdevent(this)\" class=\"" + ((SharedPreferencesUtils.getParam(TXWebView.this, "setData_autocall", 0).equals(0)) ? "stateRadio_off" : "stateRadio_on") + "\"></div><span class=\"fright\">开</span></div></li><li class=\"clearfix\" style=\"border: 1px solid #e6e6e6; padding: .2rem;margin-bottom:10px;\"><label style=\"width: auto;\">新房源声音提醒：</label><div class=\"timeNow\"><span class=\"fright\">关</span><div id=\"sound\" onclick=\"wdevent(this)\" class=\"" + ((SharedPreferencesUtils.getParam(TXWebView.this, "setData_sound", 0).equals(0)) ? "stateRadio_off" : "stateRadio_on") + "\"></div><span class=\"fright\">开</span></div></li><li class=\"clearfix\" style=\"border: 1px solid #e6e6e6; padding: .2rem;margin-bottom:10px;\"><label style=\"width: auto;\">新房源震动提醒：</label><div class=\"timeNow\"><span class=\"fright\">关</span><div id=\"vibrate\" onclick=\"wdevent(this)\" class=\"" + ((SharedPreferencesUtils.getParam(TXWebView.this, "setData_vibrate", 0).equals(0)) ? "stateRadio_off" : "stateRadio_on") + "\"></div><span class=\"fright\">开</span></div></li><li class=\"clearfix\" style=\"border: 1px solid #e6e6e6; padding: .2rem;margin-bottom:10px;\"><label style=\"width: auto;\">保持当前页面屏幕常亮：</label><div class=\"timeNow\"><span class=\"fright\">关</span><div id=\"alwaysdisplay\" onclick=\"wdevent(this)\" class=\"" + ((SharedPreferencesUtils.getParam(TXWebView.this, "setData_alwaysdisplay", 0).equals(0)) ? "stateRadio_off" : "stateRadio_on") + "\"></div><span class=\"fright\">开</span></div></li>');$('.setEditCon').css('padding-bottom',3)";
                        view.evaluateJavascript(js2, null);
                        // wdevent switches a toggle's class and sends AutoCallData. That message
                        // makes setAutoCallData copy all four toggles back into preferences, so
                        // the next visit shows the same states.
                        String js3 = "javascript:" + "function wdevent(obj){if($(obj).hasClass('stateRadio_on')){$(obj).attr('class','stateRadio_off');}else{$(obj).attr('class','stateRadio_on');} var res = {};res.con ='';res.type='AutoCallData';alert(JSON.stringify(res));};";
                        view.evaluateJavascript(js3, null);


                        // The point button's inline handler is removed, so a click only sends
                        // ownerGetLocation to the app.
                        String js4 = "javascript:" + "$('#pointBtn').removeAttr('onclick')";
                        view.evaluateJavascript(js4, null);
                        String js5 = "javascript:" + "$('#pointBtn').click(function(){var res = {};res.con ='';res.type='ownerGetLocation';alert(JSON.stringify(res));});";
                        view.evaluateJavascript(js5, null);
                    }

                    if (url.contains("wx/post/posterMuban")) {
                        // A click on the poster sends posterMuban. onJsAlert then reads the second
                        // preview image as base64 to share or save it.
                        String js2 = "javascript:" + "$('.posterPreview').click(function(){var res = {};res.con = '';res.type='posterMuban'; alert(JSON.stringify(res));} );";
                        view.evaluateJavascript(js2, null);

                        String js3 = "javascript:" + "$('.posterPreview b').text('点击图片分享或保存到相册')";
                        view.evaluateJavascript(js3, null);
                    }

                    // The locate button is rewired only when the page title contains 录入房源, so
                    // other post pages keep their own handler. The check runs inside the callback
                    // because the title is known only after evaluation.
                    if (url.contains("?wx/post/")) {
                        view.evaluateJavascript("javascript:" + "$('title').text()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s.contains("录入房源")) {
                                    String js4 = "javascript:" + "$('.pointBtn').removeAttr('onclick')";
                                    view.evaluateJavascript(js4, null);
                                    String js5 = "javascript:" + "$('.pointBtn').click(function(){var res = {};res.con ='';res.type='addhousegetloc';alert(JSON.stringify(res));});";
                                    view.evaluateJavascript(js5, null);
                                }
                            }
                        });
                    }

                    if (url.contains("?wx/website.html")) {
                        // Clears the placeholder text when the user name field gains focus.
                        String js1 = "javascript:" + "$('#userName').focus(function(){$('#userName').attr('placeholder','');})";
                        view.evaluateJavascript(js1, null);
                    }
                }

                // Right-button table for agent-site pages. The labels set here must match the
                // label checks in rightmethod. The final branch hides the button and sets its
                // label to 确定.
                if (url.contains(".agentsite.example")) {
                    // The settings variant of the select-house page hides the button. The plain
                    // page turns it into a confirm button that calls the page's checkVideoChoos
                    // and hides the page header first.
                    if (url.contains("?wx/post/selecthouse")) {
                        if (url.contains("?wx/post/selecthousesetting")) {
                            right_ll.setVisibility(View.GONE);
                        } else {
                            right_ll.setVisibility(View.VISIBLE);
                            rightbtn.setText("确定");
                            view.evaluateJavascript("javascript:" + "hideHeader();", null);
                            right_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //重写onclik方法
                                    view.evaluateJavascript("javascript:" + "checkVideoChoos();", null);
                                }
                            });
                        }
                    } else if (url.contains("?wx/videopushhouse")) {
                        // The video push page hides the whole native title bar. Nothing in the
                        // branches below shows it again.
                        titlebar.setVisibility(View.GONE);
                    } else if (url.contains("downLoadVideo") || url.contains("Sale2Info") || url.contains("RentInfo") || url.contains("pano") || url.contains("shownotice")) {
                        rightbtn.setText("分享");
                        right_ll.setVisibility(View.VISIBLE);
                    } else if (url.contains("wx/owner.html") || url.contains("wx/owner/memorial.html") || url.contains("wx/owner/subscribe/")) {
                        rightbtn.setText("提醒设置");
                        right_ll.setVisibility(View.VISIBLE);
                    } else if (url.contains("wx/owner/setData")) {
                        rightbtn.setText("保存");
                        right_ll.setVisibility(View.VISIBLE);
                    } else if (url.contains("wx/marketing/usercenter/card.html")) {
                        rightbtn.setText("分享");
                        right_ll.setVisibility(View.VISIBLE);
                    } else if (url.contains("wx/marketing/article/info") || url.contains("wx/marketing/article/myinfo")) {
                        rightbtn.setText("分享");
                        right_ll.setVisibility(View.VISIBLE);
                    } else if (url.contains("wx/post/play") || url.contains("/video/play/")) {
                        rightbtn.setText("分享");
                        right_ll.setVisibility(View.VISIBLE);
                    } else {
                        rightbtn.setText("确定");
                        right_ll.setVisibility(View.GONE);
                    }
                } else {
                    // External hosts: the copy-link button appears only on listing detail pages,
                    // which are recognised by a URL pattern for each host. Other pages on the same
                    // host keep it hidden.
                    if (url.contains(".anjuke.com/")) {
                        Pattern r_s = Pattern.compile("http.*(sale|rent)/.*/");
                        Matcher m_s = r_s.matcher(url);
                        if (m_s.find()) {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.VISIBLE);
                        } else {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.GONE);
                        }
                    }

                    if (url.contains(".ke.com/")) {
                        Pattern r_s = Pattern.compile("(/zufang/|/ershoufang/).*html");
                        Matcher m_s = r_s.matcher(url);
                        if (m_s.find()) {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.VISIBLE);
                        } else {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.GONE);
                        }
                    }

                    if (url.contains(".leju.com/")) {
                        if (url.contains("/detail/")) {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.VISIBLE);
                        } else {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.GONE);
                        }
                    }

                    if (url.contains(".fang.com/")) {
                        Pattern r_s = Pattern.compile("http.*[esf|zf].*/[FAGT_|JX_].*html");
                        Matcher m_s = r_s.matcher(url);
                        if (m_s.find()) {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.VISIBLE);
                        } else {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.GONE);
                        }
                    }

                    if (url.contains(".focus.cn/")) {
                        Pattern r_s = Pattern.compile("http.*sohu-m.ke.com.*%2F[0-9]*.html");
                        Matcher m_s = r_s.matcher(url);
                        if (m_s.find()) {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.VISIBLE);
                        } else {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.GONE);
                        }
                        rightbtn.setText("复制链接");
                        right_ll.setVisibility(View.VISIBLE);
                    }

                    if (url.contains(".58.com/")) {
                        // For this host the decision is made in the page rather than from the URL.
                        // The button appears only when exactly one contact-bar element exists,
                        // which means the evaluation returned "1".
                        view.evaluateJavascript("javascript:" + "$('.contact-bar').length;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s.equals("1")) {
                                    rightbtn.setText("复制链接");
                                    right_ll.setVisibility(View.VISIBLE);
                                } else {
                                    rightbtn.setText("复制链接");
                                    right_ll.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    // On this host, detail pages have house_ in their URL.
                    if (url.contains(".01fy.cn/")) {
                        if (url.contains("house_")) {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.VISIBLE);
                        } else {
                            rightbtn.setText("复制链接");
                            right_ll.setVisibility(View.GONE);
                        }
                    }
                }
            }

        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Permission requests are answered on the UI thread. Agent-site origins
                        // get every resource they asked for, and every other origin is denied.
                        if (isAgentSiteOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Passes the page load percentage to the controller, which moves the bar and hides
                // it through the listener below.
                progressBarController.setCurrentValue(newProgress);
            }

            //	//For Android > 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Runtime permissions are requested on every chooser call, and the picker opens
                // straight away without waiting for the user's answer.
                ActivityCompat.requestPermissions(TXWebView.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS}, 1);

                // The web view expects exactly one answer on this callback. onActivityResult gives
                // it either the picked files or null.
                mUploadCallbackAboveL = filePathCallback;

                // Upload-video and select-house pages get the video picker with a limit of one
                // file under request 512. Any other page gets the image picker with up to nine
                // files and a folder list under request 256.
                if(thisUrl.contains("?wx/post/upload_video") || thisUrl.contains("?wx/post/selecthouse")){
                    Intent intent = new Intent(TXWebView.this, VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 1);
                    startActivityForResult(intent, 512);
                }else {
                    Intent intent = new Intent(TXWebView.this, ImagePickActivity.class);
                    intent.putExtra("IsNeedCamera", true);
                    intent.putExtra("MaxNumber", 9);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent, 256);
                }
                // Returning true tells the web view that the app is handling the chooser and will
                // answer the callback.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult jsResult) {
                // isBack marks a message the app has handled. Such alerts are confirmed without a
                // dialog, so the page's alert() call returns straight away.
                boolean isBack = false;
                try {
                    // Messages that are not JSON, or that lack a type field, fail here and drop
                    // through to the plain dialog.
                    JSONObject jb = new JSONObject(message);
                    String type = jb.getString("type");
                    try {
                        // Types are matched with contains, and every matching if runs for the same
                        // message. Each handled type sets isBack.
                        if (type.contains("LongImg")) {
                            String con = jb.getString("con");
                            showMoredialog(con);
                            isBack = true;
                        }
                        if (type.contains("assessGetLocation")) {
                            getAssessLoction();
                            isBack = true;
                        }
                        if (type.contains("ownerGetLocation")) {
                            ownerGetLocation();
                            isBack = true;
                        }
                        if (type.contains("addhousegetloc")) {
                            getaAddHouseLoction();
                            isBack = true;
                        }
                        if (type.contains("AutoCallData")) {
                            setAutoCallData();
                            isBack = true;
                        }
                        if (type.contains("vrShareData")) {
                            String con = jb.getString("con");
                            shareVRTalk(con);
                            isBack = true;
                        }
                        if (type.contains("posterMuban")) {
                            isBack = true;
                            jb.getString("con");
                            // Reads the src of the second preview image. The regex strips the JSON
                            // quotes and any data-URL prefix, so "\"data:image/png;base64,AAAA\""
                            // becomes AAAA before it is decoded.
                            final String js = "javascript:" + "$('.posterPreview img')[1].src;";
                            view.evaluateJavascript(js, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Bitmap bitmap = DonwloadSaveImg.base64ToPicture(s.replaceAll("^\"(data:[^,]*,)?|\"$", ""));
                                    // When the string does not decode to an image, the helper's
                                    // result is checked for null and no menu opens.
                                    if (bitmap != null) {
                                        showMoredialog(bitmap);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // 缺少 con 字段时同样视为已处理
                        isBack = true;
                    }
                } catch (JSONException e) {
                    // 不是 JSON 消息，按普通提示框显示
                }

                if (isBack) {
                    jsResult.confirm();
                    return true;
                }

                // For embedded activities, the dialog is built on the outermost parent, found by
                // following getParent until it returns null.
                Activity activity = TXWebView.this;
                while (activity.getParent() != null) {
                    activity = activity.getParent();
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setTitle("温馨提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        jsResult.confirm();
                    }
                });
                // 禁止响应按back键的事件
                builder.setCancelable(false);
                // No dialog is built once the activity is finishing. true is still returned for
                // the alert.
                if (!isFinishing()) {
                    builder.create().show();
                }
                return true;
            }


        });

    }


    /**
     * Accepts only http or https origins whose host is the agent domain or one of its subdomains.
     * The host is lower-cased, and the suffix check includes the leading dot, so a host that
     * merely ends with the same letters is refused. A null origin or host is refused too.
     */
    private boolean isAgentSiteOrigin(Uri origin) {
        if (origin == null || origin.getHost() == null) {
            return false;
        }
        String scheme = origin.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = origin.getHost().toLowerCase();
        return host.equals("agentsite.example") || host.endsWith(".agentsite.example");
    }

    /**
     * Opens the system content picker for the listed video types under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("video/avi,video/mp4,.flv");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    //进度条控制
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
            if (progressbar.getVisibility() == View.GONE) {
                progressbar.setVisibility(View.VISIBLE);
            }
            stopTimer();
        }
    });

    private Timer hideProgressBarTimer;
    private HideBarTimeTask hideBarTimeTask;

    /**
     * Any earlier timer is cancelled first, so at most one hide is pending. The timer thread is a
     * daemon and does not keep the process alive.
     */
    private void runTimer(int delay) {
        stopTimer();
        hideProgressBarTimer = new Timer(true);
        hideBarTimeTask = new HideBarTimeTask();
        hideProgressBarTimer.schedule(hideBarTimeTask, delay);
    }

    /**
     * Skips each field that is already null. cancel and purge remove the scheduled hide and stop
     * the timer thread, and both fields are reset to null.
     */
    private void stopTimer() {
        if (hideBarTimeTask != null) {
            hideBarTimeTask.cancel();
            hideBarTimeTask = null;
        }
        if (hideProgressBarTimer != null) {
            hideProgressBarTimer.cancel();
            hideProgressBarTimer.purge();
            hideProgressBarTimer = null;
        }
    }

    /**
     * Hands every download link to another app through ACTION_VIEW. The web view saves nothing
     * itself.
     */
    private class DownloadListener implements com.tencent.smtt.sdk.DownloadListener {
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Runs on the timer thread, so it only posts message 10000. The handler then does the view
     * work on the main thread.
     */
    class HideBarTimeTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = 10000;
            webviewHandler.sendMessage(message);
        }
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper and may change views.
     */
    private Handler webviewHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    progressbar.setVisibility(View.GONE);
                    progressbar.setProgress(0);
                    break;
            }
        }
    };

    /**
     * 保存用户注册ID
     */
    private class SavePHouseSetDataTask extends AsyncTask<Map<String, Object>, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Map<String, Object>... maps) {
            // Sends the push ID map to the PHouse SavePushID service from the background thread.
            // Only the first map passed to execute is used.
            return network.UpPublicData("PHouse", "SavePushID", maps[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Collects the four injected toggles into one object, 1 for on and 0 for off, for example
     * {autocall:1,sound:0,vibrate:0,alwaysdisplay:1}. Each value is stored as a setData_
     * preference, which onPageFinished reads when it rebuilds the toggles. A parse error is only
     * logged.
     */
    private void setAutoCallData() {
        String js2 = "javascript:" + "var setdata = {autocall:0,sound:0,vibrate:0,alwaysdisplay:0};if($('#autocall').attr('class')=='stateRadio_on'){setdata.autocall=1}if($('#sound').attr('class')=='stateRadio_on'){setdata.sound=1}if($('#vibrate').attr('class')=='stateRadio_on'){setdata.vibrate=1}if($('#alwaysdisplay').attr('class')=='stateRadio_on'){setdata.alwaysdisplay=1}  setdata";
        webview.evaluateJavascript(js2, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    SharedPreferencesUtils.setParam(TXWebView.this, "setData_autocall", jb.get("autocall"));
                    SharedPreferencesUtils.setParam(TXWebView.this, "setData_sound", jb.get("sound"));
                    SharedPreferencesUtils.setParam(TXWebView.this, "setData_vibrate", jb.get("vibrate"));
                    SharedPreferencesUtils.setParam(TXWebView.this, "setData_alwaysdisplay", jb.get("alwaysdisplay"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 描述：显示分享界面根据链接
     */
    private void showMoredialog(final String con) {
        // Menu for an image URL with three choices: chat, moments or save to album. flag keeps the
        // chosen WeChat target for WXshareImg and is reset to 0 when saving.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"分享给朋友", "分享到朋友圈", "保存到相册"});
        DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        if (position == 0) {
                            wechatShare(Wechat.NAME, con);
                            flag = position;
                        } else if (position == 1) {
                            wechatShare(WechatMoments.NAME, con);
                            flag = position;
                        } else if (position == 2) {
                            DonwloadSaveImg.donwloadImg(TXWebView.this, con);
                            flag = 0;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
    }

    /**
     * 描述：显示分享界面根据bitmap
     */
    private void showMoredialog(final Bitmap bitmap) {

        // Same menu for an already decoded image. The bitmap goes straight to ShareSDK or to the
        // album helper, and flag is not changed.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"分享给朋友", "分享到朋友圈", "保存到相册"});
        DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                .setAdapter(adapter)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        if (position == 0) {
                            wechatShare(Wechat.NAME, bitmap);
                        } else if (position == 1) {
                            wechatShare(WechatMoments.NAME, bitmap);
                        } else if (position == 2) {
                            DonwloadSaveImg.donwloadBase64Img(TXWebView.this, bitmap);
                        }
                    }
                })
                .setExpanded(false)
                .create();
        dialog.show();
    }

    /**
     * 描述：用ShareSDK以微信方式分享对应图片
     */
    private void wechatShare(String platformToShare, String image) {
        // ShareSDK shares the image by its URL. The platform name decides between chat and
        // moments.
        Platform plat = ShareSDK.getPlatform(platformToShare);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageUrl(image);
        //执行图文分享
        plat.share(sp);
    }

    /**
     * 用微信api分享
     */
    private void shareToWechat(final String TYPE, final Context context, final String imginfo) {
        // On a worker thread, builds a .jpg path under the app's external files shareData folder,
        // named after the current time in milliseconds. That path becomes a FileProvider URI
        // readable by WeChat, and the work then passes to WXshareImg.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String shareForder = getApplicationContext().getExternalFilesDir(null) + "/shareData/";
                String fileName = shareForder + System.currentTimeMillis() + ".jpg";
                File shareFileFolder = new File(fileName);
                //获取uri
                String uri = getFileUri(getApplicationContext(), shareFileFolder);
                //分享图片
                WXshareImg(TYPE, uri, imginfo);
            }
        }).start();
    }

    /**
     * 分享图片
     */
    private void WXshareImg(final String TYPE, final String uri, final String imginfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image is downloaded from imginfo on this worker thread and scaled to a
                // 120×150 thumbnail. The thumbnail is sent as PNG bytes, and the full bitmap is
                // recycled right after scaling.
                WXImageObject imageObject = new WXImageObject();
                imageObject.imageUrl = imginfo;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                Bitmap bmp = null;
                try {
                    bmp = BitmapFactory.decodeStream(new URL(imginfo).openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
                bmp.recycle();
                msg.thumbData = Bitmap2Bytes(thumbBmp);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is "img" followed by the current millisecond count.
                req.transaction = buildTransaction("img");
                req.message = msg;
                // flag 0 sends to a chat session, and any other value sends to the moments
                // timeline.
                req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                IWXAPI api = WXAPIFactory.createWXAPI(TXWebView.this, "YOUR_WECHAT_APP_ID", true);
                api.sendReq(req);
            }
        }).start();
    }

    private String buildTransaction(final String type) {
        // A null type gives the millisecond count alone. Any other type gets the count appended to
        // it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality argument of 100 has no effect.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 描述：用ShareSDK以微信方式分享对应图片
     */
    private void wechatShare(String platformToShare, Bitmap bitmap) {
        // Same as the URL version, but the bitmap itself is passed as the image data.
        Platform plat = ShareSDK.getPlatform(platformToShare);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        //执行图文分享
        plat.share(sp);
    }

    /**
     * 描述：用ShareSDK以微信方式分享视频
     */
    private void wechatShareVideo(String platformToShare, String url, String title, String imgUrl) {
        // Shares a video link as ShareSDK's video type, with a title and a cover image URL.
        Platform plat = ShareSDK.getPlatform(platformToShare);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_VIDEO);
        sp.setImageUrl(imgUrl);
        sp.setTitle(title);
        sp.setUrl(url);
        plat.share(sp);
    }

    /**
     * 描述：用ShareSDK以微信方式分享网页链接
     */
    private void wechatShareUrl(String platformToShare, String url, String title, String imgUrl, String publisher) {
        // Shares a web page card. publisher is used as the card's text line under the title.
        Platform plat = ShareSDK.getPlatform(platformToShare);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(imgUrl);
        sp.setTitle(title);
        sp.setText(publisher);
        sp.setUrl(url);
        plat.share(sp);
    }

    /**
     * 判断微信支持的API版本是否满足要求
     *
     * @param context
     * @return
     */
    public boolean checkVersionValid(Context context) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // Compares the API level supported by the installed WeChat with a fixed minimum.
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion >= 654314752;
    }

    /**
     * 描述：判断版本
     */
    public boolean checkAndroidNotBelowN() {
        // True on Android 7.0 (API 24) and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 描述：建立微信分享图片需要的Uri文件
     */
    public String getFileUri(Context context, File file) {
        // Returns null for a null file. Otherwise the file is mapped through the app's
        // FileProvider authority, and the WeChat package is granted read access to that URI.
        if (file == null) {
            return null;
        }
        @SuppressLint("WrongConstant") Uri shareFileUrl = FileProvider.getUriForFile(context, "com.example.tuitui99.fileprovider", file);
        context.grantUriPermission("com.tencent.mm", shareFileUrl, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareFileUrl.toString();
    }

    //页面回退键操作
    @Override
    public void onBackPressed() {

        // Back presses go through backA, so page-specific rules decide how far to go back.
        backA();

    }

    /**
     * When history exists, cookies are first rebuilt for the previous entry, and then the current
     * URL picks a rule. Some pages step back one entry, list-like pages skip every trailing entry
     * of the same kind through trunBack, and the settings page closes the activity. Without
     * history the activity finishes.
     */
    private void backA() {
        if (webview.canGoBack()) {
            WebBackForwardList forwardList = webview.copyBackForwardList();
            Log.e("======", "backA: " + forwardList.getItemAtIndex(forwardList.getSize() - 2).getUrl());
            //返回变跳转的
            String skipUrl = forwardList.getItemAtIndex(forwardList.getCurrentIndex() - 1).getUrl();
            setCookieData(skipUrl);

            //返回打新房源定位
            if (isValid(webview.getUrl(), "wx/post/[3|6]/.*.html")) {
                webview.goBack();
            } else if (isValid(webview.getUrl(), "wx/data/.*/[3|6].html")) {
                trunBack("wx/data/.*/[3|6].html");
            } else if (isValid(webview.getUrl(), "wx/videopushhouse/info.*.html")) {
                trunBack("wx/videopushhouse/info.*.html");
            } else if (isValid(webview.getUrl(), "wx/website.*.html")) {
                trunBack("wx/website.*.html");
            } else if (isValid(webview.getUrl(), "my/bat4/status/.*.html")) {
                trunBack("my/bat4/status/.*.html");
            } else if (isValid(webview.getUrl(), "my/task.*.html")) {
                trunBack("my/task.*.html");
            } else if (isValid(webview.getUrl(), "wx/bat2/status/.*.html")) {
                trunBack("wx/bat2/status/.*.html");
            } else if (isValid(webview.getUrl(), "my/bat3/status/.*.html")) {
                trunBack("my/bat3/status/.*.html");
            } else if (isValid(webview.getUrl(), "my/else/move.*.html")) {
                trunBack("my/else/move.*.html");
            } else if (isValid(webview.getUrl(), "wx/team/sendlist.*.html")) {
                trunBack("wx/team/sendlist.*.html");
            } else if (isValid(webview.getUrl(), "my/else/areagloze.*.html")) {
                trunBack("my/else/areagloze.*.html");
            } else if (isValid(webview.getUrl(), "wx/subscription/set.*.html")) {
                trunBack("wx/subscription/set.*.html");
            } else if (isValid(webview.getUrl(), "wx/subscription/list.*html")) {
                trunBack("wx/subscription/list.*html");
            } else if (isValid(webview.getUrl(), "wx/stat.*.html")) {
                trunBack("wx/stat.*.html");
            } else if (webview.getUrl().contains("wx/owner.html") || webview.getUrl().contains("wx/owner/memorial.html") || webview.getUrl().contains("wx/owner/subscribe/")) {
                trunBack("wx/owner.*.html");
            } else if (isValid(webview.getUrl(), "wx/owner/setData.*.html")) {
                // Closes the activity directly from the settings page instead of navigating back.
                finish();
            } else if (isValid(webview.getUrl(), "wx/marketing/operation.*.html")) {
                trunBack("wx/marketing/operation.*.html");
            } else if (webview.getUrl().contains("vip.anjuke.com")) {
                trunBack("vip.anjuke.com");
            } else {

                forwardList.getCurrentItem().getUrl();
                // When the previous entry has the same URL as the current one, the loop jumps to
                // the newest entry whose URL differs. Example: [home, page, page] with the current
                // page at index 2 gives i = 0 and a jump of 0 - 2 = -2. If the last entry already
                // differs, the offset is 0 and a plain goBack runs.
                if (forwardList.getCurrentItem().getUrl().equals(skipUrl)) {

                    for (int i = forwardList.getSize() - 1; i >= 0; i--) {
                        String webUrl = forwardList.getItemAtIndex(i).getUrl();
                        if (!webUrl.equals(webview.getUrl())) {
                            int prenum = i - (forwardList.getSize() - 1);
                            if (prenum < 0) {
                                webview.goBackOrForward(prenum);
                            } else {
                                webview.goBack();
                            }
                            break;
                        }
                    }
                } else {
                    webview.goBack();
                }
            }



            // After moving, the right button is hidden while the URL is on the agent site. The
            // next onPageFinished sets it again.
            if (webview.getUrl().contains("agentsite.example")) {
                right_ll.setVisibility(View.GONE);
            }
        } else {
            finish();
        }


    }

    /**
     * Walks the history from the newest entry and stops at the first URL that does not match
     * pageUrl. It then jumps back by that entry's distance from the last entry. Example: [home,
     * list, s1, s2], where s1 and s2 match, gives i = 1 and goBackOrForward(1 - 3) = -2. If every
     * entry matches, reaching index 0 finishes the activity.
     */
    private void trunBack(String pageUrl) {
        WebBackForwardList forwardList = webview.copyBackForwardList();
        for (int i = forwardList.getSize() - 1; i >= 0; i--) {
            String webUrl = forwardList.getItemAtIndex(i).getUrl();
            if (isValid(webUrl, pageUrl)) {
                if (i == 0) {
                    finish();
                }
            } else {
                int prenum = i - (forwardList.getSize() - 1);
                if (prenum < 0) {
                    webview.goBackOrForward(prenum);
                } else {
                    webview.goBack();
                }
                break;
            }
        }
    }

    /**
     * Uses find, so the pattern can match anywhere in the URL. In patterns such as
     * "wx/stat.*.html", "." matches any character.
     */
    private Boolean isValid(String url, String regEx) {
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }

    /**
     * con is a JSON string with desc, imgUrl, title and link. If any field is missing, the error
     * is logged and no menu opens.
     */
    private void shareVRTalk(final String con) {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈"});
        try {
            JSONObject jb = new JSONObject(con);
            final String publisher = jb.getString("desc");
            final String img = jb.getString("imgUrl");
            final String title = jb.getString("title");
            final String link = jb.getString("link");
            DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                    .setAdapter(adapter)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                            if (position == 0) {
                                wechatShareUrl(Wechat.NAME, link, title, img, publisher);
                            } else if (position == 1) {
                                wechatShareUrl(WechatMoments.NAME, link, title, img, publisher);
                            }
                        }
                    })
                    .setExpanded(false)
                    .create();
            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sharearticle() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈"});
        // Copies the page globals title, pic, link and desc into one object. A "null" result opens
        // nothing, and a missing field is only logged.
        String js = "javascript:" + "var sharedata =  {'title':title,'img':pic,'link':link,'desc':desc};sharedata;";
        webview.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (!s.equals("null")) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        final String publisher = jb.getString("desc");
                        final String img = jb.getString("img");
                        final String title = jb.getString("title");
                        final String link = jb.getString("link");
                        DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                                .setAdapter(adapter)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                        if (position == 0) {
                                            wechatShareUrl(Wechat.NAME, link, title, img, publisher);
                                        } else if (position == 1) {
                                            wechatShareUrl(WechatMoments.NAME, link, title, img, publisher);
                                        }
                                    }
                                })
                                .setExpanded(false)
                                .create();
                        dialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void sharecard() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈"});
        // Same as sharearticle, except the image comes from the page global img.
        String js = "javascript:" + "var sharedata =  {'title':title,'img':img,'link':link,'desc':desc};sharedata;";
        webview.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (!s.equals("null")) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        final String publisher = jb.getString("desc");
                        final String img = jb.getString("img");
                        final String title = jb.getString("title");
                        final String link = jb.getString("link");
                        DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                                .setAdapter(adapter)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                        if (position == 0) {
                                            wechatShareUrl(Wechat.NAME, link, title, img, publisher);
                                        } else if (position == 1) {
                                            wechatShareUrl(WechatMoments.NAME, link, title, img, publisher);
                                        }
                                    }
                                })
                                .setExpanded(false)
                                .create();
                        dialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void sharenotice() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈"});
        // The description is fixed text, while the title, image and link come from page globals. A
        // "null" result goes straight to the JSON parser, and the resulting error is logged.
        String js = "javascript:" + "var sharedata =  {'title':title,'imgUrl':img,'link':link,'desc':'经纪云，帮每个经纪人获得成功'};sharedata;";
        webview.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    final String title = jb.getString("title");
                    final String link = jb.getString("link");
                    final String img = jb.getString("imgUrl");
                    final String desc = jb.getString("desc");
                    DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                            .setAdapter(adapter)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    if (position == 0) {
                                        wechatShareUrl(Wechat.NAME, link, title, img, desc);
                                    } else if (position == 1) {
                                        wechatShareUrl(WechatMoments.NAME, link, title, img, desc);
                                    }
                                }
                            })
                            .setExpanded(false)
                            .create();
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void sharehouse() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈"});
        // Reads the page's shareData object. It needs title, link, imgUrl and desc, and if one is
        // missing only a log entry is written.
        String js = "javascript:" + "shareData;";
        webview.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    final String title = jb.getString("title");
                    final String link = jb.getString("link");
                    final String img = jb.getString("imgUrl");
                    final String desc = jb.getString("desc");
                    DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                            .setAdapter(adapter)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    if (position == 0) {
                                        wechatShareUrl(Wechat.NAME, link, title, img, desc);
                                    } else if (position == 1) {
                                        wechatShareUrl(WechatMoments.NAME, link, title, img, desc);
                                    }
                                }
                            })
                            .setExpanded(false)
                            .create();
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 分享视频
     */
    private void shareOtherVideo(String js) {
        // js must evaluate to an object with dataUrl, imgUrl, title, des and link. Chat and
        // moments share the link as a card. The Douyin and Kuaishou options first download dataUrl
        // and share the local file, and the last option only downloads it.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈", "分享到抖音", "分享到快手", "保存到本地"});
        String js2 = "javascript:" + js;
        webview.evaluateJavascript(js2, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    final String dataUrl = jb.getString("dataUrl");
                    final String imgUrl = jb.getString("imgUrl");
                    final String title = jb.getString("title");
                    final String des = jb.getString("des");
                    final String link = jb.getString("link");
                    DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                            .setAdapter(adapter)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    if (position == 0) {
                                        wechatShareUrl(Wechat.NAME, link, title, imgUrl, des);
                                    } else if (position == 1) {
                                        wechatShareUrl(WechatMoments.NAME, link, title, imgUrl, des);
                                    } else if (position == 2) {

                                        // Before the Douyin share, clipboard text longer than 50
                                        // characters is replaced by its first 50 characters.
                                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clipData = cmb.getPrimaryClip();
                                        if (clipData != null && clipData.getItemCount() > 0) {
                                            CharSequence addedText = clipData.getItemAt(0).getText();
                                            if (addedText.length() > 50) {
                                                cmb.setPrimaryClip(ClipData.newPlainText("OcrText", addedText.subSequence(0, 50)));
                                            }
                                        }


                                        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(TXWebView.this);
                                        // The download starts only when the Douyin app is
                                        // installed. Otherwise a toast says it is missing.
                                        if (douYinOpenApi.isAppInstalled()) {
                                            DonwloadSaveImg.donwloadVideo(TXWebView.this, dataUrl, new DownVideoCallBack() {
                                                @Override
                                                public void videoPath(String url) {
                                                    shareToDouYi(url);
                                                }
                                            });

                                        } else {
                                            Toast.makeText(TXWebView.this, "未安装抖音", Toast.LENGTH_LONG).show();
                                        }
                                    } else if (position == 3) {
                                        if (VerifyAppUtil.isKwaiAppInstalled(TXWebView.this)) {
                                            DonwloadSaveImg.donwloadVideo(TXWebView.this, dataUrl, new DownVideoCallBack() {
                                                @Override
                                                public void videoPath(String url) {
                                                    shareToKuaishou(url);
                                                }

                                            });
                                        } else {
                                            Toast.makeText(TXWebView.this, "未安装快手", Toast.LENGTH_LONG).show();
                                        }
                                    } else if (position == 4) {
                                        DonwloadSaveImg.donwloadVideo(TXWebView.this, dataUrl, null);
                                    }
                                }
                            })
                            .setExpanded(false)
                            .create();
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void shareVideo() {
        // Same menu as shareOtherVideo. Here the data comes from the page's shareData object and
        // the description key is desc.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{"发送给好友", "分享到朋友圈", "分享到抖音", "分享到快手", "保存到本地"});
        String js = "javascript:" + "shareData;";
        webview.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    JSONObject jb = new JSONObject(s);
                    final String dataUrl = jb.getString("dataUrl");
                    final String imgUrl = jb.getString("imgUrl");
                    final String title = jb.getString("title");
                    final String des = jb.getString("desc");
                    final String link = jb.getString("link");
                    DialogPlus dialog = DialogPlus.newDialog(TXWebView.this)
                            .setAdapter(adapter)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    if (position == 0) {
                                        wechatShareUrl(Wechat.NAME, link, title, imgUrl, des);
                                    } else if (position == 1) {
                                        wechatShareUrl(WechatMoments.NAME, link, title, imgUrl, des);
                                    } else if (position == 2) {

                                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clipData = cmb.getPrimaryClip();
                                        if (clipData != null && clipData.getItemCount() > 0) {
                                            CharSequence addedText = clipData.getItemAt(0).getText();
                                            if (addedText.length() > 50) {
                                                cmb.setPrimaryClip(ClipData.newPlainText("OcrText", addedText.subSequence(0, 50)));
                                            }
                                        }

                                        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(TXWebView.this);
                                        if (douYinOpenApi.isAppInstalled()) {
                                            DonwloadSaveImg.donwloadVideo(TXWebView.this, dataUrl, new DownVideoCallBack() {
                                                @Override
                                                public void videoPath(String url) {
                                                    shareToDouYi(url);
                                                }
                                            });

                                        } else {
                                            Toast.makeText(TXWebView.this, "未安装抖音", Toast.LENGTH_LONG).show();
                                        }
                                    } else if (position == 3) {
                                        if (VerifyAppUtil.isKwaiAppInstalled(TXWebView.this)) {
                                            DonwloadSaveImg.donwloadVideo(TXWebView.this, dataUrl, new DownVideoCallBack() {
                                                @Override
                                                public void videoPath(String url) {
                                                    shareToKuaishou(url);
                                                }

                                            });
                                        } else {
                                            Toast.makeText(TXWebView.this, "未安装快手", Toast.LENGTH_LONG).show();
                                        }
                                    } else if (position == 4) {
                                        DonwloadSaveImg.donwloadVideo(TXWebView.this, dataUrl, null);
                                    }
                                }
                            })
                            .setExpanded(false)
                            .create();
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Puts the single downloaded file path into a video share request and sends it through the
     * Douyin open API.
     */
    private void shareToDouYi(String imgPath) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(TXWebView.this);
        Share.Request douYinRequest = new Share.Request();
        ArrayList<String> localImages = new ArrayList<>();
        localImages.add(imgPath);
        VideoObject object = new VideoObject();
        object.mVideoPaths = localImages;
        MediaContent content = new MediaContent();
        content.mMediaObject = object;
        douYinRequest.mMediaContent = content;
        douYinRequest.mState = "ss";
        douYinOpenApi.share(douYinRequest);
    }

    /**
     * Initialises the Kwai share SDK with the application instance before every share. It then
     * opens the Kuaishou editor with the local file and a fixed caption.
     */
    private void shareToKuaishou(String imgPath) {
        KwaiShare.getInstance()
                .init(MyAppData.getInstance(), "YOUR_KWAI_APP_ID", null);
        KwaiShare.share(TXWebView.this, imgPath, "好房", new ShareAction(SharePage.KWAI_EDITOR, SharePlatform.KWAI));
    }

    /**
     * 业主定位
     */
    private void ownerGetLocation() {
        // Shows the page's loading tip, then asks the shared location service for a fix. The
        // listener unregisters itself on its first callback, so later fixes do not reach it.
        String js = "javascript:$('#loadtip').show();";
        webview.evaluateJavascript(js, null);
        final LocationService locationService = ((MyAppData) getApplication()).locationService;
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationService.unregisterListener(this); //注销掉监听
                // On a usable fix, the page loads communities near that longitude and latitude
                // into .residence and opens the community chooser. On a server error only
                // .loading-bg is hidden. The service is stopped in both cases.
                if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {

                    String new_url = " $('.residence').load('./?wx/post/getcommcoord.html',{                        mapx: " + bdLocation.getLongitude() + ",                        mapy: " + bdLocation.getLatitude() + "                        }, function() {                            $('#loadtip').hide();                            $('.page_tkBg').show();                            chooseCommunity();                        });";
                    webview.evaluateJavascript("javascript:" + new_url, null);
                    locationService.stop(); //停止定位服务
                } else {
                    webview.evaluateJavascript("javascript:$('.loading-bg').hide();", null);
                    locationService.stop(); //停止定位服务
                }

            }
        });
        // start is called after registerListener, so the first fix reaches the listener.
        locationService.start();
    }

    /**
     * 估价获取定位
     */
    private void getAssessLoction() {
        String js = "javascript:$('.loading-bg').show();";
        webview.evaluateJavascript(js, null);
        final LocationService locationService = ((MyAppData) getApplication()).locationService;
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationService.unregisterListener(this); //注销掉监听
                if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                    // The address is the city, district and street number joined with no
                    // separators, and it is written into #location.
                    final String addr = bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getStreetNumber();
                    String new_js = "javascript:" + "$('#location').html('" + addr + "')";

                    webview.evaluateJavascript(new_js, null);
                    // Posts the coordinates to get the price within 1000 m. A positive price is
                    // shown in 万元/㎡, and any other value shows a no-data note.
                    String new_url = " $.post('?my/else/assess/location.html', {                        mapx: " + bdLocation.getLongitude() + ",                        mapy: " + bdLocation.getLatitude() + "                    }, function(res) {                        $('.loading-bg').hide();                        if (res.price > 0) {                            $('#sale').html('<span><a>' + res.price + '</a>万元/㎡</span>' + res.date + ' 附近1000m的房价');                        } else {                            $('#sale').html('<span><a>暂无数据</a></span>' + res.date + ' 附近1000m的房价');                        }                    }, 'json');";
                    webview.evaluateJavascript("javascript:" + new_url, null);
                    locationService.stop(); //停止定位服务
                } else {
                    webview.evaluateJavascript("javascript:$('.loading-bg').hide();", null);
                    locationService.stop(); //停止定位服务
                }
            }
        });
        locationService.start();
    }

    /**
     * 打房定位
     */
    private void getaAddHouseLoction() {
        String js = "javascript:$('.loading-bg').show();";
        webview.evaluateJavascript(js, null);
        final LocationService locationService = ((MyAppData) getApplication()).locationService;
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationService.unregisterListener(this); //注销掉监听
                if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                    // Loads communities near the fix into .xqselet. The callback then opens the
                    // community search layer and hides step one.
                    final String new_url = "$('.xqselet').load('./?wx/post/getcommcoord.html',{ mapx: " + bdLocation.getLongitude() + ", mapy: " + bdLocation.getLatitude() + "},function(){$('.loading-bg').hide();areaOptions.chooseCommunity();$('.moreSearchBox').hide();$('#maskLayer,.show,.searchCommunity').show();$('#step1').hide();});";
                    webview.evaluateJavascript("javascript:" + new_url, null);
                    locationService.stop(); //停止定位服务
                } else {
                    webview.evaluateJavascript("javascript:$('.loading-bg').hide();", null);
                    locationService.stop(); //停止定位服务
                }
            }
        });
        locationService.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes picker results and external-page results. Requests 256 and 512 return early when
        // no chooser callback is pending.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 256: {
                if (mUploadCallbackAboveL == null) return;
                onActivityResultAboveL(requestCode, resultCode, data);
                break;
            }
            case 512: {
                if (mUploadCallbackAboveL == null) return;
                onActivityResultAboveLVideo(requestCode, resultCode, data);
                break;
            }
            case OtherWeb: {
                if (resultCode == Activity.RESULT_OK) {
                    // The returned URL is quoted with JSONObject.quote, so quotes and backslashes
                    // in it stay inside the string literal. The copy click and pane switch run in
                    // the callback, after the field is filled.
                    String url = data.getStringExtra("url");
                    webview.evaluateJavascript("javascript:" + "$('#url').val(" + JSONObject.quote(url) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            String js1 = "javascript:$('#copy').trigger('click');";
                            webview.evaluateJavascript(js1, null);
                            String js2 = "javascript:$('#step1').show(); $('#maskLayer3,.show,.searchCopy').hide();";
                            webview.evaluateJavascript(js2, null);
                        }
                    });
                }
                break;
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 256 ||
                mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<ImageFile> list = intent.getParcelableArrayListExtra("ResultPickImage");
            if (list != null) {
                results = new Uri[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    if (getMediaUriFromPath(this, list.get(i).getPath()) == null) {
                        results[i] = Uri.fromFile(new File(list.get(i).getPath()));
                    } else {
                        results[i] = getMediaUriFromPath(this, list.get(i).getPath());
                    }
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Same as the image version, but it reads ResultPickVideo and looks files up in the video
     * media table.
     */
    private void onActivityResultAboveLVideo(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 512 ||
                mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<VideoFile> list = intent.getParcelableArrayListExtra("ResultPickVideo");
            if (list != null) {
                results = new Uri[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    if (getMediaUriFromPathVideo(this, list.get(i).getPath()) == null) {
                        results[i] = Uri.fromFile(new File(list.get(i).getPath()));
                    } else {
                        results[i] = getMediaUriFromPathVideo(this, list.get(i).getPath());
                    }
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Searches the image media table by display name only, which is the last path segment. For
     * example, "/storage/DCIM/a.jpg" searches for "a.jpg". The first row's _ID is appended to the
     * content URI, and null is returned when no row matches.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = null;
        Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(
                mediaContentUri,
                null,
                MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/")+1)},
                null);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            long id = cursor.getLong(columnIndex);
            mediaUri = ContentUris.withAppendedId(mediaContentUri, id);
        }
        cursor.close();
        return mediaUri;
    }

    /**
     * Same lookup by display name, run against the video media table.
     */
    public static Uri getMediaUriFromPathVideo(Context context, String path) {
        Uri mediaUri = null;
        Uri mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(
                mediaContentUri,
                null,
                MediaStore.Video.VideoColumns.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/")+1)},
                null);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
            long id = cursor.getLong(columnIndex);
            mediaUri = ContentUris.withAppendedId(mediaContentUri, id);
        }
        cursor.close();
        return mediaUri;
    }

}
