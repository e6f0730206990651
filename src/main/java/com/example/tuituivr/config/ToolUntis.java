package com.example.tuituivr.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The THETA camera as seen through Wi-Fi: the phone joins the camera's own network, whose SSID is
 * "THETA" + the camera's serial (+ ".OSC" on models driven over HTTP).
 */
public class ToolUntis {

    private static String ssid(Activity activity) {
        return new WifiUtils(activity).getWifiName().replace("\"", "");
    }

    public static boolean isWifiConnect(Activity activity) {
        return new WifiUtils(activity).isWifiConnected(activity);
    }

    /** Joined to a camera's Wi-Fi. */
    public static boolean isConnectDevices(Activity activity) {
        return isWifiConnect(activity) && ssid(activity).startsWith("THETA");
    }

    /** "S" for cameras driven over HTTP (".OSC" networks), "N" for those driven over PTP/IP. */
    public static String getDevicesGenerations(Activity activity) {
        return ssid(activity).toUpperCase().endsWith(".OSC") ? "S" : "N";
    }

    /**
     * The serial of the joined camera, which prefixes the names of its photos here; the last
     * camera's when none is joined.
     */
    public static String getDeviceId(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("tuitui_data", Context.MODE_PRIVATE);
        if (isConnectDevices(activity)) {
            String id = ssid(activity).substring("THETA".length()).replaceAll("(?i)\\.OSC$", "");
            sp.edit().putString("device_id", id).apply();
            return id;
        }
        return sp.getString("device_id", "");
    }

    /** The phone knows a camera network (saved or in range). */
    public static boolean hasDeviceWifi(Activity activity) {
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            List<WifiConfiguration> configs = wm.getConfiguredNetworks();
            for (int i = 0; configs != null && i < configs.size(); i++) {
                if (String.valueOf(configs.get(i).SSID).replace("\"", "").startsWith("THETA")) return true;
            }
            List<ScanResult> results = wm.getScanResults();
            for (int i = 0; results != null && i < results.size(); i++) {
                if (String.valueOf(results.get(i).SSID).startsWith("THETA")) return true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Leaves a camera's Wi-Fi for the last ordinary network ("last_wifi_name") so the server can be
     * reached; true when the phone is then online and off the camera's network.
     */
    public static Boolean changeWiFi(Activity activity) {
        if (isConnectDevices(activity)) {
            String last = activity.getSharedPreferences("tuitui_data", Context.MODE_PRIVATE).getString("last_wifi_name", "");
            WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                List<WifiConfiguration> configs = wm.getConfiguredNetworks();
                for (int i = 0; configs != null && i < configs.size(); i++) {
                    if (configs.get(i).SSID != null && configs.get(i).SSID.equals(last)) {
                        wm.enableNetwork(configs.get(i).networkId, true);
                    }
                }
                for (int i = 0; i < 20 && isConnectDevices(activity); i++) Thread.sleep(500);
            } catch (SecurityException | InterruptedException e) {
                e.printStackTrace();
            }
        }
        return WifiUtils.isNetworkAvailable(activity) && !isConnectDevices(activity);
    }
}
