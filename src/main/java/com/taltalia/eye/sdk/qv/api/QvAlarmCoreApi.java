/*
 * Serves alarm features for two kinds of records, told apart by cloud type. It rewrites the
 * channel or camera name of alarm records and push messages for display, maps device alarm event
 * codes to server codes, and builds lists of alarm event entries for devices and filters. Delete
 * and mark-read requests are wrapped as RxJava Observables that subscribe on io threads and emit
 * one integer code. Cloud type 2 records go through the compat manager or LocalReadAlarmHelper,
 * and the rest go through QvOpenSDK. Most combined operations zip one Observable from each side
 * and deliver, on the main thread, the QvOpenSDK code if it is nonzero and otherwise the other
 * side's code. One shared instance is reached through getInstance, and devices are looked up in
 * DeviceManager on every call.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmCoreApi {

    /**
     * Upper bound for isSupportAlarmEvent: an event type passes only if it is strictly below this
     * value, so 50 passes and 51 does not.
     */
    private static final int ALARM_TYPE_NUM = 51;
    /**
     * Cached handle from QvSdkApi.getInstance(), filled in by the constructor through getSdkApi.
     */
    private QvSdkApi mSdkApi;

    /**
     * Event types that getHsSupportAlarmEventList offers for any manage source other than 7. The
     * returned list keeps this order, so 23 comes after 28.
     */
    private static final int[] HS_SUPPORT_CHANNEL_ABOUT_ALARM_EVENT_ARR = new int[]{
            2, 3, 4, 10, 11, 12, 13, 14, 15, 24, 25, 26, 27, 28, 23, 49, 50
    };

    /**
     * Event types that getHsSupportAlarmEventList offers when the manage source is 7.
     */
    private static final int[] HS_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR = new int[]{
            40
    };

    private static final int[] QV_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR = new int[]{
            40
    };

    /**
     * Private, so the only instance is the one built in SingletonInstance. It fills mSdkApi
     * eagerly.
     */
    private QvAlarmCoreApi() {
        getSdkApi();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE the first time getInstance touches this class.
     * Creation is therefore lazy and thread-safe without explicit locking.
     */
    private static class SingletonInstance {
        private static final QvAlarmCoreApi INSTANCE = new QvAlarmCoreApi();
    }

    public static QvAlarmCoreApi getInstance() {
        return QvAlarmCoreApi.SingletonInstance.INSTANCE;
    }

    /**
     * Returns the cached QvSdkApi and fetches it on first use. The null check is not synchronised,
     * but in this class it runs only from the constructor, which the holder class already
     * serialises.
     */
    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    /**
     * Rewrites alarmInfo's channel name in place for display. For cloud type 1 it prefers an
     * explicit source name, then the device's sub-channel name, then a name built from the channel
     * number parsed from the source. For cloud type 2 it rewrites only alarm-in or probe events
     * and channel 1 of single-channel devices. Other cloud types keep their name. Example: device
     * 'Door', source 'C3', a non-port event and no sub-channel record give 'Door:CAM 3'.
     */
    public void correctAlarmInfoChannelName(@NonNull AlarmInfo alarmInfo) {
        // Looked up once and shared by both cloud type branches. It is null when DeviceManager
        // does not know the device id.
        Device device = DeviceManager.getDevice(alarmInfo.getDevId());

        // if qv type
        if (alarmInfo.getCloudType() == 1) {
            // A non-empty source name wins over everything else. It is appended to the existing
            // name, so 'Hall' and 'Cam2' give 'Hall:Cam2', and the method stops there.
            String sourceName = alarmInfo.getSourceName();
            if (!TextUtils.isEmpty(sourceName)) {
                alarmInfo.setChName(alarmInfo.getChName() + ":" + alarmInfo.getSourceName());
                return;
            }

            // Without a source string there is no channel number to parse, so the name comes from
            // the device record and alarmInfo.getChNum() instead.
            if (TextUtils.isEmpty(alarmInfo.getSource()) && device != null) {
                // Devices that are multi-channel, multi-IPC or multi-IoT try the sub-channel name
                // first and fall back to the bare device name. A plain single-channel device gets
                // the bare device name.
                if (!device.isSingleChannelDevice() || device.isMultiIpcDevice() || device.isMultiIotForCategory()) {
                    SubDevice subDevice = DeviceManager.getSubChannel(device.getCid(), alarmInfo.getChNum());
                    if (subDevice != null) {
                        String channelName = device.getDeviceName() + ":" + subDevice.getName();
                        alarmInfo.setChName(channelName);
                    } else {
                        alarmInfo.setChName(device.getDeviceName());
                    }
                } else {
                    alarmInfo.setChName(device.getDeviceName());
                }
                return;
            }

            // A record that has a source but no known device keeps the name it already has.
            if (device == null) {
                alarmInfo.setChName(alarmInfo.getChName());
                return;
            }

            // The parse strips an 'A' prefix for alarm-in or probe events and a 'C' prefix for all
            // other events. An empty result leaves the name unchanged.
            String channelNo = parseQvChannelNoBySource(alarmInfo.getEvent(), alarmInfo.getSource());
            if (!TextUtils.isEmpty(channelNo)) {
                // Port events are named as the device name, the localized port label and the port
                // number, for example 'Door <port> : 2'.
                if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent())) {
                    String channelName = device.getDeviceName() + " " + getAppContext().getString(R.string.taltalia_key_port) + " : " + channelNo;
                    alarmInfo.setChName(channelName);
                } else {
                    SubDevice subDevice = DeviceManager.getSubChannel(device.getCid(), alarmInfo.getChNum());
                    // Channel '1' on a device that is single-channel, not multi-IPC and not
                    // multi-IoT needs no channel suffix.
                    if ("1".equals(channelNo) && device.isSingleChannelDevice() && !device.isMultiIpcDevice() && !device.isMultiIotForCategory()) {
                        alarmInfo.setChName(device.getDeviceName());
                    } else if (subDevice != null) {//有通道名
                        String channelName = device.getDeviceName() + ":" + subDevice.getName();
                        alarmInfo.setChName(channelName);
                    } else {
                        // With no sub-channel record, the channel number itself is shown after a
                        // fixed 'CAM ' label.
                        String channelName = device.getDeviceName() + ":CAM " + channelNo;
                        alarmInfo.setChName(channelName);
                    }
                }
            }
        } else if (alarmInfo.getCloudType() == 2) {
            // For cloud type 2, the port number comes from the alarm info string rather than from
            // the source. The device name comes from parseDeviceName applied to the current
            // channel name, so this branch works even when device is null.
            if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmInfo.getEvent())) {
                String inPort = getInstance().parseAlarmInPort(alarmInfo);
                alarmInfo.setChName(QvDeviceCoreApi.getInstance().parseDeviceName(alarmInfo.getChName()) + " " + getAppContext().getString(R.string.taltalia_key_port) + " : " + inPort);
            } else if (device != null && alarmInfo.getChNum() == 1 && device.isSingleChannelDevice()) {
                alarmInfo.setChName(device.getDeviceName());
            }
        }

    }

    /**
     * Application-wide context, used here only to resolve localized strings.
     */
    private Context getAppContext() {
        return QvBaseApp.getInstance();
    }

    /**
     * Extracts the alarm-in port number. For cloud type 2 it scans the ';'-separated alarm info
     * for the first item containing 'num=' and removes that text, so 'type=x;num=3' gives '3'.
     * Empty info, or info with no such item, gives an empty string. Other cloud types parse the
     * source instead.
     */
    private String parseAlarmInPort(AlarmInfo alarmInfo) {
        if (alarmInfo.getCloudType() == 2) {
            String portInfo = alarmInfo.getAlarmInfo();
            if (!TextUtils.isEmpty(portInfo)) {
                String[] temp = portInfo.split(";");
                for (int i = 0; i < temp.length; i++) {
                    String itemInfo = temp[i];
                    if (itemInfo.contains("num=")) {
                        return itemInfo.replace("num=", "");
                    }
                }
            }
            return "";
        } else {
            return parseQvChannelNoBySource(alarmInfo.getEvent(), alarmInfo.getSource());
        }
    }

    /**
     * Removes every occurrence of the prefix, not only a leading one, so 'C12' gives '12'. A null
     * or empty source, or one without the prefix, gives an empty string. The prefix is 'A' for
     * alarm-in or probe events and 'C' for all others.
     */
    private String parseQvChannelNoBySource(int alarmEvent, String source) {
        String prefix = AlarmHelper.getInstance().isAlarmInOrProbeEvent(alarmEvent) ? "A" : "C";
        if (!TextUtils.isEmpty(source) && source.contains(prefix)) {
            return source.replace(prefix, "");
        }
        return "";
    }

    /**
     * True for any event type below ALARM_TYPE_NUM, negative values included.
     */
    private boolean isSupportAlarmEvent(int eventType) {
        return eventType < ALARM_TYPE_NUM;
    }

    /**
     * Turns a device's alarm event list into server-side entries with localized names. Null
     * entries are skipped. Device type 43 expands into two entries, while 44 and 45 reported
     * directly are dropped, and any type without a server mapping is dropped after conversion.
     * When isKeepEnableState is true, the device's enable flag is copied as 1 or 0; otherwise the
     * enable state is left unset. A null or empty input returns a new empty list.
     */
    public List<AlarmEvent> convertSupportServerAlarmEventList(Context context, List<QvAlarmEvent> devAlarmList, boolean isKeepEnableState) {
        List<AlarmEvent> items = new ArrayList<>();
        if (devAlarmList == null || devAlarmList.size() == 0) {
            return items;
        }
        for (QvAlarmEvent itemEvent : devAlarmList) {
            if (itemEvent == null) {
                continue;
            }
            // Created before the special cases below, so it is simply discarded when they
            // continue.
            AlarmEvent item = new AlarmEvent();
            // a probe port event expands into its call-in and call-out events
            if (itemEvent.getEventType() == 43) {
                AlarmEvent callInItem = new AlarmEvent();
                // Both expanded entries take their server types from the same table (44→69, 45→70)
                // and their names from 69 and 70, so type and name agree. They never carry the
                // enable state, even when isKeepEnableState is true.
                callInItem.setEventType(convertDevAlarmTypeToServer(44));
                callInItem.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, 69));
                items.add(callInItem);

                AlarmEvent callOutItem = new AlarmEvent();
                callOutItem.setEventType(convertDevAlarmTypeToServer(45));
                callOutItem.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, 70));
                items.add(callOutItem);
                continue;
            }
            // Because these are skipped, the 69 and 70 entries come only from a 43 entry. A device
            // list holding 43, 44 and 45 therefore yields each of them once.
            if (itemEvent.getEventType() == 44
                    || itemEvent.getEventType() == 45) {
                //屏蔽这两种返回数据
                continue;
            }

            // The name is looked up with the converted server type. For example, device type 0
            // becomes server type 2 and takes the name for 2.
            item.setEventType(convertDevAlarmTypeToServer(itemEvent.getEventType()));
            item.setEventName(AlarmHelper.getInstance().getAlarmEventName(context, item.getEventType()));
            if (isKeepEnableState) {
                item.setEnableState(itemEvent.isEnable() ? 1 : 0);
            }
            //不支持的报警事件
            if (item.getEventType() == -1) {
                continue;
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Wraps QvOpenSDK.setAlarmRecordState as a cold Observable. The SDK call is made on an io
     * thread at each subscription, and its callback emits the error code once and completes. No
     * observeOn is applied, so subscribers see the code on whatever thread the callback uses.
     */
    public Observable<Integer> readAllQVDeviceAlarmMsg(AlarmSetRecordStateReqContent content) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().setAlarmRecordState(content, errorCode -> {
                    emitter.onNext(errorCode);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Deletes one record, routed by cloud type. Type 2 sends the record's alarm id through the
     * compat manager path, and any other type sends its id through QvOpenSDK. The result is not
     * moved to the main thread.
     */
    public Observable<Integer> deleteAlarmRecord(AlarmInfo info) {
        List<String> idList = new ArrayList<>(1);
        if (info.getCloudType() == 2) {
            idList.add(info.getAlarmId());
            return deleteHsAlarmRecord(idList);
        } else {
            idList.add(info.getId());
            return deleteQvAlarmRecord(idList);
        }
    }

    /**
     * Starts both batch deletes on io threads and combines them with zip, which waits for one code
     * from each side. The QvOpenSDK code is reported when it is nonzero, otherwise the other code,
     * so (0, 5) gives 5, (3, 5) gives 3 and 0 means both succeeded. An empty hsAlarmIdList emits 0
     * immediately, so only the QvOpenSDK result matters then.
     */
    public Observable<Integer> deleteAlarmRecord(List<String> qvIdList, List<String> hsAlarmIdList) {
        return Observable.zip(deleteQvAlarmRecord(qvIdList), deleteHsAlarmRecord(hsAlarmIdList), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                if (qvRet == 0) {
                    return hsRet;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears all records on both sides and merges the two codes with the batch-delete rule: the
     * QvOpenSDK code if nonzero, else the compat manager's code, delivered on the main thread.
     */
    public Observable<Integer> deleteAllAlarmRecord() {
        return Observable.zip(deleteAllQvAlarmRecord(), deleteAllHsAlarmRecord(), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                if (qvRet == 0) {
                    return hsRet;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The compat manager's delete-all still runs and must emit before zip produces anything, but
     * its code reaches only the log.
     */
    public Observable<Integer> deleteAllAlarmRecord(AlarmListDelReqContent content) {
        return Observable.zip(deleteAllQvAlarmRecord(content), deleteAllHsAlarmRecord(), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.d("deleteAllAlarmRecord qvRet = " + qvRet + ", hsRet = " + hsRet);
                // only the qv result is reported
                if (qvRet == 0) {
                    return 0;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the error code from QvOpenSDK.deleteAlarmRecord for the given ids. Any zip built over
     * this stream gets no result until that callback fires.
     */
    private Observable<Integer> deleteQvAlarmRecord(List<String> idList) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().deleteAlarmRecord(idList, errorCode -> {
                    emitter.onNext(errorCode);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Filtered delete-all. It passes three empty strings and the alarm type to QvOpenSDK and emits
     * the callback's code.
     */
    private Observable<Integer> deleteAllQvAlarmRecord(int alarmType) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().deleteAllAlarmRecord("", "", "", alarmType, errorCode -> {
                    emitter.onNext(errorCode);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Unfiltered delete-all on QvOpenSDK, adapted from a SimpleLoadListener result into a single
     * emission.
     */
    private Observable<Integer> deleteAllQvAlarmRecord() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().deleteAllAlarmRecord(new SimpleLoadListener() {
                    @Override
                    public void onResult(int result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Delete-all driven by a caller-built request. Unlike the other QvOpenSDK delete-all helpers,
     * it is public and can be subscribed to on its own.
     */
    public Observable<Integer> deleteAllQvAlarmRecord(AlarmListDelReqContent content) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().deleteAllAlarmRecord(content, errorCode -> {
                    emitter.onNext(errorCode);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Deletes every compat manager record and emits its SimpleLoadListener result on the
     * listener's thread.
     */
    public Observable<Integer> deleteAllHsAlarmRecord() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                SDKVariates.getCompatManager().deleteAllAlarmRecord(new SimpleLoadListener() {
                    @Override
                    public void onResult(int result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * An empty id list emits 0 at once without calling the compat manager, which lets the
     * batch-delete zip complete when only QvOpenSDK ids were given. A null list throws inside
     * subscribe, and Observable.create passes that throw to the subscriber as an error.
     */
    public Observable<Integer> deleteHsAlarmRecord(List<String> alarmIdList) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (alarmIdList.isEmpty()) {
                    emitter.onNext(0);
                    emitter.onComplete();
                } else {
                    SDKVariates.getCompatManager().deleteAlarmRecord(alarmIdList, errorCode -> {
                        emitter.onNext(errorCode);
                        emitter.onComplete();
                    });
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Marks one record read. Cloud type 2 only updates local read state by alarm id, and other
     * types ask QvOpenSDK by record id.
     */
    public Observable<Integer> setAlarmRecordRead(AlarmInfo info) {
        if (info.getCloudType() == 2) {
            return setHsAlarmRecordRead(info.getAlarmId());
        } else {
            return setQvAlarmRecordRead(info.getId());
        }
    }

    /**
     * Marks records read on both sides and zips the codes on the main thread. The local side emits
     * 0 whenever it completes, so in practice the QvOpenSDK code decides the result.
     */
    public Observable<Integer> setAlarmAllRecordRead(AlarmSetRecordStateReqContent content, List<String> hsAlarmIdList) {
        return Observable.zip(setQvAlarmRecordRead(content), setHsAlarmRecordRead(hsAlarmIdList), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.e("==716===shen=setAlarmAllRecordRead qvRet = " + qvRet + ", hsRet = " + hsRet);
                if (qvRet == 0) {
                    return hsRet;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same merge, with the QvOpenSDK side addressed by an explicit id list.
     */
    public Observable<Integer> setAlarmAllRecordRead(List<String> qvIdList, List<String> hsAlarmIdList) {
        return Observable.zip(setQvAlarmRecordRead(qvIdList), setHsAlarmRecordRead(hsAlarmIdList), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.e("==716===shen=setAlarmAllRecordRead qvRet = " + qvRet + ", hsRet = " + hsRet);
                if (qvRet == 0) {
                    return hsRet;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same merge, with the QvOpenSDK side chosen by alarm type through a list filter instead of by
     * ids.
     */
    public Observable<Integer> setAlarmAllRecordRead(List<String> hsAlarmIdList, int alarmType) {
        return Observable.zip(setQvAlarmRecordRead(alarmType), setHsAlarmRecordRead(hsAlarmIdList), new BiFunction<Integer, Integer, Integer>() {
            @Override
            public Integer apply(Integer qvRet, Integer hsRet) throws Exception {
                LogUtil.e("==716===shen=setAlarmAllRecordRead qvRet = " + qvRet + ", hsRet = " + hsRet);
                if (qvRet == 0) {
                    return hsRet;
                } else {
                    return qvRet;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Local-only read marking: records the id with LocalReadAlarmHelper on an io thread and
     * reports 0, because no remote call is involved.
     */
    private Observable<Integer> setHsAlarmRecordRead(String id) {
        return Observable.<Integer>create(emitter -> {
            LocalReadAlarmHelper.getInstance().setIsRead(id);
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Marks each id in order and emits a single 0 afterwards. An empty list still emits 0, and an
     * exception from the helper ends the stream with an error instead of a code.
     */
    public Observable<Integer> setHsAlarmRecordRead(List<String> idList) {
        return Observable.<Integer>create(emitter -> {
            for (String id : idList) {
                LocalReadAlarmHelper.getInstance().setIsRead(id);
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sends a caller-built record-state request and emits its error code. It behaves the same as
     * readAllQVDeviceAlarmMsg.
     */
    public Observable<Integer> setQvAlarmRecordRead(AlarmSetRecordStateReqContent content) {
        return Observable.<Integer>create(emitter -> QvOpenSDK.getInstance().setAlarmRecordState(content, errorCode -> {
            emitter.onNext(errorCode);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the single id in a one-element list so that the list variant does the work.
     */
    private Observable<Integer> setQvAlarmRecordRead(String id) {
        List<String> idList = new ArrayList<>(1);
        idList.add(id);
        return setQvAlarmRecordRead(idList);
    }

    /**
     * Marks the listed records read through QvOpenSDK.setAlarmReadList and emits the callback
     * code.
     */
    private Observable<Integer> setQvAlarmRecordRead(List<String> idList) {
        return Observable.<Integer>create(emitter -> QvOpenSDK.getInstance().setAlarmReadList(idList, errorCode -> {
            emitter.onNext(errorCode);
            emitter.onComplete();
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Builds a record-state request with an empty record list, state 1 and a list filter whose
     * event mode is alarmType, then sends it the way setQvAlarmRecordRead(content) does. The
     * request is built once, when the Observable is created, and is reused by every subscription.
     */
    private Observable<Integer> setQvAlarmRecordRead(int alarmType) {
        final AlarmSetRecordStateReqContent content = new AlarmSetRecordStateReqContent();
        content.setRecordList(new ArrayList<>());
        content.setState(1);
        AlarmListFilter alarmListFilter = new AlarmListFilter();
        alarmListFilter.setEventmode(alarmType);
        content.setAlarmListFilter(alarmListFilter);
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                QvOpenSDK.getInstance().setAlarmRecordState(content, errorCode -> {
                    emitter.onNext(errorCode);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Builds an AlarmEvent carrying the type and its localized name from AlarmHelper. The list
     * builders below that work from plain event types call it for each entry.
     */
    public AlarmEvent createAlarmEvent(int eventType) {
        AlarmEvent event = new AlarmEvent();
        event.setEventType(eventType);
        event.setEventName(AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), eventType));
        return event;
    }

    /**
     * Returns a fixed set of event entries in this exact order. It then appends 19, 38 and 45 only
     * when isVdpDevice is true and the ability supports talk, or when isIotDevice is true and the
     * ability supports IoT calls. device and its DeviceAbility are dereferenced, so neither may be
     * null.
     */
    public List<AlarmEvent> getAllAlarmEventList(Device device) {
        List<AlarmEvent> alarmEvents = new ArrayList<>();
        alarmEvents.add(createAlarmEvent(1));
        alarmEvents.add(createAlarmEvent(2));
        alarmEvents.add(createAlarmEvent(3));
        alarmEvents.add(createAlarmEvent(4));
        alarmEvents.add(createAlarmEvent(5));
        alarmEvents.add(createAlarmEvent(6));
        alarmEvents.add(createAlarmEvent(7));
        alarmEvents.add(createAlarmEvent(8));
        alarmEvents.add(createAlarmEvent(9));
        alarmEvents.add(createAlarmEvent(10));
        alarmEvents.add(createAlarmEvent(11));
        alarmEvents.add(createAlarmEvent(12));
        alarmEvents.add(createAlarmEvent(13));
        alarmEvents.add(createAlarmEvent(14));
        alarmEvents.add(createAlarmEvent(15));
        alarmEvents.add(createAlarmEvent(16));
        alarmEvents.add(createAlarmEvent(17));
        alarmEvents.add(createAlarmEvent(18));
        alarmEvents.add(createAlarmEvent(20));
        alarmEvents.add(createAlarmEvent(21));
        alarmEvents.add(createAlarmEvent(22));
        alarmEvents.add(createAlarmEvent(23));
        alarmEvents.add(createAlarmEvent(24));
        alarmEvents.add(createAlarmEvent(25));
        alarmEvents.add(createAlarmEvent(26));
        alarmEvents.add(createAlarmEvent(27));
        alarmEvents.add(createAlarmEvent(28));
        alarmEvents.add(createAlarmEvent(29));
        alarmEvents.add(createAlarmEvent(30));
        alarmEvents.add(createAlarmEvent(31));
        alarmEvents.add(createAlarmEvent(32));
        alarmEvents.add(createAlarmEvent(33));
        alarmEvents.add(createAlarmEvent(34));
        alarmEvents.add(createAlarmEvent(35));
        alarmEvents.add(createAlarmEvent(36));
        alarmEvents.add(createAlarmEvent(37));
        // 48 sits between 37 and 39, so the returned order is not numeric.
        alarmEvents.add(createAlarmEvent(48));
        alarmEvents.add(createAlarmEvent(39));
        alarmEvents.add(createAlarmEvent(40));
        alarmEvents.add(createAlarmEvent(41));
        alarmEvents.add(createAlarmEvent(42));
        alarmEvents.add(createAlarmEvent(43));
        alarmEvents.add(createAlarmEvent(44));
        alarmEvents.add(createAlarmEvent(46));
        alarmEvents.add(createAlarmEvent(47));
        alarmEvents.add(createAlarmEvent(49));
        alarmEvents.add(createAlarmEvent(50));
        alarmEvents.add(createAlarmEvent(51));
        alarmEvents.add(createAlarmEvent(52));
        alarmEvents.add(createAlarmEvent(53));
        alarmEvents.add(createAlarmEvent(54));
        alarmEvents.add(createAlarmEvent(55));
        alarmEvents.add(createAlarmEvent(56));
        alarmEvents.add(createAlarmEvent(57));
        alarmEvents.add(createAlarmEvent(58));
        alarmEvents.add(createAlarmEvent(59));
        alarmEvents.add(createAlarmEvent(60));
        alarmEvents.add(createAlarmEvent(61));
        alarmEvents.add(createAlarmEvent(62));
        alarmEvents.add(createAlarmEvent(63));
        alarmEvents.add(createAlarmEvent(64));
        alarmEvents.add(createAlarmEvent(65));
        alarmEvents.add(createAlarmEvent(66));
        alarmEvents.add(createAlarmEvent(67));
        alarmEvents.add(createAlarmEvent(68));

        // call related events only for devices that support calls
        if (device.isVdpDevice()) {
            if (device.getDeviceAbility().isSupportTalk()) {
                alarmEvents.add(createAlarmEvent(19));
                alarmEvents.add(createAlarmEvent(38));
                alarmEvents.add(createAlarmEvent(45));
            }
        } else if (device.isIotDevice()) {
            if (device.getDeviceAbility().isSupportIotCall()) {
                alarmEvents.add(createAlarmEvent(19));
                alarmEvents.add(createAlarmEvent(38));
                alarmEvents.add(createAlarmEvent(45));
            }
        }
        return alarmEvents;
    }

    /**
     * Returns entries by tab. 0 gives the fixed event list, which includes 69 and 70 but leaves
     * out 19, 20, 38, 39, 45 and 46. 1 gives only 19, 38 and 45. Any other value gives an empty
     * list.
     */
    public List<AlarmEvent> getAllAlarmEventList(int alarmType) {
        List<AlarmEvent> alarmEvents = new ArrayList<>();
        if (alarmType == 0) {
            alarmEvents.add(createAlarmEvent(1));
            alarmEvents.add(createAlarmEvent(2));
            alarmEvents.add(createAlarmEvent(3));
            alarmEvents.add(createAlarmEvent(4));
            alarmEvents.add(createAlarmEvent(5));
            alarmEvents.add(createAlarmEvent(6));
            alarmEvents.add(createAlarmEvent(7));
            alarmEvents.add(createAlarmEvent(8));
            alarmEvents.add(createAlarmEvent(9));
            alarmEvents.add(createAlarmEvent(10));
            alarmEvents.add(createAlarmEvent(11));
            alarmEvents.add(createAlarmEvent(12));
            alarmEvents.add(createAlarmEvent(13));
            alarmEvents.add(createAlarmEvent(14));
            alarmEvents.add(createAlarmEvent(15));
            alarmEvents.add(createAlarmEvent(16));
            alarmEvents.add(createAlarmEvent(17));
            alarmEvents.add(createAlarmEvent(18));
            alarmEvents.add(createAlarmEvent(21));
            alarmEvents.add(createAlarmEvent(22));
            alarmEvents.add(createAlarmEvent(23));
            alarmEvents.add(createAlarmEvent(24));
            alarmEvents.add(createAlarmEvent(25));
            alarmEvents.add(createAlarmEvent(26));
            alarmEvents.add(createAlarmEvent(27));
            alarmEvents.add(createAlarmEvent(28));
            alarmEvents.add(createAlarmEvent(29));
            alarmEvents.add(createAlarmEvent(30));
            alarmEvents.add(createAlarmEvent(31));
            alarmEvents.add(createAlarmEvent(32));
            alarmEvents.add(createAlarmEvent(33));
            alarmEvents.add(createAlarmEvent(34));
            alarmEvents.add(createAlarmEvent(35));
            alarmEvents.add(createAlarmEvent(36));
            alarmEvents.add(createAlarmEvent(37));
            alarmEvents.add(createAlarmEvent(48));
            alarmEvents.add(createAlarmEvent(40));
            alarmEvents.add(createAlarmEvent(41));
            alarmEvents.add(createAlarmEvent(42));
            alarmEvents.add(createAlarmEvent(43));
            alarmEvents.add(createAlarmEvent(44));
            alarmEvents.add(createAlarmEvent(47));
            alarmEvents.add(createAlarmEvent(49));
            alarmEvents.add(createAlarmEvent(50));
            alarmEvents.add(createAlarmEvent(51));
            alarmEvents.add(createAlarmEvent(52));
            alarmEvents.add(createAlarmEvent(53));
            alarmEvents.add(createAlarmEvent(54));
            alarmEvents.add(createAlarmEvent(55));
            alarmEvents.add(createAlarmEvent(56));
            alarmEvents.add(createAlarmEvent(57));
            alarmEvents.add(createAlarmEvent(58));
            alarmEvents.add(createAlarmEvent(59));
            alarmEvents.add(createAlarmEvent(60));
            alarmEvents.add(createAlarmEvent(61));
            alarmEvents.add(createAlarmEvent(62));
            alarmEvents.add(createAlarmEvent(63));
            alarmEvents.add(createAlarmEvent(64));
            alarmEvents.add(createAlarmEvent(65));
            alarmEvents.add(createAlarmEvent(66));
            alarmEvents.add(createAlarmEvent(67));
            alarmEvents.add(createAlarmEvent(68));
            alarmEvents.add(createAlarmEvent(69));
            alarmEvents.add(createAlarmEvent(70));
        } else if (alarmType == 1) {
            alarmEvents.add(createAlarmEvent(19));
            alarmEvents.add(createAlarmEvent(38));
            alarmEvents.add(createAlarmEvent(45));
        }

        return alarmEvents;
    }

    /**
     * Returns every type from 1 through 70 exactly once, with 48 placed between 37 and 38. Unlike
     * the entry lists, it includes all the call-related types.
     */
    public List<Integer> getAllAlarmEventTypeList() {
        List<Integer> alarmEvents = new ArrayList<>();
        alarmEvents.add(1);
        alarmEvents.add(2);
        alarmEvents.add(3);
        alarmEvents.add(4);
        alarmEvents.add(5);
        alarmEvents.add(6);
        alarmEvents.add(7);
        alarmEvents.add(8);
        alarmEvents.add(9);
        alarmEvents.add(10);
        alarmEvents.add(11);
        alarmEvents.add(12);
        alarmEvents.add(13);
        alarmEvents.add(14);
        alarmEvents.add(15);
        alarmEvents.add(16);
        alarmEvents.add(17);
        alarmEvents.add(18);
        alarmEvents.add(19);
        alarmEvents.add(20);
        alarmEvents.add(21);
        alarmEvents.add(22);
        alarmEvents.add(23);
        alarmEvents.add(24);
        alarmEvents.add(25);
        alarmEvents.add(26);
        alarmEvents.add(27);
        alarmEvents.add(28);
        alarmEvents.add(29);
        alarmEvents.add(30);
        alarmEvents.add(31);
        alarmEvents.add(32);
        alarmEvents.add(33);
        alarmEvents.add(34);
        alarmEvents.add(35);
        alarmEvents.add(36);
        alarmEvents.add(37);
        alarmEvents.add(48);
        alarmEvents.add(38);
        alarmEvents.add(39);
        alarmEvents.add(40);
        alarmEvents.add(41);
        alarmEvents.add(42);
        alarmEvents.add(43);
        alarmEvents.add(44);
        alarmEvents.add(45);
        alarmEvents.add(46);
        alarmEvents.add(47);
        alarmEvents.add(49);
        alarmEvents.add(50);
        alarmEvents.add(51);
        alarmEvents.add(52);
        alarmEvents.add(53);
        alarmEvents.add(54);
        alarmEvents.add(55);
        alarmEvents.add(56);
        alarmEvents.add(57);
        alarmEvents.add(58);
        alarmEvents.add(59);
        alarmEvents.add(60);
        alarmEvents.add(61);
        alarmEvents.add(62);
        alarmEvents.add(63);
        alarmEvents.add(64);
        alarmEvents.add(65);
        alarmEvents.add(66);
        alarmEvents.add(67);
        alarmEvents.add(68);
        alarmEvents.add(69);
        alarmEvents.add(70);
        return alarmEvents;

    }

    /**
     * Builds entries for a device looked up by id. It uses the VDP rules when isVdpDevice is true
     * and the general IoT rules otherwise. An unknown id yields an empty list.
     */
    public List<AlarmEvent> getIotSupportAlarmEventList(String devId) {
        List<AlarmEvent> list = new ArrayList<>();
        Device device = DeviceManager.getDevice(devId);

        if (device == null) {
            return list;
        }

        List<Integer> alarmTypes = device.isVdpDevice() ? getIotSupportAlarmEventListVdp(device) : getIotSupportAlarmEventList2(device);
        for (Integer item : alarmTypes) {
            list.add(createAlarmEvent(item));
        }
        return list;
    }

    /**
     * Collects event types from the device ability flags and two config states, in the order they
     * are tested here, so the result follows the checks rather than numeric order; motion plus PIR
     * gives [2, 6]. Config state 28 adds 51 and config state 29 adds 52.
     */
    public List<Integer> getIotSupportAlarmEventList2(Device device) {
        List<Integer> list = new ArrayList<>();
        DeviceAbility ability = device.getDeviceAbility();
        if (ability.isSupportMotion()) {
            list.add(2);
        }

        if (ability.isSupportIotCall()) {
            list.add(19);
        }

        if (ability.isSupportCryDetection()) {
            list.add(21);
        }

        if (ability.isSupportHumanDetection()) {
            list.add(23);
        }

        if (ability.isSupportPir()) {
            list.add(6);
        }

        if (device.getConfigState(28)) {
            list.add(51);
        }

        if (device.getConfigState(29)) {
            list.add(52);
        }
        if (ability.isSupportResetAlarm()) {
            list.add(53);
        }
        return list;
    }


    /**
     * VDP counterpart with more ability flags. Type 23 is added only when the SMD humanoid alarm
     * is unsupported, and 51 is added exactly when it is supported, so the two never appear
     * together.
     */
    public List<Integer> getIotSupportAlarmEventListVdp(Device device) {
        List<Integer> list = new ArrayList<>();
        DeviceAbility ability = device.getDeviceAbility();
        if (ability.isSupportMotion()) {
            list.add(2);
        }

        if (ability.isSupportTalk()) {
            list.add(19);
        }

        if (ability.isSupportZoneAlarm()) {
            list.add(34);
        }

        if (ability.isSupportCryDetection()) {
            list.add(21);
        }

        if (!ability.isSupportSMDHumanoidAlarm() && ability.isSupportHumanDetection()) {
            list.add(23);
        }

        if (ability.isSupportPir()) {
            list.add(6);
        }

        if (ability.isSupportTamperAlarm()) {
            list.add(18);
        }

        if (ability.isSupportDeviceResetAlarm()) {
            list.add(53);
        }

        if (ability.isSupportSMDCarAlarm()) {
            list.add(52);
        }
        if (ability.isSupportSMDHumanoidAlarm()) {
            list.add(51);
        }
        if (ability.isSupportUnlockAlarm()) {
            list.add(63);
        }

        if (ability.isSupportF1Alarm()) {
            list.add(62);
        }
        return list;
    }

    /**
     * Builds checkable filter entries from a request. Tab 0 parses the comma-separated
     * filterAlarmType. Tab 1 yields fixed answered-call and missed-call entries with types -10 and
     * -11. Any other tab gives an empty list.
     */
    public List<AlarmEvent> getFilterAlarmEventList(AlarmInfoRequest request) {
        List<AlarmEvent> list = new ArrayList<>();
        if (request.tab_type == 0) {
            if (!TextUtils.isEmpty(request.filterAlarmType)) {
                // Each part must be a plain integer. A non-numeric part, or one with spaces such
                // as the ' 4' in '3, 4', makes Integer.parseInt throw NumberFormatException.
                String[] alarmTypeArr = request.filterAlarmType.split(",");
                for (int i = 0; i < alarmTypeArr.length; i++) {
                    int type = Integer.parseInt(alarmTypeArr[i]);
                    // These six types are skipped here, which matches the types left out of the
                    // tab 0 list in getAllAlarmEventList(int).
                    if (type == 19 || type == 20
                            || type == 38
                            || type == 39
                            || type == 45
                            || type == 46
                    ) {
                        continue;
                    }

                    AlarmEvent item = createAlarmEvent(type);
                    // By default an entry is checked when check_type_state_event is 2. A non-empty
                    // eventTypes list then overrides that per type, so eventTypes [2] checks type
                    // 2 and unchecks all others. eventTypes must not be null.
                    item.isCheck = request.check_type_state_event == 2;

                    if (!request.eventTypes.isEmpty()) {
                        if (request.eventTypes.contains(type)) {
                            item.isCheck = true;
                        } else {
                            item.isCheck = false;
                        }
                    }
                    list.add(item);
                }
            }
        } else if (request.tab_type == 1) {
            AlarmEvent answeredCallItem = new AlarmEvent();
            answeredCallItem.setEventType(-10);

            // A non-null ringEventStatus checks at most one of the two call entries: -10 checks
            // only answered, -11 only missed, and any other value neither. With no status, both
            // follow check_type_state_call == 2.
            if (request.ringEventStatus != null) {
                answeredCallItem.isCheck = request.ringEventStatus == -10;
            } else {
                answeredCallItem.isCheck = request.check_type_state_call == 2;
            }

            answeredCallItem.setEventName(QvBaseApp.getInstance().getString(R.string.key_answeredcall));
            list.add(answeredCallItem);

            AlarmEvent missedCallItem = new AlarmEvent();


            if (request.ringEventStatus != null) {
                missedCallItem.isCheck = request.ringEventStatus == -11;
            } else {
                missedCallItem.isCheck = request.check_type_state_call == 2;
            }
            missedCallItem.setEventType(-11);
            missedCallItem.setEventName(QvBaseApp.getInstance().getString(R.string.key_missedcall));
            list.add(missedCallItem);

        }
        return list;
    }

    /**
     * Manage source 7 selects the device-level array, and any other value selects the
     * channel-level array. Entries keep the array order and are named through AlarmHelper.
     */
    public List<AlarmEvent> getHsSupportAlarmEventList(int manageSource) {
        List<AlarmEvent> list = new ArrayList<>();
        int[] array = manageSource == 7 ? HS_SUPPORT_DEV_ABOUT_ALARM_EVENT_ARR : HS_SUPPORT_CHANNEL_ABOUT_ALARM_EVENT_ARR;
        for (int eventType : array) {
            AlarmEvent item = new AlarmEvent();
            item.setEventType(eventType);
            item.setEventName(AlarmHelper.getInstance().getAlarmEventName(QvBaseApp.getInstance(), eventType));
            list.add(item);
        }
        return list;
    }

    /**
     * Maps a device-reported event type to a server event type through a fixed table, for example
     * 0→2, 2→3, 19→23 and 50→40. Any type not listed maps to -1, including 35 to 37, 43, 46 to 49,
     * values above 50 and negatives. convertSupportServerAlarmEventList drops entries that map to
     * -1. The mapping is not monotonic, so no simple offset reproduces it.
     */
    private int convertDevAlarmTypeToServer(int eventType) {
        int serviceType;
        switch (eventType) {
            case 0:
                serviceType = 2;
                break;
            case 1:
                serviceType = 4;
                break;
            case 2:
                serviceType = 3;
                break;
            case 3:
                serviceType = 10;
                break;
            case 4:
                serviceType = 11;
                break;
            case 5:
                serviceType = 12;
                break;
            case 6:
                serviceType = 13;
                break;
            case 7:
                serviceType = 24;
                break;
            case 8:
                serviceType = 14;
                break;
            case 9:
                serviceType = 15;
                break;
            case 10:
                serviceType = 25;
                break;
            case 11:
                serviceType = 28;
                break;
            case 12:
                serviceType = 27;
                break;
            case 13:
                serviceType = 26;
                break;
            case 14:
                serviceType = 29;
                break;
            case 15:
                serviceType = 30;
                break;
            case 16:
                serviceType = 31;
                break;
            case 17:
                serviceType = 32;
                break;
            case 18:
                serviceType = 33;
                break;
            case 19:
                serviceType = 23;
                break;
            case 20:
                serviceType = 49;
                break;
            case 21:
                serviceType = 50;
                break;
            case 22:
                serviceType = 51;
                break;
            case 23:
                serviceType = 52;
                break;
            case 24:
                serviceType = 54;
                break;
            case 25:
                serviceType = 55;
                break;
            case 26:
                serviceType = 56;
                break;
            case 27:
                serviceType = 57;
                break;
            case 28:
                serviceType = 58;
                break;
            case 29:
                serviceType = 59;
                break;
            case 30:
                serviceType = 60;
                break;
            case 31:
                serviceType = 61;
                break;
            case 32:
                serviceType = 9;
                break;
            case 33:
                serviceType = 41;
                break;
            case 34:
                serviceType = 8;
                break;
            case 38:
                serviceType = 64;
                break;
            case 39:
                serviceType = 65;
                break;
            case 40:
                serviceType = 66;
                break;
            case 41:
                serviceType = 67;
                break;
            case 42:
                serviceType = 68;
                break;
            case 44:
                serviceType = 69;
                break;
            case 45:
                serviceType = 70;
                break;
            case 50:
                serviceType = 40;
                break;
            default:
                serviceType = -1;
                break;
        }
        return serviceType;
    }

    /**
     * Rewrites the push message's camera name in place, and only for cloud type 1 pushes. Event
     * 100002, and pushes whose device, cid or source is missing, are left untouched. The channel
     * number is parsed from the source as in correctAlarmInfoChannelName, but no sub-channel names
     * are used, so device 'Door' with source 'C2' gives 'Door:2'.
     */
    public void correctQvPushInfoChannelName(@NonNull QvPushInfo qvPushInfo) {
        if (qvPushInfo.getAlarmEvent() == 100002) {
            return;
        }

        Device device = DeviceManager.getDevice(qvPushInfo.getCid());
        if (device == null
                || qvPushInfo.getCid() == null
                || qvPushInfo.getSource() == null
                || TextUtils.isEmpty(qvPushInfo.getCid())
                || TextUtils.isEmpty(qvPushInfo.getSource())) {
            return;
        }

        // if qv type
        if (qvPushInfo.getCloudType() == 1) {

            if (qvPushInfo.getCid() == null
                    || qvPushInfo.getSource() == null
                    || TextUtils.isEmpty(qvPushInfo.getCid())
                    || TextUtils.isEmpty(qvPushInfo.getSource())) {
                return;
            }

            String channelNo = parseQvChannelNoBySource(qvPushInfo.getAlarmEvent(), qvPushInfo.getSource());
            // An empty channel number, for example from a source without the expected 'A' or 'C'
            // prefix, leaves the camera name unchanged.
            if (!TextUtils.isEmpty(channelNo)) {
                String channelName;
                if (AlarmHelper.getInstance().isAlarmInOrProbeEvent(qvPushInfo.getAlarmEvent())) {
                    channelName = device.getDeviceName() + " " + getAppContext().getString(R.string.taltalia_key_port) + " : " + channelNo;
                } else if ("1".equals(channelNo) && device.isSingleChannelDevice() && !device.isMultiIotForCategory()) {
                    channelName = device.getDeviceName();
                } else {
                    channelName = device.getDeviceName() + ":" + channelNo;
                }

                // Comparing first skips the setter and the log line when the name is already the
                // one built here.
                if (!channelName.equals(qvPushInfo.getCameraName())) {
                    LogUtil.i("correct channelName = " + channelName);
                    qvPushInfo.setCameraName(channelName);
                }
            }
        }
    }
}
