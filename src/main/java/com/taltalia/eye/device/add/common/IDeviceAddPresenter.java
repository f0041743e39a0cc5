package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.IPresenter;

/**
 * Presenter of an add-device step.
 */
public interface IDeviceAddPresenter extends IPresenter {
}
