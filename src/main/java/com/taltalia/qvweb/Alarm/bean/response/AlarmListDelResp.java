package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The alarm server's answer to deleting alarms (or setting their record state): only its header.
 */
@Root(name = "envelope", strict = false)
public class AlarmListDelResp {

    @Element(name = "header", required = false)
    private RespHeader header;

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
