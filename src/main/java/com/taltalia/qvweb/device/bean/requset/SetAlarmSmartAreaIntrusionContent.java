/*
 * Wraps an AlarmSmartAreaIntrusionInfoContent into a request body of content, channel and
 * areaintrusion, and takes the channel id from that object's own id field. The constructor fills
 * only the channel. The csrf-toen value stays null until setCsrftoen is called, and smartmutex
 * stays 0 unless setSmartmutex is called. A null argument returns early and leaves channel null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmSmartAreaIntrusionContent {

    /**
     * The element name is exactly csrf-toen, and the element is omitted while the field is null.
     */
    @Element(name = "csrf-toen", required = false)
    private String csrftoen;

    @Element(name = "channel", required = false)
    private Channel channel;

    public SetAlarmSmartAreaIntrusionContent(AlarmSmartAreaIntrusionInfoContent content) {
        if (content == null) return;

        // The id is copied into an int now, while the object itself is kept by reference as the
        // areaintrusion child, so later changes to its id reach only the child.
        this.setChannel(new Channel(content.id,content));

    }

    public Channel getChannel() {
        return channel;
    }

    public String getCsrftoen() {
        return csrftoen;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setCsrftoen(String csrftoen) {
        this.csrftoen = csrftoen;
    }


    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Primitive and never set by the constructor, so it is written as 0 unless setSmartmutex
         * changes it.
         */
        @Element(required = false)
        private int smartmutex;

        @Element(required = false)
        private int id;

        @Element(name = "areaintrusion", required = false)
        private AlarmSmartAreaIntrusionInfoContent areaintrusion;

        public Channel(int id, AlarmSmartAreaIntrusionInfoContent areaintrusion) {
            this.id = id;
            this.areaintrusion = areaintrusion;
        }

        public AlarmSmartAreaIntrusionInfoContent getAreaintrusion() {
            return areaintrusion;
        }

        public int getId() {
            return id;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setAreaintrusion(AlarmSmartAreaIntrusionInfoContent areaintrusion) {
            this.areaintrusion = areaintrusion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }
    }

}
