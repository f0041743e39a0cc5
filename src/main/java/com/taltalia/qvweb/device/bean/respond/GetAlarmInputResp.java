/*
 * Reads an XML envelope reply that lists channels, each carrying an alarmin element with an
 * enabled flag, a type and a name. The classes have getters but no setters, so their values come
 * either from Simple XML writing the fields directly or from the constructors.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmInputResp {
    /**
     * Body is required, and so is content inside it, so a reply missing either one throws during
     * reading rather than producing nulls.
     */
    @Element
    private Body body;

    public Body getBody() {
        return this.body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element
        private Content content;
        /**
         * Unlike the int error fields in the other replies here, this is a boxed Integer, so a
         * reply without an error element leaves it null rather than 0.
         */
        @Element(name = "error", required = false)
        private Integer error;

        public Content getContent() {
            return this.content;
        }

        public Integer getError() {
            return this.error;
        }
    }

    @Root(name = "alarmin", strict = false)
    public static class Alarmin {
        /**
         * Boxed Boolean, so an alarmin element without enabled leaves null rather than false.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "name", required = false)
        private String name;

        public Alarmin() {
        }

        public Alarmin(Boolean enabled, String type, String name) {
            this.enabled = enabled;
            this.type = type;
            this.name = name;
        }

        public Boolean getEnabled() {
            return this.enabled;
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }
    }


    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "alarmin", required = false)
        private Alarmin alarmin;

        /**
         * A channel element with no id child keeps the 1 set here.
         */
        public Channel() {
            this.id = 1;
        }

        public Channel(int id, Alarmin alarmin) {
            this.id = id;
            this.alarmin = alarmin;
        }

        public Alarmin getAlarmin() {
            return this.alarmin;
        }

        public int getId() {
            return this.id;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The field is named channelList while its getter is getChannel; with inline=true it
         * collects each channel element directly under content.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channelList;

        public Content() {
        }

        public Content(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public List<Channel> getChannel() {
            return this.channelList;
        }
    }
}
