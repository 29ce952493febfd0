package wdbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the WD backend (an outside server): serves /switch from stubs/switch.json and prints
 * every /event it gets. Run from the project folder: java -cp target/classes wdbackend.WdBackend 18399
 */
public class WdBackend {

    /**
     * Starts the server on 127.0.0.1:port, unless one already listens there.
     */
    public static void start(int port) throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            System.out.println("WdBackend: port " + port + " is taken, the backend may be running already");
            return;
        }
        server.createContext("/switch", exchange -> {
            System.out.println("WdBackend switch: " + query(exchange));
            reply(exchange, Files.readAllBytes(Paths.get("stubs", "switch.json")));
        });
        server.createContext("/event", exchange -> {
            System.out.println("WdBackend event: " + query(exchange));
            reply(exchange, "ok".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("WdBackend: listening on 127.0.0.1:" + port);
    }

    private static String query(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18399);
    }
}
