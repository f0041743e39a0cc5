/*
 * Model for push settings, read and written per channel number.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;

public interface DevicePushConfigContract {
    interface Model extends IDeviceModel {
        /**
         * The status comes back through a LoadListener typed QvAlarmStatus.
         */
        void getPushStatus(int channelNum, LoadListener<QvAlarmStatus> listener);

        void setPushStatus(boolean status, int channelNum, SimpleLoadListener listener);
    }
}
