/*
 * Exposes the alarm operations of QvAlarmApiInterface through a lazily created singleton. Each
 * method asks QvAlarmCore for an Observable and hands it, together with the caller's listener, to
 * QvOpenComHelper.doRxJavaFunction, which reports the outcome. Setters report through a
 * SimpleLoadListener and an Integer observable, and queries through a typed LoadListener. The
 * class has no fields, so calls do not depend on each other's order. The two status setters write
 * their share flag into the caller's QvAlarmStatus and choose between an extended and a standard
 * core call by configuration and device type.
 */
package com.taltalia.openapi.impl;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.api.QvAlarmApiInterface;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.Alarm.bean.response.AlarmPushResStateResp;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import java.util.List;

import io.reactivex.Observable;

public class QvAlarmApi implements QvAlarmApiInterface {

    /**
     * Private, so getInstance is the only way to get the instance.
     */
    private QvAlarmApi() {
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM initializes
     * it once even if several threads call getInstance at the same time.
     */
    private static class SingletonHolder {
        private static final QvAlarmApi instance = new QvAlarmApi();
    }

    public static QvAlarmApi getInstance() {
        return QvAlarmApi.SingletonHolder.instance;
    }

    @Override
    public void setAlarmStatus(QvDevice qvDevice, boolean ifShare, Integer channel, QvAlarmStatus qvAlarmStatus, SimpleLoadListener loadListener) {
        // The caller's QvAlarmStatus is changed in place, so the ifShare argument replaces its
        // share flag and stays set after the call returns.
        qvAlarmStatus.setIfShare(ifShare);
        // The extended push call is used only when SDKConfig.SUPPORT_EXPAND_ALARM is on and the
        // device reports isQvDevice. In every other case, for example any device while the flag is
        // off, setAlarmPush gets the same umid, cloud type info, channel and status.
        Observable<Integer> observable = SDKConfig.SUPPORT_EXPAND_ALARM && qvDevice.isQvDevice() ?
                QvAlarmCore.getInstance().setAlarmPushEx(qvDevice.getUmid(), qvDevice.getDeviceCloudTypeInfo(), channel, qvAlarmStatus) :
                QvAlarmCore.getInstance().setAlarmPush(qvDevice.getUmid(), qvDevice.getDeviceCloudTypeInfo(), channel, qvAlarmStatus);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    @Override
    public void setSubDeviceAlarmStatus(QvDevice qvDevice, boolean ifShare, Integer channel, String subDeviceId, QvAlarmStatus qvAlarmStatus, SimpleLoadListener loadListener) {
        // The share flag is written in place and the extended or standard call is chosen exactly
        // as in setAlarmStatus, with subDeviceId added to address one sub-device.
        qvAlarmStatus.setIfShare(ifShare);
        Observable<Integer> observable = SDKConfig.SUPPORT_EXPAND_ALARM && qvDevice.isQvDevice() ?
                QvAlarmCore.getInstance().setSubDeviceAlarmPushEx(qvDevice.getUmid(), qvDevice.getDeviceCloudTypeInfo(), channel, subDeviceId, qvAlarmStatus) :
                QvAlarmCore.getInstance().setSubDeviceAlarmPush(qvDevice.getUmid(), qvDevice.getDeviceCloudTypeInfo(), channel, subDeviceId, qvAlarmStatus);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    @Override
    public void getAlarmStatus(String umid, boolean ifShare, Integer channel, LoadListener<QvAlarmStatus> loadListener) {
        // Here ifShare is passed to the core query as an argument rather than written into an
        // object, and no extended variant is chosen.
        Observable<QvAlarmStatus> observable = QvAlarmCore.getInstance().queryAlarmSettings(umid, ifShare, channel);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    @Override
    public void getSubDeviceAlarmStatus(String umid, boolean ifShare, Integer channel, String subDeviceId, LoadListener<QvAlarmStatus> loadListener) {
        // This is the sub-device form of getAlarmStatus; subDeviceId is passed through along with
        // umid, ifShare and channel.
        Observable<QvAlarmStatus> observable = QvAlarmCore.getInstance().querySubDeviceAlarmSettings(umid, ifShare, channel, subDeviceId);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    /**
     * 功能描述：批量设置预警已读状态。
     * @param alarmIds：预警id。
     */
    @Override
    public void setAlarmReadList(List<String> alarmIds, SimpleLoadListener loadListener){
        // The whole id list goes to the core in one call rather than one call per id.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().updateAlarmListReaded(alarmIds));
    }

    @Override
    public void deleteAlarmRecord(List<String> alarmIds, SimpleLoadListener loadListener) {
        // Deletes records by explicit ids, whereas deleteAllAlarmRecord deletes by time range and
        // filters.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().deleteAlarmList(alarmIds));
    }

    @Override
    public void deleteAllAlarmRecord(String startTime, String endTime, String umid, String alarmType, String channel, SimpleLoadListener loadListener) {
        // This overload takes the alarm type and channel as strings; the Integer-channel overload
        // below takes no alarm type.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().delAlarmList(startTime, endTime, umid, alarmType, channel));
    }

    @Override
    public void deleteAllAlarmRecord(String startTime, String endTime, String umid, Integer channel, SimpleLoadListener loadListener) {
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().delAlarmList(startTime, endTime, umid, channel));
    }

    @Override
    public void deleteAllAlarmRecord(AlarmListDelReqContent request, SimpleLoadListener loadListener) {
        // Here the caller supplies a ready request object instead of separate filter values.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().delAlarmList(request));
    }

    @Override
    public void getAlarmList(AlarmListQueryReqContent req, LoadListener<QvAlarmMsg> loadListener) {
        // The caller builds the query request; the other getAlarmList overloads pass separate
        // filters that the core turns into a query.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().queryAlarmInfo(req));
    }

    @Override
    public void setAlarmRecordState(AlarmSetRecordStateReqContent request, SimpleLoadListener loadListener) {
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().setAlarmRecordState(request));
    }

    @Override
    public void setAlarmRecordState(int recordState, List<AlarmSetRecordStateReqContent.Record> records, SimpleLoadListener loadListener) {
        // The core builds the request from a record state and a record list, in place of a
        // prebuilt AlarmSetRecordStateReqContent.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().alarmSetRecordState(recordState, records));
    }

    @Override
    public void getAlarmList(String umid, int pageSize, int pageIndex, String startTime, String endTime, String alarmType, String channel, String subDeviceId, LoadListener<QvAlarmMsg> loadListener) {
        // The getAlarmList overloads differ only in filters: single alarmType and channel strings
        // or lists, an optional recordState and sub-device ids. pageSize and pageIndex are
        // forwarded without any check here.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageSize, pageIndex, startTime, endTime, alarmType, channel, subDeviceId));
    }

    @Override
    public void getAlarmList(String umid, int pageSize, int pageIndex, List<String> alarmTypes, List<String> channels, String startTime, String endTime, LoadListener<QvAlarmMsg> loadListener) {
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageSize, pageIndex, alarmTypes, channels, startTime, endTime));
    }

    @Override
    public void getAlarmList(String umid, int pageSize, int pageIndex, List<String> alarmTypes, List<String> channels, String startTime, String endTime, Integer recordState, LoadListener<QvAlarmMsg> loadListener) {
        // Null is passed for the sub-device ids, so this is the list-based query with no
        // sub-device filter.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageSize, pageIndex, alarmTypes, channels, startTime, endTime, recordState, null));
    }

    @Override
    public void getAlarmList(String umid, int pageSize, int pageIndex, List<String> alarmTypes, List<String> channels, String startTime, String endTime, Integer recordState, List<String> subDeviceIds, LoadListener<QvAlarmMsg> loadListener) {
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageSize, pageIndex, alarmTypes, channels, startTime, endTime, recordState, subDeviceIds));
    }

    @Override
    public void getAlarmList(String umid, int pageSize, int pageIndex, String startTime, String endTime, String alarmType, String channel, Integer recordState, LoadListener<QvAlarmMsg> loadListener) {
        // The single-string filter form with recordState added and no sub-device id.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().queryAlarmInfo(umid, pageSize, pageIndex, startTime, endTime, alarmType, channel, recordState));
    }

    /**
     * 功能描述：获取设备未读警报列表。
     * @param startIndex：记录索引。
     * @param count：获取总数。
     */
    @Override
    public void getDeviceUnreadRecord(int startIndex, int count, LoadListener<QvAlarmMsg> loadListener) {
        // startIndex and count are forwarded as given, with no range check at this level.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().getDeviceUnreadRecord(startIndex, count));
    }

    /**
     * 刷新设备消息推送Token
     */
    @Override
    public void setUpdateToken(boolean hiApns, SimpleLoadListener loadListener) {
        // hiApns is passed through unchanged; the result comes back as a plain code through the
        // SimpleLoadListener.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().setUpdateToken(hiApns));
    }

    /**
     * 获取设备支持推送消息的时间
     */
    @Override
    public void getAlarmPushTime(LoadListener<List<String>> loadListener) {
        // The push times arrive as a list of strings, which the listener receives through the
        // helper.
        Observable<List<String>> observable = QvAlarmCore.getInstance().getAlarmPushTime();
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    /**
     * 设备支持推送消息的时间
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    @Override
    public void setAlarmPushTime(String beginTime, String endTime, SimpleLoadListener loadListener) {
        // beginTime and endTime are forwarded as given, with no format or order check here.
        Observable<Integer> observable = QvAlarmCore.getInstance().setAlarmPushTime(beginTime, endTime);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    /**
     * 设备定制的推送资源状态信息
     */
    @Override
    public void getAlarmPushResState(LoadListener<QvAlarmPushStateInfo> loadListener) {
        // Reading and writing the push resource state both use QvAlarmPushStateInfo, so a value
        // read here can be changed and passed to setAlarmPushResState.
        Observable<QvAlarmPushStateInfo> observable = QvAlarmCore.getInstance().getAlarmPushResState();
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    /**
     * 设备定制的推送资源状态信息
     */
    @Override
    public void setAlarmPushResState(QvAlarmPushStateInfo qvDeviceAlarmPushState, SimpleLoadListener loadListener) {
        Observable<Integer> observable = QvAlarmCore.getInstance().setAlarmPushResState(qvDeviceAlarmPushState);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    @Override
    public void getAlarmPushConfig(LoadListener<AlarmPushResStateResp> loadListener) {
        // The push config is read as an AlarmPushResStateResp but written as an
        // AlarmSetPushConfig, so the two types differ.
        Observable<AlarmPushResStateResp> observable = QvAlarmCore.getInstance().getAlarmPushConfig();
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    @Override
    public void setAlarmPushConfig(AlarmSetPushConfig pushConfig, SimpleLoadListener loadListener) {
        Observable<Integer> observable = QvAlarmCore.getInstance().setAlarmPushConfig(pushConfig);
        QvOpenComHelper.doRxJavaFunction(loadListener, observable);
    }

    @Override
    public void queryAlarmDeviceStatus(AlarmQueryDeviceContent request, LoadListener<QvAlarmQueryDeviceConfig> loadListener) {
        // The device status query and settingAlarmDeviceStatus share the AlarmQueryDeviceContent
        // request type.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().getAlarmQueryResp(request));
    }

    @Override
    public void settingAlarmDeviceStatus(AlarmQueryDeviceContent request, LoadListener<Integer> loadListener) {
        // Unlike the other setters, this one reports through a LoadListener<Integer> rather than a
        // SimpleLoadListener.
        QvOpenComHelper.doRxJavaFunction(loadListener, QvAlarmCore.getInstance().setAlarmStatusResp(request));
    }

}
