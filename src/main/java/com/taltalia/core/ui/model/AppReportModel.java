/*
 * Supplies the report screen's data: the device list from DeviceManager, the report text from
 * QvAppReportHelper, and a dump of the log into cache/log/app_log.txt. The log dump runs on the io
 * scheduler and delivers on the main thread. Anything thrown inside it reaches the subscriber as
 * onError.
 */
package com.taltalia.core.ui.model;

import com.taltalia.core.ui.contract.AppReportContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.velvelix.mvpart.mvp.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppReportModel extends BaseModel implements AppReportContract.Model {

    private static final String LOG_FILE_NAME = "app_log.txt";

    @Override
    public List<Device> getDeviceList() {
        List<Device> list = DeviceManager.getDeviceList();
        // A null list from DeviceManager becomes an empty one, so callers never get null.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public String getReportInfo() {
        return QvAppReportHelper.getInstance().getReportInfo();
    }

    /** The log kept by the system for this app (logcat -d), written over the last one. */
    @Override
    public Observable<File> createLogFile() {
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
            File dir = new File(QvBaseApp.getInstance().getCacheDir(), "log");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("cannot create " + dir);
            }
            File file = new File(dir, LOG_FILE_NAME);
            // Deleting first means the file holds only this dump; a file that can't be removed
            // fails the Observable.
            if (file.exists() && !file.delete()) {
                throw new IllegalStateException("cannot replace " + file);
            }
            Process process = new ProcessBuilder("logcat", "-d", "-f", file.getAbsolutePath())
                    .redirectErrorStream(true).start();
            // Blocks the io thread until logcat exits; with -d it dumps what is buffered and
            // stops.
            process.waitFor();
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
