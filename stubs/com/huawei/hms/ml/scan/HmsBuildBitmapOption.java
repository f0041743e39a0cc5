// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served by Maven Central): options for drawing a code.
package com.huawei.hms.ml.scan;

public class HmsBuildBitmapOption {
    public final int bitmapMargin;

    private HmsBuildBitmapOption(int bitmapMargin) {
        this.bitmapMargin = bitmapMargin;
    }

    public static class Creator {
        private int bitmapMargin = 1;

        public Creator setBitmapMargin(int margin) {
            this.bitmapMargin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(bitmapMargin);
        }
    }
}
