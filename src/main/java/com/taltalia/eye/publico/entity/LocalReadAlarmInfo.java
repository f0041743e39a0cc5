package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.b_2;

/**
 * An alarm message that the account has read, stored in tb_local_read_alarm (see
 * LocalReadAlarmInfo_Table).
 */
public class LocalReadAlarmInfo extends b_2 {

    private Long id;
    private String accountId;
    private String alarmId;
    /** When the alarm was marked read, in ms. */
    private long saveTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
