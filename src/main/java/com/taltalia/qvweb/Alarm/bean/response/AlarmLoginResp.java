/*
 * Maps an XML envelope reply onto a required header and an optional content block that holds one
 * hs element. That element carries a type, a record string, a server address and port, and a
 * custom string. The parser builds each level through its no-argument constructor and fills
 * whichever elements are present, so values left out of the XML keep their field defaults.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @describe: 报警登录返回
 */
@Root(name = "envelope")
public class AlarmLoginResp {
    @Element(name = "header")
    private RespHeader header;

    /**
     * Null when the reply has no content, and hs inside it may also be null, so reaching the
     * server address takes two null checks.
     */
    @Element(name = "content", required = false)
    private Content content;


    public AlarmLoginResp() {
    }

    public AlarmLoginResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "hs", required = false)
        private Hs hs;

        public Content() {
        }

        public Content(Hs hs) {
            this.hs = hs;
        }

        public Hs getHs() {
            return hs;
        }

        public void setHs(Hs hs) {
            this.hs = hs;
        }
    }

    @Root(name = "hs", strict = false)
    public static class Hs {
        /**
         * Starts at 3 and keeps that value when the reply omits type, because an absent optional
         * element leaves the initialised field untouched; the no-argument constructor therefore
         * also yields 3.
         */
        @Element(name = "type", required = false)
        private int type = 3;

        @Element(name = "record", required = false)
        private String record;

        /**
         * Read from serverip, and servicePort below from serverport; a missing port leaves
         * servicePort at 0.
         */
        @Element(name = "serverip", required = false)
        private String serviceIp;

        @Element(name = "serverport", required = false)
        private int servicePort;

        @Element(name = "custom", required = false)
        private String custom;

        public Hs() {
        }

        /**
         * The type argument comes last here, after custom, and not in field order, so calls must
         * pass it in that position.
         */
        public Hs(String record, String serviceIp, int servicePort, String custom, int type) {
            this.record = record;
            this.serviceIp = serviceIp;
            this.servicePort = servicePort;
            this.custom = custom;
            this.type = type;
        }

        public String getCustom() {
            return custom;
        }

        public String getRecord() {
            return record;
        }

        public String getServiceIp() {
            return serviceIp;
        }

        public int getServicePort() {
            return servicePort;
        }

        public int getType() {
            return type;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public void setServiceIp(String serviceIp) {
            this.serviceIp = serviceIp;
        }

        public void setServicePort(int servicePort) {
            this.servicePort = servicePort;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
