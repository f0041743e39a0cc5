/*
 * Gson response bean that adds a content object to the fields inherited from UserAuthComResp. The
 * content holds a "link-list" array, and each entry pairs a "duid" with its own "link-dev-list" of
 * strings, the same key LinkDeviceReqContent sends.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

public class GetLinkDeviceListResp extends UserAuthComResp {
    /**
     * Gson leaves this null when the reply has no "content" key. Callers should check it before
     * reading the list.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Wrapper matching the JSON object under "content". Its only member is the "link-list" array.
     */
    public static class ContentBean {
        @SerializedName("link-list")
        private List<LinkDeviceList> linkDeviceLists;

        public List<LinkDeviceList> getLinkDeviceLists() {
            return linkDeviceLists;
        }

        public void setLinkDeviceLists(List<LinkDeviceList> linkDeviceLists) {
            this.linkDeviceLists = linkDeviceLists;
        }
    }

    /**
     * One entry of "link-list". Despite the class name, each instance holds one device id and its
     * list.
     */
    public static class LinkDeviceList{
        @SerializedName("duid")
        private String duid;
        @SerializedName("link-dev-list")
        private List<String> linkDeviceList;

        public String getDuid() {
            return duid;
        }

        public List<String> getLinkDeviceList() {
            return linkDeviceList;
        }

        public void setDuid(String duid) {
            this.duid = duid;
        }

        public void setLinkDeviceList(List<String> linkDeviceList) {
            this.linkDeviceList = linkDeviceList;
        }
    }
}
