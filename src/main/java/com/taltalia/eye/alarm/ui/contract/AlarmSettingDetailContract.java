/*
 * Contract for an alarm settings detail page of a channel or sub-device. The presenter reads and
 * toggles push state, loads the events a SubChannel supports, handles per-item and select-all
 * toggles and saves the settings. The model builds on QvDeviceInfoCheckContract.Model: push state
 * is read and written through listener callbacks, and event lists through Observables.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 报警设置详情页契约接口。
 */
public interface AlarmSettingDetailContract {
    interface View extends IView {
        void showAlarmEventListView(List<AlarmEvent> alarmEventList);

        void showAlarmPushStateView(boolean isEnabled);

        void showAllSelectAlarmTypeView(boolean isSelectAll);

        void refreshLocalData(@NonNull SubChannel subChannel);

        /**
         * Sits beside showAlarmEventListView and takes the same list type.
         */
        void initAlarmEventAdapter(List<AlarmEvent> alarmEventList);
    }

    interface Presenter extends IPresenter {
        void switchPushState(boolean isChecked);

        void queryAlarmPushState(String devId, Integer ch);

        void queryAlarmEventList(SubChannel subChannel);

        void switchAllSelectAlarmTypeState(boolean isChecked);

        void clickAlarmEventListItem(int position);

        void updateAlarmSetting(SubChannel subChannel, Integer ch);

        /**
         * The sub-device variants pick their target by puid, channel and sub-device id.
         */
        void querySubDeviceAlarmPushState(String puid,Integer ch,String puidSubId);

        void setSubDeviceAlarmPushState(String puid,Integer ch,String puidSubId);

        /**
         * The only presenter method that returns a value; it answers at once instead of through
         * the view.
         */
        boolean checkAllNone();

    }

    interface Model extends QvDeviceInfoCheckContract.Model {
        void queryAlarmPushState(String devId, Integer ch, LoadListener<QvAlarmStatus> loadListener);

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(SubChannel subChannel);

        /**
         * Takes the whole QvAlarmStatus and reports success or failure through SimpleLoadListener
         * rather than an Observable.
         */
        void setAlarmPushState(String devId, Integer ch, QvAlarmStatus alarmStatus, SimpleLoadListener resultListener);

        /**
         * Sends the SubChannel together with the event list and emits an Integer result.
         */
        Observable<Integer> setAlarmEventState(SubChannel subChannel, List<AlarmEvent> list);

        void querySubDeviceAlarmPushState(String puid, Integer ch, String puidSubId, LoadListener<QvAlarmStatus> loadListener);

        void setSubDeviceAlarmPushState(String puid, Integer ch, String puidSubId, QvAlarmStatus qvAlarmStatus, SimpleLoadListener simpleLoadListener);

    }
}
