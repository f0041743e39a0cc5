/*
 * Holds the content body for a per-channel alarm voice setting: a content root with one channel,
 * which carries an id and a whistlelist block. No constructor takes a channel. A WhistlelistInfo
 * is wrapped in a Channel with the channel id, and that Channel is attached through setChannel.
 * Null strings and a null readonly are left out of the XML, while the primitive ctrl is always
 * written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class SetAlarmVoiceContent {
    /**
     * Null until setChannel is called; without that call the content serializes with no channel
     * element.
     */
    @Element(required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;

        @Element(name = "whistlelist", required = false)
        private WhistlelistInfo whistlelist;

        public Channel(int id, WhistlelistInfo whistlelist) {
            this.id = id;
            this.whistlelist = whistlelist;
        }

        public int getId() {
            return id;
        }

        public WhistlelistInfo getWhistlelist() {
            return whistlelist;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWhistlelist(WhistlelistInfo whistlelist) {
            this.whistlelist = whistlelist;
        }
    }

    @Root(name = "whistlelist", strict = false)
    public static class WhistlelistInfo {

        @Element(name = "ctrl", required = false)
        private int ctrl;

        @Element(name = "name", required = false)
        private String name;

        @Element(name = "whistle", required = false)
        private String whistle;

        /**
         * A boxed Boolean rather than a boolean, so it can be null and omitted from the XML. The
         * three-argument constructor leaves it null and the four-argument one sets it.
         */
        @Element(name = "readonly", required = false)
        private Boolean readonly;

        /**
         * Leaves readonly null, so no readonly element appears in the output.
         */
        public WhistlelistInfo(int ctrl, String name, String whistle) {
            this.ctrl = ctrl;
            this.name = name;
            this.whistle = whistle;
        }

        public WhistlelistInfo(int ctrl, String name, String whistle, Boolean readonly) {
            this.ctrl = ctrl;
            this.name = name;
            this.whistle = whistle;
            this.readonly = readonly;
        }

        public int getCtrl() {
            return ctrl;
        }

        public String getName() {
            return name;
        }

        public Boolean getReadonly() {
            return readonly;
        }

        public String getWhistle() {
            return whistle;
        }

        public void setCtrl(int ctrl) {
            this.ctrl = ctrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReadonly(Boolean readonly) {
            this.readonly = readonly;
        }

        public void setWhistle(String whistle) {
            this.whistle = whistle;
        }
    }

}
