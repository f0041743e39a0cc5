/*
 * Supports adding an IoT device by manual IP. getManualIpAddDefaultIotDeviceAddInfo builds a
 * starting DeviceAddInfo with fixed defaults, and the caller fills in details such as the IP and
 * auth code. addIpIotDevice first checks the LAN connection with that IP and auth code, and only
 * then asks the model to add a DeviceCard built from the same info. Each asynchronous step checks
 * that the view is still attached before it touches the view.
 */
package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceInfoInputPresenter extends BaseDeviceAddPresenter<DeviceInfoInputContract.Model, DeviceInfoInputContract.View> implements
        DeviceInfoInputContract.Presenter {

    public DeviceInfoInputPresenter(DeviceInfoInputContract.Model model, DeviceInfoInputContract.View v) {
        super(model, v);
    }

    @Override
    public void addIpIotDevice(DeviceAddInfo deviceAddInfo) {
        // A null input returns at once, so no loading indicator is shown.
        if(deviceAddInfo == null) return;
        getV().showLoading();
        DeviceHelper.getInstance().checkLanConnectAble(deviceAddInfo.getIp(), deviceAddInfo.getAuthCode(),
                retCode -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // Only code 0 goes on to the model add; the loading indicator stays up until
                    // that second call finishes.
                    if (retCode == 0) {
                        getM().addDevice(new DeviceCard(deviceAddInfo)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<String>(this, false, false) {
                            @Override
                            public void onCustomNext(String s) {
                                super.onCustomNext(s);
                                // Checked again because the view can detach while the add request
                                // is in flight.
                                if (!isViewAttached()){
                                    return;
                                }
                                getV().hideLoading();
                                getV().showAddIpIotDeviceSucceedView(s);
                            }

                            @Override
                            public void onCustomError(Throwable e) {
                                super.onCustomError(e);
                                if (!isViewAttached()){
                                    return;
                                }
                                getV().hideLoading();
                                // The raw exception message is shown as is.
                                getV().showMessage(e.getMessage());
                            }
                        });
                    }else {
                        getV().hideLoading();
                        // Code -10020 and code 401 each map to a fixed message string; every other
                        // failure is passed to showResult as a number.
                        switch (retCode) {
                            case -10020:
                                getV().showMessage(R.string.general_query_dev_info_fail);
                                break;
                            case 401:/*密码不正确*/
                                getV().showMessage(R.string.key_sdk_device_code_error);
                                break;
                            default:
                                getV().showResult(retCode);
                                break;
                        }
                    }
                });
    }

    @Override
    public DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo() {
        // A new object is built on each call, so edits the caller makes do not carry over to the
        // next call.
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        deviceAddInfo.setAddType(5);
        deviceAddInfo.setCloudType(1);
        deviceAddInfo.setStreamPort(34567); //默认码流端口
        deviceAddInfo.setHttpsPort(443); //默认https端口
        // Config info comes from the type-0 lookup.
        deviceAddInfo.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        deviceAddInfo.setIotDevice(true);
        return deviceAddInfo;
    }

}
