/*
 * A mutable envelope of header and body, where the body holds a command string and a content
 * object that names one switch by room number and switch number, each level filled through its
 * setter with no check that command, header or content is present.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Deletes a smart switch of a room.
 */
public class DeleteSmartSwitchRequest {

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
             * Both numbers are primitive ints, so one left unset is sent as 0 instead of being
             * absent, and the pair together selects the switch.
             */
            private int roomnumber;
            private int number;

            public int getRoomnumber() {
                return roomnumber;
            }

            public int getNumber() {
                return number;
            }

            public void setRoomnumber(int roomnumber) {
                this.roomnumber = roomnumber;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
