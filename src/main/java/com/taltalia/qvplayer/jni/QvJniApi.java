/*
 * Loads the live_player native library, declares native playback and recording calls keyed by an
 * int id, and routes P2P connection, port mapping, device status and LAN search requests to the
 * P2P manager from SDKVariates. Port requests go to the compat manager instead for devices that
 * checkHsDevice accepts. LAN search is bracketed by lanSearchStart and lanSearchStop, which share
 * the isLanSearching flag and, on API 29 and above, a lazily created Wi-Fi multicast lock. The
 * blocking getLanSearchInfo variants poll the local device map of QvOnlineDeviceHelper every 500
 * ms and keep the first entry seen for each uid.
 */
package com.taltalia.qvplayer.jni;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.Callback;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QvJniApi {

    /**
     * Only setLanSearchDevices touches it here, and it always appends, so entries build up across
     * calls.
     */
    private static List<QvDevice> mLanDevices = new ArrayList<>();

    /**
     * Created once by getMultiCastLock when an application context exists, then reused by every
     * later start and stop.
     */
    private static WifiManager.MulticastLock multiCastLock = null;

    static {
        // Runs once, when the class is first initialized. If the library cannot be loaded, the
        // class fails to initialize and none of its methods can be called.
        System.loadLibrary("live_player");
    }

    public static native int init(String configData, String oemId, String uniqueId);
    public static native int showLog(boolean isDraw);
    public static void jniLog(String msg) {
        LogUtil.jniLog(msg);
    }
    public static native int startPlaybackRecord(int id, String fileName, String record);
    public static native int startRecordVideo(int id, String filePath, String fileName);
    public static native int stopPlayRecord(int id);
    public static native int pausePlayRecord(int id);
    public static native int resumePlayRecord(int id);

    public static native int getPlayerState(int id);
    public static native long getPlayerRate(int id);
    public static native int seekTimePlay(int id, QvDateTime time);
    public static native QvDateTime getPlaybackTime(int id);
    public static native int stopPlayBackRecord(int id);
    public static native int stopRecordVideo(int id);
    public static native boolean snapshot(int id, String filePath);
    public static native int searchRemoteMedia(String uid, QvSearchParam searchParam, int channel, String str, QvSearchMedia media);
    public static native int transparentEx(int id, int command, byte[] rTransDataBuffer, int transDataLen);
    public static native int transparent(int id, int command, int param);
    public static native void initLog();

    public static int reStartQuerySvrAddr(int IsHttps, int TimeOut) {
        return SDKVariates.getP2PManager().queryServiceAddress(IsHttps, TimeOut);
    }

    /**
     * 启动对局域网内摄像机的搜索
     */
    public static void lanSearchStart() {
        // The flag makes a second start a no-op until lanSearchStop runs. The multicast lock
        // counts acquires by default, so this keeps it to one acquire per search, and one release
        // frees it.
        if (isLanSearching) return;
        isLanSearching = true;
        LogUtil.i("lanSearchStart");

        // getMultiCastLock returns null when no application context is set, and the search then
        // starts without the lock.
        if (Build.VERSION.SDK_INT >= 29 && getMultiCastLock() != null) getMultiCastLock().acquire();
        lanSearchDeviceStart();
    }

    public static void lanSearchStop() {
        if (!isLanSearching) return;
        isLanSearching = false;
        LogUtil.i("lanSearchStop");

        // isHeld is checked because releasing a reference-counted lock that is not held throws.
        // The lock is also null when start ran without a context.
        if (Build.VERSION.SDK_INT >= 29 && multiCastLock != null && multiCastLock.isHeld()) multiCastLock.release();
        lanSearchDeviceStop();
    }

    /**
     * Shared by lanSearchStart and lanSearchStop, so each one acts only when the other ran last.
     */
    private static boolean isLanSearching = false;

    private static WifiManager.MulticastLock getMultiCastLock() {
        if (multiCastLock == null) {
            Context context = SDKVariates.applicationContext != null ? SDKVariates.applicationContext : null;
            if (context != null) {
                WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                multiCastLock = manager.createMulticastLock("nulticase_lock");
            }
        }
        return multiCastLock;
    }

    private static int lanSearchDeviceStart() {
        return SDKVariates.getP2PManager().lanSearchDeviceStart();
    }

    private static int lanSearchDeviceStop() {
        return SDKVariates.getP2PManager().lanSearchDeviceStop();
    }

    private static QvLanSearchInfo[] lanSearchDeviceGet() {
        QvLanSearchInfo[] deviceInfos = SDKVariates.getP2PManager().lanSearchDeviceGet();
        // A null from the P2P manager becomes an empty array, so lanSearchGet callers can loop
        // without a null check.
        if (deviceInfos == null) {
            deviceInfos = new QvLanSearchInfo[0];
        }
        return deviceInfos;
    }

    private static void lanSearchDeviceClear() {
        SDKVariates.getP2PManager().lanSearchDeviceClear();
    }

    public static int SetUdpTransConn(boolean isForceTrans) {
        SDKVariates.getP2PManager().setForceTrans(isForceTrans);
        // Always returns 0; setForceTrans reports no outcome here.
        return 0;
    }

    @Deprecated
    public static void setDevConnMode(String devId, int connMode) {
    }

    public static void addDevStateQuery(String devId) {
        SDKVariates.getP2PManager().addDeviceStatusQuery(devId);
    }

    public static int addPortByP2P(String devId, int localServerPort, int dev_port) {
        return addPortByP2P(devId, localServerPort, -1, dev_port);
    }

    public static int addPortByP2P(String devId, int localServerPort, int channelCount, int dev_port) {

        long begin = System.currentTimeMillis();
        int addPort = 0;

        // For devices that checkHsDevice accepts, the compat manager receives only devId and the
        // local port, so channelCount and dev_port have no effect.
        if (checkHsDevice(devId)) {
            addPort = SDKVariates.getCompatManager().addPort(devId, localServerPort);
        } else {
            addPort = SDKVariates.getP2PManager().addPort(devId, localServerPort, channelCount, dev_port);
        }

        // Logs the milliseconds the add call took, whichever manager handled it.
        LogUtil.i("add port: " + devId + " ,time: " + (System.currentTimeMillis() - begin));

        return addPort;
    }

    public static int getDevState(String devId) {
        return SDKVariates.getP2PManager().getDirectDeviceStatus(devId);
    }

    public static void destroyP2PClient() {
        SDKVariates.getP2PManager().release();
    }

    @Deprecated
    public static int deletePortByP2P(int local_port) {
        // This form has no devId, so it always uses the P2P manager, even for devices the compat
        // manager serves.
        SDKVariates.getP2PManager().deletePort(local_port);
        return 0;
    }

    public static int deletePortByP2P(String devId, int local_port) {
        // Same routing as addPortByP2P; the result is always 0, whatever the manager does.
        if (checkHsDevice(devId)) {
            SDKVariates.getCompatManager().deletePort(local_port);
        } else {
            SDKVariates.getP2PManager().deletePort(local_port);
        }
        return 0;
    }

    public static List<QvDevice> getLanSearchDevices() {
        return getLanSearchDevices(4);
    }

    /**
     * Blocks for about searchTime seconds while getLanSearchInfo polls, then copies each result
     * into a new QvDevice. Direct mode is true only when getDirectMode is 1, and the device name
     * comes from the type field.
     */
    public static List<QvDevice> getLanSearchDevices(int searchTime) {
        List<QvDevice> devices = new ArrayList<>();
        for (QvLanSearchInfo searchDevice : getLanSearchInfo(searchTime)) {
            QvDevice sdkDevice = new QvDevice();
            sdkDevice.setUmid(searchDevice.getUid());
            sdkDevice.setOemid(searchDevice.getOemId());
            sdkDevice.setIp(searchDevice.getIpInfo());
            sdkDevice.setSubmask(searchDevice.getMaskInfo());
            sdkDevice.setGateway(searchDevice.getGateWayInfo());
            sdkDevice.setVersion(searchDevice.getVersion());
            sdkDevice.setCgiPort(searchDevice.getCgiPort());
            sdkDevice.setDerectMode(searchDevice.getDirectMode() == 1);
            sdkDevice.setDevName(searchDevice.getType());
            sdkDevice.setPasswordSHA256(searchDevice.getAdminPasswordSHA256());
            sdkDevice.setCloudType(searchDevice.getCloudType());
            devices.add(sdkDevice);
        }
        return devices;
    }

    public static List<QvLanSearchInfo> getLanSearchInfo() {
        return getLanSearchInfo(4);
    }

    /**
     * searchTime is in seconds: the loop polls twice a second, so the default 4 gives 8 polls and
     * about 4 s of sleep, and the helper gets one second more than this window. Zero or a negative
     * value skips the loop and returns an empty list.
     */
    public static List<QvLanSearchInfo> getLanSearchInfo(int searchTime) {
        Set<String> existed = new HashSet<>();
        List<QvLanSearchInfo> devices = new ArrayList<>();
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(searchTime + 1);
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        int times = 0;
        while (times < searchTime * 2) {
            Map<String, QvLanSearchInfo> searchDevices = QvOnlineDeviceHelper.getInstance().getLocalDevices();
            for (String key : searchDevices.keySet()) {
                QvLanSearchInfo searchDevice = searchDevices.get(key);
                // Null entries are skipped and each uid is kept once. The first info seen for a
                // device therefore wins, and later changes to it in following polls are dropped.
                if (searchDevice != null && !existed.contains(searchDevice.getUid())) {
                    existed.add(searchDevice.getUid());
                    devices.add(searchDevice);
                }
            }
            try {
                Thread.sleep(500);
                times++;
            } catch (Exception e) {
                // On interrupt, the flag is restored and the loop ends, returning the devices
                // found so far.
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                LogUtil.e(e.toString());
                break;
            }
        }
        return devices;
    }

    /**
     * Takes a single poll without sleeping. Type 0 first starts a new 5-second search; any other
     * type just reads the current map again. The caller owns existed across calls and this method
     * adds to it, so passing the same set each time reports only uids not seen before. The
     * listener is called once, on the calling thread, with an empty list when nothing is new.
     */
    public static void getItemLanSearchInfo(int type, Set<String> existed, LoadListener<List<QvLanSearchInfo>> listener) {
        if (type == 0) {
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
            QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        }

        List<QvLanSearchInfo> devices = new ArrayList<>();

        Map<String, QvLanSearchInfo> searchDevices = QvOnlineDeviceHelper.getInstance().getLocalDevices();
        for (String key : searchDevices.keySet()) {
            QvLanSearchInfo searchDevice = searchDevices.get(key);
            if (searchDevice != null && !existed.contains(searchDevice.getUid())) {
                existed.add(searchDevice.getUid());
                devices.add(searchDevice);
            }
        }

        listener.onResult(new QvResult<>(devices));
    }

    /**
     * Polls the same way as the list form, but each new device goes to the callback as soon as it
     * is found, on the calling thread, and observable can cut the wait short.
     */
    public static void getLanSearchInfo(QvObservable observable, int searchTime, Callback<QvLanSearchInfo> callback) {
        Set<String> existed = new HashSet<>();
        QvOnlineDeviceHelper.getInstance().setLanSearchTime(searchTime + 1);
        QvOnlineDeviceHelper.getInstance().clearLocalDevice();
        int times = 0;
        while (times < searchTime * 2) {

            // Stop is checked before each poll and before each entry. On stop, the search time of
            // the helper is set to 0, which the normal end of the loop does not do.
            if (observable.isStop()) {
                QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
                return;
            }

            Map<String, QvLanSearchInfo> searchDevices = QvOnlineDeviceHelper.getInstance().getLocalDevices();
            for (String key : searchDevices.keySet()) {

                if (observable.isStop()) {
                    QvOnlineDeviceHelper.getInstance().setLanSearchTime(0);
                    return;
                }

                QvLanSearchInfo searchDevice = searchDevices.get(key);
                if (searchDevice != null && !existed.contains(searchDevice.getUid())) {
                    existed.add(searchDevice.getUid());
                    callback.onCallback(searchDevice);
                }
            }
            try {
                Thread.sleep(500);
                times++;
            } catch (Exception e) {
                LogUtil.e(e.toString());
                break;
            }
        }
    }

    @Deprecated
    private static int lanSearchDevice() {
        throw new IllegalStateException("this method not supported");
    }

    @Deprecated
    public static void getServerData(int devType, String str1, int devid, String str2, int str3, int id2, int num3) {
    }

    public static QvLanSearchInfo[] lanSearchGet() {
        return lanSearchDeviceGet();
    }

    public static void lanSearchClear() {
        lanSearchDeviceClear();
    }

    /**
     * Stops the helper, reconnects the P2P manager, then starts the helper again, in that order;
     * always returns 0.
     */
    public static int ResetNetPortServer() {
        QvOnlineDeviceHelper.getInstance().stop();
        ResetNetPortServerEx();
        QvOnlineDeviceHelper.getInstance().start();
        return 0;
    }

    public static void ResetNetPortServerEx() {
        SDKVariates.getP2PManager().reconnect();
    }

    public static void setLanSearchDevices(String uid,
                                           String oem,
                                           String ip,
                                           int port,
                                           int directMode,
                                           String devName,
                                           int passwordSHA256) {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setOemid(oem);
        device.setIp(ip);
        LogUtil.e("=========局域网搜索IP:" + ip);
        device.setCgiPort(port);
        device.setDerectMode(directMode == 1);
        device.setDevName(devName);
        device.setPasswordSHA256(passwordSHA256);
        // There is no check for an existing uid, so reporting the same device twice adds two
        // entries.
        mLanDevices.add(device);
    }

    /**
     * Sends ids in batches of at most 128: for 300 ids, three calls with 128, 128 and 44. A list
     * of 128 or fewer, including an empty one, goes in a single call.
     */
    public static void addDevStateQuery(List<String> devs) {
        String[] arr = new String[0];
        int maxCount = 128;
        if (devs.size() <= maxCount) {
            SDKVariates.getP2PManager().addDeviceListStatusQuery(devs.toArray(arr));
        } else {
            int step = 0;
            while (step < devs.size()) {
                int count = maxCount;
                if (step + maxCount > devs.size()) {
                    count = devs.size() - step;
                }
                // subList is a view of devs; toArray copies it, and the zero-length arr only
                // supplies the element type.
                List<String> list = devs.subList(step, step + count);
                SDKVariates.getP2PManager().addDeviceListStatusQuery(list.toArray(arr));
                step += count;
            }
        }
    }

    public static void clearDevStateQuery() {
        SDKVariates.getP2PManager().clearDeviceStatusQuery();
    }

    public static int devStateQuery(String devId) {
        return SDKVariates.getP2PManager().getDeviceStatus(devId);
    }

    public static int getP2pState() {
        return SDKVariates.getP2PManager().getConnectStatus();
    }

    public static int getDevConnMode(String devId) {
        return SDKVariates.getP2PManager().getDeviceConnectType(devId);
    }

    /**
     * A known direct device decides by its own flag. An unknown id counts when it starts with um
     * or vp, so vp12 gives true and ab12 gives false.
     */
    private static boolean checkHsDevice(String devId) {
        QvDevice device = QvVariates.getDirectDevice(devId);
        if (device != null) return device.isHsDevice();
        return devId.startsWith("um") || devId.startsWith("vp");
    }

    public static boolean checkPort(String devId, int port) {
        // A known direct device with the flag passes without asking the P2P manager. Unlike
        // checkHsDevice, unknown ids get no prefix check.
        QvDevice device = QvVariates.getDirectDevice(devId);
        if (device != null && device.isHsDevice()) return true;
        return SDKVariates.getP2PManager().checkPort(port);
    }

}
