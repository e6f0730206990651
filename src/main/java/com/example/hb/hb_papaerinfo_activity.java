/*
 * Displays one paper as a web page and lets the user share it. onCreate requires a JSON string
 * extra named paperData. Its id is appended to the getPaperById URL to give Path, which the
 * WebView loads and which is reused as the shared link and the copied text. When a page finishes
 * loading, MyClient adds the id to a comma-separated read list stored per openid. The right-hand
 * title action opens a bottom popup that dims the window; its rows close the popup and then share
 * to WeChat friends or timeline through Shares, copy Path, or just close.
 */
package com.example.hb;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.customView.CommonPopupWindow;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.toast.T;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.ViewFindUtils;
import com.example.hb.wxutils.ShareInfo;
import com.example.hb.wxutils.ShareUtil;

import java.util.HashMap;
import java.util.Map;

public class hb_papaerinfo_activity extends AppCompatActivity {
    private TextView center_title;
    private LinearLayout left_ll;
    private TextView leftbtn;
    private LinearLayout right_ll;
    private TextView rightbtn;
    private TextView center_text;
    private ImageView r_img;
    private WebView mWebview;

    private CommonPopupWindow window;
    private LinearLayout ll_share_friend;
    private LinearLayout ll_share_friend_circle;
    private LinearLayout ll_dismiss;
    private LinearLayout ll_share_chat;
    private LinearLayout ll_paste_link;
    /**
     * Base of the article link, to which initdata appends the paper id; for example, id 42 gives
     * the base followed by houseBabyApi/paper/getPaperById?id=42.
     */
    private String url = URL_PATH.getBase() + "houseBabyApi/paper/getPaperById?id=";
    private String Path = "";//分享路径

    private View mDecorView;
    /**
     * Side length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    private SweetAlertDialog dialog;
    private String paperData = "";
    /**
     * Holds the parsed paperData; initdata fills it, and Shares and MyClient read its id, title,
     * content and picture keys.
     */
    private Map<String, Object> mapdata = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_papaerinfo);
        getSupportActionBar().hide();
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        getTopView();
        dialog = new SweetAlertDialog(this);
        // The extra is checked before any web setup, and return keeps initWebView and initdata
        // from running, since initdata parses the extra and reads its id.
        if (getIntent().getStringExtra("paperData") == null) {
            finish();
            return;
        }
        // initWebView must come first, because initdata loads Path into mWebview.
        initWebView();
        initdata();

    }
    private void initWebView(){
        mWebview = ViewFindUtils.find(mDecorView, R.id.mWebview);
        // JavaScript is enabled and zoom is turned off; the two clients set below keep navigation
        // inside this view and close the loading dialog.
        mWebview.getSettings().setJavaScriptEnabled(true);

        mWebview.getSettings().setUseWideViewPort(true);//调整到适合webview的大小
        mWebview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebview.getSettings().setBuiltInZoomControls(false);  //关闭内置缩放控件
        mWebview.getSettings().setSupportZoom(false);
        mWebview.setWebViewClient(new MyClient());
        mWebview.setWebChromeClient(new MyChromeClient());


    }
    private void initdata(){
        String data = getIntent().getStringExtra("paperData");
        // The dialog opened here is closed by MyClient.onPageFinished, so it stays up until the
        // first page finishes loading.
        dialog.setTitle("加载中");
        dialog.show();
        mapdata = JsonUtil.parseJsonObjectStrToMapObject(data);
        Path = url + mapdata.get("id").toString();
        mWebview.loadUrl(Path);
    }

    /**
     * Shows the back label and replaces the right-hand text button with the r_img icon, leaving
     * the centre title blank.
     */
    public void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        r_img = (ImageView) ViewFindUtils.find(mDecorView, R.id.r_img);
        leftbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);

        rightbtn.setVisibility(View.GONE);
        r_img.setVisibility(View.VISIBLE);

    }

    /**
     * A new CommonPopupWindow is built on every tap and shown at the bottom over the WebView with
     * the translate animation. The activity window is dimmed to 0.3 alpha behind it, and the
     * popup's dismiss listener restores the alpha and clears the flag.
     */
    public void rightmethod(View v) {
        initPopupWindow();
        window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        window.showAtLocation(mWebview, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

    }

    public void leftmethod(View v) {
        finish();

    }
    private void initPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // The popup spans the full width and 55% of the screen height; for example, a 1920 px tall
        // screen gives (int)(1920 * 0.55) = 1056 px.
        window = new CommonPopupWindow(this, R.layout.dialog_house_other_action, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.55)) {
            @Override
            protected void initView() {
                // Hides the listed rows and dividers, so that the sheet offers the friend,
                // friend-circle, copy-link and cancel actions.
                View view = getContentView();
                view.findViewById(R.id.view).setVisibility(View.GONE);
                view.findViewById(R.id.view2).setVisibility(View.GONE);
                view.findViewById(R.id.tv_comm).setVisibility(View.GONE);
                view.findViewById(R.id.tv_door_no).setVisibility(View.GONE);
                view.findViewById(R.id.tv_mobile).setVisibility(View.GONE);

                view.findViewById(R.id.tv_name).setVisibility(View.GONE);

                view.findViewById(R.id.ll_update_house).setVisibility(View.GONE);
                view.findViewById(R.id.ll_call_owner).setVisibility(View.GONE);
                view.findViewById(R.id.ll_reset_online).setVisibility(View.GONE);
                view.findViewById(R.id.ll_save_down).setVisibility(View.GONE);
                view.findViewById(R.id.ll_del).setVisibility(View.GONE);
                view.findViewById(R.id.ll_share_chat).setVisibility(View.GONE);
                view.findViewById(R.id.ll_onlyMe).setVisibility(View.GONE);
                view.findViewById(R.id.ll_yezhu).setVisibility(View.GONE);
                view.findViewById(R.id.ll_share_haibao).setVisibility(View.GONE);


                ll_share_friend = view.findViewById(R.id.ll_share_friend);
                ll_share_friend_circle = view.findViewById(R.id.ll_share_friend_circle);
                ll_share_chat = view.findViewById(R.id.ll_share_chat);
                ll_dismiss = view.findViewById(R.id.ll_dismiss);
                ll_paste_link = view.findViewById(R.id.ll_paste_link);

            }

            @Override
            protected void initEvent() {
                // Each handler dismisses the popup first, which also restores the window
                // brightness, and then acts; Shares(false) sends to a friend chat and Shares(true)
                // sends to the friend circle.
                ll_share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.getPopupWindow().dismiss();
                        Shares(false);
                    }
                });
                ll_share_friend_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.getPopupWindow().dismiss();
                        Shares(true);
                    }
                });
                ll_share_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.getPopupWindow().dismiss();

                    }
                });
                ll_paste_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.getPopupWindow().dismiss();
                        // Copies Path, the full article URL, to the system clipboard.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(Path);
                        T.showToast(hb_papaerinfo_activity.this, "复制成功，可以发给朋友们了。");
                    }
                });
                ll_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.getPopupWindow().dismiss();
                    }
                });

            }

            @Override
            protected void initWindow() {
                // However the popup closes, whether by a row tap or a touch outside, this listener
                // undoes the dimming applied in rightmethod.
                super.initWindow();
                PopupWindow instance = getPopupWindow();
                instance.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
        // Made focusable and outside-touchable, so the popup takes input and a touch outside it
        // can close it.
        PopupWindow pop = window.getPopupWindow();
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
    }

    /**
     * Builds the WeChat share card from mapdata. Con keeps the first 29 characters of content and
     * always gets an ellipsis added: 40 characters become 29 plus ... (32 in all), while 10 stay
     * 10 plus ... (13).
     */
    public void Shares(boolean isTimeline) {
        String Con = mapdata.get("content").toString().length() > 29 ? mapdata.get("content").toString().substring(0, 29) : mapdata.get("content").toString();
        Con = Con + "...";
        // Copied into a final local, because the Glide callback below is an anonymous class and
        // Con is reassigned above.
        final String finalCon = Con;
        // When the picture URL is not empty, Glide fetches it as a Bitmap asynchronously behind a
        // waiting dialog, and the share is sent from its callback.
        if (mapdata.get("picture") != null && mapdata.get("picture").toString().length() > 0) {
            dialog.setTitle("请稍等");
            dialog.show();
            Glide.with(this).load(mapdata.get("picture").toString()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    dialog.cancel();
                    ShareInfo shareinfo = new ShareInfo();
                    shareinfo.setTitle(mapdata.get("title").toString());
                    shareinfo.setDescription(finalCon);
                    if (resource == null)
                        BitmapFactory.decodeResource(hb_papaerinfo_activity.this.getResources(), R.mipmap.ic_launcher);
                    // Scaled with filtering to a 150 x 150 bitmap to serve as the thumbnail.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                    shareinfo.setThumb(thumbBmp);
                    shareinfo.setWebPageUrl(Path);
                    ShareUtil.shareWechet(shareinfo, isTimeline);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    dialog.cancel();
                    ShareInfo shareinfo = new ShareInfo();
                    shareinfo.setTitle(mapdata.get("title").toString());
                    shareinfo.setDescription(finalCon);
                    Bitmap bitmap = BitmapFactory.decodeResource(hb_papaerinfo_activity.this.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    shareinfo.setThumb(thumbBmp);
                    shareinfo.setWebPageUrl(Path);
                    ShareUtil.shareWechet(shareinfo, isTimeline);
                }
            });
        } else {
            // Without a picture the share is sent at once, using the full untruncated content as
            // the description and the launcher icon as the thumbnail.
            ShareInfo shareinfo = new ShareInfo();
            shareinfo.setTitle(mapdata.get("title").toString());
            shareinfo.setDescription(mapdata.get("content").toString());
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            shareinfo.setThumb(thumbBmp);
            shareinfo.setWebPageUrl(Path);
            ShareUtil.shareWechet(shareinfo, isTimeline);
        }
    }

    /**
     * Keeps links followed from the page inside this WebView and records the paper as read once
     * loading finishes.
     */
    private class MyClient extends WebViewClient {
        //当浏览网页,浏览的网页跳转子链接,依然会在当前webview打开,而不会跳转到网页
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);// 使用当前WebView处理跳转
            return true;//true表示此事件在此处被处理,不需要再广播
        }

        /**
         * Runs after each finished page, including later navigations, and always records mapdata's
         * id rather than anything from the loaded URL. Wrapping in commas avoids partial matches:
         * with readids 3,15 and id 5, the string ,3,15, does not contain ,5, so the list becomes
         * 3,15,5, whereas a plain search for 5 would have matched inside 15.
         */
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成调用
            super.onPageFinished(view, url);
            dialog.dismiss();
            String OpenID = SharedPreferencesUtils.getParam(hb_papaerinfo_activity.this, "openid", "").toString();
            Object readagree = SharedPreferencesUtils.getParam(hb_papaerinfo_activity.this, "PaperReads" + OpenID, "");
            String readids = readagree.toString();

            if (!("," + readids + ",").contains("," + mapdata.get("id").toString() + ",")) {
                // An empty list gets the id alone, so no leading comma is written.
                if (readids.length() > 0)
                    readagree = readids + "," + mapdata.get("id").toString();
                else
                    readagree = mapdata.get("id").toString();
                // The key is rebuilt from the stored openid, which is the same value read into
                // OpenID above.
                SharedPreferencesUtils.setParam(hb_papaerinfo_activity.this, "PaperReads" + SharedPreferencesUtils.getParam(hb_papaerinfo_activity.this, "openid", "").toString(), readagree);
            }

        }



    }




    /**
     * Passes progress, alerts, confirms and prompts on to the default WebChromeClient behaviour.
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
         * Returning true marks the file-chooser request as taken by this client, so WebView shows
         * no chooser of its own.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

        }
    }
}
