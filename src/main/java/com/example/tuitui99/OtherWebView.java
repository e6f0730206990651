/*
 * Hosts a web page given by the "url" intent extra and lets the user hand its current address
 * back, either by posting it to a copy service or by putting it on the clipboard and returning it
 * as the activity result. onCreate reads the extras and cookie, then initTopView and initWebView
 * wire the title bar, progress bar, offline view and the WebView clients, so views must be found
 * before the clients fire. Page-load callbacks drive a ProgressBarController whose stop schedules
 * a Timer task, which posts a message to webviewHandler so the bar is hidden on the main thread.
 * Back navigation walks the WebView history to skip repeated entries, and the file-chooser
 * callback is held in a field until the image picker returns through onActivityResult.
 */
package com.example.tuitui99;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.H5NoNetView;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.dialog.ProgressBarController;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherWebView extends AppCompatActivity {
    private WebView webview;
    private TextView centerText;
    private String userindex = "";
    /**
     * Last URL reported by onPageFinished; rightmethod reads webview.getUrl() instead.
     */
    public String thisUrl;
    private LoadingDialog dialog;
    private ServiceCheck network;
    private MyAppData myApp;
    /**
     * Request cookie built in onCreate from the stored "Cookie" preference with ";IsTemplate=1"
     * appended, sent as a header on the copy request.
     */
    private String cookie;
    /**
     * Value of the "source" extra; when non-empty rightmethod posts the URL to the server,
     * otherwise it copies and returns it locally.
     */
    private String source = "";
    private LinearLayout right_ll;
    private SqlInterface dbHelper;
    /**
     * Bridges page progress to the bar: start shows it and cancels any pending hide, and stop
     * schedules the hide 500 ms later, so a new load starting within that window keeps the bar
     * visible.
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
            if (progressbar.getVisibility() == View.GONE) progressbar.setVisibility(View.VISIBLE);
            stopTimer();

        }
    });
    private Timer hideProgressBarTimer;
    private HideBarTimeTask hideBarTimeTask;
    /**
     * Bound to the main looper because it is created during field initialisation; it exists so the
     * timer thread never touches views directly.
     */
    private Handler webviewHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted only by HideBarTimeTask; hides the bar and resets it to 0 so the next
                // load starts from empty.
                case 10000:
                    progressbar.setVisibility(View.GONE);
                    progressbar.setProgress(0);
                    break;
            }

        }
    };
    private ProgressBar progressbar;
    private TextView rightbtn;
    private H5NoNetView mH5NoNetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txweb_view);
        getSupportActionBar().hide();
        myApp = (MyAppData) getApplication();
        network = myApp.getServiceCheck();
        //未获取到网络服务配置时重新初始化
        if (network == null) {
            myApp.UpGetNetwork(dbHelper);
            network = new ServiceCheck(this);
            //获取屏幕像素比
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            myApp.SetDisplayDensity(dm.density);
        }
        userindex = getIntent().getStringExtra("url");
        source = getIntent().getStringExtra("source");

        // The suffix is appended even when the stored cookie is empty, giving ";IsTemplate=1"
        // alone.
        cookie = SharedPreferencesUtils.getParam(this, "Cookie", "") + ";IsTemplate=1";
        dialog = new LoadingDialog(this);
        webview = (WebView) findViewById(R.id.tx_webview);
        initTopView();
        initWebView();
    }

    public void rightmethod(View view) {
        String url = webview.getUrl();
        // Refuses unless the button currently shows the copy-link label set in onPageFinished and
        // the page is not on the service's own host, so only third-party pages can be copied.
        if (!rightbtn.getText().toString().contains("复制链接") || url.contains("listing-service.example")) {
            Toast.makeText(this, "请在正确的页面复制!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (source != null && !source.equals("")) {
            dialog.show();
            dialog.setMessage("请等待...");
            // The button is hidden while the request runs to block a second tap; each response
            // branch shows it again.
            right_ll.setVisibility(View.GONE);
            // Host is built from the configured city prefix and version path, and the tag lets
            // onDestroy cancel this request.
            PostRequest<String> stringPostRequest = OkGo.<String>post("https://" + network.CityNameJX + ".listing-service.example/" + network.v5 + "/?my/else/copys/microShopCopy.html").tag(this)
                    .headers("Cookie", cookie);
            stringPostRequest.params("url", url)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.d("OtherWebView222", response.body());
                            Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(response.body());
                            // An unparsable body ends the activity so the user starts over from a
                            // new scan.
                            if (map == null) {
                                Toast.makeText(OtherWebView.this, "复制失败,请重新扫码！", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                                finish();
                                return;
                            }
                            int ret;
                            // A missing "ret" is treated as 201, which falls into the generic
                            // failure branch below.
                            if (map.get("ret") == null) {
                                ret = 201;
                            } else {
                                ret = (int) map.get("ret");
                            }
                            // 110 sends the user to log in and keeps this activity open so the
                            // copy can be retried after returning.
                            if (ret == 110) {
                                Intent intent = new Intent(OtherWebView.this, LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                                right_ll.setVisibility(View.VISIBLE);
                            } else {
                                if(ret==200){
                                    // On success a non-empty toast also opens the success screen
                                    // with the edit and info URLs from the response; without a
                                    // toast only a plain success message is shown.
                                    if (map.get("toast") != null && !map.get("toast").equals("")) {
                                        Toast.makeText(OtherWebView.this, "" + map.get("toast"), Toast.LENGTH_LONG).show();
                                        Intent intent = new Intent(OtherWebView.this, CopySuccesActivity.class);
                                        intent.putExtra("editUrl", map.get("editUrl").toString());
                                        intent.putExtra("infoUrl", map.get("infoUrl").toString());
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(OtherWebView.this, "复制成功！", Toast.LENGTH_LONG).show();
                                    }
                                }else{
                                    if (map.get("toast") != null && !map.get("toast").equals("")) {
                                        Toast.makeText(OtherWebView.this, "" + map.get("toast"), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(OtherWebView.this, "复制失败！请重新扫码！", Toast.LENGTH_LONG).show();
                                    }
                                }
                                // All results other than 110 close this activity once the message
                                // is shown.
                                dialog.dismiss();
                                right_ll.setVisibility(View.VISIBLE);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or parse errors leave the activity open with the button
                            // restored so the user can try again.
                            super.onError(response);
                            dialog.dismiss();
                            right_ll.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            right_ll.setVisibility(View.VISIBLE);
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("OcrText", url);
// 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            // Without a source the URL is both placed on the clipboard and returned to the caller
            // under "url" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("url", url);
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    private void initTopView() {
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backA();
            }
        });
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        // Starts hidden and is shown by onPageFinished only for pages off the service host.
        right_ll.setVisibility(View.GONE);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        centerText = (TextView) findViewById(R.id.center_text);
        centerText.setText("");
        centerText.setVisibility(View.VISIBLE);
        progressbar = findViewById(R.id.progressBar);
        mH5NoNetView = findViewById(R.id.nonetview);
        // The refresh only swaps the offline view back for the WebView when a network is present;
        // it does not reload the page itself.
        mH5NoNetView.setRefreshListener(new H5NoNetView.HtmlReloadListener() {
            @Override
            public void triggerRefresh() {
                if (netIsAvailable()) {
                    mH5NoNetView.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 判断网络是否可用
     */
    private boolean netIsAvailable() {
        ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that also reports itself available; a connected but
        // unavailable network returns false.
        return cwjManager.getActiveNetworkInfo() != null && cwjManager.getActiveNetworkInfo().isAvailable();
    }

    private void runTimer(int millis) {
        // Cancels any earlier timer first so at most one hide task is pending at a time.
        stopTimer();

        // A daemon timer, so a pending hide never keeps the process alive.
        hideProgressBarTimer = new Timer(true);
        hideBarTimeTask = new HideBarTimeTask();
        hideProgressBarTimer.schedule(hideBarTimeTask, millis);
    }

    /**
     * Safe to call repeatedly: each reference is nulled after cancelling, so later calls skip it.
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
     * 初始化webview配置
     */
    private void initWebViewSettings() {
        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setAppCacheEnabled(true);
        //缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        mWebSettings.setJavaScriptEnabled(true);
        // 允许JS自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置允许访问文件数据
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true); //开启数据库形式存储
        // Private app directory used as the storage location for geolocation permission data.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); // 设置定位的数据库路径
        mWebSettings.setGeolocationDatabasePath(dir);
        mWebSettings.setGeolocationEnabled(true);  // 开启地理定位
        //支持混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets HTTPS pages load some HTTP subresources instead of blocking all of them; the
            // platform constant is only referenced on API 21 and above.
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initWebView() {
        initWebViewSettings();
        // Remote inspection of page content is turned on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webview.loadUrl(userindex);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Each page start restarts the progress controller, which through its listener
                // shows the bar.
                progressBarController.preloading();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Shows the error overlay; onPageFinished hides it again on the next completed
                // load.
                findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Refuses to continue on any certificate problem, so such pages stay blank or show
                // the error view.
                handler.cancel();// 证书有误时不继续加载
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // On API 23 and above the request-based overload handles errors, so this older
                // overload only acts on earlier versions to avoid duplicate handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                findViewById(R.id.erroinfo).setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 包含bytedance://的链接直接拦截 返回true
                if(url.contains("bytedance://")){
                    return true;
                }
                if(url.contains("openanjuke://")){
                    return true;
                }
                if(url.contains("wbmain://")){
                    return true;
                }
                // url以tel:开头时调起系统拨号
                if (url.startsWith("tel:")) {
                    // Intent 意图，可以通过隐式意图去调起系统拨号
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }
                //根据url，让webview 去加载
                if (url.startsWith("https://") || url.startsWith("http://")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Hiding the error view here means a successful load after a failure clears the
                // overlay.
                thisUrl = url;
                findViewById(R.id.erroinfo).setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                // Reads the page title through jQuery, so it only works on pages that load jQuery;
                // the result arrives as a JSON-quoted string.
                webView.evaluateJavascript("javascript:$('title').text()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // Quotes are stripped, and the literal "null" returned when nothing was
                        // found is shown as an empty title.
                        String title = s.replace("\"", "");
                        if (title.equals("null")) title = "";
                        centerText.setText(title);
                        // On the user-centre page the notice area is collapsed to 1 px and the
                        // scrolling element hidden.
                        if (title.contains("用户中心")) {
                            webView.evaluateJavascript("javascript:$('.notice').height(1);$('#scroll').hide()", null);
                        }
                    }
                });
                // Resets the label because rightmethod checks for this text before allowing a
                // copy.
                rightbtn.setText("复制链接");
                // For example a page on the service host hides the button, while any other host
                // shows it.
                right_ll.setVisibility(url != null && url.contains("listing-service.example") ? View.GONE : View.VISIBLE);

            }

        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResultAboveL delivers the picked images; it
                // must be answered once or the page cannot open the chooser again.
                mUploadCallbackAboveL = filePathCallback;
                Intent intent= new Intent(OtherWebView.this, ImagePickActivity.class);
                intent.putExtra("IsNeedCamera", true);
                // Allows up to 9 images with camera capture and folder browsing in the picker.
                intent.putExtra("MaxNumber", 9);
                intent.putExtra("isNeedFolderList", true);
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Feeds page progress to the controller, which forwards it to the bar through
                // setProgress.
                progressBarController.setCurrentValue(newProgress);

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                String url2 = message;
                String str = "";
                try {
                    JSONObject json = new JSONObject(url2);
                    str = json.getString("type");
                } catch (JSONException e) {
                }

                // The raw alert text is shown in a non-cancellable dialog so the page stays paused
                // until OK is tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(OtherWebView.this);

                builder.setTitle("温馨提示");
                builder.setMessage(message);

                builder.setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Confirming releases the JavaScript alert call that is waiting
                                // for a result.
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();

                // Returning true tells the WebView this dialog replaces the default one.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        backA();
    }

    /**
     * 返回处理
     */
    private void backA() {
        if (webview.canGoBack()) {
            // The copied history is only read here; moving uses the WebView's own navigation
            // calls.
            WebBackForwardList it = webview.copyBackForwardList();
            Log.e("======", "backA: " + it.getItemAtIndex(it.getSize() - 2).getUrl());
            // URL of the entry just before the current one, used to detect a page listed twice in
            // a row.
            String nowUrl = it.getItemAtIndex(it.getCurrentIndex() - 1).getUrl();
            // Pages on this host use trunBack so the whole run of its entries is skipped in one
            // move.
            if (webview.getUrl().contains("vip.anjuke.com")) {
                trunBack("vip.anjuke.com");
            } else {
                // When the previous entry repeats the current URL, the loop finds the latest entry
                // with a different URL; for history A, B, C, C at index 3 it skips both C entries,
                // stops at i = 1 and moves by 1 - 3 = -2 to B.
                if (it.getCurrentItem().getUrl().equals(nowUrl)) {
                    for (int i = it.getSize() - 1; i >= 0; i--) {
                        if (!it.getItemAtIndex(i).getUrl().equals(webview.getUrl())) {
                            int steps = i - (it.getSize() - 1);
                            if (steps < 0) {
                                webview.goBackOrForward(steps);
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
            // The copy button is hidden again if the page navigated to is on the service host.
            if (webview.getUrl().contains("listing-service.example")) {
                right_ll.setVisibility(View.GONE);
            }
        } else {
            // With no history left, back closes the activity.
            finish();
        }
    }

    /**
     * Walks history from newest to oldest past every entry matching regx and jumps to the first
     * that does not; for [X, V1, V2] with V entries matching it reaches X at i = 0 and moves by
     * -2.
     */
    private void trunBack(String regx) {
        WebBackForwardList history = webview.copyBackForwardList();
        for (int i = history.getSize() - 1; i >= 0; i--) {
            if (isValid(history.getItemAtIndex(i).getUrl(), regx)) {
                // When the oldest entry also matches there is nothing to return to, so the
                // activity finishes and the loop ends.
                if (i == 0) {
                    finish();
                }
                continue;
            } else {
                int steps = i - (history.getSize() - 1);
                if (steps < 0) {
                    webview.goBackOrForward(steps);
                } else {
                    webview.goBack();
                }
                break;
            }
        }
    }

    /**
     * 正则匹配页面链接
     *
     * @param url   url
     * @param regex regx
     * @return true or false
     */
    private Boolean isValid(String url, String regex) {
        // 正则匹配结果
        Pattern p = Pattern.compile(regex);
        // The pattern is compiled from the given text, so dots in a host name match any character,
        // and find() accepts a match anywhere in the URL.
        Matcher m = p.matcher(url);
        return m.find();
    }

    /**
     * Runs on the timer's background thread, so it only posts a message and leaves the view
     * changes to webviewHandler.
     */
    class HideBarTimeTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 10000;
            webviewHandler.sendMessage(message);
        }
    }
    //------------------------------------------------
    /**
     * 网页选择图片的回调
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code that routes the picker result back to the file-chooser callback.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 256;
    private static final int REQUEST_CODE_SHOOT = 512;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SHOOT:
                if (resultCode == RESULT_OK) {
                    data.getParcelableArrayListExtra("ResultPickVideo");
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                // Ignores a picker result that arrives when no page is waiting for one.
                if (mUploadCallbackAboveL == null) {
                    return;
                }
                onActivityResultAboveL( requestCode, resultCode, data);
                break;
        }
    }
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_IMAGE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled pick or missing data leaves results null, which tells the page nothing was
        // chosen.
        if (resultCode == RESULT_OK) {
            if(data != null){
                ArrayList<ImageFile> imageFiles = data.getParcelableArrayListExtra("ResultPickImage");
                if(imageFiles != null) {
                    results = new Uri[imageFiles.size()];
                    for(int i=0;i<imageFiles.size();i++){
                        // Prefers a MediaStore content URI for each image and falls back to a file
                        // URI when the store has no matching entry.
                        if(getMediaUriFromPath(this,imageFiles.get(i).getPath())==null){
                            results[i] = Uri.fromFile(new File(imageFiles.get(i).getPath()));
                        }else{
                            results[i] = getMediaUriFromPath(this,imageFiles.get(i).getPath());
                        }
                    }
                }
            }
        }
        // The callback is answered once and then cleared, so a later chooser request starts fresh.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Finds an image in external MediaStore by file name alone, so "/sdcard/DCIM/a.jpg" is matched
     * as "a.jpg" in any folder, and the first matching row's id is appended to the collection URI;
     * returns null when no row matches.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/") + 1)}, null);

        Uri uri = null;
        if(cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }

        // The cursor is closed whether or not a row was found.
        cursor.close();
        return uri;
    }
    //--------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending copy requests tagged with this activity so their callbacks do not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
