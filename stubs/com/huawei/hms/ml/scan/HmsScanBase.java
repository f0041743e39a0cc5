// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served by Maven Central): the scan types the app asks for.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int ALL_SCAN_TYPE = 0;

    public String originalValue;
    public int scanType;

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}
