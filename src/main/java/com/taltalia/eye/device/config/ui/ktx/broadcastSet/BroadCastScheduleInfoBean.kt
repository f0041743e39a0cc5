/*
 * Converts a weekly broadcast schedule between the device entity BroadCastScheduleInfo and an
 * editable bean. The entity stores seven day objects, each with six fixed slots holding string
 * start, end and enabled values. The bean stores a list of VideoPlanInfoOfDay entries instead.
 * convertToAlarmDisarmInfoBean reads the entity day by day, Sunday first, into six
 * VideoPlanInfoOfPeriod entries per day, each with a one-element enable flag list.
 * convertToScheduleBean goes the other way by list position, writing each period's times and flag
 * back into the entity instance it is given. The two directions match only when all seven days and
 * all six slots were present when the bean was built.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

import com.taltalia.common.base.App
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfDay
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.info.VideoPlanInfoOfPeriod
import com.taltalia.qvweb.device.entity.BroadCastScheduleInfo
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo

import java.io.Serializable

/**
 * Holds the editable form of the schedule. recordControl is a free string, which
 * convertToAlarmDisarmInfoBean sets to empty. planDayList carries one VideoPlanInfoOfDay per
 * weekday. Because the class uses Java serialization, every object reachable from planDayList must
 * also be serializable when the bean is written.
 */
data class BroadCastScheduleInfoBean(
    var recordControl: String,
    var planDayList: ArrayList<VideoPlanInfoOfDay>
) : Serializable {
    /**
     * Copies planDayList back into scheduleBean in place and returns that same instance. List
     * position decides the day: index 0 is Sunday and index 6 is Saturday, the order
     * convertToAlarmDisarmInfoBean appends them in. Each day needs at least six periods, and each
     * period needs a non-empty typeEnableList. Otherwise an IndexOutOfBoundsException is thrown
     * partway through, leaving earlier days already overwritten.
     */
    fun convertToScheduleBean(scheduleBean: BroadCastScheduleInfo): BroadCastScheduleInfo {
        // The !! throws a NullPointerException when the entity has no Sunday object. Sunday is
        // handled first, so nothing from planDayList has been written at that point.
        convertToScheduleOfDaySun(scheduleBean.sunday!!, planDayList[0].periodList)
        convertToScheduleOfDayMon(scheduleBean.monday!!, planDayList[1].periodList)
        convertToScheduleOfDayTues(scheduleBean.tuesday!!, planDayList[2].periodList)
        convertToScheduleOfDayWed(scheduleBean.wednesday!!, planDayList[3].periodList)
        convertToScheduleOfDayThurs(scheduleBean.thursday!!, planDayList[4].periodList)
        convertToScheduleOfDayFri(scheduleBean.friday!!, planDayList[5].periodList)
        // Saturday is written last, so a failure here leaves Sunday through Friday already updated
        // in scheduleBean.
        convertToScheduleOfDaySat(scheduleBean.saturday!!, planDayList[6].periodList)
        // The argument itself is returned, so the caller gets the mutated entity rather than a new
        // one.
        return scheduleBean
    }

    /**
     * Holds the conversion helpers, so a bean can be built from an entity without an existing
     * instance. Among the functions, only convertToAlarmDisarmInfoBean is public.
     */
    companion object {
        /**
         * Start-of-day and last-second-of-day bounds in zero-padded HH:mm:ss form. TIME_24 stops
         * at 23:59:59 rather than 24:00:00, the same value convertToVideoPlanInfoOfDay substitutes
         * for a midnight end.
         */
        const val TIME_0 = "00:00:00"
        const val TIME_24 = "23:59:59"

        /**
         * Builds Sunday's VideoPlanInfoOfDay from its six fixed slots, time1 to time6 in that
         * order, and appends it to list. week is a string resource id, resolved through
         * App.context, so the day label follows the app's locale at the moment of conversion.
         */
        private fun convertToAlarmDisarmInfoOfDaySun(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            sunday: BroadCastScheduleInfo.Sunday
        ) {
            // Sunday's slots are dereferenced directly, which compiles only because the Sunday
            // type declares time1 to time6 non-null. The other days use ?. and !! on the same
            // fields.
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            // The enabled flag is text: only an exact lowercase "true" gives true, so "True", "1"
            // or a null value all become false. The single-element list becomes the period's
            // typeEnableList, and write-back reads it at index 0.
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == sunday.time1.enabled),
                    sunday.time1.start,
                    sunday.time1.end
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == sunday.time2.enabled),
                    sunday.time2.start,
                    sunday.time2.end
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == sunday.time3.enabled),
                    sunday.time3.start,
                    sunday.time3.end
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == sunday.time4.enabled),
                    sunday.time4.start,
                    sunday.time4.end
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == sunday.time5.enabled),
                    sunday.time5.start,
                    sunday.time5.end
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == sunday.time6.enabled),
                    sunday.time6.start,
                    sunday.time6.end
                )
            )
            // The day is appended rather than stored at a fixed index. Its position in list
            // therefore depends on how many earlier days were already added.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Writes the first six periods of list into Sunday's slots, with slot N taking list[N-1].
         * Each flag is stored via Boolean.toString as "true" or "false", which the read side's
         * "true" comparison turns back into the same boolean.
         */
        private fun convertToScheduleOfDaySun(
            sunday: BroadCastScheduleInfo.Sunday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Sunday {
            sunday.time1?.start = list[0].startTime
            sunday.time1?.end = list[0].endTime
            // Only typeEnableList[0] is used. Extra flags in a longer list are ignored, and an
            // empty list throws IndexOutOfBoundsException.
            sunday.time1?.enabled = list[0].typeEnableList[0].toString()

            sunday.time2?.start = list[1].startTime
            sunday.time2?.end = list[1].endTime
            sunday.time2?.enabled = list[1].typeEnableList[0].toString()

            sunday.time3?.start = list[2].startTime
            sunday.time3?.end = list[2].endTime
            sunday.time3?.enabled = list[2].typeEnableList[0].toString()

            sunday.time4?.start = list[3].startTime
            sunday.time4?.end = list[3].endTime
            sunday.time4?.enabled = list[3].typeEnableList[0].toString()

            sunday.time5?.start = list[4].startTime
            sunday.time5?.end = list[4].endTime
            sunday.time5?.enabled = list[4].typeEnableList[0].toString()

            sunday.time6?.start = list[5].startTime
            sunday.time6?.end = list[5].endTime
            // Slot 6 reads list[5], so periods beyond the sixth are never written. A list shorter
            // than six throws before reaching this point, with the lower slots already updated.
            sunday.time6?.enabled = list[5].typeEnableList[0].toString()
            // convertToScheduleBean discards this return value and relies on the in-place changes.
            return sunday
        }

        /**
         * Does the same conversion as the Sunday reader, but Monday's slots are read through safe
         * calls. A null slot makes ?.start null, and the !! then throws a NullPointerException. So
         * a Monday missing any slot aborts the whole convertToAlarmDisarmInfoBean call.
         */
        private fun convertToAlarmDisarmInfoOfDayMon(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            monday: BroadCastScheduleInfo.Monday
        ) {
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            // For example, a slot with enabled "true", start "08:00:00" and end "09:30:00" becomes
            // a period with typeEnableList [true] and those two times copied unchanged. No time
            // format is checked.
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == monday.time1?.enabled),
                    monday.time1?.start!!,
                    monday.time1?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == monday.time2?.enabled),
                    monday.time2?.start!!,
                    monday.time2?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == monday.time3?.enabled),
                    monday.time3?.start!!,
                    monday.time3?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == monday.time4?.enabled),
                    monday.time4?.start!!,
                    monday.time4?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == monday.time5?.enabled),
                    monday.time5?.start!!,
                    monday.time5?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == monday.time6?.enabled),
                    monday.time6?.start!!,
                    monday.time6?.end!!
                )
            )
            // Monday's entry lands at index 1, where convertToScheduleBean looks for it, only if
            // Sunday was appended first.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Mirrors the Monday reader: slot N receives list[N-1]'s start, end and flag.
         */
        private fun convertToScheduleOfDayMon(
            monday: BroadCastScheduleInfo.Monday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Monday {
            // A null time1 skips these three assignments without error, so that slot takes nothing
            // from list[0]. The remaining slots are still written.
            monday.time1?.start = list[0].startTime
            monday.time1?.end = list[0].endTime
            monday.time1?.enabled = list[0].typeEnableList[0].toString()

            monday.time2?.start = list[1].startTime
            monday.time2?.end = list[1].endTime
            monday.time2?.enabled = list[1].typeEnableList[0].toString()

            monday.time3?.start = list[2].startTime
            monday.time3?.end = list[2].endTime
            monday.time3?.enabled = list[2].typeEnableList[0].toString()

            monday.time4?.start = list[3].startTime
            monday.time4?.end = list[3].endTime
            monday.time4?.enabled = list[3].typeEnableList[0].toString()

            monday.time5?.start = list[4].startTime
            monday.time5?.end = list[4].endTime
            monday.time5?.enabled = list[4].typeEnableList[0].toString()

            monday.time6?.start = list[5].startTime
            monday.time6?.end = list[5].endTime
            monday.time6?.enabled = list[5].typeEnableList[0].toString()
            return monday
        }

        /**
         * Tuesday reader. Its entry sits at index 2, where convertToScheduleBean expects it, only
         * when Sunday and Monday were appended before it.
         */
        private fun convertToAlarmDisarmInfoOfDayTues(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            tuesday: BroadCastScheduleInfo.Tuesday
        ) {
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            // Slots are read strictly from time1 to time6, so bean period indexes 0 to 5 map to
            // time1 to time6. Reordering these adds would put times into the wrong slots on
            // write-back.
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == tuesday.time1?.enabled),
                    tuesday.time1?.start!!,
                    tuesday.time1?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == tuesday.time2?.enabled),
                    tuesday.time2?.start!!,
                    tuesday.time2?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == tuesday.time3?.enabled),
                    tuesday.time3?.start!!,
                    tuesday.time3?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == tuesday.time4?.enabled),
                    tuesday.time4?.start!!,
                    tuesday.time4?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == tuesday.time5?.enabled),
                    tuesday.time5?.start!!,
                    tuesday.time5?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == tuesday.time6?.enabled),
                    tuesday.time6?.start!!,
                    tuesday.time6?.end!!
                )
            )
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Tuesday writer, fed planDayList[2].periodList. Values are copied exactly as given, so an
         * end earlier than its start goes to the entity unchanged.
         */
        private fun convertToScheduleOfDayTues(
            tuesday: BroadCastScheduleInfo.Tuesday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Tuesday {
            tuesday.time1?.start = list[0].startTime
            tuesday.time1?.end = list[0].endTime
            // Boolean.toString never returns null, so after write-back every non-null slot has a
            // definite "true" or "false" in enabled.
            tuesday.time1?.enabled = list[0].typeEnableList[0].toString()

            tuesday.time2?.start = list[1].startTime
            tuesday.time2?.end = list[1].endTime
            tuesday.time2?.enabled = list[1].typeEnableList[0].toString()

            tuesday.time3?.start = list[2].startTime
            tuesday.time3?.end = list[2].endTime
            tuesday.time3?.enabled = list[2].typeEnableList[0].toString()

            tuesday.time4?.start = list[3].startTime
            tuesday.time4?.end = list[3].endTime
            tuesday.time4?.enabled = list[3].typeEnableList[0].toString()

            tuesday.time5?.start = list[4].startTime
            tuesday.time5?.end = list[4].endTime
            tuesday.time5?.enabled = list[4].typeEnableList[0].toString()

            tuesday.time6?.start = list[5].startTime
            tuesday.time6?.end = list[5].endTime
            tuesday.time6?.enabled = list[5].typeEnableList[0].toString()
            return tuesday
        }

        /**
         * Wednesday reader with the same six-slot shape. The "true" == enabled comparison is
         * null-safe, so only the !! on start and end can throw here.
         */
        private fun convertToAlarmDisarmInfoOfDayWed(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            wednesday: BroadCastScheduleInfo.Wednesday
        ) {
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == wednesday.time1?.enabled),
                    wednesday.time1?.start!!,
                    wednesday.time1?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == wednesday.time2?.enabled),
                    wednesday.time2?.start!!,
                    wednesday.time2?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == wednesday.time3?.enabled),
                    wednesday.time3?.start!!,
                    wednesday.time3?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == wednesday.time4?.enabled),
                    wednesday.time4?.start!!,
                    wednesday.time4?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == wednesday.time5?.enabled),
                    wednesday.time5?.start!!,
                    wednesday.time5?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == wednesday.time6?.enabled),
                    wednesday.time6?.start!!,
                    wednesday.time6?.end!!
                )
            )
            // The day is appended even if every slot is disabled. A disabled slot still carries
            // its start and end times into the period.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Wednesday writer, fed planDayList[3].periodList. It writes the entity's Wednesday object
         * in place.
         */
        private fun convertToScheduleOfDayWed(
            wednesday: BroadCastScheduleInfo.Wednesday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Wednesday {
            wednesday.time1?.start = list[0].startTime
            wednesday.time1?.end = list[0].endTime
            wednesday.time1?.enabled = list[0].typeEnableList[0].toString()

            wednesday.time2?.start = list[1].startTime
            wednesday.time2?.end = list[1].endTime
            wednesday.time2?.enabled = list[1].typeEnableList[0].toString()

            wednesday.time3?.start = list[2].startTime
            wednesday.time3?.end = list[2].endTime
            wednesday.time3?.enabled = list[2].typeEnableList[0].toString()

            wednesday.time4?.start = list[3].startTime
            wednesday.time4?.end = list[3].endTime
            wednesday.time4?.enabled = list[3].typeEnableList[0].toString()

            wednesday.time5?.start = list[4].startTime
            wednesday.time5?.end = list[4].endTime
            wednesday.time5?.enabled = list[4].typeEnableList[0].toString()

            wednesday.time6?.start = list[5].startTime
            wednesday.time6?.end = list[5].endTime
            wednesday.time6?.enabled = list[5].typeEnableList[0].toString()
            return wednesday
        }

        /**
         * Thursday reader. Each call builds a fresh list1, so no period list is shared between
         * days, and editing one day's periods in the bean leaves the others unchanged.
         */
        private fun convertToAlarmDisarmInfoOfDayThurs(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            thursday: BroadCastScheduleInfo.Thursday
        ) {
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == thursday.time1?.enabled),
                    thursday.time1?.start!!,
                    thursday.time1?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == thursday.time2?.enabled),
                    thursday.time2?.start!!,
                    thursday.time2?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == thursday.time3?.enabled),
                    thursday.time3?.start!!,
                    thursday.time3?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == thursday.time4?.enabled),
                    thursday.time4?.start!!,
                    thursday.time4?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == thursday.time5?.enabled),
                    thursday.time5?.start!!,
                    thursday.time5?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == thursday.time6?.enabled),
                    thursday.time6?.start!!,
                    thursday.time6?.end!!
                )
            )
            // This becomes the fifth entry, index 4, when Sunday through Wednesday were all
            // present.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Thursday writer, fed planDayList[4].periodList. Slot N gets list[N-1].
         */
        private fun convertToScheduleOfDayThurs(
            thursday: BroadCastScheduleInfo.Thursday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Thursday {
            thursday.time1?.start = list[0].startTime
            thursday.time1?.end = list[0].endTime
            // The flag comes from the first element only, matching the one-element lists the
            // readers build.
            thursday.time1?.enabled = list[0].typeEnableList[0].toString()

            thursday.time2?.start = list[1].startTime
            thursday.time2?.end = list[1].endTime
            thursday.time2?.enabled = list[1].typeEnableList[0].toString()

            thursday.time3?.start = list[2].startTime
            thursday.time3?.end = list[2].endTime
            thursday.time3?.enabled = list[2].typeEnableList[0].toString()

            thursday.time4?.start = list[3].startTime
            thursday.time4?.end = list[3].endTime
            thursday.time4?.enabled = list[3].typeEnableList[0].toString()

            thursday.time5?.start = list[4].startTime
            thursday.time5?.end = list[4].endTime
            thursday.time5?.enabled = list[4].typeEnableList[0].toString()

            thursday.time6?.start = list[5].startTime
            thursday.time6?.end = list[5].endTime
            thursday.time6?.enabled = list[5].typeEnableList[0].toString()
            return thursday
        }

        /**
         * Friday reader. A null Friday object is filtered out by the caller before this is
         * reached, but a null slot inside it still throws at the !!.
         */
        private fun convertToAlarmDisarmInfoOfDayFri(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            friday: BroadCastScheduleInfo.Friday
        ) {
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == friday.time1?.enabled),
                    friday.time1?.start!!,
                    friday.time1?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == friday.time2?.enabled),
                    friday.time2?.start!!,
                    friday.time2?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == friday.time3?.enabled),
                    friday.time3?.start!!,
                    friday.time3?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == friday.time4?.enabled),
                    friday.time4?.start!!,
                    friday.time4?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == friday.time5?.enabled),
                    friday.time5?.start!!,
                    friday.time5?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == friday.time6?.enabled),
                    friday.time6?.start!!,
                    friday.time6?.end!!
                )
            )
            // This is index 5 in the bean when all earlier days were present.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Friday writer, fed planDayList[5].periodList. It writes times and flags into the entity
         * in place.
         */
        private fun convertToScheduleOfDayFri(
            friday: BroadCastScheduleInfo.Friday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Friday {
            friday.time1?.start = list[0].startTime
            friday.time1?.end = list[0].endTime
            friday.time1?.enabled = list[0].typeEnableList[0].toString()

            friday.time2?.start = list[1].startTime
            friday.time2?.end = list[1].endTime
            friday.time2?.enabled = list[1].typeEnableList[0].toString()

            friday.time3?.start = list[2].startTime
            friday.time3?.end = list[2].endTime
            friday.time3?.enabled = list[2].typeEnableList[0].toString()

            friday.time4?.start = list[3].startTime
            friday.time4?.end = list[3].endTime
            friday.time4?.enabled = list[3].typeEnableList[0].toString()

            friday.time5?.start = list[4].startTime
            friday.time5?.end = list[4].endTime
            friday.time5?.enabled = list[4].typeEnableList[0].toString()

            friday.time6?.start = list[5].startTime
            friday.time6?.end = list[5].endTime
            friday.time6?.enabled = list[5].typeEnableList[0].toString()
            return friday
        }

        /**
         * Saturday reader, the last day appended by convertToAlarmDisarmInfoBean. It follows the
         * same six-slot mapping as the other days.
         */
        private fun convertToAlarmDisarmInfoOfDaySat(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            saturday: BroadCastScheduleInfo.Saturday
        ) {
            val list1 = ArrayList<VideoPlanInfoOfPeriod>()
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == saturday.time1?.enabled),
                    saturday.time1?.start!!,
                    saturday.time1?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == saturday.time2?.enabled),
                    saturday.time2?.start!!,
                    saturday.time2?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == saturday.time3?.enabled),
                    saturday.time3?.start!!,
                    saturday.time3?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == saturday.time4?.enabled),
                    saturday.time4?.start!!,
                    saturday.time4?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == saturday.time5?.enabled),
                    saturday.time5?.start!!,
                    saturday.time5?.end!!
                )
            )
            list1.add(
                VideoPlanInfoOfPeriod(
                    arrayListOf("true" == saturday.time6?.enabled),
                    saturday.time6?.start!!,
                    saturday.time6?.end!!
                )
            )
            // With all seven days present this entry is index 6, the last index
            // convertToScheduleBean reads.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list1))
        }

        /**
         * Saturday writer, fed planDayList[6].periodList. It is the final step of
         * convertToScheduleBean.
         */
        private fun convertToScheduleOfDaySat(
            saturday: BroadCastScheduleInfo.Saturday,
            list: ArrayList<VideoPlanInfoOfPeriod>
        ): BroadCastScheduleInfo.Saturday {
            saturday.time1?.start = list[0].startTime
            saturday.time1?.end = list[0].endTime
            saturday.time1?.enabled = list[0].typeEnableList[0].toString()

            saturday.time2?.start = list[1].startTime
            saturday.time2?.end = list[1].endTime
            saturday.time2?.enabled = list[1].typeEnableList[0].toString()

            saturday.time3?.start = list[2].startTime
            saturday.time3?.end = list[2].endTime
            saturday.time3?.enabled = list[2].typeEnableList[0].toString()

            saturday.time4?.start = list[3].startTime
            saturday.time4?.end = list[3].endTime
            saturday.time4?.enabled = list[3].typeEnableList[0].toString()

            saturday.time5?.start = list[4].startTime
            saturday.time5?.end = list[4].endTime
            saturday.time5?.enabled = list[4].typeEnableList[0].toString()

            saturday.time6?.start = list[5].startTime
            saturday.time6?.end = list[5].endTime
            // The last slot is written from list[5]. Any seventh or later period in the bean is
            // dropped on write-back.
            saturday.time6?.enabled = list[5].typeEnableList[0].toString()
            return saturday
        }

        /**
         * Builds a day from a record-schedule list instead of fixed slots. Each QvScheduleTimeInfo
         * becomes one period, in list order, with a three-flag typeEnableList and no cap of six. A
         * null planList still appends the day, with an empty period list.
         */
        private fun convertToVideoPlanInfoOfDay(
            week: Int,
            list: ArrayList<VideoPlanInfoOfDay>,
            planList: List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo>?
        ) {
            val list0 = ArrayList<VideoPlanInfoOfPeriod>()
            planList?.forEach {
                val typeList = ArrayList<Boolean>()
                val type = it.type
                // A null or empty type yields three false flags, so the flag list always has
                // exactly three entries.
                if (type.isNullOrEmpty()) {
                    typeList.addAll(listOf(false, false, false))
                } else {
                    // Flags are case-sensitive substring tests in the order standard, md, alarm.
                    // For example, type "standard,alarm" gives [true, false, true], and "MD" alone
                    // gives [false, false, false].
                    typeList.add(type.contains("standard"))
                    typeList.add(type.contains("md"))
                    typeList.add(type.contains("alarm"))
                }
                // An end of "24:0:0" / "24:00:00" is stored as the last second of the day
                VideoPlanInfoOfPeriod(
                    typeList,
                    startTime = (if (it.start != "0:0:0") it.start else "0:0:0").toString(),
                    endTime = (if (it.end != "24:0:0" && it.end != "24:00:00") it.end else "23:59:59").toString()
                ).apply {
                    // Each period is appended right after construction. An entry ending "24:00:00"
                    // is stored as "23:59:59", while an end such as "24:00" passes through
                    // unchanged, because only the two exact spellings are replaced.
                    list0.add(this)
                }
            }
            // The day label is resolved from the week resource id, as in the slot-based readers,
            // and the day is appended at the end of list.
            list.add(VideoPlanInfoOfDay(App.context.getString(week), list0))
        }

        /**
         * Entry point from the entity. Days are appended Sunday to Saturday, each only when
         * non-null, so a null info gives an empty planDayList. A missing day shortens the list and
         * shifts later days to lower indexes. convertToScheduleBean indexes 0 to 6 and so needs
         * all seven entries.
         */
        fun convertToAlarmDisarmInfoBean(info: BroadCastScheduleInfo?): BroadCastScheduleInfoBean {
            val list = ArrayList<VideoPlanInfoOfDay>()
            info?.sunday
                ?.let { convertToAlarmDisarmInfoOfDaySun(R.string.key_sunday, list, it) }
            info?.monday
                ?.let { convertToAlarmDisarmInfoOfDayMon(R.string.key_monday, list, it) }
            info?.tuesday
                ?.let { convertToAlarmDisarmInfoOfDayTues(R.string.key_tuesday, list, it) }
            info?.wednesday
                ?.let { convertToAlarmDisarmInfoOfDayWed(R.string.key_wednesday, list, it) }
            info?.thursday
                ?.let { convertToAlarmDisarmInfoOfDayThurs(R.string.key_thursday, list, it) }
            info?.friday
                ?.let { convertToAlarmDisarmInfoOfDayFri(R.string.key_friday, list, it) }
            info?.saturday
                ?.let { convertToAlarmDisarmInfoOfDaySat(R.string.key_saturday, list, it) }
            // The returned bean always carries an empty recordControl. Only planDayList reflects
            // the entity's contents.
            return BroadCastScheduleInfoBean("", list)
        }
    }
}
