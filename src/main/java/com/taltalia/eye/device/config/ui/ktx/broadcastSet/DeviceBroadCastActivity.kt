/*
 * The entry screen for broadcast settings. initData reads the device uid from the launching
 * intent. initView then wires two option rows, which open either the scheduled-broadcast settings
 * screen or the priority screen. Each tap first checks network connectivity; if offline, it shows
 * a message and stays put. When online, it forwards the uid under the same extra key.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import android.content.Intent
import android.os.Bundle
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceBroadcastBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceBroadCastActivity : BaseDeviceVMActivity<DcActivityDeviceBroadcastBinding>() {
    /**
     * Resolved through Koin. This one instance is returned both as the base view model and from
     * startObserve.
     */
    private val viewModel by viewModel<DeviceBroadcastSettingViewModel>()

    /**
     * Null if the launching intent lacks the extra. Either way, it is forwarded unchanged to the
     * next screen.
     */
    private var uId: String? = null

    override fun getViewBinding(): DcActivityDeviceBroadcastBinding =
        DcActivityDeviceBroadcastBinding.inflate(this.layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel =
        viewModel

    override fun initData() {
        // The same key is used when starting both child activities, so they read the uid the same
        // way.
        uId = intent.getStringExtra("intent_device_uid")
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9779_IPSpeaker_BroadcastSetting))
        with(binding) {
            ovScheduledBroadcast.setOnClickListener {
                // Without a connection, the tap only shows a message and no screen is opened.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                val intent = Intent(this@DeviceBroadCastActivity, DeviceBroadCastSettingActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                startActivity(intent)
            }
            ovPriority.setOnClickListener {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setOnClickListener
                }
                val intent = Intent(this@DeviceBroadCastActivity, DeviceBroadPriorityActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                startActivity(intent)
            }
        }
    }

    /**
     * Registers no observers and hands back the same view model instance to the base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.apply {
        }
        return viewModel
    }
}
