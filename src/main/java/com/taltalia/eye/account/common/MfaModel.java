/*
 * Integer mode constants; login reuses the register value 1, and setup is 3.
 */
package com.taltalia.eye.account.common;

public class MfaModel {
    public final static int MODEL_REGISTER = 1; //注冊
    public final static int MODEL_LOGIN = MODEL_REGISTER; //登錄
    public final static int MODEL_SETUP = 3; //設置
}
