/*
 * Holds a list of LockBean entries, each an id, a name and a TimeBean with minimum, maximum and
 * current hold-open time, so one object can carry both what is read and what is sent back.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * The locks of a device with their hold-open time (min, max and current value); read from
 * get.lock.status and sent back with set.lock.status.
 */
public class GetLockInfoContent {

    private List<LockBean> lock;

    public List<LockBean> getLock() {
        return lock;
    }

    public void setLock(List<LockBean> lock) {
        this.lock = lock;
    }

    public static class LockBean {

        /**
         * Every number here is boxed, so a value that is never set stays null rather than 0.
         */
        private Integer id;
        private String name;
        private TimeBean time;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public TimeBean getTime() {
            return time;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        public static class TimeBean {

            /**
             * Values are Double, so fractional times fit; nothing here keeps value between min and
             * max, so a caller that changes value must check that range itself.
             */
            private Double min;
            private Double max;
            private Double value;

            public Double getMin() {
                return min;
            }

            public Double getMax() {
                return max;
            }

            public Double getValue() {
                return value;
            }

            public void setMin(Double min) {
                this.min = min;
            }

            public void setMax(Double max) {
                this.max = max;
            }

            public void setValue(Double value) {
                this.value = value;
            }
        }
    }
}
