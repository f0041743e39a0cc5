/*
 * Holds the latest version string and its release time string, stored as given.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceLatestVersionInfo {
    private String version;
    private String releaseTime;

    public QvDeviceLatestVersionInfo() {
    }

    /**
     * Takes version first, then releaseTime; both are strings, so a swap would not be caught.
     */
    public QvDeviceLatestVersionInfo(String version, String releaseTime) {
        this.version = version;
        this.releaseTime = releaseTime;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getVersion() {
        return version;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "QvDeviceLatestVersionInfo{" + "version='" + version + '\'' + ", releaseTime='" + releaseTime + '\'' + '}';
    }
}
