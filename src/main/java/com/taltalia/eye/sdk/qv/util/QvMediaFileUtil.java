package com.taltalia.eye.sdk.qv.util;

import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.Calendar;

/**
 * Media files of the device as the time shaft shows them.
 */
public class QvMediaFileUtil {

    /**
     * The file's stretch; its record type (0 schedule, 1 manual, others alarm) gives the create
     * mode.
     */
    public static TimeShaftRegionItem convertTimeShaftRegionItem(QvMediaFile mediaFile) {
        TimeShaftRegionItem item = new TimeShaftRegionItem();
        item.setBeginTime(getFileBeginTime(mediaFile).getTimeInMillis());
        item.setEndTime(mediaFile.getEndTime().toCalendar().getTimeInMillis());
        int recordType = mediaFile.getRecordType();
        item.setiCreateMode(recordType == 0 || recordType == 1 ? recordType : 2);
        return item;
    }

    public static Calendar getFileBeginTime(QvMediaFile mediaFile) {
        return mediaFile.getStartTime().toCalendar();
    }
}
