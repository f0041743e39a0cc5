/*
 * Pairs a device uid with a list of linked channel strings; both start null, and the getter
 * returns the stored list itself rather than a copy.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvIpsDeviceInfo {
    private String uid;
    private List<String> linkChannels;

    public List<String> getLinkChannels() {
        return linkChannels;
    }

    public String getUid() {
        return uid;
    }

    public void setLinkChannels(List<String> linkChannels) {
        this.linkChannels = linkChannels;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
