/*
 * Sends date and time as two separate required text elements, written exactly as the caller
 * formats them; neither may be null when the request is serialized.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the device clock to the given date and time.
 */
@Root(name = "content")
public class SetDebugSyncTimeContent {

    @Element(name = "date")
    private String date;

    @Element(name = "time")
    private String time;

    public SetDebugSyncTimeContent() {
    }

    /**
     * Date comes first, then time; both are plain strings, so swapping them is not caught.
     */
    public SetDebugSyncTimeContent(String date, String time) {
        this.date = date;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
