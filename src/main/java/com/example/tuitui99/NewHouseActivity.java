/*
 * Opens the portal start page in an in-app WebView, signed in through cookies copied from saved
 * preferences. onCreate binds the views, takes the start URL and a ServiceCheck from the
 * application, wires both back controls and calls initWebView, which configures the page, seeds
 * cookies for the start URL and loads it. The client keeps navigation inside the view, hands tel:
 * and sms: links to the system, and seeds cookies again before loading a page on the start page's
 * site.
 */
package com.example.tuitui99;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The new-house agency pages of the portal (MyAppData.userindex), opened with the user's portal cookies.
 */
public class NewHouseActivity extends AppCompatActivity {
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_text_container)
    LinearLayout centerTextContainer;
    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.leftbtn)
    TextView leftbtn;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.t_left)
    LinearLayout tLeft;
    @BindView(R.id.t_right)
    LinearLayout tRight;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.oa_back)
    ImageView oaBack;
    @BindView(R.id.erroinfo)
    TextView erroinfo;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    private ServiceCheck network;
    private String userindex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_new_house);
        ButterKnife.bind(this);
        MyAppData myApp = (MyAppData) getApplication();
        MyAppData.getInstance().addActivity(this);
        network = myApp.getServiceCheck();
        // Falls back to a local ServiceCheck so setCookieData has an object to read UID from.
        if (network == null) {
            network = new ServiceCheck(this);
        }
        userindex = myApp.userindex;
        // Steps back through the page history first and closes the activity only when there is no
        // history left; the title-bar area and the back icon share this handler.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        };
        tLeft.setOnClickListener(back);
        oaBack.setOnClickListener(back);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.startsWith("sms:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    String host = Uri.parse(url).getHost(), home = Uri.parse(userindex).getHost();
                    // The login cookies go to the start page's site only: its host or a sibling host.
                    if (host != null && home != null && ("." + host).toLowerCase().endsWith("." + home.substring(home.indexOf('.') + 1).toLowerCase())) {
                        setCookieData(url);
                    }
                    view.loadUrl(url);
                }
                // Returning true for every URL stops the WebView from navigating by itself, so
                // every URL other than tel: and sms: is loaded through the branch above and
                // loadUrl.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                centerText.setText(view.getTitle());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a failed main page
                // shows the error text.
                if (request.isForMainFrame()) {
                    erroinfo.setVisibility(View.VISIBLE);
                }
            }
        });
        // Cookies are set before the first loadUrl so that the initial request already carries
        // them.
        setCookieData(userindex);
        webview.loadUrl(userindex);
    }

    /** The portal login cookies (oioD, oioCity, oioRnd) and the user id, for the page's host. */
    private void setCookieData(String url) {
        // The saved value is a cookie header such as a=1; b=2. Each part is trimmed and split at
        // its first '=', so a value that itself holds '=' stays whole. An empty saved string
        // yields one empty part, which is skipped.
        String[] cookies = ((String) SharedPreferencesUtils.getParam(this, "Cookie", "")).split(";");
        for (String cookie : cookies) {
            String[] kv = cookie.trim().split("=", 2);
            if (kv.length == 2 && kv[0].startsWith("oio")) {
                CookieManager.getInstance().setCookie(url, kv[0] + "=" + kv[1]);
            }
        }
        // These two cookies are added for every URL passed in, besides the copied ones; flush
        // writes the cookie store to disk before the page loads.
        CookieManager.getInstance().setCookie(url, "wxuid=" + network.UID);
        CookieManager.getInstance().setCookie(url, "wdapp=1");
        CookieManager.getInstance().flush();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same rule as the title-bar back control.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
