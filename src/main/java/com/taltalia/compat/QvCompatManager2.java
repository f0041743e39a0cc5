/*
 * Abstract contract for a second backend-compatibility manager, also built on QvBaseImpl but
 * initialized with the Android Application. It adds keyed device-status queries, device detail and
 * hardware queries, and name, password and Wi-Fi changes. It also covers firmware upgrade, time
 * sync, unlock QR codes, push handling, and several forms of alarm-record deletion and state
 * update. Most operations report their outcome through a LoadListener or SimpleLoadListener, while
 * online status, the cached alarm status and client info are returned directly. The class has no
 * fields of its own, and its nested PushClientInfo is a separate class from the one in
 * QvCompatManager.
 */
package com.taltalia.compat;

import android.app.Application;

import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.List;

public abstract class QvCompatManager2 extends QvBaseImpl {
    /**
     * Unlike QvCompatManager.initSDK, this takes the Application, so implementations have an
     * Android context from the start.
     */
    public abstract void initSDK(Application application);

    public abstract void release();

    public abstract int getConnectStatus();

    public abstract boolean isConnectService();


    /**
     * Unlike QvCompatManager, status queries here can be removed one at a time or cleared, and
     * getDeviceStatus returns a QvDeviceOnlineStatus object instead of an int.
     */
    public abstract void addDeviceStatusQuery(String key);

    public abstract void removeDeviceStatusQuery(String key);

    public abstract void clearDevStateQuery();

    public abstract QvDeviceOnlineStatus getDeviceStatus(String deviceId);


    /**
     * Results are QvLanSearchInfo entries, not QvDevice objects as in QvCompatManager.
     */
    public abstract void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener);//LAN设备查找

    public abstract int ltAlarmTypeToQv(int ltAlarmType);


    public abstract void deleteAlarmRecord(List<String> alarmIds, SimpleLoadListener listener);

    /**
     * Receives a QvAlarmMsg in result and delivers one to the listener; the default implementation
     * passes result through unchanged.
     */
    public abstract void handleAlarmList(String appMode, int count, int page, String channel, String ident, String timeRange, QvAlarmMsg result, LoadListener<QvAlarmMsg> listener);

    public abstract boolean isCompat();

    public abstract void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener);

    public abstract void getDeviceInfo(QvDevice device, boolean force, LoadListener<QvDeviceAllInfo> listener);

    public abstract void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener);

    public abstract void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    public abstract void modifyDeviceName(QvDevice device, String name, SimpleLoadListener listener);

    public abstract void modifyPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener);

    /**
     * scene is a boxed Integer, so it can be null, and implementations have to handle that case.
     */
    public abstract void setAlarmStatus(QvDevice device, boolean enable, Integer scene, QvAlarmStatus detail, SimpleLoadListener listener);

    public abstract void getAlarmStatus(QvDevice device, boolean needAllStatus, Integer scene, LoadListener<QvAlarmStatus> listener);

    /**
     * Returns the cached alarm status directly as a long detail value, without a listener.
     */
    public abstract long getCacheAlarmStatus(QvDevice device);

    public abstract void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener);

    /**
     * Unlike the other device calls, this takes no QvDevice, only the SSID, password and authKey
     * strings.
     */
    public abstract void configWifiByApEx(String currSsid, String ssid, String pwd, String authKey, LoadListener<QvSetWifiRetInfo> listener);

    public abstract void startUpgrade(QvDevice device, SimpleLoadListener listener);

    public abstract void getUpgradeProcess(QvDevice device, QvObservable observable, SimpleLoadListener listener);

    public abstract void timeSync(QvDevice device, SimpleLoadListener listener);

    public abstract void noLoginEnable(boolean enable, SimpleLoadListener listener);

    public abstract void notifyPushTokenChange();

    public abstract void initDevicePush(QvDevice device);

    public abstract boolean handlePush(QvPushInfo result);

    public abstract void setOnlineListener(List<QvOnlineDeviceHelper.DeviceOnlineStatusListener> listeners);

    public abstract void createUnlockQrCode(QvDevice device, QvDeviceCreateUnlockQrCodeInfo postInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

    public abstract void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener);

    public abstract void deleteUnlockQrCodes(QvDevice device, List<String> recordUuids, SimpleLoadListener listener);

    public abstract void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName postInfo,
                                                SimpleLoadListener listener);

    /**
     * There are three deleteAllAlarmRecord overloads: two take separate strings, with the second
     * adding a nullable Integer alarmType, and one takes a prepared AlarmListDelReqContent.
     */
    public abstract void deleteAllAlarmRecord(String appMode, String channel, String ident, SimpleLoadListener listener);

    public abstract void deleteAllAlarmRecord(String appMode, String channel, String ident, Integer alarmType, SimpleLoadListener listener);

    /**
     * setAlarmRecordState comes in two forms: a method code with a record list, or a prepared
     * AlarmSetRecordStateReqContent.
     */
    public abstract void setAlarmRecordState(int result, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener listener);

    public abstract void deleteAllAlarmRecord(AlarmListDelReqContent content, SimpleLoadListener listener);

    public abstract void setAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener listener);

    /**
     * Returns the holder synchronously, unlike QvCompatManager.getClientInfo, which returns an
     * Observable. A null return is possible, as the default implementation shows.
     */
    public abstract PushClientInfo getClientInfo(String account);

    /**
     * Mutable holder of account and push credentials. Fields start as null or 0, each has one
     * getter and one setter, and nothing is validated.
     */
    public static class PushClientInfo {
        private String account;

        private int cloudSecurity;

        private String companyId;

        private String imei;

        private String key;

        private String logSysId;

        private String token;

        public String getAccount() {
            return account;
        }

        public int getCloudSecurity() {
            return cloudSecurity;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getImei() {
            return imei;
        }

        public String getKey() {
            return key;
        }

        public String getLogSysId() {
            return logSysId;
        }

        public String getToken() {
            return token;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setCloudSecurity(int cloudSecurity) {
            this.cloudSecurity = cloudSecurity;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLogSysId(String logSysId) {
            this.logSysId = logSysId;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
