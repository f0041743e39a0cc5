/*
 * Turns the chosen import entry into a device object and hands it, with the caller's listener, to
 * the SDK singleton that binds it to the signed-in account.
 */
package com.taltalia.eye.compaths.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.compaths.ui.contract.SelectImportDeviceContract;
import com.taltalia.eye.device.add.entity.ImportDeviceInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Binds an imported HS device to the signed-in account.
 */
public class SelectImportDeviceModel extends BaseModel implements SelectImportDeviceContract.Model {

    @Override
    public void importDevice(ImportDeviceInfo deviceInfo, SimpleLoadListener listener) {
        // The listener passes straight through, and SelectImportDevicePresenter counts a result of
        // 0 as success and any other value as failure.
        QvOpenSDK.getInstance().bindHsDevice(deviceInfo.convertToQvDevice(), listener);
    }
}
