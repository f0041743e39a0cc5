/*
 * Carries an unlock password change as a content element with an old child and a new child. Both
 * elements are required by the mapping, so neither value may be null when it is written. The field
 * newPasswrod is mapped to the element new.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetUnlockPasswordContent {
    @Element(name = "old")
    private String oldPassword;
    @Element(name = "new")
    private String newPasswrod;

    public SetUnlockPasswordContent() {
    }

    public SetUnlockPasswordContent(String oldPassword, String newPasswrod) {
        this.oldPassword = oldPassword;
        this.newPasswrod = newPasswrod;
    }

    public String getNewPasswrod() {
        return newPasswrod;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setNewPasswrod(String newPasswrod) {
        this.newPasswrod = newPasswrod;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
