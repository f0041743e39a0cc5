/*
 * Maps the XML reply to a system-info query onto Java objects with the Simple XML framework: an
 * envelope holds a body with an error code and content, content holds system, and system holds
 * info with the device fields. Parsing fills that chain top down, so a caller reads
 * getBody().getContent().system().getInfo() and must check each link, because every element below
 * body is optional and may be null. strict=false on each root lets the reply carry extra elements,
 * which are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSystemInfoResp {

    /**
     * Required by default, so a reply without a body element fails to parse; the element name
     * defaults to the field name.
     */
    @Element
    private Body body;

    /**
     * Keep this no-argument constructor, since no constructor parameter here is annotated for
     * Simple to use instead.
     */
    public GetSystemInfoResp() {}

    public GetSystemInfoResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * error is a primitive int marked optional, so a reply without an error element leaves it at
     * 0, which cannot be told apart from an explicit 0.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        //错误码
        @Element(name = "error", required = false)
        private int error;

        /**
         * Null when the reply has no content element, so callers must check it before reaching the
         * system info.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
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

    /**
     * Every field is kept as a String, including counts such as channelnum, analognum and
     * digitalnum, so callers parse them themselves and must handle absent elements, which stay
     * null.
     */
    @Root(name = "info", strict = false)
    public static class Info {

        @Element(name = "mac", required = false)
        private String mac;                     //mac地址

        @Element(name = "channelnum", required = false)
        private String channelnum;              //摄像头个数

        @Element(name = "analognum", required = false)
        private String analognum;

        @Element(name = "digitalnum", required = false)
        private String digitalnum;

        @Element(name = "releasedate", required = false)
        private String releasedate;            //系统版本日期

        @Element(name = "audioport", required = false)
        private String audioport;               //音频接口

        @Element(name = "alarmport", required = false)
        private String alarmport;               //报警接口

        @Element(name = "version", required = false)
        private String version;                 //软件版本号

        @Element(name = "model", required = false)
        private String model;

        public Info() {
        }

        /**
         * Sets every field in declaration order; since all nine are Strings, swapped arguments
         * still compile, so argument positions must match this order.
         */
        public Info(String mac, String channelnum, String analognum, String digitalnum, String releasedate, String audioport, String alarmport, String version, String model) {
            this.mac = mac;
            this.channelnum = channelnum;
            this.analognum = analognum;
            this.digitalnum = digitalnum;
            this.releasedate = releasedate;
            this.audioport = audioport;
            this.alarmport = alarmport;
            this.version = version;
            this.model = model;
        }

        public String getAlarmport() {
            return alarmport;
        }

        public String getAnalognum() {
            return analognum;
        }

        public String getAudioport() {
            return audioport;
        }

        public String getChannelnum() {
            return channelnum;
        }

        public String getDigitalnum() {
            return digitalnum;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getVersion() {
            return version;
        }

        public void setAlarmport(String alarmport) {
            this.alarmport = alarmport;
        }

        public void setAnalognum(String analognum) {
            this.analognum = analognum;
        }

        public void setAudioport(String audioport) {
            this.audioport = audioport;
        }

        public void setChannelnum(String channelnum) {
            this.channelnum = channelnum;
        }

        public void setDigitalnum(String digitalnum) {
            this.digitalnum = digitalnum;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setReleasedate(String releasedate) {
            this.releasedate = releasedate;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Named System, this nested class shadows java.lang.System everywhere inside
     * GetSystemInfoResp, so code here that means the standard class must write java.lang.System.
     */
    @Root(name = "system", strict = false)
    public static class System {

        @Element(name = "info", required = false)
        private Info info;

        public System(Info info) {
            this.info = info;
        }

        public System() {
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    /**
     * The accessor below is system() rather than getSystem(); Simple reads and writes the
     * annotated field directly, so the accessor name does not affect mapping.
     */
    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "system", required = false)
        private System system;

        public Content() {
        }

        public Content(System system) {
            this.system = system;
        }

        public void setSystem(System system) {
            this.system = system;
        }

        public System system() {
            return system;
        }
    }
}
