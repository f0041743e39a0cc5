/*
 * Holds a device daylight saving setting: an enabled flag, a type string, a supported string, and
 * start and end points split into year, month, day, hour, minute, week and weekday strings. The
 * type tells whether the period is given by date or by week, and isTypeByDate tests for the date
 * form. All values stay strings with no parsing or range checks in this class. The two weekday
 * getters are the only methods besides setters and constructors that change a field, turning null
 * into an empty string.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceSummerTime {
    /**
     * Values matched against type; isTypeByDate compares exactly and case-sensitively, so "Date",
     * "week", null or any other value all count as not by date.
     */
    public static final String DST_TYPE_BY_DATE = "date";
    public static final String DST_TYPE_BY_WEEK = "week";
    /**
     * String defaults for day and weekday fields, kept as text like every other value in this
     * class.
     */
    public static final String DST_DAY_DEFAULT_VALUE = "1";
    public static final String DST_WEEKDAY_DEFAULT_VALUE = "0";

    private boolean enabled;
    private String type;
    private String supported;

    /**
     * Every date part is a string, so "03" and "3" stay distinct and no numeric range is enforced
     * here.
     */
    private String startYear;
    private String startMonth;
    private String startDay;
    private String startHour;
    private String startMinute;
    private String startWeek;
    private String startWeekday;

    private String endYear;
    private String endMonth;
    private String endDay;
    private String endHour;
    private String endMinute;
    private String endWeek;
    private String endWeekday;

    /**
     * Only enabled is set, and false matches the field default; all strings, type included, stay
     * null, so isTypeByDate returns false.
     */
    public QvDeviceSummerTime() {
        enabled = false;
    }

    /**
     * Takes seventeen arguments, fifteen of them Strings in start-then-end order; swapped Strings
     * still compile, so callers must follow this exact order.
     */
    public QvDeviceSummerTime(boolean enabled, String type, String supported, String startYear, String startMonth, String startDay, String startHour, String startMinute, String startWeek, String startWeekday, String endYear, String endMonth, String endDay, String endHour, String endMinute, String endWeek, String endWeekday) {
        this.enabled = enabled;
        this.type = type;
        this.supported = supported;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.startWeek = startWeek;
        this.startWeekday = startWeekday;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.endWeek = endWeek;
        this.endWeekday = endWeekday;
    }

    public String getEndDay() {
        return endDay;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getEndMinute() {
        return endMinute;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public String getEndWeekday() {
        // Replaces null with an empty string and stores it, so after the first call both the field
        // and toString show '' instead of null.
        if (endWeekday == null) {
            endWeekday = "";
        }
        return endWeekday;
    }

    public String getEndYear() {
        return endYear;
    }

    public String getStartDay() {
        return startDay;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getStartMinute() {
        return startMinute;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public String getStartWeekday() {
        // Same null-to-empty replacement as getEndWeekday: setStartWeekday(null) followed by this
        // getter yields an empty string.
        if (startWeekday == null) {
            startWeekday = "";
        }
        return startWeekday;
    }

    public String getStartYear() {
        return startYear;
    }

    public String getSupported() {
        return supported;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Type "date" gives true; type "week" or null gives false, since equals is called on the
     * constant.
     */
    public boolean isTypeByDate() {
        return DST_TYPE_BY_DATE.equals(type);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(String endMinute) {
        this.endMinute = endMinute;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public void setEndWeekday(String endWeekday) {
        this.endWeekday = endWeekday;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(String startMinute) {
        this.startMinute = startMinute;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public void setStartWeekday(String startWeekday) {
        this.startWeekday = startWeekday;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints the raw fields, so a weekday shows null until its getter has run and '' afterwards.
     */
    @Override
    public String toString() {
        return "QvDeviceSummerTime{" +
                "enabled=" + enabled +
                ", type='" + type + '\'' +
                ", supported='" + supported + '\'' +
                ", startYear='" + startYear + '\'' +
                ", startMonth='" + startMonth + '\'' +
                ", startDay='" + startDay + '\'' +
                ", startHour='" + startHour + '\'' +
                ", startMinute='" + startMinute + '\'' +
                ", startWeek='" + startWeek + '\'' +
                ", startWeekday='" + startWeekday + '\'' +
                ", endYear='" + endYear + '\'' +
                ", endMonth='" + endMonth + '\'' +
                ", endDay='" + endDay + '\'' +
                ", endHour='" + endHour + '\'' +
                ", endMinute='" + endMinute + '\'' +
                ", endWeek='" + endWeek + '\'' +
                ", endWeekday='" + endWeekday + '\'' +
                '}';
    }
}
