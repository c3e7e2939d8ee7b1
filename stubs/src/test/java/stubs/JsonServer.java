// Test-side stand-in for the Facebook Graph and Instagram endpoints (sign-in services): an HTTP server on
// 127.0.0.1 (ephemeral port) answering each path, or path?query, with what the test put there.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Serves canned answers over HTTP on an ephemeral loopback port: each request looks up its path
 * plus query, then the bare path, else gets 404 with {}; a 302 answer also sends its body as
 * Location.
 */
public class JsonServer {
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public JsonServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Object[] answer = answers.get(path + "?" + exchange.getRequestURI().getQuery());
            answer = answer != null ? answer : answers.getOrDefault(path, new Object[]{404, "{}"});
            byte[] body = answer[1] instanceof byte[] ? (byte[]) answer[1] : answer[1].toString().getBytes(StandardCharsets.UTF_8);
            if ((int) answer[0] == 302) {
                exchange.getResponseHeaders().set("Location", answer[1].toString());
            }
            exchange.sendResponseHeaders((int) answer[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** body: a String (JSON; for 302 the Location) or bytes. */
    public JsonServer put(String pathAndQuery, int status, Object body) {
        answers.put(pathAndQuery, new Object[]{status, body});
        return this;
    }

    public void stop() {
        server.stop(0);
    }
}
