/*
 * Device control screen for the device whose uid arrives in the intent. It opens the time, static
 * IP and auto-reboot screens, and reboots the device after the user confirms. The two IP rows
 * start from the view model's ipAddressData and are updated again when the static IP screen
 * returns result 205. ipAddress and ipAddress2 cache the shown values so each editor launch starts
 * from the current address. Connectivity is checked in initData and again before the auto-reboot
 * and reboot actions.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceControlVBinding
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceControlVActivity : BaseDeviceVMActivity<ActivityDeviceControlVBinding>() {

    /**
     * Null if the intent carries no uid extra; it is forwarded to the child screens unchanged.
     */
    private var uId: String? = null
    /**
     * Port number (1 or 2) taken from the last static IP result; it picks which row and cache to
     * update.
     */
    private var index = 0
    private var ipAddress:String? = null
    /**
     * Filled only when the view model reports more than one address.
     */
    private var ipAddress2:String? = null

    override fun getViewBinding(): ActivityDeviceControlVBinding = ActivityDeviceControlVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    private val viewModel by viewModel<DeviceControlVViewModel>()

    /**
     * Runs once at start; the later network-dependent actions check connectivity again on their
     * own.
     */
    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid")
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            // network error code
            viewModel.setLoadRet(-997)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_control))
        // The listener returns true, which consumes every touch on the unavailable-network overlay
        // so views under it get no touches.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        with(binding) {
            setClickEvent(ovTimeConfig, ovIpAddress, ovIpAddress2, ovAutoRebootOption, btReboot) {
                when (it) {
                    ovTimeConfig -> {
                        val intent = Intent(this@DeviceControlVActivity, DeviceTimeConfigVActivity::class.java)
                        initIntent(intent)
                        // A failed launch is logged and shown as a toast instead of crashing the
                        // screen.
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            LogUtil.printStackTrace(e)
                            QvToastUtil.showS(e.toString())
                        }
                    }
                    ovIpAddress -> {
                        // The "index" extra says which port is being edited; the result handler
                        // reads "index" back from the returned data to choose the row to update.
                        ipAddressResult.launch(
                            Intent(this@DeviceControlVActivity, DeviceSetStaticIpActivity::class.java).apply {
                                putExtra("intent_device_type", "vsu")
                                putExtra("intent_device_uid", uId)
                                putExtra("index", 1)
                                putExtra("intent_ip_address_type", ipAddress)
                                putExtra("title", binding.ovIpAddress.getName())
                            }
                        )
                    }
                    ovIpAddress2 -> {
                        ipAddressResult.launch(
                            Intent(this@DeviceControlVActivity, DeviceSetStaticIpActivity::class.java).apply {
                                putExtra("intent_device_type", "vsu")
                                putExtra("intent_device_uid", uId)
                                putExtra("index", 2)
                                putExtra("intent_ip_address_type", ipAddress2)
                                putExtra("title", binding.ovIpAddress2.getName())
                            }
                        )
                    }
                    ovAutoRebootOption -> {
                        // Checked at click time because connectivity may have changed since
                        // initData.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                        } else {
                            val intent = Intent(this@DeviceControlVActivity, DeviceAutoRebootConfigVActivity::class.java)
                            intent.putExtra("intent_device_uid", uId)
                            startActivity(intent)
                        }
                    }
                    btReboot -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                        } else {
                            // viewModel.reboot() is called only from the dialog's confirm
                            // callback.
                            MyDialog2.Builder.ShowCommonDialog(mContext,R.string.key_device_restart) {
                                viewModel.reboot()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches the observer and returns the view model so the base class can use it.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        ipAddressData.observe(this@DeviceControlVActivity){
            // With two or more entries both rows get LAN titles, e.g. "<ip config> LAN:1" and "<ip
            // config> LAN:2". With one entry only the first row's sub-name changes and it keeps
            // its default title. The list must hold at least one entry, because it[0] is always
            // read.
            if (it.size > 1){
                binding.ovIpAddress.setName(getString(R.string.key_device_manager_ip_config) + " LAN:1")
                binding.ovIpAddress2.setName(getString(R.string.key_device_manager_ip_config) + " LAN:2")
                binding.ovIpAddress2.setSubName(it[1].ipaddress)
                ipAddress2 = it[1].ipaddress
            }
            binding.ovIpAddress.setSubName(it[0].ipaddress)
            ipAddress = it[0].ipaddress
        }
    }
    /**
     * Created as a property initializer so the launcher is registered before the activity starts,
     * as the Activity Result API requires.
     */
    private val ipAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 205) {
                // Only result code 205 is handled; any other code leaves both rows unchanged.
                // Example: index 2 stores the returned "intent_device_control_ip_config" string in
                // ipAddress2 and shows it on row 2. Any index other than 1 or 2 is ignored.
                val code = result.data?.getIntExtra("index", 0)!!
                index = code
                if (index == 1) {
                    ipAddress = result.data?.getStringExtra("intent_device_control_ip_config")
                    binding.ovIpAddress.setSubName(ipAddress)
                } else if (index == 2) {
                    ipAddress2 = result.data?.getStringExtra("intent_device_control_ip_config")
                    binding.ovIpAddress2.setSubName(ipAddress2)
                }
            }
        }
}
