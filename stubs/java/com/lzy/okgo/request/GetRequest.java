// Stand-in for the OkGo 3.x HTTP library (not served): a GET request; the form fields go into the query.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(Callback<T> callback) {
        return builder(urlWithParams()).get().build();
    }
}
