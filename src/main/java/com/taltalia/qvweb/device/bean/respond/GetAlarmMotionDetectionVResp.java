/*
 * Reads an XML envelope reply that holds one channel's motion detection settings and turns it into
 * a QvAlarmMotionDetectionVInfo. Simple XML fills the nested body, content, channel,
 * motiondetection, region and datalist holders. convertToQvAlarmMotionDetectionVInfo then checks
 * the error code and the path down to motiondetection, builds the info from the constructor
 * arguments and copies the other settings through setters. Content holds a single channel rather
 * than a list. The objvalid, objmin and objmax elements reuse the nested types of
 * SetAlarmMotionDetectionVContent, so those classes are shared between that type and this one.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.SetAlarmMotionDetectionVContent;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmMotionDetectionVResp {
    @Element(required = false)
    private Body body;

    /**
     * Returns null unless body exists, error is 0, and content, channel and motiondetection are
     * all present. Region is optional: without it, rownum and colnum stay 0 and itemData stays
     * null, and a region without a datalist gives a null itemData. For example, a region with
     * rownum 4, colnum 6 and three data strings passes 4, 6 and that three-item list to the
     * constructor.
     */
    public QvAlarmMotionDetectionVInfo convertToQvAlarmMotionDetectionVInfo() {
        QvAlarmMotionDetectionVInfo info = null;
        if (getBody() != null && getBody().getError() == 0) {
            if (getBody().getContent() != null && getBody().getContent().getChannel() != null
                    && getBody().getContent().getChannel().getMotiondetection() != null) {
                Body.Content.Channel channel = getBody().getContent().getChannel();
                Body.Content.Channel.Motiondetection motiondetection = getBody().getContent().getChannel().getMotiondetection();
                // Region may be null here, because the check above stops at motiondetection; the
                // if below handles that case.
                Body.Content.Channel.Motiondetection.Region region = getBody().getContent().getChannel().getMotiondetection().getRegion();
                List<String> itemData = null;
                int rownum = 0, colnum = 0;
                if (region != null) {
                    rownum = region.getRownum();
                    colnum = region.getColnum();
                    if (region.getDatalist() != null) {
                        itemData = region.getDatalist().getData();
                    }
                }
                // Pedsenable goes into the constructor as an int, with 0 when the element was
                // absent. It is passed again, unchanged and possibly null, through setPedsEnable
                // below. Enabled and sensitivity are primitives, so they arrive as false and 0
                // when their elements are missing.
                info = new QvAlarmMotionDetectionVInfo(channel.getId(), motiondetection.isEnabled(), motiondetection.getSensitivity(), motiondetection.getPedsenable() != null ? motiondetection.getPedsenable().intValue() : 0, rownum, colnum, itemData);
                // The setters copy each field as it was read. The boxed ones arrive as null when
                // their element was absent, and supportmutex arrives as 0.
                info.setSupportmutex(motiondetection.getSupportmutex());
                info.setPedsallow(motiondetection.getPedsallow());
                info.setPedsEnable(motiondetection.getPedsenable());
                info.setVehcallow(motiondetection.getVehcallow());
                info.setVehcenable(motiondetection.getVehcenable());
                info.setRedblueschedule(motiondetection.getRedblueschedule());
                info.setWhistleschedule(motiondetection.getWhistleschedule());
                info.setBycyenable(motiondetection.getBycyenable());
                info.setBycyallow(motiondetection.getBycyallow());
                info.setObjsens(motiondetection.getObjsens());
                info.setObjvalid(motiondetection.getObjvalid());
                info.setObjmin(motiondetection.getObjmin());
                info.setObjmax(motiondetection.getObjmax());
            }
        }
        return info;
    }


    public Body getBody() {
        return this.body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private Content content;
        /**
         * A primitive int stays 0 when the error element is missing, so the converter goes ahead
         * as if the reply succeeded.
         */
        @Element(required = false)
        private int error;

        public Content getContent() {
            return this.content;
        }

        public int getError() {
            return this.error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * A single channel element rather than a list, so the converter reaches it without any
             * index.
             */
            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return this.channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            @Root(name = "channel", strict = false)
            public static class Channel {
                @Element(required = false)
                private int id;
                @Element(name = "motiondetection", required = false)
                private Motiondetection motiondetection;

                public int getId() {
                    return this.id;
                }

                public Motiondetection getMotiondetection() {
                    return this.motiondetection;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setMotiondetection(Motiondetection motiondetection) {
                    this.motiondetection = motiondetection;
                }

                @Root(name = "motiondetection", strict = false)
                public static class Motiondetection {
                    @Element(required = false)
                    private Integer bycyenable;
                    @Element(required = false)
                    private Boolean bycyallow;
                    /**
                     * Primitive, so a missing enabled element reads as false; sensitivity and
                     * supportmutex below likewise default to 0.
                     */
                    @Element(required = false)
                    private boolean enabled;
                    @Element(required = false)
                    private Region region;
                    @Element(required = false)
                    private int sensitivity;
                    @Element(required = false)
                    private int supportmutex;
                    @Element(required = false)
                    private Integer supportppexpand;
                    /**
                     * Boxed, so the converter can tell a missing pedsenable (null, passed as 0)
                     * from an explicit value.
                     */
                    @Element(required = false)
                    private Integer pedsenable;
                    @Element(required = false)
                    private Boolean pedsallow;
                    @Element(required = false)
                    private Integer vehcenable;
                    @Element(required = false)
                    private Boolean vehcallow;
                    @Element(required = false)
                    private Integer redblueschedule;
                    @Element(required = false)
                    private Integer whistleschedule;
                    @Element(name = "objsens", required = false)
                    private Integer objsens;
                    /**
                     * These three threshold elements are read into types nested in
                     * SetAlarmMotionDetectionVContent, and the same objects are handed to the info
                     * through its setters.
                     */
                    @Element(name = "objvalid", required = false)
                    private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid objvalid;
                    @Element(name = "objmin", required = false)
                    private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin objmin;
                    @Element(name = "objmax", required = false)
                    private SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax objmax;

                    public Boolean getBycyallow() {
                        return bycyallow;
                    }

                    public Integer getBycyenable() {
                        return bycyenable;
                    }

                    public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmax getObjmax() {
                        return this.objmax;
                    }

                    public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objmin getObjmin() {
                        return this.objmin;
                    }

                    public Integer getObjsens() {
                        return this.objsens;
                    }

                    public SetAlarmMotionDetectionVContent.Channel.Motiondetection.Objvalid getObjvalid() {
                        return this.objvalid;
                    }

                    public Boolean getPedsallow() {
                        return this.pedsallow;
                    }

                    public Integer getPedsenable() {
                        return this.pedsenable;
                    }

                    public Integer getRedblueschedule() {
                        return this.redblueschedule;
                    }

                    public Region getRegion() {
                        return this.region;
                    }

                    public int getSensitivity() {
                        return this.sensitivity;
                    }

                    public int getSupportmutex() {
                        return this.supportmutex;
                    }

                    public Integer getSupportppexpand() {
                        return this.supportppexpand;
                    }

                    public Boolean getVehcallow() {
                        return this.vehcallow;
                    }

                    public Integer getVehcenable() {
                        return this.vehcenable;
                    }

                    public Integer getWhistleschedule() {
                        return this.whistleschedule;
                    }

                    public boolean isEnabled() {
                        return this.enabled;
                    }

                    /**
                     * Unlike getPedsallow, this returns a primitive boolean unboxed from the
                     * Boolean field; isVehcallow below does the same with vehcallow.
                     */
                    public boolean isPedsallow() {
                        return this.pedsallow;
                    }

                    public boolean isVehcallow() {
                        return this.vehcallow;
                    }

                    public void setBycyallow(Boolean bycyallow) {
                        this.bycyallow = bycyallow;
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

                    public void setPedsallow(Boolean pedsallow) {
                        this.pedsallow = pedsallow;
                    }

                    public void setPedsenable(Integer pedsenable) {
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

                    public void setSupportmutex(int supportmutex) {
                        this.supportmutex = supportmutex;
                    }

                    public void setSupportppexpand(Integer supportppexpand) {
                        this.supportppexpand = supportppexpand;
                    }

                    public void setVehcallow(Boolean vehcallow) {
                        this.vehcallow = vehcallow;
                    }

                    public void setVehcenable(Integer vehcenable) {
                        this.vehcenable = vehcenable;
                    }

                    public void setWhistleschedule(Integer whistleschedule) {
                        this.whistleschedule = whistleschedule;
                    }

                    /**
                     * Holds the grid size and the raw datalist; the converter passes rownum,
                     * colnum and the data strings on as they are.
                     */
                    @Root(name = "region", strict = false)
                    public static class Region {
                        /**
                         * Colnum and rownum are primitives, so a region element without them reads
                         * as 0 by 0.
                         */
                        @Element(required = false)
                        private int colnum;
                        @Element(required = false)
                        private Datalist datalist;
                        @Element(required = false)
                        private int rownum;

                        public int getColnum() {
                            return this.colnum;
                        }

                        public Datalist getDatalist() {
                            return this.datalist;
                        }

                        public int getRownum() {
                            return this.rownum;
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
                             * Entry "data" together with inline=true collects the text of each
                             * data child of datalist as a string, in document order.
                             */
                            @ElementList(entry = "data", inline = true, required = false)
                            private List<String> data;

                            public List<String> getData() {
                                return this.data;
                            }

                            public void setData(List<String> data) {
                                this.data = data;
                            }
                        }
                    }
                }
            }
        }
    }
}
