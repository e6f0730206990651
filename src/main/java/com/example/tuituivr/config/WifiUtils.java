/*
 * Wraps the system WifiManager and ConnectivityManager: it reads the joined network's SSID, reads
 * the Wi-Fi radio state, switches the radio on or off, and checks whether the active network is
 * Wi-Fi or whether any network is connected. The WifiManager is taken once from the application
 * context, while connectivity is asked of the passed context on each call.
 */
package com.example.tuituivr.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi state of the phone: the joined network's SSID (quoted as Android reports it), on/off.
 */
public class WifiUtils {
    private final WifiManager wifiManager;

    public WifiUtils(Context context) {
        // getWifiName allows this to be null; checkState, openWifi and closeWifi call it directly.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The SSID of the joined network, "" when there is none. */
    public String getWifiName() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A null connection info or a null SSID both give an empty string.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }

    public int checkState() {
        // Returns one of WifiManager's WIFI_STATE_* constants.
        return wifiManager.getWifiState();
    }

    public void openWifi() {
        // The radio is toggled only when its state differs, so repeated calls change nothing.
        if (!wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(true);
    }

    public void closeWifi() {
        if (wifiManager.isWifiEnabled()) wifiManager.setWifiEnabled(false);
    }

    public boolean isWifiConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when the active network is connected Wi-Fi; with mobile data active this is
        // false even if Wi-Fi is on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Any connected network type counts here.
        return info != null && info.isConnected();
    }
}
