/*
 * Request body that toggles a single detection feature on one channel: md, cross, in, invade or
 * out. The caller picks the feature through the matching Channel constructor, which sets id and
 * that one child; the other four stay null and are left out of the XML. MD stores a primitive
 * boolean, so its enabled element is always written. The other four hold a Boolean that may be
 * null, and a null value omits their enabled element. Serialization reads the annotated fields, so
 * the getEnable and setEnable accessor names do not affect element names.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmMotionDetectionEnableContent {

    @Element(required = false)
    private Channel channel;

    /**
     * The channel is stored as given; a null channel produces a content element with no channel
     * child.
     */
    public SetAlarmMotionDetectionEnableContent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    // 通道
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private int id;

        @Element(name = "cross", required = false)
        private Cross cross;

        @Element(name = "in", required = false)
        private In in;

        @Element(name = "invade", required = false)
        private Invade invade;

        /**
         * Unnamed, so the element name comes from the field: md.
         */
        @Element(required = false)
        private MD md;

        @Element(name = "out", required = false)
        private Out out;

        /**
         * The five two-argument constructors differ only in the second parameter's type, so a bare
         * null second argument is ambiguous and does not compile; cast it to the wanted type.
         */
        public Channel(int id, MD md) {
            this.id = id;
            this.md = md;
        }

        public Channel(int id, Cross cross) {
            this.id = id;
            this.cross = cross;
        }

        public Channel(int id, Invade invade) {
            this.id = id;
            this.invade = invade;
        }

        public Channel(int id, In in) {
            this.id = id;
            this.in = in;
        }

        public Channel(int id, Out out) {
            this.id = id;
            this.out = out;
        }

        /**
         * Leaves id at 0 and every feature null, so a body built this way carries a feature only
         * after a setter is called.
         */
        public Channel() {
        }


        public Cross getCross() {
            return cross;
        }

        public int getId() {
            return id;
        }

        public In getIn() {
            return in;
        }

        public Invade getInvade() {
            return invade;
        }

        public MD getMd() {
            return md;
        }

        public Out getOut() {
            return out;
        }

        public void setCross(Cross cross) {
            this.cross = cross;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIn(In in) {
            this.in = in;
        }

        public void setInvade(Invade invade) {
            this.invade = invade;
        }

        public void setMd(MD md) {
            this.md = md;
        }

        public void setOut(Out out) {
            this.out = out;
        }
    }

    // 移动侦测
    @Root(name = "md", strict = false)
    public static class MD implements Serializable {
        @Element(name = "enabled", required = false)
        private boolean enabled;

        /**
         * The parameter is named enable, but it fills the enabled field that becomes the enabled
         * element.
         */
        public MD(boolean enable) {
            this.enabled = enable;
        }

        public MD() {
        }

        public boolean getEnable() {
            return enabled;
        }

        public void setEnable(boolean enable) {
            this.enabled = enable;
        }
    }

    @Root(name = "cross", strict = false)
    public static class Cross implements Serializable {
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        /**
         * A null argument is accepted and drops the enabled element from cross.
         */
        public Cross(Boolean enable) {
            this.enabled = enable;
        }

        public Boolean getEnable() {
            return enabled;
        }

        public void setEnable(Boolean enable) {
            this.enabled = enable;
        }
    }

    @Root(name = "invade", strict = false)
    public static class Invade implements Serializable {
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Invade(Boolean enable) {
            this.enabled = enable;
        }

        public Boolean getEnable() {
            return enabled;
        }

        public void setEnable(Boolean enable) {
            this.enabled = enable;
        }
    }

    // 区域入侵检测 进入
    @Root(name = "in", strict = false)
    public static class In implements Serializable {
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public In(Boolean enable) {
            this.enabled = enable;
        }

        public Boolean getEnable() {
            return enabled;
        }

        public void setEnable(Boolean enable) {
            this.enabled = enable;
        }
    }

    // 区域入侵检测 退出
    @Root(name = "out", strict = false)
    public static class Out implements Serializable {
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Out(Boolean enable) {
            this.enabled = enable;
        }

        public Boolean getEnable() {
            return enabled;
        }

        public void setEnable(Boolean enable) {
            this.enabled = enable;
        }
    }
}
