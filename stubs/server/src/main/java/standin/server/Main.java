// Back-end stand-in: a plain local replacement of the app's servers (portal, OA, hb chat, auto-call) for runs and tests.
package standin.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Main {
    public final Store store;
    private final HttpServer http;
    private final HttpsServer https;
    private final Sockets sockets = new Sockets();

    /**
     * Settings, as key=value arguments or -Dstandin.key=value: http (80), https (443), keystore
     * (target/standin/keystore.p12), storepass (changeit), key (stubs/server/keys/private.pem), chat (62120),
     * autocall (8282), users ("name:password[:city id[:v[:real name]]]", comma separated), salt (the app's checkSum suffix),
     * version ("code:name[:notes]" of the newest app). A port of -1 leaves that server off; 0 takes a free port.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<>();
        for (String a : args) {
            String[] kv = a.split("=", 2);
            settings.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Main m = new Main(settings);
        System.out.println("[standin] http " + m.httpPort() + ", https " + m.httpsPort());
    }

    public Main(Map<String, String> settings) throws Exception {
        Map<String, String> s = new HashMap<>(settings);
        String[][] defaults = {{"http", "80"}, {"https", "443"}, {"keystore", "target/standin/keystore.p12"}, {"storepass", "changeit"},
                {"key", "stubs/server/keys/private.pem"}, {"chat", "62120"}, {"autocall", "8282"}, {"users", "13800138000:123456:1::王经纪,13900139000:123456:1:v,13700137000:123456:1,13300133000:123456:1,13200132000:123456:1"},
                {"salt", "CHECKSUM_SALT_PLACEHOLDER"}, {"version", "81:10.6.1:修复已知问题"}};
        for (String[] d : defaults) s.putIfAbsent(d[0], System.getProperty("standin." + d[0], d[1]));
        store = new Store(s.get("users"));
        Portal portal = new Portal(store, new Crypto(Path.of(s.get("key"))), s.get("salt"), s.get("version"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Both servers bind to the loopback address only, so unlike the app's real servers nothing
        // outside this machine can reach them.
        http = Integer.parseInt(s.get("http")) < 0 ? null : HttpServer.create(new InetSocketAddress(loopback, Integer.parseInt(s.get("http"))), 0);
        https = Integer.parseInt(s.get("https")) < 0 ? null : HttpsServer.create(new InetSocketAddress(loopback, Integer.parseInt(s.get("https"))), 0);
        if (https != null) {
            char[] pass = s.get("storepass").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Path.of(s.get("keystore")))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        }
        for (HttpServer server : new HttpServer[]{http, https}) {
            if (server == null) continue;
            server.createContext("/", portal);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        sockets.start(Integer.parseInt(s.get("chat")), Integer.parseInt(s.get("autocall")));
    }

    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    public void stop() throws InterruptedException {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        sockets.stop();
    }
}
