package com.taltalia.eye.compaths.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.compaths.ui.contract.DevImportLoginContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;

import java.util.List;

/**
 * Reads the device list of an HS account through the compat manager, which talks to the HS
 * service. The account name is its user id there and the password goes in the second argument.
 */
public class DevImportLoginModel extends BaseModel implements DevImportLoginContract.Model {

    @Override
    public void queryHsDevList(String userName, String password, LoadListener<List<QvDevice>> listener) {
        SDKVariates.getCompatManager().getDeviceList(userName, password, true, listener);
    }
}
