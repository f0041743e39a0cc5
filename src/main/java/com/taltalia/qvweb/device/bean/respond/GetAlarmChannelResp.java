/*
 * Reads an XML envelope reply into a body that holds an error code and a content list of channels,
 * each with a type, name, id and serial number. Simple XML fills these classes, and the file has
 * no logic of its own that checks the error or walks the list.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmChannelResp {
    /**
     * Body has no required=false, so Simple XML treats it as mandatory and throws during reading
     * when a reply has no body element, instead of leaving this field null.
     */
    @Element
    private Body body;


    public Body getBody() {
        return this.body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A missing error element leaves this at 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }

        public Content getContent() {
            return this.content;
        }

        public int getError() {
            return this.error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }


    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "channeltype", required = false)
        private String channeltype;
        @Element(name = "name", required = false)
        private String name;
        /**
         * The initial values act as defaults: Simple XML builds each channel through the
         * no-argument constructor, so a channel element without an id keeps 1, and one without a
         * serialno keeps 0.
         */
        @Element(name = "id", required = false)
        private int id = 1;
        @Element(name = "serialno", required = false)
        private int serialno = 0;

        public String getChanneltype() {
            return this.channeltype;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public int getSerialno() {
            return this.serialno;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerialno(int serialno) {
            this.serialno = serialno;
        }
    }


    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * With inline=true, every channel element sitting directly inside content becomes one
         * entry here, in document order.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public Content(List<Channel> channel) {
            this.channel = channel;
        }

        public Content() {
        }

        public List<Channel> getChannel() {
            return this.channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }
}
