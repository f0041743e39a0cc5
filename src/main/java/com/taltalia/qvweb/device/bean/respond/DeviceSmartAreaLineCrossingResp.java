/*
 * Maps a device's XML reply about line-crossing settings: an envelope holding a body with an error
 * code and content, where content carries a csrf-toen string and a run of channel entries, each
 * holding one linecrossing block. Classes are non-strict and elements optional, so unknown
 * elements are skipped and missing ones leave 0 or null.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSmartAreaLineCrossingResp implements Serializable {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * 智能区域响应实体
     */
    @Root(name = "body", strict = false)
    public static class Body implements Serializable {

        /**
         * An absent error element reads as 0, just like an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content implements Serializable {

        @Element(name = "csrf-toen", required = false)
        private String csrfToen;

        /**
         * Inline list with entry name channel, so channel elements sit directly inside content;
         * the field is null, not an empty list, when none appear.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public String getCsrfToen() {
            return csrfToen;
        }

        public void setCsrfToen(String csrfToen) {
            this.csrfToen = csrfToen;
        }

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel implements Serializable {

        @Element(name = "id", required = false)
        private int id;

        @Element(name = "smartmutex", required = false)
        private int smartmutex;

        /**
         * The block's type comes from the requset package, so its element mapping is defined
         * there. The field is null when linecrossing is absent. The XML name is all lowercase
         * while the field is camel case, so the annotation name, not the field name, drives
         * matching.
         */
        @Element(name = "linecrossing", required = false)
        private AlarmSmartAreaLineCrossingContent lineCrossing;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSmartmutex() {
            return smartmutex;
        }

        public void setSmartmutex(int smartmutex) {
            this.smartmutex = smartmutex;
        }

        public AlarmSmartAreaLineCrossingContent getLineCrossing() {
            return lineCrossing;
        }

        public void setLineCrossing(AlarmSmartAreaLineCrossingContent lineCrossing) {
            this.lineCrossing = lineCrossing;
        }
    }
}
