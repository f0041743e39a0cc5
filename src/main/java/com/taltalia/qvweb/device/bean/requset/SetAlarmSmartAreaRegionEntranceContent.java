/*
 * Builds the XML body of a request that sets a channel's region-entrance alarm; Simple XML
 * serializes it as a content root holding one channel. The constructor copies the entrance
 * settings' id onto a new Channel and nests the same object under regionentrance. csrftoen is
 * filled in separately through its setter. With a null argument the channel stays null, and
 * because that element is optional it is then left out.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmSmartAreaRegionEntranceContent {
    /**
     * Null until setCsrftoen is called, and left out of the output while null.
     */
    @Element(name = "csrf-toen", required = false)
    private String csrftoen;
    @Element(name = "channel", required = false)
    private Channel channel;

    public SetAlarmSmartAreaRegionEntranceContent(AlarmSmartAreaRegionEntranceInfoContent entranceInfo) {
        // Returns before the argument's id is read, so a null argument does not throw a
        // NullPointerException and gives an empty content element.
        if (entranceInfo == null) return;
        setChannel(new Channel(entranceInfo.id,entranceInfo));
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
         * As primitive ints, id and smartmutex always hold a value, so both are always written;
         * smartmutex is 0 unless setSmartmutex is called.
         */
        @Element(required = false)
        private int id;
        @Element(required = false)
        private int smartmutex;
        @Element(name = "regionentrance", required = false)
        private AlarmSmartAreaRegionEntranceInfoContent regionentrance;

        public Channel(int id, AlarmSmartAreaRegionEntranceInfoContent regionentrance) {
            this.id = id;
            this.regionentrance = regionentrance;
        }

        public int getId() {
            return id;
        }

        public AlarmSmartAreaRegionEntranceInfoContent getRegionentrance() {
            return regionentrance;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRegionentrance(AlarmSmartAreaRegionEntranceInfoContent regionentrance) {
            this.regionentrance = regionentrance;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }
    }
}
