/*
 * Builds the XML body of a user account update: content holds an optional user whose fields all
 * use reference types, so only the ones a caller sets are written. Permissions go in an
 * authoritylist element that holds one authority element per list entry, each with a name and an
 * enable flag. User has only the implicit no-arg constructor, so it is filled through setters
 * before being passed to the outer constructor.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetUserAuthInfoContent {
    @Element(name = "user",required = false)
    private User user;

    public SetUserAuthInfoContent(User user) {
        this.user = user;
    }

    @Root(name = "user",strict = false)
    public static class User{

        @Element(name = "username",required = false)
        private String username;

        @Element(name = "newusername",required = false)
        private String newusername;

        @Element(name = "groupname",required = false)
        private String groupname;

        @Element(name = "usermemo",required = false)
        private String usermemo;

        /**
         * Boolean rather than boolean, so an unset flag is left out. For example, setting only
         * username and disableaccount to true writes just those two child elements.
         */
        @Element(name = "reuseable",required = false)
        private Boolean reuseable;

        @Element(name = "disableaccount",required = false)
        private Boolean disableaccount;

        /**
         * Written as user, then authoritylist, then its authority entries. When it is null, the
         * whole permission block is omitted.
         */
        @Element(name = "authoritylist",required = false)
        private AuthorityList authoritylist;

        public AuthorityList getAuthoritylist() {
            return authoritylist;
        }

        public Boolean getDisableaccount() {
            return disableaccount;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getNewusername() {
            return newusername;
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

        public void setDisableaccount(Boolean disableaccount) {
            this.disableaccount = disableaccount;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public void setNewusername(String newusername) {
            this.newusername = newusername;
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
     * Both fields are wrapper or reference types, so an entry with only authorityname set writes
     * no enable element.
     */
    @Root(name = "authority",strict = false)
    public static class Authority implements Serializable {

        @Element(name = "authorityname",required = false)
        private String authorityname;//索引

        @Element(name = "enable",required = false)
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
    @Root(name = "authoritylist",strict = false)
    public static class AuthorityList implements Serializable{
        /**
         * inline=true writes each Authority directly inside the authoritylist element, named by
         * its own root "authority", with no extra wrapper. A null list writes an authoritylist
         * element with no entries.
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
}
