/*
 * Shows a web page full screen and lets the user share it to WeChat. The page URL arrives in the
 * "userindex" intent extra. It is loaded into a WebView after the WebView settings have been
 * applied. The header's left area closes the screen, and the right button starts a share. To
 * share, the code reads the page's global shareData object through evaluateJavascript. It then
 * offers a two-item dialog whose choice picks the WeChat chat or Moments platform for a
 * webpage-type ShareSDK share.
 */
package com.example.hb;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class hb_TXWebView extends AppCompatActivity {
    /**
     * Page URL, read once in onCreate from the "userindex" extra and passed unchanged to loadUrl.
     */
    private String userindex;
    private WebView webview;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_txweb_view);
        getSupportActionBar().hide();
        userindex = getIntent().getStringExtra("userindex");
        webview = (WebView) findViewById(R.id.hb_webview);
        // Settings must be applied before loadUrl so the first load already runs with JavaScript
        // and DOM storage, which the shareData lookup in sharevr relies on.
        initWebViewSettings();
        webview.loadUrl(userindex);
        // A plain WebChromeClient gives the WebView a chrome client for page-level callbacks such
        // as JavaScript dialogs.
        webview.setWebChromeClient(new WebChromeClient());
        // The back area finishes the activity directly instead of stepping back through the
        // WebView's page history.
        findViewById(R.id.left_ll).setOnClickListener(clickListener -> finish());
        TextView rightbtn = findViewById(R.id.rightbtn);
        rightbtn.setText("分享");
        rightbtn.setOnClickListener(v -> {
            sharevr();
        });
        TextView center_text = findViewById(R.id.center_text);
        center_text.setVisibility(View.VISIBLE);
        center_text.setText("全景");
    }

    /**
     * Share data comes from the page itself, so nothing is shown unless the page defines shareData
     * as an object with title, link, imgUrl and desc strings.
     */
    private void sharevr() {
        // Item order is the contract with onItemClick: position 0 sends to a WeChat chat, position
        // 1 to Moments.
        final String[] item = new String[]{"发送给好友", "分享到朋友圈",};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, item);
        String code = "javascript:" + "shareData;";
        // The callback receives the expression result JSON-encoded; an undefined shareData arrives
        // as the string "null", which JSONObject rejects, so the exception is only printed and no
        // dialog appears.
        webview.evaluateJavascript(code, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String webmessage) {
                try {
                    JSONObject jsonObject = new JSONObject(webmessage);
                    // getString throws if a key is absent, so all four fields are required before
                    // the dialog is built.
                    String title = jsonObject.getString("title");
                    String link = jsonObject.getString("link");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String desc = jsonObject.getString("desc");
                    DialogPlus dialog = DialogPlus.newDialog(hb_TXWebView.this)
                            .setAdapter(adapter)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    // Any position other than 0 or 1 does nothing.
                                    if (position == 0) {
                                        wechatShareUrl(Wechat.NAME, link, title, imgUrl, desc);
                                    } else if (position == 1) {
                                        wechatShareUrl(WechatMoments.NAME, link, title, imgUrl, desc);
                                    }
                                }
                            }).setExpanded(false).create();
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //微信分享
    private void wechatShareUrl(String pname, String url, String title, String imgpath, String content) {
        Platform.ShareParams sp = null;
        Platform plat = ShareSDK.getPlatform(pname);
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(imgpath);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        plat.share(sp);
    }

    private void initWebViewSettings() {
        WebSettings settings = webview.getSettings();
        // 是都支持离线缓存
        settings.setAppCacheEnabled(true);
        // Cache mode LOAD_NO_CACHE makes page loads go to the network rather than the HTTP cache,
        // regardless of the app-cache flag above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 是否支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 是否支持window.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是都支持文件访问
        settings.setAllowFileAccess(true);
        // 是否支持dom存储
        settings.setDomStorageEnabled(true);
        // 是否支持数据库存储
        settings.setDatabaseEnabled(true);
        // 设置定位数据库存储路径
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        // 是否启用定位
        settings.setGeolocationEnabled(true);

        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP subresources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

}
