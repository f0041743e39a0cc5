package com.taltalia.qvweb.Alarm.bean.response;

/**
 * The push server's answer to a client registration (JSON); code 0 success.
 */
public class AlarmPushRegisterResp {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
