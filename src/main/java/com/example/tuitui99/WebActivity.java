/*
 * Shows a full-screen WebView page whose address and header title come from the launching Intent's
 * "path" and "title" extras, keeping a loading dialog up until a page finishes loading. Links open
 * inside the same WebView. When a page asks for a file, an image chooser activity is started, and
 * its result is handed back to the WebView callback waiting in onActivityResult. The nested
 * KeyBoardListener reacts to layout passes of the content view and sets its height to the visible
 * window area whenever that area changes. onDestroy clears the listener's static reference.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.dialog.LoadingDialog;

public class WebActivity extends Activity {

    private LoadingDialog dialog;
    /**
     * Request codes that tell onActivityResult which chooser flow a result belongs to; the two
     * values must stay different or one flow's callback would receive the other's result.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);

        // Full-screen plus a translucent status bar lets the layout draw under the status bar
        // area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        MyAppData.getInstance().addActivity(this);

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        String title = intent.getStringExtra("title");
        // The dialog stays open until MyClient.onPageFinished dismisses it, so it covers the first
        // page load started in initWebView.
        dialog = new LoadingDialog(this);
        dialog.setMessage("数据加载中");
        dialog.show();
        initWebView(path);
        initViews(title);
    }

    private void initWebView(String path) {
        WebView webView = findViewById(R.id.webview);
        // JavaScript is on for the page; wide viewport with overview mode scales the page to the
        // screen width, and both zoom settings are off so the user cannot pinch-zoom.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.loadUrl(path);
        //设置键盘监听
        WebActivity.KeyBoardListener.getInstance(this).init();

        webView.setWebViewClient(new MyClient());
        webView.setWebChromeClient(new MyChromeClient());
    }

    private void initViews(String title) {
        // A missing "title" extra falls back to a fixed default header text.
        if (title == null) {
            title = "网页";
        }
        TextView centerText = findViewById(R.id.center_text);
        centerText.setText(title);
        centerText.setVisibility(View.VISIBLE);

        // INVISIBLE hides the right header area but keeps its space in the layout.
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
    }

    /**
     * The public void (View) signature is the one an android:onClick layout attribute requires; it
     * just closes this screen.
     */
    public void leftmethod(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The static field holds a listener that holds this Activity, so clearing it lets the
        // Activity be garbage-collected after it is destroyed.
        KeyBoardListener.keyBoardListener = null;
        super.onDestroy();
    }

    private class MyClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link navigation inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called after each finished page; the first call closes the loading dialog shown in
            // onCreate.
            dialog.dismiss();
        }
    }

    /**
     * Progress and JavaScript alert, confirm and prompt handling all fall through to the default
     * WebChromeClient behavior; only file choosing is customized.
     */
    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * Not an override: this public method matches the callback older WebView versions invoked
         * before onShowFileChooser existed, and it passes a single-Uri callback.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooserImpl(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            onenFileChooseImpleForAndroid(filePathCallback);
            return true;
        }

    }

    /**
     * Pending single-Uri callback; set when the old-style chooser starts and reset to null once a
     * result has been delivered.
     */
    public ValueCallback<Uri> mUploadMessage;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        // Asks for any openable image through the system chooser dialog; the reply arrives in
        // onActivityResult with FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"),
                FILE_CHOOSER_RESULT_CODE);

    }

    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        // Saved so onActivityResult can answer the WebView after the chooser activity returns.
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result covers both a cancelled chooser (resultCode not RESULT_OK) and a missing
        // intent; otherwise it is the picked item's Uri.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:

                // Without a pending callback there is nobody to answer, so the result is dropped.
                if (null == mUploadMessage) {
                    return;
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (null == mUploadMessageForAndroid5) {
                    return;
                }
                // A pick is passed as a one-element array; a cancel passes an empty array, so the
                // page's file input receives no file.
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});

                } else {

                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});

                }

                // Clearing the field means a later result for the same code is ignored unless a
                // new chooser request has stored a fresh callback.
                mUploadMessageForAndroid5 = null;

                break;
        }

    }

    /**
     * Resizes the activity's root content view to the visible window height so content stays above
     * the soft keyboard.
     */
    public static class KeyBoardListener {
        //软键盘弹起时按可见区域调整内容高度
        private static WebActivity.KeyBoardListener keyBoardListener;

        public static WebActivity.KeyBoardListener getInstance(Activity activity) {
            // Each call creates a new listener and replaces the one in the static field.
            return keyBoardListener = new WebActivity.KeyBoardListener(activity);
        }

        private View mChildOfContent;
        /**
         * Starts at 0, so the first layout pass always counts as a change and sets an explicit
         * height.
         */
        private int usableHeightPrevious;
        private FrameLayout.LayoutParams frameLayoutParams;
        private Activity activity;

        public KeyBoardListener(Activity activity) {
            this.activity = activity;
        }

        public void init() {
            FrameLayout content = activity.findViewById(android.R.id.content);
            // The first child of android.R.id.content is the root of the layout passed to
            // setContentView.
            mChildOfContent = content.getChildAt(0);
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            // The cast works because android.R.id.content is a FrameLayout, so its children carry
            // FrameLayout.LayoutParams.
            frameLayoutParams = (FrameLayout.LayoutParams)
                    mChildOfContent.getLayoutParams();
        }

        private void possiblyResizeChildOfContent() {
            int usableHeightNow = computeUsableHeight();
            // requestLayout below causes another global layout pass; acting only when the visible
            // height changed stops that pass from resizing again and again.
            if (usableHeightNow != usableHeightPrevious) {
                int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
                int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                // Example: root 2000 px, visible 1200 px gives a difference of 800 > 500, so the
                // height becomes 1200; visible 1950 px gives 50, under the quarter, so the full
                // 2000 is used.
                if (heightDifference > (usableHeightSansKeyboard / 4)) {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                } else {
                    frameLayoutParams.height = usableHeightSansKeyboard;
                }
                mChildOfContent.requestLayout();
                usableHeightPrevious = usableHeightNow;
            }
        }

        private int computeUsableHeight() {
            Rect r = new Rect();
            mChildOfContent.getWindowVisibleDisplayFrame(r);
            // Height of the window area not covered by system windows such as the soft keyboard.
            return (r.bottom - r.top);
        }
    }
}
