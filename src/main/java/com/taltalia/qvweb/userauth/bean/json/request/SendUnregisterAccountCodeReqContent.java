package com.taltalia.qvweb.userauth.bean.json.request;

/**
 * Sends the code that confirms deleting the account to the account's address.
 */
public class SendUnregisterAccountCodeReqContent {

    private String account;

    public SendUnregisterAccountCodeReqContent() {
    }

    public SendUnregisterAccountCodeReqContent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

}
