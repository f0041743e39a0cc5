package com.taltalia.cloud.doorbell;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;

/**
 * What the SDK asks of the cloud doorbell part that the app plugs in (QvOpenSDK
 * setCloudDoorbellCompatManager): the current details of a licensed doorbell at one entrance.
 */
public interface QvCloudDoorbellCompatManager {

    void getLicenseDeviceDetail(String licenseId, String entranceDeviceId, LoadListener<QvDevice> listener);
}
