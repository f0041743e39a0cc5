/*
 * Describes the content of a face-unlock change: which picture (picid), its new name, the validity
 * window as two strings, and a tree of channels, each listing the locks the face may open. It
 * carries no header or command of its own, so it fits as the content type T of QvBaseJsonRequest.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Changes a face picture: name, validity, channels and locks.
 */
public class ModifyFaceUnlockInfoContentReq {

    private String picid;
    private String name;
    private String starttime;
    private String endtime;
    /**
     * Each Channels entry nests its own Locks list, giving a channel-to-lock tree. The list is
     * stored and returned as the same instance with no copy, so changes made through the getter
     * show up here.
     */
    private List<Channels> channels;

    public String getPicid() {
        return picid;
    }

    public String getName() {
        return name;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    /**
     * A channel, by number and name, with the locks it opens.
     */
    public static class Channels {

        /**
         * number is a primitive int and stays 0 until set, so an unset channel cannot be told
         * apart from channel 0.
         */
        private int number;
        private String name;
        private List<Locks> locks;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<Locks> getLocks() {
            return locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        /**
         * A lock under its parent channel, keyed by number with an optional name; an unset number
         * stays 0.
         */
        public static class Locks {

            private int number;
            private String name;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
