// Stand-in for the cloud web API: the loopback server that the app's service addresses point at (sign-in duplex channel, alarm service, OAuth token service, push registration, device shadow, start-up config), with the calls a test uses to start it, point the app at it and read what a user would get by mail or SMS.
package com.taltalia.standin.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.server.CloudStore.Account;
import com.taltalia.standin.server.CloudStore.AlarmRecord;
import com.taltalia.standin.server.CloudStore.Device;
import com.taltalia.standin.server.CloudStore.SubDevice;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1 that answers every cloud service type at the same address:
 * <ul>
 * <li>type 0, sign-in service: POST /auth/user;jus_duplex=up|down (also /auth/user/deli and
 * /auth/nologin), see AuthChannel and AuthCommands; GET /auth/activate?code= activates an
 * account registered with the mail-link way;</li>
 * <li>type 1, alarm service: POST /UserAlarm, POST /DeviceAlarm (AlarmService);</li>
 * <li>type 4, token service: POST /oauth/token, form grant_type=password (usr, pwd, client_id ...)
 * or refresh_token (refresh_token);</li>
 * <li>type 9, push service: POST /push/client/register;</li>
 * <li>type 2, device shadow: POST /shadow/subscribe, /shadow/unsubscribe, /shadow/query, GET
 * /shadow/device?thingId=, GET /shadow/mqtt;</li>
 * <li>type 8, open API: /openapi-tdk/... and /openapi2/... (OpenApiService, TelegramSmsService),
 * access token in the "token" header;</li>
 * <li>GET /webs/version/app/version_check.jsp?os=&amp;appid=&amp;version=: the newest app version
 * the operator published, when it is newer than the caller's;</li>
 * <li>GET /v1/app/startup.json: the app's start-up switches.</li>
 * </ul>
 * The app finds its services through its cached service addresses ("su_&lt;group&gt;_&lt;type&gt;" in
 * the "save" preferences, which QvLocationManager reads): {@link #pointApp(Context)} writes them.
 */
public final class CloudServer {

    /** The region (group) id the server reports and the app is pointed at. */
    public static final int REGION = 1;
    /** Service types the app looks up (0 sign-in, 1 alarm, 2 shadow, 4 token, 8 open API, 9 push, 10 sign-on). */
    static final int[] SERVICE_TYPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    private final CloudStore store = new CloudStore();
    private final Tokens tokens = new Tokens();
    private final AuthChannel auth = new AuthChannel(store, this);
    private final AlarmService alarm = new AlarmService(store, auth);
    private final OpenApiService openApi = new OpenApiService(store, this);
    private final Map<String, List<String>> shadowSubscriptions = new LinkedHashMap<>();
    /** Device shadow states: thing id -> field -> value. */
    private final Map<String, Map<String, Object>> shadows = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    /** Runs the server alone (port as the first argument, else a free one) until the process ends. */
    public static void main(String[] args) throws IOException {
        CloudServer server = new CloudServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud stand-in at " + server.url());
    }

    /** Starts on a free loopback port. */
    public synchronized CloudServer start() throws IOException {
        return start(0);
    }

    public synchronized CloudServer start(int port) throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::route);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        store.onAlarm = openApi.extra::onAlarm;
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The base address of every service, "http://127.0.0.1:&lt;port&gt;/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    int regionId() {
        return REGION;
    }

    /**
     * Points the app at this server the way its service lookup leaves it: the cached address of
     * every service type for the region and for the IP-region slot (SpUtil.setServiceUrl), the
     * address group (SpUtil.setAddressGroupId) and the last connected region
     * (SpUtil.setLastConnectRegionId), all in the app's "save" preferences. Call it before the
     * SDK starts (QvCore reads them when it starts the down channel).
     */
    public void pointApp(Context context) {
        SharedPreferences.Editor e = context.getSharedPreferences("save", Context.MODE_PRIVATE).edit();
        for (int type : SERVICE_TYPES) {
            e.putString("su_0_" + type, url());
            e.putString("su_" + REGION + "_" + type, url());
        }
        e.putInt("tug", REGION);
        e.putInt("lcri", REGION);
        e.commit();
    }

    // ================================================================ what a test reads or sets

    /** The last verification code sent to the email address or phone number (by mail or SMS), or null. */
    public String verificationCode(String emailOrMobile) {
        synchronized (store) {
            String code = store.lastCode(emailOrMobile, AuthCommands.AUTH);
            if (code == null) code = store.lastCode(emailOrMobile, AuthCommands.RESET);
            return code != null ? code : store.lastCode(emailOrMobile, null);
        }
    }

    /** The code of the activation link mailed to an account registered with the mail-link way. */
    public String activationCode(String email) {
        synchronized (store) {
            return store.lastCode(email, AuthCommands.ACTIVATE);
        }
    }

    /** Follows an activation link: the account can sign in afterwards. */
    public boolean activate(String email, String code) {
        synchronized (store) {
            if (!store.useCode(email, AuthCommands.ACTIVATE, code)) return false;
            Account a = store.findAccount(email);
            if (a == null) return false;
            a.active = true;
            return true;
        }
    }

    /** The current code of the account's authenticator app (MFA), or null before MFA is set up. */
    public String authenticatorCode(String account) {
        synchronized (store) {
            Account a = store.findAccount(account);
            return a == null || a.mfaSecret == null ? null : Totp.code(a.mfaSecret, System.currentTimeMillis());
        }
    }

    /** Whether an account exists under the name, email or phone number. */
    public boolean hasAccount(String name) {
        synchronized (store) {
            return store.findAccount(name) != null;
        }
    }

    /** The ids of the devices bound to the account (owned or shared). */
    public List<String> deviceIds(String account) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            Account a = store.findAccount(account);
            if (a != null) for (Device d : store.devicesOf(a.id)) out.add(d.id);
            return out;
        }
    }

    /** The name a device has in the cloud, or null. */
    public String deviceName(String deviceId) {
        synchronized (store) {
            Device d = store.device(deviceId);
            return d == null ? null : d.name;
        }
    }

    /**
     * A device that the cloud knows before anyone binds it, with its auth code: once any device
     * is known, binding an unknown id fails and a wrong auth code is refused.
     */
    public void knowDevice(String deviceId, String authCode, int channels) {
        synchronized (store) {
            store.knownDevices.put(deviceId, authCode);
            if (channels > 0) knownChannels.put(deviceId, channels);
        }
    }

    private final Map<String, Integer> knownChannels = new LinkedHashMap<>();

    /** The channel count: as the test told, else as the stand-in device of that id has, else 1. */
    int channelsOf(String deviceId) {
        Integer n = knownChannels.get(deviceId);
        if (n != null) return n;
        StandInDevice device = StandInDevice.get(deviceId);
        return device != null && !device.channels.isEmpty() ? device.channels.size() : 1;
    }

    /**
     * The password that the device reported to the cloud (a stand-in device of that id), which
     * the cloud hands out as the device's dynamic password; null for a device it never heard of.
     */
    String reportedPassword(String deviceId) {
        StandInDevice device = StandInDevice.get(deviceId);
        return device == null ? null : device.password;
    }

    /** A sub-device (sensor, camera of an NVR) that the device reports to the cloud. */
    public void reportSubDevice(String deviceId, String subId, String name, String type, int channel) {
        synchronized (store) {
            Device d = store.device(deviceId);
            if (d == null) return;
            SubDevice s = new SubDevice();
            s.id = subId;
            s.subcode = subId;
            s.name = name;
            s.type = type;
            s.channel = channel;
            d.subDevices.removeIf(x -> x.id.equals(subId));
            d.subDevices.add(s);
        }
    }

    /**
     * An alarm the device reports (as POST /DeviceAlarm does), with the alarm's event code;
     * returns how many users got it (owner and those it is shared with).
     */
    public int reportAlarm(String deviceId, int event, int channel) {
        synchronized (store) {
            List<AlarmRecord> list = store.addAlarm(deviceId, String.valueOf(event), channel, null, "");
            return list.size();
        }
    }

    /** A device's shadow field as the device reports it (what /shadow/query answers). */
    public void reportShadow(String deviceId, String field, Object value) {
        synchronized (shadows) {
            shadows.computeIfAbsent(deviceId, k -> new LinkedHashMap<>()).put(field, value);
        }
    }

    /** The operator publishes an app notice (what /openapi-tdk/app/notice/list shows); returns its id. */
    public String publishNotice(String title, String intro, String content, int level, Long endTime) {
        synchronized (store) {
            return openApi.publish(title, intro, content, level, endTime).id;
        }
    }

    /** Release notes of a device firmware version (what /openapi-tdk/device/version/releaseNotes answers). */
    public void publishReleaseNotes(String version, String language, String content, boolean forced) {
        synchronized (store) {
            OpenApiService.ReleaseNote n = new OpenApiService.ReleaseNote();
            n.version = version;
            n.language = language;
            n.content = content;
            n.time = CloudStore.now();
            n.forced = forced ? 1 : 0;
            openApi.releaseNotes.add(n);
        }
    }

    /** Marks a device's cloud storage as authorised (or not) for status queries. */
    public void setCloudStorage(String deviceId, boolean authorised) {
        synchronized (store) {
            openApi.cloudStorage.put(deviceId, authorised ? 1 : 0);
        }
    }

    /** The Telegram bot greets a chat and gives it the code that binds it to an account in the app. */
    public String telegramBindingCode(String chatId, String firstName) {
        synchronized (store) {
            return openApi.extra.botBindingCode(chatId, firstName);
        }
    }

    /** How many alarm SMS the account has been sent. */
    public int smsSent(String account) {
        synchronized (store) {
            Account a = store.findAccount(account);
            if (a == null) return 0;
            int n = 0;
            for (TelegramSmsService.SmsRecord r : openApi.extra.smsRecords) if (a.id.equals(r.accountId)) n++;
            return n;
        }
    }

    /** The push tokens a client registered with the open API, by server type. */
    public Map<String, String> openApiPushTokens(String clientId) {
        synchronized (store) {
            Map<String, String> t = openApi.pushTokens.get(clientId);
            return t == null ? new LinkedHashMap<>() : new LinkedHashMap<>(t);
        }
    }

    private String appVersion;
    private int appPriority;
    private String appUrl;
    private String appDescription;

    /** The operator publishes a new app version (priority 1 asks, 2 forces the update). */
    public synchronized void publishAppVersion(String version, int priority, String url, String description) {
        appVersion = version;
        appPriority = priority;
        appUrl = url;
        appDescription = description;
    }

    // ================================================================ routing

    private void versionCheck(HttpExchange ex) throws IOException {
        String current = Http.query(ex).get("version");
        Msg env = new Msg("envelope").add(new Msg("header").add("flag", "tdkcloud").add("result", 0));
        Msg content = new Msg("content");
        synchronized (this) {
            if (appVersion != null && newer(appVersion, current)) {
                content.add("priority", appPriority).add("version", appVersion).add("url", appUrl)
                        .add("description", appDescription);
            }
        }
        env.add(content);
        Http.xml(ex, env.toXml());
    }

    /** Whether dotted version a is above b (a missing b counts as older). */
    static boolean newer(String a, String b) {
        if (b == null || b.isEmpty()) return true;
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private void route(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/auth/activate")) {
                activateLink(ex);
            } else if (path.startsWith("/auth/")) {
                auth.handle(ex);
            } else if (path.equals("/UserAlarm")) {
                alarm.handle(ex, false);
            } else if (path.equals("/DeviceAlarm")) {
                alarm.handle(ex, true);
            } else if (path.equals("/oauth/token")) {
                oauth(ex);
            } else if (path.equals("/push/client/register")) {
                pushRegister(ex);
            } else if (path.startsWith("/openapi-tdk/") || path.startsWith("/openapi2/")) {
                openApi.handle(ex, path);
            } else if (path.startsWith("/shadow/")) {
                shadow(ex, path.substring("/shadow/".length()));
            } else if (path.equals("/webs/version/app/version_check.jsp")) {
                versionCheck(ex);
            } else if (path.startsWith("/sms/shop")) {
                smsShop(ex, path);
            } else if (path.equals("/v1/app/startup.json")) {
                Http.json(ex, 200, "{\"maintenanceMode\":{\"enabled\":false},\"forceUpdate\":{\"enabled\":false}}");
            } else {
                Http.send(ex, 404, null, null);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try {
                Http.send(ex, 500, null, null);
            } catch (IOException | RuntimeException ignored) {
                // the answer was already under way
            }
        } finally {
            ex.close();
        }
    }

    private void activateLink(HttpExchange ex) throws IOException {
        Map<String, String> q = Http.query(ex);
        boolean ok = activate(String.valueOf(q.get("email")), q.get("code"));
        Http.send(ex, ok ? 200 : 400, "text/plain;charset=utf-8", ok ? "activated" : "invalid");
    }

    // ---------------------------------------------------------------- token service

    private void oauth(HttpExchange ex) throws IOException {
        Map<String, String> f = Http.form(Http.body(ex));
        String grant = f.get("grant_type");
        String accountId = null;
        synchronized (store) {
            if ("password".equals(grant)) {
                Account a = store.findAccount(f.get("usr"));
                String pwd = f.get("pwd");
                if (a != null && pwd != null && a.active
                        && (pwd.equalsIgnoreCase(a.password) || Tokens.sha256(pwd).equalsIgnoreCase(a.password))) {
                    accountId = a.id;
                }
            } else if ("refresh_token".equals(grant)) {
                String id = tokens.check(f.get("refresh_token"), "refresh");
                if (id != null && store.account(id) != null) accountId = id;
            }
        }
        if (accountId == null) {
            Http.json(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"bad credentials\"}");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", tokens.issue(accountId, "access", Tokens.ACCESS_TTL_S));
        o.addProperty("refresh_token", tokens.issue(accountId, "refresh", Tokens.REFRESH_TTL_S));
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", Tokens.ACCESS_TTL_S);
        Http.json(ex, 200, o.toString());
    }

    /** The account of an access token the token service issued (unexpired), or null. */
    String tokenAccount(String token) {
        return tokens.check(token, "access");
    }

    // ---------------------------------------------------------------- push service

    private void pushRegister(HttpExchange ex) throws IOException {
        JsonObject req;
        try {
            req = JsonParser.parseString(Http.body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            Http.json(ex, 200, "{\"code\":" + AuthCommands.BAD_PARAM + ",\"msg\":\"bad request\"}");
            return;
        }
        String clientId = req.has("clientId") ? req.get("clientId").getAsString() : null;
        String token = req.has("platformToken") && !req.get("platformToken").isJsonNull() ? req.get("platformToken").getAsString() : "";
        if (clientId == null || clientId.isEmpty()) {
            Http.json(ex, 200, "{\"code\":" + AuthCommands.BAD_PARAM + ",\"msg\":\"no client id\"}");
            return;
        }
        synchronized (store) {
            store.pushTokens.put(clientId, token);
        }
        Http.json(ex, 200, "{\"code\":0,\"msg\":\"ok\"}");
    }

    /** The push token the client registered, or null. */
    public String pushToken(String clientId) {
        synchronized (store) {
            return store.pushTokens.get(clientId);
        }
    }

    // ---------------------------------------------------------------- device shadow

    private void shadow(HttpExchange ex, String op) throws IOException {
        JsonObject req = null;
        if ("POST".equals(ex.getRequestMethod())) {
            try {
                req = JsonParser.parseString(Http.body(ex)).getAsJsonObject();
            } catch (RuntimeException e) {
                Http.json(ex, 200, "{\"code\":" + AuthCommands.BAD_PARAM + ",\"msg\":\"bad request\"}");
                return;
            }
        }
        String client = String.valueOf(Http.bearer(ex));
        switch (op) {
            case "subscribe": {
                List<String> ids = new ArrayList<>();
                if (req != null && req.has("things")) {
                    for (JsonElement t : req.getAsJsonArray("things")) ids.add(t.getAsJsonObject().get("thingId").getAsString());
                }
                synchronized (shadowSubscriptions) {
                    shadowSubscriptions.computeIfAbsent(client, k -> new ArrayList<>()).addAll(ids);
                }
                Http.json(ex, 200, "{\"code\":0,\"msg\":\"ok\"}");
                return;
            }
            case "unsubscribe": {
                List<String> ids = strings(req, "thingIds");
                synchronized (shadowSubscriptions) {
                    List<String> mine = shadowSubscriptions.get(client);
                    if (mine != null) mine.removeAll(ids);
                }
                Http.json(ex, 200, "{\"code\":0,\"msg\":\"ok\"}");
                return;
            }
            case "query": {
                JsonArray data = new JsonArray();
                for (String id : strings(req, "thingIds")) data.add(shadowInfo(id));
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                o.addProperty("msg", "ok");
                o.add("data", data);
                Http.json(ex, 200, o.toString());
                return;
            }
            case "device": {
                String id = Http.query(ex).get("thingId");
                JsonObject o = new JsonObject();
                boolean known;
                synchronized (store) {
                    known = store.device(id) != null;
                }
                o.addProperty("code", known ? 0 : AuthCommands.NO_DEVICE);
                o.addProperty("msg", known ? "ok" : "no device");
                o.add("data", shadowInfo(id));
                Http.json(ex, 200, o.toString());
                return;
            }
            case "mqtt": {
                // No broker is run: the answer says so, and the app keeps to HTTP queries.
                Http.json(ex, 200, "{\"code\":" + AuthCommands.NOT_SUPPORTED + ",\"msg\":\"no mqtt broker\"}");
                return;
            }
            default:
                Http.send(ex, 404, null, null);
        }
    }

    /**
     * The sign-on service's Google or Facebook page, signed in with the email address there: the
     * account of that address (made on its first sign-in) gets a fresh password, and the page's
     * callback (/google/callback, /facebook/callback) shows it as JSON text: result, account,
     * password, rgn.
     */
    public String thirdPartySignIn(String email) {
        String password = store.hex(8);
        synchronized (store) {
            Account a = store.findAccount(email);
            if (a == null) store.createAccount(null, email, null, Tokens.sha256(password));
            else a.password = Tokens.sha256(password);
        }
        JsonObject page = new JsonObject();
        page.addProperty("result", 0);
        page.addProperty("account", email);
        page.addProperty("password", password);
        page.addProperty("rgn", REGION);
        return page.toString();
    }

    private JsonObject shadowInfo(String id) {
        JsonObject state = new JsonObject();
        synchronized (shadows) {
            Map<String, Object> fields = shadows.get(id);
            if (fields != null) {
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Number) state.addProperty(e.getKey(), (Number) v);
                    else state.addProperty(e.getKey(), String.valueOf(v));
                }
            }
        }
        JsonObject fieldsObj = new JsonObject();
        fieldsObj.add("Device_state", state);
        JsonObject info = new JsonObject();
        info.addProperty("thingId", id);
        info.add("fields", fieldsObj);
        return info;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    // ---------------------------------------------------------------- device list set-up

    /**
     * A device bound to the account as its own, as a bind from the app leaves it (channels named
     * CH1..), with the stand-in device's password as its dynamic password.
     */
    public void bindDevice(String account, String deviceId, String name, int channels) {
        synchronized (store) {
            Account a = store.findAccount(account);
            if (a == null) throw new IllegalArgumentException("no account " + account);
            Device d = new Device();
            d.id = deviceId;
            d.ownerId = a.id;
            d.name = name;
            d.channelNum = Math.max(1, channels);
            for (int i = 0; i < d.channelNum; i++) d.channelNames.put(i, "CH" + (i + 1));
            String pwd = reportedPassword(deviceId);
            d.password = pwd != null ? pwd : "";
            d.dataEncodeKey = store.hex(8);
            d.passwordExpired = CloudStore.format(System.currentTimeMillis() + CloudStore.TOKEN_TTL_MS);
            store.devices.put(deviceId, d);
        }
    }

    /** An account another user registered (active), to search, share with or share from. */
    public void createAccount(String email, String password) {
        synchronized (store) {
            store.createAccount(email, email, null, Tokens.sha256(password)).active = true;
        }
    }

    /** The ids of the accounts the owner shares the device with. */
    public List<String> sharedWith(String deviceId) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (CloudStore.Share s : store.shares) {
                Account a = store.account(s.toId);
                if (s.deviceId.equals(deviceId) && a != null) out.add(a.userName);
            }
            return out;
        }
    }

    /** Whether the cloud pushes the device's alarms (device switch and its first channel's). */
    public boolean alarmPushOn(String deviceId) {
        synchronized (store) {
            Device d = store.device(deviceId);
            return d != null && d.ifPush == 1 && d.channelPush.getOrDefault(0, 1) == 1;
        }
    }

    /** The SMS phone the account set in the app, or null. */
    public String smsPhone(String account) {
        synchronized (store) {
            Account a = store.findAccount(account);
            return a == null ? null : openApi.extra.phones.get(a.id);
        }
    }

    /** The account's SMS alarm package, as a paid order leaves it. */
    public void giveSmsPackage(String account, int available) {
        synchronized (store) {
            Account a = store.findAccount(account);
            TelegramSmsService.SmsPackage p = new TelegramSmsService.SmsPackage();
            p.id = "pkg-" + a.id;
            p.name = "sms-100";
            p.limit = Math.max(100, available);
            p.available = available;
            p.start = System.currentTimeMillis();
            p.end = p.start + 365L * 24 * 3600 * 1000;
            openApi.extra.packages.put(a.id, p);
        }
    }

    /** Whether the SMS alarm of the device is turned on. */
    public boolean smsAlarmOpen(String deviceId) {
        synchronized (store) {
            TelegramSmsService.SmsDevice s = openApi.extra.smsDevices.get(deviceId);
            return s != null && s.open == 1;
        }
    }

    /** The invitation code the owner's app gets for sharing all its devices (share-device-get-invitation-code); null without the account. */
    public String shareInvitationCode(String owner) {
        synchronized (store) {
            Account a = store.findAccount(owner);
            if (a == null) return null;
            CloudStore.Invitation inv = new CloudStore.Invitation();
            inv.code = String.valueOf(100000 + store.nextInt(900000));
            inv.ownerId = a.id;
            inv.expires = System.currentTimeMillis() + 24 * 3600 * 1000L;
            inv.permission = a.defaultPermission;
            for (Device d : store.devices.values()) if (a.id.equals(d.ownerId)) inv.deviceIds.add(d.id);
            store.invitations.add(inv);
            return inv.code;
        }
    }

    /** An alarm the device reported at a time of its own (yyyy-MM-dd HH:mm:ss), with its alarm info; returns how many users got it. */
    public int reportAlarm(String deviceId, int event, int channel, String time, String info) {
        synchronized (store) {
            return store.addAlarm(deviceId, String.valueOf(event), channel, time, info).size();
        }
    }

    /** How many of the account's alarm messages are unread. */
    public int unreadAlarms(String account) {
        synchronized (store) {
            Account a = store.findAccount(account);
            int n = 0;
            if (a != null) for (AlarmRecord r : store.alarms) if (a.id.equals(r.accountId) && r.msgState == 0) n++;
            return n;
        }
    }

    /** An alarm the device reported with a picture that the cloud keeps at pictureUrl (the list's recordsubresurl); returns how many users got it. */
    public int reportAlarmWithPicture(String deviceId, int event, int channel, String time, String pictureUrl) {
        synchronized (store) {
            List<AlarmRecord> list = store.addAlarm(deviceId, String.valueOf(event), channel, time, "");
            for (AlarmRecord r : list) r.pictureUrl = pictureUrl;
            return list.size();
        }
    }

    /**
     * The device reports abilities (ids as QvDeviceAbility numbers them): the cloud keeps them as the
     * device's transparent base data and sends the owner's app the device's token message with them.
     */
    public void reportAbility(String deviceId, int... abilityIds) {
        synchronized (store) {
            Device d = store.device(deviceId);
            byte[] data = new byte[21];
            data[1] = 19;
            for (int id : abilityIds) data[2 + id / 8] |= (byte) (1 << (id % 8));
            d.ability = java.util.Base64.getEncoder().encodeToString(data);
            auth.push(d.ownerId, "get-device-token", new Msg("content").add("device-id", d.id)
                    .add("dynamic-password", d.password).add("password-expired", d.passwordExpired)
                    .add("data-encode-key", d.dataEncodeKey).add("transparent-basedata", d.ability)
                    .add("auth-code", d.authCode == null ? "" : d.authCode).add("channel-num", d.channelNum));
        }
    }

    /** The device type the device reports to the cloud (an IP speaker speaks the VSU protocol). */
    public void setDeviceType(String deviceId, String type) {
        synchronized (store) {
            store.device(deviceId).type = type;
        }
    }

    /** The owner's device shared with another account, accepted, as a share from the owner's app leaves it. */
    public void shareDevice(String owner, String deviceId, String to) {
        synchronized (store) {
            Account o = store.findAccount(owner);
            Account t = store.findAccount(to);
            CloudStore.Share s = new CloudStore.Share();
            s.deviceId = deviceId;
            s.ownerId = o.id;
            s.toId = t.id;
            s.permission = o.defaultPermission;
            store.shares.add(s);
            o.friends.putIfAbsent(t.id, "");
        }
    }

    /** The remark (memo name) the account keeps for a friend. */
    public String friendMemo(String account, String friend) {
        synchronized (store) {
            return store.findAccount(account).friends.get(store.findAccount(friend).id);
        }
    }

    /** A transfer of the owner's device to another account, waiting for that account's answer, as the owner's app sends it. */
    public void transferDevice(String owner, String to, String deviceId) {
        synchronized (store) {
            Account from = store.findAccount(owner);
            Account target = store.findAccount(to);
            Device d = store.device(deviceId);
            if (from == null || target == null || d == null || !from.id.equals(d.ownerId)) {
                throw new IllegalArgumentException("no transfer of " + deviceId + " from " + owner + " to " + to);
            }
            CloudStore.Transfer t = new CloudStore.Transfer();
            t.id = store.hex(6);
            t.deviceId = deviceId;
            t.fromId = from.id;
            t.toId = target.id;
            store.transfers.add(t);
        }
    }

    /** The account's authenticator check turned on, as its set-up in the app leaves it (a new key). */
    public void turnOnMfa(String account) {
        synchronized (store) {
            Account a = store.findAccount(account);
            if (a == null) throw new IllegalArgumentException("no account " + account);
            a.mfaSecret = Totp.newSecret(store);
            a.mfaStatus = 1;
        }
    }

    /**
     * The SMS package shop page that a web buy answers with. Billing is not rebuilt: its purchase
     * (POST /sms/shop/pay) answers unpaid and gives no package.
     */
    private void smsShop(HttpExchange ex, String path) throws IOException {
        if (path.equals("/sms/shop/pay")) {
            Http.send(ex, 402, "text/plain;charset=utf-8", "unpaid: no payment provider");
            return;
        }
        Http.send(ex, 200, "text/html;charset=utf-8", "<html><body><h1>SMS packages</h1>"
                + "<p>sms-100: 100 messages, 365 days</p>"
                + "<form method=\"post\" action=\"/sms/shop/pay\"><button>Buy</button></form></body></html>");
    }

    /** The device's SMS alarm turned on, as the SMS screen's "open" leaves it. */
    public void openSmsAlarm(String deviceId) {
        synchronized (store) {
            openApi.extra.openSms(deviceId);
        }
    }

    /** Whether SMS alarms are on for the channel (1-based) of a multi-channel device; null when it has no setting. */
    public Boolean smsChannelOn(String deviceId, int channel) {
        synchronized (store) {
            for (TelegramSmsService.SmsChannel c : openApi.extra.smsChannels) {
                if (c.deviceId.equals(deviceId) && c.channel == channel) return c.enable == 1;
            }
            return null;
        }
    }

    /** The devices an owner's app linked to a device (an IP speaker), as link-device leaves them. */
    public void linkDevices(String deviceId, String... linked) {
        synchronized (store) {
            Device d = store.device(deviceId);
            d.links.clear();
            d.links.addAll(java.util.Arrays.asList(linked));
        }
    }

    /** The ids linked to the device in the cloud. */
    public List<String> linkedDevices(String deviceId) {
        synchronized (store) {
            Device d = store.device(deviceId);
            return d == null ? new ArrayList<>() : new ArrayList<>(d.links);
        }
    }

    /** The owner's device shared with another account for only the sub devices of these codes, as share-subdevs leaves it. */
    public void shareSubDevices(String owner, String deviceId, String to, String... subcodes) {
        shareDevice(owner, deviceId, to);
        synchronized (store) {
            CloudStore.Share s = store.shareOf(deviceId, store.findAccount(to).id);
            s.mode = "subdev";
            s.subcodes = new ArrayList<>(java.util.Arrays.asList(subcodes));
        }
    }

    /** The share mode of the device's share with the account ("whole" or "subdev"), or null without a share. */
    public String shareModeOf(String deviceId, String to) {
        synchronized (store) {
            CloudStore.Share s = store.shareOf(deviceId, store.findAccount(to).id);
            return s == null ? null : s.mode;
        }
    }

    /** The codes of the sub devices shared with the account (a "subdev" share). */
    public List<String> sharedSubDevices(String deviceId, String to) {
        synchronized (store) {
            CloudStore.Share s = store.shareOf(deviceId, store.findAccount(to).id);
            return s == null ? new ArrayList<>() : new ArrayList<>(s.subcodes);
        }
    }

    /** The owner's device offered to another account, which the receiver still has to accept (share-state 0 in its device list). */
    public void offerShare(String owner, String deviceId, String to) {
        shareDevice(owner, deviceId, to);
        synchronized (store) {
            CloudStore.Share s = store.shareOf(deviceId, store.findAccount(to).id);
            s.state = 0;
            s.offered = true;
        }
    }

    /** The state of the device's share with the account (0 waiting, 1 accepted), or -1 without a share. */
    public int shareStateOf(String deviceId, String to) {
        synchronized (store) {
            CloudStore.Share s = store.shareOf(deviceId, store.findAccount(to).id);
            return s == null ? -1 : s.state;
        }
    }

    /** The device's alarm switch as a channel's alarm settings saved it (client-update-dev): true when on. */
    public boolean alarmSettingOn(String deviceId) {
        synchronized (store) {
            Device d = store.device(deviceId);
            return d != null && d.openStatus == 1;
        }
    }

    /** The token service no longer takes the tokens it issued (its signing key changed): the open API answers them as invalid. */
    public void revokeTokens() {
        tokens.rotate();
    }

    /** The sign-in service forgets the account's sign-ins, as when they time out: their next command is answered "not signed in". */
    public void expireSignIns(String account) {
        synchronized (store) {
            Account a = store.findAccount(account);
            if (a == null) return;
            for (String id : auth.sessionIds()) {
                AuthChannel.Session s = auth.session(id);
                if (s != null && a.id.equals(s.accountId)) s.accountId = null;
            }
        }
    }

    /** The answers to the command are kept back, as by a slow service, until releaseAnswers. */
    public void holdAnswers(String command) {
        auth.holding = command;
    }

    /** How many answers are kept back. */
    public int heldAnswers() {
        return auth.held.size();
    }

    /** Answers are no longer kept back; those kept go out late, just before the next answer to another request. */
    public void releaseAnswers() {
        auth.holding = null;
    }

    /** The cloud forgets the devices it was told of with knowDevice: binding any id goes through again. */
    public void forgetKnownDevices() {
        synchronized (store) {
            store.knownDevices.clear();
            knownChannels.clear();
        }
    }
}
