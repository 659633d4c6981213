// Tracking-server stand-in for local runs and tests: the in-memory store, seeded from stubs/server/seed.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Collections of JSON entities (vendors, users, devices, positions, ...), the server record, sessions, files and a request log. */
public final class Store {
    static final long DAY = 86_400_000L;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([smhd]))?");

    /** Permission link key of each linkable collection (e.g. {"userId":2,"deviceId":1}). */
    static final Map<String, String> KEYS = Map.of("devices", "deviceId", "users", "managedUserId", "groups", "groupId",
            "geofences", "geofenceId", "notifications", "notificationId", "calendars", "calendarId", "drivers", "driverId",
            "commands", "commandId", "attributes", "attributeId");

    /**
     * All entities live only in these in-memory collections, seeded once by load. Every change is
     * lost when the process stops, unlike the real server, which keeps its data in a database.
     */
    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private JsonObject server = new JsonObject();
    final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();

    /** Reads the seed file; strings like "now", "now-2h", "now+30d" become ISO dates relative to the start time. */
    static Store load(Path seed) throws IOException {
        Store store = new Store();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement v = resolve(e.getValue(), now);
            if (e.getKey().equals("server")) {
                store.server = v.getAsJsonObject();
            } else if (e.getKey().equals("files")) {
                for (Map.Entry<String, JsonElement> f : v.getAsJsonObject().entrySet()) {
                    store.files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
                }
            } else {
                for (JsonElement item : v.getAsJsonArray()) {
                    store.list(e.getKey()).add(item.getAsJsonObject());
                }
            }
        }
        return store;
    }

    private static JsonElement resolve(JsonElement v, long now) {
        if (v.isJsonObject()) {
            JsonObject o = new JsonObject();
            v.getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), resolve(e.getValue(), now)));
            return o;
        }
        if (v.isJsonArray()) {
            JsonArray a = new JsonArray();
            v.getAsJsonArray().forEach(e -> a.add(resolve(e, now)));
            return a;
        }
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(v.getAsString());
            if (m.matches()) {
                long offset = 0;
                if (m.group(1) != null) {
                    long unit = Map.of("s", 1000L, "m", 60_000L, "h", 3_600_000L, "d", DAY).get(m.group(2));
                    offset = Long.parseLong(m.group(1)) * unit;
                }
                return new JsonPrimitive(iso(now + offset));
            }
        }
        return v;
    }

    // ---- API for tests and handlers ----

    /** The named collection (created empty when absent): vendors, users, devices, positions, events, groups, geofences,
     *  notifications, calendars, drivers, attributes, commands, sentCommands, permissions, pointsTransactions, deviceShifts,
     *  shares, mails, supportedPorts, notificationTypes, appInfos, publicApiKeys. */
    public synchronized List<JsonObject> list(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String name, long id) {
        for (JsonObject o : list(name)) {
            if (num(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    public synchronized JsonObject server() {
        return server;
    }

    synchronized void setServer(JsonObject s) {
        server = s;
    }

    /** Every request received: {method, path, query, body, userId}. */
    public synchronized List<JsonObject> requests() {
        return requests;
    }

    /** Uploaded (and seeded) files by name, served at /files/{name}. */
    public synchronized Map<String, byte[]> files() {
        return files;
    }

    public synchronized JsonObject userByName(String username) {
        for (JsonObject u : list("users")) {
            if (username != null && username.equalsIgnoreCase(str(u, "username"))) {
                return u;
            }
        }
        return null;
    }

    synchronized JsonObject add(String name, JsonObject o) {
        long max = 0;
        for (JsonObject e : list(name)) {
            max = Math.max(max, num(e, "id"));
        }
        // The new id is one more than the highest id left in the collection, so deleting the
        // newest entry lets the next add reuse its id. A database auto-increment key would not
        // hand that id out again. For example, with ids 1 to 3, removing 3 and adding gives 3
        // again.
        o.addProperty("id", max + 1);
        list(name).add(o);
        return o;
    }

    synchronized boolean remove(String name, long id) {
        boolean removed = list(name).removeIf(o -> num(o, "id") == id);
        String key = KEYS.get(name);
        if (removed && key != null) {
            list("permissions").removeIf(l -> num(l, key) == id);
        }
        return removed;
    }

    // ---- permission links ----

    /** Ids of targetKey linked to ownerKey=ownerId. */
    synchronized Set<Long> linked(String ownerKey, long ownerId, String targetKey) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject l : list("permissions")) {
            if (l.has(ownerKey) && l.has(targetKey) && num(l, ownerKey) == ownerId) {
                ids.add(num(l, targetKey));
            }
        }
        return ids;
    }

    synchronized void link(JsonObject l) {
        unlink(l);
        list("permissions").add(l);
    }

    synchronized boolean unlink(JsonObject l) {
        return list("permissions").removeIf(e -> e.equals(l));
    }

    boolean isAdmin(JsonObject u) {
        return bool(u, "administrator");
    }

    /** Users managed by uid, directly or through managed users. */
    synchronized Set<Long> managedUsers(long uid) {
        Set<Long> out = new LinkedHashSet<>();
        List<Long> todo = new ArrayList<>(linked("userId", uid, "managedUserId"));
        while (!todo.isEmpty()) {
            long id = todo.remove(0);
            if (id != uid && out.add(id)) {
                todo.addAll(linked("userId", id, "managedUserId"));
            }
        }
        return out;
    }

    /** Devices linked to the user directly or through a linked group. */
    synchronized Set<Long> devicesOf(long uid) {
        Set<Long> ids = new LinkedHashSet<>(linked("userId", uid, "deviceId"));
        Set<Long> groups = linked("userId", uid, "groupId");
        for (JsonObject d : list("devices")) {
            if (groups.contains(num(d, "groupId"))) {
                ids.add(num(d, "id"));
            }
        }
        return ids;
    }

    /** Every device a user may see: all for an administrator, else their own and their managed users'. */
    synchronized Set<Long> visibleDevices(JsonObject u) {
        if (isAdmin(u)) {
            Set<Long> all = new LinkedHashSet<>();
            list("devices").forEach(d -> all.add(num(d, "id")));
            return all;
        }
        Set<Long> ids = devicesOf(num(u, "id"));
        for (long m : managedUsers(num(u, "id"))) {
            ids.addAll(devicesOf(m));
        }
        return ids;
    }

    /** May `me` act on user `uid` (itself, a managed user, or anyone for an administrator)? */
    synchronized boolean mayManage(JsonObject me, long uid) {
        return isAdmin(me) || num(me, "id") == uid || managedUsers(num(me, "id")).contains(uid);
    }

    /** A user's direct manager, if any. */
    synchronized JsonObject managerOf(long uid) {
        for (JsonObject l : list("permissions")) {
            if (l.has("userId") && l.has("managedUserId") && num(l, "managedUserId") == uid) {
                return find("users", num(l, "userId"));
            }
        }
        return null;
    }

    /** The user's vendor, else its manager's. */
    synchronized JsonObject vendorOf(JsonObject u) {
        for (int depth = 0; u != null && depth < 10; depth++) {
            if (num(u, "vendorId") > 0) {
                return find("vendors", num(u, "vendorId"));
            }
            u = managerOf(num(u, "id"));
        }
        return null;
    }

    /** The device's newest position by fixTime, or null. */
    synchronized JsonObject lastPosition(long deviceId) {
        JsonObject last = null;
        for (JsonObject p : list("positions")) {
            if (num(p, "deviceId") == deviceId && (last == null || millis(str(p, "fixTime")) >= millis(str(last, "fixTime")))) {
                last = p;
            }
        }
        return last;
    }

    /** The device's positions with fixTime in [from, to], oldest first. */
    synchronized List<JsonObject> positions(long deviceId, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("positions")) {
            long t = millis(str(p, "fixTime"));
            if (num(p, "deviceId") == deviceId && t >= from && t <= to) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Long.compare(millis(str(a, "fixTime")), millis(str(b, "fixTime"))));
        return out;
    }

    // ---- JSON and date helpers ----

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static long num(JsonObject o, String k) {
        try {
            return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
        } catch (RuntimeException e) {
            return (long) o.get(k).getAsDouble();
        }
    }

    static double dbl(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static boolean bool(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static JsonObject attrs(JsonObject o) {
        if (!o.has("attributes") || !o.get("attributes").isJsonObject()) {
            o.add("attributes", new JsonObject());
        }
        return o.getAsJsonObject("attributes");
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    /** Parses ISO instants, offset date-times (also +0000 style), local date-times (as UTC) or epoch millis; null/blank -> 0. */
    static long millis(String s) {
        if (s == null || s.isBlank()) {
            return 0;
        }
        s = s.trim().replace(' ', '+');
        if (s.matches("\\d+")) {
            return Long.parseLong(s);
        }
        if (s.matches(".*[+-]\\d{4}$")) {
            s = s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2);
        }
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }
}
