/*
 * Stand-in for the classroom backend, which can't be had here: the app's HTTP API (JDK HttpServer), the TLS
 * classroom socket (Java-WebSocket) and the media and APK downloads, plus the students' side and the classroom's
 * big screen through plain /stub/ routes. Plain Java, no Android classes. See the README, "Backend stand-in".
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.SSLSocketChannel2;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.channels.ByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Tests start it with {@code StubServer.start(0)} (free ports) and end it with {@link #stop()}; the start script
 * calls {@link #main}. Starting sets the system properties zjyd.server (this server's base URL) and
 * javax.net.ssl.trustStore (stub.jks, whose self-signed certificate the socket presents).
 */
public class StubServer {
    static final String PASS = "stubpass";
    public static File dir = new File(System.getProperty("zjyd.server.dir", "stubs/server"));

    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final Socket socket;
    final Backend backend;

    StubServer(int port, int socketPort) throws Exception {
        backend = new Backend(this, new File(dir, "data.json"));
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(dir, "stub.jks"))) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        socket = new Socket(socketPort);
        socket.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl) {
            @Override
            public ByteChannel wrapChannel(SocketChannel channel, SelectionKey key) throws IOException {
                SSLEngine engine = sslcontext.createSSLEngine();
                engine.setUseClientMode(false);
                // TLS 1.2: the old library's SSL channel stalls on TLS 1.3's post-handshake session ticket.
                engine.setEnabledProtocols(new String[]{"TLSv1.2"});
                return new SSLSocketChannel2(channel, engine, exec, key);
            }
        });
        socket.start();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /**
     * Starts on PORT (0 = a free one) with the socket on a free port, and points this JVM at it. Call it before
     * anything in the JVM makes its first default SSLContext, which reads the trust store once.
     */
    public static StubServer start(int port) throws Exception {
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "stub.jks").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        StubServer s = new StubServer(port, freePort());
        System.setProperty("zjyd.server", s.url());
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(port, port + 1);
        System.out.println("Backend stand-in on " + s.url() + " (classroom socket wss://localhost:" + (port + 1) + "/ws)");
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            socket.stop(500);
        } catch (Exception ignored) {
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    void serve(HttpExchange x) {
        Backend.Req r = new Backend.Req();
        Object out;
        int status = 200;
        try {
            r.method = x.getRequestMethod();
            r.path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = x.getRequestHeaders().getFirst("Host");
            r.host = host == null ? "127.0.0.1" : host.replaceFirst(":\\d+$", "");
            r.base = "http://" + (host == null ? "127.0.0.1:" + http.getAddress().getPort() : host) + "/";
            r.token = x.getRequestHeaders().getFirst("token");
            form(x.getRequestURI().getRawQuery(), r.q);
            byte[] in = read(x.getRequestBody());
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Backend.parts(in, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r.parts);
            } else if (type.contains("urlencoded")) {
                form(new String(in, StandardCharsets.UTF_8), r.q);
            } else if (in.length > 0 && in[0] == '{') {
                r.body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            out = backend.dispatch(r);
        } catch (Backend.Fail f) {
            status = f.http;
            out = Backend.envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            out = Backend.envelope(500, String.valueOf(e), null);
        }
        try {
            byte[] bytes;
            if (out instanceof Backend.Raw) {
                x.getResponseHeaders().set("Content-Type", ((Backend.Raw) out).type);
                bytes = ((Backend.Raw) out).bytes;
            } else {
                x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                bytes = out.toString().replace("@base/", r.base).getBytes(StandardCharsets.UTF_8);
            }
            x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            x.close();
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Pushes {cmd, body} to every socket the user has logged in on. */
    void push(String userId, String cmd, JsonObject body) {
        JsonObject m = new JsonObject();
        m.addProperty("cmd", cmd);
        m.addProperty("body", body.toString());
        for (Map.Entry<WebSocket, String> e : socket.users.entrySet()) {
            if (e.getValue().equals(userId) && e.getKey().isOpen()) e.getKey().send(m.toString());
        }
    }

    /** The classroom socket: Login answers LoginResp, heartbeat answers heartbeatResp. */
    class Socket extends WebSocketServer {
        final Map<WebSocket, String> users = new ConcurrentHashMap<>();

        Socket(int port) {
            super(new InetSocketAddress(port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            users.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject m = JsonParser.parseString(message).getAsJsonObject();
            String action = Backend.s(m, "action");
            JsonObject params = m.has("params") ? m.getAsJsonObject("params") : new JsonObject();
            String user = backend.userOf(Backend.s(params, "token"));
            if ("Login".equals(action)) {
                if (user == null) {
                    conn.send("{\"cmd\":\"err\",\"body\":\"token无效\"}");
                } else {
                    users.put(conn, user);
                    conn.send("{\"action\":\"LoginResp\"}");
                }
            } else if ("heartbeat".equals(action)) {
                conn.send("{\"action\":\"heartbeatResp\"}");
            } else if ("Logout".equals(action)) {
                users.remove(conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}
