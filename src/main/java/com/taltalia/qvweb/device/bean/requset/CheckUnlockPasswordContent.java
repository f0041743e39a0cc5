/*
 * Wraps the password to check in a password element inside content.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks the device whether the given unlock password is right.
 */
@Root(name = "content")
public class CheckUnlockPasswordContent {

    /**
     * Required by default, so writing this object with a null password makes Simple XML throw
     * instead of sending an empty check.
     */
    @Element(name = "password")
    private String password;

    public CheckUnlockPasswordContent() {
    }

    public CheckUnlockPasswordContent(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
