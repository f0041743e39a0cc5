/*
 * A header and body envelope whose body pairs a command string with a content object listing room
 * renames. Each rename is a room number with its new name. Several rooms can be renamed in one
 * request by adding RoomsBean entries to the list passed to setRooms, and nothing checks that the
 * numbers are distinct.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Renames rooms.
 */
public class ModifyDeviceRoomNameRequest {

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
             * Null until setRooms is called; the getter returns the stored list itself, so changes
             * made through it reach this request.
             */
            private List<RoomsBean> rooms;

            public List<RoomsBean> getRooms() {
                return rooms;
            }

            public void setRooms(List<RoomsBean> rooms) {
                this.rooms = rooms;
            }

            public static class RoomsBean {

                /**
                 * An int, so an entry whose number is never set names room 0, while newname stays
                 * null unless set.
                 */
                private int number;
                private String newname;

                public int getNumber() {
                    return number;
                }

                public String getNewname() {
                    return newname;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setNewname(String newname) {
                    this.newname = newname;
                }
            }
        }
    }
}
