package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * One face library on a device (NVR face recognition).
 */
public class QvFaceDatabase implements Serializable {
    public int id;
    public String name;
    public int type;
    public int faceCount;
}
