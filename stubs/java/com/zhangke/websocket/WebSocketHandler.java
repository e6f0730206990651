// Stand-in for the zhangke WebSocket library (not served): holds the default connection.
package com.zhangke.websocket;

public class WebSocketHandler {
    private static WebSocketManager defaultManager;

    public static WebSocketManager getDefault() {
        return defaultManager;
    }

    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }
}
