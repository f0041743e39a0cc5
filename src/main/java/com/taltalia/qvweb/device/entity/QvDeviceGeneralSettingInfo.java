/*
 * A flat bean of device settings with no logic; all values are stored exactly as set. Each
 * "support..." string is kept raw and is not split here. A chosen value such as language is not
 * checked against its list. Daylight saving time is a nested QvDeviceSummerTime object that may be
 * null. Primitive fields read false or 0 when unset, while Boolean and String fields read null.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The general settings of a device: language, time zone and time, date and time formats,
 * daylight saving time, video standard and host name. Each "support..." value is the
 * comma-separated list of choices the device offers.
 */
public class QvDeviceGeneralSettingInfo {
    private String language;
    /**
     * Kept as one unsplit string, so callers must split it themselves to get the choices.
     */
    private String supportLanguages;
    /**
     * A primitive, so it reads false when the device sent no value; a missing value cannot be told
     * apart from an explicit false.
     */
    private boolean autoSyncTime;
    private String timeZone;
    /**
     * dateTime is a raw string; this class does not parse it or apply timeZone to it.
     */
    private String dateTime;
    private String dateSplit;
    private String supportDateSplits;
    private String dateFormat;
    private String supportDateFormats;
    private String timeFormat;
    private String supportTimeFormats;
    /**
     * No initial value, so getDst returns null unless it is set.
     */
    private QvDeviceSummerTime dst;
    private String videoStandard;
    private String supportVideoStandards;
    private String hostName;
    /**
     * autologout is held as a String, so a numeric value is not checked for range or format.
     */
    private String autologout;
    /**
     * A Boolean wrapper, so it can be null as well as true or false, unlike autoSyncTime.
     */
    private Boolean startupwizard;
    private String deviceId;
    /**
     * smartdisplay, smarttracking and previewstrategy are free strings with no allowed values
     * declared here.
     */
    private String smartdisplay;
    private String smarttracking;
    private String previewstrategy;
    /**
     * An int rather than a boolean, so it reads 0 when unset. Its accessors keep the underscore in
     * the name, so name-based mapping sees a property called support_hostname.
     */
    private int support_hostname;

    public String getLanguage() {
        return language;
    }

    public String getSupportLanguages() {
        return supportLanguages;
    }

    /**
     * Uses the is prefix because the field is a primitive boolean, while getStartupwizard uses get
     * for its Boolean wrapper.
     */
    public boolean isAutoSyncTime() {
        return autoSyncTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDateSplit() {
        return dateSplit;
    }

    public String getSupportDateSplits() {
        return supportDateSplits;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getSupportDateFormats() {
        return supportDateFormats;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getSupportTimeFormats() {
        return supportTimeFormats;
    }

    public QvDeviceSummerTime getDst() {
        return dst;
    }

    public String getVideoStandard() {
        return videoStandard;
    }

    public String getSupportVideoStandards() {
        return supportVideoStandards;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAutologout() {
        return autologout;
    }

    public Boolean getStartupwizard() {
        return startupwizard;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSmartdisplay() {
        return smartdisplay;
    }

    public String getSmarttracking() {
        return smarttracking;
    }

    public String getPreviewstrategy() {
        return previewstrategy;
    }

    /**
     * Returns the raw int; any non-zero value counts as true only if the caller treats it that
     * way.
     */
    public int getSupport_hostname() {
        return support_hostname;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSupportLanguages(String supportLanguages) {
        this.supportLanguages = supportLanguages;
    }

    public void setAutoSyncTime(boolean autoSyncTime) {
        this.autoSyncTime = autoSyncTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDateSplit(String dateSplit) {
        this.dateSplit = dateSplit;
    }

    public void setSupportDateSplits(String supportDateSplits) {
        this.supportDateSplits = supportDateSplits;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setSupportDateFormats(String supportDateFormats) {
        this.supportDateFormats = supportDateFormats;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setSupportTimeFormats(String supportTimeFormats) {
        this.supportTimeFormats = supportTimeFormats;
    }

    public void setDst(QvDeviceSummerTime dst) {
        this.dst = dst;
    }

    public void setVideoStandard(String videoStandard) {
        this.videoStandard = videoStandard;
    }

    public void setSupportVideoStandards(String supportVideoStandards) {
        this.supportVideoStandards = supportVideoStandards;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setAutologout(String autologout) {
        this.autologout = autologout;
    }

    public void setStartupwizard(Boolean startupwizard) {
        this.startupwizard = startupwizard;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSmartdisplay(String smartdisplay) {
        this.smartdisplay = smartdisplay;
    }

    public void setSmarttracking(String smarttracking) {
        this.smarttracking = smarttracking;
    }

    public void setPreviewstrategy(String previewstrategy) {
        this.previewstrategy = previewstrategy;
    }

    public void setSupport_hostname(int support_hostname) {
        this.support_hostname = support_hostname;
    }
}
