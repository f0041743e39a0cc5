package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * MVP contract for the advanced settings screen (password, Wi-Fi, talk mode, time sync).
 */
public interface DeviceAdvanceConfigContract {

	interface Model extends IDeviceModel {
		void timeSync(SimpleLoadListener listener);

		/**
		 * Stores the talk mode on the current device; nothing is sent to the device.
		 */
		void setTalkMode(int mode);
	}

	interface View extends IDeviceView {
		void showOrHideView(int id, boolean show);

		void showTalkMode(int mode);

		void showWifiConfig(DeviceAddInfo info);

		void showView();

		void hideView();
	}

	interface Presenter extends IDevicePresenter {
		void queryCurrentState();

		void timeSync();

		void setTalkMode(int mode);

		void wifiConfig();
	}
}
