/*
 * Edits a channel name. initData reads the name, channel number and uid from the launching intent
 * and fills the text field. The save button sends the new name through
 * DeviceModifyChannelNameViewModel. On success it renames the in-memory sub-channel, and for
 * isIpAdd devices the stored row too, then finishes.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel

import android.os.Bundle
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityModifyEditNameVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceModifyEditNameActivity : BaseDeviceVMActivity<DcActivityModifyEditNameVBinding>(){
    private val viewModel by viewModel<DeviceModifyChannelNameViewModel>()
    private var deviceName: String? = null
    lateinit var deviceNo: String
    lateinit var uId: String

    override fun getViewBinding(): DcActivityModifyEditNameVBinding {
        return DcActivityModifyEditNameVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // toString() on a missing extra gives the text "null", not null, so the let below always
        // runs. deviceNo must be numeric for the toInt calls in the save handler.
        deviceName = intent.getStringExtra(AppConfig.DEFAULT_DEVICE_NAME).toString()
        deviceNo = intent.getStringExtra(AppConst.DEFAULT_DEVICE_NO).toString()
        uId = intent.getStringExtra("intent_device_uid").toString()
        // Code 207 is set before any edit, so it is returned even if the user backs out.
        // postback_result is added to this same intent before finish.
        setResult(207, intent)
        deviceName?.let {
            binding.etName.setText(it)
            binding.etName.setSelection(it.length)
        }
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.K9502_EditName))
        setRightBtn(R.drawable.publico_selector_save) {
            // The offline check comes first, so no request is sent without a network. A name of
            // only spaces is rejected, but a non-blank name is sent untrimmed.
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setRightBtn
            }
            if (binding.etName.text.toString().trim().isNotEmpty()) {
                viewModel.setDeviceChannelName(deviceNo,binding.etName.text.toString()) {
                    if (it) {
                        // This runs only after the device accepted the name, so local copies never
                        // change on failure.
                        val channel = DeviceManager.getSubChannel(uId, deviceNo.toInt()).apply { name = binding.etName.text.toString() }
                        if (channel.device.isIpAdd) {
                            val dbChannel = AppDatabase.getChannel(5, uId, deviceNo.toInt())
                            if (dbChannel != null) {
                                dbChannel.chanName = binding.etName.text.toString()
                                dbChannel.update()
                            }
                        }
                        intent.putExtra("postback_result", true)
                        finish()
                    }
                }
            } else {
                showMessage(R.string.K9503_NameCannotEmpty)
            }
        }

        binding.imgClose.setOnClickListener {
            // The close icon only clears the field. It does not leave the screen.
            binding.etName.text.clear()
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel
}
