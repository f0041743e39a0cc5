package com.taltalia.core.ui.contract;

import android.content.Intent;
import android.view.View;

import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import java.io.File;

import io.reactivex.Observable;

/**
 * The debug page: the service id, the push channel, the server address (switch and reachability
 * test), the debug log switch, and sending the app's or the system's log.
 */
public interface DebugContract {
    interface Model extends IModel {
        String getServiceId();

        void setServiceId(String serviceId);

        /** 0 GeTui, 1 FCM. */
        int getPushMode();

        /** The push token; "" when there is none. */
        Observable<String> getPushToken();

        String getServerAddress();

        /** Saves the server and the HS server address (a blank one is not changed). */
        void setServerAddress(String serverAddress, String hsServerAddress);

        boolean isDebugMode();

        void setDebugMode(boolean isOpen);

        /** The time in milliseconds a connection to the address takes; an error when none. */
        Observable<Long> connectServer(String serverAddress);

        /** This app's log (only its own process when system is false) in a file of the cache. */
        Observable<File> createLogFile(boolean system);
    }

    interface View extends IView {
        void restartApp();

        void sendLog(Intent intent);

        void showId(String text, boolean isSupportSetting);

        void showPushMode(int pushMode);

        void showServerAddressView(String serverAddress);

        void showDebugModeSwitchView(boolean isOpen);

        void showPushState(String isOpen);

        void showSwitchServerDialog();

        void showServerOperateOptionDialog();

        /** Adds a line to the server test's output; isClean drops the lines before. */
        void showServiceTestInfo(String text, boolean isClean);
    }

    interface Presenter extends IPresenter {
        void getDebugInfo();

        /** Starts (repeating each second) or stops the server reachability test. */
        void serverTest(boolean start);

        void getServerOperateOptionDialog();

        void sendAppLog();

        void sendSystemLog();

        void switchDebugMode(MyOptionView optionView, android.view.View clickedView);

        void switchServerId(String serviceId);

        void switchServerAndRestart(String serverAddress, String hsServerAddress);
    }
}
