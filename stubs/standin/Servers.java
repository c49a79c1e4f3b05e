// Stand-in for the three remote services (account API, Supabase, routing server): starts them for a manual run; shared HTTP helpers.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Servers {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Servers() {}

    /** Starts all three (ports from the arguments, else free ones) and prints the `dashcam.hosts` setting for them. */
    public static void main(String[] args) {
        int auth = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int supabase = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int routing = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        System.out.println("-Ddashcam.hosts=" + hosts(AuthServer.start(auth).port(),
                SupabaseServer.start(supabase).port(), RoutingServer.start(routing).port()));
    }

    /** The hosts setting that points the app's three remote addresses (https) at the stand-ins (plain http). */
    public static String hosts(int authPort, int supabasePort, int routingPort) {
        return "https://api-track.dashcam.example=http://127.0.0.1:" + authPort
                + ",https://dashcam.supabase.example=http://127.0.0.1:" + supabasePort
                + ",https://routing.dashcam.example=http://127.0.0.1:" + routingPort;
    }

    static HttpServer bind(int port, String context, HttpHandler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext(context, exchange -> {
                try (exchange) {
                    if (Boolean.getBoolean("standin.log"))
                        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().get("Prefer"));
                    handler.handle(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, message(String.valueOf(e)));
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Query parameters in their order, decoded; a name may repeat. */
    static List<String[]> query(HttpExchange exchange) {
        List<String[]> params = new ArrayList<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.add(new String[]{decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1))});
        }
        return params;
    }

    static Map<String, String> queryMap(HttpExchange exchange) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String[] p : query(exchange)) map.putIfAbsent(p[0], p[1]);
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** Sends [json] (a JsonElement or any object Gson writes); null sends an empty body. */
    static void send(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        if (json != null) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
