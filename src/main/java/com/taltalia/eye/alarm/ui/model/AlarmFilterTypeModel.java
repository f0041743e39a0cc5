/*
 * Builds the lists of alarm event types used to filter alarms, and returns them through a callback
 * or a single-shot RxJava Observable. Switch status comes from a server query: the comma-separated
 * type codes of each channel are gathered into one set and turned into AlarmEvent objects.
 * Supported types come from QvAlarmCoreApi, chosen by device kind. For IoT and VDP devices the
 * list is read from stored ability info, so that info is loaded first when the device does not
 * have it yet.
 */
package com.taltalia.eye.alarm.ui.model;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.AlarmFilterTypeContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlarmFilterTypeModel extends BaseDeviceModel implements AlarmFilterTypeContract.Model {

    @Override
    public void queryAlarmSwitchStatus(
        AlarmQueryDeviceContent alarmQueryDeviceContent,
        final LoadListener<List<AlarmEvent>> listener
    ) {
        QvOpenSDK.getInstance()
            .queryAlarmDeviceOpenStatus(alarmQueryDeviceContent, resp -> {
                // Both collections live across the whole device loop. Codes from every device and
                // channel build up in the set, and the event list is rebuilt from the full set
                // each time a device with channels is seen, so the last rebuild covers all of
                // those devices.
                List<AlarmEvent> alarmEvents = new ArrayList<>();
                Set<String> eventTypeSet = new HashSet<>();
                // With no result, the listener still gets a success holding an empty list.
                if (resp.getResult() != null) {
                    List<DeviceAlarmQueryResp.AlarmDevice> deviceList
                            = resp.getResult().getDeviceList();
                    for (int i = 0; i < deviceList.size(); i++) {
                        DeviceAlarmQueryResp.AlarmDevice alarmDevice = deviceList.get(i);
                        if (alarmDevice.getChannel() != null) {
                            List<DeviceAlarmQueryResp.AlarmChannel> channelList = alarmDevice.getChannel();
                            for (int j = 0; j < channelList.size(); j++) {
                                DeviceAlarmQueryResp.AlarmChannel channel = channelList.get(j);
                                // detailplus holds codes such as "1,3,12", which are split on
                                // commas; a code repeated across channels appears once in the set.
                                String eventTypeStr = channel.getDetailplus();
                                String[] eventTypes = eventTypeStr.split(",");
                                eventTypeSet.addAll(Arrays.asList(eventTypes));
                            }
                            List<String> eventTypeList = new ArrayList<>(eventTypeSet);
                            alarmEvents.clear();
                            // "ALL" means every alarm event type is enabled
                            if (eventTypeList.contains("ALL")) {
                                // A single "ALL" in the set overrides any numeric codes beside it.
                                alarmEvents.addAll(QvAlarmCoreApi.getInstance().getAllAlarmEventList(0));
                            } else {
                                // Sorting is by string, so "10" comes before "2". Each code must
                                // parse as an int, or parseInt throws NumberFormatException inside
                                // the callback.
                                Collections.sort(eventTypeList);
                                for (String s : eventTypeList) {
                                    alarmEvents.add(QvAlarmCoreApi.getInstance().createAlarmEvent(Integer.parseInt(s)));
                                }
                            }
                        }
                    }
                }
                listener.onResult(new QvResult<>(alarmEvents));
            });
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> queryHsSupportAlarmEventList(int deviceType) {
        // The lookup runs on whatever thread subscribes, then emits one value and completes.
        return Observable.create(emitter -> {
            List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getHsSupportAlarmEventList(deviceType);
            emitter.onNext(new QvResult<>(list));
            emitter.onComplete();
        });
    }

    @Override
    public Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device) {
        // Devices that are neither IoT nor VDP query their supported events over CGI. A failed
        // query is emitted as a QvResult holding the error code, followed by completion, not as
        // onError.
        if (!device.isIotDevice() && !device.isVdpDevice()) {
            return Observable.create(emitter ->
                QvDeviceSDK.getInstance().getAlarmEventListByCgi(device.getCid(), 1, result -> {
                    QvResult<List<AlarmEvent>> qvResult;
                    if (result.retSuccess()) {
                        List<AlarmEvent> list = QvAlarmCoreApi.getInstance().convertSupportServerAlarmEventList(QvBaseApp.getInstance(), result.getResult(), false);
                        qvResult = new QvResult<>(list);
                    } else {
                        qvResult = new QvResult<>(result.getCode());
                    }
                    emitter.onNext(qvResult);
                    emitter.onComplete();
                })
            );
        }

        return Observable.create(emitter -> {
            // When ability info is missing, getDeviceAllInfo loads it first, and a return code of
            // 0 leads to the same read. Any other code ends the stream through
            // EmitterUtils.onError, unlike the CGI path.
            if (device.haveQueryConfigAbilityInfo()) {
                List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                emitter.onNext(new QvResult<>(list));
                emitter.onComplete();
            } else {
                DeviceHelper.getInstance().getDeviceAllInfo(device, (SimpleLoadListener) ret -> {
                    if (ret == 0) {
                        List<AlarmEvent> list = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList(device.getCid());
                        emitter.onNext(new QvResult<>(list));
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, ret);
                    }
                });
            }
        });
    }

}
