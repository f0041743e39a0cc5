/*
 * Builds the request body for one channel's motion detection with pedestrian and other object
 * options, nested as content, channel and motiondetection. Under motiondetection sit region,
 * datalist and data, plus objvalid, objmin and objmax next to the flags. The constructor reads a
 * QvAlarmMotionDetectionVInfo and builds the region subtree first. It then creates Motiondetection
 * with enabled, sensitivity and a normalized pedestrian flag, copies the remaining options through
 * setters, and wraps the result in a Channel. Primitive fields are always written, and Integer and
 * object fields only when non-null, so options the source leaves null are left out. A null info
 * returns early and leaves channel null.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 设置 移动侦测(支持行人) 参数请求体
 */
@Root(name = "content", strict = false)
public class SetAlarmMotionDetectionVContent {

    @Element(required = false)
    private Channel channel;

    public SetAlarmMotionDetectionVContent(QvAlarmMotionDetectionVInfo info) {
        if (info == null) return;

        // The region data list is stored by reference, not copied.
        Channel.Motiondetection.Region.Datalist datalist =
                new Channel.Motiondetection.Region.Datalist(info.getRegionDataList());

        // rownum and colnum pass through unchecked, and the data list length is not compared with
        // them.
        Channel.Motiondetection.Region region = new Channel.Motiondetection.Region(
                info.getRegionRowNum(),
                info.getRegionColNum(),
                datalist);

        // The null check comes first, so the -1 comparison never unboxes a null. Examples: null
        // gives 0, -1 gives 0, 1 gives 1 and 2 gives 2. The result is a primitive int, so
        // pedsenable is always written.
        int pedsEnable = info.getPedsEnable() == null || info.getPedsEnable() == -1 ? 0 : info.getPedsEnable();
        Channel.Motiondetection motiondetection = new Channel.Motiondetection(info.isEnabled(),
                info.getSensitivity(), pedsEnable, region);

        // These setters store the values and objects the info getters return, without copying them
        // here; a null from info stays null and its element is skipped.
        motiondetection.setBycyenable(info.getBycyenable());
        motiondetection.setSupportppexpand(info.getSupportppexpand());
        motiondetection.setPedsenable(pedsEnable);
        motiondetection.setVehcenable(info.getVehcenable());
        motiondetection.setRedblueschedule(info.getRedblueschedule());
        motiondetection.setWhistleschedule(info.getWhistleschedule());
        motiondetection.setObjsens(info.getObjsens());
        motiondetection.setObjvalid(info.getObjvalid());
        motiondetection.setObjmin(info.getObjmin());
        motiondetection.setObjmax(info.getObjmax());

        // Built last, so channel remains null if any getter above throws.
        channel = new Channel(info.getChannelNo(), motiondetection);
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
         * Set from info's channel number; primitive, so it is 0 when unset.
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
             * supportppexpand and vehcenable, like the other Integer and object fields below, are
             * left out of the XML when null.
             */
            @Element(required = false)
            private Integer supportppexpand;

            @Element(required = false)
            private Integer vehcenable;

            /**
             * enabled, sensitivity and pedsenable are primitives, so each is written even when
             * unset, as false or 0.
             */
            @Element(required = false)
            private boolean enabled;

            @Element(required = false)
            private int sensitivity;

            /**
             * Through the outer constructor this holds 0 or a source value other than -1.
             */
            @Element(required = false)
            private int pedsenable;

            @Element(required = false)
            private Integer bycyenable;

            /**
             * redblueschedule and whistleschedule are copied unchanged from info; this class does
             * not interpret them.
             */
            @Element(required = false)
            private Integer redblueschedule;

            @Element(required = false)
            private Integer whistleschedule;

            /**
             * 目标灵敏度
             */
            @Element(name = "objsens", required = false)
            private Integer objsens;

            /**
             * 目标有效时间
             */
            @Element(name = "objvalid", required = false)
            private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid objvalid;

            /**
             * 最小目标大小
             */
            @Element(name = "objmin", required = false)
            private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin objmin;

            /**
             * 最大目标大小
             */
            @Element(name = "objmax", required = false)
            private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax objmax;

            /**
             * Omitted when null; the outer constructor always supplies one built from info.
             */
            @Element(required = false)
            private Region region;


            /**
             * bycyenable, vehcenable, supportppexpand, the schedules and the obj fields are not
             * parameters here; they stay null until their setters run.
             */
            public Motiondetection(boolean enabled, int sensitivity, int pedsenable, Region region) {
                this.enabled = enabled;
                this.sensitivity = sensitivity;
                this.pedsenable = pedsenable;
                this.region = region;
            }

            /**
             * Leaves every field at its default: primitives false or 0, everything else null.
             */
            public Motiondetection() {
            }

            public Integer getBycyenable() {
                return bycyenable;
            }

            public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax getObjmax() {
                return objmax;
            }

            public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin getObjmin() {
                return objmin;
            }

            public Integer getObjsens() {
                return objsens;
            }

            public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid getObjvalid() {
                return objvalid;
            }

            public int getPedsenable() {
                return pedsenable;
            }

            public Integer getRedblueschedule() {
                return redblueschedule;
            }

            public Region getRegion() {
                return region;
            }

            public int getSensitivity() {
                return sensitivity;
            }

            public Integer getSupportppexpand() {
                return supportppexpand;
            }

            public Integer getVehcenable() {
                return vehcenable;
            }

            public Integer getWhistleschedule() {
                return whistleschedule;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setBycyenable(Integer bycyenable) {
                this.bycyenable = bycyenable;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setObjmax(SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax objmax) {
                this.objmax = objmax;
            }

            public void setObjmin(SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin objmin) {
                this.objmin = objmin;
            }

            public void setObjsens(Integer objsens) {
                this.objsens = objsens;
            }

            public void setObjvalid(SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid objvalid) {
                this.objvalid = objvalid;
            }

            public void setPedsenable(int pedsenable) {
                this.pedsenable = pedsenable;
            }

            public void setRedblueschedule(Integer redblueschedule) {
                this.redblueschedule = redblueschedule;
            }

            public void setRegion(Region region) {
                this.region = region;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setSupportppexpand(Integer supportppexpand) {
                this.supportppexpand = supportppexpand;
            }

            public void setVehcenable(Integer vehcenable) {
                this.vehcenable = vehcenable;
            }

            public void setWhistleschedule(Integer whistleschedule) {
                this.whistleschedule = whistleschedule;
            }

            /**
             * 最大目标大小
             */
            @Root(name = "objmax", strict = false)
            public static class Objmax {
                /**
                 * left and right are strings written as separate elements under objmax. The class
                 * has only the default constructor, so values come in through the setters.
                 */
                @Element(name = "left", required = false)
                private String left;

                @Element(name = "right", required = false)
                private String right;

                public String getLeft() {
                    return left;
                }

                public String getRight() {
                    return right;
                }

                public void setLeft(String left) {
                    this.left = left;
                }

                public void setRight(String right) {
                    this.right = right;
                }
            }

            /**
             * 最小目标大小
             */
            @Root(name = "objmin", strict = false)
            public static class Objmin {
                /**
                 * Same shape as Objmax, written under objmin; each string is omitted when null.
                 */
                @Element(name = "left", required = false)
                private String left;

                @Element(name = "right", required = false)
                private String right;

                public String getLeft() {
                    return left;
                }

                public String getRight() {
                    return right;
                }

                public void setLeft(String left) {
                    this.left = left;
                }

                public void setRight(String right) {
                    this.right = right;
                }
            }

            /**
             * 目标有效时间
             */
            @Root(name = "objvalid", strict = false)
            public static class Objvalid {
                /**
                 * sup and value are plain strings with no parsing or checks; each is omitted when
                 * null.
                 */
                @Element(name = "sup", required = false)
                private String sup;

                @Element(name = "value", required = false)
                private String value;

                public String getSup() {
                    return sup;
                }

                public String getValue() {
                    return value;
                }

                public void setSup(String sup) {
                    this.sup = sup;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            // 移动侦测区域
            @Root(name = "region", strict = false)
            public static class Region {

                /**
                 * rownum and colnum are primitive, so they are written as 0 when unset.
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
                     * Inline, so each string becomes a data element directly inside datalist, in
                     * list order; a null list writes none.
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
