/*
 * Builds one shared Retrofit lazily and hands out API interface proxies from it. The client has a
 * 30 s connect timeout and 60 s read and write timeouts. Every response body is decoded through
 * UserResponseConverter.
 */
package com.example.tuituivr.web;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One Retrofit for the VR API (ApiService posts to Api.baseUrl); replies are decoded by
 * UserResponseConverter.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(okhttp3.HttpUrl.get(Api.baseUrl).resolve("/"))
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Returns a converter for every target type and never null, so Retrofit
                        // never asks a later factory. The actual type is passed in, although the
                        // generic is Object.
                        return new UserResponseConverter<Object>(type);
                    }
                })
                .build();
    }

    /**
     * synchronized, so threads that race on the first call still build only one client and one
     * Retrofit.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) instance = new RetrofitUtils();
        return instance;
    }

    public <T> T getApiService(Class<T> service) {
        // Each call creates a new proxy, but all proxies share this Retrofit and its OkHttpClient.
        return retrofit.create(service);
    }
}
