/*
 * Carries the e-mail, password and nickname for an e-mail sign-up, as plain mutable fields with no
 * checks. Either constructor may be used; the no-argument one leaves all three null.
 */
package com.taltalia.eye.sdk.base.entity.param;

/**
 * An account to register by e-mail.
 */
public class AccountRegisterParam {

    private String email;
    private String password;
    /**
     * Name kept exactly as written, including the qv_ prefix, which its getter and setter repeat.
     */
    private String qv_nickName;

    public AccountRegisterParam() {
    }

    public AccountRegisterParam(String email, String password, String qv_nickName) {
        this.email = email;
        this.password = password;
        this.qv_nickName = qv_nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQv_nickName() {
        return qv_nickName;
    }

    public void setQv_nickName(String qv_nickName) {
        this.qv_nickName = qv_nickName;
    }
}
