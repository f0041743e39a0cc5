/*
 * Mutable holder pairing an int result with account, password and rgn fields.
 */
package com.taltalia.eye.account.common;

public class UserInfoBean {

    public int result;
    public String account;
    public String password;
    public int rgn;//註冊活登入網域
}
