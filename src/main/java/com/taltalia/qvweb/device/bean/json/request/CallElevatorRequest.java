/*
 * A mutable request envelope that pairs a header with a body, where the body holds a command
 * string and a content object with a single int number, and each level is attached through its
 * setter with no check that the command or header is present.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Calls the elevator to the given floor number.
 */
public class CallElevatorRequest {

    private BodyBean body;
    /**
     * Header and body start null, because no constructor fills them.
     */
    private QvJsonHeader header;

    public BodyBean getBody() {
        return body;
    }

    public QvJsonHeader getHeader() {
        return header;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    public static class BodyBean {

        private String command;
        private ContentBean content;

        public String getCommand() {
            return command;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * An int, so a request built without calling setNumber carries 0 rather than no value.
             */
            private int number;

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
