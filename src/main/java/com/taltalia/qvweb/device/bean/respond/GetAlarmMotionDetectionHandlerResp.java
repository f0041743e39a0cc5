/*
 * Reads an XML envelope reply into nested body, content, channel and motiondetection holders with
 * Simple XML, then picks out the event handler settings of the first channel. Simple XML fills the
 * tree first, and convertToQvAlarmAlarmEventhandlerContentInfo then walks down it from body to
 * eventhandler. All elements are optional, and strict=false skips unknown elements, so each level
 * is checked for null before the walk goes deeper.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmMotionDetectionHandlerResp {
    @Element(required = false)
    private Body body;

    /**
     * Returns the motiondetection eventhandler of the channel at index 0 when body exists and its
     * error is 0; otherwise it returns null. Eventhandler itself is not checked for null, but the
     * outcome is the same: when it is absent, the getter returns null. Channels after the first
     * are not looked at.
     */
    public AlarmEventhandlerContent convertToQvAlarmAlarmEventhandlerContentInfo() {
        if (getBody() != null && getBody().getError() == 0) {
            // The checks stop at motiondetection; short-circuit && keeps each deeper getter from
            // running until its parent is known to be non-null.
            if (getBody().getContent() != null && getBody().getContent().getChannel() != null
                    && getBody().getContent().getChannel().get(0) != null
                    && getBody().getContent().getChannel().get(0).getMotiondetection() != null) {
                return getBody().getContent().getChannel().get(0).getMotiondetection().getEventhandler();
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
         * A primitive int stays 0 when no error element is present, so a missing error counts as
         * success.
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
             * With inline=true, each channel element directly inside content becomes one entry in
             * this list.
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
                 * This element name has to match the reply's tag, because motiondetection is the
                 * only child of the channel that the converter reads.
                 */
                @Element(name = "motiondetection", required = false)
                private Motiondetection motiondetection;

                public Channel() {
                }

                public Channel(int id, Motiondetection motiondetection) {
                    this.id = id;
                    this.motiondetection = motiondetection;
                }

                public int getId() {
                    return this.id;
                }

                public Motiondetection getMotiondetection() {
                    return this.motiondetection;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMotiondetection(Motiondetection motiondetection) {
                    this.motiondetection = motiondetection;
                }

                /**
                 * Only eventhandler is kept; other children of motiondetection are ignored because
                 * strict is false.
                 */
                @Root(name = "motiondetection", strict = false)
                public static class Motiondetection {
                    @Element(required = false)
                    private AlarmEventhandlerContent eventhandler;

                    public Motiondetection() {
                    }

                    public Motiondetection(AlarmEventhandlerContent eventhandler) {
                        this.eventhandler = eventhandler;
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
