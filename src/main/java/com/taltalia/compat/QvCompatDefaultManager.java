/*
 * Fallback implementation of QvCompatManager in which no call does real work. Lifecycle, port and
 * status-query calls do nothing, and numeric queries return fixed values. Each callback-based
 * method invokes its listener at once on the calling thread with the code -1, so the caller sees
 * the failure before the method returns, and a null listener raises NullPointerException. isCompat
 * returns false, while isConnectService returns true.
 */
package com.taltalia.compat;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.api.AlarmApi;

import io.reactivex.Observable;

import java.util.List;

public class QvCompatDefaultManager extends QvCompatManager {
    @Override
    public void initSDK() {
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
        // Reports a service connection even though initSDK does nothing, so callers that check
        // this flag go on and then receive the -1 results below.
        return true;
    }

    @Override
    public void getDeviceList(String userId, String domainName, boolean waitRefresh, LoadListener<List<QvDevice>> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void addDeviceStatusQuery(String deviceId) {

    }

    @Override
    public void startDeviceStatusQuery() {

    }

    @Override
    public int getDeviceStatus(String deviceId) {
        return 0;
    }

    @Override
    public int getDirectDeviceStatus(String deviceId) {
        return 0;
    }

    @Override
    public void correctDeviceParam(QvDevice device, LoadListener<QvDevice> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void getChannelNum(String deviceId, LoadListener<Integer> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public int lanSearchDeviceStart() {
        return 0;
    }

    @Override
    public int lanSearchDeviceStop() {
        return 0;
    }

    @Override
    public void lanSearchDeviceClear() {
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        // Returns a fresh zero-length array rather than null, so callers can loop over the result
        // without a null check.
        return new QvLanSearchInfo[0];
    }

    @Override
    public void getLanOnlineDeviceList(LoadListener<List<QvDevice>> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void queryAddress() {

    }

    @Override
    public int addPort(String svrAddress, int svrPort) {
        // addPort reports failure with -1, unlike getConnectStatus and the status queries, which
        // return 0.
        return -1;
    }

    @Override
    public void deletePort(int netType) {
    }

    @Override
    public int alarmTypeHsToQv(int hsAlarmType) {
        // Both alarm-type conversions map every input to 0, so a round trip loses the original
        // type.
        return 0;
    }

    @Override
    public int alarmTypeQvToHs(int qvAlarmType) {
        return 0;
    }

    @Override
    public void setAlarmInfo(String deviceId, String domainName, String oneSelfId, int fd, int mysql) {

    }

    @Override
    public void getAlarmList(int page, int pageSize, String deviceId, int timeType, List<Integer> alarmTypes, String startTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        listener.onResult(new QvResult<>(-1));
    }

    @Override
    public void deleteAlarmRecord(List<String> alarmIds, SimpleLoadListener listener) {
        // SimpleLoadListener takes the bare code, whereas LoadListener receives it wrapped in a
        // QvResult.
        listener.onResult(-1);
    }

    @Override
    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        listener.onResult(-1);
    }

    @Override
    public boolean isCompat() {
        return false;
    }

    @Override
    public Observable<PushClientInfo> getClientInfo(AlarmApi alarmApi, int type, String id) {
        // Only alarmApi is filled in; type keeps its default of -1 and the other fields keep their
        // zero or null defaults. Observable.just emits this one object and completes, with no
        // network call.
        PushClientInfo clientInfo = new PushClientInfo();
        clientInfo.setAlarmApi(alarmApi);
        return Observable.just(clientInfo);
    }
}
