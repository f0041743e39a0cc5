/*
 * Maps one eventhandler XML element to a Java object through Simple XML annotations. When a
 * document is read, the framework fills the fields, and when the object is written, it reads them
 * back. Every element is optional and each root is non-strict, so unknown elements are skipped and
 * absent ones leave the matching field unset. Flags, delays, channel masks and fifty numbered
 * whistle entries sit side by side as flat properties. The PTZ actions nest one level deeper, as a
 * ptzlist wrapper that holds ptz entries. No rule links one field to another: the class only
 * stores what the XML carries and hands it out through getters and setters.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 告警相关事件处理
 */
@Root(name = "eventhandler", strict = false)
public class AlarmEventhandlerContent implements Serializable {

    /**
     * Boolean rather than boolean, so a missing whistle element reads as null, which is distinct
     * from an explicit false. Unboxing it into a primitive without a null check throws
     * NullPointerException, and the same holds for every other Boolean and Integer field here.
     */
    @Element(name = "whistle", required = false)
    private Boolean whistle;//声音报警
    /**
     * Its channel selection is held separately in alarmoutmask, which is declared near the end of
     * the class. Both are read and written independently, with no check that a mask is present
     * when this flag is true.
     */
    @Element(name = "alarmout", required = false)
    private Boolean alarmout;
    /**
     * Null when the element is absent. No unit or range is enforced here, so any int the XML holds
     * is accepted, while text that does not parse as an integer makes the read fail.
     */
    @Element(name = "defaultdelay", required = false)
    private Integer defaultdelay;//默认延迟. 全部
    @Element(name = "buzzer", required = false)
    private Boolean buzzer;
    @Element(name = "warninglight", required = false)
    private Boolean warninglight;
    @Element(name = "snap", required = false)
    private Boolean snap;//是否开启联动抓图
    /**
     * Kept as raw text and never parsed or validated by this class, so its format is whatever the
     * XML carries. The same goes for tourmask, recordmask and alarmoutmask.
     */
    @Element(name = "snapmask", required = false)
    private String snapmask;//联动抓图临道选择
    @Element(name = "tour", required = false)
    private Boolean tour;
    @Element(name = "tourmask", required = false)
    private String tourmask;
    @Element(name = "record", required = false)
    private Boolean record;
    @Element(name = "recordmask", required = false)
    private String recordmask;
    @Element(name = "ptzact", required = false)
    private Boolean ptzact;
    /**
     * Held as a wrapper object rather than a list because the ptz entries are nested inside their
     * own ptzlist element. See PtzList for how the entries inside it are bound.
     */
    @Element(name = "ptzlist", required = false)
    private PtzList ptzlist;
    @Element(name = "email", required = false)
    private Boolean email;
    @Element(name = "message", required = false)
    private Boolean message;
    @Element(name = "alarmdelay", required = false)
    private Integer alarmdelay;//告警延迟. 全部  关.闭告警输出、关闭灯光、关闭声音
    @Element(name = "recorddelay", required = false)
    private Integer recorddelay;
    /**
     * A separate element from alarmdelay. Setting one never adjusts the other, and nothing checks
     * that one is below the other.
     */
    @Element(name = "alarmdelayMin", required = false)
    private Integer alarmdelayMin;
    /**
     * Stored as the plain text of the element; no address format is checked.
     */
    @Element(name = "alarmserver", required = false)
    private String alarmserver;//推送服务器地址
    @Element(name = "flickerfreq", required = false)
    private Integer flickerfreq;
    @Element(name = "IntervalRange", required = false)
    private String intervalRange;
    @Element(name = "interval", required = false)
    private String interval;
    @Element(name = "whistleselect", required = false)
    private Integer whistleselect;
    @Element(name = "smartlight", required = false)
    private Boolean smartlight;
    @Element(name = "smartlightdelay", required = false)
    private Integer smartlightdelay;
    /**
     * Integer read as-is. Nothing in this class limits it to the fifty numbered whistle slots
     * below or fills or trims those slots to match it.
     */
    @Element(name = "whistlenum", required = false)
    private Integer whistlenum;
    /**
     * The first of fifty numbered slots, each bound to its own element name, from whistle1 through
     * whistle50. An absent slot stays null. They are separate fields rather than a list, so adding
     * a slot means adding a new field, annotation, getter and setter, and the element name must
     * match the number.
     */
    @Element(name = "whistle1", required = false)
    private String whistle1;
    @Element(name = "whistle2", required = false)
    private String whistle2;
    @Element(name = "whistle3", required = false)
    private String whistle3;
    @Element(name = "whistle4", required = false)
    private String whistle4;
    @Element(name = "whistle5", required = false)
    private String whistle5;
    @Element(name = "whistle6", required = false)
    private String whistle6;
    @Element(name = "whistle7", required = false)
    private String whistle7;
    @Element(name = "whistle8", required = false)
    private String whistle8;
    @Element(name = "whistle9", required = false)
    private String whistle9;
    @Element(name = "whistle10", required = false)
    private String whistle10;
    @Element(name = "whistle11", required = false)
    private String whistle11;
    @Element(name = "whistle12", required = false)
    private String whistle12;
    @Element(name = "whistle13", required = false)
    private String whistle13;
    @Element(name = "whistle14", required = false)
    private String whistle14;
    @Element(name = "whistle15", required = false)
    private String whistle15;
    @Element(name = "whistle16", required = false)
    private String whistle16;
    @Element(name = "whistle17", required = false)
    private String whistle17;
    @Element(name = "whistle18", required = false)
    private String whistle18;
    @Element(name = "whistle19", required = false)
    private String whistle19;
    @Element(name = "whistle20", required = false)
    private String whistle20;
    @Element(name = "whistle21", required = false)
    private String whistle21;
    @Element(name = "whistle22", required = false)
    private String whistle22;
    @Element(name = "whistle23", required = false)
    private String whistle23;
    @Element(name = "whistle24", required = false)
    private String whistle24;
    @Element(name = "whistle25", required = false)
    private String whistle25;
    @Element(name = "whistle26", required = false)
    private String whistle26;
    @Element(name = "whistle27", required = false)
    private String whistle27;
    @Element(name = "whistle28", required = false)
    private String whistle28;
    @Element(name = "whistle29", required = false)
    private String whistle29;
    @Element(name = "whistle30", required = false)
    private String whistle30;
    @Element(name = "whistle31", required = false)
    private String whistle31;
    @Element(name = "whistle32", required = false)
    private String whistle32;
    @Element(name = "whistle33", required = false)
    private String whistle33;
    @Element(name = "whistle34", required = false)
    private String whistle34;
    @Element(name = "whistle35", required = false)
    private String whistle35;
    @Element(name = "whistle36", required = false)
    private String whistle36;
    @Element(name = "whistle37", required = false)
    private String whistle37;
    @Element(name = "whistle38", required = false)
    private String whistle38;
    @Element(name = "whistle39", required = false)
    private String whistle39;
    @Element(name = "whistle40", required = false)
    private String whistle40;
    @Element(name = "whistle41", required = false)
    private String whistle41;
    @Element(name = "whistle42", required = false)
    private String whistle42;
    @Element(name = "whistle43", required = false)
    private String whistle43;
    @Element(name = "whistle44", required = false)
    private String whistle44;
    @Element(name = "whistle45", required = false)
    private String whistle45;
    @Element(name = "whistle46", required = false)
    private String whistle46;
    @Element(name = "whistle47", required = false)
    private String whistle47;
    @Element(name = "whistle48", required = false)
    private String whistle48;
    @Element(name = "whistle49", required = false)
    private String whistle49;
    @Element(name = "whistle50", required = false)
    private String whistle50;

    /**
     * The getters return the stored reference unchanged: null when the element was absent from the
     * parsed XML, or when it was never set on a new instance.
     */
    public Integer getAlarmdelay() {
        return alarmdelay;
    }

    public Integer getAlarmdelayMin() {
        return alarmdelayMin;
    }

    public Boolean getAlarmout() {
        return alarmout;
    }

    /**
     * Reads a field declared after the setters. Where a field sits in the class does not affect
     * which element it binds to, because Simple XML finds annotated fields by reflection.
     */
    public String getAlarmoutmask() {
        return alarmoutmask;
    }

    public String getAlarmserver() {
        return alarmserver;
    }

    public Boolean getBuzzer() {
        return buzzer;
    }

    public Integer getDefaultdelay() {
        return defaultdelay;
    }

    public Boolean getEmail() {
        return email;
    }

    public Integer getFlickerfreq() {
        return flickerfreq;
    }

    public String getInterval() {
        return interval;
    }

    public String getIntervalRange() {
        return intervalRange;
    }

    public Boolean getMessage() {
        return message;
    }

    public Boolean getPtzact() {
        return ptzact;
    }

    /**
     * Returns the wrapper, not the list. Both the wrapper and its inner list can be null, so
     * reaching the entries through getPtzlist().getPtz() needs a null check at each step.
     */
    public PtzList getPtzlist() {
        return ptzlist;
    }

    public Boolean getRecord() {
        return record;
    }

    public Integer getRecorddelay() {
        return recorddelay;
    }

    public String getRecordmask() {
        return recordmask;
    }

    public Boolean getSmartlight() {
        return smartlight;
    }

    public Integer getSmartlightdelay() {
        return smartlightdelay;
    }

    public Boolean getSnap() {
        return snap;
    }

    public String getSnapmask() {
        return snapmask;
    }

    public Boolean getTour() {
        return tour;
    }

    public String getTourmask() {
        return tourmask;
    }

    public Boolean getWarninglight() {
        return warninglight;
    }

    /**
     * Returns only the on/off flag; the numbered whistle slots have their own getters below.
     */
    public Boolean getWhistle() {
        return whistle;
    }

    /**
     * The getters and setters for the numbered slots are ordered as strings sort (1, 10, 11
     * through 19, 2, 20 and so on), not numerically, so look up a slot by its name rather than by
     * its position in the file.
     */
    public String getWhistle1() {
        return whistle1;
    }

    public String getWhistle10() {
        return whistle10;
    }

    public String getWhistle11() {
        return whistle11;
    }

    public String getWhistle12() {
        return whistle12;
    }

    public String getWhistle13() {
        return whistle13;
    }

    public String getWhistle14() {
        return whistle14;
    }

    public String getWhistle15() {
        return whistle15;
    }

    public String getWhistle16() {
        return whistle16;
    }

    public String getWhistle17() {
        return whistle17;
    }

    public String getWhistle18() {
        return whistle18;
    }

    public String getWhistle19() {
        return whistle19;
    }

    public String getWhistle2() {
        return whistle2;
    }

    public String getWhistle20() {
        return whistle20;
    }

    public String getWhistle21() {
        return whistle21;
    }

    public String getWhistle22() {
        return whistle22;
    }

    public String getWhistle23() {
        return whistle23;
    }

    public String getWhistle24() {
        return whistle24;
    }

    public String getWhistle25() {
        return whistle25;
    }

    public String getWhistle26() {
        return whistle26;
    }

    public String getWhistle27() {
        return whistle27;
    }

    public String getWhistle28() {
        return whistle28;
    }

    public String getWhistle29() {
        return whistle29;
    }

    public String getWhistle3() {
        return whistle3;
    }

    public String getWhistle30() {
        return whistle30;
    }

    public String getWhistle31() {
        return whistle31;
    }

    public String getWhistle32() {
        return whistle32;
    }

    public String getWhistle33() {
        return whistle33;
    }

    public String getWhistle34() {
        return whistle34;
    }

    public String getWhistle35() {
        return whistle35;
    }

    public String getWhistle36() {
        return whistle36;
    }

    public String getWhistle37() {
        return whistle37;
    }

    public String getWhistle38() {
        return whistle38;
    }

    public String getWhistle39() {
        return whistle39;
    }

    public String getWhistle4() {
        return whistle4;
    }

    public String getWhistle40() {
        return whistle40;
    }

    public String getWhistle41() {
        return whistle41;
    }

    public String getWhistle42() {
        return whistle42;
    }

    public String getWhistle43() {
        return whistle43;
    }

    public String getWhistle44() {
        return whistle44;
    }

    public String getWhistle45() {
        return whistle45;
    }

    public String getWhistle46() {
        return whistle46;
    }

    public String getWhistle47() {
        return whistle47;
    }

    public String getWhistle48() {
        return whistle48;
    }

    public String getWhistle49() {
        return whistle49;
    }

    public String getWhistle5() {
        return whistle5;
    }

    public String getWhistle50() {
        return whistle50;
    }

    public String getWhistle6() {
        return whistle6;
    }

    public String getWhistle7() {
        return whistle7;
    }

    public String getWhistle8() {
        return whistle8;
    }

    public String getWhistle9() {
        return whistle9;
    }

    public Integer getWhistlenum() {
        return whistlenum;
    }

    public Integer getWhistleselect() {
        return whistleselect;
    }

    /**
     * The setters store the given value with no checks. Because every element is optional, a null
     * value is left out when the object is next written, rather than written as an empty element.
     */
    public void setAlarmdelay(Integer alarmdelay) {
        this.alarmdelay = alarmdelay;
    }

    public void setAlarmdelayMin(Integer alarmdelayMin) {
        this.alarmdelayMin = alarmdelayMin;
    }

    public void setAlarmout(Boolean alarmout) {
        this.alarmout = alarmout;
    }

    public void setAlarmoutmask(String alarmoutmask) {
        this.alarmoutmask = alarmoutmask;
    }

    public void setAlarmserver(String alarmserver) {
        this.alarmserver = alarmserver;
    }

    public void setBuzzer(Boolean buzzer) {
        this.buzzer = buzzer;
    }

    public void setDefaultdelay(Integer defaultdelay) {
        this.defaultdelay = defaultdelay;
    }

    public void setEmail(Boolean email) {
        this.email = email;
    }

    public void setFlickerfreq(Integer flickerfreq) {
        this.flickerfreq = flickerfreq;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setIntervalRange(String intervalRange) {
        this.intervalRange = intervalRange;
    }

    public void setMessage(Boolean message) {
        this.message = message;
    }

    public void setPtzact(Boolean ptzact) {
        this.ptzact = ptzact;
    }

    /**
     * Replaces the whole wrapper. Individual entries are added or changed through the PtzList
     * instance itself, via its list.
     */
    public void setPtzlist(PtzList ptzlist) {
        this.ptzlist = ptzlist;
    }

    public void setRecord(Boolean record) {
        this.record = record;
    }

    public void setRecorddelay(Integer recorddelay) {
        this.recorddelay = recorddelay;
    }

    public void setRecordmask(String recordmask) {
        this.recordmask = recordmask;
    }

    public void setSmartlight(Boolean smartlight) {
        this.smartlight = smartlight;
    }

    public void setSmartlightdelay(Integer smartlightdelay) {
        this.smartlightdelay = smartlightdelay;
    }

    public void setSnap(Boolean snap) {
        this.snap = snap;
    }

    public void setSnapmask(String snapmask) {
        this.snapmask = snapmask;
    }

    public void setTour(Boolean tour) {
        this.tour = tour;
    }

    public void setTourmask(String tourmask) {
        this.tourmask = tourmask;
    }

    public void setWarninglight(Boolean warninglight) {
        this.warninglight = warninglight;
    }

    /**
     * Sets the flag only; the numbered whistle slots and whistlenum are set by their own setters.
     */
    public void setWhistle(Boolean whistle) {
        this.whistle = whistle;
    }

    public void setWhistle1(String whistle1) {
        this.whistle1 = whistle1;
    }

    public void setWhistle10(String whistle10) {
        this.whistle10 = whistle10;
    }

    public void setWhistle11(String whistle11) {
        this.whistle11 = whistle11;
    }

    public void setWhistle12(String whistle12) {
        this.whistle12 = whistle12;
    }

    public void setWhistle13(String whistle13) {
        this.whistle13 = whistle13;
    }

    public void setWhistle14(String whistle14) {
        this.whistle14 = whistle14;
    }

    public void setWhistle15(String whistle15) {
        this.whistle15 = whistle15;
    }

    public void setWhistle16(String whistle16) {
        this.whistle16 = whistle16;
    }

    public void setWhistle17(String whistle17) {
        this.whistle17 = whistle17;
    }

    public void setWhistle18(String whistle18) {
        this.whistle18 = whistle18;
    }

    public void setWhistle19(String whistle19) {
        this.whistle19 = whistle19;
    }

    public void setWhistle2(String whistle2) {
        this.whistle2 = whistle2;
    }

    public void setWhistle20(String whistle20) {
        this.whistle20 = whistle20;
    }

    public void setWhistle21(String whistle21) {
        this.whistle21 = whistle21;
    }

    public void setWhistle22(String whistle22) {
        this.whistle22 = whistle22;
    }

    public void setWhistle23(String whistle23) {
        this.whistle23 = whistle23;
    }

    public void setWhistle24(String whistle24) {
        this.whistle24 = whistle24;
    }

    public void setWhistle25(String whistle25) {
        this.whistle25 = whistle25;
    }

    public void setWhistle26(String whistle26) {
        this.whistle26 = whistle26;
    }

    public void setWhistle27(String whistle27) {
        this.whistle27 = whistle27;
    }

    public void setWhistle28(String whistle28) {
        this.whistle28 = whistle28;
    }

    public void setWhistle29(String whistle29) {
        this.whistle29 = whistle29;
    }

    public void setWhistle3(String whistle3) {
        this.whistle3 = whistle3;
    }

    public void setWhistle30(String whistle30) {
        this.whistle30 = whistle30;
    }

    public void setWhistle31(String whistle31) {
        this.whistle31 = whistle31;
    }

    public void setWhistle32(String whistle32) {
        this.whistle32 = whistle32;
    }

    public void setWhistle33(String whistle33) {
        this.whistle33 = whistle33;
    }

    public void setWhistle34(String whistle34) {
        this.whistle34 = whistle34;
    }

    public void setWhistle35(String whistle35) {
        this.whistle35 = whistle35;
    }

    public void setWhistle36(String whistle36) {
        this.whistle36 = whistle36;
    }

    public void setWhistle37(String whistle37) {
        this.whistle37 = whistle37;
    }

    public void setWhistle38(String whistle38) {
        this.whistle38 = whistle38;
    }

    public void setWhistle39(String whistle39) {
        this.whistle39 = whistle39;
    }

    public void setWhistle4(String whistle4) {
        this.whistle4 = whistle4;
    }

    public void setWhistle40(String whistle40) {
        this.whistle40 = whistle40;
    }

    public void setWhistle41(String whistle41) {
        this.whistle41 = whistle41;
    }

    public void setWhistle42(String whistle42) {
        this.whistle42 = whistle42;
    }

    public void setWhistle43(String whistle43) {
        this.whistle43 = whistle43;
    }

    public void setWhistle44(String whistle44) {
        this.whistle44 = whistle44;
    }

    public void setWhistle45(String whistle45) {
        this.whistle45 = whistle45;
    }

    public void setWhistle46(String whistle46) {
        this.whistle46 = whistle46;
    }

    public void setWhistle47(String whistle47) {
        this.whistle47 = whistle47;
    }

    public void setWhistle48(String whistle48) {
        this.whistle48 = whistle48;
    }

    public void setWhistle49(String whistle49) {
        this.whistle49 = whistle49;
    }

    public void setWhistle5(String whistle5) {
        this.whistle5 = whistle5;
    }

    public void setWhistle50(String whistle50) {
        this.whistle50 = whistle50;
    }

    public void setWhistle6(String whistle6) {
        this.whistle6 = whistle6;
    }

    public void setWhistle7(String whistle7) {
        this.whistle7 = whistle7;
    }

    public void setWhistle8(String whistle8) {
        this.whistle8 = whistle8;
    }

    public void setWhistle9(String whistle9) {
        this.whistle9 = whistle9;
    }

    /**
     * Stores the count as given, without comparing it to how many numbered whistle slots hold
     * values.
     */
    public void setWhistlenum(Integer whistlenum) {
        this.whistlenum = whistlenum;
    }

    public void setWhistleselect(Integer whistleselect) {
        this.whistleselect = whistleselect;
    }

    /**
     * Declared here, apart from the other fields, but mapped the same way: an optional
     * alarmoutmask element held as raw text, with a getter and setter among the others above.
     */
    @Element(name = "alarmoutmask", required = false)
    private String alarmoutmask;//告警输出临道选择

    /**
     * A non-strict wrapper for the ptzlist element. It adds no fields of its own beyond the entry
     * list, so any other child elements inside ptzlist are ignored on read.
     */
    @Root(name = "ptzlist", strict = false)
    public static class PtzList implements Serializable {
        /**
         * inline = true means the ptz elements sit directly inside ptzlist, with no extra list
         * element between them. The field has no initializer, so it starts as null on a new
         * instance.
         */
        @ElementList(inline = true, required = false)
        private List<Ptz> ptz;

        public List<Ptz> getPtz() {
            return ptz;
        }

        public void setPtz(List<Ptz> ptz) {
            this.ptz = ptz;
        }

    }

    /**
     * Binds the rge attribute of a warninglightdelay element into range. The class declares no
     * getters or setters of its own.
     */
    @Root(name = "warninglightdelay", strict = false)
    public static class WarningLightDelay {
        /**
         * The XML attribute rge maps to the Java field range; the attribute name, not the field
         * name, must match the document.
         */
        @Attribute(name = "rge", required = false)
        private String range;

        private Integer value;
    }

    /**
     * Has the same shape as WarningLightDelay but for a whistlecount element, and it exposes a
     * getter and setter for range only.
     */
    @Root(name = "whistlecount", strict = false)
    public static class WhistleCount {
        @Attribute(name = "rge", required = false)
        private String range;

        private Integer value;

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

    }

    /**
     * One PTZ entry inside ptzlist, with an address, a channel and a type, each stored as an
     * optional child element. The Integer fields stay null when their element is absent, so check
     * them before unboxing.
     */
    @Root(name = "ptz", strict = false)
    public static class Ptz implements Serializable {
        @Element(name = "addr", required = false)
        private Integer addr;

        @Element(name = "chan", required = false)
        private Integer chan;

        /**
         * Kept as free text; no set of allowed values is checked here.
         */
        @Element(name = "type", required = false)
        private String type;

        public Integer getAddr() {
            return addr;
        }

        public Integer getChan() {
            return chan;
        }

        public String getType() {
            return type;
        }

        /**
         * No range check is applied to addr or chan; any Integer, including null, is stored as
         * given.
         */
        public void setAddr(Integer addr) {
            this.addr = addr;
        }

        public void setChan(Integer chan) {
            this.chan = chan;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
