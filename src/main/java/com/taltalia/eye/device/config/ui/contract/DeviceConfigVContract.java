/*
 * Contract for a device configuration screen, pairing a Model, a View and a Presenter. The Model
 * fetches device audio abilities and alarm-voice support and returns them through LoadListener
 * callbacks, with overloads that take an extra int argument. The Presenter starts those queries
 * for a device uid, and the View exposes the hooks that show the matching settings entries.
 */
package com.taltalia.eye.device.config.ui.contract;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

public interface DeviceConfigVContract {

    interface Model extends IDeviceModel {
        void getDeviceAbility(String uid, LoadListener<DeviceSystemAudioResp> listener);

        void getDeviceAbility(String uid, int vistor, LoadListener<DeviceSystemAudioResp> listener);

        void getIsSupportAlarmVoiceAbility(String uid, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);

        void getIsSupportAlarmVoiceAbility(String uid, int vistor, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);
    }

    interface View extends IDeviceView {
        void showAlarmDisarm();

        void showAudioCodec();

        void controlSupportAlarmAudio(int isShow, int isAlarmVoiceSupport);
    }

    interface Presenter extends IDevicePresenter {
        /**
         * The uid is marked nullable, so implementations must handle a missing id.
         */
        void queryDeviceAbility(@Nullable String uid);

        void getIsSupportAlarmVoiceAbility(@Nullable String uid);
    }

}
