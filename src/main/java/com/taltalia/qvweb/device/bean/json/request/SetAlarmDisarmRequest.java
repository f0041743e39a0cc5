/*
 * Models an arming-settings request as public fields: a channel, a mode, two version numbers, two
 * optional handler values, a period with start and end strings, and a week schedule. Every type in
 * the tree implements Serializable, so the whole object can go through Java serialization. Any new
 * nested field type must implement it too, or serialization throws NotSerializableException.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.io.Serializable;

/**
 * 描述：设置警戒布防信息
 *
 */
public class SetAlarmDisarmRequest implements Serializable {

    /**
     * Typed Object, so it can hold a number, a string or a list, and nothing here constrains it.
     */
    public Object channel;
    /**
     * ver and the version field below are separate ints, and both default to 0.
     */
    public int ver;
    public int mode;
    /**
     * Boxed, so these two stay null unless assigned, unlike the int fields around them.
     */
    public Integer handlermask;
    public Integer handlersupport;
    public int version;
    /**
     * Capitalized field names are kept exactly as written wherever the name serves as a key.
     */
    public PeriodBean Period;
    public ScheduleBean Schedule;

    /**
     * A period of two plain strings, e and s, with no parsing or ordering check.
     */
    public static class PeriodBean implements Serializable {

        public String e;
        public String s;
    }

    /**
     * One field per weekday, Mon through Sun. A day left null carries no slots.
     */
    public static class ScheduleBean implements Serializable {

        public MonBean Mon;

        /**
         * Day names vary in length (Tues, Thurs), so keys built from them must match exactly.
         */
        public TuesBean Tues;
        public WedBean Wed;

        public ThursBean Thurs;
        public FriBean Fri;
        public SatBean Sat;
        public SunBean Sun;

        /**
         * Monday's six slots, t1 to t6, whose types are declared inside this day class.
         */
        public static class MonBean implements Serializable {

            /**
             * Each slot stays null until assigned, so a day may carry fewer than six.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * Every slot in this file holds three strings, e, en and s, all left unchecked.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Tuesday's slots. Its T1 to T6 are distinct classes from Monday's, so a MonBean.T1 cannot
         * be assigned to TuesBean.t1, and slots must be copied field by field.
         */
        public static class TuesBean implements Serializable {

            /**
             * Same six optional slot fields as Monday, each typed by this day's own nested class.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * Same three strings as Monday's T1, but a separate type.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Wednesday: the same six-slot layout with its own nested slot classes.
         */
        public static class WedBean implements Serializable {

            /**
             * Slots t1 to t6, null until assigned.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * Holds e, en and s strings, like every other slot type here.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Thursday: the same six-slot layout, again with nested classes not shared with other
         * days.
         */
        public static class ThursBean implements Serializable {

            /**
             * Slots t1 to t6, null until assigned.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Friday: the same six-slot layout with its own slot classes.
         */
        public static class FriBean implements Serializable {

            /**
             * Slots t1 to t6, null until assigned.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Saturday: the same six-slot layout with its own slot classes.
         */
        public static class SatBean implements Serializable {

            /**
             * Slots t1 to t6, null until assigned.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }

        /**
         * Sunday: the same six-slot layout with its own slot classes.
         */
        public static class SunBean implements Serializable {

            /**
             * Slots t1 to t6, null until assigned.
             */
            public T1 t1;
            public T2 t2;
            public T3 t3;
            public T4 t4;
            public T5 t5;
            public T6 t6;

            /**
             * Changing what a slot holds means editing all 42 slot classes (7 days × 6 slots),
             * since no two days share a slot type.
             */
            public static class T1 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T2 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T3 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T4 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T5 implements Serializable {
                public String e;
                public String en;
                public String s;
            }

            public static class T6 implements Serializable {
                public String e;
                public String en;
                public String s;
            }
        }
    }
}
