/*
 * Screen that links to the device's TCP/IP, DDNS and 802.1x settings screens. initData first
 * checks connectivity, then reads the device uid from the intent and hides the rows the device
 * does not support. Each row click checks connectivity again and opens the matching screen,
 * passing the same uid extra. The same view model backs both base-class hooks.
 */
package com.taltalia.eye.device.config.ui.ktx.networksetting

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNetworkSettingsBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkSettingsActivity :
    BaseDeviceVMActivity<ActivityDeviceNetworkSettingsBinding>() {
    private var uId: String? = null
    private val viewModel: DeviceNetworkSettingViewModel by viewModel()

    override fun initData() {
        // Without a connection, the load result is set and the method returns before uId is read,
        // so uId stays null.
        val isConn = QvNetUtil.isNetworkConnected(mContext)
        if (!isConn) {
            viewModel.setLoadRet(-997)
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        // If no device matches the uid, the apply block is skipped and the rows keep their layout
        // visibility.
        val device = DeviceManager.getDevice(uId)
        device?.apply {
            // 802.1x entry is shown only when the device reports state 1
            binding.ovNetworkDotx.visibility =
                if (this.dotxState == 1) View.VISIBLE else View.GONE
            // The DDNS row is hidden for devices flagged isIpsDevice; otherwise it keeps its
            // layout visibility.
            if (isIpsDevice) {
                binding.ovNetworkDdns.visibility = View.GONE
            }
        }
    }

    override fun getViewBinding(): ActivityDeviceNetworkSettingsBinding {
        return ActivityDeviceNetworkSettingsBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9181_Hon_Netset))
        binding.run {
            setClickEvent(ovNetworkTcp, ovNetworkDdns, ovNetworkDotx) {
                // Connectivity is checked on each click because it may have dropped since initData
                // ran.
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setClickEvent
                }
                // it is the clicked view, matched by identity against the three bound rows; any
                // other view falls through to the empty branch.
                when (it) {
                    ovNetworkTcp -> startActivity(
                        Intent(this@NetworkSettingsActivity, DeviceSetTcpIpActivity::class.java).apply {
                            putExtra("intent_device_uid", uId)
                        }
                    )
                    ovNetworkDdns -> startActivity(
                        Intent(this@NetworkSettingsActivity, DeviceSetDDNSActivity::class.java).apply {
                            putExtra("intent_device_uid", uId)
                        }
                    )
                    ovNetworkDotx -> startActivity(
                        Intent(this@NetworkSettingsActivity, DeviceSetDotxActivity::class.java).apply {
                            putExtra("intent_device_uid", uId)
                        }
                    )
                    else -> {}
                }
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel
    }

}
