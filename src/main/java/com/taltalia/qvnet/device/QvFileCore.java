package com.taltalia.qvnet.device;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Downloads the files of a search result from a device into a folder through the player SDK.
 * Progress (percent) is polled each 500 ms; the result comes once, 0 when every file is written.
 */
public class QvFileCore {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public interface ResultListener {
        void onResult(int code);
    }

    private final String uid;
    private final QvSearchMedia searchMedia;
    private final String filePath;
    private boolean supportMergeVideo;
    private ProgressListener progressListener;
    private long handle;
    private Disposable poll;

    public QvFileCore(String uid, QvSearchMedia searchMedia, String filePath) {
        this.uid = uid;
        this.searchMedia = searchMedia;
        this.filePath = filePath;
    }

    /**
     * One file of the device.
     */
    public QvFileCore(String uid, QvMediaFile file, String filePath) {
        this(uid, single(uid, file), filePath);
    }

    private static QvSearchMedia single(String uid, QvMediaFile file) {
        QvSearchMedia media = new QvSearchMedia();
        media.setUid(uid);
        java.util.List<QvMediaFile> list = new java.util.ArrayList<>();
        list.add(file);
        media.setFileList(list);
        return media;
    }

    /**
     * Starts the download on the caller's thread and returns at once: 0 when it runs, otherwise
     * the SDK's code. isDownloadCompleted tells when it is done.
     */
    public synchronized int syncStartDownloadFile() {
        stop();
        long created = QvJniFunc.fileDownloadCreate(uid, filePath, searchMedia);
        if (created <= 0) {
            return created == 0 ? -1 : (int) created;
        }
        handle = created;
        int ret = QvJniFunc.fileDownloadStart(handle);
        if (ret < 0) {
            stop();
        }
        return ret < 0 ? ret : 0;
    }

    /**
     * True once the SDK reports the download finished: the whole download written, or failed.
     */
    public synchronized boolean isDownloadCompleted() {
        if (handle <= 0) return false;
        int progress = QvJniFunc.fileDownloadGetProgress(handle);
        return progress >= 100 || progress < 0;
    }

    /**
     * Whether the device can join the files into one video.
     */
    public void setSupportMergeVideo(boolean supportMergeVideo) {
        this.supportMergeVideo = supportMergeVideo;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public synchronized void startDownload(ResultListener listener) {
        stop();
        long created = QvJniFunc.fileDownloadCreate(uid, filePath, searchMedia);
        if (created <= 0) {
            listener.onResult(created == 0 ? -1 : (int) created);
            return;
        }
        handle = created;
        int ret = QvJniFunc.fileDownloadStart(handle);
        if (ret < 0) {
            stop();
            listener.onResult(ret);
            return;
        }
        final long current = handle;
        poll = Observable.interval(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .map(i -> QvJniFunc.fileDownloadGetProgress(current))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    if (progress < 0) {
                        stop();
                        listener.onResult(progress);
                        return;
                    }
                    if (progressListener != null) progressListener.onProgress(progress);
                    if (progress >= 100) {
                        stop();
                        listener.onResult(0);
                    }
                }, e -> {
                    LogUtil.printStackTrace(e);
                    stop();
                    listener.onResult(-1);
                });
    }

    public synchronized void stop() {
        if (poll != null) {
            poll.dispose();
            poll = null;
        }
        if (handle > 0) {
            QvJniFunc.fileDownloadStop(handle);
            handle = 0;
        }
    }
}
