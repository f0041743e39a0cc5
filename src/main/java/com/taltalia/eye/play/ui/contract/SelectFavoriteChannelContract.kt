package com.taltalia.eye.play.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.publico.entity.QvResult

import io.reactivex.Observable

/**
 * MVP contract for choosing channels for the live view, either from the device list or from a
 * favourite, and for keeping the favourites (add a favourite, add and delete its channels).
 */
interface SelectFavoriteChannelContract {

    interface Presenter : BaseDeviceListContract.Presenter {
        fun isSelectFavoriteMode(): Boolean

        fun getCurrentFavorite(): Favorites?

        fun getCurrentDevice(): Device?

        fun setCurrentDevice(currentDevice: Device?)

        fun initData(playWindow: PlayWindow?, videoPlayer: VideoPlayer?, checkZeroChannel: Boolean)

        fun addFavoriteChannel(favorite: Favorites)

        fun applyDeviceListChange(deviceList: List<Device>)

        fun queryDeviceList(refresh: Boolean)

        /**
         * @return whether the device may be opened for the current purpose (playback, picture)
         */
        fun checkIfAllowOperation(checkPlayback: Boolean, checkPicture: Boolean, device: Device): Boolean

        fun addFavorite(favoriteName: String)

        fun refreshFavoriteData()

        fun checkAllowAddFavorite()

        fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel)

        fun switchSelectFavorite(favorites: Favorites?)

        fun switchSelectMode()

        fun quickPreviewFavorite(favorite: Favorites)
    }

    interface View : BaseDeviceListContract.View {
        fun backToPreview(functionCode: Int, list: List<SubChannel>)

        fun showAddFavoriteDialog()

        fun showChannelListView(channelList: List<ChannelItem>?)

        fun showCurrentFavoriteName(name: String?)

        fun showDeleteFavoriteChannelDialog(favoriteChannel: FavoritesChannel)

        fun showExceedNumLimitTip(maxSelectNum: Int)

        fun showFavoriteListView(list: List<Favorites>)

        override fun showQueryDeviceListSucceedView(deviceList: List<Device>)

        fun showSelectChannelModeView(favorites: Favorites?, channels: List<ChannelItem>?)

        fun showSelectFavoriteModeView(favorites: Favorites?, list: List<Favorites>)
    }

    interface Model : BaseDeviceListContract.Model {
        /**
         * Emits 0 when saved, -1 when the save failed.
         */
        fun addFavorite(favoriteName: String): Observable<Int>

        /**
         * Emits 0 when saved, -17 when the channel is already in the favourite, -1 on failure.
         */
        fun addFavoriteChannel(favorite: Favorites, channel: SubChannel): Observable<Int>

        fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel): Observable<Int>

        fun queryDeviceList(refresh: Boolean): Observable<AppComResult<List<Device>>>

        fun queryFavoriteCount(): Observable<Int>

        fun queryFavoriteList(deviceList: List<Device>): Observable<QvResult<List<Favorites>>>
    }
}
