/*
 * Declares the view, model and presenter roles for the LAN device search screen, plus the callback
 * that carries search results. Model methods return their results through listeners rather than
 * return values. The view receives result lists, check outcomes, an auth-code prompt and the
 * refresh state.
 */
package com.taltalia.qvfun.common.activity.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface DeviceSearchContract {
    interface View extends IView {
        void showView(List<DeviceLanSearchInfo> lanSearchInfoList);

        void showLanCheckSuccess(Device device);

        void showAuthCodeDialog(Device device);

        void setRefreshing(boolean isRefreshing);
    }

    interface Model extends IModel {
        void getDeviceInfo(Device device, SimpleLoadListener listener);

        /**
         * The type is passed through to the search; in DeviceSearchModel a value of 1 keeps only
         * direct-mode devices.
         */
        void searchLanDevices(int type,OnDeviceSearchListener listener);
    }

    interface Presenter extends IPresenter {
        void checkDevice(Device device);

        void getDevicesInfo(Device device);

        void getDevices();

        void setType(int type);
    }

    interface OnDeviceSearchListener {
        void onSearchResult(List<DeviceLanSearchInfo> list);
    }
}
