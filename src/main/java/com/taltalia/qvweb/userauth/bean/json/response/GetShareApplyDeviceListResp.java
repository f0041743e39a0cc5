/*
 * The pending applications are reached through content, then data. Either level is null when the
 * answer leaves it out, so callers check both before they iterate. Each DataBean is one
 * application. Its duid and uuid are Strings, and IsAcceptShareRepContent.ItemsBean takes them
 * unchanged to answer it.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import java.util.List;

/**
 * The share applications waiting for the account's answer: who (uuid) asks for which device
 * (duid); answered with IsAcceptShareRepContent.
 */
public class GetShareApplyDeviceListResp {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Mirrors the nesting of the answer, where the list sits inside a content object under data.
     */
    public static class Content {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * channel is a primitive int, so it reads 0 when the answer omits it. applyTime is kept as
         * the text that was sent, and nothing here parses it.
         */
        public static class DataBean {
            private String duid;
            private String uuid;
            private String account;
            private String devName;
            private int channel;
            private String applyTime;

            public String getDuid() {
                return duid;
            }

            public void setDuid(String duid) {
                this.duid = duid;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getDevName() {
                return devName;
            }

            public void setDevName(String devName) {
                this.devName = devName;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }
        }
    }
}
