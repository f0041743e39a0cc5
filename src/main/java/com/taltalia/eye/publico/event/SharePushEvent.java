/*
 * Wraps the share or transfer message of a push, set once at posting and read back unchanged by
 * receivers.
 */
package com.taltalia.eye.publico.event;

import com.taltalia.eye.push.entity.ShareMessage;

/**
 * A share or transfer push arrived.
 */
public class SharePushEvent {
    private final ShareMessage msg;

    public SharePushEvent(ShareMessage msg) {
        this.msg = msg;
    }

    public ShareMessage getMsg() {
        return msg;
    }
}
