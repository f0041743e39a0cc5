/*
 * Read from an <envelope> reply by the XML deserializer. The device's data sits in an optional
 * <content> with fifteen optional elements, and unknown elements are skipped because strict is
 * false. Content exposes getters only, so its values come from the reply alone.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The answer to get-device-token: the device's current dynamic password with its key, expiry,
 * abilities and, for a shared device, the share's permissions.
 */
@Root(name = "envelope", strict = false)
public class DevDynamicPwdResp extends UserAuthComResp {

    /**
     * Null when the reply has no content element.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "device-id", required = false)
        private String deviceid;
        @Element(name = "dynamic-password", required = false)
        private String dynamicPwd;
        @Element(name = "data-encode-key", required = false)
        private String dataEncodeKey;
        /**
         * The expiry is kept as the reply's text; nothing here parses it or compares it with the
         * clock.
         */
        @Element(name = "password-expired", required = false)
        private String pwdExpired;
        @Element(name = "transparent-basedata", required = false)
        private String transparentBasedata;
        /**
         * An int, so a reply without this element reads as 0. The Integer fields such as fromShare
         * read as null instead, which lets a caller tell an absent value from zero.
         */
        @Element(name = "is-default-out-authcode", required = false)
        private int isDefaultOutAuthcode;
        @Element(name = "default-out-authcode", required = false)
        private String defaultOutAuthCode;
        @Element(name = "auth-code", required = false)
        private String authCode;
        @Element(name = "powers", required = false)
        private String powers;
        /**
         * Weekdays and periods are kept as the raw strings of the reply; any splitting happens
         * outside this class.
         */
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        @Element(name = "from-share", required = false)
        private Integer fromShare;
        @Element(name = "share-mode", required = false)
        private String shareMode;
        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;
        /**
         * channelNum is an Integer, null when the reply has no channel-num.
         */
        @Element(name = "channel-num", required = false)
        private Integer channelNum;

        public String getDeviceid() {
            return deviceid;
        }

        public String getDynamicPwd() {
            return dynamicPwd;
        }

        public String getDataEncodeKey() {
            return dataEncodeKey;
        }

        public String getPwdExpired() {
            return pwdExpired;
        }

        public String getTransparentBasedata() {
            return transparentBasedata;
        }

        public int getIsDefaultOutAuthcode() {
            return isDefaultOutAuthcode;
        }

        public String getDefaultOutAuthCode() {
            return defaultOutAuthCode;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getPowers() {
            return powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public String getPeriods() {
            return periods;
        }

        public Integer getFromShare() {
            return fromShare;
        }

        public String getShareMode() {
            return shareMode;
        }

        public Integer getIsHsDevice() {
            return isHsDevice;
        }

        public Integer getChannelNum() {
            return channelNum;
        }

        /**
         * Prints only the device id, expiry, isHsDevice, fromShare and shareMode; the dynamic
         * password, the data-encode key, the auth codes and the powers are not part of the text.
         * Adding a field here adds it to wherever this string is printed.
         */
        @Override
        public String toString() {
            return "Content{deviceid='" + deviceid + "', pwdExpired='" + pwdExpired + "', isHsDevice=" + isHsDevice
                    + ", fromShare=" + fromShare + ", shareMode='" + shareMode + "'}";
        }
    }
}
