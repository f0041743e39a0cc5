/*
 * Builds the request body for one channel's motion-detection settings, nested as content, channel,
 * motiondetection, region, datalist and repeated data elements. The constructor reads
 * QvAlarmMotionDetectionVInfo and assembles the tree from the inside out, datalist first and
 * channel last, because each outer object takes its finished child as a constructor argument. Only
 * enabled, sensitivity and the region grid are carried, and none of them is validated here. A null
 * info returns early and leaves channel null, so the element is omitted.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 设置报警动测参数请求体
 */
@Root(name = "content", strict = false)
public class SetAlarmMotionDetectionContentSupportMutex {

    /**
     * Without an explicit name, the element takes the field name, channel.
     */
    @Element(required = false)
    private Channel channel;

    public SetAlarmMotionDetectionContentSupportMutex(QvAlarmMotionDetectionVInfo info) {
        if (info == null) return;

        // The list from info is stored by reference, so later changes to it appear when the body
        // is serialized.
        Channel.Motiondetection.Region.Datalist datalist =
                new Channel.Motiondetection.Region.Datalist(info.getRegionDataList());

        // Row and column counts pass through as given; nothing checks that the number of data
        // strings matches them.
        Channel.Motiondetection.Region region = new Channel.Motiondetection.Region(
                info.getRegionRowNum(),
                info.getRegionColNum(),
                datalist);

        Channel.Motiondetection motiondetection = new Channel.Motiondetection(info.isEnabled(),
                info.getSensitivity(), region);

        // Assigned last, so channel stays null if any getter above throws.
        channel = new Channel(info.getChannelNo(),motiondetection);
    }


    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    // 通道
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Primitive int, so an unset id is written as 0 instead of being left out.
         */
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


        // 移动侦测
        @Root(name = "motiondetection", strict = false)
        public static class Motiondetection {
            /**
             * enabled and sensitivity are primitives and are written even when unset, as false or
             * 0; region is omitted when null.
             */
            @Element(required = false)
            private boolean enabled;

            @Element(required = false)
            private int sensitivity;

            @Element(required = false)
            private Region region;


            public Motiondetection(boolean enabled, int sensitivity, Region region) {
                this.enabled = enabled;
                this.sensitivity = sensitivity;
                this.region = region;
            }

            public Motiondetection() {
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

            public void setRegion(Region region) {
                this.region = region;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            // 移动侦测区域
            @Root(name = "region", strict = false)
            public static class Region {

                /**
                 * rownum and colnum stay 0 when a Region is built with the no-argument
                 * constructor.
                 */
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

                @Root(name = "datalist", strict = false)
                public static class Datalist {
                    /**
                     * Inline, so each string becomes its own data element directly inside
                     * datalist, in list order; a null list writes no data elements.
                     */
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
