/*
 * Declares the roles for a weekly recording schedule: the presenter loads the device's full info
 * for an id and saves a schedule list for a week value. The view shows the schedule type and shows
 * or hides the time selection list.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.List;

public interface DeviceVideoProgramContract {
    interface Model extends IDeviceModel {
        /**
         * Returns the whole DeviceAllInfoResp, from which the presenter takes the schedule.
         */
        void getAllInfo(String deviceId, LoadListener<DeviceAllInfoResp> listener);

        /**
         * Saves the full list together with an int week value and reports only completion.
         */
        void setVideoProgramType(int week, List<QvDeviceVideoProgramInfo> list, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showView();

        void hideView();

        void showVideoType(int type);

        void hideTimeSelectView();

        /**
         * Receives the per-day entries that VideoProgramAdapter shows, one per weekday index.
         */
        void showTimeSelectView(List<QvDeviceVideoProgramInfo> list);
    }

    interface Presenter extends IDevicePresenter {

        void getVideoProgram(String deviceId);

        void setVideoProgramType(int week, List<QvDeviceVideoProgramInfo> list);
    }
}
