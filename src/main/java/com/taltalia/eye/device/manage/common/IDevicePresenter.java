package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IPresenter;

/**
 * Presenter of a screen for one device.
 */
public interface IDevicePresenter extends IPresenter {
}
