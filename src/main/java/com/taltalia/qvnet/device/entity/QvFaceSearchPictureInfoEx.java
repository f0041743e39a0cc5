package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * One captured face picture found by a search: where and when it was taken and its picture.
 */
public class QvFaceSearchPictureInfoEx implements Serializable {
    public int channel;
    public String captureTime;
    public int similarity;
    public String pictureId;
    public byte[] picture;
}
