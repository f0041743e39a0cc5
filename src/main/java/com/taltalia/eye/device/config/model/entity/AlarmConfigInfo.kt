package com.taltalia.eye.device.config.model.entity

/**
 * App-side copy of a device's alarm (detection) config, built from QvAlarmConfig or the PIR
 * config. Nullable sections are absent on devices that don't report them. newInstance gives a
 * deep copy, so edits to it never reach the original.
 */
class AlarmConfigInfo(
    val type: Int,
    var id: Int,
    var enable: Boolean,
    var sensitivity: Int?,
    val maxSensitivity: Int,
    val onlyTrack: Boolean?,
    val linkage: Linkage,
    val record: Record?,
    val region: Region?,
    var schedule: List<Schedule>?,
    var dayList: List<Day>? = null,
    /** -1: no schedule mode, the flat schedule list is used; 0 all day, 1 day, 2 night, 3 custom. */
    var scheduleMode: Int = -1,
    val interval: Interval? = null,
    val smartFilter: SmartFilter? = null
) {

    /** Whether alarm recording is on; null when the device has no record section. */
    var recordEnable: Boolean?
        get() = record?.enable
        set(value) {
            record?.enable = value == true
        }

    /** The record latch (level id); null when the device has no record section. */
    var recordTime: Int?
        get() = record?.recordLatch
        set(value) {
            if (value != null) record?.recordLatch = value
        }

    var pedsEnable: Boolean?
        get() = smartFilter?.peds
        set(value) {
            smartFilter?.peds = value
        }

    var vehcEnable: Boolean?
        get() = smartFilter?.vehc
        set(value) {
            smartFilter?.vehc = value
        }

    var petEnable: Boolean?
        get() = smartFilter?.pet
        set(value) {
            smartFilter?.pet = value
        }

    fun newInstance(): AlarmConfigInfo = AlarmConfigInfo(
        type, id, enable, sensitivity, maxSensitivity, onlyTrack,
        linkage.copy(),
        record?.newInstance(),
        region?.newInstance(),
        schedule?.map { it.copy() },
        dayList?.map { it.newInstance() },
        scheduleMode,
        interval?.newInstance(),
        smartFilter?.copy()
    )

    /**
     * Puts item in place of the flat schedule entry with the same week (slot), or adds it when
     * there is none.
     */
    fun updateSchedule(item: Schedule) {
        val list = schedule?.toMutableList() ?: mutableListOf()
        val index = list.indexOfFirst { it.week == item.week }
        if (index >= 0) list[index] = item else list.add(item)
        schedule = list
    }

    data class Linkage(
        var track: Boolean? = null,
        var siren: Boolean? = null,
        var alarmLight: Boolean? = null
    )

    class Record(
        var enable: Boolean,
        var recordLatch: Int,
        val levelList: List<Level>
    ) {
        fun newInstance(): Record = Record(enable, recordLatch, levelList.map { it.copy() })
    }

    data class Level(
        val id: Int,
        val value: Int
    )

    class Region(
        val rowNum: Int,
        val colNum: Int,
        var data: Array<IntArray>?
    ) {
        fun newInstance(): Region = Region(rowNum, colNum, data?.map { it.copyOf() }?.toTypedArray())
    }

    /** One time slot; week is the weekday in flat lists and the slot number inside a Day. */
    data class Schedule(
        var enable: Boolean,
        var week: Int,
        var start: String = "00:00:00",
        var end: String = "23:59:59"
    )

    class Day(
        val week: Int,
        schedule: List<Schedule>
    ) {
        val schedule: MutableList<Schedule> = schedule.toMutableList()

        fun newInstance(): Day = Day(week, schedule.map { it.copy() })
    }

    class Interval(
        var value: Int,
        val range: List<Int>
    ) {
        fun newInstance(): Interval = Interval(value, ArrayList(range))
    }

    data class SmartFilter(
        var peds: Boolean? = null,
        var vehc: Boolean? = null,
        var pet: Boolean? = null,
        var bike: Boolean? = null
    )
}
