// Tracking-server stand-in for local runs and tests: the generic collections (create/read/update/delete), permission links, commands.
package stubs.server;

import static stubs.server.Store.DAY;
import static stubs.server.Store.bool;
import static stubs.server.Store.iso;
import static stubs.server.Store.millis;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubs.server.Api.Fail;
import stubs.server.TrackerServer.Reply;
import stubs.server.TrackerServer.Req;

final class Crud {
    /** Path prefix -> collection for the generic create/read/update/delete handler. */
    private static final Map<String, String> CRUD = new LinkedHashMap<>();

    static {
        for (String c : new String[] {"devices", "users", "groups", "geofences", "notifications", "calendars", "drivers", "commands"}) {
            CRUD.put(c, c);
        }
        CRUD.put("attributes/computed", "attributes");
    }

    private final Store store;
    private final Api api;

    Crud(Store store, Api api) {
        this.store = store;
        this.api = api;
    }

    /** Permissions, commands, notification types and the generic collections; null when the request is none of them. */
    Reply route(Req r, JsonObject me) {
        long myId = num(me, "id");
        if (r.is("POST", "permissions") || r.is("DELETE", "permissions")) {
            JsonObject l = r.obj();
            if (l.has("userId") && !store.mayManage(me, num(l, "userId"))) {
                throw new Fail(403, "Not allowed to change this user's links - SecurityException");
            }
            if (l.has("deviceId") && !store.isAdmin(me) && !store.visibleDevices(me).contains(num(l, "deviceId"))) {
                throw new Fail(403, "Not allowed to link this device - SecurityException");
            }
            if (r.method.equals("POST")) {
                store.link(l);
            } else {
                store.unlink(l);
            }
            return Reply.empty(204);
        }
        if (r.is("GET", "notifications/types")) {
            return Reply.json(store.list("notificationTypes"));
        }
        if (r.is("POST", "commands/send")) {
            JsonObject c = r.obj();
            api.device(me, num(c, "deviceId"));
            if (bool(me, "limitCommands")) {
                throw new Fail(400, "Commands are limited for this user - SecurityException");
            }
            c.addProperty("sentTime", iso(System.currentTimeMillis()));
            c.addProperty("userId", myId);
            // Nothing goes to any device here: the command is only stamped with the sent time and
            // the user, stored in sentCommands and echoed back, while the real server forwards it
            // to the device.
            return Reply.json(store.add("sentCommands", c));
        }
        if (r.is("GET", "commands/send")) {
            long deviceId = num(api.device(me, r.qNum("deviceId")), "id");
            Set<Long> ids = new LinkedHashSet<>(store.linked("deviceId", deviceId, "commandId"));
            ids.addAll(store.linked("userId", myId, "commandId"));
            return Reply.json(byIds("commands", ids));
        }
        for (Map.Entry<String, String> c : CRUD.entrySet()) {
            if (r.path.equals(c.getKey()) || r.path.startsWith(c.getKey() + "/") && r.parts.length == c.getKey().split("/").length + 1) {
                return crud(r, me, c.getValue(), c.getKey().split("/").length);
            }
        }
        return null;
    }

    private Reply crud(Req r, JsonObject me, String coll, int n) {
        if (r.parts.length == n && r.method.equals("GET")) {
            return Reply.json(list(me, coll, r));
        }
        if (r.parts.length == n && r.method.equals("POST")) {
            JsonObject e = r.obj();
            e.remove("id");
            check(me, coll, e, 0);
            e.addProperty("creationTime", iso(System.currentTimeMillis()));
            if (coll.equals("users")) {
                e.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                api.accounts.spend(me, "userMaidenPoints", 0, 0, "USER_MAIDEN");
            } else if (coll.equals("devices")) {
                api.accounts.spend(me, "deviceMaidenPoints", 0, 0, "DEVICE_MAIDEN");
            }
            if ((coll.equals("users") || coll.equals("devices")) && !e.has("expirationTime") && bool(me, "prepaid") && !store.isAdmin(me)) {
                e.addProperty("expirationTime", iso(System.currentTimeMillis() + 365 * DAY));
            }
            store.add(coll, e);
            JsonObject l = new JsonObject();
            l.addProperty("userId", num(me, "id"));
            l.addProperty(Store.KEYS.get(coll), num(e, "id"));
            store.link(l);
            return Reply.json(api.out(coll, e, r));
        }
        long id = r.id(n);
        JsonObject e = store.find(coll, id);
        if (e == null || !visible(me, coll).contains(id)) {
            throw new Fail(404, "No " + coll + " with id " + id + " - IllegalArgumentException");
        }
        switch (r.method) {
            case "GET":
                return Reply.json(api.out(coll, e, r));
            case "PUT": {
                JsonObject b = r.obj();
                b.addProperty("id", id);
                check(me, coll, b, id);
                for (String keep : new String[] {"password", "token", "creationTime"}) {
                    if (e.has(keep) && (str(b, keep) == null || str(b, keep).isEmpty())) {
                        b.add(keep, e.get(keep));
                    }
                }
                // expiry and points change only through their own endpoints, except for an administrator
                for (String keep : new String[] {"expirationTime", "userMaidenPoints", "deviceMaidenPoints", "userRevivalPoints", "deviceRevivalPoints"}) {
                    if (!store.isAdmin(me) && e.has(keep)) {
                        b.add(keep, e.get(keep));
                    }
                }
                List<JsonObject> list = store.list(coll);
                list.set(list.indexOf(e), b);
                return Reply.json(api.out(coll, b, r));
            }
            case "DELETE":
                if (coll.equals("users") && id == num(me, "id")) {
                    throw new Fail(400, "You cannot delete yourself - IllegalArgumentException");
                }
                store.remove(coll, id);
                if (coll.equals("groups")) {
                    // like the server's database: sub groups and devices of a deleted group lose their group
                    for (String c : new String[] {"groups", "devices"}) {
                        store.list(c).stream().filter(o -> num(o, "groupId") == id).forEach(o -> o.addProperty("groupId", 0));
                    }
                }
                if (coll.equals("devices")) {
                    store.list("positions").removeIf(p -> num(p, "deviceId") == id);
                    store.list("events").removeIf(p -> num(p, "deviceId") == id);
                }
                return Reply.empty(204);
            default:
                throw new Fail(405, "Method not allowed - IllegalArgumentException");
        }
    }
    /** Uniqueness (answered the way a database would, so the app maps the key to a field) and limits. */
    private void check(JsonObject me, String coll, JsonObject e, long id) {
        String[][] unique = coll.equals("devices") ? new String[][] {{"uniqueId", "uk_device_uniqueid"}}
                : coll.equals("users") ? new String[][] {{"username", "uk_user_username"}, {"email", "uk_user_email"}} : new String[0][];
        for (String[] u : unique) {
            if (str(e, u[0]) == null || str(e, u[0]).isEmpty()) {
                if (u[0].equals("email")) {
                    continue;
                }
                throw new Fail(400, u[0] + " is required - IllegalArgumentException");
            }
            for (JsonObject o : store.list(coll)) {
                if (num(o, "id") != id && str(e, u[0]).equalsIgnoreCase(str(o, u[0]))) {
                    throw new Fail(400, "Duplicate entry '" + str(e, u[0]) + "' for key '" + u[1] + "' - SQLIntegrityConstraintViolationException");
                }
            }
        }
        if (coll.equals("users") && id == 0 && (str(e, "password") == null || str(e, "password").isEmpty())) {
            throw new Fail(400, "password is required - IllegalArgumentException");
        }
        if (store.isAdmin(me)) {
            return;
        }
        e.remove("administrator");
        if (id == 0 && coll.equals("users") && num(me, "userLimit") >= 0
                && store.linked("userId", num(me, "id"), "managedUserId").size() >= num(me, "userLimit")) {
            throw new Fail(400, "Manager user limit reached - SecurityException");
        }
        if (id == 0 && coll.equals("devices") && num(me, "deviceLimit") >= 0 && store.devicesOf(num(me, "id")).size() >= num(me, "deviceLimit")) {
            throw new Fail(400, "Manager device limit reached - SecurityException");
        }
    }
    /** Lists filtered by the query: all=true -> everything the user may see; else by deviceId, groupId or userId links. */
    private List<JsonObject> list(JsonObject me, String coll, Req r) {
        String key = Store.KEYS.get(coll);
        Set<Long> ids;
        if (coll.equals("users")) {
            return api.accounts.usersList(me, r.qNum("userId"), r.q("userType"), null, r);
        } else if (r.qBool("all")) {
            ids = visible(me, coll);
        } else if (r.qNum("deviceId") > 0) {
            ids = store.linked("deviceId", num(api.device(me, r.qNum("deviceId")), "id"), key);
        } else if (r.qNum("groupId") > 0 && !coll.equals("devices")) {
            ids = store.linked("groupId", r.qNum("groupId"), key);
        } else {
            long uid = num(api.user(me, r.qNum("userId") > 0 ? r.qNum("userId") : num(me, "id")), "id");
            ids = coll.equals("devices") ? store.devicesOf(uid) : store.linked("userId", uid, key);
        }
        List<JsonObject> out = new ArrayList<>();
        List<Long> only = r.qIds("id");
        List<String> uniqueIds = r.query.getOrDefault("uniqueId", List.of());
        long from = millis(r.q("fromCreationTime"));
        long to = r.q("toCreationTime") == null ? Long.MAX_VALUE : millis(r.q("toCreationTime"));
        for (JsonObject e : store.list(coll)) {
            long created = millis(str(e, "creationTime"));
            if (ids.contains(num(e, "id")) && (only.isEmpty() || only.contains(num(e, "id")))
                    && (uniqueIds.isEmpty() || uniqueIds.contains(str(e, "uniqueId"))) && created >= from && created <= to) {
                out.add(api.out(coll, e, r));
            }
        }
        return out;
    }
    Set<Long> visible(JsonObject me, String coll) {
        if (coll.equals("devices")) {
            return store.visibleDevices(me);
        }
        Set<Long> ids = new LinkedHashSet<>();
        if (store.isAdmin(me)) {
            store.list(coll).forEach(e -> ids.add(num(e, "id")));
            return ids;
        }
        Set<Long> users = store.managedUsers(num(me, "id"));
        if (coll.equals("users")) {
            ids.add(num(me, "id"));
            ids.addAll(users);
            return ids;
        }
        users.add(num(me, "id"));
        for (long u : users) {
            ids.addAll(store.linked("userId", u, Store.KEYS.get(coll)));
        }
        return ids;
    }
    private List<JsonObject> byIds(String coll, Set<Long> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : store.list(coll)) {
            if (ids.contains(num(e, "id"))) {
                out.add(e);
            }
        }
        return out;
    }
    static List<JsonObject> page(List<JsonObject> all, JsonObject q) {
        int size = (int) num(q, "size");
        int from = (int) num(q, "page") * size;
        return size <= 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }
    static boolean matches(JsonObject o, String s, String... keys) {
        for (String k : keys) {
            if (str(o, k) != null && str(o, k).toLowerCase(Locale.ROOT).contains(s)) {
                return true;
            }
        }
        return false;
    }
}
