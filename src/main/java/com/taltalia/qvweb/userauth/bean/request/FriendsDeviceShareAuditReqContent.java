/*
 * Maps a request that answers a device share with an audit result: device-id, an optional
 * share-memo text, the share-audit number and an optional is-hs-device value. share-audit is the
 * only primitive, so it is always sent, as 0 if never set, while the other fields drop out of the
 * XML when null.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsDeviceShareAuditReqContent {

    @Element(name = "device-id",required = false)
    private String deviceId;

    /**
     * The Java field is memo, but the XML element is share-memo.
     */
    @Element(name = "share-memo",required = false)
    private String memo;

    @Element(name = "share-audit",required = false)
    private int audit;

    @Element(name = "is-hs-device",required = false)
    private Integer isHsDevice;

    public FriendsDeviceShareAuditReqContent() {
    }

    /**
     * Callers with no is-hs-device value pass null to omit it.
     */
    public FriendsDeviceShareAuditReqContent(String deviceId, String memo, int audit, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.memo = memo;
        this.audit = audit;
        this.isHsDevice = isHsDevice;
    }

    public int getAudit() {
        return audit;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public String getMemo() {
        return memo;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
