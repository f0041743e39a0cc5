// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served by Maven Central): one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }
}
