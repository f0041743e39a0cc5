/*
 * Reads an XML envelope reply into nested body, content, channel and linecrossing holders with
 * Simple XML, then picks out the event handler settings of the first channel. Simple XML fills the
 * tree first, and convertToQvAlarmAlarmEventhandlerContentInfo then walks down it from body to
 * eventhandler. Every element is optional, and strict=false skips unknown elements, so any level
 * may be null; the walk checks each level before it goes deeper.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmLinecrossingHandlerResp {
    @Element(required = false)
    private Body body;

    /**
     * Returns the linecrossing eventhandler of the channel at index 0 only when body exists and
     * its error is 0. A non-zero error, or a null at content, the channel list, the first channel,
     * linecrossing or eventhandler, gives null. Later channels are ignored: with error 0 and three
     * channel elements, only the first one's handler is returned.
     */
    public AlarmEventhandlerContent convertToQvAlarmAlarmEventhandlerContentInfo() {
        if (getBody() != null && getBody().getError() == 0) {
            // Short-circuit && evaluates left to right, so each deeper getter runs only after its
            // parent has been found non-null.
            if (getBody().getContent() != null && getBody().getContent().getChannel() != null
                    && getBody().getContent().getChannel().get(0) != null
                    && getBody().getContent().getChannel().get(0).getLinecrossing() != null
                    && getBody().getContent().getChannel().get(0).getLinecrossing().getEventhandler() != null) {
                return getBody().getContent().getChannel().get(0).getLinecrossing().getEventhandler();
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
        /**
         * A primitive int stays 0 when the error element is absent, so a missing error passes the
         * success check.
         */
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
             * With inline=true, each channel element directly inside content is added here,
             * without a wrapping list element.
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
                 * This element name has to match the reply's tag, because linecrossing is the only
                 * child of the channel that the converter reads.
                 */
                @Element(name = "linecrossing", required = false)
                private Linecrossing linecrossing;

                public Channel(int id, Linecrossing linecrossing) {
                    this.id = id;
                    this.linecrossing = linecrossing;
                }

                public Channel() {
                }

                public int getId() {
                    return this.id;
                }

                public Linecrossing getLinecrossing() {
                    return this.linecrossing;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setLinecrossing(Linecrossing linecrossing) {
                    this.linecrossing = linecrossing;
                }


                /**
                 * Only eventhandler is kept; other children of linecrossing are ignored because
                 * strict is false.
                 */
                @Root(name = "linecrossing", strict = false)
                public static class Linecrossing {
                    @Element(required = false)
                    private AlarmEventhandlerContent eventhandler;

                    public Linecrossing(AlarmEventhandlerContent eventhandler) {
                        this.eventhandler = eventhandler;
                    }

                    public Linecrossing() {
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
