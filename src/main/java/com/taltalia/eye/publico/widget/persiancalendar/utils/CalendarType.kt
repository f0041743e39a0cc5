package com.taltalia.eye.publico.widget.persiancalendar.utils

/**
 * The calendars of the Persian calendar views: Solar Hijri (Shamsi), lunar Hijri and Gregorian.
 */
enum class CalendarType {
    SHAMSI, ISLAMIC, GREGORIAN
}
