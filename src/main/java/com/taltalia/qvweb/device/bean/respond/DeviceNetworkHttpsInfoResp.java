/*
 * Maps a device's HTTPS status reply onto Simple XML objects along envelope → body → content →
 * network → https → status. The status leaf carries the certificate and certificaterequest text as
 * plain strings, plus a nullable enable flag. All elements are optional and every root is
 * non-strict, so a missing layer makes a getter return null rather than causing a read error.
 * Callers must null-check each step on the way down, and every type implements Serializable so the
 * parsed tree can be Java-serialized.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceNetworkHttpsInfoResp implements Serializable {

    @Element(name = "body", required = false)
    private Body body;

    @Root(name = "body", strict = false)
    public static class Body implements Serializable {

        @Element(name = "content", required = false)
        private Content content;

        /**
         * An int with required = false: an absent error element reads as 0.
         */
        @Element(name = "error", required = false)
        private int error;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content implements Serializable {

        @Element(name = "network", required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network implements Serializable {

        @Element(name = "https", required = false)
        private Https https;

        public Https getHttps() {
            return https;
        }

        public void setHttps(Https https) {
            this.https = https;
        }
    }

    /**
     * Https only wraps the status element; the extra level mirrors the XML nesting so that each
     * tag maps to one class.
     */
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

        @Element(name = "certificate", required = false)
        private String certificate;

        @Element(name = "certificaterequest", required = false)
        private String certificaterequest;

        /**
         * Boolean, so an absent enable element leaves null, which callers must handle apart from
         * false.
         */
        @Element(name = "enable", required = false)
        private Boolean enable;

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

    public Body getBody() {
        return body;
    }
}
