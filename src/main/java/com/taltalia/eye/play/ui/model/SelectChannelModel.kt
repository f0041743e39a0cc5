/*
 * Model of the channel selection screen. It takes the device list query from the SDK device helper
 * and delivers its results on the Android main thread.
 */
package com.taltalia.eye.play.ui.model

import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.play.ui.contract.SelectChannelContract
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Model of the channel selection screen: the device list, delivered on the main thread.
 */
class SelectChannelModel : BaseDeviceListModel(), SelectChannelContract.Model {

    override fun queryDeviceList(isRefresh: Boolean): Observable<AppComResult<List<Device>>> {
        // observeOn only moves delivery of the results to the main thread. The thread the query
        // itself runs on is set by the helper's Observable.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(isRefresh).observeOn(AndroidSchedulers.mainThread())
    }
}
