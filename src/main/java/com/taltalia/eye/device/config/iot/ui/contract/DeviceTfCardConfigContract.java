package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

/**
 * MVP contract for the TF (SD) card screen: shows usage and formats the card.
 */
public interface DeviceTfCardConfigContract {

	interface Model extends IDeviceModel {
		void setTfCardFormat(QvProgressCallBack callBack);

		/**
		 * Reads the device info again for its TF card list. A failed query gives an empty info
		 * (no card list).
		 */
		void getSdCardState(SdCardStateListener listener);
	}

	interface View extends IDeviceView {
		void showTfNormalState(String used, String remain);

		void showTfErrorState(String tips);

		void showTfFormatError();
	}

	interface Presenter extends IDevicePresenter {
		void queryState();

		void setTfCardFormat();
	}

	interface SdCardStateListener {
		void onResult(QvDeviceAllInfo info);
	}
}
