/*
 * Carries the account name and password for a login, as plain mutable fields with no checks. The
 * no-argument constructor leaves both null for setters to fill.
 */
package com.taltalia.eye.sdk.base.entity.param;

/**
 * An account and password to log in with.
 */
public class AccountLoginParam {

    private String account;
    private String password;

    public AccountLoginParam() {
    }

    public AccountLoginParam(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
