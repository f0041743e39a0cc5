/*
 * Models QR-code unlock data as a Parcelable tree: a url with a list of QrCode entries, each
 * QrCode holding Channel entries, and each Channel holding Lock entries. Every level writes its
 * fields in writeToParcel and reads them back in the same order in its Parcel constructor.
 * QvDeviceUnlockQrCodeInfo and QrCode also offer readFromParcel, which repeats those reads on an
 * existing object. Lists of QrCode, Channel and schedule beans travel as typed lists through each
 * CREATOR, while a Channel's locks go through writeList and readList with a class loader.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceUnlockQrCodeInfo implements Parcelable {

    private String url;
    /**
     * Starts as an empty list, but parcel reading replaces it with whatever createTypedArrayList
     * returns, which is null if a null list was written.
     */
    private List<QrCode> qrCodeList = new ArrayList<>();

    public QvDeviceUnlockQrCodeInfo() {
    }

    /**
     * Reads the url and then the QrCode list, the exact order writeToParcel writes them.
     */
    protected QvDeviceUnlockQrCodeInfo(Parcel in) {
        url = in.readString();
        qrCodeList = in.createTypedArrayList(QrCode.CREATOR);
    }

    public List<QrCode> getQrCodeList() {
        return qrCodeList;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Same reads as the Parcel constructor, applied to this object in place; it must stay in step
     * with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        url = in.readString();
        qrCodeList = in.createTypedArrayList(QrCode.CREATOR);
    }

    public void setQrCodeList(List<QrCode> qrCodeList) {
        this.qrCodeList = qrCodeList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "QvDeviceUnlockQrCodeInfo{" +
                "url='" + url + '\'' +
                ", qrCodeList=" + qrCodeList +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no flagged special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Written after the url; swapping the two writes without swapping the reads would make
        // readString consume list data.
        dest.writeTypedList(qrCodeList);
    }

    /**
     * Parcelable classes must expose this public static CREATOR, which the framework uses to
     * rebuild instances and arrays.
     */
    public static final Creator<QvDeviceUnlockQrCodeInfo> CREATOR = new Parcelable.Creator<QvDeviceUnlockQrCodeInfo>() {
        public QvDeviceUnlockQrCodeInfo createFromParcel(Parcel in) {
            return new QvDeviceUnlockQrCodeInfo(in);
        }

        @Override
        public QvDeviceUnlockQrCodeInfo[] newArray(int size) {
            return new QvDeviceUnlockQrCodeInfo[size];
        }
    };

    public static class QrCode implements Parcelable {

        /**
         * Negative values that times can hold next to ordinary counts; the class stores times as
         * given and does not check it against them.
         */
        public static final int TIMES_FOREVER = -1;
        public static final int TIMES_SCHEDULE = -2;

        private String qrCodeName;
        private List<Channel> channelList = new ArrayList<>();
        private String startTime;
        private String endTime;
        private int times;
        /**
         * A boxed Long so it can be null; it is parceled with writeValue, which keeps null, unlike
         * the plain int times.
         */
        private Long validTime;
        private String qrCodeInfo;
        /**
         * Has no initial list, so it stays null until set, and a null list is read back as null.
         */
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule;


        public QrCode() {
        }

        /**
         * Reads eight fields in the order writeToParcel writes them: name, channels, start time,
         * end time, times, valid time, QR info and schedule.
         */
        protected QrCode(Parcel in) {
            qrCodeName = in.readString();
            channelList = in.createTypedArrayList(Channel.CREATOR);
            startTime = in.readString();
            endTime = in.readString();
            times = in.readInt();
            // readValue returns a boxed Long or null, matching the writeValue call used on write.
            validTime = (Long) in.readValue(Long.class.getClassLoader());
            qrCodeInfo = in.readString();
            schedule = in.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        public List<Channel> getChannelList() {
            return channelList;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getQrCodeInfo() {
            return qrCodeInfo;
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

        public Long getValidTime() {
            return validTime;
        }

        /**
         * Repeats the constructor's reads on this object; any field added to writeToParcel needs
         * to be read here and in the constructor at the same position.
         */
        public void readFromParcel(Parcel in) {
            qrCodeName = in.readString();
            channelList = in.createTypedArrayList(Channel.CREATOR);
            startTime = in.readString();
            endTime = in.readString();
            times = in.readInt();
            validTime = (Long) in.readValue(Long.class.getClassLoader());
            qrCodeInfo = in.readString();
            schedule = in.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setQrCodeInfo(String qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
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

        public void setValidTime(Long validTime) {
            this.validTime = validTime;
        }

        @Override
        public String toString() {
            return "QrCode{" +
                    "qrCodeName='" + qrCodeName + '\'' +
                    ", channelList=" + channelList +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", times=" + times +
                    ", validTime=" + validTime +
                    ", qrCodeInfo='" + qrCodeInfo + '\'' +
                    ", schedule=" + schedule +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(qrCodeName);
            dest.writeTypedList(channelList);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeInt(times);
            // writeValue records a type tag before the value, which is how a null validTime
            // survives the round trip.
            dest.writeValue(validTime);
            dest.writeString(qrCodeInfo);
            dest.writeTypedList(schedule);
        }

        public static final Creator<QrCode> CREATOR = new Creator<QrCode>() {
            @Override
            public QrCode createFromParcel(Parcel in) {
                return new QrCode(in);
            }

            @Override
            public QrCode[] newArray(int size) {
                return new QrCode[size];
            }
        };
    }

    /**
     * One channel of a QR code: its number, its name and its list of locks.
     */
    public static class Channel implements Parcelable {
        private int channelNum;
        private String channelName;
        private List<Lock> lockList = new ArrayList<>();

        public Channel() {
        }

        /**
         * A fresh list is needed because readList appends into the list it is given; the Lock
         * class loader lets it resolve the Lock entries that writeList recorded by class.
         */
        protected Channel(Parcel in) {
            channelNum = in.readInt();
            channelName = in.readString();
            lockList = new ArrayList<>();
            in.readList(lockList, Lock.class.getClassLoader());
        }

        /**
         * Used by createTypedArrayList when a QrCode reads its channel list.
         */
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(channelNum);
            dest.writeString(channelName);
            // writeList writes each lock through writeValue, so the read side must use readList
            // rather than a typed list.
            dest.writeList(lockList);
        }
    }

    /**
     * One lock of a channel, parceled as two ints around a string.
     */
    public static class Lock implements Parcelable {
        private int lockNum;
        private String lockDescribe;
        private int numbers;

        public Lock() {
        }

        /**
         * Reads lock number, description, then numbers, matching writeToParcel.
         */
        protected Lock(Parcel in) {
            lockNum = in.readInt();
            lockDescribe = in.readString();
            numbers = in.readInt();
        }

        /**
         * Still needed although Channel reads locks with readList, because readList rebuilds
         * Parcelable entries through this CREATOR.
         */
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lockNum);
            dest.writeString(lockDescribe);
            dest.writeInt(numbers);
        }
    }

}
