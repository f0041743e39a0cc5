/*
 * Downloads a list of media files from the device uid into filePath through QvFileCore, retrying
 * failed attempts once per second until the inherited timeout, in seconds, has passed since the
 * first failure. start checks the inputs, realStart builds a fresh QvFileCore for each attempt,
 * and its result callback goes either to stop plus onSuccess or to setFail. setFail decides
 * between reporting a failure, giving up on codes it treats as final, and scheduling a retry. stop
 * cancels pending retries and the running core.
 */
package com.taltalia.file.trans.qv;

import com.taltalia.file.trans.api.IQvDeviceFileDownloader;
import com.taltalia.file.trans.base.QvBaseTransmission;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QvDeviceFileDownloader extends QvBaseTransmission implements IQvDeviceFileDownloader {
    /**
     * Progress is clamped to this value and always reported against a total of 100, so a raw 130
     * becomes 100 of 100.
     */
    private static final int PROGRESS_MAX = 100;
    protected String uid;
    private List<QvMediaFile> downloadList;
    private QvFileCore qvFileCore;
    private boolean isMergeVideo;
    /**
     * Time of the first failure since start; 0 means none yet. start resets it so each run gets a
     * full timeout window.
     */
    private long lastFailTime;
    /**
     * Holds the pending one-second retry timers so stop can cancel them.
     */
    private final CompositeDisposable disposableRun = new CompositeDisposable();

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setFile(QvMediaFile... file) {
        // Copies the varargs into a mutable ArrayList. The List overload keeps the caller's list
        // as given.
        this.downloadList = new ArrayList<>(Arrays.asList(file));
    }

    @Override
    public void setFile(List<QvMediaFile> file) {
        this.downloadList = file;
    }

    @Override
    public void start() {
        // A second start while running is ignored.
        if (isStart) return;
        isStart = true;
        lastFailTime = 0;
        callStart();
        LogUtil.i("start, uid: " + uid + " ,filePath: " + filePath);
        // Because isStart is already true, setFail treats -10004 as final, stops, and reports the
        // failure.
        if (uid == null || filePath == null || downloadList == null || downloadList.size() == 0) {
            setFail(-10004);
            return;
        }
        realStart();
    }

    private void realStart() {
        LogUtil.i("realStart, uid: " + uid);
        // The previous core is stopped so that a retry never leaves two downloads running.
        if (qvFileCore != null) {
            qvFileCore.stop();
        }
        QvSearchMedia searchMedia = new QvSearchMedia();
        searchMedia.setUid(uid);
        searchMedia.setFileList(downloadList);
        qvFileCore = new QvFileCore(uid, searchMedia, filePath);
        qvFileCore.setSupportMergeVideo(isMergeVideo);
        qvFileCore.setProgressListener(progress -> qvFileTransListener.onProgress(Math.min(progress, PROGRESS_MAX), 100));
        qvFileCore.startDownload(code -> {
            // On success stop() runs first, so onStop comes before the result. A failure code
            // reaches setFail while still started, which retries it or stops and reports it.
            if (code == 0) {
                stop();
                qvFileTransListener.onSuccess();
            } else {
                setFail(code);
            }
        });
    }

    public boolean isMergeVideo() {
        return isMergeVideo;
    }

    @Override
    public void pause() {
        LogUtil.e("NotImplemented");
    }

    @Override
    public void resume() {
        LogUtil.e("NotImplemented");
    }

    protected void setFail(int errorCode) {
        //stop回调的错误
        if (!isStart) {
            LogUtil.d("direct fail: " + errorCode);
            callFail(errorCode);
            return;
        }

        // With a timeout of 30, a failure at time t is retried each second until pastTime reaches
        // 30000 ms. A negative pastTime, from a clock that moved back, also ends the retries.
        if (lastFailTime <= 0) {
            lastFailTime = System.currentTimeMillis();
        }
        long pastTime = System.currentTimeMillis() - lastFailTime;
        // These errors are final and are not retried
        if (errorCode == -10033
                || errorCode == -10029
                || errorCode == -10006
                || errorCode == -10004
                || errorCode == -46
                || errorCode == -45
        ) {
            stop();
            callFail(errorCode);
            return;
        }

        if (pastTime < 0 || pastTime >= timeout * 1000) {
            stop();
            callFail(errorCode);
        } else {
            // The timer fires once after one second, and realStart then replaces the core.
            Observable.timer(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposableRun.add(d);
                }

                @Override
                public void onNext(@NonNull Long aLong) {
                    realStart();
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void setMergeVideo(boolean isMergeVideo) {
        this.isMergeVideo = isMergeVideo;
    }

    @Override
    public void stop() {
        // Cleared before the isStart test, so a queued retry cannot restart a download after stop.
        disposableRun.clear();
        if (!isStart) return;
        isStart = false;
        callStop();
        if (qvFileCore == null) return;
        qvFileCore.stop();
        qvFileCore = null;
    }
}
