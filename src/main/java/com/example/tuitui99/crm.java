/*
 * Hosts a Tencent X5 WebView that loads the URL held in the application's userindex. Once each
 * page finishes, it runs a script that copies the launching intent's extras into localStorage.
 * tel: and sms: links go to the system apps, and every other link stays inside the WebView. A
 * main-frame load error swaps the WebView for H5NoNetView, whose refresh callback swaps it back
 * and reloads. The back key walks the WebView history before it reaches the activity.
 */
package com.example.tuitui99;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.databinding.ActivityCrmBinding;
import com.example.tuitui99.dialog.H5NoNetView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

/**
 * The cloud-call CRM: the qxcrm asset page given in MyAppData.userindex. The caller's extras UID, City, OAUID
 * and Source are put into the page's localStorage under those names once it has loaded.
 */
public class crm extends AppCompatActivity {
    /**
     * Each key is read as a string extra and written to localStorage under the same name, so page
     * code must use these exact spellings.
     */
    private static final String[] EXTRAS = {"UID", "City", "OAUID", "Source"};
    private ActivityCrmBinding binding;
    private String userindex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        binding = ActivityCrmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyAppData.getInstance().addActivity(this);
        // The cast assumes the application class is MyAppData. The URL is read once here, before
        // initWebView loads it.
        userindex = ((MyAppData) getApplication()).userindex;
        binding.nonetview.setRefreshListener(new H5NoNetView.HtmlReloadListener() {
            @Override
            public void triggerRefresh() {
                // onReceivedError hid the WebView, so it must be shown again and the error views
                // hidden before reloading, or the reloaded page would stay behind them.
                binding.nonetview.setVisibility(View.GONE);
                binding.erroinfo.setVisibility(View.GONE);
                binding.webview.setVisibility(View.VISIBLE);
                binding.webview.reload();
            }
        });
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = binding.webview.getSettings();
        // JavaScript must be on for the localStorage script, DOM storage for localStorage itself,
        // and file access for a page loaded from a file URL. LOAD_NO_CACHE fetches every resource
        // afresh on each load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: only opens the dialer with the number filled in; nothing is dialled.
                // Returning true in every branch means the WebView never navigates on its own,
                // even for URLs passed back through loadUrl.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.startsWith("sms:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressbar.setVisibility(View.GONE);
                // Runs after every finished load, including reloads and links followed inside the
                // view, so the extras are written again each time.
                view.evaluateJavascript(extrasScript(), null);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images or scripts are ignored; only a failure of the main document
                // shows the error view.
                if (request.isForMainFrame()) {
                    binding.erroinfo.setVisibility(View.VISIBLE);
                    binding.nonetview.setVisibility(View.VISIBLE);
                    binding.webview.setVisibility(View.GONE);
                }
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                binding.progressbar.setProgress(newProgress);
            }
        });
        binding.webview.loadUrl(userindex);
    }

    /** javascript that stores the caller's extras in the page's localStorage. */
    String extrasScript() {
        // Example: with UID "42" and no other extras the result is
        // javascript:localStorage.setItem('UID',"42"); JSONObject.quote wraps and escapes the
        // value, so quotes or backslashes in it cannot end the string early. Absent extras are
        // skipped, which leaves any value already stored in place.
        StringBuilder js = new StringBuilder("javascript:");
        for (String key : EXTRAS) {
            String value = getIntent().getStringExtra(key);
            if (value != null) {
                js.append("localStorage.setItem('").append(key).append("',").append(JSONObject.quote(value)).append(");");
            }
        }
        return js.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Goes back in web history while there is any; only when none is left does the key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webview.canGoBack()) {
            binding.webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
