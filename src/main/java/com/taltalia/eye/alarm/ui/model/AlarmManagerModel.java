/*
 * Data layer for the alarm message screens: it reads, filters and merges alarm lists, unread
 * summaries and playback media, and passes read and delete requests on to QvAlarmCoreApi. Alarm
 * lists come from two sources: HS, through the compat manager, paged by skip and limit, and QV,
 * through QvOpenSDK, paged by maxId and page number. queryAlarmMsgData picks one source or zips
 * both into one AlarmMsgData. Callback-based SDK calls are wrapped in Observable.create and
 * subscribed on the io scheduler. The list queries report failures as empty data rather than
 * errors, so a zipped pair still completes.
 */
package com.taltalia.eye.alarm.ui.model;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.cloud.openapi.QvCloudStorageSDK;
import com.taltalia.cloud.storage.QvCSHelper;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.alarm.ui.contract.AlarmManagerContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.LocalReadAlarmHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ListUtils;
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
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AlarmManagerModel extends BaseModel implements AlarmManagerContract.Model {

    @Override
    public Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo) {
        // Deletes a single record; the overload at 176 takes separate HS and QV id lists instead.
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(alarmInfo);
    }

    /**
     * First of three readAllAlarmMsg overloads, each passed to a different setAlarmAllRecordRead
     * overload; this one takes HS and QV message ids as separate lists.
     */
    @Override
    public Observable<Integer> readAllAlarmMsg(List<String> hsAlarmMsgIds, List<String> qvAlarmMsgIds) {
        return QvAlarmCoreApi.getInstance().setAlarmAllRecordRead(hsAlarmMsgIds, qvAlarmMsgIds);
    }

    @Override
    public Observable<Integer> deleteAlarmMsg(List<String> hsAlarmMsgIds, List<String> qvAlarmMsgIds) {
        return QvAlarmCoreApi.getInstance().deleteAlarmRecord(hsAlarmMsgIds, qvAlarmMsgIds);
    }

    /**
     * Marks QV ids only, with msgState passed through unchanged.
     */
    @Override
    public Observable<Integer> readAllAlarmMsg(List<String> qvAlarmMsgIds, int msgState) {
        return QvAlarmCoreApi.getInstance().setAlarmAllRecordRead(qvAlarmMsgIds, msgState);
    }

    @Override
    public Observable<Integer> readAllAlarmMsg(AlarmSetRecordStateReqContent reqContent, List<String> ids) {
        return QvAlarmCoreApi.getInstance().setAlarmAllRecordRead(reqContent, ids);
    }

    /**
     * 查询HS报警列表
     */
    private Observable<AlarmMsgData> queryHsAlarmList(final int skip, final int limit, final AlarmMsgFilter filter) {
        // skip is an item offset, and queryAlarmMsgData passes its hsPageNo argument straight
        // through as this offset. A non-zero code still emits an empty list and completes, so the
        // zip in queryAlarmMsgData never fails on the HS side.
        return Observable.create((ObservableEmitter<AlarmMsgData> emitter) ->
                SDKVariates.getCompatManager().getAlarmList(skip, limit,
                        filter.getDeviceId() , filter.getChannelNo(), filter.getEventType(),
                        filter.getBeginTime() , filter.getEndTime() , ret -> {
                            LogUtil.i("queryHsAlarmList ret = " + ret.getCode());
                            List<AlarmInfo> alarmInfoList = new ArrayList<>();
                            if (ret.getCode() == 0){
                                if (ret.getResult() != null && ret.getResult().getList() != null ){
                                    List<QvAlarmMsgItem> msgList = ret.getResult().getList();
                                    LogUtil.i("alarm msg list size = " + msgList.size());
                                    for (QvAlarmMsgItem alarmMsg : msgList){
                                        if (alarmMsg == null){
                                            continue;
                                        }
                                        // Messages for devices not in DeviceManager's list are
                                        // dropped.
                                        if (!DeviceManager.isContainsDevice(alarmMsg.getDevId())) {
                                            continue;
                                        }
                                        AlarmInfo alarmInfo = new AlarmInfo(alarmMsg);
                                        QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                        // Read state comes from the local read store, keyed by
                                        // alarm id, not from the server reply, and it overwrites
                                        // the state on AlarmInfo.
                                        int localRead = LocalReadAlarmHelper.getInstance().isRead(alarmMsg.getAlarmId())? 1 : 0;
                                        alarmInfo.setMsgState(localRead);
                                        // msgstate 0 asks for unread messages only. Locally read
                                        // ones are removed after the server has already paged
                                        // them, so a page may hold fewer than limit items.
                                        if (filter.getMsgstate() != null && filter.getMsgstate() == 0 && localRead == 1){
                                            continue;
                                        }
                                        alarmInfoList.add(alarmInfo);
                                    }
                                }else {
                                    LogUtil.i("alarm msg list is null");
                                }
                            }
                            // HS data has no maxId, so an empty string is used.
                            emitter.onNext(new AlarmMsgData("", alarmInfoList));
                            emitter.onComplete();
                        })).subscribeOn(Schedulers.io());
    }

    /**
     * 查询QV报警列表
     */
    private Observable<AlarmMsgData> queryQvAlarmList(final String maxId, final int pageNo, final int lineNum,
                                                      final AlarmMsgFilter filter, final int eventMode) {
        // The request is built here at call time, outside Observable.create, so every subscription
        // sends the same reqContent. Event types must be non-null and are sent as decimal strings.
        List<Integer> eventType = filter.getEventType();
        ArrayList<String> eventTypeList = new ArrayList<>(eventType.size());
        for (Integer et: eventType) {
            eventTypeList.add(String.valueOf(et));
        }

        String devId = filter.getDeviceId();
        List<String> devIdList = new ArrayList<>();
        // An explicit device id wins, and the QV id list is used only when no id is set. When both
        // are empty, the list holds the single empty or null devId.
        if (TextUtils.isEmpty(devId) && !filter.getQvDevIdList().isEmpty()) {
            devIdList.addAll(filter.getQvDevIdList());
        } else {
            devIdList.add(devId);
        }

        AlarmListQueryReqContent reqContent = new AlarmListQueryReqContent();
        reqContent.setMaxId(maxId);
        reqContent.setPageNum(pageNo);
        reqContent.setPageLineNum(lineNum);
        // seq goes out with the request and is copied back from the reply at 314, so a result can
        // be matched to the filter that asked for it.
        reqContent.seq = filter.seq;

        AlarmListFilter.Device device = new AlarmListFilter.Device(devIdList);
        AlarmListFilter.Event event = new AlarmListFilter.Event(eventTypeList);
        AlarmListFilter.Period period;
        // A time range is sent only when both ends are set; with just one end set, the no-argument
        // Period is used.
        if (!TextUtils.isEmpty(filter.getBeginTime()) && !TextUtils.isEmpty(filter.getEndTime())){
            period = new AlarmListFilter.Period(filter.getBeginTime(), filter.getEndTime());
        } else {
            period = new AlarmListFilter.Period();
        }
        AlarmListFilter filterData = new AlarmListFilter(device, event, period, filter.getMsgstate());
        // 设置报警事件模式
        filterData.setEventmode(eventMode);
        filterData.setChno(new AlarmListFilter.Chno(filter.getChannelNoList()));

        // 设置状态， 报警应答状态
        if (filter.getStatus() != null && !filter.getStatus().isEmpty()) {
            filterData.setMsgstates(new AlarmListFilter.Msgstates(filter.getStatus()));
        }
        if (filter.getAnswered() != null) {
            filterData.setAnswered(filter.getAnswered());
        }

        reqContent.setAlarmListFilter(filterData);
        return Observable.create((ObservableEmitter<AlarmMsgData> emitter) ->
                QvOpenSDK.getInstance().getAlarmList(reqContent, result -> {
                            if (result.retSuccess()) {
                                QvAlarmMsg alarmMsg = result.getResult();
                                List<QvAlarmMsgItem> msgList = alarmMsg.getList();
                                int size = msgList != null ? msgList.size() : 0;
                                List<AlarmInfo> alarmInfoList = new ArrayList<>(size);
                                // A maxId of "0" means no data. Any items in the list are ignored,
                                // and the data carries maxId "0" with an empty list.
                                if (msgList != null && !"0".equals(alarmMsg.getMaxId())) {
                                    for (QvAlarmMsgItem alarmMsgItem : msgList) {
                                        if (null == alarmMsgItem) {
                                            continue;
                                        }
                                        AlarmInfo alarmInfo = new AlarmInfo(alarmMsgItem);
                                        alarmInfo.setAnswered(alarmMsgItem.getAnswered());
                                        Device device1 = DeviceManager.getDevice(alarmInfo.getDevId());
                                        // itemType marks the row kind: 2 for event mode 0 and 4
                                        // for any other mode. The unread-summary rows built below
                                        // use 3.
                                        if (eventMode == 0) {
                                            alarmInfo.itemType = 2;
                                        } else {
                                            alarmInfo.itemType = 4;
                                        }

                                        // Devices where isFishDevice is true show the device name
                                        // as the channel name; other rows get their channel name
                                        // corrected by QvAlarmCoreApi.
                                        if (device1!=null && device1.isFishDevice()) {
                                            alarmInfo.setChName(device1.getDeviceName());
                                        } else {
                                            QvAlarmCoreApi.getInstance().correctAlarmInfoChannelName(alarmInfo);
                                        }
                                        alarmInfoList.add(alarmInfo);

                                    }
                                } else {
                                    LogUtil.i("alarm msg list is null");
                                }

                                AlarmMsgData data = new AlarmMsgData(alarmMsg.getMaxId(), alarmInfoList);
                                data.setUnreadmax(alarmMsg.getUnreadmax());
                                data.setUnreadCnt(alarmMsg.getUnreadCnt());
                                data.setFilterevent(alarmMsg.getFilterevent());
                                data.seq = alarmMsg.seq;
                                data.eventMode = alarmMsg.getEventMode();
                                emitter.onNext(data);
                                emitter.onComplete();
                            } else {
                                LogUtil.d("alarm", "==alarm_search_result_code==" + result.getCode());
                                // A failure is logged and emitted as maxId "0" with an empty
                                // mutable list, the same shape as no data, so the zip still
                                // completes.
                                emitter.onNext(new AlarmMsgData("0", new ArrayList<>()));
                                emitter.onComplete();
                            }
                        }
                )
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> deleteAllAlarmMsg(AlarmListDelReqContent content) {
        return QvAlarmCoreApi.getInstance().deleteAllAlarmRecord(content);
    }

    @Override
    public Observable<Integer> deleteHSDeviceAlarmMsg(List<String> mAlarmHsMsgId) {
        return QvAlarmCoreApi.getInstance().deleteHsAlarmRecord(mAlarmHsMsgId);
    }

    @Override
    public Observable<Integer> deleteQVDeviceAlarmMsg(AlarmListDelReqContent content) {
        return QvAlarmCoreApi.getInstance().deleteAllQvAlarmRecord(content);
    }

    @Override
    public Observable<AlarmMsgData> getDeviceUnreadRecord(int businessType, int eventMode) {
        // Builds one summary row per device. Items whose device is unknown are skipped and add
        // nothing to the totals. A failure ends the stream with onError, unlike the list queries.
        return Observable.create((ObservableEmitter<AlarmMsgData> emitter) ->
                QvOpenSDK.getInstance().getDeviceUnreadRecord(businessType, eventMode, result -> {
                    if (result.retSuccess()) {
                        List<QvAlarmMsgItem> msgList = result.getResult().getList();
                        int resultUnReadCnt = 0;
                        int resultUnReadMax = 0;
                        int size = msgList != null ? msgList.size() : 0;
                        List<AlarmInfo> alarmInfoList = new ArrayList<>(size);
                        AlarmMsgData data = new AlarmMsgData(result.getResult().getMaxId(), alarmInfoList);
                        if (msgList != null && !"0".equals(result.getResult().getMaxId())) {
                            for (QvAlarmMsgItem alarmMsgItem : msgList) {
                                if (null == alarmMsgItem) {
                                    continue;
                                }
                                AlarmInfo alarmInfo = new AlarmInfo(alarmMsgItem);
                                Device device = DeviceManager.getDevice(alarmInfo.getDevId());
                                alarmInfo.itemType = 3;
                                if (device != null) {
                                    alarmInfo.device = device;
                                } else {
                                    continue;
                                }
                                if (device.isFishDevice()) {
                                    alarmInfo.setChName(device.getDeviceName());
                                }
                                alarmInfo.setUnreadcnt(alarmMsgItem.getUnreadcnt());
                                alarmInfo.setUnreadMax(alarmMsgItem.getUnreadMax());
                                resultUnReadCnt += alarmMsgItem.getUnreadcnt();
                                resultUnReadMax += alarmMsgItem.getUnreadMax();
                                alarmInfoList.add(alarmInfo);
                            }
                        } else {
                            LogUtil.i("alarm msg list is null");
                        }
                        // Per-device unreadMax values are summed only to check for any. unreadmax
                        // becomes 1 when at least one is positive, e.g. 0 and 2 give 1, while
                        // counts add up, e.g. 3 and 4 give 7.
                        if (resultUnReadMax > 0) {
                            data.setUnreadmax(1);
                        }
                        data.setUnreadCnt(resultUnReadCnt);
                        emitter.onNext(data);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, result.getCode());
                    }
                })
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AlarmMsgData> queryAlarmMsgData(int sourceType, String maxId, int qvPageNo, int hsPageNo,
                                                               final AlarmMsgFilter filter, final int eventMode) {
        // Without login, or with no devices left after dropping those where isIpAdd is true, an
        // empty result with maxId "0" is returned and no request is sent.
        if (!AppVariate.isLoginSuccess()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }

        List<Device> deviceList = ListUtils.filter(DeviceManager.getDeviceList(),
                device -> !device.isIpAdd());
        if (deviceList.isEmpty()) {
            return Observable.just(new AlarmMsgData("0", Collections.emptyList()));
        }

        // 0: QV + HS, 1: QV, 2: HS
        switch (sourceType) {
            // A single source fetches 30 items; the combined case fetches 15 from each.
            case 2: {
                return queryHsAlarmList(hsPageNo, 30, filter);
            }
            case 1: {
                return queryQvAlarmList(maxId, qvPageNo, 30, filter, eventMode);
            }
            case 0: {
                // zip waits for one value from each side. HS items are appended after QV items in
                // the QV list, which is always a fresh ArrayList. The merged data keeps QV's
                // maxId, seq and unread counts.
                return Observable.zip(queryQvAlarmList(maxId, qvPageNo, 15, filter, eventMode),
                        queryHsAlarmList(hsPageNo, 15, filter),
                        new BiFunction<AlarmMsgData, AlarmMsgData, AlarmMsgData>() {
                            @Override
                            public AlarmMsgData apply(AlarmMsgData qvData, AlarmMsgData hsData) throws Exception {
                                qvData.getAlarmInfoList().addAll(hsData.getAlarmInfoList());
                                return qvData;
                            }
                        }).subscribeOn(Schedulers.io());
            }
            default: {
                break;
            }
        }
        // Any sourceType other than 0, 1 or 2 returns null, so callers must pass one of those.
        return null;
    }

    @Override
    public void queryAlarmRecord(Device device, QvSearchParam qvSearchParam,
                                                    LoadListener<QvSearchMedia> listener) {
        LogUtil.i("getRecordList: " + qvSearchParam.toString());
        // A failed result goes to the listener unchanged.
        QvDeviceSDK.getInstance().getRecord(device.getCid(), qvSearchParam, result -> {
            if (result.retSuccess()) {
                List<QvMediaFile> video = result.getResult().getFileList();
                boolean hasVideo = false;
                boolean hasPicture = false;
                // media type 1: video, 2: picture
                for (QvMediaFile file : video) {
                    short mediaType = file.getMediaType();
                    switch (mediaType) {
                        case 1:
                            hasVideo = true;
                            break;
                        case 2:
                            hasPicture = true;
                            break;
                    }
                }
                LogUtil.i("alarm file have video: " + hasVideo + " ,have picture: " + hasPicture);
                // When both videos and pictures are present, the pictures are removed through the
                // iterator before the result is passed on. A result holding only pictures keeps
                // them, and other media types are never removed.
                if (hasPicture && hasVideo) {
                    LogUtil.i("remove picture");
                    Iterator<QvMediaFile> it = video.iterator();
                    while (it.hasNext()) {
                        QvMediaFile file = it.next();
                        if (file.getMediaType() == 2) {
                            it.remove();
                        }
                    }
                }
            }

            listener.onResult(result);
        });
    }

    @Override
    public void queryCloudRecord(Device device, final QvAlarmMsgItem alarmMsgItem,
                                                    QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        // An empty resource URL is answered at once, on the calling thread, with a success holding
        // the device's cid and an empty file list.
        if (TextUtils.isEmpty(alarmMsgItem.getResUrl())) {
            QvSearchMedia emptyMedia = new QvSearchMedia();
            emptyMedia.setUid(device.getCid());
            emptyMedia.setFileList(Collections.emptyList());
            listener.onResult(new QvResult<>(emptyMedia));
            return;
        }
        // The cloud resource id is derived from the alarm's resUrl and looked up under the alarm's
        // devId, while the returned media is tagged with device.getCid().
        QvCloudStorageSDK.getInstance().getFileResFormId(alarmMsgItem.getDevId(), Collections.singletonList(QvCSHelper.getInstance().getCloudResId(alarmMsgItem.getResUrl())), result -> {
            if (result.retSuccess()) {
                QvSearchMedia searchMedia = new QvSearchMedia();
                searchMedia.setUid(device.getCid());
                searchMedia.setFileList(result.getResult());
                listener.onResult(new QvResult<>(searchMedia));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    @Override
    public Observable<Integer> readAllHsDeviceAlarmMsg(List<String> mAlarmHsMsgId) {
        // HS read marks are sent as a list of ids; the QV read-all at 498 takes request content
        // instead.
        return QvAlarmCoreApi.getInstance().setHsAlarmRecordRead(mAlarmHsMsgId);
    }

    @Override
    public Observable<Integer> readAllQVDeviceAlarmMsg(AlarmSetRecordStateReqContent content) {
        return QvAlarmCoreApi.getInstance().readAllQVDeviceAlarmMsg(content);
    }

    @Override
    public Observable<Integer> setReadMessage(AlarmInfo mAlarmInfo) {
        return QvAlarmCoreApi.getInstance().setAlarmRecordRead(mAlarmInfo);
    }
}
