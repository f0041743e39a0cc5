package com.taltalia.qvnet.device;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.QvJniApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the online state of the queried devices. Once started, a worker thread asks the P2P
 * library for the state of every queried device each second, merges in what the LAN search sees,
 * and tells the listeners about each device whose state changed. setLanSearchTime runs the LAN
 * search for that many seconds (0 stops it).
 */
public class QvOnlineDeviceHelper {

    private static final long INTERVAL_MS = 1000L;

    /**
     * Called with the new state of a device whose state changed.
     */
    public interface DeviceOnlineStatusListener {
        void onChange(QvDeviceOnlineStatus status);
    }

    /**
     * Called once when a device is first seen on the LAN.
     */
    public interface LanPreviewListener {
        void onLanOnline();
    }

    private static final QvOnlineDeviceHelper instance = new QvOnlineDeviceHelper();

    public static QvOnlineDeviceHelper getInstance() {
        return instance;
    }

    private final Map<String, Integer> queries = new ConcurrentHashMap<>();
    private final List<String> ipQueries = new CopyOnWriteArrayList<>();
    private final Map<String, QvDeviceOnlineStatus> statuses = new ConcurrentHashMap<>();
    private final Map<String, QvLanSearchInfo> localDevices = new ConcurrentHashMap<>();
    private final Map<String, LanPreviewListener> lanPreviewListeners = new ConcurrentHashMap<>();
    private final List<DeviceOnlineStatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile long lanSearchEnd;
    private volatile Thread worker;

    private QvOnlineDeviceHelper() {
    }

    public synchronized void start() {
        if (worker != null) return;
        worker = new Thread(this::run, "QvOnlineDevice");
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void stop() {
        Thread thread = worker;
        worker = null;
        if (thread != null) thread.interrupt();
        lanSearchEnd = 0;
        QvJniApi.lanSearchStop();
    }

    private void run() {
        while (worker == Thread.currentThread()) {
            try {
                poll();
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            } catch (Throwable e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    private void poll() {
        if (lanSearchEnd > 0) {
            if (System.currentTimeMillis() < lanSearchEnd) {
                QvJniApi.lanSearchStart();
                for (QvLanSearchInfo info : SDKVariates.getP2PManager().lanSearchDeviceGet() == null
                        ? new QvLanSearchInfo[0] : SDKVariates.getP2PManager().lanSearchDeviceGet()) {
                    if (info == null || info.getUid() == null) continue;
                    boolean isNew = !localDevices.containsKey(info.getUid());
                    localDevices.put(info.getUid(), info);
                    if (isNew) {
                        LanPreviewListener lanListener = lanPreviewListeners.get(info.getUid());
                        if (lanListener != null) lanListener.onLanOnline();
                    }
                }
            } else {
                lanSearchEnd = 0;
                QvJniApi.lanSearchStop();
            }
        }
        for (String uid : queries.keySet()) {
            int state = QvJniApi.getDevState(uid);
            update(uid, state);
        }
        for (String uid : ipQueries) {
            // No P2P state (-1): only what the LAN search sees.
            if (!queries.containsKey(uid)) update(uid, -1);
        }
    }

    private void update(String uid, int state) {
        QvDeviceOnlineStatus status = new QvDeviceOnlineStatus(uid, state);
        status.setP2pOnline(state == 3 || state == 4);
        QvLanSearchInfo lan = localDevices.get(uid);
        if (lan != null) {
            status.setLanOnline(true);
            status.setLocalIp(lan.getIpInfo());
            status.setLocalPort(lan.streamPort);
            status.setDirectMode(lan.directMode);
        }
        QvDeviceOnlineStatus old = statuses.put(uid, status);
        if (old == null || old.getStatus() != status.getStatus() || old.isLanOnline() != status.isLanOnline()) {
            for (DeviceOnlineStatusListener listener : listeners) {
                listener.onChange(status);
            }
        }
    }

    /**
     * The last state known for the device, or null before its first query.
     */
    public QvDeviceOnlineStatus getOnlineStatus(String uid) {
        return uid == null ? null : statuses.get(uid);
    }

    /**
     * True when the P2P library reports the device online (state 3 or 4).
     */
    public boolean isP2pOnline(String uid) {
        QvDeviceOnlineStatus status = getOnlineStatus(uid);
        return status != null && status.isP2pOnline();
    }

    /**
     * type is the device's cloud type.
     */
    public void addQuery(String uid, int type) {
        if (uid == null || uid.isEmpty()) return;
        queries.put(uid, type);
        QvJniApi.addDevStateQuery(uid);
    }

    public void removeQuery(String uid, int type) {
        if (uid == null) return;
        queries.remove(uid);
        statuses.remove(uid);
    }

    public void addQueryList(List<QvDevice> devices) {
        if (devices == null) return;
        for (QvDevice device : devices) {
            if (device != null) addQuery(device.getUmid(), device.getCloudType());
        }
    }

    /**
     * Ids of IP-added devices, whose state comes from the LAN search.
     */
    public void addIpQueryList(List<String> ipList) {
        if (ipList == null) return;
        for (String ip : ipList) {
            if (!ipQueries.contains(ip)) ipQueries.add(ip);
        }
    }

    public void clearDevStateQuery() {
        queries.clear();
        ipQueries.clear();
        statuses.clear();
        SDKVariates.getP2PManager().clearDeviceStatusQuery();
    }

    public void addOnlineListener(DeviceOnlineStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnlineListener(DeviceOnlineStatusListener listener) {
        listeners.remove(listener);
    }

    public void clearOnlineListener() {
        listeners.clear();
    }

    /**
     * Runs the LAN search for seconds seconds from now; 0 stops it.
     */
    public void setLanSearchTime(int seconds) {
        if (seconds <= 0) {
            lanSearchEnd = 0;
            QvJniApi.lanSearchStop();
        } else {
            lanSearchEnd = System.currentTimeMillis() + seconds * 1000L;
        }
    }

    /**
     * The devices the LAN search has seen since the last clearLocalDevice, by device id.
     */
    public Map<String, QvLanSearchInfo> getLocalDevices() {
        return new LinkedHashMap<>(localDevices);
    }

    public void clearLocalDevice() {
        localDevices.clear();
        SDKVariates.getP2PManager().lanSearchDeviceClear();
    }

    public void addLanPreviewListener(String uid, LanPreviewListener listener) {
        if (uid != null && listener != null) lanPreviewListeners.put(uid, listener);
    }

    public void removeLanPreviewListener(String uid) {
        if (uid != null) lanPreviewListeners.remove(uid);
    }
}
