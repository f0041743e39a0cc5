/*
 * Fallback implementation of QvCompatManager2 for use when no compatible backend is present.
 * Lifecycle, status-query, push and listener-registration calls do nothing. Nearly every device,
 * Wi-Fi, upgrade, unlock-QR-code and alarm-record operation reports the code -10025 to its
 * listener at once, on the calling thread. The exceptions are LAN search, which succeeds with an
 * empty list; handleAlarmList, which passes the given record straight back; and the alarm-type and
 * cached-alarm-status helpers, which compute local values. Only noLoginEnable tolerates a null
 * listener; the others throw NullPointerException on null. isConnectService and isCompat both
 * return false.
 */
package com.taltalia.compat;

import android.app.Application;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvResult;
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

import java.util.ArrayList;
import java.util.List;

public class QvCompatDefaultManager2 extends QvCompatManager2 {
    @Override
    public void initSDK(Application application) {

    }

    @Override
    public void release() {
    }

    @Override
    public int getConnectStatus() {
        return 0;
    }

    @Override
    public boolean isConnectService() {
        // Unlike QvCompatDefaultManager, this fallback reports no service connection.
        return false;
    }


    @Override
    public void addDeviceStatusQuery(String key) {

    }

    @Override
    public void removeDeviceStatusQuery(String key) {

    }

    @Override
    public void clearDevStateQuery() {

    }

    @Override
    public QvDeviceOnlineStatus getDeviceStatus(String deviceId) {
        // Returns null rather than a status object, so callers need a null check before reading
        // any fields.
        return null;
    }

    @Override
    public void getLanOnlineDeviceList(LoadListener<List<QvLanSearchInfo>> listener) {
        // Reports success with an empty list instead of an error, so a LAN search completes
        // normally with no results.
        listener.onResult(new QvResult<>(new ArrayList<QvLanSearchInfo>()));
    }


    @Override
    public int ltAlarmTypeToQv(int ltAlarmType) {
        // The alarm type is returned unchanged; an input of 7 gives 7.
        return ltAlarmType;
    }


    @Override
    public void deleteAlarmRecord(List<String> alarmIds, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void handleAlarmList(String sources, int filter, int page, String startTime, String endTime, String alarmType, QvAlarmMsg recordInfo, LoadListener<QvAlarmMsg> listener) {
        // Sends recordInfo back as a successful result without applying sources, filter, page,
        // time range or alarm type, so the listener receives the same object it was given.
        listener.onResult(new QvResult<>(recordInfo));
    }

    @Override
    public boolean isCompat() {
        return false;
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        // Device queries report failure through a QvResult built from -10025, so the listener
        // never gets a data object.
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getDeviceInfo(QvDevice device, boolean force, LoadListener<QvDeviceAllInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void modifyDeviceName(QvDevice device, String newName, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void modifyPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void setAlarmStatus(QvDevice device, boolean enable, Integer method, QvAlarmStatus detail, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void getAlarmStatus(QvDevice device, boolean fromCache, Integer method, LoadListener<QvAlarmStatus> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public long getCacheAlarmStatus(QvDevice device) {
        // Builds the value locally instead of reading a cache. It starts from a detail of 0L, sets
        // statuses 19 and 20 to true and returns the resulting detail, so every device gets the
        // same value.
        return new QvAlarmStatus(0L)
                .setStatus(19, true)
                .setStatus(20, true)
                .getDetail();
    }


    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void configWifiByApEx(String currSsid, String ssid, String pwd, String deviceId, LoadListener<QvSetWifiRetInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void getUpgradeProcess(QvDevice device, QvObservable observable, SimpleLoadListener listener) {
        // Upgrade calls fail at once, and getUpgradeProcess never uses the observable argument.
        listener.onResult(-10025);
    }

    @Override
    public void timeSync(QvDevice device, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void noLoginEnable(boolean isOpen, SimpleLoadListener listener) {
        // The only stub here that checks the listener for null, so callers may pass null when they
        // do not need the outcome.
        if (null != listener) {
            listener.onResult(-10025);
        }
    }

    @Override
    public void notifyPushTokenChange() {
    }
    @Override
    public void initDevicePush(QvDevice device) {

    }

    @Override
    public boolean handlePush(QvPushInfo pushInfo) {
        // Returns true for every pushInfo, including null, without reading it.
        return true;
    }

    @Override
    public void setOnlineListener(List<QvOnlineDeviceHelper.DeviceOnlineStatusListener> listeners) {

    }


    @Override
    public PushClientInfo getClientInfo(String id) {
        // Returns null. PushClientInfo here resolves to the nested class inherited from
        // QvCompatManager2, not the one in QvCompatManager.
        return null;
    }

    @Override
    public void createUnlockQrCode(QvDevice device, QvDeviceCreateUnlockQrCodeInfo postInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        listener.onResult(new QvResult<>(-10025));
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> uuidList, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName postInfo, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void deleteAllAlarmRecord(String sources, String userId, String deviceId, SimpleLoadListener listener) {
        // All three deleteAllAlarmRecord overloads and both setAlarmRecordState overloads report
        // -10025, whichever argument form is used.
        listener.onResult(-10025);
    }

    @Override
    public void deleteAllAlarmRecord(String sources, String userId, String deviceId, Integer day, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void setAlarmRecordState(int method, List<AlarmSetRecordStateReqContent.Record> list, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void deleteAllAlarmRecord(AlarmListDelReqContent content, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }

    @Override
    public void setAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener listener) {
        listener.onResult(-10025);
    }
}
