package com.taltalia.qvweb.userauth.bean.json.request;

/**
 * Withdraws the device transfer with this code that was offered to the target account.
 */
public class CancelTransferenceDeviceContent {

    private int targetUuid;
    private String transferenceCode;

    public CancelTransferenceDeviceContent() {
    }

    public int getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(int targetUuid) {
        this.targetUuid = targetUuid;
    }

    public String getTransferenceCode() {
        return transferenceCode;
    }

    public void setTransferenceCode(String transferenceCode) {
        this.transferenceCode = transferenceCode;
    }

}
