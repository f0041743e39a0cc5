package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An alarm server answer that has only its header (result 0 success).
 */
@Root(name = "envelope", strict = false)
public class AlarmSimpleResp {

    @Element(name = "header", required = false)
    private RespHeader header;

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
