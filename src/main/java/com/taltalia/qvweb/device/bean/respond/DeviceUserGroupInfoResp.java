/*
 * Maps a device user-group list reply for Simple XML: an envelope, an optional body with an
 * optional error code, and content holding any number of grp entries, each with auth, memo and
 * name text. Every element here is optional, so a parse can succeed with body, content or the list
 * left null, and a missing error reads as 0. The outer class and Body expose only getters; Content
 * and Grp also have setters.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUserGroupInfoResp implements Serializable {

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
         * inline with no name given, so the entries are read directly inside content, each matched
         * through the grp root name on Grp.
         */
        @ElementList(inline = true, required = false)
        private List<Grp> grp;

        /**
         * Returns the grp list; it stays null unless parsing or setUser filled it.
         */
        public List<Grp> getUser() {
            return grp;
        }

        public void setUser(List<Grp> grp) {
            this.grp = grp;
        }
    }

    @Root(name = "grp", strict = false)
    public static class Grp implements Serializable {

        /**
         * Kept as raw text; any structure inside the auth value is not parsed here.
         */
        @Element(name = "auth", required = false)
        private String auth;

        @Element(name = "memo", required = false)
        private String memo;

        @Element(name = "name", required = false)
        private String name;

        public String getAuth() {
            return auth;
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

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
