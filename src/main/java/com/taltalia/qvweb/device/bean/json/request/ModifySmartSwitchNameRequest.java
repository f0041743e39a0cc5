/*
 * Builds a rename request with the same header-plus-body shape as QvBaseJsonRequest, but with a
 * typed content: the body pairs a command string with a list of rename entries. Each entry picks
 * its kind of target with renameopt, locates it by room, switch and channel numbers, and carries
 * the new name. Because content holds a list, several renames can travel in one request.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Renames rooms, switches or switch channels; renameopt says which.
 */
public class ModifySmartSwitchNameRequest {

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
             * Entries keep the list order given, and the list is stored as passed in; a null list
             * leaves rename unset.
             */
            private List<RenameBean> rename;

            public List<RenameBean> getRename() {
                return rename;
            }

            public void setRename(List<RenameBean> rename) {
                this.rename = rename;
            }

            public static class RenameBean {

                /**
                 * All four numbers are primitive ints, so any left unset still hold 0 rather than
                 * being absent, including those that the chosen renameopt does not use.
                 */
                private int renameopt;
                private int roomnumber;
                private int switchnumber;
                private int chnnumber;
                private String name;

                public int getRenameopt() {
                    return renameopt;
                }

                public int getRoomnumber() {
                    return roomnumber;
                }

                public int getSwitchnumber() {
                    return switchnumber;
                }

                public int getChnnumber() {
                    return chnnumber;
                }

                public String getName() {
                    return name;
                }

                public void setRenameopt(int renameopt) {
                    this.renameopt = renameopt;
                }

                public void setRoomnumber(int roomnumber) {
                    this.roomnumber = roomnumber;
                }

                public void setSwitchnumber(int switchnumber) {
                    this.switchnumber = switchnumber;
                }

                public void setChnnumber(int chnnumber) {
                    this.chnnumber = chnnumber;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
