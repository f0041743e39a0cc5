/*
 * Builds a request that configures PIR detection, using the header-plus-body shape of
 * QvBaseJsonRequest. The content holds three int settings (enabled, linkRecord and sensitivity)
 * and a list of day entries. Each day entry names a weekday and lists its time sections, each with
 * a start, an end and an enabled flag. The day and section layout matches
 * SetDeviceAutoUnlockContentReq, except that day entries here carry no mode. Because the classes
 * are separate, schedules cannot be shared between the two without copying.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Sets the PIR detection: on or off, record on trigger, sensitivity and weekly schedule.
 */
public class SetDevicePIRConfigRequest {

    private BodyBean body;
    private QvJsonHeader header;

    public BodyBean getBody() {
        return body;
    }

    public QvJsonHeader getHeader() {
        return header;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    public static class BodyBean {

        private String command;
        private ContentBean content;

        public String getCommand() {
            return command;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * All three ints go out as 0 when not set. sensitivity has no range check here, so the
             * caller must keep it within what the device accepts.
             */
            private int enabled;
            private int linkRecord;
            private int sensitivity;
            /**
             * One entry per weekday; list order is kept as given, and nothing here checks for
             * missing or repeated days.
             */
            private List<ScheduleBean> schedule;

            public int getEnabled() {
                return enabled;
            }

            public int getLinkRecord() {
                return linkRecord;
            }

            public int getSensitivity() {
                return sensitivity;
            }

            public List<ScheduleBean> getSchedule() {
                return schedule;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setLinkRecord(int linkRecord) {
                this.linkRecord = linkRecord;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setSchedule(List<ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            /**
             * One weekday ("monday" ... "sunday") with its time sections.
             */
            public static class ScheduleBean {

                private String week;
                private List<TimeBean> time;

                public String getWeek() {
                    return week;
                }

                public List<TimeBean> getTime() {
                    return time;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public void setTime(List<TimeBean> time) {
                    this.time = time;
                }

                /**
                 * One section ("time1" ... "time6"); enabled is 1 or 0.
                 */
                public static class TimeBean {

                    /**
                     * Each section has its own enabled flag, independent of the content-level
                     * enabled; a section left unset sends 0 with null start and end.
                     */
                    private int enabled;
                    /**
                     * section names the slot ("time1" ... "time6") as a free string, and it is not
                     * checked against that range.
                     */
                    private String section;
                    private String start;
                    private String end;

                    public int getEnabled() {
                        return enabled;
                    }

                    public String getSection() {
                        return section;
                    }

                    public String getStart() {
                        return start;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public void setEnabled(int enabled) {
                        this.enabled = enabled;
                    }

                    public void setSection(String section) {
                        this.section = section;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }
                }
            }
        }
    }
}
