/*
 * Holds device identity as four strings, mac, version, releaseDate and model, with no parsing or
 * validation; toString prints all four.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceInfo {

    private String mac;
    private String version;
    private String releaseDate;
    private String model;

    public QvDeviceInfo() {
    }

    /**
     * Arguments run mac, version, releaseDate, model; since all are strings, passing them in the
     * wrong order compiles and stores the wrong values.
     */
    public QvDeviceInfo(String mac, String version, String releaseDate, String model) {
        this.mac = mac;
        this.version = version;
        this.releaseDate = releaseDate;
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getVersion() {
        return version;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "QvDeviceInfo{" + "mac='" + mac + '\'' + ", version='" + version + '\'' + ", releaseDate='" + releaseDate + '\'' + ", model='" + model + '\'' + '}';
    }
}
