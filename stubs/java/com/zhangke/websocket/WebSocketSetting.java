// Stand-in for the zhangke WebSocket library (not served): connection settings. Automatic
// reconnects (frequency, on network change) are accepted but not performed: callers reconnect
// through WebSocketManager.reconnect().
package com.zhangke.websocket;

public class WebSocketSetting {
    String connectUrl;
    int connectTimeout;
    int connectionLostTimeout = 60;

    public void setConnectUrl(String url) {
        connectUrl = url;
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    /** Seconds between pings; a connection with no answer for that long is closed. */
    public void setConnectionLostTimeout(int seconds) {
        connectionLostTimeout = seconds;
    }

    public void setReconnectFrequency(int frequency) {
    }

    public void setReconnectWithNetworkChanged(boolean reconnect) {
    }
}
