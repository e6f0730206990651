/*
 * Reports network state through the Android ConnectivityManager and WifiManager services. The
 * constructor stores its Context in the static myContext, which all instances share. getWifiIp,
 * getWifiName and isWifiEnabled use myContext, so they throw NullPointerException with " context
 * is null" until some instance has been constructed. The other public methods take a Context
 * argument instead.
 */
package com.example.tuituivr.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

public class NetworkTool {
    /**
     * Static, so the context from the most recently constructed instance is the one used.
     */
    private static Context myContext=null;
    public NetworkTool(Context context)
    {
        myContext=context;
    }
    /**
     * True only when there is an active network and its type is Wi-Fi.
     */
    private static boolean isWifi(Context context)
    {
        ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=cm.getActiveNetworkInfo();
        if (networkInfo!=null && networkInfo.getType()==ConnectivityManager.TYPE_WIFI)
        {
            return true;
        }else{
            return false;
        }
    }
    //获取网络类型（Wi-Fi or Mobile）
    public String getNetworkType(Context context)
    {
        ConnectivityManager conn=null;
        if (context != null)
        {
            conn=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (conn==null)
        {
            conn=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn==null)
            {
                return "none";
            }
        }
        // Wi-Fi is checked before mobile, so when both are up the result is "wifi". CONNECTING
        // counts the same as CONNECTED for both types.
        if(conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTED ||
                conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() ==NetworkInfo.State.CONNECTING)
        {
            return "wifi";
        }
        else if (conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null &&
                (conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()==NetworkInfo.State.CONNECTED  ||
                conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()==NetworkInfo.State.CONNECTING))
        {
            return "mobile";
        }
        return "none";
    }
    //检测网络是否可用（Wi-Fi or Mobile）
    public static boolean checkNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Uses isAvailable, which is a looser test than the isConnected check in
        // isNetworkAvailable.
        return (cm.getActiveNetworkInfo() != null) ? cm.getActiveNetworkInfo().isAvailable() : false;
    }
    //获取Wi-Fi IP Address
    public static InetAddress getWifiIp() {
        Objects.requireNonNull(myContext, " context is null");
        WifiManager wifimanage = (WifiManager) myContext.getSystemService(Context.WIFI_SERVICE);  //获取WifiManager

        // Returns null unless the Wi-Fi radio is enabled and a Wi-Fi network is connected, and
        // also when the reported address is 0.
        if (isWifiEnabled() == false) {
            return null;
        } else {
            WifiInfo wifiinfo = wifimanage.getConnectionInfo();
            if(wifiinfo.getIpAddress() == 0) {
                return null;
            } else {
                return stringToInetAddress(int2ip(wifiinfo.getIpAddress()));
            }
        }
    }
    //检测网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Requires both isConnected and state CONNECTED on the active network.
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
    //获取Wi-Fi SSID
    public static String getWifiName(){
        Objects.requireNonNull(myContext, " context is null");
        WifiManager wifimanage = (WifiManager) myContext.getSystemService(Context.WIFI_SERVICE);      //获取WifiManager

        wifimanage.getWifiState();
        WifiInfo wifiinfo = wifimanage.getConnectionInfo();

        String name;
        // Null only when getConnectionInfo returns null.
        if (null != wifiinfo) {
            name = wifiinfo.getSSID();
        } else {
            name = null;
        }
        return name;
    }
    //IP Int->String
    private static String int2ip(int i) {
        int tab[]=new int[4];
        tab[0] = 0xFF & (i >> 0);
        tab[1] = 0xFF & (i >> 8);
        tab[2] = 0xFF & (i >> 16);
        tab[3] = 0xFF & (i >> 24);
        return tab[0] + "." + tab[1] + "." + tab[2] + "." + tab[3];
    }
    //IP String->InetAddress
    static InetAddress stringToInetAddress(String ipStr) {
        InetAddress inetaAddr = null;
        int[] ip = new int[4];
        int[] ip2 = new int[4];
        String[] ip3 = new String[4];
        byte[] buf = new byte[4];
        String temStr[] = ipStr.split("\\.");
        for (int i = 0; i < 4; i++) {
            ip[i] = Integer.valueOf(temStr[i]);
            ip2[i] = (ip[i] <= 127) && (ip[i] >= -127) ? ip[i] : (ip[i] - 256);
            ip3[i] = String.valueOf(ip2[i]);
            buf[i] = Byte.parseByte(ip3[i]);
        }
        try {
            // The buffer always has 4 bytes, which getByAddress accepts as an IPv4 address.
            inetaAddr = InetAddress.getByAddress(buf);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return inetaAddr;
    }
    //检测wifi是否开启
    public static boolean isWifiEnabled() {
        Objects.requireNonNull(myContext, " context is null");
        WifiManager locWifiManager = (WifiManager) myContext.getSystemService(Context.WIFI_SERVICE);
        int blueState = locWifiManager.getWifiState();
        if (blueState == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager lConMan = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo lNetInf = lConMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (lNetInf.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
