/*
 * Declares the start screen's MVP contract: the model reports whether the app has run before and
 * whether a password prompt is due, the view shows loading completion or password input, and the
 * presenter takes login, storage-permission and password events.
 */
package com.taltalia.core.start;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

public interface StartContract {
    interface Model extends IModel {
        boolean isAppIsStarted();
        boolean isPwdProtect();
    }

    interface View extends IView {
        void showLoadingComplete(boolean appStarting);
        void showPwdProtectDialog();
        void showpass();
    }

    interface Presenter extends IPresenter {
        void onLoginStateChange(boolean isLoginSuccess);
        void setGetStoragePermission(boolean isGetStoragePermission);
        void start();
        boolean checkPwd(String input);
    }
}
