/*
 * Converts recording and alarm schedules between several device-side formats and one editable
 * model: a control mode string plus a list of days, each holding periods with a start time, an end
 * time and a list of enable flags. Companion factories build the model from a record
 * configuration, from a list of alarm programs, from a disarm schedule with fixed Sun–Sat day
 * beans and slots t1 to t6, or from a third-party push query. Instance methods write an edited
 * model back into objects the caller supplies, mutating and returning them. The record and disarm
 * paths address days by position, Sunday at index 0 through Saturday at index 6, so planDayList
 * must keep that order for a write-back to land on the right day.
 */
package com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest.ScheduleBean
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo.QvScheduleTimeInfo
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo
import java.io.Serializable

/**
 * Holds recordControl, the record mode copied to and from the record configuration, and
 * planDayList, one entry per day. The write-back methods read planDayList[0] through
 * planDayList[6] directly, so a bean with fewer than seven days throws IndexOutOfBoundsException
 * there.
 */
data class VideoPlanInfoBean(
    var recordControl: String,
    var planDayList: ArrayList<VideoPlanInfoOfDay>
) : Serializable {
    /**
     * Copies only the record mode into qvInfo and leaves the schedule periods as they are;
     * updateQvDeviceRecordConfigInfoPeriod writes those. The instance passed in is the one
     * returned, so the result can be chained or ignored.
     */
    fun updateQvDeviceRecordConfigInfo(qvInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        qvInfo.recordControl = recordControl
        return qvInfo
    }
    /**
     * Same as the one-argument overload but also sets channelNo on the target, so one bean can be
     * written into configurations for different channels by calling it once per channel. Periods
     * are still left untouched.
     */
    fun updateQvDeviceRecordConfigInfo(channel: Int, qvInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        qvInfo.channelNo = channel
        qvInfo.recordControl = recordControl
        return qvInfo
    }

    /**
     * Writes the first six periods of each day into the matching day bean's slots, Sunday from
     * planDayList[0] through Saturday from planDayList[6]. Each of the seven day beans must be
     * non-null or the !! throws NullPointerException. Only typeEnableList[0] is carried over, as
     * the string "true" or "false"; periods past the sixth are ignored. The same scheduleBean is
     * returned after being mutated.
     */
    fun convertToScheduleBean(scheduleBean: ScheduleBean): ScheduleBean {
        convertToScheduleOfDaySun(scheduleBean.Sun!!, planDayList[0].periodList)
        convertToScheduleOfDayMon(scheduleBean.Mon!!, planDayList[1].periodList)
        convertToScheduleOfDayTues(scheduleBean.Tues!!, planDayList[2].periodList)
        convertToScheduleOfDayWed(scheduleBean.Wed!!, planDayList[3].periodList)
        convertToScheduleOfDayThurs(scheduleBean.Thurs!!, planDayList[4].periodList)
        convertToScheduleOfDayFri(scheduleBean.Fri!!, planDayList[5].periodList)
        convertToScheduleOfDaySat(scheduleBean.Sat!!, planDayList[6].periodList)
        return scheduleBean
    }

    /**
     * Overwrites the record configuration's per-day entries with the edited periods, matched by
     * index within each day. If recordSchedule is null, each call receives null and returns at
     * once, so qvInfo comes back unchanged. The record mode is not touched here; pair this with
     * updateQvDeviceRecordConfigInfo to write both.
     */
    fun updateQvDeviceRecordConfigInfoPeriod(qvInfo: QvDeviceRecordConfigInfo): QvDeviceRecordConfigInfo {
        updatePeriodList(qvInfo.recordSchedule?.sundayScheduleList, planDayList[0].periodList)
        updatePeriodList(qvInfo.recordSchedule?.mondayScheduleList, planDayList[1].periodList)
        updatePeriodList(qvInfo.recordSchedule?.tuesdayScheduleList, planDayList[2].periodList)
        updatePeriodList(qvInfo.recordSchedule?.wednesdayScheduleList, planDayList[3].periodList)
        updatePeriodList(qvInfo.recordSchedule?.thursdayScheduleList, planDayList[4].periodList)
        updatePeriodList(qvInfo.recordSchedule?.fridayScheduleList, planDayList[5].periodList)
        updatePeriodList(qvInfo.recordSchedule?.saturdayScheduleList, planDayList[6].periodList)
        return qvInfo
    }

    // Pads "HH:mm" times with seconds and rebuilds the comma-separated record type string
    private fun updatePeriodList(list: MutableList<QvScheduleTimeInfo>?, infoList: ArrayList<VideoPlanInfoOfPeriod>) {
        // A null device day list leaves nothing to update, and the edited periods for that day are
        // dropped.
        list ?: return
        // Entries are updated in place, never added or removed, so list must hold at least as many
        // entries as infoList or list[index] throws; device entries past infoList's size keep
        // their old values.
        infoList.forEachIndexed { index, info ->
            list[index].start = info.startTime.split(":").run {
                // Splitting on ":" decides the case: "08:30" has two parts and becomes "08:30:00",
                // while "08:30:15" has three and passes through unchanged.
                if (size == 2) "${info.startTime}:00" else info.startTime
            }
            // End times follow the same rule, so an edited end of "23:59" is stored as "23:59:00"
            // while TIME_24, already three parts, is kept as is.
            list[index].end = info.endTime.split(":").run {
                if (size == 2) "${info.endTime}:00" else info.endTime
            }
            // Rebuilds the type from the flags in the fixed order standard, md, alarm; all three
            // set gives "standard,md,alarm", only alarm gives "alarm", none gives an empty string.
            // typeEnableList needs at least three entries, which convertToVideoPlanInfoBean
            // provides while the alarm factories build one-entry lists.
            list[index].type = StringBuilder().apply {
                if (info.typeEnableList[0]) {
                    append("standard")
                    append(",")
                }
                if (info.typeEnableList[1]) {
                    append("md")
                    append(",")
                }
                if (info.typeEnableList[2]) {
                    append("alarm")
                }
            }.toString()
        }
    }

    companion object {
        const val TIME_0 = "00:00:00"
        /**
         * Substitute end time used when the device reports the end of day as "24:0:0" or
         * "24:00:00", keeping the value inside a 23:59:59 clock.
         */
        const val TIME_24 = "23:59:59"

        /**
         * Builds the editable model from a record configuration. Seven days result in
         * Sunday-to-Saturday order because each helper appends to the same list. A null
         * recordSchedule still yields seven days, each with an empty period list, since every day
         * list then arrives as null. A null recordControl defaults to "schedule".
         */
        fun convertToVideoPlanInfoBean(qvInfo: QvDeviceRecordConfigInfo): VideoPlanInfoBean {
            // Logs the whole configuration through its toString before converting it.
            LogUtil.i(qvInfo.toString())
            val planOfDayList = arrayListOf<VideoPlanInfoOfDay>()
            // Call order alone fixes each day's index, which updateQvDeviceRecordConfigInfoPeriod
            // and convertToScheduleBean rely on; reordering these calls would shift days.
            convertToVideoPlanInfoOfDay(R.string.key_sunday, planOfDayList, qvInfo.recordSchedule?.sundayScheduleList)
            convertToVideoPlanInfoOfDay(R.string.key_monday, planOfDayList, qvInfo.recordSchedule?.mondayScheduleList)
            convertToVideoPlanInfoOfDay(R.string.key_tuesday, planOfDayList, qvInfo.recordSchedule?.tuesdayScheduleList)
            convertToVideoPlanInfoOfDay(R.string.key_wednesday, planOfDayList, qvInfo.recordSchedule?.wednesdayScheduleList)
            convertToVideoPlanInfoOfDay(R.string.key_thursday, planOfDayList, qvInfo.recordSchedule?.thursdayScheduleList)
            convertToVideoPlanInfoOfDay(R.string.key_friday, planOfDayList, qvInfo.recordSchedule?.fridayScheduleList)
            convertToVideoPlanInfoOfDay(R.string.key_saturday, planOfDayList, qvInfo.recordSchedule?.saturdayScheduleList)
            return VideoPlanInfoBean(qvInfo.recordControl ?: "schedule", planOfDayList)
        }

        /**
         * Turns one day's device entries into periods and appends a day whose name comes from the
         * string resource, resolved through App.context. A null list still appends the day, with
         * no periods, so the seven-day layout is kept.
         */
        private fun convertToVideoPlanInfoOfDay(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, scheduleTypeList: MutableList<QvScheduleTimeInfo>?) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()

            scheduleTypeList?.forEach {
                // Flags are positional: index 0 standard, index 1 md, index 2 alarm, matching what
                // updatePeriodList reads back. A null or empty type gives three false flags;
                // otherwise each flag is a substring test, so "standard,alarm" yields true, false,
                // true.
                val typeEnableList = arrayListOf<Boolean>().apply {
                    if (it.type.isNullOrEmpty()) {
                        addAll(arrayListOf(false, false, false))
                    } else {
                        add(it.type?.contains("standard") == true)
                        add(it.type?.contains("md") == true)
                        add(it.type?.contains("alarm") == true)
                    }
                }
                // End times of "24:0:0" or "24:00:00" become TIME_24; every other start and end
                // goes through toString without change.
                periodList.add(
                    VideoPlanInfoOfPeriod(
                        typeEnableList,
                        if (it.start == "0:0:0") "0:0:0" else it.start.toString(),
                        if (it.end == "24:0:0" || it.end == "24:00:00") TIME_24 else it.end.toString()
                    )
                )
            }

            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Builds the model from alarm programs, reading entries 0 to 6 as Sunday to Saturday. An
         * empty list gives a bean with no days; a non-empty list shorter than seven throws
         * IndexOutOfBoundsException, and entries past the seventh are ignored. recordControl is
         * left as an empty string.
         */
        fun convertToAlarmGuardInfoBean(qvAlarmProgramInfoList: List<QvDeviceVSUAlarmProgramInfo>): VideoPlanInfoBean {
            val planOfDayList = arrayListOf<VideoPlanInfoOfDay>()
            if (qvAlarmProgramInfoList.isNotEmpty()) {
                convertToAlarmGuardInfoOfDay(R.string.key_sunday, planOfDayList, qvAlarmProgramInfoList[0].dateTimeList)
                convertToAlarmGuardInfoOfDay(R.string.key_monday, planOfDayList, qvAlarmProgramInfoList[1].dateTimeList)
                convertToAlarmGuardInfoOfDay(R.string.key_tuesday, planOfDayList, qvAlarmProgramInfoList[2].dateTimeList)
                convertToAlarmGuardInfoOfDay(R.string.key_wednesday, planOfDayList, qvAlarmProgramInfoList[3].dateTimeList)
                convertToAlarmGuardInfoOfDay(R.string.key_thursday, planOfDayList, qvAlarmProgramInfoList[4].dateTimeList)
                convertToAlarmGuardInfoOfDay(R.string.key_friday, planOfDayList, qvAlarmProgramInfoList[5].dateTimeList)
                convertToAlarmGuardInfoOfDay(R.string.key_saturday, planOfDayList, qvAlarmProgramInfoList[6].dateTimeList)
            }
            return VideoPlanInfoBean("", planOfDayList)
        }

        /**
         * Each alarm time slot becomes a period with a single flag taken from isEnabled; ends of
         * "24:0:0" or "24:00:00" map to TIME_24 as in the record path. The one-entry flag list is
         * enough for convertToScheduleBean, which reads only index 0.
         */
        private fun convertToAlarmGuardInfoOfDay(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, dateTimeList: List<QvDeviceVSUAlarmProgramInfo.DateTime>) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            dateTimeList.forEach {
                periodList.add(
                    VideoPlanInfoOfPeriod(
                        arrayListOf<Boolean>().apply {
                            add(it.isEnabled)
                        },
                        if (it.startTime == "0:0:0") "0:0:0" else it.startTime,
                        if (it.endTime == "24:0:0" || it.endTime == "24:00:00") TIME_24 else it.endTime
                    )
                )
            }
            // The day is appended only after all its periods are collected, with a name resolved
            // from the resource through App.context.
            planOfDayList.add(
                VideoPlanInfoOfDay(
                    App.context.getString(nameRes),
                    periodList
                )
            )
        }

        /**
         * Builds the model from a disarm schedule, one day per non-null day bean from Sun to Sat.
         * A null schedule gives no days. A null day is skipped rather than filled in, so the days
         * after it move down one index, which changes where convertToScheduleBean later writes
         * them.
         */
        fun convertToAlarmDisarmInfoBean(schedule: ScheduleBean?): VideoPlanInfoBean {
            val planOfDayList = arrayListOf<VideoPlanInfoOfDay>()
            schedule?.Sun?.let { convertToAlarmDisarmInfoOfDaySun(R.string.key_sunday, planOfDayList, it) }
            schedule?.Mon?.let { convertToAlarmDisarmInfoOfDayMon(R.string.key_monday, planOfDayList, it) }
            schedule?.Tues?.let { convertToAlarmDisarmInfoOfDayTues(R.string.key_tuesday, planOfDayList, it) }
            schedule?.Wed?.let { convertToAlarmDisarmInfoOfDayWed(R.string.key_wednesday, planOfDayList, it) }
            schedule?.Thurs?.let { convertToAlarmDisarmInfoOfDayThurs(R.string.key_thursday, planOfDayList, it) }
            schedule?.Fri?.let { convertToAlarmDisarmInfoOfDayFri(R.string.key_friday, planOfDayList, it) }
            schedule?.Sat?.let { convertToAlarmDisarmInfoOfDaySat(R.string.key_saturday, planOfDayList, it) }
            return VideoPlanInfoBean("", planOfDayList)
        }

        /**
         * Builds the model from a third-party push query, keeping the order and count of schedule
         * entries as delivered rather than fixing seven days. Day names come straight from each
         * entry's week value, not from string resources, and start and end are copied without the
         * 24-hour substitution. A null schedule gives no days; a null time list gives a day with
         * no periods.
         */
        fun convertToAlarmGuardInfoBean(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo): VideoPlanInfoBean {
            val planOfDayList = arrayListOf<VideoPlanInfoOfDay>()
            qvAlarmQueryThirdPushInfo.schedule?.forEach { scheduleListItem ->
                val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
                // An enabled value of exactly 0 gives a false flag; any other value gives true.
                scheduleListItem.time?.forEach { timeListItem ->
                    periodList.add(
                        if (timeListItem.enabled == 0) VideoPlanInfoOfPeriod(arrayListOf(false), timeListItem.start, timeListItem.end)
                        else VideoPlanInfoOfPeriod(arrayListOf(true), timeListItem.start, timeListItem.end)
                    )
                }
                planOfDayList.add(VideoPlanInfoOfDay(scheduleListItem.week, periodList))
            }
            return VideoPlanInfoBean("", planOfDayList)
        }

        /**
         * Copies Friday's periods 0 to 5 into slots t1 to t6. A null slot is passed over by the
         * safe call, and Kotlin then skips the right-hand side, so periodList needs an entry only
         * for each slot that exists, six when all are present. en receives Boolean.toString,
         * "true" or "false", which convertToAlarmDisarmInfoOfDayFri reads back by exact match.
         */
        private fun convertToScheduleOfDayFri(schedule: ScheduleBean.FriBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.FriBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Monday's counterpart of the Friday writer: period i goes to slot t(i+1), with start into
         * s, end into e and the first flag as a string into en.
         */
        private fun convertToScheduleOfDayMon(schedule: ScheduleBean.MonBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.MonBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Saturday's slot writer, with the same one-to-one mapping of period index to slot and the
         * same reliance on at least six periods when all slots exist.
         */
        private fun convertToScheduleOfDaySat(schedule: ScheduleBean.SatBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.SatBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Sunday's slot writer; it receives planDayList[0], so the day list's order decides which
         * periods land here.
         */
        private fun convertToScheduleOfDaySun(schedule: ScheduleBean.SunBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.SunBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Thursday's slot writer, fed from planDayList[4]; flags past index 0 in each period are
         * not written.
         */
        private fun convertToScheduleOfDayThurs(schedule: ScheduleBean.ThursBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.ThursBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Tuesday's slot writer, fed from planDayList[2]; the bean is mutated in place and
         * returned.
         */
        private fun convertToScheduleOfDayTues(schedule: ScheduleBean.TuesBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.TuesBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Wednesday's slot writer, fed from planDayList[3], using the same six-slot mapping as the
         * other days.
         */
        private fun convertToScheduleOfDayWed(schedule: ScheduleBean.WedBean, periodList: ArrayList<VideoPlanInfoOfPeriod>): ScheduleBean.WedBean {
            with(schedule) {
                t1?.s = periodList[0].startTime
                t1?.e = periodList[0].endTime
                t1?.en = periodList[0].typeEnableList[0].toString()
                t2?.s = periodList[1].startTime
                t2?.e = periodList[1].endTime
                t2?.en = periodList[1].typeEnableList[0].toString()
                t3?.s = periodList[2].startTime
                t3?.e = periodList[2].endTime
                t3?.en = periodList[2].typeEnableList[0].toString()
                t4?.s = periodList[3].startTime
                t4?.e = periodList[3].endTime
                t4?.en = periodList[3].typeEnableList[0].toString()
                t5?.s = periodList[4].startTime
                t5?.e = periodList[4].endTime
                t5?.en = periodList[4].typeEnableList[0].toString()
                t6?.s = periodList[5].startTime
                t6?.e = periodList[5].endTime
                t6?.en = periodList[5].typeEnableList[0].toString()
            }
            return schedule
        }

        /**
         * Reads Friday's six slots in t1 to t6 order into six periods, each with a single flag. A
         * flag is true only when en is exactly "true", so "TRUE", "1" or null give false. A
         * missing slot or a null start or end throws NullPointerException through !!, which aborts
         * the whole conversion. Times are copied without the 24-hour substitution.
         * java.util.ArrayList is the type Kotlin's ArrayList aliases, so the call site matches.
         */
        private fun convertToAlarmDisarmInfoOfDayFri(nameRes: Int, planOfDayList: java.util.ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.FriBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Appended in slot order so period i corresponds to slot t(i+1), the mapping
                // convertToScheduleOfDayFri uses when writing back.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            // The day is named from the resource through App.context and appended after its six
            // periods.
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Monday's reader: six periods from t1 to t6, each flag true only for the exact string
         * "true", and !! on every start and end, so any null slot or time throws.
         */
        private fun convertToAlarmDisarmInfoOfDayMon(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.MonBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Slot order is kept so the write-back in convertToScheduleOfDayMon puts each
                // period back into its original slot.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Saturday's reader, following the same rules: exactly six periods, a one-entry flag list
         * per period, and a NullPointerException on any missing slot or time.
         */
        private fun convertToAlarmDisarmInfoOfDaySat(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.SatBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Period index matches slot number minus one, as convertToScheduleOfDaySat
                // expects.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Sunday's reader; it is called first from convertToAlarmDisarmInfoBean, so when Sun is
         * present its day sits at index 0.
         */
        private fun convertToAlarmDisarmInfoOfDaySun(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.SunBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Appending in t1 to t6 order keeps the positional link with
                // convertToScheduleOfDaySun.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Thursday's reader, with the same exact-"true" flag test and the same failure on a null
         * slot, start or end.
         */
        private fun convertToAlarmDisarmInfoOfDayThurs(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.ThursBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Kept in slot order so convertToScheduleOfDayThurs writes each period back where
                // it came from.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Tuesday's reader, producing six periods whose single flag comes from the slot's en
         * string.
         */
        private fun convertToAlarmDisarmInfoOfDayTues(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.TuesBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Order matches slots t1 to t6, which convertToScheduleOfDayTues relies on.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }

        /**
         * Wednesday's reader, the last day before Thursday in the Sun-to-Sat sequence of
         * convertToAlarmDisarmInfoBean; it follows the same six-slot rules.
         */
        private fun convertToAlarmDisarmInfoOfDayWed(nameRes: Int, planOfDayList: ArrayList<VideoPlanInfoOfDay>, bean: ScheduleBean.WedBean) {
            val periodList = arrayListOf<VideoPlanInfoOfPeriod>()
            with(bean) {
                val periodInfoBean01 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t1?.en)
                    },
                    t1?.s!!,
                    t1?.e!!
                )
                val periodInfoBean02 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t2?.en)
                    },
                    t2?.s!!,
                    t2?.e!!
                )
                val periodInfoBean03 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t3?.en)
                    },
                    t3?.s!!,
                    t3?.e!!
                )
                val periodInfoBean04 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t4?.en)
                    },
                    t4?.s!!,
                    t4?.e!!
                )
                val periodInfoBean05 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t5?.en)
                    },
                    t5?.s!!,
                    t5?.e!!
                )
                val periodInfoBean06 = VideoPlanInfoOfPeriod(
                    arrayListOf<Boolean>().apply {
                        add("true" == t6?.en)
                    },
                    t6?.s!!,
                    t6?.e!!
                )
                // Slot order is kept so convertToScheduleOfDayWed maps each period back to the
                // same slot.
                periodList.add(periodInfoBean01)
                periodList.add(periodInfoBean02)
                periodList.add(periodInfoBean03)
                periodList.add(periodInfoBean04)
                periodList.add(periodInfoBean05)
                periodList.add(periodInfoBean06)
            }
            // The day is appended with its resource name once all six periods are built.
            planOfDayList.add(VideoPlanInfoOfDay(App.context.getString(nameRes), periodList))
        }
    }
}
