/*
 * Builds the content for a face-unlock record as a tree. The top level keeps identity and validity
 * fields as plain strings and a list of ChannelsBean entries, and each channel holds a list of
 * LocksBean entries. Nothing here parses the times or checks that endtime follows starttime, so
 * the strings go through as they were set. The list getters return the stored lists themselves, so
 * adding to them changes this object.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content of a face picture for unlocking: apartment, house, name, validity, channels and locks.
 */
public class CreateFaceUploadInfoContentReq {

    private String apartment;
    private String house;
    private String name;
    /**
     * Kept as text, so whatever format the receiver expects must already be in the string.
     */
    private String starttime;
    private String endtime;
    private List<ChannelsBean> channels;

    public String getApartment() {
        return apartment;
    }

    public String getHouse() {
        return house;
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

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setHouse(String house) {
        this.house = house;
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

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * A channel, by number and name, with the locks it opens.
     */
    public static class ChannelsBean {

        /**
         * Channel and lock numbers are int, so an entry with no number set carries 0.
         */
        private int number;
        private String name;
        private List<LocksBean> locks;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<LocksBean> getLocks() {
            return locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLocks(List<LocksBean> locks) {
            this.locks = locks;
        }

        /**
         * Nested inside ChannelsBean, so each channel lists only its own locks; nothing stops the
         * same lock number from appearing under two channels.
         */
        public static class LocksBean {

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
