/*
 * Requests the days that have recorded files for a device and passes them to a calendar view;
 * invalid parameters or unsupported devices end the call with no request and no loading shown.
 */
package com.taltalia.eye.play.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.ui.contract.SelectPlaybackTimeContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvResult;

import java.util.Objects;

public class SelectPlaybackTimePresenter extends BasePresenter<SelectPlaybackTimeContract.Model, SelectPlaybackTimeContract.View> implements SelectPlaybackTimeContract.Presenter {

    public SelectPlaybackTimePresenter(SelectPlaybackTimeContract.Model model, SelectPlaybackTimeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void searchRecordFileDays(SearchFileDaysParam param) {
        // Guards in order: null param, empty device UID, file type 2; each returns without a
        // request.
        if (param == null)
            return;
        if (TextUtils.isEmpty(param.getDevUid()))
            return;
        if (param.getFileType() == 2)
            return;
        // Returns without a request if the UID is not in the device map.
        Device device = DeviceManager.getDeviceMap().get(param.getDevUid());
        //VDP设备不支持搜索远程录像文件
        if (device == null || device.isVdpDevice())
            return;
        // Loading is shown only while a view is attached; the callback hides it before checking
        // the result code.
        if (isViewAttached())
            getV().showLoading();
        getM().searchRecordFileDays(param, (QvResult<SearchFileDaysResult> result) -> {
            if (!isViewAttached())
                return;
            getV().hideLoading();
            // A non-zero code shows nothing more. A Persian-calendar request shows the JDN day
            // set, any other request the calendar map.
            if (result.getCode() == 0) {
                if (param.isUsePersianCalendar()) {//波斯日历时使用JDN日期集合
                    getV().showSchemeCalendarView(result.getResult().getSchemeJdnSet());
                } else {
                    getV().showSchemeCalendarView(result.getResult().getSchemeCalendarMap());
                }
            }
        });
    }

}
