/*
 * Declares the roles for changing a device's Wi-Fi network: the model loads device info, lists
 * nearby networks and sets the SSID, password and network mode. The view shows the current
 * connection, the list, a refresh indicator and a success message.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public interface DeviceConfigWifiContract {
	interface Model extends IDeviceModel {


		void getAllInfo(SimpleLoadListener listener);

		/**
		 * Unlike the other model calls, this one returns data, the network list, through a typed
		 * LoadListener.
		 */
		void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener);

		void setWifi(String ssid, String password, SimpleLoadListener listener);

		void setNetWorkMode(SimpleLoadListener listener);

	}

	interface View extends IDeviceView {


		/**
		 * isOnline is a boxed Boolean, so a caller may pass null when the state is unknown.
		 */
		void showCurrentStatus(String ssid, int rssi, Boolean isOnline);

		void showRefresh(boolean visibility);

		void showWifiList(List<QvDeviceWifiInfo> deviceWifiList);

		void showSetWifiSuccess();

	}

	interface Presenter extends IDevicePresenter {

		void getWifiList();

		/**
		 * The key is passed on as the model's password argument.
		 */
		void setWifi(String ssid, String key);

		void setNetWorkMode();
	}
}
