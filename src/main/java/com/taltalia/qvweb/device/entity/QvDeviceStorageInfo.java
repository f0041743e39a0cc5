/*
 * Plain data holder for a device's storage: the summed total and free sizes, plus one Hdd entry
 * per disk slot. The sums and the entries are set independently.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * The storage of a device: the sizes over all disks and one entry per disk slot.
 */
public class QvDeviceStorageInfo {
    /**
     * totalSum and freeSum are stored as given and are not computed from hddList, so they need not
     * equal the sum of the entries.
     */
    private long totalSum;
    private long freeSum;
    /**
     * Null until setHddList is called; no empty list is created by default.
     */
    private List<Hdd> hddList;

    public long getTotalSum() {
        return totalSum;
    }

    public long getFreeSum() {
        return freeSum;
    }

    public List<Hdd> getHddList() {
        return hddList;
    }

    public void setTotalSum(long totalSum) {
        this.totalSum = totalSum;
    }

    public void setFreeSum(long freeSum) {
        this.freeSum = freeSum;
    }

    public void setHddList(List<Hdd> hddList) {
        this.hddList = hddList;
    }

    /**
     * One disk slot. Only diskId, exist and status are set for an empty slot.
     */
    public static class Hdd {
        /**
         * When exist is false, the remaining fields keep their defaults: name, attributes, type
         * and groupId read null, and total and free read 0.
         */
        private boolean exist;
        private String diskId;
        private String status;
        private String name;
        private String attributes;
        private String type;
        /**
         * Longs, like the sums, so sizes beyond the int range can be held.
         */
        private long total;
        private long free;
        private String groupId;

        public boolean isExist() {
            return exist;
        }

        public String getDiskId() {
            return diskId;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getAttributes() {
            return attributes;
        }

        public String getType() {
            return type;
        }

        public long getTotal() {
            return total;
        }

        public long getFree() {
            return free;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public void setDiskId(String diskId) {
            this.diskId = diskId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public void setFree(long free) {
            this.free = free;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
