/*
 * Hands the reset-hint screen's model and view unchanged to BasePresenter and adds no methods or
 * state of its own, so the screen's presenter behaviour comes only from that base class.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetHintContract;

public class DeviceAddResetHintPresenter extends BasePresenter<DeviceAddResetHintContract.Model, DeviceAddResetHintContract.View>
        implements DeviceAddResetHintContract.Presenter {
    public DeviceAddResetHintPresenter(DeviceAddResetHintContract.Model model, DeviceAddResetHintContract.View view) {
        super(model, view);
    }
}
