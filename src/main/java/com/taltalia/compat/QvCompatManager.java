/*
 * Abstract contract for a backend-compatibility manager built on QvBaseImpl. It covers SDK
 * lifecycle, device listing and online status, LAN search, port management, alarm-type conversion
 * and alarm records. Results come back either as return values or through LoadListener and
 * SimpleLoadListener callbacks. Besides the abstract methods, it holds three plain mutable fields,
 * a server address and two ports, with no synchronization, and it defines PushClientInfo, the
 * holder that getClientInfo emits.
 */
package com.taltalia.compat;

import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvweb.Alarm.api.AlarmApi;

import io.reactivex.Observable;

import java.util.List;

public abstract class QvCompatManager extends QvBaseImpl {
    /**
     * address, servicePort and p2pPort are read and written only through the accessors below. The
     * ports start at 0 and the address at null until set.
     */
    private String address;

    private int servicePort;

    private int p2pPort;

    /**
     * Subclasses decide what SDK start-up involves; the default implementation makes initSDK and
     * release no-ops.
     */
    public abstract void initSDK();

    public abstract void release();

    public abstract int getConnectStatus();

    public abstract boolean isConnectService();

    /**
     * The result goes to the listener rather than being returned, so implementations may answer
     * synchronously or later.
     */
    public abstract void getDeviceList(String userId, String domainName, boolean waitRefresh, LoadListener<List<QvDevice>> listener);

    public abstract void addDeviceStatusQuery(String deviceId);

    public abstract void startDeviceStatusQuery();

    public abstract int getDeviceStatus(String deviceId);

    public abstract int getDirectDeviceStatus(String deviceId);

    public abstract void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener);

    public abstract void getChannelNum(String deviceId, LoadListener<Integer> listener);

    public abstract void getChannelNum(QvDevice device, LoadListener<Integer> listener);

    public abstract int lanSearchDeviceStart();

    public abstract int lanSearchDeviceStop();

    public abstract void lanSearchDeviceClear();

    public abstract QvLanSearchInfo[] lanSearchDeviceGet();

    public abstract void getLanOnlineDeviceList(LoadListener<List<QvDevice>> listener);

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getServicePort() {
        return servicePort;
    }

    public void setServicePort(int servicePort) {
        this.servicePort = servicePort;
    }

    public int getP2pPort() {
        return p2pPort;
    }

    public void setP2pPort(int p2pPort) {
        this.p2pPort = p2pPort;
    }

    public abstract void queryAddress();

    /**
     * Parameter names here do not bind overrides, because Java matches arguments by position; the
     * default implementation calls these svrAddress and svrPort.
     */
    public abstract int addPort(String address, int port);

    public abstract void deletePort(int port);

    public abstract int alarmTypeHsToQv(int type);

    public abstract int alarmTypeQvToHs(int type);

    public abstract void setAlarmInfo(String userId, String companyId, String sn, int channel, int alarmType);

    /**
     * Arguments are matched by position, so callers must follow this order. The default
     * implementation names the first five page, pageSize, deviceId, timeType and alarmTypes.
     */
    public abstract void getAlarmList(int logType, int page, String domainId, int flags, List<Integer> routes, String startTime, String endTime, LoadListener<QvAlarmMsg> listener);

    public abstract void deleteAlarmRecord(List<String> result, SimpleLoadListener listener);

    public abstract void deleteAllAlarmRecord(SimpleLoadListener listener);

    public abstract boolean isCompat();

    /**
     * Returns an Observable rather than using a callback, so callers subscribe to receive the
     * PushClientInfo.
     */
    public abstract Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int time, String id);

    /**
     * Mutable holder of push client settings, with one getter and one setter per field and no
     * validation.
     */
    public static class PushClientInfo {
        private AlarmApi alarmApi;

        /**
         * type starts at -1 rather than 0, so -1 means no setter has changed it; the other int
         * fields start at 0.
         */
        private int type = -1;

        private int lang;

        private String id;

        private String platform;

        private String custom;

        private String authIp;

        private int authPort;

        private String ustIp;

        private int ustPort;

        private int pushType;

        public AlarmApi getAlarmApi() {
            return alarmApi;
        }

        public int getType() {
            return type;
        }

        public int getLang() {
            return lang;
        }

        public String getId() {
            return id;
        }

        public String getPlatform() {
            return platform;
        }

        public String getCustom() {
            return custom;
        }

        public String getAuthIp() {
            return authIp;
        }

        public int getAuthPort() {
            return authPort;
        }

        public String getUstIp() {
            return ustIp;
        }

        public int getUstPort() {
            return ustPort;
        }

        public int getPushType() {
            return pushType;
        }

        public void setAlarmApi(AlarmApi alarmApi) {
            this.alarmApi = alarmApi;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setAuthIp(String authIp) {
            this.authIp = authIp;
        }

        public void setAuthPort(int authPort) {
            this.authPort = authPort;
        }

        public void setUstIp(String ustIp) {
            this.ustIp = ustIp;
        }

        public void setUstPort(int ustPort) {
            this.ustPort = ustPort;
        }

        public void setPushType(int pushType) {
            this.pushType = pushType;
        }
    }
}
