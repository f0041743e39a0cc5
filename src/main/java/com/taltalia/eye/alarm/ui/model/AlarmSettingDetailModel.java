/*
 * Reads and writes a device channel's alarm push state and the set of alarm events it supports.
 * The push-state methods hand their listener straight to QvOpenSDK, and the sub-device variants
 * add a did. The supported events come from one of several sources, chosen by the kind of channel.
 * Only the CGI source fills mAllEventList, which setAlarmEventState later edits and writes back.
 * That write therefore relies on a successful CGI query having run first on the same instance.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.core.QvDeviceCore;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.eye.sdk.qv.model.QvDeviceInfoCheckModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettingDetailModel extends QvDeviceInfoCheckModel implements AlarmSettingDetailContract.Model {
    /**
     * Raw event list from the last successful CGI query. It is kept so that a write sends every
     * event the device reported, not only those passed to setAlarmEventState.
     */
    private List<QvAlarmEvent> mAllEventList;

    public AlarmSettingDetailModel() {
        mAllEventList = new ArrayList<>();
    }

    @Override
    public void queryAlarmPushState(String cid, Integer channel, final LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getAlarmStatus(cid, channel, listener);
    }

    @Override
    public void querySubDeviceAlarmPushState(String cid, Integer channel, String did, final LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getSubDeviceAlarmStatus(cid, channel, did, listener);
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel subChannel) {
        // None of these Observables sets a scheduler, so the work and the callbacks start on
        // whichever thread subscribes.
        if (subChannel.isHsCloudDevice()) {
            // Hs cloud channels use a locally known event list for their sub type, and no device
            // request is made.
            return Observable.create((ObservableOnSubscribe<QvResult<List<AlarmEvent>>>) emitter -> {
                List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(subChannel.getSubType());
                emitter.onNext(new QvResult<>(eventList));
                emitter.onComplete();
            });
        } else if (subChannel.isIotDevice() || subChannel.getDevice().isVdpDevice()) {
            return Observable.create(emitter -> {
                // IoT and VDP devices derive their events from the device's config ability info.
                // When that info has not been fetched yet, all device info is loaded first, and a
                // nonzero code ends the stream with an error.
                if (subChannel.getDevice().haveQueryConfigAbilityInfo()) {
                    List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(subChannel.getCid());
                    emitter.onNext(new QvResult<>(eventList));
                    emitter.onComplete();
                } else {
                    DeviceHelper.getInstance().getDeviceAllInfo(subChannel.getDevice(), new SimpleLoadListener() {
                        @Override
                        public void onResult(int code) {
                            if (code == 0) {
                                List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(subChannel.getCid());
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
            // Sub type 7 gets a fixed list holding only event 40, without asking the device.
            if (subChannel.getSubType() == 7) {
                return Observable.create(new ObservableOnSubscribe<QvResult<List<AlarmEvent>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<QvResult<List<AlarmEvent>>> emitter) throws Exception {
                        List<AlarmEvent> eventList = new ArrayList<>(1);
                        eventList.add(QvAlarmCoreApi.getInstance().createAlarmEvent(40));
                        emitter.onNext(new QvResult<>(eventList));
                        emitter.onComplete();
                    }
                });
            }
            return Observable.create(emitter -> QvDeviceSDK.getInstance().getAlarmEventListByCgi(subChannel.getCid(), subChannel.getId(),
                    result -> {
                        QvResult<List<AlarmEvent>> qvResult;
                        if (result.retSuccess()) {
                            // The cache is replaced, not merged, so it matches the latest
                            // successful reply.
                            mAllEventList.clear();
                            mAllEventList.addAll(result.getResult());
                            List<AlarmEvent> eventList = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                            qvResult = new QvResult<>(eventList);
                        } else {
                            // A failed query is delivered through onNext as a QvResult holding the
                            // code, not as a stream error, and the cache keeps its previous
                            // content.
                            qvResult = new QvResult<>(result.getCode());
                        }
                        emitter.onNext(qvResult);
                        emitter.onComplete();
                    }));
        }
    }

    @Override
    public Observable<Integer> setAlarmEventState(SubChannel subChannel, List<AlarmEvent> eventList) {
        // Each edited event updates the first cached entry of the same type, which is enabled when
        // its enable state is 1; edited events with no cached match are ignored. For example,
        // setting type 3 to state 0 disables cached type 3, and the full cached list is sent,
        // untouched events included.
        for (AlarmEvent event : eventList) {
            for (QvAlarmEvent allEvent : mAllEventList) {
                if (event.getEventType() == allEvent.getEventType()) {
                    allEvent.setEnable(event.getEnableState() == 1);
                    break;
                }
            }
        }
        return QvDeviceCore.getInstance().setQvAlarmEventList(subChannel.parseQvDevice(), subChannel.getId(), mAllEventList);
    }

    @Override
    public void setAlarmPushState(String cid, Integer channel, QvAlarmStatus alarmStatus, final SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmStatus(cid, channel, alarmStatus, listener);
    }

    @Override
    public void setSubDeviceAlarmPushState(String cid, Integer channel, String did, QvAlarmStatus alarmStatus, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setSubDeviceAlarmStatus(cid, channel, did, alarmStatus, listener);
    }

}
