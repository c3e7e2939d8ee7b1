// Usage: VendorServer s = VendorServer.start("vendor/splash"); ... s.stop();  (serves src/test/resources/vendor/splash)
// It binds port 80 on the address stubs/hosts gives the vendor hosts; parallel runs pass their own: -DhostsFile=/tmp/hosts-x (127.0.0.x).
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;

/** Stand-in for the vendor's JSON server (an ad service): serves the files of a folder, URL path = file path. */
public class VendorServer {
    private final HttpServer server;

    private VendorServer(HttpServer server) {
        this.server = server;
    }

    public static VendorServer start(File folder) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("api.appcenter.example"), 80), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new VendorServer(server);
    }

    /** Serves a folder on the test class path, e.g. "vendor/splash". */
    public static VendorServer start(String resourceFolder) throws IOException {
        try {
            return start(new File(VendorServer.class.getClassLoader().getResource(resourceFolder).toURI()));
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
