/*
 * Shows a panorama web page in a full-screen SDK WebView and, in its editing modes, reads the
 * page's state back through a JavaScript getData() call and posts it to the server. The "Type"
 * intent extra selects one of four modes, and each mode builds its own URL and an md5-derived
 * "key" request header from the session fields of ServiceCheck. onCreate calls findView, which
 * sets up the WebView and ends in getdatas → getbaseUrl, where type is set; getTopView then reads
 * type. Server saves run on a worker thread and report to upPHandler with a code: 0 means failure,
 * 1 means saved so the activity finishes, and 2 means the scene was saved so the view switches to
 * pendingIndex. Scene mode (type 3) keeps a scene list, the current and pending positions, and a
 * snapshot of the page state that is used to spot unsaved edits.
 */
package com.example.tuituivr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.LoadErrUtils;
import com.example.tuituivr.config.StrUtils;
import com.example.tuituivr.config.Utils;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class vr_x5webview_activity extends Activity {
    private MyApplication myApp;
    private ServiceCheck network;
    private SqlInterface dbHelper;
    private WebView mWebView;
    private TextView sence_name, history;
    private LinearLayout ll_sence_names, titlebar, ll_baseview;
    private PopupWindow popwindow;
    /**
     * loadUrl holds the page address last built by getbaseUrl or reSetLoadUrl, and every load of
     * it sends KeyValue as the "key" header.
     */
    private String url = "", postData = "", content = "", loadUrl = "";
    private ProgressBar progressbar_1;
    /**
     * Collects the fields posted to the server: PID and SID come from the intent or from a scene
     * switch, and the rest from getData(); putAll merges, so a key that is already present is
     * overwritten by the newer value.
     */
    private Map<String, Object> PostDate = new HashMap<String, Object>();
    /**
     * Scene list parsed from the "Sence" extra in type 3; each entry is read for its "ID" and
     * "Name" keys.
     */
    private List<Map<String, Object>> listdata = new ArrayList<Map<String, Object>>();
    /**
     * Page state captured by getData() after each type 3 page load; OnItemClick compares its
     * lookat, Mosaic and Hot values against the live page.
     */
    private Map<String, Object> SenceMap = new HashMap<String, Object>();
    private LoadingDialog m_pDialog;
    private int type = 0; //1.展示 2.热点 3.场景 4.房源详情
    /**
     * Sent as the "key" header on every load that getdatas and reSetLoadUrl start.
     */
    private String KeyValue = ""; //md5加密后的值
    private ListView lv_list = null;
    public static final int FILECHOOSER_RESULTCODE = 1;
    private static final int REQ_CAMERA = 2;
    private static final int REQ_CHOOSE = 3;
    /**
     * Holds the first file-chooser callback; a later request is ignored while this is non-null.
     */
    ValueCallback<Uri> mUploadMessage;

    private String PID = "";

    private Handler upPHandler; //处理提交数据的结果
    private final static String APP_CACAHE_DIRNAME = "/webcache";

    int index = -1;  //当前场景在列表中的位置
    /**
     * Read by message code 2 in upPHandler, so it must be set before submitSenceData starts.
     */
    int pendingIndex = -1;  //待切换场景在列表中的位置
    private MyPopupAdapter mpAdapter;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView adds content, so
        // this call has to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_x5webview);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        myApp = MyApplication.getInstance();
        network = myApp.getServiceCheck();
        dbHelper = new SqlInterface(this);
        // Falls back to a fresh ServiceCheck when the application holds none; the URL building
        // below reads its fields, so it must be non-null before findView runs.
        if (network == null)
            network = new ServiceCheck(this);
        // Deletes the WebView databases and cache directories before the first page loads, so no
        // earlier session data is reused.
        clearWebViewCache();

        // findView ends in getdatas, which sets type through getbaseUrl; getTopView chooses its
        // title from type, so these two calls must stay in this order.
        findView();
        getTopView();

        // Created on the main thread, so handleMessage runs on the UI thread, where Toasts,
        // dialogs and finish() are allowed even though the messages come from worker threads.
        upPHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // showprogress creates m_pDialog before any worker thread starts, so here
                        // it is the dialog of the submission that just ended.
                        if (m_pDialog.isShowing())
                            m_pDialog.dismiss();
                        // On failure the activity stays open; a message is shown only when
                        // network.errInfo is non-empty.
                        if (!StrUtils.isEmpty(network.errInfo)) {
                            Toast.makeText(getApplicationContext(), network.errInfo, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        if (m_pDialog.isShowing())
                            m_pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "操作成功", Toast.LENGTH_SHORT).show();
                        // PostDate is cleared after a successful save, before the activity closes.
                        PostDate.clear();
                        finish();
                        break;
                    case 2:
                        if (m_pDialog.isShowing())
                            m_pDialog.dismiss();
                        // Code 2 comes only from submitSenceData: the current scene was saved, so
                        // the view now switches to the scene the user picked.
                        resetView(pendingIndex);
                        break;
                }
            }
        };
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
        // The title bar is hidden in landscape to give the panorama the whole screen; types 2 and
        // 3 are locked to portrait in getbaseUrl.
        if (conf.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            titlebar.setVisibility(View.VISIBLE);
        } else if (conf.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            titlebar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads "Type" and fills loadUrl, KeyValue and PostDate for that mode. Example for type 2 with
     * PID "7", city "c", UID "u" and checkSum "s": loadUrl = hu_web + "7/0/0/c/u/s.html", and
     * KeyValue = md5(md5("cus") + "7"), which is the hex digest of "cus" followed by "7", hashed
     * again.
     */
    private void getbaseUrl() {
        String PanoID = "";
        PostDate.clear();
        type = getIntent().getIntExtra("Type", -1);
        if (type == 1) {
            PID = getIntent().getStringExtra("PID");
            PanoID = getIntent().getStringExtra("Show");
            loadUrl = network.show_web + "1/" + PanoID + ".html";
            PostDate.put("PID", PID);
            // Type 1 resets KeyValue, so a key from an earlier mode is not reused.
            KeyValue = "";
        } else if (type == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PID = getIntent().getStringExtra("PID");
            loadUrl = network.hu_web + PID + "/0/0/" + network.city + "/" + network.UID + "/" + network.checkSum + ".html";
            PostDate.put("PID", PID);
            KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
        } else if (type == 3) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PID = getIntent().getStringExtra("PID");
            String SID = getIntent().getStringExtra("SID");
            String sencelist = getIntent().getStringExtra("Sence");
            // Type 3 also receives the full scene list as a JSON array string, so the user can
            // move between scenes without leaving the activity.
            listdata = JsonUtil.parseJsonArrayStrToListForMaps(sencelist);
            loadUrl = network.scene_web + PID + "/" + SID + "/0/" + network.city + "/" + network.UID + "/" + network.checkSum + ".html";
            PostDate.put("PID", PID);
            PostDate.put("SID", SID);
            KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
            // The scene bar is shown only when there are two or more scenes; getdatas has already
            // hidden it.
            if (listdata.size() > 1) {
                ll_sence_names.setVisibility(View.VISIBLE);
                // When SID is not in the list, position is -1: the label stays blank and index
                // stays -1, so no popup row is highlighted.
                int position = getSencelistPosition(SID);
                index = position;
                String SName = "";
                if (position > -1) {
                    SName = listdata.get(position).get("Name").toString();
                }
                sence_name.setText(SName);
            }
        } else if (type == 4) {
            PanoID = getIntent().getStringExtra("Show");
            PID = getIntent().getStringExtra("PID");
            String HouseId = getIntent().getStringExtra("ID");
            // Type 4 adds nothing to PostDate, and getTopView hides its submit button.
            loadUrl = network.show_web + "House/" + network.city + "/" + PanoID + "/" + "1" + ".html";
            KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
        } else {
            // Any other value, including the -1 default when the extra is missing, closes the
            // activity.
            finish();
        }
    }

    /**
     * Rebuilds the type 3 URL for another scene of the same PID and loads it at once, without the
     * connectivity check in getdatas. It also updates SID in PostDate, so the next save targets
     * the new scene.
     */
    private void reSetLoadUrl(String SID) {
        loadUrl = network.scene_web + PID + "/" + SID + "/0/" + network.city + "/" + network.UID + "/" + network.checkSum + ".html";
        PostDate.put("PID", PID);
        PostDate.put("SID", SID);
        KeyValue = md5(md5(network.city + network.UID + network.checkSum) + PID);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("key", KeyValue);
        mWebView.loadUrl(loadUrl, extraHeaders);
    }

    /**
     * Linear search on each entry's "ID" value; returns the first matching position, or -1 when
     * nothing matches.
     */
    public int getSencelistPosition(String SID) {
        for (int i = 0; i < listdata.size(); i++) {
            if (listdata.get(i).get("ID").equals(SID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters, two per byte.
     */
    public static String md5(String string) {
        byte[] hash = null;
        try {
            hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // The Java platform requires both MD5 and UTF-8 to be supported, so these branches
            // only wrap the checked exceptions.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Integer.toHexString drops leading zeros, so values below 0x10 get a padding "0":
            // byte 0x0A becomes "0a", not "a"; masking with 0xFF turns byte -1 into 255, which
            // gives "ff".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Sets the title text and whether the submit button shows, based on type. Only titlebar is
     * kept in a field, because onConfigurationChanged toggles it.
     */
    private void getTopView() {
        LinearLayout left_ll, right_ll;
        TextView leftbtn, rightbtn, center_text;
        ImageButton rightimg;

        titlebar = (LinearLayout) findViewById(R.id.titlebar);

        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        center_text = (TextView) findViewById(R.id.center_text);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        rightimg = (ImageButton) findViewById(R.id.rightimg);


        if (type == 1) {
            center_text.setText("展示 ");
            rightbtn.setText("确定");
            rightbtn.setVisibility(View.GONE);
        } else if (type == 2) {
            center_text.setText("热点添加");
            rightbtn.setText("确定");
        } else if (type == 3) {
            center_text.setText("编辑场景");
            rightbtn.setText("确定");
        } else if (type == 4) {
            center_text.setText("房源详情");
            rightbtn.setText("确定");
            rightbtn.setVisibility(View.GONE);
        } else {
            center_text.setText("");
            rightbtn.setText("确定");
            rightbtn.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onPause() {
        // Passes the activity's pause and resume on to the WebView, so the page's timers and media
        // follow the activity's lifecycle.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * In type 3 the left button always leaves at once with RESULT_OK and skips page history; in
     * other modes it first steps back through the WebView history and leaves only when there is
     * none.
     */
    public void leftmethod(View v) {
        if (type == 3) {
            clearWebViewCache();
            setResult(RESULT_OK);
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                clearWebViewCache();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Asks the page for its current data, merges it into PostDate and starts submitData. The
     * JSONObject parse is the check: a value that is not a JSON object goes to the catch, which
     * shows the raw value as a Toast.
     */
    public void rightmethod(View v) {
        final String fun = String.format("javascript:getData()");
        mWebView.evaluateJavascript(fun, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value != null) {
                    try {
                        JSONObject obj = new JSONObject(value);
                        Map<String, Object> PostDateTemp = JsonUtil.parseJsonObjectStrToMapObject(value);
                        if (PostDateTemp != null) {
                            PostDate.putAll(PostDateTemp);
                        }
                        submitData();

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        if (!StrUtils.isEmpty(value.toString())) {
                            Toast.makeText(getApplicationContext(), value.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
        });

    }

    /**
     * The network call blocks, so it runs on a new thread. Only types 2 and 3 post, with the
     * actions "scenesave_hu" and "scenesave"; for any other type result stays 0, and so does any
     * server result other than 1, which sends failure code 0.
     */
    private void submitData() {
        showprogress("正在提交数据");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                Map<String, Object> resultMap = new HashMap<String, Object>();
                if (type == 2) {
                    result = network.UpPublicData("Pano", "scenesave_hu", PostDate);
                } else if (type == 3) {
                    result = network.UpPublicData("Pano", "scenesave", PostDate);
                }
                Message msg = new Message();
                msg.what = 0;
                if (result == 1) {
                    msg.what = 1;
                }
                upPHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Posts the current scene with "scenesave" in every mode; success sends code 2, so the handler
     * switches scenes instead of closing the activity.
     */
    private void submitSenceData() {
        showprogress("正在提交数据");
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                Map<String, Object> resultMap = new HashMap<String, Object>();
                result = network.UpPublicData("Pano", "scenesave", PostDate);
                Message msg = new Message();
                msg.what = 0;
                if (result == 1) {
                    msg.what = 2;
                }
                upPHandler.sendMessage(msg);
            }
        }).start();
    }


    /**
     * Builds a new non-cancelable dialog on each call, so the user waits until upPHandler
     * dismisses it.
     */
    public void showprogress(String msg) {
        m_pDialog = new LoadingDialog(this);
        m_pDialog.setMessage(msg);
        m_pDialog.setCancelable(false);
        m_pDialog.show();
    }

    private void findView() {
        progressbar_1 = (ProgressBar) findViewById(R.id.progressbar_1);
        mWebView = (WebView) findViewById(R.id.vr_webview);
        ll_sence_names = (LinearLayout) findViewById(R.id.ll_sence_names);
        ll_baseview = (LinearLayout) findViewById(R.id.ll_baseview);
        sence_name = (TextView) findViewById(R.id.sence_name);
        ll_sence_names.setVisibility(View.GONE);
        ll_sence_names.getBackground().setAlpha(150);// 0~255透明度值

        initWebView();


        // Returning false leaves long presses to the WebView's default handling.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // 设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto, geo and tel links go to the system through ACTION_VIEW, and http(s)
                // links load in place. Because true is always returned, links with any other
                // scheme do nothing. Links loaded here do not carry the key header.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    String scheme = Uri.parse(url).getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        view.loadUrl(url);
                    }
                }
                return true;
            }


            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
                // Every HTTP authentication challenge is cancelled; no credential prompt is ever
                // shown.
                httpAuthHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            //在结束加载网页时会回调。
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // After every finished load in type 3, including loads started by reSetLoadUrl,
                // the page state is taken as the baseline that OnItemClick measures edits against.
                if (type == 3) {
                    final String fun = String.format("javascript:getData()");
                    mWebView.evaluateJavascript(fun, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("sdc", "onReceiveValue value=" + value);
                            if (value != null) {
                                try {
                                    JSONObject obj = new JSONObject(value);
                                    SenceMap.clear();
                                    SenceMap = JsonUtil.parseJsonObjectStrToMapObject(value);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    if (!StrUtils.isEmpty(value.toString())) {
                                        Toast.makeText(getApplicationContext(), value.toString(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        }


                    });
                }

            }


        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while loading and hides only at 100.
                progressbar_1.setProgress(newProgress);
                if (newProgress == 100) {
                    progressbar_1.setVisibility(View.GONE);
                } else {
                    progressbar_1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                //这个函数是用于显示提示窗口的
                Log.e("-----------", "onJsAlert " + message);

                // The JS alert is cancelled and its message shown as a Toast; returning true tells
                // the WebView the alert has been handled, so no dialog appears.
                jsResult.cancel();
                if (!Utils.isEmpty(message)) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                //这个函数是用于显示对话窗口的
                Log.e("", "onJsConfirm " + message);
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String s2, JsPromptResult jsPromptResult) {
                Log.e("", "onJsPrompt " + url);

                return super.onJsPrompt(webView, url, message, s2, jsPromptResult);
            }

            public void openFileChooser(
                    ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mUploadMessage != null) {
                    return;
                }
                mUploadMessage = uploadMsg;
            }

            // Both overloads pass into the two-argument version, so a single callback is stored
            // whichever signature the WebView calls.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }
        });

        // Tapping the scene-name bar opens the scene list popup.
        ll_sence_names.setOnClickListener(new OnClicks());
        if (Build.VERSION.SDK_INT >= 17) {
            // Exposes this activity to page scripts under the name "tuituivr", on API 17 and later
            // only.
            mWebView.addJavascriptInterface(vr_x5webview_activity.this, "tuituivr");
        }

        // The first load starts only after the settings and clients above are in place.
        getdatas();
    }

    /**
     * Loads the page only when ServiceCheck.detect reports a connection. Otherwise an error view
     * replaces the WebView, and its retry removes that view, shows the WebView again and calls
     * getdatas once more, so each retry repeats the check.
     */
    public void getdatas() {
        ll_sence_names.setVisibility(View.GONE);
        if (ServiceCheck.detect(this)) {
            getbaseUrl();
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("key", KeyValue);
            mWebView.loadUrl(loadUrl, extraHeaders);
        } else {
            new LoadErrUtils().showErrView(vr_x5webview_activity.this, ll_baseview, mWebView, new LoadErrUtils.OnErrClickClass() {
                @Override
                public void OnErrClick(View v, View oldview, View errview) {
                    ((ViewGroup) oldview).removeView(errview);
                    mWebView.setVisibility(View.VISIBLE);
                    getdatas();
                }
            });


        }

    }

    /**
     * Enables JavaScript and DOM storage, turns caching off, and keeps the WebView database under
     * files/webcache, the same directory that clearWebViewCache deletes.
     */
    private void initWebView() {

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // With LOAD_NO_CACHE every page and resource is fetched from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(false);
        // The value is in bytes; app cache is disabled on the line above.
        mWebView.getSettings().setAppCacheMaxSize(1024); // 缓存总大小
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        //support zoom，这里的zoom是指是否显示页面的放大缩小的按钮，不是指是否支持双击缩放
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Remote content debugging is turned on only for debuggable builds on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //可以访问文件
        mWebView.getSettings().setAllowFileAccess(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
        }
    }

    //清除缓存
    public void clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            // A failure here is only logged, so the directory cleanup below still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File webIndexCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        File webCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        //删除webview 缓存目录
        if (webCacheDir.exists()) {
            deleteFile(webCacheDir);
        }
        //删除webview 缓存,不止上面的目录，都删除
        if (webIndexCacheDir.exists()) {
            deleteFile(webIndexCacheDir);
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. Example: for
     * webcache/a/b.txt it removes b.txt, then a, then webcache. A missing path is only logged.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e("webview", "delete file no exists " + file.getAbsolutePath());
        }
    }

    //监听物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The back key is taken over only while the WebView has history: type 3 then closes
        // without setting a result, and other modes go back one page. With no history, the default
        // handling runs.
        if ((mWebView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            // 返回键退回
            if (type == 3) {
                clearWebViewCache();
                finish();
            } else {
                mWebView.goBack();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * pos must be a valid position in listdata. It becomes the highlighted index, updates the
     * label and loads that scene.
     */
    private void resetView(int pos) {
        index = pos;
        String SName = listdata.get(pos).get("Name").toString();
        sence_name.setText(SName);
        reSetLoadUrl(listdata.get(pos).get("ID").toString());
    }

    /**
     * A new ListView and adapter are built on each popup opening, so the list always reflects
     * mpList and the current index.
     */
    private void initListview(List<Map<String, Object>> mpList) {
        lv_list = new ListView(this);
        lv_list.setDivider(getResources().getDrawable(R.color.vr_list_divider));// 设置divider
        lv_list.setDividerHeight(1);
        lv_list.setBackgroundResource(R.color.darkgray);// 设置背景色
        lv_list.getBackground().setAlpha(150);// 0~255透明度值
        lv_list.setOnItemClickListener(new OnItemClick());
        mpAdapter = new MyPopupAdapter(this, mpList);
        lv_list.setAdapter(mpAdapter);
    }

    public void showpropupwindow(List<Map<String, Object>> mpList) {
        // popup the scene list on the screen
        initListview(mpList);

        // The popup is two pixels narrower than the scene bar and offset by (2, -2), so it drops
        // down just inside the bar's edges.
        popwindow = new PopupWindow(lv_list,
                ll_sence_names.getWidth() - 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失

        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);

        popwindow.showAsDropDown(ll_sence_names, 2, -2);

    }

    /**
     * Shows the "Name" of each scene, with the current index in orange. getItem and getItemId
     * return placeholders; OnItemClick uses only the position.
     */
    class MyPopupAdapter extends BaseAdapter {
        private Context context;
        private List<Map<String, Object>> data;
        private LayoutInflater mInflater;

        public MyPopupAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            this.data = data;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled, and the ViewHolder in the tag saves a findViewById call on each
            // bind.
            if (convertView == null) {
                convertView = View.inflate(vr_x5webview_activity.this, R.layout.prop_transparent_tem, null);
                holder = new ViewHolder();
                holder.itemtext = (TextView) convertView.findViewById(R.id.itemtext);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.itemtext.setText(data.get(position).get("Name").toString());
            // The colour is reset to white on every bind, because a recycled row may still be
            // orange from its earlier position.
            holder.itemtext.setTextColor(getResources().getColor(R.color.white));

            if (index == position) {
                holder.itemtext.setTextColor(getResources().getColor(R.color.orange));
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView itemtext;
        }
    }

    /**
     * Picking the current scene only closes the popup. For another scene, the live page data is
     * compared with SenceMap; if lookat, Mosaic or Hot differ, the user chooses to save first
     * (submitSenceData, then handler code 2 switches) or to switch and drop the edits.
     */
    class OnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            popwindow.dismiss();

            if (position != index) {
                pendingIndex = position;
                final String fun = String.format("javascript:getData()");
                mWebView.evaluateJavascript(fun, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (value != null) {

                            try {
                                JSONObject obj = new JSONObject(value);
                                final Map<String, Object> PostDateTemp = JsonUtil.parseJsonObjectStrToMapObject(value);
                                if (PostDateTemp != null) {
                                    // All three keys must be in the page data, because equals is
                                    // called on their values.
                                    if ((!PostDateTemp.get("lookat").equals(SenceMap.get("lookat"))) ||
                                            (!PostDateTemp.get("Mosaic").equals(SenceMap.get("Mosaic"))) ||
                                            (!PostDateTemp.get("Hot").equals(SenceMap.get("Hot")))) {
                                        new AlertDialog.Builder(vr_x5webview_activity.this)
                                                .setTitle("温馨提示")
                                                .setMessage("是否保存当前场景？")
                                                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The page data is merged into PostDate, whose SID
                                                        // is still the scene being left, so the save targets
                                                        // that scene.
                                                        PostDate.putAll(PostDateTemp);
                                                        submitSenceData();
                                                    }
                                                })
                                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Switching without saving discards the current
                                                        // scene's edits.
                                                        resetView(position);
                                                    }
                                                }).setCancelable(false)
                                                .show();
                                    } else {
                                        // 当前场景未修改，直接切换
                                        resetView(position);
                                    }
                                } else {
                                    resetView(position);
                                }


                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                if (!StrUtils.isEmpty(value.toString())) {
                                    Toast.makeText(getApplicationContext(), value.toString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }


                });
            }

        }

    }

    class OnClicks implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Always passes the full scene list, so the popup lists every scene, the current one
            // included.
            showpropupwindow(listdata);
        }
    }
}
