/*
 * Contract for the single-device alarm message list. The presenter loads pages under a filter,
 * marks read or deletes by list position, deletes all messages and looks up an alarm's record. The
 * model mirrors these with Observables and LoadListener callbacks, and the view receives lists, a
 * detail dialog and navigation calls to playback, preview or the filter screen.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.entity.AlarmMsgData;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import io.reactivex.Observable;

import java.util.List;

/**
 * 报警消息Activity契约接口，该页面为报警中心的单设备报警消息列表。
 */
public interface AlarmMsgListContract {

    interface View extends IView {
        /**
         * Unlike the multi-device contract's callback, this one carries no QvDateTime.
         */
        void showQueryRecordSuccess(String url, int type, QvSearchMedia qvSearchMedia);

        void showAlarmMsgListView(int status, List<AlarmInfo> list);

        void setListViewLoadMoreEnable(boolean isEnabled);

        /**
         * Sits beside showAlarmMsgListView but takes the list without a status code.
         */
        void setAlarmMsgList(List<AlarmInfo> list);

        void jumpToPlaybackView(AlarmInfo alarmInfo);

        void jumpToSelectAlarmMsgFilterView();

        /**
         * Receives the device puid together with the item to show.
         */
        void showAlarmMsgDetailDialog(String puid,AlarmInfo alarmInfo);

        void jumpToPreviewView(AlarmInfo alarmInfo);
    }

    interface Presenter extends IPresenter {
        void queryAlarmMsgList(boolean isRefresh,AlarmMsgFilter filter );

        void setReadMessage(int position);

        void queryAlarmRecord(AlarmInfo alarmInfo);

        void deleteAlarmMsg(int position);

        void deleteAllAlarmMsg();
    }

    interface Model extends IModel {
        /**
         * Same parameters as AlarmManagerContract.Model.queryAlarmMsgData, minus its trailing
         * ordering value.
         */
        Observable<AlarmMsgData> queryAlarmMsgData(int recordType, String puid, int state, int pageSize, AlarmMsgFilter filter);

        Observable<Integer> setReadMessage(AlarmInfo alarmInfo);

        Observable<Integer> deleteAlarmMsg(AlarmInfo alarmInfo);

        void queryCloudRecord(Device mDevice, QvAlarmMsgItem qvAlarmMsgItem, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener);

        void queryAlarmRecord(Device mDevice, QvSearchParam qvSearchParam, LoadListener<QvSearchMedia> listener);

        /**
         * The only model call that takes no arguments.
         */
        Observable<Integer>  deleteAllAlarmMsg();
    }
}
