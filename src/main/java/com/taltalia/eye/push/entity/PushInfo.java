/*
 * Plain holder for the values used to show one notification: an id, a channel id, a title and
 * content. For alarm messages it also holds the device cid, the alarm time, the channel number and
 * a picture URL. Three constructors cover a bare message, a numbered message and a numbered alarm
 * message; any field a constructor does not take stays null or 0 until a setter fills it.
 */
package com.taltalia.eye.push.entity;

public class PushInfo {

    private int notifyId;
    private String channelId;
    private String title;
    private String content;

    /**
     * Public, with no getter or setter; no constructor sets it, so it is 0 until assigned
     * directly.
     */
    public int requestType; // 分享消息的请求状态

    //警报消息
    private String cId;
    private String alarmTime;//报警时间
    private int channelNo;//通道
    private String pictureUrl;//截图地址


    /**
     * notifyId stays 0 with this constructor, as do all the alarm fields.
     */
    public PushInfo(String channelId, String title, String content) {
        this.channelId = channelId;
        this.title = title;
        this.content = content;
    }

    public PushInfo(int notifyId, String channelId, String title, String content, String cId, String alarmTime, int channelNo, String pictureUrl) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.title = title;
        this.content = content;
        this.cId = cId;
        this.alarmTime = alarmTime;
        this.channelNo = channelNo;
        this.pictureUrl = pictureUrl;
    }

    public PushInfo(int notifyId, String channelId, String title, String content) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.title = title;
        this.content = content;
    }



    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
