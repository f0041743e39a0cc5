package com.taltalia.qvweb.login.bean;

/**
 * The account that a third-party sign-in produced: result 0 with the account and its password.
 */
public class GetAccountResp {

    private int result;

    private String account;

    private String password;

    public int getResult() {
        return result;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
