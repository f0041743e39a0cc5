// Stand-in device for the P2P and player SDKs' native parts (live_player, P2P libraries), which can't be had: one camera/doorbell that keeps its own state and answers the SDK calls the project makes. StandInSdk maps each native entry point onto it.
package com.taltalia.standin;

import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInDevice {

    /** SDK codes the stand-in answers with. */
    public static final int OK = 0;
    public static final int ERR_OFFLINE = -2;
    public static final int ERR_PASSWORD = -20;
    public static final int ERR_TIMEOUT = -10008;
    public static final int ERR_NO_HANDLE = -10007;
    public static final int ERR_UNSUPPORTED = -10005;

    private static final Map<String, StandInDevice> devices = new ConcurrentHashMap<>();

    /** Adds (or replaces) a device under its id. */
    public static StandInDevice add(StandInDevice device) {
        devices.put(device.id, device);
        return device;
    }

    public static StandInDevice get(String id) {
        return id == null ? null : devices.get(id);
    }

    public static void clear() {
        devices.clear();
    }

    public static List<StandInDevice> all() {
        return new ArrayList<>(devices.values());
    }

    public final String id;
    public String userName = "admin";
    public String password = "";
    public String ip = "192.168.1.100";
    public int streamPort = 34567;
    public volatile boolean online = true;
    /** When true, every request waits out the SDK timeout and fails with ERR_TIMEOUT. */
    public volatile boolean unreachable;
    public final QvSystemInfo systemInfo = new QvSystemInfo();
    /** Channel number (1-based) to channel type (QvDevice.Channel.CHANNEL_TYPE_...). */
    public final Map<Integer, Integer> channels = new LinkedHashMap<>();
    /** Alarm event type to on/off, per channel. */
    public final Map<Integer, Map<Integer, Boolean>> alarmEvents = new HashMap<>();
    public final List<QvAlarmOut> alarmOuts = new ArrayList<>();
    /** Presets per channel. */
    public final Map<Integer, List<Integer>> presets = new HashMap<>();
    /** Free settings the CGI/HTTP calls read and write, by name. */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    /** Recorded files per channel. */
    public final Map<Integer, List<QvMediaFile>> records = new HashMap<>();
    public volatile boolean httpsEnabled;
    public volatile boolean ledOn = true;
    public final boolean[] smartLight = new boolean[3];
    public volatile int smartLightMode;
    /** Last PTZ command: channel, command, value. */
    public volatile int[] lastPtz;
    public volatile int rebootCount;
    /** Bytes received on the talk connection. */
    public volatile long talkBytes;
    public volatile boolean talking;
    public final int frameWidth = 320;
    public final int frameHeight = 180;

    public StandInDevice(String id, int channelCount) {
        this.id = id;
        systemInfo.model = "StandIn-NVR";
        systemInfo.version = "V1.0.0";
        systemInfo.releaseDate = "2026-01-01";
        systemInfo.mac = "00:11:22:33:44:55";
        systemInfo.serialNumber = id;
        systemInfo.channelNum = channelCount;
        systemInfo.digitalNum = channelCount;
        systemInfo.alarmInPortNum = 1;
        systemInfo.alarmOutPortNum = 1;
        systemInfo.audioInPortNum = 1;
        systemInfo.audioOutPortNum = 1;
        for (int ch = 1; ch <= channelCount; ch++) {
            channels.put(ch, 3);
            Map<Integer, Boolean> events = new HashMap<>();
            events.put(0, true);
            events.put(1, false);
            alarmEvents.put(ch, events);
            presets.put(ch, new ArrayList<>());
            records.put(ch, defaultRecords(ch));
        }
        QvAlarmOut out = new QvAlarmOut();
        out.index = 0;
        out.name = "";
        out.type = "schedule";
        alarmOuts.add(out);
    }

    /** Two ten-minute videos of today on the channel (00:00 and 12:00). */
    private List<QvMediaFile> defaultRecords(int channel) {
        List<QvMediaFile> list = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int hour : new int[]{0, 12}) {
            long start = day.getTimeInMillis() + hour * 3600_000L;
            QvMediaFile file = new QvMediaFile();
            file.setChNo(channel - 1);
            file.setStreamType((short) 1);
            file.setMediaType(QvMediaFile.MEDIA_TYPE_VIDEO);
            file.setStartTime(new QvDateTime(start));
            file.setEndTime(new QvDateTime(start + 600_000L));
            file.setFileName(id + "_" + channel + "_" + hour + ".mp4");
            file.setFileSize(10L * 1024 * 1024);
            file.setUrl("quii://" + ip + ":" + streamPort + "/mode=file&idc=" + channel + "&file=" + file.getFileName());
            list.add(file);
        }
        return list;
    }

    /** Checks a login: ERR_OFFLINE, ERR_TIMEOUT, ERR_PASSWORD or OK. */
    public int login(String user, String pwd) {
        if (unreachable) return ERR_TIMEOUT;
        if (!online) return ERR_OFFLINE;
        if (user != null && !user.isEmpty() && !user.equals(userName)) return ERR_PASSWORD;
        String given = pwd == null ? "" : pwd;
        return given.equals(password) || given.equals(sha256(password)) ? OK : ERR_PASSWORD;
    }

    static String sha256(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The files of a channel (1-based) that overlap [start, end] (ms). */
    public List<QvMediaFile> search(int channel, long start, long end) {
        List<QvMediaFile> found = new ArrayList<>();
        List<QvMediaFile> list = records.get(channel);
        if (list == null) return found;
        for (QvMediaFile file : list) {
            if (file.getEndTime().parseTime() >= start && file.getStartTime().parseTime() <= end) found.add(file);
        }
        return found;
    }

    /** One I420 test frame whose grey level moves with frame number n. */
    public byte[][] frame(int n) {
        int ySize = frameWidth * frameHeight;
        byte[] y = new byte[ySize];
        byte[] u = new byte[ySize / 4];
        byte[] v = new byte[ySize / 4];
        byte level = (byte) (16 + (n * 4) % 220);
        java.util.Arrays.fill(y, level);
        java.util.Arrays.fill(u, (byte) 128);
        java.util.Arrays.fill(v, (byte) 128);
        return new byte[][]{y, u, v};
    }

    /** The CGI commands the device received, in order (StandInDeviceCgi). */
    public final List<String> commands = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Takes a device out (a test that added it is done with it). */
    public static void remove(String id) {
        if (id != null) devices.remove(id);
    }

    /**
     * The P2P state the device's direct status reports while it is online: 3 (online through P2P,
     * as the app's DeviceHelper.getDeviceStatus and Device.isP2pOnline read it); 1 while the
     * library is still asking; 0 for a camera in AP mode, on no network but its own hotspot
     * (StandInDeviceCgi.hotspot) until AP set-up gives it its Wi-Fi.
     */
    public volatile int p2pState = 3;

    /** Whether the device answers the LAN search of the P2P library the app uses (V2). */
    public volatile boolean onLan;

    /** A sub-device the device keeps: a lock or light on one of its channels, a sensor ...; its code, name, type and channel. */
    public static final class SubDevice {
        public final String code;
        public volatile String name;
        public final String type;
        public final int channel;

        SubDevice(String code, String name, String type, int channel) {
            this.code = code;
            this.name = name;
            this.type = type;
            this.channel = channel;
        }
    }

    /** The sub-devices attached to the device, in the order they were attached. */
    public final List<SubDevice> subDevices = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Attaches a sub-device (type "lock", "light", "alarm" ...) to a channel (1-based). */
    public SubDevice attach(String code, String name, String type, int channel) {
        SubDevice sub = new SubDevice(code, name, type, channel);
        subDevices.add(sub);
        return sub;
    }

    /** The stream (1 main, 2 sub, 3 third) a live player of the device was last switched to; 0 none. */
    public volatile int switchedStream;

    /** The playback control its players last sent: {mode (0 forward, 1 rewind), speed}; null none. */
    public volatile int[] playbackSpeed;

    /** The single-frame steps its playbacks were asked for (forward and back). */
    public final java.util.concurrent.atomic.AtomicInteger frameSteps = new java.util.concurrent.atomic.AtomicInteger();

    /** The time (ms) its playing players are played from together (synchronous playback); 0 none. */
    public volatile long syncedAt;
}
