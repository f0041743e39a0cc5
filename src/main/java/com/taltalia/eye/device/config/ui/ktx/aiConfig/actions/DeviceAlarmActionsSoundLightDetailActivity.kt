/*
 * Shows and toggles the warning-light and siren switches of one device channel for one alarm type.
 * onResume reads the device uid, channel id, alarm type and channel count from the launching
 * intent and asks DeviceAlarmActionsViewModel to load the channel's alarm event handler. The
 * observed alarmEventhandlerContent LiveData fills alarmEventhandlerContentCurrent and sets the
 * switch icons and card visibility. Each toggle flips one flag on that shared object and sends the
 * whole object back. The sound-light control row opens DeviceAlarmSirenSettingsControlActivity
 * with the same extras.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.actions

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmActionsSoundLightDetailBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmActionsSoundLightDetailActivity : BaseDeviceVMActivity<DeviceActivityAlarmActionsSoundLightDetailBinding>(), DeviceAlarmActionsContract.View {
    /**
     * Resolved through the Koin viewModel delegate; the same instance is returned as the base view
     * model and observed in startObserve.
     */
    private val viewModel: DeviceAlarmActionsViewModel by viewModel()
    private var mPosition = 0
    private var device: Device? = null
    var uId: String? = null
    var channelId: String? = null
    var alarmEventhandlerContentCurrent: AlarmEventhandlerContent? = null
    /**
     * Read from the "device_channel_list" extra as an int count, default 1, and passed on under
     * the same key.
     */
    var deviceChannelSize = 1
    var alarmType = 1
    var copyInfoList: List<Pair<String, String>> = emptyList<Pair<String, String>>().toMutableList()

    override fun getViewBinding() = DeviceActivityAlarmActionsSoundLightDetailBinding.inflate(layoutInflater)
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9484_Alarm_SoundlightControl))
        binding.run {
            setClickEvent(
                llWaringLightEnable,
                llSoundLightControl,
                llSirenLight
            ) {
                // The sound-light control row is left out here because its own branch runs a
                // separate network check with a different message.
                if (it != llSoundLightControl && !QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@setClickEvent
                }
                when (it) {
                    llWaringLightEnable -> {
                        // The flag is flipped in place on the shared object, so the request sent
                        // next carries every other field as last loaded.
                        alarmEventhandlerContentCurrent?.warninglight =
                            !alarmEventhandlerContentCurrent?.warninglight!!//没有获取成功时不能修改
                        setAlarmEventHandler()
                    }
                    llSirenLight -> {
                        alarmEventhandlerContentCurrent?.whistle =
                            !alarmEventhandlerContentCurrent?.whistle!!//没有获取成功时不能修改
                        setAlarmEventHandler()
                    }
                    llSoundLightControl -> {
                        if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                            showMessage(R.string.key_general_network_unavailable)
                            return@setClickEvent
                        }
                        // Uses the same four extra keys that onResume reads, so the next screen
                        // gets the same device, channel, alarm type and channel count.
                        startActivity(
                            Intent(
                                this@DeviceAlarmActionsSoundLightDetailActivity,
                                DeviceAlarmSirenSettingsControlActivity::class.java
                            ).also {
                                it.putExtra(
                                    "intent_device_uid",
                                    uId
                                )
                                it.putExtra("push_channel_id", channelId)
                                it.putExtra(
                                    "intent_alarm_type",
                                    alarmType
                                )
                                it.putExtra(
                                    "device_channel_list",
                                    deviceChannelSize
                                )
                            }
                        )
                    }
                }
            }
        }
    }


    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        if (!ScreenUtils.isPortrait(this)) {
            ScreenUtils.setPortrait(this)
        }
        viewModel.mPosition1.postValue(mPosition)
        // Extras are re-read and the handler is reloaded on every resume, including after
        // returning from the siren settings screen.
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        alarmType = intent.getIntExtra("intent_alarm_type", 1)
        // Nothing is loaded when channelId is null; a non-numeric channelId makes toInt throw
        // NumberFormatException.
        channelId?.run {
            if (QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.getAlarmEventHandler(toInt(), alarmType)
            } else {
                // Offline, no request is sent; the view model is given the load result -997
                // together with the channel number and type it would have used.
                viewModel.apply {
                    setLoadRet(-997)
                    channelNo1 = toInt()
                    type = alarmType
                }
            }
        }
    }

    /**
     * Sends nothing unless channelId and alarmEventhandlerContentCurrent are both non-null; the
     * network is checked again here because this method is public and can be called from outside
     * the click handler.
     */
    fun setAlarmEventHandler() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }
        channelId?.let {
            alarmEventhandlerContentCurrent?.let {
                    it1 ->
                viewModel.setAlarmEventHandler(it.toInt(), alarmType, it1)
            }
        }
    }


    /**
     * Registers three observers and returns the view model.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        alarmEventhandlerContent.observe(this@DeviceAlarmActionsSoundLightDetailActivity) {
            if (it != null) {
                alarmEventhandlerContentCurrent = it

                // true shows the on icon and the sound-light control card; false shows the off
                // icon and leaves the card as it was; null shows the off icon and hides the card.
                if (it.warninglight != null && it.warninglight == true) {
                    binding.ivWaringLightEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    binding.cvSoundLightControl.visibility = View.VISIBLE
                } else {
                    if (it.warninglight == null) { //暂时不支持
                        binding.cvSoundLightControl.visibility = View.GONE
                    }
                    binding.ivWaringLightEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                }
                // A null whistle hides both siren cards; any non-null value shows both, with the
                // icon following the value.
                if (it.whistle != null) {
                    if (it.whistle == true) {
                        binding.ivSirenLightEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    } else {
                        binding.ivSirenLightEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }
                    binding.cvSirenLight.visibility = View.VISIBLE
                    binding.cvSirenLightState.visibility = View.VISIBLE
                } else {
                    binding.cvSirenLightState.visibility = View.GONE
                    binding.ivSirenLightEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                    binding.cvSirenLight.visibility = View.GONE
                }
            }
        }
            // A false request state closes the screen.
            requestState.observe(this@DeviceAlarmActionsSoundLightDetailActivity) {
                if (!it) {
                    finish()
                }
            }
            // A false refreshDate replaces the local reference with the view model's current
            // alarmEventhandlerContent value, so later toggles act on that object.
            refreshDate.observe(this@DeviceAlarmActionsSoundLightDetailActivity) {
                if (!it) {
                    alarmEventhandlerContentCurrent = viewModel.alarmEventhandlerContent.value
                }
            }
    }
}
