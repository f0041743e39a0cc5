/*
 * Builds a Simple XML "content" request body that copies one video-loss alarm setting onto several
 * target channels, with one channel element per id in copyChannelList. The constructor taking
 * QvAlarmVideoLostVInfo writes only videolost entries, and all of them share one Videolost
 * instance. The constructor taking QvAlarmVideoLostInfo writes a videoshelter pass over the list
 * and then a videolost pass, and each pass runs only when its source object is non-null. Channel
 * ids come from Integer.parseInt on the list strings. A null info returns early and leaves the
 * channel list null.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmCopyToVideoLostContent {

    /**
     * Inline, so each Channel is written as a sibling channel element directly under content with
     * no wrapper element; a null list writes none.
     */
    @ElementList(entry = "channel", inline = true, required = false)
    private List<Channel> channel;

    /**
     * copyChannelList must be non-null whenever info is non-null, because its size is read without
     * a check. Example: enabled true and ["1","3"] give channel 1 and channel 3, each with
     * videolost enabled true.
     */
    public SetAlarmCopyToVideoLostContent(QvAlarmVideoLostVInfo info, List<String> copyChannelList) {
        if (info == null) return;

        // This one Videolost object is shared by every Channel built below, so changing it through
        // any channel changes what all of them serialize.
        Channel.Videolost videolost = new Channel.Videolost(info.isEnabled());

        if (channel == null) {
            channel = new ArrayList<>();
        }

        for (int i = 0; i < copyChannelList.size(); i++) {
            String s = copyChannelList.get(i);
            // A non-numeric entry such as "a" throws NumberFormatException out of the constructor.
            Channel v = new Channel(Integer.parseInt(s), videolost);

            channel.add(v);
        }
    }

    /**
     * Example: with both sources present and ["2","5"], the list becomes 2 videoshelter, 5
     * videoshelter, 2 videolost, 5 videolost, so each id appears once per setting. An empty copy
     * list gives an empty, non-null channel list.
     */
    public SetAlarmCopyToVideoLostContent(QvAlarmVideoLostInfo info, List<String> copyChannelList) {
        if (info == null) return;

        if (channel == null) {
            channel = new ArrayList<>();
        }

        channel.clear();

        QvAlarmVideoLostInfo.Videoshelter videoshelter = info.getVideoshelter();
        if (videoshelter != null) {
            for (int i = 0; i < copyChannelList.size(); i++) {
                String s = copyChannelList.get(i);
                // Each channel gets its own Videoshelter that holds the source's enabled flag and
                // sensitivity unchanged, with no range check.
                Channel v = new Channel(Integer.parseInt(s), new Videoshelter(info.getVideoshelter().isEnabled(), info.getVideoshelter().getSensitivity()));
                channel.add(v);
            }
        }

        // This pass runs after the videoshelter pass, so all videolost entries follow the
        // videoshelter entries.
        if (info.getVideolost() != null) {
            for (int i = 0; i < copyChannelList.size(); i++) {
                String s = copyChannelList.get(i);
                // Unlike the other constructor, this one makes a fresh Videolost for every
                // channel.
                Channel.Videolost v = new Channel.Videolost(info.getVideolost().isEnabled());
                channel.add(new Channel(Integer.parseInt(s), v));
            }
        }
    }


    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }


    // 通道
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Primitive, so a Channel built with the no-argument constructor carries id 0.
         */
        @Element(name = "id", required = false)
        private int id;

        /**
         * Each two-argument constructor sets only one of videolost and videoshelter; the other
         * stays null and its element is left out.
         */
        @Element(name = "videolost", required = false)
        private Videolost videolost;

        @Element(name = "videoshelter", required = false)
        private Videoshelter videoshelter;

        public Channel(int id, Videoshelter videoshelter) {
            this.id = id;
            this.videoshelter = videoshelter;
        }

        public Channel(int id, Videolost videolost) {
            this.id = id;
            this.videolost = videolost;
        }

        public Channel() {
        }

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideolost(Videolost videolost) {
            this.videolost = videolost;
        }


        //视频丢失
        @Root(name = "videolost", strict = false)
        public static class Videolost {
            @Element(name = "enabled", required = false)
            private boolean enabled;

            public Videolost(boolean enabled) {
                this.enabled = enabled;
            }

            public Videolost() {
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }
    }

    // 视频遮挡
    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        @Element(name = "enabled", required = false)
        private boolean enabled;

        /**
         * Copied from the source without bounds checks; it defaults to 0 when unset.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }
}
