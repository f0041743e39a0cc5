/*
 * Declares the MVP roles for adding a device. The Model's calls return RxJava Observables for
 * adding a device and for online-state, bind-state, ability, server-list and reset-code queries.
 * The Presenter starts an add from a DeviceCard, and the View is told of either success or an
 * unsupported device.
 */
package com.taltalia.eye.device.add.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

public interface AddDeviceContract {

	interface Model extends IModel {
        Observable<String> addDevice(@NonNull DeviceCard device);
        Observable<Integer> queryDevOnlineState(@NonNull String deviceId);
		Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);
		Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String deviceId, boolean fitSharedReq, boolean fitAsMobMove4GNew);
		Observable<Boolean> queryServerDeviceList();
		Observable<QvResult<QvResetInfo>> getResetCode(String deviceId, String type);
	}

	interface View extends IView {

        void showAddDeviceSucceedView(@NonNull DeviceCard device);

		void showAddUnsupportedDeviceView();
	}

	interface Presenter extends IPresenter {

        void addDevice(@NonNull DeviceCard device);

		void addIpIotDevice(DeviceCard device);
    }

}
