/*
 * Stand-in for the app's servers, which cannot be had here: the RSS feed host (feeds.example) and
 * the game's bonus servers (see BonusHandler). It listens on 127.0.0.1: plain HTTP on port 80 unless
 * -Dstub.port says otherwise, and HTTPS, for the bonus servers only, on port 443 unless
 * -Dstub.https.port says otherwise, with the self-signed certificate in stubs/server/stub.p12
 * (password stubpass), which the JVM that runs the app trusts through -Djavax.net.ssl.trustStore.
 * That JVM maps the servers' host names to this machine with -Djdk.net.hosts.file=stubs/hosts.
 * Static files are served over HTTP from stubs/server/www by their path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static HttpServer running;

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (running != null)
            return;
        int port = Integer.getInteger("stub.port", 80);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // read on each request, so a test may point the server at another folder for a while
                File root = new File(System.getProperty("stub.root", "stubs/server/www"));
                File file = new File(root, exchange.getRequestURI().getPath());
                if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath()))
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                else
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
            }
        });
        server.start();
        HttpsServer bonus = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.https.port", 443)), 0);
        bonus.setHttpsConfigurator(new HttpsConfigurator(tls()));
        bonus.createContext("/zombievk/mobile/bonus", new BonusHandler("vk"));
        bonus.createContext("/zombieok/mobile/bonus", new BonusHandler("ok"));
        bonus.createContext("/zombiemr/mobile/bonus", new BonusHandler("mr"));
        bonus.start();
        running = server;
    }

    /** TLS with the key of stubs/server/stub.p12. */
    private static SSLContext tls() throws IOException {
        try {
            char[] password = "stubpass".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream("stubs/server/stub.p12");
            try {
                keys.load(in, password);
            } finally {
                in.close();
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String name) {
        if (name.endsWith(".xml"))
            return "application/rss+xml; charset=utf-8";
        // no image/png: the desktop JDK's URL.getContent() turns that into an image object, not
        // the InputStream that Android gives and the app casts it to
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stub server on 127.0.0.1:" + Integer.getInteger("stub.port", 80)
                + ", bonus servers on 127.0.0.1:" + Integer.getInteger("stub.https.port", 443));
    }
}
