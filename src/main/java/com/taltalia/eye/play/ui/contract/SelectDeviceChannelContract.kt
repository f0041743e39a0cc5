/*
 * Declares the contract for picking a device channel, built on the base device-list contract. The
 * presenter loads devices and opens preview or playback, the view shows date, search, stream and
 * type choices, and the model returns the device list as an Observable.
 */
package com.taltalia.eye.play.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device

import io.reactivex.Observable

interface SelectDeviceChannelContract {

    interface Presenter : BaseDeviceListContract.Presenter {
        fun queryDeviceList(isShowSearchBar: Boolean)

        fun toPreView()

        fun toPlayback()
    }
    interface View : BaseDeviceListContract.View {
        fun showSelectedDateView(time: String)

        fun showSearchTypeView(isByName: Boolean, recording: Boolean, type: Int)

        fun showSearchStreamView(recording: Boolean, type: Int)

        fun showSelectTypeDialog(isPreview: Boolean, type: Int)

    }

    interface Model : BaseDeviceListContract.Model {
        fun queryDeviceList(isByName: Boolean): Observable<AppComResult<List<Device>>>
    }
}
