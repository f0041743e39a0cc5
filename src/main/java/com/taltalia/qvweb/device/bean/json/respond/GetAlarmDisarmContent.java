package com.taltalia.qvweb.device.bean.json.respond;

/**
 * The whole "g.alm.disarm" reply, read without the common envelope. It has the layout that
 * SetAlarmDisarmRequest sends back: the disarm period, the weekly schedule with six slots a day,
 * and the action masks. channel may hold the text "(null)" when no channel is set.
 */
public class GetAlarmDisarmContent {
    public int error;
    public int ver;
    public String channel;
    public int mode;
    public Integer handlermask;
    public Integer handlersupport;
    public int version;
    public PeriodBean Period;
    public ScheduleBean Schedule;

    public static class PeriodBean {
        public String e;
        public String s;
    }

    /**
     * One field per weekday, named as the device keys them.
     */
    public static class ScheduleBean {
        public DayBean Mon;
        public DayBean Tues;
        public DayBean Wed;
        public DayBean Thurs;
        public DayBean Fri;
        public DayBean Sat;
        public DayBean Sun;
    }

    /**
     * The six time slots of one day.
     */
    public static class DayBean {
        public TimeBean t1;
        public TimeBean t2;
        public TimeBean t3;
        public TimeBean t4;
        public TimeBean t5;
        public TimeBean t6;
    }

    /**
     * A slot: start s, end e and the enabled flag en, all as the device's text.
     */
    public static class TimeBean {
        public String e;
        public String en;
        public String s;
    }
}
