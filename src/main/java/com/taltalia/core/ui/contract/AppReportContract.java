package com.taltalia.core.ui.contract;

import android.content.Intent;

import com.taltalia.eye.publico.entity.Device;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;

/**
 * The problem report: a title, a text, optionally the device concerned and the app's log, sent
 * by e-mail through the mail app the user picks.
 */
public interface AppReportContract {
    interface Model extends IModel {
        List<Device> getDeviceList();

        /** The app's report text: version, phone and settings. */
        String getReportInfo();

        /** Writes the app's log into a file of the cache folder. */
        Observable<File> createLogFile();
    }

    interface View extends IView {
        void showDeviceList(List<Device> list);

        /** Opens the mail apps with this prepared e-mail. */
        void showSendEmail(Intent intent);
    }

    interface Presenter extends IPresenter {
        void init();

        /** device may be null (none chosen); with sendLog the app's log is attached. */
        void sendLog(String title, String content, Device device, boolean sendLog);
    }
}
