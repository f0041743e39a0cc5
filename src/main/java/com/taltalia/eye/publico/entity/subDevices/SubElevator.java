/*
 * A SubDevice variant whose device type code is fixed at 2; its three constructors pass their
 * arguments unchanged to SubDevice.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubElevator extends SubDevice {

    public SubElevator(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    public SubElevator(Device device, int subType, QvDeviceAttachmentInfo.SubDevice subDevice) {
        super(device, subType, subDevice);
    }

    public SubElevator(String deviceNo, int subType, QvDeviceAttachmentInfo.SubDevice subDevice) {
        super(deviceNo, subType, subDevice);
    }

    @Override
    protected int getDeviceType() {
        return 2;
    }

}
