/*
 * Writes the channel number directly as the text of the channel element, with no nested id element
 * inside it.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the smart lights of one channel (room).
 */
@Root(name = "content")
public class GetSmartLightInfoContent {

    /**
     * As a primitive int it is always written, as 0 when never set.
     */
    @Element(name = "channel")
    private int channel;

    public GetSmartLightInfoContent() {
    }

    public GetSmartLightInfoContent(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
