/*
 * Drives a screen where the user picks a favorites folder, or a channel inside one, and adds or
 * removes favorites, using a model that returns observables and a view that renders the results.
 * initData stores the play window and player, so that addFavoriteChannel and
 * generateChannelItemList can read the channel at the current window position. queryDeviceList
 * renders the device list and also starts SDK lookups that later patch the category and fisheye
 * flags on the returned Device objects. applyDeviceListChange reloads favorites: it rebuilds
 * mFavoriteList and mFavoriteMap, re-resolves currentFavorite, and renders either the folder view
 * or the channel view depending on isSelectFavoriteMode. Adding or deleting folders and channels
 * reruns that reload through refreshFavoriteData.
 */
package com.taltalia.eye.play.ui.presenter

import android.text.TextUtils
import com.taltalia.eye.device.add.entity.DeviceQrCodeV2
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.db.entity.QvDeviceBean_Table
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp
import com.taltalia.shadow.QvMqttDeviceShadowMessage

class SelectFavoriteChannelPresenter(
    m: SelectFavoriteChannelContract.Model,
    v: SelectFavoriteChannelContract.View
) : BaseDeviceListPresenter<SelectFavoriteChannelContract.Model, SelectFavoriteChannelContract.View>(m, v),
    SelectFavoriteChannelContract.Presenter {

    /**
     * Set by initData; addFavoriteChannel does nothing without it, and generateChannelItemList
     * needs it for the current and visible window positions.
     */
    private var playWindow: PlayWindow? = null

    private var videoPlayer: VideoPlayer? = null

    /**
     * Starts true, so the first reload shows the folder list; only switchSelectMode and
     * setSelectFavoriteMode change it.
     */
    private var isSelectFavoriteMode: Boolean = true

    private var mFavoriteList = java.util.ArrayList<Favorites>()

    /**
     * Keyed by favoritesName as a string, so when two folders share a name the later one in the
     * list wins; cleared and refilled on each successful reload.
     */
    internal var mFavoriteMap: MutableMap<String, Favorites> = mutableMapOf()
    private var checkZeroChannel = false
    /**
     * May hold an instance from an older list until correctCurrentFavorite swaps it for the entry
     * with the same id in the fresh list.
     */
    private var currentFavorite: Favorites? = null

    private var currentDevice: Device? = null

    override fun isSelectFavoriteMode(): Boolean = this.isSelectFavoriteMode

    override fun getCurrentFavorite(): Favorites? = this.currentFavorite

    override fun getCurrentDevice(): Device? = currentDevice

    override fun setCurrentDevice(currentDevice: Device?) {
        this.currentDevice = currentDevice
    }

    /**
     * Must run before addFavoriteChannel or the channel view is built, or those paths see a null
     * window or player and skip their work.
     */
    override fun initData(playWindow: PlayWindow?, videoPlayer: VideoPlayer?, checkZeroChannel: Boolean) {
        this.playWindow = playWindow
        this.videoPlayer = videoPlayer
        this.checkZeroChannel = checkZeroChannel
    }

    override fun addFavoriteChannel(favorite: Favorites) {
        // Without a play window there is no position to read a channel from, so the call returns
        // without a message.
        val playWindow = this.playWindow ?: return
        val videoPlayer = this.videoPlayer
        var channel = videoPlayer?.getChannel(playWindow.currentPosition)
        channel?.let {
            // For VDP devices the channel id is forced to 1 and its name is replaced by the device
            // name before the channel is stored.
            if (it.device?.isVdpDevice() == true) {
                it.id = 1
                it.name = it.device.deviceName
            }
        }
        if (channel == null) {
            v?.showMessage(R.string.key_floder_shibai)
            return
        }
        // Only a result of 0 reloads favorites; -17 and every other code leave the lists untouched
        // and only show a message.
        m?.addFavoriteChannel(favorite, channel)?.subscribe(object : CustomObserver<Int>(this, false, false) {
            override fun onCustomNext(t: Int) {
                super.onCustomNext(t)
                v?.let {
                    when (t) {
                        -17 -> it.showMessage(R.string.key_share_device_exist)
                        0 -> {
                            refreshFavoriteData()
                            it.showMessage(R.string.taltalia_key_collection_success)
                        }
                        else -> it.showMessage(R.string.key_ret_fail)
                    }
                }
            }
        })
    }

    /**
     * If the result is not a success nothing is cleared, so the previous lists and selection stay
     * on screen.
     */
    override fun applyDeviceListChange(deviceList: List<Device>) {
        m?.queryFavoriteList(deviceList)?.subscribe(object : CustomObserver<QvResult<List<Favorites>>>(this, false, false) {
            override fun onCustomNext(t: QvResult<List<Favorites>>) {
                super.onCustomNext(t)
                v?.let {
                    if (t.retSuccess()) {
                        // Clearing before refilling keeps deleted folders from lingering in either
                        // the list or the name map.
                        mFavoriteList.clear()
                        mFavoriteMap.clear()
                        mFavoriteList.addAll(t.result)
                        // Must run after the list is refilled, because it looks up the previous
                        // selection's id in the new entries; correctCurrentFavorites then maps
                        // every name, including the case with no prior selection.
                        val favorites = correctCurrentFavorite(mFavoriteList)
                        correctCurrentFavorites(mFavoriteList)
                        it.showCurrentFavoriteName(favorites?.favoritesName)
                        // 根据当前是选择收藏夹还是选择通道，来显示视图
                        if (isSelectFavoriteMode) {
                            it.showSelectFavoriteModeView(favorites, mFavoriteList)
                        } else {
                            it.showSelectChannelModeView(favorites, generateChannelItemList(favorites))
                        }
                    }
                }
            }
        })
    }

    /**
     * A localRet of -200011 only shows the loading view and skips all device processing; any other
     * code hides loading first.
     */
    override fun queryDeviceList(refresh: Boolean) {
        m?.queryDeviceList(refresh)?.subscribe(object : CustomObserver<AppComResult<List<Device>>>(this, false, false) {
            override fun onCustomNext(t: AppComResult<List<Device>>) {
                super.onCustomNext(t)
                v?.let {
                    when(t.localRet) {
                        -200011 -> it.showLoading()
                        else -> {
                            it.hideLoading()
                            when(t.localRet) {
                                -100001 -> it.showMessage(R.string.key_network_unavailable)
                            }
                            // IP-added devices with no stored uid go through
                            // getDeviceNetWorkCloud; those whose stored uid starts with "um" are
                            // flagged notFisheyeDevice, the rest get a QR code lookup; non-IP
                            // devices go to getChannelState. The callbacks change the Device
                            // objects later, so the list can be rendered before categories and
                            // fisheye flags are set.
                            t.respData?.forEach {
                                if (it != null) {
                                    if (it.isIpAdd()) {
                                        if (TextUtils.isEmpty(QvDeviceBean_Table.getIpAddUid(it.cid))) {
                                            getDeviceNetWorkCloud(it)
                                        } else {
                                            var ipAddUid = QvDeviceBean_Table.getIpAddUid(it.cid)
                                            if (ipAddUid.startsWith("um")) {
                                                it.notFisheyeDevice = true
                                            }  else {
                                                QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(it.cid) { result ->
                                                    val deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(result.result, DeviceQrCodeV2::class.java)
                                                    if (deviceQrCodeV2 != null) {
                                                        if (deviceQrCodeV2.m.startsWith("UVR")) {
                                                            it.deviceCategory = 5
                                                        } else if (deviceQrCodeV2.m.startsWith("NVR")) {
                                                            it.deviceCategory = 11
                                                        } else if (deviceQrCodeV2.m.startsWith("IPS")) {
                                                            it.deviceCategory = 16
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs for every device with a stored uid, including
                                            // "um" ones, right after the QR request is started
                                            // rather than after it answers.
                                            queryDeviceFisheyeState(it.cid)
                                        }
                                    } else {
                                        getChannelState(it)
                                    }
                                }
                                this@SelectFavoriteChannelPresenter.v!!.showQueryDeviceListSucceedView(t.respData)
                            }
                            t.respData?.let { deviceList ->
                                it.showQueryDeviceListSucceedView(deviceList)
                            }
                        }
                    }
                }
            }

            // On error the loading view is hidden and no message is shown.
            override fun onCustomError(e: Throwable) {
                super.onCustomError(e)
                v?.let {
                    it.hideLoading()
                }
            }
        })
    }

    /**
     * The device is looked up before the SDK call; if DeviceManager has no device for this cid,
     * the result is dropped. The mode value is a comma-separated list whose entry i enables
     * channel number i+1 and sub-channel id i+1 when it is non-zero. For example, "1,0," becomes
     * ["1","0"] after the trailing empty entry is dropped, turning channel 1 on and channel 2 off.
     */
    private fun queryDeviceFisheyeState(cid: String) {
        val tempDevice = DeviceManager.getDevice(cid)
        QvDeviceSDK.getInstance().queryDeviceFisheyeState(cid) { result ->
            if (result.retSuccess()) {
                var model = (result.result as DeviceFishEyeSettingResp.Body.Content.Channel).fishEye.fisheyeMode.value
                var modelArr = model.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                tempDevice?.let {
                    tempDevice.fisheyeDeviceModel = (result.result as DeviceFishEyeSettingResp.Body.Content.Channel).fishEye.fisheyeMode.value
                    for (i in modelArr.indices) {
                        val channelList = it.channelList
                        val subChannelList = it.subChannelList
                        // The try sits inside the per-index loop, so a non-numeric entry only
                        // skips that index, and the later indices are still applied.
                        try {
                            for (channel in channelList) {
                                if (channel.channelNo == i + 1) {
                                    channel.isFishEyeEnable = (modelArr[i].toInt() != 0)
                                }
                            }
                            for (channel in subChannelList) {
                                if (channel.id == i + 1) {
                                    channel.isFishEyeEnable = modelArr[i].toInt() != 0
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * The picture check comes first, so an IoT device asked for both checks only gets the picture
     * message. The message needs an attached view, but false is returned either way.
     */
    override fun checkIfAllowOperation(checkPlayback: Boolean, checkPicture: Boolean, device: Device): Boolean {
        if (checkPicture && device.isIotDevice()) {
            if (isViewAttached) (v as SelectFavoriteChannelContract.View).showMessage(R.string.key_can_no_pic_play)
            return false
        }
        if (checkPlayback && !DeviceHelper.checkHasChanelAllowPlayback(device)) {
            if (isViewAttached) (v as SelectFavoriteChannelContract.View).showMessage(R.string.key_download_nopermission)
            return false
        }
        return true
    }

    /**
     * The SDK result is a space-separated string whose first token is saved as the ip-add id of
     * the direct device. A result starting with "um" sets category 2 and stops there. Otherwise
     * the QR lookup sets the category and checks channel state using the QR code's u field instead
     * of the device cid.
     */
    private fun getDeviceNetWorkCloud(device: Device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.cid) { result ->
            if (result.code == 0) {
                var split = (result.result as String).split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val directDevice = QvVariates.getDirectDevice(device.cid)
                directDevice?.let {
                    QvDeviceBean_Table.updateIpAddId(directDevice, split[0])
                }

                if ((result.result as String).startsWith("um")) {
                    device.deviceCategory = 2
                } else {

                    QvDeviceSDK.getInstance().getDeviceNetWorkCloudQrcode(device.cid) { result ->
                        val deviceQrCodeV2 = QvGsonUtil.getInstance().fromJson(result.result, DeviceQrCodeV2::class.java)
                        deviceQrCodeV2?.let {
                            if (deviceQrCodeV2.m.startsWith("UVR")) {
                                device.deviceCategory = 5
                            } else if (deviceQrCodeV2.m.startsWith("NVR")) {
                                device.deviceCategory = 11
                            } else if (deviceQrCodeV2.m.startsWith("IPS")) {
                                device.deviceCategory = 16
                            }
                            getChannelState(device, deviceQrCodeV2.u)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the device's own cid when no other id is known.
     */
    private fun getChannelState(device: Device) {
        getChannelState(device, device.cid)
    }

    /**
     * Ids starting with "um" and devices that are not fish devices are skipped. For the rest, the
     * shadow's fisheye_chn_state integer becomes a 6-character binary string and is merged with a
     * 6-character default through ConvertUtils.compare2Binary. Character i of the merged string
     * then sets the fisheye flag on channel number i+1 and sub-channel id i+1.
     */
    private fun getChannelState(device: Device, cid: String) {
        if (cid.startsWith("um")) return
        if (device.isFishDevice()) {
            QvOpenSDK.getInstance().getDeviceStatusByShadow(cid) { result ->
                if (result.result != null && result.result != null && (result.result as QvMqttDeviceShadowMessage).fisheye_chn_state != null) {
                    val state = (result.result as QvMqttDeviceShadowMessage).fisheye_chn_state!!
                    val channelString: String = ConvertUtils.int2Binary(state, 6)
                    val defaultBinaryString: String = ConvertUtils.default2Binary(6)
                    val comparedChannelString: String = ConvertUtils.compare2Binary(channelString, defaultBinaryString)
                    // The merged string is also kept on the device as its fisheye model.
                    device.fisheyeDeviceModel = comparedChannelString
                    for (i in 0 until comparedChannelString.length) {
                        val isFishEyeEnableStr = comparedChannelString[i].toString()
                        val channelList = device.channelList
                        val subChannelList = device.subChannelList
                        try {
                            for (channel in channelList) {
                                if (channel.channelNo == i + 1) {
                                    channel.isFishEyeEnable = (Integer.parseInt(isFishEyeEnableStr) != 0)
                                }
                            }
                            for (m in subChannelList) {
                                if (m.id == i + 1) {
                                    m.isFishEyeEnable = Integer.parseInt(isFishEyeEnableStr) != 0
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 矫正所选收藏夹，因为可能没有预先选定收藏夹
     *
     * @param list
     */
    private fun correctCurrentFavorite(list: List<Favorites>): Favorites? {
        // If a folder was chosen before, the new list is searched for its id; a missing id leaves
        // currentFavorite null, and it then falls back to the first entry. For example, if the
        // previous id is gone and the list is [A, B], A becomes current; an empty list yields
        // null.
        currentFavorite?.let { currentFavorite ->
            var tempFavorite: Favorites? = null
            for (favorites in list) {
                if (favorites != null) {
                    mFavoriteMap[favorites.favoritesName.toString()] = favorites
                }
                if (currentFavorite.id == favorites?.id) {
                    tempFavorite = favorites
                }
            }
            this.currentFavorite = tempFavorite
        }
        // 如果没找到，设置为第一个
        if (currentFavorite == null) {
            currentFavorite = if (list.isEmpty()) null else list[0]
        }
        return currentFavorite
    }

    /**
     * 将收藏夹按名称放入映射表
     *
     * @param list
     */
    private fun correctCurrentFavorites(list: ArrayList<Favorites>) {
        // This fills the name map even when nothing was selected before, since
        // correctCurrentFavorite only fills it inside its selected branch.
        list.forEach {
            mFavoriteMap[it.favoritesName.toString()] = it
        }
    }

    /**
     * 只保留有对应子通道的通道
     */
    private fun deleteDeviceChannel(device: Device) {
        // A channel survives only if some sub-channel's id equals its channelNo. For example,
        // channels 1, 2, 3 with sub-channel ids 1 and 3 leave channels 1 and 3, with removal
        // matched through contains.
        val channelList = device.channelList
        val subChannelList = device.subChannelList
        val newChannel = java.util.ArrayList<Channel>()
        for (channel in channelList) {
            for (subChannel in subChannelList) {
                if (channel.channelNo == subChannel.id) {
                    newChannel.add(channel)
                    break
                }
            }
        }
        channelList.removeIf { !newChannel.contains(it) }
    }

    /**
     * Favorites are reloaded whatever result code comes back.
     */
    override fun addFavorite(favoriteName: String) {
        m?.addFavorite(favoriteName)?.subscribe(object : CustomObserver<Int>(this, false, false) {
            override fun onCustomNext(t: Int) {
                super.onCustomNext(t)
                refreshFavoriteData()
            }
        })
    }

    override fun refreshFavoriteData() {
        applyDeviceListChange(DeviceManager.getDeviceList())
    }

    /**
     * A count of 100 is already refused, so only counts of 99 or fewer open the add dialog.
     */
    override fun checkAllowAddFavorite() {
        m?.queryFavoriteCount()?.subscribe(object : CustomObserver<Int>(this, false, false) {
            override fun onCustomNext(t: Int) {
                super.onCustomNext(t)
                v?.let { view ->
                    // 如果收藏夹数量超过 100，不允许再创建，同时提示"对不起，您创建的收藏夹已超过最大上限"
                    if (t >= 100) {
                        view.showMessage(R.string.key_max_number_limit)
                    } else {
                        view.showAddFavoriteDialog()
                    }
                }
            }
        })
    }

    /**
     * Reloads whatever result code comes back, so the view always reflects the stored state.
     */
    override fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel) {
        m?.deleteFavoriteChannel(favoriteChannel)?.subscribe(object : CustomObserver<Int>(this, false, false) {
            override fun onCustomNext(t: Int) {
                super.onCustomNext(t)
                refreshFavoriteData()
            }
        })
    }

    /**
     * A null folder is ignored. An empty folder still becomes current and shows its name, but the
     * mode is not switched, so the user stays on the folder list.
     */
    override fun switchSelectFavorite(favorites: Favorites?) {
        favorites?.let {
            // 如果选择的收藏夹没有通道，不能预览
            if (it.favoriteChannelList.size <= 0) {
                v?.showMessage(R.string.play_favorite_empty)
                currentFavorite = it
                v?.showCurrentFavoriteName(it.favoritesName)
                return
            }

            // Set before switchSelectMode, because that builds the channel items from
            // currentFavorite.
            currentFavorite = it
            // 切换为收藏通道界面
            switchSelectMode()
            v?.showCurrentFavoriteName(it.favoritesName)
        }
    }

    /**
     * Re-renders from the cached mFavoriteList and currentFavorite without reloading from the
     * model.
     */
    override fun switchSelectMode() {
        isSelectFavoriteMode = !isSelectFavoriteMode
        if (isSelectFavoriteMode) {
            v?.showSelectFavoriteModeView(this.currentFavorite, mFavoriteList)
        } else {
            v?.showSelectChannelModeView(this.currentFavorite, generateChannelItemList(this.currentFavorite))
        }
    }

    /**
     * The emptiness check reads favoriteChannelList, while the view receives the folder's
     * channelList together with the fixed value 200.
     */
    override fun quickPreviewFavorite(favorite: Favorites) {
        if (favorite.favoriteChannelList.size <= 0) {
            v?.showMessage(R.string.play_favorite_empty)
            return
        }
        v?.backToPreview(200, favorite.channelList)
    }

    /**
     * Like setSelectFavoriteMode below, this changes state without rendering, so a later switch or
     * reload has to update the view.
     */
    fun setCurrentFavorite(currentFavorite: Favorites?) {
        this.currentFavorite = currentFavorite
    }

    fun setSelectFavoriteMode(isSelectFavoriteMode: Boolean) {
        this.isSelectFavoriteMode = isSelectFavoriteMode
    }

    /**
     * 获取收藏通道列表
     *
     * @param currentFavorite
     * @return
     */
    private fun generateChannelItemList(currentFavorite: Favorites?): List<ChannelItem> {
        // A null folder yields an empty list, so the channel view shows nothing.
        val channelItemList = java.util.ArrayList<ChannelItem>()
        if (currentFavorite == null) {
            return channelItemList
        }
        for (favoritesChannel in currentFavorite.favoriteChannelList) {
            val channel = favoritesChannel.channel
            val channelKey = channel.key
            var channelItem: ChannelItem
            // 判断是否被预览
            var isShownOnWindow = false
            var isVisible = false
            // Channels with an empty key are marked neither shown nor visible.
            if (!TextUtils.isEmpty(channelKey)) {
                val videoPlayer = this.videoPlayer
                val playWindow = this.playWindow
                if (playWindow != null && videoPlayer != null) {
                    // True only when the channel at the player's current position has the same
                    // key.
                    isShownOnWindow = videoPlayer.getChannel(playWindow.currentPosition)?.let {
                        channelKey == it.key
                    } ?: false
                    // 判断是否在可见窗口中播放
                    for (windowPosition in playWindow.firstVisibleWindowPosition..playWindow.lastVisibleWindowPosition) {
                        val windowChannel = this.videoPlayer!!.getChannel(windowPosition)
                        if (windowChannel != null && channelKey == windowChannel.key) {
                            isVisible = true
                            break
                        }
                    }
                }
            }
            channelItem = ChannelItem(
                channel,
                isShownOnWindow,
                isVisible,
                favoritesChannel
            )
            channelItemList.add(channelItem)
        }
        return channelItemList
    }
}
