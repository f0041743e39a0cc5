/*
 * Adds nothing to the shared base model; it only binds that base to the AP Wi-Fi connection
 * contract.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiConContract;

public class DeviceAddApWifiConModel extends BaseDeviceAddModel implements DeviceAddApWifiConContract.Model {
}
