/*
 * Fetches an access token from the WeChat API, then posts a page path carrying the house id to the
 * code-image endpoint, and hands the image back as Base64 JPEG text. getQRBase64 is the only
 * public entry, and it chains getWxToken into getQR so the token request always finishes first.
 * Every failure on the way reaches the caller as an empty string through the same success method:
 * a network error, a bad status, a missing token or a non-image reply. All callbacks fire on
 * OkHttp background threads, so callers must move to the UI thread before touching views.
 */
package com.example.hb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class housebaby_action {

    /**
     * Receives either Base64 image text or an empty string; the empty string is the only failure
     * signal.
     */
    public interface getQRBase64CallTask{
        void success(String base64);
    }

    public static void getQRBase64(String houseid,getQRBase64CallTask callTask){
        getWxToken(new getWxToken() {
            @Override
            public void success(String token) {
                // getWxToken passes an empty string on every error, so the image request is
                // skipped and the caller gets the same empty result.
                if (token.isEmpty()) {
                    callTask.success("");
                    return;
                }
                getQR(token, houseid, new getQR() {
                    @Override
                    public void success(String base64) {
                        callTask.success(base64);
                    }
                });
            }
        });
    }

    public interface getQR{
        void success(String base64);
    }
    private static void getQR(String token,String houseId,getQR callBack){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject obj = new JSONObject();
        try {
            // The house id is appended to the query as it is, so for id 42 the path ends in
            // hid=42.
            obj.put("path","pages/housedetail/housedetail?hid="+houseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(JSON,String.valueOf(obj));
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/wxa/getwxacode?access_token="+token)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.success("");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    MediaType type = body.contentType();
                    // The endpoint can answer with a non-image body, so only a content type whose
                    // top-level part is image is decoded (image/jpeg gives type() "image");
                    // anything else, including no content type, yields an empty string.
                    if(type != null && type.type().equals("image")){
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        String base64 = bitmaptoString(bitmap);
                        callBack.success(base64);
                    } else {
                        callBack.success("");
                    }
                }
            }
        });

    }


    private static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is re-encoded as JPEG at quality 100 whatever format arrived, so any
        // transparency is dropped.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        // NO_WRAP keeps the output on one line with no newline characters.
        return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
    }

    public interface getWxToken{
        void success(String accessToken);
    }

    private static void getWxToken(getWxToken callBack){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=YOUR_APP_ID&secret=YOUR_APP_SECRET")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callBack.success("");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody in = response.body()) {
                    // A 2xx reply whose JSON lacks access_token makes getString throw, which also
                    // ends in the empty-string branch.
                    if (response.isSuccessful()) {
                        String json = in.string();
                        JSONObject obj;
                        try {
                            obj = new JSONObject(json);
                            String token = obj.getString("access_token");
                            callBack.success(token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.success("");
                        }
                    } else {
                        callBack.success("");
                    }
                }
            }
        });
    }

}
