/*
 * Holds a device-bind answer read from XML by Simple XML. The root is "envelope"; strict = false
 * lets unknown elements pass without failing the read. The header sits directly under the root,
 * while every other field is read from a child of the "content" element. Each element is optional:
 * a missing string field stays null and a missing int field stays 0, so 0 cannot be told apart
 * from an absent value.
 */
package com.taltalia.qvweb.publico.entity;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * Answer to a device bind: the device's dynamic password and what the cloud knows of it.
 */
@Root(name = "envelope", strict = false)
public class QvDevBindResp {

    /**
     * Null when the answer carries no header element.
     */
    @Element(name = "header", required = false)
    private RespHeader header;

    @Path("content")
    @Element(name = "dynamic-password", required = false)
    private String dynamicPassword;
    @Path("content")
    @Element(name = "password-expired", required = false)
    private String passwordExpired;
    @Path("content")
    @Element(name = "data-encode-key", required = false)
    private String dataEncodeKey;
    /**
     * An int, so it reads 0 both when the element says 0 and when it is missing.
     */
    @Path("content")
    @Element(name = "is-default-out-authcode", required = false)
    private int isDefaultOutAuthcode;
    @Path("content")
    @Element(name = "default-out-authcode", required = false)
    private String defaultOutAuthCode;
    @Path("content")
    @Element(name = "transparent-basedata", required = false)
    private String transparentBasedata;
    @Path("content")
    @Element(name = "auth-code", required = false)
    private String authCode;
    @Path("content")
    @Element(name = "type", required = false)
    private String type;
    @Path("content")
    @Element(name = "model", required = false)
    private String model;
    /**
     * 0 when the answer leaves out channel-num.
     */
    @Path("content")
    @Element(name = "channel-num", required = false)
    private int channelNum;

    public RespHeader getHeader() {
        return header;
    }

    public String getDynamicPassword() {
        return dynamicPassword;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public int getIsDefaultOutAuthcode() {
        return isDefaultOutAuthcode;
    }

    public String getDefaultOutAuthCode() {
        return defaultOutAuthCode;
    }

    public String getTransparentBasedata() {
        return transparentBasedata;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public int getChannelNum() {
        return channelNum;
    }
}
