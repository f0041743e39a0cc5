/*
 * Runs storage work for favorite groups and favorite channels in a channel picker. Each call is
 * wrapped in an Observable whose body runs on the IO scheduler and emits once on the Android main
 * thread. Write calls emit an integer status: 0 on success, -1 when save() returns false, and -17
 * when the favorite already holds the channel. queryFavoriteList needs the device list from
 * queryDeviceList to attach live sub-channels to stored entries.
 */
package com.taltalia.eye.play.ui.model

import android.text.TextUtils

import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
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
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectFavoriteChannelModel : BaseDeviceListModel(), SelectFavoriteChannelContract.Model {

    /**
     * The group is created with the given name and SpUtil's collectIndex, and the emitted status
     * reflects only the boolean from save().
     */
    override fun addFavorite(favoriteName: String): Observable<Int> {
        return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            emitter.onNext(if (Favorites(favoriteName, SpUtil.getInstance().collectIndex).save()) 0 else -1)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun addFavoriteChannel(favorite: Favorites, channel: SubChannel): Observable<Int> {
        return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            if (AppDatabase.alreadyExisted(favorite, channel)) {
                emitter.onNext(-17)
            } else {
                emitter.onNext(if (FavoritesChannel(favorite, channel).save()) 0 else -1)
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel): Observable<Int> {
        return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            AppDatabase.deleteFavoritesChannel(favoriteChannel.favoritesId, favoriteChannel.uid, favoriteChannel.channelNo)
            emitter.onNext(0)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryDeviceList(refresh: Boolean): Observable<AppComResult<List<Device>>> {
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(refresh).observeOn(AndroidSchedulers.mainThread())
    }

    override fun queryFavoriteCount(): Observable<Int> {
        return Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            emitter.onNext(AppDatabase.getFavoriteCount())
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits every stored favorite, including any left with no channels, after adding to its
     * favoriteChannelList each stored channel that resolves to a live sub-channel.
     */
    override fun queryFavoriteList(deviceList: List<Device>): Observable<QvResult<List<Favorites>>> {
        return Observable.create<QvResult<List<Favorites>>> { emitter ->
            val favoriteList = AppDatabase.getAllFavorites()
            val favoriteChannelList = AppDatabase.getAllFavoritesChannelByUserId()
            for (favorites in favoriteList) {
                val favoritesId = favorites.id
                for (favoriteChannel in favoriteChannelList) {
                    // Only channels whose favoritesId matches this group are considered; for
                    // example, group 3 skips a channel stored under group 5.
                    if (favoritesId != favoriteChannel.favoritesId) {
                        continue
                    }
                    val cid = favoriteChannel.uid
                    var channel: SubChannel? = null
                    for (device in deviceList) {
                        // A channel with an empty uid never matches. Among devices with the same
                        // cid, the first that yields a non-null sub-channel wins.
                        if (!TextUtils.isEmpty(cid) && cid == device.cid) {
                            val subChannel = DeviceManager.getSubChannel(
                                cid, favoriteChannel.channelNo
                            )
                            if (subChannel != null) {
                                channel = subChannel
                                break
                            }
                        }
                    }
                    // A channel is dropped from the result, not attached empty, when its device is
                    // absent from deviceList or its channel number has no sub-channel.
                    if (null != channel) {
                        favoriteChannel.channel = channel
                        favorites.favoriteChannelList.add(favoriteChannel)
                    }
                }
            }
            emitter.onNext(QvResult(favoriteList))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
