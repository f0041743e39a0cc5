package com.taltalia.qvweb.device.entity;

/**
 * A door lock of a device. time is null when the device reports no hold time.
 */
public class QvDeviceLockInfo {
    private int id;
    private String name;
    private Time time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Time getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    /**
     * The unlock hold time in seconds: its range and current value.
     */
    public static class Time {
        private double min;
        private double max;
        private double current;

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public double getCurrent() {
            return current;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public void setCurrent(double current) {
            this.current = current;
        }
    }
}
