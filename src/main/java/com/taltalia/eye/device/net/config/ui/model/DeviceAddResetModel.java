/*
 * Supplies the reset step's LAN search by asking QvDeviceCoreApi for the devices online on the
 * local network.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceAddResetModel extends BaseDeviceAddModel implements DeviceAddResetContract.Model {

    @Override
    public Observable<QvResult<List<DeviceLanSearchInfo>>> searchHotspotDevice() {
        // The work runs on an io thread and results arrive on the main thread, so subscribers can
        // update views directly.
        return QvDeviceCoreApi.getInstance().getLanOnlineDeviceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
