/*
 * Carries the <content> body of an alarm-server logout: a client id and an account id, each
 * written only when it is non-null.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmServerLogoutReqContent {

    @Element(name = "clientid", required = false)
    private String clientId;
    /**
     * The Java field is spelled accoutId and its getter and setter keep that spelling, but the XML
     * tag is <accountid>.
     */
    @Element(name = "accountid", required = false)
    private String accoutId;

    public AlarmServerLogoutReqContent() {
    }

    public AlarmServerLogoutReqContent(String clientId, String accoutId) {
        this.clientId = clientId;
        this.accoutId = accoutId;
    }

    public String getAccoutId() {
        return accoutId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setAccoutId(String accoutId) {
        this.accoutId = accoutId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
