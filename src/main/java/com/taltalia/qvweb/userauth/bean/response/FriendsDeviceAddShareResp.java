/*
 * Binds a header-only reply envelope; with strict = false any element other than header is ignored
 * while parsing.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 添加好友分享设备应答
 */
@Root(name = "envelope",strict = false)
public class FriendsDeviceAddShareResp {
    /**
     * Kept required, so the parser throws if the header element is absent.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsDeviceAddShareResp(RespHeader header){
        this.header = header;
    }

    public FriendsDeviceAddShareResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
