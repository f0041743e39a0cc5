/*
 * Builds the <content> body that changes the state of alarm records: a required state value, one
 * <record> element per affected record, and optionally a filter and an answered flag. Each Record
 * names a device id and an alarm id, while its cloud type stays on the Java side. The no-argument
 * constructor starts with an empty list, but the two-argument constructor and setRecordList
 * replace it with whatever is passed.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmSetRecordStateReqContent {

    /**
     * Inline entries take Record's root name, so each appears as <record> directly inside
     * <content>. The list is required and must not be null when written, though an empty list
     * writes no record elements.
     */
    @ElementList(inline = true,name = "record")
    private List<Record> recordList = new ArrayList<>();
    /**
     * Required and primitive, so it is always written, as 0 if never set.
     */
    @Element(name = "state")
    private int state;
    @Element(name = "filter",required = false)
    private AlarmListFilter alarmListFilter;
    /**
     * This flag sits in <content> itself and is separate from the answered field inside the nested
     * filter; both can be sent.
     */
    @Element(name = "answered",required = false)
    private Integer answered;

    public AlarmSetRecordStateReqContent() {
    }

    /**
     * 设置警报单的状态
     *
     * @param state 消息状态
     * @param recordList 警报单信息
     */
    public AlarmSetRecordStateReqContent(int state, List<Record> recordList) {
        this.state = state;
        this.recordList = recordList;
    }

    public AlarmListFilter getAlarmListFilter() {
        return alarmListFilter;
    }

    public Integer getAnswered() {
        return answered;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    public int getState() {
        return state;
    }

    public void setAlarmListFilter(AlarmListFilter alarmListFilter) {
        this.alarmListFilter = alarmListFilter;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 警报单信息
     */
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * The device id is held in cid but written as <devid>, and alarmId is written as
         * <alarmid>.
         */
        @Element(name = "devid", required = false)
        private String cid;
        @Element(name = "alarmid", required = false)
        private String alarmId;

        /**
         * Has no Simple XML annotation, so it is never written into the request and is reachable
         * only through getCloudType.
         */
        private int cloudType;

        public Record() {
        }

        /**
         * 警报单信息
         *
         * @param cid     警报单相关的设备id
         * @param alarmId 警报单id
         */
        public Record(String cid, String alarmId) {
            this.cid = cid;
            this.alarmId = alarmId;
        }

        /**
         * 警报单信息
         *
         * @param cid       警报单相关的设备id
         * @param alarmId   警报单id
         * @param cloudType 云类型
         */
        public Record(String cid, String alarmId, int cloudType) {
            this.cid = cid;
            this.alarmId = alarmId;
            this.cloudType = cloudType;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public String getCid() {
            return cid;
        }

        public int getCloudType() {
            return cloudType;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCloudType(int cloudType) {
            this.cloudType = cloudType;
        }
    }
}
