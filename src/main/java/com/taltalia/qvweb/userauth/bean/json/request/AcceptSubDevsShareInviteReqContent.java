/*
 * Gson request body carrying a device id, an invite code, an owner id and a source marker. The
 * fields use hyphenated JSON keys that differ from their Java names.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class AcceptSubDevsShareInviteReqContent {
    private String duid;
    @SerializedName("invite-code")
    private String invitecode;
    /**
     * A primitive int, so a bean built with the no-arg constructor sends 0 rather than leaving the
     * key out.
     */
    @SerializedName("owner-uuid")
    private int owneruuid;
    @SerializedName("way-from")
    private String wayfrom;

    public AcceptSubDevsShareInviteReqContent() {
    }

    /**
     * Arguments run duid, owneruuid, invitecode, wayfrom, which is not the order the fields are
     * declared in. Check call sites against this order.
     */
    public AcceptSubDevsShareInviteReqContent(String duid, int owneruuid, String invitecode, String wayfrom) {
        this.duid = duid;
        this.owneruuid = owneruuid;
        this.invitecode = invitecode;
        this.wayfrom = wayfrom;
    }

    public String getDuid() {
        return duid;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getOwneruuid() {
        return owneruuid;
    }

    public String getWayfrom() {
        return wayfrom;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setOwneruuid(int owneruuid) {
        this.owneruuid = owneruuid;
    }

    public void setWayfrom(String wayfrom) {
        this.wayfrom = wayfrom;
    }

}
