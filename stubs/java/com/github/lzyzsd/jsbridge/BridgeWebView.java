// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge, not served): a WebView with a
// two-way message channel. When a page finishes loading, it gets window.WebViewJavascriptBridge
// (registerHandler(name, fn(data, reply)), callHandler(name, data, fn(reply)); the document then
// receives the event WebViewJavascriptBridgeReady). Page calls reach the handlers registered here
// through the JavaScript interface "JsBridgeChannel"; callHandler sends to the page's handlers
// through evaluateJavascript; messages sent before the page is ready wait for it.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    /**
     * The page gets registerHandler and callHandler only; the library's bridge script also has
     * init and send.
     */
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},n=0;function s(d){return typeof d=='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb;}"
            + "JsBridgeChannel.send(name,data==null?'':s(data),id);},"
            + "_receive:function(m){if(m.responseId){var c=cbs[m.responseId];delete cbs[m.responseId];"
            + "if(c)c(m.responseData);return;}var h=hs[m.handlerName];if(!h){if(m.callbackId)"
            + "JsBridgeChannel.respond(m.callbackId,'');return;}h(m.data,function(r){if(m.callbackId)"
            + "JsBridgeChannel.respond(m.callbackId,r==null?'':s(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<JSONObject> pending = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private int sequence;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Channel(), "JsBridgeChannel");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Messages queue again while each new page loads; the library queues them only
                // until its first page finishes.
                if (pending == null) pending = new ArrayList<>();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(SCRIPT, null);
                List<JSONObject> waiting = pending;
                pending = null;
                if (waiting != null) for (JSONObject m : waiting) dispatch(m);
            }
        });
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    /**
     * No send method is offered here; the library also has send(data) and send(data, callback) for
     * the page's default handler.
     */
    public void callHandler(String name, String data, CallBackFunction callback) {
        JSONObject m = new JSONObject();
        try {
            m.put("handlerName", name).put("data", data);
            if (callback != null) {
                String id = "java_" + (++sequence);
                callbacks.put(id, callback);
                m.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        dispatch(m);
    }

    private void dispatch(JSONObject message) {
        if (pending != null) pending.add(message);
        else evaluateJavascript("WebViewJavascriptBridge._receive(" + message + ");", null);
    }

    /** The page's side of the channel; its calls arrive off the main thread and are moved onto it. */
    private class Channel {
        @JavascriptInterface
        public void send(final String name, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler h = handlers.get(name);
                    (h != null ? h : defaultHandler).handler(data, callbackId == null || callbackId.isEmpty() ? null : new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            try {
                                dispatch(new JSONObject().put("responseId", callbackId).put("responseData", reply));
                            } catch (JSONException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction cb = callbacks.remove(callbackId);
                    if (cb != null) cb.onCallBack(data);
                }
            });
        }
    }
}
