/*
 * Presenter for alarm push settings that passes each user action to the model and sends the
 * results back to the view. Each method subscribes to an observable returned by the model, and
 * results arrive in onCustomNext of a CustomObserver built with this presenter. The alarm time and
 * the notification state go to the view for display. A zero return code from saving the alarm time
 * becomes a message. getAllPushType builds its fixed list of type codes locally, without the
 * model.
 */
package com.taltalia.eye.setting.ui.presente;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.ui.contract.AlarmNotificationContract;
import com.taltalia.qvweb.device.entity.QvAlarmPushStateInfo;

import java.util.ArrayList;

public class AlarmNotificationPresenter extends BasePresenter<AlarmNotificationContract.Model, AlarmNotificationContract.View> implements AlarmNotificationContract.Presenter {
    public AlarmNotificationPresenter(AlarmNotificationContract.Model model, AlarmNotificationContract.View view) {
        super(model, view);
    }


    /**
     * Fetches the stored alarm time window. An empty string is dropped, so the view keeps whatever
     * it already shows.
     */
    @Override
    public void queryAlarmTime() {
        getM().queryAlarmTime().subscribe(new CustomObserver<String>(this) {
            @Override
            public void onCustomNext(@NonNull String alarmTime) {
                if (!TextUtils.isEmpty(alarmTime)) {
                    getV().showAlarmTime(alarmTime);
                }
            }
        });
    }

    @Override
    public void queryNotificationConfig() {
        // The push state object is handed to the view unchanged, with no filtering here.
        getM().queryNotificationConfig().subscribe(new CustomObserver<QvAlarmPushStateInfo>(this) {
            @Override
            public void onCustomNext(@NonNull QvAlarmPushStateInfo qvPushState) {
                getV().showNotificationState(qvPushState);
            }
        });
    }

    /**
     * Saves a window given as start and end strings, which are passed on as received with no
     * format or order check in this method.
     */
    @Override
    public void setAlarmTime(String startTime, String endTime) {
        getM().setAlarmTime(startTime, endTime).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer retCode) {
                // Only a return code of 0 produces a message, so any other code shows nothing from
                // this observer. QvSdkErrorUtil turns the code into the text that is shown.
                if (retCode == 0) {
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(retCode));
                }
            }
        });
    }

    @Override
    public void switchNotificationConfig(QvAlarmPushStateInfo qvAlarmPushStateInfo) {
        getM().switchNotificationConfig(qvAlarmPushStateInfo).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer ret) {

            }
        });
    }

    @Override
    public void setUpDateToken(boolean isRegister) {
        getM().setUpDateToken(isRegister).subscribe(new CustomObserver<Integer>(this) {
            @Override
            public void onCustomNext(@NonNull Integer ret) {

            }
        });
    }

    /**
     * Builds a new list on each call that holds every integer from 1 to 68 exactly once, 68
     * entries in all. They are in ascending order except that 48 sits between 37 and 38. Each
     * caller gets its own list, so changing it does not affect later calls.
     */
    @Override
    public ArrayList<Integer> getAllPushType() {
        ArrayList<Integer> alarmTypes = new ArrayList<>();
        alarmTypes.add(1);
        alarmTypes.add(2);
        alarmTypes.add(3);
        alarmTypes.add(4);
        alarmTypes.add(5);
        alarmTypes.add(6);
        alarmTypes.add(7);
        alarmTypes.add(8);
        alarmTypes.add(9);
        alarmTypes.add(10);
        alarmTypes.add(11);
        alarmTypes.add(12);
        alarmTypes.add(13);
        alarmTypes.add(14);
        alarmTypes.add(15);
        alarmTypes.add(16);
        alarmTypes.add(17);
        alarmTypes.add(18);
        alarmTypes.add(19);
        alarmTypes.add(20);
        alarmTypes.add(21);
        alarmTypes.add(22);
        alarmTypes.add(23);
        alarmTypes.add(24);
        alarmTypes.add(25);
        alarmTypes.add(26);
        alarmTypes.add(27);
        alarmTypes.add(28);
        alarmTypes.add(29);
        alarmTypes.add(30);
        alarmTypes.add(31);
        alarmTypes.add(32);
        alarmTypes.add(33);
        alarmTypes.add(34);
        alarmTypes.add(35);
        alarmTypes.add(36);
        alarmTypes.add(37);
        // 48 is placed here, out of numeric order. Moving this entry changes the order of the
        // returned list but not its contents.
        alarmTypes.add(48);
        alarmTypes.add(38);
        alarmTypes.add(39);
        alarmTypes.add(40);
        alarmTypes.add(41);

        alarmTypes.add(42);
        alarmTypes.add(43);
        alarmTypes.add(44);
        alarmTypes.add(45);
        alarmTypes.add(46);
        alarmTypes.add(47);

        alarmTypes.add(49);
        alarmTypes.add(50);
        alarmTypes.add(51);
        alarmTypes.add(52);
        alarmTypes.add(53);
        alarmTypes.add(54);
        alarmTypes.add(55);
        alarmTypes.add(56);
        alarmTypes.add(57);
        alarmTypes.add(58);
        alarmTypes.add(59);
        alarmTypes.add(60);
        alarmTypes.add(61);
        alarmTypes.add(62);
        alarmTypes.add(63);
        alarmTypes.add(64);
        alarmTypes.add(65);
        alarmTypes.add(66);
        alarmTypes.add(67);
        alarmTypes.add(68);

        return alarmTypes;
    }

}
