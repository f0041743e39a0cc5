/*
 * Alarm-settings screen that lists the alarm event types a device supports and opens a
 * configuration screen for the tapped one. initData reads the channel count and either reports
 * offline code -997 to the view model or asks it for the event list. The observer in startObserve
 * renames the first event and hands the list to showAlarmEventListView. That method filters the
 * list, may append an alarm-output entry, then creates or refreshes the adapter. Every screen
 * launched from here gets the device uid and channel count as extras.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmOut.DeviceAlarmOutVActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigVActivity :
    BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>(),
    DeviceAlarmConfigVContract.View {
    private var mAdapter: DeviceAlarmEventAdapter? = null
    private val viewModel by viewModel<DeviceAlarmConfigVViewModel>()

    /**
     * Starts at 1, is replaced from the intent in initData and is forwarded unchanged to every
     * screen opened from the list.
     */
    private var deviceChannelSize = 1

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding {
        return DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    private fun initAlarmEventAdapter(list: List<AlarmEvent>?) {
        // Routing compares event names with localized strings, so each entry must carry exactly
        // the string that is checked here. The alarm-output entry built in showAlarmEventListView
        // uses the same resource for that reason.
        mAdapter = DeviceAlarmEventAdapter(list) { item, _ ->
            if (item.eventName == getString(R.string.K8973_AlarmOutput)) {
                val intent = Intent(this, DeviceAlarmOutVActivity::class.java)
                intent.putExtra("intent_device_uid", uid)
                intent.putExtra("device_channel_list", deviceChannelSize)
                startActivity(intent)
            } else if (item.eventName == getString(R.string.taltalia_key_areaIntrusion)) {
                val intent = Intent(this, DeviceAlarmAreaIntrusionActivity::class.java)
                intent.putExtra("intent_device_uid", uid)
                intent.putExtra("device_channel_list", deviceChannelSize)
                startActivity(intent)
            } else {
                val intent = Intent(this, DeviceAlarmConfigDetailVActivity::class.java)
                intent.putExtra("intent_device_uid", uid)
                intent.putExtra("device_channel_list", deviceChannelSize)
                // Maps the event name to the index the detail screen expects: motion detection 0,
                // video loss 1, video blind 2, alarm input 3. Any other name also falls back to 0.
                intent.putExtra(
                    "intent_position_type", when {
                        item.eventName == getString(R.string.key_motion_detection) -> {
                            0
                        }
                        item.eventName == getString(R.string.taltalia_key_videoloss) -> {
                            1
                        }
                        item.eventName == getString(R.string.taltalia_key_videoblind) -> {
                            2
                        }
                        item.eventName == getString(R.string.taltalia_key_AlarmInput) -> {
                            3
                        }
                        else -> {
                            0
                        }
                    }
                )
                startActivity(intent)
            }
        }
        with(binding.rvList) {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    override fun initData() {
        // If the caller passed no channel count, 1 is used.
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // Returning here means the event list is never requested while offline. The view model
            // gets only the load result code.
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.queryDeviceSupportAlarmEventList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_settings))
    }

    override fun showAlarmEventListView(eventList: List<AlarmEvent>?) {
        val device = DeviceManager.getDevice(uid)

        val alarmEventList = eventList?.toMutableList()
        // For a fish device whose first sub channel has fisheye disabled, only alarm-input events
        // remain. For example, motion, video loss and alarm input become just alarm input.
        if (device.isFishDevice && !(device.subChannelList[0]).isFishEyeEnable && alarmEventList != null) {
            alarmEventList.removeIf { eventList -> eventList.eventName!=getString(
                R.string.taltalia_key_AlarmInput) }
        }
        //判断是否支持新报警输出 支持则显示报警输出配置 不支持不显示
        val alarmEvent = AlarmEvent(4, getString(R.string.K8973_AlarmOutput))
        if (device.deviceAbility.isSupportNewAlarmOut) {

            //UVR 不显示
            if (!device.deviceType.toUpperCase().contains("UVR")) {
                // The output entry is added after filtering, so it appears even on filtered fish
                // devices. When the incoming list is null, nothing is added.
                alarmEventList?.add(alarmEvent)
            }
        }

        // The first delivery builds the adapter and attaches it to the RecyclerView. Later
        // deliveries only swap the data, which keeps the existing click routing.
        if (mAdapter == null) {
            initAlarmEventAdapter(alarmEventList)
        } else {
            mAdapter?.setData(alarmEventList)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            // The first event is always renamed to the motion-detection string before display, so
            // tapping it opens the detail screen with index 0. An empty list is shown as it is.
            alarmEventListState.observe(this@DeviceAlarmConfigVActivity) { ite->
                ite.firstOrNull()?.eventName = getString(R.string.key_motion_detection)
                showAlarmEventListView(ite)
            }
            // Any emission on this state closes the screen.
            finishActivityState.observe(this@DeviceAlarmConfigVActivity) {
                finish()
            }
        }
    }
}
