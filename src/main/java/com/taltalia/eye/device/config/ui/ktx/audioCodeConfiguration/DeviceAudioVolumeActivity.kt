/*
 * Shows a single slider for one of four audio volume settings on a device channel and sends every
 * change back to the device. `initData` reads the `Channel`, a type string and a device uid from
 * the intent, then calls `updateUi`, which uses the type to pick the volume field and sets the
 * title, slider range and labels from it. When the user releases the slider, the new value is
 * written into the matching field of `channel`. The whole channel is then passed to
 * `viewModel.setAudioCodecInfo`. Each `audioformat` the view model emits replaces
 * `channel.audioformat` and redraws the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration

import android.os.Bundle
import android.widget.SeekBar
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAudioVolumeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecContent.Channel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAudioVolumeActivity :
    BaseDeviceVMActivity<DcActivityDeviceAudioVolumeBinding>() {

    /**
     * Resolved lazily through Koin, and it also serves as the base view model.
     */
    private val viewModel by viewModel<DeviceAudioViewModel>()

    private var uId: String? = null
    /**
     * Stays -1 until the first slider release, because only `onStopTrackingTouch` writes it.
     */
    private var mSensitivity = -1
    /**
     * Selects which of the four volume fields is shown and written. A missing "type" extra becomes
     * the text "null", which matches no branch, so the labels stay unset.
     */
    private var updateType = ""

    override fun getBaseViewModel(): BaseDeviceViewModel =
        viewModel

    override fun getViewBinding() = DcActivityDeviceAudioVolumeBinding.inflate(layoutInflater)

    /**
     * Holds a default `Channel` until `initData` replaces it with the intent's copy, and the
     * observer later swaps its `audioformat`.
     */
    var channel: Channel = Channel()
    override fun initData() {
        // A missing "UserCard" extra is null and fails this non-null cast.
        channel = intent.getSerializableExtra("UserCard") as Channel
        updateType = intent.getStringExtra("type").toString()
        uId = intent.getStringExtra("intent_device_uid")
        // Runs only after `channel`, `updateType` and `uId` are set, because the labels and limits
        // come from them.
        updateUi()
        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag; nothing is sent until the touch ends.
                binding.tvCurrentValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Reads the value once, on release, so dragging produces a single request.
                mSensitivity = seekBar.progress
                when (updateType) {
                    "Volume_Mic" -> channel.audioformat.volume.value = mSensitivity.toString()
                    "Volume_Max_Alarm_Audio" -> channel.audioformat.maxoutvolume.value =
                        mSensitivity.toString()
                    "Volume_Alarm_Audio" -> channel.audioformat.alarmaudiovolume.value =
                        mSensitivity.toString()
                    "Volume_Speaker" -> channel.audioformat.newoutvolume.value =
                        mSensitivity.toString()
                }
                // The full channel is sent, including the fields this screen did not change. If
                // `uId` is null, no request is made.
                val setAudioCodecContent = SetAudioCodecContent(channel)
                uId?.let { viewModel.setAudioCodecInfo(it, setAudioCodecContent) }
            }
        })
    }

    private fun updateUi() {
        // The device is consulted only to pick the title in the "Volume_Alarm_Audio" branch.
        val device = DeviceManager.getDevice(uId)
        // ranges come as "min:max"; the part after ':' is the slider maximum
        when (updateType) {
            "Volume_Mic" -> {
                setTitlebar(getString(R.string.K8770_VolumeMic))
                binding.tvSensitivity.text = getString(R.string.K8770_VolumeMic)
                // For a range of "0:100", the split gives ["0","100"], so the max is 100 and the
                // lower bound is ignored. A value of "35" then gives progress 35.
                binding.seekSensitivity.max =
                    channel.audioformat.volume.range.split(":")[1].toInt()
                binding.seekSensitivity.progress = channel.audioformat.volume.value.toInt()
                binding.tvCurrentValue.text = channel.audioformat.volume.value
                binding.tvMax.text = channel.audioformat.volume.range.split(":")[1]
            }
            "Volume_Max_Alarm_Audio" -> {
                setTitlebar(getString(R.string.K9138_MaximumVolume))
                binding.tvSensitivity.text = getString(R.string.K9138_MaximumVolume)
                binding.seekSensitivity.max =
                    channel.audioformat.maxoutvolume.range.split(":")[1].toInt()
                binding.seekSensitivity.progress = channel.audioformat.maxoutvolume.value.toInt()
                binding.tvCurrentValue.text = channel.audioformat.maxoutvolume.value
                binding.tvMax.text = channel.audioformat.maxoutvolume.range.split(":")[1]
            }
            "Volume_Alarm_Audio" -> {
                // IPS devices label this field as output volume rather than alarm audio volume.
                if (device?.isIpsDevice() == true) {
                    setTitlebar(getString(R.string.K9147_OutputVolume))
                    binding.tvSensitivity.text = getString(R.string.K9147_OutputVolume)
                } else {
                    setTitlebar(getString(R.string.K8912_VolumeAlarmAudio))
                    binding.tvSensitivity.text = getString(R.string.K8912_VolumeAlarmAudio)
                }
                binding.seekSensitivity.max =
                    channel.audioformat.alarmaudiovolume.range.split(":")[1].toInt()
                binding.seekSensitivity.progress = channel.audioformat.alarmaudiovolume.value.toInt()
                binding.tvCurrentValue.text = channel.audioformat.alarmaudiovolume.value
                binding.tvMax.text = channel.audioformat.alarmaudiovolume.range.split(":")[1]
            }
            "Volume_Speaker" -> {
                setTitlebar(getString(R.string.K8771_VolumeSpeaker))
                binding.tvSensitivity.text = getString(R.string.K8771_VolumeSpeaker)
                binding.seekSensitivity.max =
                    channel.audioformat.newoutvolume.range.split(":")[1].toInt()
                binding.seekSensitivity.progress = channel.audioformat.newoutvolume.value.toInt()
                binding.tvCurrentValue.text = channel.audioformat.newoutvolume.value
                binding.tvMax.text = channel.audioformat.newoutvolume.range.split(":")[1]
            }
        }
    }

    /**
     * Left empty, since all setup happens in `initData`.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
            // Each update from the view model, such as the device's reply, overwrites the local
            // format so the slider shows the latest values.
            audioformat.observe(this@DeviceAudioVolumeActivity) {
                channel.audioformat = it
                updateUi()
            }
        }
        // Returned so the base activity can work with this view model.
        return viewModel
    }
}
