/*
 * Contract for the alarm filter type screen. The presenter asks for the events a device or a
 * numbered channel supports, or for alarm switch states. The model returns event lists as
 * Observables of QvResult or through a LoadListener callback, and the view receives the resulting
 * AlarmEvent list through showAlarmTypeView.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;

/**
 * 报警过滤类型契约接口。
 */
public interface AlarmFilterTypeContract {

    interface  View extends IView{
        void showAlarmTypeView(List<AlarmEvent> list);
    }

    interface  Presenter extends IPresenter{
        void querySupportEventList(Device device);
        void queryAlarmSwitchState(String puid);
        void queryHsAlarmEventList(int channel);
        void queryAlarmEventList(Device mDevice);
    }

    interface  Model extends IModel{
        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device);
        Observable<QvResult<List<AlarmEvent>>> queryHsSupportAlarmEventList(int channel);
        /**
         * Unlike the two event-list queries, this call returns nothing and delivers its result
         * through the listener.
         */
        void queryAlarmSwitchStatus(AlarmQueryDeviceContent content,LoadListener<List<AlarmEvent>> listener);
    }
}
