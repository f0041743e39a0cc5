// Stand-in for the cloud web API: the service's state in memory (accounts, verification codes, sessions' sign-ins, devices with channels and sub-devices, friends and shares, alarm settings and messages, push settings).
package com.taltalia.standin.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Everything the service knows. Callers lock on the store while they read or change it.
 */
final class CloudStore {

    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    static final long TOKEN_TTL_MS = 30L * 24 * 3600 * 1000L;

    static final class Account {
        String id;
        String userName;
        String email;
        String mobile;
        /** The password as the app sends it (its SHA-256 digest). */
        String password;
        String nick = "";
        String realName = "";
        boolean active = true;
        boolean guest;
        String token;
        long tokenExpire;
        int mfaStatus;
        /** The TOTP secret (Base32) of an authenticator app, once MFA is being set up. */
        String mfaSecret;
        /** Client id -> until when (ms) it may sign in without an authenticator code. */
        final Map<String, Long> mfaTrusted = new HashMap<>();
        /** Friends: account id -> memo. */
        final Map<String, String> friends = new LinkedHashMap<>();
        /** Default share permission and time span for new shares. */
        String defaultPermission = "";
        String defaultShareTime = "";
        String defaultShareBegin = "";
        String defaultWeekdays = "";
        String defaultPeriods = "";

        boolean matches(String name) {
            return name != null && (name.equalsIgnoreCase(String.valueOf(userName))
                    || name.equalsIgnoreCase(String.valueOf(email))
                    || name.equals(mobile) || name.equals(id));
        }
    }

    static final class Code {
        final String target;
        final String purpose;
        final String code;
        final long expires;

        Code(String target, String purpose, String code, long expires) {
            this.target = target;
            this.purpose = purpose;
            this.code = code;
            this.expires = expires;
        }
    }

    static final class SubDevice {
        String id;
        String name;
        String type = "0";
        int channel;
        int status = 1;
        String model = "";
        String subcode = "";
        String parentSubcode = "";
        int visible = 1;
    }

    static final class Device {
        String id;
        String ownerId;
        String name;
        String authCode;
        String password;
        String dataEncodeKey;
        String passwordExpired;
        int channelNum = 1;
        int hsDevice;
        String model = "";
        String type = "";
        String encWay;
        /** The device's ability bits as the cloud hands them out (transparent base data, Base64). */
        String ability = "";
        final Map<Integer, String> channelNames = new TreeMap<>();
        final List<SubDevice> subDevices = new ArrayList<>();
        /** Linked (IPS) devices: ids linked to this one. */
        final List<String> links = new ArrayList<>();
        /** Alarm push switch of the device and per channel (channel -> ifpush). */
        int ifPush = 1;
        String alarmDetail = "";
        String alarmDetailPlus = "";
        final Map<Integer, Integer> channelPush = new TreeMap<>();
        final Map<Integer, String> channelDetail = new TreeMap<>();
        /** Alarm open status of the device (client-update-dev). */
        int openStatus = 1;
        long openBeginTime;
    }

    static final class Share {
        String deviceId;
        String ownerId;
        String toId;
        int channel = -1;
        String permission = "";
        String weekdays = "";
        String periods = "";
        String beginTime = "";
        String endTime = "";
        /** 0 waiting for the owner's audit (an application), 1 accepted. */
        int state = 1;
        /** "whole" device, or "subdev": only the sub devices (channels) of these codes (share-subdevs). */
        String mode = "whole";
        /** Offered by the owner and listed to the receiver while it waits (state 0) for the receiver's answer. */
        boolean offered;
        List<String> subcodes = new ArrayList<>();
        long time = System.currentTimeMillis();
    }

    static final class Invitation {
        String code;
        String ownerId;
        final List<String> deviceIds = new ArrayList<>();
        final List<SubDevice> subDevices = new ArrayList<>();
        String permission = "";
        long expires;
    }

    static final class Transfer {
        String id;
        String deviceId;
        String fromId;
        String toId;
        /** 0 waiting, 1 accepted, 2 refused, 3 cancelled. */
        int state;
        long time = System.currentTimeMillis();
    }

    static final class AlarmRecord {
        long id;
        String alarmId;
        String deviceId;
        int channel;
        String channelName = "";
        String event;
        String time;
        int alarmState = 1;
        String alarmInfo = "";
        /** 0 unread, 1 read. */
        int msgState;
        int msgSaveType;
        int answered;
        /** The account that sees this record. */
        String accountId;
        /** Where the cloud keeps the alarm's picture (recordsubresurl), empty when it has none. */
        String pictureUrl = "";
    }

    static final class AlarmClient {
        String accountId;
        String clientId;
        String token;
        String tokenType;
        String language;
        int pushResStatus = 1;
        int sound = 1;
        String eventPushPlus = "";
        String pushStart = "00:00:00";
        String pushEnd = "23:59:59";
        String transData = "";
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final List<Code> codes = new ArrayList<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Share> shares = new ArrayList<>();
    final List<Invitation> invitations = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<AlarmRecord> alarms = new ArrayList<>();
    final Map<String, AlarmClient> alarmClients = new LinkedHashMap<>();
    /** Devices the cloud knows before anyone binds them: id -> auth code. */
    final Map<String, String> knownDevices = new LinkedHashMap<>();
    /** Push registrations of the push service (client id -> token). */
    final Map<String, String> pushTokens = new LinkedHashMap<>();

    /** Told of every alarm record stored (the SMS alarm sends from here). */
    java.util.function.Consumer<AlarmRecord> onAlarm;

    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 10001;
    private long nextAlarmId = 1;

    // ---------------------------------------------------------------- accounts

    synchronized Account findAccount(String name) {
        if (name == null || name.isEmpty()) return null;
        for (Account a : accounts.values()) if (a.matches(name)) return a;
        return null;
    }

    synchronized Account account(String id) {
        return id == null ? null : accounts.get(id);
    }

    synchronized Account createAccount(String userName, String email, String mobile, String password) {
        Account a = new Account();
        a.id = String.valueOf(nextAccountId++);
        a.userName = empty(userName) ? (empty(email) ? mobile : email) : userName;
        a.email = empty(email) ? null : email;
        a.mobile = empty(mobile) ? null : mobile;
        a.password = password;
        a.nick = a.userName;
        accounts.put(a.id, a);
        return a;
    }

    synchronized void deleteAccount(Account a) {
        accounts.remove(a.id);
        devices.values().removeIf(d -> a.id.equals(d.ownerId));
        shares.removeIf(s -> a.id.equals(s.ownerId) || a.id.equals(s.toId));
        alarms.removeIf(r -> a.id.equals(r.accountId));
        for (Account o : accounts.values()) o.friends.remove(a.id);
    }

    synchronized String issueToken(Account a) {
        a.token = hex(16);
        a.tokenExpire = System.currentTimeMillis() + TOKEN_TTL_MS;
        return a.token;
    }

    // ---------------------------------------------------------------- codes

    /** A new six-digit code for the target and purpose; it replaces any earlier one. */
    synchronized String newCode(String target, String purpose) {
        codes.removeIf(c -> c.target.equalsIgnoreCase(target) && c.purpose.equals(purpose));
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.add(new Code(target, purpose, code, System.currentTimeMillis() + CODE_TTL_MS));
        return code;
    }

    /** Checks and uses up a code. */
    synchronized boolean useCode(String target, String purpose, String code) {
        if (target == null || code == null) return false;
        long now = System.currentTimeMillis();
        for (Code c : codes) {
            if (c.target.equalsIgnoreCase(target) && c.purpose.equals(purpose) && c.code.equals(code.trim())
                    && c.expires > now) {
                codes.remove(c);
                return true;
            }
        }
        return false;
    }

    synchronized String lastCode(String target, String purpose) {
        String found = null;
        for (Code c : codes) {
            if (c.target.equalsIgnoreCase(target) && (purpose == null || c.purpose.equals(purpose))) found = c.code;
        }
        return found;
    }

    // ---------------------------------------------------------------- devices

    synchronized Device device(String id) {
        return id == null ? null : devices.get(id);
    }

    /** Devices the account owns, then those shared with it. */
    synchronized List<Device> devicesOf(String accountId) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) if (accountId.equals(d.ownerId)) out.add(d);
        for (Share s : shares) {
            if ((s.state == 1 || s.offered) && accountId.equals(s.toId)) {
                Device d = devices.get(s.deviceId);
                if (d != null && !out.contains(d)) out.add(d);
            }
        }
        return out;
    }

    synchronized Share shareOf(String deviceId, String toId) {
        for (Share s : shares) if (s.deviceId.equals(deviceId) && s.toId.equals(toId)) return s;
        return null;
    }

    /** Whether the account owns the device or has it shared. */
    synchronized boolean canSee(String accountId, Device d) {
        if (d == null) return false;
        if (accountId.equals(d.ownerId)) return true;
        Share s = shareOf(d.id, accountId);
        return s != null && s.state == 1;
    }

    synchronized void removeDevice(Device d) {
        devices.remove(d.id);
        shares.removeIf(s -> s.deviceId.equals(d.id));
        alarms.removeIf(r -> r.deviceId.equals(d.id));
    }

    // ---------------------------------------------------------------- alarms

    /** Stores an alarm of the device for its owner and everyone it is shared with. */
    synchronized List<AlarmRecord> addAlarm(String deviceId, String event, int channel, String time, String info) {
        List<AlarmRecord> out = new ArrayList<>();
        Device d = devices.get(deviceId);
        if (d == null) return out;
        List<String> viewers = new ArrayList<>();
        viewers.add(d.ownerId);
        for (Share s : shares) if (s.deviceId.equals(deviceId) && s.state == 1) viewers.add(s.toId);
        String alarmId = hex(8);
        for (String viewer : viewers) {
            AlarmRecord r = new AlarmRecord();
            r.id = nextAlarmId++;
            r.alarmId = alarmId;
            r.deviceId = deviceId;
            r.channel = channel;
            r.channelName = d.channelNames.getOrDefault(channel, "");
            r.event = event;
            r.time = empty(time) ? now() : time;
            r.alarmInfo = info == null ? "" : info;
            r.accountId = viewer;
            alarms.add(r);
            out.add(r);
            if (onAlarm != null) onAlarm.accept(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    int nextInt(int bound) {
        return random.nextInt(bound);
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
