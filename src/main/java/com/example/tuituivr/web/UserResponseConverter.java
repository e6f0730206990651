/*
 * Turns an encrypted Retrofit response body into a map of ret, toast and con strings, returned as
 * T. The body JSON carries Key, which RSAUtils decrypts into the DES key used to decrypt Con. The
 * decrypted JSON supplies the three values. Any failure keeps the defaults: ret "0", toast "请求失败"
 * and an empty con.
 */
package com.example.tuituivr.web;

import android.content.Intent;
import android.util.Log;

import com.example.tuituivr.config.RSAUtils;
import com.example.tuituivr.config.config_DESCoder;
import com.mob.tools.utils.DeviceHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class UserResponseConverter<T> implements Converter<ResponseBody, T > {
    private Type type;

    public UserResponseConverter(Type type) {
        this.type = type;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {

        Map<String, String> maps = new HashMap<>();
        maps.put("ret", "0");
        maps.put("toast", "请求失败");
        maps.put("con", "");


        // string() reads the whole body once; the raw text is kept so it can be logged on failure.
        String responseBody = value.string();
        try {
            JSONObject responseBodyCon = new JSONObject(responseBody);
            String key = responseBodyCon.getString("Key");
            String Con = responseBodyCon.getString("Con");

            String SafetyKEY = RSAUtils.decryptPublic(DeviceHelper.getApplication(), key);
            //设置解码秘钥
            synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                config_DESCoder.SafetyKEY = SafetyKEY;
                Con = config_DESCoder.decrypt(Con);
            }

            JSONObject ret_data = new JSONObject(Con);
            // If a later field is missing, the exception leaves the earlier ones already
            // overwritten, for example the server's ret with the default toast.
            maps.put("ret", ret_data.getString("ret"));
            maps.put("toast", ret_data.getString("toast"));
            maps.put("con", ret_data.getString("con"));

            // A ret of "2" also broadcasts GET_FAIL with erroCode 2 through the application, and
            // the map is still returned.
            if (maps.get("ret").toString().equals("2")) {
                Intent it = new Intent();
                it.putExtra("erroCode", Integer.parseInt(maps.get("ret")));
                it.setAction("GET_FAIL");
                DeviceHelper.getApplication().sendBroadcast(it);
            }

            Log.e("----", "responseBodyCon: " + Con);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("----", "responseBody: " + responseBody);

        }

        // This cast is unchecked, so the caller's T must accept a Map<String, String>.
        return (T)maps;
    }
}
