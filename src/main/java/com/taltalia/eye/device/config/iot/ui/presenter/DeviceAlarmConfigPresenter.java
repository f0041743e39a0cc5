/*
 * Drives the smart detection list. queryStatus refreshes the device info and, on success, shows or
 * hides each of the four rows according to the device's abilities before revealing the list.
 * queryAlarm maps a row index to an alarm type and opens DeviceAlarmDetailActivity with it.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailActivity;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.DeviceAbility;

/**
 * Shows a row for each detection the device supports and opens its detail screen.
 */
public class DeviceAlarmConfigPresenter extends BaseDevicePresenter<DeviceAlarmConfigContract.Model, DeviceAlarmConfigContract.View>
        implements DeviceAlarmConfigContract.Presenter {
    /**
     * Alarm types of the rows, by row index: motion 2, cry 21, human 23, PIR 6.
     */
    private static final int[] ALARM_TYPES = {2, 21, 23, 6};

    public DeviceAlarmConfigPresenter(DeviceAlarmConfigContract.Model model, DeviceAlarmConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void queryStatus() {
        getV().showLoading();
        getM().getDeviceAllInfo(code -> {
            // The reply can arrive after the screen is gone, and then nothing touches the view,
            // not even hideLoading.
            if (!isViewAttached()) return;
            getV().hideLoading();
            // A non-zero code hides the whole list and shows the result for that code, leaving the
            // row visibility unchanged.
            if (code != 0) {
                getV().hideView();
                getV().showResult(code);
                return;
            }
            DeviceAbility ability = getDevice().getDeviceAbility();
            getV().showOrHideView(DeviceAlarmConfigContract.SHOW_OR_HIDE_MOTION, ability.isSupportMotion());
            getV().showOrHideView(DeviceAlarmConfigContract.SHOW_OR_HIDE_CRY, ability.isSupportCryDetection());
            getV().showOrHideView(DeviceAlarmConfigContract.SHOW_OR_HIDE_HUMAN, ability.isSupportHumanDetection());
            getV().showOrHideView(DeviceAlarmConfigContract.SHOW_OR_HIDE_PIR, ability.isSupportPir());
            getV().showView();
        });
    }

    @Override
    public void queryAlarm(int index) {
        // Indexes outside 0..3 do nothing. Index 3, for example, gives type 6, which goes into the
        // intent under DeviceAlarmDetailActivity.TYPE.
        if (index < 0 || index >= ALARM_TYPES.length) return;
        int type = ALARM_TYPES[index];
        getV().showAlarmQuery(DeviceAlarmDetailActivity.class,
                intent -> intent.putExtra(DeviceAlarmDetailActivity.TYPE, type));
    }
}
