/*
 * Builds a content body that copies one region-entrance alarm setup to several channels. The
 * constructor adds one Channel per id in channelIdList, each pointing at the same info object,
 * which is written as regionentrance inside the channel element. The csrf-toen element is set only
 * through its setter, and smartmutex is never set by the constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmCopyToSmartAreaRegionEntranceContent {

    /**
     * An optional token string, not set by the constructor; while null it is left out of the XML.
     */
    @Element(name = "csrf-toen", required = false)
    private String csrftoen;

    @ElementList(inline = true, entry = "channel", required = false)
    private List<Channel> channel;

    /**
     * A null info returns early and leaves channel null. Each id must be a decimal integer string,
     * or Integer.parseInt throws NumberFormatException. Example: ids "3" and "7" give channels 3
     * and 7.
     */
    public SetAlarmCopyToSmartAreaRegionEntranceContent(AlarmSmartAreaRegionEntranceInfoContent areaIntrusionInfo, List<String> channelIdList) {
        if (areaIntrusionInfo == null) {
            return;
        }
        if (channel == null) {
            channel = new ArrayList<>();
        }
        channel.clear();
        for (int i = 0; i < channelIdList.size(); i++) {
            String id = channelIdList.get(i);
            // All channels share one info instance rather than copies of it.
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
         * This field is read and set through getAreaintrusion and setAreaintrusion, and its
         * children come from the annotations of the info class.
         */
        @Element(name = "regionentrance", required = false)
        private AlarmSmartAreaRegionEntranceInfoContent regionentrance;

        public Channel(int id, AlarmSmartAreaRegionEntranceInfoContent areaIntrusion) {
            this.id = id;
            this.regionentrance = areaIntrusion;
        }

        public AlarmSmartAreaRegionEntranceInfoContent getAreaintrusion() {
            return regionentrance;
        }

        public int getId() {
            return id;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setAreaintrusion(AlarmSmartAreaRegionEntranceInfoContent areaintrusion) {
            this.regionentrance = areaintrusion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }
    }
}
