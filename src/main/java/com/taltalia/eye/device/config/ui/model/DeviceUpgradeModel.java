/*
 * Runs the upgrade flow of the current device through QvDeviceSDK, using the cid that
 * BaseDeviceModel holds. setDeviceUpgrade asks the SDK to start and, on a zero result, moves into
 * the same polling that getUpgradeProcess starts directly. Both hand the caller a QvObservable,
 * and the polling checks it before every callback. getUpgradeStatus is a one-shot pass-through to
 * the SDK listener.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Starts a device upgrade and polls its progress. The returned QvObservable stops the polling;
 * once stopped, no further callback reaches the QvProgressCallBack.
 */
public class DeviceUpgradeModel extends BaseDeviceModel implements DeviceUpgradeContract.Model {
    /** Seconds between two progress queries. */
    private static final int POLL_INTERVAL = 2;

    @Override
    public QvObservable getUpgradeProcess(QvProgressCallBack qvProgressCallBack) {
        // Polls without asking for a start first; the object is returned at once, so the caller
        // can stop it before the first reply.
        QvObservable qvObservable = new QvObservable();
        pollProcess(qvObservable, qvProgressCallBack);
        return qvObservable;
    }

    @Override
    public QvObservable setDeviceUpgrade(QvProgressCallBack qvProgressCallBack) {
        QvObservable qvObservable = new QvObservable();
        QvDeviceSDK.getInstance().startUpgrade(getDevice().getCid(), result -> {
            // A stop requested before the start reply arrives drops that reply, so no polling
            // begins.
            if (qvObservable.isStop()) return;
            // Any nonzero start result counts as failure and goes to onFail unchanged, e.g. a
            // result of 5 gives onFail(5).
            if (result != 0) {
                qvObservable.stop();
                qvProgressCallBack.onFail(result);
                return;
            }
            pollProcess(qvObservable, qvProgressCallBack);
        });
        return qvObservable;
    }

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> loadListener) {
        // One query with no polling and no stop; the listener gets the SDK's answer as it is.
        QvDeviceSDK.getInstance().getUpgradeStatus(getDevice().getCid(), loadListener);
    }

    /**
     * Queries the progress every POLL_INTERVAL seconds: a failed query ends with onFail, 100 ends
     * with onSuccess, anything below is passed to onProgress.
     */
    private void pollProcess(QvObservable qvObservable, QvProgressCallBack callBack) {
        // The cid is read once, so every later tick queries the same device.
        String cid = getDevice().getCid();
        // With zero initial delay the first query goes out at once and then one every
        // POLL_INTERVAL seconds; the subscription is kept in qvObservable.
        qvObservable.setDisposable(Observable.interval(0, POLL_INTERVAL, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> QvDeviceSDK.getInstance().getUpgradeProcess(cid, result -> {
                    // Since stop is called before each terminal callback, this check makes
                    // onSuccess or onFail fire at most once, even when replies land late.
                    if (qvObservable.isStop()) return;
                    if (!result.retSuccess() || result.getResult() == null) {
                        qvObservable.stop();
                        callBack.onFail(result.getCode());
                        return;
                    }
                    int process = result.getResult();
                    // 100 or above ends the polling, e.g. 100 or 105 stops it and calls onSuccess,
                    // while 99 goes to onProgress and the next tick asks again.
                    if (process >= 100) {
                        qvObservable.stop();
                        callBack.onSuccess();
                    } else {
                        callBack.onProgress(process);
                    }
                })));
    }
}
