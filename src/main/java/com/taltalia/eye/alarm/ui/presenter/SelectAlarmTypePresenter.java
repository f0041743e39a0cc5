/*
 * Loads the alarm event type codes a device supports and hands them to the view as a list of
 * integers. queryAlarmEventList asks the model for the supported events and handles the result on
 * the Android main thread. A zero result code with a non-empty list is copied into mAlarmEventList
 * and shown. An empty list, a non-zero code or a stream error falls back to setDevice, which
 * builds the list locally from the device model or from fixed code lists.
 */
package com.taltalia.eye.alarm.ui.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.contract.SelectAlarmTypeContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectAlarmTypePresenter extends BasePresenter<SelectAlarmTypeContract.Model,SelectAlarmTypeContract.View>
        implements SelectAlarmTypeContract.Presenter{

    /**
     * Event type codes from the latest successful query; cleared and refilled in place on each
     * success and read right after to choose between showing it and falling back.
     */
    private volatile List<Integer> mAlarmEventList = new ArrayList<>();

    public SelectAlarmTypePresenter(SelectAlarmTypeContract.Model m, SelectAlarmTypeContract.View v) {
        super(m, v);
    }

    @Override
    public void queryAlarmEventList(Device device) {
        // observeOn moves the callbacks to the main thread, so the view calls below run on the UI
        // thread.
        getM().querySupportAlarmEventList(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
            @Override
            public void onCustomNext(QvResult<List<AlarmEvent>> qvResult) {
                super.onCustomNext(qvResult);
                LogUtil.i("queryAlarmEventList result = " + qvResult.getCode());
                // A detached view ends handling here, before any view call, so hideLoading is not
                // called on this path.
                if (!isViewAttached()) {
                    return;
                }
                // Only code 0 counts as success; any other code hides loading and falls back to
                // the locally built list.
                if (qvResult.getCode() == 0){
                    try {
                        dealQueryAlarmEventListSuccess(device, qvResult.getResult());
                        // An empty server list still gives the user a list, via setDevice. For
                        // example, a result with zero events leads to setDevice(device).
                        if (mAlarmEventList.isEmpty()) {
                            setDevice(device);
                        } else {
                            getV().showList(mAlarmEventList);
                        }
                    } catch (Exception e) {
                        // Any exception from copying or showing is printed and swallowed, and
                        // hideLoading below still runs. A null result list, for instance, throws
                        // in the for-each and lands here.
                        e.printStackTrace();
                    }
                    getV().hideLoading();
                } else {
                    getV().hideLoading();
                    setDevice(device);
                }
            }

            @Override
            public void onCustomError(Throwable e) {
                // Errors skip the attachment check and go straight to hiding loading and the local
                // fallback.
                getV().hideLoading();
                setDevice(device);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Keeps only each event's type code, in the server's order, with duplicates kept.
     */
    private void dealQueryAlarmEventListSuccess(Device device, List<AlarmEvent> eventList){
        mAlarmEventList.clear();
        for (AlarmEvent event:eventList) {
            mAlarmEventList.add(event.getEventType());
        }
    }

    @Override
    public void setDevice(Device device) {
        List<Integer> eventList;
        if (device != null && device.getDeviceModel() == 2) {
            eventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventList2(device);
        } else if (device != null && device.getDeviceModel() == 1) {
            eventList = QvAlarmCoreApi.getInstance().getIotSupportAlarmEventListVdp(device);
        } else if (device != null && (device.getDeviceModel() != 2 && device.getDeviceModel() != 1)) {
            eventList = new ArrayList<>();
            eventList.add(2);
            eventList.add(3);
            eventList.add(4);
            eventList.add(10);
            eventList.add(23);
            eventList.add(11);
            eventList.add(12);
            eventList.add(13);
            eventList.add(14);
            eventList.add(15);
            eventList.add(24);
            eventList.add(25);
            eventList.add(26);
            eventList.add(27);
            eventList.add(28);
            eventList.add(29);
            eventList.add(30);
            eventList.add(31);
            eventList.add(32);
            eventList.add(33);
            eventList.add(49);
            eventList.add(50);
            eventList.add(6);
            eventList.add(21);
            eventList.add(51);
            eventList.add(52);
            eventList.add(53);
            eventList.add(54);
            eventList.add(55);
            eventList.add(56);
            eventList.add(57);
            eventList.add(58);
            eventList.add(59);
            eventList.add(60);
            eventList.add(61);
            eventList.add(64);
            eventList.add(65);
            eventList.add(66);
            eventList.add(67);
            eventList.add(68);
            eventList.add(69);
            eventList.add(70);
        } else { // no device: default event list, plus VDP events when supported
            eventList = new ArrayList<>();
            eventList.add(2);
            eventList.add(3);
            eventList.add(4);
            eventList.add(10);
            eventList.add(23);
            eventList.add(11);
            eventList.add(12);
            eventList.add(13);
            eventList.add(14);
            eventList.add(15);
            eventList.add(24);
            eventList.add(25);
            eventList.add(26);
            eventList.add(27);
            eventList.add(28);
            eventList.add(29);
            eventList.add(30);
            eventList.add(31);
            eventList.add(32);
            eventList.add(33);
            eventList.add(49);
            eventList.add(50);
            eventList.add(6);
            eventList.add(21);
            eventList.add(51);
            eventList.add(52);
            eventList.add(53);
            eventList.add(54);
            eventList.add(55);
            eventList.add(56);
            eventList.add(57);
            eventList.add(58);
            eventList.add(59);
            eventList.add(60);
            eventList.add(61);
            eventList.add(64);
            eventList.add(65);
            eventList.add(66);
            eventList.add(67);
            eventList.add(68);
            eventList.add(69);
            eventList.add(70);

            // Appended after the defaults, so these nine codes always come last in the list shown.
            if (SpUtil.getInstance().isSupportVdp()) {
                eventList.add(19);
                eventList.add(63);
                eventList.add(62);
                eventList.add(18);
                eventList.add(35);
                eventList.add(36);
                eventList.add(37);
                eventList.add(34);
                eventList.add(16);
            }
        }

        // Every branch ends here, and the list is passed to the view as built, with no loading
        // change.
        getV().showList(eventList);
    }

}
