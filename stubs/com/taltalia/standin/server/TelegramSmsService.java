// Stand-in for the cloud web API: the open API's Telegram alarm bot (/openapi-tdk/telegram/...) and SMS alarm (/openapi-tdk/sms/...) parts: chat bindings and per-device/channel push settings; SMS phone, packages (trial or paid order), device and time settings, SMS records sent for alarms.
package com.taltalia.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltalia.standin.server.CloudStore.Account;
import com.taltalia.standin.server.CloudStore.AlarmRecord;
import com.taltalia.standin.server.CloudStore.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the routes OpenApiService does not know; returns null for paths it does not know
 * either. Runs under the store's lock.
 */
final class TelegramSmsService {

    static final String BOT_APP = "standin-bot";

    static final class Chat {
        String chatId;
        String userId;
        String firstName = "";
        String lastName = "";
        long created = System.currentTimeMillis();
    }

    /** One Telegram push setting: a device (channel -1) or one of its channels. */
    static final class ChatSetting {
        String id;
        String chatId;
        String userId;
        String deviceId;
        int channel = -1;
        int multiChannel;
        int pushEnable = 1;
        String alarmType = "";
        long created = System.currentTimeMillis();
        long updated = created;
    }

    static final class SmsPackage {
        String id;
        String name;
        long start;
        long end;
        int limit;
        int available;
        boolean trial;
    }

    static final class SmsDevice {
        String id;
        String deviceId;
        int open;
        int dailyLimit = 10;
        int interval = 60;
        int sentToday;
        long lastSent;
        final List<Integer> channels = new ArrayList<>();
        final List<Integer> alarmTypes = new ArrayList<>();
    }

    static final class SmsTime {
        String id;
        String deviceId;
        int channel;
        String start;
        String end;
        final List<Integer> week = new ArrayList<>();
        final List<Integer> alarmTypes = new ArrayList<>();
        int enable = 1;
    }

    static final class SmsChannel {
        String id;
        String deviceId;
        int channel;
        int timeConfigType;
        int enable = 1;
    }

    static final class SmsRecord {
        String id;
        String accountId;
        String deviceId;
        String deviceName;
        int channel;
        int alarmType;
        String time;
        String phone;
    }

    private final CloudStore store;
    /** Binding codes the bot handed to chats: code -> chat. */
    final Map<String, Chat> bindingCodes = new LinkedHashMap<>();
    final Map<String, Chat> chats = new LinkedHashMap<>();
    final List<ChatSetting> chatSettings = new ArrayList<>();
    /** Per account: phone setting id and phone. */
    final Map<String, String> phones = new LinkedHashMap<>();
    final Map<String, SmsPackage> packages = new LinkedHashMap<>();
    final Map<String, Boolean> trialUsed = new LinkedHashMap<>();
    final Map<String, SmsDevice> smsDevices = new LinkedHashMap<>();
    final List<SmsTime> smsTimes = new ArrayList<>();
    final List<SmsChannel> smsChannels = new ArrayList<>();
    final List<SmsRecord> smsRecords = new ArrayList<>();
    private int nextId = 1;
    private final OpenApiService api;

    TelegramSmsService(CloudStore store, OpenApiService api) {
        this.store = store;
        this.api = api;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    Object[] route(String path, Account me, JsonElement body, Map<String, String> q) {
        JsonObject o = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        switch (path) {
            // ------------------------------------------------------------ telegram
            case "/openapi-tdk/telegram/getBotInfo": {
                JsonObject d = new JsonObject();
                d.addProperty("appId", q.get("appId"));
                d.addProperty("botUsername", BOT_APP);
                d.addProperty("botNickname", "Alarm bot");
                d.addProperty("botAvatar", "");
                d.addProperty("languageCode", "en");
                d.addProperty("botUrl", "https://t.me/" + BOT_APP);
                d.addProperty("createTime", 0L);
                d.addProperty("updateTime", 0L);
                return OpenApiService.ok(d);
            }
            case "/openapi-tdk/telegram/bindingBotChat": {
                Chat chat = bindingCodes.remove(OpenApiService.str(o, "bindingCode"));
                if (chat == null) return OpenApiService.fail("binding code invalid");
                chat.userId = me.id;
                chats.put(chat.chatId, chat);
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/telegram/unbindingBotChat": {
                Chat chat = chats.get(OpenApiService.str(o, "chatId"));
                if (chat == null || !me.id.equals(chat.userId)) return OpenApiService.fail("no such chat");
                chats.remove(chat.chatId);
                chatSettings.removeIf(s -> s.chatId.equals(chat.chatId));
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/telegram/findBotChatList": {
                JsonArray a = new JsonArray();
                for (Chat c : chats.values()) {
                    if (!me.id.equals(c.userId)) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("userId", c.userId);
                    d.addProperty("chatId", c.chatId);
                    d.addProperty("appId", BOT_APP);
                    d.addProperty("firstName", c.firstName);
                    d.addProperty("lastName", c.lastName);
                    int n = 0;
                    for (ChatSetting s : chatSettings) if (s.chatId.equals(c.chatId) && s.channel < 0) n++;
                    d.addProperty("deviceCount", n);
                    d.addProperty("createTime", c.created);
                    d.addProperty("updateTime", c.created);
                    a.add(d);
                }
                return OpenApiService.ok(a);
            }
            case "/openapi-tdk/telegram/saveChatDevice":
                return saveSettings(me, body, false, false);
            case "/openapi-tdk/telegram/saveChatDeviceChannel":
                return saveSettings(me, body, true, false);
            case "/openapi-tdk/telegram/saveChatDeviceAlarm":
                return saveSettings(me, body, true, true);
            case "/openapi-tdk/telegram/findChatDevice": {
                String chatId = q.get("chatId");
                if (!ownsChat(me, chatId)) return OpenApiService.fail("no such chat");
                JsonArray a = new JsonArray();
                for (ChatSetting s : chatSettings) {
                    if (!s.chatId.equals(chatId) || s.channel >= 0) continue;
                    JsonObject d = setting(s);
                    JsonArray chs = new JsonArray();
                    for (ChatSetting c : chatSettings) {
                        if (c.chatId.equals(chatId) && c.deviceId.equals(s.deviceId) && c.channel >= 0) chs.add(setting(c));
                    }
                    d.add("deviceChannelResponseList", chs);
                    a.add(d);
                }
                return OpenApiService.ok(a);
            }
            case "/openapi-tdk/telegram/findChatDeviceChannel":
            case "/openapi-tdk/telegram/findChatDeviceAlarmType": {
                String chatId = q.get("chatId");
                if (!ownsChat(me, chatId)) return OpenApiService.fail("no such chat");
                String deviceId = q.get("deviceId");
                String channel = q.get("channelNo");
                JsonArray a = new JsonArray();
                for (ChatSetting s : chatSettings) {
                    if (!s.chatId.equals(chatId) || !s.deviceId.equals(deviceId) || s.channel < 0) continue;
                    if (channel != null && !channel.equals(String.valueOf(s.channel))) continue;
                    a.add(setting(s));
                }
                return OpenApiService.ok(a);
            }
            // ------------------------------------------------------------ SMS
            case "/openapi-tdk/sms/queryConfig": {
                String phone = phones.get(me.id);
                if (phone == null) return OpenApiService.ok(null);
                JsonObject d = new JsonObject();
                d.addProperty("id", me.id);
                d.addProperty("phone", phone);
                return OpenApiService.ok(d);
            }
            case "/openapi-tdk/sms/modifyConfig": {
                String phone = OpenApiService.str(o, "phone");
                if (phone == null || phone.isEmpty()) return OpenApiService.fail("no phone");
                phones.put(me.id, phone);
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/sms/buy":
                return buy(me, o);
            case "/openapi-tdk/sms/queryPackage": {
                SmsPackage p = packages.get(me.id);
                // No package: an answer without an id (the app shows its introduction for it).
                return OpenApiService.ok(p == null ? new JsonObject() : packageJson(p));
            }
            case "/openapi-tdk/sms/configDevice": {
                Device d = store.device(OpenApiService.str(o, "deviceId"));
                if (d == null || !store.canSee(me.id, d)) return OpenApiService.fail("no such device");
                SmsDevice s = smsDevice(d.id);
                s.open = o.get("open").getAsInt();
                s.alarmTypes.clear();
                s.alarmTypes.addAll(ints(o, "alarmType"));
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/sms/queryDeviceConfig": {
                Device d = store.device(q.get("uid"));
                if (d == null || !store.canSee(me.id, d)) return OpenApiService.fail("no such device");
                SmsDevice s = smsDevice(d.id);
                JsonObject j = new JsonObject();
                j.addProperty("id", s.id);
                j.addProperty("oemGroupId", "");
                j.addProperty("deviceId", d.id);
                j.addProperty("alarmEnable", s.open);
                j.addProperty("dailyLimit", s.dailyLimit);
                j.addProperty("alarmInterval", s.interval);
                j.addProperty("remainDailyLimit", Math.max(0, s.dailyLimit - s.sentToday));
                JsonArray chs = new JsonArray();
                for (int c : s.channels) chs.add(c);
                j.add("openChannelNo", chs);
                return OpenApiService.ok(j);
            }
            case "/openapi-tdk/sms/updateDeviceConfig": {
                SmsDevice s = null;
                for (SmsDevice x : smsDevices.values()) if (x.id.equals(OpenApiService.str(o, "id"))) s = x;
                if (s == null) return OpenApiService.fail("no such setting");
                s.open = o.get("open").getAsInt();
                s.dailyLimit = o.get("dailyLimit").getAsInt();
                s.interval = o.get("interval").getAsInt();
                if (o.has("channelNo")) {
                    s.channels.clear();
                    s.channels.addAll(ints(o, "channelNo"));
                }
                if (o.has("alarmType")) {
                    s.alarmTypes.clear();
                    s.alarmTypes.addAll(ints(o, "alarmType"));
                }
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/sms/addDeviceAlarmTime": {
                Device d = store.device(OpenApiService.str(o, "uid"));
                if (d == null || !store.canSee(me.id, d)) return OpenApiService.fail("no such device");
                SmsTime t = new SmsTime();
                t.id = id();
                t.deviceId = d.id;
                t.channel = o.get("channelNo").getAsInt();
                t.start = OpenApiService.str(o, "startTime");
                t.end = OpenApiService.str(o, "endTime");
                t.week.addAll(ints(o, "weekCycle"));
                t.alarmTypes.addAll(ints(o, "alarmType"));
                smsTimes.add(t);
                return OpenApiService.ok(new com.google.gson.JsonPrimitive(t.id));
            }
            case "/openapi-tdk/sms/updateDeviceAlarmTime": {
                SmsTime t = time(OpenApiService.str(o, "id"));
                if (t == null) return OpenApiService.fail("no such time");
                t.start = OpenApiService.str(o, "startTime");
                t.end = OpenApiService.str(o, "endTime");
                t.week.clear();
                t.week.addAll(ints(o, "weekCycle"));
                t.alarmTypes.clear();
                t.alarmTypes.addAll(ints(o, "alarmType"));
                t.enable = o.get("timeEnable").getAsInt();
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/sms/deleteDeviceAlarmTime": {
                SmsTime t = time(OpenApiService.str(o, "id"));
                if (t == null) return OpenApiService.fail("no such time");
                smsTimes.remove(t);
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/sms/queryDeviceAlarmTime": {
                JsonArray a = new JsonArray();
                String dev = q.get("uid") != null ? q.get("uid") : q.get("alarmPushDeviceId");
                for (SmsTime t : smsTimes) {
                    if (!t.deviceId.equals(dev) || !String.valueOf(t.channel).equals(q.get("channelNo"))) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("id", t.id);
                    j.add("alarmType", intArray(t.alarmTypes));
                    j.addProperty("startTime", t.start);
                    j.addProperty("endTime", t.end);
                    j.add("weekCycle", intArray(t.week));
                    j.addProperty("timeEnable", t.enable);
                    a.add(j);
                }
                return OpenApiService.ok(a);
            }
            case "/openapi-tdk/sms/queryMultiChannel": {
                JsonArray a = new JsonArray();
                String dev = q.get("deviceId") != null ? q.get("deviceId") : q.get("alarmPushDeviceId");
                channelsOf(dev);
                for (SmsChannel c : smsChannels) {
                    if (c.deviceId.equals(dev)) a.add(channelJson(c));
                }
                return OpenApiService.ok(a);
            }
            case "/openapi-tdk/sms/updateMultiChannel": {
                JsonArray ids = new JsonArray();
                if (body != null && body.isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray()) {
                        JsonObject j = e.getAsJsonObject();
                        SmsChannel c = null;
                        for (SmsChannel x : smsChannels) if (x.id.equals(OpenApiService.str(j, "id"))) c = x;
                        if (c == null) {
                            Device d = store.device(OpenApiService.str(j, "deviceId"));
                            if (d == null || !store.canSee(me.id, d)) return OpenApiService.fail("no such device");
                            c = new SmsChannel();
                            c.id = id();
                            c.deviceId = d.id;
                            smsChannels.add(c);
                        }
                        if (j.has("channelNo") && !j.get("channelNo").isJsonNull()) c.channel = j.get("channelNo").getAsInt();
                        if (j.has("timeConfigType") && !j.get("timeConfigType").isJsonNull()) c.timeConfigType = j.get("timeConfigType").getAsInt();
                        if (j.has("channelEnable") && !j.get("channelEnable").isJsonNull()) c.enable = j.get("channelEnable").getAsInt();
                        ids.add(c.id);
                    }
                }
                return OpenApiService.ok(ids);
            }
            case "/openapi-tdk/sms/queryRecord":
                return records(me, o);
            case "/openapi-tdk/sms/deleteRecord": {
                List<String> ids = new ArrayList<>();
                if (body != null && body.isJsonArray()) for (JsonElement e : body.getAsJsonArray()) ids.add(e.getAsString());
                smsRecords.removeIf(r -> me.id.equals(r.accountId) && ids.contains(r.id));
                return OpenApiService.ok(null);
            }
            case "/openapi-tdk/sms/deleteRecordAll":
                smsRecords.removeIf(r -> me.id.equals(r.accountId));
                return OpenApiService.ok(null);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- telegram

    /** The bot gives a chat a code that the user types into the app to bind the chat. */
    String botBindingCode(String chatId, String firstName) {
        Chat c = new Chat();
        c.chatId = chatId;
        c.firstName = firstName == null ? "" : firstName;
        String code = String.valueOf(100000 + store.nextInt(900000));
        bindingCodes.put(code, c);
        return code;
    }

    private boolean ownsChat(Account me, String chatId) {
        Chat c = chatId == null ? null : chats.get(chatId);
        return c != null && me.id.equals(c.userId);
    }

    private Object[] saveSettings(Account me, JsonElement body, boolean channel, boolean alarmType) {
        List<JsonObject> items = new ArrayList<>();
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) items.add(e.getAsJsonObject());
        } else if (body != null && body.isJsonObject()) {
            items.add(body.getAsJsonObject());
        }
        for (JsonObject o : items) {
            String chatId = OpenApiService.str(o, "chatId");
            if (!ownsChat(me, chatId)) return OpenApiService.fail("no such chat");
            Device d = store.device(OpenApiService.str(o, "deviceId"));
            if (d == null || !store.canSee(me.id, d)) return OpenApiService.fail("no such device");
            int ch = channel && o.has("channelNo") && !o.get("channelNo").isJsonNull() ? o.get("channelNo").getAsInt() : -1;
            ChatSetting s = null;
            for (ChatSetting x : chatSettings) {
                if (x.chatId.equals(chatId) && x.deviceId.equals(d.id) && x.channel == ch) s = x;
            }
            if (s == null) {
                s = new ChatSetting();
                s.id = id();
                s.chatId = chatId;
                s.userId = me.id;
                s.deviceId = d.id;
                s.channel = ch;
                chatSettings.add(s);
            }
            if (o.has("multiChannel") && !o.get("multiChannel").isJsonNull()) s.multiChannel = o.get("multiChannel").getAsInt();
            if (o.has("pushEnable") && !o.get("pushEnable").isJsonNull()) s.pushEnable = o.get("pushEnable").getAsInt();
            if (alarmType && OpenApiService.str(o, "alarmType") != null) s.alarmType = OpenApiService.str(o, "alarmType");
            s.updated = System.currentTimeMillis();
        }
        return OpenApiService.ok(null);
    }

    private static JsonObject setting(ChatSetting s) {
        JsonObject d = new JsonObject();
        d.addProperty("id", s.id);
        d.addProperty("userId", s.userId);
        d.addProperty("chatId", s.chatId);
        d.addProperty("deviceId", s.deviceId);
        d.addProperty("channelNo", Math.max(s.channel, 0));
        d.addProperty("multiChannel", s.multiChannel);
        d.addProperty("pushEnable", s.pushEnable);
        d.addProperty("alarmType", s.alarmType);
        d.addProperty("createTime", s.created);
        d.addProperty("updateTime", s.updated);
        return d;
    }

    // ---------------------------------------------------------------- SMS

    /**
     * buyType 0 takes the account's one trial package (10 messages, 30 days); any other buy needs
     * the order number of a payment, and gives 100 messages for 365 days.
     */
    private Object[] buy(Account me, JsonObject o) {
        int buyType = o.has("buyType") && !o.get("buyType").isJsonNull() ? o.get("buyType").getAsInt() : 1;
        SmsPackage p = new SmsPackage();
        p.id = id();
        p.start = System.currentTimeMillis();
        if (buyType == 0) {
            if (trialUsed.containsKey(me.id)) return OpenApiService.fail("trial already used");
            trialUsed.put(me.id, true);
            p.trial = true;
            p.name = "trial";
            p.limit = 10;
            p.end = p.start + 30L * 24 * 3600 * 1000;
        } else {
            String order = OpenApiService.str(o, "orderNo");
            if ((order == null || order.isEmpty()) && o.has("method") && o.get("method").getAsInt() == 1) return shopPage(me, o);
            if (order == null || order.isEmpty()) return OpenApiService.fail("no paid order");
            p.name = "sms-100";
            p.limit = 100;
            p.end = p.start + 365L * 24 * 3600 * 1000;
        }
        p.available = p.limit;
        packages.put(me.id, p);
        JsonObject d = new JsonObject();
        d.addProperty("id", me.id);
        d.addProperty("phone", phones.get(me.id));
        return OpenApiService.ok(d);
    }

    private static JsonObject packageJson(SmsPackage p) {
        long now = System.currentTimeMillis();
        long day = 24 * 3600 * 1000L;
        JsonObject d = new JsonObject();
        d.addProperty("id", p.id);
        d.addProperty("pkgName", p.name);
        d.addProperty("startTime", CloudStore.format(p.start));
        d.addProperty("endTime", CloudStore.format(p.end));
        d.addProperty("numLimit", p.limit);
        d.addProperty("availableNum", p.available);
        d.addProperty("tryPkg", p.trial ? 1 : 0);
        d.addProperty("pushNum", p.limit - p.available);
        d.addProperty("expiredDays", (int) ((p.end - p.start) / day));
        d.addProperty("serviceDays", (int) ((p.end - p.start) / day));
        d.addProperty("useStatus", p.end > now ? 1 : 0);
        d.addProperty("remainDays", (int) Math.max(0, (p.end - now) / day));
        // The reminder the app shows once per kind: none while the package is in good standing.
        long remainDays = Math.max(0, (p.end - now) / day);
        if (p.end <= now) d.addProperty("pkgRemindType", "sms_pkg_stop");
        else if (p.available <= 0) d.addProperty("pkgRemindType", "sms_pkg_useup");
        else if (remainDays <= 3) d.addProperty("pkgRemindType", "sms_pkg_advent");
        else if (p.available * 10 < p.limit) d.addProperty("pkgRemindType", "sms_pkg_insufficient");
        return d;
    }

    private SmsDevice smsDevice(String deviceId) {
        return smsDevices.computeIfAbsent(deviceId, k -> {
            SmsDevice s = new SmsDevice();
            s.id = id();
            s.deviceId = k;
            return s;
        });
    }

    private SmsTime time(String id) {
        for (SmsTime t : smsTimes) if (t.id.equals(id)) return t;
        return null;
    }

    private static JsonObject channelJson(SmsChannel c) {
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("deviceId", c.deviceId);
        j.addProperty("channelNo", c.channel);
        j.addProperty("timeConfigType", c.timeConfigType);
        j.addProperty("channelEnable", c.enable);
        return j;
    }

    /**
     * Sends the SMS an alarm calls for: the device's SMS alarm is open, the account has a phone
     * and an unexpired package with messages left, and the device is under its daily limit.
     */
    void onAlarm(AlarmRecord r) {
        SmsDevice s = smsDevices.get(r.deviceId);
        String phone = phones.get(r.accountId);
        SmsPackage p = packages.get(r.accountId);
        Device d = store.device(r.deviceId);
        if (s == null || s.open != 1 || phone == null || p == null || d == null || !r.accountId.equals(d.ownerId)) return;
        long now = System.currentTimeMillis();
        if (p.end < now || p.available <= 0) return;
        if (!s.channels.isEmpty() && !s.channels.contains(r.channel)) return;
        int type = parse(r.event);
        if (!s.alarmTypes.isEmpty() && !s.alarmTypes.contains(type)) return;
        if (now / 86400000L != s.lastSent / 86400000L) s.sentToday = 0;
        if (s.sentToday >= s.dailyLimit || (s.lastSent > 0 && now - s.lastSent < s.interval * 1000L)) return;
        // No text message is sent here: this stub only adds an SmsRecord, takes one message from
        // the package and counts it against the device's daily limit, while the real SMS alarm
        // service sends the alarm to the phone as a text.
        SmsRecord rec = new SmsRecord();
        rec.id = id();
        rec.accountId = r.accountId;
        rec.deviceId = r.deviceId;
        rec.deviceName = d.name;
        rec.channel = r.channel;
        rec.alarmType = type;
        rec.time = r.time;
        rec.phone = phone;
        smsRecords.add(rec);
        p.available--;
        s.sentToday++;
        s.lastSent = now;
    }

    private Object[] records(Account me, JsonObject o) {
        String dev = OpenApiService.str(o, "deviceId");
        String start = OpenApiService.str(o, "startTime");
        String end = OpenApiService.str(o, "endTime");
        int pageNum = o.has("pageNum") && !o.get("pageNum").isJsonNull() ? o.get("pageNum").getAsInt() : 1;
        int pageSize = o.has("pageSize") && !o.get("pageSize").isJsonNull() ? o.get("pageSize").getAsInt() : 20;
        List<SmsRecord> list = new ArrayList<>();
        for (int i = smsRecords.size() - 1; i >= 0; i--) {
            SmsRecord r = smsRecords.get(i);
            if (!me.id.equals(r.accountId) || (dev != null && !dev.equals(r.deviceId))) continue;
            if (start != null && r.time.compareTo(start) < 0) continue;
            if (end != null && r.time.compareTo(end) > 0) continue;
            list.add(r);
        }
        JsonArray a = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < list.size() && i < from + pageSize; i++) {
            SmsRecord r = list.get(i);
            JsonObject j = new JsonObject();
            j.addProperty("id", r.id);
            j.addProperty("deviceId", r.deviceId);
            j.addProperty("deviceName", r.deviceName);
            j.addProperty("channelNo", r.channel);
            j.addProperty("pushType", 1);
            j.addProperty("alarmType", r.alarmType);
            j.addProperty("deviceAlarmTime", r.time);
            j.addProperty("phone", r.phone);
            j.addProperty("resultStatus", 0);
            j.addProperty("resultMsg", "sent");
            a.add(j);
        }
        return OpenApiService.ok(a);
    }

    private static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        return out;
    }

    private static JsonArray intArray(List<Integer> l) {
        JsonArray a = new JsonArray();
        for (int i : l) a.add(i);
        return a;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A buy by the web page (method 1) with no paid order yet: the address of the package shop page
     * (CloudServer's /sms/shop), where a purchase needs a payment this stand-in has no provider for.
     */
    private Object[] shopPage(Account me, JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", me.id);
        d.addProperty("phone", phones.get(me.id));
        d.addProperty("url", api.serverUrl() + "sms/shop?user=" + me.id + "&language=" + OpenApiService.str(o, "language"));
        return OpenApiService.ok(d);
    }

    /**
     * The SMS settings of each channel of a multi-channel device, made when first asked for: on,
     * following the device's reminder times (type 1).
     */
    void channelsOf(String deviceId) {
        Device d = store.device(deviceId);
        if (d == null || d.channelNum < 2) return;
        for (int ch = 1; ch <= d.channelNum; ch++) {
            boolean known = false;
            for (SmsChannel c : smsChannels) known |= c.deviceId.equals(d.id) && c.channel == ch;
            if (known) continue;
            SmsChannel c = new SmsChannel();
            c.id = id();
            c.deviceId = d.id;
            c.channel = ch;
            c.timeConfigType = 1;
            smsChannels.add(c);
        }
    }

    /** Turns the device's SMS alarm on. */
    void openSms(String deviceId) {
        smsDevice(deviceId).open = 1;
    }
}
