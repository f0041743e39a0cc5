package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Searches the record sessions of one channel between a start and an end time.
 */
@Root(name = "content")
public class GetRecordSessionContent {

    @Element(name = "record")
    private Record record;

    public GetRecordSessionContent() {
    }

    public GetRecordSessionContent(Record record) {
        this.record = record;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }
}
