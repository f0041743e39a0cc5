/*
 * Describes a record-search query: record type, a display date, start and end timestamps, and a
 * stream that defaults to -1. The constructors derive the missing time fields from the ones given,
 * getDefaultInstance builds a whole-day query for today, and checkParamValid gates use on both
 * timestamps being present.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class SearchParam implements Serializable, Cloneable {
    private int recordType;
    private String searchDate;
    private String startTime;
    private String endTime;
    private int stream = -1;

    public SearchParam(int recordType) {
        this.recordType = recordType;
    }

    public SearchParam(int recordType, String searchDate) {
        this.recordType = recordType;
        this.searchDate = searchDate;
        this.startTime = searchDate + ":00";
        // A searchDate in the form "date HH:mm" gets ":00" appended for the start. The end keeps
        // only the text before the first space and appends " 23:59:59", so the search runs to the
        // end of that day.
        this.endTime = searchDate.split(" ")[0] + " 23:59:59";
    }

    public SearchParam(int recordType, String startTime, String endTime) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        // Drops the seconds by cutting at the last colon, so "date HH:mm:ss" becomes "date HH:mm".
        // A startTime with no colon makes substring throw.
        this.searchDate = startTime.substring(0, startTime.lastIndexOf(":"));
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate, int stream) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
        this.stream = stream;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    @NonNull
    @Override
    public SearchParam clone() {
        try {
            // The copy is shallow, but every field is an int or an immutable String, so changing
            // the clone does not affect the original.
            return (SearchParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public static SearchParam getDefaultInstance() {
        String searchDate = QvTimeUtils.date2String(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        String defaultTime = searchDate + " 00:00";
        String startTime = searchDate + " 00:00:00";
        String endTime = searchDate + " 23:59:59";
        // Type 255 and stream -1 are the defaults for a query covering today from 00:00:00 to
        // 23:59:59.
        return new SearchParam(255, startTime, endTime, defaultTime, -1);
    }

    public String getSearchDate() {
        // An empty date is filled lazily with the current minute and stored, so later calls return
        // that same value.
        if (TextUtils.isEmpty(searchDate)) {
            searchDate = QvTimeUtils.date2String(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm");
        }
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean checkParamValid() {
        // searchDate is not checked, because only the two timestamps are needed for a valid query.
        return !TextUtils.isEmpty(this.startTime) && !TextUtils.isEmpty(this.endTime);
    }
}
