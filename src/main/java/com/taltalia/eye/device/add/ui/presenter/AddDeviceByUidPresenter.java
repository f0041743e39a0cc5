/*
 * Binds the contract's model and view through the framework base presenter and declares no
 * behaviour of its own.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.ui.contract.AddDeviceByUidContract;

public class AddDeviceByUidPresenter extends BasePresenter<AddDeviceByUidContract.Model, AddDeviceByUidContract.View>
        implements AddDeviceByUidContract.Presenter {
    public AddDeviceByUidPresenter(AddDeviceByUidContract.Model model, AddDeviceByUidContract.View view) {
        // Both arguments go to the base class as given.
        super(model, view);
    }
}
