package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/**
 * Asks for the sub devices of these devices; shared sub devices and a type filter only when\nacceptSubShare is 1.
 */
public class GetSubDeviceListReqContent {

    private List<String> deviceid;
    private Integer acceptSubShare;
    private List<Integer> deviceTypeList;

    public GetSubDeviceListReqContent() {
    }

    public List<String> getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(List<String> deviceid) {
        this.deviceid = deviceid;
    }

    public Integer getAcceptSubShare() {
        return acceptSubShare;
    }

    public void setAcceptSubShare(Integer acceptSubShare) {
        this.acceptSubShare = acceptSubShare;
    }

    public List<Integer> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<Integer> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

}
