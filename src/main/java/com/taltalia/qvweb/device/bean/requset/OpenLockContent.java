/*
 * Carries a password and a door number for an open-lock request under a root content element; both
 * elements are required, so reading XML without either one fails.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class OpenLockContent {
    @Element(name = "password")
    private String password;

    /**
     * The Java field lockNum is written as the door element.
     */
    @Element(name = "door")
    private int lockNum;

    /**
     * Empty constructor for the XML reader.
     */
    public OpenLockContent() {

    }

    public OpenLockContent(String password, int lockNum) {
        this.password = password;
        this.lockNum = lockNum;
    }

    public int getLockNum() {
        return lockNum;
    }

    public String getPassword() {
        return password;
    }

    public void setLockNum(int lockNum) {
        this.lockNum = lockNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
