// Back-end stand-in: the hb chat socket.io server (served netty-socketio) and the auto-call WebSocket server (served Java-WebSocket).
package standin.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Sockets {
    static Sockets current;
    private SocketIOServer chat;
    private WebSocketServer autoCall;
    /** openid → chat connection, after the client's "login" event. */
    final Map<String, SocketIOClient> chatUsers = new ConcurrentHashMap<>();
    /** client_id → auto-call connection; the id is sent to the app in the "init" message. */
    final Map<String, WebSocket> callClients = new ConcurrentHashMap<>();

    /** The running instance, for the portal's auto-call pushes. */
    static volatile Sockets running;

    /** Sends a "callphone" to the auto-call client with this id; false when it is not connected. */
    boolean callphone(String clientId, String phone) throws Exception {
        WebSocket conn = callClients.get(clientId);
        if (conn == null || !conn.isOpen()) return false;
        conn.send(Portal.JSON.writeValueAsString(Map.of("type", "callphone", "phone", phone)));
        return true;
    }

    void start(int chatPort, int autoCallPort) throws Exception {
        running = this;
        if (chatPort >= 0) {
            Configuration c = new Configuration();
            c.setHostname("127.0.0.1");
            c.setPort(chatPort);
            c.getSocketConfig().setReuseAddress(true);
            chat = new SocketIOServer(c);
            chat.addEventListener("login", String.class, (client, openid, ack) -> chatUsers.put(openid, client));
            chat.addDisconnectListener(client -> chatUsers.values().remove(client));
            chat.start();
            current = this;
        }
        if (autoCallPort >= 0) {
            autoCall = new WebSocketServer(new InetSocketAddress("127.0.0.1", autoCallPort)) {
                @Override
                public void onOpen(WebSocket conn, ClientHandshake handshake) {
                    String id = Long.toHexString(Store.RANDOM.nextLong());
                    callClients.put(id, conn);
                    conn.send("{\"type\":\"init\",\"client_id\":\"" + id + "\"}");
                }

                @Override
                public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                    callClients.values().remove(conn);
                }

                @Override
                public void onMessage(WebSocket conn, String message) {
                }

                @Override
                public void onError(WebSocket conn, Exception ex) {
                    ex.printStackTrace();
                }

                @Override
                public void onStart() {
                }
            };
            autoCall.setReuseAddr(true);
            autoCall.start();
        }
    }

    void stop() throws InterruptedException {
        if (chat != null) chat.stop();
        if (autoCall != null) autoCall.stop(1000);
    }
}
