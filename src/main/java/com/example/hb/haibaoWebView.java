/*
 * Shows a share poster rendered from a bundled HTML page and lets the user save or share a
 * snapshot of it. onCreate reads the houseID and houseData extras. initWebView enables the drawing
 * cache and loads the page; once it finishes, houseData is written into the page's localStorage
 * and the QR image is filled from housebaby_action.getQRBase64. Tapping the share button builds a
 * fresh popup from the WebView's current drawing cache and dims the window until the popup is
 * dismissed.
 */
package com.example.hb;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.hb.customView.CommonPopupWindow;
import com.example.hb.wxutils.ShareUtil;

import org.json.JSONObject;

public class haibaoWebView extends Activity {
    private TextView rightbtn, centerText;
    private WebView webview;
    /**
     * closewin is assigned in the popup's initView and read in its initEvent.
     */
    private LinearLayout right_ll,closewin;
    private CommonPopupWindow haibaowindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_haibao_activity);
        webview = findViewById(R.id.webview);
        // houseID only feeds the QR request; houseData only goes into localStorage.
        String houseID = getIntent().getStringExtra("houseID");
        String houseData = getIntent().getStringExtra("houseData");

        initTopView();
        initWebView(webview,houseData,houseID);
    }

    private void initTopView() {
        findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_ll = findViewById(R.id.right_ll);
        rightbtn = findViewById(R.id.rightbtn);
        right_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is rebuilt on every tap, so the bitmap is taken from the WebView at
                // tap time. The window is dimmed to alpha 0.3 with FLAG_DIM_BEHIND, and the
                // popup's dismiss listener restores both.
                inithaibaoPopupWindow();
                haibaowindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                haibaowindow.showAtLocation(webview, Gravity.BOTTOM, 0, 0);

                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(wl);
            }
        });
        rightbtn.setText("分享");

        centerText = findViewById(R.id.center_text);
        centerText.setText("海报分享");
        centerText.setVisibility(View.VISIBLE);
    }

    private void inithaibaoPopupWindow(){
        // getDrawingCache relies on setDrawingCacheEnabled(true) from initWebView. The popup is
        // MATCH_PARENT wide and 85 percent of the screen height tall: on a display 2000 pixels
        // high, (int)(2000 * 0.85) gives 1700.
        Bitmap map = webview.getDrawingCache();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        haibaowindow = new CommonPopupWindow(this, R.layout.share_haibao_action, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.85)) {
            @Override
            protected void initView() {
                View view = getContentView();
                closewin = view.findViewById(R.id.closewin);

                ImageView imageView = view.findViewById(R.id.hbpic);
                imageView.setImageBitmap(map);
                // All three actions reuse the same captured bitmap. Save passes it to
                // DonwloadSaveImg, and the two share buttons call ShareUtil.ShareImgData with
                // false for ll_share_friend and true for ll_share_friend_circle.
                LinearLayout sharesavehb = view.findViewById(R.id.ll_share_save);
                LinearLayout sharefriend = view.findViewById(R.id.ll_share_friend);
                LinearLayout sharecircle = view.findViewById(R.id.ll_share_friend_circle);

                sharesavehb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DonwloadSaveImg.donwloadBase64Img(haibaoWebView.this, map);
                    }
                });
                sharefriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.ShareImgData(map, false);
                    }
                });
                sharecircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.ShareImgData(map, true);
                    }
                });
            }

            @Override
            protected void initEvent() {
                closewin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        haibaowindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dimming from the share click whenever the popup closes, including
                // through the outside touches enabled below.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams wl = haibaoWebView.this.getWindow().getAttributes();
                        wl.alpha = 1.0f;
                        haibaoWebView.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        haibaoWebView.this.getWindow().setAttributes(wl);
                    }
                });
            }
        };
        // Focusable and outside-touchable let a touch outside the popup or the back key close it.
        haibaowindow.getPopupWindow().setFocusable(true);
        haibaowindow.getPopupWindow().setOutsideTouchable(true);
    }

    private void initWebView(WebView webview, String houseinfo,String houseid) {

        // Must be enabled before a share tap reads getDrawingCache in inithaibaoPopupWindow.
        webview.setDrawingCacheEnabled(true);
        WebSettings webSettings = webview.getSettings();
        //支持自动适配
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        webSettings.setAppCacheEnabled(true);
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可在webView上打开文件
        webSettings.setAllowFileAccess(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 21){
            // Mixed content is allowed on API 21 and up, and remote debugging is turned on only
            // when the app is built debuggable.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);//允许调试
        }
        webview.loadUrl("file:///android_asset/sharehb/index.html");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after the page loads. It starts the QR request, then stores houseinfo in
                // localStorage under the key houseinfo. JSONObject.quote turns the value into a
                // quoted, escaped JS string, and String.valueOf makes a missing extra the text
                // null.
                super.onPageFinished(view, url);
                // The QR result is written into the element with id QR, so the request waits for
                // the page. The success callback switches to the UI thread because WebView methods
                // such as evaluateJavascript must run there.
                housebaby_action.getQRBase64(houseid,new housebaby_action.getQRBase64CallTask() {
                    @Override
                    public void success(String msg) {
                        // Example: a payload abc becomes the image source
                        // data:image/png;base64,abc.
                        String base64 =  "data:image/png;base64,"+msg;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.evaluateJavascript(
                                        "javascript:document.getElementById('QR').src='"+base64+"';", null);
                            }
                        });
                    }
                });
                /**
                 * 覆盖页面的localStorage
                 */
                view.evaluateJavascript(
                        "javascript:localStorage.setItem('houseinfo',"+JSONObject.quote(String.valueOf(houseinfo))+");", null);
            }
        });
    }
}
