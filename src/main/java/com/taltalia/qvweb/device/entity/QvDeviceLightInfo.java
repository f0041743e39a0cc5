/*
 * Holds rooms that each contain lights, and moves the whole tree through a Parcel. The outer
 * object writes roomList as a typed list. Each Room writes its number, its name and a typed list
 * of lights. Each Light writes its number, its name, a long status and its brightness. Every
 * Parcel constructor reads fields in the order its writeToParcel writes them.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceLightInfo implements Parcelable {

    public QvDeviceLightInfo() {
    }

    /**
     * The roomList field initializer runs before this body, so the empty list is replaced here; a
     * list written as null comes back null.
     */
    protected QvDeviceLightInfo(Parcel in) {
        this.roomList = in.createTypedArrayList(Room.CREATOR);
    }

    public static final Creator<QvDeviceLightInfo> CREATOR = new Creator<QvDeviceLightInfo>() {
        @Override
        public QvDeviceLightInfo createFromParcel(Parcel in) {
            return new QvDeviceLightInfo(in);
        }

        @Override
        public QvDeviceLightInfo[] newArray(int size) {
            return new QvDeviceLightInfo[size];
        }
    };

    /**
     * A numbered, named room with its lights; parceled through Light.CREATOR.
     */
    public static class Room implements Parcelable {
        private int number;
        private String name;
        private List<Light> lightList = new ArrayList<>();

        public Room() {
        }

        /**
         * number, name, then lights, matching writeToParcel.
         */
        protected Room(Parcel in) {
            this.number = in.readInt();
            this.name = in.readString();
            // Replaces the default empty list; a null light list written by writeTypedList reads
            // back as null.
            this.lightList = in.createTypedArrayList(Light.CREATOR);
        }

        public static final Creator<Room> CREATOR = new Creator<Room>() {
            @Override
            public Room createFromParcel(Parcel in) {
                return new Room(in);
            }

            @Override
            public Room[] newArray(int size) {
                return new Room[size];
            }
        };

        public List<Light> getLightList() {
            return lightList;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public void setLightList(List<Light> lightList) {
            this.lightList = lightList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @Override
        public String toString() {
            return "Room{" + "number=" + number + ", name='" + name + '\'' + ", lightList=" + lightList + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.number);
            dest.writeString(this.name);
            dest.writeTypedList(this.lightList);
        }
    }

    public static final int STATE_SWITCH = 0;
    public static final int STATE_ONLINE_STATUS = 1;

    public static class Light implements Parcelable {
        private int number;
        private String name;
        /**
         * Stored as a long and parceled with writeLong and readLong, so changing its type means
         * changing both calls.
         */
        private long status;
        private int brightness;

        public Light() {
        }

        /**
         * Reads number, name, status, brightness; status must stay a readLong to keep the
         * following int aligned.
         */
        protected Light(Parcel in) {
            this.number = in.readInt();
            this.name = in.readString();
            this.status = in.readLong();
            this.brightness = in.readInt();
        }

        public static final Creator<Light> CREATOR = new Creator<Light>() {
            @Override
            public Light createFromParcel(Parcel in) {
                return new Light(in);
            }

            @Override
            public Light[] newArray(int size) {
                return new Light[size];
            }
        };

        public int getBrightness() {
            return brightness;
        }

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public long getStatus() {
            return status;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setStatus(long status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Light{" + "number=" + number + ", name='" + name + '\'' + ", status=" + status + ", brightness=" + brightness + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.number);
            dest.writeString(this.name);
            dest.writeLong(this.status);
            dest.writeInt(this.brightness);
        }
    }

    /**
     * Starts empty so a new object can be filled through getRoomList; the Parcel constructor
     * overwrites it.
     */
    private List<Room> roomList = new ArrayList<>();

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    @Override
    public String toString() {
        return "QvDeviceLightInfo{" + "roomList=" + roomList + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sole field written, so the Parcel constructor reads only this list.
        dest.writeTypedList(this.roomList);
    }
}
