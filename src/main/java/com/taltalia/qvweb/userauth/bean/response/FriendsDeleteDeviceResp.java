/*
 * Maps a reply envelope carrying just a header; the no-argument constructor lets the parser create
 * it, and the header constructor serves code that builds one.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 删除好友分享设备应答
 */
@Root(name = "envelope",strict = false)
public class FriendsDeleteDeviceResp {
    /**
     * Required element, so an envelope without it is rejected.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsDeleteDeviceResp(RespHeader header){
        this.header = header;
    }

    public FriendsDeleteDeviceResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
