/*
 * Drives the favorites screen by subscribing to the model's Observables. On each successful
 * favorite query it replaces DeviceManager's shared favorite list, rebuilds the name-keyed map
 * from that list, then notifies a CallBackListener. Adding a favorite is followed by a fresh
 * query, so the listener receives the favorite as reloaded from storage. Query results are applied
 * only while v is non-null.
 */
package com.taltalia.eye.device.manage.ui.presenter

import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.device.manage.ui.contract.DeviceFavoriteContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.publico.entity.QvResult

class DeviceFavoritePresenter(model: DeviceFavoriteContract.Model?, view: DeviceFavoriteContract.View?) :
    BaseDeviceListPresenter<DeviceFavoriteContract.Model?, DeviceFavoriteContract.View?>(model, view),
    DeviceFavoriteContract.Presenter {

    /**
     * The listener gets an empty Favorites placeholder after a successful reload, not a particular
     * favorite.
     */
    override fun refreshFavoriteData(oadListener: CallBackListener<Favorites>) {
        applyAddDeviceListChange(null, oadListener)
    }

    /**
     * The listener gets the favorite named collectDeviceName after the reload, and is not called
     * when that name is absent from the map.
     */
    override fun refreshFavoriteData(collectDeviceName: String?, oadListener: CallBackListener<Favorites>) {
        applyDeviceListChange(collectDeviceName, oadListener)
    }

    /**
     * With a null name the listener is never called, so this only reloads the shared list and map.
     */
    override fun refreshFavoriteData() {
        applyDeviceListChange(null, object : CallBackListener<Favorites> {

            override fun onResult(result: Favorites) {

            }
        })
    }

    /**
     * The map is cleared first, and a later favorite with the same name overwrites an earlier
     * one.
     */
    private fun correctCurrentFavorite(gotFavoriteList: MutableList<Favorites>?){
        DeviceManager.getFavoriteMap().clear()
        gotFavoriteList?.forEach {
            it?.run {
                // Keys come from favoritesName.toString(); null entries are skipped by the safe
                // call.
                DeviceManager.getFavoriteMap()[it.favoritesName.toString()] = it
            }
        }
    }

    override fun addFavorite(name: String, collectRoomListener: CallBackListener<Favorites>) {
        // The refresh runs whatever status the model emits, including -1; the status itself
        // reaches only the base observer.
        m?.addFavorite(name)?.subscribe(object : CustomObserver<Int>(this, false, false) {
            override fun onCustomNext(collectStatus: Int) {
                super.onCustomNext(collectStatus)
                refreshFavoriteData(name, collectRoomListener)
            }
        })
    }

    override fun addFavoriteChannel(
        mDevice: Device,
        favorite: Favorites,
        collectStatusListener: CallBackListener<Boolean>
    ) {
        m?.addFavoriteChannel(favorite, mDevice.subChannelList)?.subscribe(object : CustomObserver<Int>(this, false, false) {
            override fun onCustomNext(collectStatus: Int) {
                super.onCustomNext(collectStatus)
                v?.run {
                    // Only status 0 calls the listener, always with true; -17 and every other
                    // value just show a message.
                    when (collectStatus) {
                        0 -> {
                            collectStatusListener.onResult(true)
                            showMessage(R.string.taltalia_key_collection_success)
                        }
                        -17 -> showMessage(R.string.key_share_device_exist)
                        else -> showMessage(R.string.key_ret_fail)
                    }
                }
            }
        })
    }

    override fun quickPreviewFavorite(favorite: Favorites) {
    }

    override fun applyAddDeviceListChange(favoriteName: String?, oadListener: CallBackListener<Favorites>) {
        // Same reload as applyDeviceListChange, except the listener always receives a new empty
        // Favorites whatever favoriteName is.
        m?.queryFavoriteList()?.subscribe(object : CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
            override fun onCustomNext(deviceListResult: QvResult<List<Favorites>>) {
                super.onCustomNext(deviceListResult)
                v?.let {
                    if (deviceListResult.retSuccess()) {
                        // The list is cleared and refilled before correctCurrentFavorite runs, so
                        // the map is rebuilt from exactly the favorites just loaded.
                        DeviceManager.getFavoriteList().clear()
                        DeviceManager.getFavoriteList().addAll(deviceListResult.result as Collection<Favorites>)
                        correctCurrentFavorite(DeviceManager.getFavoriteList())
                        oadListener.onResult(Favorites())
                    }
                }
            }
        })
    }

    override fun applyDeviceListChange(favoriteName: String?, oadListener: CallBackListener<Favorites>) {
        m?.queryFavoriteList()?.subscribe(object : CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
            override fun onCustomNext(deviceListResult: QvResult<List<Favorites>>) {
                super.onCustomNext(deviceListResult)
                v?.let {
                    if (deviceListResult.retSuccess()) {
                        DeviceManager.getFavoriteList().clear()
                        DeviceManager.getFavoriteList().addAll(deviceListResult.result as Collection<Favorites>)
                        correctCurrentFavorite(DeviceManager.getFavoriteList())
                        // The lookup comes after the map rebuild, so it finds the favorite as just
                        // loaded; a failed query or a null view means no call.
                        if (favoriteName != null)
                            DeviceManager.getFavoriteMap()[favoriteName]?.let {
                                oadListener.onResult(it)
                            }
                    }
                }
            }
        })
    }

}
