/*
 * Builds the HTTPS settings body. Content holds network, network holds https, https holds status,
 * and status carries an enable flag plus certificate and certificaterequest text. Each level is
 * optional and non-strict, so a caller can send just the enable flag by leaving the two strings
 * null. The one constructor takes a Network already filled through its setters.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetNetWorkHttpsInfoContent {

    @Element(name = "network", required = false)
    private Network network;

    public SetNetWorkHttpsInfoContent(Network network) {
        this.network = network;
    }

    @Root(name = "network", strict = false)
    public static class Network {
        @Element(name = "https", required = false)
        private Https https;

        public Https getHttps() {
            return https;
        }

        public void setHttps(Https https) {
            this.https = https;
        }



    }

    @Root(name = "https", strict = false)
    public static class Https implements Serializable {

        @Element(name = "status", required = false)
        private Status status;


        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }
    }

    @Root(name = "status", strict = false)
    public static class Status implements Serializable {

        /**
         * Boxed, so null omits enable rather than sending false.
         */
        @Element(name = "enable", required = false)
        private Boolean enable;
        /**
         * Written as element text exactly as given. Multi-line text stays inside the element, and
         * the XML writer escapes special characters.
         */
        @Element(name = "certificate", required = false)
        private String certificate;
        @Element(name = "certificaterequest", required = false)
        private String certificaterequest;
        public String getCertificate() {
            return certificate;
        }

        public String getCertificaterequest() {
            return certificaterequest;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setCertificaterequest(String certificaterequest) {
            this.certificaterequest = certificaterequest;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }


}
