/*
 * Empty model for the UID entry screen; it adds nothing to BaseModel's behavior.
 */
package com.taltalia.eye.device.add.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;

public class AddDeviceByUidModel extends BaseModel implements AddDeviceByUidContract.Model {
}
