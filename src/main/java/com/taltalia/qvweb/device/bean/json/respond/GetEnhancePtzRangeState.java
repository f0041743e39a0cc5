package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The enhanced PTZ range mode, read by "get.enhance.ptz.range" and sent back by
 * "set.enhance.ptz.range".
 */
public class GetEnhancePtzRangeState {
    private int mode;

    public GetEnhancePtzRangeState() {
    }

    public GetEnhancePtzRangeState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
