package com.taltalia.qvweb.device.entity;

import com.taltalia.qvnet.device.entity.QvAlarmEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The abilities a device reports. alarm is null when the device sends no alarm block.
 */
public class QvDeviceAbilityInfo {
    private Alarm alarm;

    public Alarm getAlarm() {
        return alarm;
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    /**
     * The supported alarm events, each enabled, with the event types of the alarm settings
     * (0 motion, 1 video lost, 2 video shelter, 3 line crossing, 4 area intrusion). Without an
     * alarm block the list is empty.
     */
    public List<QvAlarmEvent> parseToQvAlarmEventList() {
        List<QvAlarmEvent> list = new ArrayList<>();
        if (alarm == null) {
            return list;
        }
        if (alarm.getMotionDetection() == 1) {
            list.add(new QvAlarmEvent(0, true));
        }
        if (alarm.getVideoLost() == 1) {
            list.add(new QvAlarmEvent(1, true));
        }
        if (alarm.getVideoShelter() == 1) {
            list.add(new QvAlarmEvent(2, true));
        }
        if (alarm.getCrossLine() == 1) {
            list.add(new QvAlarmEvent(3, true));
        }
        if (alarm.getAreaIntrusion() == 1) {
            list.add(new QvAlarmEvent(4, true));
        }
        return list;
    }

    /**
     * The alarm ports (alarm-in and alarm-out counts) and the alarm events the device offers;
     * each event flag is 1 when supported.
     */
    public static class Alarm {
        private int alarmIn;
        private int alarmOut;
        private int motionDetection;
        private int videoLost;
        private int videoShelter;
        private int crossLine;
        private int areaIntrusion;

        public int getAlarmIn() {
            return alarmIn;
        }

        public int getAlarmOut() {
            return alarmOut;
        }

        public int getMotionDetection() {
            return motionDetection;
        }

        public int getVideoLost() {
            return videoLost;
        }

        public int getVideoShelter() {
            return videoShelter;
        }

        public int getCrossLine() {
            return crossLine;
        }

        public int getAreaIntrusion() {
            return areaIntrusion;
        }

        public void setAlarmIn(int alarmIn) {
            this.alarmIn = alarmIn;
        }

        public void setAlarmOut(int alarmOut) {
            this.alarmOut = alarmOut;
        }

        public void setMotionDetection(int motionDetection) {
            this.motionDetection = motionDetection;
        }

        public void setVideoLost(int videoLost) {
            this.videoLost = videoLost;
        }

        public void setVideoShelter(int videoShelter) {
            this.videoShelter = videoShelter;
        }

        public void setCrossLine(int crossLine) {
            this.crossLine = crossLine;
        }

        public void setAreaIntrusion(int areaIntrusion) {
            this.areaIntrusion = areaIntrusion;
        }
    }
}
