// Stand-in for the frame server, which can't be had here: it serves the frame PNGs in
// stubs/frames/<category>/ and, at /frames/<category>, the JSON list of their URLs.
// Run from the repository root: java stubs/frameserver/FrameServer.java
package frameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FrameServer {
    public static final int PORT = 8089;

    public static void main(String[] args) throws IOException {
        start(PORT, new File(args.length > 0 ? args[0] : "stubs/frames"));
        System.out.println("Frame server on http://localhost:" + PORT + "/frames/");
    }

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/frames/", exchange -> answer(exchange, root, port));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File root, int port) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/frames/".length()).split("/");
        File category = new File(root, parts[0]);
        File[] frames = category.listFiles((dir, name) -> name.endsWith(".png"));
        boolean found = "GET".equals(exchange.getRequestMethod()) && !parts[0].isEmpty()
                && !parts[0].startsWith(".") && frames != null;
        if (found && parts.length == 1) {
            Arrays.sort(frames);
            StringBuilder json = new StringBuilder("[");
            for (File frame : frames) {
                json.append(json.length() > 1 ? "," : "").append("{\"img_url\": \"http://localhost:").append(port)
                        .append("/frames/").append(parts[0]).append('/').append(frame.getName()).append("\"}");
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
        } else if (found && parts.length == 2 && Arrays.asList(frames).contains(new File(category, parts[1]))) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(category, parts[1]).toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
