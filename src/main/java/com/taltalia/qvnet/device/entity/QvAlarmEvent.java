package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * One alarm event kind of a device channel (motion detection 0, video lost 1, ...): whether the
 * device has it switched on and whether the account is subscribed to its push.
 */
public class QvAlarmEvent implements Serializable {

    private int eventType;
    private String eventName;
    private boolean enableState;
    private int subscribeState;

    public QvAlarmEvent() {
    }

    public QvAlarmEvent(int eventType, boolean enableState) {
        this.eventType = eventType;
        this.enableState = enableState;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public boolean isEnable() {
        return enableState;
    }

    public void setEnable(boolean enable) {
        this.enableState = enable;
    }

    /**
     * 1 subscribed, 0 not.
     */
    public int getSubscribeState() {
        return subscribeState;
    }

    public void setSubscribeState(int subscribeState) {
        this.subscribeState = subscribeState;
    }

    @Override
    public String toString() {
        return "QvAlarmEvent{type=" + eventType + ", name=" + eventName + ", enable=" + enableState + ", subscribe=" + subscribeState + "}";
    }
}
