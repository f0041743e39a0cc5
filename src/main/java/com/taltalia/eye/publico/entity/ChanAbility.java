package com.taltalia.eye.publico.entity;

import java.io.Serializable;

/**
 * 通道能力 found out while playing a channel. -1: not known yet, 0: not supported, 1: supported.
 */
public class ChanAbility implements Serializable {

    private int smartLight = -1;

    public int getSmartLight() {
        return smartLight;
    }

    public void setSmartLight(int smartLight) {
        this.smartLight = smartLight;
    }

    /** True unless the channel is known not to support the smart light. */
    public boolean isSupportSmartLight() {
        return smartLight != 0;
    }

    /** Forgets what was found out, e.g. after the device changed. */
    public void reset() {
        smartLight = -1;
    }
}
