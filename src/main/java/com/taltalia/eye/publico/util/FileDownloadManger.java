/*
 * Wraps a download so it can be retried for a limited time. start resets the state and either
 * downloads the fixed URL from setFile or first asks CustomUrlCallback for one; the download chain
 * starts at g_2.b, and this object is passed to its F and L calls, while its onDownloadComplete,
 * onError and onProgress forward to the listeners given to the setters. A failure restarts the
 * whole flow after two seconds until downloadRetryTimeout milliseconds have passed since the first
 * failure, and after that the error reaches the download listener; progress resets that window.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import l.a_2;
import l.c;
import l.e_2;
import l.g_2;
import l.i_2;

public class FileDownloadManger implements c, e_2 {

    private int downloadId;
    private String dirPath;
    private String fileName;
    private c onDownloadListener;
    private e_2 onProgressListener;
    private CustomUrlCallback customUrlCallback;
    private String url;
    /**
     * Default 30000 ms, so retries go on for about 30 seconds of failures with no progress in
     * between.
     */
    private long downloadRetryTimeout = 30000;
    /**
     * Zero means no failure since start or since the last progress report.
     */
    private long firstFailTime;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set by cancel so that a URL arriving later from CustomUrlCallback is ignored.
     */
    private boolean isCancel;

    private void startDownload() {
        LogUtil.i("start");
        // With a CustomUrlCallback set, the URL from setFile is not used; each retry asks the
        // callback again, and a failed lookup counts as a download failure.
        if (customUrlCallback != null) {
            customUrlCallback.onGetUrl(result -> {
                if (isCancel) {
                    LogUtil.i("cancel");
                } else if (result.retSuccess()) {
                    startDownload(result.getResult());
                } else {
                    setFail(new a_2());
                }
            });
        } else {
            startDownload(url);
        }
    }

    private void startDownload(String url) {
        LogUtil.i("startDownload, url: " + url);
        // The returned id is kept so cancel can pass it to g_2.a.
        downloadId = g_2.b(url, dirPath, fileName)
                .b(10000)
                .c(10000)
                .a()
                .G(() -> LogUtil.i("onStart"))
                .F(this)
                .L(this);
    }

    /**
     * The setters return this for chaining and take effect for the next start.
     */
    public FileDownloadManger setFile(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        return this;
    }

    public FileDownloadManger setDownloadRetryTimeout(long downloadRetryTimeout) {
        this.downloadRetryTimeout = downloadRetryTimeout;
        return this;
    }

    public long getDownloadRetryTimeout() {
        return downloadRetryTimeout;
    }

    public FileDownloadManger setCustomUrlCallback(CustomUrlCallback customUrlCallback) {
        this.customUrlCallback = customUrlCallback;
        return this;

    }

    public FileDownloadManger setOnProgressListener(e_2 onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }


    public FileDownloadManger setOnDownloadListener(c onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    /**
     * Resets the cancel flag and the failure window, so a manager can be started again after
     * cancel or after a final error.
     */
    public void start() {
        isCancel = false;
        firstFailTime = 0;
        startDownload();
    }

    public void cancel() {
        isCancel = true;
        // Pending retry timers are dropped before the id is passed on, so no retry starts after
        // cancel.
        disposable.clear();
        g_2.a(downloadId);
    }

    @Override
    public void onDownloadComplete() {
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadComplete();
        }
    }

    private void setFail(a_2 error) {
        if (firstFailTime == 0) {
            firstFailTime = System.currentTimeMillis();
        }
        // Example: a first failure at time T schedules a retry; a failure at T+29000 still
        // retries, while one at T+31000 goes to onError. A negative difference from a clock change
        // also ends retrying.
        long result = System.currentTimeMillis() - firstFailTime;
        LogUtil.i("retry check: " + result);

        if (result >= 0 && result < downloadRetryTimeout) {
            // The timer fires on the main thread, where startDownload runs again; its Disposable
            // goes into the composite so cancel can drop it.
            Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {
                            startDownload();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            if (onDownloadListener != null) {
                onDownloadListener.onError(error);
            }

        }
    }

    @Override
    public void onError(a_2 error) {
        if (error.a() != null) {
            LogUtil.e(error.a().toString());
        }
        LogUtil.e("onError: " + error.b());
        setFail(error);
    }

    @Override
    public void onProgress(i_2 progress) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(progress);
        }
        // Any progress resets the failure window, so the timeout counts from the first failure
        // after the most recent progress.
        firstFailTime = 0;
    }

    public interface CustomUrlCallback {
        void onGetUrl(LoadListener<String> listener);
    }
}
