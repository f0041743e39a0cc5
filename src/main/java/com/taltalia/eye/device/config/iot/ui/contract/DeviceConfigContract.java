/*
 * Declares the roles for a device settings screen that can rename or delete the device, show its
 * name, online state and battery, and show or hide individual sections by the integer ids defined
 * here. Model calls report back through SimpleLoadListener.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceConfigContract {
	/**
	 * Ids passed as the type argument of View.showOrHideView, one per section.
	 */
	int SHOW_OR_HIDE_NAME = 0;
	int SHOW_OR_HIDE_CONTROL = 1;
	int SHOW_OR_HIDE_SHARE = 2;
	int SHOW_OR_HIDE_PUSH_SETTINGS = 3;
	int SHOW_OR_HIDE_ALARM_SETTINGS = 4;
	int SHOW_OR_HIDE_RECORD = 5;
	int SHOW_OR_HIDE_ADVANCE = 6;
	int SHOW_OR_HIDE_DETAIL = 7;
	int SHOW_OR_HIDE_DELETE = 8;
	int SHOW_OR_HIDE_BATTER = 9;
	int SHOW_OR_HIDE_NIGHT_VISION = 10;


	interface Model extends IDeviceModel {

		void deleteDevice(SimpleLoadListener listener);

		void modifyDeviceName(String deviceName, SimpleLoadListener listener);
	}

	interface View extends IDeviceView {

		void showName(String name);

		void showNameStatus(boolean online);

		void showDeleteSuccess();

		void showOrHideView(int type, boolean show);

		/**
		 * Receives the electricity level and its state as two separate ints.
		 */
		void showBatterInfo(int mElectricityLevel, int electricityState);

	}

	interface Presenter extends IDevicePresenter {

		void modifyDeviceName(String deviceName);

		void deleteDevice();

		void queryCurrentState();
	}
}
