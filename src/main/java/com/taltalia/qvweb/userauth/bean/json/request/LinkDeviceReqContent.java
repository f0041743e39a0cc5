/*
 * Gson request body that pairs one device id with a list of device id strings.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkDeviceReqContent {

    /**
     * The Java name deviceid is sent under the JSON key "duid".
     */
    @SerializedName("duid")
    private String deviceid;
    @SerializedName("link-dev-list")
    private List<String> linkDeviceList;

    public LinkDeviceReqContent() {
    }

    /**
     * The caller's list is stored as passed, so later changes to that list show up in the body.
     */
    public LinkDeviceReqContent(String deviceid, List<String> linkDeviceList) {
        this.deviceid = deviceid;
        this.linkDeviceList = linkDeviceList;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public List<String> getLinkDeviceList() {
        return linkDeviceList;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setLinkDeviceList(List<String> linkDeviceList) {
        this.linkDeviceList = linkDeviceList;
    }
}
