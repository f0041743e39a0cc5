package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The push configuration of the account: whether pushes carry the alarm picture (pushResStatus), the
 * sound, the pushed events, and data passed through to the push.
 */
@Root(name = "content", strict = false)
public class AlarmSetPushConfig {

    @Element(name = "transData", required = false)
    private TransData transData;
    @Element(name = "pushResStatus", required = false)
    private Integer pushResStatus;
    @Element(name = "sound", required = false)
    private String sound;
    @Element(name = "eventPushPlus", required = false)
    private String eventPushPlus;

    public AlarmSetPushConfig() {
    }

    public TransData getTransData() {
        return transData;
    }

    public void setTransData(TransData transData) {
        this.transData = transData;
    }

    public Integer getPushResStatus() {
        return pushResStatus;
    }

    public void setPushResStatus(Integer pushResStatus) {
        this.pushResStatus = pushResStatus;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getEventPushPlus() {
        return eventPushPlus;
    }

    public void setEventPushPlus(String eventPushPlus) {
        this.eventPushPlus = eventPushPlus;
    }


    /**
     * Data the alarm server passes unchanged into each push.
     */
    @Root(name = "transData", strict = false)
    public static class TransData {

        @Element(name = "data", required = false)
        private String data;

        public TransData() {
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }
}
