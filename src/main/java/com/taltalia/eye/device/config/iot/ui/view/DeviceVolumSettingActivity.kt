/*
 * Shows and adjusts a device's volume through a presenter that gets a new model and this activity
 * as its view. On start it checks connectivity: when offline it swaps the content panel for a
 * network-unavailable overlay, and when online it asks the presenter for volume data.
 * refreshVolumData is the contract callback that fills the panel. Dragging the seek bar updates
 * the number label live, and releasing it sends the value to the presenter. The overlay's retry
 * button repeats the check and the request.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVolumeControlBinding
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.config.iot.ui.model.DeviceVolumSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVolumSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvNetUtil

class DeviceVolumSettingActivity : BaseDeviceActivity<DciActivityDeviceVolumeControlBinding, DeviceVolumSettingContract.Presenter>(),
    DeviceVolumSettingContract.View {

    /**
     * The presenter holds this activity as its view, so its results come back through the
     * overridden contract methods below.
     */
    override fun createPresenter(): DeviceVolumSettingContract.Presenter = DeviceVolumSettingPresenter(DeviceVolumSettingModel(), this)

    override fun getViewBinding(): DciActivityDeviceVolumeControlBinding = DciActivityDeviceVolumeControlBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_voice_setting))
    }

    override fun processLogic() {
        // When offline, no request is made and the overlay replaces the content panel.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView()
            showMessage(R.string.key_network_unavailable)
            return
        }
        p.requestVolumeData()
    }

    /**
     * Only max sets the seek bar range; min appears only as a label and does not change the bar's
     * lower bound.
     */
    override fun refreshVolumData(min: Int, value: Int, max: Int) {
        this.binding.clView.visibility = View.VISIBLE
        this.binding.seekBar.max = max
        this.binding.seekBar.progress = value
        this.binding.tvVoiceSize.text = value.toString()
        this.binding.tvVoiceMin.text = min.toString()
        this.binding.tvVoiceMax1.text = max.toString()
    }

    override fun setListener() {
        super.setListener()
        // Returning true consumes every touch on the overlay, so taps never reach the controls
        // beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This also runs for changes made in code, so the progress set in refreshVolumData
            // rewrites the label as well.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromU: Boolean) {
                binding.tvVoiceSize.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Sending only on release makes one presenter call per drag instead of one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    p.setVolumData(seekBar.progress)
                }
            }
        })
        // Retry does not restore the content panel itself; that waits for a later showView call.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            p.requestVolumeData()
        }
    }

    override fun hideView() {
        binding.clView.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }

    override fun showView() {
        binding.clView.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

}
