/*
 * Carries a rename request for one light: a room number, a light number and the new name, passed
 * through a Parcel in that order.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QvDeviceModifyRoomLightName implements Parcelable {

    private int roomNum;
    private int lightNum;
    private String newName;

    public QvDeviceModifyRoomLightName() {
    }

    /**
     * roomNum and lightNum are consecutive ints, so reading them in the wrong order would silently
     * swap room and light rather than fail.
     */
    protected QvDeviceModifyRoomLightName(Parcel in) {
        this.roomNum = in.readInt();
        this.lightNum = in.readInt();
        this.newName = in.readString();
    }

    public int getLightNum() {
        return lightNum;
    }

    public String getNewName() {
        return newName;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public String toString() {
        return "QvDeviceModifyRoomLightName{" + "roomNum=" + roomNum + ", lightNum=" + lightNum + ", newName='" + newName + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomNum);
        dest.writeInt(this.lightNum);
        dest.writeString(this.newName);
    }

    /**
     * Rebuilds requests from a Parcel through the protected constructor; newArray sizes arrays for
     * typed-array reads.
     */
    public static final Creator<QvDeviceModifyRoomLightName> CREATOR = new Creator<QvDeviceModifyRoomLightName>() {
        @Override
        public QvDeviceModifyRoomLightName createFromParcel(Parcel source) {
            return new QvDeviceModifyRoomLightName(source);
        }

        @Override
        public QvDeviceModifyRoomLightName[] newArray(int size) {
            return new QvDeviceModifyRoomLightName[size];
        }
    };
}
