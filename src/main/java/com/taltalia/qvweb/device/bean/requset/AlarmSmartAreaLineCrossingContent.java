/*
 * Maps one linecrossing XML element to and from plain Java objects with the Simple XML framework.
 * The top-level fields hold the switches and schedules for the whole rule. Option holds two option
 * strings, and Sublist wraps the Sub entries, each with its own sensitivity, object size bounds
 * and line points. Every class is non-strict and every element optional, so unknown elements are
 * skipped and absent ones leave the field at its Java default: 0 for an int, false for a boolean
 * and null for a Boolean or object. Every class is Serializable, so the whole tree can be passed
 * on as one object.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Non-strict, so elements that no field maps are skipped instead of failing the whole parse.
 */
@Root(name = "linecrossing", strict = false)
public class AlarmSmartAreaLineCrossingContent implements Serializable {
    @Element(name = "id", required = false)
    public int id;
    @Element(name = "whistleschedule", required = false)
    public int whistleschedule;
    @Element(name = "redblueschedule", required = false)
    public int redblueschedule;
    /**
     * A primitive boolean cannot tell absent from false, so a missing enabled element reads the
     * same as an explicit false.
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
     * Boxed Boolean, unlike the int flags above, so an absent vehcallow stays null instead of
     * becoming false; with required false, Simple leaves a null element out when writing, while
     * int fields are always written with their current value.
     */
    @Element(name = "vehcallow", required = false)
    public Boolean vehcallow;
    @Element(name = "pedsallow", required = false)
    public Boolean pedsallow;
    @Element(name = "bycyallow", required = false)
    public Boolean bycyallow;
    @Element(name = "option", required = false)
    public Option option;
    /**
     * Wrapper element whose only content is the Sub entries; a missing sublist leaves this field
     * null, so callers must check it before reaching subs.
     */
    @Element(name = "sublist", required = false)
    public Sublist sublist;
    @Element(name = "ability",required = false)
    public int ability;

    /**
     * One sub element of the sublist; a field whose element is missing stays 0 or null, so a
     * partial sub still parses.
     */
    @Root(name = "sub", strict = false)
    public static class Sub implements Serializable {
        @Element(name = "subid", required = false)
        public int subid;
        @Element(name = "exist", required = false)
        public int exist;
        /**
         * Read here as an int, while Option keeps its sensitivity and direction as strings, so the
         * two cannot be copied across without conversion.
         */
        @Element(name = "sensitivity", required = false)
        public int sensitivity;
        @Element(name = "objvalid", required = false)
        public Objvalid objvalid;
        @Element(name = "objmin", required = false)
        public Objmin objmin;
        @Element(name = "objmax", required = false)
        public Objmax objmax;
        @Element(name = "direction", required = false)
        public String direction;
        @Element(name = "PointsAbility", required = false)
        public int PointsAbility;

        @Element(name = "head", required = false)
        public String head;
        @Element(name = "PointsNum", required = false)
        public int PointsNum;
        /**
         * The points are twelve separately named elements, not a list, so only points_0 to
         * points_11 can be held; a points_12 element would be skipped by the non-strict root.
         * Nothing here ties PointsNum to how many of these strings are set.
         */
        @Element(name = "points_0", required = false)
        public String points_0;
        @Element(name = "points_1", required = false)
        public String points_1;
        @Element(name = "points_2", required = false)
        public String points_2;
        @Element(name = "points_3", required = false)
        public String points_3;
        @Element(name = "points_4", required = false)
        public String points_4;
        @Element(name = "points_5", required = false)
        public String points_5;
        @Element(name = "points_6", required = false)
        public String points_6;
        @Element(name = "points_7", required = false)
        public String points_7;
        @Element(name = "points_8", required = false)
        public String points_8;
        @Element(name = "points_9", required = false)
        public String points_9;
        @Element(name = "points_10", required = false)
        public String points_10;
        @Element(name = "points_11", required = false)
        public String points_11;
        @Element(name = "tail", required = false)
        public String tail;
    }

    @Root(name = "objvalid", strict = false)
    public static class Objvalid implements Serializable {
        @Element(name = "value", required = false)
        public String value;
        @Element(name = "sup", required = false)
        public String sup;
    }

    /**
     * Same left and right shape as Objmax; both values stay raw strings and are never parsed or
     * range-checked here.
     */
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

    @Root(name = "option", strict = false)
    public static class Option implements Serializable {
        @Element(name = "sensitivity", required = false)
        public String sensitivity;
        @Element(name = "direction", required = false)
        public String direction;
    }

    @Root(name = "sublist", strict = false)
    public static class Sublist implements Serializable {
        /**
         * Inline, so the sub elements sit directly inside sublist with no extra wrapper tag; if
         * none appear, subs stays null rather than an empty list.
         */
        @ElementList(entry = "sub", inline = true, required = false)
        public List<Sub> subs;
    }
}
