package com.taltalia.qvfun.common.activity.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.qvfun.common.activity.ui.contract.ShareMoreContract;

/**
 * The share links are built locally by the presenter, so this model has nothing to fetch.
 */
public class ShareMoreModel extends BaseModel implements ShareMoreContract.Model {
}
