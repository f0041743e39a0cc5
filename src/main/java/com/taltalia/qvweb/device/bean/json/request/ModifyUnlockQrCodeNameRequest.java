/*
 * Builds a request that renames one unlock QR code, using the header-plus-body shape of
 * QvBaseJsonRequest with a typed content of two strings.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Renames an unlock QR code.
 */
public class ModifyUnlockQrCodeNameRequest {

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
         * command is a free string that nothing in this class checks, so the caller must set the
         * command name the device expects.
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
             * qrcode identifies which existing code to rename and name is the new label; both stay
             * null until set.
             */
            private String qrcode;
            private String name;

            public String getQrcode() {
                return qrcode;
            }

            public String getName() {
                return name;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
