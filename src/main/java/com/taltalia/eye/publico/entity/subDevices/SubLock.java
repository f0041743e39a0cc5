/*
 * A SubDevice variant whose device type code is fixed at 1; each constructor forwards its
 * arguments unchanged to SubDevice.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubLock extends SubDevice {

    public SubLock(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    public SubLock(Device device, int subType, QvDeviceAttachmentInfo.SubDevice lock) {
        super(device, subType, lock);
    }

    public SubLock(String deviceNo, int subType, QvDeviceAttachmentInfo.SubDevice subDevice) {
        super(deviceNo, subType, subDevice);
    }

    @Override
    protected int getDeviceType() {
        return 1;
    }

}
