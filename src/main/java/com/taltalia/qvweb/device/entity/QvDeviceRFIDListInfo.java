/*
 * Holds RFID card data for a device: a list of cards, each with a name, start and end time, card
 * id and the channels it opens, plus a list of count records with number, remain and max values.
 * Only the card entries and their channels implement Parcelable, so single RFID objects can travel
 * through an Android Parcel while the outer holder and Info cannot. Each parcelable class reads
 * and writes its fields in one fixed order, and its protected constructor, readFromParcel and
 * writeToParcel must all keep that same order.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceRFIDListInfo {
    /**
     * Both lists start empty rather than null, so getters return a usable list until a setter
     * runs; setters store the given reference as is, so null can be stored and toString then
     * prints null.
     */
    private List<RFID> cards = new ArrayList<>();
    private List<Info> infoList = new ArrayList<>();

    public List<RFID> getCards() {
        return cards;
    }

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setCards(List<RFID> cards) {
        this.cards = cards;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    @Override
    public String toString() {
        return "QvDeviceRFIDListInfo{" +
                "cards=" + cards +
                ", infoList=" + infoList +
                '}';
    }

    /**
     * 用于保存卡片数量信息
     */
    public static class Info {
        /**
         * Plain ints that default to 0; Info has no Parcel support, unlike RFID.
         */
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
            return "Info{" +
                    "number=" + number +
                    ", remain=" + remain +
                    ", max=" + max +
                    '}';
        }
    }

    /**
     * 用于保存RFID卡片信息,包括RF卡通道信息
     */
    public static class RFID implements Parcelable {
        private String name;
        private String startTime;//开始时间
        private String endTime;//结束时间
        private String cardid;//卡片编号
        /**
         * Stays null after the no-arg constructor; writeTypedList writes a null list as a marker
         * that createTypedArrayList reads back as null, so null survives a round trip.
         */
        private List<Channels> channels;

        public RFID() {

        }

        /**
         * Reads the four strings and then the channel list in the order writeToParcel writes them;
         * reordering either side shifts every later value.
         */
        protected RFID(Parcel in) {
            name = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            cardid = in.readString();
            channels = in.createTypedArrayList(Channels.CREATOR);
        }

        /**
         * Used by Parcel to rebuild RFID entries, including each element when a list of them is
         * read with createTypedArrayList.
         */
        public static final Creator<RFID> CREATOR = new Creator<RFID>() {
            @Override
            public RFID createFromParcel(Parcel in) {
                return new RFID(in);
            }

            @Override
            public RFID[] newArray(int size) {
                return new RFID[size];
            }
        };

        public String getCardid() {
            return cardid;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(cardid);
            dest.writeTypedList(channels);
        }

        /**
         * Unlike the constructor, this overwrites an existing instance in place, and it must keep
         * the same read order as writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            name = source.readString();
            startTime = source.readString();
            endTime = source.readString();
            cardid = source.readString();
            channels = source.createTypedArrayList(Channels.CREATOR);
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * Per-card channel entry holding an int number and a name, written to the Parcel in that
         * order.
         */
        public static class Channels implements Parcelable {
            private int number;
            private String name;

            public Channels() {

            }

            protected Channels(Parcel in) {
                number = in.readInt();
                name = in.readString();
            }

            public static final Creator<Channels> CREATOR = new Creator<Channels>() {
                @Override
                public Channels createFromParcel(Parcel in) {
                    return new Channels(in);
                }

                @Override
                public Channels[] newArray(int size) {
                    return new Channels[size];
                }
            };

            /**
             * The getter and setter use ChannelNumber for the field number, which toString prints
             * as number.
             */
            public int getChannelNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(number);
                dest.writeString(name);
            }

            public void readFromParcel(Parcel source) {
                number = source.readInt();
                name = source.readString();
            }

            public void setChannelNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "Channels{" +
                        "number=" + number +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * 是否永久有效
         */
        public boolean isForever() {
            // True when either bound is the string "-1"; for example startTime "-1" with any
            // endTime gives true, while null for both gives false because equals is called on the
            // literal.
            return "-1".equals(startTime) || "-1".equals(endTime);
        }

        @Override
        public String toString() {
            return "RFID{" +
                    "name='" + name + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", cardid='" + cardid + '\'' +
                    ", channels=" + channels +
                    '}';
        }
    }
}
