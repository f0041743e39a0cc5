// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served by Maven Central): options for decoding a picture.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanType;
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(int scanType, boolean photoMode) {
        this.scanType = scanType;
        this.photoMode = photoMode;
    }

    public static class Creator {
        private int scanType = HmsScanBase.ALL_SCAN_TYPE;
        private boolean photoMode = false;

        /**
         * Only the first type is kept and moreTypes is ignored, unlike Scan Kit, which scans for
         * every type passed.
         */
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            this.scanType = type;
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanType, photoMode);
        }
    }
}
