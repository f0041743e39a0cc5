/*
 * Lets the user choose a device's broadcast volume and returns it to the caller as an activity
 * result. initData reads the incoming value and either turns the system switch on and hides the
 * slider, or shows the value on the slider. The switch handler in initView moves mSensitivity
 * between -1 and the slider's progress. The slider's listener updates the label while the user
 * drags and stores the value when the drag ends. The save button returns whatever mSensitivity
 * holds at that moment.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastVolumeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastVolumeActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastVolumeBinding>() {
    /**
     * Value the save button returns: either the slider position (0 to 200 once updateUi has set
     * the range) or -1.
     */
    private var mSensitivity = 0
    private var uId:String? = null
    private val viewModel by viewModel<DeviceBroadcastSettingViewModel>()

    override fun startObserve(): KtxBaseViewModel = viewModel
    override fun getViewBinding(): DcActivityDeviceBroadcastVolumeBinding {
        return DcActivityDeviceBroadcastVolumeBinding.inflate(layoutInflater)
    }


    override fun getBaseViewModel(): BaseDeviceViewModel {
       return viewModel
    }

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        // A missing extra also yields -1, so it takes the system-switch branch below.
        mSensitivity = intent.getIntExtra("intent_app_ips_broadcast_volume", -1)
        // -1 means the volume follows the system setting
        if (mSensitivity == -1){
            binding.ovSystem.switchStatus = true
            binding.llSensitivity.visibility  = View.GONE
        } else {
            updateUi()
        }

        // Sends the value back under the same extra key it arrived with, so the caller reads it
        // with the key it used to send.
        setRightBtn(R.drawable.publico_selector_save) {
            val intent = Intent()
            intent.putExtra("intent_app_ips_broadcast_volume", mSensitivity)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.seekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label follows every progress change, including the one updateUi makes, but
                // mSensitivity changes only when the touch ends.
                binding.tvCurrentValue.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mSensitivity = seekBar.progress
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9148_Volume))

        // Toggles between the two modes. Turning the switch off shows the slider and adopts its
        // current progress. Turning it on hides the slider and goes back to -1.
        binding.ovSystem.setOnClickListener {
            val setStatus = binding.ovSystem.getSwitchStatus()
            if (setStatus == true) {
                binding.ovSystem.switchStatus = false
                binding.llSensitivity.visibility = View.VISIBLE
                mSensitivity = binding.seekSensitivity.progress
            } else {
                binding.ovSystem.switchStatus = true
                binding.llSensitivity.visibility = View.GONE
                mSensitivity = -1
            }
        }

    }

    private fun updateUi() {
        // The maximum is set before the progress because ProgressBar clamps progress to its range.
        // For example, 150 could otherwise be cut to a smaller default maximum.
        binding.seekSensitivity.max = 200
        binding.seekSensitivity.min = 0
        binding.seekSensitivity.progress = mSensitivity

        binding.tvCurrentValue.text = "$mSensitivity"
        binding.tvMax.text = "200"
        binding.tvMin.text = "0"
    }

}
