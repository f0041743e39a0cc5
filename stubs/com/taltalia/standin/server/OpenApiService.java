// Stand-in for the cloud web API: the open API (service type 8, JSON under /openapi-tdk/ and /openapi2/, access token in the "token" header): app notices, system config, menu badge, push registration, open-API logout, devices' cloud-storage status, UST reports, device release notes, device password recovery mail (its sign checked, the code mailed to the receiver).
package com.taltalia.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.taltalia.standin.server.CloudStore.Account;
import com.taltalia.standin.server.CloudStore.Device;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every answer is {"code": c, "msg": m, "data": d}: code 0 success, 2 no such thing or bad
 * parameter, 5 token missing, invalid or expired (the app then fetches a new token and retries).
 */
final class OpenApiService {

    static final int OK = 0;
    static final int NOT_FOUND = 2;
    static final int BAD_TOKEN = 5;

    static final class Notice {
        String id;
        String title;
        String intro;
        String content;
        int level;
        long publishTime;
        Long endTime;
        final Set<String> readBy = new HashSet<>();
    }

    static final class ReleaseNote {
        String version;
        String language;
        String content;
        String time;
        int forced;
    }

    private final CloudStore store;
    private final CloudServer server;
    final TelegramSmsService extra;
    final List<Notice> notices = new ArrayList<>();
    final List<ReleaseNote> releaseNotes = new ArrayList<>();
    /** Push registrations: client id -> server type -> token. */
    final Map<String, Map<String, String>> pushTokens = new LinkedHashMap<>();
    final Map<String, JsonObject> pushInfo = new LinkedHashMap<>();
    /** Cloud-storage status the user set per device (device id -> userDevStatus). */
    final Map<String, Integer> userDevStatus = new LinkedHashMap<>();
    /** Devices whose cloud storage is authorised (device id -> 1). */
    final Map<String, Integer> cloudStorage = new LinkedHashMap<>();
    final List<JsonObject> ustReports = new ArrayList<>();
    final List<JsonObject> recoveryMails = new ArrayList<>();
    /** Unanswered feedback per account, shown as the menu badge. */
    final Map<String, Integer> feedbackBadges = new LinkedHashMap<>();
    private int nextNotice = 1;

    OpenApiService(CloudStore store, CloudServer server) {
        this.store = store;
        this.server = server;
        this.extra = new TelegramSmsService(store, this);
    }

    void handle(HttpExchange ex, String path) throws IOException {
        JsonElement body = null;
        if ("POST".equals(ex.getRequestMethod()) || "PUT".equals(ex.getRequestMethod())) {
            String text = Http.body(ex);
            if (!text.trim().isEmpty()) {
                try {
                    body = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    answer(ex, NOT_FOUND, "bad json", null);
                    return;
                }
            }
        }
        Map<String, String> q = Http.query(ex);
        String accountId = server.tokenAccount(ex.getRequestHeaders().getFirst("token"));
        Account me;
        synchronized (store) {
            me = store.account(accountId);
        }
        // The device password recovery mail and release notes are asked for before sign-in.
        boolean open = path.equals("/openapi2/email/device/recovery") || path.endsWith("/device/releaseNotes")
                || path.endsWith("/app/sysConfig");
        if (me == null && !open) {
            answer(ex, BAD_TOKEN, "token invalid", null);
            return;
        }
        synchronized (store) {
            Object[] out = route(path, me, body, q);
            if (out == null) {
                Http.send(ex, 404, null, null);
                return;
            }
            answer(ex, (Integer) out[0], (String) out[1], (JsonElement) out[2]);
        }
    }

    private Object[] route(String path, Account me, JsonElement body, Map<String, String> q) {
        JsonObject o = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/openapi-tdk/app/notice/list":
                return ok(noticeList(me));
            case "/openapi-tdk/app/notice/detail":
                return noticeDetail(me, q.get("clientNoticeId"));
            case "/openapi-tdk/app/sysConfig": {
                JsonObject d = new JsonObject();
                d.addProperty("ustReportEnable", 1);
                return ok(d);
            }
            case "/openapi-tdk/app/menuBadge": {
                JsonObject d = new JsonObject();
                d.addProperty("userId", me.id);
                d.addProperty("feedbackBadge", feedbackBadges.getOrDefault(me.id, 0));
                return ok(d);
            }
            case "/openapi-tdk/push/info": {
                String clientId = str(o, "clientId");
                if (clientId == null) return fail("no clientId");
                pushInfo.put(clientId, o);
                return ok(null);
            }
            case "/openapi-tdk/push/token":
            case "/openapi-tdk/push/token/v2":
                return registerToken(o);
            case "/openapi-tdk/logout": {
                String clientId = str(o, "clientId");
                if (clientId != null) {
                    pushTokens.remove(clientId);
                    pushInfo.remove(clientId);
                }
                return ok(null);
            }
            case "/openapi-tdk/cloudStorage/devices/status":
                return storageStatus(me, o);
            case "/openapi-tdk/cloudStorage/devices/status/set":
                return setStorageStatus(me, o);
            case "/openapi-tdk/cloudStorage/account/package":
                return accountPackage(me);
            case "/openapi-tdk/cloudStorage/device/bindStatus":
                return deviceBindStatus(me, q.get("devId"));
            case "/openapi-tdk/app/ust/report":
                ustReports.add(o);
                return ok(null);
            case "/openapi-tdk/device/version/releaseNotes":
                return releaseNotes(q.get("version"), q.get("language"));
            case "/openapi2/email/device/recovery":
                if (o.size() == 0) return fail("empty");
                if (!recoverySigned(o)) return fail("sign");
                recoveryMails.add(o);
                // The mail gives the receiver the device's security code.
                store.codes.add(new CloudStore.Code(str(o, "receiver"), "recovery", str(o, "code"),
                        System.currentTimeMillis() + CloudStore.CODE_TTL_MS));
                return ok(null);
            default:
                return extra.route(path, me, body, q);
        }
    }

    // ---------------------------------------------------------------- notices

    Notice publish(String title, String intro, String content, int level, Long endTime) {
        Notice n = new Notice();
        n.id = String.valueOf(nextNotice++);
        n.title = title;
        n.intro = intro;
        n.content = content;
        n.level = level;
        n.publishTime = System.currentTimeMillis();
        n.endTime = endTime;
        notices.add(n);
        return n;
    }

    private JsonArray noticeList(Account me) {
        JsonArray a = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.endTime != null && n.endTime < now) continue;
            JsonObject o = new JsonObject();
            o.addProperty("clientNoticeId", n.id);
            o.addProperty("title", n.title);
            o.addProperty("intro", n.intro);
            o.addProperty("level", n.level);
            o.addProperty("status", n.readBy.contains(me.id) ? 1 : 0);
            o.addProperty("publishTime", n.publishTime);
            if (n.endTime != null) o.addProperty("endTime", n.endTime);
            a.add(o);
        }
        return a;
    }

    private Object[] noticeDetail(Account me, String id) {
        for (Notice n : notices) {
            if (n.id.equals(id)) {
                n.readBy.add(me.id);
                JsonObject o = new JsonObject();
                o.addProperty("clientNoticeId", n.id);
                o.addProperty("title", n.title);
                o.addProperty("intro", n.intro);
                o.addProperty("content", n.content);
                o.addProperty("level", n.level);
                o.addProperty("status", 1);
                o.addProperty("publishTime", n.publishTime);
                if (n.endTime != null) o.addProperty("endTime", CloudStore.format(n.endTime));
                return ok(o);
            }
        }
        return fail("no such notice");
    }

    // ---------------------------------------------------------------- push, storage, notes

    private Object[] registerToken(JsonObject o) {
        String clientId = str(o, "clientId");
        if (clientId == null || !o.has("serverTypeToken") || !o.get("serverTypeToken").isJsonArray()) {
            return fail("no clientId or tokens");
        }
        Map<String, String> tokens = pushTokens.computeIfAbsent(clientId, k -> new LinkedHashMap<>());
        JsonArray result = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("serverTypeToken")) {
            JsonObject t = e.getAsJsonObject();
            String type = str(t, "serverType");
            String token = str(t, "token");
            JsonObject r = new JsonObject();
            r.addProperty("serverType", type);
            if (type == null) {
                r.addProperty("resultCode", NOT_FOUND);
            } else {
                tokens.put(type, token == null ? "" : token);
                r.addProperty("resultCode", OK);
            }
            result.add(r);
        }
        return ok(result);
    }

    private Object[] storageStatus(Account me, JsonObject o) {
        JsonArray a = new JsonArray();
        if (o.has("devIds") && o.get("devIds").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("devIds")) {
                Device d = store.device(e.getAsString());
                if (d == null || !store.canSee(me.id, d)) continue;
                JsonObject r = new JsonObject();
                r.addProperty("devId", d.id);
                r.addProperty("devCloudStorageStatus", cloudStorage.getOrDefault(d.id, 0));
                r.addProperty("userDevStatus", userDevStatus.getOrDefault(d.id, 0));
                a.add(r);
            }
        }
        return ok(a);
    }

    private Object[] setStorageStatus(Account me, JsonObject o) {
        if (!o.has("deviceInfoList")) return fail("no deviceInfoList");
        for (JsonElement e : o.getAsJsonArray("deviceInfoList")) {
            JsonObject item = e.getAsJsonObject();
            Device d = store.device(str(item, "devId"));
            if (d == null || !me.id.equals(d.ownerId)) return fail("no such device");
            userDevStatus.put(d.id, item.get("userDevStatus").getAsInt());
        }
        return ok(null);
    }

    private Object[] releaseNotes(String version, String language) {
        ReleaseNote found = null;
        for (ReleaseNote n : releaseNotes) {
            if (n.version.equals(version) && (language == null || language.equalsIgnoreCase(n.language) || found == null)) {
                found = n;
            }
        }
        if (found == null) return fail("no release notes");
        JsonObject o = new JsonObject();
        o.addProperty("content", found.content);
        o.addProperty("language", found.language);
        o.addProperty("time", found.time);
        o.addProperty("version", found.version);
        o.addProperty("upgradeForced", found.forced);
        return ok(o);
    }

    // ---------------------------------------------------------------- helpers

    static Object[] ok(JsonElement data) {
        return new Object[]{OK, "success", data};
    }

    static Object[] fail(String msg) {
        return new Object[]{NOT_FOUND, msg, null};
    }

    /**
     * A recovery mail's sign: HMAC-SHA1, keyed by clientId, of its other fields as key=value in
     * key order joined by "&", in hex.
     */
    private static boolean recoverySigned(JsonObject o) {
        Map<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isJsonNull()) fields.put(e.getKey(), e.getValue().getAsString());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        String key = str(o, "clientId"), sign = str(o, "sign");
        if (key == null || key.isEmpty() || sign == null) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString().equalsIgnoreCase(sign);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).getAsString();
    }

    private static void answer(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        Http.json(ex, 200, o.toString());
    }

    // ---------------------------------------------------------------- cloud storage package

    /** The account's cloud storage package: its own devices whose cloud storage is authorised. */
    private Object[] accountPackage(Account me) {
        JsonArray devs = new JsonArray();
        for (Device d : store.devicesOf(me.id)) {
            if (!me.id.equals(d.ownerId) || cloudStorage.getOrDefault(d.id, 0) != 1) continue;
            JsonObject r = new JsonObject();
            r.addProperty("devCloudId", d.id);
            devs.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("userPkgDevs", devs);
        return ok(o);
    }

    /** Whether a device the account sees is bound to cloud storage (bind 1) or not (0). */
    private Object[] deviceBindStatus(Account me, String devId) {
        Device d = devId == null ? null : store.device(devId);
        if (d == null || !store.canSee(me.id, d)) return fail("no such device");
        JsonObject o = new JsonObject();
        o.addProperty("devId", d.id);
        o.addProperty("bind", cloudStorage.getOrDefault(d.id, 0));
        return ok(o);
    }

    /** The server's address (ends with a slash). */
    String serverUrl() {
        return server.url();
    }
}
