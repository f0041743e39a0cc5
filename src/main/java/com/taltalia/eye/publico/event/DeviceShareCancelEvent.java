package com.taltalia.eye.publico.event;

/**
 * The share of a device to this account was cancelled by its owner.
 */
public class DeviceShareCancelEvent {
    private final String uid;

    public DeviceShareCancelEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
