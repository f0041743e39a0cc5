/*
 * Builds the XML body of a general system settings update from a QvDeviceGeneralSettingInfo
 * snapshot, nested as content, then system, then general. Most settings travel as value/supported
 * pairs in small holder classes, and the rest are plain strings or flags on General. The data
 * constructor reads the snapshot, builds each holder, picks the daylight-saving day fields by
 * type, and passes everything to General's constructor in one call. Nested elements are optional,
 * so null references are left out of the output, while primitive fields such as autosynctime,
 * enabled and support_hostname are always written. Every nested root uses strict=false, so unknown
 * elements are ignored when reading.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetSystemGeneralContent {
    /**
     * Unlike every nested field, system carries no required=false, so the mapping treats it as a
     * required element. A null here cannot be dropped from the output the way optional ones are.
     */
    @Element
    private System system;

    /**
     * Lets a caller send a System it assembled itself, without a settings snapshot.
     */
    public SetSystemGeneralContent(System system) {
        this.system = system;
    }

    /**
     * Builds the request from a device settings snapshot. Values are copied as given, and only the
     * DST day fields are chosen by type. If data is null, the constructor returns early and system
     * stays null. If the DST entry is null, dstset is left out.
     */
    public SetSystemGeneralContent(QvDeviceGeneralSettingInfo data) {
        if (data == null){
            return ;
        }
        // These four value/supported pairs are built before the DST check. They are kept whether
        // or not DST info is present.
        System.General.Language language = new System.General.Language(data.getLanguage(),data.getSupportLanguages());
        System.General.Datesplit datesplit = new System.General.Datesplit(data.getDateSplit(), data.getSupportDateSplits());
        System.General.Dateformat dateformat = new System.General.Dateformat(data.getDateFormat(),data.getSupportDateFormats());
        System.General.Timeformat timeformat = new System.General.Timeformat(data.getTimeFormat(),data.getSupportTimeFormats());



        QvDeviceSummerTime deviceSummerTime = data.getDst();//夏令时

        // Missing DST info leaves only dstset out. Language, time zone and every other general
        // setting are still sent.
        System.General.Dstset dstset = null;
        if (deviceSummerTime != null) {
            // Both variables are left unassigned here because each branch below assigns both,
            // which satisfies Java's definite-assignment check.
            String deviceDst_start_day ;
            String deviceDst_end_day ;
            // A type of "date" takes the day-of-month getters. Any other value, including null
            // (because "date".equals(null) is false), takes the weekday getters. Either way the
            // result goes into the single day element, and week is passed from getStartWeek or
            // getEndWeek in both cases.
            if ("date".equals(deviceSummerTime.getType())) {
                deviceDst_start_day =deviceSummerTime.getStartDay();
                deviceDst_end_day=deviceSummerTime.getEndDay();
            } else {
                deviceDst_start_day =deviceSummerTime.getStartWeekday();
                deviceDst_end_day=deviceSummerTime.getEndWeekday();
            }
            // The type element repeats the snapshot's current DST type together with its supported
            // list.
            System.General.Dstset.Type type = new System.General.Dstset.Type(deviceSummerTime.getType(),deviceSummerTime.getSupported());
            // Start's parameters are all strings in the order year, month, day, week, hour,
            // minute. Reordering them compiles silently and sends values under the wrong elements.
            // The End line below follows the same order.
            System.General.Dstset.Start start = new System.General.Dstset.Start(deviceSummerTime.getStartYear(),deviceSummerTime.getStartMonth(),deviceDst_start_day,deviceSummerTime.getStartWeek(),deviceSummerTime.getStartHour(),deviceSummerTime.getStartMinute());
            System.General.Dstset.End end = new System.General.Dstset.End(deviceSummerTime.getEndYear(),deviceSummerTime.getEndMonth(),deviceDst_end_day,deviceSummerTime.getEndWeek(),deviceSummerTime.getEndHour(),deviceSummerTime.getEndMinute());
            // enabled is a primitive, so an enabled element is written even when DST is switched
            // off.
            dstset = new System.General.Dstset(deviceSummerTime.isEnabled(),type,start,end);
        }

        System.General.Videostandard videostandard = new System.General.Videostandard(data.getVideoStandard(),data.getSupportVideoStandards());

        // Ability holds a single int that is always written, so an ability element is present even
        // when the value is zero.
        System.General.Ability ability = new System.General.Ability(data.getSupport_hostname());

        // General takes seventeen positional arguments, and six adjacent ones from hostname to
        // previewstrategy are all strings. Their order must match General's constructor exactly,
        // because a swap compiles and silently moves values between elements.
        System.General general = new System.General(language, data.isAutoSyncTime(), data.getTimeZone(), data.getDateTime(), datesplit, dateformat, timeformat, dstset, videostandard
                , data.getHostName(), data.getAutologout(), data.getStartupwizard(), data.getDeviceId(), data.getSmartdisplay(), data.getSmarttracking(), data.getPreviewstrategy(),ability);
        // system is assigned only here, after every holder has been built.
        system = new System(general);
    }

    public System getSystem() {
        return system;
    }

    public void setSystem(System system) {
        this.system = system;
    }

    /**
     * Inside this file the simple name System means this nested class and not java.lang.System.
     */
    @Root(name = "system", strict = false)
    public static class System {
        /**
         * Optional: a null general writes an empty system element.
         */
        @Element(required = false)
        private General general;

        public System(General general) {
            this.general = general;
        }

        public General getGeneral() {
            return general;
        }

        public void setGeneral(General general) {
            this.general = general;
        }

        /**
         * Element names come from the field names, so renaming a field changes the XML the device
         * receives.
         */
        @Root(name = "general", strict = false)
        public static class General {
            @Element(required = false)
            private Language language;
            /**
             * A primitive, so it is always written, as false when General is built with the no-arg
             * constructor.
             */
            @Element(required = false)
            private boolean autosynctime ;
            @Element(required = false)
            private String timezone;
            @Element(required = false)
            private String datetime;
            @Element(required = false)
            private Datesplit datesplit;
            @Element(required = false)
            private Dateformat dateformat ;
            @Element(required = false)
            private Timeformat timeformat ;
            @Element(required = false)
            private Dstset dstset;

            @Element(required = false)
            private Videostandard videostandard;
            @Element(required = false)
            private String hostname;
            @Element(required = false)
            private String autologout;
            /**
             * A wrapper type, so a null leaves the startupwizard element out, unlike the primitive
             * autosynctime.
             */
            @Element(required = false)
            private Boolean startupwizard;
            @Element(required = false)
            private String deviceid;
            @Element(required = false)
            private String smartdisplay;
            @Element(required = false)
            private String smarttracking;
            @Element(required = false)
            private String previewstrategy;
            @Element(required = false)
            private Ability ability;

            /**
             * Parameter order matches the field order above, and that order is also the order in
             * which the data constructor passes snapshot values.
             */
            public General(Language language, boolean autosynctime, String timezone, String datetime, Datesplit datesplit, Dateformat dateformat, Timeformat timeformat, Dstset dstset, Videostandard videostandard
                    , String hostname, String autologout, Boolean startupwizard, String deviceid, String smartdisplay, String smarttracking, String previewstrategy,Ability ability) {
                this.language = language;
                this.autosynctime = autosynctime;
                this.timezone = timezone;
                this.datetime = datetime;
                this.datesplit = datesplit;
                this.dateformat = dateformat;
                this.timeformat = timeformat;
                this.dstset = dstset;
                this.videostandard = videostandard;
                this.hostname = hostname;
                this.autologout = autologout;
                this.startupwizard = startupwizard;
                this.deviceid = deviceid;
                this.smartdisplay = smartdisplay;
                this.smarttracking = smarttracking;
                this.previewstrategy = previewstrategy;
                this.ability = ability;
            }

            /**
             * Leaves every reference null and autosynctime false, so only the autosynctime element
             * is written.
             */
            public General() {
            }

            public Dateformat getDateformat() {
                return dateformat;
            }

            public Datesplit getDatesplit() {
                return datesplit;
            }

            public String getDatetime() {
                return datetime;
            }

            public Dstset getDstset() {
                return dstset;
            }

            public String getHostname() {
                return hostname;
            }

            public Language getLanguage() {
                return language;
            }

            public Timeformat getTimeformat() {
                return timeformat;
            }

            public String getTimezone() {
                return timezone;
            }

            public Videostandard getVideostandard() {
                return videostandard;
            }

            public boolean isAutosynctime() {
                return autosynctime;
            }


            public void setAutosynctime(boolean autosynctime) {
                this.autosynctime = autosynctime;
            }

            public void setDateformat(Dateformat dateformat) {
                this.dateformat = dateformat;
            }

            public void setDatesplit(Datesplit datesplit) {
                this.datesplit = datesplit;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public void setDstset(Dstset dstset) {
                this.dstset = dstset;
            }

            public void setHostname(String hostname) {
                this.hostname = hostname;
            }

            public void setLanguage(Language language) {
                this.language = language;
            }

            public void setTimeformat(Timeformat timeformat) {
                this.timeformat = timeformat;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }

            public void setVideostandard(Videostandard videostandard) {
                this.videostandard = videostandard;
            }

            /**
             * Pairs a current value with the supported string taken from the snapshot. Only value
             * has accessors, so supported is set only through the constructor. Datesplit,
             * Dateformat, Timeformat, Videostandard and Dstset.Type follow the same shape.
             */
            @Root(name = "language", strict = false)
            public static class Language {

                @Element(required = false)
                private String value ;
                @Element(required = false)
                private String supported ;

                public Language(String value,String supported) {
                    this.value = value;
                    this.supported = supported;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            @Root(name = "datesplit", strict = false)
            public static class Datesplit {
                @Element(required = false)
                private String value;
                @Element(required = false)
                private String supported;

                public Datesplit(String value,String supported) {
                    this.value = value;
                    this.supported = supported;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            @Root(name = "dateformat", strict = false)
            public static class Dateformat {
                @Element(required = false)
                private String value;
                @Element(required = false)
                private String supported;

                public Dateformat(String value,String supported) {
                    this.value = value;
                    this.supported = supported;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            @Root(name = "timeformat", strict = false)
            public static class Timeformat {
                @Element(required = false)
                private String value;
                @Element(required = false)
                private String supported;

                public Timeformat(String value,String supported) {
                    this.value = value;
                    this.supported = supported;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * Holds the daylight-saving settings. The data constructor leaves it out entirely when
             * the snapshot has no DST entry.
             */
            @Root(name = "dstset", strict = false)
            public static class Dstset {
                @Element(required = false)
                private boolean enabled;
                @Element(required = false)
                private Type type;
                @Element(required = false)
                private Start start;
                @Element(required = false)
                private End end;

                public Dstset(boolean enabled, Type type, Start start, End end) {
                    this.enabled = enabled;
                    this.type = type;
                    this.start = start;
                    this.end = end;
                }
                /**
                 * Leaves enabled false and the other parts null, so only an enabled element with
                 * false is written.
                 */
                public Dstset() {
                }

                public End getEnd() {
                    return end;
                }

                public Start getStart() {
                    return start;
                }

                public Type getType() {
                    return type;
                }

                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                public void setEnd(End end) {
                    this.end = end;
                }

                public void setStart(Start start) {
                    this.start = start;
                }

                public void setType(Type type) {
                    this.type = type;
                }

                @Root(name = "type", strict = false)
                public static class Type {
                    @Element(required = false)
                    private String value;
                    @Element(required = false)
                    private String supported;

                    public Type(String value,String supported) {
                        this.value = value;
                        this.supported = supported;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }

                /**
                 * All parts are strings copied from the snapshot without checks. day holds either
                 * a day of the month or a weekday, depending on the DST type chosen in the data
                 * constructor.
                 */
                @Root(name = "start", strict = false)
                public static class Start {
                    @Element(required = false)
                    private String year;
                    @Element(required = false)
                    private String month;
                    @Element(required = false)
                    private String day;
                    /**
                     * Filled from the week getter whatever the DST type, so it is sent alongside
                     * either kind of day.
                     */
                    @Element(required = false)
                    private String week;
                    @Element(required = false)
                    private String hour;
                    @Element(required = false)
                    private String minute;
                    public Start(String year, String month, String day, String week, String hour, String minute) {
                        this.year = year;
                        this.month = month;
                        this.day = day;
                        this.week = week;
                        this.hour = hour;
                        this.minute = minute;
                    }

                    public Start() {
                    }

                    public String getDay() {
                        return day;
                    }

                    public String getHour() {
                        return hour;
                    }

                    public String getMinute() {
                        return minute;
                    }

                    public String getMonth() {
                        return month;
                    }

                    public String getWeek() {
                        return week;
                    }

                    public String getYear() {
                        return year;
                    }

                    public void setDay(String day) {
                        this.day = day;
                    }

                    public void setHour(String hour) {
                        this.hour = hour;
                    }

                    public void setMinute(String minute) {
                        this.minute = minute;
                    }

                    public void setMonth(String month) {
                        this.month = month;
                    }

                    public void setWeek(String week) {
                        this.week = week;
                    }

                    public void setYear(String year) {
                        this.year = year;
                    }
                }

                /**
                 * Mirrors Start with the same six string elements, in the same constructor order.
                 */
                @Root(name = "end",strict = false)
                public static class End {
                    @Element(required = false)
                    private String year;
                    @Element(required = false)
                    private String month;
                    @Element(required = false)
                    private String day;
                    @Element(required = false)
                    private String week;
                    @Element(required = false)
                    private String hour;
                    @Element(required = false)
                    private String minute;

                    public End(String year, String month, String day, String week, String hour, String minute) {
                        this.year = year;
                        this.month = month;
                        this.day = day;
                        this.week = week;
                        this.hour = hour;
                        this.minute = minute;
                    }

                    public End() {
                    }

                    public String getDay() {
                        return day;
                    }

                    public String getHour() {
                        return hour;
                    }

                    public String getMinute() {
                        return minute;
                    }

                    public String getMonth() {
                        return month;
                    }

                    public String getWeek() {
                        return week;
                    }

                    public String getYear() {
                        return year;
                    }

                    public void setDay(String day) {
                        this.day = day;
                    }

                    public void setHour(String hour) {
                        this.hour = hour;
                    }

                    public void setMinute(String minute) {
                        this.minute = minute;
                    }

                    public void setMonth(String month) {
                        this.month = month;
                    }

                    public void setWeek(String week) {
                        this.week = week;
                    }

                    public void setYear(String year) {
                        this.year = year;
                    }
                }
            }

            @Root(name = "videostandard", strict = false)
            public static class Videostandard {
                @Element(required = false)
                private String value;
                @Element(required = false)
                private String supported;

                public Videostandard(String value,String supported) {
                    this.value = value;
                    this.supported = supported;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }


            /**
             * The int field is written as an element named support_hostname, taken from the field
             * name.
             */
            @Root(name = "ability", strict = false)
            public static class Ability {
                @Element(required = false)
                private int support_hostname;

                public Ability(int support_hostname) {
                    this.support_hostname = support_hostname;
                }
            }

        }

    }

}
