/*
 * Models the <header> element that goes in front of each sign-in service request, and the same
 * fields can also be read and written by Gson as JSON. A header is filled through the
 * seven-argument constructor. After that, only seq and session can be changed; the other fields
 * have getters only. The nested Client is written as a <client> child element inside the header.
 */
package com.taltalia.qvweb.userauth.bean.request;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The header of a request to the sign-in service: protocol flag and version, the command, the seq
 * that its answer will carry, the session and the client that sends it.
 */
@Root(name = "header", strict = false)
public class Header {

    @Element(name = "flag", required = false)
    private String flag;
    @Element(name = "version", required = false)
    private String version;
    @Element(name = "command", required = false)
    private String command;
    /**
     * A primitive int, so it is always written, as 0 when never set, unlike the String fields,
     * which are dropped when null.
     */
    @Element(name = "seq", required = false)
    private int seq;
    @Element(name = "session", required = false)
    private String session;
    /**
     * SerializedName gives the JSON key "userdata" to match the XML element; fields without it
     * keep their Java names as JSON keys, for example "command".
     */
    @Element(name = "userdata", required = false)
    @SerializedName("userdata")
    private String userData;
    @Element(name = "client", required = false)
    private Client client;

    public Header() {
    }

    public Header(String flag, String version, String command, int seq, String session, String userData, Client client) {
        this.flag = flag;
        this.version = version;
        this.command = command;
        this.seq = seq;
        this.session = session;
        this.userData = userData;
        this.client = client;
    }

    public String getFlag() {
        return flag;
    }

    public String getVersion() {
        return version;
    }

    public String getCommand() {
        return command;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * Seq and session have setters, so one header object can be reused for a later call with a new
     * sequence number or a renewed session.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getUserData() {
        return userData;
    }

    public Client getClient() {
        return client;
    }

    /**
     * Who sends the request: the client id and type, the OEM and the app id.
     */
    @Root(name = "client", strict = false)
    public static class Client {
        @Element(name = "id", required = false)
        private String id;
        /**
         * An int like seq, so the type element is always present, 0 by default.
         */
        @Element(name = "type", required = false)
        private int type;
        @Element(name = "oem-id", required = false)
        @SerializedName("oem-id")
        private String oemId;
        @Element(name = "app-id", required = false)
        @SerializedName("app-id")
        private String appId;

        public Client() {
        }

        public Client(String id, int type, String oemId, String appId) {
            this.id = id;
            this.type = type;
            this.oemId = oemId;
            this.appId = appId;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getOemId() {
            return oemId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
