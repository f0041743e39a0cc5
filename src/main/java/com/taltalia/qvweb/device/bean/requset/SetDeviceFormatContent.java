package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Starts (or asks about) the formatting of the TF card; format is the state the caller passes.
 */
@Root(name = "content")
public class SetDeviceFormatContent {

    @Element(name = "format")
    private int format;

    public SetDeviceFormatContent() {
    }

    public SetDeviceFormatContent(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }
}
