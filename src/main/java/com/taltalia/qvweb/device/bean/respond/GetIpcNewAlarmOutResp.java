/*
 * Declares, for the Simple XML framework, the alarm output list of an IPC using public fields with
 * no accessors, so callers read and write them directly. Each inline channel entry carries an id,
 * a port, an index and one alarmout block.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The alarm outputs of an IPC, one channel entry each. The members are public fields.
 */
@Root(name = "envelope", strict = false)
public class GetIpcNewAlarmOutResp {
    @Element(required = false)
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * An absent error stays 0, the same as a zero code.
         */
        @Element(required = false)
        public int error;
        @Element(required = false)
        public Content content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Channel elements sit directly under content, in document order; the Java name
         * channelList differs from the element name, which comes from entry.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        public List<Channel> channelList;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        public int id;
        @Element(required = false)
        public int port;
        @Element(required = false)
        public int index;
        @Element(required = false)
        public Alarmout alarmout;
    }

    /**
     * delay is the current delay and delaySupport the delays offered.
     */
    @Root(name = "alarmout", strict = false)
    public static class Alarmout {
        @Element(required = false)
        public String name;
        /**
         * All alarmout values stay unparsed strings, so an absent one is null.
         */
        @Element(required = false)
        public String status;
        @Element(required = false)
        public String delay;
        @Element(name = "delay_support", required = false)
        public String delaySupport;
    }
}
