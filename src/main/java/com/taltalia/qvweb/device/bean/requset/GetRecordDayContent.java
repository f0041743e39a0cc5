/*
 * Wraps four optional string fields in one required record element. The four-argument constructor
 * fills them all at once, while the setters let a caller build the record piece by piece. Fields
 * left null are omitted, so the device gets only the ones that were set. Date, stream and the
 * channel numbers are sent as text exactly as given, and no format is checked here.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Searches which days of a month hold records, for one stream ("main", "sub" or "all") and the
 * channel given by its main and sub numbers.
 */
@Root(name = "content")
public class GetRecordDayContent {

    /**
     * Required: serializing with record still null fails, so set a Record before writing.
     */
    @Element(name = "record")
    private Record record;

    public GetRecordDayContent() {
    }

    public GetRecordDayContent(Record record) {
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

        @Element(name = "date", required = false)
        private String date;

        @Element(name = "stream", required = false)
        private String stream;

        @Element(name = "mainno", required = false)
        private String mainNo;

        @Element(name = "subno", required = false)
        private String subNo;

        public Record() {
        }

        /**
         * Argument order is date, stream, main number, sub number; swapping the two numbers still
         * compiles, since all four are strings.
         */
        public Record(String date, String stream, String mainNo, String subNo) {
            this.date = date;
            this.stream = stream;
            this.mainNo = mainNo;
            this.subNo = subNo;
        }

        public String getDate() {
            return date;
        }

        public String getStream() {
            return stream;
        }

        public String getMainNo() {
            return mainNo;
        }

        public String getSubNo() {
            return subNo;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public void setMainNo(String mainNo) {
            this.mainNo = mainNo;
        }

        public void setSubNo(String subNo) {
            this.subNo = subNo;
        }
    }
}
