/*
 * Wraps the callback-based QvOpenSDK alarm push calls as cold RxJava Observables. Each method
 * creates an Observable whose subscribe starts the SDK call, and the SDK listener emits one value
 * then completes. subscribeOn moves the start of each call to the io scheduler; the thread the
 * listener answers on is up to the SDK. Nothing runs until someone subscribes, and every
 * subscription sends a fresh request. Errors never reach onError: queries emit a fallback value
 * and setters emit the raw error code.
 */
package com.taltalia.eye.setting.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AlarmNotificationModel extends BaseModel implements AlarmNotificationContract.Model {

    @Override
    public Observable<String> queryAlarmTime() {
        // Observable.create defers the SDK request until subscription, so building the Observable
        // alone does nothing.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                QvOpenSDK.getInstance().getAlarmPushTime(new LoadListener<List<String>>() {
                    @Override
                    public void onResult(QvResult<List<String>> result) {
                        // Requires success, a non-null list, and at least two entries; only the
                        // first two are joined with a dash, e.g. ["08:00","22:00","x"] yields
                        // "08:00-22:00".
                        if ((result.retSuccess()) && (result.getResult() != null) && (result.getResult().size()) > 1) {
                            emitter.onNext(result.getResult().get(0) + "-" + result.getResult().get(1));
                        } else {
                            // A failure or a list shorter than two yields an empty string rather
                            // than an error, so subscribers must treat "" as no time available.
                            emitter.onNext("");
                        }
                        // Completing right after the single item ends the stream, so subscribers
                        // see exactly one onNext per call.
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<QvAlarmPushStateInfo> queryNotificationConfig(){
        return Observable.create(new ObservableOnSubscribe<QvAlarmPushStateInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<QvAlarmPushStateInfo> emitter) throws Exception {
                QvOpenSDK.getInstance().getAlarmPushResState(new LoadListener<QvAlarmPushStateInfo>() {
                    @Override
                    public void onResult(QvResult<QvAlarmPushStateInfo> result) {
                        if (result.retSuccess() && result.getResult() != null) {
                            emitter.onNext(result.getResult());
                        } else {
                            // A failed or empty query emits a freshly constructed
                            // QvAlarmPushStateInfo with default fields, so subscribers cannot tell
                            // a failure from a default state.
                            emitter.onNext(new QvAlarmPushStateInfo());
                        }
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setAlarmTime(String startTime, String endTime) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // startTime and endTime go to the SDK unchanged; no format or ordering check
                // happens here.
                QvOpenSDK.getInstance().setAlarmPushTime(startTime, endTime, new SimpleLoadListener() {
                    @Override
                    public void onResult(int errCode) {
                        // The raw error code is emitted as the value, so judging success or
                        // failure is left to the subscriber.
                        emitter.onNext(errCode);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> setUpDateToken(boolean isRegister) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // isRegister is passed straight through and the SDK's error code is emitted as is.
                QvOpenSDK.getInstance().setUpdateToken(isRegister, new SimpleLoadListener() {
                    @Override
                    public void onResult(int errCode) {
                        emitter.onNext(errCode);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Integer> switchNotificationConfig(QvAlarmPushStateInfo info) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                // info is sent to the SDK as given, and the resulting error code becomes the
                // single emitted item.
                QvOpenSDK.getInstance().setAlarmPushResState(info, new SimpleLoadListener() {
                    @Override
                    public void onResult(int errCode) {
                        emitter.onNext(errCode);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

}
