/*
 * Contract for choosing alarm types: the presenter holds a device set through setDevice and
 * queries its supported events through the model's Observable, and the view receives a list of
 * integers.
 */
package com.taltalia.eye.alarm.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

public interface SelectAlarmTypeContract {
    interface View extends IView{
        /**
         * Receives plain Integer values rather than AlarmEvent objects.
         */
        void showList(List<Integer> checkList);
    }

    interface Presenter extends IPresenter{
        void setDevice(Device device);
        void queryAlarmEventList(Device mDevice);
    }

    interface Model extends IModel{
        Observable<QvResult<List<AlarmEvent>>> querySupportAlarmEventList(Device device);
    }
}
