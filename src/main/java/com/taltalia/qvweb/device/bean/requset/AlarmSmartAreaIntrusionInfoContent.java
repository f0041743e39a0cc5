/*
 * Maps an areaintrusion XML element to public fields through Simple XML annotations: top-level
 * switches and schedules, plus a sublist of sub entries, each carrying an area, size bounds, a
 * validity pair and thresholds. The framework fills the fields directly, and there are no
 * accessors. The non-strict roots skip unknown elements. Area, Objmax, Objmin and Objvalid appear
 * only as fields of Sub, and Sub appears only inside Sublist.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "areaintrusion", strict = false)
public class AlarmSmartAreaIntrusionInfoContent implements Serializable{

    /**
     * Primitive fields keep the Java default (false or 0) when their element is absent, so an
     * absent element cannot be told apart from an explicit zero. The Boolean allow flags, by
     * contrast, stay null.
     */
    @Element(name = "enabled", required = false)
    public boolean enabled;
    @Element(name = "id", required = false)
    public int id;
    @Element(name = "supportppexpand", required = false)
    public int supportppexpand;
    @Element(name = "ppsmdopen", required = false)
    public int ppsmdopen;
    @Element(name = "pedsenable", required = false)
    public int pedsenable;
    @Element(name = "pedsallow", required = false)
    public Boolean pedsallow;
    @Element(name = "vehcenable", required = false)
    public int vehcenable;
    @Element(name = "vehcallow", required = false)
    public Boolean vehcallow;
    @Element(name = "bycyenable", required = false)
    public int bycyenable;
    @Element(name = "bycyallow", required = false)
    public Boolean bycyallow;
    @Element(name = "redblueschedule", required = false)
    public int redblueschedule;
    @Element(name = "whistleschedule", required = false)
    public int whistleschedule;

    /**
     * Four values a to d kept as raw strings. Nothing in this class parses or checks them.
     */
    @Root(name = "area", strict = false)
    public static class Area implements Serializable {
        @Element(name = "a", required = false)
        public String a;
        @Element(name = "b", required = false)
        public String b;
        @Element(name = "c", required = false)
        public String c;
        @Element(name = "d", required = false)
        public String d;

    }

    @Root(name = "objmax", strict = false)
    public static class Objmax implements Serializable {
        @Element(name = "left", required = false)
        public String left;
        @Element(name = "right", required = false)
        public String right;
    }

    @Root(name = "objmin", strict = false)
    public static class Objmin implements Serializable {
        @Element(name = "left", required = false)
        public String left;
        @Element(name = "right", required = false)
        public String right;
    }

    @Root(name = "objvalid", strict = false)
    public static class Objvalid implements Serializable {
        @Element(name = "sup", required = false)
        public String sup;
        @Element(name = "value", required = false)
        public String value;
    }

    /**
     * One sub entry. Its int fields default to 0 when absent, while its nested objects stay null
     * and need a null check before their fields are read.
     */
    @Root(name = "sub", strict = false)
    public static class Sub implements Serializable {
        @Element(name = "sensitivity", required = false)
        public int sensitivity;
        @Element(name = "permax", required = false)
        public int permax;
        @Element(name = "permin", required = false)
        public int permin;
        @Element(name = "timethreshold", required = false)
        public int timethreshold;
        @Element(name = "area", required = false)
        public Area area;
        @Element(name = "percent", required = false)
        public int percent;
        @Element(name = "objmax", required = false)
        public Objmax objmax;
        @Element(name = "objmin", required = false)
        public Objmin objmin;
        @Element(name = "objvalid", required = false)
        public Objvalid objvalid;
        @Element(name = "exist", required = false)
        public int exist;
        @Element(name = "subid", required = false)
        public int subid;
    }

    @Root(name = "sublist", strict = false)
    public static class Sublist implements Serializable {
        /**
         * Inline, so the sub elements sit directly inside sublist. The field has no initializer
         * and starts as null.
         */
        @ElementList(inline = true, required = false, name = "sub")
        public List<Sub> subs;
    }

    /**
     * Declared after the nested classes but bound like the other fields. Its absence from the XML
     * leaves it null.
     */
    @Element(name = "sublist", required = false)
    public Sublist sublist;

}
