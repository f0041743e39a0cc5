/*
 * Maps the XML reply carrying the default share settings for a device: the header goes in the
 * field inherited from UserAuthComResp, and content holds a device id plus optional powers,
 * weekdays and periods strings. Unlike the list replies, it has no nested lists and content is
 * mandatory.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 请求添加好友时设置默认分享设备权限
 */
@Root(name = "envelope",strict = false)
public class FriendsGetDefaultSharePermissionAndTimeResp extends UserAuthComResp {

    /**
     * Required: an envelope without content makes the parser reject the reply, so a successfully
     * parsed object has it set.
     */
    @Element(name = "content")
    private FriendsRespContent content;

    public FriendsGetDefaultSharePermissionAndTimeResp(RespHeader header,FriendsRespContent content){
        this.header = header;
        this.content = content;
    }

    public FriendsGetDefaultSharePermissionAndTimeResp(){}

    public FriendsRespContent getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    public void setContent(FriendsRespContent content) {
        this.content = content;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content",strict = false)
    public static class FriendsRespContent{
        /**
         * device-id is also required; powers, weekdays and periods are optional and stay null when
         * missing, which callers must allow for.
         */
        @Element(name = "device-id")
        private String deviceId;
        @Element(name = "powers" ,required = false)
        private String powers;
        @Element(name = "weekdays",required = false)
        private String weekdays;
        @Element(name = "periods",required = false)
        private String periods;
        /**
         * Stores all four values as given, with no checks.
         */
        public FriendsRespContent(String deviceId,String powers,String weekdays,String periods){
            this.deviceId = deviceId;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        public FriendsRespContent(){}

        public String getDeviceId() {
            return deviceId;
        }

        public String getPeriods() {
            return periods;
        }

        public String getPowers() {
            return powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }
    }

}
