/*
 * Maps the smart switch reply as three nested levels: rooms, the switches in each room, and the
 * channels of each switch. Each switch reports whether it is online, a channel total and its
 * channel list, and each channel reports its own state. Field names, odd spellings such as switchs
 * and switchchn included, must stay equal to the JSON keys because no name mapping is declared.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the smart switch reply: the add status and, per room, the switches and their
 * channels. online and state are 0 for off.
 */
public class GetSmartSwitchInfoContent {
    /**
     * addStatus is an int copied as sent; a missing key reads as 0.
     */
    private int addStatus;
    private List<RoomBean> room;

    public int getAddStatus() {
        return addStatus;
    }

    public List<RoomBean> getRoom() {
        return room;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public void setRoom(List<RoomBean> room) {
        this.room = room;
    }

    public static class RoomBean {
        private int number;
        private String name;
        /**
         * Null when the room's JSON has no switchs key, so callers should handle both null and an
         * empty list.
         */
        private List<SwitchsBean> switchs;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<SwitchsBean> getSwitchs() {
            return switchs;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSwitchs(List<SwitchsBean> switchs) {
            this.switchs = switchs;
        }

        public static class SwitchsBean {
            /**
             * Nothing here checks that switch numbers are unique within a room.
             */
            private int number;
            private String name;
            /**
             * A missing online key reads as 0, the same as offline.
             */
            private int online;
            /**
             * switchchntotal is a separate count, and nothing here ties it to switchchn.size();
             * when the two differ, iterate the list rather than the count, or indexing past its
             * end throws.
             */
            private int switchchntotal;
            private List<SwitchchnBean> switchchn;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public int getOnline() {
                return online;
            }

            public int getSwitchchntotal() {
                return switchchntotal;
            }

            public List<SwitchchnBean> getSwitchchn() {
                return switchchn;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public void setSwitchchntotal(int switchchntotal) {
                this.switchchntotal = switchchntotal;
            }

            public void setSwitchchn(List<SwitchchnBean> switchchn) {
                this.switchchn = switchchn;
            }

            public static class SwitchchnBean {
                private int number;
                private String name;
                /**
                 * A missing state key reads as 0, the same as off.
                 */
                private int state;

                public int getNumber() {
                    return number;
                }

                public String getName() {
                    return name;
                }

                public int getState() {
                    return state;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setState(int state) {
                    this.state = state;
                }
            }
        }
    }
}
