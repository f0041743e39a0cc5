/*
 * Maps a device's security-capability reply through Simple XML along envelope → body → content,
 * where content carries Delaytime, csrf-toen, salt and version as strings. Every element is
 * optional and every root is non-strict, so absent values come back null (and error as 0) instead
 * of stopping the read. All types implement Serializable.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSecureAbilityInfoResp implements Serializable {
    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body implements Serializable {
        @Element(name = "content", required = false)
        private Content content;
        /**
         * An int with required = false, so a body without an error element reads as 0.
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
        /**
         * Element names are matched by exact case, so the capital D in Delaytime must match the
         * tag as the device sends it.
         */
        @Element(name = "Delaytime", required = false)
        private String Delaytime;

        /**
         * A hyphenated tag cannot be a Java identifier, so this explicit name maps csrf-toen onto
         * the field csrfToen.
         */
        @Element(name = "csrf-toen", required = false)
        private String csrfToen;
        @Element(name = "salt", required = false)
        private String salt;
        @Element(name = "version", required = false)
        private String version;

        public String getCsrfToen() {
            return csrfToen;
        }

        public String getDelaytime() {
            return Delaytime;
        }

        public String getSalt() {
            return salt;
        }

        public String getVersion() {
            return version;
        }

        public void setCsrfToen(String csrfToen) {
            this.csrfToen = csrfToen;
        }

        public void setDelaytime(String delaytime) {
            // No this. prefix is needed because the parameter delaytime differs in case from the
            // field Delaytime.
            Delaytime = delaytime;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
