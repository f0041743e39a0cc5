/*
 * Builds the register request body as a mutable bean. Callers fill it through setters and nest a
 * TagBean for the grouping attributes, and a serializer writes it out. The Simple XML annotations
 * map each field to an element under a content root. Every element is marked optional, so a null
 * field is left out of the XML instead of causing a write error.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Registers this client with the push server: app, client, user, the push platform and its token,
 * and tags the server sorts clients by.
 */
@Root(name = "content", strict = false)
public class AlarmPushRegisterReqContent {

    /**
     * appid, clientId and userId are plain strings that nothing here checks, so empty or malformed
     * ids are sent as given.
     */
    @Element(name = "appid", required = false)
    private String appid;
    @Element(name = "clientId", required = false)
    private String clientId;
    @Element(name = "userId", required = false)
    private String userId;
    /**
     * serverPlatform and platformToken are independent setters; nothing in this class ties a token
     * to its platform, so callers must set both together.
     */
    @Element(name = "serverPlatform", required = false)
    private String serverPlatform;
    @Element(name = "platformToken", required = false)
    private String platformToken;
    /**
     * When tag is null, no tag element is written at all.
     */
    @Element(name = "tag", required = false)
    private TagBean tag;

    /**
     * Simple XML needs this no-argument constructor to create the bean when reading, and callers
     * use it to build the request step by step with setters.
     */
    public AlarmPushRegisterReqContent() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerPlatform() {
        return serverPlatform;
    }

    public void setServerPlatform(String serverPlatform) {
        this.serverPlatform = serverPlatform;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public void setPlatformToken(String platformToken) {
        this.platformToken = platformToken;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }


    /**
     * Written as the tag element nested inside content; every field is a plain string, so version,
     * region and language values go out exactly as the caller formats them.
     */
    @Root(name = "tag", strict = false)
    public static class TagBean {

        @Element(name = "oemId", required = false)
        private String oemId;
        @Element(name = "region", required = false)
        private String region;
        @Element(name = "clientType", required = false)
        private String clientType;
        @Element(name = "systemType", required = false)
        private String systemType;
        @Element(name = "systemVersion", required = false)
        private String systemVersion;
        @Element(name = "appVersion", required = false)
        private String appVersion;
        @Element(name = "language", required = false)
        private String language;
        /**
         * inline = true writes each list item as its own clientCustomTag element directly inside
         * tag, with no wrapping list element; a null list writes nothing.
         */
        @ElementList(name = "clientCustomTag", inline = true, required = false)
        private List<String> clientCustomTags;

        /**
         * Needed by Simple XML to instantiate the nested bean when reading.
         */
        public TagBean() {
        }

        public String getOemId() {
            return oemId;
        }

        public void setOemId(String oemId) {
            this.oemId = oemId;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getSystemType() {
            return systemType;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change what is
         * serialized next.
         */
        public List<String> getClientCustomTags() {
            return clientCustomTags;
        }

        /**
         * Keeps a reference to the caller's list, so later changes to that list are picked up at
         * serialization.
         */
        public void setClientCustomTags(List<String> clientCustomTags) {
            this.clientCustomTags = clientCustomTags;
        }

    }
}
