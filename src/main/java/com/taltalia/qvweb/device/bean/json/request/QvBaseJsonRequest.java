package com.taltalia.qvweb.device.bean.json.request;

/**
 * A JSON request to a device: the header and a body holding the command and its content of
 * type T.
 */
public class QvBaseJsonRequest<T> {

    private BodyBean<T> body;
    private QvJsonHeader header;

    public BodyBean<T> getBody() {
        return body;
    }

    public QvJsonHeader getHeader() {
        return header;
    }

    public void setBody(BodyBean<T> body) {
        this.body = body;
    }

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    public static class BodyBean<T> {

        private String command;
        private T content;

        public String getCommand() {
            return command;
        }

        public T getContent() {
            return content;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setContent(T content) {
            this.content = content;
        }
    }
}
