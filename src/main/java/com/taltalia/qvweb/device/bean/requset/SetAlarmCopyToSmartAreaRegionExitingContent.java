/*
 * Builds a content body that copies one region-exiting alarm setup to several channels. The
 * constructor adds one Channel per id in channelIdList, each pointing at the same info object,
 * which is written as regionexiting inside the channel element. The csrf-toen element is set only
 * through its setter, and smartmutex is never set by the constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmCopyToSmartAreaRegionExitingContent {

    /**
     * An optional token string, not set by the constructor; while null it is left out of the XML.
     */
    @Element(name = "csrf-toen", required = false)
    private String csrftoen;

    @ElementList(inline = true, entry = "channel", required = false)
    private List<Channel> channel;

    /**
     * A null info returns early and leaves channel null. Each id must be a decimal integer string,
     * or Integer.parseInt throws NumberFormatException. Example: ids "2" and "6" give channels 2
     * and 6.
     */
    public SetAlarmCopyToSmartAreaRegionExitingContent(AlarmSmartAreaRegionExitInfoContent areaIntrusionInfo, List<String> channelIdList) {
        if (areaIntrusionInfo == null) {
            return;
        }
        if (channel == null) {
            channel = new ArrayList<>();
        }
        channel.clear();
        for (int i = 0; i < channelIdList.size(); i++) {
            String id = channelIdList.get(i);
            // All channels share one info instance, so a change made through one channel applies
            // to all of them.
            Channel channelBean = new Channel(Integer.parseInt(id), areaIntrusionInfo);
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
         * The Java field regionExiting is written as the regionexiting element, whose children
         * come from the annotations of the info class.
         */
        @Element(name = "regionexiting", required = false)
        private AlarmSmartAreaRegionExitInfoContent regionExiting;

        public Channel(int id, AlarmSmartAreaRegionExitInfoContent regionExiting) {
            this.id = id;
            this.regionExiting = regionExiting;
        }

        public int getId() {
            return id;
        }

        public AlarmSmartAreaRegionExitInfoContent getRegionExiting() {
            return regionExiting;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRegionExiting(AlarmSmartAreaRegionExitInfoContent regionExiting) {
            this.regionExiting = regionExiting;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }
    }
}
