package com.taltalia.qvweb.userauth.bean.json.request;

/**
 * Deletes the account, confirmed by the code sent to it.
 */
public class UnregisterAccountReqContent {

    private String code;

    public UnregisterAccountReqContent() {
    }

    public UnregisterAccountReqContent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
