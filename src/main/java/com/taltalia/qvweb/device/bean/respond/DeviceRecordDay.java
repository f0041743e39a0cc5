/*
 * Reads a device's per-day recording reply through Simple XML along envelope → body → content →
 * record, whose only value is the daymask string. The body and error elements are required, and
 * the read throws if either is absent. Content and record are optional, so callers must null-check
 * both before calling getDaymask().
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceRecordDay {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element
        private int error;
        /**
         * Content is optional, so an error reply may carry no content at all.
         */
        @Element(required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * An unnamed element, so it maps to a record tag taken from the field name.
         */
        @Element(required = false)
        private Record record;

        public Record getRecord() {
            return record;
        }

        public void setRecord(Record record) {
            this.record = record;
        }
    }

    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * The daymask is kept as the raw string, and any reading of it is left to callers.
         */
        @Element(name = "daymask", required = false)
        private String daymask;

        public String getDaymask() {
            return daymask;
        }

        public void setDaymask(String daymask) {
            this.daymask = daymask;
        }
    }
}
