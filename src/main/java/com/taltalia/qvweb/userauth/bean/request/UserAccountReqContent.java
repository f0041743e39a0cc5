/*
 * Each request makes an empty object and chains the setters it needs, each returning this, before
 * the XML serializer writes it as the <content> element. Every field is a String, so the class
 * itself does no checking or conversion. Formats such as the password or the auth code are up to
 * the caller.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content of the account requests of the sign-in service (password change and reset, sign-in
 * by text-message code, sending such a code, nickname change, joining with a third-party account).
 * Each request fills only the fields it needs; the others stay null and are not written.
 */
@Root(name = "content", strict = false)
public class UserAccountReqContent {

    @Element(name = "user-name", required = false)
    private String userName;

    @Element(name = "email", required = false)
    private String email;

    @Element(name = "mobile", required = false)
    private String mobile;

    /**
     * The three password elements are kept apart: password, old-password and new-password are each
     * written only when their own setter has been called. A change request can therefore send the
     * old and new ones without the plain one.
     */
    @Element(name = "password", required = false)
    private String password;

    @Element(name = "old-password", required = false)
    private String oldPassword;

    @Element(name = "new-password", required = false)
    private String newPassword;

    /**
     * Reset way and notice way are free strings passed through as given; no allowed values are
     * checked here.
     */
    @Element(name = "reset-way", required = false)
    private String resetWay;

    @Element(name = "notice-way", required = false)
    private String noticeWay;

    /**
     * Carries the code for the requests that need one; it is null otherwise, so the element is not
     * sent.
     */
    @Element(name = "auth-code", required = false)
    private String authCode;

    @Element(name = "nick", required = false)
    private String nick;

    /**
     * Third type and third token go together for a third-party join, but nothing here ties them:
     * setting only one writes only that element.
     */
    @Element(name = "third-type", required = false)
    private String thirdType;

    @Element(name = "third-token", required = false)
    private String thirdToken;

    /**
     * Starts with every field null; an object sent without any setter call writes an empty
     * <content>.
     */
    public UserAccountReqContent() {
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getResetWay() {
        return resetWay;
    }

    public String getNoticeWay() {
        return noticeWay;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getNick() {
        return nick;
    }

    public String getThirdType() {
        return thirdType;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    /**
     * Setters return this; for example, new UserAccountReqContent().setMobile(m).setAuthCode(c)
     * yields content with only mobile and auth-code.
     */
    public UserAccountReqContent setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public UserAccountReqContent setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserAccountReqContent setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UserAccountReqContent setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserAccountReqContent setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public UserAccountReqContent setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public UserAccountReqContent setResetWay(String resetWay) {
        this.resetWay = resetWay;
        return this;
    }

    public UserAccountReqContent setNoticeWay(String noticeWay) {
        this.noticeWay = noticeWay;
        return this;
    }

    public UserAccountReqContent setAuthCode(String authCode) {
        this.authCode = authCode;
        return this;
    }

    public UserAccountReqContent setNick(String nick) {
        this.nick = nick;
        return this;
    }

    public UserAccountReqContent setThirdType(String thirdType) {
        this.thirdType = thirdType;
        return this;
    }

    public UserAccountReqContent setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
        return this;
    }
}
