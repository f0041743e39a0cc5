package com.taltalia.eye.device.net.config.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

/**
 * Contract for the page that shows how to reset a device; the page only returns whether the user
 * did it, so the roles add nothing.
 */
public interface DeviceAddResetHintContract {
    interface Model extends IModel {
    }

    interface View extends IView {
    }

    interface Presenter extends IPresenter {
    }
}
