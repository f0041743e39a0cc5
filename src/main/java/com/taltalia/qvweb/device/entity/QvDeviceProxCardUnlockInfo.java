/*
 * Describes the proximity cards a device accepts for unlocking, along with two int values min and
 * max, and carries the whole tree between Android components as a Parcel. The tree nests several
 * levels: the info object holds ProxCard entries, each ProxCard holds Channel entries and a list
 * of QvDeviceQrCodeUnlockScheduleBean day schedules, and each Channel holds Lock entries. Writing
 * is recursive: each level writes its own scalars, then calls writeTypedList on its child list,
 * which runs each child's writeToParcel. Reading mirrors this through createTypedArrayList and the
 * child's CREATOR, so every read path must follow the write order field for field.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceProxCardUnlockInfo implements Parcelable {

    private int min;
    private int max;
    /**
     * Starts as an empty list so a new object can take cards without a null check; setCardList and
     * the parcel read paths can still replace it, and after unparcelling it is null only when a
     * null list was written.
     */
    private List<ProxCard> cardList = new ArrayList<>();

    public QvDeviceProxCardUnlockInfo() {

    }

    /**
     * Reads min, max and then the card list, the same sequence that writeToParcel and
     * readFromParcel use.
     */
    protected QvDeviceProxCardUnlockInfo(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        // createTypedArrayList reads the element count that writeTypedList wrote and rebuilds each
        // ProxCard through its CREATOR; a list written as null comes back as null, not as an empty
        // list.
        cardList = in.createTypedArrayList(ProxCard.CREATOR);
    }

    /**
     * Parcelable needs this static field by name; Android uses it to rebuild the outer object, and
     * the nested CREATORs are used the same way for each child list.
     */
    public static final Creator<QvDeviceProxCardUnlockInfo> CREATOR = new Creator<QvDeviceProxCardUnlockInfo>() {
        @Override
        public QvDeviceProxCardUnlockInfo createFromParcel(Parcel in) {
            return new QvDeviceProxCardUnlockInfo(in);
        }

        @Override
        public QvDeviceProxCardUnlockInfo[] newArray(int size) {
            return new QvDeviceProxCardUnlockInfo[size];
        }
    };

    public List<ProxCard> getCardList() {
        return cardList;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    /**
     * Stores the given list as it is; if it is null, writeToParcel writes a null marker and the
     * list reads back as null.
     */
    public void setCardList(List<ProxCard> cardList) {
        this.cardList = cardList;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "QvDeviceTempPwdUnlockInfo{" +
                "min=" + min +
                ", max=" + max +
                ", PwdList=" + cardList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance instead of building a new one; it replaces cardList outright,
     * dropping earlier contents, and the parcel must be positioned where a matching writeToParcel
     * began.
     */
    public void readFromParcel(Parcel parcel) {
        min = parcel.readInt();
        max = parcel.readInt();
        cardList = parcel.createTypedArrayList(ProxCard.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(min);
        parcel.writeInt(max);
        // writeTypedList writes the size and then, for each card, a presence marker and that
        // card's own writeToParcel output, so the card order is kept.
        parcel.writeTypedList(cardList);
    }

    /**
     * One card entry: its number, id and type, a start and end time, an optional count, the
     * channels and locks it is set up for, and its per-day schedules.
     */
    public static class ProxCard implements Parcelable {
        public final static int VALID_TIME_EXPIRED = 0; // 卡号已过期或者出错
        public final static int VALID_TIME_INACTIVE = -1; // 卡号未启用
        public final static int VALID_TIME_NOT_TIMES_MODE = -2; // 非限定次数卡

        private String name;
        private List<Channel> channelList = new ArrayList<>(); // 配置钥匙的通道
        private String startTime;
        private String endTime;
        /**
         * An Integer rather than an int so the count can be absent; it is parcelled with
         * writeValue and readValue, which carry that null across.
         */
        private Integer times;
        /**
         * Written with writeLong, so the full 64-bit range survives the round trip.
         */
        private long validTime;
        private String cardNum;
        private String cardId;
        private int type;
        /**
         * Left null by the no-argument constructor, unlike channelList, so callers must check it
         * before iterating.
         */
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule;

        public ProxCard() {

        }

        /**
         * The read order must match writeToParcel exactly: name, channels, start, end, times,
         * validTime, cardNum, cardId, type, schedule.
         */
        protected ProxCard(Parcel in) {
            name = in.readString();
            channelList = in.createTypedArrayList(Channel.CREATOR);
            startTime = in.readString();
            endTime = in.readString();
            // readValue first reads the type tag that writeValue wrote, so a null count comes back
            // as null and a number comes back as an Integer, which makes the cast hold.
            times = (Integer) in.readValue(Integer.class.getClassLoader());
            validTime = in.readLong();
            cardNum = in.readString();
            cardId = in.readString();
            type = in.readInt();
            // Schedule entries are rebuilt through QvDeviceQrCodeUnlockScheduleBean.CREATOR, so
            // that class's parcel layout is part of this one's.
            schedule = in.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        /**
         * Android finds this field by name when it unparcels a ProxCard, including each element of
         * the outer card list.
         */
        public static final Creator<ProxCard> CREATOR = new Creator<ProxCard>() {
            @Override
            public ProxCard createFromParcel(Parcel in) {
                return new ProxCard(in);
            }

            @Override
            public ProxCard[] newArray(int size) {
                return new ProxCard[size];
            }
        };

        public String getCardId() {
            return cardId;
        }

        public String getCardNum() {
            return cardNum;
        }

        public List<Channel> getChannelList() {
            return channelList;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public List<QvDeviceQrCodeUnlockScheduleBean> getSchedule() {
            return schedule;
        }

        public String getStartTime() {
            return startTime;
        }

        public Integer getTimes() {
            return times;
        }

        public int getType() {
            return type;
        }

        public long getValidTime() {
            return validTime;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSchedule(List<QvDeviceQrCodeUnlockScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimes(Integer times) {
            this.times = times;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeTypedList(channelList);
            parcel.writeString(startTime);
            parcel.writeString(endTime);
            // writeValue rather than writeInt, so a null times survives the round trip.
            parcel.writeValue(times);
            parcel.writeLong(validTime);
            parcel.writeString(cardNum);
            parcel.writeString(cardId);
            parcel.writeInt(type);
            // Each schedule writes its week and its time list into this same stream; a null
            // schedule list is written as a null marker.
            parcel.writeTypedList(schedule);
        }
    }

    /**
     * A numbered, named channel holding a list of Lock entries; each ProxCard carries a list of
     * these.
     */
    public static class Channel implements Parcelable {
        private int channelNum;
        private String channelName;
        /**
         * Starts empty so a new channel can collect locks straight away.
         */
        private List<Lock> lockList = new ArrayList<>();

        public Channel() {

        }

        protected Channel(Parcel in) {
            channelNum = in.readInt();
            channelName = in.readString();
            lockList = in.createTypedArrayList(Lock.CREATOR);
        }

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel in) {
                return new Channel(in);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };

        public String getChannelName() {
            return channelName;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public List<Lock> getLockList() {
            return lockList;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public void setLockList(List<Lock> lockList) {
            this.lockList = lockList;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "channelNum=" + channelNum +
                    ", channelName='" + channelName + '\'' +
                    ", lockList=" + lockList +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same order as the Parcel constructor; it replaces lockList wholesale instead of merging
         * into it.
         */
        public void readFromParcel(Parcel parcel) {
            channelNum = parcel.readInt();
            channelName = parcel.readString();
            lockList = parcel.createTypedArrayList(Lock.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(channelNum);
            parcel.writeString(channelName);
            // Nested typed list: each Lock's int, string and int are written in turn.
            parcel.writeTypedList(lockList);
        }
    }

    /**
     * Leaf of the tree, with three plain fields and no children, so its parcel layout is fixed as
     * int, string, int.
     */
    public static class Lock implements Parcelable {

        private int lockNum;
        private String lockDescribe;
        private int numbers;

        public Lock() {

        }

        /**
         * Must stay in step with writeToParcel; lockNum and numbers are both ints, so swapping
         * their order would mix them up silently.
         */
        protected Lock(Parcel in) {
            lockNum = in.readInt();
            lockDescribe = in.readString();
            numbers = in.readInt();
        }

        public static final Creator<Lock> CREATOR = new Creator<Lock>() {
            @Override
            public Lock createFromParcel(Parcel in) {
                return new Lock(in);
            }

            @Override
            public Lock[] newArray(int size) {
                return new Lock[size];
            }
        };

        public String getLockDescribe() {
            return lockDescribe;
        }

        public int getLockNum() {
            return lockNum;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setLockDescribe(String lockDescribe) {
            this.lockDescribe = lockDescribe;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        @Override
        public String toString() {
            return "Lock{" +
                    "lockNum=" + lockNum +
                    ", lockDescribe='" + lockDescribe + '\'' +
                    ", numbers=" + numbers +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(lockNum);
            parcel.writeString(lockDescribe);
            parcel.writeInt(numbers);
        }
    }
}
