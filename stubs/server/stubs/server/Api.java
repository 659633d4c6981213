// Tracking-server stand-in for local runs and tests: the endpoints of the app's TrackerApi, answered from the Store.
package stubs.server;

import static stubs.server.Store.DAY;
import static stubs.server.Store.attrs;
import static stubs.server.Store.bool;
import static stubs.server.Store.dbl;
import static stubs.server.Store.iso;
import static stubs.server.Store.millis;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.server.TrackerServer.Reply;
import stubs.server.TrackerServer.Req;

/**
 * Answers tracking-app HTTP requests from the in-memory Store, and signals every error by throwing
 * Fail with an HTTP status and a text body. handle first records each request (method, path,
 * query, body text or a multipart byte count, caller id) in the store's request log, holding the
 * store's lock only for that add. It then serves the session login, vendor lookup by code, update
 * info, stored files, share links and the terms and privacy pages without a login. Every other
 * path needs a caller, found through a session id set by login or through a user token; route then
 * tries its own endpoints, then reports, then Accounts and then Crud, and answers 404 if none of
 * them matches. The user, other and device lookups give 404 for unknown ids and 403 when the
 * caller may not reach them. userOut and deviceOut shape replies: userOut removes the password,
 * and deviceOut sets the status to online when the newest fix is under ten minutes old.
 */
final class Api {
    /** An error answer: status plus a text body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Store store;
    private final Reports reports;
    final Accounts accounts;
    final Crud crud;

    Api(Store store) {
        this.store = store;
        this.reports = new Reports(store, this);
        this.accounts = new Accounts(store, this);
        this.crud = new Crud(store, this);
    }

    Reply handle(Req r) {
        JsonObject me = current(r);
        JsonObject log = new JsonObject();
        log.addProperty("method", r.method);
        log.addProperty("path", r.path);
        log.add("query", TrackerServer.GSON.toJsonTree(r.query));
        log.addProperty("body", r.contentType.startsWith("multipart") ? "<multipart " + r.body.length + " bytes>" : r.text());
        log.addProperty("userId", me == null ? 0 : num(me, "id"));
        synchronized (store) {
            store.requests().add(log);
        }

        if (r.is("POST", "session")) {
            return login(r);
        }
        if (r.is("GET", "vendors/getVendorDetailsByCode")) {
            String code = r.q("code");
            if (code == null || code.isBlank()) {
                throw new Fail(400, "Vendor code is required - IllegalArgumentException");
            }
            for (JsonObject v : store.list("vendors")) {
                if (code.trim().equals(str(v, "code"))) {
                    return Reply.json(vendorOut(v, r));
                }
            }
            throw new Fail(404, "No vendor found for code " + code + " - IllegalArgumentException");
        }
        if (r.is("GET", "android/updateInfo")) {
            for (JsonObject a : store.list("appInfos")) {
                if (same(r.q("packageName"), str(a, "packageName")) || r.q("packageName") == null && same(r.q("name"), str(a, "name"))) {
                    return Reply.json(a);
                }
            }
            throw new Fail(404, "No app info for " + r.q("packageName") + " - IllegalArgumentException");
        }
        if (r.is("GET", "files/*")) {
            byte[] bytes = store.files().get(r.parts[1]);
            if (bytes == null) {
                throw new Fail(404, "No such file - IllegalArgumentException");
            }
            String name = r.parts[1].toLowerCase(Locale.ROOT);
            return new Reply(200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", bytes);
        }
        if (r.is("GET", "share/*")) {
            return share(r.parts[1]);
        }
        if (r.is("GET", "terms.html") || r.is("GET", "privacy.html")) {
            String title = r.path.startsWith("terms") ? "Terms and Conditions" : "Privacy Policy";
            return new Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + title + "</h1><p>The vendor's " + title.toLowerCase(Locale.ROOT) + ".</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (me == null) {
            throw new Fail(401, "Unauthorized: log in first");
        }
        r.user = me;
        return route(r, me);
    }

    private JsonObject current(Req r) {
        Long id = r.cookie == null ? null : store.sessions.get(r.cookie);
        if (id != null) {
            return store.find("users", id);
        }
        if (r.token != null) {
            for (JsonObject u : store.list("users")) {
                if (r.token.equals(str(u, "token"))) {
                    return u;
                }
            }
        }
        return null;
    }

    private Reply login(Req r) {
        Map<String, List<String>> form = Req.parse(r.text());
        String username = first(form, "username");
        String password = first(form, "password");
        JsonObject u = store.userByName(username);
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            throw new Fail(401, "Invalid username or password");
        }
        if (bool(u, "disabled")) {
            throw new Fail(401, "Account is disabled");
        }
        long exp = millis(str(u, "expirationTime"));
        if (exp > 0 && exp < System.currentTimeMillis()) {
            throw new Fail(401, "Account has expired");
        }
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        store.sessions.put(sid, num(u, "id"));
        return Reply.json(userOut(u, r)).header("Set-Cookie", "JSESSIONID=" + sid + "; Path=/; HttpOnly");
    }

    private Reply route(Req r, JsonObject me) {
        long myId = num(me, "id");
        if (r.is("PUT", "android/logoutWithData")) {
            store.sessions.remove(r.cookie);
            JsonObject body = r.body.length > 0 ? r.obj() : new JsonObject();
            if (str(body, "fcmToken") != null && str(body, "fcmToken").equals(str(attrs(me), "fcmToken"))) {
                attrs(me).remove("fcmToken");
            }
            return Reply.empty(200);
        }
        if (r.is("PUT", "vendors/getVendorDetails")) {
            JsonObject u = user(me, num(r.obj(), "userId"));
            JsonObject v = store.vendorOf(u);
            if (v == null) {
                throw new Fail(404, "No vendor for user " + num(u, "id") + " - IllegalArgumentException");
            }
            return Reply.json(vendorOut(v, r));
        }
        if (r.is("POST", "vendors/uploadVendorImage")) {
            JsonObject v = store.vendorOf(user(me, r.qNum("userId")));
            String type = String.valueOf(r.q("imageType")).toLowerCase(Locale.ROOT);
            if (v == null || !List.of("logo", "banner", "splash").contains(type)) {
                throw new Fail(400, "No vendor or bad imageType - IllegalArgumentException");
            }
            v.addProperty(type, saveFile(r, "vendor-" + num(v, "id") + "-" + type));
            return Reply.json(vendorOut(v, r));
        }
        if (r.is("POST", "users/updateProfileImage")) {
            attrs(me).addProperty("profileImage", saveFile(r, "user-" + myId));
            return Reply.json(userOut(me, r));
        }
        if (r.is("GET", "server")) {
            return Reply.json(store.server());
        }
        if (r.is("PUT", "server")) {
            admin(me);
            JsonObject s = r.obj();
            s.addProperty("id", num(store.server(), "id"));
            store.setServer(s);
            return Reply.json(s);
        }
        if (r.is("GET", "server/supportedPorts")) {
            return Reply.json(store.list("supportedPorts"));
        }
        if (r.is("GET", "users/*/userDevicesState")) {
            return Reply.json(devicesState(user(me, r.id(1)), r.qBool("pieChartOnly"), r));
        }
        if (r.is("GET", "users/*/totalDevicesCount")) {
            return Reply.text(200, String.valueOf(store.visibleDevices(user(me, r.id(1))).size()));
        }
        if (r.is("GET", "users/*/supportNumber")) {
            JsonObject v = store.vendorOf(user(me, r.id(1)));
            String number = v != null ? str(v, "supportNumber") : str(attrs(store.server()), "supportNumber");
            if (number == null) {
                throw new Fail(404, "No support number - IllegalArgumentException");
            }
            return Reply.text(200, number);
        }
        if (r.is("PUT", "android/searchDevice")) {
            JsonObject b = r.obj();
            String s = String.valueOf(str(b, "search")).toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (long id : store.visibleDevices(me)) {
                JsonObject d = store.find("devices", id);
                if (s.equals("null") || Crud.matches(d, s, "name", "uniqueId", "phone", "contact")) {
                    out.add(deviceOut(d));
                }
            }
            return Reply.json(Crud.page(out, b));
        }
        if (r.is("GET", "android/deviceUsers")) {
            long deviceId = num(device(me, r.qNum("deviceId")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : store.list("users")) {
                if (store.devicesOf(num(u, "id")).contains(deviceId) && store.mayManage(me, num(u, "id"))) {
                    out.add(userOut(u, r));
                }
            }
            return Reply.json(out);
        }
        if (r.is("GET", "devices/*/deviceLastPosition")) {
            JsonObject p = store.lastPosition(num(device(me, r.id(1)), "id"));
            if (p == null) {
                throw new Fail(404, "No position for device " + r.id(1) + " - IllegalArgumentException");
            }
            return Reply.json(p);
        }
        if (r.is("PUT", "devices/deviceCumPositions")) {
            JsonArray out = new JsonArray();
            for (JsonElement id : r.json().getAsJsonArray()) {
                out.add(cumPosition(device(me, id.getAsLong())));
            }
            return Reply.json(out);
        }
        if (r.is("PUT", "devices/*/parkingMode")) {
            JsonObject d = device(me, r.id(1));
            attrs(d).addProperty("parkingMode", r.qBool("enable"));
            return Reply.json(deviceOut(d));
        }
        if (r.is("GET", "devices/*/deleteAllPositionsAndEvents")) {
            JsonObject d = device(me, r.id(1));
            store.list("positions").removeIf(p -> num(p, "deviceId") == num(d, "id"));
            store.list("events").removeIf(p -> num(p, "deviceId") == num(d, "id"));
            return Reply.json(deviceOut(d));
        }
        if (r.is("PUT", "devices/*/accumulators")) {
            JsonObject d = device(me, r.id(1));
            JsonObject p = store.lastPosition(num(d, "id"));
            JsonObject target = attrs(p != null ? p : d);
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (!e.getKey().equals("deviceId")) {
                    target.add(e.getKey(), e.getValue());
                }
            }
            return Reply.empty(204);
        }
        if (r.is("PUT", "android/deviceUpdateAttributesByEndUser")) {
            JsonObject b = r.obj();
            JsonObject d = device(me, b.has("deviceId") ? num(b, "deviceId") : num(b, "id"));
            merge(attrs(d), b.has("attributes") ? b.getAsJsonObject("attributes") : b);
            return Reply.json(deviceOut(d));
        }
        if (r.is("PUT", "android/updateFuelReadingsAttribute")) {
            JsonObject d = device(me, r.qNum("deviceId"));
            JsonObject b = r.obj();
            JsonObject v = fuelValue(str(b, "key"), false, b.has("readings") ? b.getAsJsonArray("readings") : new JsonArray());
            attrs(d).addProperty(str(v, "key"), str(v, "value"));
            return Reply.json(deviceOut(d));
        }
        if (r.is("PUT", "android/calculateFuelReadings")) {
            return Reply.json(fuelValue(r.q("key"), r.qBool("filterRandomReading"), r.json().getAsJsonArray()));
        }
        if (r.is("PUT", "android/getDevicesLocationShareLink")) {
            JsonObject b = r.obj();
            List<String> names = new ArrayList<>();
            for (JsonElement id : b.getAsJsonArray("deviceIds")) {
                names.add(str(device(me, id.getAsLong()), "name"));
            }
            JsonObject s = b.deepCopy();
            s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            s.addProperty("userId", myId);
            store.add("shares", s);
            JsonObject out = new JsonObject();
            out.addProperty("title", "Live location of " + String.join(", ", names));
            out.addProperty("message", "Follow " + String.join(", ", names) + " live: " + r.base() + "share/" + str(s, "token"));
            return Reply.json(out);
        }
        if (r.is("GET", "positions")) {
            List<JsonObject> out = new ArrayList<>();
            List<Long> ids = r.qIds("id");
            if (!ids.isEmpty()) {
                Set<Long> visible = store.visibleDevices(me);
                for (JsonObject p : store.list("positions")) {
                    if (ids.contains(num(p, "id")) && visible.contains(num(p, "deviceId"))) {
                        out.add(p);
                    }
                }
            } else {
                long deviceId = num(device(me, r.qNum("deviceId")), "id");
                String to = r.q("to");
                out = store.positions(deviceId, millis(r.q("from")), to == null || to.isEmpty() ? Long.MAX_VALUE : millis(to));
            }
            return Reply.json(out);
        }
        if (r.parts[0].equals("reports") && r.parts.length == 2 && r.method.equals("GET")) {
            return reports.report(r, me, r.parts[1]);
        }
        Reply reply = accounts.route(r, me);
        if (reply == null) {
            reply = crud.route(r, me);
        }
        if (reply != null) {
            return reply;
        }
        throw new Fail(404, "No endpoint " + r.method + " " + r.path + " - IllegalArgumentException");
    }














    // ---- the dashboard state ----

    private JsonObject devicesState(JsonObject u, boolean pieOnly, Req r) {
        long now = System.currentTimeMillis();
        Map<String, List<Long>> states = new LinkedHashMap<>();
        for (String s : new String[] {"totalDevices", "running", "idle", "stopped", "inactive", "noData", "expired", "expiringSoon"}) {
            states.put(s, new ArrayList<>());
        }
        JsonArray cum = new JsonArray();
        for (long id : store.visibleDevices(u)) {
            JsonObject d = store.find("devices", id);
            JsonObject p = store.lastPosition(id);
            long exp = millis(str(d, "expirationTime"));
            states.get("totalDevices").add(id);
            if (exp > 0 && exp < now) {
                states.get("expired").add(id);
            } else {
                if (exp > 0 && exp < now + 7 * DAY) {
                    states.get("expiringSoon").add(id);
                }
                states.get(p == null ? "noData" : now - millis(str(p, "fixTime")) > DAY ? "inactive"
                        : dbl(p, "speed") > 2 ? "running" : bool(p.getAsJsonObject("attributes"), "ignition") ? "idle" : "stopped").add(id);
            }
            cum.add(cumPosition(d));
        }
        JsonObject out = new JsonObject();
        states.forEach((k, ids) -> {
            JsonObject s = new JsonObject();
            s.addProperty("count", ids.size());
            s.add("deviceIds", TrackerServer.GSON.toJsonTree(ids));
            out.add(k, s);
        });
        out.add("user", userOut(u, r));
        JsonObject manager = store.managerOf(num(u, "id"));
        out.addProperty("managerDisabled", manager != null && bool(manager, "disabled"));
        if (!pieOnly) {
            out.add("deviceCumPositionList", cum);
        }
        JsonObject v = store.vendorOf(u);
        out.addProperty("ll", url(str(v, "logo"), r));
        out.addProperty("bl", url(str(v, "banner"), r));
        return out;
    }

    private JsonObject cumPosition(JsonObject d) {
        JsonObject c = new JsonObject();
        c.add("device", deviceOut(d));
        c.add("position", store.lastPosition(num(d, "id")));
        return c;
    }

    // ---- lookups with access checks ----

    JsonObject user(JsonObject me, long id) {
        JsonObject u = store.find("users", id);
        if (u == null) {
            throw new Fail(404, "No user with id " + id + " - IllegalArgumentException");
        }
        if (!store.mayManage(me, id)) {
            throw new Fail(403, "Not allowed to access user " + id + " - SecurityException");
        }
        return u;
    }

    /** A user the caller manages, not the caller (unless an administrator). */
    JsonObject other(JsonObject me, long id) {
        if (id == num(me, "id") && !store.isAdmin(me)) {
            throw new Fail(403, "Not allowed to change your own account this way - SecurityException");
        }
        return user(me, id);
    }

    JsonObject device(JsonObject me, long id) {
        JsonObject d = store.find("devices", id);
        if (d == null) {
            throw new Fail(404, "No device with id " + id + " - IllegalArgumentException");
        }
        if (!store.visibleDevices(me).contains(id)) {
            throw new Fail(403, "Not allowed to access device " + id + " - SecurityException");
        }
        return d;
    }

    // ---- output shapes ----

    JsonObject out(String coll, JsonObject e, Req r) {
        return coll.equals("users") ? userOut(e, r) : coll.equals("devices") ? deviceOut(e) : e;
    }

    JsonObject userOut(JsonObject u, Req r) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        if (o.has("attributes") && o.getAsJsonObject("attributes").has("profileImage")) {
            JsonObject attributes = o.getAsJsonObject("attributes");
            attributes.addProperty("profileImage", url(str(attributes, "profileImage"), r));
        }
        return o;
    }

    /** The stored device plus status, lastUpdate and positionId from its newest position. */
    JsonObject deviceOut(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonObject p = store.lastPosition(num(d, "id"));
        long last = p == null ? 0 : millis(str(p, "fixTime"));
        o.addProperty("status", p == null ? "unknown" : System.currentTimeMillis() - last < 600_000 ? "online" : "offline");
        if (p != null) {
            o.addProperty("lastUpdate", iso(last));
            o.addProperty("positionId", num(p, "id"));
        }
        return o;
    }

    private static JsonObject vendorOut(JsonObject v, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(v, "id"));
        o.addProperty("code", str(v, "code"));
        o.addProperty("name", str(v, "name"));
        for (String k : new String[] {"logo", "splash", "banner"}) {
            o.addProperty(k, url(str(v, k), r));
        }
        return o;
    }

    /** Stored file references ("files/x.png") become absolute URLs on the host the request came to. */
    private static String url(String s, Req r) {
        return s != null && s.startsWith("files/") ? r.base() + s : s;
    }

    // ---- small helpers ----

    private Reply share(String token) {
        for (JsonObject s : store.list("shares")) {
            if (token.equals(str(s, "token"))) {
                long exp = s.has("expirationTime") && !s.get("expirationTime").isJsonNull() ? Accounts.time(s.get("expirationTime")) : 0;
                if (exp > 0 && exp < System.currentTimeMillis()) {
                    throw new Fail(410, "This link has expired - IllegalArgumentException");
                }
                JsonArray out = new JsonArray();
                for (JsonElement id : s.getAsJsonArray("deviceIds")) {
                    out.add(cumPosition(store.find("devices", id.getAsLong())));
                }
                return Reply.json(out);
            }
        }
        throw new Fail(404, "No such link - IllegalArgumentException");
    }

    private String saveFile(Req r, String prefix) {
        String boundary = "--" + r.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] b = r.body;
        int start = indexOf(b, boundary.getBytes(StandardCharsets.ISO_8859_1), 0);
        int data = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 4;
        int end = indexOf(b, ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1), data);
        if (start < 0 || data < 4 || end < 0) {
            throw new Fail(400, "Expected a multipart file - IllegalArgumentException");
        }
        String head = new String(b, start, data - start, StandardCharsets.ISO_8859_1);
        String ext = head.matches("(?s).*filename=\"[^\"]*\\.(\\w+)\".*") ? head.replaceAll("(?s).*filename=\"[^\"]*\\.(\\w+)\".*", "$1") : "bin";
        String name = prefix + "-" + (store.files().size() + 1) + "." + ext.toLowerCase(Locale.ROOT);
        byte[] bytes = new byte[end - data];
        System.arraycopy(b, data, bytes, 0, bytes.length);
        store.files().put(name, bytes);
        return "files/" + name;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** {reading, value} pairs sorted as "reading:value;..."; with filterRandomReading, values that fall as the reading rises are dropped. */
    private static JsonObject fuelValue(String key, boolean filter, JsonArray readings) {
        List<double[]> pairs = new ArrayList<>();
        for (JsonElement e : readings) {
            pairs.add(new double[] {dbl(e.getAsJsonObject(), "reading"), dbl(e.getAsJsonObject(), "value")});
        }
        pairs.sort((a, b) -> Double.compare(a[0], b[0]));
        StringBuilder s = new StringBuilder();
        double last = -Double.MAX_VALUE;
        for (double[] p : pairs) {
            if (!filter || p[1] >= last) {
                s.append(s.length() > 0 ? ";" : "").append(p[0]).append(':').append(p[1]);
                last = p[1];
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", s.toString());
        return o;
    }




    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("deviceId")) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private static String first(Map<String, List<String>> m, String k) {
        List<String> v = m.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    void admin(JsonObject me) {
        if (!store.isAdmin(me)) {
            throw new Fail(403, "Administrator only - SecurityException");
        }
    }
}
