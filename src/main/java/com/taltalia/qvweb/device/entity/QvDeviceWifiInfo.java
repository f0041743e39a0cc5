package com.taltalia.qvweb.device.entity;

/**
 * A Wi-Fi network a device sees: id, SSID, signal strength and whether it is encrypted.
 */
public class QvDeviceWifiInfo {
    private String id;
    private String ssid;
    private int rssi;
    private boolean encrypt;

    public String getId() {
        return id;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
