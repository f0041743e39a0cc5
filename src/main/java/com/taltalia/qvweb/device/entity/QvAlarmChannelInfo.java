/*
 * Holds the channel list a device reports for alarm settings, each entry giving the channel's
 * number, name, type text and serial number; it carries data only and has no logic.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * The channels a device reports for alarm settings.
 */
public class QvAlarmChannelInfo {
    /**
     * Null until setChannelList is called; the list given is stored as is, not copied.
     */
    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    /**
     * A channel of the device: number, name, type and serial number.
     */
    public static class Channel {
        private int id;
        private String name;
        private String channeltype;
        private int serialno;

        /**
         * Leaves id and serialno at 0 and the strings null, for filling through the setters.
         */
        public Channel() {
        }

        public Channel(int id, String name, String channeltype, int serialno) {
            this.id = id;
            this.name = name;
            this.channeltype = channeltype;
            this.serialno = serialno;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getChanneltype() {
            return channeltype;
        }

        public int getSerialno() {
            return serialno;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public void setSerialno(int serialno) {
            this.serialno = serialno;
        }
    }
}
