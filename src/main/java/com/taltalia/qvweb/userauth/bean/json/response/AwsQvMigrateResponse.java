package com.taltalia.qvweb.userauth.bean.json.response;

/**
 * Answer of the account service to a migration query: the account's migration status.
 */
public class AwsQvMigrateResponse {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
