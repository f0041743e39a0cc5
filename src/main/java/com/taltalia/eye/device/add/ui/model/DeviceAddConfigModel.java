/*
 * Configuration model that passes channel binding and renaming to the SDK singletons, using the
 * uid held by its base class. Renaming skips the SDK call for devices added over the LAN and
 * reports code 0 to the listener straight away.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceAddConfigModel extends BaseDeviceModel implements DeviceAddConfigContract.Model {

	@Override
	public void bindDeviceAsChannel(String targetDeviceId, String targetDeviceChannelNo, SimpleLoadListener listener) {
		QvDeviceSDK.getInstance().bindChannelDevice(uid, targetDeviceId, targetDeviceChannelNo, listener);
	}

	@Override
	public void modifyDeviceName(String nickname, SimpleLoadListener listener) {
		if (!getDevice().isLanAddType()) {
			QvOpenSDK.getInstance().deviceModifyName(uid, nickname, listener);
		} else {
			listener.onResult(0);
		}
	}

}
