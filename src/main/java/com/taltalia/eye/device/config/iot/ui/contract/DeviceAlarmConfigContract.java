package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.velvelix.mvpart.base.QvActivity;

/**
 * MVP contract for the smart detection list: one row a detection type (motion, cry, human, PIR),
 * each opening that type's alarm detail screen.
 */
public interface DeviceAlarmConfigContract {
	int SHOW_OR_HIDE_MOTION = 0;
	int SHOW_OR_HIDE_CRY = 1;
	int SHOW_OR_HIDE_HUMAN = 2;
	int SHOW_OR_HIDE_PIR = 3;

	interface Model extends IDeviceModel {
		void getDeviceAllInfo(SimpleLoadListener listener);
	}

	interface View extends IDeviceView {
		void showAlarmQuery(Class<?> clazz, QvActivity.IntentCallBack callBack);

		void showOrHideView(int id, boolean show);

		void showView();

		void hideView();
	}

	interface Presenter extends IDevicePresenter {
		void queryStatus();

		/**
		 * @param index the row: SHOW_OR_HIDE_MOTION ... SHOW_OR_HIDE_PIR
		 */
		void queryAlarm(int index);
	}
}
