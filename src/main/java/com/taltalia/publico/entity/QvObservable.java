package com.taltalia.publico.entity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A handle to a running SDK task that the caller can stop. Stopping disposes the task's
 * subscription and runs the stop listener once.
 */
public class QvObservable {

    public interface StopListener {
        void onStop();
    }

    private volatile boolean stop;

    private Disposable disposable;

    private StopListener stopListener;

    private CompositeDisposable compositeDisposable;

    public synchronized void stop() {
        if (stop) {
            return;
        }
        stop = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public boolean isStop() {
        return stop;
    }

    /**
     * A task stopped before its subscription arrives is disposed at once. A handle whose task was
     * stopped and that takes a new subscription (an object pool hands it out again, as
     * DeviceHelper.filterDevice does) starts over for that task.
     */
    public synchronized void setDisposable(Disposable disposable) {
        if (stop && this.disposable != null && disposable != null && disposable != this.disposable) {
            stop = false;
        }
        this.disposable = disposable;
        if (compositeDisposable != null && disposable != null) {
            compositeDisposable.add(disposable);
        }
        if (stop && disposable != null) {
            disposable.dispose();
        }
    }

    public synchronized void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
        if (stop && stopListener != null) {
            stopListener.onStop();
        }
    }

    public synchronized void attachCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }
}
