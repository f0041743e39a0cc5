package com.taltalia.eye.alarm.entity

import java.time.LocalDate

/**
 * One day of the alarm date strip: its month/day label, whether it is the selected day, and the
 * day itself. isCheck and check read the same flag.
 */
class CustomDate(val date: String, isCheck: Boolean, val localDate: LocalDate) {

    var check: Boolean = isCheck

    val isCheck: Boolean
        get() = check
}
