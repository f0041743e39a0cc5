/*
 * Holds one channel's number, name and Lock entries. Callers add locks through getLockList, then
 * change one entry by its lock number with setLockSelected or setLockName.
 */
package com.taltalia.qvfun.device_setting.manage.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of a door device with the locks that can be picked for an unlock QR code or an
 * unlock shortcut.
 */
public class AddUnlockQrCodeChannelBean {
    private int channelNum;
    private String channelName;
    /**
     * Final and created once, so getLockList always returns this same live list, and edits made
     * through it persist in the bean.
     */
    private final List<Lock> lockList = new ArrayList<>();

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<Lock> getLockList() {
        return lockList;
    }

    /**
     * Marks the lock numbered lockNum; a number not in the list changes nothing.
     */
    public void setLockSelected(int lockNum, boolean selected) {
        // Stops at the first match, so with duplicate lock numbers only the first entry is marked.
        for (Lock lock : lockList) {
            if (lock.getLockNum() == lockNum) {
                lock.setSelected(selected);
                return;
            }
        }
    }

    /**
     * Same search as setLockSelected: the first lock with this number is renamed, and an unknown
     * number changes nothing.
     */
    public void setLockName(int lockNum, String lockName) {
        for (Lock lock : lockList) {
            if (lock.getLockNum() == lockNum) {
                lock.setLockName(lockName);
                return;
            }
        }
    }

    public static class Lock {
        private int lockNum;
        private String lockName;
        /**
         * Starts false, so a new Lock is unselected until setSelected or setLockSelected marks it.
         */
        private boolean selected;

        public int getLockNum() {
            return lockNum;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
