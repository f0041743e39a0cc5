/*
 * Privacy mode settings model: manualmodel carries a single enabled string, and schedulemodel
 * pairs its own enabled string with a list of per-week entries. Each entry lists DayTime sections
 * with start and end strings, a section name and an int enabled flag. Nothing here validates times
 * or week values.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;
import java.util.List;

public class DevicePrivacyModeContent implements Serializable {
    public ManualmodelBean manualmodel;
    public SchedulemodelBean schedulemodel;

    public static class SchedulemodelBean implements Serializable {
        public String enabled;
        public List<ScheduleBean> schedule;

        public static class ScheduleBean implements Serializable {
            public List<DayTime> time;
            public String week;

            public static class DayTime implements Serializable {
                public int enabled;
                public String end;
                public String section;
                public String start;
            }
        }
    }


    public static class ManualmodelBean implements Serializable {
        public String enabled;
    }

}
