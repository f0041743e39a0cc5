/*
 * Drives a press-and-hold voice recording screen. Holding the record button starts recording
 * through AudioRecordUtil, and releasing it pauses. The pause button plays the recording back. The
 * enter button stops everything and opens DeviceAlarmVoiceControlActivity for the same device uid.
 * The recordSuccess flag, written only by the recording callback, gates both playback and moving
 * on.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityCustomAlarmRingtoneBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.AudioRecordUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmRecordActivity : BaseDeviceVMActivity<DeviceActivityCustomAlarmRingtoneBinding>() {

    private val viewModel : DeviceAlarmVoiceControlViewModel by viewModel()
    private var uId : String? = null
    /**
     * Stays false until the startRecord callback reports a result; no other code writes it.
     */
    private var recordSuccess = false
    private val audioRecordUtil by lazy { AudioRecordUtil(this) }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
    }

    override fun getViewBinding(): DeviceActivityCustomAlarmRingtoneBinding {
        return DeviceActivityCustomAlarmRingtoneBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_custom_ingtone))
        val binding = this.binding
        binding.lvVoice.setAnimation(R.raw.lottie_custom_voice) // 设置动画
        // Returning false leaves the long press unconsumed, so Android still delivers a click when
        // the finger lifts. That click handler pauses the recording, which is what makes
        // hold-to-record, release-to-pause work.
        binding.ivPressRecord.setOnLongClickListener {
            // Playback and continuing are blocked while recording runs; the release click makes
            // them clickable again.
            binding.ivPause.isClickable = false
            binding.ivEnter.isClickable = false
            binding.lvVoice.playAnimation() // 放动画
            audioRecordUtil.startRecord {
                recordSuccess = it
            }
            false
        }
        binding.ivPressRecord.setOnClickListener{
            binding.ivPause.isClickable = true
            binding.ivEnter.isClickable = true
            binding.lvVoice.pauseAnimation()
            audioRecordUtil.pauseRecord()
        }
        binding.ivPause.setOnClickListener {
            if (recordSuccess){
                audioRecordUtil.playRecord()
            }
        }
        // The tap is ignored, with no feedback, unless the recording callback reported success.
        binding.ivEnter.setOnClickListener {
            if (recordSuccess){
                binding.lvVoice.cancelAnimation()
                audioRecordUtil.stopRecord()
                audioRecordUtil.stopTrack()
                val intent = Intent(mContext, DeviceAlarmVoiceControlActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the util even if nothing was ever recorded, and
        // then releases it.
        audioRecordUtil.destory()
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }
}
