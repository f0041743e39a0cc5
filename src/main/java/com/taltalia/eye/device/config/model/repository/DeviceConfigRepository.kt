/*
 * Turns the callback-based device SDK into suspend functions: each method calls one QvDeviceSDK
 * operation (or DeviceHelper for the full refresh) and suspends in suspendCoroutine until the
 * listener's onResult resumes it. Read methods translate SDK configuration objects into
 * AlarmConfigInfo, and write methods rebuild SDK objects from AlarmConfigInfo or plain values
 * before sending them. Write methods return the SDK's raw Int code. Read methods return a QvResult
 * that holds a payload on success and only the code on failure. The class keeps no state, so each
 * call stands alone and needs only the device uid it is given.
 */
package com.taltalia.eye.device.config.model.repository

import com.taltalia.eye.device.config.model.entity.AlarmConfigInfo
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvAlarmConfig
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Has no fields, so one instance can serve any number of devices and concurrent callers. A call
 * that the SDK never answers leaves its coroutine suspended, because suspendCoroutine resumes only
 * from onResult.
 */
class DeviceConfigRepository {

    /**
     * Fetches one alarm type's detail configuration and maps it field by field into
     * AlarmConfigInfo. The channel overload below repeats this mapping, so any change here has to
     * be made in both places.
     */
    suspend fun getAlarmConfig(
        uid: String,
        type: Int
    ): QvResult<AlarmConfigInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getAlarmDetailConfig(uid, type, object : LoadListener<QvAlarmConfig> {
            // Resumes exactly once per callback, either with the mapped config or with the bare
            // error code.
            override fun onResult(result: QvResult<QvAlarmConfig>) {
                if (result.retSuccess()) {
                    // The cast assumes that a successful result always carries a QvAlarmConfig
                    // payload.
                    val config = result.result as QvAlarmConfig
                    // maxSensitivity falls back to 6 when the device omits it, which matches the
                    // top of the PIR scale used below. The optional sections record, region,
                    // schedule, dayList, interval and smartFilter stay null when the device sends
                    // none.
                    continuation.resume(QvResult(AlarmConfigInfo(
                        type = type,
                        id = config.id,
                        enable = config.enable,
                        sensitivity = config.sensitivity,
                        maxSensitivity = config.maxSensitivity ?: 6,
                        onlyTrack = config.onlyTrack,
                        linkage = AlarmConfigInfo.Linkage(
                            track = config.track,
                            siren = config.siren,
                            alarmLight = config.alarmLight
                        ),
                        record = config.record?.let {
                            // Each record level is copied as an (id, value) pair in device order.
                            // levelList is mapped without a null check.
                            AlarmConfigInfo.Record(
                                enable = it.isEnable(),
                                recordLatch = it.recordLatch,
                                levelList = it.levelList.map { level ->
                                    AlarmConfigInfo.Level(
                                        level.id,
                                        level.value
                                    )
                                }
                            )
                        },
                        region = config.region?.let {
                            // The detection grid is copied unchanged: rowNum by colNum cells
                            // described by data.
                            AlarmConfigInfo.Region(
                                rowNum = it.rowNum, colNum = it.colNum, data = it.data
                            )
                        },
                        schedule = config.scheduleList?.map {
                            // A missing start or end widens the slot to the day's edge. For
                            // example, start null and end "12:00:00" becomes 00:00:00 to 12:00:00.
                            AlarmConfigInfo.Schedule(
                                enable = it.isEnable,
                                week = it.week,
                                start = it.start ?: "00:00:00",
                                end = it.end ?: "23:59:59"
                            )
                        },
                        dayList = config.dayList?.map {
                            // A day without a scheduleList gets an empty list instead of null, so
                            // toQvScheduleList can iterate it when the config is written back.
                            AlarmConfigInfo.Day(it.week, it.scheduleList?.map { dayItem ->
                                AlarmConfigInfo.Schedule(
                                    enable = dayItem.isEnable,
                                    week = dayItem.week,
                                    start = dayItem.start ?: "00:00:00",
                                    end = dayItem.end ?: "23:59:59"
                                )
                            } ?: listOf())
                        },
                        scheduleMode = config.scheduleMode,
                        interval = config.interval?.let {
                            // range is copied into a new ArrayList, so the result holds its own
                            // list.
                            AlarmConfigInfo.Interval(
                                value = it.value,
                                range = ArrayList(it.range))
                        },
                        smartFilter = config.smartFilter?.let {
                            // The device's integer flags become Booleans: 1 maps to true, any
                            // other number (0, 2) maps to false, and null stays null. Writing back
                            // gives 1 or 0, so only 0 and 1 survive a read and write round trip.
                            AlarmConfigInfo.SmartFilter(
                                peds = it.peds?.let { value -> (value == 1) },
                                vehc = it.vehc?.let { value -> (value == 1) },
                                pet = it.pet?.let { value -> (value == 1) },
                                bike = it.bike?.let { value -> (value == 1) }
                            )
                        }
                    )))
                } else {
                    // On failure only the SDK code is kept, and the result carries no config.
                    continuation.resume(QvResult(result.code))
                }
            }
        })
    }

    /**
     * Passes the storage result through untouched, error code included.
     */
    suspend fun getStorageInfo(
        uid: String
    ): QvResult<QvDeviceStorageInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getStorageInfo(uid, object : LoadListener<QvDeviceStorageInfo> {
            override fun onResult(result: QvResult<QvDeviceStorageInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Suspending form of the voice file URL lookup, which returns the SDK's QvResult as is.
     */
    suspend fun getVoiceFileUrl(
        uid: String, file: QvDeviceVoiceInfo.File
    ): QvResult<String> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getVoiceFileUrl(uid, file, object : LoadListener<String> {
            override fun onResult(result: QvResult<String>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Same mapping as the two-argument getAlarmConfig, but it targets one channel of the device.
     */
    suspend fun getAlarmConfig(
        uid: String,
        type: Int,
        channel: Int
    ): QvResult<AlarmConfigInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getAlarmDetailConfig(uid, type, channel, object : LoadListener<QvAlarmConfig> {
            override fun onResult(result: QvResult<QvAlarmConfig>) {
                if (result.retSuccess()) {
                    // The same cast assumption as the single-channel version applies here.
                    val config = result.result as QvAlarmConfig
                    continuation.resume(QvResult(AlarmConfigInfo(
                        type = type,
                        id = config.id,
                        enable = config.enable,
                        sensitivity = config.sensitivity,
                        maxSensitivity = config.maxSensitivity ?: 6,
                        onlyTrack = config.onlyTrack,
                        linkage = AlarmConfigInfo.Linkage(
                            track = config.track,
                            siren = config.siren,
                            alarmLight = config.alarmLight
                        ),
                        record = config.record?.let {
                            AlarmConfigInfo.Record(
                                enable = it.isEnable(),
                                recordLatch = it.recordLatch,
                                levelList = it.levelList.map { level ->
                                    AlarmConfigInfo.Level(
                                        level.id,
                                        level.value
                                    )
                                }
                            )
                        },
                        region = config.region?.let {
                            AlarmConfigInfo.Region(
                                rowNum = it.rowNum, colNum = it.colNum, data = it.data
                            )
                        },
                        schedule = config.scheduleList?.map {
                            AlarmConfigInfo.Schedule(
                                enable = it.isEnable,
                                week = it.week,
                                start = it.start ?: "00:00:00",
                                end = it.end ?: "23:59:59"
                            )
                        },
                        dayList = config.dayList?.map {
                            // As above, a day with no schedules becomes an empty list.
                            AlarmConfigInfo.Day(it.week, it.scheduleList?.map { dayItem ->
                                AlarmConfigInfo.Schedule(
                                    enable = dayItem.isEnable,
                                    week = dayItem.week,
                                    start = dayItem.start ?: "00:00:00",
                                    end = dayItem.end ?: "23:59:59"
                                )
                            } ?: listOf())
                        },
                        scheduleMode = config.scheduleMode,
                        interval = config.interval?.let {
                            AlarmConfigInfo.Interval(
                                value = it.value,
                                range = ArrayList(it.range))
                        },
                        smartFilter = config.smartFilter?.let {
                            // 1 maps to true, other numbers map to false, and null stays null, as
                            // in the single-channel mapping.
                            AlarmConfigInfo.SmartFilter(
                                peds = it.peds?.let { value -> (value == 1) },
                                vehc = it.vehc?.let { value -> (value == 1) },
                                pet = it.pet?.let { value -> (value == 1) },
                                bike = it.bike?.let { value -> (value == 1) }
                            )
                        }
                    )))
                } else {
                    continuation.resume(QvResult(result.code))
                }
            }
        })
    }

    /**
     * Channel-specific storage query, with the result passed through untouched.
     */
    suspend fun getStorageInfo(
        uid: String, channel: Int
    ): QvResult<QvDeviceStorageInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getStorageInfo(uid, channel, object : LoadListener<QvDeviceStorageInfo> {
            override fun onResult(result: QvResult<QvDeviceStorageInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Callback form of getVoiceFileUrl: the caller's listener goes straight to the SDK and gets
     * the result without any wrapping.
     */
    fun getVoiceFileUrl(
        uid: String, file: QvDeviceVoiceInfo.File, listener: LoadListener<String>
    ) {
        QvDeviceSDK.getInstance().getVoiceFileUrl(uid, file, listener)
    }

    // Maps a PIR percentage onto the 1..6 sensitivity scale.
    private fun pirSensitivityTo(pirSensitivity: Int): Int {
        // Thresholds are checked from the top down and the first match wins: 100 or more gives 6,
        // 80–99 gives 5, 60–79 gives 4, 40–59 gives 3, 20–39 gives 2, and anything below 20,
        // negatives included, gives 1. For example, 55 gives 3.
        return when {
            pirSensitivity >= 100 -> {
                6
            }

            pirSensitivity >= 80 -> {
                5
            }

            pirSensitivity >= 60 -> {
                4
            }

            pirSensitivity >= 40 -> {
                3
            }

            pirSensitivity >= 20 -> {
                2
            }

            else -> {
                1
            }
        }
    }

    /**
     * Reverse of pirSensitivityTo: 6→100, 5→80, 4→60, 3→40, 2→20, and any other value (1, 0, 7)
     * gives 0. A round trip loses precision, so 45 reads as 3 and is written back as 40. Level 1
     * is written as 0, which reads back as 1.
     */
    private fun toPirSensitivity(sensitivity: Int): Int {
        return when (sensitivity) {
            6 -> {
                100
            }

            5 -> {
                80
            }

            4 -> {
                60
            }

            3 -> {
                40
            }

            2 -> {
                20
            }

            else -> {
                0
            }
        }
    }

    /**
     * Copies each schedule slot positionally into the SDK type and keeps the list order. An empty
     * input gives an empty list.
     */
    private fun toQvScheduleList(list: List<AlarmConfigInfo.Schedule>): List<QvAlarmConfig.Schedule> {
        val jList = ArrayList<QvAlarmConfig.Schedule>()
        list.forEach {
            jList.add(QvAlarmConfig.Schedule(
                it.enable, it.week, it.start, it.end
            ))
        }
        return jList
    }

    /**
     * The SDK takes name before file, the opposite of this method's parameter order. The raw
     * result code is returned.
     */
    suspend fun addVoiceFile(
        uid: String, file: File, name: String
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().addVoiceFile(uid, name, file, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * A null list is handed to the SDK as null.
     */
    suspend fun deleteVoiceInfo(
        uid: String, list: List<com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo.File>?
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().deleteVoiceInfo(uid, list, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Refreshes everything for the whole Device through DeviceHelper and wraps the returned code
     * in a QvResult with no payload.
     */
    suspend fun getAllInfo(device: Device): QvResult<Int> = suspendCoroutine { continuation ->
        DeviceHelper.getInstance().getDeviceAllInfo(device, SimpleLoadListener { code ->
            continuation.resume(QvResult(code))
        })
    }

    /**
     * Attachment info is passed through untouched.
     */
    suspend fun getDeviceAttachmentInfo(
        uid: String
    ): QvResult<QvDeviceAttachmentInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getAttachmentInfo(uid, object : LoadListener<QvDeviceAttachmentInfo> {
            override fun onResult(result: QvResult<QvDeviceAttachmentInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * The lock list is passed through untouched.
     */
    suspend fun getLockInfo(
        uid: String
    ): QvResult<List<QvDeviceLockInfo>> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getLockConfigInfo(uid, object : LoadListener<List<QvDeviceLockInfo>> {
            override fun onResult(result: QvResult<List<QvDeviceLockInfo>>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Reads the motion schedule from the alarm program endpoint and converts the SDK's day
     * numbering to the week numbering used in AlarmConfigInfo.
     */
    suspend fun getMotionDetectionSchedule(
        uid: String
    ): QvResult<List<AlarmConfigInfo.Schedule>> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getAlarmProgram(uid, object : LoadListener<List<QvDeviceAlarmProgramInfo>> {
            override fun onResult(result: QvResult<List<QvDeviceAlarmProgramInfo>>) {
                if (result.retSuccess()) {
                    val list = result.result as List<QvDeviceAlarmProgramInfo>
                    // Unlike getAlarmConfig, start and end times get no defaults and are copied as
                    // received.
                    continuation.resume(QvResult(list.map {
                        AlarmConfigInfo.Schedule(
                            enable = it.enabled,
                            // The SDK's day 0 is the schedule's week 6; the rest shift down by one
                            week = if (it.day == 0) 6 else it.day - 1,
                            start = it.startTime,
                            end = it.endTime
                        )
                    }))
                } else {
                    continuation.resume(QvResult(result.code))
                }
            }
        })
    }

    /**
     * Presents the PIR config as an AlarmConfigInfo with type 6 and id 1 fixed, an empty linkage,
     * and null record and region. The device percentage is converted to levels, so 70 becomes 4.
     * Schedule times are copied without defaults.
     */
    suspend fun getPIRConfigInfo(
        uid: String
    ): QvResult<AlarmConfigInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getPIRConfig(uid, object : LoadListener<QvDevicePIRConfigInfo> {
            override fun onResult(result: QvResult<QvDevicePIRConfigInfo>) {
                if (result.retSuccess()) {
                    val config = result.result as QvDevicePIRConfigInfo
                    continuation.resume(QvResult(AlarmConfigInfo(
                        type = 6,
                        id = 1,
                        enable = config.isEnable,
                        sensitivity = pirSensitivityTo(config.sensitivity),
                        maxSensitivity = 6,
                        onlyTrack = null,
                        linkage = AlarmConfigInfo.Linkage(),
                        record = null,
                        region = null,
                        schedule = config.scheduleList
                            .map {
                                AlarmConfigInfo.Schedule(
                                    enable = it.isEnable, week = it.week, start = it.start, end = it.end
                                )
                            }))
                    )
                } else {
                    continuation.resume(QvResult(result.code))
                }
            }
        })
    }

    /**
     * Voice info is passed through untouched.
     */
    suspend fun getVoiceInfo(
        uid: String
    ): QvResult<QvDeviceVoiceInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getVoiceInfo(uid, object : LoadListener<QvDeviceVoiceInfo> {
            override fun onResult(result: QvResult<QvDeviceVoiceInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Volume info is passed through untouched.
     */
    suspend fun getVolumeInfo(
        uid: String
    ): QvResult<QvDeviceVolumeInfo> = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().getVolumeInfo(uid, object : LoadListener<QvDeviceVolumeInfo> {
            override fun onResult(result: QvResult<QvDeviceVolumeInfo>) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Sends a new single-item list with a fresh File that carries only the original id and the new
     * name. Other fields of file are not copied.
     */
    suspend fun modifyVoiceName(
        uid: String, file: QvDeviceVoiceInfo.File, name: String
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().modifyVoiceInfoName(uid, listOf(QvDeviceVoiceInfo.File().apply {
            id = file.id
            this.name = name
        }), object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Asks the device to reboot and returns the SDK code.
     */
    suspend fun reboot(
        uid: String
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setDeviceReboot(uid, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Rebuilds a QvAlarmConfig from AlarmConfigInfo, the reverse of getAlarmConfig. Enable,
     * sensitivity, siren and alarmLight go through the constructor. The remaining fields are set
     * only when present.
     */
    suspend fun setAlarmConfig(
        uid: String, info: AlarmConfigInfo
    ): Int = suspendCoroutine { continuation ->
        val config = QvAlarmConfig(
            info.enable, info.sensitivity, info.linkage.siren, info.linkage.alarmLight
        ).also {
            it.type = info.type
            it.track = info.linkage.track
            it.id = info.id
            // Only enable and recordLatch are sent. The level list is passed as null.
            if (info.record != null) {
                it.record = QvAlarmConfig.Record(
                    info.record.enable, info.record.recordLatch, null
                )
            }
            if (info.region != null) {
                it.region = QvAlarmConfig.Region(
                    info.region.rowNum, info.region.colNum, info.region.data
                )
            }
            // Only interval.value is sent. The range read from the device is not written back.
            if (info.interval != null) {
                it.interval = QvAlarmConfig.Interval().apply {
                    value = info.interval.value
                }
            }
            if (info.smartFilter != null) {
                it.smartFilter = QvAlarmConfig.SmartFilter().apply {
                    // Booleans go back to the device's 1/0 flags, and null stays null, so an unset
                    // flag is not sent as 0.
                    vehc = info.smartFilter.vehc?.let { value -> if (value) 1 else 0 }
                    peds = info.smartFilter.peds?.let { value -> if (value) 1 else 0 }
                    pet = info.smartFilter.pet?.let { value -> if (value) 1 else 0 }
                    bike = info.smartFilter.bike?.let { value -> if (value) 1 else 0 }
                }
            }
            // dayList takes priority: when both dayList and schedule are set, only dayList is
            // sent. When neither is set, no schedule is sent.
            if (info.dayList != null) {
                it.dayList = info.dayList!!.map { day ->
                    QvAlarmConfig.Day(day.week, toQvScheduleList(day.schedule))
                }
            } else if (info.schedule != null) {
                it.scheduleList = toQvScheduleList(info.schedule!!)
            }
            // scheduleMode is always copied here, whereas setAlarmSchedule skips a value of -1.
            it.scheduleMode = info.scheduleMode
        }
        // The config is fully built before the SDK call, and the coroutine resumes with the SDK's
        // result code.
        QvDeviceSDK.getInstance()
            .setAlarmDetailConfig(uid, config, object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    continuation.resume(result)
                }
            })
    }

    /**
     * Sends the motion detection content object unchanged and returns the SDK code.
     */
    suspend fun setAlarmMotionDetectionContentSupportMutex(
        uid: String, info: QvAlarmMotionDetectionVInfo
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance()
            .setAlarmMotionDetectionContentSupportMutex(
                uid, info, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        continuation.resume(result)
                    }
                })
    }

    /**
     * Updates only the schedule part of an alarm. The request carries enable, type, id and
     * schedule data, and passes null for sensitivity, siren and alarmLight.
     */
    suspend fun setAlarmSchedule(
        uid: String, info: AlarmConfigInfo
    ): Int = suspendCoroutine { continuation ->
        val config = QvAlarmConfig(info.enable, null, null, null)
        config.type = info.type
        config.id = info.id
        if (info.dayList != null) {
            config.dayList = info.dayList!!.map { day ->
                QvAlarmConfig.Day(day.week, toQvScheduleList(day.schedule))
            }
        } else if (info.schedule != null) {
            config.scheduleList = toQvScheduleList(info.schedule!!)
        }
        // A scheduleMode of -1 is not copied, so the request keeps whatever value QvAlarmConfig
        // holds by default.
        if (info.scheduleMode != -1) {
            config.scheduleMode = info.scheduleMode
        }
        QvDeviceSDK.getInstance().setAlarmDetailConfig(uid, config, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * A null sensitivity is sent as 1.
     */
    suspend fun setCryDetection(
        uid: String, enable: Boolean, sensitivity: Int?
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setCryDetection(uid, enable, sensitivity ?: 1, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Passes the intrusion area content for one channel unchanged.
     */
    suspend fun setDeviceSmartAreaIntrusion(
        uid: String, channel: Int, content: AlarmSmartAreaIntrusionInfoContent
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setDeviceSmartAreaIntrusion(uid, channel, content, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Passes the line-crossing content for one channel unchanged.
     */
    suspend fun setDeviceSmartAreaLineCrossing(
        uid: String, channel: Int, content: AlarmSmartAreaLineCrossingContent
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setDeviceSmartAreaLineCrossing(uid, channel, content, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Passes the region entrance content for one channel unchanged.
     */
    suspend fun setDeviceSmartAreaRegionEntrance(
        uid: String, channel: Int, content: AlarmSmartAreaRegionEntranceInfoContent
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setDeviceSmartAreaRegionEntrance(uid, channel, content, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Passes the region exit content for one channel unchanged.
     */
    suspend fun setDeviceSmartAreaRegionExiting(
        uid: String, channel: Int, content: AlarmSmartAreaRegionExitInfoContent
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setDeviceSmartAreaRegionExiting(uid, channel, content, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Toggles human detection with the Boolean overload of setHumanDetection.
     */
    suspend fun setHumanDetection(
        uid: String, enable: Boolean
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setHumanDetection(uid, enable, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Uses the QvAlarmConfig overload of setHumanDetection. enable and sensitivity are null, and
     * any linkage argument left out is sent as null.
     */
    suspend fun setHumanDetectionLinkage(
        uid: String, siren: Boolean? = null, alarmLight: Boolean? = null
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setHumanDetection(uid, QvAlarmConfig(
            null, null, siren, alarmLight
        ), object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Sends the human trace switch and returns the SDK code.
     */
    suspend fun setHumanTrace(
        uid: String, enable: Boolean
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setHumanTrace(uid, enable, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * mode is passed unchanged to setInfraredLight.
     */
    suspend fun setInfraredLightMode(
        uid: String, mode: Int
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setInfraredLight(uid, mode, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Sends the LED state and returns the SDK code.
     */
    suspend fun setLedLightState(
        uid: String, state: Boolean
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().deviceSetLedState(uid, state, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Sends a new lock entry that copies only id and name from info and sets time.current to the
     * requested value. Other fields take QvDeviceLockInfo defaults.
     */
    suspend fun setLockTime(
        uid: String, info: QvDeviceLockInfo, time: Double
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance()
            .setLockConfigInfo(uid, listOf(QvDeviceLockInfo().apply {
                id = info.id
                name = info.name
                this.time = QvDeviceLockInfo.Time().apply {
                    current = time
                }
            }), object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    continuation.resume(result)
                }
            })
    }

    /**
     * Motion detection counterpart of setHumanDetectionLinkage: enable and sensitivity are null,
     * and siren and alarmLight are sent as given.
     */
    suspend fun setMotionDetectionLinkage(
        uid: String, siren: Boolean? = null, alarmLight: Boolean? = null
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance()
            .setMotionDetection(uid, QvAlarmConfig(
                null, null, siren, alarmLight
            ), object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    continuation.resume(result)
                }
            })
    }

    /**
     * A null list is sent as null, and the week numbers are converted back to the SDK's day
     * numbering.
     */
    suspend fun setMotionDetectionSchedule(
        uid: String, list: List<AlarmConfigInfo.Schedule>?
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance()
            .setAlarmProgram(uid, list?.map {
                // Schedule week 6 is the SDK's day 0; the rest shift up by one
                QvDeviceAlarmProgramInfo(
                    it.enable, if (it.week == 6) 0 else it.week + 1, it.start, it.end
                )
            }, object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    continuation.resume(result)
                }
            })
    }

    /**
     * A null sensitivity is sent as 1.
     */
    suspend fun setMotionDetectionSwitchState(
        uid: String, enable: Boolean, sensitivity: Int?
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setMotionDetection(uid, enable, sensitivity ?: 1, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Sends the move detection switch and returns the SDK code.
     */
    suspend fun setMoveDetectionState(
        uid: String, state: Boolean
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setMoveDetectionInfo(uid, state, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Converts the level back to a percentage. For example, level 4 is sent as 60, and a null
     * sensitivity becomes 1 and is sent as 0. The third constructor argument is always true.
     */
    suspend fun setPIRConfigInfo(
        uid: String, info: AlarmConfigInfo
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance()
            .setPIRConfig(uid, QvDevicePIRConfigInfo(
                info.enable, toPirSensitivity(info.sensitivity ?: 1), true
            ).also {
                // A null schedule leaves scheduleList null. Otherwise each slot is copied field
                // for field.
                it.scheduleList = info.schedule?.map { item ->
                    QvDevicePIRConfigInfo.Schedule(
                        item.enable,
                        item.week,
                        item.start,
                        item.end
                    )
                }
            }, object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    continuation.resume(result)
                }
            })
    }

    /**
     * The Boolean is sent as 1 or 0.
     */
    suspend fun setScreenFlipState(
        uid: String, state: Boolean
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setScreenFlipState(uid, if (state) 1 else 0, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * The Boolean is sent as 1 or 0.
     */
    suspend fun setVideoSwitchState(
        uid: String, state: Boolean
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setVideoSwitchState(uid, if (state) 1 else 0, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * value and voice are passed unchanged.
     */
    suspend fun setVoiceInfo(
        uid: String, value: Int, voice: Int
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setVoiceInfo(uid, value, voice, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * Builds a new volume object that sets only the talk and prompt levels.
     */
    suspend fun setVolumeInfo(
        uid: String,
        talkLevel: Int,
        promptLevel: Int
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setVolumeInfo(uid, QvDeviceVolumeInfo().also {
            it.talk = QvDeviceVolumeInfo.Info().also { talk ->
                talk.level = talkLevel
            }
            it.prompt = QvDeviceVolumeInfo.Info().also { prompt ->
                prompt.level = promptLevel
            }
        }, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * The SSID and password are passed unchanged to the SDK.
     */
    suspend fun setWifi(
        uid: String, wifiSsid: String, wifiPassword: String
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance().setWifiInfo(uid, wifiSsid, wifiPassword, object : SimpleLoadListener {
            override fun onResult(result: Int) {
                continuation.resume(result)
            }
        })
    }

    /**
     * userId may be null and is forwarded as is, along with the unlock type and index.
     */
    suspend fun shortcutUnlock(
        uid: String, unlockType: Int, unlockIndex: Int, userId: String?
    ): Int = suspendCoroutine { continuation ->
        QvDeviceSDK.getInstance()
            .deviceUnlockOnlyShortcut(uid, unlockType, unlockIndex, userId, object : SimpleLoadListener {
                override fun onResult(result: Int) {
                    continuation.resume(result)
                }
            })
    }
}
