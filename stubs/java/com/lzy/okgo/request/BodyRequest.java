// Stand-in for the OkGo 3.x HTTP library (not served): a request with a body: an url-encoded form,
// a multipart form (isMultipart or any file), or a JSON text (upJson; the form fields then go into
// the query).
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Here upJson also puts the form fields into the url's query, while OkGo's upJson leaves them out
 * unless isSpliceUrl(true) is set.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private boolean multipart;
    private String json;

    protected BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        multipart = isMultipart;
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return (R) this;
    }

    protected abstract String method();

    @Override
    protected okhttp3.Request buildRequest(final Callback<T> callback) {
        if (json != null)
            return builder(urlWithParams()).method(method(), RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)).build();
        RequestBody body;
        if (!params.fileParamsMap.isEmpty() || multipart && !params.urlParamsMap.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) b.addFormDataPart(e.getKey(), v);
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet())
                for (File f : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.get(type == null ? "application/octet-stream" : type), f));
                }
            body = b.build();
        } else {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet())
                for (String v : e.getValue()) b.add(e.getKey(), v);
            body = b.build();
        }
        if (callback != null) body = counting(body, callback);
        return builder(url).method(method(), body).build();
    }

    private RequestBody counting(final RequestBody body, final Callback<T> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written;
                    long lastReport;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long now = System.currentTimeMillis();
                        if (written == total || now - lastReport >= 300) {
                            lastReport = now;
                            progress(callback, written, total);
                        }
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }
}
