/*
 * Binds the XML form of the alarm-output reply with Simple XML through public fields: an
 * envelope's body holds an error code and content, which holds one channel alarm output plus any
 * number of local alarm outputs.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetNewAlarmOutResp {

    /**
     * Required by default, so a reply without a body fails to read.
     */
    @Element
    public Body body;

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "channel", required = false)
        public Channel channel;

        /**
         * Inline list: each local_alarmout child of content becomes one LocalAlarmOut, and the
         * field stays null when there are none.
         */
        @ElementList(name = "local_alarmout", inline = true, required = false)
        public List<LocalAlarmOut> localAlarmout;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Simple creates the object first and assigns only the elements it finds, so these
         * initializers survive. A channel with no id, port or index element reads each of them as
         * 1.
         */
        @Element(name = "id", required = false)
        public int id = 1;

        @Element(name = "port", required = false)
        public int port = 1;

        @Element(name = "index", required = false)
        public int index = 1;

        @Element(name = "alarmout", required = false)
        public Alarmout alarmout;
    }

    @Root(name = "alarmout", strict = false)
    public static class Alarmout {
        @Element(name = "status", required = false)
        public String status;

        @Element(name = "delay", required = false)
        public Delay delay;

        @Element(name = "name", required = false)
        public String name;
    }

    @Root(name = "local_alarmout", strict = false)
    public static class LocalAlarmOut {
        @Element(name = "id", required = false)
        public int id = 1;

        @Element(name = "status", required = false)
        public String status;

        @Element(name = "delay", required = false)
        public LocalDelay delay;

        @Element(name = "type", required = false)
        public String type;

        @Element(name = "name", required = false)
        public String name;
    }

    @Root(name = "delay", strict = false)
    public static class Delay {
        @Element(name = "value", required = false)
        public String value;

        @Element(name = "range", required = false)
        public String range;
    }

    /**
     * Shares the root name delay with Delay. Simple picks the class from the field's declared
     * type, so Alarmout reads range and LocalAlarmOut reads delay_support.
     */
    @Root(name = "delay", strict = false)
    public static class LocalDelay {
        @Element(name = "value", required = false)
        public String value;

        @Element(name = "delay_support", required = false)
        public String delaySupport;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, so a body with no content element fails the read, whereas error is an Integer
         * and is null when missing.
         */
        @Element
        public Content content;

        @Element(name = "error", required = false)
        public Integer error;
    }

}
