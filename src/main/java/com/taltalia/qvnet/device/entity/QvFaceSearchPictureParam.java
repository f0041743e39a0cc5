package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * A search of captured faces similar to a sample picture, in a time span and channel.
 */
public class QvFaceSearchPictureParam implements Serializable {
    public int channel;
    public String startTime;
    public String endTime;
    public int similarity = 80;
    public byte[] sample;
}
