// Tracking-server stand-in for local runs and tests: reports computed from the stored positions and events.
package stubs.server;

import static stubs.server.Store.DAY;
import static stubs.server.Store.bool;
import static stubs.server.Store.dbl;
import static stubs.server.Store.iso;
import static stubs.server.Store.millis;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.server.TrackerServer.Reply;
import stubs.server.TrackerServer.Req;

/**
 * GET reports/{route,positions,events,trips,stops,summary,ignitionDuration,acDuration,deviceBaseReport,usersAndDevicesBasic}.
 * Accept: application/json (or none) -> JSON rows; any other Accept (Excel, PDF) -> the rows as CSV text under that content type;
 * mail=true -> 204 and the request is recorded in the "mails" collection.
 */
final class Reports {
    private final Store store;
    private final Api api;

    Reports(Store store, Api api) {
        this.store = store;
        this.api = api;
    }

    Reply report(Req r, JsonObject me, String kind) {
        long from = millis(r.q("from"));
        long to = r.q("to") == null || r.q("to").isEmpty() ? Long.MAX_VALUE : millis(r.q("to"));
        boolean daily = "day".equalsIgnoreCase(r.q("timeSlot"));
        List<JsonObject> rows = new ArrayList<>();
        switch (kind) {
            case "route":
            case "positions":
                for (long id : devices(r, me)) {
                    rows.addAll(store.positions(id, from, to));
                }
                break;
            case "events":
                Set<Long> ids = devices(r, me);
                List<String> types = r.query.getOrDefault("type", List.of());
                for (JsonObject e : store.list("events")) {
                    long t = millis(str(e, "eventTime"));
                    if (ids.contains(num(e, "deviceId")) && t >= from && t <= to
                            && (types.isEmpty() || types.contains("allEvents") || types.contains(str(e, "type")))) {
                        rows.add(e);
                    }
                }
                break;
            case "trips":
            case "stops":
                for (long id : devices(r, me)) {
                    segments(store.find("devices", id), store.positions(id, from, to), kind.equals("trips"), rows);
                }
                break;
            case "summary":
            case "ignitionDuration":
            case "acDuration":
                for (long id : devices(r, me)) {
                    for (List<JsonObject> slot : slots(store.positions(id, from, to), daily)) {
                        rows.add(kind.equals("summary") ? summary(store.find("devices", id), slot)
                                : duration(store.find("devices", id), slot, kind.equals("acDuration") ? "ac" : "ignition"));
                    }
                }
                break;
            case "deviceBaseReport":
                JsonObject u = store.find("users", r.qNum("userId"));
                if (u == null || !store.mayManage(me, r.qNum("userId"))) {
                    throw new Api.Fail(404, "No user with id " + r.qNum("userId") + " - IllegalArgumentException");
                }
                for (long id : r.qBool("all") ? store.visibleDevices(u) : store.devicesOf(num(u, "id"))) {
                    JsonObject d = api.deviceOut(store.find("devices", id));
                    long created = millis(str(d, "creationTime"));
                    if (created >= from && created <= to) {
                        JsonObject row = new JsonObject();
                        for (String k : new String[] {"id", "name", "uniqueId", "phone", "model", "contact", "category", "status",
                                "lastUpdate", "creationTime", "expirationTime"}) {
                            row.add(k.equals("id") ? "deviceId" : k.equals("name") ? "deviceName" : k, d.get(k));
                        }
                        rows.add(row);
                    }
                }
                break;
            case "usersAndDevicesBasic":
                if (!store.mayManage(me, r.qNum("userId"))) {
                    throw new Api.Fail(403, "Not allowed - SecurityException");
                }
                // one row per (managed user, device) pair; a user without devices gets one row with deviceId 0
                for (long id : r.qBool("all") ? store.managedUsers(r.qNum("userId")) : store.linked("userId", r.qNum("userId"), "managedUserId")) {
                    JsonObject m = store.find("users", id);
                    List<Long> devices = new ArrayList<>(store.devicesOf(id));
                    if (devices.isEmpty()) {
                        devices.add(0L);
                    }
                    for (long deviceId : devices) {
                        JsonObject d = store.find("devices", deviceId);
                        JsonObject row = new JsonObject();
                        row.addProperty("userId", id);
                        row.addProperty("userName", str(m, "name"));
                        row.addProperty("email", str(m, "email"));
                        row.addProperty("userExpirationTime", str(m, "expirationTime"));
                        row.addProperty("deviceId", deviceId);
                        row.addProperty("deviceName", str(d, "name"));
                        row.addProperty("uniqueId", str(d, "uniqueId"));
                        row.addProperty("expirationTime", str(d, "expirationTime"));
                        rows.add(row);
                    }
                }
                break;
            default:
                throw new Api.Fail(404, "No report " + kind + " - IllegalArgumentException");
        }
        if (r.qBool("mail")) {
            JsonObject mail = new JsonObject();
            mail.addProperty("report", kind);
            mail.addProperty("userId", num(me, "id"));
            mail.addProperty("email", str(me, "email"));
            mail.addProperty("accept", r.accept);
            mail.add("query", TrackerServer.GSON.toJsonTree(r.query));
            mail.addProperty("rows", rows.size());
            mail.addProperty("time", iso(System.currentTimeMillis()));
            store.add("mails", mail);
            return Reply.empty(204);
        }
        if (r.accept == null || r.accept.contains("json") || r.accept.equals("*/*")) {
            return Reply.json(rows);
        }
        String ext = r.accept.contains("pdf") ? "pdf" : "xlsx";
        // The body is always plain CSV text, even when the content type and the file name ending
        // in xlsx or pdf claim a spreadsheet or a PDF, so a client that opens the bytes as a real
        // Excel or PDF file cannot read them.
        return new Reply(200, r.accept, csv(rows).getBytes(StandardCharsets.UTF_8))
                .header("Content-Disposition", "attachment; filename=\"" + kind + "." + ext + "\"");
    }

    /** deviceId[] plus the devices of groupId[], each checked against what the user may see. */
    private Set<Long> devices(Req r, JsonObject me) {
        Set<Long> ids = new LinkedHashSet<>(r.qIds("deviceId"));
        List<Long> groups = r.qIds("groupId");
        for (JsonObject d : store.list("devices")) {
            if (groups.contains(num(d, "groupId")) && store.visibleDevices(me).contains(num(d, "id"))) {
                ids.add(num(d, "id"));
            }
        }
        for (long id : ids) {
            api.device(me, id);
        }
        return ids;
    }

    private static boolean moving(JsonObject p) {
        JsonObject a = p.getAsJsonObject("attributes");
        return a != null && a.has("motion") ? bool(a, "motion") : dbl(p, "speed") > 2;
    }

    /** Runs of moving positions become trips (from the last stopped fix before to the first stopped fix after); runs of two or more stopped fixes become stops. */
    private static void segments(JsonObject d, List<JsonObject> ps, boolean trips, List<JsonObject> rows) {
        int i = 0;
        while (i < ps.size()) {
            int j = i;
            boolean move = moving(ps.get(i));
            while (j + 1 < ps.size() && moving(ps.get(j + 1)) == move) {
                j++;
            }
            if (move && trips) {
                JsonObject a = ps.get(Math.max(i - 1, 0));
                JsonObject b = ps.get(Math.min(j + 1, ps.size() - 1));
                List<JsonObject> run = ps.subList(Math.max(i - 1, 0), Math.min(j + 2, ps.size()));
                JsonObject t = summary(d, run);
                t.remove("startOdometer");
                t.remove("endOdometer");
                t.addProperty("duration", millis(str(b, "fixTime")) - millis(str(a, "fixTime")));
                for (String[] k : new String[][] {{"start", "a"}, {"end", "b"}}) {
                    JsonObject p = k[1].equals("a") ? a : b;
                    t.addProperty(k[0] + "PositionId", num(p, "id"));
                    t.addProperty(k[0] + "Lat", dbl(p, "latitude"));
                    t.addProperty(k[0] + "Lon", dbl(p, "longitude"));
                    t.addProperty(k[0] + "Address", str(p, "address"));
                }
                rows.add(t);
            } else if (!move && !trips) {
                JsonObject a = ps.get(i);
                JsonObject b = ps.get(j);
                long duration = millis(str(b, "fixTime")) - millis(str(a, "fixTime"));
                if (duration > 0) {
                    JsonObject s = new JsonObject();
                    s.addProperty("deviceId", num(d, "id"));
                    s.addProperty("deviceName", str(d, "name"));
                    s.addProperty("positionId", num(a, "id"));
                    s.addProperty("latitude", dbl(a, "latitude"));
                    s.addProperty("longitude", dbl(a, "longitude"));
                    s.addProperty("address", str(a, "address"));
                    s.addProperty("startTime", str(a, "fixTime"));
                    s.addProperty("endTime", str(b, "fixTime"));
                    s.addProperty("duration", duration);
                    s.addProperty("engineHours", on(ps.subList(i, j + 1), "ignition")[0]);
                    s.addProperty("spentFuel", fuel(ps.subList(i, j + 1)));
                    rows.add(s);
                }
            }
            i = j + 1;
        }
    }

    private static JsonObject summary(JsonObject d, List<JsonObject> ps) {
        JsonObject s = new JsonObject();
        s.addProperty("deviceId", num(d, "id"));
        s.addProperty("deviceName", str(d, "name"));
        double distance = 0;
        double max = 0;
        double sum = 0;
        for (int i = 0; i < ps.size(); i++) {
            max = Math.max(max, dbl(ps.get(i), "speed"));
            sum += dbl(ps.get(i), "speed");
            if (i > 0) {
                distance += meters(ps.get(i - 1), ps.get(i));
            }
        }
        s.addProperty("distance", Math.round(distance));
        s.addProperty("averageSpeed", ps.isEmpty() ? 0 : Math.round(sum / ps.size() * 100) / 100.0);
        s.addProperty("maxSpeed", max);
        s.addProperty("spentFuel", fuel(ps));
        s.addProperty("engineHours", on(ps, "ignition")[0]);
        s.addProperty("startTime", ps.isEmpty() ? null : str(ps.get(0), "fixTime"));
        s.addProperty("endTime", ps.isEmpty() ? null : str(ps.get(ps.size() - 1), "fixTime"));
        s.addProperty("startOdometer", ps.isEmpty() ? 0 : attr(ps.get(0), "totalDistance"));
        s.addProperty("endOdometer", ps.isEmpty() ? 0 : attr(ps.get(ps.size() - 1), "totalDistance"));
        return s;
    }

    private static JsonObject duration(JsonObject d, List<JsonObject> ps, String key) {
        JsonObject s = new JsonObject();
        long[] on = on(ps, key);
        s.addProperty("deviceId", num(d, "id"));
        s.addProperty("deviceName", str(d, "name"));
        s.addProperty("startTime", ps.isEmpty() ? null : str(ps.get(0), "fixTime"));
        s.addProperty("endTime", ps.isEmpty() ? null : str(ps.get(ps.size() - 1), "fixTime"));
        s.addProperty("duration", on[0]);
        s.addProperty("count", on[1]);
        return s;
    }

    /** {milliseconds with the attribute true, number of times it turned true}. */
    private static long[] on(List<JsonObject> ps, String key) {
        long total = 0;
        long count = 0;
        for (int i = 0; i < ps.size(); i++) {
            JsonObject a = ps.get(i).getAsJsonObject("attributes");
            if (bool(a, key)) {
                if (i == 0 || !bool(ps.get(i - 1).getAsJsonObject("attributes"), key)) {
                    count++;
                }
                if (i + 1 < ps.size()) {
                    total += millis(str(ps.get(i + 1), "fixTime")) - millis(str(ps.get(i), "fixTime"));
                }
            }
        }
        return new long[] {total, count};
    }

    private static double fuel(List<JsonObject> ps) {
        return ps.size() < 2 ? 0 : Math.max(0, Math.round((attr(ps.get(0), "fuel") - attr(ps.get(ps.size() - 1), "fuel")) * 100) / 100.0);
    }

    private static double attr(JsonObject p, String key) {
        return dbl(p.getAsJsonObject("attributes"), key);
    }

    /** The whole period as one slot, or one slot per UTC day that has positions. */
    private static List<List<JsonObject>> slots(List<JsonObject> ps, boolean daily) {
        List<List<JsonObject>> out = new ArrayList<>();
        long day = -1;
        for (JsonObject p : ps) {
            long d = daily ? millis(str(p, "fixTime")) / DAY : 0;
            if (out.isEmpty() || d != day) {
                out.add(new ArrayList<>());
                day = d;
            }
            out.get(out.size() - 1).add(p);
        }
        if (out.isEmpty() && !daily) {
            out.add(ps);
        }
        return out;
    }

    private static double meters(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(dbl(a, "latitude"));
        double la2 = Math.toRadians(dbl(b, "latitude"));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(dbl(b, "longitude") - dbl(a, "longitude"));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** Rows as CSV: a header of the first row's keys, one line per row (nested objects as JSON). */
    private static String csv(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            return "no data\n";
        }
        List<String> keys = new ArrayList<>(rows.get(0).keySet());
        StringBuilder s = new StringBuilder(String.join(",", keys)).append('\n');
        for (JsonObject row : rows) {
            List<String> cells = new ArrayList<>();
            for (String k : keys) {
                JsonElement v = row.get(k);
                String cell = v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
                cells.add(cell.contains(",") || cell.contains("\"") ? "\"" + cell.replace("\"", "\"\"") + "\"" : cell);
            }
            s.append(String.join(",", cells)).append('\n');
        }
        return s.toString();
    }
}
