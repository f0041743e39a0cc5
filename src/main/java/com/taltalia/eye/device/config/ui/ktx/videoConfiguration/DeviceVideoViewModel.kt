package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.IDeviceVideoRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

/**
 * Video encoding settings of one device: loads the channels' stream configs, the bitrate presets
 * and fps range of a stream, the audio ability, and saves a channel.
 */
class DeviceVideoViewModel(
    private val repository: IDeviceVideoRepository = DeviceVideoRepository()
) : BaseDeviceViewModel() {

    /** The whole video config last loaded. */
    val videoConfigList = MutableLiveData<QvVideoConfigInfo>()

    /** Comma-separated bitrate presets of the stream last asked for. */
    val bitratelist = MutableLiveData<String>()

    /** Result code of the last save; 0 is success. */
    val reponseStatus = MutableLiveData<Int>()

    /** The device's fps (GOP) range value; -1 when unknown. */
    val fpsRange = MutableLiveData<Int>()

    /** Audio ability; 0 means the device has no audio. */
    val systemAudio = MutableLiveData<Int>()

    private var channelNo = "1"
    private var deviceTypeForIpc = false

    fun setChannelNo1(channelNo: String) {
        this.channelNo = channelNo
    }

    fun setDeviceTypeForIpc1(deviceTypeForIpc: Boolean) {
        this.deviceTypeForIpc = deviceTypeForIpc
    }

    /**
     * IPC-like devices (single channel, fisheye, multi-lens) are asked for their channel only;
     * the others for all channels.
     */
    fun requestInfo(deviceTypeForIpc: Boolean, channelNum: String) {
        this.deviceTypeForIpc = deviceTypeForIpc
        this.channelNo = channelNum
        launch {
            val result = repository.requestVideoData(uid, !deviceTypeForIpc, channelNum)
            setLoadRet(result.code)
            if (result.retSuccess() && result.result != null) {
                videoConfigList.postValue(result.result)
            }
        }
    }

    fun getSystemAudioAbility() {
        launch(false) {
            val result = repository.getSystemAudioAbility(uid)
            if (result.retSuccess() && result.result != null) {
                systemAudio.postValue(result.result)
            }
        }
    }

    fun requestCodeStreamInfo(content: QvChannelFpsInfo.Content) {
        launch(false) {
            val result = repository.requestCodeStreamData(uid, content)
            if (result.retSuccess()) {
                result.result?.bitratelist?.let { bitratelist.postValue(it) }
            }
        }
    }

    fun requestFpsRange(channelID: String, streamType: String) {
        launch(false) {
            fpsRange.postValue(repository.requestFpsRange(uid, channelID, streamType))
        }
    }

    fun requestSaveInfo(channelInfo: QvVideoConfigInfo.Channel) {
        launch {
            val ret = repository.requestSaveData(uid, channelInfo)
            reponseStatus.postValue(ret)
        }
    }

    /**
     * Sorts resolutions such as "1920x1080" (or "1920*1080") by pixel count, largest first; an
     * entry that can't be read counts as 0.
     */
    fun bubbleSort(list: ArrayList<String>) {
        fun pixels(value: String): Long {
            val parts = value.split('x', 'X', '*')
            if (parts.size != 2) return 0
            val width = parts[0].trim().toLongOrNull() ?: return 0
            val height = parts[1].trim().toLongOrNull() ?: return 0
            return width * height
        }
        for (i in 0 until list.size - 1) {
            for (j in 0 until list.size - 1 - i) {
                if (pixels(list[j]) < pixels(list[j + 1])) {
                    val temp = list[j]
                    list[j] = list[j + 1]
                    list[j + 1] = temp
                }
            }
        }
    }

    /** Locks every setting row and the save button, e.g. when the stream is missing. */
    fun setNotClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        setRowsClickable(binding, false)
    }

    fun setClickable(binding: DcActivityDeviceVideoConfigurationBinding) {
        setRowsClickable(binding, true)
    }

    private fun setRowsClickable(binding: DcActivityDeviceVideoConfigurationBinding, clickable: Boolean) {
        binding.btnSave.isEnabled = clickable
        val color = if (clickable) R.color.white else R.color.gray_little
        listOf<MyOptionView>(
            binding.ovVideoStreamType,
            binding.ovVideoEncodeResolution,
            binding.ovVideoEncodeCompression,
            binding.ovVideoEncodeEncodingcomplexity,
            binding.ovVideoEncodeFps,
            binding.ovVideoBitratecontrol,
            binding.ovVideoBitrate,
            binding.ovVideoImageQuality,
            binding.ovVideoBitrateMode,
            binding.ovVideoBitrateRange,
            binding.ovVideoGop,
            binding.ovVideoAudioformat,
            binding.ovVideoVideoformat,
            binding.ovVideoH264plus
        ).forEach {
            it.setClickable(clickable)
            it.setNameColor(color)
        }
    }

    override fun retry() {
        requestInfo(deviceTypeForIpc, channelNo)
        if (deviceTypeForIpc) {
            getSystemAudioAbility()
        }
    }
}
