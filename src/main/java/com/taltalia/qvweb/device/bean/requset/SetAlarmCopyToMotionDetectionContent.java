/*
 * Turns one stored motion-detection setup into a content body that applies the same settings to
 * several channels. The constructor builds one Motiondetection tree from the info object and then
 * adds one Channel entry per id in channelIdList. That tree holds the enable flag, sensitivity,
 * pedestrian flag and a region grid with its row count, column count and data rows. The nested
 * classes mirror the XML nesting of channel, motiondetection, region, datalist and data. Each
 * nested class also has an empty constructor for reading XML back.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmCopyToMotionDetectionContent {

    /**
     * Channel entries are written inline, each as a channel element directly under content, with
     * no wrapper element.
     */
    @ElementList(inline = true, entry = "channel", required = false)
    private List<Channel> channel;

    /**
     * A null info returns at once and leaves channel null, so no channel elements are written.
     * Otherwise channelIdList must not be null, and each id must be a decimal integer string, or
     * Integer.parseInt throws NumberFormatException and construction fails. Example: ids "1" and
     * "3" give two channel elements with ids 1 and 3 and identical settings.
     */
    public SetAlarmCopyToMotionDetectionContent(QvAlarmMotionDetectionVInfo info, List<String> channelIdList) {
        if (info == null) {
            return;
        }
        // The datalist wraps the region data list from info as is, one string per grid row entry,
        // and the grid size comes from info's row and column counts.
        Channel.Motiondetection.Region.Datalist datalist = new Channel.Motiondetection.Region.Datalist(info.getRegionDataList());
        Channel.Motiondetection.Region region = new Channel.Motiondetection.Region(info.getRegionRowNum(), info.getRegionColNum(), datalist);
        // A value of -1 or none from getPedsEnable is sent as 0. Any other value passes through
        // unchanged, e.g. 1 stays 1.
        int pedsEnable = info.getPedsEnable() == null || info.getPedsEnable() == -1 ? 0 : info.getPedsEnable();
        // One motiondetection object is built once and reused for every channel below.
        Channel.Motiondetection motiondetection = new Channel.Motiondetection(info.isEnabled(), info.getSensitivity(), pedsEnable, region);

        // Starts from an empty list, so the loop yields exactly one entry per id, in list order.
        if (channel == null) {
            channel = new ArrayList<>();
        }
        channel.clear();
        for (int i = 0; i < channelIdList.size(); i++) {
            String id = channelIdList.get(i);
            // Every Channel refers to the same motiondetection instance, so a change made through
            // one channel's getter shows up in all of them.
            Channel channelBean = new Channel(Integer.parseInt(id), motiondetection);
            channel.add(channelBean);
        }
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    /**
     * No names are given in the annotations, so the elements take the field names, id and
     * motiondetection.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private int id;
        @Element(required = false)
        private Motiondetection motiondetection;

        public Channel(int id, Motiondetection motiondetection) {
            this.id = id;
            this.motiondetection = motiondetection;
        }

        public Channel() {
        }

        public int getId() {
            return id;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        /**
         * All three settings are primitives and are always written, with 0 or false when unset;
         * region is left out when null.
         */
        @Root(name = "motiondetection", strict = false)
        public static class Motiondetection {
            @Element(required = false)
            private boolean enabled;
            @Element(required = false)
            private int sensitivity;
            @Element(required = false)
            private int pedsenable;
            @Element(required = false)
            private Region region;

            public Motiondetection(boolean enabled, int sensitivity, int pedsenable, Region region) {
                this.enabled = enabled;
                this.sensitivity = sensitivity;
                this.pedsenable = pedsenable;
                this.region = region;
            }

            public Motiondetection() {

            }

            public int getPedsenable() {
                return pedsenable;
            }

            public Region getRegion() {
                return region;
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

            public void setPedsenable(int pedsenable) {
                this.pedsenable = pedsenable;
            }

            public void setRegion(Region region) {
                this.region = region;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            /**
             * The row and column counts are always written, while datalist is written only when it
             * is not null.
             */
            @Root(name = "region", strict = false)
            public static class Region {
                @Element(required = false)
                private int rownum;
                @Element(required = false)
                private int colnum;
                @Element(required = false)
                private Datalist datalist;

                public Region(int rownum, int colnum, Datalist datalist) {
                    this.rownum = rownum;
                    this.colnum = colnum;
                    this.datalist = datalist;
                }

                public Region() {

                }

                public int getColnum() {
                    return colnum;
                }

                public Datalist getDatalist() {
                    return datalist;
                }

                public int getRownum() {
                    return rownum;
                }

                public void setColnum(int colnum) {
                    this.colnum = colnum;
                }

                public void setDatalist(Datalist datalist) {
                    this.datalist = datalist;
                }

                public void setRownum(int rownum) {
                    this.rownum = rownum;
                }

                /**
                 * Inline with entry data, each string becomes its own data element directly inside
                 * datalist. Example: a list of "a" and "b" gives two data elements with those
                 * texts.
                 */
                @Root(name = "datalist", strict = false)
                public static class Datalist {

                    @ElementList(entry = "data", inline = true, required = false)
                    private List<String> data;

                    public Datalist(List<String> data) {
                        this.data = data;
                    }

                    public Datalist() {

                    }

                    public List<String> getData() {
                        return data;
                    }

                    public void setData(List<String> data) {
                        this.data = data;
                    }
                }
            }
        }
    }
}
