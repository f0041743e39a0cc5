/*
 * Holds a list of fingerprint entries and a list of Info counters. The outer class and Info are
 * not Parcelable; only FingerPrint and its nested Channels go through a Parcel. Each of those
 * reads fields in the order it writes them. Both outer lists start empty, so getters on a new
 * object return non-null lists until a setter replaces them.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceFingerPrintListInfo {

    private List<FingerPrint> fingerPrints = new ArrayList<>();
    private List<Info> infoList = new ArrayList<>();

    public List<FingerPrint> getFingerPrints() {
        return fingerPrints;
    }

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setFingerPrints(List<FingerPrint> fingerPrints) {
        this.fingerPrints = fingerPrints;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    @Override
    public String toString() {
        return "QvDeviceFingerPrintListInfo{" + "fingerPrints=" + fingerPrints + ", infoList=" + infoList + '}';
    }

    /**
     * Three int counters, number, remain and max, kept as given; no relation between them is
     * checked.
     */
    public static class Info {
        private int number;
        private int remain;
        private int max;

        public int getMax() {
            return max;
        }

        public int getNumber() {
            return number;
        }

        public int getRemain() {
            return remain;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "Info{" + "number=" + number + ", remain=" + remain + ", max=" + max + '}';
        }
    }

    /**
     * A fingerprint's name, its fpid and the channels tied to it. It parcels the channels as a
     * typed list built with Channels.CREATOR.
     */
    public static class FingerPrint implements Parcelable {
        private String name;
        private String fpid;
        /**
         * No default: stays null until set or read. A null list is written by writeTypedList as -1
         * and read back as null.
         */
        private List<Channels> channels;

        public FingerPrint() {
        }

        /**
         * Reads name, then fpid, then the channels, matching writeToParcel; name and fpid are both
         * strings, so swapping them would go unnoticed.
         */
        protected FingerPrint(Parcel in) {
            this.name = in.readString();
            this.fpid = in.readString();
            this.channels = in.createTypedArrayList(Channels.CREATOR);
        }

        public List<Channels> getChannels() {
            return channels;
        }

        /**
         * Accessor pair named getFPid and setFPid reads and writes the fpid field.
         */
        public String getFPid() {
            return fpid;
        }

        public String getName() {
            return name;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        public void setFPid(String fpid) {
            this.fpid = fpid;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "FingerPrint{" + "name='" + name + '\'' + ", fpid='" + fpid + '\'' + ", channels=" + channels + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.fpid);
            dest.writeTypedList(this.channels);
        }

        /**
         * Refills an existing instance in the constructor's order, replacing the channels list.
         */
        public void readFromParcel(Parcel source) {
            this.name = source.readString();
            this.fpid = source.readString();
            this.channels = source.createTypedArrayList(Channels.CREATOR);
        }

        public static final Creator<FingerPrint> CREATOR = new Creator<FingerPrint>() {
            @Override
            public FingerPrint createFromParcel(Parcel source) {
                return new FingerPrint(source);
            }

            @Override
            public FingerPrint[] newArray(int size) {
                return new FingerPrint[size];
            }
        };

        /**
         * A channel number and name. The int field number is exposed as getChannelNumber and
         * setChannelNumber.
         */
        public static class Channels implements Parcelable {
            private int number;
            private String name;

            public Channels() {
            }

            /**
             * number before name, as written by writeToParcel.
             */
            protected Channels(Parcel in) {
                this.number = in.readInt();
                this.name = in.readString();
            }

            public int getChannelNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public void setChannelNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "Channels{" + "number=" + number + ", name='" + name + '\'' + '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.number);
                dest.writeString(this.name);
            }

            /**
             * Overwrites both fields in place using the same order as the Parcel constructor.
             */
            public void readFromParcel(Parcel source) {
                this.number = source.readInt();
                this.name = source.readString();
            }

            /**
             * Used by FingerPrint's createTypedArrayList to rebuild each channel.
             */
            public static final Creator<Channels> CREATOR = new Creator<Channels>() {
                @Override
                public Channels createFromParcel(Parcel source) {
                    return new Channels(source);
                }

                @Override
                public Channels[] newArray(int size) {
                    return new Channels[size];
                }
            };
        }
    }
}
