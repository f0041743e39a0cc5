/*
 * A SubDevice variant with device type code 5, built from a bean or from a SmartLight attachment
 * entry. It also defines four named light sub-type values.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubSmartLight extends SubDevice {

    /**
     * Public int constants 0 through 3, one per named light kind; each value is distinct.
     */
    public static final int SUB_TYPE_TOP_LIGHT = 0;
    public static final int SUB_TYPE_BACK_LIGHT = 1;
    public static final int SUB_TYPE_CHANNEL_LIGHT = 2;
    public static final int SUB_TYPE_PUBLIC_LIGHT = 3;

    public SubSmartLight(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    /**
     * Takes a SmartLight entry in place of the generic SubDevice entry that the sibling classes
     * accept.
     */
    public SubSmartLight(Device device, int subType, QvDeviceAttachmentInfo.SmartLight smartLight) {
        super(device, subType, smartLight);
    }

    public SubSmartLight(String deviceNo, int subType, QvDeviceAttachmentInfo.SmartLight smartLight) {
        super(deviceNo, subType, smartLight);
    }

    @Override
    protected int getDeviceType() {
        return 5;
    }

}
