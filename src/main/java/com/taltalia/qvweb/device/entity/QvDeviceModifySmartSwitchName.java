/*
 * Plain data holder for a batch of renames: a list of Rename entries, each giving a kind code, the
 * room, switch and channel numbers, and the new name. Every setter stores its value as given, and
 * nothing here checks that the numbers fit the kind.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The renames of rooms, switches and switch channels to send in one request.
 */
public class QvDeviceModifySmartSwitchName {
    /**
     * Starts as an empty list rather than null, so entries can be added straight away through
     * getRenameList.
     */
    private List<Rename> renameList = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to it changes this object; setRenameList replaces
     * the list and accepts null.
     */
    public List<Rename> getRenameList() {
        return renameList;
    }

    public void setRenameList(List<Rename> renameList) {
        this.renameList = renameList;
    }

    /**
     * One rename: type 1 renames a room, 2 a switch and 3 a switch channel; the numbers say
     * which one.
     */
    public static class Rename {
        /**
         * An int that defaults to 0, so a Rename whose type was never set matches none of the
         * three kinds.
         */
        private int type;
        private int roomNumber;
        private int switchNumber;
        private int switchChannelNumber;
        private String name;

        public int getType() {
            return type;
        }

        public int getRoomNumber() {
            return roomNumber;
        }

        public int getSwitchNumber() {
            return switchNumber;
        }

        public int getSwitchChannelNumber() {
            return switchChannelNumber;
        }

        public String getName() {
            return name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
        }

        public void setSwitchNumber(int switchNumber) {
            this.switchNumber = switchNumber;
        }

        public void setSwitchChannelNumber(int switchChannelNumber) {
            this.switchChannelNumber = switchChannelNumber;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
