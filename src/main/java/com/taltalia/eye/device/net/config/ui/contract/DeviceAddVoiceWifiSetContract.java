/*
 * Defines the voice-based Wi-Fi setup step. The Model starts and stops sound playback and reports
 * the device's online status. The Presenter toggles configuration, retries and reacts to a
 * finished voice send.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;

public interface DeviceAddVoiceWifiSetContract {
    /**
     * These run in step order from 0, with timeout at -1. The values differ from the AP contract,
     * for example waiting-online is 1 here and 3 there, so the two sets cannot be mixed.
     */
    int CONFIG_STATUS_SEND_VOICE = 0;
    int CONFIG_STATUS_WAIT_DEVICE_ONLINE = 1;
    int CONFIG_STATUS_BIND_DEVICE = 2;
    int CONFIG_STATUS_TIME_OUT = -1;

    interface Model extends IDeviceAddModel {
        void voicePlay();
        void voiceStop();
        QvDeviceOnlineStatus getDeviceState();
    }

    interface View extends IDeviceAddView{
        void showConfigStatus(boolean isStart, int status);
        void showCountdownInfo(int time);
        void showConfigSuccess(boolean isQuickSet);
        void showMainActivity(String uid);
    }

    interface Presenter extends IDeviceAddPresenter {
        void voiceConfigSwitch(boolean isStart);
        void retry();
        void sendVoiceSuccess();
    }
}
