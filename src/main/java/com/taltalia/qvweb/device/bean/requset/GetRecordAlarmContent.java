/*
 * Builds the content body that describes one recorded item through a single record element. The
 * record holds its file type, stream, occurrence type, channel and timestamp, plus an optional
 * alarm type and alarm id.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class GetRecordAlarmContent {

    /**
     * Required, so reading fails when the record element is missing.
     */
    @Element
    private Record record;

    public GetRecordAlarmContent() {
    }

    public GetRecordAlarmContent(Record record) {
        this.record = record;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    @Root(name = "record")
    public static class Record {
        /**
         * filetype, stream, occurtype, channel and timestamp are required: reading fails if any of
         * them is missing.
         */
        @Element(name = "filetype")
        private String filetype;

        @Element(name = "stream")
        private String stream;

        @Element(name = "occurtype")
        private String occurType;

        /**
         * A primitive int, so it is always written, as 0 when never set.
         */
        @Element(name = "channel")
        private int channel;

        @Element(name = "timestamp")
        private String timestamp;

        /**
         * Boxed and optional, so unlike channel it is left out of the XML entirely when null.
         */
        @Element(name = "alarmtype", required = false)
        private Integer alarmType;

        @Element(name = "alarmid", required = false)
        private String alarmId;

        public Record() {
        }

        /**
         * Takes every field at once. occurType is written under the tag occurtype, alarmType under
         * alarmtype and alarmId under alarmid.
         */
        public Record(String filetype, String stream, String occurType, int channel, String timestamp, Integer alarmType, String alarmId) {
            this.filetype = filetype;
            this.stream = stream;
            this.occurType = occurType;
            this.channel = channel;
            this.timestamp = timestamp;
            this.alarmType = alarmType;
            this.alarmId = alarmId;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public Integer getAlarmType() {
            return alarmType;
        }

        public int getChannel() {
            return channel;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getOccurType() {
            return occurType;
        }

        public String getStream() {
            return stream;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public void setAlarmType(Integer alarmType) {
            this.alarmType = alarmType;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public void setOccurType(String occurType) {
            this.occurType = occurType;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

    }

}
