/*
 * Stand-in for the app's ads-config server. GET /ads?package_name=P answers
 * {"status":true,"data":{...}} with the record stored for P in the data file, and {"status":false}
 * for an unknown package. Listens on the loopback address only.
 *
 * Run: java stubs/ads-server/AdsServer.java <port> [datafile]
 * (port 0 picks a free port; the data file defaults to ads.tsv beside this source file). Each line
 * of the data file is "package<TAB>{record json}"; blank lines and lines starting with # are skipped.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class AdsServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java AdsServer.java <port> [datafile]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dataFile = args.length > 1
                ? Path.of(args[1])
                : Path.of(System.getProperty("jdk.launcher.sourcefile", "AdsServer.java"))
                        .toAbsolutePath().resolveSibling("ads.tsv");
        Map<String, String> records = readRecords(dataFile);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, records));
        server.start();
        InetSocketAddress address = server.getAddress();
        System.out.println("Serving " + records.size() + " record(s) from " + dataFile + " at http://"
                + address.getAddress().getHostAddress() + ":" + address.getPort() + "/");
    }

    static Map<String, String> readRecords(Path file) throws IOException {
        Map<String, String> records = new HashMap<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            int tab = line.indexOf('\t');
            if (tab < 0) {
                throw new IOException("No tab in line of " + file + ": " + line);
            }
            records.put(line.substring(0, tab).trim(), line.substring(tab + 1).trim());
        }
        return records;
    }

    static void handle(HttpExchange exchange, Map<String, String> records) throws IOException {
        try (exchange) {
            if (!"/ads".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"method not allowed\"}");
                return;
            }
            String record = records.get(queryParameter(exchange.getRequestURI().getRawQuery(), "package_name"));
            send(exchange, 200, record == null
                    ? "{\"status\":false}"
                    : "{\"status\":true,\"data\":" + record + "}");
        }
    }

    static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
