/*
 * Maps a device's XML reply about area-intrusion settings onto a tree of plain objects using
 * Simple XML annotations. The envelope holds a body, the body holds an error code and content, and
 * content holds a csrf-toen string and a run of channel elements. Each channel carries one
 * areaintrusion block, which has its own sublist of sub regions. Every class is marked non-strict
 * and every element is optional, so unknown elements are skipped and missing ones leave the field
 * at its Java default. Callers read the result downward through the getters and must null-check
 * each object level, because any of them may be absent.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The outer element of the reply must be named envelope; because strict is false, any sibling of
 * body inside it is ignored instead of making the read fail.
 */
@Root(name = "envelope", strict = false)
public class DeviceSmartAreaIntrusionInfoResp implements Serializable {

    /**
     * Left null when the reply has no body element; there is no setter, so the serializer fills
     * this annotated field directly by reflection.
     */
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * 智能区域响应实体
     */
    @Root(name = "body", strict = false)
    public static class Body implements Serializable {

        /**
         * A primitive, so an absent error element reads as 0, the same value an explicit 0 gives;
         * callers cannot tell the two cases apart from getError.
         */
        @Element(name = "error", required = false)
        private int error;

        /**
         * Null when no content element is sent, so check it before reading channels.
         */
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

    }

    @Root(name = "content", strict = false)
    public static class Content implements Serializable {
        /**
         * Kept as the raw text of the csrf-toen element, and null when that element is absent.
         */
        @Element(name = "csrf-toen", required = false)
        private String csrfToen;

        /**
         * Inline list: channel elements sit directly inside content with no wrapping element, and
         * each one becomes a Channel. If none appear, the field stays null rather than becoming an
         * empty list, so iterate it only after a null check.
         */
        @ElementList(inline = true, name = "channel", required = false)
        private List<Channel> channel;

        public String getCsrfToen() {
            return csrfToen;
        }

        public void setCsrfToen(String csrfToen) {
            this.csrfToen = csrfToen;
        }

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel implements Serializable {

        /**
         * Reads as 0 both when the id element holds 0 and when it is missing.
         */
        @Element(name = "id", required = false)
        private int id;

        @Element(name = "smartmutex", required = false)
        private int smartmutex;

        /**
         * Null when the channel carries no areaintrusion element; all intrusion settings for the
         * channel are reached through this one object.
         */
        @Element(name = "areaintrusion", required = false)
        private AlarmSmartAreaIntrusionInfoContent areaintrusion;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }

        public AlarmSmartAreaIntrusionInfoContent getAreaintrusion() {
            return areaintrusion;
        }

        public void setAreaintrusion(AlarmSmartAreaIntrusionInfoContent areaintrusion) {
            this.areaintrusion = areaintrusion;
        }
    }

    /**
     * Holds one channel's intrusion settings. The Root name only matters when this class is the
     * top-level element; as a field it is matched by the name on the Channel field's Element
     * annotation.
     */
    @Root(name = "areaintrusion", strict = false)
    public static class AlarmSmartAreaIntrusionInfoContent implements Serializable {
        @Element(name = "id", required = false)
        private int id;

        /**
         * Primitive boolean, so a missing enabled element reads as false and cannot be told apart
         * from an explicit false.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;

        /**
         * This field and the int fields below it, through redblueschedule, each map the element of
         * the same name and read as 0 when that element is absent.
         */
        @Element(name = "bycyenable", required = false)
        private int bycyenable;

        @Element(name = "pedsenable", required = false)
        private int pedsenable;

        @Element(name = "vehcenable", required = false)
        private int vehcenable;

        @Element(name = "supportppexpand", required = false)
        private int supportppexpand;

        @Element(name = "ppsmdopen", required = false)
        private int ppsmdopen;

        @Element(name = "whistleschedule", required = false)
        private int whistleschedule;

        @Element(name = "redblueschedule", required = false)
        private int redblueschedule;

        /**
         * Boxed Boolean, unlike enabled, so a missing element leaves the field null and absence
         * can be told apart from false; vehcallow and bycyallow behave the same way.
         */
        @Element(name = "pedsallow", required = false)
        private Boolean pedsallow;

        @Element(name = "vehcallow", required = false)
        private Boolean vehcallow;

        @Element(name = "bycyallow", required = false)
        private Boolean bycyallow;

        /**
         * Null when no sublist element is sent; the sub regions can only be reached through it.
         */
        @Element(name = "sublist", required = false)
        private Sublist sublist;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getBycyenable() {
            return bycyenable;
        }

        public void setBycyenable(int bycyenable) {
            this.bycyenable = bycyenable;
        }

        public int getPedsenable() {
            return pedsenable;
        }

        public void setPedsenable(int pedsenable) {
            this.pedsenable = pedsenable;
        }

        public int getVehcenable() {
            return vehcenable;
        }

        public void setVehcenable(int vehcenable) {
            this.vehcenable = vehcenable;
        }

        public int getSupportppexpand() {
            return supportppexpand;
        }

        public void setSupportppexpand(int supportppexpand) {
            this.supportppexpand = supportppexpand;
        }

        public int getPpsmdopen() {
            return ppsmdopen;
        }

        public void setPpsmdopen(int ppsmdopen) {
            this.ppsmdopen = ppsmdopen;
        }

        public int getWhistleschedule() {
            return whistleschedule;
        }

        public void setWhistleschedule(int whistleschedule) {
            this.whistleschedule = whistleschedule;
        }

        public int getRedblueschedule() {
            return redblueschedule;
        }

        public void setRedblueschedule(int redblueschedule) {
            this.redblueschedule = redblueschedule;
        }

        /**
         * Returns the boxed value, so using it directly in a condition unboxes it and throws
         * NullPointerException when pedsallow was absent; isVehcallow and isBycyallow behave the
         * same way.
         */
        public Boolean isPedsallow() {
            return pedsallow;
        }

        public void setPedsallow(Boolean pedsallow) {
            this.pedsallow = pedsallow;
        }

        public Boolean isVehcallow() {
            return vehcallow;
        }

        public void setVehcallow(Boolean vehcallow) {
            this.vehcallow = vehcallow;
        }

        public Boolean isBycyallow() {
            return bycyallow;
        }

        public void setBycyallow(Boolean bycyallow) {
            this.bycyallow = bycyallow;
        }

        public Sublist getSublist() {
            return sublist;
        }

        public void setSublist(Sublist sublist) {
            this.sublist = sublist;
        }

        /**
         * Wrapper element around the sub entries; its only job is to hold the list.
         */
        @Root(name = "sublist", strict = false)
        public static class Sublist implements Serializable {
            /**
             * Inline, so sub elements sit directly inside sublist; when no sub element appears,
             * the list stays null.
             */
            @ElementList(inline = true, name = "sub", required = false)
            private List<Sub> subs;

            public List<Sub> getSubs() {
                return subs;
            }

            public void setSubs(List<Sub> subs) {
                this.subs = subs;
            }
        }

        /**
         * One entry of the sublist. Each int field reads as 0 when its element is missing, and
         * each nested object is null when its element is missing.
         */
        @Root(name = "sub", strict = false)
        public static class Sub implements Serializable {
            @Element(name = "subid", required = false)
            private int subid;

            @Element(name = "exist", required = false)
            private int exist;

            @Element(name = "percent", required = false)
            private int percent;

            @Element(name = "sensitivity", required = false)
            private int sensitivity;

            @Element(name = "permin", required = false)
            private int permin;

            @Element(name = "permax", required = false)
            private int permax;

            @Element(name = "timethreshold", required = false)
            private int timethreshold;

            /**
             * Objvalid, Objmin and Objmax each map a small element whose children are kept as raw
             * strings, so any number inside them is left for the caller to parse.
             */
            @Element(name = "objvalid", required = false)
            private Objvalid objvalid;

            @Element(name = "objmin", required = false)
            private Objmin objmin;

            @Element(name = "objmax", required = false)
            private Objmax objmax;

            /**
             * Null when no area element is given; its four children are read as strings.
             */
            @Element(name = "area", required = false)
            private Area area;

            public int getSubid() {
                return subid;
            }

            public void setSubid(int subid) {
                this.subid = subid;
            }

            public int getExist() {
                return exist;
            }

            public void setExist(int exist) {
                this.exist = exist;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getSensitivity() {
                return sensitivity;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            public int getPermin() {
                return permin;
            }

            public void setPermin(int permin) {
                this.permin = permin;
            }

            public int getPermax() {
                return permax;
            }

            public void setPermax(int permax) {
                this.permax = permax;
            }

            public int getTimethreshold() {
                return timethreshold;
            }

            public void setTimethreshold(int timethreshold) {
                this.timethreshold = timethreshold;
            }

            public Objvalid getObjvalid() {
                return objvalid;
            }

            public void setObjvalid(Objvalid objvalid) {
                this.objvalid = objvalid;
            }

            public Objmin getObjmin() {
                return objmin;
            }

            public void setObjmin(Objmin objmin) {
                this.objmin = objmin;
            }

            public Objmax getObjmax() {
                return objmax;
            }

            public void setObjmax(Objmax objmax) {
                this.objmax = objmax;
            }

            public Area getArea() {
                return area;
            }

            public void setArea(Area area) {
                this.area = area;
            }
        }

        /**
         * Maps the children a, b, c and d of the area element as text, each one null when absent;
         * nothing here parses or checks their content.
         */
        @Root(name = "area", strict = false)
        public static class Area implements Serializable {
            @Element(name = "a", required = false)
            private String a;

            @Element(name = "b", required = false)
            private String b;

            @Element(name = "c", required = false)
            private String c;

            @Element(name = "d", required = false)
            private String d;

            public String getA() {
                return a;
            }

            public void setA(String a) {
                this.a = a;
            }

            public String getB() {
                return b;
            }

            public void setB(String b) {
                this.b = b;
            }

            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }
        }

        /**
         * Keeps sup and value as unparsed text, each null when its element is missing.
         */
        @Root(name = "objvalid", strict = false)
        public static class Objvalid implements Serializable {
            @Element(name = "sup", required = false)
            private String sup;

            @Element(name = "value", required = false)
            private String value;

            public String getSup() {
                return sup;
            }

            public void setSup(String sup) {
                this.sup = sup;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Holds the left and right children of objmin as text. Objmax below has the same shape but
         * is a separate class, so each one maps only under its own element name.
         */
        @Root(name = "objmin", strict = false)
        public static class Objmin implements Serializable {
            @Element(name = "left", required = false)
            private String left;

            @Element(name = "right", required = false)
            private String right;

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }
        }

        /**
         * Same shape as Objmin, reached through the objmax field of Sub.
         */
        @Root(name = "objmax", strict = false)
        public static class Objmax implements Serializable {
            @Element(name = "left", required = false)
            private String left;

            @Element(name = "right", required = false)
            private String right;

            public String getLeft() {
                return left;
            }

            public void setLeft(String left) {
                this.left = left;
            }

            public String getRight() {
                return right;
            }

            public void setRight(String right) {
                this.right = right;
            }
        }

    }
}
