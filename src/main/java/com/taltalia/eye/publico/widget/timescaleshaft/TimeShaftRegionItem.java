package com.taltalia.eye.publico.widget.timescaleshaft;

import com.taltalia.qvlib.util.LogUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One recorded stretch on the time shaft, from beginTime to endTime in ms. iCreateMode says how it
 * was recorded: 0 by schedule, 1 by hand, 2 by an alarm.
 */
public class TimeShaftRegionItem implements Serializable {

    private long beginTime;
    private long endTime;
    private int iCreateMode;
    private boolean iotDevice;

    public TimeShaftRegionItem() {
    }

    public TimeShaftRegionItem(long beginTime, long endTime, int iCreateMode) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.iCreateMode = iCreateMode;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getiCreateMode() {
        return iCreateMode;
    }

    public void setiCreateMode(int iCreateMode) {
        this.iCreateMode = iCreateMode;
    }

    /** A manual recording of an IOT device is drawn in the schedule colour. */
    public boolean isIotDevice() {
        return iotDevice;
    }

    public void setIotDevice(boolean iotDevice) {
        this.iotDevice = iotDevice;
    }

    /** Logs the stretch. */
    public void showInfo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        LogUtil.i("TimeShaftRegionItem", format.format(new Date(beginTime)) + " - "
                + format.format(new Date(endTime)) + " mode " + iCreateMode);
    }
}
