/*
 * Shows and toggles the sound-and-light one-key control of a device channel, and can open an alarm
 * voice settings screen. Intent extras give the device uid, channel number and index. initData
 * asks the view model to query the control state and alarm voice support. startObserve maps the
 * LiveData results onto the checkbox and onto the visibility of the alarm voice entry. A user
 * toggle writes the new CtrlState into the loaded state and asks the view model to send it.
 */
package com.taltalia.eye.device.config.ui.ktx.soundLight

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceSoundLightControlVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlActivity :
    BaseDeviceVMActivity<ActivityDeviceSoundLightControlVBinding>() {

    private var type: String? = null
    private var uId: String? = null
    private val viewModel: DeviceSoundLightControlViewModel by viewModel()
    private var channelNo: Int? = 1
    private var position: Int? = 0
    private var channelAlarmVoice: Int? = 0

    override fun getViewBinding(): ActivityDeviceSoundLightControlVBinding =
        ActivityDeviceSoundLightControlVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        viewModel.mPosition.postValue(position)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Without a network, both queries are skipped and the view model gets the -997 load
            // result instead.
            viewModel.setLoadRet(-997)
            return
        }
        //声光控制
        position = intent.getIntExtra("index", 1)
        channelNo = intent.getIntExtra("DevChNo", 1)
        // position falls back to 1 when the "index" extra is absent, so the let blocks always run
        // here.
        position?.let { viewModel.showQuerySoundLightResult(it) }
        //是否支持报警声音
        position?.let { viewModel.showQueryIsSupportAlarmVoiceResult(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        // IPC types get a fixed title and NVR types get the "title" extra; any other type leaves
        // the title bar unchanged.
        if (type?.contains("IPC") == true) {
            setTitlebar(getString(R.string.key_device_sound_light_control))
        } else if (type?.contains("NVR") == true) {
            setTitlebar(title)
        }

        // toString() on a missing extra yields the text "null", so uId is never null after this
        // line.
        uId = intent.getStringExtra("intent_device_uid").toString()
        channelNo = intent.getIntExtra("DevChNo", 1)
        position = intent.getIntExtra("index", 1)

        binding.cbSoundLightControl.setOnCheckedChangeListener { buttonView, _ ->
            if (binding.cbSoundLightControl.isPressed) {
                val control = if (binding.cbSoundLightControl.isChecked) 1 else 0
                // Edits the first channel entry of the current state in place. If no state has
                // loaded yet, nothing is written, but setSoundLightResult is still called.
                viewModel.soundLightControlState.value?.channelList?.get(0)
                    ?.SoundAndLightOneKeyCtrl
                    ?.CtrlState = control
                viewModel.setSoundLightResult()
            }
        }
        // Kept hidden until the support query result decides otherwise.
        binding.tvAlarmVoiceSetting.visibility = View.GONE
        setListener()
    }

    private fun setListener() {
        binding.tvAlarmVoiceSetting.setOnClickListener{
            val intent = Intent(mContext, DeviceAlarmVoiceControlActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("DevChNo", channelNo)
            // Passes the uploadsiren value from the support query, which stays 0 until that result
            // arrives.
            intent.putExtra("index", channelAlarmVoice)
            startActivity(intent)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.soundLightControlState.observe(this) {
            // Only the first channel is read. 1 checks the box, -1 disables it and shows the
            // no-support message, and any other value leaves it as it is.
            val state = it.channelList?.get(0)?.SoundAndLightOneKeyCtrl?.CtrlState
            if (state != null) {
                if (state == 1) {
                    binding.cbSoundLightControl.isChecked = true
                } else if (state == -1) {
                    binding.cbSoundLightControl.isEnabled = false
                    viewModel.showMessage(R.string.common_no_support)
                }
            }
        }
        viewModel.deviceIsSupportAlarmVoiceInfo.observe(this){
            val sirenList = it.sirenlist
            channelAlarmVoice = it.uploadsiren
            // The entry is shown only when sirenlist is 1 and the cached device for uId reports
            // isSupportAlarmVoicePush true. Every other case hides it.
            if (sirenList == 1) {
                val device = DeviceManager.getDeviceMap()[uId]
                if (device != null) {
                    if (device.deviceAbility?.isSupportAlarmVoicePush == true) {
                        binding.tvAlarmVoiceSetting.visibility = View.VISIBLE
                    } else {
                        binding.tvAlarmVoiceSetting.visibility = View.GONE
                    }
                } else {
                    binding.tvAlarmVoiceSetting.visibility = View.GONE
                }
            }else {
                binding.tvAlarmVoiceSetting.visibility = View.GONE
            }
        }
        viewModel.soundLightControlOpenState.observe(this) {
            // Each emission inverts the current check rather than setting a value.
            binding.cbSoundLightControl.isChecked = !binding.cbSoundLightControl.isChecked
        }
        // Any emission closes the screen.
        viewModel.finishActivityState.observe(this) {
            finish()
        }
        return viewModel
    }
}
