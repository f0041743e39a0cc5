/*
 * Shows the user's devices and their channels in a list so channels can be picked, marking the
 * ones the video player is already playing, and hands the picks back to the caller through
 * setResult. Intent extras decide the choice mode and whether the extra playback rows (record
 * type, time range, stream) are shown. Those rows open a bottom popup or
 * SelectPlaybackTimeActivity, and the values chosen are kept in mSelectedType and mSearchParam.
 * initView must read the intent before building the list, because the lazy adapter captures
 * choiceMode and isFromPlayback when it is first created. mSelectChannelList is rebuilt from the
 * per-channel open flags before any result is sent.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectDeviceChannelBinding
import com.taltalia.eye.play.databinding.SwitchWindowPopViewBinding
import com.taltalia.eye.play.entity.SearchFileDaysParam
import com.taltalia.eye.play.ui.adapter.DeviceSelectChannelAdapter
import com.taltalia.eye.play.ui.contract.SelectDeviceChannelContract
import com.taltalia.eye.play.ui.model.SelectDeviceChannelModel
import com.taltalia.eye.play.ui.presenter.SelectDeviceChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.IType
import com.taltalia.eye.publico.entity.SearchParam
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the View side of SelectDeviceChannelContract. The presenter created below calls back
 * into the show* overrides, and this activity also calls some of them itself.
 */
class SelectDeviceChannelActivity: TitlebarBaseActivity<PlayActivitySelectDeviceChannelBinding, SelectDeviceChannelPresenter>(),
    SelectDeviceChannelContract.View {


    /**
     * Gives the presenter a new model and this activity as its view.
     */
    override fun createPresenter(): SelectDeviceChannelPresenter =
        SelectDeviceChannelPresenter(SelectDeviceChannelModel(), this)


    override fun getViewBinding(): PlayActivitySelectDeviceChannelBinding =
        PlayActivitySelectDeviceChannelBinding.inflate(layoutInflater)

    /**
     * Works as a set of playing channels per device cid. Each inner map uses the key "name_id"
     * with the same string as its value, so a lookup returns the key only when that channel is
     * playing. It is rebuilt on every showQueryDeviceListSucceedView call.
     */
    private lateinit var channelMap: MutableMap<String, MutableMap<String, String>>
    /**
     * Holds the items given to the adapter. Its type is IType, so clearSelectData and
     * filterDataList skip any entry that is not a Device.
     */
    private lateinit var dataList: MutableList<IType>
    /**
     * Read from the "isFromPlayback" extra. It shows or hides the playback rows and decides
     * whether Sure leads to jumpToPlayback or backToPlay(200).
     */
    private var isFromPlayback = false
    private lateinit var choiceMode: ChoiceMode
    private var mIntentChannelList: List<SubChannel>? = null
    /**
     * Created on first read of searchFileListParam. Its stream is 1 for main stream and 2 for
     * substream. Code that reads this field directly uses ?. because it can still be null before
     * that first read.
     */
    private var mSearchParam: SearchParam? = null
    /**
     * When true, showOrHideView hides the record type and stream rows in playback mode.
     */
    private var isPictureMode = false
    /**
     * Date from the "searchDate" extra. When it is not empty, it replaces the start of the time
     * range as "date 00:00".
     */
    private var searchDate: String? = null
    private var mTimePicker: CustomTimePickerView? = null
    private var mBeginTime: Date? = null
    private var mEndTime: Date? = null
    private var mCalendar: Calendar? = null

    var statusBar = 0

    var screenHeight = 0

    var screenWidth = 0

    var navigationbar = 0

    /**
     * The order matters. getIntentData sets the lateinit choiceMode, and initData then builds the
     * lazy adapter, which reads choiceMode and isFromPlayback. Swapping the two calls would throw
     * on the uninitialised property.
     */
    override fun initView(savedInstanceState: Bundle?) {
        getIntentData()
        initData()
        setTitlebar(getString(R.string.key_select_item), R.drawable.publico_selector_btn_back) { finish() }
        // The bottom bar holding Sure and Clear is shown only when choiceMode is not SINGLE. In
        // single mode, a tap on a channel returns at once through the adapter callback.
        if (choiceMode == ChoiceMode.SINGLE) {
            binding.rlBottom.visibility = View.GONE
        } else {
            binding.rlBottom.visibility = View.VISIBLE
        }
        showOrHideView()
        initListener()
    }

    /**
     * Outside playback, all four playback views are hidden. In playback mode, this fills the type,
     * time and stream labels and makes searchDate and endTime match the range shown.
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

            // mSelectedType starts at 255, so the first label is the "all" type.
            showSearchTypeView(false, false, mSelectedType)
            // Reading the getter creates a default SearchParam if none exists yet, so the !! here
            // cannot fail.
            val searchFileListParam = searchFileListParam!!
            // The end time is stored as "date time". For "... 23:59:59", split(" ")[1] gives
            // "23:59:59", and the label shows the hour and minute, "23:59".
            val endTime = searchFileListParam.endTime.split(" ")[1]
            // Example: searchDate "d" and endTime "x 23:59:59" give the label "d 00:00 ~ 23:59".
            // The stored values become searchDate "d 00:00" and endTime "d 23:59:59".
            val startTime = if (!searchDate.isNullOrEmpty()) {
                "$searchDate 00:00"
            } else {
                searchFileListParam.searchDate
            }
            showSelectedDateView("$startTime ~ ${endTime.substring(0, endTime.lastIndexOf(":"))}")
            searchFileListParam.searchDate = startTime
            // When the intent carries a date, the end time is rebuilt from it plus the time part kept above.
            if (!searchDate.isNullOrEmpty()) searchFileListParam.endTime = "$searchDate $endTime"
            // mSearchParam is non-null by now because the getter above filled it.
            // showSearchStreamView also turns any stream other than 1 or 2 into 1.
            val searchParam = mSearchParam
            showSearchStreamView(false, searchParam!!.stream)
        }
    }

    private fun initData() {
        // Builds the list from DeviceManager's current device list.
        showQueryDeviceListSucceedView(DeviceManager.getDeviceList())
    }

    /**
     * One shared click handler sends each view to its action.
     */
    private fun initListener() {
        binding.apply {
            this@SelectDeviceChannelActivity.setClickEvent(tvSure, tvClear, clSelectType, clSelectTime, clSelectStream) {
                when (it) {
                    tvSure -> selectToPlay()
                    tvClear -> clearSelectData()
                    clSelectType -> showSelectTypeDialog(false, mSelectedType)
                    clSelectTime -> jumpToSelectPlaybackTimeView()
                    clSelectStream -> showSelectStreamDialog()
                }
            }
        }
    }

    /**
     * Creates the default SearchParam on first access, so every later read, and mSearchParam
     * itself, is non-null from then on.
     */
    val searchFileListParam: SearchParam?
        get() {
            if (mSearchParam == null) {
                mSearchParam = SearchParam.getDefaultInstance()
            }
            return mSearchParam
        }

    /**
     * Only one popup is kept. Both show methods return early while it is showing, and
     * dispatchTouchEvent blocks the activity's own views during that time.
     */
    private var mPopWindow: PopupWindow? = null

    internal fun showSelectStreamDialog() {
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
     * Inflates a new popup each time and replaces mPopWindow. In stream mode only two buttons are
     * used: One sets stream 1 and Four sets stream 2. In type mode the four buttons set the codes
     * One→255, Four→0, Nine→1 and All→2. These are the same codes that showSearchTypeView turns
     * into labels.
     */
    private fun initPopupWindow(isStreamPop: Boolean) {
        val popViewBinding = SwitchWindowPopViewBinding.inflate(layoutInflater)
        popViewBinding.tvHint.visibility = View.GONE
        if (isStreamPop) {
            popViewBinding.tvClose.setText(R.string.key_playback_stream)
            popViewBinding.selectNumberOne.setText(R.string.key_main_code_stream)
            popViewBinding.selectNumberFour.setText(R.string.key_video_encode_substream)
            popViewBinding.selectNumberNine.visibility = View.GONE
            popViewBinding.selectNumberAll.visibility = View.GONE
            modifyStreamColor(popViewBinding)
        } else {
            popViewBinding.tvClose.setText(R.string.taltalia_key_select_type)
            popViewBinding.selectNumberOne.setText(R.string.key_alarm_all)
            popViewBinding.selectNumberFour.setText(R.string.key_schedule)
            popViewBinding.selectNumberNine.setText(R.string.taltalia_key_manual)
            popViewBinding.selectNumberAll.setText(R.string.key_alarm)
            modifyTextColor(popViewBinding)
        }
        // In stream mode, mSearchParam?.stream changes nothing if the param was never created.
        popViewBinding.selectNumberOne.setOnClickListener {
            if (isStreamPop) {
                mSearchParam?.stream = 1
                binding.playbackTvStream.setText(R.string.key_main_code_stream)
                dimissPopWindow()
            } else {
                // After changing the type code, the popup's highlight and the row label are
                // refreshed before the popup closes.
                mSelectedType = 255
                modifyTextColor(popViewBinding)
                showSearchTypeView(false, false, mSelectedType)
                dimissPopWindow()
            }
        }
        popViewBinding.selectNumberFour.setOnClickListener {
            if (isStreamPop) {
                mSearchParam?.stream = 2
                binding.playbackTvStream.setText(R.string.key_video_encode_substream)
                dimissPopWindow()
            } else {
                mSelectedType = 0
                modifyTextColor(popViewBinding)
                showSearchTypeView(false, false, mSelectedType)
                dimissPopWindow()
            }
        }
        // The Nine and All buttons are hidden in stream mode, so they only ever set type codes.
        popViewBinding.selectNumberNine.setOnClickListener {
            mSelectedType = 1
            modifyTextColor(popViewBinding)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        popViewBinding.selectNumberAll.setOnClickListener {
            mSelectedType = 2
            modifyTextColor(popViewBinding)
            showSearchTypeView(false, false, mSelectedType)
            dimissPopWindow()
        }
        popViewBinding.tvClose.setOnClickListener {
            dimissPopWindow()
        }
        binding.root.measure(0, 0)
        binding.root.width
        binding.root.height

        // Full width and content height, anchored to the bottom of the window by showAtLocation
        // below.
        mPopWindow = PopupWindow(popViewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Dim the activity while the popup is shown
        val lp1 = activity.window.attributes
        lp1.alpha = 0.7f
        activity.window.attributes = lp1
        // The popup ignores touches outside it and is touch modal. Together with
        // dispatchTouchEvent, this means only the popup's own buttons, including tvClose, can
        // close it.
        mPopWindow!!.isOutsideTouchable = false
        mPopWindow!!.isTouchModal = true
        // Every way of dismissing the popup ends here, so the 0.7 dimming above is always reset to
        // 1.
        mPopWindow!!.setOnDismissListener {
            val lp1 = activity.window.attributes
            lp1.alpha = 1f
            activity.window.attributes = lp1
        }
        mPopWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Highlights the button for the current stream with the primary colour and a grey border, and
     * clears the others. If the stream is neither 1 nor 2, or mSearchParam is null, the colours
     * are left as inflated.
     */
    private fun modifyStreamColor(popViewBinding: SwitchWindowPopViewBinding) {
        if (mSearchParam != null && mSearchParam!!.stream == 1) {
            popViewBinding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
            popViewBinding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
            popViewBinding.selectNumberFour.setTextColor(Color.WHITE)
            popViewBinding.selectNumberNine.setTextColor(Color.WHITE)
            popViewBinding.selectNumberAll.setTextColor(Color.WHITE)
            popViewBinding.selectNumberAll.background = null
            popViewBinding.selectNumberNine.background = null
            popViewBinding.selectNumberFour.background = null
        } else if (mSearchParam != null && mSearchParam!!.stream == 2) {
            popViewBinding.selectNumberOne.setTextColor(Color.WHITE)
            popViewBinding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
            popViewBinding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
            popViewBinding.selectNumberNine.setTextColor(Color.WHITE)
            popViewBinding.selectNumberAll.setTextColor(Color.WHITE)
            popViewBinding.selectNumberAll.background = null
            popViewBinding.selectNumberNine.background = null
            popViewBinding.selectNumberOne.background = null
        }
    }

    /**
     * Highlights the button for mSelectedType (255, 0, 1 or 2) and clears the background of the
     * other three. Any other code leaves the popup as inflated.
     */
    private fun modifyTextColor(popViewBinding: SwitchWindowPopViewBinding) {
        when (mSelectedType) {
            255 -> {
                popViewBinding.selectNumberOne.setTextColor(resources.getColor(R.color.colorPrimary))
                popViewBinding.selectNumberFour.setTextColor(Color.WHITE)
                popViewBinding.selectNumberNine.setTextColor(Color.WHITE)
                popViewBinding.selectNumberAll.setTextColor(Color.WHITE)
                popViewBinding.selectNumberOne.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popViewBinding.selectNumberAll.background = null
                popViewBinding.selectNumberFour.background = null
                popViewBinding.selectNumberNine.background = null
            }

            0 -> {
                popViewBinding.selectNumberOne.setTextColor(Color.WHITE)
                popViewBinding.selectNumberFour.setTextColor(resources.getColor(R.color.colorPrimary))
                popViewBinding.selectNumberFour.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popViewBinding.selectNumberNine.setTextColor(Color.WHITE)
                popViewBinding.selectNumberAll.setTextColor(Color.WHITE)
                popViewBinding.selectNumberAll.background = null
                popViewBinding.selectNumberOne.background = null
                popViewBinding.selectNumberNine.background = null
            }

            1 -> {
                popViewBinding.selectNumberOne.setTextColor(Color.WHITE)
                popViewBinding.selectNumberFour.setTextColor(Color.WHITE)
                popViewBinding.selectNumberNine.setTextColor(resources.getColor(R.color.colorPrimary))
                popViewBinding.selectNumberNine.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popViewBinding.selectNumberAll.setTextColor(Color.WHITE)
                popViewBinding.selectNumberAll.background = null
                popViewBinding.selectNumberOne.background = null
                popViewBinding.selectNumberFour.background = null
            }

            2 -> {
                popViewBinding.selectNumberOne.setTextColor(Color.WHITE)
                popViewBinding.selectNumberFour.setTextColor(Color.WHITE)
                popViewBinding.selectNumberNine.setTextColor(Color.WHITE)
                popViewBinding.selectNumberAll.setTextColor(resources.getColor(R.color.colorPrimary))
                popViewBinding.selectNumberAll.setBackgroundResource(R.drawable.corner_line_gray_d1)
                popViewBinding.selectNumberFour.background = null
                popViewBinding.selectNumberOne.background = null
                popViewBinding.selectNumberNine.background = null
            }
        }
    }

    /**
     * Does nothing when no popup exists or it is already hidden.
     */
    private fun dimissPopWindow() {
        if (mPopWindow != null && mPopWindow!!.isShowing) {
            mPopWindow!!.dismiss()
        }
    }

    /**
     * Ignores isFishCam and isSupportAll. An unknown type code gives an empty label.
     */
    override fun showSearchTypeView(isFishCam: Boolean, isSupportAll: Boolean, type: Int) {
        binding.tvTypeName.text = when (type) {
            255 -> getString(R.string.key_alarm_all)
            0 -> getString(R.string.key_schedule)
            1 -> getString(R.string.taltalia_key_manual)
            2 -> getString(R.string.key_alarm)
            else -> ""
        }
    }

    /**
     * Ignores files. Any stream other than 1 or 2, for example 0, is reset to 1 with the
     * main-stream label. So once mSearchParam exists, the stream it sends back is always 1 or 2.
     */
    override fun showSearchStreamView(files: Boolean, type: Int) {
        val text = when (type) {
            1 -> R.string.key_main_code_stream
            2 -> R.string.key_video_encode_substream
            else -> 0
        }
        if (text != 0) {
            binding.playbackTvStream.setText(text)
        } else {
            mSearchParam?.stream = 1
            binding.playbackTvStream.text = getString(R.string.key_main_code_stream)
        }
    }

    /**
     * choiceMode falls back to SINGLE when there are no extras, or when "choiceMode" is missing or
     * not a ChoiceMode. In single mode any earlier selection is cleared.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            choiceMode = bundle?.getSerializable("choiceMode") as? ChoiceMode ?: ChoiceMode.SINGLE
            if (choiceMode === ChoiceMode.SINGLE) {
                mSelectChannelList.clear()
            }
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            searchDate = intent.getStringExtra("searchDate")
            mIntentChannelList = intent.getParcelableArrayListExtra("selectDevs")
            isPictureMode = intent.getBooleanExtra("isPictureMode", false)
        } else {
            choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * Both arguments are ignored. Only the type popup is opened.
     */
    override fun showSelectTypeDialog(isFishCam: Boolean, type: Int) {
        showSelectTypePopupWindow()
    }

    /**
     * Leaves out IPS devices. It then gathers the channels the player is playing, and for each
     * device picks the channels to show and marks the playing ones open. A device is marked open
     * only if the count of playing channels equals the size of the list it checked. For example, 4
     * channels with 4 playing gives true, and with 3 playing gives false.
     */
    override fun showQueryDeviceListSucceedView(deviceList: MutableList<Device>?) {
        val showDeviceList = arrayListOf<Device>()
        deviceList?.let {
            for (device in it) {
                if (!device.isIpsDevice) {
                    showDeviceList.add(device)
                }
            }
        }
        channelMap = mutableMapOf()
        dataList = mutableListOf()
        // Collect the channels currently playing, keyed by device cid
        PlayVariate.getVideoPlayer()?.channelMap?.let {
            var channelList: MutableMap<String, String>? = null
            it.forEach { (_, value) ->
                channelList = channelMap[value.cid] ?: mutableMapOf()
                channelList?.let { m ->
                    m[value.bean.name + "_" + value.bean.id] = value.bean.name + "_" + value.bean.id
                }
                channelList?.let { m -> channelMap[value.cid] = m }
            }
        }
        showDeviceList.forEach {
            it.isOpenStatus = false
            if (channelMap[it.cid] != null) {
                if (it.isFishDevice) {
                    // Fisheye devices show only sub channels with isFishEyeEnable set, and only
                    // those are compared and counted.
                    it.setShowSubChannel(it.subChannelList.filter { subChannel -> subChannel.isFishEyeEnable } as ArrayList<SubChannel>)
                    var j = 0
                    it.showSubChannelList.forEach ch@{ subChannel ->
                        subChannel.isOpenStatus = false
                        channelMap[it.cid]?.let { m ->
                            if (subChannel.bean.name + "_" + subChannel.bean.id == m[subChannel.bean.name + "_" + subChannel.bean.id]) {
                                subChannel.isOpenStatus = true
                                j++
                            }
                        }
                        subChannel.device = it
                    }
                    it.isOpenStatus = it.showSubChannelList.size == j
                } else {
                    // VDP devices are reduced in place to their first sub channel, which is
                    // renamed to the device name. This needs at least one sub channel, and [0]
                    // throws on an empty list. The rename happens before the key check, so the
                    // player's entry must use the device name, for example "Door_0".
                    if (it.isVdpDevice) {
                        val subChannelList = it.subChannelList
                        val channel = it.subChannelList[0]
                        channel.bean.name = it.deviceName
                        subChannelList.clear()
                        subChannelList.add(channel)
                        it.setShowSubChannel(subChannelList)
                        var j = 0
                        it.showSubChannelList.forEach ch@{ subChannel ->
                            subChannel.isOpenStatus = false
                            channelMap[it.cid]?.let { m ->
                                if (subChannel.bean.name + "_" + subChannel.bean.id == m[subChannel.bean.name + "_" + subChannel.bean.id]) {
                                    subChannel.isOpenStatus = true
                                    j++
                                }
                            }
                            subChannel.device = it
                        }
                        it.isOpenStatus = it.showSubChannelList.size == j
                    } else {
                        // Other devices check their full subChannelList. The shown list is not set
                        // here.
                        var j = 0
                        it.subChannelList.forEach ch@{ subChannel ->
                            subChannel.isOpenStatus = false
                            channelMap[it.cid]?.let { m ->
                                if (subChannel.bean.name + "_" + subChannel.bean.id == m[subChannel.bean.name + "_" + subChannel.bean.id]) {
                                    subChannel.isOpenStatus = true
                                    j++
                                }
                            }
                            subChannel.device = it
                        }
                        it.isOpenStatus = it.subChannelList.size == j
                    }
                }
            } else {
                // Devices with nothing playing only have their flags reset and their channels
                // linked back to the device. The same fisheye and VDP reductions are applied.
                if (it.isFishDevice) {
                    it.setShowSubChannel(it.subChannelList.filter { fishDevice -> fishDevice.isFishEyeEnable } as ArrayList<SubChannel>)
                    it.showSubChannelList.forEach ch@{ fishDevice ->
                        fishDevice.isOpenStatus = false
                        fishDevice.device = it
                    }
                } else {
                    if (it.isVdpDevice) {
                        val subChannelList = it.subChannelList
                        val channel = it.subChannelList[0]
                        channel.bean.name = it.deviceName
                        subChannelList.clear()
                        subChannelList.add(channel)
                        it.setShowSubChannel(subChannelList)
                        it.showSubChannelList.forEach ch@{ subChannel ->
                            subChannel.isOpenStatus = false
                            subChannel.device = it
                        }
                    } else {
                        it.subChannelList.forEach ch@{ channel ->
                            channel.isOpenStatus = false
                            channel.device = it
                        }
                    }
                }
            }
            // Every device starts collapsed and is added in the order DeviceManager returned it.
            it.isExpand = false
            dataList.add(it)
        }
        binding.rvView.layoutManager = LinearLayoutManager(mContext)
        // The first access here creates the lazy adapter. dataList is replaced on every call, so
        // setData passes the current list.
        binding.rvView.adapter = deviceSelectChannelAdapter
        deviceSelectChannelAdapter.setData(dataList)
    }

    /**
     * Clears the open flag of every Device and of all its sub channels, and rebuilds the fisheye
     * shown list, before redrawing the adapter.
     */
    internal fun clearSelectData() {
        dataList.forEach ch@{
            if (it !is Device) return@ch
            it.isOpenStatus = false
            val subChannelList = it.subChannelList
            it.setShowSubChannel(if (it.isFishDevice && subChannelList != null)
                subChannelList.filter { subChannel ->
                    subChannel.isFishEyeEnable
                } as ArrayList<SubChannel> else subChannelList)
            subChannelList.forEach { subChannel ->
                subChannel.isOpenStatus = false
            }
        }
        deviceSelectChannelAdapter.setData(dataList)
    }

    /**
     * Record type code, 255 by default. It is sent as recordType to the time picker and as
     * fileType in both results.
     */
    private var mSelectedType = 255

    /**
     * Rebuilds the selection first. With one channel, the lookup targets that channel. With
     * several, it targets only the channels on the first selected device's cid. For example, A:1,
     * A:2 and B:1 give devUid A with mask [1, 2]. With none selected, neither branch runs and the
     * param keeps its defaults. A second param carries the end time, and the result comes back
     * through myActivityLauncher.
     */
    internal fun jumpToSelectPlaybackTimeView() {
        filterDataList()
        val searchFileDaysParam = SearchFileDaysParam()
        when {
            mSelectChannelList.size == 1 -> {
                val data = mSelectChannelList[0]
                searchFileDaysParam.devUid = data.cid
                searchFileDaysParam.streamType = data.playbackStream
                searchFileDaysParam.setChannelMask(data.id)
            }
            mSelectChannelList.size != 0 -> {
                // Collect the channels that belong to the first selected device
                val data = mSelectChannelList[0]
                val cid = data.cid
                val sameList = ArrayList<Int>()
                for (subChannel in mSelectChannelList) {
                    if (subChannel.cid == cid)
                        sameList.add(subChannel.id)
                }
                searchFileDaysParam.devUid = data.cid
                searchFileDaysParam.streamType = data.playbackStream
                searchFileDaysParam.setChannelMask(sameList)
            }
        }
        val searchFileListParam = searchFileListParam ?: return
        var date = searchFileListParam.searchDate
        searchFileDaysParam.setCurrentDate(date, "yyyy-MM-dd HH:mm")
        searchFileDaysParam.fileType = 1
        searchFileDaysParam.recordType = mSelectedType
        val searchFileDaysParam1 = SearchFileDaysParam()
        val endTime = searchFileListParam.endTime
        // The seconds are cut off, so "... 23:59:59" is passed as "... 23:59", as the format reads it.
        searchFileDaysParam1.setCurrentDate(endTime.substring(0, endTime.lastIndexOf(":")), "yyyy-MM-dd HH:mm")
        val intent = Intent(this, SelectPlaybackTimeActivity::class.java)
        intent.putExtra("choiceMode", choiceMode)
        intent.putExtra("refreshTimePoint", false)
        intent.putExtra("searchFileDaysParam", searchFileDaysParam)
        intent.putExtra("searchFileDaysParam1", searchFileDaysParam1)
        myActivityLauncher.launch(intent)
    }

    /**
     * Rebuilds mSelectChannelList from the open flags, in dataList order and then sub channel
     * order. It reads the full subChannelList, not only the shown list.
     */
    private fun filterDataList() {
        mSelectChannelList.clear()
        dataList.forEach { data ->
            if (data !is Device) return@forEach
            val subChannelList = data.subChannelList
            data.setShowSubChannel(if (data.isFishDevice && subChannelList != null) {
                subChannelList.filter { subChannel ->
                    subChannel.isFishEyeEnable
                } as ArrayList<SubChannel>
            } else {
                subChannelList
            })
            subChannelList.forEach { subChannel ->
                if (subChannel.isOpenStatus) {
                    mSelectChannelList.add(subChannel)
                }
            }
        }
    }

    /**
     * Built on first access, so it captures choiceMode and isFromPlayback as they are then. A tap
     * on a single channel replaces the selection with just that channel and returns with result
     * 201.
     */
    private val deviceSelectChannelAdapter: DeviceSelectChannelAdapter by lazy {
        DeviceSelectChannelAdapter(dataList, choiceMode, isFromPlayback, { subChannel ->
            mSelectChannelList.clear()
            mSelectChannelList.add(subChannel)
            backToPlay(201)
        })
    }

    /**
     * Sure button: refreshes the selection, then returns to playback with the time settings, or to
     * preview with result 200.
     */
    internal fun selectToPlay() {
        filterDataList()
        if (isFromPlayback) {
            jumpToPlayback()
        } else {
            backToPlay(200)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. For example, endTime "d 23:59" is stored as "d 23:59:59"
     * and the label shows "searchDate ~ 23:59". Only RESULT_OK with data is used.
     */
    private val myActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = it.data ?: return@registerForActivityResult
        val searchDate = data.getStringExtra("searchDate")
        val endTime = data.getStringExtra("endTime")
        searchFileListParam?.searchDate = searchDate
        searchFileListParam!!.endTime = "$endTime:59"
        if (endTime != null) {
            showSelectedDateView("$searchDate ~ ${endTime.split(" ")[1]}")
        }
    }

    /**
     * Only a value with exactly two space-separated parts has its date part converted by
     * PersianCalendarUtil. A range label such as "d 00:00 ~ 23:59" has four parts and is shown
     * unchanged.
     */
    override fun showSelectedDateView(time: String) {
        val dataList: List<String> = time.split(" ")
        var date = time
        if (dataList.size == 2) {
            val year = PersianCalendarUtil.toMatchDateStr(dataList[0])
            date = year + " " + dataList[1]
        }
        binding.playbackTvSearchDate.text = date
    }

    override fun finish() {
        super.finish()
    }

    /**
     * While the popup is showing, touches are not passed to this activity's views. The popup is a
     * separate window, so its own buttons still get their touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (mPopWindow != null) {
            if (mPopWindow!!.isShowing) {
                return false
            } else {
                super.dispatchTouchEvent(ev)
            }
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    // True when the touch lies outside the window, allowing for the touch slop
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The slop lets a touch just past the edge still count as inside.
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        return (x < -slop) || (y < -slop) || (x > decorView.width + slop) || y > decorView.height + slop
    }

    /**
     * A down event that reaches the activity unconsumed and lands outside its window finishes it
     * with the exit transition. Any other event goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null && event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            finishAfterTransition()
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    private fun adjustDialogLayout() {
        val dialogWindow = window
        val win = dialogWindow.decorView
        val layoutParams = win.layoutParams as WindowManager.LayoutParams
        val anim = if (ScreenUtils.isPortrait(this)) {
            layoutParams.x = 1
            layoutParams.y = 1
            layoutParams.gravity = Gravity.START or Gravity.BOTTOM
            layoutParams.width = ScreenUtils.getScreenWidth(this)
            layoutParams.height = ScreenUtils.getScreenHeight(this)
            R.transition.common_transition_bottom2top
        } else {
            layoutParams.x = 1
            layoutParams.y = 1
            layoutParams.gravity = Gravity.START or Gravity.BOTTOM
            layoutParams.width = ScreenUtils.getScreenWidth(this) / 2
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val screenHeight = ScreenUtils.getScreenHeight(this)
            layoutParams.height = if (AppVariate.isPadMode) {
                screenHeight - statusBarHeight
            } else {
                screenHeight
            }
            R.transition.common_transition_start2end
        }
        windowManager.updateViewLayout(win, layoutParams)
        val trans = TransitionInflater.from(this).inflateTransition(anim)
        window.enterTransition = trans
        window.returnTransition = trans
    }

    /**
     * More than 4 channels shows a message with 4 and keeps the activity open. Otherwise the
     * result code follows choiceMode: SINGLE gives 201, MULTIPLE gives 200, and anything else
     * gives 0. Type, stream, start and end go in one Bundle next to the channel cards.
     */
    fun jumpToPlayback() {
        if (mSelectChannelList.size > 4) {
            val content = String.format(App.context.resources.getString(R.string.key_max_channel), 4)
            showMessage(content)
            return
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("selectedDevices", DeviceManagerHelper.convertToChanelCardList(mSelectChannelList) as ArrayList<ChannelCard>)
        val b = Bundle()
        b.putInt("fileType", mSelectedType)
        mSearchParam?.let { b.putInt("searchStream", it.stream) }
        b.putString("searchDate", searchFileListParam?.searchDate)
        b.putString("endTime", searchFileListParam?.endTime)
        intent.putExtras(b)

        val requestCode = when (choiceMode) {
            ChoiceMode.SINGLE -> 201
            ChoiceMode.MULTIPLE -> 200
            else -> 0
        }
        setResult(requestCode, intent)
        finishAfterTransition()
    }

    /**
     * Declared after the methods that use it, but it is only read from methods called after
     * construction, so it is already initialised.
     */
    private val mSelectChannelList: MutableList<SubChannel> = mutableListOf()

    /**
     * More than 256 channels shows a message and returns. Because of that guard, size always
     * equals the list size. Each SubChannel is wrapped in a ChannelCard. The caller's code (200
     * from Sure, 201 from a single tap) is used as the result code.
     */
    private fun backToPlay(requestCode: Int) {
        if (mSelectChannelList.size > 256) {
            showMessage(
                String.format(
                    getString(R.string.max_preview_channel_num),
                    256
                )
            )
            return
        }
        val size = 256.coerceAtMost(mSelectChannelList.size)
        val list = ArrayList<ChannelCard>(size)
        for (i in 0 until size) {
            val subChannel = mSelectChannelList[i]
            val selectDevice = ChannelCard(subChannel)
            list.add(selectDevice)
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("selectedDevices", list)
        intent.putExtra("fileType", mSelectedType)
        intent.putExtra("searchStream", mSearchParam?.stream)
        intent.putExtra("searchDate", searchFileListParam!!.searchDate)
        intent.putExtra("endTime", searchFileListParam!!.endTime)
        setResult(requestCode, intent)
        finishAfterTransition()
    }

}
