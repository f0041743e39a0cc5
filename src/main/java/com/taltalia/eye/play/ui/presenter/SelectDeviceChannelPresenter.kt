/*
 * Loads the device list through the model and shows the non-IPS devices on the view once the query
 * completes. onCustomNext only caches the latest non-null response in deviceList, and onComplete
 * does the filtering and display, so the two depend on running in that order.
 */
package com.taltalia.eye.play.ui.presenter

import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device

import java.util.ArrayList

class SelectDeviceChannelPresenter(
    model: SelectDeviceChannelContract.Model?,
    view: SelectDeviceChannelContract.View?
) : BaseDeviceListPresenter<SelectDeviceChannelContract.Model, SelectDeviceChannelContract.View>(model, view),
    SelectDeviceChannelContract.Presenter {

    /**
     * The list is kept across queries, so an ignored or data-less response leaves the previous
     * list to be shown again in onComplete.
     */
    private var deviceList: List<Device?>? = null

    override fun queryDeviceList(refresh: Boolean) {
        m?.queryDeviceList(refresh)?.subscribe(object : CustomObserver<AppComResult<List<Device>>>(this, false, true) {

            override fun onCustomNext(result: AppComResult<List<Device>>) {
                super.onCustomNext(result)
                if (!isViewAttached) return
                val resultCode = result.localRet
                // -200011: result is ignored entirely
                if (resultCode == -200011) return
                if (result.respData != null) {
                    deviceList = result.respData
                }
                // -100001: no network
                if (resultCode == -100001) {
                    v?.showMessage(R.string.key_network_unavailable)
                }
            }

            override fun onComplete() {
                super.onComplete()
                // Null entries and IPS devices are removed; for example, [IPS camera A, null, B]
                // becomes [B]. Nothing is shown until some response has carried data.
                if (deviceList != null) {
                    val newDeviceList = ArrayList<Device>()
                    deviceList?.let { list ->
                        for (i in list) {
                            if (i != null && !i.isIpsDevice) {
                                newDeviceList.add(i)
                            }
                        }
                    }
                    v?.showQueryDeviceListSucceedView(newDeviceList)
                }
            }
        })
    }

    override fun toPreView() {}

    override fun toPlayback() {}

}
