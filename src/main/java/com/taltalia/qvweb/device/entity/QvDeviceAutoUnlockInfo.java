/*
 * A plain three-level tree of mutable beans with no logic. The info lists channels, each channel
 * lists locks, and each lock lists day plans. Getters hand back the live list fields, so callers
 * that add to a returned list change this object directly.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-unlock schedule of a device: per channel and lock, the weekly schedule.
 */
public class QvDeviceAutoUnlockInfo {
    /**
     * Starts as an empty list, so a new object never returns null here. setChannels can still
     * store null or a shared list.
     */
    private List<Channels> channels = new ArrayList<>();

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    /**
     * number is a primitive and reads 0 until it is set.
     */
    public static class Channels {
        private int number;
        private List<Locks> locks = new ArrayList<>();

        public int getNumber() {
            return number;
        }

        public List<Locks> getLocks() {
            return locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        public static class Locks {
            private int number;
            /**
             * Each entry is one day plan. Nothing here caps the list at seven entries or keeps
             * week values unique.
             */
            private List<QvDeviceAutoUnlockScheduleBean> schedule = new ArrayList<>();

            public int getNumber() {
                return number;
            }

            public List<QvDeviceAutoUnlockScheduleBean> getSchedule() {
                return schedule;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSchedule(List<QvDeviceAutoUnlockScheduleBean> schedule) {
                this.schedule = schedule;
            }
        }
    }
}
