package com.taltalia.eye.device.add.entity;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

/**
 * The V2 device QR code, a JSON object read with Gson: U the device uid, C its auth code, M its
 * model (e.g. "IPC...", "NVR...", "IPS..."), A its AP hotspot name and D a string of one-letter
 * flags; D's first letter is the device kind ("d" and "e" VSU, "a" IoT, others VDP).
 */
public class DeviceQrCodeV2 {
    @SerializedName(value = "U", alternate = {"u"})
    private String u;
    @SerializedName(value = "C", alternate = {"c"})
    private String c;
    @SerializedName(value = "M", alternate = {"m"})
    private String m;
    @SerializedName(value = "A", alternate = {"a"})
    private String a;
    @SerializedName(value = "D", alternate = {"d"})
    private String d;

    public String getU() {
        return u;
    }

    public String getC() {
        return c;
    }

    /**
     * Never null, so callers may test its prefix directly.
     */
    public String getM() {
        return m == null ? "" : m;
    }

    public String getA() {
        return a;
    }

    public String getD() {
        return d;
    }

    private String kind() {
        return d != null && d.length() > 0 ? d.substring(0, 1) : "";
    }

    public boolean isVsuDevice() {
        return "d".equals(kind()) || "e".equals(kind());
    }

    public boolean isIotDevice() {
        return "a".equals(kind());
    }

    @NonNull
    @Override
    public String toString() {
        return "DeviceQrCodeV2{U='" + u + "', M='" + m + "', A='" + a + "', D='" + d + "'}";
    }
}
