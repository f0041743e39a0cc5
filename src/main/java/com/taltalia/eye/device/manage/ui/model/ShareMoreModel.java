package com.taltalia.eye.device.manage.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.common.activity.ui.contract.ShareMoreContract;

/**
 * The share links are built from the share info alone, so there is no data access here.
 */
public class ShareMoreModel extends BaseModel implements ShareMoreContract.Model {
}
