package com.example.tuituivr.receiver;

import android.app.Activity;
import android.content.SharedPreferences;

import com.example.tuituivr.config.DeviceInfo;
import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.web.ServiceCheck;

import java.util.Map;

public class Utils {

    /**
     * Posts this phone's device info for the signed-in user on a worker thread; on success stores
     * userId under the UID and sets the per-UID flag in "tuitui_data".
     */
    public static void upDevices(final ServiceCheck network, final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = activity.getSharedPreferences("tuitui_data", Activity.MODE_PRIVATE);
                Map<String, Object> PostDate = JsonUtil.parseJsonObjectStrToMapObject(DeviceInfo.getDevices(activity, network));
                int b = network.UpPublicData("User", "Devices", PostDate);
                if (b == 1) {
                    sp.edit().putString(String.valueOf(network.UID), network.userId).commit();
                    sp.edit().putBoolean("Devices" + String.valueOf(network.UID), true).commit();
                }
            }
        }).start();
    }
}
