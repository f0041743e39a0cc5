/*
 * Presenter for the configuration screen shown after a device is added. It calls the model to bind
 * the device as a channel of another device or to rename it, and turns the result codes into view
 * updates. A successful rename also saves the name locally, may sync the time, and posts a
 * device-change event.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;

import org.greenrobot.eventbus.EventBus;

public class DeviceAddConfigPresenter
        extends BaseDevicePresenter<DeviceAddConfigContract.Model, DeviceAddConfigContract.View>
		implements DeviceAddConfigContract.Presenter {

	public DeviceAddConfigPresenter(DeviceAddConfigContract.Model m, DeviceAddConfigContract.View v) {
		super(m, v);
	}

    @Override
    public void bindDeviceAsChannel(String targetDeviceId, String targetDeviceChannelNo) {
        getM().bindDeviceAsChannel(targetDeviceId, targetDeviceChannelNo, getSuccessSimpleLoadListener(getV(), retCode -> {
			getV().showResult(retCode);
			getV().showConfigCompleted();
		}));
    }

    @Override
    public void modifyDeviceName(String nickname) {
        // An empty nickname returns at once, without showing loading or calling the model.
        if (nickname.length() == 0)  return;

        getV().showLoading();
        Device mDevice = getDevice();
		getM().modifyDeviceName(nickname, retCode -> {
			// The database is updated before the attach check, so a successful rename is stored
			// even when the screen is gone.
			if (retCode == 0) {
				mDevice.setDeviceName(nickname);
				mDevice.update();
			}

			if (!isViewAttached()) {
				return;
			}

			getV().hideLoading();
			if (retCode == 0) {
				if (mDevice.isNeedTimeSync()) {
					DeviceHelper.getInstance().timeSync(mDevice);
				}
				//通知界面更新
				EventBus.getDefault().post(new MessageDeviceChangeEvent(mDevice.getCid(), false));
				// VDP devices that still use the default auth code go on to the password step
				// instead of finishing.
				if (mDevice.isDefaultAuthCode() && mDevice.isVdpDevice()) {
					getV().showConfigPassword();
				} else {
					getV().showConfigCompleted();
				}
			} else {
				getV().showResult(retCode);
			}
		});
	}

}
