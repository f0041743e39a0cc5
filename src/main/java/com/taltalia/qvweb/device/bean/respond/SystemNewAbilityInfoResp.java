/*
 * Reads the XML reply of the newer system-ability command with Simple XML, using nested types that
 * mirror its envelope, body, content, system, ability and alarm elements, and copies the alarm
 * flags into a QvDeviceAbilityInfo. Every level is strict = false, so elements the classes do not
 * declare are skipped. Every element is required = false, so a missing one leaves its field at the
 * Java default: null for a nested block, 0 for an int. The deserializer fills the fields first,
 * and convertToQvDeviceAbilityInfo is then called on the filled object and walks the chain down to
 * alarm.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The system ability reply of the newer command, laid out like SystemAbilityInfoResp.
 */
@Root(name = "envelope", strict = false)
public class SystemNewAbilityInfoResp {
    /**
     * Stays null when the envelope carries no body element; convertToQvDeviceAbilityInfo
     * dereferences it without a check, so body must be present as well as the levels below it.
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
     * Copies the alarm ability. The caller checks first that content, system and ability are
     * present; alarm stays null when the ability has no alarm block.
     */
    public QvDeviceAbilityInfo convertToQvDeviceAbilityInfo() {
        // The new object starts with a null alarm, which is what the caller gets back when the
        // ability has no alarm block.
        QvDeviceAbilityInfo info = new QvDeviceAbilityInfo();
        // Each getter in this chain returns the parsed child or null; a null body, content, system
        // or ability throws NullPointerException here, which is why those levels must be checked
        // before the call.
        Body.Content.SystemInfo.Ability.Alarm alarm = getBody().getContent().getSystem().getAbility().getAlarm();
        if (alarm != null) {
            QvDeviceAbilityInfo.Alarm qvAlarm = new QvDeviceAbilityInfo.Alarm();
            // The flags are copied one to one. An element absent from the reply was left at 0 by
            // the parser and reaches QvDeviceAbilityInfo as 0, and parseToQvAlarmEventList there
            // turns only a value of exactly 1 into an event. For example, motiondetection 1 with
            // cross_line missing gives only event type 0.
            qvAlarm.setAlarmIn(alarm.getAlarmin());
            qvAlarm.setAlarmOut(alarm.getAlarmout());
            qvAlarm.setMotionDetection(alarm.getMotiondetection());
            qvAlarm.setVideoLost(alarm.getVideolost());
            qvAlarm.setVideoShelter(alarm.getVideoshelter());
            // The snake_case getters of the parsed Alarm feed the camelCase setters of the app's
            // Alarm.
            qvAlarm.setCrossLine(alarm.getCross_line());
            qvAlarm.setAreaIntrusion(alarm.getArea_intrusion());
            info.setAlarm(qvAlarm);
        }
        return info;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Stays 0, the int default, when the reply has no error element.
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

            @Root(name = "system", strict = false)
            public static class SystemInfo {
                @Element(required = false)
                private Ability ability;

                public Ability getAbility() {
                    return ability;
                }

                public void setAbility(Ability ability) {
                    this.ability = ability;
                }

                @Root(name = "ability", strict = false)
                public static class Ability {
                    @Element(required = false)
                    private Alarm alarm;

                    public Alarm getAlarm() {
                        return alarm;
                    }

                    public void setAlarm(Alarm alarm) {
                        this.alarm = alarm;
                    }

                    @Root(name = "alarm", strict = false)
                    public static class Alarm {
                        @Element(required = false)
                        private int alarmin;
                        @Element(required = false)
                        private int alarmout;
                        @Element(required = false)
                        private int motiondetection;
                        @Element(required = false)
                        private int videolost;
                        @Element(required = false)
                        private int videoshelter;
                        @Element(required = false)
                        private int cross_line;
                        @Element(required = false)
                        private int area_intrusion;

                        public int getAlarmin() {
                            return alarmin;
                        }

                        public int getAlarmout() {
                            return alarmout;
                        }

                        public int getMotiondetection() {
                            return motiondetection;
                        }

                        public int getVideolost() {
                            return videolost;
                        }

                        public int getVideoshelter() {
                            return videoshelter;
                        }

                        public int getCross_line() {
                            return cross_line;
                        }

                        public int getArea_intrusion() {
                            return area_intrusion;
                        }

                        public void setAlarmin(int alarmin) {
                            this.alarmin = alarmin;
                        }

                        public void setAlarmout(int alarmout) {
                            this.alarmout = alarmout;
                        }

                        public void setMotiondetection(int motiondetection) {
                            this.motiondetection = motiondetection;
                        }

                        public void setVideolost(int videolost) {
                            this.videolost = videolost;
                        }

                        public void setVideoshelter(int videoshelter) {
                            this.videoshelter = videoshelter;
                        }

                        public void setCross_line(int cross_line) {
                            this.cross_line = cross_line;
                        }

                        public void setArea_intrusion(int area_intrusion) {
                            this.area_intrusion = area_intrusion;
                        }
                    }
                }
            }
        }
    }
}
