/*
 * Holds the query for which days of one month have matching files on a device: a device id, a
 * channel bitmask, stream, record and file types, and a target date. setCurrentDate and
 * updateCurrentDate set year, month and dayNum together, so dayNum matches the month; setYear or
 * setMonth alone leave dayNum unchanged. SearchFileDaysResult reads year, month, startDay and
 * dayNum from this object when it turns a reply into marked days.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.util.CalendarUtils;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchFileDaysParam implements Serializable {
    @Deprecated
    private Channel channel;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int streamType;
    private int recordType;
    private int fileType;
    private int dayNum;

    private String devUid;

    /**
     * The day of the month that bit 0 maps to in SearchFileDaysResult's deprecated bitmask parser.
     * It starts at the first day and has no setter here.
     */
    private int startDay = 1;

    @Deprecated
    private long[] chanMask = new long[2];

    /**
     * Bit n set means channel n+1 is selected. The int and list setters only OR bits in and never
     * clear any, so pass a long to setChannelMask to replace the whole selection.
     */
    private long channelMask = 0;

    private boolean isUsePersianCalendar = false;

    private List<String> yearMonthDates = new ArrayList<>();

    @Deprecated
    private int lastAbilityState;

    public SearchFileDaysParam() {
    }

    public void setChannelMask(long chanMask) {
        this.channelMask = chanMask;
    }

    /**
     * Channel numbers are 1-based, so channels 1 and 3 give 1 | 4 = 0b101. The bits are added to
     * whatever mask is already set.
     */
    public void setChannelMask(int... channels) {
        for (int channel : channels) {
            this.channelMask = this.channelMask | ((long) 1 << (channel - 1));
        }
    }

    /**
     * Uses the same 1-based mapping as the varargs form. Each Integer is auto-unboxed, so a null
     * element throws.
     */
    public void setChannelMask(List<Integer> channels) {
        for (int channel : channels) {
            this.channelMask = this.channelMask | ((long) 1 << (channel - 1));
        }
    }

    public long[] getChanMask() {
        return chanMask;
    }

    public Channel getChannel() {
        return channel;
    }

    public long getChannelMask() {
        return channelMask;
    }

    public int getDay() {
        return day;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getDevUid() {
        return devUid;
    }

    public int getFileType() {
        return fileType;
    }

    public int getHour() {
        return hour;
    }

    public int getLastAbilityState() {
        return lastAbilityState;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getYear() {
        return year;
    }


    /**
     * Replaces a null left by setYearMonthDates with an empty list, so callers can add to the
     * result without a null check.
     */
    public List<String> getYearMonthDates() {
        if (yearMonthDates == null) {
            yearMonthDates = new ArrayList<>();
        }
        return yearMonthDates;
    }

    public boolean isUsePersianCalendar() {
        return isUsePersianCalendar;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Parses the text with the given pattern and copies its parts into the fields. Calendar.MONTH
     * counts from 0, so a March date reads as 2 and is stored as 3. dayNum is recomputed from the
     * new year and month, and day, hour and minute are overwritten too.
     */
    public void setCurrentDate(String currentDate, String format){
        Date date = QvTimeUtils.string2Date(currentDate, format) ;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1 ;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        dayNum = CalendarUtils.getMonthDaysCount(year, month);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLastAbilityState(int lastAbilityState) {
        this.lastAbilityState = lastAbilityState;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUsePersianCalendar(boolean usePersianCalendar) {
        this.isUsePersianCalendar = usePersianCalendar;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYearMonthDates(List<String> yearMonthDates) {
        this.yearMonthDates = yearMonthDates;
    }

    /**
     * Moves to another month but keeps day, hour and minute as they are. month here is 1-based
     * like the field, and dayNum is recomputed for the new pair.
     */
    public void updateCurrentDate(int year, int month){
        this.year = year;
        this.month = month;
        dayNum = CalendarUtils.getMonthDaysCount(year, month);
    }
}
