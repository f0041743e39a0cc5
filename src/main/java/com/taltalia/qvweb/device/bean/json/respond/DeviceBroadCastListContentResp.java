/*
 * Serializable reply holder pairing a broadcast-list content object with integer error and ver
 * codes.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

public class DeviceBroadCastListContentResp implements Serializable {
    public DeviceBroadCastListContent content;
    public int error;
    public int ver;
}
