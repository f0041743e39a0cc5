package com.taltalia.eye.publico.event;

/**
 * The connection to the server came up (true) or went down (false).
 */
public class MessageNetworkChange {
    private final boolean enable;

    public MessageNetworkChange(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
