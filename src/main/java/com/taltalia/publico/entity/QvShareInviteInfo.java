package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * A share invitation the cloud made for a device: its code, the page that accepts it, the owner and
 * how many minutes it stays valid.
 */
public class QvShareInviteInfo implements Serializable {

    private String inviteCode;

    private String invitePage;

    private String ownerId;

    private String expireMinutes;

    public QvShareInviteInfo() {
    }

    public QvShareInviteInfo(String inviteCode, String invitePage, String ownerId, String expireMinutes) {
        this.inviteCode = inviteCode;
        this.invitePage = invitePage;
        this.ownerId = ownerId;
        this.expireMinutes = expireMinutes;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInvitePage() {
        return invitePage;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getExpireMinutes() {
        return expireMinutes;
    }
}
