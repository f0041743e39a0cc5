/*
 * Read from an <envelope> reply by the XML deserializer. The optional content carries the device
 * id and name, its dynamic password with expiry and its channel count, all with getters only.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 免登录接受分享邀请应答: the shared device and the credentials to reach it.
 */
@Root(name = "envelope", strict = false)
public class NoLoginShareInvitationAcceptResp extends UserAuthComResp {

    /**
     * Null when the reply has no content element.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "device-name", required = false)
        private String deviceName;
        @Element(name = "dynamic-password", required = false)
        private String dynamicPassword;
        /**
         * The expiry stays as the reply's text; nothing here parses it.
         */
        @Element(name = "password-expired", required = false)
        private String passwordExpired;
        /**
         * An int, so it reads 0 when the reply has no channel-num, unlike the Integer channelNum
         * in DevDynamicPwdResp.
         */
        @Element(name = "channel-num", required = false)
        private int channelNum;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDynamicPassword() {
            return dynamicPassword;
        }

        public String getPasswordExpired() {
            return passwordExpired;
        }

        public int getChannelNum() {
            return channelNum;
        }
    }
}
