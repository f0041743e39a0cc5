/*
 * A header plus a body carrying only a command string, the same shape as QvCommonJsonCMDRequest.
 */
package com.taltalia.qvweb.device.bean.json.request;

public class QvCommonJsonRequest {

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
         * The field name command matches its accessors, unlike the cmd field in
         * QvCommonJsonCMDRequest, so mapping by field name gives the two different keys.
         */
        private String command;

        public BodyBean() {
        }

        public BodyBean(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }
    }
}
