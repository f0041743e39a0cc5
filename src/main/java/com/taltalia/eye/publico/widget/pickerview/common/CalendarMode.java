package com.taltalia.eye.publico.widget.pickerview.common;

/**
 * The calendar a date picker shows: Gregorian, or Persian (Solar Hijri).
 */
public enum CalendarMode {
    GREGORIAN,
    PERSIAN
}
