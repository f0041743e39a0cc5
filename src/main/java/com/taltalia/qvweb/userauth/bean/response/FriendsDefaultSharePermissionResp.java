/*
 * Binds a reply envelope to one object whose only mapped field is the header; extra elements are
 * tolerated because the root is non-strict.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 添加好友时设置默认分享设备权限应答
 */
@Root(name = "envelope",strict = false)
public class FriendsDefaultSharePermissionResp {
    /**
     * Must be present in the XML, because the annotation keeps the default of required.
     */
    @Element(name = "header")
    private RespHeader header;

    public FriendsDefaultSharePermissionResp(RespHeader header){
        this.header = header;
    }

    public FriendsDefaultSharePermissionResp(){

    }

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }
}
