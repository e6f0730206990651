/*
 * Shows one article in a WebView and lets the user share it to WeChat or copy its link. onCreate
 * requires an "ID" intent extra, then initWebView configures the WebView and initdata loads the
 * article URL built from that id, keeping it in Path. The top-right action builds a bottom popup
 * of share options and dims the activity window until the popup's dismiss listener restores it.
 * Shares builds a ShareInfo from mapdata (title, content, optional picture) plus Path and hands it
 * to ShareUtil.shareWechet, fetching the picture through Glide first when one is present.
 */
package com.example.hb;

import android.app.Activity;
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
import com.example.hb.utils.ViewFindUtils;
import com.example.hb.wxutils.ShareInfo;
import com.example.hb.wxutils.ShareUtil;

import java.util.HashMap;
import java.util.Map;

public class hb_articleinfo_activity extends AppCompatActivity {

    private WebView mWebview;
    private View mDecorView;
    private LinearLayout right_ll;
    private LinearLayout left_ll;
    private TextView rightbtn;
    private ImageView r_img;
    private TextView leftbtn;
    private TextView center_text;
    private SweetAlertDialog dialog;
    private TextView center_title;
    /**
     * The base URL ends in "id=", so initdata only appends the raw id; an id of 42 gives base +
     * "houseBabyApi/paper/getSendArticleById?id=42".
     */
    private String url = URL_PATH.getBase()+"houseBabyApi/paper/getSendArticleById?id=";
    /**
     * Full URL of the loaded article, set in initdata; it is both the web page URL placed in every
     * share and the text copied by the paste-link option.
     */
    private String Path="";
    private String paperData = "";
    /**
     * Holds the "title", "content" and optional "picture" entries that Shares reads; initdata
     * replaces it with the parse of paperData, and Shares fills it from the page title when that
     * parse left it null.
     */
    private Map<String,Object> mapdata = new HashMap<>();
    private CommonPopupWindow window;
    private LinearLayout ll_share_friend;
    private LinearLayout ll_share_friend_circle;
    private LinearLayout ll_share_chat;
    private LinearLayout ll_dismiss;
    private LinearLayout ll_paste_link;
    /**
     * Edge length in pixels of the square share thumbnail; every share path scales its bitmap to
     * 150 by 150.
     */
    private static final int THUMB_SIZE = 150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_articleinfo);
        getSupportActionBar().hide();

        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);
        getTopView();
        dialog = new SweetAlertDialog(this);
        // A missing "ID" extra closes the screen before the WebView is set up, so initdata never
        // builds a URL without an id.
        if (getIntent().getStringExtra("ID") != null ) {

        } else {
            finish();
            return;
        }
        // initWebView must run first because initdata calls loadUrl on mWebview.
        initWebView();
        initdata();
    }



    private void initWebView() {
        // JavaScript is enabled, and wide viewport with overview mode lets the page lay out at its
        // own width and scale to fit the screen; zooming is turned off entirely.
        mWebview = (WebView) ViewFindUtils.find(mDecorView,R.id.mWebview);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setBuiltInZoomControls(false);
        mWebview.getSettings().setSupportZoom(false);
        mWebview.setWebViewClient(new MyClient());
        mWebview.setWebChromeClient(new MyChromeClient());
    }

    private void initdata(){
        String Id = getIntent().getStringExtra("ID");
        // This loading dialog stays up until MyClient.onPageFinished dismisses it.
        dialog.setTitle("加载中");
        dialog.show();
        mapdata = JsonUtil.parseJsonObjectStrToMapObject(paperData);


            String path = url+Id;
            // Kept in the field because Shares and the paste-link option both reuse the exact
            // loaded URL.
            Path = path;
            mWebview.loadUrl(path);

    }

    /**
     * Sets up the shared header: a "返回" back label on the left, the right text button and its
     * container hidden, and the r_img icon shown.
     */
    public void getTopView() {
        right_ll =(LinearLayout)  ViewFindUtils.find(mDecorView,R.id.right_ll);
        left_ll = (LinearLayout)  ViewFindUtils.find(mDecorView,R.id.left_ll);
        rightbtn = (TextView)  ViewFindUtils.find(mDecorView,R.id.rightbtn);
        r_img = (ImageView) ViewFindUtils.find(mDecorView,R.id.r_img);
        leftbtn = (TextView)  ViewFindUtils.find(mDecorView,R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView,R.id.center_text);
        center_title.setText("");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.GONE);
        right_ll.setVisibility(View.GONE);
        r_img.setVisibility(View.VISIBLE);

    }


    /**
     * Builds a fresh popup on each call, slides it up from the bottom over the WebView, then dims
     * the activity window to 30% alpha; the popup's dismiss listener undoes the dimming.
     */
    public void rightmethod(View view) {
        initPopupWindow();
        window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        window.showAtLocation(mWebview, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp2);
    }

    public void leftmethod(View view) {
        finish();
    }

    /**
     * A new CommonPopupWindow is created on every call, so its views and click listeners are bound
     * again each time it opens.
     */
    private void initPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenH = dm.heightPixels;
        // The popup spans the full width and 55% of the screen height, truncated to an int; on a
        // 1920-pixel-high screen that is 1056 pixels.
        window = new CommonPopupWindow(hb_articleinfo_activity.this, R.layout.dialog_house_other_action, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenH*0.55)){
            @Override
            protected void initView() {
                // The layout also serves other screens, so rows about houses, owners, saving,
                // deleting and posters are hidden; the friend, moments, chat, paste-link and
                // cancel rows remain.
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
                view.findViewById(R.id.ll_share_haibao).setVisibility(View.GONE);
                view.findViewById(R.id.ll_yezhu).setVisibility(View.GONE);
                view.findViewById(R.id.ll_onlyMe).setVisibility(View.GONE);
                ll_share_friend = view.findViewById(R.id.ll_share_friend);
                ll_share_friend_circle = view.findViewById(R.id.ll_share_friend_circle);
                ll_share_chat = view.findViewById(R.id.ll_share_chat);
                ll_dismiss = view.findViewById(R.id.ll_dismiss);
                ll_paste_link = view.findViewById(R.id.ll_paste_link);
            }

            @Override
            protected void initEvent() {
                // Each option dismisses the popup before acting; false shares to a friend and
                // true, on the next option, to the timeline.
                ll_share_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                        Shares(false);
                    }
                });
                ll_share_friend_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                        Shares(true);
                    }
                });
                // The chat option only closes the popup.
                ll_share_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_paste_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                        // Copies Path, the full article URL, to the clipboard and confirms with a
                        // toast.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                        cmb.setText(Path);
                        T.showToast(hb_articleinfo_activity.this,"复制成功，可以发给朋友们了。");

                    }
                });
                ll_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                    }
                });
            }


            @Override
            protected void initWindow() {
                super.initWindow();
                // Runs on every dismissal, whether from an option, the cancel row or an outside
                // touch, restoring full alpha and clearing the dim flag that rightmethod set.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
        // Focusable plus outside-touchable lets taps outside the popup dismiss it, which also
        // triggers the restore listener.
        window.getPopupWindow().setFocusable(true);
        window.getPopupWindow().setOutsideTouchable(true);

    }


    /**
     * Timeline selects the share target: true from the moments option, false from the friend
     * option.
     */
    public void Shares(boolean Timeline){
        // The notices open this screen with the article's id alone, so paperData is empty and the
        // share describes the article by the title of its page.
        if (mapdata == null) {
            mapdata = new HashMap<>();
            mapdata.put("title", mWebview.getTitle());
            mapdata.put("content", mWebview.getTitle());
        }
        // The description is cut to 29 characters plus "……": a 40-character content gives its
        // first 29 characters and the ellipsis, while a 10-character one keeps all 10 and still
        // gains the ellipsis.
        String description=mapdata.get("content").toString();
        String cons =" ";
        if(description.length()>29){
            cons = mapdata.get("content").toString().substring(0,29)+"……";
        }else{
            cons = mapdata.get("content").toString()+"……";
        }
        final String finalCon = cons;
        // With a non-empty picture URL the share waits for Glide to fetch it as a Bitmap, showing
        // a "please wait" dialog that each callback cancels.
        if(mapdata.get("picture")!=null&&mapdata.get("picture").toString().length()>0){
            dialog.setTitle("请稍等");
            dialog.show();
            Glide.with(this).load(mapdata.get("picture").toString()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    dialog.cancel();
                    ShareInfo info = new ShareInfo();
                    info.setTitle(mapdata.get("title").toString());
                    info.setDescription(finalCon);
                    if (null != bitmap) {
                    } else {
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    }
                    // createScaledBitmap forces both sides to THUMB_SIZE, so non-square images are
                    // stretched rather than cropped; the true flag enables filtering while
                    // scaling.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    info.setThumb(thumbBmp);
                    info.setWebPageUrl(Path);
                    ShareUtil.shareWechet(info,Timeline);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    dialog.cancel();
                    ShareInfo info = new ShareInfo();
                    info.setTitle(mapdata.get("title").toString());
                    info.setDescription(finalCon);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    info.setThumb(thumbBmp);
                    info.setWebPageUrl(Path);
                    ShareUtil.shareWechet(info,Timeline);
                }
            });
        }else{
            // Without a picture the share is sent at once with the launcher icon, and the
            // description here is the full content, not the truncated finalCon.
            ShareInfo info = new ShareInfo();
            info.setTitle(mapdata.get("title").toString());
            info.setDescription(mapdata.get("content").toString());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            info.setThumb(thumbBmp);
            info.setWebPageUrl(Path);
            ShareUtil.shareWechet(info,Timeline);
        }

    }


    /**
     * Dismisses the loading dialog once a page finishes and keeps link navigation inside this
     * WebView.
     */
    private class MyClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dialog.dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Every callback defers to the default behaviour except the file chooser, which is claimed
     * without opening any picker.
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

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        }

        /**
         * Returning true tells the WebView the request has been taken, so no default chooser is
         * shown.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }


    }


}
