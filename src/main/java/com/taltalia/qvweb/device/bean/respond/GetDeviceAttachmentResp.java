/*
 * Parses the device attachment reply with the Simple XML framework into a body holding a device
 * profile and a flat list of subdev entries. Every level below the body is optional, but the body
 * element itself is required. So a reply without a body makes deserialization fail rather than
 * producing a null body. Profile and SubDev have getters only, so their values come solely from
 * parsing.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The device's answer to the attachment query: its profile (model, version, channel counts) and
 * the sub devices attached to it (channels, locks, lights, elevators, alarm zones, switches).
 */
@Root(name = "envelope", strict = false)
public class GetDeviceAttachmentResp {
    /**
     * There is no required=false here, so Simple treats the element as mandatory and throws when
     * it is missing.
     */
    @Element
    private Body body;

    public GetDeviceAttachmentResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * 0 when the element is missing.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
        }

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null when there is no profile element.
         */
        @Element(name = "profile", required = false)
        private Profile profile;

        /**
         * The subdev elements sit directly under content.
         */
        @ElementList(name = "subdev", inline = true, required = false)
        private List<SubDev> subDevList;

        /**
         * Starts as an empty list, so a Content created in code hands out an empty list rather
         * than null. setSubDevList can still replace it with anything, including null.
         */
        public Content() {
            this.subDevList = new ArrayList<>();
        }

        public Profile getProfile() {
            return profile;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * object.
         */
        public List<SubDev> getSubDevList() {
            return subDevList;
        }

        public void setSubDevList(List<SubDev> subDevList) {
            this.subDevList = subDevList;
        }
    }

    @Root(name = "profile", strict = false)
    public static class Profile {
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "model", required = false)
        private String model;
        @Element(name = "version", required = false)
        private String version;
        /**
         * The three channel counts read 0 when their elements are missing.
         */
        @Element(name = "totalchannelnum", required = false)
        private int totalChannelNum;
        @Element(name = "camnum", required = false)
        private int camNum;
        @Element(name = "cctvnum", required = false)
        private int cctvNum;

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getVersion() {
            return version;
        }

        public int getTotalChannelNum() {
            return totalChannelNum;
        }

        public int getCamNum() {
            return camNum;
        }

        public int getCctvNum() {
            return cctvNum;
        }
    }

    /**
     * One attached sub device. Its strings are null and its channel and status are 0 when their
     * elements are absent.
     */
    @Root(name = "subdev", strict = false)
    public static class SubDev {
        @Element(name = "devid", required = false)
        private String devId;
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "type", required = false)
        private String type;
        @Element(name = "channel", required = false)
        private int channel;
        @Element(name = "status", required = false)
        private int status;
        @Element(name = "model", required = false)
        private String model;

        public String getDevId() {
            return devId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getChannel() {
            return channel;
        }

        public int getStatus() {
            return status;
        }

        public String getModel() {
            return model;
        }
    }
}
