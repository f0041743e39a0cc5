/*
 * Holds the parsed header of a header-only reply envelope; strict = false lets the parser skip any
 * element it has no field for.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 添加好友时设置默认分享设备时间应答
 */
@Root(name = "envelope",strict = false)
public class FriendsDefaultShareTimeResp {
    /**
     * Required, so parsing fails if the envelope lacks a header element.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsDefaultShareTimeResp(RespHeader header){
        this.header = header;
    }

    public FriendsDefaultShareTimeResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
