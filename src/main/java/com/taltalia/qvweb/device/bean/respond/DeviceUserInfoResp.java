/*
 * Maps a device user-list reply for Simple XML: an envelope, an optional body with an optional
 * error code, and content. The content carries a token string plus any number of usr entries, each
 * with auth, grp, memo and name text. All elements are optional, so any level can be null after a
 * successful parse, and a missing error reads as 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUserInfoResp implements Serializable {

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
         * Primitive int: a missing error element reads as 0, the same as an explicit 0.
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
         * The annotation matches the element name csrf-toen exactly, hyphen included; when the
         * reply lacks that element, this field stays null.
         */
        @Element(name = "csrf-toen", required = false)
        private String csrfToen;

        /**
         * Inline list: usr elements sit straight inside content and map to User through its root
         * name. The list is null unless parsing or setUser filled it.
         */
        @ElementList(inline = true, required = false)
        private List<User> usrs;

        public String getCsrfToen() {
            return csrfToen;
        }

        public List<User> getUser() {
            return usrs;
        }

        public void setCsrfToen(String csrfToen) {
            this.csrfToen = csrfToen;
        }

        public void setUser(List<User> usrs) {
            this.usrs = usrs;
        }
    }

    @Root(name = "usr", strict = false)
    public static class User implements Serializable {

        @Element(name = "auth", required = false)
        private String auth;

        /**
         * Plain text from the grp child of the usr element, not a nested group object like
         * DeviceUserGroupInfoResp.Grp.
         */
        @Element(name = "grp", required = false)
        private String grp;

        @Element(name = "memo", required = false)
        private String memo;

        @Element(name = "name", required = false)
        private String name;

        public String getAuth() {
            return auth;
        }

        public String getGrp() {
            return grp;
        }

        public String getMemo() {
            return memo;
        }

        public String getName() {
            return name;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setGrp(String grp) {
            this.grp = grp;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
