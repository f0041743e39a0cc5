package com.taltalia.eye.sdk.qv.model;

import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;
import com.velvelix.mvpart.mvp.BaseModel;

/**
 * The base model of the play screens; their data access is in their own models.
 */
public class QvPlayerCoreBaseModel extends BaseModel implements QvPlayerCoreBaseContract.Model {
}
