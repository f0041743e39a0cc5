/*
 * Declares the model, presenter and view roles for a screen that lists devices with alarm push
 * switches at device and channel level, each extending the shared device-list contract; the model
 * queries switch states and device lists and sends switch updates, and the presenter flips one
 * switch or reloads the list and then tells the view.
 */
package com.taltalia.eye.setting.ui.telegram.telegramAlarmSetting;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.common.BaseDeviceListContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvtelegram.entity.reponse.QvTelegramNewDeviceInfoResp;
import com.taltalia.qvtelegram.entity.request.QvUpdateDeviceAlarmTypeReq;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TelegramSelectChannelContract {
    interface Model extends BaseDeviceListContract.Model {
        /**
         * The presenter reads the result as a map whose keys it passes to DeviceManager.getDevice.
         */
        void queryAlarmSwitchStatus(String id, LoadListener<Map<String, QvTelegramNewDeviceInfoResp>> listenerV2);

        void queryAlarmSwitchStatus(Map<String, Boolean> statusMap, AlarmQueryDeviceContent content, LoadListener<Map<String, Boolean>> listenerV2);

        void updateAlarmSwitchStatus(QvUpdateDeviceAlarmTypeReq request, SimpleLoadListener simpleLoadCallback);

        /**
         * The presenter sends a one-item list for a channel toggle and a single request for a
         * whole-device toggle.
         */
        void updateAlarmSwitchStatus(List<QvUpdateDeviceAlarmTypeReq> requests, SimpleLoadListener simpleLoadCallback);

        Observable<AppComResult<List<Device>>> queryDeviceList(boolean queryFormServceReservation);
    }

    interface Presenter extends BaseDeviceListContract.Presenter {
        void updateAlarmSwitchStatus(SubChannel subChannel, String id, SimpleLoadListener simpleLoadCallback);

        void updateAlarmSwitchStatus(Device subChannel, String id, SimpleLoadListener simpleLoadCallback);

        /**
         * In the presenter only showAll is passed to the model, and id is forwarded to the alarm
         * status query once the list has loaded.
         */
        void queryDeviceList(boolean showAll, boolean queryFormServceReservation, String id, boolean isResetPwdOrSetSocialTokenSuccessed);
    }

    interface View extends BaseDeviceListContract.View {
        void showAlarmDeviceSuccessView();

        @Override
        void showQueryDeviceListSucceedView(@NonNull List<Device> result);
    }
}
