package com.taltalia.eye.publico.widget.timescaleshaft;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.util.Calendar;

/**
 * One recorded span on the playback time bar: from its start to its end time.
 */
public class TimerShaftRegionItem {

    private final QvDateTime startTime;
    private final QvDateTime endTime;

    public TimerShaftRegionItem(QvDateTime startTime, QvDateTime endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    public Calendar getStartCalendar() {
        return startTime.toCalendar();
    }

    public Calendar getEndCalendar() {
        return endTime.toCalendar();
    }
}
