/*
 * Maps one regionexiting XML element to Java objects with the Simple XML framework, with the same
 * field layout as the region entrance content. Top-level flags and schedules apply to the whole
 * rule, and the sublist holds Sub entries, each with thresholds, size bounds and an Area whose
 * PointList carries a variable number of point strings. Elements are optional and roots
 * non-strict, so a partial document still parses: missing values become 0, false or null.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Only regionexiting root elements map to this class.
 */
@Root(name = "regionexiting", strict = false)
public class AlarmSmartAreaRegionExitInfoContent implements Serializable {
    @Element(name = "id", required = false)
    public int id;
    @Element(name = "whistleschedule", required = false)
    public int whistleschedule;
    @Element(name = "redblueschedule", required = false)
    public int redblueschedule;
    /**
     * Absent enabled reads as false, the same as an explicit false.
     */
    @Element(name = "enabled", required = false)
    public boolean enabled;
    @Element(name = "supportppexpand", required = false)
    public int supportppexpand;
    @Element(name = "ppsmdopen", required = false)
    public int ppsmdopen;
    @Element(name = "vehcenable", required = false)
    public int vehcenable;
    @Element(name = "bycyenable", required = false)
    public int bycyenable;
    @Element(name = "pedsenable", required = false)
    public int pedsenable;
    /**
     * Boxed Boolean: null when absent, and omitted again when written.
     */
    @Element(name = "vehcallow", required = false)
    public Boolean vehcallow;
    @Element(name = "pedsallow", required = false)
    public Boolean pedsallow;
    @Element(name = "bycyallow", required = false)
    public Boolean bycyallow;
    @Element(name = "sublist", required = false)
    public Sublist sublist;

    /**
     * Its own Sub type, separate from the equally named classes of the other content beans, so
     * instances are not interchangeable.
     */
    @Root(name = "sub", strict = false)
    public static class Sub implements Serializable {
        @Element(name = "subid", required = false)
        public int subid;
        @Element(name = "exist", required = false)
        public int exist;
        @Element(name = "sensitivity", required = false)
        public int sensitivity;
        /**
         * Absent percent, permin or permax each reads as 0.
         */
        @Element(name = "percent", required = false)
        public int percent;
        @Element(name = "permin", required = false)
        public int permin;
        @Element(name = "permax", required = false)
        public int permax;
        @Element(name = "objvalid", required = false)
        public Objvalid objvalid;
        @Element(name = "objmin", required = false)
        public Objmin objmin;
        @Element(name = "objmax", required = false)
        public Objmax objmax;

        @Element(name = "area",required = false)
        public Area area;

        /**
         * Nullable so a missing timethreshold is distinguishable from a zero value.
         */
        @Element(name = "timethreshold",required = false)
        public Integer timethreshold;
    }

    @Root(name = "area", strict = false)
    public static class Area implements Serializable {
        /**
         * Not checked against the actual number of points in pointlist.
         */
        @Element(name = "pointnum",required = false)
        public int pointnum;
        @Element(name = "pointlist",required = false)
        public PointList pointlist;
    }

    @Root(name = "pointlist", strict = false)
    public static class PointList implements Serializable {
        /**
         * Point strings sit directly inside pointlist with no wrapper and are kept raw; null when
         * none are present.
         */
        @ElementList(entry = "point", inline = true, required = false)
        public List<String> point;
    }

    @Root(name = "objvalid", strict = false)
    public static class Objvalid implements Serializable {
        @Element(name = "value", required = false)
        public String value;
        @Element(name = "sup", required = false)
        public String sup;
    }

    @Root(name = "objmin", strict = false)
    public static class Objmin implements Serializable {
        @Element(name = "left", required = false)
        public String left;
        @Element(name = "right", required = false)
        public String right;
    }

    @Root(name = "objmax", strict = false)
    public static class Objmax implements Serializable {
        @Element(name = "left", required = false)
        public String left;
        @Element(name = "right", required = false)
        public String right;
    }

    @Root(name = "sublist", strict = false)
    public static class Sublist implements Serializable {
        /**
         * Inline list of sub elements; stays null when none appear.
         */
        @ElementList(entry = "sub", inline = true, required = false)
        public List<Sub> subs;
    }

}
