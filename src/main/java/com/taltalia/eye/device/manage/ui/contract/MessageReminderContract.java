/*
 * Declares the MVP contract, on the mvpart base interfaces, for a device's message reminder
 * settings. The Presenter queries the alarm events a device supports and reads or sets alarm push
 * state for the device, a channel or a sub-device, then reports to the View. The Model returns the
 * event list as an RxJava Observable and does the other calls through listeners.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;

public interface MessageReminderContract {
    interface View extends IView {

        void showAlarmStateView(List<AlarmEvent> alarmEventList);

        void showAlarmDeviceSuccessView(boolean isOpen);

        /**
         * Reports whether the device supports device calls.
         */
        void isSupportDeviceCall(boolean isSupported);

    }

    interface Presenter extends IPresenter {

        void queryAlarmEventList(Device mDevice);

        void queryAlarmSwitchState(String uid);

        /**
         * channelNo is a boxed Integer, and id names the item being switched.
         */
        void setAlarmPushState(String cid, Integer channelNo, boolean isOpen, int id);

        /**
         * The sub-device form adds subCid to the main cid and channel number.
         */
        void setSubDeviceAlarmPushState(String mCid, Integer mChannelNo, String subCid, boolean isOpen, int id);

        void getAlarmPushState(String cid, Integer channelNo);

        void getSubDeviceAlarmPushState(String mCid, Integer mChannelNo, String subCid);

        void updateAlarmSwitchStatus(Device mDevice, boolean isOpen, int itemId);

        void querySupportEventList(Device mDevice);

        /**
         * These two checks return their answer directly instead of through the View.
         */
        boolean checkMessageState();

        boolean checkCallState();
    }

    interface Model extends IModel {

        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device mDevice);

        /**
         * Push state comes back as a QvAlarmStatus through the listener.
         */
        void queryAlarmPushState(String cid, Integer channelNo, LoadListener<QvAlarmStatus> listener);

        /**
         * Takes a whole QvAlarmStatus, while the matching Presenter method takes only a boolean
         * and an id.
         */
        void setAlarmPushState(String cid, Integer channelNo, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

        void setSubDeviceAlarmPushState(String cid, Integer channelNo, String subCid, QvAlarmStatus alarmStatus, SimpleLoadListener listener);

        /**
         * Reads the same status type as queryAlarmPushState, but is keyed by
         * AlarmQueryDeviceContent instead of cid and channel.
         */
        void queryAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, LoadListener<QvAlarmStatus> listener);

        void querySubDeviceAlarmPushState(String cid, Integer channelNo, String subCid, LoadListener<QvAlarmStatus> listener);

        void updateAlarmSwitchStatus(AlarmQueryDeviceContent alarmQueryDeviceContent, SimpleLoadListener simpleLoadListener);
    }
}
