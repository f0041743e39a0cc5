/*
 * Requests an alarm configuration by alarm type, optionally narrowed to one channel.
 */
package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class GetAlarmConfigReqContent {
    /**
     * Null by default, so Gson, which skips null fields by default, sends no channel id unless one
     * is set.
     */
    @SerializedName("channelid")
    private Integer channelid = null;
    //报警类型
    @SerializedName("alarmtype")
    private int alarmType;

    /**
     * With this constructor alarmType stays 0.
     */
    public GetAlarmConfigReqContent() {
    }

    public GetAlarmConfigReqContent(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public Integer getChannelid() {
        return channelid;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelid(Integer channelid) {
        this.channelid = channelid;
    }
}
