/*
 * Shows and edits the video encoding settings of one device channel at a time, one stream (main,
 * sub, event or third) at a time. initView and initData read the intent and the cached device,
 * build a first channel list and ask the view model for the configuration. The observers
 * registered in startObserve rebuild channelMap and channelNumList from the reply, and refreshUI
 * then makes the main stream the edited stream. Picks made in the bottom popups go through
 * switchItem, which writes into defaultStream and, for resolution, fps and quality, sends
 * requestCode. Most methods share channelNum, streamType, defaultStream, codeStreamMode,
 * qualityIndex and the min/max bitrate lists, so they depend on these being set first.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.common.base.setClickEvent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.databinding.PopupCopyViewBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.openapi.QvVariates
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic argument is the view binding this screen inflates in getViewBinding; the base class
 * receives the same view model through getBaseViewModel.
 */
class DeviceVideoConfigurationActivity : BaseDeviceVMActivity<DcActivityDeviceVideoConfigurationBinding>() {

    /**
     * Resolved through Koin's viewModel delegate. The same instance is returned by
     * getBaseViewModel and startObserve, so every request and observer here shares it.
     */
    val viewModel: DeviceVideoViewModel by viewModel()

    /**
     * Starts as the "deviceModel" intent extra and may be replaced in initView by the QvVariates
     * device's type or model; showVisibleStatus checks it for a "UVR" prefix.
     */
    private var deviceType: String? = null
    /**
     * Channel count from the intent, 1 when absent. When it is larger than the channel list in the
     * reply, the videoConfigList observer appends placeholder channels from the user's effective
     * channel list.
     */
    private var deviceChannelSize = 1

    private lateinit var popupWindow: BaseBottomPopupWindow
    private lateinit var showChannelPopWindow: BaseBottomPopupWindow
    /**
     * Binding of the popup content. createCopyListView and createNewCopyListView both assign it,
     * so it always points at the popup built most recently, and the adapters' click handlers read
     * its title.
     */
    private var view: PopupCopyViewBinding? = null

    /**
     * Channels in display order. initData fills it from the cached device, and it is replaced by
     * the reply's channel list once configuration arrives.
     */
    var channelList = mutableListOf<QvVideoConfigInfo.Channel>()
    /**
     * Id lookup used only while merging, to tell which of the user's channels are missing from the
     * reply.
     */
    private var channelIdMap: MutableMap<String, QvVideoConfigInfo.Channel> = mutableMapOf()

    /**
     * Channel id to channel. Almost every read goes through channelMap[channelNum], so channelNum
     * must be a key here for the rows to fill.
     */
    var channelMap: MutableMap<String, QvVideoConfigInfo.Channel> = mutableMapOf()
    /**
     * Entries of the channel picker. The boolean is true for channels that carry configuration and
     * false for placeholders added without any.
     */
    var channelNumList: MutableList<DeviceVideoConfigurationChannel> = ArrayList()
    /**
     * Display label of the selected stream, compared against string resources rather than a code.
     * initView sets it to the main stream label.
     */
    private var streamType: String? = null
    /**
     * Selected channel id as text. initData or the videoConfigList observer may replace it, and
     * changeFileChannel replaces it on a pick.
     */
    var channelNum = "1"
    /**
     * Numeric id before the ":" in a resolution value such as "2:1280x720". It stays -1 until one
     * is shown, and bitratemodeShow uses it to find the matching bitrate row.
     */
    private var resolutionNum = -1
    /**
     * Full "id:WxH" resolution text that requestCode sends to the view model.
     */
    private var resolutionName = ""

    private var isFishDevice = false
    private var isChangeFishDeviceChannel = false
    private var isMultiIpcDevice = false

    private var uId: String? = null
    /**
     * Upper bitrate bounds for the current resolution, one per quality level, loaded by
     * bitratemodeShow and indexed by qualityIndex.
     */
    private var maxToArray: List<String>? = null
    /**
     * Lower bitrate bounds matching maxToArray position by position.
     */
    private var minToArray: List<String>? = null

    /**
     * Lower end of the custom bitrate range, set by selectCustomOnvifRange or selectCustomRange.
     */
    var minValue = 0
    /**
     * Upper end of the custom bitrate range, set by the same two methods as minValue.
     */
    var maxValue = 0
    var bitrateValue = 0

    /**
     * Zero-based quality level: a stored quality value of 1 to 6 becomes 0 to 5. It also serves as
     * an index into the supported bitrate list and the min/max lists.
     */
    private var qualityIndex = 1

    var videoFormatStatus = false
    var audioFormatStatus = false
    var h264plusFormatStatus = false

    /**
     * Set to true when resolutionShow sees a resolution of "3840x2160".
     */
    private var frameRateFor4K = false
    /**
     * True for fisheye, multi-IPC and IPC devices. For these a channel change asks the device
     * again, and the bitrate mode and range rows are hidden.
     */
    private var deviceTypeForIPC = false

    private var myDialog: MyDialog2? = null
    var device: Device? = null

    /**
     * Reads the device uid and extras from the intent. The device is looked up twice:
     * DeviceManager supplies the Device used for channels and permissions, and QvVariates supplies
     * the type string.
     */
    override fun initView(bundle: Bundle?) {
        deviceType = intent.getStringExtra("deviceModel")
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        uId = intent.getStringExtra("intent_device_uid")
        device = DeviceManager.getDevice(uId)

        val taltaliaDevice = QvVariates.getDevice(uId)
        if (null != taltaliaDevice) {
            deviceType = taltaliaDevice.type
            LogUtil.i("=====视频编码配置==deviceType====$deviceType")
            // An empty type or "UNDEF" falls back to the device model, so showVisibleStatus still
            // has something to match.
            if (TextUtils.isEmpty(taltaliaDevice.type) || "UNDEF" == taltaliaDevice.type) {
                deviceType = taltaliaDevice.model
            }
        }
        // Default stream label. It must be set before any observer or show method compares
        // streamType.
        streamType = getString(R.string.key_main_code_stream)
        setTitlebar(getString(R.string.key_device_video_encode_config))
        initListener()
    }

    override fun getViewBinding(): DcActivityDeviceVideoConfigurationBinding =
        DcActivityDeviceVideoConfigurationBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Builds a provisional channel list from the cached device so the screen has channel entries
     * before the network reply. Each entry holds only its id.
     */
    override fun initData() {
        if (device != null) {
            isFishDevice = device?.isFishDevice == true
            isMultiIpcDevice = device?.isMultiIpcDevice == true
            channelMap.clear()
            channelNumList.clear()
            channelList.clear()
            val infoChannelList = device!!.channelList
            for (deviceInfoModel in infoChannelList) {
                val channel = QvVideoConfigInfo.Channel()
                channel.id = deviceInfoModel.channelNo.toString()
                channelList.add(channel)
            }

            // On a fisheye device, only channels whose device entry is fisheye enabled are kept.
            if (isFishDevice) {
                val dev = DeviceManager.getDevice(uId)
                channelList = deleteFisheyeChannel(dev, channelList)
            }
            // Every provisional channel is listed as selectable; the reply may later replace these
            // entries.
            for (i in channelList.indices) {
                channelMap[channelList[i].id] = channelList[i]
                channelNumList.add(DeviceVideoConfigurationChannel(channelList[i].id, true))
            }
            // For a shared, non-fisheye device, the starting channel comes from
            // SharePermissionUtil.checkFirstChannel, called with the device's channels and the
            // argument "15".
            if (
                device!!.isShareDevice &&
                !isFishDevice
            ) {
                channelNum = SharePermissionUtil.checkFirstChannel(device!!, device!!.channelList, "15").channelNo.toString()
            }
            // These device kinds take the IPC path: a channel switch asks the device again, and
            // the bitrate mode rows are hidden.
            if (isFishDevice ||
                isMultiIpcDevice ||
                device!!.isIpcDevice) {
                    deviceTypeForIPC = true
            }
            // A fisheye device starts on its first fisheye-enabled channel, or "1" when none is
            // enabled.
            if (isFishDevice) {
                channelNum = getFisheyeChannel(device!!)
            }
        }
        // The view model receives the channel and IPC flag even when device is null; in that case
        // they are "1" and false.
        viewModel.setChannelNo1(channelNum)
        viewModel.setDeviceTypeForIpc1(deviceTypeForIPC)

        // With no network, the view model gets load result -997 and nothing is requested; the rows
        // keep their layout state.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        // Row visibility is fixed before the reply arrives, because bitrateShow returns early when
        // the bitrate mode row is gone.
        showVisibleStatus()

        // The audio ability is asked for only on IPC-like devices; its answer arrives through
        // systemAudio.
        viewModel.requestInfo(deviceTypeForIPC, channelNum)
        if (deviceTypeForIPC) {
            viewModel.getSystemAudioAbility()
        }
    }

    /**
     * Registers one observer for each view model result and returns the view model to the base
     * class.
     */
    override fun startObserve(): KtxBaseViewModel {
        val vm = viewModel
        // A null reply or one with no channels greys every row. Otherwise the channel structures
        // are rebuilt from the reply, merged with the user's permitted channels, and the selected
        // channel is shown.
        vm.videoConfigList.observe(this) { videoconfig ->
            if (videoconfig != null && videoconfig.getChannel() != null &&
                videoconfig.getChannel().size > 0) {
                channelNumList.clear()
                channelIdMap.clear()
                channelMap.clear()
                // From here on, channelList is the reply's list, so later additions append to it.
                channelList = videoconfig.getChannel()
                val videoConfigChannelList = channelList
                device?.also {
                    for (i in videoConfigChannelList.indices) {
                        // Shared devices that are not IPC, IoT or unattached fisheye keep only
                        // channels listed in the user's effective channels.
                        if (it.isShareDevice && !it.isIpcOrIotOrFishEyeNoAttachDevice) {
                            if (checkShareDeviceChannel(videoConfigChannelList[i].id.toInt())) {
                                channelMap[videoConfigChannelList[i].id] = videoConfigChannelList[i]
                                channelNumList.add(DeviceVideoConfigurationChannel(videoConfigChannelList[i].id, true))
                            }
                        } else {
                            channelMap[videoConfigChannelList[i].id] = videoConfigChannelList[i]
                            channelNumList.add(DeviceVideoConfigurationChannel(videoConfigChannelList[i].id, true))
                        }
                    }

                }

                // The first kept channel becomes the selection, replacing what initData chose. If
                // no channel survives, the rows are greyed and one non-selectable placeholder
                // carrying the old channelNum is listed.
                if (channelNumList.size > 0) {
                    channelNum = channelNumList[0].id
                } else {
                    refreshUIUnClick()
                    channelNumList.add(DeviceVideoConfigurationChannel(channelNum, false))
                }
                // Adds placeholders for the user's channels that are absent from the reply.
                // Example: with channels 1 and 2 in the reply and effective channels 1 to 4,
                // channels 3 and 4 are added holding only their ids.
                device?.also {
                    if (it.isShareDevice && !it.isIpcOrIotOrFishEyeNoAttachDevice) {
                            for (i in channelList.indices) {
                                channelIdMap[channelList[i].id] = channelList[i]
                            }
                            for (t in viewModel.getEffectiveUserChannel().indices) {
                                val channelNo = viewModel.getEffectiveUserChannel()[t].channelNo
                                val videoChannel = QvVideoConfigInfo.Channel()
                                videoChannel.id = channelNo.toString()
                                if (channelIdMap[channelNo.toString()] == null) {
                                    channelList.add(videoChannel)
                                    channelMap[channelNo.toString()] = videoChannel
                                    channelNumList.add(
                                        DeviceVideoConfigurationChannel(channelNo.toString(), false)
                                    )
                                }
                            }
                        }
                    else if (deviceChannelSize > channelList.size) {
                        for (i in channelList.indices) {
                            channelIdMap[channelList[i].id] = channelList[i]
                        }
                        for (t in viewModel.getEffectiveUserChannel().indices) {
                            val channelNo = viewModel.getEffectiveUserChannel()[t].channelNo
                            val channel = QvVideoConfigInfo.Channel()
                            channel.id = channelNo.toString()
                            if (channelIdMap[channelNo.toString()] == null) {
                                channelList.add(channel)
                                channelMap[channelNo.toString()] = channel
                                channelNumList.add(
                                    DeviceVideoConfigurationChannel(channelNo.toString(),
                                        it.isFishDevice || it.isMultiIpcDevice)
                                )}
                        }
                    }
                }

                    // Ids are compared as strings, so "10" sorts before "2".
                    if (isFishDevice || isMultiIpcDevice) {
                        if (channelNumList.size > 1) {
                            channelNumList.sortBy { it.id }
                        }
                    }
                    refreshUI()
            } else {
                refreshUIUnClick()
            }
        }
        // Stores a new supported bitrate list on the stream matching streamType and on
        // defaultStream, then shows the entry at qualityIndex.
        vm.bitratelist.observe(this) { bitratelist ->
            bitratelist ?: return@observe
            var stream: QvVideoConfigInfo.Stream? = null
            // Streams are looked up by label; an unknown label falls back to the main stream.
            val tempChannel = channelMap[channelNum]
            stream = when {
                streamType == getString(R.string.key_main_code_stream) -> {
                    tempChannel?.mainstream
                }
                streamType == getString(R.string.key_video_encode_substream) -> {
                    tempChannel?.substream
                }
                streamType == getString(R.string.key_event) -> {
                    tempChannel?.alarmstream
                }
                streamType == getString(R.string.key_video_encode_thirdstream) -> {
                    tempChannel?.thirdstream
                }
                else -> {
                    tempChannel?.mainstream
                }
            }
            stream?.videoformat?.bitrate?.supported = bitratelist
            defaultStream?.videoformat?.bitrate?.supported = bitratelist

            val strings = strToArray(bitratelist)
            val bitrateIndexToArray = strings.size
            // Shows strings[qualityIndex] when that index exists. Example: "512,1024,2048" with
            // qualityIndex 1 shows "1024"; if the index is past the end, the row is left
            // unchanged.
            for (o in 0 until bitrateIndexToArray) {
                if (o == qualityIndex) {
                    val s = strings[o]
                    binding.ovVideoBitrate.setNameEnd(s)
                    break
                }
            }
        }
        // A null or non-zero status means the save failed.
        vm.reponseStatus.observe(this) { integer ->
            if (null == integer || integer.toInt() != 0) {
                ToastUtils.showS(getString(R.string.taltalia_key_savefailed))
            } else {
                // On success, whichever slot of the selected channel equals defaultStream is set
                // to defaultStream again.
                val tempChannel = channelMap[channelNum]
                if (tempChannel != null) {
                    if (defaultStream == tempChannel.mainstream) {
                        tempChannel.setMainstream(defaultStream)
                    } else if (defaultStream == tempChannel.substream) {
                        tempChannel.setSubstream(defaultStream)
                    } else if (defaultStream == tempChannel.alarmstream) {
                        tempChannel.setAlarmstream(defaultStream)
                    } else if (defaultStream == tempChannel.thirdstream) {
                        tempChannel.setThirdstream(defaultStream)
                    }
                }
                ToastUtils.showS(getString(R.string.taltalia_key_savesuccessfully))
            }
        }
        // Normalises the value into gopValue: -1 is replaced by getRangeValue (the upper end of
        // the fps range, or the fps max), and 0 becomes 1.
        vm.fpsRange.observe(this) { integer ->
            gopValue = integer.toInt()
            if (gopValue == -1) {
                gopValue = getRangeValue()
            } else if (gopValue == 0) {
                gopValue = 1
            }
            // The custom range label is computed from the main stream's format, even when another
            // stream is selected. It prefers onvifSupport and otherwise uses the sefdefbitrate
            // table.
            if (!firstRequest) {
                val tempVideoFormat = channelMap[channelNum]?.mainstream?.videoformat

                val tempOnvifSupport = tempVideoFormat?.onvifSupport
                if (null != tempOnvifSupport) {
                    rangeMode = selectCustomOnvifRange(tempOnvifSupport)
                    if (codeStreamMode == CodeStreamMode.NORMAL_MODE) {
                        binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
                    } else {
                        binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_zdy_mode) + rangeMode)
                        codeStreamValueControl()
                    }
                } else {
                    tempVideoFormat?.sefdefbitrate?.bitratemode?.also {
                        rangeMode = selectCustomRange(it.data)
                        if (codeStreamMode == CodeStreamMode.NORMAL_MODE) {
                            binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
                        } else {
                            binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_zdy_mode) + rangeMode)
                            codeStreamValueControl()
                        }
                    }
                }
                // firstRequest is assigned only here and starts false, so only the first emission
                // refreshes the mode label.
                firstRequest = !firstRequest
            }
        }
        // A value of 0 on an IPC-like device hides the audio row.
        vm.systemAudio.observe(this) { integer ->
            if (null != integer && integer.toInt() == 0 && deviceTypeForIPC) {
                binding.ovVideoAudioformat.visibility = View.GONE
            }
        }
        return viewModel
    }

    /**
     * Linear search of the user's effective channels for the given number; false when the list is
     * empty.
     */
    private fun checkShareDeviceChannel(channelNo: Int): Boolean {
        for (i in viewModel.getEffectiveUserChannel().indices) {
            val channelInfo = viewModel.getEffectiveUserChannel()[i]
            if (channelInfo.channelNo == channelNo) {
                return true
            }
        }
        return false
    }

    /**
     * For devices outside the IPC path, switches locally using the cached channelMap and keeps the
     * current stream label. For the others it asks the device for the new channel, and the
     * videoConfigList observer redraws.
     */
    private fun changeFileChannel(
        channelNum: String
    ) {
        binding.ovVideoStreamType.setNameEnd(streamType)
        this.channelNum = channelNum
        binding.ovVideoChannel.setNameEnd(this.channelNum)

        val tempChannel: QvVideoConfigInfo.Channel?
        if (
            !isFishDevice &&
            !isMultiIpcDevice &&
                device?.isIpcDevice != true
        ) {
            tempChannel = channelMap[this.channelNum]
            // Picks the slot for the current stream label, falling back to the main stream. A
            // missing stream disables the rows through the view model and stops.
            defaultStream = when {
                streamType == getString(R.string.key_main_code_stream) -> {
                    tempChannel?.mainstream
                }
                streamType == getString(R.string.key_video_encode_substream) -> {
                    tempChannel?.substream
                }
                streamType == getString(R.string.key_event) -> {
                    tempChannel?.alarmstream
                }
                streamType == getString(R.string.key_video_encode_thirdstream) -> {
                    tempChannel?.thirdstream
                }
                else -> {
                    tempChannel?.mainstream
                }
            }
            if (defaultStream == null) {
                viewModel.setNotClickable(binding)
                return
            }
            viewModel.setClickable(binding)
            streamData(defaultStream!!)
            // Passing true greys the video-format switch for this stream.
            videoFormatOpenStatus(true)
        } else {
            viewModel.requestInfo(deviceTypeForIPC, this.channelNum)
            isChangeFishDeviceChannel = true
        }
    }

    /**
     * Splits a comma-separated list. Text with no comma gives one element, so "" becomes a list
     * holding "" and "512" becomes ["512"].
     */
    fun strToArray(str: String): MutableList<String> {
        return if (str.contains(",")) {
            str.split(",").toMutableList()
        } else {
            mutableListOf(str)
        }
    }

    /**
     * Picks the stream by the label shown in the stream type row rather than by streamType, and
     * returns that stream's supported resolutions. Any other label gives null.
     */
    fun resolutionData(): String? {
        val tempChannel = channelMap[channelNum]
        return when (binding.ovVideoStreamType.nameEnd) {
            getString(R.string.key_main_code_stream) -> {
                tempChannel?.mainstream?.videoformat?.resolution?.supported
            }
            getString(R.string.key_video_encode_substream) -> {
                tempChannel?.substream?.videoformat?.resolution?.supported
            }
            getString(R.string.key_event) -> {
                tempChannel?.alarmstream?.videoformat?.resolution?.supported
            }
            getString(R.string.key_video_encode_thirdstream) -> {
                tempChannel?.thirdstream?.videoformat?.resolution?.supported
            }
            else -> {
                null
            }
        }
    }

    /**
     * Returns the index of itemString, comparing the part after the first ":" when an entry has
     * one. Example: ["1:1920x1080", "2:1280x720"] with "1280x720" gives 1. No match gives 0, so
     * the first entry is highlighted.
     */
    private fun selectPosition(
        arrayList: List<String>,
        itemString: String
    ): Int {
        var position = 0
        val size = arrayList.size
        for (i in 0 until size) {
            var s = arrayList[i]
            if (s.contains(":")) {
                s = s.split(":")[1]
            }
            if (s == itemString) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Same search as selectPosition, over channel entries; no match gives 0.
     */
    private fun selectChannelPosition(
        arrayList: List<DeviceVideoConfigurationChannel>,
        itemString: String
    ): Int {
        var position = 0
        val size = arrayList.size
        for (i in 0 until size) {
            val channel = arrayList[i]
            // The "id:" prefix is ignored in the comparison; the channel object keeps its id.
            val id = if (channel.id.contains(":")) channel.id.split(":")[1] else channel.id
            if (id == itemString) {
                position = i
                break
            }
        }
        return position
    }

    /**
     * Parses "id:WxH", so "3:3840x2160" sets resolutionNum 3, shows 3840x2160 and sets
     * frameRateFor4K. A value without ":" changes nothing. The row is greyed when only one
     * resolution is supported.
     */
    private fun resolutionShow(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        val value = qvVideoFormat.resolution.value
        if (value.contains(":")) {
            resolutionName = value
            val valueToArray = value.split(":")
            resolutionNum = valueToArray[0].toInt()
            binding.ovVideoEncodeResolution.setNameEnd(valueToArray[1])
            if (valueToArray[1] == "3840x2160") {
                frameRateFor4K = true
            }
            qvVideoFormat.resolution?.apply {
                this.supported?.also {
                    canNotClick(it, binding.ovVideoEncodeResolution)
                }
            }
        }

    }

    /**
     * Maps the stored codec to its label and shows or hides the MJPEG-dependent rows. Any value
     * other than "h264" or "h265", such as "mjpg", counts as MJPEG.
     */
    private fun compressionShow(s: String): String {
        val compression: String = if (s == "h264") {
            switchMjpeg(false)
            "H.264"
        } else if (s == "h265") {
            switchMjpeg(false)
            "H.265"
        } else {
            switchMjpeg(true)
            "MJPEG"
        }
        return compression
    }

    /**
     * Replaces the stored profile token with its localised label. switchItem maps the label back
     * to a token when the user picks one. A value that is already a label falls into the empty
     * branch and stays as it is.
     */
    private fun encodingcomplexityShow(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        val value = qvVideoFormat.encodingcomplexity?.value
        if (value != null) {
            when (value) {
                "baseline" -> qvVideoFormat.encodingcomplexity.value =
                    getString(R.string.key_video_encode_baseline)
                "mainprofile" -> {
                    qvVideoFormat.encodingcomplexity.value =
                        getString(R.string.key_video_encode_mainprofile)
                }
                "highprofile" -> {
                    qvVideoFormat.encodingcomplexity.value =
                        getString(R.string.key_video_encode_highprofile)
                }
                else -> {
                }
            }
        }
        // The row is greyed when the stream supports only one profile.
        binding.ovVideoEncodeEncodingcomplexity.setNameEnd(qvVideoFormat.encodingcomplexity?.value)
        qvVideoFormat.encodingcomplexity?.also {
            it.supported?.also { supported ->
                canNotClick(supported, binding.ovVideoEncodeEncodingcomplexity)
            }
        }
    }

    /**
     * Last value from fpsRange after -1 and 0 have been replaced.
     */
    var gopValue = -1

    /**
     * "(min-max)" text appended to the custom mode label.
     */
    private var rangeMode = ""

    private var firstRequest = false

    /**
     * NULL is set when the bitrate mode rows are hidden, so neither mode's rules apply in
     * codeStreamValueControl.
     */
    enum class CodeStreamMode { CUSTOME_MODE, NORMAL_MODE, NULL }

    /**
     * Null until bitrateShow or showVisibleStatus sets it. setBitrateValue treats null like the
     * custom mode and shows the stored bitrate.
     */
    var codeStreamMode: CodeStreamMode? = null

    /**
     * Public and empty at start; notifyGopFor4KRange loads whatever it holds into the list popup.
     */
    var encodeFpsList = emptyList<String>().toMutableList()

    private val fpsGop4kList: ArrayList<String> = arrayListOf(
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "13",
        "14",
        "15",
        "16",
        "17",
        "18",
        "19",
        "20"
    )

    /**
     * Shows the bitrate bounds for quality level i and the matching bitrate. Example: min
     * "64,128,256", max "512,1024,2048" and i = 1 show "128kb/s ~ 1024kb/s". i must be a valid
     * index into both lists and the supported list; a negative i does nothing.
     */
    private fun accordingToResolution(i: Int) {
        if (0 <= i) {
            binding.ovVideoBitrateRange.apply {

                maxToArray?.also {
                    minToArray?.also { min ->
                        setNameEnd("${min[i]}kb/s ~ ${it[i]}kb/s")
                        setNameColor(R.color.white)
                    }
                }
            }
            binding.ovVideoStreamType.setNameColor(R.color.white)

            val tempSettings = defaultStream
            val bitrate2 = tempSettings?.videoformat?.bitrate?.supported
            if (null != bitrate2) {
                val array = strToArray(bitrate2)
                setBitrateValue(i, array)
            }

        }
    }

    /**
     * Used after the user changes quality: stores min[i] as the bitrate value, shows the range for
     * level i, then setItemBitrateValue shows supported[i] and records it in bitrateValue.
     */
    private fun accordingToResolutionChange(i: Int) {
        if (0 <= i) {
            maxToArray?.also {
                minToArray?.also { min ->
                    defaultStream?.videoformat?.bitrate?.value = min[i].toInt()
                    binding.ovVideoBitrateRange.setNameEnd("${min[i]}kb/s ~ ${it[i]}kb/s")
                }
            }
            val tempSettings = defaultStream
            val bitrate2 = tempSettings?.videoformat?.bitrate?.supported
            if (null != bitrate2) {
                val array = strToArray(bitrate2)
                setItemBitrateValue(i, array)
            }
        }
    }


    /**
     * Fills the shared list popup. The adapter is created once, and its click handler routes the
     * pick to switchItem by the popup's current title, so the title chooses the setting changed.
     * Later calls only swap the data and selection.
     */
    private fun showAdapterList(
        name: String,
        nameList: List<String>,
        nameEnd: String
    ) {
        view?.tvTitle?.text = name
        if (deviceSelectChannelAdapter == null) {
            deviceSelectChannelAdapter = DeviceSelectChannelListAdapter(selectPosition(nameList, nameEnd), nameList, nameEnd) { item, i ->
                val screenName = view?.tvTitle?.text
                switchItem(
                    screenName.toString(),
                    item,
                    i
                )
                popupWindow.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelAdapter?.setData(selectPosition(nameList, nameEnd), nameList, nameEnd)
        }
    }

    private var deviceSelectChannelAdapter: DeviceSelectChannelListAdapter? = null

    private var deviceSelectChannelNewAdapter: DeviceSelectChannelListNewAdapter? = null

    /**
     * Channel-list version of showAdapterList. Each entry carries an id plus the selectable flag.
     */
    private fun showAdapterNewList(
        name: String,
        nameList: List<DeviceVideoConfigurationChannel>,
        nameEnd: String
    ) {
        view?.tvTitle?.text = name
        if (deviceSelectChannelNewAdapter == null) {
            deviceSelectChannelNewAdapter = DeviceSelectChannelListNewAdapter(selectChannelPosition(nameList, nameEnd), nameList, nameEnd) { item, i ->
                val screenName: String = view?.tvTitle?.text.toString()
                switchItem(
                    screenName,
                    item,
                    i
                )
                showChannelPopWindow.dismiss()
            }
            view?.rvMain?.adapter = deviceSelectChannelNewAdapter
        } else {
            deviceSelectChannelNewAdapter?.setData(selectChannelPosition(nameList, nameEnd), nameList, nameEnd)
        }
    }

    /**
     * The first call builds the popup, whose content comes from createCopyListView with this
     * call's arguments. Later calls refresh the list and show the same popup again.
     */
    fun showPopView(
        name: String,
        nameEnd: String,
        nameList: List<String>
    ) {
        if (::popupWindow.isInitialized) {
            showAdapterList(name, nameList, nameEnd)
            popupWindow.show()
        } else {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createCopyListView(name, nameList, nameEnd)
                }
            }
            popupWindow.show()
        }
    }

    /**
     * Same lazy build-or-reuse for the channel popup, through createNewCopyListView.
     */
    fun showSelectChannelPopView(
        name: String,
        nameEnd: String,
        nameList: List<DeviceVideoConfigurationChannel>
    ) {
        if (::showChannelPopWindow.isInitialized) {
            showSelectChannelAdapterList(name, nameList, nameEnd)
            showChannelPopWindow.show()
        } else {
            showChannelPopWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View {
                    return createNewCopyListView(name, nameList, nameEnd)
                }
            }
            showChannelPopWindow.show()
        }
    }

    /**
     * Updates the existing channel adapter with a new list and selection; the adapter is created
     * only if none exists yet.
     */
    private fun showSelectChannelAdapterList(
        name: String,
        nameList: List<DeviceVideoConfigurationChannel>,
        nameEnd: String
    ) {
        view?.tvTitle?.text = name
        if (deviceSelectChannelNewAdapter == null) {
            deviceSelectChannelNewAdapter = DeviceSelectChannelListNewAdapter(selectChannelPosition(nameList, nameEnd), nameList, nameEnd) { item, i ->
                val screenName: String = view?.tvTitle?.text.toString()
                switchItem(
                    screenName,
                    item,
                    i
                )
                showChannelPopWindow.dismiss()
            }

            view?.rvMain?.adapter = deviceSelectChannelAdapter
        } else {
            deviceSelectChannelNewAdapter?.setData(selectChannelPosition(nameList, nameEnd), nameList, nameEnd)
        }
    }

    /**
     * Inflates the popup body with a vertical list and turns the save button into a cancel button
     * that only dismisses the popup.
     */
    fun createCopyListView(
        name: String,
        nameList: List<String>,
        nameEnd: String
    ): View {
        view = PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view?.popLayout?.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        view?.vTitleLine?.visibility = View.GONE
        view?.btSave?.text = getString(R.string.key_cancel)
        view?.rvMain?.apply {
            val mLayoutManager = LinearLayoutManager(mContext)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = mLayoutManager
        }
        view?.apply {
            btSave?.setOnClickListener {
                popupWindow.dismiss()
            }
        }
        showAdapterList(name, nameList, nameEnd)
        return view!!.root
    }

    /**
     * Same popup body as createCopyListView, with a cancel button that dismisses the channel
     * popup.
     */
    fun createNewCopyListView(
        name: String,
        nameList: List<DeviceVideoConfigurationChannel>,
        nameEnd: String
    ): View {
        view =
            PopupCopyViewBinding.inflate(LayoutInflater.from(mContext), null, false)
        view?.popLayout?.setBackgroundColor(resources.getColor(R.color.public_cardview_bg))
        view?.vTitleLine?.visibility = View.GONE
        view?.btSave?.text = getString(R.string.key_cancel)
        view?.rvMain?.apply {
            val mLayoutManager = LinearLayoutManager(mContext)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = mLayoutManager
        }
        view?.apply {
            btSave?.setOnClickListener {
                showChannelPopWindow.dismiss()
            }
        }
        showAdapterNewList(name, nameList, nameEnd)
        return view!!.root
    }

    /**
     * Applies a pick from a list popup. name is the popup title, which selects the setting;
     * nameEnd is the picked text; i is its position. Most branches update the row and write the
     * matching token into defaultStream.
     */
    private fun switchItem(
        name: String,
        nameEnd: String,
        i: Int
    ) {
        if (name == getString(R.string.key_channel)) {
            changeFileChannel(nameEnd)
        } else if (name == getString(R.string.key_stream_type)) {
            // streamType is updated first so the show methods called next compare against the new
            // stream.
            streamType = nameEnd
            binding.ovVideoStreamType.setNameEnd(streamType)
            selectCodeStreamTypeData(nameEnd)

        } else if (name == getString(R.string.key_video_encode_compression)) {

            binding.ovVideoEncodeCompression.setNameEnd(nameEnd)
            when (nameEnd) {
                "H.264" -> {
                    defaultStream?.videoformat?.compression?.value = "h264"
                    switchMjpeg(false)
                }
                "H.265" -> {
                    // Choosing H.265 also sets the profile to main profile, both in the row and in
                    // the stream.
                    defaultStream?.videoformat?.compression?.value = "h265"
                    binding.ovVideoEncodeEncodingcomplexity.setNameEnd(getString(R.string.key_video_encode_mainprofile))
                    defaultStream?.videoformat?.encodingcomplexity?.value = "mainprofile"
                    switchMjpeg(false)
                }
                "MJPEG" -> {
                    // MJPEG is stored as "mjpg", which compressionShow also treats as MJPEG.
                    defaultStream?.videoformat?.compression?.value = "mjpg"
                    switchMjpeg(true)
                }
                else -> {
                }
            }
        } else if (name == getString(R.string.key_video_encode_encodingcomplexity)) {
            binding.ovVideoEncodeEncodingcomplexity.setNameEnd(nameEnd)
            // Maps the localised label back to its token; an unrecognised label stores
            // "mainprofile".
            defaultStream?.videoformat?.encodingcomplexity?.also {
                when (nameEnd) {
                    getString(R.string.key_video_encode_baseline) -> {
                        it.value = "baseline"
                    }
                    getString(R.string.key_video_encode_mainprofile) -> {
                        it.value = "mainprofile"
                    }
                    getString(R.string.key_video_encode_highprofile) -> {
                        it.value = "highprofile"
                    }
                    else -> {
                        it.value = "mainprofile"
                    }
                }
            }
        } else if (name == getString(R.string.key_resolution)) {
            // Without a network nothing changes, not even the row label.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return
            }
            // For "2:1280x720", resolutionNum becomes 2 before setStreamCodeRange runs, so the
            // bitrate table row for the new id is used. Then the fps range for id "2" is
            // requested.
            if (nameEnd.contains(":")) {
                val range = nameEnd.split(":")
                resolutionNum = range[0].toInt()
                resolutionName = nameEnd
                binding.ovVideoEncodeResolution.setNameEnd(range[1])
                setStreamCodeRange()
                if (range[1] == "3840x2160") {
                    notifyGopFor4KRange(true)
                } else {
                    notifyGopFor4KRange(false)
                }
                requestFpsRange(range[0])
            }
            // The picked text is stored even when it has no ":", and requestCode still runs.
            defaultStream?.videoformat?.resolution?.value = nameEnd
            requestCode()
        } else if (name == getString(R.string.key_video_encode_fps)) {
            binding.ovVideoEncodeFps.setNameEnd(nameEnd)
            // The fps label must be numeric; it is also read back by requestCode.
            defaultStream?.videoformat?.fps?.value = nameEnd.toInt()
            requestCode()
        } else if (name == getString(R.string.key_video_encode_bitratecontrol)) {
            binding.ovVideoBitratecontrol.setNameEnd(nameEnd)
            // VBR locks the bitrate row and opens the quality row; CBR does the reverse.
            // codeStreamValueControl then applies the mode rules, so the custom mode opens the
            // bitrate row again.
            if (nameEnd == getString(R.string.key_video_encode_vbr)) {
                binding.ovVideoBitrate.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
                binding.ovVideoImageQuality.apply {
                    setClickable(true)
                    setNameColor(R.color.white)
                }
                defaultStream?.videoformat?.bitratecontrol?.value = "vbr"
            } else {
                binding.ovVideoBitrate.apply {
                    setClickable(true)
                    setNameColor(R.color.white)
                }
                binding.ovVideoImageQuality.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
                defaultStream?.videoformat?.bitratecontrol?.value = "cbr"
            }
            codeStreamValueControl()
        } else if (name == getString(R.string.key_video_encode_quality)) {
            binding.ovVideoImageQuality.setNameEnd(nameEnd)
            // Each label sets qualityIndex 0 to 5 and stores 1 to 6. An unknown label leaves both
            // unchanged, but the range and request below still run with the old index.
            when (nameEnd) {
                getString(R.string.key_video_encode_bad) -> {
                    qualityIndex = 0
                    defaultStream?.videoformat?.quality?.value = 1
                }
                getString(R.string.key_low) -> {
                    qualityIndex = 1
                    defaultStream?.videoformat?.quality?.value = 2
                }
                getString(R.string.key_standard) -> {
                    qualityIndex = 2
                    defaultStream?.videoformat?.quality?.value = 3
                }
                getString(R.string.key_wifi_state_good) -> {
                    qualityIndex = 3
                    defaultStream?.videoformat?.quality?.value = 4
                }
                getString(R.string.key_video_encode_verygood) -> {
                    qualityIndex = 4
                    defaultStream?.videoformat?.quality?.value = 5
                }
                getString(R.string.key_video_encode_extremelygood) -> {
                    qualityIndex = 5
                    defaultStream?.videoformat?.quality?.value = 6
                }
                else -> {
                }
            }
            accordingToResolutionChange(qualityIndex)
            requestCode()
        } else if (name == getString(R.string.key_video_encode_bitrate_mode)) {
            // Any label other than the general mode counts as the custom mode.
            codeStreamMode =
                if (nameEnd == getString(R.string.key_video_encode_general_mode)) CodeStreamMode.NORMAL_MODE else CodeStreamMode.CUSTOME_MODE

            codeStreamValueControl()

        } else if (name == getString(R.string.key_video_encode_bitrate)) {
            binding.ovVideoBitrate.setNameEnd(nameEnd)
            // The picked position i doubles as the quality level. Picking the third bitrate (i =
            // 2) shows the range for level 2 and sets the quality row to the standard label.
            defaultStream?.videoformat?.bitrate?.value = nameEnd.toInt()
            maxToArray?.also {
                minToArray?.also { min ->
                    binding.ovVideoBitrateRange.setNameEnd("${min[i]}kb/s ~ ${it[i]}kb/s")
                }
            }
            when (i) {
                0 -> {
                    binding.ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_bad))
                }
                1 -> {
                    binding.ovVideoImageQuality.setNameEnd(getString(R.string.key_low))
                }
                2 -> {
                    binding.ovVideoImageQuality.setNameEnd(getString(R.string.key_standard))
                }
                3 -> {
                    binding.ovVideoImageQuality.setNameEnd(getString(R.string.key_wifi_state_good))
                }
                4 -> {
                    binding.ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_verygood))
                }
                5 -> {
                    binding.ovVideoImageQuality.setNameEnd(getString(R.string.key_video_encode_extremelygood))
                }
                else -> {
                    binding.ovVideoImageQuality.setNameEnd("")
                }
            }
        } else if (name == getString(R.string.key_video_encode_gop)) {
            binding.ovVideoGop.setNameEnd(nameEnd)
            defaultStream?.videoformat?.gop?.value = (nameEnd.toInt())
        }
    }

    /**
     * Normal mode shows the preset supported[i]. The custom mode, NULL and null all show the
     * stream's stored bitrate.
     */
    private fun setBitrateValue(i: Int, array: List<String>) {
        if (codeStreamMode == CodeStreamMode.NORMAL_MODE) {
            binding.ovVideoBitrate.setNameEnd(array[i])
        } else {
            binding.ovVideoBitrate.setNameEnd(defaultStream?.videoformat?.bitrate?.value.toString())
        }
    }

    /**
     * array[i] must be numeric; it becomes both bitrateValue and the row text.
     */
    private fun setItemBitrateValue(i: Int, array: List<String>) {
        bitrateValue = array[i].toInt()
        binding.ovVideoBitrate.setNameEnd(array[i])
    }

    /**
     * The event stream takes its bitrate table from the main stream's format, and only when the
     * event stream has a video format. Other streams use their own.
     */
    private fun setStreamCodeRange(){
        if (streamType == getString(R.string.key_event)) {
            if (defaultStream != null && defaultStream?.videoformat != null) {
                val tempChannel = channelMap[channelNum]
                tempChannel?.mainstream?.videoformat?.also {
                    bitratemodeShow(it)
                }
            }
        } else {
            defaultStream?.videoformat?.also {
                bitratemodeShow(it)
            }
        }
    }

    /**
     * Recomputes the custom range from the bitrate table and offers two choices: the general mode,
     * or the custom mode with its range appended.
     */
    fun showBitrateView(mode: QvVideoConfigInfo.BitrateMode) {
        rangeMode = selectCustomRange(mode.data)
        val list = arrayListOf(getString(R.string.key_video_encode_general_mode), getString(R.string.key_zdy_mode) + rangeMode)
        showPopView(
            binding.ovVideoBitrateMode.name,
            binding.ovVideoBitrateMode.nameEnd,
            list
        )
    }

    /**
     * Same two-choice popup, with the range taken from onvifSupport.
     */
    fun showBitrateOnvifView(onvifSupport: QvVideoConfigInfo.OnvifSupport) {
        rangeMode = selectCustomOnvifRange(onvifSupport)
        val list = arrayListOf(getString(R.string.key_video_encode_general_mode), getString(R.string.key_zdy_mode) + rangeMode)
        showPopView(
            binding.ovVideoBitrateMode.name,
            binding.ovVideoBitrateMode.nameEnd,
            list
        )
    }

    /**
     * MJPEG hides the profile, GOP and H.264+ rows. A switched-on H.264+ is turned off by a
     * simulated click, so the usual click handling runs. Bitrate control is greyed when the
     * stream's supbc value is 0.
     */
    private fun switchMjpeg(isMjpeg: Boolean) {
        if (isMjpeg) {
            binding.ovVideoEncodeEncodingcomplexity.visibility = View.GONE
            binding.ovVideoGop.visibility = View.GONE
            binding.ovVideoH264plus.visibility = View.GONE
            if (binding.ovVideoH264plus.switchStatus) {
                binding.ovVideoH264plus.callOnClick()
            }
            if (defaultStream?.videoformat?.supbc?.value == 0) {
                binding.ovVideoBitratecontrol.apply {
                    setClickable(false)
                    setNameColor(R.color.public_text_gray)
                }
            } else {
                binding.ovVideoBitratecontrol.apply {
                    setClickable(true)
                    setNameColor(R.color.public_text_white)
                }
            }
        } else {
            binding.ovVideoEncodeEncodingcomplexity.visibility = View.VISIBLE
            binding.ovVideoGop.visibility = View.VISIBLE
            binding.ovVideoH264plus.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces any open dialog with a numeric input. Empty text shows a prompt. For bitrate,
     * values under 10 show a message built from 10 and 100; otherwise the listener gets the text
     * and the dialog hides.
     */
    fun showInputDialog(title: String, hint: String, isBitrate: Boolean, listener: (text: String) -> Unit) {
        myDialog?.dismiss()
        myDialog = MyDialog2(mContext).apply {
            setTitle(title)
            setEditHintText(hint)
            setEditNum(true)
            setPositiveClickListener(R.string.key_confirm) {
                if (editText.isNotEmpty()) {
                    if (isBitrate && editText.toInt() < 10) {
                        ToastUtils.showS(String.format(
                            getString(R.string.key_alarm_input_number_between),
                            10,
                            100
                        ))
                    } else {
                        listener(editText)
                        myDialog!!.hide()
                    }
                } else {
                    ToastUtils.showS(R.string.key_video_input_encode_bitrate)
                }
            }
            setNegativeClickListener(R.string.key_cancel) {
                myDialog!!.hide()
            }
            show()
            if (null != editTextView) {
                // The RangeTextWatcher is attached after show, with the bitrate flag and this
                // activity.
                editTextView.addTextChangedListener(RangeTextWatcher(isBitrate,this@DeviceVideoConfigurationActivity))
            }
        }
    }

    /**
     * Fills every encoding row from one video format. A present field is shown and enabled. A
     * missing field is greyed, and on the event stream the main stream's value is shown instead.
     * setStreamCodeRange runs last, so its bitrate text overrides earlier bitrate labels.
     */
    private fun updateFormat(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        if (null != qvVideoFormat.compression) {
            val value = qvVideoFormat.compression?.value
            if (null != value) {
                binding.ovVideoEncodeCompression.setNameEnd(compressionShow(value))
            }
            binding.ovVideoEncodeCompression.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                val compress = channelMap[channelNum]?.mainstream?.videoformat?.compression?.value
                if (null != compress) {
                    binding.ovVideoEncodeCompression.setNameEnd(compressionShow(compress))
                }
            }
            binding.ovVideoEncodeCompression.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }

        if (null != qvVideoFormat.encodingcomplexity) {
            binding.ovVideoEncodeEncodingcomplexity.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
            encodingcomplexityShow(qvVideoFormat)
        } else {
            if (streamType == getString(R.string.key_event)) {
                channelMap[channelNum]?.mainstream?.videoformat?.also {
                    encodingcomplexityShow(it)
                }
            }
            binding.ovVideoEncodeEncodingcomplexity.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }

        if (null != qvVideoFormat.resolution) {
            binding.ovVideoEncodeResolution.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
            resolutionShow(qvVideoFormat)
        } else {
            if (streamType == getString(R.string.key_event)) {
                channelMap[channelNum]?.mainstream?.videoformat?.also {
                    resolutionShow(it)
                }
            }
            binding.ovVideoEncodeResolution.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }

        if (null != qvVideoFormat.fps) {
            binding.ovVideoEncodeFps.setNameEnd(qvVideoFormat.fps?.value.toString())
            binding.ovVideoEncodeFps.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                binding.ovVideoEncodeFps.setNameEnd(channelMap[channelNum]?.mainstream?.videoformat?.fps?.value.toString())
            }
            binding.ovVideoEncodeFps.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }
        if (null != qvVideoFormat.gop) {
            binding.ovVideoGop.setNameEnd(qvVideoFormat.gop?.value.toString())
            binding.ovVideoGop.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                binding.ovVideoGop.setNameEnd(channelMap[channelNum]?.mainstream?.videoformat?.gop?.value.toString())
            }
            binding.ovVideoGop.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }

        if (streamType == getString(R.string.key_event)) {
            // Show the alarm stream's bitrate through the main stream format, then restore the main stream's own bitrate
            val mainBitrate = channelMap[channelNum]?.mainstream?.videoformat?.bitrate
            // Without an event-stream bitrate, the main stream's own bitrate is shown unchanged.
            if (channelMap[channelNum]?.alarmstream?.videoformat?.bitrate != null) {
                channelMap[channelNum]?.mainstream?.videoformat?.also {
                    it.bitrate = QvVideoConfigInfo.Bitrate(
                        (channelMap[channelNum]?.alarmstream?.videoformat?.bitrate?.value ?: channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.value ?: 0),
                        (channelMap[channelNum]?.alarmstream?.videoformat?.bitrate?.supported ?: channelMap[channelNum]?.mainstream?.videoformat?.bitrate?.supported)
                    )
                }
            }
            channelMap[channelNum]?.mainstream?.videoformat?.also { bitrateShow(it) }
            channelMap[channelNum]?.mainstream?.videoformat?.bitrate = mainBitrate
        } else {
            bitrateShow(qvVideoFormat)
        }
        if (null != qvVideoFormat.quality) {
            qualityShow(qvVideoFormat)
            binding.ovVideoImageQuality.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                channelMap[channelNum]?.mainstream?.videoformat?.also { qualityShow(it) }
            }
            binding.ovVideoImageQuality.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
            // With no quality field, the bitrate row shows the raw stored bitrate.
            binding.ovVideoBitrate.setNameEnd(qvVideoFormat.bitrate?.value.toString())
        }

        if (null != qvVideoFormat.bitratecontrol) {
            if (qvVideoFormat.bitratecontrol != null) {
                bitratecontrolShow(qvVideoFormat)
            }
            binding.ovVideoBitratecontrol.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                channelMap[channelNum]?.mainstream?.videoformat?.also { bitratecontrolShow(it) }
            }
            binding.ovVideoBitratecontrol.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }
        setStreamCodeRange()
    }

    /**
     * "vbr" locks the bitrate row and "cbr" opens it while locking quality; any other value
     * changes neither. codeStreamValueControl then reapplies the mode rules.
     */
    private fun bitratecontrolShow(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        when (qvVideoFormat.bitratecontrol?.value) {
            "vbr" -> {
                binding.ovVideoBitrate.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
                binding.ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_vbr))
            }
            "cbr" -> {
                binding.ovVideoBitrate.apply {
                    setClickable(true)
                    setNameColor(R.color.white)
                }
                binding.ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_cbr))
                binding.ovVideoImageQuality.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
            }
            else -> {
            }
        }
        codeStreamValueControl()
    }

    /**
     * Skipped when the mode row is hidden, so codeStreamMode keeps the NULL set by
     * showVisibleStatus. A bitrate found among the presets means the normal mode. Any other
     * bitrate means the custom mode, so supported "512,1024" with value 768 is custom. No
     * supported list changes nothing.
     */
    private fun bitrateShow(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        if (binding.ovVideoBitrateMode.visibility == View.GONE) {
            return
        }
        qvVideoFormat.bitrate.supported?.also {
            if (strToArray(it).contains("${qvVideoFormat.bitrate.value}")) {
                codeStreamMode = CodeStreamMode.NORMAL_MODE
                binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
            }
            else if (qvVideoFormat.onvifSupport != null) {
                qvVideoFormat.onvifSupport?.let { onvif ->
                    rangeMode = selectCustomOnvifRange(onvif)
                    codeStreamMode = CodeStreamMode.CUSTOME_MODE
                    binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_zdy_mode) + rangeMode)
                }
            } else {
                qvVideoFormat.sefdefbitrate?.bitratemode?.also { mode ->
                    rangeMode = selectCustomRange(mode.data)
                    codeStreamMode = CodeStreamMode.CUSTOME_MODE
                    binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_zdy_mode) + rangeMode)
                }
            }
            codeStreamValueControl()
        }
    }

    /**
     * Loads the min/max lists from the table row whose resolutionid equals resolutionNum. With no
     * match, the previous lists stay. Then the range for the current quality level is shown.
     */
    private fun bitratemodeShow(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        qvVideoFormat.sefdefbitrate?.bitratemode?.data?.also { data ->
            for (i in data.indices) {
                val item = data[i]
                if (resolutionNum == item.resolutionid.toInt()) {
                    minToArray = strToArray(item.min)
                    maxToArray = strToArray(item.max)
                    break
                }
            }
        }
        accordingToResolution(qualityIndex)
    }

    /**
     * Normal mode opens the bitrate row only while the control row shows CBR, and refreshes the
     * quality and preset bitrate. The custom mode always opens the bitrate row. NULL or null
     * changes nothing.
     */
    private fun codeStreamValueControl() {
        if (codeStreamMode == CodeStreamMode.NORMAL_MODE) {
            binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_video_encode_general_mode))
            if (binding.ovVideoBitratecontrol.nameEnd == getString(R.string.key_video_encode_cbr)) {
                binding.ovVideoBitrate.apply {
                    setClickable(true)
                    setNameColor(R.color.white)
                }
            } else {
                binding.ovVideoBitrate.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
            }
            defaultStream?.videoformat?.also {
                qualityShow(it)
            }
        } else if (codeStreamMode == CodeStreamMode.CUSTOME_MODE) {
            binding.ovVideoBitrate.apply {
                setClickable(true)
                setNameColor(R.color.white)
            }
            binding.ovVideoBitrateMode.setNameEnd(getString(R.string.key_zdy_mode) + rangeMode)
        }
    }

    /**
     * Stored quality 3 gives qualityIndex 2, the standard label and, in the normal mode,
     * supported[2] as the bitrate. The value must lie between 1 and the number of supported
     * bitrates. On the event stream the list comes from the main stream.
     */
    private fun qualityShow(qvVideoFormat: QvVideoConfigInfo.VideoFormat) {
        qvVideoFormat.quality?.also {
            qualityIndex = it.value - 1
            binding.ovVideoImageQuality.setNameEnd(
                when (qualityIndex + 1) {
                    1 -> getString(R.string.key_video_encode_bad)
                    2 -> getString(R.string.key_low)
                    3 -> getString(R.string.key_standard)
                    4 -> getString(R.string.key_wifi_state_good)
                    5 -> getString(R.string.key_video_encode_verygood)
                    6 -> getString(R.string.key_video_encode_extremelygood)
                    else -> ""
                }
            )
            val tempList: List<String>? = if (streamType == getString(R.string.key_event)) {
                val tempChannel = channelMap[channelNum]
                tempChannel?.mainstream?.videoformat?.bitrate?.supported?.let {
                    strToArray(
                        it
                    )
                }
            } else {
                qvVideoFormat.bitrate?.supported?.let {
                    strToArray(
                        it
                    )
                }
            }
            if (tempList != null) {
                setBitrateValue(qualityIndex, tempList)
            }
        }
    }

    /**
     * Hides the bitrate mode and range rows and sets NULL for types starting with "UVR" (any
     * case), for IPC-like devices, and for IP-added devices whose deviceCategory is 5. A later
     * check can only hide rows.
     */
    private fun showVisibleStatus() {
        if (deviceType != null) {
            if (deviceType!!.uppercase().startsWith("UVR")) {
                binding.ovVideoBitrateMode.visibility = View.GONE
                binding.ovVideoBitrateRange.visibility = View.GONE
                codeStreamMode = CodeStreamMode.NULL
            } else {
                binding.ovVideoBitrateMode.visibility = View.VISIBLE
                binding.ovVideoBitrateRange.visibility = View.VISIBLE
            }
        }
        if (deviceTypeForIPC) {
            binding.ovVideoBitrateMode.visibility = View.GONE
            binding.ovVideoBitrateRange.visibility = View.GONE
            codeStreamMode = CodeStreamMode.NULL
        }

        val dev = DeviceManager.getDevice(uId)
        if (dev != null) {
            if (dev.isIpAdd) {
                val type = dev.deviceCategory
                if (type != null) {
                    if (type == 5) {
                        binding.ovVideoBitrateMode.visibility = View.GONE
                        binding.ovVideoBitrateRange.visibility = View.GONE
                        codeStreamMode = CodeStreamMode.NULL
                    }
                }
            }
        }
    }

    /**
     * Every option row and the save button go to one VideoConfigClickListener, built with the
     * binding and this activity, which receives the clicked view.
     */
    private fun initListener() {
        binding.run {
            val clickHandler = VideoConfigClickListener(this, this@DeviceVideoConfigurationActivity)
            setClickEvent(
                ovVideoChannel,
                ovVideoStreamType,
                ovVideoEncodeCompression,
                ovVideoEncodeEncodingcomplexity,
                ovVideoEncodeResolution,
                ovVideoEncodeFps,
                ovVideoBitratecontrol,
                ovVideoImageQuality,
                ovVideoBitrateMode,
                ovVideoBitrate,
                ovVideoGop,
                ovVideoVideoformat,
                ovVideoAudioformat,
                ovVideoH264plus,
                btnSave) {
                clickHandler(it)
            }
        }
    }

    /**
     * Makes the chosen slot of the selected channel the edited stream and fills the rows. Main:
     * the video-format switch is editable only when the format is disabled and resolutions are
     * listed. Sub: editable only when enabled and not grey-enabled. Event: always greyed, with
     * H.264+ shown. Third: editable.
     */
    private fun selectCodeStreamTypeData(nameEnd: String) {
        val tempChannel: QvVideoConfigInfo.Channel? = channelMap[channelNum]
        when (nameEnd) {
            getString(R.string.key_main_code_stream) -> {
                if (tempChannel != null) {
                    defaultStream = tempChannel.mainstream
                    streamData(tempChannel.mainstream)
                    videoFormatOpenStatus(false)
                    if (defaultStream != null) {
                        if (defaultStream!!.videoformat.resolution.supported == null) {
                            videoFormatOpenStatus(true)
                        }
                        if (defaultStream!!.videoformat.isEnabled) {
                            videoFormatOpenStatus(true)
                        }
                    }
                }
            }
            getString(R.string.key_video_encode_substream) -> {
                if (tempChannel != null) {
                    defaultStream = tempChannel.substream
                    streamData(tempChannel.substream)
                    videoFormatOpenStatus(false)
                    if (defaultStream != null) {
                        if (!defaultStream!!.videoformat.isGreyenabled
                            && defaultStream!!.videoformat.isEnabled
                        ) {
                            return
                        }
                        videoFormatOpenStatus(true)
                    }
                }
            }
            getString(R.string.key_event) -> {
                if (tempChannel != null) {
                    binding.ovVideoH264plus.visibility = View.VISIBLE
                    defaultStream = tempChannel.alarmstream
                    alarmStreamData(tempChannel.alarmstream)
                    videoFormatOpenStatus(true)
                }
            }
            getString(R.string.key_video_encode_thirdstream) -> {
                if (tempChannel != null) {
                    defaultStream = tempChannel.thirdstream
                    streamData(tempChannel.thirdstream)
                    videoFormatOpenStatus(false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Reloads the shared list popup's adapter with encodeFpsList, selecting the current fps label.
     */
    private fun notifyGopFor4KRange(is4K: Boolean) {
        showAdapterList(binding.ovVideoEncodeFps.name, encodeFpsList, binding.ovVideoEncodeFps.nameEnd)
    }

    /**
     * Sets the audio switch, fills the format rows, then applies H.264+. It comes after
     * updateFormat so that H.264+ greys bitrate control and GOP and shows VBR, even though
     * updateFormat enabled them.
     */
    private fun streamData(qvVideoStream: QvVideoConfigInfo.Stream) {
        if (qvVideoStream.audioformat != null) {
            audioFormatStatus = qvVideoStream.audioformat.isEnable
            binding.ovVideoAudioformat.apply {
                setSwitchStatus(audioFormatStatus)
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            binding.ovVideoAudioformat.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }
        // Audio is hidden on IPC-like devices when the system audio result is 0.
        if (viewModel.systemAudio.value != null && viewModel.systemAudio.value == 0 && deviceTypeForIPC) {
            binding.ovVideoAudioformat.visibility = View.GONE
        }
        updateFormat(qvVideoStream.videoformat)

        if (null != qvVideoStream.h264plus) {
            h264plusFormatStatus = qvVideoStream.h264plus.isEnable

            if (h264plusFormatStatus) {
                binding.ovVideoBitratecontrol.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
                binding.ovVideoGop.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }
                binding.ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_vbr))
            }
            binding.ovVideoH264plus.apply {
                setSwitchStatus(h264plusFormatStatus)
                visibility = View.VISIBLE
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            binding.ovVideoH264plus.apply {
                setClickable(false)
                visibility = View.GONE
                setNameColor(R.color.gray_little)
            }
        }
    }

    /**
     * Event-stream variant of streamData. Missing audio or H.264+ falls back to the main stream's
     * state. The audio switch still shows off when the event stream has no audio. The audio row is
     * shown unless the system audio result is 0, whatever the device kind.
     */
    private fun alarmStreamData(qvVideoStream: QvVideoConfigInfo.Stream) {
        if (qvVideoStream.audioformat != null) {
            audioFormatStatus = qvVideoStream.audioformat.isEnable
            binding.ovVideoAudioformat.apply {
                setSwitchStatus(audioFormatStatus)
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                val tempChannel = channelMap[channelNum]
                audioFormatStatus = tempChannel?.mainstream?.audioformat?.isEnable == true
                binding.ovVideoAudioformat.apply {
                    setSwitchStatus(false)
                }
            }
            binding.ovVideoAudioformat.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }
        if (viewModel.systemAudio.value == null || viewModel.systemAudio.value!!.toInt() != 0) {
            binding.ovVideoAudioformat.visibility = View.VISIBLE
        } else {
            binding.ovVideoAudioformat.visibility = View.GONE
        }
        updateFormat(qvVideoStream.videoformat)

        if (null != qvVideoStream.h264plus) {
            h264plusFormatStatus = qvVideoStream.h264plus.isEnable

            h264State()

            binding.ovVideoH264plus.apply {
                setSwitchStatus(h264plusFormatStatus)
                setClickable(true)
                setNameColor(R.color.white)
            }
        } else {
            if (streamType == getString(R.string.key_event)) {
                val tempChannel = channelMap[channelNum]
                h264plusFormatStatus = tempChannel?.mainstream?.h264plus?.isEnable == true
                h264State()
            }
            binding.ovVideoH264plus.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }

    }

    /**
     * When H.264+ is on, greys bitrate control and GOP and stores "vbr" in defaultStream as well
     * as showing it.
     */
    private fun h264State() {
        if (h264plusFormatStatus) {
            binding.ovVideoBitratecontrol.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
            binding.ovVideoGop.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
            binding.ovVideoBitratecontrol.setNameEnd(getString(R.string.key_video_encode_vbr))
            defaultStream?.videoformat?.bitratecontrol?.value = "vbr"
        }
    }

    /**
     * Disables save and greys every row except the channel row, so another channel can still be
     * picked.
     */
    private fun refreshUIUnClick() {
        binding.btnSave.isEnabled = false
        binding.ovVideoBitrate.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoStreamType.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoEncodeResolution.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoEncodeCompression.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoEncodeEncodingcomplexity.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoEncodeFps.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoBitratecontrol.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoImageQuality.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoBitrateMode.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoBitrateRange.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoGop.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoAudioformat.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoVideoformat.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
        binding.ovVideoH264plus.apply {
            setClickable(false)
            setNameColor(R.color.gray_little)
        }
    }

    /**
     * Finds the selected channel by id and shows its main stream. When it has none, the rows are
     * left as they were. defaultStream has just been set to the main stream, so the main-stream
     * branch is the one taken.
     */
    private fun refreshUI() {
        val tempChannel = getChannelData(channelList, channelNum)
        if (tempChannel != null) {
            binding.ovVideoChannel.setNameEnd(channelNum)
            binding.ovVideoStreamType.setNameEnd(streamType)
            defaultStream = tempChannel.mainstream
            if (defaultStream == null) {
                return
            }
            streamData(defaultStream!!)
            videoFormatOpenStatus(true)
            if (defaultStream == tempChannel.mainstream) {
                if (defaultStream!!.videoformat.isEnabled) {
                    videoFormatOpenStatus(true)
                }
                if (defaultStream!!.videoformat.resolution.supported == null) {
                    videoFormatOpenStatus(true)
                }
            } else if (defaultStream == tempChannel.substream) {
                if (defaultStream!!.videoformat.isGreyenabled
                    || !defaultStream!!.videoformat.isEnabled
                ) {
                    videoFormatOpenStatus(true)
                }
            } else if (defaultStream == tempChannel.alarmstream) {
                videoFormatOpenStatus(true)
            } else if (defaultStream == tempChannel.thirdstream) {
                videoFormatOpenStatus(true)
            }
        }
    }

    /**
     * true greys the video-format switch and blocks clicks; false shows the stream's enabled state
     * and allows clicks. Nothing changes when defaultStream has no video format.
     */
    private fun videoFormatOpenStatus(
        hasVideoFormat: Boolean
    ) {
        if (defaultStream?.videoformat != null) {
            if (hasVideoFormat) {
                binding.ovVideoVideoformat.setNoClickStatus()
                binding.ovVideoVideoformat.apply {
                    setClickable(false)
                    setNameColor(R.color.gray_little)
                }

            } else {
                videoFormatStatus = defaultStream?.videoformat?.isEnabled == true
                binding.ovVideoVideoformat.apply {
                    setSwitchStatus(videoFormatStatus)
                    setClickable(true)
                    setNameColor(R.color.white)
                }
            }
        }
    }

    /**
     * Sets the H.264+ switch on and enabled, or off and greyed.
     */
    private fun videoH264Status(
        hasH264Status: Boolean
    ) {
        if (hasH264Status) {
            binding.ovVideoH264plus.apply {
                setClickable(true)
                setNameColor(R.color.white)
                setSwitchStatus(true)
            }
        } else {
            binding.ovVideoH264plus.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
                setSwitchStatus(false)
            }
        }
    }


    /**
     * Greys a row when only one option is supported. It never enables a row, so callers enable the
     * row before calling.
     */
    private fun canNotClick(
        supported: String,
        myOptionView: MyOptionView
    ) {
        val arrayList = strToArray(supported)
        if (arrayList.size == 1) {
            myOptionView.apply {
                setClickable(false)
                setNameColor(R.color.gray_little)
            }
        }
    }

    /**
     * Parses the ONVIF "min:max" range; a part that is not a number becomes -1. "32:8192" gives
     * "(32-8192)". The range text must contain ":".
     */
    private fun selectCustomOnvifRange(
        support: QvVideoConfigInfo.OnvifSupport
    ): String {
        minValue = if (Utils.isNumer(support.bitrateRange.split(":")[0])) {
            support.bitrateRange.split(":")[0].toInt()
        } else -1
        maxValue = if (Utils.isNumer(support.bitrateRange.split(":")[1])) {
            support.bitrateRange.split(":")[1].toInt()
        } else -1

        return "($minValue-$maxValue)"
    }

    /**
     * Builds the custom range text from the per-resolution table. minValue is the first lower
     * bound of the first row. The upper bound interpolates, by the current fps, between the last
     * min and the last max of the highest resolution id. Empty data gives "".
     */
    private fun selectCustomRange(
        data: List<QvVideoConfigInfo.Data>
    ): String {
        val bitrateMap: MutableMap<Int, Pair<String?, String?>> = mutableMapOf()
        val minStringBuilders = StringBuilder()
        val maxList = arrayListOf<Int>()
        val minList = arrayListOf<Int>()
        val resolutionList = arrayListOf<Int>()
        var maxResolution = -99999
        var minResolution = 99999
        for (i in data.indices) {
            val resolution = data[i].resolutionid.toInt()
            minStringBuilders.append(data[i].min).append(",")
            bitrateMap[resolution] = Pair(data[i].min, data[i].max)
            // Ties keep the later row, and the map likewise keeps the last row for a repeated id.
            if (maxResolution <= resolution) {
                maxResolution = resolution
            }
            if (minResolution > resolution) {
                minResolution = resolution
            }
        }
        if (minStringBuilders.isEmpty()) {
            return ""
        }

        minStringBuilders.deleteCharAt(minStringBuilders.length - 1)
        val minString = minStringBuilders.toString()
        val minSplit = strToArray(minString)
        minSplit.forEach {
            resolutionList.add(it.toInt())
        }
        val maxBitrate = bitrateMap[maxResolution]?.second
        maxBitrate?.also {
            val strings = strToArray(it)
            for (i in strings.indices) {
                maxList.add(strings[i].toInt())
            }
        }
        val minBitrate = bitrateMap[maxResolution]?.first
        minBitrate?.also {
            val strings = strToArray(it)
            for (i in strings.indices) {
                minList.add(strings[i].toInt())
            }
        }
        // Example: rows id 1 (min "32,64", max "512,1024") and id 2 (min "64,128", max
        // "1024,4096"). minValue is 32; the interpolation runs between 128 and 4096. With fps max
        // 25 and current fps 13, 128 + 12*3968/24 gives 2112, so the result is "(32-2112)".
        minValue = if (resolutionList.isNullOrEmpty()) 0  else  resolutionList[0]
        val defaultMinValue = if (minList.isNullOrEmpty()) 0 else minList[minList.size - 1]
        val defaultMaxValue = if (maxList.isNullOrEmpty()) 0 else maxList[maxList.size - 1]
        val currentResolutionMax = this.defaultStream?.videoformat?.fps?.max

        // Current fps is the upper end of the edited stream's fps range, falling back to the main
        // stream's fps max.
        val currentFps = (this.defaultStream?.videoformat?.fps?.range?.split(":")?.get(1)
            ?: channelMap[channelNum]?.mainstream?.videoformat?.fps?.max).toString()
        // Interpolate the upper bitrate bound linearly by the current frame rate, rounded
        maxValue = (defaultMinValue +
                (currentFps.toInt() - 1).toFloat() * (defaultMaxValue - defaultMinValue) / (currentResolutionMax!! - 1) + 0.5).toInt()
        return "($minValue-$maxValue)"
    }

    var defaultStream: QvVideoConfigInfo.Stream? = null

    /**
     * Sends the edited stream's resolution and fps for the selected channel. The channel number
     * and fps are read from the row labels and must be numeric. The stream code is 0 for main, 1
     * for sub, 2 for third and 3 for event, with 0 when defaultStream matches no slot.
     */
    private fun requestCode() {

        val tempChannel: QvVideoConfigInfo.Channel? = channelMap[channelNum]

        val channelNum = binding.ovVideoChannel.nameEnd.toString().toInt()
        val ovVideoEncodeFps = binding.ovVideoEncodeFps.nameEnd.toString()
        val fps = ovVideoEncodeFps.toInt()
        val type = when (defaultStream) {
            tempChannel?.mainstream -> {
                0
            }
            tempChannel?.substream -> {
                1
            }
            tempChannel?.thirdstream -> {
                2
            }
            tempChannel?.alarmstream -> {
                3
            }
            else -> {
                0
            }
        }

        val content = QvChannelFpsInfo.Content(channelNum, type, resolutionName, fps)
        viewModel.requestCodeStreamInfo(content)
    }

    /**
     * Requests the fps range for the current channel and the given resolution id.
     */
    private fun requestFpsRange(channelNo: String) {
        viewModel.requestFpsRange(channelNum, channelNo)
    }

    /**
     * Returns the upper end of the current stream's fps range ("1:30" gives 30), or its fps max
     * when there is no range. An unknown label uses the substream, and a missing value returns 0.
     */
    fun getRangeValue(): Int {
        val tempChannel: QvVideoConfigInfo.Channel? = channelMap[channelNum]
        val value = when {
            streamType == getString(R.string.key_main_code_stream) -> {
                tempChannel?.mainstream
            }
            streamType == getString(R.string.key_video_encode_substream) -> {
                tempChannel?.substream
            }
            streamType == getString(R.string.key_event) -> {
                tempChannel?.alarmstream
            }
            streamType == getString(R.string.key_video_encode_thirdstream) -> {
                tempChannel?.thirdstream
            }
            else -> {
                tempChannel?.substream
            }
        }
        val tempString = value?.videoformat?.fps?.range?.split(":")?.get(1)
            ?: value?.videoformat?.fps?.max.toString()

        if ("null" == tempString) {
            return 0
        }
        return tempString.toInt()
    }

    /**
     * Sets quality from the quality label, with 1 for the bad label or any unknown one. If the
     * bitrate row's text matches a supported preset, quality becomes that preset's 1-based
     * position instead. Example: supported "512,1024,2048" with bitrate "2048" stores 3.
     */
    fun saveQuality() {
        defaultStream?.videoformat?.quality?.also {
            when (binding.ovVideoImageQuality.nameEnd) {
                getString(R.string.key_low) -> {
                    it.value = 2
                }
                getString(R.string.key_standard) -> {
                    it.value = 3
                }
                getString(R.string.key_wifi_state_good) -> {
                    it.value = 4
                }
                getString(R.string.key_video_encode_verygood) -> {
                    it.value = 5
                }
                getString(R.string.key_video_encode_extremelygood) -> {
                    it.value = 6
                }
                else -> {
                    it.value = 1
                }
            }
        }
        val supported = defaultStream?.videoformat?.bitrate?.supported
        if (null != supported) {
            val strings = strToArray(supported)
            val size = strings.size
            for (i in 0 until size) {
                if (strings[i] == binding.ovVideoBitrate.nameEnd) {
                    defaultStream?.videoformat?.quality?.apply {
                        this.value = i + 1
                    }
                    return
                }
            }
        }
    }

    /**
     * Dismisses any open input dialog together with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        myDialog?.dismiss()
    }

    /**
     * Keeps only the channels whose numeric id matches a fisheye-enabled channel of the device,
     * removing the rest from the given list in place and returning that list.
     */
    private fun deleteFisheyeChannel(device: Device, channelList: MutableList<QvVideoConfigInfo.Channel>): MutableList<QvVideoConfigInfo.Channel> {
        val deviceChannel = device.channelList
        val videoChannel = ArrayList<QvVideoConfigInfo.Channel>()
        for (i in channelList.indices) {
            for (t in deviceChannel.indices) {
                if (deviceChannel[t].isFishEyeEnable && deviceChannel[t].channelNo == channelList[i].id.toInt()) {
                    videoChannel.add(channelList[i])
                    break
                }
            }
        }
        channelList.removeIf { channel: QvVideoConfigInfo.Channel->
            !videoChannel.contains(channel)
        }
        return channelList
    }

    /**
     * Returns the first fisheye-enabled channel number as text, or "1" when there is none.
     */
    private fun getFisheyeChannel(device: Device): String {
        val deviceChannel = device.channelList
        for (i in deviceChannel.indices) {
            if (deviceChannel[i].isFishEyeEnable) {
                return deviceChannel[i].channelNo.toString()
            }
        }
        return "1"
    }

    /**
     * Linear search by exact id; null when no channel matches.
     */
    private fun getChannelData(channelList: List<QvVideoConfigInfo.Channel>, channelNum: String): QvVideoConfigInfo.Channel? {
        for (channel in channelList) {
            if (channel.id == channelNum) {
                return channel
            }
        }
        return null
    }

}
