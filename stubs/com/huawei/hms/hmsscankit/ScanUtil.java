// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served by Maven Central): there is no camera or
// image decoder; a code handed in with setNextPictureCode is what the next picture "contains".
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

public class ScanUtil {
    private static volatile String nextPictureCode;

    /**
     * The code the next decodeWithBitmap call reports, once.
     */
    public static void setNextPictureCode(String code) {
        nextPictureCode = code;
    }

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        String code = nextPictureCode;
        nextPictureCode = null;
        if (code == null) {
            return new HmsScan[0];
        }
        return new HmsScan[]{new HmsScan(code, HmsScanBase.QRCODE_SCAN_TYPE)};
    }

    /**
     * A blank white bitmap of the asked size; the stand-in draws no code.
     */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption options) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
