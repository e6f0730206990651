/*
 * A started-only background service that keeps the chat socket alive and checks for app updates.
 * On creation, if an openid is stored, it attaches listeners to the shared Socket.IO socket from
 * MyApplication and connects it. Each start command posts a version check over OkGo. Socket
 * callbacks are wrapped in Messages and handed to mHandler, so the login emit and message handling
 * run on the thread that built the handler. Each "new_msg" payload is HTML-unescaped and the
 * sender is pruned from a per-user stored id list. The message is then either broadcast with a
 * notification, or delivered by package-scoped broadcast when the chat screen for that sender is
 * in front.
 */
package com.example.hb.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;

import com.example.hb.R;
import com.example.hb.application.MyApplication;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.update_dialog;
import com.example.hb.hb_chat_activity;
import com.example.hb.utils.AppInfo;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NotificationUtil;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;
import java.util.Map;

public class WDService extends Service {
    private Socket mSocket;
    /**
     * Only the connection and new-message codes have a case in handleMessage; disconnect and error
     * messages are posted but fall through the switch without effect.
     */
    private static final int SOCKET_CONNECTION_CODE = 10001;
    private static final int SOCKET_DISCONNECTION_CODE = 10002;
    private static final int SOCKET_CONNECTION_ERROR_CODE = 10003;
    private static final int SOCKET_NEW_MESSAGE_CODE = 10004;

    // 检查版本

    public void getVersion() {
        // The base params come from config_info; the type and the installed version code are added
        // so the server can decide whether this build needs updating.
        HttpParams httpParams=config_info.getHttpParams(this);

        httpParams.put("type", "lookHouse");
        httpParams.put("code", String.valueOf(AppInfo.getVersionCode(this)));
        // Tagging the request with the service lets OkGo cancel it by that tag.
        OkGo.<String>post(URL_PATH.getGetVersion())//
                .tag(this)//
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The raw body goes straight to updataVresion; a failed request only runs
                        // the default onError, with no retry.
                        updataVresion(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Built in a field initializer, so the handler binds to the looper of the thread constructing
     * the service, normally the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SOCKET_CONNECTION_CODE:
                    // Sends the stored openid, or an empty string if none, each time onConnect
                    // fires, so the server learns who this socket belongs to.
                    mSocket.emit("login", SharedPreferencesUtils.getParam(WDService.this, "openid", ""));
                    break;
                case SOCKET_NEW_MESSAGE_CODE:
                    // msg.obj is the first argument of the "new_msg" event, so a null payload
                    // would fail here.
                    newMessage(msg.obj.toString());
                    break;
            }
        }
    };
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            // Handling is only queued here, not run inline on the socket's callback thread.
            Message msg = new Message();
            msg.what = SOCKET_CONNECTION_CODE;
            mHandler.sendMessage(msg);
        }
    };
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Message msg = new Message();
            msg.what = SOCKET_DISCONNECTION_CODE;
            msg.obj = "取消连接";
            mHandler.sendMessage(msg);
        }
    };
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            Message msg = new Message();
            msg.what = SOCKET_CONNECTION_ERROR_CODE;
            msg.obj = "连接失败";
            mHandler.sendMessage(msg);
        }
    };
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {

            Message msg = new Message();
            msg.what = SOCKET_NEW_MESSAGE_CODE;
            // Only the first event argument is forwarded; any further arguments are dropped.
            msg.obj = args[0];
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        // Without a stored openid the socket is never touched and mSocket stays null; the service
        // then only runs version checks.
        if (!StrUtils.isEmpty(SharedPreferencesUtils.getParam(this, "openid", "").toString())) {
            connectSocket();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开始服务
        getVersion();
        // Uses the default Service result, which is START_STICKY unless compatibility mode
        // applies.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reports true only when a connectivity manager exists and its active network is both
     * available and connected; no manager or no active network gives false.
     */
    public static boolean detect(Context context) {

        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {

            return false;
        } else {
            // 获取网络连接信息
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {

                return true;
            }
        }
        return false;
    }

    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // "00" is what callers get when the package lookup throws NameNotFoundException.
        String versionName = "00";
        // getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Listeners are attached before connect() so the first connect event reaches onConnect; a
     * socket that is already connected (the WeChat login connects it) logs in at once. A timeout
     * is routed to the same handler as a connect error.
     */
    private void connectSocket() {
        // 获得socket对象
        mSocket = MyApplication.getInstance().getSocket();
        // 监听连接socket
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        // 监听取消连接socket
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        // 监听socket连接错误
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        // 监听socket连接超时
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        // 监听新消息
        mSocket.on("new_msg", onNewMessage);
        if (mSocket.connected()) onConnect.call();
        // 连接socket
        mSocket.connect();
        // Stores the socket back so other parts of the app use the same instance with these
        // listeners attached.
        MyApplication.getInstance().setSocket(mSocket);
    }

    private void updataVresion(String data) {

        Map mapData = JsonUtil.parseJsonObjectStrToMapObject(data);

        // The server reply is acted on only when success is present and false. String.valueOf lets
        // a numeric or string msg match; for example {"success":false,"msg":300} yields "300" and
        // posts the update notification.
        if (mapData.get("success") != null) {
            if (!(Boolean) mapData.get("success")) {

                if ("300".equals(String.valueOf(mapData.get("msg")))) {
                    NotificationUtil.NotifInfo notifInfo = new NotificationUtil.NotifInfo();
                    notifInfo.setActivity(update_dialog.class);
                    notifInfo.setmContext(this);
                    notifInfo.setCon("看房宝宝有新的版本需要更新");
                    notifInfo.setTitle("版本更新");
                    notifInfo.setLogo(R.mipmap.ic_launcher);
                    NotificationUtil.showNotification(notifInfo);
                }
                // Code "500" skips the notification and opens the update dialog at once.
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service
                // context.
                if ("500".equals(String.valueOf(mapData.get("msg")))) {
                    Intent i = new Intent();
                    i.setClass(this, update_dialog.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }


            }
        }
    }

    /**
     * The stored list is keyed by openid plus "delOpenIds" and holds comma-separated ids. Every
     * entry equal to sender_id is removed: "a,b,a,c" with sender "a" builds "b,c,", which is
     * trimmed to "b,c". Removing all entries stores an empty string.
     */
    private void checkdelOpenId(String data) {
        Map mapData = JsonUtil.parseJsonObjectStrToMapObject(data);
        if (mapData.get("sender_id") != null) {
            String delId = SharedPreferencesUtils.getParam(this, "openid", "").toString() + "delOpenIds";
            String strs = (String) SharedPreferencesUtils.getParam(this, delId, "");
            if (!StrUtils.isEmpty(strs)) {
                String[] ids = strs.split(",");
                String newids = "";
                for (int i = 0; i < ids.length; i++) {
                    if (!mapData.get("sender_id").equals(ids[i])) {
                        newids += ids[i] + ",";
                    }
                }
                if (newids.endsWith(",")) {
                    newids = newids.substring(0, newids.length() - 1);
                }
                SharedPreferencesUtils.setParam(this, delId, newids);

            }
        }
    }

    private void notifyChatAction(String data) {
        Map mapData = JsonUtil.parseJsonObjectStrToMapObject(data);
        // A notification is shown only when all five fields are present; otherwise the message
        // passes silently.
        if (mapData.get("senderHeader") != null && mapData.get("content") != null && mapData.get("senderNickName") != null
                && mapData.get("sender_id") != null && mapData.get("to_id") != null
                ) {

            NotificationUtil.NotifInfo notifInfo = new NotificationUtil.NotifInfo();
            notifInfo.setmContext(getApplicationContext());
            notifInfo.setActivity(hb_chat_activity.class);
            notifInfo.setTicker("看房宝宝");
            // A missing msgType counts as plain text.
            notifInfo.setMsgT(mapData.get("msgType") == null ? "文字" : mapData.get("msgType").toString());
            notifInfo.setTitle(mapData.get("senderNickName").toString());
            // Text messages show their content, while other types show just the bracketed type, so
            // msgType "voice" gives "[voice]".
            notifInfo.setCon(mapData.get("msgType") == null || mapData.get("msgType").toString().equals("文字") ? mapData.get("content").toString() : "[" + mapData.get("msgType").toString() + "]");
            notifInfo.setSenderHeader(mapData.get("senderHeader").toString());
            notifInfo.setSenderNickName(mapData.get("senderNickName").toString());
            notifInfo.setSenderId(mapData.get("sender_id").toString());
            notifInfo.setToId(mapData.get("to_id").toString());
            NotificationUtil.showNotification(notifInfo);
        }
    }

    private void newMessage(String data) {
        // Entities are unescaped before JSON parsing, so &quot; in the payload becomes a real
        // quote.
        String mData = Html.fromHtml(data).toString();

        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the top task. On newer platforms this call returns only the app's own tasks,
        // so another app in front yields this app's task, not that app.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        ComponentName component = tasks.isEmpty() ? null : tasks.get(0).topActivity;

        // Pruning runs before the branch, so it applies to every incoming message.
        checkdelOpenId(mData);
        if (component == null || !component.getClassName().equals("com.example.hb.hb_chat_activity")) {
            Intent intent = new Intent();
            // This broadcast carries no extras, so receivers only learn that a message arrived,
            // while the notification shows the content.
            intent.setAction("com.example.tuitui99.hb.RecvMessageNeW");
            this.sendBroadcast(intent);
            notifyChatAction(mData);

        } else {
            // nowSendId holds the peer whose chat is open. A message from anyone else gets a
            // notification instead of in-screen delivery.
            String nowChatId = (String) SharedPreferencesUtils.getParam(this, "nowSendId", "");
            if (!nowChatId.equals(JsonUtil.parseJsonObjectStrToMapObject(mData).get("sender_id"))) {
                notifyChatAction(mData);
                return;
            }
            Intent intent = new Intent();
            intent.setAction("com.example.tuitui99.hb.RecvMessagePush");
            // setPackage limits delivery to receivers inside this app, and the full message
            // travels in the "msg" extra.
            intent.setPackage(getPackageName());
            intent.putExtra("msg", mData);
            this.sendBroadcast(intent);

        }

    }
}
