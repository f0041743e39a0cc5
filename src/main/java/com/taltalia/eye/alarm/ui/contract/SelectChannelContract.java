/*
 * Contract for choosing channels to alarm on, built on BaseDeviceListContract's model, presenter
 * and view. The presenter loads devices, queries alarm switch states for a device list and updates
 * one device's switch. The model returns devices as an Observable of AppComResult and handles
 * switch states through listener callbacks, and the view shows the selected count, an over-limit
 * tip and a success state.
 */
package com.taltalia.eye.alarm.ui.contract;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SelectChannelContract {
    interface Model extends BaseDeviceListContract.Model{
        Observable<AppComResult<List<Device>>> queryDeviceList(boolean refresh);
        /**
         * Takes a String-to-Boolean map with the request and delivers a map of the same type
         * through the listener.
         */
        void queryAlarmSwitchStatus(Map<String,Boolean> map, AlarmQueryDeviceContent content, LoadListener<Map<String,Boolean>> loadListener);
        void updateAlarmSwitchStatus(AlarmQueryDeviceContent content, SimpleLoadListener loadListener);
    }

    interface Presenter extends BaseDeviceListContract.Presenter{
        void queryAlarmStatus(List<Device> mDeviceList);
        void queryDeviceList(boolean fromCache,boolean refresh,boolean fromLogin);
        void updateAlarmSwitchStatus(Device mDevice, SimpleLoadListener loadListener);
    }


    interface View extends BaseDeviceListContract.View{
        void showSelectChannelNumView(int number);

        void showExceedNumLimitTip(int number);

        void showAlarmDeviceSuccessView();

        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> deviceList);
    }

}
