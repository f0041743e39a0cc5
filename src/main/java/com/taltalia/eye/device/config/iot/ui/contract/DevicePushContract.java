package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * MVP contract for a device's third-party push settings: the switch, the event types pushed and
 * the push schedule, all held in one QvAlarmQueryThirdPushInfo.
 */
public interface DevicePushContract {

	interface Model extends IDeviceModel {
		void getPushMessageInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener);

		void setPushMessageInfo(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener);
	}

	interface View extends IDeviceView {
		void showView();

		void hideView();

		/**
		 * Flips the on/off flag of the row at position, after the device took the change (-1 for
		 * the push switch).
		 */
		void notifyAdapter(int position);

		void refreshPushData(QvAlarmQueryThirdPushInfo thirdPushInfo);
	}

	interface Presenter extends IDevicePresenter {
		/**
		 * Loads the push info; the view gets it through refreshPushData, or hideView on failure.
		 */
		void queryPushMessage(String uid);

		void updatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, int position);
	}
}
