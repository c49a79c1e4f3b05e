// Stand-in for the routing server (AuthRepository.serviceReverse, https://routing.dashcam.example/): POST /reverse answers a readable address computed from each point's coordinates.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Locale;

public final class RoutingServer {
    private final HttpServer server;

    private RoutingServer(int port) {
        server = Servers.bind(port, "/reverse", this::handle);
    }

    public static RoutingServer start(int port) {
        return new RoutingServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address this stand-in gives for a point, e.g. "Lat 12.9716, Lng 77.5946". */
    public static String address(double lat, double lng) {
        return String.format(Locale.ROOT, "Lat %.4f, Lng %.4f", lat, lng);
    }

    /** Body `[{"id":"1001","lat":"…","lng":"…"}]`; reply `{"1001":{"id":"1001","lat":…,"lng":…,"display_name":"…"}}`. */
    private void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().equals("/reverse")) {
            Servers.send(ex, 404, Servers.message("Not found"));
            return;
        }
        JsonObject out = new JsonObject();
        try {
            JsonArray points = JsonParser.parseString(Servers.body(ex)).getAsJsonArray();
            for (JsonElement e : points) {
                JsonObject p = e.getAsJsonObject();
                double lat = Double.parseDouble(p.get("lat").getAsString());
                double lng = Double.parseDouble(p.get("lng").getAsString());
                if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) throw new IllegalArgumentException("out of range");
                JsonObject place = new JsonObject();
                String id = p.has("id") ? p.get("id").getAsString() : String.valueOf(out.size());
                place.addProperty("id", id);
                place.addProperty("lat", lat);
                place.addProperty("lng", lng);
                place.addProperty("display_name", address(lat, lng));
                out.add(id, place);
            }
        } catch (RuntimeException e) {
            Servers.send(ex, 400, Servers.message("Expected [{\"id\":…,\"lat\":…,\"lng\":…}]: " + e.getMessage()));
            return;
        }
        Servers.send(ex, 200, out);
    }
}
