/*
 * Maps the XML reply to the general settings request onto nested types with Simple XML, then
 * flattens that tree into a QvDeviceGeneralSettingInfo. Deserialization fills Body, then Content,
 * SystemInfo and General, down to the value pairs and the daylight saving block. Every element is
 * optional, so a part the device omits stays null, or at its Java default for primitives.
 * convertToQvDeviceGeneralSettingInfo walks that tree from the outside in. It copies plain fields
 * directly, copies each value/supported pair only when its holder exists, and builds a
 * QvDeviceSummerTime from dstset. The converter reads only fields that were already parsed, so it
 * must run after the envelope has been read.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The general settings reply ("get.system.general").
 */
@Root(name = "envelope", strict = false)
public class GetSystemGeneralResp {
    /**
     * Stays null when the envelope has no body element, so a caller checks getBody() before
     * reading the error code or the content.
     */
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Copies the general settings into a QvDeviceGeneralSettingInfo. The caller checks first that
     * content, system and general are present. For a daylight saving rule of type "date" the day
     * elements are day numbers; for any other type they are weekdays.
     */
    public QvDeviceGeneralSettingInfo convertToQvDeviceGeneralSettingInfo() {
        // No level of this chain is null-checked. If body, content, system or general is missing,
        // the call ends with a NullPointerException before any field is copied.
        Body.Content.SystemInfo.General general = getBody().getContent().getSystem().getGeneral();
        QvDeviceGeneralSettingInfo info = new QvDeviceGeneralSettingInfo();
        // If the language element is missing, both setters are skipped and the new info keeps its
        // own defaults for them. If the element is present but lacks a value or supported child,
        // null is passed through for that part.
        if (general.getLanguage() != null) {
            info.setLanguage(general.getLanguage().getValue());
            info.setSupportLanguages(general.getLanguage().getSupported());
        }
        // autosynctime is a primitive, so an absent element arrives here as false and cannot be
        // told apart from an explicit false.
        info.setAutoSyncTime(general.isAutosynctime());
        // timezone and datetime are copied as the raw strings from the reply, and are null when
        // absent; nothing parses or validates them here.
        info.setTimeZone(general.getTimezone());
        info.setDateTime(general.getDatetime());
        if (general.getDatesplit() != null) {
            info.setDateSplit(general.getDatesplit().getValue());
            info.setSupportDateSplits(general.getDatesplit().getSupported());
        }
        // Each of these Value-backed settings follows the language rule: the current value and its
        // supported list are copied together or not at all.
        if (general.getDateformat() != null) {
            info.setDateFormat(general.getDateformat().getValue());
            info.setSupportDateFormats(general.getDateformat().getSupported());
        }
        if (general.getTimeformat() != null) {
            info.setTimeFormat(general.getTimeformat().getValue());
            info.setSupportTimeFormats(general.getTimeformat().getSupported());
        }
        if (general.getVideostandard() != null) {
            info.setVideoStandard(general.getVideostandard().getValue());
            info.setSupportVideoStandards(general.getVideostandard().getSupported());
        }
        // These strings, and the startupwizard Boolean, are passed across as they are. Each is
        // null when its element is missing, and startupwizard is not unboxed here.
        info.setHostName(general.getHostname());
        info.setAutologout(general.getAutologout());
        info.setStartupwizard(general.getStartupwizard());
        info.setDeviceId(general.getDeviceid());
        info.setSmartdisplay(general.getSmartdisplay());
        info.setSmarttracking(general.getSmarttracking());
        info.setPreviewstrategy(general.getPreviewstrategy());
        // support_hostname is an int. It is copied only when the ability block exists, and it
        // reads 0 when that block has no such element.
        if (general.getAbility() != null) {
            info.setSupport_hostname(general.getAbility().getSupport_hostname());
        }
        // The daylight saving block is optional. When it is absent, no QvDeviceSummerTime is built
        // and setDst is not called.
        Body.Content.SystemInfo.General.Dstset dstset = general.getDstset();
        if (dstset != null) {
            QvDeviceSummerTime dst = new QvDeviceSummerTime();
            // enabled is a primitive boolean, so a dstset without an enabled element produces a
            // rule with enabled set to false.
            dst.setEnabled(dstset.isEnabled());
            // type starts as null, so a dstset without a type element still reaches the byDate
            // test below and counts as not by date. In that case the summer time's type and
            // supported values are never set.
            String type = null;
            if (dstset.getType() != null) {
                type = dstset.getType().getValue();
                dst.setType(type);
                dst.setSupported(dstset.getType().getSupported());
            }
            // Calling equals on the literal handles a null type without an exception, and it makes
            // the match exact and case-sensitive. Only "date" selects the day setters; null or a
            // value such as "Date" routes the day text into the weekday setters.
            boolean byDate = "date".equals(type);
            // Example with type "date": a start with month "3", day "10" and hour "2" sets
            // startMonth "3", startDay "10" and startHour "2", and leaves startWeekday untouched.
            // With any other type, the same "10" lands in startWeekday instead. A missing start
            // skips every start field.
            Body.Content.SystemInfo.General.Dstset.Time start = dstset.getStart();
            if (start != null) {
                dst.setStartYear(start.getYear());
                dst.setStartMonth(start.getMonth());
                // week is copied whatever the type, so a rule by date still carries a week value
                // whenever the device sends one.
                dst.setStartWeek(start.getWeek());
                dst.setStartHour(start.getHour());
                dst.setStartMinute(start.getMinute());
                if (byDate) {
                    dst.setStartDay(start.getDay());
                } else {
                    dst.setStartWeekday(start.getDay());
                }
            }
            // The end point mirrors the start: it sets the same fields and uses the same byDate
            // flag. Because that flag is computed once, both ends read day the same way.
            Body.Content.SystemInfo.General.Dstset.Time end = dstset.getEnd();
            if (end != null) {
                dst.setEndYear(end.getYear());
                dst.setEndMonth(end.getMonth());
                dst.setEndWeek(end.getWeek());
                dst.setEndHour(end.getHour());
                dst.setEndMinute(end.getMinute());
                if (byDate) {
                    dst.setEndDay(end.getDay());
                } else {
                    dst.setEndWeekday(end.getDay());
                }
            }
            // The summer time object is attached only after both ends have been filled in.
            info.setDst(dst);
        }
        // Each call returns a new info object. The response beans are only read, never modified,
        // so the converter can be called more than once on the same reply.
        return info;
    }

    /**
     * Holds the device's error code and the payload. Both are optional, so a reply that carries
     * only an error code still deserializes, with content left null.
     */
    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A primitive int: an absent error element leaves 0, which cannot be told apart from an
         * explicit 0.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        /**
         * Wraps the system element. It stays null when the reply has no content, a case the
         * converter's precondition excludes.
         */
        @Root(name = "content", strict = false)
        public static class Content {
            @Element(required = false)
            private SystemInfo system;

            public SystemInfo getSystem() {
                return system;
            }

            public void setSystem(SystemInfo system) {
                this.system = system;
            }

            /**
             * Only the general child is mapped; because strict is false, any other child of system
             * is skipped while reading.
             */
            @Root(name = "system", strict = false)
            public static class SystemInfo {
                @Element(required = false)
                private General general;

                public General getGeneral() {
                    return general;
                }

                public void setGeneral(General general) {
                    this.general = general;
                }

                @Root(name = "general", strict = false)
                public static class General {
                    /**
                     * language, datesplit, dateformat, timeformat, videostandard and the dstset
                     * type all share the Value shape of a current value plus a supported list.
                     */
                    @Element(required = false)
                    private Value language;
                    @Element(required = false)
                    private boolean autosynctime;
                    @Element(required = false)
                    private String timezone;
                    @Element(required = false)
                    private String datetime;
                    @Element(required = false)
                    private Value datesplit;
                    @Element(required = false)
                    private Value dateformat;
                    @Element(required = false)
                    private Value timeformat;
                    @Element(required = false)
                    private Dstset dstset;
                    @Element(required = false)
                    private Value videostandard;
                    @Element(required = false)
                    private String hostname;
                    @Element(required = false)
                    private String autologout;
                    /**
                     * A boxed Boolean, unlike autosynctime, so a missing startupwizard element
                     * stays null rather than becoming false.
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
                    /**
                     * Null when the reply has no ability block; the converter then skips
                     * support_hostname entirely.
                     */
                    @Element(required = false)
                    private Ability ability;

                    public Value getLanguage() {
                        return language;
                    }

                    public boolean isAutosynctime() {
                        return autosynctime;
                    }

                    public String getTimezone() {
                        return timezone;
                    }

                    public String getDatetime() {
                        return datetime;
                    }

                    public Value getDatesplit() {
                        return datesplit;
                    }

                    public Value getDateformat() {
                        return dateformat;
                    }

                    public Value getTimeformat() {
                        return timeformat;
                    }

                    public Dstset getDstset() {
                        return dstset;
                    }

                    public Value getVideostandard() {
                        return videostandard;
                    }

                    public String getHostname() {
                        return hostname;
                    }

                    public String getAutologout() {
                        return autologout;
                    }

                    public Boolean getStartupwizard() {
                        return startupwizard;
                    }

                    public String getDeviceid() {
                        return deviceid;
                    }

                    public String getSmartdisplay() {
                        return smartdisplay;
                    }

                    public String getSmarttracking() {
                        return smarttracking;
                    }

                    public String getPreviewstrategy() {
                        return previewstrategy;
                    }

                    public Ability getAbility() {
                        return ability;
                    }

                    public void setLanguage(Value language) {
                        this.language = language;
                    }

                    public void setAutosynctime(boolean autosynctime) {
                        this.autosynctime = autosynctime;
                    }

                    public void setTimezone(String timezone) {
                        this.timezone = timezone;
                    }

                    public void setDatetime(String datetime) {
                        this.datetime = datetime;
                    }

                    public void setDatesplit(Value datesplit) {
                        this.datesplit = datesplit;
                    }

                    public void setDateformat(Value dateformat) {
                        this.dateformat = dateformat;
                    }

                    public void setTimeformat(Value timeformat) {
                        this.timeformat = timeformat;
                    }

                    public void setDstset(Dstset dstset) {
                        this.dstset = dstset;
                    }

                    public void setVideostandard(Value videostandard) {
                        this.videostandard = videostandard;
                    }

                    public void setHostname(String hostname) {
                        this.hostname = hostname;
                    }

                    public void setAutologout(String autologout) {
                        this.autologout = autologout;
                    }

                    public void setStartupwizard(Boolean startupwizard) {
                        this.startupwizard = startupwizard;
                    }

                    public void setDeviceid(String deviceid) {
                        this.deviceid = deviceid;
                    }

                    public void setSmartdisplay(String smartdisplay) {
                        this.smartdisplay = smartdisplay;
                    }

                    public void setSmarttracking(String smarttracking) {
                        this.smarttracking = smarttracking;
                    }

                    public void setPreviewstrategy(String previewstrategy) {
                        this.previewstrategy = previewstrategy;
                    }

                    public void setAbility(Ability ability) {
                        this.ability = ability;
                    }

                    /**
                     * A setting and the comma-separated choices the device supports.
                     */
                    public static class Value {
                        /**
                         * Both children are optional strings. supported is kept as one unsplit
                         * text, so splitting it into choices is left to whoever consumes it.
                         */
                        @Element(required = false)
                        private String value;
                        @Element(required = false)
                        private String supported;

                        public String getValue() {
                            return value;
                        }

                        public String getSupported() {
                            return supported;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public void setSupported(String supported) {
                            this.supported = supported;
                        }
                    }

                    /**
                     * The daylight saving rule: whether it is on, how day is to be read, and the
                     * start and end points that the converter copies.
                     */
                    @Root(name = "dstset", strict = false)
                    public static class Dstset {
                        @Element(required = false)
                        private boolean enabled;
                        /**
                         * In the converter, type.value decides whether Time.day is a day number or
                         * a weekday. type.supported is copied to QvDeviceSummerTime unchanged.
                         */
                        @Element(required = false)
                        private Value type;
                        @Element(required = false)
                        private Time start;
                        @Element(required = false)
                        private Time end;

                        public boolean isEnabled() {
                            return enabled;
                        }

                        public Value getType() {
                            return type;
                        }

                        public Time getStart() {
                            return start;
                        }

                        public Time getEnd() {
                            return end;
                        }

                        public void setEnabled(boolean enabled) {
                            this.enabled = enabled;
                        }

                        public void setType(Value type) {
                            this.type = type;
                        }

                        public void setStart(Time start) {
                            this.start = start;
                        }

                        public void setEnd(Time end) {
                            this.end = end;
                        }

                        /**
                         * The start or end of daylight saving time.
                         */
                        public static class Time {
                            /**
                             * Every part stays a string exactly as sent, so a value such as "03"
                             * keeps its leading zero and nothing here checks ranges.
                             */
                            @Element(required = false)
                            private String year;
                            @Element(required = false)
                            private String month;
                            /**
                             * day has two meanings, depending on the dstset type; the converter
                             * picks the meaning, not this class.
                             */
                            @Element(required = false)
                            private String day;
                            @Element(required = false)
                            private String week;
                            @Element(required = false)
                            private String hour;
                            @Element(required = false)
                            private String minute;

                            public String getYear() {
                                return year;
                            }

                            public String getMonth() {
                                return month;
                            }

                            public String getDay() {
                                return day;
                            }

                            public String getWeek() {
                                return week;
                            }

                            public String getHour() {
                                return hour;
                            }

                            public String getMinute() {
                                return minute;
                            }

                            public void setYear(String year) {
                                this.year = year;
                            }

                            public void setMonth(String month) {
                                this.month = month;
                            }

                            public void setDay(String day) {
                                this.day = day;
                            }

                            public void setWeek(String week) {
                                this.week = week;
                            }

                            public void setHour(String hour) {
                                this.hour = hour;
                            }

                            public void setMinute(String minute) {
                                this.minute = minute;
                            }
                        }
                    }

                    @Root(name = "ability", strict = false)
                    public static class Ability {
                        /**
                         * An absent element gives 0. The converter copies the int as it is,
                         * without interpreting it.
                         */
                        @Element(required = false)
                        private int support_hostname;

                        public int getSupport_hostname() {
                            return support_hostname;
                        }

                        public void setSupport_hostname(int support_hostname) {
                            this.support_hostname = support_hostname;
                        }
                    }
                }
            }
        }
    }
}
