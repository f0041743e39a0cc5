package com.taltalia.qvweb.userauth.bean.json.request;

/**
 * Answers a device transfer: accept or refuse (audit) the transfer with this code from this account.
 */
public class AuditTransferenceDeviceContent {

    private String audit;
    private String transferenceCode;
    private int fromUuid;

    public AuditTransferenceDeviceContent() {
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getTransferenceCode() {
        return transferenceCode;
    }

    public void setTransferenceCode(String transferenceCode) {
        this.transferenceCode = transferenceCode;
    }

    public int getFromUuid() {
        return fromUuid;
    }

    public void setFromUuid(int fromUuid) {
        this.fromUuid = fromUuid;
    }

}
