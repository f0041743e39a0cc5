/*
 * Reads a reply envelope that carries only a header, which reports the outcome of the call; any
 * other child elements are ignored.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 取消好友分享设备应答
 */
@Root(name = "envelope",strict = false)
public class FriendsCancelDeviceShareResp {
    /**
     * With no required flag this element must be present, or Simple rejects the reply.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsCancelDeviceShareResp(RespHeader header){
        this.header = header;
    }

    public FriendsCancelDeviceShareResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
