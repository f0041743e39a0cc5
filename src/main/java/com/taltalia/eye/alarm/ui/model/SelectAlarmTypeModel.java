/*
 * Loads the alarm event types a device supports, for choosing an alarm type. It picks its source
 * the same way the channel-level settings model does, except that VDP devices are not grouped with
 * IoT devices. It works on a whole Device and reads the sub type and channel id from the first sub
 * channel, so the device must have at least one. The CGI path stores the raw reply in
 * mAllEventList.
 */
package com.taltalia.eye.alarm.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypeModel extends BaseModel implements SelectAlarmTypeContract.Model {
    private List<QvAlarmEvent> mAllEventList;

    public SelectAlarmTypeModel() {
        mAllEventList = new ArrayList<>();
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device) {
        if (device.isHsCloudDevice()) {
            return Observable.create((ObservableOnSubscribe<QvResult<List<AlarmEvent>>>) emitter -> {
                // The event list is looked up from the first sub channel's sub type, with no
                // device request.
                List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(device.getSubChannelList().get(0).getSubType());
                emitter.onNext(new QvResult<>(eventList));
                emitter.onComplete();
            });
        } else if (device.isIotDevice()) {
            return Observable.create(emitter -> {
                // Without cached config ability info, all device info is fetched first, and any
                // nonzero code becomes a stream error instead of a list.
                if (device.haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                    emitter.onNext(new QvResult<>(eventList));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(device, new SimpleLoadListener() {
                        @Override
                        public void onResult(int code) {
                            if (code == 0) {
                                List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                                emitter.onNext(new QvResult<>(eventList));
                                emitter.onComplete();
                            } else {
                                EmitterUtils.onError(emitter, code);
                            }
                        }
                    });
                }
            });
        } else {
            // Unlike the channel-level model, sub type 7 here can offer more than event 40,
            // depending on a per-device flag.
            if (device.getSubChannelList().get(0).getSubType() == 7) {
                return Observable.create(new ObservableOnSubscribe<QvResult<List<AlarmEvent>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<QvResult<List<AlarmEvent>>> emitter) throws Exception {
                        List<AlarmEvent> alarmEvents = new ArrayList<>();
                        alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                        // Devices flagged in the alarm setting map also offer the battery event types
                        Boolean havePowerStorage = DeviceManager.getInstance().getAlarmSettingMap().get(device.getCid());
                        // Boolean.TRUE.equals treats a missing entry as false, so only an explicit
                        // true adds events 41, 9 and 8 after 40. Otherwise the list holds 40
                        // alone.
                        if (Boolean.TRUE.equals(havePowerStorage)) {
                            alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(41));
                            alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(9));
                            alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(8));
                        }
                        emitter.onNext(new QvResult<>(alarmEvents));
                        emitter.onComplete();
                    }
                });
            }
            // All other devices query their events over CGI for the first sub channel's id. A
            // successful reply replaces the cached raw list before it is converted.
            return Observable.create(emitter -> QvDeviceSDK.getInstance().getAlarmEventListByCgi(device.getCid(), device.getSubChannelList().get(0).getId(),
                    result -> {
                        QvResult<List<AlarmEvent>> qvResult;
                        if (result.retSuccess()) {
                            mAllEventList.clear();
                            mAllEventList.addAll(result.getResult());
                            List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                            qvResult = new QvResult<>(eventList);
                        } else {
                            // Failure is passed through onNext as a QvResult carrying the code, so
                            // subscribers must check the result rather than rely on onError.
                            qvResult = new QvResult<>(result.getCode());
                        }
                        emitter.onNext(qvResult);
                        emitter.onComplete();
                    }));
        }
    }

}
