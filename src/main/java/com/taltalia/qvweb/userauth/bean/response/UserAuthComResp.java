package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every answer of the sign-in service: the header carries the request's seq, the session and the
 * result code (0 success). Answers with content extend this class.
 */
@Root(name = "envelope", strict = false)
public class UserAuthComResp {

    @Element(name = "header", required = false)
    protected RespHeader header;

    public UserAuthComResp() {
    }

    public UserAuthComResp(RespHeader header) {
        this.header = header;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "UserAuthComResp{header=" + header + '}';
    }
}
