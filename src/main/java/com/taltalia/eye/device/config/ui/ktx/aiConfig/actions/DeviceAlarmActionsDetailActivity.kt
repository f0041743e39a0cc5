/*
 * Shows and edits the alarm actions for one device channel and alarm type: alarm output with its
 * delay, email, recording with its delay, and an entry into the sound-and-light screen. onResume
 * reads the device, channel and type from the launching Intent and asks the view model for the
 * current settings. The view model pushes them into the alarmEventhandlerContent observer, which
 * keeps the object in alarmEventhandlerContentCurrent and shows only the cards whose fields are
 * not null. Toggles and delay bars change that same object in place, and setAlarmEventHandler then
 * sends the whole object back through the view model.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.actions

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmActionsDetailBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds no settings of its own: every change goes into alarmEventhandlerContentCurrent, and the
 * view model is the only path to the device.
 */
class DeviceAlarmActionsDetailActivity : BaseDeviceVMActivity<DeviceActivityAlarmActionsDetailBinding>(), DeviceAlarmActionsContract.View {
    private var uId: String? = null
    private var channelId: String? = null
    private var device: Device? = null
    /**
     * Posted to the view model on every resume; nothing in this class changes it from 0.
     */
    private var mPosition = 0
    private val viewModel: DeviceAlarmActionsViewModel by viewModel()
    /**
     * Read from the Intent with a default of 1 and passed unchanged to the sound-and-light screen.
     */
    private var deviceChannelSize = 1
    var alarmEventhandlerContentCurrent: AlarmEventhandlerContent? = null
    var alarmEventhandlerContentCurrentProgress: AlarmEventhandlerContent? = null
    /**
     * Picks which handler is loaded and saved. It defaults to 1 when the Intent has no value and
     * goes into every view-model call and the sound-and-light Intent.
     */
    private var alarmType = 1
    var copyInfoList : List<Pair<String,String>> = emptyList<Pair<String,String>>().toMutableList()
    override fun getViewBinding(): DeviceActivityAlarmActionsDetailBinding {
        return DeviceActivityAlarmActionsDetailBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9481_Actions))
        // Both delay bars are limited to 10..300 seconds. A stored delay outside that range is
        // clamped when the observer sets the progress.
        binding.alarmDelaySeekSensitivity.min = 10
        binding.alarmDelaySeekSensitivity.max = 300
        binding.recordDelaySeekSensitivity.min = 10
        binding.recordDelaySeekSensitivity.max = 300
        // One listener serves all rows. It flips a single Boolean on the current content and then
        // sends the whole object.
        setClickEvent(arrayOf(
            binding.llSoundLightControl,
            binding.llEnable,
            binding.llSendEmail,
            binding.llAlarmoutEnable,
            binding.llEnable,
            binding.alarmDelaySeekSensitivity,
            binding.recordDelaySeekSensitivity,
            )
        ) { v ->
            when (v) {
                binding.llAlarmoutEnable -> {
                    if (QvNetUtil.isNetworkConnected(mContext)) alarmEventhandlerContentCurrent?.apply {
                        // The toggles change the shared content object only when online. When
                        // offline, the local value is left as it is and nothing is sent.
                        alarmout = !alarmEventhandlerContentCurrent?.alarmout!!
                    }
                    // Runs even when offline, so the user sees the network-unavailable message
                    // from setAlarmEventHandler.
                    setAlarmEventHandler()
                }

                binding.llSendEmail -> {
                    if (QvNetUtil.isNetworkConnected(mContext)) alarmEventhandlerContentCurrent?.apply {
                        email = !alarmEventhandlerContentCurrent?.email!!
                    }
                    setAlarmEventHandler()
                }
                binding.llEnable -> {
                    if (QvNetUtil.isNetworkConnected(mContext)) alarmEventhandlerContentCurrent?.apply {
                        record = !alarmEventhandlerContentCurrent?.record!!
                    }
                    setAlarmEventHandler()
                }
            }
        }
        // While the bar is dragged, the label and the content change on every step. Only releasing
        // the thumb sends the value, so one drag makes one request.
        binding.alarmDelaySeekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setAlarmEventHandler()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // Also called when the observer sets progress in code. A stored value of 400 is
            // clamped to 300, and 300 is then written into the content and the label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvAlarmDelay.text = "${progress}s"
                alarmEventhandlerContentCurrent?.alarmdelay = progress
            }
        })

        binding.recordDelaySeekSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                setAlarmEventHandler()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvRecordDelay.text = "${progress}s"
                alarmEventhandlerContentCurrent?.recorddelay = progress
            }
        })

        // Checks the network with NetworkUtils, not QvNetUtil, before opening the sound-and-light
        // screen. The extras use the same keys that onResume reads here.
        binding.llSoundLightControl.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            val intent = Intent(this, DeviceAlarmActionsSoundLightDetailActivity::class.java)
            intent.putExtra("intent_device_uid", uId)
            intent.putExtra("push_channel_id", channelId)
            intent.putExtra("intent_alarm_type", alarmType)
            intent.putExtra("device_channel_list", deviceChannelSize)
            startActivity(intent)

        }
    }

    /**
     * The Intent extras are read again on each resume, so coming back from the sound-and-light
     * screen fetches the settings again.
     */
    override fun onResume() {
        super.onResume()
        if (!ScreenUtils.isPortrait(this))
            ScreenUtils.setPortrait(this)
        viewModel.mPosition1.postValue(mPosition)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        alarmType = intent.getIntExtra("intent_alarm_type", 1)
        // channelId must parse as a decimal integer, because toInt throws on any other text. With
        // no channel id, nothing is loaded.
        channelId?.apply {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                // When offline, no request is sent. The load state is set, and the channel and
                // type are stored in the view model for later use.
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = this.toInt()
                viewModel.type = alarmType
            } else {
                viewModel.getAlarmEventHandler(this.toInt(), alarmType)
            }
        }
    }

    override fun initData() {

    }

    /**
     * Registers three observers on the view model's LiveData. Together they drive the view,
     * closing the screen and resetting the edited object.
     */
    override fun startObserve() = viewModel.apply {
        alarmEventhandlerContent.observe(this@DeviceAlarmActionsDetailActivity){
            it?.let {
                // This is the same object the LiveData holds, so toggles and bars change the
                // LiveData's value directly.
                alarmEventhandlerContentCurrent = it
                if(it.alarmout != null){
                    binding.cvAlarmout.visibility = View.VISIBLE
                    if(it.alarmout){
                        binding.ivAlarmoutEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                        binding.cvAlarmDelay.visibility = View.VISIBLE
                        // The delay card is shown only when alarmout is true. The bar and label
                        // follow alarmdelay only when it is not null.
                        it.alarmdelay?.let { it1 -> binding.alarmDelaySeekSensitivity.progress = it1.toInt() }
                        it.alarmdelay?.apply {
                            binding.tvAlarmDelay.text = "${it.alarmdelay!!.toInt()}s"
                            binding.cvAlarmDelay.visibility = View.VISIBLE
                        }
                    }else{
                        binding.ivAlarmoutEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                        binding.cvAlarmDelay.visibility = View.GONE
                    }
                }else{
                    binding.cvAlarmDelay.visibility = View.GONE
                    binding.cvAlarmout.visibility = View.GONE
                }
                // A null email hides the card. True or false picks the on or off image.
                if(it.email != null){
                    binding.cvEmail.visibility = View.VISIBLE
                    if(it.email!!){
                        binding.ivSendEmailEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    }else{
                        binding.ivSendEmailEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }
                }else{
                    binding.cvEmail.visibility = View.GONE
                }
                // When recording is on but recorddelay is null, cvRecordDelay keeps its earlier
                // visibility.
                if(it.record != null){
                    binding.cvRecord.visibility = View.VISIBLE
                    if(it.record!!){
                        it.recorddelay?.apply {
                            binding.recordDelaySeekSensitivity.progress = it.recorddelay!!.toInt()
                            binding.tvRecordDelay.text = "${it.recorddelay!!.toInt()}s"
                            binding.cvRecordDelay.visibility = View.VISIBLE
                        }
                        binding.ivRecordEnableState.setImageResource(R.drawable.alarmmangement_btn_on)
                    }else{
                        binding.cvRecordDelay.visibility = View.GONE
                        binding.ivRecordEnableState.setImageResource(R.drawable.alarmmangement_btn_off)
                    }
                }else{
                    binding.cvRecordDelay.visibility = View.GONE
                    binding.cvRecord.visibility = View.GONE
                }
            }
            // The sound-and-light card is only ever made visible here; no branch in this observer
            // hides it.
            if(it?.warninglight != null || it?.whistle != null){
                binding.cvSoundLight.visibility = View.VISIBLE
            }
        }
            // These observers are registered once
            requestState.observe(this@DeviceAlarmActionsDetailActivity){
                // A false request state closes the screen.
                if(!it){
                    finish()
                }
            }
            refreshDate.observe(this@DeviceAlarmActionsDetailActivity){
                if(!it){
                    // A false refresh flag points the working copy back at the LiveData value. Any
                    // object set here earlier is replaced by the one the view model now holds.
                    alarmEventhandlerContentCurrent = alarmEventhandlerContent.value
                }
            }
    }

    /**
     * Sends the current content for this channel and alarm type. When offline it only shows a
     * message, and it does nothing when channelId or the content is null.
     */
    fun setAlarmEventHandler(){
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }else{
            channelId?.apply {
                val channel = this
                alarmEventhandlerContentCurrent?.apply {
                    viewModel.setAlarmEventHandler(channel.toInt(), alarmType, this)
                }
            }
        }
    }

    /**
     * Same checks as setAlarmEventHandler, but it sends the content given by the caller instead of
     * alarmEventhandlerContentCurrent.
     */
    fun setAlarmEventHandlerProgress(info: AlarmEventhandlerContent){
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }else{
            channelId?.apply {
                viewModel.setAlarmEventHandler(this@apply.toInt(), alarmType, info)
            }
        }
    }
}
