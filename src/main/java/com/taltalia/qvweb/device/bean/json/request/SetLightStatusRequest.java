/*
 * Builds a request that sets the light mode, using the header-plus-body shape of QvBaseJsonRequest
 * with a content of one int.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Sets the light mode.
 */
public class SetLightStatusRequest {

    private BodyBean body;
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

        /**
         * command stays null until set; this class does not fill it.
         */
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
             * mode is a primitive int with no range check, so an unset mode goes out as 0, unlike
             * the infrared request, whose mode is a string.
             */
            private int mode;

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }
        }
    }
}
