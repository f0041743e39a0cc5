/*
 * Describes the optional <filter> element that the alarm-list query, delete and state-change
 * bodies embed to narrow which alarm records they act on. Each single-valued criterion is a
 * nullable field, and Simple XML leaves it out when it is null. Each list criterion sits in a
 * small nested holder (Device, Event, Chno, Msgstates), and its entries are written inline under
 * the element name of the parent field. The constructors fill common combinations, and the
 * remaining criteria are set through setters before the filter is written. Because strict is
 * false, unknown child elements are skipped when a filter is read.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import com.taltalia.publico.common.SDKUtil;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "filter", strict = false)
public class AlarmListFilter {

    /**
     * Written as <devid>, since the field's element name overrides the nested class. Each id
     * inside becomes an <id> child.
     */
    @Element(name = "devid", required = false)
    private Device device;
    @Element(name = "eventmode", required = false)
    private Integer eventmode;
    @Element(name = "msgstate", required = false)
    private Integer msgstate;
    @Element(name = "event", required = false)
    private Event event;
    /**
     * The tag written is "peroid" exactly as given here, not the field name period.
     */
    @Element(name = "peroid", required = false)
    private Period period;
    @Element(name = "userhouseid", required = false)
    private String userhouseid;
    /**
     * msgstates carries a list of levels, while msgstate carries a single level. Both can be set
     * at once, and each is written on its own.
     */
    @Element(name = "msgstates", required = false)
    private Msgstates msgstates;
    @Element(name = "chno", required = false)
    private Chno chno;
    @Element(name = "answered", required = false)
    private Integer answered;
    @Element(name = "entrancedeviceid", required = false)
    private String entrancedeviceid;

    public AlarmListFilter() {
    }

    /**
     * 警报单过滤条件查询
     * @param device 设备uid 列表
     * @param event 报警类型列表
     * @param period 查询报警单时间段
     */
    public AlarmListFilter(Device device, Event event, Period period) {
        this.device = device;
        this.event = event;
        this.period = period;
    }

    /**
     * 警报单过滤条件查询
     * @param device 设备uid 列表
     * @param event 报警类型列表
     * @param period 查询报警单时间段
     * @param msgstate 消息等级
     */
    public AlarmListFilter(Device device, Event event, Period period,Integer msgstate) {
        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
    }

    /**
     * 警报单过滤条件查询
     * @param device 设备uid 列表
     * @param event 报警类型列表
     * @param period 查询报警单时间段
     * @param msgstate 消息等级
     * @param chno 通道号列表
     */
    public AlarmListFilter(Device device, Event event, Period period, Integer msgstate ,Chno chno) {
        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
        this.chno = chno;
    }

    /**
     *
     * @param device 设备uid 列表
     * @param state 消息等级
     * @param event 报警类型列表
     * @param period 查询报警单时间段
     * @param chno 通道号列表
     * @param userhoseid 用户id
     */
    public AlarmListFilter(Device device, Integer state, Event event, Period period,
                           Chno chno , String userhoseid) {
        // Unlike the other constructors, this one takes the message level second, before event.
        // Check the order when switching between overloads.
        this.device = device;
        this.msgstate = state;
        this.event = event;
        this.period = period;
        this.chno = chno;
        this.userhouseid = userhoseid;
    }

    public Integer getAnswered() {
        return answered;
    }

    public Chno getChno() {
        return chno;
    }

    public Device getDevice() {
        return device;
    }

    public String getEntrancedeviceid() {
        return entrancedeviceid;
    }

    public Event getEvent() {
        return event;
    }

    public Integer getEventmode() {
        return eventmode;
    }

    public Integer getMsgstate() {
        return msgstate;
    }

    public Msgstates getMsgstates() {
        return msgstates;
    }

    public Period getPeriod() {
        return period;
    }

    public String getUserhouseid() {
        return userhouseid;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public void setChno(Chno chno) {
        this.chno = chno;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setEntrancedeviceid(String entrancedeviceid) {
        // This is the only setter that transforms its input. It stores whatever
        // SDKUtil.checkUidNeedSplit returns, so getEntrancedeviceid may not equal the argument
        // passed in.
        this.entrancedeviceid = SDKUtil.checkUidNeedSplit(entrancedeviceid);
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setEventmode(Integer eventmode) {
        this.eventmode = eventmode;
    }

    public void setMsgstate(int msgstate) {
        // The parameter is a primitive int that gets boxed, so this setter can never put msgstate
        // back to null to drop <msgstate>.
        this.msgstate = msgstate;
    }

    public void setMsgstates(Msgstates msgstates) {
        this.msgstates = msgstates;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public void setUserhouseid(String userhouseid) {
        this.userhouseid = userhouseid;
    }

    /**
     * 设备
     */
    @Root(strict = false)
    public static class Device {

        /**
         * Each id is written inline as an <id> element directly inside <devid>. If the list is
         * null, the element has no children.
         */
        @ElementList(entry = "id",inline = true, required = false)
        private List<String> idList;

        public Device() {
        }

        public Device(String id) {
            // Wraps a single id in a one-element list. For example, Device("abc") is written as
            // <devid><id>abc</id></devid>.
            idList = new ArrayList<>(1);
            idList.add(id);
        }

        public Device(List<String> idList) {
            // Keeps the caller's list itself, so later changes to that list show up when the
            // filter is written.
            this.idList = idList;
        }
    }

    /**
     * 报警类型
     */
    @Root(strict = false)
    public static class Event {

        /**
         * Each type becomes its own <type> element directly inside <event>.
         */
        @ElementList(entry = "type",inline = true,required = false)
        private List<String> typeList;

        public Event() {
        }

        public Event(String type) {
            typeList = new ArrayList<>(1);
            typeList.add(type);
        }

        public Event(List<String> typeList) {
            this.typeList = typeList;
        }

        public List<String> getTypeList() {
            return typeList;
        }
    }

    /**
     * 查询的时间段
     */
    @Root(strict = false)
    public static class Period {

        @Element(name = "start",required = false)
        private String start;
        @Element(name = "end",required = false)
        private String end;

        public Period() {
        }

        public Period(String start, String end) {
            // start and end are passed through as plain strings, with no parsing and no check of
            // their order. Either one that is null is left out of <peroid>.
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    /**
     * 通道号
     */
    @Root(strict = false)
    public static class Chno {

        /**
         * Despite the field name, these are channel numbers held as strings. Each is written as a
         * <no> entry inside <chno>.
         */
        @ElementList(entry = "no",inline = true,required = false)
        private List<String> typeList;

        public Chno() {
        }

        public Chno(String type) {
            typeList = new ArrayList<>(1);
            typeList.add(type);
        }

        public Chno(List<String> typeList) {
            this.typeList = typeList;
        }

        public List<String> getTypeList() {
            return typeList;
        }
    }

    /**
     * 消息等级
     */
    @Root(strict = false)
    public static class Msgstates {

        /**
         * The levels are Integers, written as <state> entries inside <msgstates>. This holder has
         * no getter, so the list is reachable only through serialization.
         */
        @ElementList(entry = "state",inline = true,required = false)
        private List<Integer> states;

        public Msgstates() {
        }

        public Msgstates(Integer state) {
            states = new ArrayList<>(1);
            states.add(state);
        }

        public Msgstates(List<Integer> states) {
            this.states = states;
        }
    }
}
