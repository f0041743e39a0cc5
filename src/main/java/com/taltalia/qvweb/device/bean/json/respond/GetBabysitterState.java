package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The babysitter mode, read by "get.babysitter" and sent back by "set.babysitter".
 */
public class GetBabysitterState {
    private int mode;

    public GetBabysitterState() {
    }

    public GetBabysitterState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
