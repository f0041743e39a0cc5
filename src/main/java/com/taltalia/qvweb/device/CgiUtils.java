/*
 * Translates record-search parameters both ways: the toCgi methods turn the SDK's integers into
 * the words a CGI request carries, and getComMediaType and getRecordType read a reply's words back
 * into integers. The two directions do not mirror each other: an unknown value becomes "all" when
 * sending, but video or alarm when reading.
 */
package com.taltalia.qvweb.device;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

/**
 * The record search's terms between the SDK's numbers and the CGI's words: file type (video 1,
 * picture 2, else all), stream (main 1, sub 2, else all) and record type (schedule 0, manual 1,
 * alarm 2, else all).
 */
public class CgiUtils {

    static final int RECORD_TYPE_SCHEDULE = 0;
    static final int RECORD_TYPE_MANUAL = 1;
    static final int RECORD_TYPE_ALARM = 2;
    /**
     * Any record type other than 0, 1 or 2 goes out as "all"; getRecordType gives this value back
     * for "all" or null.
     */
    static final int RECORD_TYPE_ALL = 255;

    public static String toCgiFileType(int mediaType) {
        switch (mediaType) {
            case QvMediaFile.MEDIA_TYPE_VIDEO:
                return "video";
            case QvMediaFile.MEDIA_TYPE_PICTURE:
                return "picture";
            default:
                return "all";
        }
    }

    /**
     * Anything other than "picture", including null and "all", reads as video, so an "all" search
     * comes back as MEDIA_TYPE_VIDEO.
     */
    public static int getComMediaType(String fileType) {
        if ("picture".equals(fileType)) {
            return QvMediaFile.MEDIA_TYPE_PICTURE;
        }
        return QvMediaFile.MEDIA_TYPE_VIDEO;
    }

    public static String toCgiSteamType(int streamType) {
        switch (streamType) {
            case 1:
                return "main";
            case 2:
                return "sub";
            default:
                return "all";
        }
    }

    public static String toCgiOccurType(int recordType) {
        switch (recordType) {
            case RECORD_TYPE_SCHEDULE:
                return "schedule";
            case RECORD_TYPE_MANUAL:
                return "manual";
            case RECORD_TYPE_ALARM:
                return "alarm";
            default:
                return "all";
        }
    }

    /**
     * null and "all" give RECORD_TYPE_ALL, but any other unknown word falls to the default and
     * reads as alarm: "motion" gives 2.
     */
    public static int getRecordType(String occurType) {
        if (occurType == null) {
            return RECORD_TYPE_ALL;
        }
        switch (occurType) {
            case "schedule":
                return RECORD_TYPE_SCHEDULE;
            case "manual":
                return RECORD_TYPE_MANUAL;
            case "all":
                return RECORD_TYPE_ALL;
            default:
                return RECORD_TYPE_ALARM;
        }
    }
}
