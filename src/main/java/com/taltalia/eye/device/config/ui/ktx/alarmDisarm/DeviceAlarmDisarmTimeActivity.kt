/*
 * Lets the user pick the start and end of a one-time alarm-disarm period for a device and hands
 * the edited request back to the caller. initData reads the device uid and the request from the
 * intent, shows the period, and asks the view model for the device's current time when none is
 * cached or the period ended before it. The startObserve observer then restarts an expired period
 * at the device time. Tapping a row sets timeType before opening the shared picker, whose callback
 * checks the date against the other bound. OK returns the request under "time" and closes.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import com.taltalia.common.base.setClickEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAlarmTimeBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.PersianCalendarUtil
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode
import com.taltalia.eye.publico.widget.pickerview.helper.PickerViewHelper
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTimeUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DeviceAlarmDisarmTimeActivity :
    BaseDeviceVMActivity<DcActivityDeviceAlarmTimeBinding>() {

    /**
     * Device uid from the "intent_device_uid" extra; initData stops early when it is empty.
     */
    private lateinit var uId: String
    private val viewModel by viewModel<DeviceAlarmDisarmVViewModel>()
    /**
     * Request being edited: replaced by the intent's request in initData, changed by the picker
     * and the observer, and returned by the OK button.
     */
    var request: SetAlarmDisarmRequest = SetAlarmDisarmRequest()
    private lateinit var mTimePicker: CustomTimePickerView
    var device: Device? = null

    /**
     * Records which row opened the picker; correctStartAndEndTime ignores a pick while it is NONE.
     */
    enum class TimeType { BEGIN, END, NONE }
    private lateinit var timeType: TimeType

    /**
     * Current bounds that each pick is checked against and that seed the picker; set from the
     * request by showOnceTime and by each accepted pick.
     */
    private lateinit var mBeginTime: Date
    private lateinit var mEndTime: Date
    private lateinit var mCalendar: Calendar

    /**
     * When both period strings equal this value, showOnceTime replaces them with now and now plus
     * eight hours.
     */
    var defaultTime = "2000-01-01 00:00:00"

    /**
     * Limits of the picker's selectable range, applied once in initTimePicker.
     */
    var defaultStartTime = "2000-01-01 00:00:00"
    var defaultEndTime = "2037-12-31 23:59:59"

    override fun getViewBinding(): DcActivityDeviceAlarmTimeBinding = DcActivityDeviceAlarmTimeBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel =
        viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()

        val setAlarmDisarmRequest = intent.getSerializableExtra("time") as SetAlarmDisarmRequest
        request = setAlarmDisarmRequest

        if (TextUtils.isEmpty(uId)) {
            return
        }

        // Without a network, the period is not shown and no device time is queried.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            return
        }

        // Runs before the device-time check because it may replace a default period and it sets
        // mBeginTime and mEndTime.
        showOnceTime(request)

        device = DeviceManager.getDevice(uId)
        // Queries the device clock when no time is cached, or when the period's end is earlier
        // than the cached time.
        device?.let {
            if (TextUtils.isEmpty(device!!.deviceCurrentTime)) {
                viewModel.queryDeviceState()
            } else {
                if (QvTimeUtils.string2Milliseconds(request.Period.e)
                    < QvTimeUtils.string2Milliseconds(device!!.deviceCurrentTime)
                ) {
                    viewModel.queryDeviceState()
                }
            }
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8851_DisarmingTime))
        mCalendar = Calendar.getInstance()
        setRightImageButtonVisible(false)
        // Placeholder bounds three days before now, kept only until showOnceTime sets them from
        // the request.
        val yesterday = Calendar.getInstance()
        yesterday.set(Calendar.DATE, yesterday[Calendar.DATE] - 3)

        mBeginTime = yesterday.time
        mEndTime = yesterday.time

        initTimePicker()

        // Stays NONE until a row is tapped, so a picker callback before that changes nothing.
        timeType = TimeType.NONE
        setClickEvent(binding.ovSettingStartTime, binding.ovSettingEndTime, binding.btOk) {
            when (it) {
                binding.ovSettingStartTime -> {
                    timeType = TimeType.BEGIN
                    showSelectTimeDialog(mBeginTime)
                }

                binding.ovSettingEndTime -> {
                    timeType = TimeType.END
                    showSelectTimeDialog(mEndTime)
                }

                binding.btOk -> {
                    // 返回结果的时候，使用完整的SetAlarmDisarmRequest对象
                    Intent().run {
                        putExtra("time", request)
                        // -1 is the value of Activity.RESULT_OK.
                        setResult(-1, this)
                    }
                    finish()
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            // Caches the device time on the device. If the period ended before that time, the
            // period restarts there and ends 28800000 ms (eight hours) later, then is shown again.
            // For example, a device time of 10:00 gives 10:00 to 18:00.
            configDeviceTime.observe(this@DeviceAlarmDisarmTimeActivity) {
                device?.deviceCurrentTime = it
                val endTime: Long = QvTimeUtils.string2Milliseconds(request.Period.e)
                val inputTime = QvTimeUtils.string2Milliseconds(it)
                if (endTime < inputTime) {
                    request.Period.s = it
                    request.Period.e = QvTimeUtils.milliseconds2String(inputTime + 28800000)
                    showOnceTime(request)
                }
            }
        }
    }

    /**
     * 初始化时间选择控件
     */
    private fun initTimePicker() {
        // The picker only offers dates between defaultStartTime and defaultEndTime, in Persian or
        // Gregorian mode as AppConfig selects.
        val mBeginCalendar: Calendar = GregorianCalendar().apply {
            timeInMillis = QvTimeUtils.string2Milliseconds(defaultStartTime)
        }
        val mEndCalendar: Calendar = GregorianCalendar().apply {
            timeInMillis = QvTimeUtils.string2Milliseconds(defaultEndTime)
        }
        val mode = if (AppConfig.IS_USE_PERSIAN_CALENDAR) CalendarMode.PERSIAN else CalendarMode.GREGORIAN
        mTimePicker = PickerViewHelper.createTimePick(mContext,mode, mBeginCalendar, mEndCalendar, binding.llRoot) { date, _ ->
            if (date != null) {
                correctStartAndEndTime(date)
            }
        }
    }

    /**
     * 显示撤防开始时间
     */
    private fun showStartTimeView(date: Date) {
        // The same formatted string goes into the request and the row label, so the returned value
        // matches what is shown.
        request.Period?.s = PersianCalendarUtil.toMatchDateStr(date)
        binding.ovSettingStartTime.nameEnd = PersianCalendarUtil.toMatchDateStr(date)
    }

    /**
     * 显示撤防结束时间
     */
    private fun showEndTimeView(date: Date) {
        binding.ovSettingEndTime.nameEnd = PersianCalendarUtil.toMatchDateStr(date)
        request.Period?.e = PersianCalendarUtil.toMatchDateStr(date)
    }

    /**
     * 设置开始和结束时间是否正确
     */
    fun correctStartAndEndTime(date: Date) {
        // Refuses a start that is not strictly before the current end, or an end that is not
        // strictly after the current start, and shows an error without changing any bound. For
        // example, with the end at 12:00, a start of 12:00 is refused.
        mCalendar.time = date
        if (timeType === TimeType.BEGIN) {
            if (date.time >= mEndTime.time) {
                mCalendar.time = date
                showMessage(R.string.key_disarm_time_error_tip)
                return
            }
            mBeginTime = date
            showStartTimeView(date)
        } else if (timeType === TimeType.END) {
            if (date.time <= mBeginTime.time) {
                mCalendar.time = date
                showMessage(R.string.key_disarm_time_error_tip)
                return
            }
            mEndTime = date
            showEndTimeView(date)
        }
    }

    /**
     * 显示一次撤防的时间
     */
    private fun showOnceTime(request: SetAlarmDisarmRequest) {
        // Does nothing when Period is null; the displayed strings are parsed back into the bounds
        // so later picks are checked against them.
        request.Period?.let {
            if (TextUtils.equals(defaultTime, it.s)
                && TextUtils.equals(defaultTime, request.Period.e)
            ) {
                val startTime: Long = QvTimeUtils.getCurTimeMills()
                val endTime: Long = startTime + 8 * 3600 * 1000
                request.Period?.s = QvTimeUtils.date2String(QvTimeUtils.milliseconds2Date(startTime))
                request.Period?.e = QvTimeUtils.date2String(QvTimeUtils.milliseconds2Date(endTime))
            }

            binding.ovSettingEndTime.nameEnd = request.Period?.e
            binding.ovSettingStartTime.nameEnd = request.Period?.s
            mBeginTime = QvTimeUtils.string2Date(request.Period?.s)
            mEndTime = QvTimeUtils.string2Date(request.Period?.e)
        }
    }

    /**
     * 显示时间选择对话框
     */
    private fun showSelectTimeDialog(date: Date) {
        // Opens the picker positioned at the given current bound.
        mTimePicker.setDate(QvTimeUtils.getCalendarByDate(date))
        mTimePicker.show()
    }

}
