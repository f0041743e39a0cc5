/*
 * Edits a device's daylight saving rule. A query fills one cached general settings object, the
 * view edits its dst part by date or by week, and a save sends the whole cached object back. After
 * each start or end change, the other bound is moved so the start does not fall after the end, and
 * the view is redrawn from the cache. Save does nothing until a query has succeeded, because it
 * sends the cached state.
 */
package com.taltalia.eye.device.config.iot.ui.presenter

import android.content.Context
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.time.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract
import com.taltalia.eye.device.manage.common.BaseDevicePresenter
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime
import java.util.Calendar
import java.util.Date

class SummerTimeSettingPresenter(
    model: SummerTimeSettingContract.Model,
    view: SummerTimeSettingContract.View
) : BaseDevicePresenter<SummerTimeSettingContract.Model, SummerTimeSettingContract.View>(
    model,
    view
),
    SummerTimeSettingContract.Presenter {

    /**
     * This is the last successful query result. The setters change it in place and save sends it,
     * so it is the only copy of unsaved edits.
     */
    private var deviceGeneralInfoState: QvDeviceGeneralSettingInfo? = null

    private fun getDst(): QvDeviceSummerTime? {
        return deviceGeneralInfoState?.dst
    }

    override fun getDeviceGeneralInfoState(): QvDeviceGeneralSettingInfo? {
        return deviceGeneralInfoState
    }

    override fun queryDeviceTimeConfigInfo() {
        v?.showLoading()
        m?.getDeviceGeneralSettingInfo(v?.getDevice()?.cid) {
            v?.hideLoading()
            if (it != null && it.code == 0) {
                deviceGeneralInfoState = it.result
                // Week and day values of "0" from the device become "1" before display. Null
                // fields stay null, because the nullable equals returns false for them.
                if (deviceGeneralInfoState?.dst?.startWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.startWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.endWeek.equals("0")) {
                    deviceGeneralInfoState?.dst?.endWeek = "1"
                }
                if (deviceGeneralInfoState?.dst?.startDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.startDay = "1"
                }
                if (deviceGeneralInfoState?.dst?.endDay.equals("0")) {
                    deviceGeneralInfoState?.dst?.endDay = "1"
                }
                v?.showDaylightTimeSetting(deviceGeneralInfoState)
                v?.showView()
            } else {
                v?.hideView()
                ToastUtils.showS(it?.let { result -> QvSdkErrorUtil.getSdkResult(result.code) })
            }
        }
    }

    override fun saveDeviceGeneralSettingInfo() {
        val state = deviceGeneralInfoState ?: return
        v?.showLoading()
        m?.saveDeviceGeneralSettingInfo(v?.getDevice()?.cid, state) {
            v?.hideLoading()
            // A code of 0 shows a success message and closes the screen. Any other code is shown
            // as a message, and the screen stays open with the edits still cached.
            if (it == 0) {
                v?.showMessage(R.string.key_modify_success)
                v?.finishActivity()
            } else {
                v?.showMessage(QvSdkErrorUtil.getSdkResult(it))
            }
        }
    }

    override fun setDstTimeByDateType(type: Int, time: Date?) {
        if (time == null) return
        // Type 0 edits the start and type 1 the end. Any other value changes nothing but still
        // redraws.
        when(type) {
            0 -> getDst()?.apply { QvDeviceSummerTimeUtil.setStartTimeByDateType(this, time) }
            1 -> getDst()?.apply { QvDeviceSummerTimeUtil.setEndTimeByDateType(this,time) }
        }
        correctTimeByDateType(type, time)
        v?.showDaylightTimeSetting(deviceGeneralInfoState)
    }

    override fun setDstTimeByWeekType(context: Context, type: Int, time: WeekTimeBean?) {
        if (time == null) return
        when(type) {
            0 -> getDst()?.apply { QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, time) }
            1 -> getDst()?.apply { QvDeviceSummerTimeUtil.setEndTimeByWeekType(this,time) }
        }
        correctTimeByWeekType(context, type, time)
        v?.showDaylightTimeSetting(deviceGeneralInfoState)
    }

    private fun correctTimeByDateType(type: Int, time: Date) {
        when(type) {
            0 -> {
                val rightEndTime = getDst()?.run { QvDeviceSummerTimeUtil.getEndTimeByDateType(this) }
                // If the new start is after the end, or the end can't be read, the end moves to
                // one hour after the start. For example, a start of 10:00 against an end of 09:00
                // gives an end of 11:00.
                if (rightEndTime == null || time.after(rightEndTime)) {
                    val rightTime = Calendar.getInstance().apply {
                        this.time = time
                        this.add(Calendar.HOUR,1)
                    }
                    getDst()?.apply { QvDeviceSummerTimeUtil.setEndTimeByDateType(this, rightTime.time) }
                }
            }
            1 -> {
                val leftStartTime = getDst()?.run { QvDeviceSummerTimeUtil.getStartTimeByDateType(this) }
                // This mirrors the start case: an end before the start, or an unreadable start,
                // pulls the start to one hour before the end. For example, an end of 08:00 against
                // a start of 09:00 gives a start of 07:00.
                if (leftStartTime == null || time.before(leftStartTime)) {
                    val rightTime = Calendar.getInstance().apply {
                        this.time = time
                        this.add(Calendar.HOUR,-1)
                    }
                    getDst()?.apply { QvDeviceSummerTimeUtil.setStartTimeByDateType(this, rightTime.time) }
                }
            }
        }
    }

    private fun correctTimeByWeekType(context: Context, type: Int, time: WeekTimeBean) {
        when(type) {
            0 -> {
                val rightEndTime = getDst()?.run { QvDeviceSummerTimeUtil.getEndTimeByWeekType(this, context) }
                // Week-based times get no hour offset. When the new start is not before the end,
                // including when the two are equal, the end is set to the same week time as the
                // start.
                if (rightEndTime == null || !time.before(rightEndTime)) {
                    getDst()?.apply { QvDeviceSummerTimeUtil.setEndTimeByWeekType(this, time) }
                }
            }
            1 -> {
                val leftStartTime = getDst()?.run { QvDeviceSummerTimeUtil.getStartTimeByWeekType(this, context) }
                // An end strictly before the start is copied into the start, while an end equal to
                // the start is left alone.
                if (leftStartTime == null || time.before(leftStartTime)) {
                    getDst()?.apply { QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, time) }
                }
            }
        }
    }
}
