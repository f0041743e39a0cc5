/*
 * Builds a content body that copies one line-crossing alarm setup to several channels. The
 * constructor adds one Channel per id in channelIdList, each pointing at the same line-crossing
 * object, which is written as linecrossing inside the channel element. The csrf-toen element is
 * set only through its setter, and smartmutex is never set by the constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmCopyToSmartAreaLineCrossingContent {

    /**
     * An optional token string, not set by the constructor; while null it is left out of the XML.
     */
    @Element(name = "csrf-toen", required = false)
    private String csrftoen;

    @ElementList(inline = true, entry = "channel", required = false)
    private List<Channel> channel;

    /**
     * A null line-crossing object returns early and leaves channel null. Each id must be a decimal
     * integer string, or Integer.parseInt throws NumberFormatException. Example: ids "1" and "4"
     * give channels 1 and 4.
     */
    public SetAlarmCopyToSmartAreaLineCrossingContent(AlarmSmartAreaLineCrossingContent alarmLineCrossing, List<String> channelIdList) {
        if (alarmLineCrossing == null) {
            return;
        }
        if (channel == null) {
            channel = new ArrayList<>();
        }
        channel.clear();
        for (int i = 0; i < channelIdList.size(); i++) {
            String id = channelIdList.get(i);
            // All channels share the one line-crossing instance, so editing it through one channel
            // edits them all.
            Channel channelBean = new Channel(Integer.parseInt(id), alarmLineCrossing);
            channel.add(channelBean);
        }
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public String getCsrftoen() {
        return csrftoen;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    public void setCsrftoen(String csrftoen) {
        this.csrftoen = csrftoen;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(required = false)
        private int id;

        /**
         * Written as 0 unless the setter is called, since the constructor leaves it unset.
         */
        @Element(required = false)
        private int smartmutex;

        /**
         * The Java field lineCrossing is written as the linecrossing element, whose children come
         * from the annotations of that class.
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
