/*
 * A full request with a header and a body. The body holds a command string and a content pairing a
 * status with a code.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * 描述：设置 智能继电器 的请求体
 *
 */
public class SetSmartRelayRequest {

    /**
     * Both parts stay null until set, and nothing here builds them.
     */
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

    /**
     * The command and content are independent, and either may be left null.
     */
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

        /**
         * Status is an int and code is a string.
         */
        public static class ContentBean {

            /**
             * A primitive int, so an unset status reads as 0, never null.
             */
            private int status;
            private String code;


            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
