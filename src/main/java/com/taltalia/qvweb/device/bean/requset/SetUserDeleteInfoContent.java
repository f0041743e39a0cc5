/*
 * Names the user to delete with a single optional username under an optional user element. User
 * has only a default constructor, so the name is given through setUsername. strict=false matters
 * only when reading, where unknown elements are then skipped instead of causing a failure.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Deletes a user of the device, named by its user name.
 */
@Root(name = "content", strict = false)
public class SetUserDeleteInfoContent {

    @Element(name = "user", required = false)
    private User user;

    public SetUserDeleteInfoContent() {
    }

    public SetUserDeleteInfoContent(User user) {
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

        public User() {
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
