// Stand-in for the zhangke WebSocket library (not served): one WebSocket connection through
// Java-WebSocket's client; events go to the listeners on the main thread.
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one Java-WebSocket client and passes its events to the registered listeners through a
 * main-thread Handler. Only the first onError before the connection opens reaches the listeners,
 * as onConnectFailed. onDisconnect is sent only if the connection had opened. start does nothing
 * while the current client is open or still connecting.
 */
public class WebSocketManager {
    private final WebSocketSetting setting;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public void addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnect() {
        return client != null && client.isOpen();
    }

    public synchronized void start() {
        if (client != null && (client.isOpen() || !client.isClosed() && !client.isClosing())) return;
        client = new Client();
        client.setConnectionLostTimeout(setting.connectionLostTimeout);
        client.connect();
    }

    public synchronized void reconnect() {
        disConnect();
        client = null;
        start();
    }

    public synchronized void disConnect() {
        if (client != null) client.close();
    }

    private interface Event {
        void fire(SocketListener l);
    }

    private void post(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (SocketListener l : listeners) event.fire(l);
            }
        });
    }

    private class Client extends WebSocketClient {
        private boolean opened;

        Client() {
            super(URI.create(setting.connectUrl), new Draft_6455(), null, setting.connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            post(new Event() {
                public void fire(SocketListener l) {
                    l.onConnected();
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            post(new Event() {
                public void fire(SocketListener l) {
                    l.onMessage(message, null);
                }
            });
        }

        @Override
        public void onMessage(final ByteBuffer bytes) {
            post(new Event() {
                public void fire(SocketListener l) {
                    l.onMessage(bytes, null);
                }
            });
        }

        @Override
        public void onWebsocketPing(WebSocket conn, final Framedata f) {
            super.onWebsocketPing(conn, f);
            post(new Event() {
                public void fire(SocketListener l) {
                    l.onPing(f);
                }
            });
        }

        @Override
        public void onWebsocketPong(WebSocket conn, final Framedata f) {
            post(new Event() {
                public void fire(SocketListener l) {
                    l.onPong(f);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (opened) post(new Event() {
                public void fire(SocketListener l) {
                    l.onDisconnect();
                }
            });
        }

        @Override
        public void onError(final Exception ex) {
            if (!opened) post(new Event() {
                public void fire(SocketListener l) {
                    l.onConnectFailed(ex);
                }
            });
        }
    }
}
