// Stand-in for Huawei Scan Kit (com.huawei.hms:scan, not served by Maven Central): a camera view without a
// camera. A code handed in with deliverCode reaches the scanning view's callback, as if it was seen.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

public class RemoteView extends FrameLayout {
    private static RemoteView current;

    private OnResultCallback onResultCallback;
    private boolean scanning = false;
    private boolean lightStatus = false;

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    private RemoteView(Activity activity) {
        super(activity);
    }

    /**
     * Hands a code to the view that is scanning now. Returns false when no view is scanning.
     */
    public static boolean deliverCode(String code) {
        RemoteView view = current;
        if (view == null || !view.scanning || view.onResultCallback == null) {
            return false;
        }
        view.onResultCallback.onResult(new HmsScan[]{new HmsScan(code, HmsScanBase.QRCODE_SCAN_TYPE)});
        return true;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        current = this;
    }

    public void onStart() {
    }

    public void onResume() {
        current = this;
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
        if (current == this) {
            current = null;
        }
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    public void switchLight() {
        lightStatus = !lightStatus;
    }

    public boolean getLightStatus() {
        return lightStatus;
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
