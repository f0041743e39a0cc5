/*
 * Passes transfer-list requests straight to QvTransferSDK and device-list queries to
 * SdkDeviceCoreHelper. The only thing it adds is a switch to the Android main thread for the
 * device list.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.DeviceAllTransferContract;
import com.taltalia.openapi.QvTransferSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceAllTransferModel extends BaseModel implements DeviceAllTransferContract.Model {

    @Override
    public void getTransferList(int type, int startNumber, int endNumber, LoadListener<TransferenceListBeanResp> caller) {
        // The SDK calls caller with the response; unlike queryDeviceList, this method adds no
        // thread switch.
        QvTransferSDK.getInstance().getTransferenceList(type, startNumber, endNumber, caller);
    }

    @Override
    public Observable<AppComResult<List<Device>>> queryDeviceList(boolean isRefresh) {
        // observeOn moves emissions to the main thread, so the presenter's observer can touch the
        // view directly.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isRefresh).observeOn(AndroidSchedulers.mainThread());
    }

}
