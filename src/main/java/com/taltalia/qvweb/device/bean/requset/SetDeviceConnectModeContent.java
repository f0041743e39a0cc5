/*
 * Sends the work mode as a bare int in one workmode element. The value is passed through
 * unchecked, and 0 is written if the default constructor is used without calling the setter.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the network work mode of the device (set.network.workmode).
 */
@Root(name = "content")
public class SetDeviceConnectModeContent {

    @Element(name = "workmode")
    private int workmode;

    public SetDeviceConnectModeContent() {
    }

    public SetDeviceConnectModeContent(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }

    public void setWorkmode(int workmode) {
        this.workmode = workmode;
    }
}
