/*
 * Describes a device-query <content> body: a list of devices, each with push and detail flags and
 * an optional list of channels carrying per-channel settings. Both lists are inline and have no
 * entry name. Each Device appears as a <device> element and each Channel as a <channel> element
 * directly under its parent, named after the nested classes' root names. Because strict is false
 * on every class, unknown child elements are skipped when such a body is read.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmQueryDeviceContent {

    /**
     * Each entry is named after Device's root, <device>. A null list writes no device elements at
     * all.
     */
    @ElementList(inline = true, required = false)
    private List<Device> device;

    public AlarmQueryDeviceContent() {
    }

    public AlarmQueryDeviceContent(List<Device> device) {
        this.device = device;
    }

    public List<Device> getDevice() {
        return device;
    }

    public void setDevice(List<Device> device) {
        this.device = device;
    }

    /**
     * 设备
     */
    @Root(name = "device", strict = false)
    public static class Device {

        /**
         * Device has only the implicit no-argument constructor, so its fields are filled through
         * setters.
         */
        @Element(name = "devid", required = false)
        private String devid;
        /**
         * The if* flags are primitive ints, so each one is written for every device, as 0 when
         * never set. Unlike the nullable Channel fields, they cannot be left out.
         */
        @Element(name = "ifpush", required = false)
        private int ifpush;
        @Element(name = "detailplus", required = false)
        private String detailplus;
        @Element(name = "ifdetail", required = false)
        private int ifdetail;
        @Element(name = "ifhsdev", required = false)
        private int ifhsdev;
        @Element(name = "ifshare", required = false)
        private int ifshare;
        /**
         * Each Channel is written inline as its own <channel> element inside <device>.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public String getDetailplus() {
            return detailplus;
        }

        public String getDevid() {
            return devid;
        }

        public int getIfdetail() {
            return ifdetail;
        }

        public int getIfhsdev() {
            return ifhsdev;
        }

        public int getIfpush() {
            return ifpush;
        }

        public int getIfshare() {
            return ifshare;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }

        public void setDetailplus(String detailplus) {
            this.detailplus = detailplus;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public void setIfdetail(int ifdetail) {
            this.ifdetail = ifdetail;
        }

        public void setIfhsdev(int ifhsdev) {
            this.ifhsdev = ifhsdev;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public void setIfshare(int ifshare) {
            this.ifshare = ifshare;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * All Channel fields are nullable, and any that stay null are left out. subcode and
         * detailplus can only be set through setters, since no constructor takes them.
         */
        @Element(name = "subcode", required = false)
        private Integer subcode;
        @Element(name = "chno", required = false)
        private Integer chno;
        @Element(name = "detailplus", required = false)
        private String detailplus;
        @Element(name = "ifpush", required = false)
        private Integer ifpush;
        @Element(name = "detail", required = false)
        private String detail;

        public Channel() {
        }

        /**
         * For example, new Channel(2) writes only <chno>2</chno>, and new Channel(2, 1) also adds
         * <ifpush>1</ifpush>.
         */
        public Channel(Integer chno) {
            this.chno = chno;
        }

        public Channel(Integer chno, Integer ifpush) {
            this.chno = chno;
            this.ifpush = ifpush;
        }

        public Channel(Integer chno, Integer ifpush, String detail) {
            this.chno = chno;
            this.ifpush = ifpush;
            this.detail = detail;
        }

        public Integer getChno() {
            return chno;
        }

        public String getDetail() {
            return detail;
        }

        public String getDetailplus() {
            return detailplus;
        }

        public Integer getIfpush() {
            return ifpush;
        }

        public Integer getSubcode() {
            return subcode;
        }

        public void setChno(Integer chno) {
            this.chno = chno;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDetailplus(String detailplus) {
            this.detailplus = detailplus;
        }

        public void setIfpush(Integer ifpush) {
            this.ifpush = ifpush;
        }

        public void setSubcode(Integer subcode) {
            this.subcode = subcode;
        }
    }
}
