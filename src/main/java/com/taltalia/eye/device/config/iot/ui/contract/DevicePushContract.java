package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * MVP contract for choosing which event types of a device are pushed.
 */
public interface DevicePushContract {

	interface Model extends IDeviceModel {
		void setPushMessageInfo(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);
	}

	interface View extends IDeviceView {
		void showView();

		void hideView();

		/**
		 * Flips the on/off flag of the row at position, after the device took the change.
		 */
		void notifyAdapter(int position);

		void refreshPushData(QvAlarmQueryThirdPushInfo thirdPushInfo);
	}

	interface Presenter extends IDevicePresenter {
		void updatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, int position);
	}
}
