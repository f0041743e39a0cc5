/*
 * Holds one alarm event type with its display name, a selection flag that starts true, and enable
 * and subscribe codes that start at -1. copy duplicates the type, name and both codes into a fresh
 * object. Its selection flag comes from the no-arg constructor, so it is true rather than copied.
 * isSubscribe reads the subscribe code as a boolean.
 */
package com.taltalia.eye.alarm.entity;

public class AlarmEvent{
    //事件上传
    private int eventType;
    private String eventName;
    public boolean isCheck;
    //事件订阅
    private int enableState = -1;
    private int subscribeState = -1;
    public AlarmEvent(){
        isCheck = true;
    }

    public AlarmEvent(int eventType, String eventName){
        // Chains to the no-arg constructor so isCheck starts true here as well.
        this();
        this.eventType = eventType;
        this.eventName = eventName;
    }

    public AlarmEvent copy(){
        AlarmEvent alarmEvent = new AlarmEvent();
        alarmEvent.setEventType(getEventType());
        alarmEvent.setEventName(getEventName());
        alarmEvent.setEnableState(getEnableState());
        alarmEvent.setSubscribeState(getSubscribeState());
        return alarmEvent;
    }

    public int getEnableState() {
        return enableState;
    }

    public String getEventName() {
        // A null name is replaced with an empty string and stored, so later reads, and copies made
        // through this getter, never carry null.
        if (eventName == null) eventName = "";
        return eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public int getSubscribeState() {
        return subscribeState;
    }

    public boolean isSubscribe() {
        return subscribeState == 1;
    }

    public void setEnableState(int enableState) {
        this.enableState = enableState;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSubscribeState(int subscribeState) {
        this.subscribeState = subscribeState;
    }
}
