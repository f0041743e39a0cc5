/*
 * Lists a device's network services, hides the rows this device does not support, and opens a
 * settings screen for whichever row is tapped. initData reads the device uid from the launching
 * intent into uId, and every click later forwards it to the chosen screen under the same
 * "intent_device_uid" key. The base class gets the same Koin-provided view model from both
 * getBaseViewModel and startObserve. A network check runs both when the data loads and on every
 * tap.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNetworkServiceBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NetworkServiceActivity : BaseDeviceVMActivity<ActivityDeviceNetworkServiceBinding>() {
    /**
     * Koin resolves this view model lazily; the same instance goes to the base class for loading
     * state and for observation.
     */
    private val viewModel by viewModel<DeviceNetworkServiceViewModel>()
    /**
     * Null when the launching intent has no uid extra; it is then still passed as-is to each child
     * screen.
     */
    private var uId: String? = null

    override fun getViewBinding(): ActivityDeviceNetworkServiceBinding {
        return ActivityDeviceNetworkServiceBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        // Without a network this returns before the device is looked up, so every row keeps the
        // visibility set in the layout.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // The load result goes to the view model instead of the activity handling the missing
            // network itself.
            viewModel.setLoadRet(-997)
            return
        }
        // If no device matches the uid, the safe call skips the block and all rows keep their
        // layout visibility.
        DeviceManager.getDevice(uId)?.apply {
            // IPS devices show SIP and MQTT only when their flag equals 1, e.g. sip=1 and mqtt=0
            // shows SIP but hides MQTT; the HTTP row is never changed.
            if (isIpsDevice()) {
                binding.ovNetworkSip.visibility = if (sip == 1) View.VISIBLE else View.GONE
                binding.ovNetworkMqtt.visibility = if (mqtt == 1) View.VISIBLE else View.GONE
                binding.ovNetworkRtsp.visibility = View.GONE
                binding.ovNetworkP2p.visibility = View.GONE
                binding.ovNetworkIpFilter.visibility = View.GONE
                binding.ovNetworkEmail.visibility = View.GONE
            } else {
                // Non-IPS devices only change the P2P row: notshowcloud == 1 hides it and any
                // other value shows it.
                binding.ovNetworkP2p.visibility = if(this.notshowcloud == 1) View.GONE else View.VISIBLE
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K9182_Hon_NetService))
        binding.apply {
            // Checked again on every tap because the check in initData runs only once and the
            // connection can drop afterwards.
            setClickEvent(
                arrayOf<View>(
                    ovNetworkHttp,
                    ovNetworkRtsp,
                    ovNetworkP2p,
                    ovNetworkIpFilter,
                    ovNetworkEmail,
                    ovNetworkSip,
                    ovNetworkMqtt
                )
            ) { view: View ->
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setClickEvent
                }
                // The tapped view is matched by reference against the binding's rows.
                when (view) {
                    ovNetworkHttp -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetHttpsActivity::class.java).putExtra("intent_device_uid", uId))
                    ovNetworkRtsp -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetRtspActivity::class.java).putExtra("intent_device_uid", uId))
                    ovNetworkP2p -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetP2PActivity::class.java).putExtra("intent_device_uid", uId))
                    ovNetworkIpFilter -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetIpFilterActivity::class.java).putExtra("intent_device_uid", uId))
                    ovNetworkEmail -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetEmailActivity::class.java).putExtra("intent_device_uid", uId))
                    ovNetworkSip -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetSipActivity::class.java).putExtra("intent_device_uid", uId))
                    ovNetworkMqtt -> startActivity(Intent(this@NetworkServiceActivity, DeviceSetMqttActivity::class.java).putExtra("intent_device_uid", uId))
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

}
