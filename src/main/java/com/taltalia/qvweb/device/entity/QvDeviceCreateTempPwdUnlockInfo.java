/*
 * Carries the input for adding one temporary unlock password; it is a plain bean with no logic.
 * Validity is given either as start and end strings or as QR-code schedule beans, and the channels
 * and locks it opens sit in a nested list. Channel and Lock here are types of their own, distinct
 * from the same-named types in the card and face classes. Data must be copied to move between
 * them.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A temporary unlock password to add: its name and password, hold-open time, validity (start
 * and end, or a weekly schedule), how often it may be used, and the channels and locks it opens.
 */
public class QvDeviceCreateTempPwdUnlockInfo {
    private String name;
    /**
     * The password is held as a plain String and is returned as is by getPwd.
     */
    private String pwd;
    /**
     * holdOpen is a nullable Integer, so null means it was not given, unlike a primitive that
     * would read 0.
     */
    private Integer holdOpen;
    /**
     * Start and end are unparsed strings; their format and order are not checked here.
     */
    private String startTime;
    private String endTime;
    /**
     * times may be null, while useNum is a primitive that reads 0 when unset.
     */
    private Integer times;
    private int useNum;
    /**
     * No initial value, so this is null unless set; it reuses the QR-code schedule bean type.
     */
    private List<QvDeviceQrCodeUnlockScheduleBean> schedule;
    /**
     * Starts empty. The getter returns this same list, so callers can add channels to it in place.
     */
    private List<Channel> channelList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public Integer getHoldOpen() {
        return holdOpen;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getTimes() {
        return times;
    }

    public int getUseNum() {
        return useNum;
    }

    public List<QvDeviceQrCodeUnlockScheduleBean> getSchedule() {
        return schedule;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setHoldOpen(Integer holdOpen) {
        this.holdOpen = holdOpen;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setSchedule(List<QvDeviceQrCodeUnlockScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    /**
     * A channel the password opens, with its locks.
     */
    public static class Channel {
        private int channelNum;
        private String channelName;
        /**
         * Starts empty, so getLockList does not return null for a new channel.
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
