package com.taltalia.qvlib.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Runs a callback on the main thread, now or after a delay. An int delay is in seconds, a long
 * delay in milliseconds.
 */
public class QvRxJavaUtils {

    public interface CallBack {
        void onCall();
    }

    public static Disposable Wait(int seconds, CallBack callBack) {
        return Wait(seconds * 1000L, callBack);
    }

    public static Disposable Wait(long milliseconds, CallBack callBack) {
        return Observable.timer(Math.max(0, milliseconds), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> callBack.onCall(), LogUtil::printStackTrace);
    }

    public static Disposable CallInMainThread(CallBack callBack) {
        return Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> callBack.onCall(), LogUtil::printStackTrace);
    }
}
