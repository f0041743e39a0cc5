/*
 * Plain data holder for a command to one switch channel. Room, switch and channel numbers locate
 * the channel, and open gives the wanted state.
 */
package com.taltalia.qvweb.device.entity;

/**
 * A command to one switch channel: where it is (room, switch, channel) and whether to open it.
 */
public class QvDeviceSmartSwitchControl {
    /**
     * The three numbers default to 0, so any that are left unset address number 0.
     */
    private int roomNumber;
    private int switchNumber;
    private int switchChannelNumber;
    /**
     * Defaults to false, so a command built without setOpen carries open = false.
     */
    private boolean open;

    public int getRoomNumber() {
        return roomNumber;
    }

    public int getSwitchNumber() {
        return switchNumber;
    }

    public int getSwitchChannelNumber() {
        return switchChannelNumber;
    }

    public boolean isOpen() {
        return open;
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

    public void setOpen(boolean open) {
        this.open = open;
    }
}
