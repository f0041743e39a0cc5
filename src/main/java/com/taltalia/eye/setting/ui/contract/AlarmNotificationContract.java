/*
 * Declares the MVP roles for alarm notification settings. The Model exposes push time, push state,
 * and token registration as RxJava Observables, and its setters emit an integer result code. The
 * Presenter drives these calls, and the View receives the alarm time string and push state to
 * display.
 */
package com.taltalia.eye.setting.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface AlarmNotificationContract {
    interface Model extends IModel{
        Observable<String> queryAlarmTime();
        Observable<QvAlarmPushStateInfo> queryNotificationConfig();
        Observable<Integer> switchNotificationConfig(QvAlarmPushStateInfo info);
        Observable<Integer> setAlarmTime(String startTime,String endTime);
        Observable<Integer> setUpDateToken(boolean isRegister);
    }
    interface View extends IView{
        void showAlarmTime(String time);
        void showNotificationState(QvAlarmPushStateInfo info);
    }
    interface Presenter extends IPresenter{
        void queryAlarmTime();
        void queryNotificationConfig();
        ArrayList<Integer> getAllPushType();
        void switchNotificationConfig(QvAlarmPushStateInfo info);
        void setAlarmTime(String startTime,String endTime);
        void setUpDateToken(boolean isRegister);
    }

}
