/*
 * Declares the MVP contract for the favorites screen, covering the View, Presenter and Model
 * roles. The View takes the result of a device-list query. The Presenter offers favorite creation,
 * channel association, quick preview and refresh, and reports results through CallBackListener
 * callbacks. The Model exposes the matching data operations as RxJava Observables.
 */
package com.taltalia.eye.device.manage.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.CallBackListener
import com.taltalia.publico.entity.QvResult
import io.reactivex.Observable

interface DeviceFavoriteContract {
    interface View : BaseDeviceListContract.View {
        override fun showQueryDeviceListSucceedView(list: List<Device>)
    }

    /**
     * Results come back through CallBackListener instead of return values. The three
     * refreshFavoriteData overloads differ only in whether a callback and a nullable index string
     * are supplied.
     */
    interface Presenter : BaseDeviceListContract.Presenter {
        fun addFavorite(name: String, callBack: CallBackListener<Favorites>)
        fun applyAddDeviceListChange(name: String?, callBack: CallBackListener<Favorites>)
        fun quickPreviewFavorite(favorites: Favorites)
        fun applyDeviceListChange(name: String?, callBack: CallBackListener<Favorites>)
        fun refreshFavoriteData()
        fun refreshFavoriteData(indexNum: String?, callBack: CallBackListener<Favorites>)
        fun refreshFavoriteData(callBack: CallBackListener<Favorites>)
        fun addFavoriteChannel(device: Device, favorites: Favorites, callBack: CallBackListener<Boolean>)
    }

    /**
     * Every operation returns an Observable. Creation, channel addition and count are typed as
     * Int, the favorite list is wrapped in QvResult, and device lists are wrapped in AppComResult.
     */
    interface Model : BaseDeviceListContract.Model {
        fun queryDeviceList(boolean: Boolean): Observable<AppComResult<List<Device>>>
        fun queryFavoriteList(): Observable<QvResult<List<Favorites>>>
        fun addFavorite(name: String): Observable<Int>
        fun addFavoriteChannel(favorites: Favorites, addChannelList: List<SubChannel>): Observable<Int>
        fun queryFavoriteCount(): Observable<Int>
    }
}
