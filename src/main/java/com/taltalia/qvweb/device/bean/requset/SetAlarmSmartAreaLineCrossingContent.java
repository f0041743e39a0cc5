/*
 * Wraps an AlarmSmartAreaLineCrossingContent into a request body of content, channel and
 * linecrossing, with the channel id taken from that object's id field. The constructor fills only
 * the channel. csrf-toen stays null until setCsrftoen is called, and smartmutex stays 0 until
 * setSmartmutex is called. A null argument returns early and leaves channel null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmSmartAreaLineCrossingContent {

    @Element(name = "csrf-toen", required = false)
    private String csrftoen;

    @Element(name = "channel", required = false)
    private Channel channel;

    public SetAlarmSmartAreaLineCrossingContent(AlarmSmartAreaLineCrossingContent content) {
        if (content == null) return;

        // The id is copied into an int now, while the object is kept by reference as the
        // linecrossing child, so later id changes reach only the child.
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
         * Written as 0 unless setSmartmutex is called.
         */
        @Element(required = false)
        private int smartmutex;

        @Element(required = false)
        private int id;

        /**
         * The explicit name makes the element lowercase linecrossing, even though the field is
         * lineCrossing.
         */
        @Element(name = "linecrossing", required = false)
        private AlarmSmartAreaLineCrossingContent lineCrossing;

        public Channel(int id, AlarmSmartAreaLineCrossingContent lineCrossing) {
            this.id = id;
            this.lineCrossing = lineCrossing;
        }

        public int getId() {
            return id;
        }

        public AlarmSmartAreaLineCrossingContent getLineCrossing() {
            return lineCrossing;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLineCrossing(AlarmSmartAreaLineCrossingContent lineCrossing) {
            this.lineCrossing = lineCrossing;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }
    }
}
