/*
 * Simple XML <content> body for a device list request. filter, order, count, page and owner are
 * required, and three nullable Integer flags are optional.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class DevListReqContent {

    @Element(name = "filter")
    private String filter;
    /**
     * order, count and page are primitive ints, so they are always written, as 0 when never set. A
     * bean from the no-arg constructor therefore asks for count 0 and page 0.
     */
    @Element(name = "order")
    private int order;
    @Element(name = "count")
    private int count;
    @Element(name = "page")
    private int page;
    /**
     * Required like filter. Both Strings must be non-null before serialization, or Simple XML
     * rejects the write.
     */
    @Element(name = "owner")
    private String owner;

    /**
     * The Java name manualAccept maps to the element "manual-accept-device-share". A null value
     * leaves that element out.
     */
    @Element(name = "manual-accept-device-share", required = false)
    private Integer manualAccept;
    @Element(name = "is-hs-device-accept", required = false)
    private Integer isHsDeviceAccept;
    @Element(name = "accept-sub-share", required = false)
    private Integer acceptSubShare;

    public DevListReqContent() {
    }

    /**
     * Parameters follow declaration order. Passing null for any of the last three drops that
     * element from the request.
     */
    public DevListReqContent(String filter, int order, int count, int page, String owner, Integer manualAccept, Integer isHsDeviceAccept, Integer acceptSubShare) {
        this.filter = filter;
        this.order = order;
        this.count = count;
        this.page = page;
        this.owner = owner;
        this.manualAccept = manualAccept;
        this.isHsDeviceAccept = isHsDeviceAccept;
        this.acceptSubShare = acceptSubShare;
    }

    public Integer getAcceptSubShare() {
        return acceptSubShare;
    }

    public int getCount() {
        return count;
    }

    public String getFilter() {
        return filter;
    }

    public Integer getIsHsDeviceAccept() {
        return isHsDeviceAccept;
    }

    public Integer getManualAccept() {
        return manualAccept;
    }

    public int getOrder() {
        return order;
    }

    public String getOwner() {
        return owner;
    }

    public int getPage() {
        return page;
    }

    public void setAcceptSubShare(Integer acceptSubShare) {
        this.acceptSubShare = acceptSubShare;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setIsHsDeviceAccept(Integer isHsDeviceAccept) {
        this.isHsDeviceAccept = isHsDeviceAccept;
    }

    public void setManualAccept(Integer manualAccept) {
        this.manualAccept = manualAccept;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
