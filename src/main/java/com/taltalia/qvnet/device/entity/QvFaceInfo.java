package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * One face entry of a face library.
 */
public class QvFaceInfo implements Serializable {
    public int id;
    public int databaseId;
    public String name;
    public int sex;
    public String birthday;
    public String idNumber;
    public String picturePath;
}
