/*
 * Lets the user choose the device's night vision mode from four rows: smartled, led, ir and off.
 * setListener queries the current mode through the presenter, and showNightVisionModeInfo caches
 * the result and puts the checked icon on the matching row. Clicking a row calls saveMode, which
 * changes the cached content and sends it to the presenter only when the mode differs. Saving
 * requires a completed query first, because saveMode does nothing while no content is cached.
 * showView and hideView switch between the settings panel and the network-unavailable panel, whose
 * retry button runs the query again.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceNightVisionBinding
import com.taltalia.eye.device.config.iot.ui.contract.DeviceNightVisionContract
import com.taltalia.eye.device.config.iot.ui.model.DeviceNightVisionModel
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceNightVisionPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent

class DeviceNightVisionActivity :
    BaseDeviceActivity<DciActivityDeviceNightVisionBinding, DeviceNightVisionContract.Presenter>(),
    DeviceNightVisionContract.View {

    private var deviceNightVisionContent: DeviceNightVisionContent? = null

    override fun createPresenter(): DeviceNightVisionContract.Presenter {
        return DeviceNightVisionPresenter(DeviceNightVisionModel(), this)
    }

    override fun finishActivity() {
        finish()
    }

    override fun getViewBinding(): DciActivityDeviceNightVisionBinding {
        return DciActivityDeviceNightVisionBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_nightvision))
        // A missing extra becomes the text "null" here, because toString on a null String gives
        // that text.
        uid = intent.getStringExtra("intent_device_uid").toString()

        // Each row passes its mode string to saveMode; these strings must match the cases in
        // showNightVisionModeInfo.
        binding.ovSmartledMode.setOnClickListener {
            saveMode("smartled")
        }

        binding.ovLedMode.setOnClickListener {
            saveMode("led")
        }

        binding.ovIrMode.setOnClickListener {
            saveMode("ir")
        }

        binding.ovOffMode.setOnClickListener {
            saveMode("off")
        }
        // Retry repeats the initial query only when a network is present; otherwise it just shows
        // the message.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            getP().queryNightVisionMode(uid)
        }
    }

    override fun setListener() {
        // Returning true consumes every touch, so while the unavailable panel is shown, taps do
        // not reach the views beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ ->
            true
        }
        // With no network the panel is switched to the unavailable view and no query is sent, so
        // no content is cached.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            hideView()
            return
        }
        getP().queryNightVisionMode(uid)
    }

    /**
     * A null result is ignored and leaves the previous content and icons in place. A mode outside
     * the four known strings is cached, but no icon is changed.
     */
    override fun showNightVisionModeInfo(deviceNightVisionContent: DeviceNightVisionContent?) {
        if (deviceNightVisionContent != null) {
            this.deviceNightVisionContent = deviceNightVisionContent
            // Exactly one row gets the checked icon and the other three get the unchecked icon;
            // for example, "ir" checks only the ir row.
            when (deviceNightVisionContent.mode) {
                "smartled" -> {
                    binding.ovSmartledMode.setEndIcon(R.drawable.btn_checkbox_pre)
                    binding.ovLedMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovIrMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovOffMode.setEndIcon(R.drawable.btn_checkbox_n)
                }

                "led" -> {
                    binding.ovSmartledMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovLedMode.setEndIcon(R.drawable.btn_checkbox_pre)
                    binding.ovIrMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovOffMode.setEndIcon(R.drawable.btn_checkbox_n)
                }

                "ir" -> {
                    binding.ovSmartledMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovLedMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovIrMode.setEndIcon(R.drawable.btn_checkbox_pre)
                    binding.ovOffMode.setEndIcon(R.drawable.btn_checkbox_n)
                }

                "off" -> {
                    binding.ovSmartledMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovLedMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovIrMode.setEndIcon(R.drawable.btn_checkbox_n)
                    binding.ovOffMode.setEndIcon(R.drawable.btn_checkbox_pre)
                }
            }
        }
    }

    /**
     * The cached object is changed before the request is sent, so it already holds the new mode
     * whatever the outcome. The icons are not changed here and are redrawn only through
     * showNightVisionModeInfo.
     */
    private fun saveMode(mode: String) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        deviceNightVisionContent?.let {
            // Clicking the row that is already selected sends nothing.
            if (mode != it.mode) {
                it.mode = mode
                getP().saveNightVisionMode(uid, it)
            }
        }
    }

    /**
     * Shows the settings and hides the network-unavailable panel; hideView does the reverse.
     */
    override fun showView() {
        binding.svWindow.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    override fun hideView() {
        binding.svWindow.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }
}
