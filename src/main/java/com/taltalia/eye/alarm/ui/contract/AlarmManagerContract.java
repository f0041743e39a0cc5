/*
 * Contract for the multi-device alarm message list. Presenter methods take list positions, page
 * indexes, filters, record types and id lists, and call Model methods that mostly return
 * Observable<Integer> or Observable<AlarmMsgData>. Results reach the View as a status code with an
 * AlarmInfo list, or as an unread count. Record lookups for playback report through
 * LoadListener<QvSearchMedia>. Delete and read-all exist as separate general, Hs-device and
 * QV-device variants.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmInfoRequest;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;

import io.reactivex.Observable;

import java.util.List;

/**
 * 报警消息Activity契约接口，该页面为报警中心的多设备报警消息列表。
 */
public interface AlarmManagerContract {

    interface View extends IView {
        /**
         * Receives the resolved record URL and its type together with the search media and the
         * date-time it was found for.
         */
        void showQueryRecordSuccess(String url, int type, QvSearchMedia qvSearchMedia, QvDateTime qvDateTime);

        /**
         * Both list callbacks here take a status code along with the list; the device variant
         * below has the same shape.
         */
        void showAlarmMsgListView(int status, List<AlarmInfo> list);

        void showDeviceAlarmMsgListView(int status, List<AlarmInfo> list);

        void setListViewLoadMoreEnable(boolean isEnabled);

        void resetEventPageState();

        void jumpToPlaybackView(AlarmInfo alarmInfo);

        void refreshUnReadNumber();

        void resetCheckAllSelect();

        void showAlarmMsgUnRead(int status, int count);

        void jumpToPreviewView(AlarmInfo alarmInfo);
    }

    interface Presenter extends IPresenter {
        void queryAlarmMsgList(boolean isRefresh, AlarmMsgFilter filter, AlarmInfoRequest request, int recordType);

        void setReadMessage(int position, int recordType);

        /**
         * Three setReadAllMessage overloads exist: record entries with an id list and optional
         * channel, record ids with a page index, and puids with record ids.
         */
        void setReadAllMessage(int pageIndex, List<AlarmSetRecordStateReqContent.Record> checkList, List<String> idList, Integer channelId);

        void queryAlarmMsgUnread(boolean isNetWork, AlarmMsgFilter filter, AlarmInfoRequest request);

        void saveFileToLocal(String url, String fullName, String fileName, SimpleLoadListener resultListener);

        void queryAlarmMsgDeviceUnreadList(boolean isNetWork, AlarmMsgFilter filter, int recordType);

        /**
         * Same parameters as queryAlarmMsgDeviceUnreadList, including the isNetWork flag.
         */
        void queryAlarmMsgDeviceUnreadListNoNet(boolean isNetWork, AlarmMsgFilter filter, int recordType);

        void queryAlarmRecord(AlarmInfo alarmInfo);

        void deleteAlarmMsg(List<String> sourceList, List<String> recordList);

        void deleteHsDeviceAlarmMsg(List<String> recordList);

        void deleteAllAlarmMsg(AlarmListDelReqContent content);

        void readAllHsDeviceAlarmMsg(List<String> recordList);

        void deleteQvDeviceAlarmMsg(AlarmListDelReqContent content);

        void readAllQVDeviceAlarmMsg(int pageIndex, String puid, Integer channelId);

        /**
         * deleteAlarmMsg is overloaded: by a single list position, or by source and record id
         * lists.
         */
        void deleteAlarmMsg(int position);

        void setReadAllMessage(List<String> recordList, int pageIndex);

        void setReadAllMessage(List<String> puidList, List<String> recordList);
    }

    interface Model extends IModel {
        Observable<AlarmMsgData> getDeviceUnreadRecord(int ordering, int state);

        Observable<Integer> setReadMessage(AlarmInfo alarmInfo);

        Observable<Integer> readAllAlarmMsg(AlarmSetRecordStateReqContent content, List<String> recordList);

        /**
         * Same parameters as AlarmMsgListContract.Model.queryAlarmMsgData plus a trailing ordering
         * value.
         */
        Observable<AlarmMsgData> queryAlarmMsgData(int recordType, String puid, int state, int pageSize, AlarmMsgFilter filter, int ordering);

        /**
         * Both record queries report through LoadListener<QvSearchMedia> instead of an Observable;
         * only the cloud variant takes the alarm message item.
         */
        void queryCloudRecord(Device mDevice, QvAlarmMsgItem qvAlarmMsgItem, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener);

        void queryAlarmRecord(Device mDevice, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener);

        Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo);

        /**
         * readAllAlarmMsg has three overloads: request content with record ids, puids with record
         * ids, and puids with an ordering value.
         */
        Observable<Integer> readAllAlarmMsg(List<String> puids, List<String> recordList);

        Observable<Integer> deleteAlarmMsg(List<String> sourceList, List<String> recordList);

        Observable<Integer> deleteHSDeviceAlarmMsg(List<String> recordList);

        Observable<Integer> deleteAllAlarmMsg(AlarmListDelReqContent content);

        Observable<Integer> deleteQVDeviceAlarmMsg(AlarmListDelReqContent listContent);

        Observable<Integer> readAllHsDeviceAlarmMsg(List<String> recordList);

        Observable<Integer> readAllQVDeviceAlarmMsg(AlarmSetRecordStateReqContent reqContent);

        Observable<Integer> readAllAlarmMsg(List<String> pidsList, int ordering);
    }
}
