/*
 * Drives a screen for editing a device's time settings: time zone, device clock, daylight saving
 * period (by date or by week) and NTP server fields. initView builds the time-zone picker, the DST
 * mode popup and the click handlers; initData then queries the configuration through the view
 * model and builds the date and week pickers, or only sets a load result when offline. Pickers and
 * dialogs hand their choices to the view model, whose LiveData observers registered in
 * startObserve redraw the rows. Save checks the DST range, copies the edited NTP text into the
 * view model's NTP value and asks the view model to submit; the activity finishes when the modify
 * or finish state emits. isSelectStartTime is shared state that decides which DST end a picker
 * edits and which message compareDate shows.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import com.taltalia.common.base.setClickEvent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isVisible
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.pickerView.view.OptionsPickerView
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText
import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat

class DeviceTimeConfigVActivity : BaseDeviceVMActivity<DeviceActivityTimeConfigVBinding>(), DeviceTimeConfigVContract.View {

    /**
     * Resolved through Koin; the same instance is returned from getBaseViewModel and startObserve
     * so the base class and this screen work on one view model.
     */
    private val viewModel by viewModel<DeviceTimeConfigVViewModel>()

    /**
     * Built in initTimeZonePicker during initView.
     */
    private lateinit var pvTimeZone: OptionsPickerView<TimeZoneBean>
    /**
     * Assigned in initTimePicker, which initData reaches only after its network check passes; the
     * same picker serves both the DST date rows and the device-time row.
     */
    lateinit var pvDateTime: CustomTimePickerView
    private lateinit var pvWeekTime: WeekTimePickerView
    /**
     * Built in initSelectDstTypePopupWindow during initView.
     */
    lateinit var pwDstType: BottomItemPopupWindow

    /**
     * Stays false until the first time-info response is shown; it picks the baseline branch or the
     * conversion branch in showDeviceTimeConfigView.
     */
    private var firstRequestTimeZone = false
    /**
     * True while the DST start row is being edited and false for the end row; picker callbacks,
     * showSelectDstTimeDialog and compareDate all read it, and showDaylightTimeSetting resets it
     * from the DST type.
     */
    var isSelectStartTime = false
    private var defaultTimeZone = ""
    private var defaultDeviceTime = ""

    /**
     * Parses the DST strings that compareDate builds from the separate year, month, day, hour and
     * minute fields.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val weekFormat = SimpleDateFormat("MM-dd HH:mm")

    companion object {
        // Lives in the companion, so it is shared by every instance of this activity; it is set
        // true only by a click on the device-time row and false by clicks on the time zone, DST
        // and mode rows.
        var itemDeviceTimeStatus = false
    }

    override fun getViewBinding(): DeviceActivityTimeConfigVBinding {
        return DeviceActivityTimeConfigVBinding.inflate(layoutInflater)
    }

    /**
     * Returns true, after showing a message, when the DST start is not before the end; false when
     * the range is valid or no DST data exists. Both checks test the same ordering and differ only
     * in the message: if start and end parse to the same millisecond, editing the start reports
     * the start is after the end, editing the end reports the end is before the start. Save stops
     * on true.
     */
    fun compareDate(): Boolean {
        val bean = viewModel.deviceGeneralInfo
        bean?.dst?.let { dst ->
            val startTime =
                "${dst.startYear}-${dst.startMonth}-${dst.startDay} ${dst.startHour}:${dst.startMinute}"
            val stopTime =
                "${dst.endYear}-${dst.endMonth}-${dst.endDay} ${dst.endHour}:${dst.endMinute}"
            val startTimes = QvTimeUtils.string2Milliseconds(startTime, dateFormat)
            val endTimes = QvTimeUtils.string2Milliseconds(stopTime, dateFormat)
            if (isSelectStartTime && startTimes >= endTimes) {
                showMessage(getString(R.string.key_alarm_start_time_more_end_time))
                return true
            }
            if (!isSelectStartTime && endTimes <= startTimes) {
                showMessage(getString(R.string.key_alarm_end_time_less_start_time))
                return true
            }
        }
        return false
    }

    /**
     * Caps a numeric field at 65535: typing 70000 replaces the text with "65535". The clear and
     * append fire afterTextChanged again, but "65535" passes both checks, so the listener does not
     * loop.
     */
    private fun editPortTextViewListener(text: ProhibitCopyEditText) {
        text.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isNotEmpty()) {
                    if (editable.toString().toInt() > 65535 || editable.toString().length > 5) {
                        editable?.clear()
                        editable?.append("65535")
                    }
                }
            }
        })
    }

    private fun initListener() {
        // Consumes every touch on the network-unavailable overlay so the rows underneath cannot be
        // used while it is shown.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        binding.apply {
            // One handler serves all the listed views and picks the branch by comparing the
            // clicked view against each binding view.
            setClickEvent(ovTimeZone, ovDeviceTime, ovDstSwitch, ovDstSwitch, ovDstMode, ovDstStartTime, ovDstEndTime,btSave,ovNtpSwitch,etHostIp,etPort,etUpdateTime) {
                when (it) {
                    ovTimeZone -> {
                        itemDeviceTimeStatus = false
                        viewModel.deviceGeneralInfo?.let { info ->
                            showSelectTimeZoneDialog(info.timeZone)
                        }
                    }
                    etHostIp ->{
                        showModifyHostIp()
                    }
                    etPort ->{
                        showModifyPort()
                    }
                    etUpdateTime ->{
                        showModifyUpdateTime()
                    }
                    ovDeviceTime -> {
                        itemDeviceTimeStatus = true
                        // The row's current text is turned back into a calendar so the picker
                        // opens on the time already shown; with no text nothing opens.
                        ovDeviceTime.getSubName()?.let { subName ->
                            pvDateTime.setDate(QvDeviceSummerTimeUtil.getcalendarWhenDateType(subName))
                            pvDateTime.show() }
                    }
                    ovDstSwitch -> {
                        itemDeviceTimeStatus = false
                        viewModel.switchDstEnable()
                    }
                    ovNtpSwitch ->{
                        // Flips the enable flag on the object the view model returns and updates
                        // the rows here directly; while NTP is on, the device-time row loses its
                        // arrow and cannot be clicked.
                        viewModel.getDeviceNtpInfo()
                            ?.apply {
                               enable= !getEnable()
                                binding.ovNtpSwitch.setSwitchStatus(enable)
                                binding.ovDeviceTime.setShowArrow(!enable)
                                binding.ovDeviceTime.isEnabled = !enable
                            }
                    }
                    ovDstMode -> {
                        itemDeviceTimeStatus = false
                        pwDstType.show()
                    }
                    ovDstStartTime -> {
                        itemDeviceTimeStatus = false
                        // Must be set before the dialog opens, because the dialog and the picker
                        // callback both read it to know which DST end they edit.
                        isSelectStartTime = true
                        viewModel.deviceGeneralInfo?.dst?.let { it1 ->
                            showSelectDstTimeDialog(it1)
                        }
                    }
                    ovDstEndTime -> {
                        itemDeviceTimeStatus = false
                        isSelectStartTime = false
                        viewModel.deviceGeneralInfo?.dst?.let { it1 ->
                            showSelectDstTimeDialog(it1)
                        }
                    }
                    btSave -> {
                        // Nothing is validated or sent without a network connection.
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }

                        // Date-type DST is checked here by compareDate, which returns true when
                        // the range is invalid; any other type goes to the view model's
                        // compareWeek, which must return true for a valid range. With no DST data
                        // the check is skipped.
                        viewModel.deviceGeneralInfoState.value?.dst?.let { dst ->
                            if (dst.type == "date"){
                                if (compareDate())
                                    return@setClickEvent
                            }else{
                                if (!viewModel.compareWeek(dst)) {
                                    ToastUtils.showS(R.string.key_alarm_end_time_less_start_time)
                                    return@setClickEvent
                                }
                            }
                        }
                        var server = etHostIp.nameEnd.toString().trim()
                        if (TextUtils.isEmpty(server)) {
                            server = ""
                        }
                        // An empty port is sent as "0"; an empty or "0" update time is sent as
                        // "1", the same defaults the edit dialogs apply.
                        var port = etPort.nameEnd.toString().trim()
                        if (TextUtils.isEmpty(port)) {
                            port = "0"
                        }
                        var updateTime = etUpdateTime.nameEnd.toString().trim()
                        if (TextUtils.isEmpty(updateTime) || updateTime == "0") {
                            updateTime = "1"
                        }
                        // The edited values reach the NTP object only if the view model already
                        // holds one; the submit then receives the device-time row's text, which
                        // may be null.
                        viewModel.deviceNtpInfo.value?.apply {
                           this.port= port
                            this.updatetime= updateTime
                           this.server=  server
                        }
                        viewModel.modifyDeviceTimeConfig(ovDeviceTime.getSubName())
                    }
                }
            }
        }
    }

    /**
     * The "date" and "week" strings passed to switchDstType are the same values compared against
     * dst.type elsewhere on this screen.
     */
    private fun initSelectDstTypePopupWindow() {
        pwDstType = BottomItemPopupWindow(mContext).apply {
            this.addItemAction(PopItemAction(getString(R.string.key_device_select_mode), PopItemAction.PopItemStyle.Title))
                .addItemAction(PopItemAction(R.string.key_date) {
                    viewModel.switchDstType("date")
                })
                .addItemAction(PopItemAction(R.string.key_week) {
                    viewModel.switchDstType("week")
                })
                .addItemAction(PopItemAction(getString(R.string.key_cancel), PopItemAction.PopItemStyle.Cancel))
        }
    }

    private fun initTimePicker() {
        // The calendar kind comes from app configuration, so the date picker can show Persian or
        // Gregorian dates.
        val calendarMode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN

        // Every selection goes to setDstTimeByDateType together with the current
        // isSelectStartTime, including selections made after opening the picker from the
        // device-time row.
        pvDateTime = PickerViewHelper.createTimePick(
            mContext,
            1,
            calendarMode,
            binding.root,
        ) { date, _ ->
            viewModel.setDstTimeByDateType(isSelectStartTime, date)
        }
        // The chosen week time is applied to whichever DST end isSelectStartTime names.
        pvWeekTime = PickerViewHelper.createWeekTimePicker(mContext, binding.root) { weekTimeBean, _ ->
            viewModel.setDstTimeByWeekType(mContext, isSelectStartTime, weekTimeBean)
        }
    }

    private fun initTimeZonePicker() {
        // The picker reports the chosen row index, which the view model turns into a zone;
        // showSelectTimeZoneDialog preselects the row from the current zone's id.
        pvTimeZone =
            PickerViewHelper.createTimeZonePicker(mContext, binding.root) { options1, _, _, _ ->
                viewModel.setTimeZone(mContext, options1)
            }
    }

    /**
     * Opens prefilled with the host row's text; confirming only updates the row, and nothing is
     * sent to the device until Save.
     */
    fun showModifyHostIp() {
        val myDialog = MyDialog2(mContext)
        myDialog.setMessage(R.string.K9198_Hon_Host)
        myDialog.setEditHintText(R.string.K9198_Hon_Host)
        myDialog.setEtMessage(binding.etHostIp.nameEnd)
        myDialog.setEditTrim(true)
        myDialog.setEditNum(false)
        myDialog.setPositiveClickListener(R.string.key_confirm) {
            val str1 = myDialog.editText.toString()
            binding.etHostIp.setNameEnd(str1)
            myDialog.dismiss()
        }
        myDialog.setNegativeClickListener(R.string.key_cancel) { myDialog.dismiss() }
        myDialog.show()
    }

    /**
     * Confirming an empty field writes "0" to the row; the 65535 cap is attached to the dialog's
     * edit view after show.
     */
    fun showModifyPort() {
        val myDialog = MyDialog2(mContext)
        myDialog.setMessage(R.string.taltalia_key_port)
        myDialog.setEditHintText(R.string.taltalia_key_port)
        myDialog.setEtMessage(binding.etPort.nameEnd)
        myDialog.setEditTrim(true)
        myDialog.setEditNum(true)
        myDialog.setPositiveClickListener(R.string.key_confirm) {
            val str1 = myDialog.editText.toString().trim()
            var port = str1
            if (TextUtils.isEmpty(str1)) {
                port = "0"
            }
            binding.etPort.setNameEnd(port)
            myDialog.dismiss()
        }

        myDialog.setNegativeClickListener(R.string.key_cancel) { myDialog.dismiss() }
        myDialog.show()
        editPortTextViewListener(myDialog.editTextView)
    }

    /**
     * An empty or "0" entry is stored as "1", and the same 65535 cap used for the port applies to
     * this field.
     */
    fun showModifyUpdateTime() {
        val myDialog = MyDialog2(mContext)
        myDialog.setMessage(R.string.K9199_Hon_Updatetime)
        myDialog.setEditHintText(R.string.K9199_Hon_Updatetime)
        myDialog.setEtMessage(binding.etUpdateTime.nameEnd)
        myDialog.setEditTrim(true)
        myDialog.setEditNum(true)
        myDialog.setPositiveClickListener(R.string.key_confirm) {
            val str1 = myDialog.editText.toString().trim()
            var updateTime = str1
            if (TextUtils.isEmpty(updateTime) || updateTime == "0") {
                updateTime = "1"
            }
            binding.etUpdateTime.setNameEnd(updateTime)
            myDialog.dismiss()
        }
        myDialog.setNegativeClickListener(R.string.key_cancel) { myDialog.dismiss() }
        myDialog.show()
        editPortTextViewListener(myDialog.editTextView)
    }

    /**
     * On a press outside the focused EditText, compared in raw screen coordinates against its
     * on-screen rectangle, focus is cleared and the keyboard hidden; the event still goes to super
     * so the tap is handled normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus is EditText) {
                val editText = currentFocus as EditText
                val outRect = Rect()
                editText.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    editText.clearFocus() // 清除当前 EditText 的焦点
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0) // 隐藏键盘
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    /**
     * When offline it only sets the load result and returns, so neither the query runs nor the
     * date and week pickers are built.
     */
    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            // no network connection
            viewModel.setLoadRet(-997)
            return
        }
        viewModel.queryDeviceTimeConfigInfo()
        initTimePicker()
    }

    /**
     * The picker, popup and click handlers are set up here, before initData queries the device.
     */
    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_time_config))
        initTimeZonePicker()
        initSelectDstTypePopupWindow()
        initListener()

    }

    /**
     * Shows the DST switch, reveals the settings block only when DST is enabled, labels the mode
     * and fills both time rows. Date type formats the times as dates and resets isSelectStartTime
     * to true; any other type formats them as week rules and resets it to false.
     */
    override fun showDaylightTimeSetting(
        deviceSettingInfo: QvDeviceGeneralSettingInfo?,
        click: Boolean
    ) {
        deviceSettingInfo?.dst?.let { dst ->
            binding.ovDstSwitch.setSwitchStatus(dst.isEnabled)
            binding.llDstSetting.isVisible = dst.isEnabled
            val subNameValue = if (dst.isTypeByDate) R.string.key_date else R.string.key_week
            binding.ovDstMode.setSubName(subNameValue)

            val startTime: String?
            val endTime: String?

            if ("date" == dst.type) {
                isSelectStartTime = true
                startTime = QvDeviceSummerTimeUtil.getStartTimeStrByDateFormat(dst)
                endTime = QvDeviceSummerTimeUtil.getEndTimeStrByDateFormat(dst)
            } else {
                isSelectStartTime = false
                startTime = QvDeviceSummerTimeUtil.getStartTimeStrByWeekFormat(mContext, dst)
                endTime = QvDeviceSummerTimeUtil.getEndTimeStrByWeekFormat(mContext, dst)
            }

            binding.ovDstStartTime.setSubName(startTime)
            binding.ovDstEndTime.setSubName(endTime)
        }
    }

    /**
     * Puts the zone's display name in the time-zone row, then fills the device-time row as the
     * comment below describes.
     */
    override fun showDeviceTimeConfigView(deviceSettingInfo: QvDeviceGeneralSettingInfo?) {
        deviceSettingInfo?.apply {
            val timeZoneName =
                CustomPickerViewData.getTimeZoneItem(mContext, timeZone).getName()
            binding.ovTimeZone.setSubName(timeZoneName)
            // The first response sets the baseline: the zone minus its first three characters, and
            // the device time up to the last colon, with each "t" replaced by a space. Later
            // responses only change the zone, so the shown time is the baseline converted from the
            // original zone to the new one.
            if (!firstRequestTimeZone) {
                timeZone?.let {
                    // Keeps every character after the first three, so a zone string of 9
                    // characters leaves 6.
                    defaultTimeZone = it.substring(3, it.length)
                }
                firstRequestTimeZone = true
                dateTime?.let {
                    // lastIndexOf runs on the unreplaced string; replacing one character with one
                    // keeps every index the same.
                    defaultDeviceTime =
                        it.replace("t", " ").substring(0, it.lastIndexOf(":"))
                }
                binding.ovDeviceTime.setSubName(defaultDeviceTime)
            } else {
                // Later zone changes never touch the baseline, so each conversion starts from the
                // first response's time and zone rather than from the previous result.
                val deviceTime = QvDateTimeUtil.convertTimeZone(
                    defaultDeviceTime,
                    defaultTimeZone,
                    timeZone?.substring(3)
                )
                binding.ovDeviceTime.setSubName(deviceTime)
            }
        }
    }

    /**
     * Date-type DST loads the calendar for the end chosen by isSelectStartTime into the date
     * picker; any other type loads the matching week rule into the week picker.
     */
    override fun showSelectDstTimeDialog(dst: QvDeviceSummerTime) {
        val isTypeByDate = "date" == dst.type

        if (isTypeByDate) {
            val calendar = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartCalendarWhenDateType(dst)
            } else {
                QvDeviceSummerTimeUtil.getEndCalendarWhenDateType(dst)
            }
            pvDateTime.setDate(calendar)
            pvDateTime.show()
        } else {
            val bean = if (isSelectStartTime) {
                QvDeviceSummerTimeUtil.getStartWeekTimeWhenWeekType(App.context, dst)
            } else {
                QvDeviceSummerTimeUtil.getEndWeekTimeWhenWeekType(App.context, dst)
            }
            pvWeekTime.setWeekTime(bean)
            pvWeekTime.show()
        }
    }

    /**
     * Looks up the picker item for the given zone and uses its id as the preselected row before
     * showing.
     */
    override fun showSelectTimeZoneDialog(selectTimeZone: String?) {
        val id = CustomPickerViewData
            .getTimeZoneItem(mContext, selectTimeZone)
            .id

        pvTimeZone.setSelectOptions(id)
        pvTimeZone.show()
    }

    /**
     * Registers every LiveData observer against this activity and returns the view model for the
     * base class.
     */
    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            // Both DST states render through showDaylightTimeSetting; only the flag passed as
            // click differs.
            deviceGeneralInfoState.observe(this@DeviceTimeConfigVActivity) {
                showDaylightTimeSetting(it, false)
            }

            deviceGeneralInfoStateByClick.observe(this@DeviceTimeConfigVActivity) {
                showDaylightTimeSetting(it,true)
            }

            deviceTimeInfoState.observe(this@DeviceTimeConfigVActivity) {
                showDeviceTimeConfigView(it)
            }

            // The view model's formatted device time goes straight into the device-time row.
            deviceDeviceTimeClickState.observe(this@DeviceTimeConfigVActivity) {
                binding.ovDeviceTime.setSubName(it)
            }

            // A completed save closes the screen, as does finishActivityState below.
            modifyDeviceTimeConfig.observe(this@DeviceTimeConfigVActivity) {
                finish()
            }

            // A null NTP value turns the switch off, skips both enable-based updates and clears
            // the three text rows.
            deviceNtpInfo.observe(this@DeviceTimeConfigVActivity){
                binding.ovNtpSwitch.setSwitchStatus(it?.enable == true)
                it?.enable?.let { enable ->
                    binding.ovDeviceTime.setShowArrow(!enable)
                }
                it?.enable?.let { enable ->
                    binding.ovDeviceTime.isEnabled = !enable
                }
                binding.etHostIp.setNameEnd(it?.server)
                binding.etPort.setNameEnd(it?.port)
                binding.etUpdateTime.setNameEnd(it?.updatetime)
            }

            finishActivityState.observe(this@DeviceTimeConfigVActivity) {
                finish()
            }

            return this
        }

    }

}
