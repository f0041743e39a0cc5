/*
 * Represents a header-only reply envelope outside UserAuthComResp, so it maps the header field
 * itself; unknown children are skipped.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 删除好友应答
 */
@Root(name = "envelope",strict = false)
public class FriendsDeleteResp {
    /**
     * Required: a missing header causes a parse error, not a null field.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsDeleteResp(RespHeader header){
        this.header = header;
    }

    public FriendsDeleteResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
