/*
 * Carries a room number and the new name to give that room, as a mutable bean that Android can
 * pass between components inside a Parcel. The Parcel constructor and writeToParcel must agree on
 * field order so that CREATOR rebuilds an equal object from what was written.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceModifyRoomName implements Parcelable {
    private int roomNum;
    private String newName;

    public QvDeviceModifyRoomName() {

    }

    public String getNewName() {
        return newName;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public String toString() {
        return "QvDeviceModifyRoomName{" +
                "roomNum=" + roomNum +
                ", newName='" + newName + '\'' +
                '}';
    }

    /**
     * Reads the int first and then the string, in the order writeToParcel wrote them; swapping the
     * two steps would misread the stream.
     */
    protected QvDeviceModifyRoomName(Parcel in) {
        roomNum = in.readInt();
        newName = in.readString();
    }

    public static final Creator<QvDeviceModifyRoomName> CREATOR = new Creator<QvDeviceModifyRoomName>() {
        @Override
        public QvDeviceModifyRoomName createFromParcel(Parcel in) {
            return new QvDeviceModifyRoomName(in);
        }

        @Override
        public QvDeviceModifyRoomName[] newArray(int size) {
            return new QvDeviceModifyRoomName[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the Parcel constructor; a null newName is written and
        // read back as null.
        parcel.writeInt(roomNum);
        parcel.writeString(newName);
    }
}
