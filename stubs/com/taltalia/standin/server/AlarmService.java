// Stand-in for the cloud web API: the alarm service (POST UserAlarm and DeviceAlarm with XML envelopes): alarm client login/logout, alarm message lists, read/delete/state, unread per device, push settings and token, per-device alarm switches, devices' alarm reports.
package com.taltalia.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.taltalia.standin.server.CloudStore.Account;
import com.taltalia.standin.server.CloudStore.AlarmClient;
import com.taltalia.standin.server.CloudStore.AlarmRecord;
import com.taltalia.standin.server.CloudStore.Device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request's header names the command and carries the session that the sign-in service gave
 * (the app's SESSION_ID); that session says whose messages and settings are meant. Answers carry
 * the command, the request's seq and the result (0 success, 100100000 no such session, 100151000
 * unknown command, 100152004 no such device).
 */
final class AlarmService {

    static final int NO_SESSION = 100100000;

    private final CloudStore store;
    private final AuthChannel channel;

    AlarmService(CloudStore store, AuthChannel channel) {
        this.store = store;
        this.channel = channel;
    }

    void handle(HttpExchange ex, boolean fromDevice) throws IOException {
        String body = Http.body(ex);
        Msg req;
        try {
            req = Msg.parseXml(body);
        } catch (Exception e) {
            Http.send(ex, 400, null, null);
            return;
        }
        Msg header = req.child("header");
        Msg content = req.child("content");
        if (content == null) content = new Msg("content");
        String command = header == null ? "" : String.valueOf(header.get("command"));
        int result;
        Msg answer = null;
        synchronized (store) {
            if (fromDevice) {
                result = deviceReport(content);
            } else {
                AuthChannel.Session s = header == null ? null : channel.session(header.get("session"));
                Account me = s == null ? null : store.account(s.accountId);
                if (me == null && !"client-logout".equals(command)) {
                    result = NO_SESSION;
                } else {
                    Msg[] out = new Msg[1];
                    result = run(command, me, content, out);
                    answer = out[0];
                }
            }
        }
        Msg env = new Msg("envelope");
        Msg h = new Msg("header").add("flag", "tdkcloud").add("version", "").add("command", command)
                .add("seq", header == null ? 0 : header.getInt("seq", 0)).add("result", result);
        env.add(h).add(answer);
        Http.xml(ex, env.toXml());
    }

    private int run(String command, Account me, Msg c, Msg[] out) {
        switch (command) {
            case "client-login":
            case "client-login-jwt":
                return login(me, c, out);
            case "client-logout":
                if (me != null) store.alarmClients.remove(me.id);
                return 0;
            case "client-query-recordlist":
                out[0] = queryList(me, c);
                return 0;
            case "client-delete_record":
                return delete(me, c);
            case "client-update_record_readed":
                out[0] = markRead(me, c);
                return 0;
            case "client-set_record_state":
                return setState(me, c);
            case "client-query-record-unreadlist":
                out[0] = unreadList(me, c);
                return 0;
            case "client-query-config":
                out[0] = pushConfig(client(me));
                return 0;
            case "client-update-config":
                updateConfig(client(me), c);
                return 0;
            case "client-update-token":
                return updateToken(me, c);
            case "client-query-dev-multi":
                return queryDevices(me, c, out);
            case "client-update-dev-multi":
                return updateDevices(me, c);
            case "client-query-dev":
                return queryDevice(me, c, out);
            case "client-update-dev":
                return updateDevice(me, c);
            default:
                return AuthCommands.NOT_SUPPORTED;
        }
    }

    private AlarmClient client(Account me) {
        AlarmClient cl = store.alarmClients.get(me.id);
        if (cl == null) {
            cl = new AlarmClient();
            cl.accountId = me.id;
            store.alarmClients.put(me.id, cl);
        }
        return cl;
    }

    private int login(Account me, Msg c, Msg[] out) {
        AlarmClient cl = client(me);
        Msg client = c.child("client");
        if (client != null) {
            cl.clientId = client.get("id");
            if (client.get("token") != null) cl.token = client.get("token");
            cl.tokenType = client.get("tokentype");
            cl.language = client.get("notifylang");
        }
        out[0] = new Msg("content");
        return 0;
    }

    // ---------------------------------------------------------------- messages

    /** The account's records that pass the filter, newest first. */
    private List<AlarmRecord> filtered(Account me, Msg filter) {
        List<String> devices = new ArrayList<>();
        List<String> events = new ArrayList<>();
        List<String> channels = new ArrayList<>();
        List<String> states = new ArrayList<>();
        String start = null;
        String end = null;
        String msgState = null;
        if (filter != null) {
            Msg dev = filter.child("devid");
            if (dev != null) devices = dev.kids.isEmpty() ? single(dev.text()) : dev.texts("id");
            Msg ev = filter.child("event");
            if (ev != null) events = ev.kids.isEmpty() ? single(ev.text()) : ev.texts("type");
            Msg ch = filter.child("chno");
            if (ch != null) channels = ch.texts("no");
            Msg ms = filter.child("msgstates");
            if (ms != null) states = ms.texts("state");
            Msg p = filter.child("peroid");
            if (p != null) {
                start = p.get("start");
                end = p.get("end");
            }
            msgState = filter.get("msgstate");
        }
        devices.removeIf(s -> s == null || s.isEmpty() || "0".equals(s));
        events.removeIf(s -> s == null || s.isEmpty() || "0".equals(s) || "all".equalsIgnoreCase(s));
        List<AlarmRecord> out = new ArrayList<>();
        for (AlarmRecord r : store.alarms) {
            if (!me.id.equals(r.accountId)) continue;
            if (!devices.isEmpty() && !devices.contains(r.deviceId)) continue;
            if (!events.isEmpty() && !events.contains(r.event)) continue;
            if (!channels.isEmpty() && !channels.contains(String.valueOf(r.channel))) continue;
            if (!states.isEmpty() && !states.contains(String.valueOf(r.msgState))) continue;
            if (msgState != null && !msgState.isEmpty() && !msgState.equals("-1") && !msgState.equals(String.valueOf(r.msgState))) continue;
            if (start != null && r.time.compareTo(start) < 0) continue;
            if (end != null && r.time.compareTo(end) > 0) continue;
            out.add(r);
        }
        out.sort(Comparator.comparingLong((AlarmRecord r) -> r.id).reversed());
        return out;
    }

    private static List<String> single(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) l.add(s);
        return l;
    }

    private int unread(Account me) {
        int n = 0;
        for (AlarmRecord r : store.alarms) if (me.id.equals(r.accountId) && r.msgState == 0) n++;
        return n;
    }

    private long maxId(Account me) {
        long max = 0;
        for (AlarmRecord r : store.alarms) if (me.id.equals(r.accountId)) max = Math.max(max, r.id);
        return max;
    }

    private Msg queryList(Account me, Msg c) {
        long maxId = parseLong(c.get("maxid"));
        int page = Math.max(c.getInt("pageno", 0), 0);
        int count = c.getInt("pagelinenum", 30);
        if (count <= 0) count = 30;
        List<AlarmRecord> all = filtered(me, c.child("filter"));
        if (maxId <= 0) maxId = maxId(me);
        final long limit = maxId;
        all.removeIf(r -> r.id > limit);
        Msg record = new Msg("record");
        for (int i = page * count; i < all.size() && i < (page + 1) * count; i++) {
            AlarmRecord r = all.get(i);
            record.addItem(new Msg("data").add("id", r.id).add("alarmid", r.alarmId).add("devid", r.deviceId)
                    .add("chno", r.channel).add("chname", r.channelName).add("event", r.event).add("time", r.time)
                    .add("alarmstate", r.alarmState).add("alarminfo", r.alarmInfo).add("msgstate", r.msgState)
                    .add("msgsavetype", r.msgSaveType).add("answered", r.answered).add("recordsubresurl", r.pictureUrl));
        }
        Msg filter = c.child("filter");
        return new Msg("content").add("eventmode", filter == null ? 0 : filter.getInt("eventmode", 0))
                .add("unreadmax", maxId(me)).add("unreadcnt", unread(me)).add("totoalcnt", all.size())
                .add("maxid", maxId).add("filterevent", eventsOf(me)).add(record);
    }

    private int delete(Account me, Msg c) {
        List<String> ids = c.texts("recordid");
        if (ids.isEmpty() || (ids.size() == 1 && "0".equals(ids.get(0)))) {
            List<AlarmRecord> gone = filtered(me, c.child("filter"));
            store.alarms.removeAll(gone);
        } else {
            store.alarms.removeIf(r -> me.id.equals(r.accountId) && ids.contains(String.valueOf(r.id)));
        }
        return 0;
    }

    private Msg markRead(Account me, Msg c) {
        List<String> ids = c.texts("recordid");
        boolean all = ids.isEmpty() || (ids.size() == 1 && "0".equals(ids.get(0)));
        List<AlarmRecord> target = all ? filtered(me, c.child("filter")) : new ArrayList<>();
        for (AlarmRecord r : store.alarms) {
            if (me.id.equals(r.accountId) && (all ? target.contains(r) : ids.contains(String.valueOf(r.id)))) r.msgState = 1;
        }
        return new Msg("content").add("unreadcnt", unread(me));
    }

    private int setState(Account me, Msg c) {
        int state = c.getInt("state", 1);
        String answered = c.get("answered");
        List<Msg> records = c.all("record");
        for (AlarmRecord r : store.alarms) {
            if (!me.id.equals(r.accountId)) continue;
            for (Msg m : records) {
                if (r.deviceId.equals(m.get("devid")) && r.alarmId.equals(m.get("alarmid"))) {
                    r.msgState = state;
                    if (answered != null) r.answered = (int) parseLong(answered);
                }
            }
        }
        return 0;
    }

    private Msg unreadList(Account me, Msg c) {
        Map<String, AlarmRecord> latest = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (AlarmRecord r : filtered(me, null)) {
            latest.putIfAbsent(r.deviceId, r);
            if (r.msgState == 0) counts.merge(r.deviceId, 1, Integer::sum);
        }
        int number = c.getInt("pagelinenum", 0);
        Msg record = new Msg("record");
        int n = 0;
        for (AlarmRecord r : latest.values()) {
            if (number > 0 && n++ >= number) break;
            record.addItem(new Msg("alarm").add("id", r.id).add("devid", r.deviceId).add("time", r.time)
                    .add("unreadcnt", counts.getOrDefault(r.deviceId, 0)).add("unreadmax", r.id));
        }
        Msg filter = c.child("filter");
        return new Msg("content").add("maxid", maxId(me)).add("eventmode", filter == null ? 0 : filter.getInt("eventmode", 0))
                .add(record);
    }

    /** A device reports an alarm (DeviceAlarm dev-report-alarm-test): stored for everyone who sees it. */
    private int deviceReport(Msg c) {
        Msg m = c.child("message");
        if (m == null) return AuthCommands.BAD_PARAM;
        Device d = store.device(m.get("devid"));
        if (d == null) return AuthCommands.NO_DEVICE;
        store.addAlarm(d.id, String.valueOf(m.getInt("event", 0)), m.getInt("chno", 0), m.get("time"), m.get("alarminfo"));
        return 0;
    }

    // ---------------------------------------------------------------- settings

    private static Msg pushConfig(AlarmClient cl) {
        return new Msg("content").add(new Msg("transData").add("data", cl.transData))
                .add(new Msg("pushTime").add("start", cl.pushStart).add("end", cl.pushEnd))
                .add("pushResStatus", cl.pushResStatus).add("sound", cl.sound).add("eventPushPlus", cl.eventPushPlus);
    }

    private static void updateConfig(AlarmClient cl, Msg c) {
        if (c.get("pushResStatus") != null) cl.pushResStatus = c.getInt("pushResStatus", cl.pushResStatus);
        if (c.get("sound") != null) cl.sound = c.getInt("sound", cl.sound);
        if (c.get("eventPushPlus") != null) cl.eventPushPlus = c.get("eventPushPlus");
        Msg t = c.child("pushTime");
        if (t != null) {
            if (t.get("startTime", "start") != null) cl.pushStart = t.get("startTime", "start");
            if (t.get("endTime", "end") != null) cl.pushEnd = t.get("endTime", "end");
        }
        Msg d = c.child("transData");
        if (d != null && d.get("data") != null) cl.transData = d.get("data");
    }

    private int updateToken(Account me, Msg c) {
        Msg client = c.child("client");
        if (client == null) return AuthCommands.BAD_PARAM;
        AlarmClient cl = client(me);
        cl.clientId = client.get("id") == null ? cl.clientId : client.get("id");
        String token = client.get("token");
        cl.token = "NONE".equals(token) ? null : token;
        return 0;
    }

    private int queryDevices(Account me, Msg c, Msg[] out) {
        Msg content = new Msg("content");
        for (Msg m : c.all("device")) {
            Device d = store.device(m.get("devid"));
            if (d == null || !store.canSee(me.id, d)) continue;
            content.addItem(deviceSettings(d, me));
        }
        out[0] = content;
        return 0;
    }

    private static Msg deviceSettings(Device d, Account me) {
        Msg dev = new Msg("device").add("devid", d.id).add("ifpush", d.ifPush).add("detail", d.alarmDetail)
                .add("detailplus", d.alarmDetailPlus).add("ifdetail", d.alarmDetail.isEmpty() ? 0 : 1)
                .add("ifshare", me.id.equals(d.ownerId) ? 0 : 1).add("ifhsdev", d.hsDevice);
        for (int ch = 0; ch < d.channelNum; ch++) {
            dev.addItem(new Msg("channel").add("chno", ch).add("ifpush", d.channelPush.getOrDefault(ch, d.ifPush))
                    .add("detail", d.channelDetail.getOrDefault(ch, "")).add("detailplus", "").add("subcode", 0));
        }
        return dev;
    }

    private int updateDevices(Account me, Msg c) {
        for (Msg m : c.all("device")) {
            Device d = store.device(m.get("devid"));
            if (d == null || !store.canSee(me.id, d)) return AuthCommands.NO_DEVICE;
            if (m.get("ifpush") != null) d.ifPush = m.getInt("ifpush", d.ifPush);
            if (m.get("detail") != null) d.alarmDetail = m.get("detail");
            if (m.get("detailplus") != null) d.alarmDetailPlus = m.get("detailplus");
            for (Msg ch : m.all("channel")) {
                int no = ch.getInt("chno", 0);
                if (ch.get("ifpush") != null) d.channelPush.put(no, ch.getInt("ifpush", 1));
                if (ch.get("detail") != null) d.channelDetail.put(no, ch.get("detail"));
            }
        }
        return 0;
    }

    private int queryDevice(Account me, Msg c, Msg[] out) {
        Device d = store.device(c.get("id"));
        if (d == null || !store.canSee(me.id, d)) return AuthCommands.NO_DEVICE;
        out[0] = new Msg("content").add("ifpush", d.openStatus).add("detail", d.alarmDetail)
                .add("detailplus", d.alarmDetailPlus);
        return 0;
    }

    private int updateDevice(Account me, Msg c) {
        Device d = store.device(c.get("id"));
        if (d == null || !store.canSee(me.id, d)) return AuthCommands.NO_DEVICE;
        d.openStatus = c.getInt("openstatus", d.openStatus);
        if (c.get("begintime") != null) d.openBeginTime = parseLong(c.get("begintime"));
        return 0;
    }

    private static long parseLong(String s) {
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The alarm event codes the account has messages of, ascending and comma-separated (the list answer's filterevent: what the filter offers). */
    private String eventsOf(Account me) {
        java.util.TreeSet<Integer> codes = new java.util.TreeSet<>();
        for (AlarmRecord r : store.alarms) {
            if (me.id.equals(r.accountId)) codes.add((int) parseLong(r.event));
        }
        StringBuilder sb = new StringBuilder();
        for (int c : codes) sb.append(sb.length() == 0 ? "" : ",").append(c);
        return sb.toString();
    }
}
