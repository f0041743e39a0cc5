/*
 * Wraps a single int network mode, set in the constructor and replaceable through the setter, with
 * no range check.
 */
package com.taltalia.qvweb.device.entity;

public class QvNetWorkMode {
    private int networkmode;

    public QvNetWorkMode(int networkmode) {
        this.networkmode = networkmode;
    }

    public int getNetworkmode() {
        return this.networkmode;
    }

    public void setNetworkmode(int networkmode) {
        this.networkmode = networkmode;
    }
}
