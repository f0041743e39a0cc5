/*
 * A header and body envelope whose body pairs a command string with a content object listing QR
 * codes, each entry carrying one string under newqrcode, so several codes go in one request by
 * adding entries.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Deletes unlock QR codes.
 */
public class DeleteUnlockQrCodesRequest {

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
             * Null until setQrcodes is called; the getter returns the stored list itself, so
             * entries added through it become part of this request.
             */
            private List<QrcodesBean> qrcodes;

            public List<QrcodesBean> getQrcodes() {
                return qrcodes;
            }

            public void setQrcodes(List<QrcodesBean> qrcodes) {
                this.qrcodes = qrcodes;
            }

            public static class QrcodesBean {

                /**
                 * The string is passed through as set, with no check against existing codes.
                 */
                private String newqrcode;

                public String getNewqrcode() {
                    return newqrcode;
                }

                public void setNewqrcode(String newqrcode) {
                    this.newqrcode = newqrcode;
                }
            }
        }
    }
}
