/*
 * Shows a half-screen panel where the user browses favourites or the channels inside one, and
 * hands the chosen channels back to the caller as an activity result. Intent extras set the choice
 * mode, the playback, alarm and picture flags and any preselected channels. The presenter then
 * receives the play window, the video player and the zero-channel flag, and processLogic feeds it
 * DeviceManager's device list. The presenter drives the screen through the contract's show
 * methods, which switch between the favourite list and the channel list and create each adapter on
 * first use. Selections collect in selectedChannelList through the channel-select listener
 * callbacks, and most exits set a result code before finishing with the window transition.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.taltalia.common.base.logE
import com.taltalia.common.base.setClickEvent
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectFavoriteChannelBinding
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.adapter.ChannelFavoriteListAdapter
import com.taltalia.eye.play.ui.adapter.FavoriteListAdapter
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.play.ui.model.SelectFavoriteChannelModel
import com.taltalia.eye.play.ui.presenter.SelectFavoriteChannelPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.FavoritesHelper
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil

class SelectFavoriteChannelActivity : BaseActivity<PlayActivitySelectFavoriteChannelBinding,
        SelectFavoriteChannelPresenter>(), SelectFavoriteChannelContract.View, OnChannelSelectListener {

    /**
     * Assigned when the ARouter injector's inject runs, which looks up MainService through ARouter
     * navigation.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    private var mChannelListAdapter: ChannelFavoriteListAdapter? = null
    private var mFavoriteListAdapter: FavoriteListAdapter? = null
    /**
     * Time in milliseconds of the last exceed-limit toast, so that showExceedNumLimitTip shows at
     * most one tip per second.
     */
    private var mLastExceedLimitTipTime = 0L

    private lateinit var choiceMode: ChoiceMode
    /**
     * Built from the selectDevs extra, and copied into selectedChannelList only when the mode is
     * not SINGLE.
     */
    private var mIntentChannelList: List<SubChannel>? = null//传进来的列表

    /**
     * Channels chosen so far. onChannelSelected caps it at 4 for playback and at 256 otherwise,
     * and quickPreviewChannel replaces it with a single channel.
     */
    private val selectedChannelList: MutableList<SubChannel> = arrayListOf()

    private var mIsPicMode = false
    private var checkZeroChannel = false
    private var isForAlarm = false
    private var isFromPlayback = false

    /**
     * Set to true once any channel passed to backToPreview is not fisheye-enabled, and returned as
     * selectedDevicesHaveFishEye. Nothing here sets it back to false.
     */
    private var isSelectShowFishEye = false

    override fun getViewBinding(): PlayActivitySelectFavoriteChannelBinding {
        return PlayActivitySelectFavoriteChannelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate because Window.requestFeature throws once content has
        // been added. The enter and return transitions set in adjustDialogLayout depend on this
        // feature.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun initActivityOrientation() {
        // Tablets are locked to user landscape except on API 26, where the orientation stays
        // unspecified like on phones.
        requestedOrientation = if (AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run first, because it sets checkZeroChannel, which is passed to the presenter on
        // the next lines.
        getIntentData()
        p.apply {
            initData(PlayVariate.getPlayWindow(), PlayVariate.getVideoPlayer(), checkZeroChannel)
        }
    }

    /**
     * Turns the window into a panel anchored bottom-start. In portrait it is full width and half
     * height and slides up from the bottom; in landscape it is half width and full height and
     * slides in from the start edge. It runs on attach and again after every configuration change.
     */
    private fun adjustDialogLayout() {
        val window = this.window
        val decorView = window.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams

        val anim: Int
        if (ScreenUtils.isPortrait(this)) {
            //竖屏
            params.gravity = Gravity.BOTTOM or Gravity.START
            params.x = 1
            params.y = 1
            params.width = ScreenUtils.getScreenWidth(this)
            // For example, a 1080x2340 portrait screen gives a 1080x1170 panel.
            params.height = ScreenUtils.getScreenHeight(this) / 2
            anim = R.transition.common_transition_bottom2top
        } else {
            //横屏
            params.x = 1
            params.y = 1
            params.gravity = Gravity.BOTTOM or Gravity.START
            params.width = ScreenUtils.getScreenWidth(this) / 2
            val actionBarHeight = BarUtils.getStatusBarHeight()
            params.height = ScreenUtils.getScreenPointHeight(this)
            // On tablets the status bar height is subtracted; for example, a 1600 px height with a
            // 48 px bar leaves 1552.
            params.height = if (AppVariate.isPadMode) params.height - actionBarHeight
            else params.height
            anim = R.transition.common_transition_start2end
        }
        // updateViewLayout works only on a view already attached to the window manager, which is
        // why this is called from onAttachedToWindow.
        windowManager.updateViewLayout(decorView, params)
        // The same transition is used both for entering and for the return played by
        // finishAfterTransition.
        val fade = TransitionInflater.from(this).inflateTransition(anim)
        window.enterTransition = fade
        window.returnTransition = fade
    }

    private fun getIntentData() {
        intent?.apply {
            if (extras != null) {
                // A missing choiceMode extra, or one of the wrong type, falls back to SINGLE.
                choiceMode = extras?.getSerializable("choiceMode") as? ChoiceMode ?: ChoiceMode.SINGLE
                isFromPlayback = getBooleanExtra("isFromPlayback", false)
                isForAlarm = getBooleanExtra("isFromAlarm", false)
                checkZeroChannel = getBooleanExtra("checkZeroChannelAbility", false)
                mIsPicMode = getBooleanExtra("isPicMode", false)
                // In alarm use, selectDevs is not read and the selection is left untouched.
                if (!isForAlarm) {
                    getParcelableArrayListExtra<ChannelCard>("selectDevs")?.let {
                        mIntentChannelList = DeviceManager.getSubChannelListFromChannelCardList(it)
                    }
                    initSelectedChannelList()
                }
                // Single mode always starts with nothing selected.
                if (choiceMode == ChoiceMode.SINGLE) {
                    selectedChannelList.clear()
                }
                return
            }
        }
        // Reached only when there is no intent, or the intent carries no extras.
        choiceMode = ChoiceMode.SINGLE
    }

    private fun initChannelListAdapter(channelList: List<ChannelItem>?) {
        mChannelListAdapter = ChannelFavoriteListAdapter(channelList)
        mChannelListAdapter?.apply {
            // Tapping a channel returns it at once through quickPreviewChannel. A fisheye channel
            // must have fisheye enabled, otherwise only a message is shown. A VDP device first has
            // its current channel set to this channel's id.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.channel?.let { channel ->
                    if (channel.device.isFishDevice) {
                        if (channel.isFishEyeEnable) {
                            quickPreviewChannel(channel)
                        } else {
                            showMessage(getString(R.string.key_collect_fisheye_mode))
                        }
                    } else if (channel.device.isVdpDevice) {
                        channel.device.setCurrentChannelNo(channel.id)
                        quickPreviewChannel(channel)
                    } else {
                        quickPreviewChannel(channel)
                    }
                }
            }

            // A long press offers to remove the channel from its favourite. Returning true
            // consumes the event, so no click follows.
            setOnItemLongClickListener { _, _, position ->
                getItem(position)?.favoritesChannel?.let { favorite ->
                    showDeleteFavoriteChannelDialog(favorite)
                }
                true
            }
        }
        binding.rvChannelList.apply {
            layoutManager = LinearLayoutManager(this@SelectFavoriteChannelActivity)
            setHasFixedSize(true)
            adapter = mChannelListAdapter
        }

    }

    private fun initFavoriteListAdapter(favoriteList: List<Favorites>?) {
        mFavoriteListAdapter = FavoriteListAdapter(favoriteList)
        mFavoriteListAdapter?.apply {

            // The preview icon previews the whole favourite. The add icon adds a channel to it,
            // unless the favourite already holds 256 channels, in which case a message shows the
            // limit.
            setOnItemChildClickListener { _, view, position ->
                getItem(position)?.let { favorite ->
                    if (view.id == R.id.iv_quick_preview) {
                        p?.quickPreviewFavorite(favorite)
                    } else if (view.id == R.id.iv_add_channel) {
                        if (favorite.favoriteChannelList.size >= 256) {
                            showMessage(String.format(getString(R.string.key_device_collect_channel_max), 256))
                            return@setOnItemChildClickListener
                        }
                        p?.addFavoriteChannel(favorite)
                    }
                }
            }

            // Tapping a row makes that favourite the current one through the presenter.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    p?.switchSelectFavorite(it)
                }
            }

            // A long press passes the favourite, together with the presenter's favourite map, to
            // FavoritesHelper for editing.
            setOnItemLongClickListener { _, _, position ->
                getItem(position)?.let {
                    FavoritesHelper.getInstance()
                            .modifyFavorites(this@SelectFavoriteChannelActivity.mContext, it, p.mFavoriteMap,
                                object : FavoritesHelper.OnModifyFavorite {
                                    // Renaming or deleting a favourite both rebuild the list.
                                    override fun onModifyName() {
                                        p.applyDeviceListChange(DeviceManager.getDeviceList())
                                    }

                                    override fun onDeleteFavorites() {
                                        p.applyDeviceListChange(DeviceManager.getDeviceList())
                                    }
                                })
                }
                true
            }
        }
        binding.rvDeviceList.apply {
            layoutManager = LinearLayoutManager(this@SelectFavoriteChannelActivity)
            setHasFixedSize(true)
            adapter = mFavoriteListAdapter
        }
    }

    /**
     * In multi-select modes the channels preselected by the intent are copied in. In single mode
     * the list stays empty. If no selectDevs extra was given, an error is logged.
     */
    private fun initSelectedChannelList() {
        selectedChannelList.clear()
        if (choiceMode != ChoiceMode.SINGLE) {
            mIntentChannelList?.let {
                selectedChannelList.addAll(it)
            } ?: logE("mIntentChannelList is null!")
        }
    }

    /**
     * Touch coordinates are relative to the window, so a point below minus slop, or beyond the
     * decor view's size plus slop, is outside the panel. For example, with slop 16 and a panel 540
     * wide, x = 560 is outside and x = 550 is not.
     */
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    /**
     * Replaces any selection with this one channel and returns it with result code 201.
     */
    private fun quickPreviewChannel(channel: SubChannel) {
        selectedChannelList.clear()
        selectedChannelList.add(channel)
        backToPlay(201)
    }

    /**
     * Returns at most 256 channels and warns only when result code 200 has more. For example, 300
     * channels show the toast and only the first 256 are examined. Channels with isFishEyeEnable
     * true are returned as ChannelCards; for each other channel isSelectShowFishEye is set
     * instead.
     */
    override fun backToPreview(functionCode: Int, list: List<SubChannel>) {
        LogUtil.i("selectedChannelList.size=${list.size}")
        if (list.size > 256 && 200 == functionCode)
            showMessage(String.format(getString(R.string.max_preview_channel_num), 256))

        val validDataListSize = list.size.coerceAtMost(256)
        val selectedSubChannel = ArrayList<ChannelCard>(validDataListSize)

        for (i in 0 until validDataListSize) {
            when {
                list[i]?.isFishEyeEnable == true -> selectedSubChannel.add(ChannelCard(list[i]))
                else -> isSelectShowFishEye = true
            }
        }

        val intent = Intent()
        intent.putParcelableArrayListExtra("selectedDevices", selectedSubChannel)
        intent.putExtra("selectedDevicesHaveFishEye", isSelectShowFishEye)
        setResult(functionCode, intent)
        finishAfterTransition()
    }

    /**
     * Converts the current selection to ChannelCards and returns them as selectedDevices under the
     * given result code.
     */
    private fun backToPlay(FunctionCode: Int) {
        LogUtil.i("selectedChannelList.size=${selectedChannelList.size}")
        val intent = Intent()
        val chanelCardList = DeviceManagerHelper.convertToChanelCardList(selectedChannelList)
        intent.putParcelableArrayListExtra("selectedDevices", chanelCardList as ArrayList<ChannelCard>)
        setResult(FunctionCode, intent)
        finishAfterTransition()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The panel is sized here, because updateViewLayout in adjustDialogLayout needs the decor
        // view attached.
        adjustDialogLayout()
    }

    override fun setListener() {
        binding.apply {
            // Close finishes without setting a result. The favourite title switches between
            // favourite mode and channel mode, and the add icon asks for a new favourite name.
            setClickEvent(ivClose, tvCurrentFavorite, ivAddDevice) {
                when (it.id) {
                    R.id.iv_close -> finishAfterTransition()
                    R.id.tv_current_favorite -> p.switchSelectMode()
                    R.id.iv_add_device -> showAddFavoriteDialog()
                }
            }
        }
    }

    /**
     * 选中通道
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        // Calls from playback get two extra checks against the channel's device: IoT devices are
        // refused in picture mode, and the channel's permissions must allow playback. If
        // DeviceManager does not know the device, both checks are skipped.
        if (isFromPlayback) {
            val device = DeviceManager.getDevice(channel.cid)
            if (device != null) {
                if (mIsPicMode && device.isIotDevice) {
                    showMessage(R.string.key_can_no_pic_play)
                    return false
                }
                if (!channel.subDevicePermissionInfo.allowPlayback()) {
                    showMessage(R.string.key_download_nopermission)
                    return false
                }
            }
        }
        // Returning false tells the list the selection was refused. For example, in playback with
        // 4 channels already chosen, a fifth is rejected and the throttled tip is shown.
        val maxSelectNum = if (isFromPlayback) 4 else 256
        if (selectedChannelList.size < maxSelectNum) {
            selectedChannelList.add(channel)
        } else {
            showExceedNumLimitTip(maxSelectNum)
            return false
        }
        return true
    }

    override fun onChannelUnselected(channel: SubChannel) {
        // Removing a channel that is not in the list changes nothing.
        selectedChannelList.remove(channel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Fits the panel to the new orientation and switches its slide transition to match.
        adjustDialogLayout()

    }

    /**
     * 点击回退或Activity失去焦点时关闭界面
     */
    override fun onPause() {
        super.onPause()
        // Any pause ends the activity. Result code 211 carries no intent data.
        setResult(211)
        finishAfterTransition()
    }

    override fun onResume() {
        super.onResume()
        binding.deviceLlSelectChannelParent.setBackgroundColor(resources.getColor(R.color.public_bg_color))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A press outside the panel, with touch slop allowed, dismisses it without setting a
        // result.
        if (event?.action == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            finishAfterTransition()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun processLogic() {
        // Starts from the device list DeviceManager already holds, rather than querying for a new
        // one.
        val deviceList = DeviceManager.getDeviceList()
        showQueryDeviceListSucceedView(deviceList)
    }

    override fun showAddFavoriteDialog() {
        MyDialog2(mContext).apply {
            setTitle(R.string.taltalia_key_flodername)
            setEditHintText(R.string.taltalia_key_flodername)
            setEditTrim(true)
            // Names are trimmed, capped at 60 bytes and passed through the [<>] filter pattern.
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.key_ok) {
                val favoriteName = editText

                // An empty name, or a name already present as a key in the presenter's favourite
                // map, shows a message and keeps the dialog open. Only a valid name is added, and
                // only then does the dialog close.
                when {
                    TextUtils.isEmpty(favoriteName) ->
                        showMessage(R.string.taltalia_key_flodernameempty)
                    p.mFavoriteMap.containsKey(favoriteName) ->
                        showMessage(R.string.taltalia_key_floderexisted)
                    else -> {
                        p?.addFavorite(favoriteName)
                        dismiss()
                    }
                }
            }

            setNegativeClickListener(R.string.key_cancel) {
                dismiss()
            }
            show()
        }
    }

    override fun showChannelListView(channelList: List<ChannelItem>?) {
        // The adapter is built on the first call; later calls only replace its data.
        if (mChannelListAdapter == null) {
            initChannelListAdapter(channelList)
        } else {
            mChannelListAdapter?.setNewData(channelList)
        }
    }

    override fun showCurrentFavoriteName(name: String?) {
        binding.tvCurrentFavorite.text = name
    }

    override fun showDeleteFavoriteChannelDialog(favoriteChannel: FavoritesChannel) {
        MyDialog2.Builder.ShowCommonDialog(this, R.string.key_is_cancel_collect) {
            p?.deleteFavoriteChannel(favoriteChannel)
        }
    }

    override fun showExceedNumLimitTip(maxSelectNum: Int) {
        val currentTime = System.currentTimeMillis()
        // Allows at most one toast per second. For example, taps at 0, 600 and 1200 ms show tips
        // at 0 and 1200 only.
        if (currentTime - mLastExceedLimitTipTime > 1000) {
            mLastExceedLimitTipTime = currentTime
            val tip = String.format(getString(R.string.taltalia_key_morechannels), maxSelectNum.toString())
            ToastUtils.showS(tip)
        }
    }

    override fun showFavoriteListView(list: List<Favorites>) {
        // Built on first use in the same way as the channel adapter.
        if (mFavoriteListAdapter == null) {
            initFavoriteListAdapter(list)
        } else {
            mFavoriteListAdapter?.setNewData(list)
        }
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        p.applyDeviceListChange(deviceList)
    }

    /**
     * Channel mode hides the favourite list and the add button, shows the channels and gives the
     * title its unchecked colour.
     */
    override fun showSelectChannelModeView(favorites: Favorites?, channels: List<ChannelItem>?) {
        binding.apply {
            rvDeviceList.visibility = View.GONE
            ivAddDevice.visibility = View.GONE
            rvChannelList.visibility = View.VISIBLE
            tvCurrentFavorite.setTextColor(resources.getColor(R.color.play_select_device_text_unchecked))
        }
        showChannelListView(channels)
    }

    /**
     * Favourite mode is the reverse: the add button is visible and the title takes its checked
     * colour.
     */
    override fun showSelectFavoriteModeView(favorites: Favorites?, list: List<Favorites>) {
        binding.apply {
            rvChannelList.visibility = View.GONE
            rvDeviceList.visibility = View.VISIBLE
            ivAddDevice.visibility = View.VISIBLE
            tvCurrentFavorite.setTextColor(resources.getColor(R.color.play_select_device_text_checked))
        }
        showFavoriteListView(list)
    }

    override fun createPresenter(): SelectFavoriteChannelPresenter =
            SelectFavoriteChannelPresenter(SelectFavoriteChannelModel(), this)

    inner class LoadDeviceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i("BroadcastReceiver onReceive")
            // Reloads the presenter from DeviceManager's current list on each broadcast, unless
            // the activity is already finishing.
            if (!isFinishing) {
                val deviceList = DeviceManager.getDeviceList()
                p.applyDeviceListChange(deviceList)
            }
        }
    }
}
