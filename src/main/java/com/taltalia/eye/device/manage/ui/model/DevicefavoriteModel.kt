/*
 * Wraps database and device-manager access for the favorites screen in RxJava Observables. Apart
 * from queryDeviceList, each method does its work on the io scheduler and emits on the main
 * thread. Favorites and their channel rows come from AppDatabase, and each row is linked to the
 * live SubChannel found in DeviceManager's device map by uid and channel number.
 * addFavoriteChannel also writes the refreshed favorite back into DeviceManager's shared favorite
 * list and map, so other readers of those collections see the new channels.
 */
package com.taltalia.eye.device.manage.ui.model

import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.device.manage.ui.contract.DeviceFavoriteContract
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.publico.entity.QvResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DevicefavoriteModel : BaseDeviceListModel(), DeviceFavoriteContract.Model {
    /**
     * No subscribeOn is applied here, so the SDK helper decides where the query runs; only
     * delivery of its results is moved to the main thread.
     */
    override fun queryDeviceList(init: Boolean): Observable<AppComResult<List<Device>>> {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(init)
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryFavoriteList(): Observable<QvResult<List<Favorites>>> {
        // Runs once per subscription, emits a single QvResult holding every stored favorite, then
        // completes; an exception thrown by a database call inside create goes to onError instead.
        return Observable.create<QvResult<List<Favorites>>> { emitter ->
            val allFavorites = AppDatabase.getAllFavorites() as MutableList<Favorites>

            for (favorite in allFavorites) {
                val allSubChannelBy = AppDatabase.getAllFavoritesChannelByFavoriteId(favorite.id)
                for (subChannel in allSubChannelBy) {
                    // A channel whose uid is not in the device map gets no live sub-channel.
                    for (channel in DeviceManager.getDeviceMap()[subChannel.uid]?.subChannelList.orEmpty()) {
                        // Links the stored row to the live channel whose id equals its channelNo;
                        // for example, a row with uid A and channelNo 2 gets device A's
                        // sub-channel with id 2, and the break keeps the first such match.
                        if (channel.id == subChannel.channelNo) {
                            subChannel.channel = channel
                            break
                        }
                    }
                    // The row is appended even when no live channel matched, so the favorite lists
                    // every stored channel row.
                    favorite.favoriteChannelList.add(subChannel)
                }
            }
            emitter.onNext(QvResult(allFavorites))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    // Emits 0 on success, -1 when saving the favorite fails
    override fun addFavorite(favoriteName: String): Observable<Int> {
        // A new Favorites, numbered with SpUtil's collectIndex, is saved only when
        // alreadyCollectNameExisted returns true; otherwise 0 is emitted and nothing is written.
        return Observable.create<Int> {
            if (AppDatabase.alreadyCollectNameExisted(favoriteName)) {
                it.onNext(if (Favorites(
                                favoriteName,
                                SpUtil.getInstance().collectIndex
                        ).save()
                    ) 0 else -1)
            } else {
                it.onNext(0)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addFavoriteChannel(
        favorite: Favorites,
        subChannels: List<SubChannel>
    ): Observable<Int> {
        return Observable.create<Int> { emitter ->
            val allFavoritesChannel = AppDatabase.getAllFavoritesChannelByFavoritesId(favorite)
            for (sub in subChannels) {
                if (!AppDatabase.alreadyExisted(favorite, sub, allFavoritesChannel)) {
                    FavoritesChannel(favorite, sub).save()
                }
            }
            val favoritesList =
                AppDatabase.getAllFavoritesChannelByFavoriteId(favorite.id) as MutableList<FavoritesChannel>
            // The in-memory list is rebuilt from the database after the inserts, so it matches the
            // stored rows rather than gaining a second copy of channels it already held.
            favorite.favoriteChannelList.clear()

            favoritesList.forEach {
                // The labelled return leaves only this lambda, ending the search at the first
                // channel whose id equals channelNo; a uid missing from the device map leaves the
                // row's channel as loaded.
                val subchaninfo = sub@{
                    DeviceManager.getDeviceMap()[it.uid]?.subChannelList?.forEach { channel ->
                        if (channel.id == it.channelNo) {
                            it.channel = channel
                            return@sub
                        }
                    }
                }
                subchaninfo.invoke()

                favorite.favoriteChannelList.add(it)
            }
            // The shared list entry with the same favoritesName is replaced so that list and map
            // point at this updated object; if no entry matches, the list stays unchanged while
            // the map still receives it.
            for (i in 0 until DeviceManager.getFavoriteList().size) {
                if (DeviceManager.getFavoriteList()[i].favoritesName == favorite.favoritesName) {
                    DeviceManager.getFavoriteList()[i] = favorite
                    break;
                }
            }
            DeviceManager.getFavoriteMap()[favorite.favoritesName] = favorite
            // Always emits 0, which the presenter's addFavoriteChannel treats as success.
            emitter.onNext(0)
            emitter.onComplete()

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryFavoriteCount(): Observable<Int> {
        // Emits the stored favorite count once and completes.
        return Observable.create<Int> { emitter ->
            val favortieCount = AppDatabase.getFavoriteCount()
            emitter.onNext(favortieCount)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
