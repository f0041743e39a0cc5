/*
 * Maps a reply envelope that carries only a header; it does not extend UserAuthComResp, so it
 * declares its own header field.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 好友分享设备授权应答
 */
@Root(name = "envelope",strict = false)
public class FriendsAuthResp  {
    /**
     * Required by default, so an envelope without a header fails to parse.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsAuthResp(RespHeader header){
        this.header = header;
    }

    public FriendsAuthResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
