/*
 * Edits the time slots of one weekday in the shared alarm configuration held in
 * DeviceConfigIotVariate.alarmConfigInfo, and can copy that day's slots onto other weekdays the
 * user ticks. The weekday index comes from the intent and is passed with the configuration to the
 * view model, whose configInfoState feeds the slot list adapter. Tapping a row opens a time-picker
 * dialog that rewrites that row's Schedule and the matching slot in the shared configuration.
 * Saving takes one of two paths: a full VideoProgramContent sent through saveIotVideoPlan, or a
 * weekday mask passed to save. Both paths run copyDay first, and either success observer closes
 * the screen with RESULT_OK.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.common.base.singleClick
import com.taltalia.core.databinding.DialogVideoProgramBinding
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.common.DeviceConfigIotVariate
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmScheduleConfigBinding
import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.MyCheckTextBox
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvDataUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Weekday indices run 0 to 6 with Sunday as 0, and this numbering is used by the title, by
 * getDayView and by both save paths. The shared alarmConfigInfo is changed in place rather than
 * copied, so any edit here is visible to every other reader of DeviceConfigIotVariate.
 */
class DeviceAlarmScheduleConfigActivity : BaseDeviceVMActivity<DciActivityDeviceAlarmScheduleConfigBinding>() {

    /**
     * These four fields hold the picker's working values. showTimePickView seeds them from the
     * tapped slot, the picker listeners overwrite them, and the confirm handler reads them. They
     * are rewritten every time a dialog opens.
     */
    var startHour = 0
    var startMinute = 0
    var endHour = 0
    var endMinute = 0
    val viewModel by viewModel<DeviceAlarmScheduleConfigViewModel>()
    /**
     * This is the weekday being edited. It defaults to 1 (Monday) when the extra is missing. It is
     * read lazily, so the first access must come after the intent is available.
     */
    private val week by lazy { intent.getIntExtra(DAY_SELECT, 1) }
    /**
     * The adapter is created on the first non-null configInfoState emission and reused after that.
     * Later emissions only trigger a refresh.
     */
    var adapter: DeviceAlarmScheduleConfigAdapter? = null
    private lateinit var uId: String
    /**
     * Only the exact value "iotVideoPlan" selects the VideoProgramContent save path. Any other
     * value uses the weekday-mask path.
     */
    private var moduleName: String = ""


    override fun initData() {
        // toString() on a missing extra yields the text "null", so moduleName is never actually
        // null and the mask path is taken.
        moduleName = intent.getStringExtra("appModuleName").toString()
        uId = intent.getStringExtra("intent_device_uid").toString()
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        // Without a shared configuration there is nothing to edit, so the screen closes before any
        // view is set up.
        val alarmConfigInfo = DeviceConfigIotVariate.alarmConfigInfo ?: run {
            finish()
            return
        }
        // The title names the edited weekday. An index outside 0 to 6 falls back to the Monday
        // label.
        setTitlebar(
            getString(
                when (week) {
                    0 -> {
                        R.string.key_sunday
                    }
                    1 -> {
                        R.string.key_monday
                    }
                    2 -> {
                        R.string.key_tuesday
                    }
                    3 -> {
                        R.string.key_wednesday
                    }
                    4 -> {
                        R.string.key_thursday
                    }
                    5 -> {
                        R.string.key_friday
                    }
                    6 -> {
                        R.string.key_saturday
                    }
                    else -> {
                        R.string.key_monday
                    }
                }
            )
        )
        // The view model receives the same shared object that the save helpers below read and
        // mutate.
        viewModel.setInfo(alarmConfigInfo, week)
        with(binding) {
            btSave.singleClick {
                // The network check comes first, so neither save path runs or copies slots while
                // offline.
                if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                    showMessage(R.string.key_network_unavailable)
                } else {
                    // saveIotPlan calls copyDay itself, which is why this branch has no copyDay
                    // call of its own.
                    if (moduleName == "iotVideoPlan") {
                        saveIotPlan()
                    } else {
                        // Each of the seven checkbox states is folded into one Int through
                        // QvDataUtil.setIntState, using the weekday index 0 to 6 as the position.
                        var day = 0
                        for (i in 0..6) {
                            day =
                                QvDataUtil.setIntState(day, i, getDayView(i).isSelect())
                        }
                        // copyDay runs before viewModel.save so the copied slots are already in
                        // the shared alarmConfigInfo when the save starts.
                        copyDay()
                        viewModel.save(day)
                    }
                }
            }
            tvMonday.setOnClickListener {
                switchDaySelect(1)
            }
            tvTuesday.setOnClickListener {
                switchDaySelect(2)
            }
            tvWednesday.setOnClickListener {
                switchDaySelect(3)
            }
            tvThursday.setOnClickListener {
                switchDaySelect(4)
            }
            tvFriday.setOnClickListener {
                switchDaySelect(5)
            }
            tvSaturday.setOnClickListener {
                switchDaySelect(6)
            }
            tvSunday.setOnClickListener {
                switchDaySelect(0)
            }
            // The edited weekday is skipped, so it stays selected. Every other day is set to the
            // opposite of tvAll's state as read here, and showDayStatus then recomputes tvAll from
            // all seven boxes.
            tvAll.setOnClickListener {
                for (i in 0..6) {
                    if (i != week) {
                        getDayView(i).setSelect(!(tvAll as MyCheckTextBox).isSelect())
                    }
                }
                showDayStatus()
            }
            // The edited weekday is always ticked. switchDaySelect and the select-all handler both
            // refuse to change it, so this box stays selected for the whole session.
            getDayView(week).setSelect(true)
        }
    }

    /**
     * Builds the schedule request for all weekdays from the shared dayList and sends it with
     * saveIotVideoPlan. If alarmConfigInfo or its dayList is null, copyDay is skipped and the
     * request is sent with no weekday fields set by this method.
     */
    fun saveIotPlan() {
        val config = VideoProgramContent()
        val schedule = VideoProgramContent.Schedule()
        DeviceConfigIotVariate.alarmConfigInfo?.dayList?.let {
            // copyDay must run before the loop so that the ticked weekdays already carry the
            // copied slots when they are serialized.
            copyDay()
            // The position in dayList selects the weekday: 0 is Sunday through 6 is Saturday.
            // Entries past index 6 are ignored.
            for (i in it.indices) {
                when (i) {
                    0 -> saveSunday(it[i], schedule)
                    1 -> saveMonday(it[i], schedule)
                    2 -> saveTuesday(it[i], schedule)
                    3 -> saveWednesday(it[i], schedule)
                    4 -> saveThursday(it[i], schedule)
                    5 -> saveFriday(it[i], schedule)
                    6 -> saveSaturday(it[i], schedule)
                }
            }
        }
        // The rule wraps the per-day schedule with fixed values and is attached to channel 1.
        // Nothing on this screen changes those values.
        val programRule = VideoProgramContent.Recordconfig(
            "main", "5", "false", "schedule", schedule
        )
        config.channel = VideoProgramContent.Channel(1, programRule)
        viewModel.saveIotVideoPlan(config)
    }

    /**
     * Maps six slots of one day into the request's Sunday field. An enabled slot gets the mode
     * "standard" and a disabled one gets "0", while start and end are passed through as stored.
     * The day must have at least six schedule entries, otherwise indexing throws. Entries after
     * the sixth are not sent.
     */
    private fun saveSunday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val sunday = VideoProgramContent.Sunday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.sunday = sunday
    }

    /**
     * This follows the same six-slot mapping as saveSunday, writing to the Monday field, and it
     * needs at least six entries.
     */
    private fun saveMonday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val monday = VideoProgramContent.Monday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.monday = monday
    }

    /**
     * This follows the same six-slot mapping as saveSunday, writing to the Tuesday field.
     */
    private fun saveTuesday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val tuesday = VideoProgramContent.Tuesday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.tuesday = tuesday
    }

    /**
     * This follows the same six-slot mapping as saveSunday, writing to the Wednesday field.
     */
    private fun saveWednesday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val wednesday = VideoProgramContent.Wednesday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.wednesday = wednesday
    }

    /**
     * This follows the same six-slot mapping as saveSunday, writing to the Thursday field.
     */
    private fun saveThursday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val thursday = VideoProgramContent.Thursday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.thursday = thursday
    }

    /**
     * This follows the same six-slot mapping as saveSunday, writing to the Friday field.
     */
    private fun saveFriday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val friday = VideoProgramContent.Friday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.friday = friday
    }

    /**
     * This follows the same six-slot mapping as saveSunday, writing to the Saturday field.
     */
    private fun saveSaturday(
        day: AlarmConfigInfo.Day,
        schedule: VideoProgramContent.Schedule
    ) {
        val saturday = VideoProgramContent.Saturday(
            VideoProgramContent.VideoTime(
                if (day.schedule[0].enable) "standard" else "0",
                day.schedule[0].start,
                day.schedule[0].end
            ),
            VideoProgramContent.VideoTime2(
                if (day.schedule[1].enable) "standard" else "0",
                day.schedule[1].start,
                day.schedule[1].end
            ),
            VideoProgramContent.VideoTime3(
                if (day.schedule[2].enable) "standard" else "0",
                day.schedule[2].start,
                day.schedule[2].end
            ),
            VideoProgramContent.VideoTime4(
                if (day.schedule[3].enable) "standard" else "0",
                day.schedule[3].start,
                day.schedule[3].end
            ),
            VideoProgramContent.VideoTime5(
                if (day.schedule[4].enable) "standard" else "0",
                day.schedule[4].start,
                day.schedule[4].end
            ),
            VideoProgramContent.VideoTime6(
                if (day.schedule[5].enable) "standard" else "0",
                day.schedule[5].start,
                day.schedule[5].end
            )
        )
        schedule.saturday = saturday
    }


    /**
     * Copies the edited weekday's slots onto every other weekday whose checkbox is ticked.
     * Example: editing Monday (1) with Wednesday and Friday ticked copies Monday's slots into days
     * 3 and 5.
     */
    internal fun copyDay() {
        // If week is outside 0 to 6, or the day or its schedule is null, this list stays empty and
        // no slot is copied.
        var start: MutableList<AlarmConfigInfo.Schedule> = mutableListOf()
        // toMutableList copies the list itself, but it still holds the same Schedule objects as
        // the source day.
        when (week) {
            1 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(1)?.schedule?.toMutableList()
                    ?: start
            2 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(2)?.schedule?.toMutableList()
                    ?: start
            3 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(3)?.schedule?.toMutableList()
                    ?: start
            4 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(4)?.schedule?.toMutableList()
                    ?: start
            5 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(5)?.schedule?.toMutableList()
                    ?: start
            6 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(6)?.schedule?.toMutableList()
                    ?: start
            0 -> start =
                DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(0)?.schedule?.toMutableList()
                    ?: start
        }
        for (i in 0..6) {
            // The edited day is skipped, so it is never copied onto itself.
            if (week != i && getDayView(i).isSelect()) {
                copyDeepSchedule(start, i)
            }
        }
    }

    /**
     * Copies field by field into the target day's existing Schedule objects instead of sharing
     * references. Later edits to one day therefore do not change another. The target day must have
     * at least as many slots as the source, otherwise get throws.
     */
    private fun copyDeepSchedule(start: List<AlarmConfigInfo.Schedule>, i: Int) {
        for (j in start.indices) {
            DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(i)?.schedule?.get(j)?.enable =
                start[j].enable
            DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(i)?.schedule?.get(j)?.start =
                start[j].start
            DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(i)?.schedule?.get(j)?.end =
                start[j].end
            // The source slot's week value is copied as well, so after the copy the target slots
            // hold the same week value as the source.
            DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(i)?.schedule?.get(j)?.week =
                start[j].week
        }
    }

    /**
     * Maps a weekday index to its checkbox. An index outside 0 to 6 is logged and falls back to
     * the Monday box.
     */
    internal fun getDayView(day: Int): MyCheckTextBox {
        val view = when (day) {
            0 -> binding.tvSunday
            1 -> binding.tvMonday
            2 -> binding.tvTuesday
            3 -> binding.tvWednesday
            4 -> binding.tvThursday
            5 -> binding.tvFriday
            6 -> binding.tvSaturday
            else -> {
                LogUtil.e("day error: $day")
                binding.tvMonday
            }
        }
        return view as MyCheckTextBox
    }


    /**
     * Wires the three view-model streams. The slot list is built once, and either save-success
     * stream ends the screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun startObserve(): KtxBaseViewModel {
        viewModel.configInfoState.observe(this) {
            it ?: return@observe
            // The adapter keeps the value from the first emission. Later emissions only call
            // notifyDataSetChanged, so the new value is not handed over. A refresh shows changes
            // only when they were made to that same object.
            if (adapter == null) {
                adapter = DeviceAlarmScheduleConfigAdapter(it) { int, schedule, boolean ->
                    showTimePickView(schedule, int)
                }
                binding.rvPlan.adapter = adapter
                binding.rvPlan.layoutManager =
                    LinearLayoutManager(this)
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
        // This handles the weekday-mask save started by viewModel.save.
        viewModel.configSuccessState.observe(this) {
            showMessage(R.string.taltalia_key_savesuccessfully)
            setResult(Activity.RESULT_OK)
            finish()
        }
        // This handles saveIotVideoPlan, and it reacts in the same way as the mask save above.
        viewModel.iotPlaySaveStatus.observe(this) {
            showMessage(R.string.taltalia_key_savesuccessfully)
            setResult(Activity.RESULT_OK)
            finish()
        }
        return viewModel
    }

    override fun getViewBinding(): DciActivityDeviceAlarmScheduleConfigBinding {
        return DciActivityDeviceAlarmScheduleConfigBinding.inflate(layoutInflater)
    }

    /**
     * Toggles one weekday's checkbox and keeps tvAll in step with it. The edited weekday cannot be
     * unticked.
     */
    private fun switchDaySelect(day: Int) {
        if (day == week) return
        getDayView(day).apply {
            setSelect(!isSelect())
        }
        showDayStatus()
    }

    /**
     * tvAll is ticked only when all seven boxes are ticked. The loop stops at the first unticked
     * box.
     */
    private fun showDayStatus() {
        var selectAll = true
        for (i in 0..6) {
            if (!getDayView(i).isSelect()) {
                selectAll = false
                break
            }
        }
        (binding.tvAll as MyCheckTextBox).setSelect(selectAll)
    }

    /**
     * Writes the picked times into the shared configuration at position within the edited weekday,
     * and always marks that slot enabled. A week outside 0 to 6 matches no branch and nothing is
     * written.
     */
    internal fun notifyIotData(start: String, stop: String, position: Int) {
        when (week) {
            0 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(0)
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
            1 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(1)
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
            2 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(2)
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
            3 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(
                3
            )
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
            4 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(4)
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
            5 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(5)
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
            6 -> DeviceConfigIotVariate.alarmConfigInfo?.dayList?.get(6)
                ?.schedule?.get(position)?.run {
                    this.start = start
                    this.end = stop
                    this.enable = true
                }
        }
    }

    /**
     * Opens a bottom dialog with start and end pickers for one slot. Confirm writes back validated
     * times and Clear disables the slot. Both update the list row and the shared configuration.
     */
    internal fun showTimePickView(schedule: AlarmConfigInfo.Schedule, position: Int) {
        val pickView = DialogVideoProgramBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this, R.style.MyDialog)
        dialog.setContentView(pickView.root)
        // The stored times must have at least two colon-separated integer parts, for example
        // "08:30:00", or parsing throws before the dialog is shown.
        schedule.start.split(":").also {
            startHour = it[0].toInt()
            startMinute = it[1].toInt()
        }
        schedule.end.split(":").also {
            endHour = it[0].toInt()
            endMinute = it[1].toInt()
        }
        pickView.tpStart.apply {
            hour = startHour
            minute = startMinute
            setIs24HourView(true)
            // These listeners only update the activity fields. Nothing is written to the slot
            // until Confirm is pressed.
            setOnTimeChangedListener { _, i1, i2 ->
                startHour = i1
                startMinute = i2
            }
        }
        pickView.tpEnd.apply {
            hour = endHour
            minute = endMinute
            setIs24HourView(true)
            setOnTimeChangedListener { _, i1, i2 ->
                endHour = i1
                endMinute = i2
            }
        }
        // Resets the slot to disabled with midnight times, refreshes its row, and mirrors the
        // change into the shared configuration.
        pickView.tvClear.singleClick {
            schedule.run {
                enable = false
                start = "00:00:00"
                end = "00:00:00"
            }
            dialog.dismiss()
            adapter?.notifyItemChanged(position)
            notifyIotData(schedule.start, schedule.end, position)
            // This line must run after notifyIotData, which always sets enable to true, so the
            // shared slot ends up disabled.
            DeviceConfigIotVariate.alarmConfigInfo?.dayList?.getOrNull(week)
                ?.schedule?.get(position)?.enable = false
        }
        pickView.tvConfirm.singleClick {
            // The end may not be earlier than the start, but equal times pass. Example: 08:30 to
            // 08:15 is rejected, while 08:30 to 08:30 is accepted.
            if (endHour < startHour || endHour == startHour && endMinute < startMinute) {
                showMessage(R.string.key_video_schedule_time_tip)
            } else {
                schedule.run {
                    enable = true
                    // The Locale.ENGLISH two-digit padding gives fixed ASCII text, so hour 7 and
                    // minute 5 become "07:05:00".
                    start =
                        "${String.format(Locale.ENGLISH, "%02d", startHour)}:${
                            String.format(
                                Locale.ENGLISH,
                                "%02d",
                                startMinute
                            )
                        }:00"
                    val endTime =
                        "${String.format(Locale.ENGLISH, "%02d", endHour)}:${
                            String.format(
                                Locale.ENGLISH,
                                "%02d",
                                endMinute
                            )
                        }:00"
                    // 23:59 is stored as the last second of the day
                    end = if (endTime == "23:59:00") {
                        "23:59:59"
                    } else {
                        endTime
                    }
                }
                dialog.dismiss()
                adapter?.notifyItemChanged(position)
                // The list row and the shared configuration are updated separately, and both are
                // needed for them to stay in step.
                notifyIotData(schedule.start, schedule.end, position)
            }
        }
        // The dialog is anchored to the bottom and stretched to the full display width.
        val window: Window? = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val size = Point()
            window.windowManager.defaultDisplay.getSize(size)
            val layoutParams = window.attributes
            layoutParams.width = size.x
            window.attributes = layoutParams
        }
        dialog.show()
    }

    companion object {
        /**
         * This is the intent extra that carries the weekday index (0 is Sunday through 6 is
         * Saturday) read into week.
         */
        const val DAY_SELECT = "key_day_select"
    }
}
