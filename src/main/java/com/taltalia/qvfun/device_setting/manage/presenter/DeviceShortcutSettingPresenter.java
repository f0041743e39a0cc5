/*
 * Lists a device's sub-devices and lets the user rename them or toggle whether they are visible.
 * initData gives the view the device's service attachment info. A successful rename is applied to
 * the passed sub-device and also to the entry with the same code in the device's attachment info,
 * so both copies agree. A visibility toggle requests the inverted flag and refreshes the view
 * whether or not it succeeds.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceShortcutSettingContract;

public class DeviceShortcutSettingPresenter extends BaseDevicePresenter<DeviceShortcutSettingContract.Model, DeviceShortcutSettingContract.View> implements DeviceShortcutSettingContract.Presenter {

    public DeviceShortcutSettingPresenter(DeviceShortcutSettingContract.Model m, DeviceShortcutSettingContract.View v) {
        super(m, v);
    }

    @Override
    public void initData() {
        Device device = getDevice();
        getV().showAttachmentInfo(device.getDeviceServiceAttachmentInfo());
    }

    @Override
    public void modifyName(SubDevice subDevice, String name) {
        getV().showLoading();
        getM().modifyName(subDevice, name, getSimpleLoadListener(ret -> {
            if (ret == 0) {
                // The name is set locally only after the device returns 0, and update() is called
                // on each copy that is changed.
                subDevice.setName(name);
                subDevice.update();
                // 同时更新内存列表中对应的对象
                if (getDevice().getDeviceAttachmentInfo() != null) {
                    SubDevice subDeviceUpdate = getDevice().getDeviceAttachmentInfo().getSubDevice(subDevice.getCode());
                    if (subDeviceUpdate != null) {
                        subDeviceUpdate.setName(name);
                        subDeviceUpdate.update();
                    }
                }
                getV().showDataChange();
                getV().showModifySuccess();
            } else if (ret == -10023) {
                getV().showEncodeNotSupport();
            } else {
                getV().showResult(ret);
            }
        }));
    }

    @Override
    public void switchVisibility(SubDevice subDevice) {
        // The requested value is the opposite of the current flag. This method does not set the
        // flag on subDevice; the view is simply told the data changed after either outcome.
        boolean isVisible = !subDevice.isVisibility();
        getV().showLoading();
        getM().setSubDeviceVisibility(subDevice, isVisible, getSuccessSimpleLoadListener(ret -> {
            if (ret == 0) {
                getV().showMessage(R.string.key_ret_success);
            } else {
                getV().showMessage(R.string.key_ret_fail);
            }
            getV().showDataChange();
        }));
    }
}
