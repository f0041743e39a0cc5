/*
 * Plain holder of one revert-task row, with a getter and setter per field. The no-argument
 * constructor leaves everything at its default, while the full constructor sets all six fields at
 * once.
 */
package com.taltalia.publico.db.entity;

/**
 * A pending revert task of an account (kept in `tb_revert_table`): type 1 for a whole device, 0 for
 * one of its channels (currentRecord names the channel), with its status.
 */
public class QvRevertBean {

    /**
     * A boxed Long, so unlike the int fields it can be null, as it stays with the empty
     * constructor.
     */
    private Long id;

    private int type;

    private String uid;

    private int status;

    private int currentRecord;

    private String accountId;

    public QvRevertBean() {
    }

    /**
     * Arguments follow the field order: id, type, uid, status, currentRecord, accountId.
     */
    public QvRevertBean(Long id, int type, String uid, int status, int currentRecord, String accountId) {
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.status = status;
        this.currentRecord = currentRecord;
        this.accountId = accountId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrentRecord() {
        return currentRecord;
    }

    public void setCurrentRecord(int currentRecord) {
        this.currentRecord = currentRecord;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
