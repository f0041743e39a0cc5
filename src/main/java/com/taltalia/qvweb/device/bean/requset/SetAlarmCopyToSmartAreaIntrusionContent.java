/*
 * Builds a content body that copies one area-intrusion alarm setup to several channels. The
 * constructor adds one Channel per id in channelIdList, each pointing at the same info object,
 * which is written as areaintrusion inside the channel element. The csrf-toen element is set only
 * through its setter, and smartmutex is never set by the constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmCopyToSmartAreaIntrusionContent {

    /**
     * An optional token string, not set by the constructor; while null it is left out of the XML.
     */
    @Element(name = "csrf-toen", required = false)
    private String csrftoen;

    @ElementList(inline = true, entry = "channel", required = false)
    private List<Channel> channel;

    /**
     * A null info returns early and leaves channel null. The ids must be decimal integer strings,
     * or Integer.parseInt throws NumberFormatException. Example: ids "2" and "5" give channels 2
     * and 5.
     */
    public SetAlarmCopyToSmartAreaIntrusionContent(AlarmSmartAreaIntrusionInfoContent areaIntrusionInfo, List<String> channelIdList) {
        if (areaIntrusionInfo == null) {
            return;
        }
        if (channel == null) {
            channel = new ArrayList<>();
        }
        channel.clear();
        for (int i = 0; i < channelIdList.size(); i++) {
            String id = channelIdList.get(i);
            // Every channel shares the same info object rather than a copy.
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
         * The children of this element come from the annotations of the info class itself.
         */
        @Element(name = "areaintrusion", required = false)
        private AlarmSmartAreaIntrusionInfoContent areaintrusion;

        public Channel(int id, AlarmSmartAreaIntrusionInfoContent areaIntrusion) {
            this.id = id;
            this.areaintrusion = areaIntrusion;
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
