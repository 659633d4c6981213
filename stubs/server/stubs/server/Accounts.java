// Tracking-server stand-in for local runs and tests: user accounts, points, expiry, device ownership and their transaction lists.
package stubs.server;

import static stubs.server.Store.DAY;
import static stubs.server.Store.attrs;
import static stubs.server.Store.bool;
import static stubs.server.Store.iso;
import static stubs.server.Store.millis;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import stubs.server.Api.Fail;
import stubs.server.TrackerServer.Reply;
import stubs.server.TrackerServer.Req;

final class Accounts {
    private final Store store;
    private final Api api;

    Accounts(Store store, Api api) {
        this.store = store;
        this.api = api;
    }

    /** The user, points, expiry and ownership endpoints; null when the request is none of them. */
    Reply route(Req r, JsonObject me) {
        long myId = num(me, "id");
        if (r.is("PUT", "android/fcmSwitchData")) {
            JsonObject b = r.obj();
            if (str(b, "fcmToken") != null) {
                attrs(me).addProperty("fcmToken", str(b, "fcmToken"));
            }
            attrs(me).addProperty("fcmDisabled", bool(b, "disabled"));
            return Reply.empty(200);
        }
        if (r.is("GET", "users/*/getUserManager")) {
            JsonObject m = store.managerOf(num(api.user(me, r.id(1)), "id"));
            if (m == null) {
                throw new Fail(404, "User has no manager - IllegalArgumentException");
            }
            return Reply.json(api.userOut(m, r));
        }
        if (r.is("PUT", "users/*/resetOwnPassword")) {
            if (r.id(1) != myId) {
                throw new Fail(403, "Only your own password can be reset - SecurityException");
            }
            JsonObject b = r.obj();
            if (!String.valueOf(str(b, "password")).equals(str(me, "password"))) {
                throw new Fail(400, "Old password is wrong - SecurityException");
            }
            if (str(b, "newPassword") == null || str(b, "newPassword").isEmpty()) {
                throw new Fail(400, "New password is empty - IllegalArgumentException");
            }
            me.addProperty("password", str(b, "newPassword"));
            return Reply.json(api.userOut(me, r));
        }
        if (r.is("PUT", "users/*/updateFcmToken")) {
            JsonObject u = api.user(me, r.id(1));
            JsonObject t = r.obj().getAsJsonObject("fcmTokenData");
            attrs(u).addProperty("fcmToken", str(t, "token"));
            attrs(u).addProperty("fcmDisabled", bool(t, "disabled"));
            return Reply.json(api.userOut(u, r));
        }
        if (r.is("GET", "users/*/generatePublicApiKey")) {
            JsonObject k = new JsonObject();
            k.addProperty("userId", num(api.user(me, r.id(1)), "id"));
            k.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            k.addProperty("creationTime", iso(System.currentTimeMillis()));
            return Reply.json(store.add("publicApiKeys", k));
        }
        if (r.is("PUT", "users/updateExpirationTime")) {
            JsonObject b = r.obj();
            JsonObject u = api.other(me, num(b, "userId"));
            u.addProperty("expirationTime", iso(time(b.get("expirationTime"))));
            return Reply.json(api.userOut(u, r));
        }
        if (r.is("PUT", "users/extendUserExpirationTime")) {
            JsonObject b = r.obj();
            JsonObject u = api.other(me, num(b, "userId"));
            if (!bool(u, "prepaid")) {
                throw new Fail(400, "User is not a prepaid user - IllegalArgumentException");
            }
            spend(me, "userRevivalPoints", num(u, "id"), 0, "USER_REVIVAL");
            u.addProperty("expirationTime", iso(extended(str(u, "expirationTime"), b)));
            return Reply.json(api.userOut(u, r));
        }
        if (r.is("PUT", "devices/extendDeviceExpirationTime")) {
            JsonObject b = r.obj();
            JsonObject d = api.device(me, b.has("deviceId") ? num(b, "deviceId") : num(b, "id"));
            spend(me, "deviceRevivalPoints", 0, num(d, "id"), "DEVICE_REVIVAL");
            d.addProperty("expirationTime", iso(extended(str(d, "expirationTime"), b)));
            return Reply.json(api.deviceOut(d));
        }
        if (r.is("PUT", "users/updateUserPoints")) {
            return Reply.json(api.userOut(updatePoints(me, r.obj()), r));
        }
        if (r.is("GET", "users")) {
            return Reply.json(usersList(me, r.qNum("userId"), r.q("userType"), null, r));
        }
        if (r.is("PUT", "android/searchUser")) {
            JsonObject b = r.obj();
            return Reply.json(Crud.page(usersList(me, 0, str(b, "userSearchType"), str(b, "search"), r), b));
        }
        if (r.is("PUT", "devices/changeDeviceOwner")) {
            return Reply.json(changeOwner(me, r.obj()));
        }
        if (r.is("GET", "deviceShifts/allTransactions")) {
            return Reply.json(transactions(me, r, "deviceShifts"));
        }
        if (r.is("GET", "pointsTransactions/allTransactions")) {
            return Reply.json(transactions(me, r, "pointsTransactions"));
        }
        return null;
    }

    List<JsonObject> usersList(JsonObject me, long userId, String type, String search, Req r) {
        Set<Long> ids;
        if (userId > 0) {
            ids = store.linked("userId", num(api.user(me, userId), "id"), "managedUserId");
        } else {
            ids = api.crud.visible(me, "users");
            ids.remove(num(me, "id"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject u = store.find("users", id);
            if (u != null && ofType(u, type) && (search == null || Crud.matches(u, search.toLowerCase(Locale.ROOT), "name", "username", "email", "phone"))) {
                out.add(api.userOut(u, r));
            }
        }
        return out;
    }
    private static boolean ofType(JsonObject u, String type) {
        boolean distributor = bool(u, "distributor");
        boolean manager = num(u, "userLimit") != 0 && !bool(u, "administrator");
        String[] byId = {"ALL", "CUSTOMER", "DISTRIBUTOR", "DISTRIBUTOR_OR_MANAGER", "MANAGER"};
        switch (type == null ? "ALL" : type.matches("[0-4]") ? byId[Integer.parseInt(type)] : type.toUpperCase(Locale.ROOT)) {
            case "CUSTOMER":
                return !distributor && !manager && !bool(u, "administrator");
            case "DISTRIBUTOR":
                return distributor;
            case "MANAGER":
                return manager && !distributor;
            case "DISTRIBUTOR_OR_MANAGER":
                return distributor || manager;
            default:
                return true;
        }
    }
    /** A prepaid, non-admin actor pays one point of the kind; answered 400 when none is left. */
    void spend(JsonObject actor, String kind, long userId, long deviceId, String purpose) {
        if (store.isAdmin(actor) || !bool(actor, "prepaid")) {
            return;
        }
        if (num(actor, kind) < 1) {
            throw new Fail(400, "Not enough points (" + kind + ") - IllegalArgumentException");
        }
        actor.addProperty(kind, num(actor, kind) - 1);
        transaction(num(actor, "id"), deviceId, num(actor, "id"), -1, purpose, userId > 0 ? "for user " + userId : deviceId > 0 ? "for device " + deviceId : "create");
    }
    private void transaction(long userId, long deviceId, long actionBy, long points, String purpose, String remarks) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", userId);
        t.addProperty("deviceId", deviceId);
        t.addProperty("actionBy", actionBy);
        t.addProperty("points", Math.abs(points));
        t.addProperty("transactionType", points < 0 ? "DEBIT" : "CREDIT");
        t.addProperty("transactionPurpose", purpose);
        t.addProperty("time", iso(System.currentTimeMillis()));
        t.addProperty("remarks", remarks);
        store.add("pointsTransactions", t);
    }
    /** The four totals are set as sent; a non-admin manager gives the difference out of their own points. */
    private JsonObject updatePoints(JsonObject me, JsonObject b) {
        JsonObject u = api.other(me, num(b, "userId"));
        String remarks = str(attrs(b), "remarks");
        for (String kind : new String[] {"userMaidenPoints", "deviceMaidenPoints", "userRevivalPoints", "deviceRevivalPoints"}) {
            long delta = num(b, kind) - num(u, kind);
            if (delta == 0) {
                continue;
            }
            if (num(b, kind) < 0) {
                throw new Fail(400, "Points cannot be negative - IllegalArgumentException");
            }
            String purpose = kind.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.ROOT).replace("_POINTS", "");
            if (!store.isAdmin(me)) {
                if (num(me, kind) < delta) {
                    throw new Fail(400, "Not enough points (" + kind + ") - IllegalArgumentException");
                }
                me.addProperty(kind, num(me, kind) - delta);
                transaction(num(me, "id"), 0, num(me, "id"), -delta, purpose, remarks);
            }
            u.addProperty(kind, num(b, kind));
            transaction(num(u, "id"), 0, num(me, "id"), delta, purpose, remarks);
        }
        for (String rate : new String[] {"userMaidenRate", "deviceMaidenRate", "userRevivalRate", "deviceRevivalRate"}) {
            if (b.has(rate)) {
                attrs(u).add(rate, b.get(rate));
            }
        }
        return u;
    }
    /** The requested expirationTime, else one year past the later of now and the current expiry. */
    private static long extended(String current, JsonObject b) {
        if (b.has("expirationTime") && !b.get("expirationTime").isJsonNull()) {
            return time(b.get("expirationTime"));
        }
        return Math.max(System.currentTimeMillis(), millis(current)) + 365 * DAY;
    }
    static long time(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            throw new Fail(400, "expirationTime is required - IllegalArgumentException");
        }
        return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : millis(e.getAsString());
    }
    private JsonObject changeOwner(JsonObject me, JsonObject b) {
        JsonObject d = api.device(me, num(b, "deviceId"));
        long to = num(api.other(me, b.has("newUserId") ? num(b, "newUserId") : b.has("toUserId") ? num(b, "toUserId") : num(b, "userId")), "id");
        long from = b.has("oldUserId") ? num(b, "oldUserId") : num(b, "fromUserId");
        for (JsonObject l : new ArrayList<>(store.list("permissions"))) {
            long owner = num(l, "userId");
            if (l.has("deviceId") && num(l, "deviceId") == num(d, "id") && l.has("userId") && owner != num(me, "id")
                    && (from == 0 || owner == from)) {
                store.unlink(l);
                from = owner;
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("userId", to);
        l.addProperty("deviceId", num(d, "id"));
        store.link(l);
        JsonObject shift = new JsonObject();
        shift.addProperty("deviceId", num(d, "id"));
        shift.addProperty("deviceName", str(d, "name"));
        shift.addProperty("fromUserId", from);
        shift.addProperty("toUserId", to);
        shift.addProperty("actionBy", num(me, "id"));
        shift.addProperty("time", iso(System.currentTimeMillis()));
        store.add("deviceShifts", shift);
        return api.deviceOut(d);
    }
    private List<JsonObject> transactions(JsonObject me, Req r, String coll) {
        long userId = r.qNum("userId") > 0 ? num(api.user(me, r.qNum("userId")), "id") : 0;
        long deviceId = r.qNum("deviceId");
        long from = millis(r.q("from"));
        long to = r.q("to") == null || r.q("to").isEmpty() ? Long.MAX_VALUE : millis(r.q("to"));
        List<String> types = r.query.getOrDefault("transactionType", List.of());
        List<String> purposes = r.query.getOrDefault("transactionPurpose", List.of());
        Set<Long> users = api.crud.visible(me, "users");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.list(coll)) {
            boolean mine = r.qBool("actionBy") ? num(t, "actionBy") == userId
                    : num(t, "userId") == userId || num(t, "fromUserId") == userId || num(t, "toUserId") == userId;
            long at = millis(str(t, "time"));
            if ((userId == 0 ? users.contains(num(t, "userId")) || users.contains(num(t, "actionBy")) : mine)
                    && (deviceId == 0 || num(t, "deviceId") == deviceId) && at >= from && at <= to
                    && (types.isEmpty() || types.contains(str(t, "transactionType")))
                    && (purposes.isEmpty() || purposes.contains(str(t, "transactionPurpose")))) {
                out.add(t);
            }
        }
        return out;
    }
}
