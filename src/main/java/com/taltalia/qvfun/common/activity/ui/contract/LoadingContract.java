package com.taltalia.qvfun.common.activity.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface LoadingContract {
    interface Model extends IModel {
        /**
         * Whether the loading screen already passed once since the app was installed.
         */
        boolean isAppIsStarted();

        void setAppIsStarted(boolean isStarted);
    }

    interface View extends IView {
        void showLoadingComplete();
    }

    interface Presenter extends IPresenter {
        void start();

        void onLoginStateChange(boolean isLogin);
    }
}
