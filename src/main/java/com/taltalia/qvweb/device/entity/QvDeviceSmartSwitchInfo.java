/*
 * Plain data holder for a device's smart switches as a tree of rooms, their switches and the
 * switches' channels, plus an addStatus code. Two lookups walk the tree by number: getRoom scans
 * the rooms, and getSwitch uses getRoom and then scans that room's switches. Both return the first
 * match or null, and both assume the lists they scan are not null.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart switches of a device, by room.
 */
public class QvDeviceSmartSwitchInfo {
    private int addStatus;
    /**
     * Starts as an empty list. getRoom iterates it, so it must not be replaced with null.
     */
    private List<Room> roomList = new ArrayList<>();

    public int getAddStatus() {
        return addStatus;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    /**
     * The room with the given number, or null when there is none.
     */
    public Room getRoom(Integer number) {
        // A linear scan in list order. If two rooms share a number, the first one in the list is
        // returned.
        for (Room room : roomList) {
            // The null check comes before the comparison, so a null number returns null instead of
            // throwing. The Integer is unboxed, so numbers are compared by value.
            if (number != null && room.getNumber() == number) {
                return room;
            }
        }
        return null;
    }

    /**
     * The switch with the given number in the given room, or null when there is none.
     */
    public Switch getSwitch(int roomNumber, int switchNumber) {
        // The int is boxed to call getRoom. For example, with rooms 1 and 2 where room 2 holds
        // switches 5 and 6, getSwitch(2, 6) finds room 2 and then switch 6, while getSwitch(3, 6)
        // stops here with null.
        Room room = getRoom(roomNumber);
        if (room == null) {
            return null;
        }
        // Iterates the room's switch list, which starts empty but must not be set to null; the
        // first switch with a matching number wins.
        for (Switch aSwitch : room.getSwitchList()) {
            if (aSwitch.getNumber() == switchNumber) {
                return aSwitch;
            }
        }
        return null;
    }

    /**
     * A room and its switches.
     */
    public static class Room {
        private int number;
        private String name;
        private List<Switch> switchList = new ArrayList<>();

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<Switch> getSwitchList() {
            return switchList;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSwitchList(List<Switch> switchList) {
            this.switchList = switchList;
        }
    }

    /**
     * A switch, whether it is online, and its channels.
     */
    public static class Switch {
        private int number;
        private String name;
        private boolean online;
        /**
         * Stored as given and not derived from switchChannelList; the two can differ.
         */
        private int switchChannelTotal;
        private List<SwitchChannel> switchChannelList = new ArrayList<>();

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public boolean isOnline() {
            return online;
        }

        public int getSwitchChannelTotal() {
            return switchChannelTotal;
        }

        public List<SwitchChannel> getSwitchChannelList() {
            return switchChannelList;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public void setSwitchChannelTotal(int switchChannelTotal) {
            this.switchChannelTotal = switchChannelTotal;
        }

        public void setSwitchChannelList(List<SwitchChannel> switchChannelList) {
            this.switchChannelList = switchChannelList;
        }
    }

    /**
     * A switch channel and whether it is on.
     */
    public static class SwitchChannel {
        private int number;
        private String name;
        private boolean state;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public boolean isState() {
            return state;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
}
