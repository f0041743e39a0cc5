/*
 * Presents a picker of devices and their channels in a window docked to the bottom edge in
 * portrait or the start edge in landscape, and returns the chosen channels to the caller as an
 * activity result. Intent extras set the choice mode and the playback, alarm and picture flags.
 * The show methods implement the view side of the contract and switch the window between a device
 * list, a paged channel grid and a channel list. selectedChannelList holds every pick: quick play
 * and quick preview replace it, multi-select adds to it and removes from it, and backToPlay
 * converts it into ChannelCard results.
 */
package com.taltalia.eye.play.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.IntDef
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.common.base.setClickEvent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectChannelBinding
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.adapter.ChannelListAdapter
import com.taltalia.eye.play.ui.adapter.DeviceListAdapter
import com.taltalia.eye.play.ui.adapter.PagedChannelGridAdapter
import com.taltalia.eye.play.ui.contract.SelectChannelContract
import com.taltalia.eye.play.ui.model.SelectChannelModel
import com.taltalia.eye.play.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvSoftKeyBoardListener
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class SelectChannelActivity : BaseActivity<PlayActivitySelectChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View, OnChannelSelectListener {
    /**
     * Lateinit. getIntentData assigns it on every path, and that must happen before
     * initSelectedChannelList or any show method reads it.
     */
    private lateinit var choiceMode: ChoiceMode // 选择模式
    /**
     * When true, checkIfAllowOperation and onChannelSelected enforce picture-mode and
     * playback-permission checks, and the multi-select limit drops from 256 to 4.
     */
    private var isFromPlayback: Boolean = false // 是否来自回放
    private var isForAlarm: Boolean = false
    private var checkZeroChannel: Boolean = false
    private var mIsPicMode: Boolean = false
    private var mPagedChannelGridAdapter: PagedChannelGridAdapter? = null
    private var mChannelListAdapter: ChannelListAdapter? = null
    private var mDeviceListAdapter: DeviceListAdapter? = null
    /**
     * Remembers the grid page last reported by the pager, so the indicator can be rebuilt on that
     * page. Switching to another device resets it to 0.
     */
    private var mNewPage: Int = 0 // 新选中页
    /**
     * Used by showExceedNumLimitTip to suppress repeated tips within one second.
     */
    private var mLastExceedLimitTipTime: Long = 0 // 上次显示超过限制提示的时间
    /**
     * Channels preselected by the caller through the "selectDevs" extra. They are copied into
     * selectedChannelList only in non-single modes.
     */
    private var mIntentChannelList: List<SubChannel>? = null
    /**
     * Read by backToPlay. It holds at most one entry after quickPlayChannel, and getIntentData
     * empties it in single mode.
     */
    private val selectedChannelList = ArrayList<SubChannel>() // 多选的通道集合

    @Autowired
    @JvmField
    var mainService: MainService? = null

    private var alarmInfoLastRefreshTime = 0L

    override fun createPresenter(): SelectChannelPresenter {
        return SelectChannelPresenter(SelectChannelModel(), this)
    }

    override fun getViewBinding() = PlayActivitySelectChannelBinding.inflate(layoutInflater)

    //动态适配屏幕大小
    private fun adjustDialogLayout() {
        val window: Window = window
        val decorView = window.decorView
        val layoutParams = decorView.layoutParams as WindowManager.LayoutParams
        var enterTransitionId: Int
        if (ScreenUtils.isPortrait(this)) {
            //竖屏
            layoutParams.gravity = Gravity.START or Gravity.BOTTOM
            layoutParams.x = 1 //不设置为0
            layoutParams.y = 1 //不设置为0
            layoutParams.width = ScreenUtils.getScreenWidth(this)
            layoutParams.height = ScreenUtils.getScreenHeight(this) / 2
            enterTransitionId =
                com.taltalia.eye.play.R.transition.common_transition_bottom2top
        } else {
            layoutParams.x = 1 //不设置为0
            layoutParams.y = 1 //不设置为0
            layoutParams.gravity = Gravity.START or Gravity.BOTTOM
            layoutParams.width = ScreenUtils.getScreenWidth(this) / 2
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val screenHeight = ScreenUtils.getScreenHeight(this)
            layoutParams.height =
                if (AppVariate.isPadMode) screenHeight - statusBarHeight else screenHeight
            enterTransitionId =
                com.taltalia.eye.play.R.transition.common_transition_start2end
        }
        // Applies the size immediately. The transition is set for both enter and return, so
        // closing plays the same animation in reverse.
        windowManager.updateViewLayout(decorView, layoutParams)
        val transition = TransitionInflater.from(this)
            .inflateTransition(enterTransitionId)
        window.enterTransition = transition
        window.returnTransition = transition
    }

    // 返回播放
    private fun backToPlay(resultCode: Int, clickedCid: String) {
        LogUtil.i("selectedChannelList.size=${selectedChannelList.size}")
        if (selectedChannelList.size > 256 && resultCode == 200) {
            showMessage(
                String.format(
                    getString(com.taltalia.eye.play.R.string.max_preview_channel_num),
                    256
                )
            )
        }
        val selectedList = ArrayList<ChannelCard>()
        for (i in 0 until selectedChannelList.size.coerceAtMost(256)) {
            selectedList.add(ChannelCard(selectedChannelList[i]))
            // If the device with clickedCid is a VDP device, the loop stops after the first card,
            // so such a device always yields at most one channel.
            val mIsVdpDevice = DeviceManager.getDeviceMap()[clickedCid]?.isVdpDevice == true
            if (mIsVdpDevice) {
                break
            }
        }

        Intent().apply {
            putParcelableArrayListExtra("selectedDevices", selectedList)
            setResult(resultCode, this)
        }
        // Ends with the return transition instead of finish, so the slide-out animation set in
        // adjustDialogLayout plays.
        finishAfterTransition()
    }

    /**
     * Outside playback every channel is allowed. In playback, the result is false if the channel's
     * device is unknown. It is also false, with a message, for an IoT device in picture mode or
     * when the channel lacks playback permission.
     */
    private fun checkIfAllowOperation(subChannel: SubChannel): Boolean {
        if (isFromPlayback) {
            val deviceObj = DeviceManager.getDevice(subChannel.cid)
            if (deviceObj != null) {
                if (mIsPicMode && deviceObj.isIotDevice) {
                    showMessage(com.taltalia.eye.play.R.string.key_can_no_pic_play)
                    return false
                }
                val permissionInfo = subChannel.subDevicePermissionInfo
                if (permissionInfo.allowPlayback()) {
                    return true
                }
                showMessage(com.taltalia.eye.play.R.string.key_download_nopermission)
            }
            return false
        }
        return true
    }

    /**
     * Without extras, only choiceMode is set, to SINGLE, and every flag stays false. choiceMode is
     * assigned before initSelectedChannelList, which reads it.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            @Suppress("UNCHECKED_CAST")
            (intent.extras?.getSerializable("choiceMode") as? ChoiceMode)?.let {
                choiceMode = it
            } ?: let {
                choiceMode = ChoiceMode.SINGLE
            }
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            isForAlarm = intent.getBooleanExtra("isFromAlarm", false)
            checkZeroChannel = intent.getBooleanExtra("checkZeroChannelAbility", false)
            mIsPicMode = intent.getBooleanExtra("isPicMode", false)
            // Alarm mode skips the preselected channels entirely, so selectedChannelList starts
            // empty.
            if (!isForAlarm) {
                intent.getParcelableArrayListExtra<ChannelCard>("selectDevs")?.let {
                    mIntentChannelList = DeviceManager.getSubChannelListFromChannelCardList(it)
                }
                initSelectedChannelList()
            }
            // Single mode never carries preselections. Each pick goes straight back through
            // quickPlayChannel.
            if (choiceMode === ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }
        } else {
            choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * Tapping a row quick-plays that row's channel and closes the picker.
     */
    private fun initChannelListAdapter(channelItems: List<ChannelItem>) {
        mChannelListAdapter = ChannelListAdapter(channelItems)
        mChannelListAdapter?.apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.channel?.let { quickPlayChannel(it) }
            }
        }
        binding.rvChannelList.also {
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            it.adapter = mChannelListAdapter
        }
    }

    /**
     * The second adapter argument is false in playback. Tapping the quick-preview icon returns all
     * of that device's channels at once.
     */
    private fun initDeviceListAdapter(deviceArrayList: List<Device>) {
        mDeviceListAdapter = DeviceListAdapter(deviceArrayList, !isFromPlayback)
        mDeviceListAdapter?.apply {
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                if (view.id == com.taltalia.eye.play.R.id.iv_quick_preview) {
                    quickPreviewDevice(item)
                }
            }

            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                // Nothing happens unless a current device is set in DeviceManager.
                val currentDevice = DeviceManager.mCurrentDevice ?: return@setOnItemClickListener
                // When the tapped device differs from the current one, the grid and the indicator
                // go back to page 0, so the new device does not open on a stale page.
                if (item.cid != currentDevice.cid) {
                    mNewPage = 0
                    binding.pgChannelGrid.restoreCurrentPage(0)
                    binding.ciChannelsIndicator.setCurrentPage(0)
                }
                if (!p.checkIfAllowOperation(isFromPlayback, mIsPicMode, item)) {
                    return@setOnItemClickListener
                }
                // Devices with several channels, or fisheye devices, open their channel view. A
                // non-fisheye single-channel device, or any VDP device, plays its first channel
                // directly. For example, a 4-channel device switches the view, while a 1-channel
                // camera returns result 201 at once.
                if (!item.isVdpDevice && (item.subChannelList.size != 1 || item.isFishDevice)) {
                    p.switchSelectDevice(item)
                } else {
                    // The current device is cleared before leaving because no channel view is
                    // opened for this device.
                    DeviceManager.mCurrentDevice = null
                    quickPlayChannel(item.subChannelList[0])
                }
            }
        }
        binding.rvDeviceList.also {
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            it.adapter = mDeviceListAdapter
        }
    }

    /**
     * setListener calls this first with an empty list, so later data goes through
     * showPagedChannelGridView's update branch.
     */
    private fun initPagedChannelGridAdapter(channels: List<ChannelItem>) {
        mPagedChannelGridAdapter = PagedChannelGridAdapter(this, null, null, null, channels)
        binding.pgChannelGrid.apply {
            setAdapter(mPagedChannelGridAdapter)
            setOnItemClickListener { _, _, position, _ ->
                mPagedChannelGridAdapter?.getList(
                    position
                )?.channel?.let { quickPlayChannel(it) }
            }

            // Keeps mNewPage and the dot indicator in step with swipes. The adapter is set again
            // when page 1 is reached.
            setOnPageChangedListener { _, newPage ->
                mNewPage = newPage
                binding.ciChannelsIndicator.setCurrentPage(newPage)
                if (newPage == 1) {
                    setAdapter(mPagedChannelGridAdapter)
                }
            }
        }
    }

    /**
     * Preselected channels are copied only when the mode is not SINGLE. A null preselection is
     * logged and leaves the list empty.
     */
    private fun initSelectedChannelList() {
        selectedChannelList.clear()
        if (choiceMode !== ChoiceMode.SINGLE) {
            if (mIntentChannelList != null) {
                selectedChannelList.addAll(mIntentChannelList!!)
            } else {
                logE("mIntentChannelList is null!")
            }
        }
    }

    /**
     * A touch counts as outside when it lies beyond the decor view's bounds widened by the window
     * touch slop. For example, with a slop of 16 and a width of 540, x = -20 or x = 557 is
     * outside, while x = -10 is not.
     */
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        return (x < -slop) || (y < -slop) || (x > (decorView.width + slop)) || (y > (decorView.height + slop))
    }

    /**
     * Replaces any multi-selection with just this channel and returns 201, after the same
     * permission checks as the rest of the picker.
     */
    private fun quickPlayChannel(item: SubChannel) {
        if (!checkIfAllowOperation(item)) return
        selectedChannelList.clear()
        selectedChannelList.add(item)
        backToPlay(201, item.cid)
    }

    /**
     * Returns every channel of the device, read from DeviceManager by cid, with result 200. A null
     * device passes a null cid and an empty clicked cid.
     */
    private fun quickPreviewDevice(selectedDevice: Device?) {
        selectedChannelList.clear()
        selectedChannelList.addAll(
            DeviceManager.getSubChannelList(selectedDevice?.cid, false)
        )
        backToPlay(200, selectedDevice?.cid.orEmpty())
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Pad mode requests user landscape on every SDK except Android 8.0 (API 26). Otherwise the
     * orientation is left unspecified.
     */
    override fun initActivityOrientation() {
        requestedOrientation =
            if (AppVariate.isPadMode
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O
            ) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Intent data must be read before the presenter is initialised and before the confirm
        // button's visibility is decided from choiceMode.
        getIntentData()
        p.initData(PlayVariate.getPlayWindow(), PlayVariate.getVideoPlayer(), checkZeroChannel)
        binding.apply {
            deviceBtToPreview.visibility =
                if (choiceMode == ChoiceMode.SINGLE) View.GONE else View.VISIBLE
        }
        binding.apply {
            // Posted, so the heights are read after the view has been laid out. mHeight keeps the
            // window height, and mHeightOnSoftKeyBoard is the screen height minus 80 dp, used
            // while the keyboard is visible.
            svDevice.post {
                mHeight = window.attributes.height
                mHeightOnSoftKeyBoard = ScreenUtils.getScreenHeight(mContext) - ConvertUtils.dp2px(mContext, 80f)
            }
            srlMain.restoreLastRefreshTime(alarmInfoLastRefreshTime)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onLoadMore() {}

                // Without a network, the spinner is stopped at once so the pull-to-refresh does
                // not hang. Otherwise the presenter re-queries the device list.
                override fun onRefresh() {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(com.taltalia.eye.play.R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        return
                    }
                    p.queryDeviceList(true)
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustDialogLayout()
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        // Displays at most 1280 px in both dimensions keep the weighted layout. Larger ones, such
        // as 1920x1080, fix the grid at 240 dp with zero weight.
        if (metrics.widthPixels <= 1280 && metrics.heightPixels <= 1280) {
            return
        }
        val linearLayoutParams =
            binding.pgChannelGrid.layoutParams as LinearLayout.LayoutParams
        linearLayoutParams.height = ConvertUtils.dp2px(this, 240f)
        linearLayoutParams.weight = 0f
        binding.pgChannelGrid.layoutParams = linearLayoutParams
    }

    /**
     * Returning false tells the caller the selection was rejected. The playback checks repeat
     * those in checkIfAllowOperation, except that an unknown device is not rejected here. For
     * example, in playback with 4 channels already selected, a fifth shows the limit tip and is
     * refused.
     */
    override fun onChannelSelected(subChannel: SubChannel): Boolean {
        if (isFromPlayback) {
            val deviceObj = DeviceManager.getDevice(subChannel.cid)
            if (deviceObj != null) {
                if (mIsPicMode && deviceObj.isIotDevice) {
                    showMessage(com.taltalia.eye.play.R.string.key_can_no_pic_play)
                    return false
                }
                val permissionInfo = subChannel.subDevicePermissionInfo
                if (!permissionInfo.allowPlayback()) {
                    showMessage(com.taltalia.eye.play.R.string.key_download_nopermission)
                    return false
                }
            }
        }
        val limit = if (isFromPlayback) 4 else 256
        if (selectedChannelList.size < limit) {
            selectedChannelList.add(subChannel)
            showSelectChannelNumView(selectedChannelList.size)
            return true
        } else {
            showExceedNumLimitTip(limit)
            return false
        }
    }

    /**
     * No check is made that the channel was in the list. Either way the count on the confirm
     * button is refreshed.
     */
    override fun onChannelUnselected(subChannel: SubChannel) {
        selectedChannelList.remove(subChannel)
        showSelectChannelNumView(selectedChannelList.size)
    }

    @SuppressLint("ChromeOsOnConfigurationChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before content is set, so this comes before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The last refresh time is saved while the binding still exists, using 0 when it is
        // unavailable.
        binding?.srlMain?.stopRefresh()
        alarmInfoLastRefreshTime = binding?.srlMain?.lastRefreshTime?:0
    }

    override fun onPause() {
        // Going to the background closes the picker with result 211, the same code used when
        // leaving to add a device.
        super.onPause()
        setResult(211)
        finishAfterTransition()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN outside the window closes it. Other events fall through to the default
        // handling.
        if (event?.action == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            finishAfterTransition()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun processLogic() {
        // Fills the initial view from the device list already cached in DeviceManager, without a
        // network query.
        showQueryDeviceListSucceedView(DeviceManager.getDeviceList())
    }

    /**
     * Default window height, replaced by the measured height in initView's posted block.
     */
    private var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Stays -1 until initView's posted block runs.
     */
    private var mHeightOnSoftKeyBoard = -1

    override fun setListener() {
        initPagedChannelGridAdapter(ArrayList())
        binding.apply {
            setClickEvent(ivChannelShowMode, ivClose, tvCurrentDevice, ivAddDevice, deviceBtToPreview) {
                when (it.id) {
                    com.taltalia.eye.play.R.id.iv_channel_show_mode -> {
                        // The refresh is stopped and its time saved before the presenter switches
                        // between grid and list.
                        srlMain?.stopRefresh()
                        alarmInfoLastRefreshTime = srlMain?.lastRefreshTime?:0
                        p.switchChannelShowMode()
                    }

                    com.taltalia.eye.play.R.id.iv_close -> finishAfterTransition()
                    com.taltalia.eye.play.R.id.tv_current_device -> p.switchSelectMode()
                    // Confirms a multi-selection with result 200. The first selected channel's cid
                    // decides the VDP truncation in backToPlay.
                    com.taltalia.eye.play.R.id.device_bt_to_preview ->
                        backToPlay(200, selectedChannelList.firstOrNull()?.cid.orEmpty())
                    com.taltalia.eye.play.R.id.iv_add_device -> {
                        // On TV devices scanning is unsupported, so a toast is shown and the
                        // picker stays open.
                        if (Constants.isTvDevice) {
                            ToastUtils.showL(com.taltalia.eye.play.R.string.key_tv_mode_support)
                            return@setClickEvent
                        }
                        RouterCenter.navigationActivityForResult(
                            mContext,
                            "/qvcode/scan",
                            204
                        )
                        // Result 211 is set after launching the scan screen with request code 204,
                        // then the picker closes.
                        setResult(211)
                        finishAfterTransition()
                    }
                }
            }
            //点击包括搜索框在内的整个区域展开搜索框
            svDevice.setOnClickListener {
                // Expands the search field when any part of it is tapped, not only the icon.
                if (binding.svDevice.isIconified) {
                    svDevice.isIconified = false
                }
            }
            svDevice.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                //查询文字发生变化时回调
                override fun onQueryTextChange(newText: String?): Boolean {
                    logI("onQueryTextChange: $newText")
                    // Each keystroke filters the device list through the adapter. A null text is
                    // passed through as is.
                    mDeviceListAdapter?.setFilterInfo(newText)
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    logI("onQueryTextSubmit: $query")
                    // Returning false leaves submit handling to SearchView's default behaviour.
                    return false
                }
            })

            // While the soft keyboard is shown the window grows to mHeightOnSoftKeyBoard, and it
            // returns to mHeight when the keyboard hides.
            QvSoftKeyBoardListener.SetListener(this@SelectChannelActivity) { isShown, _ ->
                window.attributes?.apply {
                    height = if (isShown) mHeightOnSoftKeyBoard else mHeight
                    window.attributes = this
                }
            }
        }
    }

    override fun showChannelGridModeView(
        selectedDevice: Device?,
        channelItems: List<ChannelItem>
    ) {
        binding.apply {
            pgChannelGrid.visibility = View.VISIBLE
            ciChannelsIndicator.visibility = View.VISIBLE
            rvChannelList.visibility = View.GONE
            ivChannelShowMode.setImageResource(com.taltalia.eye.play.R.drawable.play_device_selector_mode_grid)
        }
        showCurrentDeviceName(SHOW_MODE_CHANNEL_GRID, selectedDevice?.deviceName.orEmpty())
        showPagedChannelGridView(channelItems)
        // The indicator is hidden when no device is selected. A missing adapter counts as one
        // page, and the indicator opens on mNewPage.
        showPagedChannelBottomIndicatorView(
            selectedDevice != null,
            mPagedChannelGridAdapter?.pageCount() ?: 1,
            mNewPage
        )

        binding.apply {
            srlMain?.stopRefresh()
            alarmInfoLastRefreshTime = srlMain?.lastRefreshTime?:0
        }
    }

    override fun showChannelListModeView(
        selectedDevice: Device?,
        channelItems: List<ChannelItem>
    ) {
        binding.apply {
            pgChannelGrid.visibility = View.GONE
            ciChannelsIndicator.visibility = View.GONE
            rvChannelList.visibility = View.VISIBLE
            ivChannelShowMode.setImageResource(com.taltalia.eye.play.R.drawable.play_device_selector_mode_list)
        }
        // Mode 0 is SHOW_MODE_CHANNEL_GRID. Any value other than SHOW_MODE_DEVICE_LIST gives the
        // unchecked colour, so the result matches list mode.
        showCurrentDeviceName(0, selectedDevice?.deviceName.orEmpty())
        showChannelListView(channelItems)
    }

    override fun showChannelListView(channelItems: List<ChannelItem>) {
        if (null == mChannelListAdapter) {
            initChannelListAdapter(channelItems)
        } else {
            mChannelListAdapter?.setNewData(channelItems)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCurrentDeviceName(channelShowMode: Int, deviceName: String) {
        binding.tvCurrentDevice.apply {
            setTextColor(
                resources.getColor(
                    if (channelShowMode == SHOW_MODE_DEVICE_LIST) com.taltalia.eye.play.R.color.play_select_device_text_checked
                    else com.taltalia.eye.play.R.color.play_select_device_text_unchecked
                )
            )
            text = deviceName
        }
    }

    override fun showDeviceListView(deviceArrayList: List<Device>?) {
        // Copies the entries into a new list, so the adapter never holds the caller's list. A null
        // list becomes empty.
        val filtered = ArrayList<Device>()
        if (deviceArrayList != null) {
            for (index in deviceArrayList.indices) {
                filtered.add(deviceArrayList[index])
            }
        }
        // The adapter and its click handling are built once. Later calls only replace its data.
        if (null == mDeviceListAdapter) {
            initDeviceListAdapter(filtered)
        } else {
            mDeviceListAdapter?.updateData(filtered)
        }
        binding.apply {
            srlMain?.stopRefresh()
            alarmInfoLastRefreshTime = srlMain?.lastRefreshTime?:0
        }
    }

    override fun showExceedNumLimitTip(maxNum: Int) {
        val currentTime = System.currentTimeMillis()
        // Tips within 1000 ms of the last one are dropped. For example, taps at t = 0, 600 and
        // 1200 ms show only two toasts.
        if (currentTime - mLastExceedLimitTipTime <= 1000) {
            return
        }
        mLastExceedLimitTipTime = currentTime
        // The limit is formatted into the string as text, for example "4" in playback or "256"
        // otherwise.
        val sExceedLimitTip = getString(com.taltalia.eye.play.R.string.taltalia_key_morechannels)
            .format(maxNum.toString())
        ToastUtils.showS(sExceedLimitTip)
    }

    override fun showPagedChannelBottomIndicatorView(
        isVisible: Boolean,
        pageCount: Int,
        newPage: Int
    ) {
        binding.ciChannelsIndicator.apply {
            initData(pageCount, newPage)
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun showPagedChannelGridView(channelGridItems: List<ChannelItem>) {
        if (mPagedChannelGridAdapter == null) {
            initPagedChannelGridAdapter(channelGridItems)
        } else {
            mPagedChannelGridAdapter?.setData(channelGridItems)
            binding.pgChannelGrid.notifyDataSetChanged()
        }
    }

    /**
     * Channels of non-fisheye devices are marked fisheye-enabled, so the filter in
     * showSelectChannelModeView never removes them. IPS devices are excluded before the list
     * reaches the presenter.
     */
    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        // 非鱼眼设备的通道默认启用
        for (device in deviceList) {
            if(!device.isFishDevice) {
                val subChannels = device.subChannelList
                for (subChannel in subChannels) subChannel.isFishEyeEnable = true
            }
        }
        p.applyDeviceListChange(deviceList.filter { !it.isIpsDevice })
    }

    override fun showSelectChannelModeView(
        channelShowMode: Int,
        selectedDevice: Device?,
        channelItems: MutableList<ChannelItem>
    ) {
        binding.apply {
            svDevice.visibility = View.GONE
            rvDeviceList.visibility = View.GONE
            flDeviceList.visibility = View.GONE
            ivAddDevice.visibility = View.GONE
            tvCurrentDevice.setTextColor(resources.getColor(com.taltalia.eye.play.R.color.play_select_device_text_unchecked))
        }
        // For a fisheye device, only channels flagged fisheye-enabled stay in the list. The
        // caller's mutable list is modified in place.
        if(selectedDevice?.isFishDevice == true){
            channelItems.removeIf { !(it.channel.isFishEyeEnable) }
        }
        if (channelShowMode == SHOW_MODE_CHANNEL_GRID) {
            showChannelGridModeView(selectedDevice, channelItems)
        } else {
            showChannelListModeView(selectedDevice, channelItems)
        }
    }

    override fun showSelectChannelNumView(selectedChannelNum: Int) {
        // The confirm button shows the key_ok text followed by the count in parentheses, such as
        // "(3)" for three picks.
        val sOk = getString(com.taltalia.eye.play.R.string.key_ok) + "($selectedChannelNum)"
        binding.deviceBtToPreview.text = sOk
    }

    override fun showSelectDeviceModeView(deviceArrayList: List<Device>?) {
        binding.apply {
            pgChannelGrid.visibility = View.GONE
            ciChannelsIndicator.visibility = View.GONE
            rvChannelList.visibility = View.GONE
            svDevice.visibility = View.VISIBLE
            rvDeviceList.visibility = View.VISIBLE
            flDeviceList.visibility = View.VISIBLE
            ivAddDevice.visibility = View.VISIBLE
            tvCurrentDevice.setTextColor(resources.getColor(com.taltalia.eye.play.R.color.play_select_device_text_checked))
        }
        // IPS devices are dropped again here, in addition to the filter in
        // showQueryDeviceListSucceedView.
        val filtered = ArrayList<Device>()
        deviceArrayList?.forEach { device ->
            if(!device.isIpsDevice){
                filtered.add(device)
            }
        }
        showDeviceListView(filtered)
    }

    /**
     * Restricts an annotated Int to the three show-mode constants below.
     */
    @Retention(
        AnnotationRetention.RUNTIME
    )
    @IntDef(
        SHOW_MODE_CHANNEL_GRID,
        SHOW_MODE_CHANNEL_LIST,
        SHOW_MODE_DEVICE_LIST
    )
    annotation class ShowMode

    companion object {
        const val SHOW_MODE_CHANNEL_GRID = 0
        const val SHOW_MODE_CHANNEL_LIST = 1
        const val SHOW_MODE_DEVICE_LIST = 2
    }

    /**
     * On each broadcast, unless the activity is finishing, the device list is re-read from
     * DeviceManager and its non-IPS devices are passed to the presenter, like in
     * showQueryDeviceListSucceedView but without the fisheye flagging.
     */
    inner class LoadDeviceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i("BroadcastReceiver onReceive")
            if (isFinishing) {
                return
            }
            val devices = DeviceManager.getDeviceList()
            val filtered = ArrayList<Device>()
            for (i in devices.indices) {
                if(!devices[i].isIpsDevice){
                    filtered.add(devices[i])
                }
            }
            p.applyDeviceListChange(filtered)
        }
    }
}
