/*
 * Handles clicks on the rows and the save button of the video configuration screen. Each row tap
 * either opens a picker or input dialog built from the current channel's supported values, or
 * flips a toggle. A save tap writes the row texts back into the edited stream and sends the whole
 * channel. All branches share the activity's state: `channelMap[channelNum]` is the current
 * channel, and `defaultStream` is the stream being edited. Pickers show localized labels instead
 * of the device's raw keys, and save turns those labels back into keys, so both mappings must stay
 * in step.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * Implements `(View) -> Unit`, so one instance can be passed wherever a click lambda is expected,
 * and every row can share it.
 */
internal class VideoConfigClickListener(
    private val viewBinding: DcActivityDeviceVideoConfigurationBinding,
    private val deviceActivity: DeviceVideoConfigurationActivity,
) : Function1<View, Unit> {
    /**
     * `when (view)` compares the clicked view with each bound view using equals, and views that
     * match no branch are ignored. Several branches depend on the stream type row already holding
     * a label, because that label picks which stream's supported values to read.
     */
    override fun invoke(view: View) {
        when (view) {
            viewBinding.ovVideoChannel -> {
                // Only returns when the list exists and is empty. A null `channelList` still opens
                // the channel picker.
                if (deviceActivity.channelList?.size == 0) return
                deviceActivity.showSelectChannelPopView(
                    viewBinding.ovVideoChannel.name,
                    viewBinding.ovVideoChannel.nameEnd,
                    deviceActivity.channelNumList,
                )
            }

            viewBinding.ovVideoStreamType -> {
                // The stream types are offered in a fixed order (main, sub, third, event), and
                // only streams present on the channel are listed. A channel missing from the map
                // yields an empty list.
                val channel = deviceActivity.channelMap[deviceActivity.channelNum]
                val streamTypes = mutableListOf<String>()
                with(deviceActivity) {
                    if (channel?.mainstream != null) {
                        streamTypes.add(getString(R.string.key_main_code_stream))
                    }

                    if (channel?.substream != null) {
                        streamTypes.add(getString(R.string.key_video_encode_substream))
                    }

                    if (channel?.thirdstream != null) {
                        streamTypes.add(getString(R.string.key_video_encode_thirdstream))
                    }

                    if (channel?.alarmstream != null) {
                        streamTypes.add(getString(R.string.key_event))
                    }

                    showPopView(
                        viewBinding.ovVideoStreamType.name,
                        viewBinding.ovVideoStreamType.nameEnd,
                        streamTypes,
                    )
                }
            }

            viewBinding.ovVideoEncodeCompression -> {
                val channel = deviceActivity.channelMap[deviceActivity.channelNum]
                val nameEnd = with(deviceActivity) { binding.ovVideoStreamType.nameEnd }
                // The stream is chosen by comparing the stream type row's label with localized
                // strings, so that row must hold exactly one of those labels. Any other text gives
                // null, and no picker opens.
                val str = when (nameEnd) {
                    deviceActivity.getString(R.string.key_main_code_stream) ->
                        channel?.mainstream?.videoformat?.compression?.supported

                    deviceActivity.getString(R.string.key_video_encode_substream) ->
                        channel?.substream?.videoformat?.compression?.supported

                    deviceActivity.getString(R.string.key_event) ->
                        channel?.alarmstream?.videoformat?.compression?.supported

                    deviceActivity.getString(R.string.key_video_encode_thirdstream) ->
                        channel?.thirdstream?.videoformat?.compression?.supported

                    else -> null
                }

                if (str != null) {
                    with(deviceActivity) {
                        showPopView(
                            viewBinding.ovVideoEncodeCompression.name,
                            viewBinding.ovVideoEncodeCompression.nameEnd,
                            strToArray(str)
                                .map {
                                    // Raw codec keys become display names:
                                    // `["h264","h265","mjpeg"]` shows as
                                    // `["H.264","H.265","MJPEG"]`. Every key other than h264 or
                                    // h265 is shown as MJPEG.
                                    when (it) {
                                        "h264" -> "H.264"
                                        "h265" -> "H.265"
                                        else -> "MJPEG"
                                    }
                                }.toMutableList(),
                        )
                    }
                }
            }

            viewBinding.ovVideoEncodeEncodingcomplexity -> {
                val channel = deviceActivity.channelMap[deviceActivity.channelNum]
                val nameEnd = with(deviceActivity) { binding.ovVideoStreamType.nameEnd }
                // Uses the same stream type lookup as compression, but reads the encoding
                // complexity values instead.
                val str = when (nameEnd) {
                    deviceActivity.getString(R.string.key_main_code_stream) ->
                        channel?.mainstream?.videoformat?.encodingcomplexity?.supported

                    deviceActivity.getString(R.string.key_video_encode_substream) ->
                        channel?.substream?.videoformat?.encodingcomplexity?.supported

                    deviceActivity.getString(R.string.key_event) ->
                        channel?.alarmstream?.videoformat?.encodingcomplexity?.supported

                    deviceActivity.getString(R.string.key_video_encode_thirdstream) ->
                        channel?.thirdstream?.videoformat?.encodingcomplexity?.supported

                    else -> null
                }

                if (str != null) {
                    with(deviceActivity) {
                        // When H.265 is the selected compression, only the main profile is
                        // offered, whatever the device lists.
                        val temp = if (viewBinding.ovVideoEncodeCompression.nameEnd == "H.265") {
                            mutableListOf(
                                getString(R.string.key_video_encode_mainprofile),
                            )
                        } else {
                            // Each known profile key is replaced in place by its localized label
                            // through `set(index, ...)`. Unknown keys stay as raw text, and the
                            // pair's first element is not used.
                            strToArray(str).apply {
                                onEachIndexed { index, s ->
                                    when (s) {
                                        "baseline" ->
                                            "baseline" to getString(R.string.key_video_encode_baseline)

                                        "mainprofile" ->
                                            "mainprofile" to getString(R.string.key_video_encode_mainprofile)

                                        "highprofile" ->
                                            "highprofile" to getString(R.string.key_video_encode_highprofile)

                                        else -> null
                                    }
                                        ?.also {
                                            set(index, it.second)
                                        }
                                }
                            }
                        }

                        showPopView(
                            viewBinding.ovVideoEncodeEncodingcomplexity.name,
                            viewBinding.ovVideoEncodeEncodingcomplexity.nameEnd,
                            temp,
                        )
                    }
                }
            }

            viewBinding.ovVideoEncodeResolution -> {
                // `resolutionData()` supplies the supported resolutions for the edited stream.
                // When it returns null, nothing opens.
                deviceActivity.resolutionData()?.let {
                    with(deviceActivity) {
                        val resolutionList = strToArray(it) as ArrayList<String>
                        // The same list object given to `bubbleSort` is the one shown, so any
                        // in-place reordering it does carries into the popup.
                        viewModel.bubbleSort(resolutionList)

                        showPopView(
                            viewBinding.ovVideoEncodeResolution.name,
                            viewBinding.ovVideoEncodeResolution.nameEnd,
                            resolutionList,
                        )
                    }
                }
            }

            viewBinding.ovVideoEncodeFps -> {
                // The frame rate ceiling comes from `getRangeValue()` unless `gopValue` holds
                // something other than 0 or -1. Example: range 25 and `gopValue` 30 give the
                // choices "1".."30".
                var valueX = deviceActivity.getRangeValue()
                if (deviceActivity.gopValue != 0 && deviceActivity.gopValue != -1) {
                    valueX = deviceActivity.gopValue
                }

                // With a ceiling of 0 the error message shows and `1..0` is empty, so the popup
                // still opens with no entries.
                if (valueX == 0) {
                    deviceActivity.showMessage(R.string.general_param_error)
                }

                // `encodeFpsList` is a shared activity list, so it is cleared first to avoid
                // stacking entries from earlier taps.
                deviceActivity.encodeFpsList.clear()
                for (i in 1..valueX) {
                    deviceActivity.encodeFpsList.add(i.toString())
                }

                deviceActivity.showPopView(
                    viewBinding.ovVideoEncodeFps.name,
                    viewBinding.ovVideoEncodeFps.nameEnd,
                    deviceActivity.encodeFpsList,
                )
            }

            viewBinding.ovVideoBitratecontrol -> {
                // Only opens when the edited stream lists supported bitrate control modes. cbr and
                // vbr keys are swapped for their labels, and other keys stay as they are.
                deviceActivity.defaultStream?.videoformat?.bitratecontrol?.supported?.let {
                    with(deviceActivity) {
                        val temp = (strToArray(it) as ArrayList<String>).apply {
                            onEachIndexed { index, s ->
                                when (s) {
                                    "cbr" ->
                                        "cbr" to getString(R.string.key_video_encode_cbr)

                                    "vbr" ->
                                        "vbr" to getString(R.string.key_video_encode_vbr)

                                    else -> null
                                }
                                    ?.also {
                                        set(index, it.second)
                                    }
                            }
                        }

                        showPopView(
                            viewBinding.ovVideoBitratecontrol.name,
                            viewBinding.ovVideoBitratecontrol.nameEnd,
                            temp,
                        )
                    }
                }
            }

            viewBinding.ovVideoImageQuality -> {
                // The quality levels arrive as the strings "1" to "6", and each is replaced in
                // place by a label from bad up to extremely good. Any other value stays as raw
                // text.
                deviceActivity.defaultStream?.videoformat?.quality?.supported?.let {
                    with(deviceActivity) {
                        val temp = (strToArray(it) as ArrayList<String>).apply {
                            onEachIndexed { index, s ->
                                when (s) {
                                    "1" -> set(index, getString(R.string.key_video_encode_bad))
                                    "2" -> set(index, getString(R.string.key_low))
                                    "3" -> set(index, getString(R.string.key_standard))
                                    "4" -> set(index, getString(R.string.key_wifi_state_good))
                                    "5" -> set(index, getString(R.string.key_video_encode_verygood))
                                    "6" ->
                                        set(index, getString(R.string.key_video_encode_extremelygood))
                                }
                            }
                        }

                        showPopView(
                            viewBinding.ovVideoImageQuality.name,
                            viewBinding.ovVideoImageQuality.nameEnd,
                            temp,
                        )
                    }
                }
            }

            viewBinding.ovVideoBitrateMode -> {
                // Compared with `==`: this branch handles the case where the edited stream is the
                // current channel's alarm stream.
                if (deviceActivity.defaultStream == deviceActivity.channelMap[deviceActivity.channelNum]?.alarmstream) {
                    // For the alarm stream, the mode view opens only when the alarm stream has no
                    // bitrate mode of its own. The values shown come from the main stream. The
                    // ONVIF view is used when the alarm stream reports `resoSupport`, and the
                    // plain bitrate view otherwise.
                    deviceActivity.defaultStream?.videoformat?.onvifSupport?.resoSupport?.let {
                        deviceActivity.defaultStream?.videoformat?.sefdefbitrate?.bitratemode
                            ?.let {
                                // Leaves `invoke` entirely, so no bitrate mode view opens for this
                                // tap.
                                return@invoke
                            }

                        val onvifSupport =
                            deviceActivity.channelMap[deviceActivity.channelNum]?.mainstream?.videoformat?.onvifSupport
                        onvifSupport?.let { deviceActivity.showBitrateOnvifView(it) }
                    } ?: run {
                        deviceActivity.defaultStream?.videoformat?.sefdefbitrate?.bitratemode?.let {
                            return@invoke
                        }

                        val bitratemode =
                            deviceActivity.channelMap[deviceActivity.channelNum]?.mainstream?.videoformat?.sefdefbitrate?.bitratemode
                        bitratemode?.let { deviceActivity.showBitrateView(it) }
                    }
                } else {
                    // For every other stream, its own `onvifSupport` picks the ONVIF view. Without
                    // it, the stream's own `sefdefbitrate.bitratemode` feeds the plain view.
                    deviceActivity.defaultStream?.videoformat?.onvifSupport?.let {
                        val onvifSupport =
                            deviceActivity.defaultStream?.videoformat?.onvifSupport
                        onvifSupport?.let { deviceActivity.showBitrateOnvifView(it) }
                    } ?: run {
                        val bitratemode =
                            deviceActivity.defaultStream?.videoformat?.sefdefbitrate?.bitratemode
                        bitratemode?.let { deviceActivity.showBitrateView(it) }
                    }
                }
            }

            viewBinding.ovVideoBitrate -> {
                // Nothing happens unless the edited stream lists supported bitrates. How the value
                // is picked then depends on `codeStreamMode`.
                deviceActivity.defaultStream?.videoformat?.bitrate?.supported?.let {
                    when (deviceActivity.codeStreamMode) {
                        // Normal mode and the NULL state offer the device's fixed bitrate list.
                        DeviceVideoConfigurationActivity.CodeStreamMode.NORMAL_MODE,
                        DeviceVideoConfigurationActivity.CodeStreamMode.NULL -> {
                            val bitrateList = deviceActivity.strToArray(it)
                            deviceActivity.showPopView(
                                viewBinding.ovVideoBitrate.name,
                                viewBinding.ovVideoBitrate.nameEnd,
                                bitrateList,
                            )
                        }

                        // Custom mode asks for a free value, pre-filled with the row's current
                        // text. `BitrateInputListener` receives the result.
                        DeviceVideoConfigurationActivity.CodeStreamMode.CUSTOME_MODE -> {
                            deviceActivity.showInputDialog(
                                deviceActivity.getString(R.string.key_video_encode_bitrate),
                                viewBinding.ovVideoBitrate.nameEnd,
                                false,
                                BitrateInputListener(deviceActivity),
                            )
                        }

                        else -> {}
                    }
                }
            }

            viewBinding.ovVideoGop -> {
                // The GOP dialog shows the range hint string in place of the current value, and
                // `GopInputListener` gets the row binding to write the result into.
                deviceActivity.showInputDialog(
                    deviceActivity.getString(R.string.key_video_encode_gop),
                    deviceActivity.getString(R.string.key_video_encode_gop_range),
                    true,
                    GopInputListener(viewBinding),
                )
            }

            viewBinding.ovVideoVideoformat -> {
                val channel = deviceActivity.channelMap[deviceActivity.channelNum]

                // When the main or alarm stream is being edited and the main stream has a video
                // format, the row is greyed out and made unclickable instead of toggling.
                if (deviceActivity.defaultStream == channel?.mainstream || deviceActivity.defaultStream == channel?.alarmstream) {
                    channel?.mainstream?.videoformat?.let {
                        viewBinding.ovVideoVideoformat.setNoClickStatus()
                        viewBinding.ovVideoVideoformat.isClickable = false
                        viewBinding.ovVideoVideoformat.setNameColor(R.color.gray_little)
                    }
                } else {
                    deviceActivity.defaultStream?.videoformat?.let {
                        // For other streams the activity flag is flipped, shown on the switch, and
                        // copied into `videoformat.isEnabled`, so the model changes on the tap
                        // itself, before save.
                        deviceActivity.videoFormatStatus = !deviceActivity.videoFormatStatus
                        viewBinding.ovVideoVideoformat.switchStatus =
                            deviceActivity.videoFormatStatus
                        deviceActivity.defaultStream?.videoformat?.isEnabled = viewBinding.ovVideoVideoformat.switchStatus

                        viewBinding.ovVideoVideoformat.isClickable = true
                        viewBinding.ovVideoVideoformat.setNameColor(R.color.white)
                    } ?: run {
                        // A stream without a video format leaves the row greyed out and
                        // unclickable.
                        viewBinding.ovVideoVideoformat.isClickable = false
                        viewBinding.ovVideoVideoformat.setNameColor(R.color.gray_little)
                    }
                }
            }

            viewBinding.ovVideoAudioformat -> {
                // Only the activity flag and the switch change here. The stream's audio format is
                // written at save time from the switch state.
                deviceActivity.audioFormatStatus = !deviceActivity.audioFormatStatus
                viewBinding.ovVideoAudioformat.switchStatus = deviceActivity.audioFormatStatus
            }

            viewBinding.ovVideoH264plus -> {
                deviceActivity.h264plusFormatStatus = !deviceActivity.h264plusFormatStatus
                viewBinding.ovVideoH264plus.switchStatus = deviceActivity.h264plusFormatStatus

                // Turning H.264+ on forces bitrate control to VBR, both on the row label and in
                // the model value. It also locks the bitrate control and GOP rows.
                if (deviceActivity.h264plusFormatStatus) {
                    viewBinding.ovVideoBitratecontrol.setNameColor(R.color.gray_little)
                    viewBinding.ovVideoGop.setNameColor(R.color.gray_little)
                    viewBinding.ovVideoBitratecontrol.nameEnd = deviceActivity.getString(R.string.key_video_encode_vbr)
                    deviceActivity.defaultStream?.videoformat?.bitratecontrol?.value = "vbr"
                    viewBinding.ovVideoBitratecontrol.isClickable = false
                    viewBinding.ovVideoGop.isClickable = false
                } else {
                    viewBinding.ovVideoBitratecontrol.setNameColor(R.color.white)
                    viewBinding.ovVideoGop.setNameColor(R.color.white)
                    viewBinding.ovVideoBitratecontrol.isClickable = true
                    viewBinding.ovVideoGop.isClickable = true
                }
            }

            viewBinding.btnSave -> {
                // Checked first, so an offline tap changes nothing in the model.
                if (!QvNetUtil.isNetworkConnected(deviceActivity.mContext)) {
                    deviceActivity.showMessage(R.string.key_network_unavailable)
                    return@invoke
                }

                val curChannel = deviceActivity.channelMap[deviceActivity.channelNum]

                curChannel?.id = viewBinding.ovVideoChannel.nameEnd // 当前通道id

                deviceActivity.defaultStream?.videoformat?.bitratecontrol

                // A new `Fps` object replaces the old one. Its value is parsed with `toInt` from
                // the row text, so that text must be a plain integer, and null becomes 1. The
                // range is kept, and a missing max falls back to `gopValue`.
                deviceActivity.defaultStream?.videoformat?.fps = QvVideoConfigInfo.Fps(
                    viewBinding.ovVideoEncodeFps.nameEnd?.toInt() ?: 1,
                    deviceActivity.defaultStream?.videoformat?.fps?.range,
                    deviceActivity.defaultStream?.videoformat?.fps?.max ?: deviceActivity.gopValue,
                )

                // Turns the displayed profile label back into its key. Any unrecognised label,
                // including an empty row, is saved as mainprofile.
                deviceActivity.defaultStream?.videoformat?.encodingcomplexity?.setValue(
                    when (viewBinding.ovVideoEncodeEncodingcomplexity.nameEnd) {
                        deviceActivity.getString(R.string.key_video_encode_baseline) -> "baseline"
                        deviceActivity.getString(R.string.key_video_encode_mainprofile) -> "mainprofile"
                        deviceActivity.getString(R.string.key_video_encode_highprofile) -> "highprofile"
                        else -> "mainprofile"
                    },
                )

                // Every supported resolution that contains the row text is assigned in turn, so
                // when several match, the last one in the list is the one saved.
                deviceActivity.resolutionData()?.let {
                    (deviceActivity.strToArray(it) as ArrayList<String>).forEachIndexed { _, s ->
                        if (s.contains(viewBinding.ovVideoEncodeResolution.nameEnd)) {
                            deviceActivity.defaultStream?.videoformat?.resolution?.value = s
                        }
                    }
                }

                // Only the exact VBR label is saved as "vbr". Any other row text, even an empty
                // one, is saved as "cbr".
                deviceActivity.defaultStream?.videoformat?.bitratecontrol?.setValue(
                    if (viewBinding.ovVideoBitratecontrol.nameEnd == deviceActivity.getString(R.string.key_video_encode_vbr)) {
                        "vbr"
                    } else {
                        "cbr"
                    },
                )

                // The bitrate is only written when the row has text, and that text must parse as
                // an integer.
                if (viewBinding.ovVideoBitrate.nameEnd.isNotEmpty()) {
                    deviceActivity.defaultStream?.videoformat?.bitrate?.value =
                        viewBinding.ovVideoBitrate.nameEnd.toInt()
                }

                // Called after the other fields are filled in, so any changes it makes to
                // `defaultStream` are included in the channel sent below.
                deviceActivity.saveQuality()

                // A null GOP row text is saved as 10.
                deviceActivity.defaultStream?.videoformat?.gop?.setValue(
                    viewBinding.ovVideoGop.nameEnd?.toInt() ?: 10,
                )

                deviceActivity.defaultStream?.apply {
                    // The audio format is rebuilt from the switch state alone, replacing whatever
                    // object the stream held before.
                    setAudioformat(
                        QvVideoConfigInfo.AudioFormat(
                            viewBinding.ovVideoAudioformat.switchStatus,
                        ),
                    )
                }

                deviceActivity.defaultStream?.h264plus?.setEnable(viewBinding.ovVideoH264plus.switchStatus)

                // The edited stream is written back into whichever slot of the channel equals it,
                // checking main, sub, alarm, then third, and the first match wins. If no slot
                // matches, the channel keeps its streams as they are.
                if (curChannel != null) {
                    when (deviceActivity.defaultStream) {
                        curChannel.mainstream -> curChannel.mainstream = deviceActivity.defaultStream
                        curChannel.substream -> curChannel.substream = deviceActivity.defaultStream
                        curChannel.alarmstream -> curChannel.alarmstream =
                            deviceActivity.defaultStream

                        curChannel.thirdstream -> curChannel.thirdstream =
                            deviceActivity.defaultStream
                    }
                }

                // The whole current channel is sent, not only the edited stream. Nothing is sent
                // when `channelMap` has no entry for `channelNum`.
                curChannel?.let { deviceActivity.viewModel.requestSaveInfo(it) }
            }
        }
    }

}
