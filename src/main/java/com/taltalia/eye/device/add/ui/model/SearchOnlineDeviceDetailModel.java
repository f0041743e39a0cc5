/*
 * Fills the contract's Model role with the framework base model alone, adding no members.
 */
package com.taltalia.eye.device.add.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;

public class SearchOnlineDeviceDetailModel extends BaseModel implements SearchOnlineDeviceDetailContract.Model {
}
