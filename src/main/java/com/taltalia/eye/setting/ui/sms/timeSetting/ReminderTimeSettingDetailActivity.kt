/*
 * Edits one SMS alarm reminder rule for a device channel: a start and end time, the week days it
 * repeats on, and which alarm event types trigger it. initData reads the intent extras and either
 * builds a default rule or parses an existing one from JSON, then fills the week-day and
 * alarm-type selections from it. Tapping a time opens a bottom popup with a 24-hour picker whose
 * values pass through mHour and minute, and confirming keeps the start time before the end time.
 * The next button gathers the selections and calls add or update on ReminderTimeViewModel, whose
 * resSuccess observer then closes the screen.
 */
package com.taltalia.eye.setting.ui.sms.timeSetting

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.ItemTimeLineViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityReminderTimeEditBinding
import com.taltalia.eye.setting.ui.sms.adapter.WeekDayAdapter
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvQueryDeviceSMSAlarmTimeInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderTimeSettingDetailActivity : BaseDeviceVMActivity<SettingActivityReminderTimeEditBinding>() {

    override fun getViewBinding(): SettingActivityReminderTimeEditBinding =
        SettingActivityReminderTimeEditBinding.inflate(layoutInflater)

    private val viewModel: ReminderTimeViewModel by viewModel()
    private lateinit var qvQueryDeviceSMSAlarmTimeInfo: QvQueryDeviceSMSAlarmTimeInfo

    /**
     * Keys are day numbers and values are their selected state. The insertion order set in
     * initData is the order the adapter shows. It must be assigned before weekAdapter is first
     * read, because the lazy block captures this map.
     */
    private lateinit var weekDayMap: LinkedHashMap<Int, Boolean>
    private val weekAdapter: WeekDayAdapter by lazy {
        WeekDayAdapter(weekDayMap)
    }

    /**
     * mHour and minute are shared by the two time click handlers, the picker listener and the
     * confirm button, and hold the time being edited.
     */
    private var mHour = 0
    private var minute = 0
    private lateinit var alarmPushDeviceId: String
    private var mChannelNo = 0
    private lateinit var popupWindow: BaseBottomPopupWindow
    /**
     * Tells the confirm button which text view to write and which comparison to apply.
     */
    private var isStartTimerEdit = false
    /**
     * True only when an existing rule was parsed. It selects updateSMSAlarmTime, which needs the
     * rule's id, over addSMSAlarmTime.
     */
    private var isUpdateRequest = false
    private var timeLinBinding: ItemTimeLineViewBinding? = null
    private lateinit var alarmTypeMap: MutableMap<Int, Boolean>
    /**
     * Stays null until showAlarmData runs. While it is null, the next button returns without
     * sending any request.
     */
    private var alarmTypeList: MutableList<Pair<Int, Boolean>>? = null
    private var reminderTimeSetting = false
    private var isSelectAll = false

    /**
     * Every resSuccess emission, whether from add, update or delete, sets RESULT_OK and finishes
     * the activity.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel {
        viewModel.resSuccess.observe(this) {
            setResult(Activity.RESULT_OK) // 设置返回操作
            finish()
        }
        return viewModel
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun initData() {
        // Returning here leaves weekDayMap unassigned. The retry button checks for that to decide
        // whether to rerun initData.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
        // All days start unselected. The Persian-calendar order begins with key 6 and the other
        // order begins with key 7.
        weekDayMap = if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            linkedMapOf(6 to false, 7 to false, 1 to false, 2 to false, 3 to false, 4 to false, 5 to false)
        } else {
            linkedMapOf(7 to false, 1 to false, 2 to false, 3 to false, 4 to false, 5 to false, 6 to false)
        }
        uid = intent.getStringExtra("intent_device_uid") ?: ""
        alarmPushDeviceId = intent.getStringExtra("intent_sms_push_device_id") ?: ""
        mChannelNo = intent.getIntExtra("intent_device_channel_num", 0)
        reminderTimeSetting = intent.getBooleanExtra("intent_sms_reminder_time_setting", false)
        setTitlebar(
            intent.getStringExtra("channelMsg")
                ?: getString(R.string.key_alarm_sms_reminder_time_setting)
        )
        mTitleBar.centerTextView.ellipsize = TextUtils.TruncateAt.MIDDLE
        // The literal string "null" marks a new rule. In that case the delete icon is hidden and
        // the defaults are 00:00 to 23:59 on days 1 to 7.
        val isJsonNull = "null" == intent.getStringExtra("intent_tojson_type")
        if (isJsonNull) {
            binding.ivDelete.visibility = View.GONE
            // showAlarmData later appends each event type to this list. In the update branch the
            // list stays null, so those appends are skipped.
            qvQueryDeviceAlarmType = mutableListOf()
            isUpdateRequest = false
            qvQueryDeviceSMSAlarmTimeInfo = QvQueryDeviceSMSAlarmTimeInfo(
                alarmPushDeviceId,
                qvQueryDeviceAlarmType,
                "00:00",
                "23:59",
                listOf(1, 2, 3, 4, 5, 6, 7),
                1
            )
        } else {
            binding.ivDelete.visibility = View.VISIBLE
            qvQueryDeviceSMSAlarmTimeInfo = QvGsonUtil.getInstance().fromJson(
                intent.getStringExtra("intent_tojson_type"),
                QvQueryDeviceSMSAlarmTimeInfo::class.java
            )
            isUpdateRequest = true
        }
        binding.tvStartTimeEdit.text = qvQueryDeviceSMSAlarmTimeInfo.startTime
        binding.tvEndTimeEdit.text = qvQueryDeviceSMSAlarmTimeInfo.endTime
        // initAlarmData reads the rule's alarmType, and initAdapter reads its weekCycle. Both run
        // only after qvQueryDeviceSMSAlarmTimeInfo is set above.
        initAlarmData()
        initAdapter()
    }

    private var qvQueryDeviceAlarmType: MutableList<Int>? = null

    override fun initView(savedInstanceState: Bundle?) {
        mTitleBar.rightImageButton.visibility = View.GONE
        initListener()
    }

    private fun initAdapter(){
        // A null cycle becomes [0], and a cycle of exactly [0] selects all seven days. Other
        // cycles select only the listed keys: for example, [1, 3] marks keys 1 and 3.
        if(qvQueryDeviceSMSAlarmTimeInfo.weekCycle == null){
            qvQueryDeviceSMSAlarmTimeInfo.weekCycle = listOf(0)
        }
        qvQueryDeviceSMSAlarmTimeInfo.weekCycle?.let { weekCycle ->
            if (weekCycle.size == 1 && weekCycle[0] == 0) {
                for (i in 1..7) {
                    weekDayMap[i] = true
                }
            } else {
                weekCycle.forEach { weekDayMap[it] = true }
            }
        }
        binding.rvRepeatView.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        binding.rvRepeatView.adapter = weekAdapter
    }

    @SuppressLint("CheckResult")
    private fun initAlarmData() {
        // Event lists are keyed as "uid_channel". If there is no entry, alarmTypeList stays null
        // and saving does nothing.
        if (DeviceManager.getInstance().alarmEventMap.isNotEmpty()) {
            DeviceManager.getInstance().alarmEventMap["${uid}_$mChannelNo"]?.let { showAlarmData(it) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.apply {
            tvStartTimeEdit.setOnClickListener {
                // The text is in "HH:mm" form. Its two parts seed the picker: "08:30" gives mHour
                // 8 and minute 30.
                mHour = tvStartTimeEdit.text.toString().split(":")[0].toInt()
                minute = tvStartTimeEdit.text.toString().split(":")[1].toInt()
                isStartTimerEdit = true
                showPopView()
            }
            tvEndTimeEdit.setOnClickListener {
                mHour = tvEndTimeEdit.text.toString().split(":")[0].toInt()
                minute = tvEndTimeEdit.text.toString().split(":")[1].toInt()
                isStartTimerEdit = false
                showPopView()
            }
            btNext.setOnClickListener {
                val repeatList = ArrayList<Int>()
                val triggerList = ArrayList<Int>()
                weekDayMap.forEach { (key, u) ->
                    if (u) {
                        repeatList.add(key)
                    }
                }
                // Selecting all seven days is sent as [0], the same form initAdapter reads back as
                // "every day".
                if (repeatList.size == 7) {
                    repeatList.clear()
                    repeatList.add(0)
                }
                if (alarmTypeList == null) return@setOnClickListener
                alarmTypeList?.forEach {
                    if (it.second) {
                        triggerList.add(it.first)
                    }
                }
                // An update keeps the rule's existing timeEnable. An add sends channel 0 when the
                // reminder-time-setting extra is true, and mChannelNo otherwise.
                if (isUpdateRequest) {
                    viewModel.updateSMSAlarmTime(
                        qvQueryDeviceSMSAlarmTimeInfo.id!!,
                        binding.tvStartTimeEdit.text.toString(),
                        binding.tvEndTimeEdit.text.toString(),
                        repeatList,
                        triggerList,
                        qvQueryDeviceSMSAlarmTimeInfo.timeEnable
                    )
                } else {
                    viewModel.addSMSAlarmTime(
                        alarmPushDeviceId,
                        uid,
                        if (reminderTimeSetting) 0 else mChannelNo,
                        binding.tvStartTimeEdit.text.toString(),
                        binding.tvEndTimeEdit.text.toString(),
                        repeatList,
                        triggerList
                    )
                }
            }
            ivDelete.setOnClickListener {
                val dialog = MyDialog2(mContext)
                dialog.setMessage(R.string.key_delete_hint)
                dialog.setPositiveClickListener(com.taltalia.core.R.string.key_ok) {
                    // The result is set before the request, but the screen only closes through the
                    // resSuccess observer.
                    setResult(Activity.RESULT_OK) // 设置返回操作
                    viewModel.deleteSMSAlarmTime(qvQueryDeviceSMSAlarmTimeInfo.id!!)
                    dialog.dismiss()
                }
                dialog.setNegativeClickListener(R.string.key_cancel) { dialog.dismiss() }
                dialog.show()
            }
            clNetworkUnavailable.btRetry1.setOnClickListener {
                // If initData stopped at the network check, the whole setup reruns; otherwise only
                // the alarm types are reloaded.
                if (!::weekDayMap.isInitialized) initData() else initAlarmData()
            }
            // Returning false leaves the touch unconsumed, so the click listener above still
            // fires.
            clNetworkUnavailable.btRetry1.setOnTouchListener { _, _ ->
                return@setOnTouchListener false
            }
        }
    }

    /**
     * Resets all alarm-type state on each call. Key 40 starts selected when the device is an HS
     * cloud device or supports alarm input. Each event type is then added unselected, which
     * overrides key 40 if an event has that type. Next, the rule's alarmType either selects
     * everything (exactly [0]) or marks each nonzero entry true. For example, events [1, 2] with
     * alarmType [2] give pairs (1, false) and (2, true).
     */
    private fun showAlarmData(it: List<AlarmEvent>) {
        isSelectAll = false
        alarmTypeMap = mutableMapOf()
        alarmTypeList = mutableListOf()
        val device = DeviceManager.getDeviceMap()[uid]
        if (device != null && (device.isHsCloudDevice || device.deviceAbility.isSupportAlarmIn)) {
            alarmTypeMap[40] = true
        }
        it.indices.forEach { index ->
            qvQueryDeviceAlarmType?.add(it[index].eventType)
            alarmTypeMap[it[index].eventType] = isSelectAll
        }
        qvQueryDeviceSMSAlarmTimeInfo.alarmType?.let { alarmType ->
            if (alarmType.size == 1 && alarmType[0] == 0) {
                isSelectAll = true
            } else {
                alarmType.forEach { alarmType ->
                    val intAlarmType = alarmType.toInt()
                    if (intAlarmType != 0) alarmTypeMap[intAlarmType] = true
                }
            }
        }
        alarmTypeMap.forEach { (key, value) ->
            if (isSelectAll) {
                alarmTypeList?.add(Pair(key, isSelectAll))
            } else {
                alarmTypeList?.add(Pair(key, value))
            }
        }
        binding.flLayout.setVerticalMargin(20f)
        alarmTypeList?.let { typeList -> binding.flLayout.setTextList(typeList as ArrayList<Pair<Int, Boolean>>?) }
        // Once alarm types are shown, the network-unavailable layout is hidden.
        if (binding.clNetworkUnavailable.root.visibility == View.VISIBLE)
            binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    private fun showPopView() {
        // The popup is built only once. On the first show, createTimeView seeds the picker from
        // mHour and minute; later shows reuse that view and only reset the picker.
        if (!::popupWindow.isInitialized) {
            popupWindow = object : BaseBottomPopupWindow(mContext) {
                override fun onCreateContentView(): View = createTimeView()
            }
            popupWindow.show()
        } else {
            timeLinBinding?.timePicker?.hour = mHour
            timeLinBinding?.timePicker?.minute = minute
            popupWindow.show()
        }
    }

    @SuppressLint("SetTextI18n")
    fun createTimeView(): View {
        timeLinBinding = ItemTimeLineViewBinding.inflate(LayoutInflater.from(mContext),null,false)
        timeLinBinding!!.timePicker.setIs24HourView(true)
        timeLinBinding!!.timePicker.hour = mHour
        timeLinBinding!!.timePicker.minute = minute
        // Changes to the picker are kept in the shared fields until confirm reads them.
        timeLinBinding!!.timePicker.setOnTimeChangedListener { _, hourOfDay, minuteOfHour ->
            mHour = hourOfDay
            minute = minuteOfHour
        }
        timeLinBinding!!.tvCancel.setOnClickListener {
            popupWindow.dismiss()
        }
        timeLinBinding!!.tvSure.setOnClickListener {
            // Values are zero-padded so the text stays in "HH:mm" form: 9 and 5 become "09:05".
            val hour: String = if (mHour < 10) "0$mHour" else mHour.toString()
            val min: String = if (minute < 10) "0$minute" else minute.toString()
            // 主要逻辑判断后面的时间不能小于前面的时间
            val df = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Both times parse onto the same base date, so only the time of day is compared.
            val curDate: Date = df.parse(hour + ":" + min)
            // The start time must be strictly earlier than the end time. With an end of 08:00,
            // choosing 08:00 gives compareTo 0, so the message is shown and the popup stays open.
            if (isStartTimerEdit) {
                val endTime = df.parse(binding.tvEndTimeEdit.text.toString())
                val ret1 = curDate.compareTo(endTime)
                if (ret1 < 0) {
                    binding.tvStartTimeEdit.text = "$hour:$min"
                    popupWindow.dismiss()
                } else {
                    showMessage(R.string.key_alarm_start_time_more_end_time)
                }
            } else {
                val startTime = df.parse(binding.tvStartTimeEdit.text.toString())
                // The end time must be strictly later than the start time. An equal or earlier
                // time shows a message and leaves the text unchanged.
                val ret2 = startTime.compareTo(curDate)
                if (ret2 < 0) {
                    binding.tvEndTimeEdit.text = "$hour:$min"
                    popupWindow.dismiss()
                } else {
                    showMessage(R.string.key_alarm_end_time_less_start_time)
                }
            }
        }
        return timeLinBinding!!.root
    }

}
