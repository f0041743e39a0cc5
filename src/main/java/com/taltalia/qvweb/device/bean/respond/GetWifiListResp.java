/*
 * Maps the XML reply listing Wi-Fi networks seen by the device with Simple XML: envelope, body
 * with an error code, content, and a wifilist of wifi entries. Roots are non-strict, so extra
 * elements are ignored, and every element below body is optional. A caller reads
 * getBody().getContent().getWifiList() and iterates the entries, each holding id, ssid, signal
 * strength and encryption as text.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetWifiListResp {

    @Element
    private Body body;

    public GetWifiListResp() {}

    public GetWifiListResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * A missing error element leaves the primitive int at 0.
     */
    @Root(name = "body", strict = false)
    public static class Body {

        //错误码
        @Element(name = "error", required = false)
        private int error;

        /**
         * Null when absent, so check it before calling getWifiList.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {}

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Starts as an empty list, so an absent wifilist element yields an empty list rather than
         * null, unless the list constructor or setter supplies null.
         */
        @ElementList(name = "wifilist", required = false)
        private List<Wifi> wifiList = new ArrayList<>();

        public Content() {}

        /**
         * Stores the given list itself, not a copy, so later changes to the caller's list show
         * through here.
         */
        public Content(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }

        public List<Wifi> getWifiList() {
            return wifiList;
        }

        public void setWifiList(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }
    }

    /**
     * Signal strength and encryption arrive as unparsed Strings; the Java field encrypt maps to
     * the XML element encry.
     */
    @Root(name = "wifi", strict = false)
    public static class Wifi {

        //序号
        @Element(name = "id", required = false)
        private String id;

        //ESSID
        @Element(name = "ssid", required = false)
        private String ssid;

        //信号强度
        @Element(name = "rssi", required = false)
        private String rssi;

        //加密方式
        @Element(name = "encry", required = false)
        private String encrypt;

        public Wifi() {}

        /**
         * Arguments follow id, ssid, rssi, encrypt; all are Strings, so order mistakes still
         * compile.
         */
        public Wifi(String id, String ssid, String rssi, String encrypt) {
            this.id = id;
            this.ssid = ssid;
            this.rssi = rssi;
            this.encrypt = encrypt;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public String getId() {
            return id;
        }

        public String getRssi() {
            return rssi;
        }

        public String getSsid() {
            return ssid;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }
    }
}
