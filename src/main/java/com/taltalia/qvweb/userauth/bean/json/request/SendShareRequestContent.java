/*
 * Gson request body with a device id, a numeric id and a source marker.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class SendShareRequestContent {
    @SerializedName("duid")
    private String dUid;
    private int uuid;
    @SerializedName("way-from")
    private String wayFrom;

    public SendShareRequestContent() {
    }

    /**
     * Argument order is dUid, wayFrom, uuid. The int comes last, unlike in
     * AcceptSubDevsShareInviteReqContent.
     */
    public SendShareRequestContent(String dUid, String wayFrom, int uuid) {
        this.dUid = dUid;
        this.wayFrom = wayFrom;
        this.uuid = uuid;
    }

    public String getDuid() {
        return dUid;
    }

    public int getFromId() {
        return uuid;
    }

    public String getWayFrom() {
        return wayFrom;
    }

    public void setDuid(String dUid) {
        this.dUid = dUid;
    }

    public void setFromId(int uuid) {
        this.uuid = uuid;
    }

    public void setWayFrom(String wayFrom) {
        this.wayFrom = wayFrom;
    }

}
