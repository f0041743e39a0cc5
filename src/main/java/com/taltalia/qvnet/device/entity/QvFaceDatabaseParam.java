package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * Paging and filter of a face list query in one face library.
 */
public class QvFaceDatabaseParam implements Serializable {
    public int startIndex;
    public int count = 20;
    public String name;
}
