/*
 * Collects four optional strings under one user element. User has only the default constructor, so
 * each value is filled in through its setter. Nothing here encrypts: password and newpassword are
 * written exactly as given, so any encryption must happen before the setters are called. Fields
 * left null are dropped from the XML, and strict=false lets a read skip unknown elements.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Changes the password of a user of the device. The old and the new password are sent encrypted
 * with the nonce nc, which is sent along.
 */
@Root(name = "content", strict = false)
public class SetUserInfoContent {

    /**
     * Optional: a null user yields an empty content element rather than an error.
     */
    @Element(name = "user", required = false)
    private User user;

    public SetUserInfoContent() {
    }

    public SetUserInfoContent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Root(name = "user", strict = false)
    public static class User {

        @Element(name = "username", required = false)
        private String username;

        @Element(name = "password", required = false)
        private String password;

        @Element(name = "newpassword", required = false)
        private String newpassword;

        @Element(name = "nc", required = false)
        private String nc;

        public User() {
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getNewpassword() {
            return newpassword;
        }

        public String getNc() {
            return nc;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setNewpassword(String newpassword) {
            this.newpassword = newpassword;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }
    }
}
