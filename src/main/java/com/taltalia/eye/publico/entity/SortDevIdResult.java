/*
 * Row model that stores one JSON string per account under an auto-assigned Long id, read and
 * written by SortDevIdResult_Table. The account and sortJsonResult getters swap a null field for
 * an empty string and keep it, so reads never return null.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.b_2;

public class SortDevIdResult extends b_2 {
    /**
     * Null until a row is inserted, when the table adapter writes the generated key back through
     * setId.
     */
    private Long id;

    private String account;

    private String sortJsonResult;

    public SortDevIdResult() {
    }

    public SortDevIdResult(String account, String sortJsonResult) {
        this.account = account;
        this.sortJsonResult = sortJsonResult;
    }

    public String getAccount() {
        if (account == null) {
            account = "";
        }
        return account;
    }

    public Long getId() {
        return id;
    }

    public String getSortJsonResult() {
        if (sortJsonResult == null) {
            sortJsonResult = "";
        }
        return sortJsonResult;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSortJsonResult(String sortJsonResult) {
        this.sortJsonResult = sortJsonResult;
    }
}
