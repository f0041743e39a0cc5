package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The JSON reply envelope of a device command: a body holding the device's error code and, on
 * success, the content of type T. Gson fills content with T only when the reply is read with the
 * full generic type.
 */
public class QvBaseJsonRespond<T> {

    private BodyBean<T> body;

    public BodyBean<T> getBody() {
        return body;
    }

    public void setBody(BodyBean<T> body) {
        this.body = body;
    }

    /**
     * error is an int, so a reply without an error key reads as 0 (success). content stays null
     * when the key is absent.
     */
    public static class BodyBean<T> {
        private int error;
        private T content;

        public T getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(T content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
}
