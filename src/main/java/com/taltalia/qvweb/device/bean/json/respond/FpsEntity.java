package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The FPS mode, read by "get.fps.mode" and sent back by "set.fps.mode".
 */
public class FpsEntity {
    private int mode;

    public FpsEntity() {
    }

    public FpsEntity(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
