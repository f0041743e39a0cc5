/*
 * Declares a thumbnail settings model that adds no members, so all it offers comes from
 * BaseDeviceModel.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceThumbnailSettingContract;

public class DeviceThumbnailSettingModel extends BaseDeviceModel implements DeviceThumbnailSettingContract.Model {
}
