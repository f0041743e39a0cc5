/*
 * Keeps a single stored account record, cached in a static field: getInstance loads it or, failing
 * that, creates and saves one with id 1. Each update or clear method sets fields and then calls
 * update() once.
 */
package com.taltalia.eye.publico.entity;

import b2.n_2;

import com.raizlabs.android.dbflow.structure.b_2;

public class AppInfo extends b_2 {
    private String accountId;
    private String account;
    private String password;

    private Long id;

    private static AppInfo instance;

    public static AppInfo getInstance() {
        if (instance == null) {
            // The lookup runs only while nothing is cached; later calls return the same object
            // without reloading.
            instance = n_2.c().b(AppInfo.class).s();
        }
        if (instance == null) {
            // When the lookup yields null, a new record with id 1 is created and saved before
            // being returned.
            instance = new AppInfo();
            instance.setId(1L);
            instance.save();
        }
        return instance;
    }

    public void clearAppInfo() {
        // All three fields are emptied and written in one update(); the id is kept as it is.
        setAccountId("");
        setAccount("");
        setPassword("");
        update();
    }

    public void clearPassword() {
        setPassword("");
        update();
    }

    public String getAccount() {
        return account;
    }

    public String getAccountId() {
        return accountId;
    }

    public Long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void updateAppInfo(String accountId, String account, String password) {
        setAccountId(accountId);
        setAccount(account);
        setPassword(password);
        update();
    }

    public void updatePassword(String password) {
        this.password = password;
        update();
    }
}
