/*
 * Carries the content of a push on/off request and offers four constructors: device or user house,
 * each with or without a sub device id. The device forms set beginTime and leave entranceDeviceId
 * null, and the house forms do the reverse, so only one of those two elements is written. hsid is
 * the only field with a setter and is filled after construction.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Turns alarm pushing of a device (id; for a cloud doorbell the user house with its entrance device)
 * or of one of its sub devices on or off, optionally from a given time. hsid names the push client
 * when hsidMode is 1.
 */
@Root(name = "content", strict = false)
public class AlarmSettingsReqContent {
    @Element(name = "id", required = false)
    private String id;
    /**
     * subDeviceGuid and openStatus are int primitives, so they are always written, as 0 when the
     * caller means none; the Long, Integer and String fields are written only when non-null.
     */
    @Element(name = "subdevguid", required = false)
    private int subDeviceGuid;
    @Element(name = "openstatus", required = false)
    private int openStatus;
    /**
     * beginTime is a Long so it can stay null and be left out, as it is in the house constructors.
     */
    @Element(name = "begintime", required = false)
    private Long beginTime;
    @Element(name = "entrancedeviceid", required = false)
    private String entranceDeviceId;
    @Element(name = "devguid", required = false)
    private Integer deviceGuid;
    @Element(name = "hsidmode", required = false)
    private Integer hsidMode;
    @Element(name = "hsid", required = false)
    private String hsid;
    @Element(name = "subdevid", required = false)
    private String subDeviceId;

    public AlarmSettingsReqContent() {
    }

    /**
     * Device form: entranceDeviceId, hsid and subDeviceId stay null.
     */
    public AlarmSettingsReqContent(String id, int subDeviceGuid, int openStatus, Long beginTime, Integer deviceGuid,
                                   Integer hsidMode) {
        this.id = id;
        this.subDeviceGuid = subDeviceGuid;
        this.openStatus = openStatus;
        this.beginTime = beginTime;
        this.deviceGuid = deviceGuid;
        this.hsidMode = hsidMode;
    }

    /**
     * Delegates to the six-argument device constructor, then adds the sub device id.
     */
    public AlarmSettingsReqContent(String id, int subDeviceGuid, int openStatus, Long beginTime, Integer deviceGuid,
                                   Integer hsidMode, String subDeviceId) {
        this(id, subDeviceGuid, openStatus, beginTime, deviceGuid, hsidMode);
        this.subDeviceId = subDeviceId;
    }

    /**
     * This overload differs from the device form only in the type of its fourth argument: a String
     * selects the house form and a Long the device form. A literal null in that position fits both
     * and does not compile.
     */
    public AlarmSettingsReqContent(String userHouseId, int subDeviceGuid, int openStatus, String entranceDeviceId,
                                   Integer deviceGuid, Integer hsidMode) {
        this.id = userHouseId;
        this.subDeviceGuid = subDeviceGuid;
        this.openStatus = openStatus;
        this.entranceDeviceId = entranceDeviceId;
        this.deviceGuid = deviceGuid;
        this.hsidMode = hsidMode;
    }

    /**
     * Delegates to the six-argument house constructor, then adds the sub device id.
     */
    public AlarmSettingsReqContent(String userHouseId, int subDeviceGuid, int openStatus, String entranceDeviceId,
                                   Integer deviceGuid, Integer hsidMode, String subDeviceId) {
        this(userHouseId, subDeviceGuid, openStatus, entranceDeviceId, deviceGuid, hsidMode);
        this.subDeviceId = subDeviceId;
    }

    public String getId() {
        return id;
    }

    public int getSubDeviceGuid() {
        return subDeviceGuid;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public String getEntranceDeviceId() {
        return entranceDeviceId;
    }

    public Integer getDeviceGuid() {
        return deviceGuid;
    }

    public Integer getHsidMode() {
        return hsidMode;
    }

    public String getHsid() {
        return hsid;
    }

    /**
     * No constructor takes hsid, so it must be set before serializing when hsidMode is 1.
     */
    public void setHsid(String hsid) {
        this.hsid = hsid;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }
}
