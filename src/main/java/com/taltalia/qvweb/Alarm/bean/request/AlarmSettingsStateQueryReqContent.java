/*
 * Holds the content of a push-setting query as a mutable bean, filled by one of two constructors
 * or by setters before it is serialized. Unlike the settings request, it has a setter for every
 * field.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the push setting of a device (id) or one of its sub devices.
 */
@Root(name = "content", strict = false)
public class AlarmSettingsStateQueryReqContent {

    @Element(name = "id", required = false)
    private String id;
    /**
     * openStatus and subDeviceGuid are primitives, so they are always written, as 0 when unset;
     * deviceGuid and subDeviceId are left out when null.
     */
    @Element(name = "openstatus", required = false)
    private int openStatus;
    @Element(name = "subdevguid", required = false)
    private int subDeviceGuid;
    @Element(name = "devguid", required = false)
    private Integer deviceGuid;
    @Element(name = "subdevid", required = false)
    private String subDeviceId;

    public AlarmSettingsStateQueryReqContent() {
    }

    /**
     * Leaves subDeviceId null, so no subdevid element is written.
     */
    public AlarmSettingsStateQueryReqContent(String id, int openStatus, int subDeviceGuid, Integer deviceGuid) {
        this.id = id;
        this.openStatus = openStatus;
        this.subDeviceGuid = subDeviceGuid;
        this.deviceGuid = deviceGuid;
    }

    /**
     * Takes the same arguments as the four-argument form plus subDeviceId, but assigns every field
     * directly instead of delegating, so a change to one constructor has to be copied to the
     * other.
     */
    public AlarmSettingsStateQueryReqContent(String id, int openStatus, int subDeviceGuid, Integer deviceGuid, String subDeviceId) {
        this.id = id;
        this.openStatus = openStatus;
        this.subDeviceGuid = subDeviceGuid;
        this.deviceGuid = deviceGuid;
        this.subDeviceId = subDeviceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getSubDeviceGuid() {
        return subDeviceGuid;
    }

    public void setSubDeviceGuid(int subDeviceGuid) {
        this.subDeviceGuid = subDeviceGuid;
    }

    public Integer getDeviceGuid() {
        return deviceGuid;
    }

    public void setDeviceGuid(Integer deviceGuid) {
        this.deviceGuid = deviceGuid;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

}
