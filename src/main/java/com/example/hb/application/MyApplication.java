/*
 * Holds static state shared by the hb screens: the WeChat API, registered when the class loads,
 * and one chat socket on the singleton, created on first request. It also keeps a list of
 * activities that finishActivitys finishes and then forgets. addActivity must be called for a
 * screen to be closed by finishActivitys.
 */
package com.example.hb.application;

import android.app.Activity;

import com.example.hb.config.chatstants;
import com.example.tuitui99.appaction.MyAppData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Static state of the hb part inside the app process: the WeChat API, the chat socket and the hb
 * screens that finishActivitys closes. The manifest's Application is MyAppData.
 */
public class MyApplication {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Created when the class is first used, with whatever MyAppData.getInstance() returns at that
     * moment.
     */
    public static IWXAPI wxApi = WXAPIFactory.createWXAPI(MyAppData.getInstance(), WX_APP_ID, true);
    public static String isnew = "0";
    private static final MyApplication instance = new MyApplication();
    /**
     * Holds the added activities until finishActivitys clears them.
     */
    private static final List<Activity> activityList = new LinkedList<Activity>();
    private Socket mSocket;

    static {
        wxApi.registerApp(WX_APP_ID);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Creates the socket once, guarded by the instance lock, from chatstants.CHAT_SERVER_URL. A
     * malformed URL is rethrown unchecked, and setSocket can replace the socket.
     */
    public synchronized Socket getSocket() {
        if (mSocket == null) {
            try {
                mSocket = IO.socket(chatstants.CHAT_SERVER_URL);
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }
        return mSocket;
    }

    public synchronized void setSocket(Socket socket) {
        mSocket = socket;
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void finishActivitys() {
        for (Activity activity : activityList) {
            // Skips null entries and activities already finishing.
            if (activity != null && !activity.isFinishing()) activity.finish();
        }
        activityList.clear();
    }
}
