/*
 * Builds the two request shapes the web API accepts. pdata wraps the caller's fields with a
 * SERVICE_VAR map that holds the service, the action and the stored user's City, checkSum and UID.
 * toData turns that map into a Key/Datas pair: a fresh 8-character key goes through
 * RSAUtils.encryptPublic, and the JSON payload is encrypted by config_DESCoder under that key.
 * postData returns the pair for form posts, postBodyData wraps it as text/plain parts, and
 * postBodyFile builds the matching image part.
 */
package com.example.tuituivr.web;

import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.RSAUtils;
import com.example.tuituivr.config.config_DESCoder;
import com.mob.tools.utils.DeviceHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Api {
    public static final String copypano = "copypano";
    public static final String copypano_getweb = "getweb";

    public static final String baseUrl = "http://bj.panorama.example/mobile/vrapp/?app.html";


    /**
     * Sends the file under form field "img" with its own file name and an image/jpg type, whatever
     * the file actually contains.
     */
    public static MultipartBody.Part postBodyFile(String path){
        File file = new File(path);
        RequestBody fileRequestBody1 = RequestBody.create(MediaType.parse("image/jpg"), file);
        return MultipartBody.Part.createFormData("img", file.getName(), fileRequestBody1);
    }

    public static Map<String, Object> postData(String SERVICE ,String ACTION,Map<String, Object> requestData){
        return toData(pdata(SERVICE,ACTION, requestData));
    }
    public static Map<String, RequestBody> postBodyData(String SERVICE ,String ACTION,Map<String, Object> requestData){
        return toBodyData(pdata(SERVICE,ACTION, requestData));
    }
    private static Map<String, Object> pdata(String SERVICE ,String ACTION,Map<String, Object> requestData){

        Map<String, Object> map = new HashMap<String, Object>();
        Object userinfo = SharedPreferencesUtils.getParam(DeviceHelper.getApplication(), "tuituivr_userinfo", "");

        // With no stored record, or one that does not parse to a map, the returned map is empty
        // and requestData is not copied in either.
        if(userinfo!=null && userinfo.toString().length()>0){
            Map<String,Object> user = JsonUtil.parseJsonObjectStrToMapObject(userinfo.toString());
                if(user!=null){
                    map.putAll(requestData);
                    Map<String,Object> sev = new HashMap<String, Object>();
                    sev.put("SERVICE",SERVICE);
                    sev.put("City",user.get("City"));
                    sev.put("checkSum",user.get("checkSum"));
                    sev.put("UID",user.get("UID"));
                    sev.put("ACTION",ACTION);
                    sev.put("EType","1");

                    map.put("SERVICE_VAR",sev);
                }
        }
        return map;
    }
    private static Map<String,Object> toData(Map<String, Object> map){
        Map<String, Object> sendData = new HashMap<String, Object>();
        // A key whose length is not 8 is retried once; if the second try also fails, an empty map
        // is returned with no Key or Datas.
        String Key = config_DESCoder.getCharAndNumr(8);

        if(Key.length() != 8)
            Key = config_DESCoder.getCharAndNumr(8);

        if(Key.length() != 8)
            return sendData;

        String sendKey = null;
        try {
            // If this throws, sendKey stays null and is still put under "Key".
            sendKey = RSAUtils.encryptPublic(DeviceHelper.getApplication(),Key);
        } catch (Exception e) {
            e.printStackTrace();

        }

        String sendJsonData = JsonUtil.parseMapToJsonObjectStrBase(map);
        String sendData1 = null;
        try {
            synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                // SafetyKEY is static shared state, so setting it and encrypting happen inside one
                // synchronized block, and another caller holding the same lock cannot swap the key
                // between the two steps.
                config_DESCoder.SafetyKEY = Key;
                sendData1 =config_DESCoder.encrypt(sendJsonData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendData.put("Key",sendKey);
        sendData.put("Datas",sendData1);
        return sendData;
    }
    private static  Map<String,RequestBody> toBodyData(Map<String, Object> map){
        Map<String,Object> data = toData(map);

        Map<String,RequestBody> Body = new HashMap<String, RequestBody>();
        // Each value becomes a plain-text part so it can travel beside the file part in a
        // multipart upload.
        Body.put("Key",toRequestBody(data.get("Key").toString()));
        Body.put("Datas",toRequestBody(data.get("Datas").toString()));
        return Body;
    }

    //将String转换成RequestBody类型
    private static RequestBody toRequestBody(String value){
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

}
