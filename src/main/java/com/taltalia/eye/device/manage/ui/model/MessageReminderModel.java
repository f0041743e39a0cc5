/*
 * Backs the message-reminder screen. Most methods pass alarm push settings for a device, or for a
 * sub-device under a parent cid, straight to QvOpenSDK and hand back results through the caller's
 * listener. The switch query and update methods turn the SDK's alarm-device config into a single
 * QvAlarmStatus or an int code. querySupportAlarmEventList returns an Observable of supported
 * alarm events and takes a different path for IoT and VDP devices than for the rest.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.MessageReminderContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageReminderModel extends BaseDeviceModel implements MessageReminderContract.Model {

    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer alarmType, String subDeviceCid, QvAlarmStatus status, SimpleLoadListener loadListener){
        QvOpenSDK.getInstance().setSubDeviceAlarmStatus(cid,alarmType,subDeviceCid,status,loadListener);
    }

    @Override
    public void queryAlarmPushState(String cid, Integer alarmType, LoadListener<QvAlarmStatus> loadListener) {
        QvOpenSDK.getInstance().getAlarmStatus(cid, alarmType, loadListener);
    }

    @Override
    public void setAlarmPushState(String cid, Integer alarmType, QvAlarmStatus status, SimpleLoadListener loadListener) {
        QvOpenSDK.getInstance().setAlarmStatus(cid, alarmType, status, loadListener);
    }

    @Override
    public void querySubDeviceAlarmPushState(String cid, Integer alarmType, String subDeviceCid, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getSubDeviceAlarmStatus(cid, alarmType, subDeviceCid, listener);
    }

    @Override
    public void queryAlarmSwitchStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmStatus> resultListener) {
        QvOpenSDK openSDK = QvOpenSDK.getInstance();
        // The status starts as a new QvAlarmStatus and is returned whatever the response code.
        // Each listed device overwrites the enable flag, so the last device in the list decides
        // it: ifpush 1 gives enabled. A null result or a null list leaves the status at its
        // defaults.
        openSDK.queryAlarmDeviceOpenStatus(content, result -> {
            QvAlarmStatus alarmStatus = new QvAlarmStatus();
            Set<String> cidSet = new HashSet<>();
            if (result.getResult() != null) {
                QvAlarmQueryDeviceConfig deviceConfig = result.getResult();
                List<DeviceAlarmQueryResp.AlarmDevice> alarmSubDevice = deviceConfig.getDeviceList();
                for (int i = 0; null != alarmSubDevice && i < alarmSubDevice.size(); i++) {
                    alarmStatus.setEnable(alarmSubDevice.get(i).getIfpush() == 1);
                }
            }
            resultListener.onResult(new QvResult<>(alarmStatus));
        });
    }

    @Override
    public void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener resultListener) {
        QvOpenSDK openSDK = QvOpenSDK.getInstance();
        // result.getResult() reaches the listener; when it is null, the error code (or -1) does.
        openSDK.settingAlarmDeviceOpenStatus(content, result -> resultListener.onResult(result.getResult() != null ? result.getResult() : (result.getCode() != 0 ? result.getCode() : -1)));
    }

    private boolean checkIfPush(List<DeviceAlarmQueryResp.AlarmChannel> channels){
        // Returns true as soon as any channel has ifpush 1, and false for an empty list.
        boolean isEnable = false;
        for (DeviceAlarmQueryResp.AlarmChannel alarmChannel : channels) {
            if (alarmChannel.getIfpush() == 1) {
                isEnable = true;
                break;
            }
        }
        return isEnable;
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device) {
        // IoT and VDP devices read their supported events from QvAlarmCoreApi. If the device has
        // not yet got its config ability info, all device info is fetched first and the list is
        // read only after a 0 result. A non-zero result is raised as a stream error through
        // EmitterUtils.
        if (device.isIotDevice() || device.isVdpDevice()) {//iot device or vdp device
            return Observable.create(emitter -> {
                if (device.haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                    emitter.onNext(new QvResult<>(list));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) result -> {
                        if (result == 0) {
                            List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                            emitter.onNext(new QvResult<>(list));
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, result);
                        }
                    });
                }

            });
        } else {//vsu device
            // Other devices query the CGI list and convert the server events with QvAlarmCoreApi,
            // passing false as the last flag. A failure is not a stream error here: it is emitted
            // as a QvResult carrying the code, and then the stream completes.
            return Observable.create(emitter -> QvDeviceSDK.getInstance()
                    .getAlarmEventListByCgi(device.getCid(), 1, result -> {
                        QvResult<List<AlarmEvent>> res;
                        if (result.retSuccess()) {
                            List<AlarmEvent> supportDeviceList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                            res = new QvResult<>(supportDeviceList);
                        } else {
                            res = new QvResult<>(result.getCode());
                        }
                        emitter.onNext(res);
                        emitter.onComplete();
                    }));
        }
    }
}
