/*
 * Drives the alarm arm/disarm settings screen for one device: it loads the schedule and handler
 * settings through the repository, reshapes them into a SetAlarmDisarmRequest and LiveData values
 * for the view, and writes edited settings back. Saving runs setDeviceAlarmDisarmInfo, which
 * converts end times and sends the request. It then checks the chosen mode (0, a start/end period
 * for mode 1, or six slots per weekday for mode 2) against the current clock. When the device's
 * alarm switch disagrees, disarmStateCloseUpdateAlarmSwitchStatus flips it through QvOpenSDK
 * before the screen finishes. End times pass through TimeUtil.convert23to24 on load and
 * TimeUtil.convert24to23 on save, so the two paths stay paired. The device and uid used throughout
 * come from BaseDeviceViewModel.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmDisarm

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.bean.ActionBean
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoBean
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.SharePermissionUtil
import com.taltalia.eye.publico.util.TimeUtil
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar

/**
 * View model behind the alarm disarm contract; every result reaches the view by posting to one of
 * the MutableLiveData fields below, so the view must observe them before calling the load or save
 * methods. The repository does all network reads and writes except the switch update, which goes
 * straight to QvOpenSDK.
 */
class DeviceAlarmDisarmVViewModel(private val repository: DeviceConfigVRepository) : BaseDeviceViewModel(), DeviceAlarmDisarmVContract.ViewModel {
    /**
     * Width passed to ConvertUtils.int2Binary and default2Binary in parserHandlermask; only
     * positions 0 to 3 of the resulting lists are read.
     */
    private val normal = 8
    /**
     * Posted by parserHandlermask with the handler actions the device supports, each carrying its
     * checked state.
     */
    val handlermasks = MutableLiveData<List<ActionBean>>()
    /**
     * Posted by getDeviceAlarmDisarmInfo: a filled request on success, null when the load fails or
     * the response lacks Period or Schedule.
     */
    val alarmDisarmRequest = MutableLiveData<SetAlarmDisarmRequest>()
    /**
     * Posted by queryDeviceAlarmDisarmChannel with the channel value from the response, or null on
     * failure.
     */
    val supportChannel = MutableLiveData<String?>()
    /**
     * Posted by queryDeviceState with the device time string after its lowercase separators are
     * replaced; nothing is posted if the call fails or the time is null.
     */
    val configDeviceTime = MutableLiveData<String?>()

    /**
     * Posted by parserScheduleBean with the schedule converted to a VideoPlanInfoBean.
     */
    val scheduleBeanLiveData = MutableLiveData<VideoPlanInfoBean?>()

    /**
     * Builds the per-device entry for the switch update, mapping each boolean on Device to a 1 or
     * 0 flag and always asking for detail (ifdetail = 1). Because ifpush is read from
     * isAlarmOpenSwitch at call time, callers that flip the switch first get the new state here.
     */
    private fun deviceContentInfo(device: Device): AlarmQueryDeviceContent.Device {
        return AlarmQueryDeviceContent.Device().apply {
            devid = device.cid
            // true maps to 1 and false to 0; the same rule is used for ifhsdev and ifpush below.
            ifshare = if (device.isShareDevice) 1 else 0
            ifhsdev = if (device.isHsCloudDevice) 1 else 0
            ifpush = if (device.isAlarmOpenSwitch) 1 else 0
            ifdetail = 1
        }
    }

    /**
     * Tells whether the current local time falls inside any enabled slot of today's weekly
     * schedule. Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day - 1 gives 0
     * for Sunday through 6 for Saturday. Each branch then ORs together up to six slots. A slot
     * counts only when its en string equals "true", and the comparison is strict on both ends. For
     * example, on a Wednesday DAY_OF_WEEK is 4, so branch 3 reads the Wed slots. With slot 08:00
     * to 18:00, 12:30 is inside, but exactly 08:00:00 is not.
     */
    @SuppressLint("SimpleDateFormat")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun isCloseAlarm(request: SetAlarmDisarmRequest): Boolean {
        // Read once so every slot of the day is compared against the same instant.
        val now = LocalTime.now()
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        // The subtraction shifts Calendar's Sunday-first numbering onto 0..6, matching the branch
        // labels below.
        return when (day - 1) {
            // Monday branch; the five other weekday branches below repeat this exact shape against
            // their own ScheduleBean member.
            1 -> {
                // Starts false, so a day with no enabled slot returns false.
                var isCloseAlarm = false
                // Only the literal string "true" enables a slot; any other value, including "True"
                // or "1", leaves the slot out.
                if (request.Schedule.Mon.t1.en == "true") {
                    // formatTime accepts unpadded parts such as "8:5"; a value it cannot repair
                    // throws DateTimeParseException out of this method and out of the save
                    // coroutine.
                    val start = formatTime(request.Schedule.Mon.t1.s)
                    val end = formatTime(request.Schedule.Mon.t1.e)
                    // The first slot assigns directly; the later slots OR into the result so that
                    // any single matching slot is enough.
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Mon.t2.en == "true") {
                    val start = formatTime(request.Schedule.Mon.t2.s)
                    val end = formatTime(request.Schedule.Mon.t2.e)
                    // Once a slot has matched, the || keeps the result true; the later slot
                    // strings are still parsed.
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Mon.t3.en == "true") {
                    val start = formatTime(request.Schedule.Mon.t3.s)
                    val end = formatTime(request.Schedule.Mon.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Mon.t4.en == "true") {
                    val start = formatTime(request.Schedule.Mon.t4.s)
                    val end = formatTime(request.Schedule.Mon.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Mon.t5.en == "true") {
                    val start = formatTime(request.Schedule.Mon.t5.s)
                    val end = formatTime(request.Schedule.Mon.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Mon.t6.en == "true") {
                    val start = formatTime(request.Schedule.Mon.t6.s)
                    val end = formatTime(request.Schedule.Mon.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            // Tuesday, read from Schedule.Tues.
            2 -> {
                var isCloseAlarm = false
                if (request.Schedule.Tues.t1.en == "true") {
                    val start = formatTime(request.Schedule.Tues.t1.s)
                    val end = formatTime(request.Schedule.Tues.t1.e)
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Tues.t2.en == "true") {
                    val start = formatTime(request.Schedule.Tues.t2.s)
                    val end = formatTime(request.Schedule.Tues.t2.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Tues.t3.en == "true") {
                    val start = formatTime(request.Schedule.Tues.t3.s)
                    val end = formatTime(request.Schedule.Tues.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Tues.t4.en == "true") {
                    val start = formatTime(request.Schedule.Tues.t4.s)
                    val end = formatTime(request.Schedule.Tues.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Tues.t5.en == "true") {
                    val start = formatTime(request.Schedule.Tues.t5.s)
                    val end = formatTime(request.Schedule.Tues.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Tues.t6.en == "true") {
                    val start = formatTime(request.Schedule.Tues.t6.s)
                    val end = formatTime(request.Schedule.Tues.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            // Wednesday, read from Schedule.Wed.
            3 -> {
                var isCloseAlarm = false
                if (request.Schedule.Wed.t1.en == "true") {
                    val start = formatTime(request.Schedule.Wed.t1.s)
                    val end = formatTime(request.Schedule.Wed.t1.e)
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Wed.t2.en == "true") {
                    val start = formatTime(request.Schedule.Wed.t2.s)
                    val end = formatTime(request.Schedule.Wed.t2.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Wed.t3.en == "true") {
                    val start = formatTime(request.Schedule.Wed.t3.s)
                    val end = formatTime(request.Schedule.Wed.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Wed.t4.en == "true") {
                    val start = formatTime(request.Schedule.Wed.t4.s)
                    val end = formatTime(request.Schedule.Wed.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Wed.t5.en == "true") {
                    val start = formatTime(request.Schedule.Wed.t5.s)
                    val end = formatTime(request.Schedule.Wed.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Wed.t6.en == "true") {
                    val start = formatTime(request.Schedule.Wed.t6.s)
                    val end = formatTime(request.Schedule.Wed.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            // Thursday, read from Schedule.Thurs.
            4 -> {
                var isCloseAlarm = false
                if (request.Schedule.Thurs.t1.en == "true") {
                    val start = formatTime(request.Schedule.Thurs.t1.s)
                    val end = formatTime(request.Schedule.Thurs.t1.e)
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Thurs.t2.en == "true") {
                    val start = formatTime(request.Schedule.Thurs.t2.s)
                    val end = formatTime(request.Schedule.Thurs.t2.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Thurs.t3.en == "true") {
                    val start = formatTime(request.Schedule.Thurs.t3.s)
                    val end = formatTime(request.Schedule.Thurs.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Thurs.t4.en == "true") {
                    val start = formatTime(request.Schedule.Thurs.t4.s)
                    val end = formatTime(request.Schedule.Thurs.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Thurs.t5.en == "true") {
                    val start = formatTime(request.Schedule.Thurs.t5.s)
                    val end = formatTime(request.Schedule.Thurs.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Thurs.t6.en == "true") {
                    val start = formatTime(request.Schedule.Thurs.t6.s)
                    val end = formatTime(request.Schedule.Thurs.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            // Friday, read from Schedule.Fri.
            5 -> {
                var isCloseAlarm = false
                if (request.Schedule.Fri.t1.en == "true") {
                    val start = formatTime(request.Schedule.Fri.t1.s)
                    val end = formatTime(request.Schedule.Fri.t1.e)
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Fri.t2.en == "true") {
                    val start = formatTime(request.Schedule.Fri.t2.s)
                    val end = formatTime(request.Schedule.Fri.t2.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Fri.t3.en == "true") {
                    val start = formatTime(request.Schedule.Fri.t3.s)
                    val end = formatTime(request.Schedule.Fri.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Fri.t4.en == "true") {
                    val start = formatTime(request.Schedule.Fri.t4.s)
                    val end = formatTime(request.Schedule.Fri.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Fri.t5.en == "true") {
                    val start = formatTime(request.Schedule.Fri.t5.s)
                    val end = formatTime(request.Schedule.Fri.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Fri.t6.en == "true") {
                    val start = formatTime(request.Schedule.Fri.t6.s)
                    val end = formatTime(request.Schedule.Fri.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            // Saturday, read from Schedule.Sat (DAY_OF_WEEK 7).
            6 -> {
                var isCloseAlarm = false
                if (request.Schedule.Sat.t1.en == "true") {
                    val start = formatTime(request.Schedule.Sat.t1.s)
                    val end = formatTime(request.Schedule.Sat.t1.e)
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Sat.t2.en == "true") {
                    val start = formatTime(request.Schedule.Sat.t2.s)
                    val end = formatTime(request.Schedule.Sat.t2.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sat.t3.en == "true") {
                    val start = formatTime(request.Schedule.Sat.t3.s)
                    val end = formatTime(request.Schedule.Sat.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sat.t4.en == "true") {
                    val start = formatTime(request.Schedule.Sat.t4.s)
                    val end = formatTime(request.Schedule.Sat.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sat.t5.en == "true") {
                    val start = formatTime(request.Schedule.Sat.t5.s)
                    val end = formatTime(request.Schedule.Sat.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sat.t6.en == "true") {
                    val start = formatTime(request.Schedule.Sat.t6.s)
                    val end = formatTime(request.Schedule.Sat.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            // Sunday: DAY_OF_WEEK is 1, so day - 1 is 0.
            0 -> {
                var isCloseAlarm = false
                if (request.Schedule.Sun.t1.en == "true") {
                    val start = formatTime(request.Schedule.Sun.t1.s)
                    val end = formatTime(request.Schedule.Sun.t1.e)
                    isCloseAlarm = now.isAfter(start) && now.isBefore(end)
                }
                if (request.Schedule.Sun.t2.en == "true") {
                    val start = formatTime(request.Schedule.Sun.t2.s)
                    val end = formatTime(request.Schedule.Sun.t2.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sun.t3.en == "true") {
                    val start = formatTime(request.Schedule.Sun.t3.s)
                    val end = formatTime(request.Schedule.Sun.t3.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sun.t4.en == "true") {
                    val start = formatTime(request.Schedule.Sun.t4.s)
                    val end = formatTime(request.Schedule.Sun.t4.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sun.t5.en == "true") {
                    val start = formatTime(request.Schedule.Sun.t5.s)
                    val end = formatTime(request.Schedule.Sun.t5.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                if (request.Schedule.Sun.t6.en == "true") {
                    val start = formatTime(request.Schedule.Sun.t6.s)
                    val end = formatTime(request.Schedule.Sun.t6.e)
                    isCloseAlarm = isCloseAlarm || (now.isAfter(start) && now.isBefore(end))
                }
                isCloseAlarm
            }
            else -> {
                // Values 0 to 6 cover every day that Calendar reports, so this branch only returns
                // false for a value outside that range.
                false
            }
        }
    }

    /**
     * Rewrites the end time of all 42 slots (6 per day, 7 days) with TimeUtil.convert24to23 before
     * sending. Start times and en flags are left alone. The request is changed in place and the
     * same object is returned, so the caller's request already holds the converted ends when
     * isCloseAlarm later reads them.
     */
    private fun parserAlarmDisarmTime(request: SetAlarmDisarmRequest): SetAlarmDisarmRequest {
        // The days appear in alphabetical order here; the order has no effect because each slot is
        // converted on its own.
        request.Schedule.apply {
            this.Fri.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Fri.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Fri.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Fri.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Fri.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Fri.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Mon.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Mon.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Mon.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Mon.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Mon.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Mon.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sat.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sat.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sat.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sat.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sat.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sat.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sun.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sun.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sun.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sun.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sun.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Sun.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Thurs.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Thurs.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Thurs.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Thurs.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Thurs.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Thurs.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Tues.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Tues.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Tues.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Tues.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Tues.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Tues.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Wed.t1.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Wed.t2.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Wed.t3.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Wed.t4.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Wed.t5.apply { this.e = TimeUtil.convert24to23(this.e) }
            this.Wed.t6.apply { this.e = TimeUtil.convert24to23(this.e) }
        }
        // Same instance as the argument, not a copy.
        return request
    }

    /**
     * Flips the device's local alarm switch and pushes the new state to every affected channel
     * through QvOpenSDK. When the call returns, the screen is finished. A null device does nothing
     * at all, not even finishing the screen. Channel states are 0 when the switch was on before
     * the flip and 1 when it was off. For example, a device whose sub-channels have ids 1, 2 and 3
     * and whose switch is on ends with the switch false, channels (1,0), (2,0), (3,0) and ifpush
     * 0.
     */
    fun disarmStateCloseUpdateAlarmSwitchStatus(device: Device?) {
        if (device != null) {
            // For a share device, the account's permissions are checked with type "4" before
            // anything is changed; either check can end the screen without an update.
            if (device.isShareDevice) {
                //分享设备, 判断账户是否支持布防功能
                val check1 = SharePermissionUtil.checkPermissionType(device, "4")
                val check2 = SharePermissionUtil.checkHavePermissionChannel(device, "4")
                // The account lacks permission type "4", so the screen is finished and the switch
                // is left as it was.
                if (!check1) {
                    setFinishActivity()
                    return
                }
                // When the channel check returns true, the screen is finished without sending an
                // update.
                if (check2) {
                    setFinishActivity()
                    return
                }
            }
        }
        if (device != null) {
            // Devices with isIpAdd set are never updated here; the screen is finished right away.
            if (device.isIpAdd) {
                setFinishActivity()
                return
            }
            val channel = ArrayList<AlarmQueryDeviceContent.Channel>()
            val queryDevice = ArrayList<AlarmQueryDeviceContent.Device>()
            val session = AlarmQueryDeviceContent()
            // The two branches below differ only in the channel state written (0 here, 1 in the
            // else) and in the explicit ifpush value.
            if (device.isAlarmOpenSwitch) {
                // Flipped before deviceContentInfo runs, so ifpush there already carries the new,
                // off state. The change happens locally whatever the SDK call later returns.
                device.isAlarmOpenSwitch = !device.isAlarmOpenSwitch
                val deviceInfo = deviceContentInfo(device)
                // Fish and VDP devices get one channel, id 1, instead of their sub-channel list.
                if (device.isFishDevice || device.isVdpDevice) {
                    val ch = AlarmQueryDeviceContent.Channel(1, 0)
                    channel.add(ch)
                    deviceInfo.channel = channel
                    queryDevice.add(deviceInfo)

                } else {
                    if (device.isIotDevice || device.isIpcDevice) {
                        // An IPC device reporting attachment info support lists all of its
                        // sub-channels; other IoT and IPC devices send no channel list at all.
                        if (device.isIpcDevice && device.deviceAbility.isSupportAttachmentInfo) {
                            for (i in 0 until device.getSubChannelList().size) {
                                // The cast throws ClassCastException if an element of
                                // getSubChannelList is not a SubChannel.
                                val subChannel = device.getSubChannelList()[i] as SubChannel
                                channel.add(AlarmQueryDeviceContent.Channel(subChannel.id, 0))
                            }
                            deviceInfo.channel = channel
                            queryDevice.add(deviceInfo)
                        } else {
                            // Matches the value deviceContentInfo already derived from the flipped
                            // switch; this path adds nothing to queryDevice, so the fallback below
                            // sends the entry without channels.
                            deviceInfo.ifpush = 0
                        }
                    } else {
                        // Any other device type sends every sub-channel; an empty sub-channel list
                        // sends an empty channel list.
                        for (i in 0 until device.getSubChannelList().size) {
                            val subChannel = device.getSubChannelList()[i] as SubChannel
                            channel.add(AlarmQueryDeviceContent.Channel(subChannel.id, 0))
                        }
                        deviceInfo.channel = channel
                        queryDevice.add(deviceInfo)
                    }
                }
                // Guarantees the request always carries this device, even on the IoT/IPC path that
                // skipped the add.
                if (queryDevice.isEmpty()) queryDevice.add(deviceInfo)
                session.device = queryDevice
            } else {
                // Switch was off; after the flip, ifpush and every channel state below become 1.
                device.isAlarmOpenSwitch = !device.isAlarmOpenSwitch
                val deviceInfo = deviceContentInfo(device)
                if (device.isFishDevice || device.isVdpDevice) {
                    val ch = AlarmQueryDeviceContent.Channel(1, 1)
                    channel.add(ch)
                    deviceInfo.channel = channel
                    queryDevice.add(deviceInfo)
                } else {
                    if (device.isIotDevice || device.isIpcDevice) {
                        // Same condition as the IPC check above, with the operands reversed.
                        if (device.deviceAbility.isSupportAttachmentInfo && device.isIpcDevice) {
                            for (i in 0 until device.getSubChannelList().size) {
                                val subChannel = device.getSubChannelList()[i] as SubChannel
                                channel.add(AlarmQueryDeviceContent.Channel(subChannel.id, 1))
                            }
                            deviceInfo.channel = channel
                            queryDevice.add(deviceInfo)
                        } else {
                            // Matches the ifpush already set from the flipped switch; the fallback
                            // below adds the entry without a channel list.
                            deviceInfo.ifpush = 1
                        }
                    } else {
                        for (i in 0 until device.getSubChannelList().size) {
                            val subChannel = device.getSubChannelList()[i] as SubChannel
                            channel.add(AlarmQueryDeviceContent.Channel(subChannel.id, 1))
                        }
                        deviceInfo.channel = channel
                        queryDevice.add(deviceInfo)
                    }

                }
                // Same fallback as above, so the session is never sent with an empty device list.
                if (queryDevice.isEmpty()) queryDevice.add(deviceInfo)
                session.device = queryDevice
            }
            // The callback finishes the screen; in the code shown, the flipped isAlarmOpenSwitch
            // is not restored in any case.
            QvOpenSDK.getInstance().settingAlarmDeviceOpenStatus(session) {
                setFinishActivity()
            }
        }
    }

    /**
     * Parses a slot time string into LocalTime, first as ISO (HH:mm or HH:mm:ss with two-digit
     * fields). On failure it splits on ":", left-pads single-digit parts with "0" and parses
     * again. Worked cases: "8" becomes "08:00:00", "8:5" becomes "08:05", "8:5:3" becomes
     * "08:05:03". More than three parts become "00:00:00". An empty string becomes ":00:00" and a
     * value such as "24:00" stays "24:00"; both fail the second parse and throw
     * DateTimeParseException to the caller.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun formatTime(timeStr: String): LocalTime {
        return try {
            LocalTime.parse(timeStr)
        } catch (e: DateTimeParseException) {
            val tempList = timeStr.split(":")
            var temp = ""
            when (tempList.size) {
                1 -> {
                    // Padding only adds a leading zero to one-character parts; longer parts pass
                    // through unchanged.
                    temp = listOf(if (tempList[0].length == 1) "0" + tempList[0] else tempList[0], "00", "00").joinToString(separator = ":")
                }
                2 -> {
                    val paddedList = tempList.map { if (it.length == 1) "0" + it else it }
                    // The list that gets joined is paddedList, so a two-part input is parsed in
                    // HH:mm form.
                    paddedList.plus("00")
                    temp = paddedList.joinToString(separator = ":")
                }
                3 -> {
                    temp = tempList.map { if (it.length == 1) "0" + it else it }.joinToString(separator = ":")
                }
                else -> {
                    // Any other part count falls back to midnight.
                    temp = "00:00:00"
                }
            }
            LocalTime.parse(temp)
        }
    }

    /**
     * Loads the disarm settings and copies them into a new SetAlarmDisarmRequest for the view.
     * Start times and en flags are copied as they are, but every slot end time goes through
     * TimeUtil.convert23to24, the counterpart of the convert24to23 applied on save. setLoadRet
     * always runs last with the response's error code, whether or not a request was posted.
     */
    override fun getDeviceAlarmDisarmInfo() {
        launch {
            val response = repository.getDeviceAlarmInfo(uid)
            // A response with error 0 but no Period or Schedule is treated like a failure and
            // posts null.
            if (response.error == 0 && response.Period != null && response.Schedule != null) {
                val deviceAlarmDisarmInfo = SetAlarmDisarmRequest().apply {
                    handlermask = response.handlermask
                    mode = response.mode
                    handlersupport = response.handlersupport
                    // The literal string "(null)" in the response becomes an empty channel; any
                    // other value is copied unchanged.
                    channel = if (response.channel.equals("(null)")) {
                        ""
                    } else {
                        response.channel
                    }
                    version = response.version
                    // Period start and end are copied without conversion; setDeviceAlarmDisarmInfo
                    // later parses them with the pattern yyyy-MM-dd HH:mm:ss.
                    this.Period = SetAlarmDisarmRequest.PeriodBean().apply {
                        s = response.Period.s
                        e = response.Period.e
                    }
                    // A fresh ScheduleBean is built instead of reusing the response's, so the
                    // converted end times never touch the response object. The seven day blocks
                    // below differ only in which day they read.
                    this.Schedule = SetAlarmDisarmRequest.ScheduleBean().apply {
                        this.Fri = SetAlarmDisarmRequest.ScheduleBean.FriBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.FriBean.T1().apply {
                                // Only end times are converted; the same rule holds for all 42
                                // slots below.
                                e = TimeUtil.convert23to24(response.Schedule.Fri.t1.e)
                                s = response.Schedule.Fri.t1.s
                                en = response.Schedule.Fri.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.FriBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Fri.t2.e)
                                s = response.Schedule.Fri.t2.s
                                en = response.Schedule.Fri.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.FriBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Fri.t3.e)
                                s = response.Schedule.Fri.t3.s
                                en = response.Schedule.Fri.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.FriBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Fri.t4.e)
                                s = response.Schedule.Fri.t4.s
                                en = response.Schedule.Fri.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.FriBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Fri.t5.e)
                                s = response.Schedule.Fri.t5.s
                                en = response.Schedule.Fri.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.FriBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Fri.t6.e)
                                s = response.Schedule.Fri.t6.s
                                en = response.Schedule.Fri.t6.en
                            }
                        }
                        this.Mon = SetAlarmDisarmRequest.ScheduleBean.MonBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.MonBean.T1().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Mon.t1.e)
                                s = response.Schedule.Mon.t1.s
                                en = response.Schedule.Mon.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.MonBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Mon.t2.e)
                                s = response.Schedule.Mon.t2.s
                                en = response.Schedule.Mon.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.MonBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Mon.t3.e)
                                s = response.Schedule.Mon.t3.s
                                en = response.Schedule.Mon.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.MonBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Mon.t4.e)
                                s = response.Schedule.Mon.t4.s
                                en = response.Schedule.Mon.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.MonBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Mon.t5.e)
                                s = response.Schedule.Mon.t5.s
                                en = response.Schedule.Mon.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.MonBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Mon.t6.e)
                                s = response.Schedule.Mon.t6.s
                                en = response.Schedule.Mon.t6.en
                            }
                        }
                        this.Sat = SetAlarmDisarmRequest.ScheduleBean.SatBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.SatBean.T1().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sat.t1.e)
                                s = response.Schedule.Sat.t1.s
                                en = response.Schedule.Sat.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.SatBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sat.t2.e)
                                s = response.Schedule.Sat.t2.s
                                en = response.Schedule.Sat.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.SatBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sat.t3.e)
                                s = response.Schedule.Sat.t3.s
                                en = response.Schedule.Sat.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.SatBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sat.t4.e)
                                s = response.Schedule.Sat.t4.s
                                en = response.Schedule.Sat.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.SatBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sat.t5.e)
                                s = response.Schedule.Sat.t5.s
                                en = response.Schedule.Sat.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.SatBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sat.t6.e)
                                s = response.Schedule.Sat.t6.s
                                en = response.Schedule.Sat.t6.en
                            }
                        }
                        this.Sun = SetAlarmDisarmRequest.ScheduleBean.SunBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.SunBean.T1().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sun.t1.e)
                                s = response.Schedule.Sun.t1.s
                                en = response.Schedule.Sun.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.SunBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sun.t2.e)
                                s = response.Schedule.Sun.t2.s
                                en = response.Schedule.Sun.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.SunBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sun.t3.e)
                                s = response.Schedule.Sun.t3.s
                                en = response.Schedule.Sun.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.SunBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sun.t4.e)
                                s = response.Schedule.Sun.t4.s
                                en = response.Schedule.Sun.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.SunBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sun.t5.e)
                                s = response.Schedule.Sun.t5.s
                                en = response.Schedule.Sun.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.SunBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Sun.t6.e)
                                s = response.Schedule.Sun.t6.s
                                en = response.Schedule.Sun.t6.en
                            }
                        }
                        this.Thurs = SetAlarmDisarmRequest.ScheduleBean.ThursBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.ThursBean.T1().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Thurs.t1.e)
                                s = response.Schedule.Thurs.t1.s
                                en = response.Schedule.Thurs.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.ThursBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Thurs.t2.e)
                                s = response.Schedule.Thurs.t2.s
                                en = response.Schedule.Thurs.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.ThursBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Thurs.t3.e)
                                s = response.Schedule.Thurs.t3.s
                                en = response.Schedule.Thurs.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.ThursBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Thurs.t4.e)
                                s = response.Schedule.Thurs.t4.s
                                en = response.Schedule.Thurs.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.ThursBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Thurs.t5.e)
                                s = response.Schedule.Thurs.t5.s
                                en = response.Schedule.Thurs.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.ThursBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Thurs.t6.e)
                                s = response.Schedule.Thurs.t6.s
                                en = response.Schedule.Thurs.t6.en
                            }
                        }
                        this.Tues = SetAlarmDisarmRequest.ScheduleBean.TuesBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.TuesBean.T1().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Tues.t1.e)
                                s = response.Schedule.Tues.t1.s
                                en = response.Schedule.Tues.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.TuesBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Tues.t2.e)
                                s = response.Schedule.Tues.t2.s
                                en = response.Schedule.Tues.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.TuesBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Tues.t3.e)
                                s = response.Schedule.Tues.t3.s
                                en = response.Schedule.Tues.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.TuesBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Tues.t4.e)
                                s = response.Schedule.Tues.t4.s
                                en = response.Schedule.Tues.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.TuesBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Tues.t5.e)
                                s = response.Schedule.Tues.t5.s
                                en = response.Schedule.Tues.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.TuesBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Tues.t6.e)
                                s = response.Schedule.Tues.t6.s
                                en = response.Schedule.Tues.t6.en
                            }
                        }
                        this.Wed = SetAlarmDisarmRequest.ScheduleBean.WedBean().apply {
                            t1 = SetAlarmDisarmRequest.ScheduleBean.WedBean.T1().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Wed.t1.e)
                                s = response.Schedule.Wed.t1.s
                                en = response.Schedule.Wed.t1.en
                            }
                            t2 = SetAlarmDisarmRequest.ScheduleBean.WedBean.T2().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Wed.t2.e)
                                s = response.Schedule.Wed.t2.s
                                en = response.Schedule.Wed.t2.en
                            }
                            t3 = SetAlarmDisarmRequest.ScheduleBean.WedBean.T3().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Wed.t3.e)
                                s = response.Schedule.Wed.t3.s
                                en = response.Schedule.Wed.t3.en
                            }
                            t4 = SetAlarmDisarmRequest.ScheduleBean.WedBean.T4().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Wed.t4.e)
                                s = response.Schedule.Wed.t4.s
                                en = response.Schedule.Wed.t4.en
                            }
                            t5 = SetAlarmDisarmRequest.ScheduleBean.WedBean.T5().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Wed.t5.e)
                                s = response.Schedule.Wed.t5.s
                                en = response.Schedule.Wed.t5.en
                            }
                            t6 = SetAlarmDisarmRequest.ScheduleBean.WedBean.T6().apply {
                                e = TimeUtil.convert23to24(response.Schedule.Wed.t6.e)
                                s = response.Schedule.Wed.t6.s
                                en = response.Schedule.Wed.t6.en
                            }
                        }
                    }

                }
                // postValue delivers on the main thread later, so observers can see this value
                // after setLoadRet has already run.
                alarmDisarmRequest.postValue(deviceAlarmDisarmInfo)
            } else {
                // Null tells observers that no usable settings were loaded.
                alarmDisarmRequest.postValue(null)
            }
            setLoadRet(response.error)
        }
    }

    /**
     * Turns the handler mask and support value into the action list shown to the user. Both are
     * expanded by ConvertUtils to the width in normal and compared with a default of that width,
     * giving per-position digit lists. Positions 0 to 3 are read. An action is listed only when
     * its support digit is 1, and it is checked when its mask digit is 1. IPC devices label
     * positions 0 and 1 warning light and audio linkage; other devices label them buzzer and tour.
     * Positions 2 and 3 are email and alarm out for both. Example for an IPC: support digits
     * 1,0,1,1 and mask digits 1,0,0,1 list warning light (checked), email (unchecked) and alarm
     * out (checked).
     */
    fun parserHandlermask(mask: Int, support: Int) {
        val handlerList = arrayListOf<ActionBean>()
        val masks = ConvertUtils.int2Binary(mask, normal)
        // Shadows the Int parameter of the same name; from here on, support is the expanded form.
        val support = ConvertUtils.int2Binary(support, normal)
        val default = ConvertUtils.default2Binary(normal)
        val maskList = ConvertUtils.compare2Binary(masks, default)
        val supportList = ConvertUtils.compare2Binary(support, default)
        if (device.isIpcDevice) {
            // Each element is turned into a String and parsed, so a non-digit element would throw
            // NumberFormatException.
            if (Integer.parseInt(supportList[0].toString()) == 1) { //支持报警灯
                // The second ActionBean argument is the position index; it stays 0 to 3 whichever
                // labels are used, so the view can map an item back to its position.
                handlerList.add(ActionBean(App.context.getString(R.string.key_disarm_warning_light), 0, Integer.parseInt(maskList[0].toString()) == 1))
            }
            if (Integer.parseInt(supportList[1].toString()) == 1) { // 支持声音关联
                handlerList.add(ActionBean(App.context.getString(R.string.key_disarm_audio_linkage), 1, Integer.parseInt(maskList[1].toString()) == 1))
            }
            if (Integer.parseInt(supportList[2].toString()) == 1) {// 支持发送邮件
                handlerList.add(ActionBean(App.context.getString(R.string.key_disarm_send_email), 2, Integer.parseInt(maskList[2].toString()) == 1))
            }
            if (Integer.parseInt(supportList[3].toString()) == 1) {// 支持警号输出
                handlerList.add(ActionBean(App.context.getString(R.string.taltalia_key_alarmout), 3, Integer.parseInt(maskList[3].toString()) == 1))
            }
        } else {
            // Non-IPC devices reuse positions 0 and 1 for buzzer and tour instead of warning light
            // and audio linkage.
            if (Integer.parseInt(supportList[0].toString()) == 1) { //支持蜂鸣器
                handlerList.add(ActionBean(App.context.getString(R.string.key_disarm_buzzer), 0, Integer.parseInt(maskList[0].toString()) == 1))
            }
            if (Integer.parseInt(supportList[1].toString()) == 1) { // 支持轮询
                handlerList.add(ActionBean(App.context.getString(R.string.key_disarm_tour), 1, Integer.parseInt(maskList[1].toString()) == 1))
            }
            if (Integer.parseInt(supportList[2].toString()) == 1) {// 支持发送邮件
                handlerList.add(ActionBean(App.context.getString(R.string.key_disarm_send_email), 2, Integer.parseInt(maskList[2].toString()) == 1))
            }
            if (Integer.parseInt(supportList[3].toString()) == 1) {// 支持警号输出
                handlerList.add(ActionBean(App.context.getString(R.string.taltalia_key_alarmout), 3, Integer.parseInt(maskList[3].toString()) == 1))
            }
        }
        // Posted even when empty, which happens when no supported digit in positions 0 to 3 is 1.
        handlermasks.postValue(handlerList)
    }

    /**
     * Converts the edited schedule with VideoPlanInfoBean.convertToAlarmDisarmInfoBean and posts
     * the result, which may be null according to the LiveData type.
     */
    fun parserScheduleBean(scheduleBean: SetAlarmDisarmRequest.ScheduleBean) {
        val convertToAlarmDisarmInfoBean = VideoPlanInfoBean.convertToAlarmDisarmInfoBean(scheduleBean)
        scheduleBeanLiveData.postValue(convertToAlarmDisarmInfoBean)
    }

    /**
     * Asks the repository for the device's disarm channel value; on failure it posts null and
     * shows the response code.
     */
    override fun queryDeviceAlarmDisarmChannel() {
        launch {
            val response = repository.getAlarmDisarmNumber(uid)
            if (response.retSuccess()) {
                supportChannel.postValue(response.result.channel)
            } else {
                supportChannel.postValue(null)
                showResult(response.code)
            }
        }
    }

    /**
     * Fetches the device's general settings and posts its dateTime for display. Only lowercase "t"
     * and "z" are replaced, because String.replace is case-sensitive; uppercase separators pass
     * through unchanged. A failed call or a null time leaves configDeviceTime untouched.
     */
    override fun queryDeviceState() {
        launch {
            val response = repository.queryDeviceGeneralSettingInfo(uid)
            if (response.retSuccess()) {
                val qvResult = response.result
                val time = qvResult.dateTime
                if (time != null) {
                    val timeStr = time.replace("t", " ").replace("z", "")
                    configDeviceTime.postValue(timeStr)
                }
            }
        }
    }

    /**
     * Retrying always reloads the disarm settings, whichever call failed.
     */
    override fun retry() {
        getDeviceAlarmDisarmInfo()
    }

    /**
     * Saves the edited settings and then brings the device's alarm switch in line with the mode.
     * Mode 0 wants the switch on. Mode 1 wants it off while the current time is strictly inside
     * Period and on outside. Mode 2 wants it off inside an enabled slot of today and on otherwise.
     * Any other mode wants it off. When the switch already matches, the screen simply finishes;
     * otherwise disarmStateCloseUpdateAlarmSwitchStatus flips it. On failure, showResult reports
     * the result and the screen stays open.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun setDeviceAlarmDisarmInfo(setAlarmDisarmRequest: SetAlarmDisarmRequest) {
        launch {
            // Mutates the caller's request in place, so a repeat save after a failure would
            // convert the same end times again.
            val request = parserAlarmDisarmTime(setAlarmDisarmRequest)
            val result = repository.setDeviceAlarmDisarmInfo(uid, request)
            if (result.retSuccess()) {
                // isIpAdd devices finish right after a successful save, with no switch update.
                if (device.isIpAdd) {
                    setFinishActivity()
                    return@launch
                }
                when (request.mode) {
                    0 -> {
                        // Mode 0: a switch that is off is turned on; one already on is left alone.
                        if (!device.isAlarmOpenSwitch) {
                            disarmStateCloseUpdateAlarmSwitchStatus(device)
                        } else {
                            setFinishActivity()
                        }
                    }
                    1 -> {
                        val localDate = LocalDateTime.now()
                        // Both Period strings must match this exact pattern; any other form throws
                        // DateTimeParseException from inside the coroutine.
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        val formatStart = LocalDateTime.parse(request.Period.s, formatter)
                        val formatEnd = LocalDateTime.parse(request.Period.e, formatter)
                        val isAfter = localDate.isAfter(formatStart)
                        val isBefore = localDate.isBefore(formatEnd)
                        // Both comparisons are strict. For example, a period from 08:00:00 to
                        // 20:00:00 of today puts 12:00 inside, so an on switch is turned off;
                        // 20:00:00 exactly counts as outside, so an off switch is turned on.
                        if (isAfter && isBefore) {
                            if (device.isAlarmOpenSwitch) {
                                disarmStateCloseUpdateAlarmSwitchStatus(device)
                            } else {
                                setFinishActivity()
                            }

                        } else {
                            if (!device.isAlarmOpenSwitch) {
                                disarmStateCloseUpdateAlarmSwitchStatus(device)
                            } else {
                                setFinishActivity()
                            }
                        }
                    }
                    2 -> {
                        // Reads the request after parserAlarmDisarmTime, so the slot end times
                        // here are the converted ones.
                        val isCloseAlarm = isCloseAlarm(request)
                        if (isCloseAlarm) {
                            if (device.isAlarmOpenSwitch) {
                                disarmStateCloseUpdateAlarmSwitchStatus(device)
                            } else {
                                setFinishActivity()
                            }
                        } else {
                            if (!device.isAlarmOpenSwitch) {
                                disarmStateCloseUpdateAlarmSwitchStatus(device)
                            } else {
                                setFinishActivity()
                            }
                        }
                    }
                    else -> {
                        // Any unlisted mode is handled like an active disarm window: an on switch
                        // is turned off.
                        if (device.isAlarmOpenSwitch) {
                            disarmStateCloseUpdateAlarmSwitchStatus(device)
                        } else {
                            setFinishActivity()
                        }
                    }
                }
            } else {
                // Save failed; the switch is not touched and the screen is not finished.
                showResult(result)
            }
        }
    }
}
