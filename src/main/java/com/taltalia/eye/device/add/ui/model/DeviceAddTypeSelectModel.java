package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.DeviceAddTypeSelectContract;

/**
 * Uses the shared base model unchanged; the type list needs no data access.
 */
public class DeviceAddTypeSelectModel extends BaseDeviceAddModel implements DeviceAddTypeSelectContract.Model {
}
