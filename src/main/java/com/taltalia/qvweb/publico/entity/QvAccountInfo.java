/*
 * Pairs an account name with the id of its server group, Serializable so it can be saved and read
 * back as a whole.
 */
package com.taltalia.qvweb.publico.entity;

import java.io.Serializable;

/**
 * Which server group (region) an account lives in, remembered per account.
 */
public class QvAccountInfo implements Serializable {

    private String account;

    /**
     * Stays 0 when the no-argument constructor is used and no setter is called.
     */
    private int groupId;

    public QvAccountInfo() {
    }

    public QvAccountInfo(String account, int groupId) {
        this.account = account;
        this.groupId = groupId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
