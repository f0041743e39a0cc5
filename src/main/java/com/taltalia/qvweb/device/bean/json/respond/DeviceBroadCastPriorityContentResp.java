/*
 * Serializable reply holder pairing broadcast priority content with integer error and ver fields.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

public class DeviceBroadCastPriorityContentResp implements Serializable {
    public DeviceBroadCastPriorityContent content;
    public int error;
    public int ver;
}
