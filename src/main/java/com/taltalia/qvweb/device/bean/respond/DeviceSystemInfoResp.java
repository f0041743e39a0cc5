/*
 * Maps a device system-information reply for Simple XML: an envelope whose body holds an error
 * code and an optional content, system and info chain. error is a required primitive, so a body
 * lacking it fails to parse. Every level under body is optional, so callers walk getContent,
 * getSystem and getInfo with null checks before reading the fields. Counts in Info are boxed
 * Integers and the rest are raw strings, each null when its element is absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSystemInfoResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body",strict = false)
    public static class Body {
        /**
         * Required primitive: parsing fails without it, and it is the only value guaranteed to be
         * set after a successful read.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
        }

        /**
         * Builds a reply in code; content may be null, matching a reply that carried only an
         * error.
         */
        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content",strict = false)
    public static class Content {
        /**
         * Written with its full name because the nested class System hides java.lang.System inside
         * this class. Here the bare name System, as in the getter below, means the nested type.
         */
        @Element(required = false)
        private com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp.System system;

        public System getSystem() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }
    }

    @Root(name = "system",strict = false)
    public static class System {
        @Element(required = false)
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    /**
     * Every element is optional. The lower-case XML names map to camel-case fields, for example
     * analognum to analogNum, and the numbers stay null rather than 0 when missing.
     */
    @Root(name = "info",strict = false)
    public static class Info {
        @Element(name = "alarmport",required = false)
        private String alarmPort;
        @Element(name = "analognum",required = false)
        private Integer analogNum;
        @Element(name = "audioport",required = false)
        private String audioPort;
        @Element(name = "channelnum",required = false)
        private Integer channelNum;
        @Element(name = "digitalnum",required = false)
        private Integer digitalNum;
        @Element(name = "mac",required = false)
        private String mac;
        @Element(name = "model",required = false)
        private String model;
        @Element(name = "releasedate",required = false)
        private String releaseDate;
        @Element(name = "version",required = false)
        private String version;

        public String getAlarmPort() {
            return alarmPort;
        }

        public Integer getAnalogNum() {
            return analogNum;
        }

        public String getAudioPort() {
            return audioPort;
        }

        public Integer getChannelNum() {
            return channelNum;
        }

        public Integer getDigitalNum() {
            return digitalNum;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getVersion() {
            return version;
        }

        public void setAlarmPort(String alarmPort) {
            this.alarmPort = alarmPort;
        }

        public void setAnalogNum(Integer analogNum) {
            this.analogNum = analogNum;
        }

        public void setAudioPort(String audioPort) {
            this.audioPort = audioPort;
        }

        public void setChannelNum(Integer channelNum) {
            this.channelNum = channelNum;
        }

        public void setDigitalNum(Integer digitalNum) {
            this.digitalNum = digitalNum;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
