/*
 * Gson fills content with two separate parts, the list of attached sub devices and the parent
 * device's profile, so either part can be present without the other. Keys that are not valid Java
 * identifiers are mapped with @SerializedName. Every other field takes its JSON key from its own
 * name, so renaming such a field changes which key is read and leaves the field null.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sub devices (attachments: sensors, locks, sub channels ...) of a device, as the device or the
 * cloud lists them, with the device's profile.
 */
public class GetSubDeviceListResp {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * The JSON key contains hyphens, so no field name can match it directly. Without this
         * annotation, Gson's default naming would leave subdevlist null.
         */
        @SerializedName("sub-devlist")
        private List<SubdevlistBean> subdevlist;

        private ProfileBean profile;

        public List<SubdevlistBean> getSubdevlist() {
            return subdevlist;
        }

        public void setSubdevlist(List<SubdevlistBean> subdevlist) {
            this.subdevlist = subdevlist;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        /**
         * type and model stay Strings as sent. channel and status are primitive ints, so an entry
         * that omits them reads 0, which can't be told apart from a real 0.
         */
        public static class SubdevlistBean {

            /**
             * Mapped for the same reason as sub-devlist: the key dev-id has a hyphen.
             */
            @SerializedName("dev-id")
            private String devId;

            private String name;

            private String type;

            private int channel;

            private int status;

            private String model;

            public String getDevId() {
                return devId;
            }

            public void setDevId(String devId) {
                this.devId = devId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }
        }

        /**
         * Describes the parent device rather than an entry in the list; version stays the text
         * that was sent, and nothing here parses or compares it.
         */
        public static class ProfileBean {

            private String name;

            private String model;

            private String version;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
