/*
 * Simple XML request body, written as a <content> element, used for account registration.
 * strict=false lets parsing skip unknown elements. Every element except upgrade-from-guest is
 * required, so Simple XML rejects the object on write if one of those String fields is still null.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class AccountRegisterReqContent {
    @Element(name = "user-name")
    private String username;
    @Element(name = "email")
    private String email;
    @Element(name = "mobile")
    private String mobile;
    @Element(name = "password")
    private String password;
    @Element(name = "active-way")
    private String activeWay;
    @Element(name = "nick")
    private String nick;
    @Element(name = "real-name")
    private String realName;
    @Element(name = "auth-code")
    private String authCode;
    /**
     * The only optional element. Leaving it null omits <upgrade-from-guest> from the XML entirely.
     */
    @Element(name = "upgrade-from-guest", required = false)
    private Integer upgradeFromGuest;

    public AccountRegisterReqContent() {
    }

    /**
     * Parameters follow the field declaration order. With nine arguments, eight of them Strings, a
     * swapped pair would still compile.
     */
    public AccountRegisterReqContent(String username, String email, String mobile, String password, String activeWay, String nick, String realName, String authCode,Integer upgradeFromGuest) {
        this.username = username;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.activeWay = activeWay;
        this.nick = nick;
        this.realName = realName;
        this.authCode = authCode;
        this.upgradeFromGuest = upgradeFromGuest;
    }

    public String getActiveWay() {
        return activeWay;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getPassword() {
        return password;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getUpgradeFromGuest() {
        return upgradeFromGuest;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveWay(String activeWay) {
        this.activeWay = activeWay;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUpgradeFromGuest(Integer upgradeFromGuest) {
        this.upgradeFromGuest = upgradeFromGuest;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
