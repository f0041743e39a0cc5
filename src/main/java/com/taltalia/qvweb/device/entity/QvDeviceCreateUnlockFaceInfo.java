/*
 * Carries the input for adding one face used for unlocking. It holds the face's name, its start
 * and end strings, and the channels and locks the face opens. Channel and Lock here are types of
 * their own, separate from the same-named types in the card and password classes. The class has no
 * schedule list, so validity can only be given as start and end.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A face to add for unlocking: its name, validity and the channels and locks it opens.
 */
public class QvDeviceCreateUnlockFaceInfo {
    /**
     * The face's name is kept in this field, read and written through getQrCodeName and
     * setQrCodeName.
     */
    private String qrCodeName;
    /**
     * Kept as raw strings; no format check is made and no check that the end follows the start.
     */
    private String startTime;
    private String endTime;
    /**
     * Starts empty, and the getter returns the live list.
     */
    private List<Channel> channelList = new ArrayList<>();

    public String getQrCodeName() {
        return qrCodeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setQrCodeName(String qrCodeName) {
        this.qrCodeName = qrCodeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    /**
     * A channel the face opens, with its locks.
     */
    public static class Channel {
        private int channelNum;
        private String channelName;
        /**
         * Starts empty, so a channel that is never given locks returns an empty list.
         */
        private List<Lock> lockList = new ArrayList<>();

        public int getChannelNum() {
            return channelNum;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }
    }

    /**
     * A lock of the channel, by number and name.
     */
    public static class Lock {
        private int lockNum;
        private String name;

        public int getLockNum() {
            return lockNum;
        }

        public String getName() {
            return name;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
