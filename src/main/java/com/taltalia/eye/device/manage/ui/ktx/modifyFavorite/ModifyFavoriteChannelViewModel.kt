/*
 * Backs a favorites editing screen: it reads favorite groups and devices from DeviceManager, marks
 * which device sub-channels belong to a favorite, and saves changed selections through
 * AppDatabase. getDeviceChannel builds a set of selected "name_id" keys, either from a stored
 * favorite or from the cards in cardList, then walks all devices and posts them with checked flags
 * to deviceChannelList. refreshFavorites and updateFavorites write FavoritesChannel rows, rebuild
 * the favorite's in-memory channel list, and put it back into DeviceManager's favorite list and
 * map. Results reach the UI through the LiveData fields, and cardList must hold the current
 * selection before a call with a negative position.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifyFavorite

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.SimpleObserver
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ModifyFavoriteChannelViewModel(private val repository: DeviceShareRepository) :
    BaseDeviceViewModel() {
    /**
     * Receives the favorite chosen by getDeviceList; postValue lets it be set from any thread.
     */
    var deviceList = MutableLiveData<Favorites>()
    /**
     * Set to true after updateFavorites finishes saving in either of its branches.
     */
    var closeState = MutableLiveData<Boolean>()
    /**
     * Set to true only after refreshFavorites saves successfully.
     */
    var refreshState = MutableLiveData<Boolean>()
    /**
     * Holds the device list built by getDeviceChannel, which leaves out IPS devices.
     */
    var deviceChannelList = MutableLiveData<List<Device>>()
    /**
     * The current channel-card selection; getDeviceChannel reads it for a negative position and
     * updateFavorites reads it for position -1.
     */
    var cardList: MutableLiveData<MutableList<ChannelCard>> = MutableLiveData()

    fun getDeviceList(position: Int) {
        // position indexes DeviceManager.getFavoriteList(), so a value outside its range throws.
        val favorite: Favorites = DeviceManager.getFavoriteList()[position]
        deviceList.postValue(favorite)
    }

    fun getDeviceChannel(position: Int) {
        // Keys and values are both "name_id" of a channel bean, e.g. name "Cam" and id 3 give
        // "Cam_3"; every cid entry in deviceCidList points to this one map, so a cid lookup below
        // matches a key added under any cid.
        val deviceFavBeanList: MutableMap<String, String> = HashMap<String, String>()
        val deviceCidList: MutableMap<String, Map<String, String>> =
            HashMap<String, Map<String, String>>()
        val newDeviceList = ArrayList<Device>()

        var favoriteBean: Favorites? = null
        // A position of zero or more takes the keys from the stored favorite's channelList below;
        // a negative position takes them from the sub-channels selected in cardList instead.
        if (position >= 0) {
            favoriteBean = DeviceManager.getFavoriteList()[position]
        } else {
            val subChannels: List<SubChannel?>? =
                DeviceManager.getSubChannelListFromChannelCardList(cardList.value, true)

            subChannels?.forEach {
                // The !! throws on a null entry in the returned list.
                deviceFavBeanList["${it!!.bean.name}_${it.bean.id}"] = "${it.bean.name}_${it.bean.id}"
                deviceCidList[it.cid] = deviceFavBeanList
            }
        }

        // Runs only when a stored favorite was loaded above, because favoriteBean stays null for a
        // negative position.
        favoriteBean?.channelList?.forEach {
            deviceFavBeanList["${it!!.bean.name}_${it.bean.id}"] = "${it.bean.name}_${it.bean.id}"
            deviceCidList[it.cid] = deviceFavBeanList
        }

        // For each device the open flags are reset first; a device whose cid has no entry is shown
        // with every channel unchecked, otherwise each shown channel is checked when its key is
        // present.
        DeviceManager.getDeviceList()?.forEach {
            it.setOpenStatus(false)
            // Counts matched channels so the device can be marked open only when all its shown
            // channels match.
            var check = 0
            if (deviceCidList[it.cid] == null) {
                if (it.isFishDevice) {
                    // Fisheye devices show only sub-channels with isFishEyeEnable true, and later
                    // steps iterate showSubChannelList instead of subChannelList.
                    it.setShowSubChannel(it.subChannelList.filter { subChannel -> subChannel.isFishEyeEnable == true })
                    it.showSubChannelList.forEach {
                            temp ->
                        temp?.setOpenStatus(false)
                    }
                } else if (it.isVdpDevice) {
                    // VDP devices show only their first sub-channel, so an empty subChannelList
                    // throws here.
                    it.setShowSubChannel(
                        mutableListOf(
                            it.subChannelList[0]
                        )
                    )
                    it.showSubChannelList.forEach { temp ->
                        //设置vdp device 名称
                        temp!!.bean.name = it.deviceName
                        temp.setOpenStatus(false)
                    }
                } else {
                    // Other devices keep their full subChannelList and get no showSubChannel call.
                    it.subChannelList.forEach { temp ->
                        temp!!.setOpenStatus(false)
                    }
                }

            } else {
                if (it.isFishDevice) {
                    it.setShowSubChannel(it.subChannelList.filter { subChannel -> subChannel.isFishEyeEnable == true })
                    it.showSubChannelList.forEach {
                            temp ->
                        run {
                            temp.setOpenStatus(false)
                            // The stored value equals its own key, so this is true exactly when
                            // the key is present; a missing key yields null, which never equals
                            // the string.
                            if ("${temp.bean.name}_${temp.bean.id}" == deviceCidList[it.cid]!![temp.bean.name + "_" + temp.bean.id]
                            ) {
                                temp.setOpenStatus(true)
                                check++
                            }
                        }

                    }
                    // With 4 shown channels and 3 matches the device stays unchecked; with no
                    // shown channels 0 equals 0 and it is checked.
                    it.setOpenStatus(it.showSubChannelList.size == check)
                } else if (it.isVdpDevice) {
                    it.setShowSubChannel(
                        mutableListOf(
                            it.subChannelList[0]
                        )
                    )
                    it.showSubChannelList.forEach { temp ->
                        temp!!.setOpenStatus(false)
                        // The key uses the channel's name before the rename below on this pass.
                        if ("${temp.bean.name}_${temp.bean.id}" == deviceCidList[it.cid]!![temp.bean.name + "_" + temp.bean.id]
                        ) {
                            temp.setOpenStatus(true)
                            check++
                        }
                        //设置vdp device 名称
                        temp!!.bean.name = it.deviceName
                    }
                    it.setOpenStatus(it.showSubChannelList.size == check)
                } else {
                    it.subChannelList.forEach { temp ->
                        temp!!.setOpenStatus(false)
                        if ("${temp.bean.name}_${temp.bean.id}" == deviceCidList[it.cid]!![temp.bean.name + "_" + temp.bean.id]
                        ) {
                            temp.setOpenStatus(true)
                            check++
                        }
                    }
                    // Same all-matched rule, counted over the full subChannelList.
                    it.setOpenStatus(it.subChannelList.size == check)
                }
            }
            // IPS devices still get their flags reset above but are not posted; isExpand is
            // cleared so every listed device starts collapsed.
            if (!it.isIpsDevice()) {
                it.isExpand = false
                newDeviceList.add(it)
            }
        }
        deviceChannelList.postValue(newDeviceList)
    }

    /**
     * Replaces the stored channels of the favorite at position with subChannels on the io thread,
     * then posts refreshState on success.
     */
    fun refreshFavorites(position: Int, subChannels: List<SubChannel>) {
        val editFav = DeviceManager.getFavoriteList()[position]
        showOrHideLoading(true)
        Observable.create { emitter: ObservableEmitter<Int> ->
            AppDatabase.deleteFavoritesChannelByFavorites(editFav)
            val oldFavorites = AppDatabase.getAllFavoritesChannelByFavoritesId(editFav)
            for (subChannel in subChannels) {
                if (AppDatabase.alreadyExisted(
                        editFav,
                        subChannel,
                        oldFavorites
                    )
                ) continue
                val favChannel = FavoritesChannel(editFav, subChannel)
                favChannel.save()
            }
            // Rows are read back so the in-memory list matches what was saved.
            val oldFavoriteChannel: List<FavoritesChannel?> = AppDatabase.getAllFavoritesChannelByFavoriteId(editFav.id)
            editFav.favoriteChannelList.clear()
            for (temp in oldFavoriteChannel) {
                // A row whose uid is not in the device map throws here; Observable.create passes
                // the exception to onError, which shows the failure message.
                val device: Device = DeviceManager.getDeviceMap()[temp!!.uid]!!
                for (channel in device.subChannelList) {
                    // Links the row to the device's sub-channel whose id equals channelNo; if none
                    // matches, channel is left unchanged.
                    if (channel.id == temp.channelNo) {
                        temp.channel = channel
                        break
                    }
                }
                editFav.favoriteChannelList.add(temp)
            }
            // Replaces the first list entry with the same favoritesName; if none matches the list
            // is left as is, though the map below is still updated.
            for (i in DeviceManager.getFavoriteList().indices) {
                if (DeviceManager.getFavoriteList()[i]!!.favoritesName == editFav.favoritesName) {
                    DeviceManager.getFavoriteList()[i] = editFav
                    break
                }
            }
            DeviceManager.getFavoriteMap()[editFav.favoritesName] = editFav
            // The block only ever emits 0, so the success path runs whenever it completes without
            // throwing.
            emitter.onNext(0)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Int>() {
                // Any exception from the block ends here, hiding the loading indicator and showing
                // the failure text.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showOrHideLoading(false)
                    showMessage(R.string.key_ret_fail)
                }

                override fun onNext(result: Int) {
                    showOrHideLoading(false)
                    if (result == 0) {
                        showMessage(R.string.taltalia_key_savesuccessfully)
                        refreshState.postValue(true)
                    }
                }
            })
    }

    /**
     * position -1 creates a new favorite from cardList; any other position renames the favorite at
     * that index and sets its channels to favoriteChannel; isEdit decides whether the channel rows
     * are rewritten on the io thread.
     */
    fun updateFavorites(
        position: Int,
        favName: String,
        favoriteChannel: List<FavoritesChannel?>,
        isEdit: Boolean
    ) {
        if (position == -1) {
            // The new favorite's index comes from SpUtil's collectIndex; this save and the channel
            // saves below run on the calling thread, before the Observable starts.
            val fav = Favorites(favName, SpUtil.getInstance().collectIndex)
            fav.save()
            val oldFavorites = AppDatabase.getAllFavoritesChannelByFavoritesId(fav)
            // The !! throws when the selection yields null; this is outside the Observable, so it
            // does not reach onError.
            DeviceManager.getSubChannelListFromChannelCardList(cardList.value, true)!!.forEach {
                if (AppDatabase.alreadyExisted(
                        fav,
                        it,
                        oldFavorites
                    )
                ) return@forEach
                val favChannel = FavoritesChannel(fav, it)
                favChannel.save()
            }
            val oldFavoriteChannel: List<FavoritesChannel?> = AppDatabase.getAllFavoritesChannelByFavoriteId(fav.id)
            fav.favoriteChannelList.clear()
            for (item in oldFavoriteChannel) {
                val device = DeviceManager.getDeviceMap()[item!!.uid]
                for (channel in device!!.subChannelList) {
                    if (channel.id == item.channelNo) {
                        item.channel = channel
                        break
                    }
                }
                fav.favoriteChannelList.add(item)
            }
            // A favorite that already has the same name is replaced in place; the check below
            // appends fav only when no entry is that same object.
            for (i in DeviceManager.getFavoriteList().indices) {
                if (DeviceManager.getFavoriteList()[i]!!.favoritesName == fav.favoritesName) {
                    DeviceManager.getFavoriteList()[i] = fav
                    break
                }
            }
            if (DeviceManager.getFavoriteList().none { it === fav }) DeviceManager.getFavoriteList().add(fav)
            DeviceManager.getFavoriteMap()[fav.favoritesName] = fav
            showOrHideLoading(true)
            Observable.create { emitter: ObservableEmitter<Int> ->
                if (isEdit) {
                    // Reloads the stored record by index, then deletes and re-saves its channel
                    // rows from fav's channel list.
                    val dbFavorites = AppDatabase.getFavoriteForIndex(fav.index)
                    dbFavorites.favoritesName = fav.favoritesName
                    dbFavorites.favoriteChannelList = fav.favoriteChannelList
                    AppDatabase.deleteFavoritesChannelByFavorites(fav)
                    val oldDbFavoritesChannel = AppDatabase.getAllFavoritesChannelByFavoritesId(fav)
                    for (temp in dbFavorites.favoriteChannelList) {
                        if (AppDatabase.alreadyExisted(
                                fav,
                                temp!!.channel,
                                oldDbFavoritesChannel
                            )
                        ) continue
                        val favChannel = FavoritesChannel(fav, temp.channel)
                        favChannel.save()
                    }
                }
                emitter.onNext(0)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Int>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showOrHideLoading(false)
                        showMessage(R.string.key_ret_fail)
                    }

                    override fun onNext(result: Int) {
                        showOrHideLoading(false)
                        if (result == 0) {
                            showMessage(R.string.taltalia_key_savesuccessfully)
                            closeState.postValue(true)
                        }
                    }
                })
        } else {
            // Any position other than -1 must be a valid index; for example -2 throws.
            val favorites: Favorites = DeviceManager.getFavoriteList()[position]!!
            val oldName = favorites.favoritesName
            favorites.favoritesName = favName
            // The rename, channel list change and update() run on the calling thread before the
            // loading indicator is shown.
            favorites.setFavoriteChannelList(favoriteChannel)
            favorites.update()
            showOrHideLoading(true)
            Observable.create { emitter: ObservableEmitter<Int> ->
                if (isEdit) {
                    val dbFavorites =
                        AppDatabase.getFavoriteForIndex(favorites.index)
                    dbFavorites.favoritesName = favorites.favoritesName
                    dbFavorites.favoriteChannelList = favorites.favoriteChannelList
                    AppDatabase.deleteFavoritesChannelByFavorites(favorites)
                    val oldFavoritesChannel =
                        AppDatabase.getAllFavoritesChannelByFavoritesId(favorites)
                    for (favoriteChannel in dbFavorites.favoriteChannelList) {
                        if (AppDatabase.alreadyExisted(
                                favorites,
                                favoriteChannel!!.channel,
                                oldFavoritesChannel
                            )
                        ) continue
                        val favChannel = FavoritesChannel(favorites, favoriteChannel.channel)
                        favChannel.save()
                    }
                }
                emitter.onNext(0)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Int>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showOrHideLoading(false)
                        showMessage(R.string.key_ret_fail)
                    }

                    override fun onNext(result: Int) {
                        showOrHideLoading(false)
                        if (result == 0) {
                            showMessage(R.string.taltalia_key_savesuccessfully)
                            // The map is re-keyed only after success; if the block fails, the old
                            // name still keys the same, already renamed, object.
                            DeviceManager.getFavoriteMap().remove(oldName)
                            DeviceManager.getFavoriteMap()[favorites.favoritesName] = favorites
                            closeState.postValue(true)
                        }
                    }
                })
        }
    }
}
