package com.taltalia.eye.publico.entity;

import java.io.Serializable;

/**
 * The message (an alarm message) that a playback was opened from, passed in the playback's
 * arguments under "messageInfo".
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
