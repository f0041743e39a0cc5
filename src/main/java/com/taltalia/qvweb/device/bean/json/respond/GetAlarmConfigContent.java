/*
 * Alarm configuration reply model: an Integer alarmtype plus a ConfigBean that wraps one
 * ChannelBean. The ChannelBean carries that channel's switches, sensitivity bounds, interval,
 * smart-filter flags, level list, schedule and detection region. Everything is plain getter and
 * setter state with no validation or cross-field rules, so limits such as max_sensitivity or the
 * interval range are only carried, not enforced. Numeric members are boxed Integer, so an unset
 * value reads as null, and unboxing it to int throws NullPointerException. The schedule list
 * reuses GetDevicePIRConfigContent.ScheduleBean rather than a local type.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetAlarmConfigContent {

    /**
     * alarmtype holds whatever integer the source supplied; no set of allowed values is defined or
     * checked here.
     */
    private Integer alarmtype;
    private ConfigBean config;

    public Integer getAlarmtype() {
        return alarmtype;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setAlarmtype(Integer alarmtype) {
        this.alarmtype = alarmtype;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * ConfigBean holds a single channel object rather than a list, so this shape describes one
     * channel per reply.
     */
    public static class ConfigBean {
        private ChannelBean channel;

        public ChannelBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        /**
         * ChannelBean uses boxed types throughout, which lets a reader tell a setting that was
         * never supplied (null) from one set to zero; compare values with equals rather than ==,
         * since == on Integer compares references outside the small cached range.
         */
        public static class ChannelBean {
            private Integer alarmlight_enabled;
            private Integer enabled;
            private Integer id;
            /**
             * interval is a nested object, not a number; read the number through
             * getInterval().getValue() after null-checking both.
             */
            private IntervalBean interval;
            private String schedule_mode;
            /**
             * sensitivity is not clamped against max_sensitivity; a value of 9 with
             * max_sensitivity 5 is stored as given, so bound checks belong to the caller.
             */
            private Integer sensitivity;
            private SmartFilterBean smart_filter;
            private Integer whistle_enabled;
            private Integer only_track;
            private Integer record_latch;


            private Integer move_enabled;
            private Integer record_enabled;
            /**
             * Entries in levellist are id/value pairs; finding one by id means scanning the list,
             * and duplicate ids are not prevented.
             */
            private List<LevellistBean> levellist;
            private Integer max_sensitivity;
            /**
             * Typed with the PIR config's ScheduleBean, so any change to that nested class changes
             * what this field can hold.
             */
            private List<GetDevicePIRConfigContent.ScheduleBean> schedule;
            private RegionBean region;

            public Integer getAlarmlight_enabled() {
                return alarmlight_enabled;
            }

            public Integer getEnabled() {
                return enabled;
            }

            public Integer getId() {
                return id;
            }

            public IntervalBean getInterval() {
                return interval;
            }

            public String getSchedule_mode() {
                return schedule_mode;
            }

            public Integer getSensitivity() {
                return sensitivity;
            }

            public SmartFilterBean getSmart_filter() {
                return smart_filter;
            }

            public Integer getWhistle_enabled() {
                return whistle_enabled;
            }

            public void setAlarmlight_enabled(Integer alarmlight_enabled) {
                this.alarmlight_enabled = alarmlight_enabled;
            }

            public void setEnabled(Integer enabled) {
                this.enabled = enabled;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setInterval(IntervalBean interval) {
                this.interval = interval;
            }

            public void setSchedule_mode(String schedule_mode) {
                this.schedule_mode = schedule_mode;
            }

            public void setSensitivity(Integer sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setSmart_filter(SmartFilterBean smart_filter) {
                this.smart_filter = smart_filter;
            }

            public void setWhistle_enabled(Integer whistle_enabled) {
                this.whistle_enabled = whistle_enabled;
            }

            public Integer getOnly_track() {
                return only_track;
            }

            public Integer getRecord_enabled() {
                return record_enabled;
            }

            public Integer getMove_enabled() {
                return move_enabled;
            }

            public void setOnly_track(Integer only_track) {
                this.only_track = only_track;
            }

            public Integer getRecord_latch() {
                return record_latch;
            }

            public void setRecord_latch(Integer record_latch) {
                this.record_latch = record_latch;
            }


            public void setMove_enabled(Integer move_enabled) {
                this.move_enabled = move_enabled;
            }


            public void setRecord_enabled(Integer record_enabled) {
                this.record_enabled = record_enabled;
            }

            /**
             * Getters return the stored references themselves, so changes made through a returned
             * list show up in this bean without calling a setter.
             */
            public List<LevellistBean> getLevellist() {
                return levellist;
            }

            public Integer getMax_sensitivity() {
                return max_sensitivity;
            }

            public List<GetDevicePIRConfigContent.ScheduleBean> getSchedule() {
                return schedule;
            }

            public RegionBean getRegion() {
                return region;
            }

            public void setLevellist(List<LevellistBean> levellist) {
                this.levellist = levellist;
            }

            public void setMax_sensitivity(Integer max_sensitivity) {
                this.max_sensitivity = max_sensitivity;
            }

            public void setSchedule(List<GetDevicePIRConfigContent.ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public void setRegion(RegionBean region) {
                this.region = region;
            }


            /**
             * range is a list of any length; code that reads it as a minimum and maximum must
             * first check it has at least two elements, and nothing keeps value inside it.
             */
            public static class IntervalBean {
                private List<Integer> range;
                private Integer value;

                public List<Integer> getRange() {
                    return range;
                }

                public Integer getValue() {
                    return value;
                }

                public void setRange(List<Integer> range) {
                    this.range = range;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * Four independent Integer switches; no rule ties them to 0 or 1 or to the channel's
             * enabled flag.
             */
            public static class SmartFilterBean {
                private Integer bike;
                private Integer peds;
                private Integer pet;
                private Integer vehc;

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
            }

            /**
             * One id/value pair of levellist; both are boxed and may be null.
             */
            public static class LevellistBean {
                private Integer id;
                private Integer value;

                public Integer getId() {
                    return id;
                }

                public Integer getValue() {
                    return value;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setValue(Integer value) {
                    this.value = value;
                }
            }

            /**
             * colnum and rownum travel beside datalist, but nothing ties the list size to them: a
             * 4 by 3 layout may arrive with any number of entries, so readers must bound their
             * indexing by datalist.size().
             */
            public static class RegionBean {
                private Integer colnum;
                private Integer rownum;
                private List<DatalistBean> datalist;

                public Integer getColnum() {
                    return colnum;
                }

                public List<DatalistBean> getDatalist() {
                    return datalist;
                }

                public Integer getRownum() {
                    return rownum;
                }

                public void setColnum(Integer colnum) {
                    this.colnum = colnum;
                }

                public void setDatalist(List<DatalistBean> datalist) {
                    this.datalist = datalist;
                }

                public void setRownum(Integer rownum) {
                    this.rownum = rownum;
                }

                /**
                 * The no-argument constructor leaves data null, while DatalistBean(String) fills
                 * it in one step when building a region list by hand.
                 */
                public static class DatalistBean {
                    private String data;

                    public DatalistBean() {

                    }

                    public DatalistBean(String data) {
                        this.data = data;
                    }

                    public String getData() {
                        return data;
                    }

                    public void setData(String data) {
                        this.data = data;
                    }
                }
            }
        }
    }
}
