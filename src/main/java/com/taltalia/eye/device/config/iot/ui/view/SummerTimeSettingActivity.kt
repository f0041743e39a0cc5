/*
 * Shows and edits a device's summer-time (DST) settings, with a mode (date or week), start and end
 * times and an on/off switch. processLogic asks the presenter to load the settings and builds both
 * pickers, and the presenter fills the screen through showDaylightTimeSetting. Row taps set
 * currentMode and open the matching picker, and picker results go back to the presenter tagged
 * with that mode. The switch and the mode popup change the presenter's dst object in place. Save
 * checks that start comes before end (compareDate or compareWeek) before the presenter stores the
 * settings.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import com.taltalia.common.base.App
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivitySummerTimeSettingBinding
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.config.iot.ui.model.SummerTimeSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.SummerTimeSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.text.SimpleDateFormat

/**
 * Acts as the contract's View, and the presenter holds the settings object that all handlers read
 * through getDeviceGeneralInfoState.
 */
class SummerTimeSettingActivity :
        BaseDeviceActivity<DciActivitySummerTimeSettingBinding, SummerTimeSettingContract.Presenter>(),
        SummerTimeSettingContract.View {
    /**
     * Assigned only in initTimePicker, so they must exist before showSelectDstTimeDialog or the
     * mode popup uses them.
     */
    private lateinit var pvDateTime: CustomTimePickerView
    private lateinit var pvWeekTime: WeekTimePickerView
    private lateinit var pwDstType: BottomItemPopupWindow

    /**
     * currentMode values: ALL_TIME when the mode row was tapped, START_TIME or END_TIME for the
     * time rows. Picker callbacks pass it to the presenter, and compareDate uses it to pick its
     * message.
     */
    val ALL_TIME = -1
    private val START_TIME = 0
    private val END_TIME = 1
    /**
     * Local copy of dst.isEnabled, loaded in showDaylightTimeSetting and flipped by the switch
     * row.
     */
    private var mSwitchEnable = false
    private var currentMode = ALL_TIME
    /**
     * Must match the "year-month-day hour:minute" strings that compareDate builds from the dst
     * fields.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun createPresenter() = SummerTimeSettingPresenter(SummerTimeSettingModel(), this)
    override fun getViewBinding() = DciActivitySummerTimeSettingBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_summer_time_setting))

        initSelectDstTypePopupWindow()
        initListener()
    }

    /**
     * When offline, shows the retry overlay and skips both the query and picker creation. The
     * retry button runs the same two steps later.
     */
    override fun processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView()
            showMessage(R.string.key_network_unavailable)
            return
        }
        p.queryDeviceTimeConfigInfo()
        initTimePicker()
    }

    private fun initListener() {
        // Returning true uses up every touch on the overlay, so the settings views underneath
        // cannot be reached while it shows.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        binding.run {
            // A single handler for all listed views, which tells them apart by comparing the
            // clicked view against each binding field.
            this@SummerTimeSettingActivity.setClickEvent(
                ovDstMode, ovDstStartTime, ovDstEndTime, btSave, ovDstSwitch, ovDstSwitch, clNetworkUnavailable.btRetry1
            ) {
                when {
                    ovDstMode == it -> {
                        currentMode = ALL_TIME
                        pwDstType.show()
                    }
                    ovDstStartTime == it -> {
                        currentMode = START_TIME
                        // Does nothing until the presenter holds loaded dst data, so the picker
                        // opens only after a successful query.
                        p.getDeviceGeneralInfoState()?.dst?.let {dst ->
                            showSelectDstTimeDialog(dst)
                        }
                    }
                    ovDstEndTime == it -> {
                        currentMode = END_TIME
                        p.getDeviceGeneralInfoState()?.dst?.let {dst  ->
                            showSelectDstTimeDialog(dst)
                        }
                    }
                    ovDstSwitch == it -> {
                        // Flips the flag and writes it straight into the presenter's dst, so a
                        // later save sends the new state. The settings block is shown or hidden to
                        // match.
                        mSwitchEnable = !mSwitchEnable
                        p.getDeviceGeneralInfoState()?.dst?.apply {
                            isEnabled = mSwitchEnable
                        }
                        ovDstSwitch.setSwitchStatus(mSwitchEnable)
                        if (mSwitchEnable) {
                            llDstSetting.visibility = View.VISIBLE
                        } else {
                            llDstSetting.visibility = View.GONE
                        }
                    }
                    btSave == it -> {
                        // Save checks run in order: network, device online, then start/end order.
                        // Each failure shows its message and stops.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        if (!device.isShowOnline) {
                            showMessage(R.string.key_device_offline)
                            return@setClickEvent
                        }
                        // compareDate returns true on an error and has already shown its message.
                        // compareWeek returns true when the range is valid, hence the negation and
                        // the toast here. With no dst loaded, validation is skipped and the save
                        // still goes ahead.
                        p.getDeviceGeneralInfoState()?.dst?.let { dst ->
                            if (dst.type == "date") {
                                if (compareDate()) {
                                    return@setClickEvent
                                }
                            } else if (!compareWeek(dst)) {
                                ToastUtils.showS(R.string.key_alarm_end_time_less_start_time)
                                return@setClickEvent
                            }
                        }
                        p.saveDeviceGeneralSettingInfo()
                    }
                    clNetworkUnavailable.btRetry1 == it -> {
                        // Retry checks device status before network, the reverse of Save's order.
                        if (!device.isShowOnline) {
                            showMessage(R.string.key_device_offline)
                            return@setClickEvent
                        }
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        p.queryDeviceTimeConfigInfo()
                        // Rebuilds both pickers, replacing any made by an earlier call.
                        initTimePicker()
                    }
                }
            }
        }
    }

    /**
     * Popup with a title, Date and Week actions, and Cancel. Each action works only when the type
     * really changes: it sets the type on the shared dst, updates the mode label and calls
     * returnData on that type's picker. currentMode is still ALL_TIME from the mode-row tap at
     * that point.
     */
    private fun initSelectDstTypePopupWindow() {
        pwDstType = BottomItemPopupWindow(mContext)
            .addItemAction(
                PopItemAction(
                    getString(R.string.key_device_select_mode),
                    PopItemAction.PopItemStyle.Title
                )
            )
            .addItemAction(PopItemAction(R.string.key_date) {
                p.getDeviceGeneralInfoState()?.dst?.let {
                    if (it.type != "date") {
                        it.type = "date"
                        setDstMode(true)
                        pvDateTime.returnData()
                    }
                }
            })

            .addItemAction(PopItemAction(R.string.key_week) {
                p.getDeviceGeneralInfoState()?.dst?.let {
                    if (it.type != "week") {
                        it.type = "week"
                        setDstMode(false)
                        pvWeekTime.returnData()
                    }
                }
            })
            .addItemAction(
                PopItemAction(
                    getString(R.string.key_cancel), PopItemAction.PopItemStyle.Cancel
                )
            )
    }

    fun initTimePicker() {
        // The date picker uses the Persian calendar when the app flag asks for it, otherwise
        // Gregorian.
        val mode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN

        // currentMode is read when the callback fires, not when the picker is built, so one picker
        // serves both the start and end rows.
        pvDateTime = PickerViewHelper.createTimePick(mContext, 1, mode, binding.root) { date, _ ->
            p.setDstTimeByDateType(currentMode, date)
        }

        pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext, binding.root){ bean, _ ->
            p.setDstTimeByWeekType(mContext, currentMode, bean)
        }
    }

    /**
     * Changes only the mode row's label text; the dst type itself is set by the caller.
     */
    private fun setDstMode(isDate: Boolean) {
        binding.ovDstMode.setSubName(
            if (isDate) {
                R.string.key_date
            } else {
                R.string.key_week
            }
        )
    }

    // Returns true when the week-type end time lies after the start time.
    // Week "-1" is compared as 5 and weekday 0 as 7.
    fun compareWeek(qvDeviceSummerTime: QvDeviceSummerTime): Boolean {
        // A two-character value with a leading zero loses it, for example "03" becomes "3", before
        // the numeric compare.
        var endMonth = qvDeviceSummerTime.endMonth
        if (endMonth.startsWith("0") && qvDeviceSummerTime.endMonth.length == 2) {
            endMonth = qvDeviceSummerTime.endMonth.substring(1)
        }

        var startMonth = qvDeviceSummerTime.startMonth
        if (startMonth.startsWith("0") && qvDeviceSummerTime.startMonth.length == 2) {
            startMonth = qvDeviceSummerTime.startMonth.substring(1)
        }

        // Mapping "-1" to 5 sorts that week after weeks 1 to 4 within the same month.
        val endWeek = if (qvDeviceSummerTime.endWeek == "-1") "5" else qvDeviceSummerTime.endWeek
        val startWeek = if (qvDeviceSummerTime.startWeek == "-1") "5" else qvDeviceSummerTime.startWeek

        // "00" and "0" both become "7", for example start "06" and end "0" compare as 6 against 7,
        // so the end is later.
        var endWeekday = qvDeviceSummerTime.endWeekday
        if (endWeekday.startsWith("0") && qvDeviceSummerTime.endWeekday.length == 2) {
            endWeekday =
                if (qvDeviceSummerTime.endWeekday.substring(1) == "0") "7" else qvDeviceSummerTime.endWeekday.substring(1)
        } else {
            endWeekday = if (qvDeviceSummerTime.endWeekday == "0") "7" else qvDeviceSummerTime.endWeekday
        }

        var startWeekday = qvDeviceSummerTime.startWeekday
        if (startWeekday.startsWith("0") && qvDeviceSummerTime.startWeekday.length == 2) {
            startWeekday =
                if (qvDeviceSummerTime.startWeekday.substring(1) == "0") "7" else qvDeviceSummerTime.startWeekday.substring(1)
        } else {
            startWeekday = if (qvDeviceSummerTime.startWeekday == "0") "7" else qvDeviceSummerTime.startWeekday
        }

        var endHour = qvDeviceSummerTime.endHour
        if (endHour.startsWith("0") && qvDeviceSummerTime.endHour.length == 2) {
            endHour = qvDeviceSummerTime.endHour.substring(1)
        }

        var startHour = qvDeviceSummerTime.startHour
        if (startHour.startsWith("0") && qvDeviceSummerTime.startHour.length == 2) {
            startHour = qvDeviceSummerTime.startHour.substring(1)
        }

        var endMinute = qvDeviceSummerTime.endMinute
        if (endMinute.startsWith("0") && qvDeviceSummerTime.endMinute.length == 2) {
            endMinute = qvDeviceSummerTime.endMinute.substring(1)
        }
        var startMinute = qvDeviceSummerTime.startMinute
        if (startMinute.startsWith("0") && qvDeviceSummerTime.startMinute.length == 2) {
            startMinute = qvDeviceSummerTime.startMinute.substring(1)
        }

        // Equal start and end give false. An end month earlier than the start month gives true,
        // as the range runs past the year's end. Any field that is not a
        // number throws NumberFormatException from toInt().
        return when {
            endMonth.toInt() != startMonth.toInt() -> true
            // Each later field decides only when all earlier fields are equal. For example, start
            // month "3" week "-1" and end month "3" week "2" compare weeks as 5 against 2. No line
            // matches, so the result is false even though later fields may be larger.
            endMonth.toInt() == startMonth.toInt() && endWeek.toInt() > startWeek.toInt() -> true
            endMonth.toInt() == startMonth.toInt() && endWeek.toInt() == startWeek.toInt() && endWeekday.toInt() > startWeekday.toInt() -> true
            endMonth.toInt() == startMonth.toInt() && endWeek.toInt() == startWeek.toInt() && endWeekday.toInt() == startWeekday.toInt() && endHour.toInt() > startHour.toInt() -> true
            endMonth.toInt() == startMonth.toInt() && endWeek.toInt() == startWeek.toInt() && endWeekday.toInt() == startWeekday.toInt() && endHour.toInt() == startHour.toInt() && endMinute.toInt() > startMinute.toInt() -> true
            else -> false
        }
    }

    /**
     * Returns true when the date range is invalid and shows a message; with no dst loaded it
     * returns false. Both branches test the same condition (start not before end). Only the
     * message differs: START_TIME gets the start-after-end text, and END_TIME or ALL_TIME get the
     * end-before-start text. Equal start and end times are rejected.
     */
    fun compareDate(): Boolean {
        p.getDeviceGeneralInfoState()?.dst?.let {
            // Built from the raw fields, so a value like "3" or "03" must still parse under
            // dateFormat.
            val start = "${it.startYear}-${it.startMonth}-${it.startDay} ${it.startHour}:${it.startMinute}"
            val end = "${it.endYear}-${it.endMonth}-${it.endDay} ${it.endHour}:${it.endMinute}"

            val startTime = QvTimeUtils.string2Milliseconds(start, dateFormat)
            val endTime = QvTimeUtils.string2Milliseconds(end, dateFormat)
            if (currentMode == START_TIME) {
                if (startTime >= endTime) {
                    showMessage(getString(R.string.key_alarm_start_time_more_end_time))
                    return true
                }
            } else {
                if (endTime <= startTime) {
                    showMessage(getString(R.string.key_alarm_end_time_less_start_time))
                    return true
                }
            }
        }
        return false
    }

    override fun finishActivity() = finish()
    /**
     * hideView and showView swap between the settings scroll view and the network-unavailable
     * overlay.
     */
    override fun hideView() {
        binding.svWindow.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }

    override fun showView() {
        binding.svWindow.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    /**
     * Presenter callback after a query. It sets the mode label and the start and end texts (date
     * or week format, chosen by type), then copies the enabled flag into mSwitchEnable so the next
     * toggle starts from the device's value.
     */
    override fun showDaylightTimeSetting(info: QvDeviceGeneralSettingInfo?) {
        info?.dst?.let {
            setDstMode(it.isTypeByDate())
            val (startTime, endTime) = if ("date" == it.type) {
                QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(it) to
                        QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(it)
            } else {
                QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, it) to
                        QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, it)
            }
            binding.ovDstStartTime.setSubName(startTime)
            binding.ovDstEndTime.setSubName(endTime)

            mSwitchEnable = it.isEnabled
            binding.ovDstSwitch.setSwitchStatus(mSwitchEnable)

            // Only shows the settings block; this method never hides it.
            if (mSwitchEnable) {
                binding.llDstSetting.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chooses the picker by dst.type and loads it with the stored start value when currentMode is
     * START_TIME, otherwise with the end value, before showing it.
     */
    override fun showSelectDstTimeDialog(dst: QvDeviceSummerTime) {
        if ("date" == dst.type) {
            val date = if (currentMode == START_TIME) {
                QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dst)
            } else {
                QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dst)
            }

            pvDateTime.setDate(date)
            pvDateTime.show()
        } else {
            val date = if (currentMode == START_TIME) {
                QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(App.context, dst)
            } else {
                QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(App.context, dst)
            }

            pvWeekTime.setWeekTime(date)
            pvWeekTime.show()
        }
    }
}
