// Stand-in for Supabase's PostgREST (Hosts.supabaseUrl, https://dashcam.supabase.example/rest/v1/): tables journey, location, marker, followers and "user" kept in memory, answering the selects, inserts, upserts, updates and deletes supabase-kt sends.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class SupabaseServer {
    /**
     * Columns as `name:type`; type is text unless given: serial (generated id), int, real, now (timestamptz default
     * now()), ts (timestamptz). `!` marks a unique column, `=v` a default. The first column is the primary key.
     */
    private static final String[][] SCHEMA = {
            {"journey", "id:serial created_at:now title description journey_id! user_id:int status completed_at:ts"},
            {"location", "id:serial created_at:now journey_id lat lng isMock provider course:real"},
            {"marker", "id:serial created_at:now title description user_id:int marker_url journey_id lat lng"},
            {"followers", "id:serial created_at:now name avatar journey_id user_id:int lat lng isFollowing course:real=0 joined_at"},
            {"user", "user_id:int name avatar"},
    };
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx");

    private static final class Table {
        final String name;
        final Map<String, String> types = new LinkedHashMap<>();
        final Map<String, String> defaults = new LinkedHashMap<>();
        final List<String> unique = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        long seq;

        Table(String name, String spec) {
            this.name = name;
            for (String col : spec.split(" ")) {
                String[] d = col.split("=", 2);
                String[] nt = d[0].split(":");
                String n = nt[0].replace("!", "");
                types.put(n, nt.length > 1 ? nt[1].replace("!", "") : "text");
                if (d.length > 1) defaults.put(n, d[1]);
                if (unique.isEmpty() || d[0].contains("!")) unique.add(n);
            }
        }

        String type(String column) {
            String t = types.get(column);
            if (t == null) throw new PgError(400, "42703", "column " + name + "." + column + " does not exist", null);
            return t;
        }
    }

    private static final class PgError extends RuntimeException {
        final int status;
        final String code, details;

        PgError(int status, String code, String message, String details) {
            super(message);
            this.status = status;
            this.code = code;
            this.details = details;
        }
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final HttpServer server;

    private SupabaseServer(int port) {
        for (String[] t : SCHEMA) tables.put(t[0], new Table(t[0], t[1]));
        server = Servers.bind(port, "/rest/v1/", this::handle);
    }

    public static SupabaseServer start(int port) {
        return new SupabaseServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the rows now stored in [table], oldest first. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject row : tables.get(table).rows) copy.add(row.deepCopy());
        return copy;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/rest/v1/".length());
            Table t = tables.get(name);
            if (t == null) throw new PgError(404, "42P01", "relation \"public." + name + "\" does not exist", null);
            String select = null, order = null, onConflict = null, columns = null;
            int limit = Integer.MAX_VALUE, offset = 0;
            List<Predicate<JsonObject>> filters = new ArrayList<>();
            for (String[] p : Servers.query(ex)) {
                switch (p[0]) {
                    case "select" -> select = p[1];
                    case "order" -> order = p[1];
                    case "limit" -> limit = Integer.parseInt(p[1]);
                    case "offset" -> offset = Integer.parseInt(p[1]);
                    case "on_conflict" -> onConflict = p[1];
                    case "columns" -> columns = p[1];
                    // Every other query parameter becomes a column filter, so PostgREST's or=(…)
                    // and and=(…) groups fail here as unknown columns instead of combining
                    // conditions.
                    default -> filters.add(filter(t, p[0], p[1]));
                }
            }
            String prefer = String.join(",", ex.getRequestHeaders().getOrDefault("Prefer", List.of()));
            boolean representation = prefer.contains("return=representation");
            Predicate<JsonObject> matches = row -> filters.stream().allMatch(f -> f.test(row));
            switch (ex.getRequestMethod()) {
                case "GET" -> {
                    List<JsonObject> found = new ArrayList<>(t.rows.stream().filter(matches).toList());
                    if (order != null) found.sort(comparator(t, order));
                    found = found.subList(Math.min(offset, found.size()), (int) Math.min(found.size(), (long) offset + limit));
                    JsonArray out = project(t, select, found);
                    // The total after the slash is always *, so Prefer: count=exact gets no row
                    // count from this stub, whereas PostgREST reports the total in Content-Range.
                    ex.getResponseHeaders().set("Content-Range", (out.isEmpty() ? "*" : offset + "-" + (offset + out.size() - 1)) + "/*");
                    Servers.send(ex, 200, out);
                }
                case "POST" -> {
                    List<JsonObject> written = insert(t, JsonParser.parseString(Servers.body(ex)), columns, onConflict, prefer);
                    Servers.send(ex, 201, representation ? project(t, select, written) : null);
                }
                case "PATCH" -> {
                    JsonObject set = JsonParser.parseString(Servers.body(ex)).getAsJsonObject();
                    Map<String, JsonElement> values = new LinkedHashMap<>();
                    for (String col : set.keySet()) values.put(col, coerce(t, col, set.get(col)));
                    List<JsonObject> changed = t.rows.stream().filter(matches).toList();
                    // Rows changed by PATCH skip the unique-key check that insert makes, so an
                    // update here can leave two rows sharing a unique value, which Postgres would
                    // reject with a 23505 error.
                    for (JsonObject row : changed) values.forEach(row::add);
                    Servers.send(ex, representation ? 200 : 204, representation ? project(t, select, changed) : null);
                }
                case "DELETE" -> {
                    List<JsonObject> removed = t.rows.stream().filter(matches).toList();
                    t.rows.removeAll(removed);
                    Servers.send(ex, representation ? 200 : 204, representation ? project(t, select, removed) : null);
                }
                default -> throw new PgError(405, "PGRST117", "Unsupported HTTP method: " + ex.getRequestMethod(), null);
            }
        } catch (PgError e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("details", e.details);
            err.add("hint", JsonNull.INSTANCE);
            err.addProperty("message", e.getMessage());
            Servers.send(ex, e.status, err);
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", "PGRST102");
            err.addProperty("details", String.valueOf(e));
            err.add("hint", JsonNull.INSTANCE);
            err.addProperty("message", "Bad request");
            Servers.send(ex, 400, err);
        }
    }

    /** POST: one object or an array; `Prefer: resolution=merge-duplicates|ignore-duplicates` makes it an upsert on [onConflict] (else the primary key). */
    private List<JsonObject> insert(Table t, JsonElement body, String columns, String onConflict, String prefer) {
        List<JsonObject> objects = new ArrayList<>();
        if (body.isJsonArray()) body.getAsJsonArray().forEach(e -> objects.add(e.getAsJsonObject()));
        else objects.add(body.getAsJsonObject());
        Set<String> given = new LinkedHashSet<>();
        if (columns != null) for (String c : columns.split(",")) given.add(c.trim().replace("\"", ""));
        else objects.forEach(o -> given.addAll(o.keySet()));
        for (String c : given) {
            if (!t.types.containsKey(c))
                throw new PgError(400, "PGRST204", "Could not find the '" + c + "' column of '" + t.name + "' in the schema cache", null);
        }
        boolean merge = prefer.contains("resolution=merge-duplicates"), ignore = prefer.contains("resolution=ignore-duplicates");
        String target = onConflict != null ? onConflict : t.unique.get(0);
        if ((merge || ignore) && !t.unique.contains(target))
            throw new PgError(400, "42P10", "there is no unique or exclusion constraint matching the ON CONFLICT specification", null);

        List<JsonObject> work = new ArrayList<>();
        t.rows.forEach(r -> work.add(r.deepCopy()));
        long seq = t.seq;
        List<JsonObject> written = new ArrayList<>();
        for (JsonObject o : objects) {
            JsonObject values = new JsonObject();
            for (String c : given) values.add(c, coerce(t, c, o.get(c)));
            if (merge || ignore) {
                JsonObject existing = work.stream().filter(r -> !r.get(target).isJsonNull()
                        && r.get(target).equals(values.get(target))).findFirst().orElse(null);
                if (existing != null) {
                    if (merge) {
                        values.entrySet().forEach(e -> existing.add(e.getKey(), e.getValue()));
                        written.add(existing);
                    }
                    continue;
                }
            }
            JsonObject row = new JsonObject();
            for (Map.Entry<String, String> col : t.types.entrySet()) {
                String c = col.getKey();
                JsonElement v = values.has(c) ? values.get(c) : JsonNull.INSTANCE;
                if (!values.has(c) && col.getValue().equals("serial")) v = new JsonPrimitive(++seq);
                if (!values.has(c) && t.defaults.containsKey(c)) v = coerce(t, c, new JsonPrimitive(t.defaults.get(c)));
                // An explicit null for a now column is also replaced by the current time here,
                // whereas Postgres applies a column default only when the column is left out of
                // the insert and stores the null otherwise.
                if (v.isJsonNull() && col.getValue().equals("now")) v = new JsonPrimitive(TIMESTAMP.format(Instant.now().atOffset(ZoneOffset.UTC)));
                row.add(c, v);
            }
            for (String u : t.unique) {
                JsonElement v = row.get(u);
                if (!v.isJsonNull() && work.stream().anyMatch(r -> r.get(u).equals(v)))
                    throw new PgError(409, "23505", "duplicate key value violates unique constraint \"" + t.name + "_" + (u.equals(t.unique.get(0)) ? "pkey" : u + "_key") + "\"",
                            "Key (" + u + ")=(" + v.getAsString() + ") already exists.");
            }
            work.add(row);
            written.add(row);
        }
        t.rows = work;
        t.seq = seq;
        return written;
    }

    /** `col=op.value` with op eq, neq, gt, gte, lt, lte, in.(a,b), is.null|true|false. */
    private Predicate<JsonObject> filter(Table t, String column, String expr) {
        String type = t.type(column);
        int dot = expr.indexOf('.');
        String op = dot < 0 ? expr : expr.substring(0, dot), arg = dot < 0 ? "" : expr.substring(dot + 1);
        if (op.equals("is")) {
            JsonElement want = arg.equals("null") ? JsonNull.INSTANCE : coerce(t, column, new JsonPrimitive(arg));
            return row -> row.get(column).isJsonNull() ? want.isJsonNull() : !want.isJsonNull() && compare(type, row.get(column), want) == 0;
        }
        if (op.equals("in")) {
            List<JsonElement> values = new ArrayList<>();
            for (String v : arg.replaceAll("^\\(|\\)$", "").split(","))
                values.add(coerce(t, column, new JsonPrimitive(v.trim().replaceAll("^\"|\"$", ""))));
            return row -> !row.get(column).isJsonNull() && values.stream().anyMatch(v -> compare(type, row.get(column), v) == 0);
        }
        JsonElement value = coerce(t, column, new JsonPrimitive(arg));
        Predicate<Integer> test = switch (op) {
            case "eq" -> c -> c == 0;
            case "neq" -> c -> c != 0;
            case "gt" -> c -> c > 0;
            case "gte" -> c -> c >= 0;
            case "lt" -> c -> c < 0;
            case "lte" -> c -> c <= 0;
            // Only eq, neq, gt, gte, lt, lte, in and is are understood here; PostgREST also
            // accepts like, ilike, not and other operators, which this stub rejects with PGRST100.
            default -> throw new PgError(400, "PGRST100", "unknown operator in filter " + column + "=" + expr, null);
        };
        return row -> !row.get(column).isJsonNull() && test.test(compare(type, row.get(column), value));
    }

    /** `col[.asc|.desc][.nullsfirst|.nullslast],…`; nulls come last ascending and first descending unless told. */
    private Comparator<JsonObject> comparator(Table t, String order) {
        Comparator<JsonObject> all = (a, b) -> 0;
        for (String term : order.split(",")) {
            List<String> parts = Arrays.asList(term.trim().split("\\."));
            String column = parts.get(0).replace("\"", ""), type = t.type(column);
            boolean desc = parts.contains("desc");
            boolean nullsFirst = parts.contains("nullsfirst") || (desc && !parts.contains("nullslast"));
            all = all.thenComparing((a, b) -> {
                JsonElement x = a.get(column), y = b.get(column);
                if (x.isJsonNull() || y.isJsonNull()) return x.isJsonNull() == y.isJsonNull() ? 0 : (x.isJsonNull() == nullsFirst ? -1 : 1);
                int c = compare(type, x, y);
                return desc ? -c : c;
            });
        }
        return all;
    }

    private static int compare(String type, JsonElement a, JsonElement b) {
        return switch (type) {
            case "serial", "int", "real" -> Double.compare(a.getAsDouble(), b.getAsDouble());
            // Text compares by Java's UTF-16 code order, whereas Postgres orders text by the
            // database collation, so mixed-case or accented values can sort differently than on a
            // real server.
            default -> a.getAsString().compareTo(b.getAsString()); // timestamps share one UTC format, so text order is time order
        };
    }

    private JsonArray project(Table t, String select, List<JsonObject> rows) {
        List<String> cols = new ArrayList<>();
        // Only plain column names and * are accepted; PostgREST's renaming (alias:column), casts
        // (column::type) and embedded resources such as other(*) fail here with a 42703 error.
        for (String c : (select == null || select.isBlank() ? "*" : select).split(",")) {
            c = c.trim().replace("\"", "");
            if (c.equals("*")) cols.addAll(t.types.keySet());
            else if (t.type(c) != null) cols.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            for (String c : cols) o.add(c, row.get(c));
            out.add(o);
        }
        return out;
    }

    /** A JSON value as the column's type would store it (as Postgres casts JSON into the row). */
    private static JsonElement coerce(Table t, String column, JsonElement v) {
        String type = t.type(column);
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        String text = v.isJsonPrimitive() ? v.getAsString() : v.toString();
        try {
            return switch (type) {
                case "serial", "int" -> new JsonPrimitive(Long.parseLong(text.trim()));
                case "real" -> new JsonPrimitive(Float.parseFloat(text.trim()));
                case "now", "ts" -> new JsonPrimitive(timestamp(text));
                default -> new JsonPrimitive(text);
            };
        } catch (NumberFormatException | DateTimeParseException e) {
            throw new PgError(400, "22P02", "invalid input syntax for type " + type + ": \"" + text + "\"", null);
        }
    }

    /** ISO-8601 or Postgres-style input ("2024-05-01 10:20:30.123+0000"; no offset = UTC) → "2024-05-01T10:20:30.123000+00:00". */
    private static String timestamp(String text) {
        String s = text.trim().replaceFirst(" ", "T");
        if (s.matches(".*T.*[+-]\\d{4}")) s = s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
        else if (s.matches(".*T.*[+-]\\d{2}")) s += ":00";
        OffsetDateTime time = s.matches(".*(Z|[+-]\\d{2}:\\d{2})") ? OffsetDateTime.parse(s) : LocalDateTime.parse(s).atOffset(ZoneOffset.UTC);
        return TIMESTAMP.format(time.withOffsetSameInstant(ZoneOffset.UTC));
    }
}
