/*
 * Holds temporary password unlock data for a device: int min and max bounds, boxed hold_max and
 * hold_min values, and a list of password entries. Each Bean entry carries a name, a hold-open
 * time, start and end times, a times count, an optional valid time, the password text and its id,
 * a weekly schedule, and a list of Channel entries that each hold a list of Lock entries. Every
 * level implements Parcelable, and writeTypedList calls each element's writeToParcel, so one
 * parcel write walks the whole tree. In each class the reading constructor, any readFromParcel and
 * writeToParcel must keep one field order.
 */
package com.taltalia.qvweb.device.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QvDeviceTempPwdUnlockInfo implements Parcelable {
    private int min;
    private int max;
    /**
     * Declared as Integer so null can be held in memory, but the parcel stores them as plain ints,
     * so values read back from a parcel are never null.
     */
    private Integer hold_max;
    private Integer hold_min;

    /**
     * Starts empty; setPwdList stores the given reference, so null may replace it, and
     * createTypedArrayList returns null when a null list was written.
     */
    private List<Bean> PwdList = new ArrayList<>();

    public QvDeviceTempPwdUnlockInfo() {
    }

    /**
     * Reads min, max, hold_max, then hold_min, the same order writeToParcel writes, so all three
     * methods must change together.
     */
    protected QvDeviceTempPwdUnlockInfo(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        hold_max = in.readInt();
        hold_min = in.readInt();
        PwdList = in.createTypedArrayList(Bean.CREATOR);
    }

    public static final Creator<QvDeviceTempPwdUnlockInfo> CREATOR = new Creator<QvDeviceTempPwdUnlockInfo>() {
        @Override
        public QvDeviceTempPwdUnlockInfo createFromParcel(Parcel in) {
            return new QvDeviceTempPwdUnlockInfo(in);
        }

        @Override
        public QvDeviceTempPwdUnlockInfo[] newArray(int size) {
            return new QvDeviceTempPwdUnlockInfo[size];
        }
    };

    public Integer getHold_max() {
        return hold_max;
    }

    public Integer getHold_min() {
        return hold_min;
    }

    /**
     * min and max are plain ints that default to 0, and nothing here keeps min at or below max.
     */
    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public List<Bean> getPwdList() {
        return PwdList;
    }

    /**
     * Refills this instance in place using the same read order as the constructor.
     */
    public void readFromParcel(Parcel source) {
        min = source.readInt();
        max = source.readInt();
        hold_max = source.readInt();
        hold_min = source.readInt();
        PwdList = source.createTypedArrayList(Bean.CREATOR);
    }

    public void setHold_max(Integer hold_max) {
        this.hold_max = hold_max;
    }

    public void setHold_min(Integer hold_min) {
        this.hold_min = hold_min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * Replaces the list reference itself, so later changes to the caller's list show through
     * getPwdList.
     */
    public void setPwdList(List<Bean> list) {
        PwdList = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Bean implements Parcelable {
        private String name; // 名称
        private List<Channel> channelList = new ArrayList<>(); // 通道
        /**
         * Boxed fields may be null in memory; holdopen goes through readInt and writeInt, while
         * validTime uses writeValue and readValue, which carry null through a parcel.
         */
        private Integer holdopen; // 开锁持续时间
        private String startTime; // 开始时间
        private String endTime; // 结束时间
        private int times;
        private Long validTime; // 有效时长
        private String pwd; // 密码
        private String pwdId; // 密码的id
        /**
         * Elements are QvDeviceQrCodeUnlockScheduleBean objects, whose CREATOR is used to read the
         * list back.
         */
        private List<QvDeviceQrCodeUnlockScheduleBean> schedule; // 周排程

        /**
         * Reads in write order: name, holdopen, channelList, startTime, endTime, times, validTime,
         * pwd, pwdId, schedule; holdopen comes before the channel list here although the fields
         * are declared the other way round.
         */
        protected Bean(Parcel in) {
            name = in.readString();
            holdopen = in.readInt();
            channelList = in.createTypedArrayList(Channel.CREATOR);
            startTime = in.readString();
            endTime = in.readString();
            times = in.readInt();
            // readValue returns Object, hence the cast to Long; a null written by writeValue reads
            // back as null.
            validTime = (Long) in.readValue(Long.class.getClassLoader());
            pwd = in.readString();
            pwdId = in.readString();
            schedule = in.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        public Bean() {
            super();
        }

        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        public List<Channel> getChannelList() {
            return channelList;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getHoldOpen() {
            return holdopen;
        }

        public String getName() {
            return name;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPwdId() {
            return pwdId;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeInt(holdopen);
            parcel.writeTypedList(channelList);
            parcel.writeString(startTime);
            parcel.writeString(endTime);
            parcel.writeInt(times);
            parcel.writeValue(validTime);
            parcel.writeString(pwd);
            parcel.writeString(pwdId);
            parcel.writeTypedList(schedule);
        }

        /**
         * Overwrites this Bean in place, reading exactly what writeToParcel wrote.
         */
        public void readFromParcel(Parcel source) {
            name = source.readString();
            holdopen = source.readInt();
            channelList = source.createTypedArrayList(Channel.CREATOR);
            startTime = source.readString();
            endTime = source.readString();
            times = source.readInt();
            validTime = (Long) source.readValue(Long.class.getClassLoader());
            pwd = source.readString();
            pwdId = source.readString();
            schedule = source.createTypedArrayList(QvDeviceQrCodeUnlockScheduleBean.CREATOR);
        }

        public void setChannelList(List<Channel> channelList) {
            this.channelList = channelList;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHoldOpen(Integer holdopen) {
            this.holdopen = holdopen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setPwdId(String pwdID) {
            this.pwdId = pwdID;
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

        /**
         * Named negative values; Bean stores times as given and does not compare it with them.
         */
        public static final int TIMES_SCHEDULE = -2;
        public static final int TIMES_FOREVER = -1;

        /**
         * Nested lists print through each element's toString, so the output grows with the
         * channel, lock and schedule counts.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "name='" + name + "'," +
                    "holdopen=" + holdopen +
                    ", channelList=" + channelList +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", times=" + times +
                    ", validTime=" + validTime +
                    ", pwd='" + pwd + '\'' +
                    ", pwdId='" + pwdId + '\'' +
                    ", schedule=" + schedule +
                    '}';
        }
    }

    /**
     * Lock entry holding an int number, a description string and an int numbers value, parcelled
     * in that order.
     */
    public static class Lock implements Parcelable {
        private int lockNum; // 通道锁编号
        private String lockDescribe; // 通道锁描述说明
        private int numbers;

        public Lock() {
        }


        /**
         * Reads lockNum, lockDescribe, then numbers, matching writeToParcel.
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(lockNum);
            parcel.writeString(lockDescribe);
            parcel.writeInt(numbers);
        }

        @Override
        public String toString() {
            return "Lock{" +
                    "lockNum=" + lockNum +
                    ", lockDescribe='" + lockDescribe + '\'' +
                    ", numbers=" + numbers +
                    '}';
        }
    }

    /**
     * Channel entry with a number, a name and a list of Lock entries, reached from
     * Bean.channelList.
     */
    public static class Channel implements Parcelable {
        private int channelNum; // 通道号
        private String channelName; // 通道名称
        /**
         * Starts empty; setLockList may replace it with null, which is written and read back as
         * null.
         */
        private List<Lock> lockList = new ArrayList<>(); // 锁

        public Channel() {
        }

        /**
         * Reads an int, a string, then the Lock list via Lock.CREATOR; writeToParcel and
         * readFromParcel keep this same order.
         */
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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writing the lock list last lets each Lock's writeToParcel append its own three fields
         * after the channel's.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(channelNum);
            parcel.writeString(channelName);
            parcel.writeTypedList(lockList);
        }

        public void readFromParcel(Parcel source) {
            channelNum = source.readInt();
            channelName = source.readString();
            lockList = source.createTypedArrayList(Lock.CREATOR);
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
    }

    /**
     * PwdList prints through Bean.toString, which in turn prints its channels and their locks.
     */
    @Override
    public String toString() {
        return "QvDeviceTempPwdUnlockInfo{" +
                "min=" + min +
                ", max=" + max +
                ",hold_max=" + hold_max +
                ",hold_min=" + hold_min +
                ", PwdList=" + PwdList +
                '}';
    }

    /**
     * Same order as the reading constructor: min, max, hold_max, hold_min, then each Bean in
     * PwdList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(hold_max);
        dest.writeInt(hold_min);
        dest.writeTypedList(PwdList);
    }
}
