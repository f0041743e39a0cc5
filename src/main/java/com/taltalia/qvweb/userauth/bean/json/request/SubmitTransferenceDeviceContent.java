/*
 * Names the receiving account in two fields, targetUuid and targetAccount, and lists the device
 * ids to hand over in duids.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/**
 * Offers devices (duids) to another account for transfer.
 */
public class SubmitTransferenceDeviceContent {

    /**
     * A primitive int, so an offer that sets only targetAccount still carries 0 here.
     */
    private int targetUuid;
    private String targetAccount;
    private List<String> duids;

    public SubmitTransferenceDeviceContent() {
    }

    public int getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(int targetUuid) {
        this.targetUuid = targetUuid;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public void setTargetAccount(String targetAccount) {
        this.targetAccount = targetAccount;
    }

    public List<String> getDuids() {
        return duids;
    }

    public void setDuids(List<String> duids) {
        this.duids = duids;
    }

}
