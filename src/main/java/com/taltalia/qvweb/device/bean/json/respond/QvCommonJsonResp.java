package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The JSON reply of a device command that carries only an error code in its body.
 */
public class QvCommonJsonResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "QvCommonJsonResp{body=" + body + "}";
    }

    public static class BodyBean {
        private int error;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "BodyBean{error=" + error + "}";
        }
    }
}
