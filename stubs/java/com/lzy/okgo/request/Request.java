// Stand-in for the OkGo 3.x HTTP library (not served): the common request builder; execute(Callback)
// sends asynchronously through okhttp3, execute() sends synchronously.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** The url with the form fields added to its query. */
    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        return b.build().toString();
    }

    protected abstract okhttp3.Request buildRequest(Callback<T> callback);

    protected okhttp3.Request.Builder builder(String url) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet())
            try {
                b.header(e.getKey(), e.getValue());
            } catch (IllegalArgumentException refused) { // a header okhttp refuses (a line break in its value) is dropped
            }
        return b;
    }

    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest(null)).execute();
    }

    public void execute(final Callback<T> callback) {
        final okhttp3.Request request;
        try {
            request = buildRequest(callback);
        } catch (RuntimeException e) {
            post(callback, new Response<T>(null, -1, e), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is not retried here, while OkGo by default retries a failed call
                // up to three times before reporting the error.
                if (!call.isCanceled()) post(callback, new Response<T>(null, -1, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Here any code outside 2xx goes to onError, while OkGo reports only 404 and
                    // codes of 500 and above as errors and converts the body of any other code.
                    if (!raw.isSuccessful()) {
                        post(callback, new Response<T>(null, raw.code(), new IOException("HTTP " + raw.code() + " " + raw.message())), false);
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    post(callback, new Response<>(body, raw.code(), null), true);
                } catch (Throwable t) {
                    post(callback, new Response<T>(null, raw.code(), t), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void post(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }

    protected void progress(final Callback<T> callback, long current, long total) {
        final Progress p = new Progress();
        p.fraction = total > 0 ? current * 1f / total : 0;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.uploadProgress(p);
            }
        });
    }
}
