/*
 * Holds the sign-in <content> written by the XML serializer. All values are passed through the
 * six-argument constructor, and with no setters they cannot be changed afterwards.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content of a sign-in: the account with its (hashed) password, or the account's token for a
 * token sign-in, and the MFA state the app is in.
 */
@Root(name = "content", strict = false)
public class UserLoginReqContent {
    @Element(name = "user-name", required = false)
    private String userName;
    @Element(name = "password", required = false)
    private String password;
    @Element(name = "token", required = false)
    private String token;
    /**
     * A primitive int, so account-type is always written, as 0 unless the constructor gets another
     * value. Null Strings and a null mfaStatus are left out.
     */
    @Element(name = "account-type", required = false)
    private int accountType;
    /**
     * Boxed, so a sign-in with no MFA state can pass null and send no mfa-status element.
     */
    @Element(name = "mfa-status", required = false)
    private Integer mfaStatus;
    @Element(name = "auth-code", required = false)
    private String authCode;

    /**
     * Leaves every field null and accountType at 0.
     */
    public UserLoginReqContent() {
    }

    public UserLoginReqContent(String userName, String password, String token, int accountType, Integer mfaStatus,
                               String authCode) {
        this.userName = userName;
        this.password = password;
        this.token = token;
        this.accountType = accountType;
        this.mfaStatus = mfaStatus;
        this.authCode = authCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public int getAccountType() {
        return accountType;
    }

    public Integer getMfaStatus() {
        return mfaStatus;
    }

    public String getAuthCode() {
        return authCode;
    }
}
