/*
 * Starts the QV SDK through QvSdkApi with a six-second watchdog, and exposes the SDK log switch
 * and a notification-language lookup. initSdk arms an RxJava timer and then starts the init. The
 * init callback cancels the timer, and a timer that has already fired sets bSdkInitOverTime so
 * that the late completion is dropped. The timer's disposable is kept in mSdkInitTimeOutDisposable
 * so a timely completion can reach it.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.sdk.base.api.IClientCoreApi;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class QvClientCoreApi implements IClientCoreApi {
    /**
     * Holds the pending timeout timer; clear() disposes it but leaves the container usable for the
     * next initSdk call.
     */
    private CompositeDisposable mSdkInitTimeOutDisposable = new CompositeDisposable();
    /**
     * Volatile because the timer sets it on the main thread while the init callback reads it on
     * whatever thread the SDK calls back on.
     */
    private static volatile boolean bSdkInitOverTime;

    private QvClientCoreApi() {
        getSdkApi();
    }

    public static QvClientCoreApi getInstance() {
        return QvClientCoreApi.SingletonInstance.INSTANCE;
    }

    private QvSdkApi mSdkApi;

    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    public String getSupportNotifyLanguage(){
        // Only the language part of the default locale counts, so "fr-CA" and "fr-FR" both give
        // "French"; a code without a case, such as "ja", gets "English" through the shared default
        // label.
        String language = Locale.getDefault().getLanguage().toLowerCase();
        LogUtil.i("language:"+language);
        switch (language) {
            case "en":
            default:
                return "English";
            case "fr":
                return "French";
            case "de":
                return "Deutsch";
            case "it":
                return "Italian";
            case "zh":
                return "SimpChinese";
            case "es":
                return "Spanish";
            case "el":
                return "Greek";
            case "nl":
                return "Nederlands";
            case "pt":
                return "Portuguese";
            case "in":
                return "Indonesian";
        }
    }

    @Override
    public void initSdk(@NonNull SdkInitParam param, SimpleLoadListener listener) {
        // Reset on every call so a timeout from an earlier init cannot suppress this one's result.
        bSdkInitOverTime = false;
        // The timer only reports to the listener, so it is armed only when one exists. It is armed
        // before the init, whose completion may come at once and must find it to cancel it.
        if (listener != null) {
            setInitSdkTimeOut(listener);
        }
        getSdkApi().initSdk(
                param.getServerAddress(),
                param.getiServerPort(),
                param.getHsServerAddress(),
                param.getAlbumPath(),
                param.getVideoPath(),
                param.getQv_thumbnailPath(),
                param.getOemIds(),
                new LoadListenerImpl() {
                    @Override
                    public void onComplete(Object result) {
                        LogUtil.i("onComplete");
                        mSdkInitTimeOutDisposable.clear();
                        // If the timer already fired, the listener has received -10015, so the
                        // success is logged and dropped to keep it at one result.
                        if (!bSdkInitOverTime && listener != null) {
                            listener.onResult(0);
                        } else {
                            LogUtil.e("time out, filter");
                        }
                    }
                }
        );
    }

    private static final int QV_INIT_SDK_TIME_OUT = 6;

    private void setInitSdkTimeOut(@NonNull SimpleLoadListener listener) {
        // Emits a single tick after QV_INIT_SDK_TIME_OUT seconds, delivered on the main thread.
        Observable.timer(QV_INIT_SDK_TIME_OUT, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mSdkInitTimeOutDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Long tick) {
                        // The flag is set before the listener runs so a completion arriving
                        // afterwards sees it.
                        bSdkInitOverTime = true;
                        listener.onResult(-10015);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setSdkLogSwitch(boolean open) {
        getSdkApi().setSdkLogSwitch(open);
    }

    private static class SingletonInstance {
        /**
         * Built on the first getInstance call; JVM class initialisation makes this creation happen
         * once even across threads.
         */
        private static final QvClientCoreApi INSTANCE = new QvClientCoreApi();
    }
}
