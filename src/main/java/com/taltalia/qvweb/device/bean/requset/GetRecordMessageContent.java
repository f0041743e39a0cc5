package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the details of one record, named by its id.
 */
@Root(name = "content")
public class GetRecordMessageContent {

    @Element(name = "record")
    private Record record;

    public GetRecordMessageContent() {
    }

    public GetRecordMessageContent(Record record) {
        this.record = record;
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }
}
