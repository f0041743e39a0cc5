/*
 * Wraps a header and a body that holds only a command string, with no further content.
 */
package com.taltalia.qvweb.device.bean.json.request;

public class QvCommonJsonCMDRequest {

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
         * Stored in a field named cmd although the accessors say Command. QvCommonJsonRequest
         * keeps the same text in a field named command, so mapping by field name gives the two
         * requests different keys.
         */
        private String cmd;

        public BodyBean() {
        }

        public BodyBean(String cmd) {
            this.cmd = cmd;
        }

        public String getCommand() {
            return cmd;
        }

        public void setCommand(String command) {
            this.cmd = command;
        }
    }
}
