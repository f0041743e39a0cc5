/*
 * Contract for reading and setting a device channel's network configuration, DHCP or static
 * addressing. The Presenter and View pass the address fields as separate strings, while the Model
 * exchanges QvNetworkConfigInfo objects, so the presenter converts between the two forms. The read
 * result comes back as a list through LoadListener, and the write reports through
 * SimpleLoadListener.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

public interface DeviceSetStaticIpContract {

    interface Presenter extends IDevicePresenter {
        void getDeviceNetWorkSetting(int channleNo, String uid);

        void setDeviceNetworkSetting(int channleNo, String uid, boolean isDHCP, String ip,
                                     String subnetMask, String gateway, String dns1, String dns2);
    }


    interface Model extends IDeviceModel {
        void getDeviceNetworkSetting(int channleNo, String uid, LoadListener<List<QvNetworkConfigInfo>> listener);

        void setDeviceNetworkSetting(QvNetworkConfigInfo info, int channleNo, String uid, SimpleLoadListener listener);
    }


    interface View extends IDeviceView {
        /**
         * Carries the same fields as the presenter's setter, so the loaded settings can refill the
         * form that is later submitted.
         */
        void showNetworkSettingStatus(boolean isDHCP, String ip, String subnetMask, String gateway, String dns1, String dns2);

        void showConfigSuccess();

        void showView();

        void hideView();
    }
}
