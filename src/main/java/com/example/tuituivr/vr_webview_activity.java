/*
 * Shows a web page in a full-screen WebView and, for edit pages, saves what the page returns. The
 * intent's Type extra picks the URL, the title texts and a key request header made by double MD5
 * over values held by ServiceCheck. For types 2 and 3, tapping the right title text runs the
 * page's getData() script, merges the resulting JSON into PostDate and posts it on a worker thread
 * through network.UpPublicData. The result comes back through upPHandler, which closes the loading
 * dialog, shows a toast and finishes on success. WebView caches are cleared on start and when
 * leaving with the left button.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class vr_webview_activity extends Activity {
    private WebView mWebView;
    private ProgressBar progressbar_1;
    private MyApplication myApp;
    private ServiceCheck network;
    private TextView history;
    private LinearLayout titlebar;
    private SqlInterface dbHelper;
    private Handler upPHandler;
    private String url = "";
    private String postData = "";
    private String content = "";
    /**
     * Built by getbaseUrl and loaded with the key header at the end of findView; stays empty when
     * Type is not 1 to 4.
     */
    private String loadUrl = "";
    /**
     * Form fields for submitData: getbaseUrl clears it and seeds PID (and SID for type 3), the
     * page's getData() result is merged in, and a successful save clears it again.
     */
    private Map<String, Object> PostDate = new HashMap<String, Object>();
    private LoadingDialog m_pDialog;
    /**
     * Value of the Type intent extra, -1 when absent; it selects the URL, the key, the title texts
     * and which save action submitData uses.
     */
    private int type = 0;
    private String manage;
    /**
     * Sent as the key request header: empty for type 1, otherwise md5(md5(city + UID + checkSum) +
     * PID).
     */
    private String KeyValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_webview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        myApp = MyApplication.getInstance();
        network = myApp.getServiceCheck();
        dbHelper = new SqlInterface(this);
        // Falls back to a new ServiceCheck when the application holds none, so the later reads of
        // its URL prefixes, city, UID and checkSum have an object.
        if (network == null) {
            network = new ServiceCheck(this);
        }
        // Runs before the WebView is set up, so the first page load finds no old databases or
        // cache directories.
        clearWebViewCache();
        // findView must run before getTopView, because it calls getbaseUrl, which sets type, and
        // getTopView chooses its texts by type.
        findView();
        getTopView();
        // Built on the main thread, so messages sent by the submitData worker are handled where
        // the dialog and Toasts may be touched. what 0 means failure and shows network.errInfo;
        // what 1 means success, empties PostDate and closes the activity.
        upPHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (m_pDialog.isShowing())
                            m_pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        if (m_pDialog.isShowing())
                            m_pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
                        PostDate.clear();
                        finish();
                        break;
                }
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title bar so the page fills the screen; any other orientation value
        // leaves it as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titlebar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titlebar.setVisibility(View.GONE);
        }
    }

    private void getbaseUrl() {
        PostDate.clear();
        // A missing extra yields -1, which falls to the final else.
        type = getIntent().getIntExtra("Type", -1);
        if (type == 1) {
            String PID = getIntent().getStringExtra("PID");
            loadUrl = network.show_web + PID + ".html";
            PostDate.put("PID", PID);
            KeyValue = "";
        } else if (type == 2) {
            String PID = getIntent().getStringExtra("PID");
            // Example: PID "7", city "bj", UID "5", checkSum "abc" gives hu_web +
            // "7/0/0/bj/5/abc.html".
            loadUrl = network.hu_web + PID + "/0/0/" + network.city + "/" + network.UID + "/" + network.checkSum + ".html";
            PostDate.put("PID", PID);
            KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
        } else if (type == 3) {
            String PID = getIntent().getStringExtra("PID");
            String SID = getIntent().getStringExtra("SID");
            // Same shape as type 2, but SID takes the slot that holds the first 0 there.
            loadUrl = network.scene_web + PID + "/" + SID + "/0/" + network.city + "/" + network.UID + "/" + network.checkSum + ".html";
            PostDate.put("PID", PID);
            PostDate.put("SID", SID);
            KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
        } else if (type == 4) {//房源详情
            String PID = getIntent().getStringExtra("PID");
            String ID = getIntent().getStringExtra("ID");
            loadUrl = "http://bj.listing.example/mobile/vr/?show/house/" + PID + "/" + ID + ".html";
            // The key is computed as for types 2 and 3, but nothing is added to PostDate, and
            // getTopView hides the save text for this type.
            KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
        } else {
            // finish() only schedules the close; control returns to findView, which still builds
            // the header and loads loadUrl as it stands.
            finish();
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of s; a null s throws
     * NullPointerException from getBytes.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (final byte b : messageDigest) {
                final int ui = b & 0xFF;
                // Integer.toHexString drops leading zeros, so a byte 0x0A would give "a"; the
                // padding makes it "0a" and keeps every byte at two characters.
                if (ui < 0x10)
                    hexString.append('0');
                hexString.append(Integer.toHexString(ui));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, since every Java platform must
            // provide MD5 and UTF-8.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Also assigns titlebar, which onConfigurationChanged needs. The save text stays visible only
     * for types 2 and 3.
     */
    private void getTopView() {
        titlebar = (LinearLayout) findViewById(R.id.titlebar);
        LinearLayout left_ll = (LinearLayout) findViewById(R.id.left_ll);
        LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        TextView lefttext = (TextView) findViewById(R.id.leftbtn);
        TextView righttext = (TextView) findViewById(R.id.rightbtn);
        ImageButton rightbtn = (ImageButton) findViewById(R.id.rightimg);
        if (type == 1) {
            center_text.setText("展示 ");
            righttext.setText("确定");
            righttext.setVisibility(View.GONE);
        } else if (type == 2) {
            center_text.setText("热点添加");
            righttext.setText("确定");
        } else if (type == 3) {
            center_text.setText("编辑场景");
            righttext.setText("确定");
        } else if (type == 4) {
            center_text.setText("房源详情");
            righttext.setText("确定");
            righttext.setVisibility(View.GONE);
        } else {
            center_text.setText("");
            righttext.setText("确定");
            righttext.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // WebView.onPause stops extra work such as animations and geolocation while the activity
        // is hidden; onResume restarts it.
        mWebView.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Public with a single View parameter, the signature an XML onClick attribute requires.
     */
    public void leftmethod(View v) {
        clearWebViewCache();
        finish();
    }

    public void rightmethod(View v) {
        // The script's return value arrives JSON-encoded on the main thread: an object comes back
        // as JSON text, and an undefined result comes back as the string "null".
        String _url = String.format("javascript:getData()");
        mWebView.evaluateJavascript(_url, new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String value) {
                if (value != null) {
                    //将字符串化为JSONObject类型
                    JSONObject jsStr;
                    try {
                        // The parse serves only as a check that the value is a JSON object; if it
                        // fails, the catch shows the raw value and nothing is submitted.
                        jsStr = new JSONObject(value);
                        Map<String, Object> _map = JsonUtil.parseJsonObjectStrToMapObject(value);
                        if (_map != null) {
                            // Keys from the page replace any PID or SID already stored under the
                            // same name.
                            PostDate.putAll(_map);
                        }
                        submitData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), value.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * UpPublicData runs on a new thread, and only its int result goes back to the main thread
     * through upPHandler. Types other than 2 and 3 keep _flag at 0 and so report failure.
     */
    private void submitData() {
        showprogress("正在提交数据");
        new Thread(new Runnable() {
            public void run() {
                Map<String, Object> _date = new HashMap<String, Object>();
                int _flag = 0;

                if (type == 2) {
                    _flag = network.UpPublicData("Pano", "scenesave_hu", PostDate);
                } else if (type == 3) {
                    _flag = network.UpPublicData("Pano", "scenesave", PostDate);
                }
                Message msg = new Message();
                msg.what = 0;
                // Only a result of exactly 1 counts as success; any other value shows
                // network.errInfo.
                if (_flag == 1) {
                    msg.what = 1;
                }
                upPHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Creates a new dialog on each call; it cannot be cancelled, so it stays up until upPHandler
     * dismisses it.
     */
    public void showprogress(String str) {
        m_pDialog = new LoadingDialog(this);
        m_pDialog.setMessage(str);
        m_pDialog.setCancelable(false);
        m_pDialog.show();
    }

    private void findView() {
        progressbar_1 = (ProgressBar) findViewById(R.id.progressbar_1);
        mWebView = (WebView) findViewById(R.id.vr_webview);
        initWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                Log.e("intercept url=", urlNewString);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), "请求失败，请重试！", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressbar_1.setProgress(progress);
                // The bar shows while loading and hides once progress reaches 100.
                if (progress == 100) {
                    progressbar_1.setVisibility(View.GONE);
                } else {
                    progressbar_1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("-----------", "onJsAlert " + message);
                // cancel() finishes the JS alert so page script can continue; the message is shown
                // as a toast instead, and returning true tells the WebView no dialog is needed.
                result.cancel();
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("", "onJsConfirm " + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("", "onJsPrompt " + url);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            //拦截并获取web控件用于显示 file 的回调函数
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Both shorter overloads forward here with an empty accept type when none is
                // given.
                this.openFileChooser(valueCallback, acceptType);
            }

            //拦截并获取web控件用于显示 file 的回调函数
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                // A second chooser request is ignored while a callback is still stored in
                // mUploadMessage.
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = valueCallback;
            }

            //拦截并获取web控件用于显示 file 的回调函数
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                this.openFileChooser(valueCallback, "");
            }
        });

        // Page scripts see this activity as the tuituivr object.
        mWebView.addJavascriptInterface(this, "tuituivr");//将本Activity开放给前端访问
        // Sets loadUrl and KeyValue, which the header and the load below read.
        getbaseUrl();
        Map<String, String> _header = new HashMap<String, String>();
        _header.put("key", KeyValue);
        // The key header is attached only to this top-level request.
        mWebView.loadUrl(loadUrl, _header);
    }

    private static final String APP_CACAHE_DIRNAME = "/webcache";

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The same directory that clearWebViewCache deletes, so database and app-cache data do not
        // outlast the next start.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAppCacheMaxSize(1024);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        mWebView.getSettings().setAllowFileAccess(true);
        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            set.setAllowFileAccessFromFileURLs(true);
        }
    }

    //删除web缓存
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // deleteDatabase returns false rather than throwing when the database does not exist.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        // Lives under the app's cache directory, unlike appCacheDir, which is under the files
        // directory.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a directory that is not empty;
        // the recursion goes down to the leaves before deleting each directory.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("webview", "delete file no exists " + file.getAbsolutePath());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while there is any; otherwise the default
        // handling runs, which closes the activity.
        if (mWebView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mWebView.goBack(); //返回上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;

    public final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Holds the callback from openFileChooser; while it is non-null, later chooser requests are
     * ignored.
     */
    ValueCallback<Uri> mUploadMessage;

}
