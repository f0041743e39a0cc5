/*
 * Forwards device-list queries to the SDK device helper and delivers each result on the Android
 * main thread.
 */
package com.taltalia.eye.play.ui.model

import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class SelectDeviceChannelModel : BaseDeviceListModel(), SelectDeviceChannelContract.Model {

    override fun queryDeviceList(refresh: Boolean): Observable<AppComResult<List<Device>>> {
        // Only the delivery thread is set here; where the query itself runs is left to the
        // helper's observable.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(refresh).observeOn(AndroidSchedulers.mainThread())
    }

}
