/*
 * Holds the list of faces a device reports for unlocking. Each face holds its channels, and each
 * channel holds its locks. Only the top list starts out filled; the nested lists are null until
 * set. Code walking the tree must therefore check each level for null.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces added to a device for unlocking.
 */
public class QvDeviceFaceUnlockListInfo {
    /**
     * Starts empty, so a new object returns an empty list rather than null.
     */
    private List<Facepics> facepics = new ArrayList<>();

    public List<Facepics> getFacepics() {
        return facepics;
    }

    public void setFacepics(List<Facepics> facepics) {
        this.facepics = facepics;
    }

    /**
     * One face picture: its id, name, validity and the channels and locks it opens.
     */
    public static class Facepics {
        /**
         * picid is a String id; nothing here checks it for uniqueness across the list.
         */
        private String picid;
        private String name;
        private String startTime;
        private String endTime;
        /**
         * No initial value, so getChannels returns null unless it is set.
         */
        private List<Channels> channels;

        public String getPicid() {
            return picid;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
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

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        /**
         * Uses channelNumber and lockNumber, not the channelNum and lockNum used in the create
         * classes. Copying between them has to map the names by hand.
         */
        public static class Channels {
            private int channelNumber;
            private String name;
            /**
             * Null until set, unlike the top-level facepics list.
             */
            private List<Locks> locks;

            public int getChannelNumber() {
                return channelNumber;
            }

            public String getName() {
                return name;
            }

            public List<Locks> getLocks() {
                return locks;
            }

            public void setChannelNumber(int channelNumber) {
                this.channelNumber = channelNumber;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLocks(List<Locks> locks) {
                this.locks = locks;
            }

            public static class Locks {
                private int lockNumber;
                private String name;

                public int getLockNumber() {
                    return lockNumber;
                }

                public String getName() {
                    return name;
                }

                public void setLockNumber(int lockNumber) {
                    this.lockNumber = lockNumber;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
