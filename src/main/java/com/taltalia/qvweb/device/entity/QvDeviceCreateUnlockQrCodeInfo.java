/*
 * Carries a request to create an unlock QR code: a name, channels that each hold locks, a times
 * count, a useNum count, start and end time strings and schedule entries. It moves between Android
 * components as a Parcel, with nested Channel and Lock objects parceled inside it.
 * toQvDeviceUnlockQrCodeInfoQrCode copies the data into the QrCode, Channel and Lock types of
 * QvDeviceUnlockQrCodeInfo. The Parcel constructor and readFromParcel read fields in the same
 * order that writeToParcel writes them, so a change to one must be made in all three.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceCreateUnlockQrCodeInfo implements Parcelable {

    /**
     * Starts as an empty list so a new object can be filled through getChannelList() and converted
     * without a null check. A Parcel read replaces it with the list createTypedArrayList builds.
     */
    private List<Channel> channelList = new ArrayList<>();
    private String qrCodeName;
    /**
     * Copied to the QrCode by the conversion, unlike useNum, which goes onto each lock instead.
     */
    private int times;
    /**
     * Never set on the QrCode itself; the conversion copies it into the numbers of every lock.
     */
    private int useNum;
    private String startTime;
    private String endTime;
    /**
     * Has no default, so it stays null until set or read from a Parcel; the conversion hands this
     * reference over as is.
     */
    private List<QvDeviceQrCodeUnlockScheduleBean> schedule;

    public QvDeviceCreateUnlockQrCodeInfo() {
    }

    /**
     * Reads in writeToParcel's order: name, channels, times, useNum, start, end, schedule. A list
     * written as null by writeTypedList comes back null, not empty.
     */
    protected QvDeviceCreateUnlockQrCodeInfo(Parcel in) {
        this.qrCodeName = in.readString();
        this.channelList = in.createTypedArrayList(Channel.CREATOR);
        this.times = in.readInt();
        this.useNum = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.schedule = in.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
    }

    /**
     * Builds a new QrCode, copies the scalar fields, then adds one converted Channel per channel
     * and one converted Lock per lock. It appends to the lists that the target getChannelList and
     * getLockList return, so those lists must be non-null and modifiable.
     */
    public QvDeviceUnlockQrCodeInfo.QrCode toQvDeviceUnlockQrCodeInfoQrCode() {
        QvDeviceUnlockQrCodeInfo.QrCode qrCode = new QvDeviceUnlockQrCodeInfo.QrCode();
        qrCode.setQrCodeName(getQrCodeName());
        qrCode.setStartTime(getStartTime());
        qrCode.setEndTime(getEndTime());
        qrCode.setTimes(getTimes());
        qrCode.setSchedule(getSchedule());
        // An empty channel list yields a QrCode with no channels. A list set to null throws
        // NullPointerException here.
        for (Channel channel : getChannelList()) {
            QvDeviceUnlockQrCodeInfo.Channel channel1 = new QvDeviceUnlockQrCodeInfo.Channel();
            channel1.setChannelName(channel.getChannelName());
            channel1.setChannelNum(channel.getChannelNum());
            // Each channel's lock list must be non-null. Channels rebuilt from a Parcel always
            // have one, because their constructor creates the list before filling it.
            for (Lock lock : channel.getLockList()) {
                QvDeviceUnlockQrCodeInfo.Lock lock1 = new QvDeviceUnlockQrCodeInfo.Lock();
                lock1.setLockDescribe(lock.getName());
                lock1.setLockNum(lock.getLockNum());
                // The same useNum goes to every lock; with useNum 5 and channels holding 3 and 1
                // locks, all four converted locks get numbers 5.
                lock1.setNumbers(getUseNum());
                channel1.getLockList().add(lock1);
            }
            qrCode.getChannelList().add(channel1);
        }
        return qrCode;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getQrCodeName() {
        return qrCodeName;
    }

    public List<QvDeviceQrCodeUnlockScheduleBean> getSchedule() {
        return schedule;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTimes() {
        return times;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setQrCodeName(String qrCodeName) {
        this.qrCodeName = qrCodeName;
    }

    public void setSchedule(List<QvDeviceQrCodeUnlockScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    @Override
    public String toString() {
        return "QvDeviceCreateUnlockQrCodeInfo{" + "qrCodeName='" + qrCodeName + '\'' + ", channelList=" + channelList + ", times=" + times + ", useNum=" + useNum + ", startTime='" + startTime + '\'' + ", endTime='" + endTime + '\'' + ", schedule=" + schedule + '}';
    }

    /**
     * Channel number, name and locks, nested inside a parceled create request. Locks go through
     * writeList and readList rather than typed lists.
     */
    public static class Channel implements Parcelable {

        private int channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public Channel() {
        }

        /**
         * Reads channelNum, then channelName, then the locks, matching writeToParcel's order.
         */
        protected Channel(Parcel in) {
            this.channelNum = in.readInt();
            this.channelName = in.readString();
            // readList appends into an existing list, so a fresh one is made first; Lock's class
            // loader lets it rebuild each Lock.
            this.lockList = new ArrayList<>();
            in.readList(lockList, Lock.class.getClassLoader());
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
            return "Channel{" + "channelNum=" + channelNum + ", channelName='" + channelName + '\'' + ", lockList=" + lockList + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.channelNum);
            dest.writeString(this.channelName);
            // writeList stores each element with its class so readList can recreate it. A null
            // list is written as -1 and reads back as an empty list.
            dest.writeList(this.lockList);
        }

    }

    /**
     * Lock number and name. The conversion maps name to lockDescribe.
     */
    public static class Lock implements Parcelable {

        private String name;
        private int lockNum;

        public Lock() {
        }

        /**
         * lockNum first, then name, as writeToParcel writes them.
         */
        protected Lock(Parcel in) {
            this.lockNum = in.readInt();
            this.name = in.readString();
        }

        public int getLockNum() {
            return lockNum;
        }

        public String getName() {
            return name;
        }

        public void setLockNum(int lockNum) {
            this.lockNum = lockNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Lock{" + "lockNum=" + lockNum + ", name='" + name + '\'' + '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lockNum);
            dest.writeString(this.name);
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
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qrCodeName);
        dest.writeTypedList(this.channelList);
        dest.writeInt(this.times);
        dest.writeInt(this.useNum);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeTypedList(this.schedule);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, replacing both
     * lists rather than appending to them.
     */
    public void readFromParcel(Parcel source) {
        this.qrCodeName = source.readString();
        this.channelList = source.createTypedArrayList(Channel.CREATOR);
        this.times = source.readInt();
        this.useNum = source.readInt();
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.schedule = source.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
    }

    public static final Creator<QvDeviceCreateUnlockQrCodeInfo> CREATOR = new Creator<QvDeviceCreateUnlockQrCodeInfo>() {
        @Override
        public QvDeviceCreateUnlockQrCodeInfo createFromParcel(Parcel source) {
            return new QvDeviceCreateUnlockQrCodeInfo(source);
        }

        @Override
        public QvDeviceCreateUnlockQrCodeInfo[] newArray(int size) {
            return new QvDeviceCreateUnlockQrCodeInfo[size];
        }
    };
}
