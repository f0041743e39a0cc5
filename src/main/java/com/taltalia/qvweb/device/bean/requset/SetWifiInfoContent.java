/*
 * Carries Wi-Fi credentials as content, then info, with ssid and psk children. info, ssid and psk
 * are all required elements, so none of them may be null when written. Both classes have no-arg
 * constructors for reading and for filling through setters.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetWifiInfoContent {
    @Element
    private Info info;

    public SetWifiInfoContent() {
    }

    public SetWifiInfoContent(Info info) {
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    @Root(name = "info", strict = false)
    public static class Info {

        @Element(name = "ssid")
        private String ssid;
        @Element(name = "psk")
        private String psk;

        public Info() {

        }

        public Info(String ssid, String psk) {
            this.ssid = ssid;
            this.psk = psk;
        }

        public String getPsk() {
            return psk;
        }

        public String getSsid() {
            return ssid;
        }

        public void setPsk(String psk) {
            this.psk = psk;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }


}
