/*
 * Builds a request that switches one channel of a smart switch, using the header-plus-body shape
 * of QvBaseJsonRequest. The content locates the channel by room, switch and channel number and
 * carries the target state.
 */
package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.annotations.SerializedName;

/**
 * Turns one channel of a smart switch on (1) or off (0).
 */
public class SmartSwitchControlRequest {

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
             * roomnumber, switchnumber and number are primitive ints, so any left unset point at
             * 0.
             */
            private int roomnumber;
            private int switchnumber;
            private int number;
            /**
             * Gson reads and writes this field under the key "switch", which cannot be a Java
             * field name because it is a keyword. Renaming the Java field leaves the JSON key
             * unchanged, while editing the annotation changes it.
             */
            @SerializedName("switch")
            private int switchX;

            public int getRoomnumber() {
                return roomnumber;
            }

            public int getSwitchnumber() {
                return switchnumber;
            }

            public int getNumber() {
                return number;
            }

            /**
             * The getter and setter follow the Java name switchX, not the JSON key.
             */
            public int getSwitchX() {
                return switchX;
            }

            public void setRoomnumber(int roomnumber) {
                this.roomnumber = roomnumber;
            }

            public void setSwitchnumber(int switchnumber) {
                this.switchnumber = switchnumber;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSwitchX(int switchX) {
                this.switchX = switchX;
            }
        }
    }
}
