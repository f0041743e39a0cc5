/*
 * Model for the reset-hint page; it adds nothing to BaseModel.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;

public class DeviceAddResetHintModel extends BaseModel implements DeviceAddResetHintContract.Model {
}
