/*
 * Retrofit interface whose two calls POST to Api.baseUrl and read the reply as a string map:
 * request sends the Key/Datas map from Api.postData form-encoded, and upload sends
 * Api.postBodyData parts plus the image part from Api.postBodyFile.
 */
package com.example.tuituivr.web;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    @FormUrlEncoded
    @POST(Api.baseUrl)
    Call<Map<String,String>> request(@FieldMap Map<String, Object> params);

    @Multipart
    @POST(Api.baseUrl)
    Call<Map<String,String>> upload(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

}
