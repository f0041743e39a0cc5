/*
 * Holds the reset code text from the reply; code stays null when the key is absent.
 */
package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the "get.reset.code" reply.
 */
public class GetResetCodeContent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
