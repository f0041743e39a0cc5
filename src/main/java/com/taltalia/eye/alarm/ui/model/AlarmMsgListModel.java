/*
 * Fetches alarm messages and their recordings for the alarm list screen, and passes read and
 * delete actions on to QvAlarmCoreApi. Messages come from two sources. The QvOpenSDK list is paged
 * by a max id and a page index, and the compat manager's list is paged by a start index. Each
 * source is wrapped in a cold Observable on the io scheduler that emits one AlarmMsgData and
 * completes, and queryAlarmMsgData picks one source or zips both. Recording lookups report through
 * a LoadListener callback instead, using the device SDK for alarm records or cloud storage for an
 * item's resource URL.
 */
package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.storage.QvCSHelper;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmMsgListContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AlarmMsgListModel extends BaseModel implements AlarmMsgListContract.Model {
    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(int sourceType, String qvLastMaxId, int qvPageIndex, int oldServerIndex, AlarmMsgFilter alarmMsgFilter) {
        // Without a login no request is made, and the caller gets one empty page whose max id is
        // "0".
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }

        // sourceType 0 merges both sources, 1 reads only the Qv list and 2 only the Hs list. In
        // merged mode each side is asked for 15 items, so one page holds at most 30, the same as a
        // single-source page.
        switch (sourceType) {
            case 0:
                // Each source emits once, so zip pairs the two pages into one. Hs items are
                // appended after the Qv items, and the Qv page's max id is kept for the next
                // request. An error from the Qv side fails the whole merged page.
                return Observable.zip(queryQvAlarmList(qvLastMaxId, qvPageIndex, 15, alarmMsgFilter),
                        queryHsAlarmList(oldServerIndex, 15, alarmMsgFilter),
                        (qvAlarmInfoList, oldAlarmInfoList) -> {
                            qvAlarmInfoList.getAlarmInfoList().addAll(oldAlarmInfoList.getAlarmInfoList());
                            return qvAlarmInfoList;
                        }).subscribeOn(Schedulers.io());
            case 1:
                return queryQvAlarmList(qvLastMaxId, qvPageIndex, 30, alarmMsgFilter);
            case 2:
                return queryHsAlarmList(oldServerIndex, 30, alarmMsgFilter);
        }
        return null;
    }

    @Override
    public void queryAlarmRecord(Device device, QvSearchParam param, LoadListener<QvSearchMedia> loadListener) {
        LogUtil.i("getRecordList: " + param.toString());
        // A file of media type 1 marks a video and type 2 a picture. The listener also receives a
        // failed result, unchanged.
        QvDeviceSDK.getInstance().getAlarmRecord(device.getCid(), param, result -> {
            if (result.retSuccess()) {
                List<QvMediaFile> fileList = result.getResult().getFileList();
                boolean alarmHaveVideo = false;
                boolean alarmHavePicture = false;
                for (QvMediaFile qvMediaFile : fileList) {
                    switch (qvMediaFile.getMediaType()) {
                        case 1:
                            alarmHaveVideo = true;
                            break;
                        case 2:
                            alarmHavePicture = true;
                            break;
                    }
                }
                LogUtil.i("alarm file have video: " + alarmHaveVideo + " ,have picture: " + alarmHavePicture);
                // Pictures are dropped only when a video is also present, e.g. [video, picture,
                // picture] becomes [video]. A list with only pictures is passed on untouched.
                if (alarmHavePicture && alarmHaveVideo) {
                    LogUtil.i("remove picture");
                    // Removal goes through the iterator so the list can change while it is walked
                    // without a ConcurrentModificationException.
                    Iterator<QvMediaFile> iterator = fileList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getMediaType() == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
            loadListener.onResult(result);
        });
    }

    @Override
    public void queryCloudRecord(Device device, QvAlarmMsgItem item, QvSearchParam param, LoadListener<QvSearchMedia> loadListener) {
        // With no resource URL there is no id to look up, so a successful result with an empty
        // file list is returned at once and no request is made.
        if (TextUtils.isEmpty(item.getResUrl())) {
            QvSearchMedia qvSearchMedia = new QvSearchMedia();
            qvSearchMedia.setUid(device.getCid());
            qvSearchMedia.setFileList(Collections.emptyList());
            loadListener.onResult(new QvResult<>(qvSearchMedia));
            return;
        }

        // The resource URL is turned into a cloud resource id, and one file is requested for the
        // item's device id. The returned media is labelled with the given device's cid.
        QvCloudStorageSDK.getInstance().getFileResFormId(item.getDevId(), Collections.singletonList(QvCSHelper.getInstance().getCloudResId(item.getResUrl())),
                result -> {
                    if (result.retSuccess()) {
                        QvSearchMedia qvSearchMedia = new QvSearchMedia();
                        qvSearchMedia.setUid(device.getCid());
                        qvSearchMedia.setFileList(result.getResult());
                        loadListener.onResult(new QvResult<>(qvSearchMedia));
                    } else {
                        // On failure only the error code is passed on, with no media.
                        loadListener.onResult(new QvResult<>(result.getCode()));
                    }
                });
    }

    /**
     * Read state and deletion are handed unchanged to QvAlarmCoreApi, and the returned Observable
     * carries its Integer result.
     */
    @Override
    public Observable<Integer> setReadMessage(final AlarmInfo msg) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(msg);
    }

    @Override
    public Observable<Integer> deleteAlarmMsg(AlarmInfo msg) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(msg);
    }

    @Override
    public Observable<Integer> deleteAllAlarmMsg() {
        return QvAlarmCoreApi.getInstance().deleteAllAlarmRecord();
    }

    /**
     * Pages the Hs alarm list by start index and page size, using the filter's device, channel,
     * event types and time range.
     */
    private Observable<AlarmMsgData> queryHsAlarmList(int serverIndex, int pageSize, AlarmMsgFilter filter) {
        return Observable.<AlarmMsgData>create(emitter -> {
            int start = serverIndex;
            int pageCount = pageSize;
            SDKVariates.getCompatManager().getAlarmList(start, pageCount, filter.getDeviceId(), filter.getChannelNo(), filter.getEventType(), filter.getBeginTime(), filter.getEndTime(),
                    result -> {
                        LogUtil.i("queryHsAlarmList ret = " + result.getCode());
                        QvAlarmMsg msg = null;
                        List<AlarmInfo> infoList = new ArrayList<>();
                        // A nonzero code still yields a page, just an empty one, so the callback
                        // emits an empty list rather than an error.
                        if (result.getCode() == 0) {
                            msg = result.getResult();
                            if (msg != null && result.getResult().getList() != null) {
                                List<QvAlarmMsgItem> list = result.getResult().getList();
                                LogUtil.i("alarm msg list size = " + list.size());
                                for (QvAlarmMsgItem alarmMsgItem : list) {
                                    // Null items are skipped, and so are alarms from devices that
                                    // DeviceManager does not contain.
                                    if (alarmMsgItem == null || !DeviceManager.isContainsDevice(alarmMsgItem.getDevId())) {
                                        continue;
                                    }
                                    AlarmInfo alarmInfo = new AlarmInfo(alarmMsgItem);
                                    QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                    // Read state comes from the locally stored read ids: 1 when
                                    // the alarm id is marked read, otherwise 0.
                                    alarmInfo.setMsgState(LocalReadAlarmHelper.getInstance().isRead(alarmMsgItem.getAlarmId()) ? 1 : 0);
                                    infoList.add(alarmInfo);
                                }
                            } else {
                                LogUtil.i("alarm msg list is null");
                            }
                        }
                        // This source is paged by start index, so its page carries an empty max
                        // id.
                        emitter.onNext(new AlarmMsgData("", infoList));
                        emitter.onComplete();
                    });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Pages the Qv alarm list, where maxId and qvPageIndex locate the page. The filter's event
     * types are sent as strings, e.g. [1, 5] becomes ["1", "5"].
     */
    private Observable<AlarmMsgData> queryQvAlarmList(String maxId, int qvPageIndex, int pageSize, AlarmMsgFilter filter) {
        List<String> eventList = new ArrayList<>(filter.getEventType().size());
        for (Integer eventType : filter.getEventType()) {
            eventList.add(String.valueOf(eventType));
        }

        String deviceId = filter.getDeviceId();
        // An empty device id in the filter is sent as null instead of a one-element list.
        List<String> deviceIdList = TextUtils.isEmpty(deviceId) ? null : Collections.singletonList(deviceId);

        return Observable.<AlarmMsgData>create(emitter -> QvOpenSDK.getInstance().getAlarmList(maxId, qvPageIndex, pageSize, deviceIdList, eventList, filter.getBeginTime(), filter.getEndTime(), result -> {
            if (result.retSuccess()) {
                List<QvAlarmMsgItem> list = result.getResult().getList();
                int size = list != null ? list.size() : 0;
                List<AlarmInfo> infoList = new ArrayList<>(size);
                // A returned max id of "0" is treated like a missing list: no items are converted,
                // yet that max id is still emitted with the empty page.
                if (list != null && !"0".equals(result.getResult().getMaxId())) {
                    for (QvAlarmMsgItem alarmMsgItem : list) {
                        if (alarmMsgItem == null) {
                            continue;
                        }
                        AlarmInfo alarmInfo = new AlarmInfo(alarmMsgItem);
                        Device device = DeviceManager.getDevice(alarmInfo.getDevId());
                        // Devices whose isFishDevice is true show the device name as the channel
                        // name. Every other alarm has its channel name corrected by
                        // QvAlarmCoreApi.
                        if (device != null && device.isFishDevice()) {
                            alarmInfo.setChName(device.getDeviceName());
                        } else {
                            QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                        }
                        infoList.add(alarmInfo);
                    }
                } else {
                    LogUtil.i("alarm msg list is null");
                }
                emitter.onNext(new AlarmMsgData(result.getResult().getMaxId(), infoList));
                emitter.onComplete();
            } else {
                // Unlike the Hs source, a failed request ends this Observable with an error
                // carrying the result code.
                EmitterUtils.onError(emitter, result.getCode());
            }
        })).subscribeOn(Schedulers.io());
    }

}
