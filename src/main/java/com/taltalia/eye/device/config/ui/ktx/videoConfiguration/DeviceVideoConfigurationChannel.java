/*
 * Mutable value object for a video configuration channel: a string id plus a flag for whether it
 * is supported, set in the constructor and changeable through setters.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration;

public class DeviceVideoConfigurationChannel {

    private String id;

    private boolean isSupport;

    public DeviceVideoConfigurationChannel(String id, boolean isSupport) {
        this.id = id;
        this.isSupport = isSupport;
    }

    public String getId() {
        return id;
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }
}
