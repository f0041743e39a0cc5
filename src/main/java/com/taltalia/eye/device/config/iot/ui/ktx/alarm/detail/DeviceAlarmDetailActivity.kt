/*
 * Shows one alarm type's settings for a device channel and sends each user change to
 * DeviceAlarmDetailViewModel. Every onResume, and every tab switch, asks the view model for fresh
 * info for channelId. The infoState observer then redraws every row from that snapshot, showing
 * only the rows whose data is present while the alarm is enabled. Row taps and slider moves check
 * the network first and then call a view model setter. Schedule entries are edited in a bottom
 * time-picker dialog that writes back through setSchedule, and a true customSchedule value opens
 * the schedule list screen with the current config.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.common.base.singleClick
import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmDetailBinding
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list.DeviceAlarmScheduleListActivity
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.config.model.entity.getIntervalInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.helper.AlarmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.widget.MyBottomDialog
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class DeviceAlarmDetailActivity : BaseDeviceVMActivity<DciActivityDeviceAlarmDetailBinding>() {
    /**
     * Channel used for fetches and for region setting. It starts at 1, initView replaces it with
     * the first sub-channel id on multi-IoT devices, and the tabs set it to 1 or 2.
     */
    private var channelId = 1
    private val viewModel by viewModel<DeviceAlarmDetailViewModel>()
    /**
     * Level list from the last record update. The record-time slider callback uses it to turn a
     * slider position back into a level id.
     */
    private var levelList: List<AlarmConfigInfo.Level>? = null
    /**
     * Working times for the open picker dialog: showTimePickView fills them from the schedule
     * strings, the picker listeners overwrite them, and Confirm reads them.
     */
    var startHour: Int = 0
    var startMinute: Int = 0
    var endHour: Int = 0
    var endMinute: Int = 0
    /**
     * Per-entry schedule adapter, rebuilt only when the observed schedule list is a different
     * object.
     */
    private var scheduleAdapter: DeviceAlarmDetailAdapter? = null
    /**
     * Identity of the schedule list that scheduleAdapter was built from, compared with === so an
     * equal but new list still gets a new adapter.
     */
    private var scheduleSource: Any? = null
    /**
     * Adapter used when the info carries a schedule mode. It is built once and then only switched;
     * it shares rvDateList with scheduleAdapter, so whichever was attached last is shown.
     */
    private var scheduleModeAdapter: DeviceAlarmDetailScheduleAdapter?= null
    companion object {
        /**
         * Intent extra key for the alarm type; initView falls back to 2 when it is absent.
         */
        const val TYPE = "intent_type"
    }

    override fun getViewBinding(): DciActivityDeviceAlarmDetailBinding {
        return DciActivityDeviceAlarmDetailBinding.inflate(layoutInflater)
    }

    /**
     * Lets the base activity use the same Koin-provided view model instance.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    /**
     * Registers both observers and returns the view model from apply. The lint suppression covers
     * the whole-list notifyDataSetChanged used when the same schedule list comes back.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun startObserve() = viewModel.apply {
        infoState.observe(this@DeviceAlarmDetailActivity) {
            binding.apply {
                // The main switch mirrors enable, and almost every row below is hidden while
                // enable is false.
                movEnable.switchStatus = it.enable

                // The region-setting entry needs both a region object and an enabled alarm.
                if (it.region != null && it.enable) {
                    ovRegionSetting.visibility = View.VISIBLE
                } else {
                    ovRegionSetting.visibility = View.GONE
                }

                val track = it.linkage.track
                if (it.enable && track != null) {
                    movTrack.visibility = View.VISIBLE
                    movTrack.switchStatus = track
                } else {
                    movTrack.visibility = View.GONE
                }
                // The track row's labels depend on the alarm type, and they are rewritten on every
                // update, replacing the sub-label set in initView.
                if (viewModel.isHumanMonitor()) {
                    movTrack.subName = ""
                    movTrack.name = getString(R.string.K9162_HumanTracking)
                } else {
                    movTrack.subName = getString(R.string.key_mobile_track_hint)
                    movTrack.name = getString(R.string.key_mobile_tracking)
                }


                // Track-only info hides every other row and returns early, so sensitivity,
                // schedule, record, interval and filter handling below never run for it; region
                // and track rows were already handled above.
                if (it.onlyTrack == true) {
                    movEnable.visibility = View.GONE
                    movPeds.visibility = View.GONE
                    movVehc.visibility = View.GONE
                    movPet.visibility = View.GONE
                    movZone.visibility = View.GONE
                    cvSensitivity.visibility = View.GONE
                    cvDate.visibility = View.GONE
                    cvRecordTime.visibility = View.GONE
                    movInterval.visibility = View.GONE
                    svMain.visibility = View.VISIBLE
                    return@observe
                }

                // The zone row is always hidden here, and its click handler in initView does
                // nothing.
                movZone.visibility = View.GONE

                val sensitivity = it.sensitivity
                // At least two steps are needed for a low/high slider. The labels are "low", then
                // maxSensitivity - 2 blanks, then "high": with maxSensitivity 5 the loop 0..2 adds
                // three blanks, giving five positions; with 2 the range 0..-1 is empty, giving
                // two.
                if (it.enable && sensitivity != null && it.maxSensitivity>=2) {
                    cvSensitivity.visibility = View.VISIBLE
                    // Labels are built only on the first update, so a later change of
                    // maxSensitivity does not change the number of positions.
                    if (!ssSensitivity.isInit) {
                        ssSensitivity.initData(ArrayList<String>().apply {
                            add(getString(R.string.key_low))
                            for (i in 0..it.maxSensitivity-2-1)
                                add("")
                            add(getString(R.string.key_high))
                        })
                    }
                    // Sensitivity is 1-based and the slider is 0-based: sensitivity 3 shows as
                    // progress 2.
                    ssSensitivity.progress = sensitivity - 1
                } else {
                    cvSensitivity.visibility = View.GONE
                }

                if (it.enable) {
                    cvDate.visibility = View.VISIBLE
                    val schedule = it.schedule
                    // A scheduleMode of -1 means mode-based scheduling is not in use, and the
                    // per-entry schedule list is shown instead.
                    if(it.scheduleMode!=-1){
                        val mScheduleModeAdapter = scheduleModeAdapter
                            ?: DeviceAlarmDetailScheduleAdapter(it.scheduleMode){
                                mode->
                                if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                                    showMessage(R.string.key_network_unavailable)
                                } else {
                                    viewModel.setScheduleMode(mode)
                                }
                            }.apply modeAdapter@{
                                scheduleModeAdapter = this
                                binding.rvDateList.apply {
                                    adapter = this@modeAdapter
                                    layoutManager = LinearLayoutManager(mContext)
                                }
                        }
                        // Runs on every update so the mode list follows the device's current mode,
                        // including after a failed or pending change.
                        mScheduleModeAdapter.switchMode(it.scheduleMode)
                    }else if (schedule != null) {
                        // A newer schedule list gets a new adapter. The same list is only
                        // redrawn by the existing adapter.
                        val currentScheduleAdapter = scheduleAdapter
                        if (currentScheduleAdapter != null && scheduleSource === schedule) {
                            currentScheduleAdapter.notifyDataSetChanged()
                        } else {
                            scheduleSource = schedule
                            scheduleAdapter = DeviceAlarmDetailAdapter(schedule) {
                                    // The picker gets the result of copy() rather than the
                                    // adapter's entry.
                                    it1 -> showTimePickView(it1.copy())
                            }.apply listAdapter@{
                                scheduleAdapter = this
                                binding.rvDateList.apply {
                                    adapter = this@listAdapter
                                    layoutManager = LinearLayoutManager(mContext)
                                }
                            }
                        }
                    }
                } else {
                    cvDate.visibility = View.GONE
                }

                val record = it.record
                if (it.enable && record != null) {
                    cvRecordTime.visibility = View.VISIBLE
                    // The icon reflects record.enable; tapping it calls recordEnableSwitch (set up
                    // in initView).
                    ivRecordTime.setImageResource(
                        if(record.enable  ) R.drawable.alarmmangement_btn_on else R.drawable.alarmmangement_btn_off)

                    // With no levels the slider is hidden but the record on/off row stays.
                    if (record.levelList.isNotEmpty()) {
                        ssRecordTime.visibility = View.VISIBLE
                        levelList = record.levelList
                        if (!ssRecordTime.isInit) {
                            // Each label is the level value with an "S" suffix, e.g. value 10
                            // becomes "10S".
                            val levelValues = ArrayList<String>().apply {
                                record.levelList.forEach {
                                    add("${it.value}S")
                                }
                            }
                            ssRecordTime.initData(levelValues)
                        }
                        levelList?.run {
                            try {
                                // The slider position is the index of the level whose id equals
                                // recordLatch; find yields null when none matches, and indexOf
                                // then gives -1.
                                val progress = indexOf(find { levelItem -> levelItem.id == record.recordLatch })
                                ssRecordTime.progress = progress
                            } catch (e: Exception) {
                                logE(e)
                            }
                        }
                    } else {
                        ssRecordTime.visibility = View.GONE
                    }
                } else {
                    cvRecordTime.visibility = View.GONE
                }

                val interval = it.interval
                if (it.enable && interval != null) {
                    movInterval.visibility = View.VISIBLE
                    // Only the current value's text is shown here; the choices come from
                    // interval.range when the row is tapped.
                    movInterval.nameEnd = getIntervalInfo(interval.value, mContext)
                } else {
                    movInterval.visibility = View.GONE
                }

                // Each smart-filter row (people, vehicle, pet) appears only when the alarm is
                // enabled and that flag is present in smartFilter.
                val peds = it.smartFilter?.peds
                if (it.enable && peds != null) {
                    movPeds.visibility = View.VISIBLE
                    movPeds.switchStatus = peds
                } else {
                    movPeds.visibility = View.GONE
                }

                val vehc = it.smartFilter?.vehc
                if (it.enable && vehc != null) {
                    movVehc.visibility = View.VISIBLE
                    movVehc.switchStatus = vehc
                } else {
                    movVehc.visibility = View.GONE
                }

                val pet = it.smartFilter?.pet
                if (it.enable && pet != null) {
                    movPet.visibility = View.VISIBLE
                    movPet.switchStatus = pet
                } else {
                    movPet.visibility = View.GONE
                }

                // Made visible at the end of both update paths, after the rows have been set up.
                svMain.visibility = View.VISIBLE
            }
        }

        // One-shot navigation signal: the config is placed in the shared DeviceConfigIotVariate
        // holder for the next screen, and the value is reset to false afterwards so that a
        // LiveData replay to a new observer does not open the screen again.
        customSchedule.observe(this@DeviceAlarmDetailActivity) {
            if (it == true) {
                DeviceConfigIotVariate.alarmConfigInfo = viewModel.infoState.value
                val intent = Intent(this@DeviceAlarmDetailActivity, DeviceAlarmScheduleListActivity::class.java)
                initIntent(intent)
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    LogUtil.printStackTrace(e)
                    // A failure to start the screen is logged and shown as a short toast of the
                    // exception text.
                    QvToastUtil.showS(e.toString())
                }
                customSchedule.postValue(false)
            }
        }
    }

   /**
    * Reads the alarm type, picks the starting channel, and wires every control to the view model;
    * data loading itself starts in onResume.
    */
   override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra(TYPE, 2)
        viewModel.type = type
        val device = DeviceManager.getDevice(uid)
        // Multi-IoT devices start on their first sub-channel. Tabs appear only for type 2 with
        // more than one sub-channel.
        if (device.isMultiIotForCategory) {
            channelId = (device.subChannelList[0] as SubChannel).id
            binding.tlMain.visibility = if (device.subChannelList.size > 1 && type == 2) View.VISIBLE else View.GONE
        }
        val alarmEventName = AlarmHelper.getInstance().getAlarmEventName(mContext, type)
        setTitlebar(alarmEventName)
        binding.apply {
            movEnable.name = alarmEventName
            if (viewModel.isHumanMonitor()) {
                movTrack.subName = getString(R.string.key_mobile_track_human_hint)
            } else {
                movTrack.subName = getString(R.string.key_mobile_track_hint)
            }
            // Each network-backed toggle first checks connectivity and shows a message instead of
            // calling the view model when offline.
            movEnable.singleClick {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@singleClick
                }
                viewModel.enableSwitch()
            }
            movTrack.singleClick {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@singleClick
                }
                viewModel.trackEnableSwitch()
            }
            movZone.singleClick {  }
            // The slider reports its position and result together; both go to setSensitivity when
            // connected.
            ssSensitivity.setResponseOnTouch { progress, result ->
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                } else {
                    viewModel.setSensitivity(progress, result)
                }
            }
            ivRecordTime.singleClick {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@singleClick
                }
                viewModel.recordEnableSwitch()
            }
            // The level id at position progress - 1 of levelList is sent, not its seconds value;
            // nothing is sent before the first record update fills levelList.
            ssRecordTime.setResponseOnTouch { progress, result ->
                levelList?.apply {
                    viewModel.setRecordTime(get(progress - 1).id, result)
                }
            }
            // Expanding or collapsing the schedule list is local only: it swaps the list's
            // visibility and the arrow icon.
            clDate.setOnClickListener {
                if (rvDateList.visibility == View.VISIBLE) {
                    rvDateList.visibility = View.GONE
                    ivDateArrow.setImageResource(R.drawable.icon_arrowlistright)
                } else {
                    rvDateList.visibility = View.VISIBLE
                    ivDateArrow.setImageResource(R.drawable.icon_arrowlistdown)
                }
            }
            // Offers every value in interval.range as text, preselecting the index of the current
            // value (-1 when the value is not in range), and sends the chosen range value back.
            movInterval.setOnClickListener {
                viewModel.infoState.value?.run {
                    interval?.let {
                        MyBottomDialog(this@DeviceAlarmDetailActivity)
                            .apply {
                                setData(
                                    it.range.map { data ->
                                        getIntervalInfo(data, mContext)
                                    }.toTypedArray(), it.range.indexOf(it.value)
                                )
                                setTitleInfo(getString(R.string.key_alarm_interval))
                                setListener { position ->
                                    viewModel.setIntervalValue(it.range[position])
                                }
                                show()
                            }
                    }
                }
            }
            movPeds.singleClick {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@singleClick
                }
                viewModel.pedsEnableSwitch()
            }
            movVehc.singleClick {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable)
                    return@singleClick
                }
                viewModel.vehcEnableSwitch()
            }
            movPet.singleClick {
                viewModel.petEnableSwitch()
            }
            // Opens region setting through an ARouter path, passing uid, the current channel as a
            // string, and a fixed device type; nothing happens when the device lookup returns
            // null.
            ovRegionSetting.setOnClickListener {
                DeviceManager.getDevice(uid) ?: return@setOnClickListener
                ARouter.getInstance()
                    .build("/deviceConfig/AlarmRegionSetting")
                    .withString("intent_device_uid", uid)
                    .withString("push_channel_id", channelId.toString())
                    .withString("intent_device_type", "IOT_IPC")
                    .navigation(mContext)
            }
            // Tab 0 selects channel 1 and tab 1 selects channel 2, updating both channelId and the
            // view model's channelNo before fetching. When offline, load result -997 is set
            // instead of fetching.
            tlMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    when(tab.position) {
                        0 -> {
                            channelId = 1
                            viewModel.channelNo = 1
                            if (!QvNetUtil.isNetworkConnected(mContext)) {
                                viewModel.setLoadRet(-997)
                                return@onTabSelected
                            }
                            viewModel.getNewInfo(channelId)
                        }
                        1 -> {
                            channelId = 2
                            viewModel.channelNo = 2
                            if (!QvNetUtil.isNetworkConnected(mContext)) {
                                viewModel.setLoadRet(-997)
                                return@onTabSelected
                            }
                            viewModel.getNewInfo(channelId)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    override fun initData() {}

    /**
     * Forces portrait and reloads on every resume, so returning from the schedule list or region
     * screens shows current data. Offline, load result -997 is set instead.
     */
    override fun onResume() {
        super.onResume()
        if (!ScreenUtils.isPortrait(this)) ScreenUtils.setPortrait(this)
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.getNewInfo(channelId)
    }

    /**
     * Opens a bottom, full-width dialog with start and end 24-hour pickers for one schedule entry.
     * The start and end strings must have at least two colon-separated numeric fields (e.g.
     * "08:30:00" gives 8 and 30), otherwise toInt throws.
     */
    private fun showTimePickView(schedule: AlarmConfigInfo.Schedule) {
        val viewBinding = DialogVideoProgramBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this, R.style.MyDialog).apply {
            setContentView(viewBinding.root)
        }
        schedule.start.split(":".toRegex()).toTypedArray().run {
            startHour = get(0).toInt()
            startMinute = get(1).toInt()
        }
        schedule.end.split(":".toRegex()).toTypedArray().run {
            endHour = get(0).toInt()
            endMinute = get(1).toInt()
        }

        viewBinding.tpStart.apply {
            hour = startHour
            minute = startMinute
            setIs24HourView(true)
            setOnTimeChangedListener { _, hour, minute ->
                startHour = hour
                startMinute = minute
            }
        }
        viewBinding.tpEnd.apply {
            hour = endHour
            minute = endMinute
            setIs24HourView(true)
            setOnTimeChangedListener { _, hour, minute ->
                endHour = hour
                endMinute = minute
            }
        }

        val dialogWord = dialog
        viewBinding.tvClear.singleClick {
            // Clear turns the entry off and sends it with its times unchanged; no network check is
            // made here.
            schedule.enable = false
            viewModel.setSchedule(schedule)
            dialogWord.dismiss()
        }
        viewBinding.tvConfirm.singleClick {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@singleClick
            }
            // The end must not be earlier than the start, so an overnight range such as 22:00 to
            // 06:00 is rejected; equal times are accepted.
            if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) {
                showMessage(R.string.key_video_schedule_time_tip)
            } else {
                schedule.enable = true

                // Times are sent as zero-padded HH:mm:ss with ASCII digits from Locale.ENGLISH,
                // e.g. 7 and 5 give "07:05:00".
                var start = String.format(Locale.ENGLISH, "%02d",startHour)+ ":" +
                        String.format(Locale.ENGLISH, "%02d", startMinute) + ":00"
                // 结束时间 23:59:00 写为 23:59:59
                var end = String.format(Locale.ENGLISH, "%02d",endHour)+ ":" +
                        String.format(Locale.ENGLISH, "%02d", endMinute) + ":00"
                // Only an end picked as exactly 23:59 gets this change; a start time is never
                // adjusted.
                if (end == "23:59:00")
                    end = "23:59:59"

                schedule.start = start
                schedule.end = end
                viewModel.setSchedule(schedule)
                dialogWord.dismiss()
            }
        }

        // Pins the dialog to the bottom and sets its width to the display width read from the
        // window's display size.
        dialog.window?.let {
            it.setGravity(Gravity.BOTTOM)
            val point = Point()
            it.windowManager.defaultDisplay.getSize(point)
            val params = it.attributes
            params.width = point.x
            it.attributes = params
        }
        dialog.show()
    }
}
