/*
 * Maps a request for the devices shared with one account, named by the required account-id and
 * account elements, plus an optional is-hs-device-accept value.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsGetSharedDevicesReqContent {

    /**
     * Required, so reading a body without account-id or account fails.
     */
    @Element(name = "account-id")
    private String account_id;

    @Element(name = "account")
    private String account;

    /**
     * With no getter or setter, this value is set only through the constructor and reaches the XML
     * through its field annotation; null omits the element.
     */
    @Element(name = "is-hs-device-accept", required = false)
    private Integer isHsDeviceAccept;

    /**
     * Pass null for isHsDeviceAccept to send only the two account fields.
     */
    public FriendsGetSharedDevicesReqContent(String account_id, String account, Integer isHsDeviceAccept) {
        this.account_id = account_id;
        this.account = account;
        this.isHsDeviceAccept = isHsDeviceAccept;
    }

    public FriendsGetSharedDevicesReqContent() {
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }
}
