/*
 * Contract for restoring a device's configuration groups to factory defaults. The Presenter takes
 * a plain list of type keys, while the Model expects a
 * SetSystemConfigDefaultContent.System.Config, so the presenter builds that object. The View's
 * showDelayTime and dissableDelayTime start and cancel a fallback timer around the request.
 */
package com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;

import java.util.List;

public interface DeviceFactoryResetContract {
    interface View extends IDeviceView {
        void showList(List<String> typeList);

        void showConfigSuccess();
        /**
         * Starts a timer that treats the reset as done if no reply arrives; dissableDelayTime
         * cancels it.
         */
        void showDelayTime();

        void dissableDelayTime();
    }

    interface Model extends IDeviceModel {
        void setSystemConfigDefault(String uid, SetSystemConfigDefaultContent.System.Config content, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void setDevice(Device device);
        void setSystemConfigDefault(String uid, List<String> typeList);
    }
}
