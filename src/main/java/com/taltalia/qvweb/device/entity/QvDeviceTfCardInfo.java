/*
 * Plain data holder for a device's TF card: a formatting flag, the summed total and free sizes,
 * and a list with one Info per card slot. Callers read the flag first, because the list is absent
 * during formatting.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * The TF card state. While the card is formatting infoList is not set.
 */
public class QvDeviceTfCardInfo {
    private boolean formatting;
    /**
     * The sums and the per-slot sizes are ints, so none can exceed 2147483647.
     */
    private int totalSum;
    private int freeSum;
    /**
     * Null before setInfoList is called as well, so getInfoList must be null-checked before it is
     * iterated.
     */
    private List<Info> infoList;

    public boolean isFormatting() {
        return formatting;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public int getFreeSum() {
        return freeSum;
    }

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setFormatting(boolean formatting) {
        this.formatting = formatting;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }

    public void setFreeSum(int freeSum) {
        this.freeSum = freeSum;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    /**
     * One card slot: presence, id, state, total and free size.
     */
    public static class Info {
        private boolean exist;
        /**
         * An int here, while the disk id in QvDeviceStorageInfo.Hdd is a String.
         */
        private int diskId;
        private int status;
        private int total;
        private int free;

        public Info() {
        }

        /**
         * Arguments go in exist, diskId, status, total, free order; total and free are adjacent
         * ints and easy to swap.
         */
        public Info(boolean exist, int diskId, int status, int total, int free) {
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.total = total;
            this.free = free;
        }

        public boolean isExist() {
            return exist;
        }

        public int getDiskId() {
            return diskId;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public int getFree() {
            return free;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setFree(int free) {
            this.free = free;
        }
    }
}
