/*
 * Maps the XML reply to an alarm-message list query onto objects through the Simple XML framework.
 * An envelope holds a header and an optional content block. The content holds counters plus one
 * record, and the record holds a flat run of data elements, each read into an AlarmItem with an
 * optional nested sensor. The parser fills the fields through the no-argument constructors, and
 * callers then read the getters; the other constructors and setters only build or change instances
 * by hand. Elements marked required must be present or parsing fails, while absent optional
 * primitives stay at 0.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @describe: 查询报警消息列表返回
 */
@Root(name = "envelope")
public class AlarmListQueryResp {
    /**
     * Required: an envelope without a header element fails to parse. The envelope root is not
     * marked lenient, so under the framework's strict default any unexpected child element also
     * fails it.
     */
    @Element(name = "header")
    private RespHeader respHeader;

    /**
     * Optional, so a reply that carries only a header leaves this null and getContent then returns
     * null.
     */
    @Element(name = "content", required = false)
    private Content content;

    /**
     * Used by the parser, which creates the instance empty and then fills the annotated fields
     * from the XML.
     */
    public AlarmListQueryResp() {
    }

    public AlarmListQueryResp(RespHeader respHeader, Content content) {
        this.respHeader = respHeader;
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getRespHeader() {
        return respHeader;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setRespHeader(RespHeader respHeader) {
        this.respHeader = respHeader;
    }

    /**
     * Lenient root: unknown child elements of content are skipped instead of failing the parse.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Optional int: when the element is missing it stays 0, so a sent 0 cannot be told apart
         * from an absent mask; unreadmax below behaves the same way.
         */
        @Element(name = "eventmode", required = false)
        private int eventmode;      // 事件方式掩码

        @Element(name = "filterevent", required = false)
        private String filterevent;     // 过滤查看的事件码

        @Element(name = "unreadmax", required = false)
        private int unreadmax;      // 未查看消息记录数最大值

        /**
         * Required, as are totoalcnt, maxid and record below, so missing any of them fails the
         * whole parse; this text must also convert to an int.
         */
        @Element(name = "unreadcnt")
        private int unreadcnt;       // 未查看消息记录数

        /**
         * The element name is matched literally, so the XML must spell it exactly this way, and
         * the value is kept as text rather than parsed as a number.
         */
        @Element(name = "totoalcnt")
        private String totoalcnt;     // 消息记录总数

        @Element(name = "maxid")
        private String maxid;            // 当前最大消息ID

        /**
         * Exactly one record element is expected here, and it wraps the list of alarm items.
         */
        @Element(name = "record")
        private Record record;          // 消息记录

        public Content() {
        }

        /**
         * Fills only the four required fields; eventmode and unreadmax stay 0 and filterevent
         * stays null.
         */
        public Content(int unreadcnt, String totoalcnt, String maxid, Record record) {
            this.unreadcnt = unreadcnt;
            this.totoalcnt = totoalcnt;
            this.maxid = maxid;
            this.record = record;
        }

        public int getEventmode() {
            return eventmode;
        }

        public String getFilterevent() {
            return filterevent;
        }

        public String getMaxid() {
            return maxid;
        }

        public Record getRecord() {
            return record;
        }

        public String getTotoalcnt() {
            return totoalcnt;
        }

        public int getUnreadcnt() {
            return unreadcnt;
        }

        public int getUnreadmax() {
            return unreadmax;
        }

        public void setEventmode(int eventmode) {
            this.eventmode = eventmode;
        }

        public void setFilterevent(String filterevent) {
            this.filterevent = filterevent;
        }

        public void setMaxid(String maxid) {
            this.maxid = maxid;
        }

        public void setRecord(Record record) {
            this.record = record;
        }

        public void setTotoalcnt(String totoalcnt) {
            this.totoalcnt = totoalcnt;
        }

        public void setUnreadcnt(int unreadcnt) {
            this.unreadcnt = unreadcnt;
        }

        public void setUnreadmax(int unreadmax) {
            this.unreadmax = unreadmax;
        }
    }

    /**
     * 消息传感信息
     */
    @Root(name = "sensor", strict = false)
    public static class Sensor {
        /**
         * All sensor fields are optional: a missing ch leaves channel at 0, and a missing id or
         * name leaves null.
         */
        @Element(name = "ch", required = false)
        private int channel;		// 传感器通道号

        @Element(name = "id", required = false)
        private String id;			// 传感器设备ID

        @Element(name = "name", required = false)
        private String name;		// 传感器名称

        public Sensor() {
        }

        public Sensor(int channel, String id, String name) {
            this.channel = channel;
            this.id = id;
            this.name = name;
        }

        public int getChannel() {
            return channel;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 报警消息
     */
    @Root(name = "data", strict = false)
    public static class AlarmItem {
        /**
         * Each item requires id, alarmid, devid, chno, event, time, alarmstate, msgstate and
         * msgsavetype; if any of them is missing from one data element, the whole reply fails to
         * parse, not just that item.
         */
        @Element(name = "id")
        private String id;          // 消息ID

        @Element(name = "alarmid")
        private String alarmid;     // 同一次报警标识

        @Element(name = "devid")
        private String devid;       // 设备标识

        /**
         * chno, event, alarmstate, msgstate and msgsavetype are ints, so their text must be a
         * whole number for the conversion to succeed.
         */
        @Element(name = "chno")
        private int chno;           // 报警通道号

        @Element(name = "chname", required = false)
        private String chname;      // 通道名称

        @Element(name = "event")
        private int event;          // 报警事件码

        @Element(name = "time")
        private String time;        // 报警时间

        @Element(name = "alarmstate")
        private int alarmstate;     // 报警状态

        @Element(name = "alarminfo", required = false)
        private String alarminfo;   // 报警信息

        @Element(name = "msgstate")
        private int msgstate;       // 消息状态

        @Element(name = "msgsavetype")
        private int msgsavetype;    // 消息保存类型

        /**
         * An absent sensor element leaves this null rather than an empty Sensor, so callers must
         * check it before reading channel, id or name.
         */
        @Element(name = "sensor", required = false)
        private Sensor sensor;      // 传感信息

        @Element(name = "entrancedeviceid", required = false)
        private String entrancedeviceid;    // 入口设备标识

        @Element(name = "userhouseid", required = false)
        private String userhouseid;         // 用户房间号

        @Element(name = "entrancekeyname", required = false)
        private String entrancekeyname;     // 按键名称

        /**
         * Boxed Integer, unlike the other numeric fields, so an absent answered element leaves
         * null and stays distinct from a sent 0.
         */
        @Element(name = "answered", required = false)
        private Integer answered;              // 接听状态

        /**
         * The Java name differs from the XML name alarmsource, and the same holds for sourceName,
         * resUrl and subResUrl below, so lookups by XML tag must use the annotation names.
         */
        @Element(name = "alarmsource", required = false)
        private String source;

        @Element(name = "alarmsourcename", required = false)
        private String sourceName;

        @Element(name = "recordresurl", required = false)
        private String resUrl;

        @Element(name = "recordsubresurl", required = false)
        private String subResUrl;

        public AlarmItem() {
        }

        /**
         * Sets every field except entrancedeviceid, userhouseid, entrancekeyname and answered,
         * which stay null on an item built this way.
         */
        public AlarmItem(String id, String alarmid, String devid, int chno, String chname, int event, String time, int alarmstate, String alarminfo, int msgstate, int msgsavetype, Sensor sensor, String source, String sourceName, String resUrl, String subResUrl) {
            this.id = id;
            this.alarmid = alarmid;
            this.devid = devid;
            this.chno = chno;
            this.chname = chname;
            this.event = event;
            this.time = time;
            this.alarmstate = alarmstate;
            this.alarminfo = alarminfo;
            this.msgstate = msgstate;
            this.msgsavetype = msgsavetype;
            this.sensor = sensor;
            this.source = source;
            this.sourceName = sourceName;
            this.resUrl = resUrl;
            this.subResUrl = subResUrl;
        }

        public String getAlarmid() {
            return alarmid;
        }

        public String getAlarminfo() {
            return alarminfo;
        }

        public int getAlarmstate() {
            return alarmstate;
        }

        public Integer getAnswered() {
            return answered;
        }

        public String getChname() {
            return chname;
        }

        public int getChno() {
            return chno;
        }

        public String getDevid() {
            return devid;
        }

        public String getEntrancedeviceid() {
            return entrancedeviceid;
        }

        public String getEntrancekeyname() {
            return entrancekeyname;
        }

        public int getEvent() {
            return event;
        }

        public String getId() {
            return id;
        }

        public int getMsgsavetype() {
            return msgsavetype;
        }

        public int getMsgstate() {
            return msgstate;
        }

        public String getResUrl() {
            return resUrl;
        }

        public Sensor getSensor() {
            return sensor;
        }

        public String getSource() {
            return source;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSubResUrl() {
            return subResUrl;
        }

        public String getTime() {
            return time;
        }

        public String getUserhouseid() {
            return userhouseid;
        }

        public void setAlarmid(String alarmid) {
            this.alarmid = alarmid;
        }

        public void setAlarminfo(String alarminfo) {
            this.alarminfo = alarminfo;
        }

        public void setAlarmstate(int alarmstate) {
            this.alarmstate = alarmstate;
        }

        public void setAnswered(Integer answered) {
            this.answered = answered;
        }

        public void setChname(String chname) {
            this.chname = chname;
        }

        public void setChno(int chno) {
            this.chno = chno;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setEntrancedeviceid(String entrancedeviceid) {
            this.entrancedeviceid = entrancedeviceid;
        }

        public void setEntrancekeyname(String entrancekeyname) {
            this.entrancekeyname = entrancekeyname;
        }

        public void setEvent(int event) {
            this.event = event;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsgsavetype(int msgsavetype) {
            this.msgsavetype = msgsavetype;
        }

        public void setMsgstate(int msgstate) {
            this.msgstate = msgstate;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }

        public void setSensor(Sensor sensor) {
            this.sensor = sensor;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setSubResUrl(String subResUrl) {
            this.subResUrl = subResUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserhouseid(String userhouseid) {
            this.userhouseid = userhouseid;
        }
    }

    /**
     * Lenient root, so children of record other than data are ignored.
     */
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * Inline list: each data element directly under record becomes one AlarmItem in document
         * order, with no wrapping list element; for example, three data children give a three-item
         * list. It is optional, so a record with no data children still parses.
         */
        @ElementList(inline = true, name = "data", required = false)
        private List<AlarmItem> alarmList;

        /**
         * Starts with an empty list, so getAlarmList returns a list rather than null on an
         * instance built this way.
         */
        public Record() {
            this.alarmList = new ArrayList<>();
        }

        /**
         * Ends up holding the caller's own list, not a copy, so later changes to that list show
         * here, and a null argument leaves the list null.
         */
        public Record(List<AlarmItem> alarmList) {
            this.alarmList = new ArrayList<>();
            this.alarmList = alarmList;
        }

        public List<AlarmItem> getAlarmList() {
            return this.alarmList;
        }

        /**
         * Stores the reference as given; null is accepted and makes getAlarmList return null.
         */
        public void setAlarmList(List<AlarmItem> alarmList) {
            this.alarmList = alarmList;
        }
    }


}
