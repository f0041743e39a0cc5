/*
 * Builds a content body for adding a user, with a user element holding group, name, password, a
 * reuse flag, nc, a memo and an authority list. The outer class only receives a ready User through
 * its constructor and has no getter for it, so callers fill User and its AuthorityList through
 * setters before building it. Authority entries are written one after another directly inside
 * authoritylist, each with a name and an enable flag. Every element is optional, so unset fields
 * are left out of the XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAddUserInfoContent {

    @Element(name = "user", required = false)
    private User user;

    /**
     * Stores the given user as is; a null user yields a content element with no user child.
     */
    public SetAddUserInfoContent(User user) {
        this.user = user;
    }

    @Root(name = "user", strict = false)
    public static class User {

        @Element(name = "groupname", required = false)
        private String groupname;

        @Element(name = "username", required = false)
        private String username;

        @Element(name = "password", required = false)
        private String password;

        /**
         * Boolean wrapper, so an unset flag stays null and is not written, rather than being sent
         * as false.
         */
        @Element(name = "reuseable", required = false)
        private Boolean reuseable;

        @Element(name = "nc", required = false)
        private String nc;

        @Element(name = "usermemo", required = false)
        private String usermemo;

        /**
         * Wrapper object for the permission entries; when null, the whole authoritylist element is
         * omitted.
         */
        @Element(name = "authoritylist", required = false)
        private AuthorityList authoritylist;

        public AuthorityList getAuthoritylist() {
            return authoritylist;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getNc() {
            return nc;
        }

        public String getPassword() {
            return password;
        }

        public Boolean getReuseable() {
            return reuseable;
        }

        public String getUsermemo() {
            return usermemo;
        }

        public String getUsername() {
            return username;
        }

        public void setAuthoritylist(AuthorityList authoritylist) {
            this.authoritylist = authoritylist;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setReuseable(Boolean reuseable) {
            this.reuseable = reuseable;
        }

        public void setUsermemo(String usermemo) {
            this.usermemo = usermemo;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Holds the authority entries; inline=true puts them straight inside authoritylist with no
     * second wrapper, even though the list field has the same name.
     */
    @Root(name = "authoritylist", strict = false)
    public static class AuthorityList implements Serializable {

        /**
         * With no entry name given, each item takes its element name from Authority's root
         * annotation, authority; a null list writes an authoritylist element with no children.
         */
        @ElementList(inline = true, required = false)
        private List<Authority> authoritylist;

        public List<Authority> getAuthoritylist() {
            return authoritylist;
        }

        public void setAuthoritylist(List<Authority> authoritylist) {
            this.authoritylist = authoritylist;
        }
    }

    /**
     * One permission as a name plus an enable flag; the Boolean wrapper lets the flag be omitted
     * when unset.
     */
    @Root(name = "authority", strict = false)
    public static class Authority implements Serializable {

        @Element(name = "authorityname", required = false)
        private String authorityname;

        @Element(name = "enable", required = false)
        private Boolean enable;

        public String getAuthorityname() {
            return authorityname;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setAuthorityname(String authorityname) {
            this.authorityname = authorityname;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }
}
