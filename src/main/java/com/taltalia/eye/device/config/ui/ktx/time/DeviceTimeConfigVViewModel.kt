/*
 * A view model that loads a device's general time settings and its NTP settings through the
 * repository, lets the screen edit them, and writes both back. One settings object is shared. A
 * successful query posts it to the general and time LiveData, and `deviceGeneralInfo` reads it
 * back from `deviceGeneralInfoState`. The DST, time zone and switch methods change that object in
 * place and then repost it. Because `postValue` only sets the value once the main thread runs it,
 * edits made before the first query is delivered find null and change nothing.
 * `modifyDeviceTimeConfig` sends whatever the object and the NTP value hold at that moment.
 */
package com.taltalia.eye.device.config.ui.ktx.time

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.util.QvDeviceSummerTimeUtil
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.widget.pickerview.bean.WeekTimeBean
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.retSuccess
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime

import kotlinx.coroutines.async

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * `device`, `uid`, `launch`, `showMessage`, `showResult` and `setLoadRet` are inherited from
 * `BaseDeviceViewModel`. The repository performs every device read and write.
 */
class DeviceTimeConfigVViewModel(private val repository: DeviceConfigVRepository): BaseDeviceViewModel(),
    DeviceTimeConfigVContract.ViewModel {

    /**
     * Holds the settings object that all edits work on. Both `deviceGeneralInfo` and `getDst` read
     * its current value.
     */
    internal val deviceGeneralInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /**
     * Posted only by `setDstTimeByWeekType`. It carries the same object as
     * `deviceGeneralInfoState`.
     */
    internal val deviceGeneralInfoStateByClick = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /**
     * Posted on a successful load and when the time zone changes, with the same object as the
     * general state.
     */
    internal val deviceTimeInfoState = MutableLiveData<QvDeviceGeneralSettingInfo>()
    /**
     * Backs `getDeviceNtpInfo`, so the save sends whatever this value holds.
     */
    internal val deviceNtpInfo = MutableLiveData<DeviceNetworkNtpResp.Ntp>()
    /**
     * Receives a "yyyy-MM-dd HH:mm" string when a date is picked while the activity's device-time
     * flag is set.
     */
    val deviceDeviceTimeClickState = MutableLiveData<String>()
    /**
     * Receives the general-settings result code, but only when that write succeeded.
     */
    val modifyDeviceTimeConfig = MutableLiveData<Int>()

    override fun modifyDeviceTimeConfig(deviceTime: String) {
        // Every space becomes "t", and ":00z" is appended, so "yyyy-MM-dd HH:mm" turns into
        // "yyyy-MM-ddtHH:mm:00z". When no settings have loaded, nothing is set and a null object
        // is passed on.
        deviceGeneralInfo?.dateTime = "${deviceTime.replace(" ", "t")}:00z"
        launch {
            // Both repository writes run one after the other inside this block. The general write
            // always comes first, and the NTP write runs whatever the first one returned.
            val result: Int = if (device.isShareDevice) {//分享设备
                if (!device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    // A shared multi-channel device is addressed through the channel returned for
                    // permission "15", as in the NTP write and both reads.
                    val channelNo = SharePermissionUtil.checkFirstChannel(device, device.getChannelList(), "15").channelNo
                    repository.setDeviceGeneralSettingInfo(uid, channelNo, deviceGeneralInfo)
                } else {
                    repository.setDeviceGeneralSettingInfo(uid, deviceGeneralInfo)
                }
            } else { //自有设备
                repository.setDeviceGeneralSettingInfo(uid, deviceGeneralInfo)
            }

            // Owned devices and standalone shared devices use channel -1 for NTP.
            val netWorkNtpInfo: Int = if (!device.isShareDevice) {// 自有设备
                repository.setNetWorkNtpInfo(uid, -1, getDeviceNtpInfo())
            } else {
                if (device.isIpcOrIotOrFishEyeNoAttachDevice) { //独立设备
                    repository.setNetWorkNtpInfo(uid, -1, getDeviceNtpInfo())
                } else {
                    val channelNo = SharePermissionUtil.checkFirstChannel(device, device.getChannelList(), "15").channelNo
                    repository.setNetWorkNtpInfo(uid, channelNo, getDeviceNtpInfo())
                }
            }
            // Each async block only wraps a value that is already computed, so nothing here runs
            // in parallel.
            val modifyDeviceTimeJob = async { result }
            val netWorkNtpInfoJob = async { netWorkNtpInfo }
            val resp1 = modifyDeviceTimeJob.await()
            val resp2 = netWorkNtpInfoJob.await()
            // If the general write fails, only its error is shown and the NTP result is ignored.
            // If it succeeds but NTP fails, the NTP error is shown and the success code is still
            // posted.
            if (resp1.retSuccess()) {
                if (resp2.retSuccess()) {
                    showMessage(R.string.key_modify_success)
                } else {
                    showResult(resp2)
                }
                modifyDeviceTimeConfig.postValue(resp1)
            } else {
                showResult(resp1)
            }
        }
    }

    /**
     * The reads use the same channel choice as the writes. The general-settings result alone
     * decides the toast and the load state.
     */
    override fun queryDeviceTimeConfigInfo() {
        launch {
            val deviceGeneralSettingInfo: QvResult<QvDeviceGeneralSettingInfo> = if(device.isShareDevice) {
                if(!device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    val channelNo = SharePermissionUtil.checkFirstChannel(device, device.getChannelList(), "15").channelNo
                    repository.getDeviceGeneralSettingInfo(uid, channelNo)
                } else {
                    repository.getDeviceGeneralSettingInfo(uid)
                }
            } else {
                repository.getDeviceGeneralSettingInfo(uid)
            }
            val netWorkNtpInfo: QvResult<DeviceNetworkNtpResp.Ntp> = if(!device.isShareDevice) {
                repository.getNetWorkNtpInfo(uid, -1)
            } else {
                if(device.isIpcOrIotOrFishEyeNoAttachDevice) {
                    repository.getNetWorkNtpInfo(uid, -1)
                } else {
                    val channelNo = SharePermissionUtil.checkFirstChannel(device, device.getChannelList(), "15").channelNo
                    repository.getNetWorkNtpInfo(uid, channelNo)
                }
            }
            // As in the save, both results already exist before these async blocks start.
            val upgradeStatusJob = async { deviceGeneralSettingInfo }
            val upgradeVersionJob = async { netWorkNtpInfo }
            val resp1 = upgradeStatusJob.await()
            val resp2 = upgradeVersionJob.await()
            if(resp1.retSuccess()){
                // A "0" week or day is replaced by "1". When the result or its dst is null, the
                // nullable `equals` is false, so nothing changes.
                if(resp1.result?.dst?.startWeek.equals("0")){
                    resp1.result?.dst?.startWeek = "1"
                }
                if(resp1.result?.dst?.endWeek.equals("0")){
                    resp1.result?.dst?.endWeek = "1"
                }
                if(resp1.result?.dst?.startDay.equals("0")){
                    resp1.result?.dst?.startDay = "1"
                }
                if(resp1.result?.dst?.endDay.equals("0")){
                    resp1.result?.dst?.endDay = "1"
                }
                // The same instance goes to both LiveData, so a later in-place edit shows through
                // either one.
                deviceGeneralInfoState.postValue(resp1.result)
                deviceTimeInfoState.postValue(resp1.result)
                // If the NTP read fails, `deviceNtpInfo` keeps its earlier value, which is null on
                // a first load, and a later save sends that value.
                if(resp2.retSuccess()) {
                    deviceNtpInfo.postValue(resp2.result)
                }
            } else {
                // Only the general-settings error code is turned into a toast. An NTP failure is
                // never reported.
                QvToastUtil.showS(QvSdkErrorUtil.getSdkResult(resp1.code))
            }
            setLoadRet(resp1.code)
        }
    }

    /**
     * Retrying repeats both reads, because the load has no partial retry.
     */
    override fun retry() {
        queryDeviceTimeConfigInfo()
    }

    /**
     * Stays null until a successful load has been delivered on the main thread.
     */
    override val deviceGeneralInfo: QvDeviceGeneralSettingInfo?
        get() = deviceGeneralInfoState.value

    override fun getDeviceNtpInfo(): DeviceNetworkNtpResp.Ntp? = deviceNtpInfo.value


    /**
     * When `DeviceTimeConfigVActivity.itemDeviceTimeStatus` is set, the picked date is treated as
     * the device clock. It is formatted and posted, and the DST stays untouched. Otherwise the
     * chosen bound is written, the opposite bound is corrected, and the object is reposted.
     */
    override fun setDstTimeByDateType(start: Boolean, time: Date?) {
        if (time == null) return
        if (DeviceTimeConfigVActivity.itemDeviceTimeStatus) {
            deviceDeviceTimeClickState.postValue(stampToTime(time.time))
            return
        }
        if (start) {
            deviceGeneralInfo?.dst?.apply {
                QvDeviceSummerTimeUtil.setStartTimeByDateType(this, time)
            }
        } else {
            deviceGeneralInfo?.dst?.apply {
                QvDeviceSummerTimeUtil.setEndTimeByDateType(this, time)
            }
        }
        correctTimeByDateType(start, time)
        deviceGeneralInfoState.postValue(deviceGeneralInfo)
    }

    /**
     * Writes the picked week-based bound, keeps the opposite bound ordered against it, and posts
     * the object to `deviceGeneralInfoStateByClick`.
     */
    override fun setDstTimeByWeekType(context: Context, start: Boolean, weekTimeBean: WeekTimeBean?) {
        if (weekTimeBean == null) return
        if (start) {
            deviceGeneralInfo?.dst?.apply {
                QvDeviceSummerTimeUtil.setStartTimeByWeekType(this, weekTimeBean)
            }
        } else {
            deviceGeneralInfo?.dst?.apply {
                QvDeviceSummerTimeUtil.setEndTimeByWeekType(this, weekTimeBean)
            }
        }
        correctTimeByWeekType(context, start, weekTimeBean)
        deviceGeneralInfoStateByClick.postValue(deviceGeneralInfo)
    }

    /**
     * The picker index is mapped to a zone key. Both LiveData are posted only when the key
     * actually changes, so picking the current zone again does nothing.
     */
    override fun setTimeZone(context: Context, index: Int) {
        deviceGeneralInfo?.apply {
            val key = CustomPickerViewData.getTimeZoneItem(context, index).key
            if (key != timeZone) {
                timeZone = key
                deviceTimeInfoState.postValue(deviceGeneralInfo)
                deviceGeneralInfoState.postValue(deviceGeneralInfo)
            }
        }
    }

    /**
     * Pulls the fields of the newly selected type back into range. For "date", a start day of "32"
     * becomes "1". For "week", a weekday of "7" becomes "0". Any other type is forced to "date",
     * with both days set to "1" and the months left as they are.
     */
    private fun correctDstInfo(qvDeviceSummerTime: QvDeviceSummerTime?) {
        qvDeviceSummerTime?.apply {
            when {
                type == "date" -> {
                    if (!checkDayValueValid(true, startDay)) {
                        startDay = "1"
                    }
                    if (!checkDayValueValid(true, endDay)) {
                        endDay = "1"
                    }
                }

                type == "week" -> {
                    if (!checkDayValueValid(false, startWeekday)) {
                        startWeekday = "0"
                    }
                    if (!checkDayValueValid(false, endWeekday)) {
                        endWeekday = "0"
                    }
                }

                else -> {
                    //到了这里按道理已经是错误的，恢复默认值date month day
                    type = "date"
                    startDay = "1"
                    endDay = "1"
                }
            }
        }
    }

    /**
     * Days are valid from 1 to 31 and weekdays from 0 to 6. The inner `return` leaves the function
     * directly. A non-numeric value such as "x" parses to null and yields false.
     */
    private fun checkDayValueValid(byDayOrWeek: Boolean, value: String): Boolean {
        return value.toIntOrNull()?.let {
            return if (byDayOrWeek) {
                it in 1..31
            } else {
                it in 0..6
            }
        } ?: false
    }

    /**
     * Selecting the current type is a no-op. Otherwise the type is switched, its fields are
     * corrected, and the object is reposted.
     */
    override fun switchDstType(type: String) {
        if (type == deviceGeneralInfo?.dst?.type) return
        deviceGeneralInfo?.dst?.apply {
            this.type = type
            correctDstInfo(this)
        }
        deviceGeneralInfoState.postValue(deviceGeneralInfo)
    }

    /**
     * Returns true when the end month differs from the start month (an earlier end month runs
     * past the year's end); within one month, only when the end is strictly after the start,
     * comparing week, then weekday, hour and minute. Week "-1" counts as 5, and weekday "0" or "00" counts as 7, so
     * Sunday sorts after Saturday. For example, with the same month and week, start weekday "0"
     * becomes 7 and end weekday "6" stays 6, so the result is false. Any non-numeric field throws
     * NumberFormatException.
     */
    internal fun compareWeek(qvDeviceSummerTime: QvDeviceSummerTime): Boolean {
        // A two-character value that starts with "0" loses the zero, so "09" becomes "9". A lone
        // "0" is kept as it is. The hour and minute are handled the same way.
        val endMonth = if (qvDeviceSummerTime.endMonth.startsWith("0") && qvDeviceSummerTime.endMonth.length == 2) qvDeviceSummerTime.endMonth.substring(1) else qvDeviceSummerTime.endMonth
        val startMonth = if (qvDeviceSummerTime.startMonth.startsWith("0") && qvDeviceSummerTime.startMonth.length == 2) qvDeviceSummerTime.startMonth.substring(1) else qvDeviceSummerTime.startMonth
        val endWeek = if (qvDeviceSummerTime.endWeek == "-1") "5" else qvDeviceSummerTime.endWeek
        val startWeek = if (qvDeviceSummerTime.startWeek == "-1") "5" else qvDeviceSummerTime.startWeek
        // A weekday of "00" loses its zero, becomes "0", and is then mapped to "7", the same as a
        // bare "0".
        val endWeekday = if (qvDeviceSummerTime.endWeekday.startsWith("0") && qvDeviceSummerTime.endWeekday.length == 2) qvDeviceSummerTime.endWeekday.substring(1).let {
            if (it == "0") "7" else qvDeviceSummerTime.endWeekday.substring(1)
        } else if (qvDeviceSummerTime.endWeekday == "0") "7" else qvDeviceSummerTime.endWeekday
        val startWeekday = if (qvDeviceSummerTime.startWeekday.startsWith("0") && qvDeviceSummerTime.startWeekday.length == 2) qvDeviceSummerTime.startWeekday.substring(1).let {
            if (it == "0") "7" else qvDeviceSummerTime.startWeekday.substring(1)
        } else if (qvDeviceSummerTime.startWeekday == "0") "7" else qvDeviceSummerTime.startWeekday
        val endHour = if (qvDeviceSummerTime.endHour.startsWith("0") && qvDeviceSummerTime.endHour.length == 2) qvDeviceSummerTime.endHour.substring(1) else qvDeviceSummerTime.endHour
        val startHour = if (qvDeviceSummerTime.startHour.startsWith("0") && qvDeviceSummerTime.startHour.length == 2) qvDeviceSummerTime.startHour.substring(1) else qvDeviceSummerTime.startHour
        val endMinute = if (qvDeviceSummerTime.endMinute.startsWith("0") && qvDeviceSummerTime.endMinute.length == 2) qvDeviceSummerTime.endMinute.substring(1) else qvDeviceSummerTime.endMinute
        val startMinute = if (qvDeviceSummerTime.startMinute.startsWith("0") && qvDeviceSummerTime.startMinute.length == 2) qvDeviceSummerTime.startMinute.substring(1) else qvDeviceSummerTime.startMinute
        // Only differing months give true right away. Equal months fall through to the week,
        // weekday, hour and minute checks in that order.
        return if (endMonth.toInt() != startMonth.toInt()) {
            true
        } else if (endMonth.toInt() == startMonth.toInt()) {
            if (endWeek.toInt() > startWeek.toInt()) {
                true
            } else  if (endWeek.toInt() == startWeek.toInt()) {
                if (endWeekday.toInt() > startWeekday.toInt()) {
                    true
                } else if (endWeekday.toInt() == startWeekday.toInt()) {
                    if (endHour.toInt() > startHour.toInt()) {
                        true
                    } else  if (endHour.toInt() == startHour.toInt()) {
                        endMinute.toInt() > startMinute.toInt()
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    //矫正按日或按月时，限制结束时间早于等于开始时间的问题
    private fun correctTimeByDateType(start: Boolean, time: Date) {
        // Picking the start compares whole seconds. If the end is missing, or not later than the
        // new start, the end becomes start plus one hour. For example, start 10:00 with end 09:30
        // moves the end to 11:00.
        if (start) {
            val endTime = getDst()?.let { QvDeviceSummerTimeUtil.getEndTimeByDateType(it) }
            if (endTime == null || time.time / 1000 >= endTime.time / 1000) {
                val newTime = Calendar.getInstance().let {
                    it.time = time
                    it.add(Calendar.HOUR_OF_DAY, 1)
                    it.time
                }
                getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByDateType(it, newTime) }
            }
        } else {
            // Picking the end only corrects a start that is strictly later. Such a start becomes
            // end minus one hour, so an end equal to the start is left alone.
            val startTime = getDst()?.let { QvDeviceSummerTimeUtil.getStartTimeByDateType(it) }
            if (startTime == null || time.before(startTime)) {
                val newTime = Calendar.getInstance().let {
                    it.time = time
                    it.add(Calendar.HOUR_OF_DAY, -1)
                    it.time
                }
                getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByDateType(it, newTime) }
            }
        }
    }

    /**
     * Unlike the date type, the week type copies the picked value instead of shifting it by an
     * hour. A start that is not before the end overwrites the end. An end before the start
     * overwrites the start. A missing counterpart is always filled with the picked value.
     */
    private fun correctTimeByWeekType(context: Context, start: Boolean, weekTimeBean: WeekTimeBean) {
        if (start) {
            val endTime = getDst()?.let { QvDeviceSummerTimeUtil.getEndTimeByWeekType(it, context) }
            if (endTime != null) {
                if (!weekTimeBean.before(endTime)) {
                    getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, weekTimeBean) }
                }
            } else {
                getDst()?.let { QvDeviceSummerTimeUtil.setEndTimeByWeekType(it, weekTimeBean) }
            }
        } else {
            val startTime = getDst()?.let { QvDeviceSummerTimeUtil.getStartTimeByWeekType(it, context) }
            if (startTime != null) {
                if (weekTimeBean.before(startTime)) {
                    getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, weekTimeBean) }
                }
            } else {
                getDst()?.let { QvDeviceSummerTimeUtil.setStartTimeByWeekType(it, weekTimeBean) }
            }
        }
    }

    /**
     * Reads through the LiveData each time, so it returns null before the first load arrives.
     */
    private fun getDst(): QvDeviceSummerTime? = deviceGeneralInfo?.dst

    @Throws(Exception::class)
    fun stampToTime(time: Long): String? {
        // `time` is in epoch milliseconds, as returned by `Date.getTime`.
        val date = Date(time)
        // Locale.ENGLISH keeps the digits ASCII whatever the phone's locale; the default time zone
        // is used.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
        return simpleDateFormat.format(date)
    }

    /**
     * Toggles the DST flag in place and reposts only when a dst object exists. The change reaches
     * the device only on the next save.
     */
    override fun switchDstEnable() {
        deviceGeneralInfo?.dst?.apply {
            isEnabled = !isEnabled
            deviceGeneralInfoState.postValue(deviceGeneralInfo)
        }
    }

    /**
     * Toggles the NTP object in place and reposts the same instance. When NTP is not loaded,
     * nothing happens.
     */
    override fun switchNtpEnable() {
        getDeviceNtpInfo()?.apply {
            enable = !enable
            deviceNtpInfo.postValue(getDeviceNtpInfo())
        }
    }
}
