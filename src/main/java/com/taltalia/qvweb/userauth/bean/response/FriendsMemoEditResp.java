/*
 * Maps a reply envelope that holds only a header, which reports the outcome of the call; unmapped
 * elements are ignored.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 编辑好友备注名应答
 */
@Root(name = "envelope",strict = false)
public class FriendsMemoEditResp {

    /**
     * Required, so an envelope without a header fails to parse instead of leaving this null.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsMemoEditResp(RespHeader header){
        this.header = header;
    }
    public FriendsMemoEditResp(){}

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
