/*
 * Small RxJava 2 helpers for delaying work and moving it between threads. Timers run on the io
 * scheduler and deliver their callbacks on the Android main thread. RunOnSubThread runs a body on
 * an io thread and then reports 0 or -1 on the main thread. The timed variants return a
 * QvObservable that receives the subscription's Disposable and whose stop flag is checked just
 * before the callback fires. Wait, Wait2 and RunOnMainThread are thin wrappers that drop that
 * handle.
 */
package com.taltalia.qvweb.publico.utils;

import android.annotation.SuppressLint;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @desc <h3>RxJava简单工具的封装类</h3>
 */

public class RxJavaUtils {

    /**
     * 等待时间，然后在主线程执行可被中断的方法体
     */
    @SuppressLint("CheckResult")
    public static QvObservable WaitEx(int second,final WaitCallBack callBack) {
        final QvObservable observable = new QvObservable();
        // A zero or negative delay posts the callback to the main thread at once. The QvObservable
        // returned on this path gets no Disposable and its stop flag is never read.
        if (second <= 0) {
            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new QvSimpleObserver<Integer>() {
                @Override
                public void onNext(@NonNull Integer value) {
                    callBack.onWait();
                }
            });
            return observable;
        }

        Observable.timer(second, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Gives the returned handle the Disposable of this timer subscription.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        // The stop flag is read on the main thread when the timer fires, so a stop
                        // set at any time before then suppresses the callback.
                        if(!observable.isStop())
                        callBack.onWait();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged, and the callback is not invoked.
                        LogUtil.e("onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return observable;
    }

    /**
     * Works like WaitEx but in milliseconds and without the zero shortcut, so a delay of 0 still
     * goes through a timer on io and then hops to the main thread.
     */
    public static QvObservable WaitEx2(long milliseconds, final WaitCallBack callBack) {
        final QvObservable observable = new QvObservable();
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        if(!observable.isStop())
                        callBack.onWait();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("onError " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return observable;
    }

    /**
     * 等待时间，然后在主线程执行回调方法
     */
    public static void Wait(int second,final WaitCallBack callBack) {
        WaitEx(second,callBack);
    }

    public static void Wait2(long milliseconds, final WaitCallBack callBack) {
        WaitEx2(milliseconds, callBack);
    }

    /**
     * Overload resolution picks the unit: Wait(5, cb) with an int literal waits 5 seconds through
     * WaitEx, while Wait(5L, cb) waits 5 milliseconds.
     */
    public static void Wait(long milliseconds, final WaitCallBack callBack) {
        WaitEx2(milliseconds,callBack);
    }


    /**
     * 在子线程执行需要执行的方法体内容，然后SimpleLoadListener回调
     */
    public static void RunOnSubThread(final RunCallback callback) {
        RunOnSubThread(null, callback);
    }

    /**
     * 在子线程执行需要执行的方法体内容，然后SimpleLoadListener回调
     */
    public static void RunOnSubThread(final SimpleLoadListener listener, final RunCallback callback) {
        // onRun runs on an io thread. Any exception it throws, including InterruptedException,
        // reaches onError, which gives the listener -1; a normal return gives 0 through onNext on
        // the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            callback.onRun();
            e.onNext(0);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        if (listener != null) listener.onResult(0);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        if (listener != null) listener.onResult(-1);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 在主线程执行需要执行的方法体内容
     */
    public static void RunOnMainThread(final WaitCallBack callback) {
        // This takes WaitEx's zero-delay branch, so the callback is scheduled onto the main thread
        // rather than run inline.
        Wait(0, callback);
    }


    public interface RunCallback {
        /**
         * Runs off the main thread, and a thrown InterruptedException goes to the error path.
         */
        void onRun() throws InterruptedException;
    }

    public interface WaitCallBack {
        void onWait();
    }
}
