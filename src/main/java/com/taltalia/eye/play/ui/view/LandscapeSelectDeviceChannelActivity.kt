/*
 * Shows a left-hand, half-screen landscape panel that lists devices and their channels, marks the
 * channels the video player already has open, and hands the chosen channels back to the caller as
 * ChannelCard lists through setResult. initView reads the intent, builds the device list, sets
 * which filter rows are visible, then wires the click handlers. In playback mode the user can also
 * pick a record type and a stream from a shared popup, and a time range from
 * LandscapeSelectPlaybackTimeActivity. These choices go into mSelectedType and mSearchParam, and
 * mSearchParam is created on demand by getSearchFileListParam. The selection in mSelectChannelList
 * is rebuilt from the channels' open flags by filterDataList before every time search or result.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectDeviceChannelLandscapeBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.SearchFileDaysParam
import com.taltalia.eye.play.ui.adapter.DeviceSelectChannelAdapter
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.play.ui.model.SelectDeviceChannelModel
import com.taltalia.eye.play.ui.presenter.SelectDeviceChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.SearchParam
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.NotchUtil
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.qvlib.util.LogUtil

/**
 * Serves as the View of SelectDeviceChannelContract. createPresenter pairs a new
 * SelectDeviceChannelModel with this activity.
 */
class LandscapeSelectDeviceChannelActivity : TitlebarBaseActivity<PlayActivitySelectDeviceChannelLandscapeBinding, SelectDeviceChannelPresenter>(), SelectDeviceChannelContract.View {

    /**
     * Read from the "choiceMode" extra and falls back to SINGLE. It hides the bottom bar in SINGLE
     * mode, is passed to the adapter, and picks the result code in jumpToPlayback.
     */
    private var choiceMode = ChoiceMode.SINGLE
    private var isFromPlayback = false
    private var isPictureMode = false
    /**
     * Holds the Device rows shown by the adapter. showQueryDeviceListSucceedView replaces the
     * whole list, and the adapter gets each new list through setData.
     */
    private var dataList = mutableListOf<IType>()
    /**
     * Keyed by device cid. Each inner map uses the "name_id" string of a channel open in the video
     * player as both key and value, so a lookup by that string returns the same string when the
     * channel is open.
     */
    private var channelMap : MutableMap<String, MutableMap<String, String>> ? = null
    private var mIntentChannelList: List<SubChannel>? = null
    private var searchDate: String? = null
    private var mSearchParam: SearchParam? = null
    /**
     * Record type used for the search: 255 is all, 0 schedule, 1 manual and 2 alarm, matching the
     * labels in showSearchTypeView. It is sent as recordType and fileType.
     */
    internal var mSelectedType = 255//选择类型
    private var mPopWindow: PopupWindow? = null

    /**
     * Channels that will be returned. filterDataList rebuilds it from the open flags, and the
     * adapter callback replaces it with a single channel.
     */
    internal val mSelectChannelList = mutableListOf<SubChannel>()//已选列表

    /**
     * Built on first access, which is inside showQueryDeviceListSucceedView, so it captures
     * choiceMode and isFromPlayback as getIntentData left them. The callback drops any earlier
     * selection and returns the tapped channel at once with result code 201.
     */
    private val deviceSelectChannelAdapter: DeviceSelectChannelAdapter by lazy {
        DeviceSelectChannelAdapter(dataList, choiceMode, isFromPlayback) { channel ->
            mSelectChannelList.clear()
            mSelectChannelList.add(channel)
            backToPlay(201)
        }
    }

    /**
     * Receives the range chosen in LandscapeSelectPlaybackTimeActivity. ":59" is appended to
     * endTime so it carries seconds. For example, a returned endTime whose part after the space is
     * "18:30" is stored ending in "18:30:59", and the label shows searchDate ~ 18:30.
     */
    private val myActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                val searchDateBack = data.getStringExtra("searchDate")
                val endTimeBack = data.getStringExtra("endTime")
                getSearchFileListParam().searchDate = searchDateBack
                getSearchFileListParam().endTime = "$endTimeBack:59"
                if (endTimeBack != null) {
                    // split(" ")[1] keeps only the time of day that follows the first space.
                    showSelectedDateView("$searchDateBack ~ ${endTimeBack.split(" ")[1]}")
                }
            }
        }
    }

    override fun createPresenter(): SelectDeviceChannelPresenter {
        return SelectDeviceChannelPresenter(SelectDeviceChannelModel(), this)
    }

    override fun getViewBinding() = PlayActivitySelectDeviceChannelLandscapeBinding.inflate(layoutInflater)

    /**
     * Left empty, so this activity sets no orientation of its own here.
     */
    override fun initActivityOrientation() {

    }

    /**
     * getIntentData must run before initData: the lazy adapter and showOrHideView read choiceMode,
     * isFromPlayback, isPictureMode and searchDate.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getIntentData()
        initData()
        if (choiceMode == ChoiceMode.SINGLE) {
            binding.rlBottom.visibility = View.GONE
        } else {
            binding.rlBottom.visibility = View.VISIBLE
        }
        showOrHideView()
        initListener()
    }

    /**
     * A press outside the window closes the panel with its exit transition, so it behaves like a
     * dialog.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (isOutOfBounds(this, event)) {
                finishAfterTransition()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustDialogLayout()
    }

    /**
     * Event coordinates are relative to this window, and the allowed area is widened by the touch
     * slop on every side. With a slop of 16 and a decor width of 1000, x = 1010 counts as inside
     * and x = 1017 as outside.
     */
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        return x < -slop || y < -slop
            || x > decorView!!.width + slop
            || y > decorView.height + slop
    }

    /**
     * Pins the window to the top-left corner at half the screen width, for example 1200 px on a
     * 2400 px screen, and at the height from getScreenPointHeight. It also uses the same inflated
     * slide transition for both entering and returning. It runs from onAttachedToWindow, after the
     * decor view has been added to the window manager that updateViewLayout updates.
     */
    private fun adjustDialogLayout() {
        val window: Window? = window
        val decorView = window!!.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams
        params.x = 0
        params.y = 0
        params.gravity = Gravity.START or Gravity.TOP
        params.width = ScreenUtils.getScreenW(this)/2
        params.height = ScreenUtils.getScreenPointHeight(this)
        val animId: Int = R.transition.common_transition_start2end
        windowManager.updateViewLayout(decorView, params)
        val mTransition: TransitionInflater = TransitionInflater.from(this)
        val slide: Transition = mTransition.inflateTransition(animId)
        window.enterTransition = slide
        window.returnTransition = slide
    }

    /**
     * Outside playback the type, time and stream rows and the device name are hidden. In playback,
     * picture mode hides the stream and type rows; otherwise the type row is shown and the stream
     * row keeps its layout visibility.
     */
    private fun showOrHideView() {
        if (!isFromPlayback) {
            binding.clSelectStream.visibility = View.GONE
            binding.clSelectTime.visibility = View.GONE
            binding.clSelectType.visibility = View.GONE
            binding.tvDeviceName.visibility = View.GONE
        } else {
            if (!isPictureMode) {
                binding.clSelectType.visibility = View.VISIBLE
            } else {
                binding.clSelectStream.visibility = View.GONE
                binding.clSelectType.visibility = View.GONE
            }
            binding.clSelectTime.visibility = View.VISIBLE
            binding.tvDeviceName.visibility = View.VISIBLE
            //显示默认类型，时间，码流
            showSearchTypeView(false, false, mSelectedType)
            // Takes the time of day from endTime, for example "23:59:59". An endTime without a
            // space throws on get(1).
            val startTime = getSearchFileListParam().endTime?.split(" ")?.get(1)
            // When a searchDate extra was given, the range starts at midnight of that day;
            // otherwise it starts at the current search start.
            val startTimeHH = if (!searchDate.isNullOrEmpty()) { "$searchDate 00:00" } else { getSearchFileListParam().searchDate }
            // The hour and minute are shown as the end: "23:59:59" is cut at its last colon to give
            // "23:59". An endTime without a space or colon throws.
            showSelectedDateView( "$startTimeHH ~ ${startTime!!.substring(0, startTime.lastIndexOf(":"))}")
            // mSearchParam is non-null here because getSearchFileListParam above has already
            // created it.
            showSearchStreamView(false, mSearchParam!!.stream)
            // The search start becomes the displayed start, and when a date was passed the end is
            // rebuilt on searchDate with the same time of day.
            getSearchFileListParam().searchDate = startTimeHH
            getSearchFileListParam().endTime = if (!searchDate.isNullOrEmpty()) { "$searchDate $startTime" } else { getSearchFileListParam().endTime }
        }
    }

    /**
     * Reads the selection options from the extras. Without extras only choiceMode is reset and the
     * other fields keep their defaults.
     */
    private fun getIntentData() {
        val i: Intent? = intent
        if (null != i && i.extras !=null) {
            val bundle = i.extras
            choiceMode = (bundle?.getSerializable("choiceMode") as? ChoiceMode)?:ChoiceMode.SINGLE
            if (choiceMode == ChoiceMode.SINGLE) {
                mSelectChannelList.clear()
            }
            isFromPlayback = i.getBooleanExtra("isFromPlayback", false)
            searchDate = i.getStringExtra("searchDate")
            mIntentChannelList = i.getParcelableArrayListExtra("selectDevs")
            isPictureMode = i.getBooleanExtra("isPictureMode", false)
        } else {
            choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * Rebuilds dataList from devs, leaving out devices flagged isIpsDevice. Each channel is marked
     * open when its "name_id" is in channelMap for its device's cid, and is linked back to its
     * device. A device counts as open only when every listed channel is open: 4 of 4 gives true, 3
     * of 4 gives false, and a matched device with no listed channels gives true, because 0 equals
     * 0.
     */
    override fun showQueryDeviceListSucceedView(devs: MutableList<Device>?) {
        channelMap = mutableMapOf()
        dataList = mutableListOf()
        PlayVariate.getVideoPlayer()?.channelMap?.forEach { (_, player) ->
            val channel = channelMap!![player.cid] ?: mutableMapOf()
            channel[player.bean.name+"_"+player.bean.id] = player.bean.name+"_"+player.bean.id
            channelMap!![player.cid] = channel
        }
        val dtlist= mutableListOf<Device>()
        if (devs != null) {
            for (device in devs) {
                if (!device.isIpsDevice) {
                    dtlist.add(device)
                }
            }
        }

        for (device in dtlist) {
                device.isOpenStatus = false
                if (channelMap!![device.cid] != null) {
                    // Fisheye devices list only the channels whose isFishEyeEnable is set, and
                    // only those are counted.
                    if (device.isFishDevice) {
                        device.setShowSubChannel(device.subChannelList.filter {
                            it.isFishEyeEnable
                        }.toMutableList())
                        var count = 0;
                        val it = device.showSubChannelList.iterator()
                        var channel: SubChannel
                        while (it.hasNext()) {
                            channel = it.next()
                            channel.isOpenStatus = false
                            if (channel.bean.name+"_"+channel.bean.id == channelMap!![device.cid]?.get(channel.bean.name+"_"+channel.bean.id)) {
                                channel.isOpenStatus = true
                                count++
                            }
                            channel.device = device
                        }
                        device.isOpenStatus = device.showSubChannelList.size == count
                    } else if (device.isVdpDevice) {
                        val list = device.subChannelList
                        val first = list[0]
                        first.bean.name = device.deviceName
                        list.clear()
                        list.add(first)
                        device.setShowSubChannel(list)
                        var count = 0;
                        val it = device.showSubChannelList.iterator()
                        var channel: SubChannel
                        while (it.hasNext()) {
                            channel = it.next()
                            channel.isOpenStatus = false
                            if (channel.bean.name+"_"+channel.bean.id == channelMap!![device.cid]?.get(channel.bean.name+"_"+channel.bean.id)) {
                                channel.isOpenStatus = true
                                count++
                            }
                            channel.device = device
                        }
                        device.isOpenStatus = device.showSubChannelList.size == count
                    } else {
                        var count = 0;
                        val it = device.subChannelList.iterator()
                        var channel: SubChannel
                        while (it.hasNext()) {
                            channel = it.next()
                            channel.isOpenStatus = false
                            if (channel.bean.name+"_"+channel.bean.id == channelMap!![device.cid]?.get(channel.bean.name+"_"+channel.bean.id)) {
                                channel.isOpenStatus = true
                                count++
                            }
                            channel.device = device
                        }
                        device.isOpenStatus = device.subChannelList.size == count
                    }
                } else {
                    if (device.isFishDevice) {
                        device.setShowSubChannel(device.subChannelList.filter {
                            it.isFishEyeEnable
                        }.toMutableList())
                        val it = device.showSubChannelList.iterator()
                        var channel: SubChannel
                        while (it.hasNext()) {
                            channel = it.next()
                            channel.isOpenStatus = false
                            channel.device = device
                        }
                    } else if (device.isVdpDevice) {
                        val list = device.subChannelList
                        val first = list[0]
                        first.bean.name = device.deviceName
                        list.clear()
                        list.add(first)
                        device.setShowSubChannel(list)
                        val it = device.showSubChannelList.iterator()
                        var channel: SubChannel
                        while (it.hasNext()) {
                            channel = it.next()
                            channel.isOpenStatus = false
                            channel.device = device
                        }
                    } else {
                        val it = device.subChannelList.iterator()
                        var channel: SubChannel
                        while (it.hasNext()) {
                            channel = it.next()
                            channel.isOpenStatus = false
                            channel.device = device
                        }
                    }
                }
                // Every device starts collapsed.
                device.isExpand = false
                dataList.add(device)
            }
        // The layout manager and adapter are set again on each call, and setData hands the freshly
        // built list to the adapter.
        binding.rvView.layoutManager = LinearLayoutManager(mContext)
        binding.rvView.adapter = deviceSelectChannelAdapter
        deviceSelectChannelAdapter.setData(dataList)
    }

    /**
     * Takes the device list straight from DeviceManager and passes it to the same handler the
     * presenter contract uses.
     */
    private fun initData() {
        var list = DeviceManager.getDeviceList()
        showQueryDeviceListSucceedView(list)
    }

    /**
     * 显示回放时间
     */
    override fun showSelectedDateView(time: String) {
        // Only text with exactly two space-separated parts has its first part converted by
        // PersianCalendarUtil.toMatchDateStr. A range such as "D 00:00 ~ 23:59" splits into four
        // parts and is shown unchanged.
        val tmpList = time.split(" ")
        var showTime = time
        if (tmpList.size == 2) {
            val timeStart = PersianCalendarUtil.toMatchDateStr(tmpList[0])
            showTime = "$timeStart ${tmpList[1]}"
        }
        binding.playbackTvSearchDate.text = showTime
    }
    /**
     * 显示回放码流
     */
    override fun showSearchStreamView(showPopup: Boolean, stream: Int) {
        // Stream 1 is main and 2 is sub. Any other value resets mSearchParam to stream 1 and shows
        // the main-stream label, so the label and the stored stream agree.
        val resId: Int = when (stream) {
            1 -> {
                R.string.key_main_code_stream
            }
            2 -> {
                R.string.key_video_encode_substream
            }
            else -> {
                0
            } //其他值用默认的主码流
        }
        if (resId != 0) {
            binding.playbackTvStream.setText(resId)
        } else {
            mSearchParam?.stream = 1
            binding.playbackTvStream.text = getString(R.string.key_main_code_stream)
        }
    }

    /**
     * 显示回放类型
     */
    override fun showSearchTypeView(animate: Boolean, showPopup: Boolean, type: Int) {
        // A type with no match shows an empty label.
        val desStr: String = when (type) {
            0 -> {
                getString(R.string.key_schedule)
            }
            1 -> {
                getString(R.string.taltalia_key_manual)
            }
            2 -> {
                getString(R.string.key_alarm)
            }
            255 -> {
                getString(R.string.key_alarm_all)
            }
            else -> {
                ""
            }
        }
        binding.tvTypeName.text = desStr
    }

    /**
     * 显示选择回放类型Dialog
     */
    override fun showSelectTypeDialog(showPopup: Boolean, type: Int) {
        // Both arguments are ignored; the call only opens the type popup.
        showSelectTypePopupWindow()
    }

    private fun initListener() {
        val clSelectType = binding.clSelectType
        val clSelectTime = binding.clSelectTime
        val clSelectStream = binding.clSelectStream
        val tvClear = binding.tvClear
        val tvSure = binding.tvSure
        // One handler serves all five views, and it branches on which view was clicked.
        setClickEvent(clSelectType, clSelectTime, clSelectStream, tvClear, tvSure) {
            when (it) {
                tvSure -> selectToPlay()
                tvClear -> clearSelectData()
                clSelectType -> {
                    showSelectTypeDialog(false, mSelectedType)
                }
                clSelectTime -> {
                    jumpToSelectPlaybackTimeView()
                }
                clSelectStream -> {
                    showSelectStreamDialog()
                }
            }
        }
    }

    /**
     * 跳转选择回放日期界面
     */
    internal fun jumpToSelectPlaybackTimeView() {
        // Refreshes mSelectChannelList from the open flags first, so the query uses the current
        // ticks.
        filterDataList()
        //保存当前选中的信息
        val searchFileDaysParam = SearchFileDaysParam()
        val channelCount = mSelectChannelList.size
        // With no selected channel, searchFileDaysParam keeps its defaults for device, stream and
        // mask.
        if (channelCount == 0) {
        } else if (channelCount == 1) {
            //单通道
            val channel = mSelectChannelList[0]
            searchFileDaysParam.devUid = channel.cid
            val stream = channel.playbackStream
            searchFileDaysParam.streamType = stream
            searchFileDaysParam.setChannelMask(channel.id) //设置单通道的id
        } else {
            //多通道
            val channel = mSelectChannelList[0]
            val cid = channel.cid
            val maskList: MutableList<Int> = ArrayList()
            //设备UUID需要一样，才可以添加到蒙版里面
            for (deviceChannel in mSelectChannelList) {
                if (deviceChannel.cid == cid) {
                    maskList.add(deviceChannel.id)
                }
            }
            searchFileDaysParam.devUid = channel.cid
            val stream = channel.playbackStream
            searchFileDaysParam.streamType = stream
            searchFileDaysParam.setChannelMask(maskList)
        }
        val searchFileListParam = getSearchFileListParam()
        if (searchFileListParam != null) {
            // The search start is parsed with the "yyyy-MM-dd HH:mm" pattern, and fileType 1 goes
            // along with the chosen record type.
            searchFileDaysParam.setCurrentDate(searchFileListParam.searchDate, "yyyy-MM-dd HH:mm")
            searchFileDaysParam.fileType = 1
            searchFileDaysParam.recordType = mSelectedType


            val searchFileDaysParam1 = SearchFileDaysParam()
            // The second parameter takes endTime up to its last colon, dropping the seconds.
            searchFileDaysParam1.setCurrentDate(searchFileListParam.endTime.substring(0, searchFileListParam.endTime.lastIndexOf(":")), "yyyy-MM-dd HH:mm")

            // The chosen range comes back through myActivityLauncher.
            myActivityLauncher.launch(Intent(this, LandscapeSelectPlaybackTimeActivity::class.java).apply {
                putExtra("choiceMode", choiceMode)
                putExtra("refreshTimePoint", false)
                putExtra("searchFileDaysParam", searchFileDaysParam)
                putExtra("searchFileDaysParam1", searchFileDaysParam1)
            })
        }
    }

    /**
     * 显示选择码流Dialog
     */
    internal fun showSelectStreamDialog() {
        // Does nothing while a popup is already showing, so two popups are never stacked.
        if (mPopWindow != null && mPopWindow!!.isShowing) {
            return
        }
        initPopupWindow(true)
    }

    private fun showSelectTypePopupWindow() {
        if (mPopWindow != null && mPopWindow!!.isShowing) {
            return
        }
        initPopupWindow(false)
    }

    /**
     * Fills one popup layout as one of two menus. With isPlayback set it is the stream menu with
     * two entries, main (1) and sub (2). Otherwise it is the type menu with four entries, all
     * (255), schedule (0), manual (1) and alarm (2). Each pick updates the state and its label and
     * then dismisses the popup.
     */
    private fun initPopupWindow(isPlayback: Boolean) {
        val bindingPop = SwitchWindowPopViewBinding.inflate(layoutInflater)
        bindingPop.tvHint.visibility = View.GONE
        if (isPlayback) {
            bindingPop.tvClose.setText(R.string.key_playback_stream)
            bindingPop.selectNumberOne.setText(R.string.key_main_code_stream)
            bindingPop.selectNumberFour.setText(R.string.key_video_encode_substream)
            bindingPop.selectNumberNine.visibility = View.GONE
            bindingPop.selectNumberAll.visibility = View.GONE
            modifyStreamColor(bindingPop)
        } else {
            bindingPop.tvClose.setText(R.string.taltalia_key_select_type)
            bindingPop.selectNumberOne.setText(R.string.key_alarm_all)
            bindingPop.selectNumberFour.setText(R.string.key_schedule)
            bindingPop.selectNumberNine.setText(R.string.taltalia_key_manual)
            bindingPop.selectNumberAll.setText(R.string.key_alarm)
            modifyTextColor(bindingPop)
        }
        /******只有全部事件  */
        bindingPop.selectNumberOne.setOnClickListener {
            if (isPlayback) {
                if (mSearchParam != null) {
                    mSearchParam!!.stream = 1
                }
                binding.playbackTvStream.setText(R.string.key_main_code_stream)
                dimissPopWindow()
            } else {
                mSelectedType = 255
                modifyTextColor(bindingPop)
                showSearchTypeView(false, false, mSelectedType)
                dimissPopWindow()
            }
        }

        /******只有计划事件 */
        bindingPop.selectNumberFour.setOnClickListener {
            if (isPlayback) {
                if (mSearchParam != null) {
                    mSearchParam!!.stream = 2
                }
                binding.playbackTvStream.setText(R.string.key_video_encode_substream)
                dimissPopWindow()
            } else {
                mSelectedType = 0
                modifyTextColor(bindingPop)
                showSearchTypeView(false, false, mSelectedType)
                dimissPopWindow()
            }
        }

        /******只有手动事件 */
        bindingPop.selectNumberNine.setOnClickListener {
            mSelectedType = 1
            modifyTextColor(bindingPop)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }

        /******只有警报事件  */
        bindingPop.selectNumberAll.setOnClickListener {
            mSelectedType = 2
            modifyTextColor(bindingPop)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        bindingPop.tvClose.setOnClickListener { dimissPopWindow() }
        val screenH = ScreenUtils.getScreenH(mContext)
        val screenW = ScreenUtils.getScreenW(mContext)
        val screenRect = NotchUtil.getScreenRect(mContext)
        val popWidth: Int
        // 异形屏时减去刘海区域的宽度
        if (NotchUtil.getScreenType(mContext)) {
            popWidth = screenW / 2 - screenRect
            LogUtil.e("===是异形==")
        } else {
            LogUtil.e("===非异形屏==")
            popWidth = screenW / 2
        }
        // The popup takes half the screen height and is shown at the bottom.
        mPopWindow = PopupWindow(bindingPop.root, popWidth, screenH / 2)
        val lp: WindowManager.LayoutParams = activity.window.attributes
        // Dims the activity while the popup is open; the dismiss listener sets alpha back to 1.
        lp.alpha = 0.7f
        activity.window.attributes = lp
        mPopWindow?.isOutsideTouchable = false
        mPopWindow?.isTouchModal = true
        mPopWindow?.setOnDismissListener {
            val lp = activity.window.attributes
            lp.alpha = 1f
            activity.window.attributes = lp
        }
        mPopWindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        // Hides the status and navigation bars again after the popup is shown.
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarVisibility(activity, false)
    }

    /**
     * Creates the default SearchParam on first use, so callers always get a non-null object that
     * is shared through the later calls.
     */
    fun getSearchFileListParam(): SearchParam {
        if (mSearchParam == null) {
            mSearchParam = SearchParam.getDefaultInstance()
        }
        return mSearchParam!!
    }

    /**
     * Gives the entry for mSelectedType the primary colour and an outline, and makes the other
     * three white with no background. A type outside 255, 0, 1 and 2 leaves the colours unchanged.
     */
    private fun modifyTextColor(bindingPop: SwitchWindowPopViewBinding) {
        when (mSelectedType) {
            255 -> {
                bindingPop.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                bindingPop.selectNumberFour.setTextColor(Color.WHITE)
                bindingPop.selectNumberNine.setTextColor(Color.WHITE)
                bindingPop.selectNumberAll.setTextColor(Color.WHITE)
                bindingPop.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                bindingPop.selectNumberAll.background = null
                bindingPop.selectNumberFour.background = null
                bindingPop.selectNumberNine.background = null
            }
            0 -> {
                bindingPop.selectNumberOne.setTextColor(Color.WHITE)
                bindingPop.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                bindingPop.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                bindingPop.selectNumberNine.setTextColor(Color.WHITE)
                bindingPop.selectNumberAll.setTextColor(Color.WHITE)
                bindingPop.selectNumberAll.background = null
                bindingPop.selectNumberNine.background = null
                bindingPop.selectNumberOne.background = null
            }
            1 -> {
                bindingPop.selectNumberOne.setTextColor(Color.WHITE)
                bindingPop.selectNumberFour.setTextColor(Color.WHITE)
                bindingPop.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                bindingPop.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                bindingPop.selectNumberAll.setTextColor(Color.WHITE)
                bindingPop.selectNumberAll.background = null
                bindingPop.selectNumberOne.background = null
                bindingPop.selectNumberFour.background = null
            }
            2 -> {
                bindingPop.selectNumberOne.setTextColor(Color.WHITE)
                bindingPop.selectNumberFour.setTextColor(Color.WHITE)
                bindingPop.selectNumberNine.setTextColor(Color.WHITE)
                bindingPop.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                bindingPop.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                bindingPop.selectNumberFour.background = null
                bindingPop.selectNumberOne.background = null
                bindingPop.selectNumberNine.background = null
            }
        }
    }

    /**
     * Highlights the current stream the same way. A null mSearchParam or a stream other than 1 or
     * 2 leaves the layout's colours as they are.
     */
    private fun modifyStreamColor(bindingPop: SwitchWindowPopViewBinding) {
        if (mSearchParam!= null && mSearchParam!!.stream == 1) {
            bindingPop.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
            bindingPop.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
            bindingPop.selectNumberFour.setTextColor(Color.WHITE)
            bindingPop.selectNumberNine.setTextColor(Color.WHITE)
            bindingPop.selectNumberAll.setTextColor(Color.WHITE)
            bindingPop.selectNumberAll.background = null
            bindingPop.selectNumberNine.background = null
            bindingPop.selectNumberFour.background = null
        } else if (mSearchParam!= null && mSearchParam!!.stream == 2) {
            bindingPop.selectNumberOne.setTextColor(Color.WHITE)
            bindingPop.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
            bindingPop.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
            bindingPop.selectNumberNine.setTextColor(Color.WHITE)
            bindingPop.selectNumberAll.setTextColor(Color.WHITE)
            bindingPop.selectNumberAll.background = null
            bindingPop.selectNumberNine.background = null
            bindingPop.selectNumberOne.background = null
        }
    }

    /**
     * While the popup shows, every touch to the activity is dropped, so the outside tap in
     * onTouchEvent cannot close the panel and the list cannot be used.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val isPopWindowShowing = mPopWindow != null && mPopWindow!!.isShowing
        return if (isPopWindowShowing) {
            false
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    /**
     * Reapplies immersive fullscreen each time the window regains focus, for example after the
     * popup or the time screen closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
            decorView.systemUiVisibility = uiOptions
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }


    /**
     * Dismissing fires the popup's dismiss listener, which restores the window alpha.
     */
    private fun dimissPopWindow() {
        if (mPopWindow != null) {
            if (mPopWindow != null && mPopWindow!!.isShowing) {
                mPopWindow?.dismiss()
            }
        }
    }

    /**
     * Closes every device and channel. Fisheye devices show only their enabled channels, and other
     * devices show their full subChannelList, which for VDP devices has already been cut to one
     * channel. The adapter is then refreshed.
     */
    internal fun clearSelectData() {
        for (i in dataList.indices) {
            if (dataList[i] is Device) {
                val d = dataList[i] as Device
                d.isOpenStatus = false
                var c = d.subChannelList
                if (d.isFishDevice && c != null) {
                    c = c!!.filter { it.isFishEyeEnable }.toMutableList()
                }
                d.setShowSubChannel(c)
                for (j in c!!.indices) {
                    c[j].isOpenStatus = false
                }
            }
        }
        deviceSelectChannelAdapter.setData(dataList)
    }

    /**
     * Collects the open channels in list order. For fisheye devices only enabled channels are
     * looked at, so an open but disabled channel is not collected. A null subChannelList on a
     * non-fisheye device throws at c!!.
     */
    private fun filterDataList() {
        mSelectChannelList.clear()
        for (i in dataList.indices) {
            if (dataList[i] is Device) {
                val d = dataList[i] as Device
                var c = d.subChannelList
                if (d.isFishDevice && c != null) {
                    c = c!!.filter { it.isFishEyeEnable }.toMutableList()
                }
                d.setShowSubChannel(c)
                for (j in c!!.indices) {
                    if (c!![j].isOpenStatus) {
                        mSelectChannelList.add(c!![j])
                    }
                }
            }
        }
    }

    /**
     * 选中按钮
     */
    internal fun selectToPlay() {
        // Playback callers go through the channel-count checks in jumpToPlayback. Others get
        // result code 200.
        filterDataList()
        if (isFromPlayback) {
            jumpToPlayback()
        } else {
            backToPlay(200)
        }
    }

    /**
     * More than 256 channels shows a message and keeps the panel open. Otherwise each channel is
     * wrapped in a ChannelCard and returned with the record type and the search range under the
     * given code, which is 200 or 201.
     */
    internal fun backToPlay(code: Int) {
        if (mSelectChannelList.size > 256) {
            val tips = String.format(getString(R.string.max_preview_channel_num), 256)
            showMessage(tips)
        } else {
            val cardList: MutableList<ChannelCard> = ArrayList()
            val deviceCount = mSelectChannelList.size.coerceAtMost(256)
            for (i in 0 until deviceCount) {
                val card = ChannelCard(mSelectChannelList[i])
                cardList.add(card)
            }

            val intent = Intent()
            intent.putParcelableArrayListExtra("selectedDevices", cardList as ArrayList<ChannelCard>)
            intent.putExtra("fileType", mSelectedType)
            intent.putExtra("searchDate", getSearchFileListParam().searchDate)
            intent.putExtra("endTime", getSearchFileListParam().endTime)
            setResult(code, intent)
            finishAfterTransition()
        }
    }

    /**
     * Needs between one and four channels, so five shows key_max_channel and stays. The result
     * code is 201 for SINGLE, 200 for MULTIPLE and 0 for any other mode, and the cards come from
     * DeviceManagerHelper together with the type and range extras.
     */
    fun jumpToPlayback() {
        if (mSelectChannelList.size == 0) {
            showMessage(R.string.select_chanel)
            return
        }
        if (mSelectChannelList.size > 4) {
            showMessage(R.string.key_max_channel)
            return
        }
        val intent = Intent()
        val selectedDeviceList = DeviceManagerHelper.convertToChanelCardList(mSelectChannelList)
        intent.putParcelableArrayListExtra("selectedDevices", selectedDeviceList as ArrayList<ChannelCard>)
        val mBundle = Bundle()
        mBundle.putInt("fileType", mSelectedType)
        mBundle.putString("searchDate", getSearchFileListParam()?.searchDate)
        mBundle.putString("endTime", getSearchFileListParam()?.endTime)
        intent.putExtras(mBundle)
        var code = 0
        code = if (choiceMode === ChoiceMode.SINGLE) {
            201
        } else if (choiceMode === ChoiceMode.MULTIPLE) {
            200
        } else {
            0
        }
        setResult(code, intent)
        finishAfterTransition()
    }
}
