// Usage: VendorServer s = VendorServer.start("vendor/splash"); ... s.stop();  (serves src/test/resources/vendor/splash)
// It serves HTTPS on port 443 of the address stubs/hosts gives the vendor hosts; parallel runs pass their own: -DhostsFile=/tmp/hosts-x (127.0.0.x).
// Its certificate (src/test/resources/vendor-tls.p12, trusted through surefire's javax.net.ssl.trustStore) was made with:
// keytool -genkeypair -alias vendor -keyalg RSA -keysize 2048 -dname CN=api.appcenter.example -ext SAN=dns:api.appcenter.example,dns:admin.appvendor.example -validity 36500 -storetype PKCS12 -keystore src/test/resources/vendor-tls.p12 -storepass changeit
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Stand-in for the vendor's JSON server (an ad service): serves the files of a folder, URL path = file path. */
public class VendorServer {
    private final HttpsServer server;

    private VendorServer(HttpsServer server) {
        this.server = server;
    }

    public static VendorServer start(File folder) throws IOException {
        HttpsServer server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName("api.appcenter.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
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

    /** The TLS context of the test keystore vendor-tls.p12. */
    private static SSLContext tls() throws IOException {
        char[] password = "changeit".toCharArray();
        try (InputStream in = VendorServer.class.getClassLoader().getResourceAsStream("vendor-tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
