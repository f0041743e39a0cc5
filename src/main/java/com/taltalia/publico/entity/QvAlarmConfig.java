/*
 * Holds one alarm configuration as a mutable object graph: the outer class keeps on/off flags,
 * sensitivity, a schedule mode and references to nested static types for per-day schedules,
 * recording levels, a cell grid, an interval and filter counts. Setters store whatever they
 * receive, including lists and arrays, by reference and without checks. The outer newInstance
 * builds a detached copy by calling each nested type's own newInstance, so lists, schedules and
 * grid rows in the copy can be changed without touching the source. Level objects inside a
 * Record's list are the one exception: they are shared between the source and the copy.
 * getTargetDay and Day.getTargetSchedule scan a list in order and return the first entry whose
 * week number matches, or null.
 */
package com.taltalia.publico.entity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QvAlarmConfig {
    /**
     * These are the values meant for scheduleMode, which is read and written only through
     * getScheduleMode and setScheduleMode; nothing in this class checks that a stored value is one
     * of them.
     */
    public static final int SCHEDULE_MODE_ALL_DAY = 0;// 全天
    public static final int SCHEDULE_MODE_DAYTIME = 1;// 日间
    public static final int SCHEDULE_MODE_NIGHT = 2;// 夜间
    public static final int SCHEDULE_MODE_CUSTOM = 3;// 自定义
    public static final int SCHEDULE_MODE_NULL = -1;// null
    /**
     * The boxed Boolean and Integer fields can hold null, so a caller that unboxes one must check
     * it first, while the int fields below simply default to 0.
     */
    private Boolean enable;
    private Integer sensitivity;
    private Integer maxSensitivity;
    private Boolean track;
    private Boolean onlyTrack;
    private Boolean siren;
    private Boolean alarmLight;
    /**
     * As a plain int this defaults to 0, the same value as SCHEDULE_MODE_ALL_DAY, so an object
     * made by either constructor reports all-day until setScheduleMode is called.
     */
    private int scheduleMode;// 预动设置的模式
    /**
     * Both lists may be null; getTargetDay iterates dayList directly, so dayList must be set
     * before it is called.
     */
    private List<Schedule> scheduleList;
    private List<Day> dayList;
    private Record record;
    private Region region;
    private int type;
    private Interval interval;
    private int id;
    private SmartFilter smartFilter;

    public QvAlarmConfig() {
    }

    /**
     * Only these four fields are assigned; every other field keeps null or 0. newInstance uses
     * this constructor as the base of its copy.
     */
    public QvAlarmConfig(Boolean enable, Integer sensitivity, Boolean siren, Boolean alarmLight) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.siren = siren;
        this.alarmLight = alarmLight;
    }

    @Override
    public String toString() {
        // Builds a one-line debug text from type, the flag fields, sensitivity, record and region;
        // record and region contribute their own toString output.
        return "QvAlarmConfig{" +
                "type=" + type +
                ", enable=" + enable +
                ", sensitivity=" + sensitivity +
                ", track=" + track +
                ", onlyTrack" + onlyTrack +
                ", siren=" + siren +
                ", alarmLight=" + alarmLight +
                ", record=" + record +
                ", region=" + region +
                '}';
    }

    public Boolean getAlarmLight() {
        return alarmLight;
    }

    public List<Day> getDayList() {
        return dayList;
    }

    public Boolean getEnable() {
        return enable;
    }

    public int getId() {
        return id;
    }

    public Interval getInterval() {
        return interval;
    }

    public Integer getMaxSensitivity() {
        return maxSensitivity;
    }

    public Boolean getOnlyTrack() {
        return onlyTrack;
    }

    public Record getRecord() {
        return record;
    }

    public Region getRegion() {
        return region;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public int getScheduleMode() {
        return scheduleMode;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Boolean getSiren() {
        return siren;
    }

    public SmartFilter getSmartFilter() {
        return smartFilter;
    }

    /**
     * Linear scan in list order. With dayList holding Day entries for weeks 0 and 2,
     * getTargetDay(2) returns the second entry and getTargetDay(6) returns null. If two entries
     * share a week number, the earlier one wins. A null dayList makes the for-each throw
     * NullPointerException.
     */
    public Day getTargetDay(int day) {
        for (Day targetDay : dayList) {
            if (targetDay.getWeek() == day) {
                return targetDay;
            }
        }
        return null;
    }

    public Boolean getTrack() {
        return track;
    }

    public int getType() {
        return type;
    }

    /**
     * The Boolean and Integer values are immutable, so sharing their references is enough. Lists
     * and nested objects are rebuilt through their own newInstance methods so that the copy can be
     * edited on its own.
     */
    public QvAlarmConfig newInstance() {
        QvAlarmConfig alarmConfig = new QvAlarmConfig(enable, sensitivity, siren, alarmLight);
        alarmConfig.setOnlyTrack(onlyTrack);
        alarmConfig.setType(type);
        alarmConfig.setScheduleMode(scheduleMode);
        // Each nested object is copied only when it is present; a null field in the source leaves
        // the copy's field null rather than creating an empty object.
        if (null != record) {
            alarmConfig.setRecord(record.newInstance());
        }
        if (null != region) {
            alarmConfig.setRegion(region.newInstance());
        }
        alarmConfig.setTrack(track);
        // A fresh ArrayList filled with copied Schedule objects. Adding, removing or editing a
        // schedule on the copy does not show up in the source.
        if (null != scheduleList) {
            List<Schedule> newScheduleList = new ArrayList<>();
            for (Schedule schedule : scheduleList) {
                newScheduleList.add(schedule.newInstance());
            }
            alarmConfig.setScheduleList(newScheduleList);
        }
        // Each Day copy also copies its own schedule list, so the per-day schedules are detached
        // two levels deep.
        if (null != dayList) {
            List<Day> newDayList = new ArrayList<>();
            for (Day day1 : dayList) {
                newDayList.add(day1.newInstance());
            }
            alarmConfig.setDayList(newDayList);
        }
        if (null != interval) {
            alarmConfig.setInterval(interval.newInstance());
        }
        if (null != smartFilter) {
            alarmConfig.setSmartFilter(smartFilter.newInstance());
        }
        // id and maxSensitivity are not transferred above, so the returned object has id 0 and a
        // null maxSensitivity.
        return alarmConfig;
    }

    public void setAlarmLight(Boolean alarmLight) {
        this.alarmLight = alarmLight;
    }

    public void setDayList(List<Day> dayList) {
        this.dayList = dayList;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(Interval interval) {
        this.interval = interval;
    }

    public void setMaxSensitivity(Integer maxSensitivity) {
        this.maxSensitivity = maxSensitivity;
    }

    public void setOnlyTrack(Boolean onlyTrack) {
        this.onlyTrack = onlyTrack;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setScheduleMode(int scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSiren(Boolean siren) {
        this.siren = siren;
    }

    public void setSmartFilter(SmartFilter smartFilter) {
        this.smartFilter = smartFilter;
    }

    public void setTrack(Boolean track) {
        this.track = track;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Groups a schedule list under one week number, using 0 for Monday through 6 for Sunday. These
     * are the same values Schedule uses, so a Day and its schedules can be compared directly.
     */
    public static class Day {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;
        private int week;
        private List<Schedule> scheduleList;

        public Day() {
        }

        public Day(int week) {
            this.week = week;
        }

        public Day(int week, List<Schedule> scheduleList) {
            this.week = week;
            this.scheduleList = scheduleList;
        }

        public List<Schedule> getScheduleList() {
            return scheduleList;
        }

        /**
         * Returns the first schedule whose getWeek() equals timeNumber, or null when none does. If
         * scheduleList is null, the loop throws NullPointerException.
         */
        public Schedule getTargetSchedule(int timeNumber) {
            for (Schedule targetTime : scheduleList) {
                if (targetTime.getWeek() == timeNumber) {
                    return targetTime;
                }
            }
            return null;
        }

        public int getWeek() {
            return week;
        }

        /**
         * Starts from the no-argument constructor and copies the week number. A null schedule list
         * stays null in the copy; otherwise each Schedule is copied one by one.
         */
        public Day newInstance() {
            Day newDay = new Day();
            newDay.setWeek(week);
            if (null != scheduleList) {
                List<Schedule> newSchedules = new ArrayList<>();
                for (Schedule schedule : scheduleList) {
                    newSchedules.add(schedule.newInstance());
                }
                newDay.setScheduleList(newSchedules);
            }
            return newDay;
        }

        public void setScheduleList(List<Schedule> scheduleList) {
            this.scheduleList = scheduleList;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }

    /**
     * Pairs a list of integers, range, with a single int value; the class does not check that
     * value lies inside range.
     */
    public static class Interval {
        private List<Integer> range;
        private int value;

        public List<Integer> getRange() {
            return range;
        }

        public int getValue() {
            return value;
        }

        public Interval newInstance() {
            Interval interval = new Interval();
            // The ArrayList copy constructor throws NullPointerException when range is null, so
            // range must be set before copying. Integer elements are immutable, so copying the
            // list alone fully detaches it.
            interval.setRange(new ArrayList<>(range));
            interval.setValue(value);
            return interval;
        }

        public void setRange(List<Integer> range) {
            this.range = range;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Interval{" +
                    "range=" + range +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * A plain id/value pair with no copy method. That is why Record.newInstance ends up sharing
     * Level objects.
     */
    public static class Level{
        private int id;
        private int value;

        public Level(int id, int value) {
            this.id = id;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public int getValue() {
            return value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String toString() {
            return "Level{" +
                    "id=" + id +
                    ", value=" + value +
                    '}';
        }
    }

    public static class Record {
        private boolean enable;
        private int recordLatch;
        private List<Level> levelList;

        /**
         * levelList is stored as given; newInstance later requires it to be non-null.
         */
        public Record(boolean enable, int recordLatch, List<Level> levelList) {
            this.enable = enable;
            this.recordLatch = recordLatch;
            this.levelList = levelList;
        }

        public List<Level> getLevelList() {
            return levelList;
        }

        public int getRecordLatch() {
            return recordLatch;
        }

        public boolean isEnable() {
            return enable;
        }

        public Record newInstance() {
            // The list container is new but its Level elements are the same objects. Calling
            // setValue on a Level reached through the copy changes the source as well. A null
            // levelList makes the ArrayList constructor throw NullPointerException.
            return new Record(enable, recordLatch, new ArrayList<>(levelList));
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setLevelList(List<Level> levelList) {
            this.levelList = levelList;
        }

        public void setRecordLatch(int recordLatch) {
            this.recordLatch = recordLatch;
        }

        @NonNull
        @Override
        public String toString() {
            return "Record{" +
                    "enable=" + enable +
                    ", recordLatch=" + recordLatch +
                    ", levelList=" + levelList +
                    '}';
        }
    }

    /**
     * Keeps a grid of ints plus row and column counts. Nothing ties rowNum and colNum to the real
     * dimensions of data, and rows may differ in length or be null.
     */
    public static class Region {
        private int rowNum;
        private int colNum;
        private int[][] data;

        public Region(int rowNum, int colNum, int[][] data) {
            this.rowNum = rowNum;
            this.colNum = colNum;
            this.data = data;
        }

        public int getColNum() {
            return colNum;
        }

        public int[][] getData() {
            return data;
        }

        public int getRowNum() {
            return rowNum;
        }

        public Region newInstance() {
            // Cloning the outer array copies only the row references, so each non-null row is
            // cloned as well. For data {{1,2},{3}}, setting copy[0][0] to 9 leaves the source's 1
            // in place. Null rows stay null, and a null data array throws NullPointerException
            // here.
            int[][] newData = data.clone();
            for (int i = 0; i < newData.length; i++) {
                if (null != newData[i]) {
                    newData[i] = newData[i].clone();
                }
            }
            return new Region(rowNum, colNum, newData);
        }

        public void setColNum(int colNum) {
            this.colNum = colNum;
        }

        public void setData(int[][] data) {
            this.data = data;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }

        @NonNull
        @Override
        public String toString() {
            // Arrays.deepToString prints nested rows as values, for example [[1, 2], [3]], instead
            // of the identity hash text that printing an array directly would give.
            return "Region{" +
                    "rowNum=" + rowNum +
                    ", colNum=" + colNum +
                    ", data=" + Arrays.deepToString(data) +
                    '}';
        }
    }

    /**
     * Holds an enable flag, a week number and start/end strings. The strings are stored as given,
     * with no parsing or ordering check between start and end.
     */
    public static class Schedule {
        public static final int MONDAY = 0;
        public static final int TUESDAY = 1;
        public static final int WEDNESDAY = 2;
        public static final int THURSDAY = 3;
        public static final int FRIDAY = 4;
        public static final int SATURDAY = 5;
        public static final int SUNDAY = 6;
        private boolean enable;
        private int week;
        private String start;
        private String end;

        public Schedule() {
        }

        public Schedule(boolean enable, int week, String start, String end) {
            this.enable = enable;
            this.week = week;
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public int getWeek() {
            return week;
        }

        public boolean isEnable() {
            return enable;
        }

        public Schedule newInstance() {
            // Strings are immutable and the other fields are primitives, so this field-by-field
            // construction already yields a fully independent copy.
            return new Schedule(enable, week, start, end);
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        @NonNull
        @Override
        public String toString() {
            return "Schedule{" +
                    "enable=" + enable +
                    ", week=" + week +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }
    }

    /**
     * Four nullable Integer counters; null is kept as null through the setters and through
     * newInstance.
     */
    public static class SmartFilter {
        private Integer peds;
        private Integer vehc;
        private Integer pet;
        private Integer bike;

        public Integer getBike() {
            return bike;
        }

        public Integer getPeds() {
            return peds;
        }

        public Integer getPet() {
            return pet;
        }

        public Integer getVehc() {
            return vehc;
        }

        /**
         * The Integer values are immutable, so passing the same references through the setters
         * gives a copy that is independent of the source.
         */
        public SmartFilter newInstance() {
            SmartFilter smartFilter = new SmartFilter();
            smartFilter.setPeds(peds);
            smartFilter.setVehc(vehc);
            smartFilter.setPet(pet);
            smartFilter.setBike(bike);
            return smartFilter;
        }

        public void setBike(Integer bike) {
            this.bike = bike;
        }

        public void setPeds(Integer peds) {
            this.peds = peds;
        }

        public void setPet(Integer pet) {
            this.pet = pet;
        }

        public void setVehc(Integer vehc) {
            this.vehc = vehc;
        }

        @Override
        public String toString() {
            return "SmartFilter{" +
                    "peds=" + peds +
                    ", vehc=" + vehc +
                    '}';
        }
    }
}
