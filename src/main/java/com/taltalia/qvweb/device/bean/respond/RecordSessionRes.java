/*
 * Reads the reply that opens a record search into envelope, body, content and record objects
 * through Simple XML, keeping only the error code and the record's id.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The reply that opens a record search session.
 */
@Root(name = "envelope", strict = false)
public class RecordSessionRes {
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * error is 0 both when the device sends 0 and when the element is missing, so content and
         * record still need null checks.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Record record;

        public Record getRecord() {
            return record;
        }

        public void setRecord(Record record) {
            this.record = record;
        }
    }

    /**
     * The session id the record pages are then fetched with.
     */
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * id is held as a string exactly as received, and is null when the record element or its
         * id tag is absent.
         */
        @Element(required = false)
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
