/*
 * Maps a header-only reply envelope; since it does not extend UserAuthComResp, it declares and
 * maps its own header field.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 取消好友分享的设备应答
 */
@Root(name = "envelope",strict = false)
public class FriendsCancelSharedDevicesResp {
    /**
     * Mandatory: a missing header element stops parsing with an error instead of leaving this
     * null.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsCancelSharedDevicesResp(RespHeader header){
        this.header = header;
    }

    public FriendsCancelSharedDevicesResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
