package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

/**
 * MVP contract for the device volume screen (one level for prompt and talk).
 */
public interface DeviceVolumSettingContract {

	interface Model extends IDeviceModel {
		void getVolumeData(String uid, LoadListener<QvDeviceVolumeInfo> listener);

		void setVolumeData(String uid, QvDeviceVolumeInfo info, SimpleLoadListener listener);
	}

	interface View extends IDeviceView {
		Device getDevice();

		void refreshVolumData(int min, int value, int max);

		void showView();

		void hideView();
	}

	interface Presenter extends IDevicePresenter {
		void requestVolumeData();

		/**
		 * @param i the new level, within the min..max last shown
		 */
		void setVolumData(int i);
	}
}
