/*
 * Shows a LAN search screen for binding a device as a channel. On start it reads two uid extras,
 * shows the searching animation and asks the view model to find the device's IP, or shows the
 * failure layout at once if either extra is missing. startObserve wires two LiveData streams: a
 * found IP opens the device-add configuration flow with add type 3 and that IP, and countdown
 * updates either refresh the seconds label or, once finished, switch to the failure layout.
 * showQueryStart and showQueryFail toggle the same views in opposite ways.
 */
package com.taltalia.qvfun.device_setting.manage.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.core.export.RouterService
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceLanSearchBinding
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceVMActivity
import com.taltalia.qvfun.device_setting.ktx.manage.ui.base.BaseDeviceViewModel
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBindAsChannelLanSearchActivity : BaseDeviceVMActivity<ActivityDeviceLanSearchBinding>() {

    private val viewModel: DeviceBindAsChannelLanSearchViewModel by viewModel()

    override fun getViewBinding(): ActivityDeviceLanSearchBinding = ActivityDeviceLanSearchBinding.inflate(layoutInflater)

    override fun initData() {}

    /**
     * Reached both when an extra is missing and when the countdown finishes; the animation is
     * paused before it is hidden.
     */
    private fun showQueryFail() {
        binding.ivImg.pauseAnimation()
        setTitlebar(getString(R.string.key_device_config_five))
        binding.tvLanSearchText.visibility = View.GONE
        binding.tvTime.visibility = View.GONE
        binding.ivImg.visibility = View.GONE
        binding.llCongigFail.root.visibility = View.VISIBLE
        binding.btConfirm.visibility = View.VISIBLE
    }

    private fun showQueryStart() {
        binding.ivImg.setAnimation(R.raw.lottie_device_query_ids)
        binding.ivImg.playAnimation()
        binding.ivImg.visibility = View.VISIBLE
        binding.tvLanSearchText.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.llCongigFail.root.visibility = View.GONE
        binding.btConfirm.visibility = View.GONE
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_config_four))
        mTitleBar.getRightImageButton().visibility = View.GONE
        val intent = intent
        val iotUid: String? = intent.getStringExtra("intent_device_uid")
        val deviceUid = intent.getStringExtra("intent_device_lan_search_uid")
        // Only deviceUid goes to the view model; iotUid is checked here but read again from the
        // intent when the IP arrives.
        if (iotUid != null && deviceUid != null) {
            showQueryStart()
            viewModel.getDeviceIp(deviceUid)
        } else {
            showQueryFail()
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun startObserve(): KtxBaseViewModel {
        val vm = viewModel
        vm.ipLiveData.observe(this) { s: String? ->
            RouterService.DeviceAdd {
                val intent = Intent()
                intent.putExtra("intent_device_uid", getIntent().getStringExtra("intent_device_uid"))
                intent.putExtra("intent_device_add_type", 3)
                intent.putExtra("intent_bind_device_channel_ip", s)
                it.startDeviceAddConfig(this, intent)
            }
        }

        // The Pair splits into the finished flag and the remaining seconds, so (false, 42) shows
        // "42 s" and (true, 0) shows the failure view.
        vm.countDownLiveData.observe(this) { (isFinished, second) ->
            if (isFinished) {
                showQueryFail()
            } else {
                binding.tvTime.text = "$second s"
            }
        }

        return vm
    }

}
