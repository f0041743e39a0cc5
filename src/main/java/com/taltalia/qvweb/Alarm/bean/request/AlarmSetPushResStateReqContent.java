/*
 * Holds the <content> body that sets push options: an on/off status, a sound and an extra
 * eventPushPlus string, each left out when null. The constructor fills the status and the sound;
 * eventPushPlus is set only through its setter.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class AlarmSetPushResStateReqContent {

    /**
     * An Integer rather than an int, so a null status drops <pushResStatus> instead of sending 0.
     */
    @Element(name = "pushResStatus",required = false)
    private Integer pushResStatus;
    @Element(name = "sound",required = false)
    private String sound;
    @Element(name = "eventPushPlus",required = false)
    private String eventPushPlus;

    public AlarmSetPushResStateReqContent() {
    }

    /**
     * 设置推送信息体
     * @param pushResStatus 推送开关 - 是否开启推送信息
     * @param sound 推送声音
     */
    public AlarmSetPushResStateReqContent(Integer pushResStatus, String sound) {
        this.pushResStatus = pushResStatus;
        this.sound = sound;
    }

    public String getEventPushPlus() {
        return eventPushPlus;
    }

    public Integer getPushResStatus() {
        return pushResStatus;
    }

    public String getSound() {
        return sound;
    }

    public void setEventPushPlus(String eventPushPlus) {
        this.eventPushPlus = eventPushPlus;
    }

    public void setPushResStatus(Integer pushResStatus) {
        this.pushResStatus = pushResStatus;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

}
