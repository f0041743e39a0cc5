/*
 * Reads an XML envelope reply into nested body, content, channel and areaintrusion holders with
 * Simple XML, then picks out the event handler settings of the first channel. Simple XML fills the
 * object tree first, and convertToQvAlarmAlarmEventhandlerContentInfo then walks down it from body
 * to eventhandler. Every element is optional, and strict=false skips unknown elements, so any
 * level of the tree may be null; the walk checks each level before it goes deeper.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmAreaintrusionHandlerResp {
    @Element(required = false)
    private Body body;

    /**
     * Returns the areaintrusion eventhandler of the channel at index 0, but only when body exists
     * and its error is 0. A non-zero error, or a null anywhere from content down to eventhandler,
     * gives null. Channels after the first are ignored: with error 0 and two channel elements, the
     * first one's handler comes back.
     */
    public AlarmEventhandlerContent convertToQvAlarmAlarmEventhandlerContentInfo() {
        if (getBody() != null && getBody().getError() == 0) {
            // The conditions are evaluated left to right with short-circuit &&, so each deeper
            // getter runs only after its parent has been found non-null.
            if (getBody().getContent() != null && getBody().getContent().getChannel() != null
                    && getBody().getContent().getChannel().get(0) != null
                    && getBody().getContent().getChannel().get(0).getAreaintrusion() != null
                    && getBody().getContent().getChannel().get(0).getAreaintrusion().getEventhandler() != null) {
                return getBody().getContent().getChannel().get(0).getAreaintrusion().getEventhandler();
            }
        }
        return null;
    }

    public Body getBody() {
        return this.body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private Content content;
        @Element(required = false)
        private int error;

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

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * With inline=true, each channel element placed directly inside content is collected
             * here, without any wrapping list element.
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

            @Root(name = "channel", strict = false)
            public static class Channel {
                @Element(required = false)
                private int id;
                /**
                 * This element name must match the reply's tag, because the converter reads only
                 * this child of the channel.
                 */
                @Element(name = "areaintrusion", required = false)
                private Areaintrusion areaintrusion;

                public Channel() {
                }

                public Channel(int id, Areaintrusion areaintrusion) {
                    this.id = id;
                    this.areaintrusion = areaintrusion;
                }

                public Areaintrusion getAreaintrusion() {
                    return this.areaintrusion;
                }

                public int getId() {
                    return this.id;
                }

                public void setAreaintrusion(Areaintrusion areaintrusion) {
                    this.areaintrusion = areaintrusion;
                }

                public void setId(int id) {
                    this.id = id;
                }


                /**
                 * Only the eventhandler child is kept; any other elements under areaintrusion are
                 * dropped because strict is false.
                 */
                @Root(name = "areaintrusion", strict = false)
                public static class Areaintrusion {
                    @Element(required = false)
                    private AlarmEventhandlerContent eventhandler;

                    public Areaintrusion(AlarmEventhandlerContent eventhandler) {
                        this.eventhandler = eventhandler;
                    }

                    public Areaintrusion() {
                    }

                    public AlarmEventhandlerContent getEventhandler() {
                        return this.eventhandler;
                    }

                    public void setEventhandler(AlarmEventhandlerContent eventhandler) {
                        this.eventhandler = eventhandler;
                    }
                }
            }
        }
    }
}
