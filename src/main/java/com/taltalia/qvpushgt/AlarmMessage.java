package com.taltalia.qvpushgt;

import java.io.Serializable;

/**
 * An alarm message delivered by the GeTui push channel.
 */
public class AlarmMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
