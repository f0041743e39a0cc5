/*
 * Shows the alarm event-handler settings for one device channel as a list of siren voices in a
 * RecyclerView, and saves the voice the user picks. initData reads the intent extras, then either
 * asks DeviceAlarmActionsViewModel to load the handler or, when offline, records load result -997
 * together with the channel and type. Each emission of alarmEventhandlerContent is kept as the
 * current content, and its numbered whistle names are turned into a list that initAdapter either
 * builds the adapter with or pushes into it. A tap in the adapter goes through saveAlarmVoice,
 * which edits the kept content and sends it back through the view model. Any emission of
 * finishActivityState closes the screen.
 */
package com.taltalia.eye.device.config.ui.ktx.aiConfig.actions

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmSirenSettingsControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {
    /**
     * Koin's viewModel() delegate creates this lazily, and it is the same instance that
     * getBaseViewModel hands to the base class.
     */
    private val viewModel: DeviceAlarmActionsViewModel by viewModel()

    /**
     * Read from "DevChNo" with a default of 1. Saving uses this channel, while loading uses
     * channelId parsed from "push_channel_id", so the two extras should agree.
     */
    private var channelNo: Int = 0
    private var channelAlarmVoice: Int = 0
    private var uId: String? = null
    private var channelId:String? = null
    private var device: Device? = null
    private var alarmVoiceAdapter: DeviceAlarmSirenVoiceAdapter? = null
    /**
     * Holds the latest content emitted by the view model, even one the observer does not list.
     * saveAlarmVoice edits and sends this object, so a tap before the first emission saves
     * nothing.
     */
    var alarmEventhandlerContentCurrent: AlarmEventhandlerContent? = null
    private var deviceChannelSize:Int = 1
    /**
     * Read from "intent_alarm_type" with a default of 1, and passed unchanged to both the load and
     * the save calls.
     */
    private var alarmType:Int = 1

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    override fun initData() {
        channelNo = intent.getIntExtra("DevChNo",1)
        channelAlarmVoice = intent.getIntExtra("index", 0)
        uId = intent.getStringExtra("intent_device_uid")
        channelId = intent.getStringExtra("push_channel_id")
        device = DeviceManager.getDevice(uId)
        deviceChannelSize = intent.getIntExtra("device_channel_list",1)
        alarmType = intent.getIntExtra("intent_alarm_type",1)
        // Nothing is requested when "push_channel_id" is absent, so the list stays empty. When it
        // is present it must be a decimal integer string, because toInt throws
        // NumberFormatException otherwise.
        if(channelId != null){
            if (QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.getAlarmEventHandler(
                    channelId!!.toInt(), alarmType
                )
            } else {
                // When offline, no request is made. The view model instead gets load result -997
                // plus the channel and type it would have loaded, stored in channelNo1 and type.
                viewModel.setLoadRet(-997)
                viewModel.channelNo1 = channelId!!.toInt()
                viewModel.type = alarmType

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_voice_setting))
    }

    /**
     * Only the first call builds the adapter. That call also sets the layout manager and the
     * divider once, so they are not stacked on every emission. Later calls only pass the new
     * selection and a fresh mutable copy of the list to setData.
     */
    private fun initAdapter(
        changedPosition: Int, alarmList: List<QvDeviceAlarmVoiceInfo.File>
    ) {
        if (alarmVoiceAdapter == null) {
            alarmVoiceAdapter = DeviceAlarmSirenVoiceAdapter(
                DeviceManager.getDevice(uId),
                alarmList.toMutableList(),
                { choice ->
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                    } else {
                        saveAlarmVoice(choice)
                    }
                },
                { _, _ ->
                },
                    { _ , _ ->
                }
            )
            // changedPosition is the whistleselect value from the content, handed to the adapter
            // as alarmlink.
            alarmVoiceAdapter!!.alarmlink = changedPosition
            binding.rvList.layoutManager = LinearLayoutManager(mContext)
            val decoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            // If the divider drawable cannot be resolved, the decoration keeps its default
            // drawable.
            ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)?.let {
                decoration.setDrawable(
                    it
                )
            }
            binding.rvList.addItemDecoration(decoration)
            binding.rvList.adapter = alarmVoiceAdapter
        } else {
            alarmVoiceAdapter?.setData(changedPosition, alarmList.toMutableList())
        }
    }

    /**
     * The choice is written into the shared content object before it is sent. The local copy
     * therefore already holds the new selection, whatever the outcome of setAlarmEventHandler.
     */
    private fun saveAlarmVoice(
        choice: Int
    ) {
        alarmEventhandlerContentCurrent?.whistleselect = choice
        if (alarmEventhandlerContentCurrent != null) {
            viewModel.setAlarmEventHandler(
                channelNo, alarmType, alarmEventhandlerContentCurrent!!
            )
        }
    }

    /**
     * also returns the view model itself, which is the value of this override.
     */
    override fun startObserve() = viewModel.also { vmInstance ->
        vmInstance.apply{
            alarmEventhandlerContent.observe(this@DeviceAlarmSirenSettingsControlActivity) {
                    eventHandlert ->
                alarmEventhandlerContentCurrent = eventHandlert
                // The list is rebuilt only when the content is non-null, whistleselect and
                // whistlenum are both non-null, and whistlenum is above zero. In any other case
                // the content is still stored above, but the adapter keeps its previous list and
                // selection.
                if(eventHandlert != null && eventHandlert.whistleselect != null && eventHandlert.whistlenum != null && eventHandlert.whistlenum > 0) {
                    var index = 0
                    val alarmList = ArrayList<QvDeviceAlarmVoiceInfo.File>()
                    // whistlenum sets how many entries are built, and index counts up with i from
                    // 1. For example, whistlenum 3 gives three files named from whistle1, whistle2
                    // and whistle3, in that order.
                    for (i in 1..eventHandlert.whistlenum!!) {
                        index ++
                        val file = QvDeviceAlarmVoiceInfo.File()
                        // Each index reads the whistle field with the same number, so the position
                        // in the list matches the field number minus one. An index above 50
                        // matches no branch, and that file is added with its name left unset.
                        when (index) {
                            1 -> {
                                file.name = eventHandlert.whistle1
                            }
                            2 -> {
                                file.name = eventHandlert.whistle2
                            }
                            3 -> {
                                file.name = eventHandlert.whistle3
                            }
                            4 -> {
                                file.name = eventHandlert.whistle4
                            }
                            5 -> {
                                file.name = eventHandlert.whistle5
                            }
                            6 -> {
                                file.name = eventHandlert.whistle6
                            }
                            7 -> {
                                file.name = eventHandlert.whistle7
                            }
                            8 -> {
                                file.name = eventHandlert.whistle8
                            }
                            9 -> {
                                file.name = eventHandlert.whistle9
                            }
                            10 -> {
                                file.name = eventHandlert.whistle10
                            }
                            11 -> {
                                file.name = eventHandlert.whistle11
                            }
                            12 -> {
                                file.name = eventHandlert.whistle12
                            }
                            13 -> {
                                file.name = eventHandlert.whistle13
                            }
                            14 -> {
                                file.name = eventHandlert.whistle14
                            }
                            15 -> {
                                file.name = eventHandlert.whistle15
                            }
                            16 -> {
                                file.name = eventHandlert.whistle16
                            }
                            17 -> {
                                file.name = eventHandlert.whistle17
                            }
                            18 -> {
                                file.name = eventHandlert.whistle18
                            }
                            19 -> {
                                file.name = eventHandlert.whistle19
                            }
                            20 -> {
                                file.name = eventHandlert.whistle20
                            }
                            21 -> {
                                file.name = eventHandlert.whistle21
                            }
                            22 -> {
                                file.name = eventHandlert.whistle22
                            }
                            23 -> {
                                file.name = eventHandlert.whistle23
                            }
                            24 -> {
                                file.name = eventHandlert.whistle24
                            }
                            25 -> {
                                file.name = eventHandlert.whistle25
                            }
                            26 -> {
                                file.name = eventHandlert.whistle26
                            }
                            27 -> {
                                file.name = eventHandlert.whistle27
                            }
                            28 -> {
                                file.name = eventHandlert.whistle28
                            }
                            29 -> {
                                file.name = eventHandlert.whistle29
                            }
                            30 -> {
                                file.name = eventHandlert.whistle30
                            }
                            31 -> {
                                file.name = eventHandlert.whistle31
                            }
                            32 -> {
                                file.name = eventHandlert.whistle32
                            }
                            33 -> {
                                file.name = eventHandlert.whistle33
                            }
                            34 -> {
                                file.name = eventHandlert.whistle34
                            }
                            35 -> {
                                file.name = eventHandlert.whistle35
                            }
                            36 -> {
                                file.name = eventHandlert.whistle36
                            }
                            37 -> {
                                file.name = eventHandlert.whistle37
                            }
                            38 -> {
                                file.name = eventHandlert.whistle38
                            }
                            39 -> {
                                file.name = eventHandlert.whistle39
                            }
                            40 -> {
                                file.name = eventHandlert.whistle40
                            }
                            41 -> {
                                file.name = eventHandlert.whistle41
                            }
                            42 -> {
                                file.name = eventHandlert.whistle42
                            }
                            43 -> {
                                file.name = eventHandlert.whistle43
                            }
                            44 -> {
                                file.name = eventHandlert.whistle44
                            }
                            45 -> {
                                file.name = eventHandlert.whistle45
                            }
                            46 -> {
                                file.name = eventHandlert.whistle46
                            }
                            47 -> {
                                file.name = eventHandlert.whistle47
                            }
                            48 -> {
                                file.name = eventHandlert.whistle48
                            }
                            49 -> {
                                file.name = eventHandlert.whistle49
                            }
                            50 -> {
                                file.name = eventHandlert.whistle50
                            }
                        }
                        alarmList.add(file)
                    }
                    // whistleselect becomes the adapter's changedPosition and is passed as
                    // received, with no adjustment to the list's zero-based positions.
                    initAdapter(eventHandlert.whistleselect,alarmList)
                }
            }
            // Any emitted value finishes the activity, whatever that value is.
            finishActivityState.observe(this@DeviceAlarmSirenSettingsControlActivity) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return while offline has an effect: it sets the view model's load
        // result to -997. No reload is made when the network is available.
        if (resultCode == RESULT_OK) {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                viewModel.setLoadRet(-997)
            }
        }
    }

    /**
     * Gives the base class the same Koin-created instance that the observers and saves use.
     */
    override fun getBaseViewModel() = viewModel

}
