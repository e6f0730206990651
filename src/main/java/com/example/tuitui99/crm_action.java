/*
 * Static helpers for the CRM phone-task screens. haveNewCallTask chains two requests: getoaid
 * looks up an OA id for the user through OkGo, then getNowTaskData posts a PhoneTask request
 * through OkHttp, and the returned task IDs are compared with IDs saved in SharedPreferences. Both
 * preference values are comma-delimited ID strings: "phonetasks" holds the IDs found new in the
 * latest check, and "phonetaskID" holds the IDs already read. setReadPhoneTask appends the first
 * to the second, so it only has an effect after haveNewCallTask has stored a batch. bindUidClient
 * posts a push-ID binding request and reports success or failure through bindUidCallTask.
 */
package com.example.tuitui99;

import android.util.Log;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.utils.AppInfo;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.example.tuitui99.webservice.ServiceCheck;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sobot.chat.utils.MD5Util;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class crm_action {

    /**
     * 将当前云客任务ID记为已读
     *
     */
    public static void setReadPhoneTask() {
        // Example: read IDs ",12," plus last batch ",15," become ",12,,15,"; the empty slot does
        // no harm because lookups search for ",15," with both commas.
        String phonetask = SharedPreferencesUtils.getParam(MyAppData.getInstance(), "phonetaskID", "").toString() + SharedPreferencesUtils.getParam(MyAppData.getInstance(), "phonetasks", "").toString();
        SharedPreferencesUtils.setParam(MyAppData.getInstance(), "phonetaskID", phonetask);
    }

    /**
     * The caller's success is only reached when both requests answer and ret equals "9"; it then
     * runs on an OkHttp background thread, not the UI thread.
     */
    public static void haveNewCallTask(ServiceCheck network, haveNewCallTask haveNewCallTask) {
        getoaid(network, new getOAIDCallBack() {
            @Override
            public void success(String oauid) {
                getNowTaskData(network, oauid, new getTaskCallTask() {
                    @Override
                    public void success(String phoneData) {

                        Log.e("--------", "success: " + phoneData);
                        try {
                            JSONObject dataJson = new JSONObject(phoneData);
                            boolean isRte = false;
                            // Only a ret value of "9" is handled; any other value leaves
                            // haveNewCallTask without a call.
                            if (dataJson.get("ret").toString().equals("9")) {
                                //检查是否有新任务
                                JSONArray tasks = dataJson.getJSONArray("con");
                                StringBuilder sBuffer = new StringBuilder();
                                String savedTaskIds = SharedPreferencesUtils.getParam(MyAppData.getInstance(), "phonetaskID", "").toString();
                                for (int i = 0; i < tasks.length(); i++) {

                                    // Wrapping the ID in commas prevents partial matches: ID 2 is
                                    // not found inside ",12," because ",2," does not occur in it.
                                    if (!savedTaskIds.contains("," + tasks.getJSONObject(i).get("ID") + ",")) {
                                        isRte = true;
                                        sBuffer.append(",").append(tasks.getJSONObject(i).get("ID"));
                                    }
                                }
                                //保存云客任务ID
                                SharedPreferencesUtils.setParam(MyAppData.getInstance(), "phonetasks", sBuffer + ",");
                                haveNewCallTask.success(isRte);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

    }

    /**
     * Builds a JSON body whose "Datas" value is itself a JSON string, so the server receives the
     * inner object encoded as text.
     */
    private static void getNowTaskData(ServiceCheck network, String oauid, getTaskCallTask getTaskCallTask) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject objects = new JSONObject();
        try {
            JSONObject serviceVar = new JSONObject();
            serviceVar.put("SERVICE", "PhoneTask");
            serviceVar.put("ACTION", "GetPhoneTaskV2");
            serviceVar.put("City", network.city);
            // UID + city joins as a string, for example 123 and "bj" give "123bj"; that string is
            // hashed, a fixed suffix is appended, and the result is hashed again.
            serviceVar.put("checkSum", MD5Util.encode(MD5Util.encode(network.UID + network.city) + "YOUR_CHECKSUM_SALT"));
            serviceVar.put("UID", String.valueOf(network.UID));
            serviceVar.put("OAUID", oauid);
            JSONObject datas = new JSONObject();
            datas.put("SERVICE_VAR", serviceVar);
            datas.put("state", "0");
            objects.put("Datas", datas.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        // String.valueOf on a JSONObject yields its JSON text.
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(objects));
        Request requests = new Request.Builder()
                .url("https://bj.homesvc.example/mobileV2/?appcrm.html")
                .post(requestBody)
                .build();
        Call callBackBody = okHttpClient.newCall(requests);
        callBackBody.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call passes an empty string; the caller's new JSONObject("") then
                // throws a JSONException, which it catches.
                getTaskCallTask.success("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response body after body.string() reads it in
                // full; this runs on an OkHttp background thread.
                try (ResponseBody body = response.body()) {
                    getTaskCallTask.success(body.string());
                }
            }
        });
    }

    /**
     * Receives the OA id that getoaid fetched.
     */
    public interface getOAIDCallBack {
        void success(String oauid);
    }

    private static void getoaid(ServiceCheck network, getOAIDCallBack callBack) {
        // Nothing is requested unless UID is positive and city is non-empty.
        if (network.UID > 0 && network.city != null && network.city.length() > 0) {
            // OkGo delivers onSuccess on the main thread, so getNowTaskData is started from there.
            OkGo.<String>post("http://oa.homesvc.example/api.php?m=openholographic&openkey=YOUR_OPEN_KEY&a=getOaId")
                    .params("uid", network.UID)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            Map<String, Object> map = JsonUtil.parseJsonObjectStrToMap(response.body());
                            // A reply that cannot be parsed or has no "data" field stops the chain
                            // here.
                            if (map == null || map.get("data") == null) {
                                return;
                            }
                            // The id is stored on the shared ServiceCheck, where
                            // tui_SetMealActivity reads it as OAID, and is passed on only when it
                            // is non-empty.
                            network.OAID = map.get("data").toString();
                            if (!network.OAID.equals("")) {
                                callBack.success(map.get("data").toString());
                            }
                        }
                    });
        }
    }

    public interface getTaskCallTask {
        void success(String phoneData);
    }

    public interface haveNewCallTask {
        void success(boolean rte);
    }

    /**
     * Sends the push ID and client_id for this user together with the app's version code and name;
     * the outcome comes back through bindCallTask on an OkHttp thread.
     */
    public static void bindUidClient(ServiceCheck network, String OAID, String client_id, bindUidCallTask bindCallTask) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        JSONObject objects = new JSONObject();
        try {
            JSONObject serviceVar = new JSONObject();
            serviceVar.put("SERVICE", "PHouse");
            serviceVar.put("ACTION", "SavePushID");
            serviceVar.put("City", network.city);
            serviceVar.put("checkSum", MD5Util.encode(MD5Util.encode(network.UID + network.city) + "CHECKSUM_SALT_PLACEHOLDER"));
            serviceVar.put("UID", String.valueOf(network.UID));
            serviceVar.put("isYF", "0");
            serviceVar.put("AppCode", AppInfo.getVersionCode(MyAppData.getInstance()));
            serviceVar.put("AppCodeName", AppInfo.getVersionName(MyAppData.getInstance()));
            serviceVar.put("EType", "1");
            JSONObject datas = new JSONObject();
            datas.put("SERVICE_VAR", serviceVar);
            datas.put("UserPushID", OAID);
            datas.put("UserType", "JG");
            datas.put("client_id", client_id);
            objects.put("Datas", datas.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            bindCallTask.filed("json 解析错误");
        }

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(mediaType, String.valueOf(objects));
        Request requests = new Request.Builder()
                .url("https://bj.homesvc.example/mobileV2/?apph5.html")
                .post(requestBody)
                .build();
        Call callBackBody = okHttpClient.newCall(requests);
        callBackBody.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                bindCallTask.filed("网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status skips parsing, leaving map null so it is reported as a
                    // failure below.
                    Map<String, Object> map = response.isSuccessful() ? JsonUtil.parseJsonObjectStrToMap(body.string()) : null;
                    // String.valueOf accepts ret whether the parser returned it as the number 9 or
                    // the string "9".
                    if (map == null || !"9".equals(String.valueOf(map.get("ret")))) {
                        bindCallTask.filed("网络请求失败");
                        return;
                    }
                    bindCallTask.success("");
                }
            }
        });
    }

    /**
     * Result callback for bindUidClient; success is always passed an empty string.
     */
    public interface bindUidCallTask {
        void success(String cgjg);

        void filed(String errMsg);
    }
}
